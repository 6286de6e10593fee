/*
 * Adds Unity Ads to the base activity: after the base onCreate finishes, it initializes Unity Ads
 * when enabled and sends the ready, start, finish and error callbacks to the shared UnityHandler.
 */
package com.bririlia.general;

import android.os.Bundle;
import android.widget.Toast;

import com.unity3d.ads.UnityAds;

public abstract class AbsUnity_UnityAds_Activity extends AbsUnityActivity {

	public abstract boolean isUnityAds();

	public abstract String getUnityAdsGameId();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isUnityAds()) {
			UnityAds.initialize(this, getUnityAdsGameId(),
					new UnityAds.Listener() {
						public void onUnityAdsReady(String placementId) {
							unityHandler.onUnityAdsReady(placementId);
						}

						public void onUnityAdsStart(String placementId) {
							unityHandler.onUnityAdsStart(placementId);
						}

						public void onUnityAdsFinish(String placementId) {
							unityHandler.onUnityAdsFinish(placementId);
						}

						public void onUnityAdsError(String message) {
							unityHandler.onUnityAdsError(message);
						}
					});
		}
	}

	/**
	 * Does nothing when Unity Ads is disabled; readiness is not checked here.
	 */
	public void showUnityAds() {
		if (isUnityAds()) {
			UnityAds.show(this);
		}
	}

	/**
	 * Shows for LENGTH_LONG on the UI thread, where showTotast uses LENGTH_SHORT.
	 */
	public void showToast(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(AbsUnity_UnityAds_Activity.this, text,
						Toast.LENGTH_LONG).show();
			}
		});
	}
}
