// Stand-in for the push SDK's AutoService (the ad download service): logs the body (extra "body") it was
// given and stops; it downloads nothing.
package com.fennetec.manage;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AutoService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		UABody body = (UABody) intent.getSerializableExtra("body");
		UAManage.Log(this, "AutoService", "download " + body.body_id + " from "
				+ body.start_pos, null);
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
