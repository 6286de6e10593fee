// Stand-in for the Unity Ads SDK: ready once initialized; show reports start,
// then finish, or an error before it is ready. No ad is fetched or drawn.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
	private static final String PLACEMENT = "video";

	public interface Listener {
		void onUnityAdsReady(String placementId);

		void onUnityAdsStart(String placementId);

		void onUnityAdsFinish(String placementId);

		void onUnityAdsError(String message);
	}

	private static Listener sListener;
	private static String sGameId;

	public static void initialize(Activity activity, String gameId,
			Listener listener) {
		sGameId = gameId;
		sListener = listener;
		// Ready at once here; Unity Ads waits for loading.
		listener.onUnityAdsReady(PLACEMENT);
	}

	public static void show(Activity activity) {
		if (sGameId == null) {
			sListener.onUnityAdsError("not initialized");
			return;
		}
		sListener.onUnityAdsStart(PLACEMENT);
		sListener.onUnityAdsFinish(PLACEMENT);
	}
}
