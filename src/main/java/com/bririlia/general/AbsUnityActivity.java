/*
 * Base activity for a Unity game that wires in billing, an ad and server-time Platform, Tapjoy and
 * Flurry analytics, each gated by an abstract switch a subclass supplies. Each lifecycle callback
 * sends a message to the shared UnityHandler and then calls the enabled services. Their exceptions
 * are caught, and most are logged, so one failing service does not stop the rest. Public methods
 * expose purchases, ad display and preference reads and writes. Ad-free state lives both in
 * SharedPreferences and in the isAdFree field, which setAdFree keeps in step.
 */
package com.bririlia.general;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.dm.doodlestorelibrary.DoodleStore;
import com.dm.doodlestorelibrary.Goods;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.fullscreen.Resources;
import com.flurry.android.FlurryAgent;
import com.bririlia.flipbounce.CustomGoods;
import com.bririlia.flipbounce.GameAlarmReceiver;
import com.bririlia.hardware.AndroidVersion;
import com.bririlia.uabridge.UnityHandler;
import com.tapjoy.TapjoyConnect;

import java.util.Map;

public abstract class AbsUnityActivity extends UnityPlayerActivityNew {
	/**
	 * Also the SharedPreferences file name used by every preference method here; changing it means
	 * values stored under the old name are no longer read.
	 */
	public static String PACKAGE_NAME = "com.bririlia.flipbounce";

	/**
	 * One entry per SKU from getSkuId, in the same order; purchase(index) looks items up by this
	 * position.
	 */
	private Goods[] goodsArray;
	private DoodleStore store;
	/**
	 * Shared singleton that receives lifecycle, purchase, server-time and ad callbacks; protected
	 * so subclasses can forward to it too.
	 */
	protected UnityHandler unityHandler = UnityHandler.getInstance();
	/**
	 * Loaded from preferences in onCreate and changed afterwards only through setAdFree.
	 */
	protected boolean isAdFree;

	public abstract boolean isPlatform();

	public abstract boolean isTestTime();

	public abstract boolean isFlurry();

	public abstract boolean isTapjoy();

	public abstract String getGAId();

	public abstract boolean isLandscape();

	public abstract String getFlurryId();

	public abstract String getTapjoyAppId();

	public abstract String getTapjoySecretKey();

	public abstract String getPurchaseId();

	public abstract String getAdmobId();

	public abstract String[] getSkuId();

	public abstract boolean isShowAds();

	public abstract void hideFeatureview();

	/**
	 * Placement codes accepted by showFeatureviewRect; any other value matches no case and sends
	 * nothing.
	 */
	public static final int LAND_BOTTOM = 1;
	public static final int LAND_BOTTOM_LEFT = 2;
	public static final int LAND_TOP_RIGHT = 3;
	public static final int PORT_BOTTOM = 11;
	public static final int PORT_TOP = 12;

