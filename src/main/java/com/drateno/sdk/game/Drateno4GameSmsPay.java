/*
 * Runs one payment through the channel's SMS pay adapter. The adapter first checks the product,
 * then says whether a confirm dialog is wanted. The order is then placed either directly or after
 * the player presses OK. The listener hears of a failed check, a canceled dialog, or whatever the
 * adapter's pay reports.
 */
package com.drateno.sdk.game;

import android.app.Activity;
import android.app.AlertDialog;

import com.drateno.sdk.game.channel.YgChannelAdapterFactory;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;

/** Pays for a product through the channel's SMS pay adapter, after a confirm dialog where asked. */
public class Drateno4GameSmsPay {
	private static Drateno4GameSmsPay instance;

	public static synchronized Drateno4GameSmsPay getInstance() {
		if (instance == null) {
			instance = new Drateno4GameSmsPay();
		}
		return instance;
	}

	public void startPay(final Activity activity, final String productId, final Drateno4GameSmsPayListener listener) {
		final YgSmsPayAdapterBase adapter = YgChannelAdapterFactory.getInstance().getSmsPayAdapter(activity);
		// A failed check ends here, so no dialog is shown and no order is placed.
		if (!adapter.onPrePay(activity, productId)) {
			listener.onFailed();
			return;
		}
		// confirm false means no dialog is wanted, so pay runs at once.
		adapter.showConfirmTip(activity, productId, confirm -> {
			if (!confirm) {
				adapter.pay(activity, productId, listener);
				return;
			}
			new AlertDialog.Builder(activity)
					.setMessage("Buy " + productId + "?")
					.setPositiveButton(android.R.string.ok, (dialog, which) -> adapter.pay(activity, productId, listener))
					.setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onCanceled())
					.show();
		});
	}
}
