/*
 * Answers whether a confirm dialog comes before paying: true shows it, false pays at once.
 */
package com.drateno.sdk.game.smspay;

public interface YgIConfirmPayListener {
	void onResult(boolean confirm);
}
