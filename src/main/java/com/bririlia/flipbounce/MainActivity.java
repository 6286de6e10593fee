/*
 * Sets up the shared Unity activity for this game through fixed answers: feature switches on or
 * off, placeholder service ids, portrait orientation and nine store SKUs. hideFeatureview sends
 * one message to the platform handler.
 */
package com.bririlia.flipbounce;

import com.bririlia.general.AbsUnity_UnityAds_Activity;
import com.doodlemobile.gamecenter.Platform;

public class MainActivity extends AbsUnity_UnityAds_Activity {

	public boolean isPlatform() {
		return true;
	}

	public boolean isTestTime() {
		return false;
	}

	public boolean isFlurry() {
		return true;
	}

	public boolean isTapjoy() {
		return true;
	}

	public boolean isUnityAds() {
		return true;
	}

	public boolean isShowAds() {
		return true;
	}

	public boolean isLandscape() {
		return false;
	}

	public String getGAId() {
		return "GA_ID";
	}

	public String getFlurryId() {
		return "FLURRY_ID";
	}

	public String getTapjoyAppId() {
		return "TAPJOY_APP_ID";
	}

	public String getTapjoySecretKey() {
		return "TAPJOY_SECRET_KEY";
	}

	public String getPurchaseId() {
		return "PURCHASE_ID";
	}

	public String getAdmobId() {
		return "ADMOB_ID";
	}

	public String getUnityAdsGameId() {
		return "UNITY_ADS_GAME_ID";
	}

	/**
	 * There are nine SKUs, at indexes 0 to 8. PurchaseTest expects purchase(9), one past the end,
	 * to buy nothing.
	 */
	public String[] getSkuId() {
		return new String[] { "sku_0", "sku_1", "sku_2", "sku_3", "sku_4",
				"sku_5", "sku_6", "sku_7", "sku_8" };
	}

	public void hideFeatureview() {
		Platform.getHandler(this).sendEmptyMessage(6);
	}
}