	/**
	 * Builds one CustomGoods per SKU, passing its array position as the last argument, then
	 * creates the store with the purchase id and starts it. getSkuId is called on every pass, so
	 * it must keep returning an array of the same length.
	 */
	private void CreateBilling() {
		goodsArray = new Goods[getSkuId().length];
		for (int i = 0; i < getSkuId().length; i++) {
			goodsArray[i] = new CustomGoods(this, getSkuId()[i], 0, true, this,
					i);
		}
		store = new DoodleStore(getPurchaseId(), goodsArray);
		store.onCreate(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Restarts the one-minute alarm, and clears notifications posted through
		// NotificationHelper in this process.
		AbsAlarmReceiver.Register(this);
		NotificationHelper.clearNotification(this);

		try {
			if (isPlatform()) {
				store.onCreate(this);
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.d("purchase e", e.getMessage());
			}
		}

		try {
			// Read before Platform setup because the full-screen close listener below is installed
			// only when the user is not ad-free.
			isAdFree = getAdFree();
			if (isPlatform()) {
				Platform.setFull_Admob_ID(getAdmobId());
				Platform.onCreate(this, isLandscape(), !isTestTime());
				Platform.setGetServerTimeListener(new Resources.GetServerTimeListener() {
					@Override
					public void onServerTimeRecived(long serverTime) {
						// A non-positive time counts as a failed fetch and is only logged; Unity
						// gets no callback in that case.
						if (serverTime <= 0) {
							Log.e("ServerTime",
									"Get ServerTime failed, you should ues local time instead.");
						} else {
							Log.d("ServerTime", "Get ServerTime:" + serverTime);
							unityHandler.onGetServerTime(serverTime);
						}
					}
				});
				if (!isAdFree)
					Platform.setFullScreenCloseListener(new Resources.FullScreenCloseListener() {
						@Override
						public void onFullSCreenClosed() {
							Log.e("Platform", "onFullSCreenClosed");
							unityHandler.sendMessage(UnityHandler.Message.onFullScreenClosed);
						}
					});
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.d("Platform e", e.getMessage());
			}
		}

		try {
			if (isTapjoy()) {
				TapjoyConnect.requestTapjoyConnect(this.getApplicationContext(),
						getTapjoyAppId(), getTapjoySecretKey());
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.d("TapjoyConnect e", e.getMessage());
			}
		}

		// 保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Billing is created last; until this line store and goodsArray are null.
		CreateBilling();
	};

	/**
	 * The Flurry session opens before Unity is notified; Flurry errors are dropped silently, while
	 * Platform errors are logged.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		try {
			if (isFlurry()) {
				FlurryAgent.onStartSession(this, getFlurryId());
			}
		} catch (Exception e) {
		}

		unityHandler.sendMessage(UnityHandler.Message.onStart);
		try {
			if (isPlatform()) {
				Platform.onStart();
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.d("Platform e", e.getMessage());
			}
		}
	}

	/**
	 * The store is resumed only when isPlatform is true, the same gate used in onDestroy and
	 * purchase.
	 */
	protected void onResume() {
		super.onResume();
		unityHandler.sendMessage(UnityHandler.Message.onResume);
		try {
			if (isPlatform()) {
				Platform.onResume();
				store.onResume();
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.d("Platform e", e.getMessage());
			}
		}
	};

	protected void onPause() {
		super.onPause();
		unityHandler.sendMessage(UnityHandler.Message.onPause);
		try {
			if (isPlatform()) {
				Platform.onPause();
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.d("Platform e", e.getMessage());
			}
		}
	};

	/**
	 * Ends the Flurry session opened in onStart, then notifies Unity and Platform.
	 */
	protected void onStop() {
		super.onStop();
		try {
			if (isFlurry()) {
				FlurryAgent.onEndSession(this);
			}
		} catch (Exception e) {
		}

		unityHandler.sendMessage(UnityHandler.Message.onStop);
		try {
			if (isPlatform()) {
				Platform.onStop();
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.d("Platform e", e.getMessage());
			}
		}
	};

	/**
	 * Unity is notified first, then Platform and the store are destroyed when Platform is on; the
	 * keep-screen-on flag set in onCreate is cleared afterwards.
	 */
	protected void onDestroy() {
		super.onDestroy();
		unityHandler.sendMessage(UnityHandler.Message.onDestroy);
		try {
			if (isPlatform()) {
				Platform.onDestroy();
				store.onDestroy();
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.d("Platform e", e.getMessage());
			}
		}

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		System.gc();
	}

	/**
	 * Empty override: results from started activities are not passed on to the superclass.
	 */
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
	}

	/**
	 * Events are dropped without a trace when Flurry is disabled or throws.
	 */
	public void logEvent(String event) {
		try {
			if (isFlurry()) {
				FlurryAgent.logEvent(event);
			}
		} catch (Exception e) {
		}
	}

