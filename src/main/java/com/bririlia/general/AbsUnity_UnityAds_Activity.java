package com.bririlia.general;

import android.os.Bundle;
import android.widget.Toast;

public abstract class AbsUnity_UnityAds_Activity extends AbsUnityActivity {

	public abstract boolean isUnityAds();

	public abstract String getUnityAdsGameId();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void showUnityAds() {
	}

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
