/*
 * Static helpers over the SDK that read basic config properties, decide whether the
 * activation-code flow is enabled, run that flow, read the channel name and music state, and
 * dispatch the channel-specific exit flow. The activation path runs in order:
 * showActiveCodeDialog, the SDK callback carrying a JSON state, showActiveCodeResult showing a
 * dialog on the UI thread, and finally onActiveCodeCallBack. That last step hands "true" or
 * "false" to the receiver stored in resultInterface and then clears it. Two of the exit variants
 * run on one lazily created background thread.
 */
package com.EldeLor.SkiSafariATDev;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.HandlerThread;

import com.drateno.attach.utils.Drateno4AttachUtils;
import com.drateno.sdk.game.ConfigUtil;
import com.drateno.sdk.game.Drateno4GameApplication;
import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.activationcode.Drateno4GameCommonMethod;
import com.drateno.sdk.game.activationcode.Drateno4GameCommonMethodListener;
import com.drateno.sdk.game.umeng.YgOnlineConfig;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class Yodo1SdkTool
	{
		/**
		 * Holds the receiver for a single activation flow; a second showActiveCodeDialog call made
		 * before the first completes replaces it.
		 */
		public static SDKToolResult resultInterface = null; 
		private static Handler exitHandler = null;
		public static String getValueFromSdkWithKey(String key){
			// Returns "" when the config is unavailable and null when the key is absent, so
			// callers null-check or use "true".equals.
			String value = "";
			Properties properties = ConfigUtil.getInstance().getBasicConfigProperties();
			if (properties != null) {
				value = properties.getProperty(key);
			}
			
			return value;
		}

		public static boolean isShowActiveCode() {
			boolean result = false;
			String value = getValueFromSdkWithKey("hasActivationCode");
			// Returns true only when hasActivationCode parses as true (case-insensitively, so
			// "TRUE" counts) and the online value "ActivateCode_<channel>" is exactly "on". A
			// value of "off", any other value or null gives false.
			if(value!=null){
				Context context = Drateno4GameApplication.getContext();
				String channelName = Drateno4GameBasic.getInstance().getPublishChannelName(context);
				String on_off = YgOnlineConfig.getInstance().getOnlineConfigInfo(Drateno4GameBasic.getInstance().getCurrentActivity(),"ActivateCode_"+channelName);
				boolean isOpen = false;
				if (on_off != null) {
					if (on_off.equals("on")) {
						isOpen = true;
					} else if (on_off.equals("off")) {
						isOpen = false;
					}
				}else{
					isOpen = false;
				}
				System.out.println("whj---"+Boolean.parseBoolean(value)+"isOpen"+isOpen);
				if(Boolean.parseBoolean(value) && isOpen){
					result = true;
				}
			}
			return result;
		}

		public static void showActiveCodeDialog(SDKToolResult inter) {
			resultInterface = inter;
			// Uses method id 1 with a null argument. A state of 0 or 1 shows a result dialog,
			// while any other state, a JSON parse error or a missing "state" only logs, delivers
			// nothing and leaves resultInterface set.
			Drateno4GameCommonMethod.excuteCommonMethod(Drateno4GameBasic.getInstance().getCurrentActivity(), 1, null, new Drateno4GameCommonMethodListener() {
				
				@Override
				public void callback(String response) {
					try {
						JSONObject data = new JSONObject(response);
						final int state = data.getInt("state");
						switch (state) {
						case 0:
							showActiveCodeResult(state, "\u5a75\ufffd\u5a32\u8364\ufffd\ufffd\u6960\ufffd\u7487\ufffd\u6fb6\u8fab\u89e6");
							break;
						case 1:
							showActiveCodeResult(state, "\u5a75\ufffd\u5a32\u8364\ufffd\ufffd\u6960\ufffd\u7487\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
							break;

						default:
							break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
		
		public static void onActiveCodeCallBack(String success){
			if(resultInterface!=null){
				resultInterface.activeCodeCallBack(success);
			}
			// Cleared even when it was already null, so each stored receiver gets at most one
			// result.
			resultInterface = null ;
		}
		
		public static void showActiveCodeResult(final int state ,final String msg) {
			final Activity activity = Drateno4GameBasic.getInstance().getCurrentActivity();
			// An AlertDialog must be built and shown on the UI thread, whatever thread the SDK
			// callback arrived on.
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
					dialog.setTitle("\ufffd\ufffd\ufffd\u7ec0\ufffd");
					dialog.setMessage(msg);
					dialog.setPositiveButton("\u7ead\ufffd\u7039\ufffd", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							dialogInterface.dismiss();
							// The result is sent only from the positive button: 0 gives "false"
							// and 1 gives "true". Dismissing the dialog another way, such as the
							// back key, sends nothing.
							switch (state) {
							case 0:
								System.out.println("---------\u5a75\ufffd\u5a32\u8364\ufffd\ufffd\u6960\ufffd\u7487\ufffd\u6fb6\u8fab\u89e6------------------");
								onActiveCodeCallBack("false");
								break;
							case 1:
								System.out.println("---------\u5a75\ufffd\u5a32\u8364\ufffd\ufffd\u6960\ufffd\u7487\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd------------------");
								onActiveCodeCallBack("true");
								break;
							default:
								break;
							}
						}
					});
					dialog.show();
				}
			});
		}
		
		
		public static boolean isMusicAvailable() {
			return Drateno4GameBasic.getInstance().isMusicAvailable(Drateno4GameBasic.getInstance().getCurrentActivity());
		}
		
		public static String getChannelName() {
			return Drateno4GameBasic.getInstance().getPublishChannelName(Drateno4GameBasic.getInstance().getCurrentActivity());
		}
		
		public static boolean isShowBaiDuExit(){
			return Drateno4AttachUtils.exitGame(Drateno4GameBasic.getInstance().getCurrentActivity());
		}
		/**
		 * Synchronized so that simultaneous first calls start only one thread. The thread is never
		 * quit and is reused for later requests.
		 */
		private static synchronized Handler getExitHandler() {
			if (exitHandler == null) {
				HandlerThread thread = new HandlerThread("exitGame");
				thread.start();
				exitHandler = new Handler(thread.getLooper());
			}
			return exitHandler;
		}

		public static void showSdkExitGame() {
			// Case-sensitive match. ads4399 uses the 4399 exit on the worker thread; failing that,
			// a config value of "true" uses the attach exit on the worker thread; otherwise the
			// SDK's own exit dialog runs.
			if(getChannelName().equals("ads4399")){
				getExitHandler().post(new Runnable() {
					
					@Override
					public void run() {
						// The worker thread has its own Looper so handlers created inside the
						// exit call can run; it stays alive to dispatch them and serves every
						// exit request.
						//使用4399退出接口
						Drateno4AttachUtils.exitGame4399(Drateno4GameBasic.getInstance().getCurrentActivity());
					}
				});
			}else if ("true".equals(getValueFromSdkWithKey("showBaiduExitGame"))) {
				getExitHandler().post(new Runnable() {
					
					@Override
					public void run() {
						Drateno4AttachUtils.exitGame(Drateno4GameBasic.getInstance().getCurrentActivity());
					}
				});
			} else {
				// Captured before the call so that finish() closes the activity that was current
				// when exit was requested, and only when the listener reports isExit as true.
				final Activity activity = Drateno4GameBasic.getInstance().getCurrentActivity();
				Drateno4GameBasic.getInstance().exitGame(activity, new Drateno4GameBasic.Drateno4GameExitListener() {

					@Override
					public void onGameExit(boolean isExit) {
						if (isExit) {
								activity.finish();
						}
					}
				});
			}
		}
	}
