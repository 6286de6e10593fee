// Stand-in for the ad and game-centre service: no ad is fetched or drawn. It
// keeps which ads are up, logs them (tag "Platform") and answers the server
// time with this machine's clock.
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.doodlemobile.gamecenter.fullscreen.Resources;

public class Platform {
	private static boolean sCreated;
	private static boolean sFullScreenShowing;
	private static Resources.GetServerTimeListener sServerTimeListener;
	private static Resources.FullScreenCloseListener sCloseListener;

	public static void setFull_Admob_ID(String id) {
	}

	public static void onCreate(Activity activity, boolean landscape,
			boolean live) {
		sCreated = true;
		sFullScreenShowing = false;
		sCloseListener = null;
	}

	public static void setGetServerTimeListener(
			Resources.GetServerTimeListener listener) {
		sServerTimeListener = listener;
	}

	public static void setFullScreenCloseListener(
			Resources.FullScreenCloseListener listener) {
		sCloseListener = listener;
	}

	public static void onStart() {
	}

	public static void onResume() {
	}

	public static void onPause() {
	}

	public static void onStop() {
	}

	public static void onDestroy() {
		sCreated = false;
	}

	public static boolean isFullScreenSmallIsReady() {
		return sCreated;
	}

	public static boolean isFullScreenSmallShowing() {
		return false;
	}

	public static boolean isFullScreenShowing() {
		return sFullScreenShowing;
	}

	public static void getServerTime() {
		sServerTimeListener.onServerTimeRecived(System.currentTimeMillis());
	}

	public static void getTestServerTime() {
		sServerTimeListener.onServerTimeRecived(System.currentTimeMillis());
	}

	public static Handler getHandler(Activity activity) {
		return new Handler(activity.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 17:
					sFullScreenShowing = true;
					Log.i("Platform", "exit ad shown");
					break;
				case 16:
					sFullScreenShowing = false;
					Log.i("Platform", "exit ad hidden");
					if (sCloseListener != null) {
						sCloseListener.onFullSCreenClosed();
					}
					break;
				case 5:
					Log.i("Platform", "feature view shown in " + msg.obj);
					break;
				case 6:
					Log.i("Platform", "feature view hidden");
					break;
				case 2:
					Log.i("Platform", "more games");
					break;
				}
			}
		};
	}
}
