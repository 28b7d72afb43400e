package com.fennetec.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 13: the ad activity, started with an ad body as the notification starts it. */
@RunWith(RobolectricTestRunner.class)
public class UAActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void freshQueue() {
		UADBHelperTest.freshQueue();
	}

	private UAActivity start(String json) {
		UABody body = UAManage.processADJsonObj(UAManage.getJsonObject(json), app);
		Intent intent = new Intent(app, UAActivity.class).putExtra("body", body);
		UAActivity activity = Robolectric.buildActivity(UAActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return activity;
	}

	private static UAView view(UAActivity activity) {
		return (UAView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void webPageShowsAndCancelReports1006AndCloses() {
		UAActivity activity = start("{body_id:'8',body_adtype:0,e_url:'http://example.com/ad'}");
		UAView page = view(activity);
		assertEquals("http://example.com/ad", shadowOf(page.webView).getLastLoadedUrl());
		assertTrue(UAReceiverTest.logged("UAManage", "report 8 1000"));
		assertFalse(activity.isFinishing());
		page.cancelButton.performClick();
		assertTrue(UAReceiverTest.logged("UAManage", "report 8 1006"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void appOfferDownloadsWhenConnectedOrQueuesWhenNot() {
		String offer = "{body_id:'9',body_adtype:1,apk_title:'Skater'}";
		UAActivity activity = start(offer);
		assertEquals("Skater", view(activity).title.getText().toString());
		view(activity).downButton.performClick();
		Intent started = shadowOf(activity.getApplication()).getNextStartedService();
		assertEquals(AutoService.class.getName(), started.getComponent().getClassName());
		assertEquals("9", ((UABody) started.getSerializableExtra("body")).body_id);
		assertTrue(activity.isFinishing());

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		activity = start(offer);
		view(activity).downButton.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertFalse(activity.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("9", UADBHelper.readData(app).get(0).body_id);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void videoWithNothingToPlayCloses() {
		assertTrue(start("{body_id:'3',body_adtype:2,vid_type:1}").isFinishing());
	}

	@Test
	public void backBeforeTheVideoOfferShowsLeavesNoDialogBehind() {
		UABody body = UAManage.processADJsonObj(UAManage.getJsonObject("{body_id:'4',body_adtype:2,vid_type:1,vid_url:'http://example.com/v.mp4'}"), app);
		ActivityController<UAActivity> controller = Robolectric.buildActivity(UAActivity.class,
				new Intent(app, UAActivity.class).putExtra("body", body)).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(ShadowAlertDialog.getLatestDialog());
		assertFalse(UAReceiverTest.logged("UAManage", "report 4 1000"));
	}

	@Test
	public void backReportsAndCloses() {
		UAActivity activity = start("{body_id:'9',body_adtype:1}");
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(UAReceiverTest.logged("UAManage", "report 9 1006"));
		assertTrue(activity.isFinishing());
	}
}
