/*
 * Robolectric tests of ads, server time and analytics through the stubbed Platform, UnityAds and
 * Flurry, which log what they receive. Platform messages are handled on the main looper, so tests
 * idle it before checking ad state or platform logs.
 */
package com.bririlia.flipbounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;

import com.bririlia.general.AbsUnityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private final MainActivity activity = Robolectric
			.setupActivity(MainActivity.class);

	/**
	 * Runs the queued main-looper messages, which is where the stub Platform handler changes its
	 * state and logs.
	 */
	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void exitAdShowsAndItsCloseReachesUnity() {
		activity.showExitAds();
		idle();
		assertTrue(activity.isFullScreenShowing());
		activity.hideExitAds();
		idle();
		assertFalse(activity.isFullScreenShowing());
		// Closing the exit ad must reach Unity as a Handle(onFullScreenClosed) message.
		assertTrue(Logs.of("Unity").contains(
				"_UnityHander.Handle(onFullScreenClosed)"));
	}

	@Test
	public void featureViewShowsInItsRectAndMoreGamesOpen() {
		activity.showFeatureviewRect(AbsUnityActivity.PORT_TOP);
		activity.moreGames();
		idle();
		// PORT_TOP is expected to place the feature view in the rectangle 0,0 to 480,80. The
		// more-games entry must follow it, in call order.
		assertEquals(Arrays.asList("feature view shown in "
				+ new Rect(0, 0, 480, 80), "more games"), Logs.of("Platform"));
	}

	@Test
	public void adFreeShowsNoAds() {
		activity.setAdFree(true);
		activity.showExitAds();
		activity.showFeatureviewRect(AbsUnityActivity.PORT_TOP);
		idle();
		// With ad-free on, neither the exit ad nor the feature view reaches the platform, and the
		// small full-screen ad reports not ready.
		assertFalse(activity.isFullScreenShowing());
		assertFalse(activity.isFullScreenSmallIsReady());
		assertEquals(Collections.emptyList(), Logs.of("Platform"));
	}

	@Test
	public void serverTimeReachesUnity() {
		long before = System.currentTimeMillis();
		activity.getTime();
		List<String> unity = Logs.of("Unity");
		String sent = unity.get(unity.size() - 1);
		assertTrue(sent.startsWith("_UnityHander.GetServerTime("));
		// Stripping every non-digit leaves only the time sent. For example,
		// GetServerTime(1700000000000) gives 1700000000000, which must lie between the clock
		// readings taken before and after.
		long time = Long.parseLong(sent.replaceAll("\\D", ""));
		assertTrue(time >= before && time <= System.currentTimeMillis());
	}

	@Test
	public void unityAdReportsReadyStartAndFinish() {
		activity.showUnityAds();
		List<String> unity = Logs.of("Unity");
		assertTrue(unity.contains("_UnityHander.UnityAdsReady(video)"));
		// The stub reports ready during initialization, then start and finish on show, so the last
		// two Unity messages must be start and finish.
		assertEquals(Arrays.asList("_UnityHander.UnityAdsStart(video)",
				"_UnityHander.UnityAdsFinish(video)"),
				unity.subList(unity.size() - 2, unity.size()));
	}

	@Test
	public void eventsReachAnalytics() {
		activity.logEvent("level_start");
		activity.logEvent("level_end", Collections.singletonMap("score", "10"));
		List<String> flurry = Logs.of("Flurry");
		// Index 0 of the Flurry log is the session start, so the two events are read from indexes
		// 1 and 2. The map prints as {score=10}.
		assertEquals(Arrays.asList("level_start", "level_end {score=10}"),
				flurry.subList(1, 3));
	}
}
