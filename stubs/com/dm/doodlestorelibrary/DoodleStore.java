// Stand-in for the billing store. It answers unpaid: buy() reports no purchase
// unless a test's own call to setPaying(true) has made it pay.
package com.dm.doodlestorelibrary;

import android.app.Activity;
import android.util.Log;

public class DoodleStore {
	private static boolean sPaying;

	public DoodleStore(String purchaseId, Goods[] goods) {
	}

	/** For tests only: nothing in the game calls it. */
	public static void setPaying(boolean paying) {
		sPaying = paying;
	}

	public void onCreate(Activity activity) {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}

	public void buy(Goods goods) {
		Log.i("DoodleStore", "buy " + goods.sku + (sPaying ? "" : ": unpaid"));
		if (sPaying) {
			goods.onPurchaseSuccess();
		}
	}
}
