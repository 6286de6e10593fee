// Stand-in for the Unity engine's player: a plain view, and UnitySendMessage
// writes to the log (tag "Unity") what the game would receive.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

	public UnityPlayer(Activity activity) {
		super(activity);
	}

	public static void UnitySendMessage(String gameObject, String method,
			String message) {
		// Only logs; Unity calls that method.
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}

	public void pause() {
		Log.i("Unity", "pause");
	}

	public void resume() {
		Log.i("Unity", "resume");
	}

	public void quit() {
		Log.i("Unity", "quit");
	}
}
