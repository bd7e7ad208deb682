package com.EldeLor.SkiSafariATDev;

/** Receives the result of an activation-code request: "true" or "false". */
public interface SDKToolResult {
	void activeCodeCallBack(String result);
}
