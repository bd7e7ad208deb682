/*
 * Keeps one lazily built adapter of each kind for the whole process and always builds the CMMM
 * variants, whatever Context is passed. Creation is synchronized, so two threads can't build two
 * adapters.
 */
package com.drateno.sdk.game.channel;

import android.content.Context;

import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.drateno.sdk.game.basic.YgBasicAdapterCMMM;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterCMMM;

/** Hands out the one basic adapter and the one SMS pay adapter of this build's channel, CMMM. */
public class YgChannelAdapterFactory {
	private static YgChannelAdapterFactory instance;
	private YgSmsPayAdapterBase smsPayAdapter;
	private YgBasicAdapterBase basicAdapter;

	public static synchronized YgChannelAdapterFactory getInstance() {
		if (instance == null) {
			instance = new YgChannelAdapterFactory();
		}
		return instance;
	}

	public synchronized YgSmsPayAdapterBase getSmsPayAdapter(Context context) {
		if (smsPayAdapter == null) {
			smsPayAdapter = new YgSmsPayAdapterCMMM();
		}
		return smsPayAdapter;
	}

	public synchronized YgBasicAdapterBase getBasicAdapter(Context context) {
		if (basicAdapter == null) {
			basicAdapter = new YgBasicAdapterCMMM();
			// init runs only on first creation, with the first caller's context; later contexts
			// are ignored.
			basicAdapter.init(context);
		}
		return basicAdapter;
	}
}
