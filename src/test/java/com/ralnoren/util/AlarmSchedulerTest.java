/*
 * Robolectric test of AlarmScheduler's whole cycle against the shadow AlarmManager: scheduleDaily,
 * the alarm it sets, isScheduled before and after, and cancelAlarm.
 */
package com.ralnoren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import com.ralnoren.bts.jin0001.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

	@Test
	public void repeatingAlarmFromThreeBroadcastsToTheReceiverAndCancels() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		AlarmScheduler scheduler = new AlarmScheduler();
		// isScheduled is true while no matching PendingIntent exists
		assertTrue(scheduler.isScheduled(app));

		scheduler.scheduleDaily(app);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// RTC counts wall-clock time and, unlike RTC_WAKEUP, does not wake a sleeping device.
		assertEquals(AlarmManager.RTC, alarm.type);
		assertEquals(8640000L, alarm.interval);
		// The first trigger is 03:00:00 on today's date, even when the test runs later than that
		// hour.
		Calendar start = Calendar.getInstance();
		start.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), start.get(Calendar.DAY_OF_YEAR));
		assertEquals("3:0:0", start.get(Calendar.HOUR_OF_DAY) + ":" + start.get(Calendar.MINUTE) + ":"
				+ start.get(Calendar.SECOND));
		// The saved intent is an explicit broadcast to NewsReceiver carrying the package-prefixed
		// action that the receiver tests also send.
		Intent sent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(NewsReceiver.class.getName(), sent.getComponent().getClassName());
		assertEquals(app.getPackageName() + app.getString(R.string.receiver_action), sent.getAction());
		assertFalse(scheduler.isScheduled(app));

		scheduler.cancelAlarm(app);
		// cancelAlarm removes the alarm, and afterwards isScheduled reads as it did before
		// scheduling.
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertTrue(scheduler.isScheduled(app));
	}
}
