// Stand-in for Umeng's online parameters: each is read from the JVM's system properties.
package com.drateno.sdk.game.umeng;

import android.app.Activity;
import android.util.Log;

public class YgOnlineConfig {
	private static YgOnlineConfig instance;

	public static synchronized YgOnlineConfig getInstance() {
		if (instance == null) {
			instance = new YgOnlineConfig();
		}
		return instance;
	}

	public String getOnlineConfigInfo(Activity activity, String key) {
		String value = System.getProperty(key);
		Log.i("YgOnlineConfig", key + "=" + value);
		return value;
	}
}
