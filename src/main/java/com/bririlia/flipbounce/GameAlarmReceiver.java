/*
 * When the alarm broadcast arrives, this receiver posts a reminder notification that opens
 * MainActivity, unless the notification setting in the app's private preferences is switched off.
 */
package com.bririlia.flipbounce;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bririlia.general.AbsAlarmReceiver;
import com.bririlia.general.AbsUnityActivity;
import com.bririlia.general.NotificationHelper;

public class GameAlarmReceiver extends AbsAlarmReceiver {
	public static final String SETTING_NOTIFICTION = "notification";

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences sp = context.getSharedPreferences(
				AbsUnityActivity.PACKAGE_NAME, Context.MODE_PRIVATE);
		// A missing setting counts as on, because the default is 1. Any stored value other than 1,
		// such as 0, posts nothing.
		if (sp.getInt(SETTING_NOTIFICTION, 1) == 1) {
			NotificationHelper.showNotification(context, 0, R.drawable.icon, 1,
					R.string.notification_title, R.string.notification_content,
					MainActivity.class);
		}
	}
}
