/*
 * Base of a channel's basic adapter: init passes the shared config to the subclass, skipping that
 * step when no config file exists, and the life-cycle hooks do nothing unless a subclass overrides
 * them.
 */
package com.drateno.sdk.game.basic;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.drateno.sdk.game.ConfigUtil;

import java.util.Properties;

public abstract class YgBasicAdapterBase {
	protected boolean isIniting;

	public void init(Context context) {
		Properties prop = ConfigUtil.getInstance().getBasicConfigProperties();
		if (prop != null) {
			initOtherConfigInfo(prop);
		}
	}

	protected abstract void initOtherConfigInfo(Properties prop);

	public abstract boolean isMusic();

	public abstract void share(Context context, Uri uri);

	public void onPause(Activity activity) {
	}

	public void onResume(Activity activity) {
	}
}
