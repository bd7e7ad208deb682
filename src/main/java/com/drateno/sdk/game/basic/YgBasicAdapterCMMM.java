/*
 * Connects the game's basic SDK hooks to the mm.purchasesdk billing library and to MobileAgent
 * statistics. initOtherConfigInfo stores the app id and key from the properties. onResume later
 * uses them for a one-time Purchase setup on the main activity. onPause and onResume also forward
 * to MobileAgent.
 */
package com.drateno.sdk.game.basic;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.chinaMobile.MobileAgent;
import com.talaya.share.utils.OperatorUtils;
import com.drateno.sdk.game.Drateno4GameBasic;

import java.util.HashMap;
import java.util.Properties;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class YgBasicAdapterCMMM extends YgBasicAdapterBase{
	/**
	 * Set as soon as singleInit starts, so Purchase setup runs at most once per adapter instance,
	 * even when the operator check that follows fails.
	 */
	private boolean isInited=false;
	private String appId ;
	private String appKey;
	@Override
	public void init(Context context) {
		super.init(context);
	}
	
	
	@Override
	protected void initOtherConfigInfo(Properties prop) {
		// Null when a key is absent; singleInit passes these values unchanged to setAppInfo.
		appId = prop.getProperty("cmmm_appId");
		appKey = prop.getProperty("cmmm_appKey");
	}


	@Override
	public boolean isMusic() {
		return false;
	}


	@Override
	public void share(Context context, Uri bitmapPath) {
		
	}

	@Override
	public void onPause(Activity mainActivity) {
		MobileAgent.onPause(mainActivity);
		Log.i("TRACE",mainActivity+"--------------MobileAgent.onPause--------------");
	}


	@Override
	public void onResume(Activity activity) {
		String mainActivityName = Drateno4GameBasic.getInstance().getMainActivityName();
		// With no main activity name configured, the first resumed activity of any class triggers
		// setup; otherwise only an activity whose class name matches exactly does.
		if (mainActivityName == null || mainActivityName.length() == 0) {
			singleInit(activity);
		}else {
			if (activity != null && activity.getClass().getName().equals(mainActivityName)) {
				singleInit(activity);
			}
		}
		super.onResume(activity);
		MobileAgent.onResume(activity);
		Log.i("TRACE",activity+"--------------MobileAgent.onResume--------------");
	}

	private  void singleInit(final Activity activity){
		if (!isInited) {
			isInited = true;
			Purchase purchase = Purchase.getInstance();
			// A failure in setAppInfo is only logged, and setup still goes on with the same
			// values.
			try {
				purchase.setAppInfo(appId, appKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
			boolean isOperatorAvailable = OperatorUtils.checkOperatorAvailability(activity);
			if(isOperatorAvailable){
				// Stays true until onInitFinish reports back or init throws.
				isIniting = true;
				try {
					System.out.println("cmmm---------init-----------appId：" + appId);
					purchase.init(activity, new OnPurchaseListener() {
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
						}
						@Override
						public void onInitFinish(int code) {
							isIniting=false;
							System.out.println("---------------cmmm" + Purchase.getReason(code)+"--------------");
						}
						@Override
						public void onQueryFinish(int code, HashMap arg1) {
						}
						@Override
						public void onUnsubscribeFinish(int code) {
						}
					});
				} catch (Exception e) {
					isIniting=false;
				}
			}	
		} 
	}
	
	
}
