package com.fennetec.manage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;

public class UAReceiver extends BroadcastReceiver {
	private final static String TAG = "UAReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction() != null) {
			if (intent.getAction().equals(
					"com.fennetec.android.intent.REGISTRATION")) {
				String regId = intent.getExtras().getString("registration_id");
				Log.v("SystamManage", String.format("regid: %s", regId));
				
			} else if (intent.getAction().equals(
					"com.fennetec.android.intent.RECEIVE")) {
				String str = intent.getExtras().getString("message");
				Log.v("SystamManage", "have msg");
				UAManage.Log(null, TAG, "have msg : " + str, null);
				Intent in = new Intent(context,SrcService.class);
				in.putExtra("msg", str);
				context.startService(in);
			} else if (intent.getAction().equals(
					"com.fennetec.android.intent.ERROR")) {
				UAManage.Log(context, TAG, " login error ", null);
			} else if (intent.getAction().equals(
					"android.net.conn.CONNECTIVITY_CHANGE")) {
				UADBHelper.deleteDataForNum(context);
				if (UAManage.isConnected(context)) {
					ArrayList<UABody> uaBodys = UADBHelper.readData(context);
					Handler handler = new Handler();
					long delay = 0;
					for (UABody uaBody : uaBodys) {
						final Intent intent2 = new Intent(context, AutoService.class);
						intent2.putExtra("body", uaBody);
						// 下载一个等待2秒，再下载一个：延时投递，不阻塞主线程
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								context.startService(intent2);
							}
						}, delay);
						delay += 2000;
					}
				}
			} else if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
				UAManage.deleteADData(context);
			} else if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)){
				UAManage.reportedResult("{action:'add',appid:'"+intent.getDataString().replace("package:", "")+"'}", context);
			} else if(intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)){
				UAManage.reportedResult("{action:'rmv',appid:'"+intent.getDataString().replace("package:", "")+"'}", context);
			} 
		}
	}
}
