/*
 * Arms, tests and cancels a repeating alarm that broadcasts the package-specific news action to
 * NewsReceiver. Each method builds the same explicit intent with request code 0, so the system
 * matches them to one PendingIntent. GifMovingWallpaper calls cancelAlarm, then isScheduled, then
 * scheduleDaily.
 */
package com.ralnoren.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ralnoren.bts.jin0001.R;

import java.util.Date;

/*
 * AlarmScheduler.java, which is used for setInexactRepeating timer-elapsed task.
 */
public class AlarmScheduler {

	public void scheduleDaily(Context context) {
		Intent intent = new Intent(context, NewsReceiver.class);
		intent.setAction(context.getPackageName()
				+ context.getString(R.string.receiver_action));
		long frequency = 8640000L;
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		try {
			Date today = new Date(System.currentTimeMillis());
			// The first trigger is today at 03:00 local time; if that time has already passed,
			// AlarmManager fires soon after and then repeats by frequency.
			today.setHours(3);
			today.setMinutes(0);
			today.setSeconds(0);
			AlarmManager alarmManager = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			alarmManager.setInexactRepeating(AlarmManager.RTC, today.getTime(),
					frequency, sender);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isScheduled(Context context) {
		int flags = PendingIntent.FLAG_NO_CREATE;
		Intent intent = new Intent(context, NewsReceiver.class);
		intent.setAction(context.getPackageName()
				+ context.getString(R.string.receiver_action));

		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent,
				flags);
		// FLAG_NO_CREATE yields null when no matching PendingIntent exists, so this returns true
		// exactly when none is registered.
		return sender == null;
	}

	public void cancelAlarm(Context context) {
		Intent intent = new Intent(context, NewsReceiver.class);
		intent.setAction(context.getPackageName()
				+ context.getString(R.string.receiver_action));

		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarm = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(sender);
		sender.cancel();
	}
}
