/*
 * Robolectric test of the game's start and shutdown. After full setup, the content's first child
 * must be the UnityPlayer, the screen must stay on, Flurry and Tapjoy must log their start, and
 * the small full-screen ad must be ready.
 */
package com.bririlia.flipbounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void gameStartsWithUnityPlayerAndReportsLifecycle() {
		ActivityController<MainActivity> controller = Robolectric
				.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// assertSame on the class demands exactly UnityPlayer, not a subclass.
		assertSame(UnityPlayer.class, content.getChildAt(0).getClass());
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(Arrays.asList("start session FLURRY_ID"), Logs.of("Flurry"));
		assertEquals(Arrays.asList("connect TAPJOY_APP_ID"), Logs.of("Tapjoy"));
		assertTrue(activity.isFullScreenSmallIsReady());

		controller.pause().stop().destroy();
		// Only Handle messages are compared, so other Unity logs such as pause and resume are
		// ignored. Each lifecycle step must reach Unity exactly once, in order.
		assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop",
				"onDestroy").stream().map(m -> "_UnityHander.Handle(" + m + ")")
				.collect(Collectors.toList()), Logs.of("Unity").stream()
				.filter(m -> m.contains(".Handle(")).collect(Collectors.toList()));
	}
}
