package com.drateno.sdk.game.smspay;

import android.app.Activity;

import com.drateno.sdk.game.ConfigUtil;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;

import java.util.Properties;

public abstract class YgSmsPayAdapterBase {
	public abstract void showConfirmTip(Activity activity, String productId, YgIConfirmPayListener listener);

	public abstract void pay(Activity activity, String productId, Drateno4GameSmsPayListener listener);

	/** The confirm dialog is shown only when config "showPayConfirm" is "true". */
	public boolean canAlertConfirmDialog(Activity activity, String productId) {
		return "true".equals(getConfig("showPayConfirm"));
	}

	/** The MM pay code of a product: config "feeId_" plus the product id, or null. */
	public String getFeeIdByProductId(String productId) {
		return getConfig("feeId_" + productId);
	}

	/** A product can be paid for only when it has a pay code. */
	public boolean onPrePay(Activity activity, String productId) {
		return getFeeIdByProductId(productId) != null;
	}

	private static String getConfig(String key) {
		Properties prop = ConfigUtil.getInstance().getBasicConfigProperties();
		return prop == null ? null : prop.getProperty(key);
	}
}
