// Stand-in for the activation-code server, which can't be reached here: it refuses every request.
package com.drateno.sdk.game.activationcode;

import android.app.Activity;
import android.util.Log;

public class Drateno4GameCommonMethod {
	public static void excuteCommonMethod(Activity activity, int type, String param,
			Drateno4GameCommonMethodListener listener) {
		Log.i("Drateno4GameCommonMethod", "excuteCommonMethod " + type);
		listener.callback("{\"state\":0,\"error\":\"activation server unavailable\"}");
	}
}
