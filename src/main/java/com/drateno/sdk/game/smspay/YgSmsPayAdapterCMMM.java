/*
 * Carries out SMS payments through the mm.purchasesdk Purchase singleton and reports each outcome
 * to the game's listener. pay maps the product id to a fee id, places the order, and turns the
 * asynchronous billing code into onSuccess or onFailed. showConfirmTip only passes on whether a
 * confirmation dialog may be shown.
 */
package com.drateno.sdk.game.smspay;

import android.app.Activity;

import com.drateno.sdk.game.Drateno4GameSmsPayListener;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class YgSmsPayAdapterCMMM extends YgSmsPayAdapterBase {
	private static final String TAG = "YgSmsPayAdapterCMMM";

	public YgSmsPayAdapterCMMM() {
		myInit();
	}

	private void myInit() {

	}

	@Override
	public void showConfirmTip(Activity activity, String productId,
			YgIConfirmPayListener listener) {
		// The listener gets the canAlertConfirmDialog result directly; with a null listener the
		// call has no effect.
		if (canAlertConfirmDialog(activity, productId)) {
			// 显示合理消费的提示框
			if (listener != null) {
				listener.onResult(true);
			}
		} else {
			if (listener != null) {
				listener.onResult(false);
			}
		}
	}

	@Override
	public void pay(Activity activity, String productId,
			final Drateno4GameSmsPayListener listener) {
		Purchase purchase = Purchase.getInstance();
		try {
			// Orders one unit of the mapped fee id; the result arrives later in onBillingFinish.
			purchase.order(activity, getFeeIdByProductId(productId), 1, "0",
					false, new OnPurchaseListener() {

						@Override
						public void onAfterApply() {
						}

						@Override
						public void onAfterDownload() {
						}

						@Override
						public void onBeforeApply() {
						}

						@Override
						public void onBeforeDownload() {
						}

						@Override
						public void onBillingFinish(int code, HashMap arg1) {
							// 支付结果: 102, 104 and 1001 count as success
							if (code == 102
									|| code == 104
									|| code == 1001) {
								if (listener != null) {
									listener.onSuccess();
								}
							} else {
								// Any other code, such as 401, is logged with its reason text and
								// reported as a failure.
								System.out.println("订购结果："
										+ Purchase.getReason(code));
								if (listener != null) {
									listener.onFailed();
								}
							}
						}

						@Override
						public void onInitFinish(int code) {
						}

						@Override
						public void onQueryFinish(int code, HashMap arg1) {
						}

						@Override
						public void onUnsubscribeFinish(int code) {
						}
					});
		} catch (Exception e) {
			// An exception thrown by order also reaches the listener as a failure.
			if (listener != null) {
				listener.onFailed();
			}
		}
	}
}
