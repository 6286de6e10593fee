/*
 * Forwards Android-side events to a Unity scene with UnityPlayer.UnitySendMessage, always
 * targeting the GameObject named in GAMEOBJECT_NAME. Lifecycle events share one receiving method
 * and pass the enum constant's name. Purchase, server-time, quest and ad callbacks each name their
 * own receiving method and pass their value as a string.
 */
package com.bririlia.uabridge;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.UnsupportedEncodingException;

public class UnityHandler {

    private static UnityHandler sUnityHandler = null;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static UnityHandler getInstance() {
        if (sUnityHandler == null) {
            sUnityHandler = new UnityHandler();
        }
        return sUnityHandler;
    }

    /**
     * Sent as the constant's exact name; for example, onPause arrives in Unity as the string
     * "onPause".
     */
    public enum Message {
        onCreate,
        onStart,
        onResume,
        onPause,
        onStop,
        onDestroy,
        onFullScreenClosed,
    }

    /**
     * These values must match the scene's GameObject name and its method names exactly, or Unity
     * does not deliver the message.
     */
    public static String GAMEOBJECT_NAME = "_UnityHander";
    public static String HANDLE = "Handle";
    public static String PURCHASE = "PurchaseSuccess";
    public static String GET_SERVER_TIME = "GetServerTime";
    public static String CLAIM = "Claim";
    public static String NEW_QUEST = "NewQuest";

    public void sendMessage(Message message) {
        UnityPlayer.UnitySendMessage(GAMEOBJECT_NAME, HANDLE, message.toString());
    }

    public void onPurchaseSuccess(int coinPacketId) {
        // Concatenating with an empty string turns the id into decimal text, so 42 is sent as
        // "42".
        UnityPlayer.UnitySendMessage(GAMEOBJECT_NAME, PURCHASE, "" + coinPacketId);
    }

    public void onGetServerTime(long serverTime) {
        Log.e(GAMEOBJECT_NAME, "onGetServerTime:" + serverTime);
        UnityPlayer.UnitySendMessage(GAMEOBJECT_NAME, GET_SERVER_TIME, "" + serverTime);
    }

    /**
     * A null or empty array sends nothing, and non-empty data is decoded as UTF-8 text before it
     * is sent.
     */
    public void onClaimQuest(byte[] data) {
        try {
            if (data != null && data.length > 0) {
                UnityPlayer.UnitySendMessage(GAMEOBJECT_NAME, CLAIM, new String(data, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void onNewQuest(String data) {
        UnityPlayer.UnitySendMessage(GAMEOBJECT_NAME, NEW_QUEST, data);
    }
    
    /**
     * Receiving method names for the ad callbacks; each forwards its string argument unchanged.
     */
    public static String UNITYADS_READY = "UnityAdsReady";
    public static String UNITYADS_START = "UnityAdsStart";
    public static String UNITYADS_FINISH = "UnityAdsFinish";
    public static String UNITYADS_ERROR = "UnityAdsError";
    
    public void onUnityAdsReady(String placementId) {
        UnityPlayer.UnitySendMessage(GAMEOBJECT_NAME, UNITYADS_READY, placementId);
    }

    public void onUnityAdsStart(String placementId) {
        UnityPlayer.UnitySendMessage(GAMEOBJECT_NAME, UNITYADS_START, placementId);
    }

    public void onUnityAdsFinish(String placementId) {
        UnityPlayer.UnitySendMessage(GAMEOBJECT_NAME, UNITYADS_FINISH, placementId);
    }

    public void onUnityAdsError(String message) {
        UnityPlayer.UnitySendMessage(GAMEOBJECT_NAME, UNITYADS_ERROR, message);
    }
}
