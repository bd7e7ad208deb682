// Stand-in for the share SDK's operator helper: a real check that the SIM card is ready.
package com.talaya.share.utils;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class OperatorUtils {
	public static boolean checkOperatorAvailability(Activity activity) {
		TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		boolean ready = manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
		Log.i("OperatorUtils", "SIM ready: " + ready);
		return ready;
	}
}
