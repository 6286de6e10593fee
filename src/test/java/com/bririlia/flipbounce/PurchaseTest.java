/*
 * Robolectric tests of buying through the stub store, which pays only after setPaying(true). The
 * After method resets that static flag so a paying store never carries over into the next test.
 */
package com.bririlia.flipbounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bririlia.general.AbsUnityActivity;
import com.dm.doodlestorelibrary.DoodleStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	private final MainActivity activity = Robolectric
			.setupActivity(MainActivity.class);

	/**
	 * True once any Unity message carries a PurchaseSuccess call, whatever its index.
	 */
	private boolean purchaseSent() {
		return Logs.of("Unity").stream()
				.anyMatch(m -> m.contains(".PurchaseSuccess("));
	}

	@After
	public void unpaid() {
		DoodleStore.setPaying(false);
	}

	@Test
	public void unpaidPurchaseChangesNothing() {
		activity.purchase(3);
		assertFalse(purchaseSent());
		assertFalse(activity.getAdFree());
	}

	@Test
	public void paidPurchaseReachesUnityAndOnlyPacksTurnAdsOff() {
		DoodleStore.setPaying(true);
		// Index 0 is expected to reach Unity but leave ads on.
		activity.purchase(0);
		assertTrue(Logs.of("Unity").contains("_UnityHander.PurchaseSuccess(0)"));
		assertFalse(activity.getAdFree());

		activity.showFeatureviewRect(AbsUnityActivity.PORT_TOP);
		// Index 3 is expected to set ad-free, store 3 under key AAA and hide the feature view
		// shown just before. Idling the looper lets that hide message be handled and logged.
		activity.purchase(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Logs.of("Unity").contains("_UnityHander.PurchaseSuccess(3)"));
		assertTrue(activity.getAdFree());
		assertEquals(3, activity.getSharedPreferences(
				AbsUnityActivity.PACKAGE_NAME, 0).getInt("AAA", -1));
		List<String> platform = Logs.of("Platform");
		assertEquals("feature view hidden", platform.get(platform.size() - 1));
	}

	@Test
	public void purchasePastTheSkusDoesNothing() {
		DoodleStore.setPaying(true);
		// Index 9 is one past the nine SKUs, sku_0 to sku_8, so nothing may be bought.
		activity.purchase(9);
		assertFalse(purchaseSent());
	}
}
