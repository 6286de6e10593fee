/*
 * Robolectric tests of the activity's utility calls: shell commands, the store rating link,
 * Android version and storage, toasts, stored settings and network state. Each test builds a fresh
 * MainActivity and checks what shadows and log tags recorded.
 */
package com.bririlia.flipbounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.bririlia.general.Adb;
import com.bririlia.hardware.AndroidVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ActivityCallsTest {
	private final MainActivity activity = Robolectric
			.setupActivity(MainActivity.class);

	@Test
	public void commandsLogTheirOutputAndErrors() throws Exception {
		// A missing command still yields a result. Its output is empty and its error contains "not
		// found", and both are logged under the successMsg and errorMsg tags.
		activity.runCommand("no_such_command_here");
		activity.runCommand("sleep 1; echo hi");
		// the game's thread is not held while the command runs
		assertTrue(Logs.of("successMsg").size() < 2);
		Adb.runCommand("echo adb");
		// Polls up to 100 times at 50 ms each, about five seconds, until both command results are
		// logged, because they arrive without holding the calling thread.
		for (int i = 0; i < 100 && Logs.of("successMsg").size() < 2; i++)
			Thread.sleep(50);
		// Results are expected in the order the commands were issued. The missing command comes
		// first with empty output, then "hi\n", where the newline is added line by line when the
		// output is read.
		assertEquals(Arrays.asList("", "hi\n"), Logs.of("successMsg"));
		assertTrue(Logs.of("errorMsg").get(0).contains("not found"));
		assertEquals("", Logs.of("errorMsg").get(1));
		// Adb's output is logged under the tag sniper and is expected to be "\nadb\n", starting
		// with a newline.
		assertEquals(Arrays.asList("\nadb\n"), Logs.of("sniper"));
	}

	@Test
	public void rateOpensTheStorePage() {
		activity.rate("com.example.game");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.example.game",
				started.getDataString());
	}

	@Test
	public void deviceCallsReadVersionAndStorage() {
		assertTrue(new File(activity.getStorageRoot()).isDirectory());
		// 35 is the SDK level this Robolectric run reports. The test then forces 23 to check the
		// boundary, where IsHigherThan23 must be false.
		assertEquals(35, activity.getAndroidVersion());
		assertTrue(AndroidVersion.IsHigherThan23());
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
		try {
			assertFalse(AndroidVersion.IsHigherThan23());
		} finally {
			// 35 is restored even if the assertion fails, so the changed static field does not
			// carry into later tests.
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
		}
	}

	@Test
	public void toastsShowTheirTextAndNothingForNull() {
		// A null text must show no toast and must not fail. Both the showTotast and showToast
		// spellings are exercised.
		activity.showTotast(null);
		assertEquals(0, ShadowToast.shownToastCount());
		activity.showTotast("saved");
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
		activity.showToast("bye");
		assertEquals("bye", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsAreReadBack() {
		// The notification switch reads 1 when nothing is stored, which matches the receiver's
		// default of 1.
		assertEquals(1, activity.GetNotifiSwitch());
		assertEquals(0, activity.notifiSwitch());
		assertFalse(activity.getAdFree());
		activity.setAdFree(true);
		assertTrue(activity.getAdFree());
		activity.setPref("sound", true);
		assertTrue(activity.getPref("sound"));
		// Writing false under the receiver's key makes GetNotifiSwitch read 0, so the switch reads
		// the key that setPref writes.
		activity.setPref(GameAlarmReceiver.SETTING_NOTIFICTION, false);
		assertEquals(0, activity.GetNotifiSwitch());
	}

	@Test
	public void networkIsOkOnlyWhenConnected() {
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile and Wi-Fi are both marked disconnected first, so no network type can make the
		// check pass.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE,
				ConnectivityManager.TYPE_WIFI }) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
					NetworkInfo.State.DISCONNECTED));
		}
		assertFalse(activity.isNetworkOk());
		// Connecting Wi-Fi alone is enough to turn isNetworkOk true.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true,
						NetworkInfo.State.CONNECTED));
		assertTrue(activity.isNetworkOk());
	}
}
