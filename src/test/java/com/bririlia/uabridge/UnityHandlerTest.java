/*
 * Checks that UnityHandler's bridge callbacks reach Unity as _UnityHander messages, in call order.
 */
package com.bririlia.uabridge;

import static org.junit.Assert.assertEquals;

import com.bririlia.flipbounce.Logs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnityHandlerTest {

	@Test
	public void bridgeCallsReachUnityAndEmptyClaimsSendNothing() {
		UnityHandler handler = UnityHandler.getInstance();
		// Null or empty claim bytes send nothing. Other bytes are read as UTF-8, so "quête"
		// arrives intact as the Claim text.
		handler.onClaimQuest(null);
		handler.onClaimQuest(new byte[0]);
		handler.onClaimQuest("quête".getBytes(StandardCharsets.UTF_8));
		handler.onNewQuest("q2");
		handler.onGetServerTime(1700000000000L);
		handler.onPurchaseSuccess(42);
		assertEquals(Arrays.asList("_UnityHander.Claim(quête)",
				"_UnityHander.NewQuest(q2)",
				"_UnityHander.GetServerTime(1700000000000)",
				"_UnityHander.PurchaseSuccess(42)"), Logs.of("Unity"));
	}
}