	public void logEvent(String event, Map<String, String> paramMap) {
		try {
			if (isFlurry()) {
				FlurryAgent.logEvent(event, paramMap);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * True only when Platform and ads are both enabled, the user is not ad-free and Platform
	 * reports ready; any exception reads as false.
	 */
	public boolean isFullScreenSmallIsReady() {
		try {
			if (isPlatform() && isShowAds()) {
				return isAdFree ? false : Platform.isFullScreenSmallIsReady();
			} else {
				return false;
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.d("Platform e", e.getMessage());
			}
			return false;
		}
	}

	/**
	 * Unlike isFullScreenSmallIsReady, this does not consult isAdFree.
	 */
	public boolean isFullScreenSmallIsShowing() {
		try {
			if (isPlatform() && isShowAds()) {
				return Platform.isFullScreenSmallShowing();
			} else {
				return false;
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.d("Platform e", e.getMessage());
			}
			return false;
		}
	}

	public boolean isFullScreenShowing() {
		try {
			if (isPlatform() && isShowAds()) {
				return Platform.isFullScreenShowing();
			} else {
				return false;
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.d("Platform e", e.getMessage());
			}
			return false;
		}
	}

	/**
	 * Posts message code 17 with obj true to the Platform handler, only when no full-screen ad is
	 * showing, ads are enabled and the user is not ad-free.
	 */
	public void showExitAds() {
		try {
			if (isPlatform()) {
				if (!isFullScreenShowing() && isShowAds() && !isAdFree) {
					Message msg = Platform.getHandler(this).obtainMessage(17,
							true);
					Platform.getHandler(this).sendMessage(msg);
				}
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.d("Platform e", e.getMessage());
			}
		}
	}

	/**
	 * Posts code 16 to the same handler; it is gated only on isShowAds, not on isAdFree or on what
	 * is showing.
	 */
	public void hideExitAds() {
		try {
			if (isPlatform()) {
				if (isShowAds()) {
					Message msg = Platform.getHandler(this).obtainMessage(16,
							true);
					Platform.getHandler(this).sendMessage(msg);
				}
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.d("Platform e", e.getMessage());
			}
		}
	}

	/**
	 * Maps a placement constant to a fixed pixel rectangle (left, top, right, bottom) and posts it
	 * as the message obj with what 5 and args 14 and 12. For example, PORT_BOTTOM gives Rect(0,
	 * 720, 480, 800), a strip 80 pixels high.
	 */
	public void showFeatureviewRect(int type) {
		try {
			if (isPlatform()) {
				if (isShowAds() && !isAdFree) {
					switch (type) {
					case LAND_BOTTOM:
						Message
								.obtain(Platform.getHandler(this),
										5,
										14, 12, new Rect(200, 400, 600, 480))
								.sendToTarget();
						break;
					case LAND_BOTTOM_LEFT:
						Message
								.obtain(Platform.getHandler(this),
										5,
										14, 12, new Rect(0, 400, 500, 480))
								.sendToTarget();
						break;
					case LAND_TOP_RIGHT:
						Message
								.obtain(Platform.getHandler(this),
										5,
										14, 12, new Rect(350, 0, 800, 80))
								.sendToTarget();
						break;
					case PORT_BOTTOM:
						Message
								.obtain(Platform.getHandler(this),
										5,
										14, 12, new Rect(0, 720, 480, 800))
								.sendToTarget();
						break;
					case PORT_TOP:
						Message
								.obtain(Platform.getHandler(this),
										5,
										14, 12, new Rect(0, 0, 480, 80))
								.sendToTarget();
						break;
					}
				}
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.d("Platform e", e.getMessage());
			}
		}
	}

	public int getAndroidVersion() {
		return AndroidVersion.getVersion();
	}

	/**
	 * Any failure while opening the rating page is ignored.
	 */
	public void rate(String pkg) {
		try {
			AppHelper.rate(this, pkg);
		} catch (Exception e) {
		}
	}

	/**
	 * Sends empty message code 2 to the Platform handler.
	 */
	public void moreGames() {
		try {
			if (isPlatform()) {
				Platform.getHandler(this).sendEmptyMessage(2);
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.d("Platform e", e.getMessage());
			}
		}
	}

	/**
	 * Stored as int 1 for true; any other value, a missing key or an exception gives false.
	 */
	public boolean getAdFree() {
		try {
			SharedPreferences sp = getSharedPreferences(PACKAGE_NAME,
					Activity.MODE_PRIVATE);
			int value = sp.getInt("adFree", 0);
			if (value == 1) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * commit writes synchronously before the field changes, so if an exception occurs first,
	 * isAdFree keeps its old value.
	 */
	public void setAdFree(boolean isFree) {
		try {
			SharedPreferences sp = getSharedPreferences(PACKAGE_NAME,
					Activity.MODE_PRIVATE);
			sp.edit().putInt("adFree", isFree ? 1 : 0).commit();
			isAdFree = isFree;
		} catch (Exception e) {
		}
	}

	/**
	 * Both a missing key and a failed read give 1.
	 */
	public int GetNotifiSwitch() {
		try {
			SharedPreferences sp = getSharedPreferences(PACKAGE_NAME,
					Activity.MODE_PRIVATE);
			return sp.getInt(GameAlarmReceiver.SETTING_NOTIFICTION, 1);
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.d("Platform e", e.getMessage());
			}
		}
		return 1;
	}

	/**
	 * Same key as GetNotifiSwitch, but a missing key gives 0 here, while an exception still gives
	 * 1.
	 */
	public int notifiSwitch() {
		try {
			SharedPreferences sp = getSharedPreferences(PACKAGE_NAME,
					Activity.MODE_PRIVATE);
			return sp.getInt(GameAlarmReceiver.SETTING_NOTIFICTION, 0);
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.d("Platform e", e.getMessage());
			}
		}
		return 1;
	}

	/**
	 * Runs on the UI thread, so it can be called from any thread; a null message shows nothing.
	 */
	public void showTotast(final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (message != null)
						Toast.makeText(getApplicationContext(), message,
								Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					if (e.getMessage() != null) {
						Log.d("purchase e", e.getMessage());
					}
				}
			}
		});
	}

