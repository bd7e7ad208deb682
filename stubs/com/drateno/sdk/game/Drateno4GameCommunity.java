// Stand-in for the SDK's community page: logs the request to show more games.
package com.drateno.sdk.game;

import android.app.Activity;
import android.util.Log;

public class Drateno4GameCommunity {
	private static Drateno4GameCommunity instance;

	public static synchronized Drateno4GameCommunity getInstance() {
		if (instance == null) {
			instance = new Drateno4GameCommunity();
		}
		return instance;
	}

	public void showMoreGamesPage(Activity activity) {
		Log.i("Drateno4GameCommunity", "showMoreGamesPage");
	}
}
