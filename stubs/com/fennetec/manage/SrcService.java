// Stand-in for the push SDK's SrcService: parses the pushed message (extra "msg") with UAManage, logs it, stops.
package com.fennetec.manage;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SrcService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		UABody body = UAManage.processADJsonObj(
				UAManage.getJsonObject(intent.getStringExtra("msg")), this);
		UAManage.Log(this, "SrcService", "ad " + body.body_id + " type "
				+ body.body_adtype + " eff " + body.isEff, null);
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