	/**
	 * Booleans are kept as int 1 or 0 in the same file as adFree, so keys share one namespace. For
	 * example, getPref("adFree") returns the same as getAdFree().
	 */
	public boolean getPref(String key) {
		try {
			SharedPreferences sp = getSharedPreferences(PACKAGE_NAME,
					Activity.MODE_PRIVATE);
			int value = sp.getInt(key, 0);
			if (value == 1) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
		}
		return false;
	}

	public void setPref(String key, boolean value) {
		try {
			SharedPreferences sp = getSharedPreferences(PACKAGE_NAME,
					Activity.MODE_PRIVATE);
			sp.edit().putInt(key, value ? 1 : 0).commit();
		} catch (Exception e) {
		}
	}

	/**
	 * index is a position in goodsArray; an out-of-range index throws and is only logged.
	 */
	public void purchase(int index) {
		try {
			if (isPlatform()) {
				store.buy(goodsArray[index]);
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.d("purchase e", e.getMessage());
			}
		}
	}

	/**
	 * Stores index under key "AAA" and tells Unity. For any index other than 0 and 8 it also marks
	 * the user ad-free and hides the feature view, so index 3 writes adFree 1, while index 8 is
	 * only stored and reported. Nothing happens when Platform is off.
	 */
	public void onPurchaseSuccess(int index) {
		try {
			SharedPreferences sp = getSharedPreferences(PACKAGE_NAME,
					Activity.MODE_PRIVATE);
			if (isPlatform()) {
				sp.edit().putInt("AAA", index).commit();
				UnityHandler.getInstance().onPurchaseSuccess(index);
				if (index != 8 && index != 0) {
					setAdFree(true);
					hideFeatureview();
				}
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.d("purchase e", e.getMessage());
			}
		}

	}

	/**
	 * Returns nothing; the listener set in onCreate is what forwards a server time to Unity.
	 */
	public void getServerTime() {
		if (isPlatform()) {
			Platform.getServerTime();
		}
	}

	public void getTestServerTime() {
		if (isPlatform()) {
			Platform.getTestServerTime();
		}
	}

	/**
	 * Uses the test request when isTestTime is true, otherwise the normal one; both do nothing
	 * without Platform.
	 */
	public void getTime() {

		if (isTestTime()) {
			getTestServerTime();
		} else {
			getServerTime();
		}
	}

	/**
	 * Checks only the mobile and Wi-Fi types; a null NetworkInfo for either type counts as not
	 * connected.
	 */
	public boolean isNetworkOk() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = cm
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = cm
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mobNetInfo != null
				&& mobNetInfo.getState() == NetworkInfo.State.CONNECTED) {
			return true;
		}
		if (wifiNetInfo != null
				&& wifiNetInfo.getState() == NetworkInfo.State.CONNECTED) {
			return true;
		}
		return false;
	}

	/**
	 * Uses the app's external files directory while external storage is mounted, otherwise the
	 * internal files directory.
	 */
	public String getStorageRoot() {
		String path;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			path = this.getExternalFilesDir(null).toString();
		} else {
			path = this.getFilesDir().toString();
		}
		return path;
	}

	public void clearNotification() {
		NotificationHelper.clearNotification(this);
	}

	/**
	 * Runs on a new thread and logs both outputs; the caller gets no result back.
	 */
	public void runCommand(final String cmd) {
		new Thread(new Runnable() {
			public void run() {
				// 没有Root权限
				ShellUtils.CommandResult result = ShellUtils.execCommand(cmd, false);
				Log.e("errorMsg", result.errorMsg);
				Log.e("successMsg", result.successMsg);

			}
		}).start();
	}
}
