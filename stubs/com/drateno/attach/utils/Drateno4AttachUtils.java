// Stand-in for the channel SDKs (4399 ads, pages and exit, Baidu exit, push): logs each call.
package com.drateno.attach.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Set;

public class Drateno4AttachUtils {
	private static final String TAG = "Drateno4AttachUtils";

	public static void setTagsAndAlias(Context context, Set<String> tags, String alias) {
		Log.i(TAG, "setTagsAndAlias " + tags.size() + " tags");
	}

	public static void ads4399Interstitial(Activity activity) {
		Log.i(TAG, "ads4399Interstitial");
	}

	public static void showMoreGame4399(Activity activity) {
		Log.i(TAG, "showMoreGame4399");
	}

	/** True when the channel's exit page is shown; no channel SDK is here to show one. */
	public static boolean exitGame(Activity activity) {
		Log.i(TAG, "exitGame");
		return false;
	}

	public static void exitGame4399(Activity activity) {
		Log.i(TAG, "exitGame4399");
	}
}
