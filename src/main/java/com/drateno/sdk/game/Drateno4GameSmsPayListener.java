/*
 * Receives how one payment ended: paid, failed, or canceled by the player.
 */
package com.drateno.sdk.game;

public interface Drateno4GameSmsPayListener {
	void onSuccess();

	void onFailed();

	void onCanceled();
}
