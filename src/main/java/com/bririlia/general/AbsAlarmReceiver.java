/*
 * Schedules a repeating broadcast with a fixed custom action once a minute on the
 * elapsed-real-time clock, waking the device. Activity creation and boot both call it, so the
 * schedule is set up again each time.
 */
package com.bririlia.general;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public abstract class AbsAlarmReceiver extends BroadcastReceiver {
	public static void Register(Context a_context) {
		Intent l_intent = new Intent();
		l_intent
				.setAction("com.bririlia.flipbounce.android.intent.action.ALARM");
		l_intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		// From Android M on, FLAG_IMMUTABLE is added. The same action and request code 0 make
		// every call resolve to one PendingIntent, which FLAG_UPDATE_CURRENT updates in place.
		PendingIntent l_pIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent
				.getBroadcast(a_context, 0, l_intent,
						PendingIntent.FLAG_UPDATE_CURRENT
								| PendingIntent.FLAG_IMMUTABLE)
				: PendingIntent.getBroadcast(a_context, 0, l_intent,
						PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager = (AlarmManager) a_context
				.getSystemService(Context.ALARM_SERVICE);
		// Cancelling first replaces any earlier schedule for this intent instead of adding a
		// second alarm.
		alarmManager.cancel(l_pIntent);

		// repeats every minute
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime(), 60000L,
				l_pIntent);
	}
}
