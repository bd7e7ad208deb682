// Stand-in for China Mobile MM billing: no billing service here, so every order answers unpaid.
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class Purchase {
	private static final String TAG = "Purchase";
	/** The code every order answers with: unpaid, outside MM's paid codes 102, 104 and 1001. */
	public static int orderCode = 401;
	private static Purchase instance;
	private String appId;
	private String appKey;

	public static synchronized Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		Log.i(TAG, "setAppInfo " + appId);
		this.appId = appId;
		this.appKey = appKey;
	}

	/** Reports 0 when app id and key are set, 1 when either is missing. */
	public void init(Context context, OnPurchaseListener listener) {
		Log.i(TAG, "init " + appId);
		listener.onInitFinish(appId != null && appKey != null ? 0 : 1);
	}

	public void order(Context context, String payCode, int count, String userData, boolean nextPage,
			OnPurchaseListener listener) {
		Log.i(TAG, "order " + payCode + " x" + count + " -> " + orderCode);
		listener.onBillingFinish(orderCode, new HashMap<String, String>());
	}

	public static String getReason(int code) {
		return "billing code " + code;
	}
}
