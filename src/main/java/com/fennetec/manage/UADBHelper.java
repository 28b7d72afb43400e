package com.fennetec.manage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class UADBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "fennetec.db";

	private static final int VERSION = 1;

	// 下载列表的表名
	public static final String TABLE_DOWN_LIST = "downlist";
	public static final String TABLE_ID = "_id";
	public static final String DOWN_LIST_AD_ID = "ad_id";
	public static final String DOWN_LIST_NUMBER = "repeat_num";
	public static final String DOWN_LIST_START_POS = "start_pos";
	public static final String DOWN_LIST_END_POS = "end_pos";
	public static final String DOWN_LIST_CONTENT = "content";

	public static final String[] DOWN_LIST_COM_ITEM = { TABLE_ID,
			DOWN_LIST_AD_ID, DOWN_LIST_NUMBER, DOWN_LIST_START_POS,
			DOWN_LIST_END_POS, DOWN_LIST_CONTENT };

	private static UADBHelper uadbHelper;

	private static final int MAX_NUMBER = 3;

	public UADBHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table " + TABLE_DOWN_LIST + "(" + TABLE_ID
				+ " integer primary key autoincrement," + DOWN_LIST_AD_ID
				+ " text," + DOWN_LIST_NUMBER + " integer,"
				+ DOWN_LIST_START_POS + " integer," + DOWN_LIST_END_POS
				+ " integer," + DOWN_LIST_CONTENT + " text" + ")";

		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = "drop table " + TABLE_DOWN_LIST;
		db.execSQL(sql);
		onCreate(db);
	}

	public static UADBHelper getSQLiteDBHelper(Context context) {
		if (uadbHelper == null) {
			uadbHelper = new UADBHelper(context);
		}
		return uadbHelper;
	}

	/** 删除该数据从数据库中 */
	public static void deleteData(Context context, String ad_id) {
		SQLiteDatabase db = getSQLiteDBHelper(context).getWritableDatabase();
		db.delete(TABLE_DOWN_LIST, DOWN_LIST_AD_ID + "=?",
				new String[] { ad_id });
	}

	/** 删除重复3次的数据 */
	public static void deleteDataForNum(Context context) {
		SQLiteDatabase db = getSQLiteDBHelper(context).getWritableDatabase();
		db.delete(TABLE_DOWN_LIST, DOWN_LIST_NUMBER + ">=" + MAX_NUMBER, null);
	}

	/** 更新数据 */
	public static void updateData(Context context, String ad_id,
			String content, int start, int end) {
		SQLiteDatabase db = getSQLiteDBHelper(context).getWritableDatabase();
		Cursor c = db.query(TABLE_DOWN_LIST, DOWN_LIST_COM_ITEM,
				DOWN_LIST_AD_ID + "=?", new String[] { ad_id }, null, null,
				null);
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			int num = c.getInt(c.getColumnIndex(DOWN_LIST_NUMBER));
			num++;
			if (start == 0 && end == 0) {
				num = 0;
			}
			if (num >= MAX_NUMBER) {
				db.delete(TABLE_DOWN_LIST, DOWN_LIST_AD_ID + "=?",
						new String[] { ad_id });
			} else {
				ContentValues cv = new ContentValues();
				cv.put(DOWN_LIST_NUMBER, num);
				cv.put(DOWN_LIST_START_POS, start);
				cv.put(DOWN_LIST_END_POS, end);
				db.update(TABLE_DOWN_LIST, cv, DOWN_LIST_AD_ID + "=?",
						new String[] { ad_id });
			}
		} else {
			ContentValues cv = new ContentValues();
			cv.put(DOWN_LIST_AD_ID, ad_id);
			cv.put(DOWN_LIST_NUMBER, 0);
			cv.put(DOWN_LIST_START_POS, start);
			cv.put(DOWN_LIST_END_POS, end);
			cv.put(DOWN_LIST_CONTENT, content);
			db.insert(TABLE_DOWN_LIST, null, cv);
		}
		if (c != null) {
			c.close();
		}
	}

	public static ArrayList<UABody> readData(Context context) {
		ArrayList<UABody> uaBodys = new ArrayList<UABody>();
		SQLiteDatabase db = getSQLiteDBHelper(context).getReadableDatabase();
		Cursor c = db.query(TABLE_DOWN_LIST, DOWN_LIST_COM_ITEM, null, null,
				null, null, null);
		if (c != null && c.getCount() > 0) {
			while (c.moveToNext()) {
				int start_pos = c.getInt(c.getColumnIndex(DOWN_LIST_START_POS));
				int end_pos = c.getInt(c.getColumnIndex(DOWN_LIST_END_POS));
				String msg = c.getString(c.getColumnIndex(DOWN_LIST_CONTENT));
				UABody body = UAManage.processADJsonObj(
						UAManage.getJsonObject(msg), context);
				if(body.isEff){
					body.msg_content = msg;
					body.start_pos = start_pos;
					body.end_pos = end_pos;
					uaBodys.add(body);
				}
			}
		}
		if (c != null) {
			c.close();
		}
		return uaBodys;
	}

}
