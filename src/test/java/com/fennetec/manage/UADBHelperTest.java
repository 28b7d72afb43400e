package com.fennetec.manage;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Job 14: the download queue. */
@RunWith(RobolectricTestRunner.class)
public class UADBHelperTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		freshQueue();
	}

	/** Each test gets its own application, so the helper kept by the last one is closed and dropped. */
	static void freshQueue() {
		UADBHelper old = ReflectionHelpers.getStaticField(UADBHelper.class, "uadbHelper");
		if (old != null) {
			old.close();
		}
		ReflectionHelpers.setStaticField(UADBHelper.class, "uadbHelper", null);
	}

	static String body(String id) {
		return "{\"body_id\":\"" + id + "\",\"body_adtype\":1}";
	}

	private String ids() {
		StringBuilder s = new StringBuilder();
		for (UABody b : UADBHelper.readData(context)) {
			s.append(b.body_id).append(':').append(b.start_pos).append('-').append(b.end_pos).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	public void eachUpdateCountsARepeatAndTheThirdDropsTheBody() {
		UADBHelper.updateData(context, "7", body("7"), 10, 20);
		ArrayList<UABody> bodies = UADBHelper.readData(context);
		assertEquals(1, bodies.size());
		assertEquals(1, bodies.get(0).body_adtype);
		assertEquals(body("7"), bodies.get(0).msg_content);
		UADBHelper.updateData(context, "7", body("7"), 30, 40);
		UADBHelper.updateData(context, "7", body("7"), 50, 60);
		assertEquals("7:50-60", ids());
		UADBHelper.updateData(context, "7", body("7"), 70, 80);
		assertEquals("", ids());
	}

	@Test
	public void zeroPositionsResetTheCount() {
		UADBHelper.updateData(context, "7", body("7"), 10, 20);
		UADBHelper.updateData(context, "7", body("7"), 30, 40);
		UADBHelper.updateData(context, "7", body("7"), 0, 0);
		UADBHelper.updateData(context, "7", body("7"), 50, 60);
		assertEquals("7:50-60", ids());
	}

	@Test
	public void deleteDataAndDeleteDataForNumRemoveWhatTheySay() {
		UADBHelper.updateData(context, "1", body("1"), 1, 2);
		UADBHelper.updateData(context, "2", body("2"), 3, 4);
		insertWornOut(context, "3");
		assertEquals("1:1-2 2:3-4 3:5-6", ids());
		UADBHelper.deleteDataForNum(context);
		assertEquals("1:1-2 2:3-4", ids());
		UADBHelper.deleteData(context, "1");
		assertEquals("2:3-4", ids());
	}

	/** A row already repeated three times, as an older run may have left it. */
	static void insertWornOut(Context context, String id) {
		ContentValues cv = new ContentValues();
		cv.put(UADBHelper.DOWN_LIST_AD_ID, id);
		cv.put(UADBHelper.DOWN_LIST_NUMBER, 3);
		cv.put(UADBHelper.DOWN_LIST_START_POS, 5);
		cv.put(UADBHelper.DOWN_LIST_END_POS, 6);
		cv.put(UADBHelper.DOWN_LIST_CONTENT, body(id));
		UADBHelper.getSQLiteDBHelper(context).getWritableDatabase()
				.insert(UADBHelper.TABLE_DOWN_LIST, null, cv);
	}
}
