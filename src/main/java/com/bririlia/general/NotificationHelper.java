/*
 * Posts and cancels status-bar notifications that open a given activity when tapped, using one
 * NotificationManager cached in a static field. The show methods fetch the manager lazily.
 * clearNotification(Context) calls cancelAll and then drops the manager, so a clear acts only if a
 * show call ran since the last clear. Likewise, clearNotification(int) does nothing until a show
 * call has run.
 */
package com.bririlia.general;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 创建通知工具类
 * 
 */
@SuppressWarnings("deprecation")
public class NotificationHelper {

	/**
	 * Null until the first show call, and set back to null by clearNotification(Context).
	 */
	private static NotificationManager sNotificationManager;

	/**
	 * 创建并显示通知
	 * 
	 * @param context
	 *            上下文参数
	 * @param requestCode
	 * @param icon
	 *            图标
	 * @param notificationId
	 *            通知id
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @param cls
	 *            启动的Activity信息
	 */
	public static void showNotification(Context context, int requestCode,
			int icon, int notificationId, String title, String content,
			Class<?> cls) {
		// click "icon" in notifications will start the clazz
		if (sNotificationManager == null)
			sNotificationManager = (NotificationManager) context
					.getApplicationContext().getSystemService(
							Context.NOTIFICATION_SERVICE);
		// Explicit intent for cls. With the same requestCode and class, calls share one
		// PendingIntent, which FLAG_UPDATE_CURRENT updates in place.
		Intent notificationIntent = new Intent(context, cls);

		PendingIntent contentItent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent
				.getActivity(context, requestCode, notificationIntent,
						PendingIntent.FLAG_UPDATE_CURRENT
								| PendingIntent.FLAG_IMMUTABLE)
				: PendingIntent.getActivity(context, requestCode,
						notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Built with the bare constructor, filling icon, tap intent and extras directly. With
		// FLAG_ONLY_ALERT_ONCE, posting again under the same notificationId replaces the earlier
		// notification without alerting again.
		Notification notification = new Notification();
		notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
		notification.icon = icon;
		notification.contentIntent = contentItent;
		notification.extras.putString(Notification.EXTRA_TITLE, title);
		notification.extras.putString(Notification.EXTRA_TEXT, content);
		sNotificationManager.notify(notificationId, notification);

	}

	/**
	 * Same as the String overload, but title and content are string resource ids resolved through
	 * context.getString.
	 */
	public static void showNotification(Context context, int requestCode,
			int icon, int notificationId, int title, int content, Class<?> cls) {
		// click "icon" in notifications will start the clazz
		if (sNotificationManager == null)
			sNotificationManager = (NotificationManager) context
					.getApplicationContext().getSystemService(
							Context.NOTIFICATION_SERVICE);
		Intent notificationIntent = new Intent(context, cls);

		PendingIntent contentItent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent
				.getActivity(context, requestCode, notificationIntent,
						PendingIntent.FLAG_UPDATE_CURRENT
								| PendingIntent.FLAG_IMMUTABLE)
				: PendingIntent.getActivity(context, requestCode,
						notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification();
		notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
		notification.icon = icon;
		notification.contentIntent = contentItent;
		notification.extras.putString(Notification.EXTRA_TITLE,
				context.getString(title));
		notification.extras.putString(Notification.EXTRA_TEXT,
				context.getString(content));
		sNotificationManager.notify(notificationId, notification);

	}

	/**
	 * 清除通知
	 * 
	 * @param context
	 *            上下文参数
	 */
	public static void clearNotification(Context context) {
		// Once the cached manager is released, clearNotification(int) does nothing until another
		// show call.
		if (sNotificationManager != null) {
			sNotificationManager.cancelAll();
			sNotificationManager = null;
		}
	}

	/**
	 * 清除通知
	 * 
	 * @param notificationId
	 *            指定id
	 */
	public static void clearNotification(int notificationId) {
		// Does nothing if nothing has been shown since the last full clear.
		if (sNotificationManager != null)
			sNotificationManager.cancel(notificationId);
	}
}
