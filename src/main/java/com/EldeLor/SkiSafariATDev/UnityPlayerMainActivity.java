/*
 * Bridges a Unity game to a distribution SDK by exposing public methods that query
 * channel-dependent features, open exit, more-games, ad and activation-code screens, and start
 * purchases. Results come back asynchronously and are passed to Unity through
 * sendMessageWithString, which names a method and a string argument on the Unity object
 * "Yodo1Manager". Most decisions read the publish channel name through Yodo1SdkTool on every call
 * rather than caching it. Pause and resume are forwarded to the SDK singleton after the superclass
 * runs.
 */
package com.EldeLor.SkiSafariATDev;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;
import com.drateno.attach.utils.Drateno4AttachUtils;
import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.Drateno4GameCommunity;
import com.drateno.sdk.game.Drateno4GameSmsPay;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;
import com.drateno.sdk.game.channel.YgChannelAdapterFactory;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;
import com.drateno.sdk.game.umeng.YgAnalytics;

import java.util.HashSet;
import java.util.Set;

public class UnityPlayerMainActivity extends com.unity3d.player.UnityPlayerNativeActivity implements SDKToolResult {

	private static final String TAG = UnityPlayerMainActivity.class.getSimpleName();
	static int testBuyIndex = 0;
	/**
	 * Gates both analytics methods below; being public and static, it can be switched off for the
	 * whole process.
	 */
	public static boolean supportUmeng = true;
	public static int testGem = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display awake while this activity's window is visible.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                 WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
    public void onPause() {
        super.onPause();
        Drateno4GameBasic.getInstance().onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        
        Drateno4GameBasic.getInstance().onResume(this);
		// The comparison ignores case. Only the "qihu360" channel registers push tags and an
		// alias, and it does so again on every resume, passing the five fixed tags and the alias
		// string unchanged.
		if (Yodo1SdkTool.getChannelName().equalsIgnoreCase("qihu360"))
		{
			Set<String> set = new HashSet<String>();
			set.add("\u6d63\ufffd\ufffd\ufffd\ufffd");
			set.add("\u74ba\ufffd\ufffd\ufffd\ufffd");
			set.add("\u7ed4\ufffd\ufffd\ufffd\ufffd");
			set.add("\u6d7c\ufffd\ufffd\ufffd\ufffd");
			set.add("\ufffd\ufffd\ufffd\u7ed7\ufffd");
			Drateno4AttachUtils.setTagsAndAlias(this, set, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u5a13\u544a\ufffd\ufffd");
		}

    }
	
	public void testPrint(String test)
	{
		System.out.println("yyyyy UnityPlayerMainActivity.testPrint 1111,"+test);
	}

	public boolean isShowActiveCode() {
		return Yodo1SdkTool.isShowActiveCode();
	}

	public void showActiveCodeDialog() {
		Yodo1SdkTool.showActiveCodeDialog(this);
	}

	/**
	 * Sends to the same Unity method as activeCodeCallBack, so Unity cannot tell which of the two
	 * paths delivered the result.
	 */
	public void isActiveCodeSuccess(String success) {
		sendMessageWithString("onActiveCodeCallBack", success);
	}

	public String getSdkValueWithKey(String key) {
		return Yodo1SdkTool.getValueFromSdkWithKey(key);
	}

	public boolean isSdkSoundOn() {
		return Yodo1SdkTool.isMusicAvailable();
	}

	public boolean needSynchronizedSound(){
		Log.d(TAG,"ymx=isNeedSynchronizeMusic=====key:"+Yodo1SdkTool.getChannelName());
		// Only the "cmcc" channel (any case) synchronizes sound with the SDK.
		return Yodo1SdkTool.getChannelName().equalsIgnoreCase("cmcc");
	}

	public void doShowExitGame() {
		Log.d(TAG,"ymx=showSdkExitView=====");
		Log.d(TAG,"ymx="+this);
		Yodo1SdkTool.showSdkExitGame();
	}

	public boolean needShowExitGame(){
		// True for cmcc, telecom, telecom3 or ads4399. Because of the short-circuit &&,
		// isShowBaiDuExit, which itself calls the SDK exit routine, runs only when the config key
		// showBaiduExitGame is exactly "true".
		return(Yodo1SdkTool.getChannelName().equalsIgnoreCase("cmcc") 
				||Yodo1SdkTool.getChannelName().equalsIgnoreCase("telecom")
				||Yodo1SdkTool.getChannelName().equalsIgnoreCase("telecom3")
				||("true".equals(Yodo1SdkTool.getValueFromSdkWithKey("showBaiduExitGame")) && Yodo1SdkTool.isShowBaiDuExit())
				||Yodo1SdkTool.getChannelName().equalsIgnoreCase("ads4399"));
	}
	
	public boolean needShowAds(){
		return(Yodo1SdkTool.getChannelName().equalsIgnoreCase("ads4399"));
	}
	
	public void doShowShowAds() {
		Log.d(TAG,"ymx=doShowShowAds=====");
		// This is an exact, case-sensitive match; every other channel does nothing here.
		if(Yodo1SdkTool.getChannelName().equals("ads4399")){
			Log.d(TAG,"ymx=doShowShowAds=====ads4399");
			Drateno4AttachUtils.ads4399Interstitial(Drateno4GameBasic.getInstance().getCurrentActivity());
		}
	}

	public boolean needShowMoreGame(){
		return(Yodo1SdkTool.getChannelName().equalsIgnoreCase("telecom")
				||Yodo1SdkTool.getChannelName().equalsIgnoreCase("cmcc")
				||Yodo1SdkTool.getChannelName().equalsIgnoreCase("telecom3")
				||Yodo1SdkTool.getChannelName().equalsIgnoreCase("ads4399"));
	}
	
	public void doShowMoreGame() {
		Log.d(TAG,"ymx=doShowMoreGame=====");
		// ads4399 opens 4399's page on the SDK's current activity; every other channel opens the
		// community page on this activity.
		if(Yodo1SdkTool.getChannelName().equals("ads4399")){
			Log.d(TAG,"ymx=doShowMoreGame=====ads4399");
			Drateno4AttachUtils.showMoreGame4399(Drateno4GameBasic.getInstance().getCurrentActivity());
		} else {
			Drateno4GameCommunity.getInstance().showMoreGamesPage(this);
		}
	}

	public String getChannelName() {
		return Yodo1SdkTool.getChannelName();
	}

	/**
	 * startActivity throws ActivityNotFoundException when no installed app can view the parsed
	 * URI.
	 */
	public void openUrl(String url) {
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}

	/**
	 * Each of the three listener outcomes maps to one Unity callback that carries the same payid,
	 * so Unity can match the result to its request.
	 */
	public void purchase(String payid){
		Drateno4GameSmsPay.getInstance().startPay(this, payid, new Drateno4GameSmsPayListener() {

			@Override
			public void onSuccess() {
				purchaseSuccess(payid);
			}

			@Override
			public void onFailed() {
				purchaseFail(payid);
			}

			@Override
			public void onCanceled() {
				purchaseCanceled(payid);
			}
		});
	}

	public void purchaseSuccess(String item)
	{
		// Logs an analytics event named after the item before Unity is told of the success.
		sendUmengEvent(item);
		sendMessageWithString("onSuccess", item);
	}

	public void purchaseFail(String item)
	{
		sendMessageWithString("onFailed", item);
	}

	public void purchaseCanceled(String item)
	{
		sendMessageWithString("onCanceled", item);
	}

	public void sendMessageWithString(String method, String message)
	{
		// The message reaches Unity only if a GameObject named exactly "Yodo1Manager" exists and
		// has a method with the given name.
		UnityPlayer.UnitySendMessage("Yodo1Manager", method, message);
	}
	
	public void sendUmengEvent(String eventid)
	{
		if (supportUmeng)
			YgAnalytics.onEvent(this, eventid);
	}

	public void sendUmengEventGem(int number)
	{
		// Records event "use_gem" with the count as text; for example, 5 is sent as "5".
		if (supportUmeng)
			YgAnalytics.onEvent(this, "use_gem", String.valueOf(number));
	}

	public boolean getProductActive(String product)
	{
		// Asks the channel's SMS pay adapter through onPrePay whether the product can be bought,
		// and returns its answer directly.
		YgSmsPayAdapterBase smsPayAdapter = YgChannelAdapterFactory.getInstance()
				.getSmsPayAdapter(this);
		return smsPayAdapter.onPrePay(this, product);
	}
	/**
	 * Called by Yodo1SdkTool.onActiveCodeCallBack after the activation dialog is confirmed, with
	 * "true" or "false".
	 */
	@Override
	public void activeCodeCallBack(String result) {
		sendMessageWithString("onActiveCodeCallBack", result);
	}
}
