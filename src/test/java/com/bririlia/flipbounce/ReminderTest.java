/*
 * Robolectric tests of the reminder alarm. Starting the game, or the boot broadcast, is expected
 * to leave an alarm repeating every 60000 ms, and firing that alarm must run GameAlarmReceiver.
 * Posted notifications are read back from the shadow NotificationManager.
 */
package com.bririlia.flipbounce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Peeks at the next scheduled alarm without removing it, so repeated calls see the same alarm.
	 */
	private ShadowAlarmManager.ScheduledAlarm alarm() {
		return shadowOf((AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
	}

	private List<Notification> fireAlarm() throws Exception {
		ShadowAlarmManager.ScheduledAlarm alarm = alarm();
		assertEquals(60000L, alarm.getIntervalMs());
		// Sends the alarm's pending intent by hand, then idles the main looper so the receiver
		// runs before notifications are read.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		return notifications();
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	@Test
	public void alarmShowsReminderThatOpensTheGameUntilItStartsAgain()
			throws Exception {
		Robolectric.setupActivity(MainActivity.class);
		List<Notification> shown = fireAlarm();
		assertEquals(1, shown.size());
		Notification reminder = shown.get(0);
		assertEquals(context.getString(R.string.notification_title),
				reminder.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(context.getString(R.string.notification_content),
				reminder.extras.getString(Notification.EXTRA_TEXT));
		// The notification's content intent must target MainActivity, the class given to
		// NotificationHelper.
		assertEquals(MainActivity.class.getName(), shadowOf(
				reminder.contentIntent).getSavedIntent().getComponent()
				.getClassName());

		// Starting the game a second time is expected to clear the reminder already shown.
		Robolectric.setupActivity(MainActivity.class);
		assertEquals(0, notifications().size());
	}

	@Test
	public void switchedOffReminderPostsNothing() throws Exception {
		// Switching the setting off through setPref must make the receiver's check fail, so the
		// fired alarm posts nothing.
		Robolectric.setupActivity(MainActivity.class).setPref(
				GameAlarmReceiver.SETTING_NOTIFICTION, false);
		assertEquals(0, fireAlarm().size());
	}

	@Test
	public void bootSchedulesTheMinuteAlarm() {
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// Boot must schedule the same one-minute interval, with the ALARM action prefixed by the
		// package name.
		assertEquals(60000L, alarm().getIntervalMs());
		assertEquals("com.bririlia.flipbounce.android.intent.action.ALARM",
				shadowOf(alarm().operation).getSavedIntent().getAction());
	}
}
