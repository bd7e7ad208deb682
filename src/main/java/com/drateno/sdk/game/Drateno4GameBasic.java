/*
 * Routes the host activity's resume and pause to the channel's basic adapter and remembers the
 * last resumed activity. It also reads channel and main-activity names from the shared config and
 * shows a yes/no exit dialog whose answer goes to the caller's listener. getCurrentActivity
 * returns null until onResume has run once.
 */
package com.drateno.sdk.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.drateno.sdk.game.channel.YgChannelAdapterFactory;

import java.util.Properties;

/** The SDK's entry for the activity's life cycle, channel settings and the exit dialog. */
public class Drateno4GameBasic {
	public interface Drateno4GameExitListener {
		void onGameExit(boolean isExit);
	}

	private static Drateno4GameBasic instance;
	private Activity currentActivity;

	public static synchronized Drateno4GameBasic getInstance() {
		if (instance == null) {
			instance = new Drateno4GameBasic();
		}
		return instance;
	}

	public void onResume(Activity activity) {
		currentActivity = activity;
		// The first call through the factory creates the basic adapter and runs its init, so
		// config-driven setup happens on the first resume at the latest.
		YgChannelAdapterFactory.getInstance().getBasicAdapter(activity).onResume(activity);
	}

	public void onPause(Activity activity) {
		YgChannelAdapterFactory.getInstance().getBasicAdapter(activity).onPause(activity);
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public String getPublishChannelName(Context context) {
		// The name comes only from config key "channel"; null when the key or the whole file is
		// missing.
		return getConfig("channel");
	}

	public String getMainActivityName() {
		return getConfig("mainActivity");
	}

	public boolean isMusicAvailable(Activity activity) {
		return YgChannelAdapterFactory.getInstance().getBasicAdapter(activity).isMusic();
	}

	/**
	 * Each button reports its answer to the listener; the dialog itself does not finish the
	 * activity.
	 */
	public void exitGame(Activity activity, final Drateno4GameExitListener listener) {
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onGameExit(true))
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onGameExit(false))
				.show();
	}

	/**
	 * A missing config file yields null for every key instead of an exception.
	 */
	private static String getConfig(String key) {
		Properties prop = ConfigUtil.getInstance().getBasicConfigProperties();
		return prop == null ? null : prop.getProperty(key);
	}
}
