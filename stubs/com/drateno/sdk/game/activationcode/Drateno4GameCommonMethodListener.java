// Stand-in for the activation-code server's listener: receives its JSON answer.
package com.drateno.sdk.game.activationcode;

public interface Drateno4GameCommonMethodListener {
	void callback(String response);
}
