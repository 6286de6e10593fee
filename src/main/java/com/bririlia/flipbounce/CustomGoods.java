/*
 * Holds one store item that, when the store reports it bought, passes its index to the activity so
 * the activity handles that purchase. The Context argument is not kept.
 */
package com.bririlia.flipbounce;

import android.content.Context;

import com.bririlia.general.AbsUnityActivity;
import com.dm.doodlestorelibrary.Goods;

public class CustomGoods extends Goods {
	private AbsUnityActivity activity;
	private int index;

	public CustomGoods(Context context, String sku, int type,
			boolean consumable, AbsUnityActivity activity, int index) {
		super(sku, type, consumable);
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onPurchaseSuccess() {
		activity.onPurchaseSuccess(index);
	}
}
