// Stand-in for the Umeng analytics SDK: logs each event it would send.
package com.drateno.sdk.game.umeng;

import android.content.Context;
import android.util.Log;

public class YgAnalytics {
	public static void onEvent(Context context, String eventId) {
		Log.i("YgAnalytics", "onEvent " + eventId);
	}

	public static void onEvent(Context context, String eventId, String value) {
		Log.i("YgAnalytics", "onEvent " + eventId + "=" + value);
	}
}
