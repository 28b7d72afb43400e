// Stand-in for the push SDK's UAManage: parses ad messages, asks the system about the network, keeps reports
// and log lines in android.util.Log, and clears the download queue. No network, no push server.
package com.fennetec.manage;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.URLUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class UAManage {
	private static final String TAG = "UAManage";

	/** 广告id → 通知id */
	public static HashMap<String, Integer> nofitiIdMap = new HashMap<String, Integer>();

	public static void initPush(Context context) {
		Log(context, TAG, "initPush " + context.getPackageName(), null);
	}

	public static void cleanNotification(Context context, int notificationId) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.cancel(notificationId);
	}

	public static boolean checkUrl(String url) {
		return URLUtil.isNetworkUrl(url);
	}

	public static boolean isConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void reportedResult(String json, Context context) {
		android.util.Log.i(TAG, "report " + json);
	}

	public static void reportedResult(String adId, int code, Context context) {
		android.util.Log.i(TAG, "report " + adId + " " + code);
	}

	public static void Log(Context context, String tag, String msg, Throwable tr) {
		android.util.Log.i(tag, msg, tr);
	}

	/** 清空下载队列 */
	public static void deleteADData(Context context) {
		UADBHelper.getSQLiteDBHelper(context).getWritableDatabase()
				.delete(UADBHelper.TABLE_DOWN_LIST, null, null);
	}

	/** Never null: a message that is not JSON gives an empty object. */
	public static JSONObject getJsonObject(String msg) {
		try {
			return new JSONObject(msg == null ? "{}" : msg);
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	/** Reads each UABody field from the key of the same name; isEff when the message has an ad id. */
	public static UABody processADJsonObj(JSONObject json, Context context) {
		UABody b = new UABody();
		b.body_id = json.optString("body_id");
		b.isEff = b.body_id.length() > 0;
		b.body_adtype = json.optInt("body_adtype", -1);
		b.msg_content = json.toString();
		b.e_show = json.optInt("e_show");
		b.e_url = json.optString("e_url");
		b.e_dir = json.optString("e_dir");
		b.apk_show = json.optInt("apk_show");
		b.apk_eurl = json.optString("apk_eurl");
		b.apk_dir = json.optString("apk_dir");
		b.apk_score = json.optInt("apk_score");
		b.apk_image_url = json.optString("apk_image_url");
		b.apk_icon_url = json.optString("apk_icon_url");
		b.apk_title = json.optString("apk_title");
		b.apk_info = json.optString("apk_info");
		b.apk_size = json.optString("apk_size");
		b.apk_type = json.optString("apk_type");
		b.apk_ver = json.optString("apk_ver");
		b.apk_file_path = json.optString("apk_file_path");
		b.apk_auto_down_suc = json.optBoolean("apk_auto_down_suc");
		b.vid_type = json.optInt("vid_type");
		b.vid_url = json.optString("vid_url");
		b.vid_file_path = json.optString("vid_file_path");
		b.vid_info = json.optString("vid_info");
		b.vid_eurl = json.optString("vid_eurl");
		return b;
	}
}
