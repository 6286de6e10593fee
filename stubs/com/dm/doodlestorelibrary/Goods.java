// Stand-in for the billing library's goods: the store calls
// onPurchaseSuccess() when it reports the goods bought.
package com.dm.doodlestorelibrary;

public abstract class Goods {
	public final String sku;

	public Goods(String sku, int type, boolean consumable) {
		this.sku = sku;
	}

	public abstract void onPurchaseSuccess();
}
