// Stand-in for China Mobile's analytics SDK: logs the sessions it would report.
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

public class MobileAgent {
	public static void onPause(Context context) {
		Log.i("MobileAgent", "onPause " + context.getClass().getName());
	}

	public static void onResume(Context context) {
		Log.i("MobileAgent", "onResume " + context.getClass().getName());
	}
}
