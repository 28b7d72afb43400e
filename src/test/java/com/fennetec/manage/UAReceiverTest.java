package com.fennetec.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

/** Job 12: the push receiver, reached by broadcasts as the system sends them. */
@RunWith(RobolectricTestRunner.class)
public class UAReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowApplication shadowApp = shadowOf(app);

	@Before
	public void freshQueue() {
		UADBHelperTest.freshQueue();
	}

	private void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void messageStartsSrcServiceAndRegistrationAndErrorAreLogged() {
		broadcast(new Intent("com.fennetec.android.intent.REGISTRATION").putExtra("registration_id", "r1"));
		broadcast(new Intent("com.fennetec.android.intent.RECEIVE").putExtra("message", UADBHelperTest.body("4")));
		broadcast(new Intent("com.fennetec.android.intent.ERROR"));
		Intent started = shadowApp.getNextStartedService();
		assertEquals(SrcService.class.getName(), started.getComponent().getClassName());
		assertEquals(UADBHelperTest.body("4"), started.getStringExtra("msg"));
		assertTrue(logged("SystamManage", "regid: r1"));
		assertTrue(logged("UAReceiver", " login error "));
	}

	@Test
	public void connectivityChangeSendsValidQueuedBodiesToAutoServiceWhenConnected() {
		UADBHelper.updateData(app, "5", UADBHelperTest.body("5"), 3, 9);
		UADBHelper.updateData(app, "x", "not json", 0, 1);
		UADBHelperTest.insertWornOut(app, "6");
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertNull(shadowApp.getNextStartedService());

		shadowOf(cm).setActiveNetworkInfo(connected);
		broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Intent started = shadowApp.getNextStartedService();
		assertEquals(AutoService.class.getName(), started.getComponent().getClassName());
		UABody body = (UABody) started.getSerializableExtra("body");
		assertEquals("5", body.body_id);
		assertEquals(3, body.start_pos);
		assertNull(shadowApp.getNextStartedService());
		assertEquals(1, UADBHelper.readData(app).size());
	}

	@Test
	public void queuedDownloadsStartTwoSecondsApartWithoutBlockingTheReceiver() {
		UADBHelper.updateData(app, "5", UADBHelperTest.body("5"), 0, 0);
		UADBHelper.updateData(app, "6", UADBHelperTest.body("6"), 0, 0);
		long start = System.nanoTime();
		broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertTrue(System.nanoTime() - start < 2_000_000_000L);
		assertEquals("5", ((UABody) shadowApp.getNextStartedService().getSerializableExtra("body")).body_id);
		assertNull(shadowApp.getNextStartedService());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("6", ((UABody) shadowApp.getNextStartedService().getSerializableExtra("body")).body_id);
	}

	@Test
	public void bootDeletesAdDataAndPackageChangesAreReported() {
		UADBHelper.updateData(app, "5", UADBHelperTest.body("5"), 3, 9);
		broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(0, UADBHelper.readData(app).size());

		// Robolectric drops <data> from manifest filters (robolectric#4001): name the receiver.
		broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.ad.one")).setClass(app, UAReceiver.class));
		broadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.ad.two")).setClass(app, UAReceiver.class));
		assertTrue(logged("UAManage", "report {action:'add',appid:'com.ad.one'}"));
		assertTrue(logged("UAManage", "report {action:'rmv',appid:'com.ad.two'}"));
	}
}
