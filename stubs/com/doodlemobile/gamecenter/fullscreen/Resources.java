// Stand-in for the ad and game-centre service's listener types.
package com.doodlemobile.gamecenter.fullscreen;

public class Resources {
	public interface GetServerTimeListener {
		void onServerTimeRecived(long serverTime);
	}

	public interface FullScreenCloseListener {
		void onFullSCreenClosed();
	}
}
