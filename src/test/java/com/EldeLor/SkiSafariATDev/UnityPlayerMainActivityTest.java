/*
 * Drives UnityPlayerMainActivity under Robolectric the way Android launches it. It checks each
 * call Unity can make by reading the log lines the SDK classes write under their own tags.
 * ConfigUtil's properties, Purchase.orderCode, supportUmeng and the ActivateCode_cmmm system
 * property are process-wide. Tests change config only through setConfig and rely on restore to
 * undo all four, or the changes would leak into later tests. The first group covers each job; the
 * second covers the SDK branches those jobs depend on.
 */
package com.EldeLor.SkiSafariATDev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.drateno.sdk.game.ConfigUtil;
import com.drateno.sdk.game.Drateno4GameApplication;
import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.basic.YgBasicAdapterCMMM;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Each job through the activity as Android starts it, then the SDK branches the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerMainActivityTest {
	/**
	 * Purchase.orderCode as it starts, before any test changes it; restore puts it back and tests
	 * use it to name the unpaid answer.
	 */
	private static final int UNPAID = Purchase.orderCode;
	/**
	 * Original value of each key setConfig touched, null for keys that were absent; only the first
	 * change per key is recorded so the true original survives repeated sets.
	 */
	private final Map<String, String> changedConfig = new HashMap<>();

	@After
	public void restore() {
		// This is the same Properties object the SDK reads, so writing here undoes setConfig in
		// place.
		Properties config = ConfigUtil.getInstance().getBasicConfigProperties();
		changedConfig.forEach((key, value) -> {
			// Properties can't hold a null value, so a key that was absent before the test is
			// removed instead.
			if (value == null) {
				config.remove(key);
			} else {
				config.setProperty(key, value);
			}
		});
		Purchase.orderCode = UNPAID;
		UnityPlayerMainActivity.supportUmeng = true;
		System.clearProperty("ActivateCode_cmmm");
	}

	/**
	 * Needs basic_config.properties on the test class path; without it the loaded config is null
	 * and this throws NullPointerException.
	 */
	private void setConfig(String key, String value) {
		Properties config = ConfigUtil.getInstance().getBasicConfigProperties();
		if (!changedConfig.containsKey(key)) {
			changedConfig.put(key, config.getProperty(key));
		}
		config.setProperty(key, value);
	}

	/**
	 * setup() takes the activity through create, start and resume, so every resume-time SDK step
	 * has already run when the test gets it.
	 */
	private static UnityPlayerMainActivity launch() {
		return Robolectric.buildActivity(UnityPlayerMainActivity.class).setup().get();
	}

	private static List<String> logs(String tag) {
		// Only the messages are kept, in logging order, so they compare directly against List.of.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/**
	 * The main looper is idled after the click so work posted by the button's listener finishes
	 * before the next assertion.
	 */
	private static void press(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The jobs

	@Test
	public void launchKeepsScreenOnAndReportsResumeAndPause() {
		// Drateno4GameApplication.getContext is only non-null when this Application class is the
		// one Robolectric builds.
		assertTrue(RuntimeEnvironment.getApplication() instanceof Drateno4GameApplication);

		ActivityController<UnityPlayerMainActivity> controller = Robolectric.buildActivity(UnityPlayerMainActivity.class).setup();
		UnityPlayerMainActivity activity = controller.get();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// Only Drateno4GameBasic.onResume sets the current activity, so this proves resume reached
		// it.
		assertSame(activity, Drateno4GameBasic.getInstance().getCurrentActivity());
		controller.pause();
		String name = UnityPlayerMainActivity.class.getName();
		assertEquals(List.of("onResume " + name, "onPause " + name), logs("MobileAgent"));
		// On the default channel nothing goes to the channel helpers at launch; the qihu360 test
		// shows the contrast.
		assertTrue(logs("Drateno4AttachUtils").isEmpty());
	}

	@Test
	public void launchOnQihu360RegistersPushTagsAndAlias() {
		// Set before launch, because the push registration is expected during start-up.
		setConfig("channel", "qihu360");
		launch();
		assertEquals(List.of("setTagsAndAlias 5 tags"), logs("Drateno4AttachUtils"));
	}

	@Test
	public void purchaseReportsFailedCanceledAndSuccessToUnity() {
		UnityPlayerMainActivity activity = launch();
		// The first order runs with the unpaid default and fails. The second purchase is canceled
		// at the confirm dialog, so no order is placed. The third order returns 102, a paid code.
		activity.purchase("coin_pack");
		press(DialogInterface.BUTTON_POSITIVE);
		activity.purchase("coin_pack");
		press(DialogInterface.BUTTON_NEGATIVE);
		Purchase.orderCode = 102;
		activity.purchase("coin_pack");
		press(DialogInterface.BUTTON_POSITIVE);

		assertEquals(List.of("Yodo1Manager.onFailed(coin_pack)", "Yodo1Manager.onCanceled(coin_pack)",
				"Yodo1Manager.onSuccess(coin_pack)"), logs("UnityPlayer"));
		// Only the paid purchase sends an analytics event, named after the product.
		assertEquals(List.of("onEvent coin_pack"), logs("YgAnalytics"));
		// The pay code is read through the activity from config key feeId_coin_pack rather than
		// written into the test.
		String order = "order " + activity.getSdkValueWithKey("feeId_coin_pack") + " x1";
		// Only order lines are compared, since Purchase also logs setAppInfo and init; two orders
		// confirm the canceled purchase never reached it.
		assertEquals(List.of(order + " -> " + UNPAID, order + " -> 102"),
				logs("Purchase").stream().filter(log -> log.startsWith("order")).collect(Collectors.toList()));
	}

	@Test
	public void productWithoutPayCodeIsNotPayable() {
		UnityPlayerMainActivity activity = launch();
		// The test expects a product to be active exactly when a feeId_ key exists for it in
		// config.
		assertTrue(activity.getProductActive("gem_pack"));
		assertFalse(activity.getProductActive("no_such_product"));
		// onPrePay fails first, so no confirm dialog is ever built and onFailed goes straight to
		// Unity.
		activity.purchase("no_such_product");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(List.of("Yodo1Manager.onFailed(no_such_product)"), logs("UnityPlayer"));
	}

	@Test
	public void activationCodeResultReachesUnity() {
		UnityPlayerMainActivity activity = launch();
		// The switch is an online parameter read from the JVM system property ActivateCode_cmmm;
		// unset means false, and restore clears it.
		assertFalse(activity.isShowActiveCode());
		System.setProperty("ActivateCode_cmmm", "on");
		assertTrue(activity.isShowActiveCode());

		// The code dialog waits for input, so nothing reaches Unity until OK. After OK the
		// activation request is refused and false is reported.
		activity.showActiveCodeDialog();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logs("UnityPlayer").isEmpty());
		press(DialogInterface.BUTTON_POSITIVE);
		// The string given here is expected to reach Unity unchanged, as the second log line
		// shows.
		activity.isActiveCodeSuccess("true");
		assertEquals(List.of("Yodo1Manager.onActiveCodeCallBack(false)", "Yodo1Manager.onActiveCodeCallBack(true)"),
				logs("UnityPlayer"));
	}

	@Test
	public void sdkValueComesFromConfigAndMissingKeyIsNull() {
		UnityPlayerMainActivity activity = launch();
		// The shipped config has showPayConfirm=true; the purchase test's dialog presses depend on
		// it.
		assertEquals("true", activity.getSdkValueWithKey("showPayConfirm"));
		assertNull(activity.getSdkValueWithKey("no_such_key"));
	}

	@Test
	public void channelAndSound() {
		UnityPlayerMainActivity activity = launch();
		assertEquals("cmmm", activity.getChannelName());
		assertFalse(activity.isSdkSoundOn());
		assertFalse(activity.needSynchronizedSound());
		// The channel is expected to be read on each call, so changing config after launch flips
		// needSynchronizedSound without relaunching.
		setConfig("channel", "CMCC");
		assertTrue(activity.needSynchronizedSound());
	}

	@Test
	public void exitDialogFinishesOnlyOnOkAnd4399ExitsOnAWorkerThread() throws InterruptedException {
		UnityPlayerMainActivity activity = launch();
		// On the default channel the game's own dialog is used: cancel leaves the activity
		// running, OK finishes it.
		assertFalse(activity.needShowExitGame());
		activity.doShowExitGame();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.doShowExitGame();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());

		// On ads4399 the exit is expected on a worker thread, so the test polls the log for up to
		// 100 × 50 ms = 5 s instead of asserting at once.
		setConfig("channel", "ads4399");
		assertTrue(activity.needShowExitGame());
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		activity.doShowExitGame();
		activity.doShowExitGame();
		for (int i = 0; i < 100 && logs("Drateno4AttachUtils").size() < 2; i++) {
			Thread.sleep(50);
		}
		assertEquals(List.of("exitGame4399", "exitGame4399"), logs("Drateno4AttachUtils"));
		// At most one thread started during the two exits may still be alive; one thread per call
		// left running fails the test.
		Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
		started.removeAll(before);
		assertTrue("threads left running: " + started, started.size() <= 1);
	}

	@Test
	public void adsShowOnlyOnAds4399() {
		UnityPlayerMainActivity activity = launch();
		// Interstitials are expected only on ads4399; on other channels the call leaves no log
		// line.
		assertFalse(activity.needShowAds());
		activity.doShowShowAds();
		assertTrue(logs("Drateno4AttachUtils").isEmpty());
		setConfig("channel", "ads4399");
		assertTrue(activity.needShowAds());
		activity.doShowShowAds();
		assertEquals(List.of("ads4399Interstitial"), logs("Drateno4AttachUtils"));
	}

	@Test
	public void moreGamesShowTheCommunityPageOrThe4399Page() {
		UnityPlayerMainActivity activity = launch();
		// Outside ads4399, more games go to the community page; on ads4399 they go to the 4399
		// page.
		assertFalse(activity.needShowMoreGame());
		activity.doShowMoreGame();
		assertEquals(List.of("showMoreGamesPage"), logs("Drateno4GameCommunity"));
		setConfig("channel", "ads4399");
		assertTrue(activity.needShowMoreGame());
		activity.doShowMoreGame();
		assertEquals(List.of("showMoreGame4399"), logs("Drateno4AttachUtils"));
	}

	@Test
	public void openUrlStartsAViewIntent() {
		UnityPlayerMainActivity activity = launch();
		activity.openUrl("https://example.com/game");
		// Robolectric records started intents instead of launching them, so the VIEW intent and
		// its URL can be read back.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/game", intent.getDataString());
	}

	@Test
	public void analyticsEventsAreSentUnlessSwitchedOff() {
		UnityPlayerMainActivity activity = launch();
		activity.sendUmengEvent("level_up");
		// The gem count is expected as the event value: 5 gives use_gem=5.
		activity.sendUmengEventGem(5);
		// supportUmeng is static; restore sets it back to true for later tests.
		UnityPlayerMainActivity.supportUmeng = false;
		activity.sendUmengEvent("hidden");
		assertEquals(List.of("onEvent level_up", "onEvent use_gem=5"), logs("YgAnalytics"));
	}

	@Test
	public void testPrintWritesToStandardOut() {
		UnityPlayerMainActivity activity = launch();
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Standard out is swapped to capture the print, and finally restores it even if testPrint
		// throws.
		System.setOut(new PrintStream(buffer, true));
		try {
			activity.testPrint("hello");
		} finally {
			System.setOut(out);
		}
		assertTrue(buffer.toString().contains("hello"));
	}

	// The branches the jobs rest on

	@Test
	public void withoutConfirmMmCodes102And104And1001SucceedAndOthersFail() {
		// With no confirm dialog, each purchase goes straight to Purchase.order, so each code
		// gives one result: 102, 104 and 1001 succeed and 103 fails.
		setConfig("showPayConfirm", "false");
		UnityPlayerMainActivity activity = launch();
		for (int code : new int[] {102, 104, 1001, 103}) {
			Purchase.orderCode = code;
			activity.purchase("coin_pack");
		}
		// No confirm dialog was built at any point in this test.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(List.of("Yodo1Manager.onSuccess(coin_pack)", "Yodo1Manager.onSuccess(coin_pack)",
				"Yodo1Manager.onSuccess(coin_pack)", "Yodo1Manager.onFailed(coin_pack)"), logs("UnityPlayer"));
	}

	@Test
	public void billingIsSetUpOnceOnlyForTheMainActivityAndInitNeedsAReadySim() {
		UnityPlayerMainActivity activity = launch();
		// Drops the launch's own billing logs so only this adapter's calls are counted.
		ShadowLog.clear();
		YgBasicAdapterCMMM adapter = new YgBasicAdapterCMMM();
		adapter.init(activity);
		// After init and two resumes, exactly one setAppInfo and one Purchase init are expected,
		// both with the configured cmmm_appId.
		adapter.onResume(activity);
		adapter.onResume(activity);
		String appId = activity.getSdkValueWithKey("cmmm_appId");
		assertEquals(List.of("setAppInfo " + appId, "init " + appId), logs("Purchase"));

		ShadowLog.clear();
		// With another activity named as main, resuming this one is expected to set up no billing
		// at all.
		setConfig("mainActivity", "com.example.OtherActivity");
		new YgBasicAdapterCMMM().onResume(activity);
		assertTrue(logs("Purchase").isEmpty());

		setConfig("mainActivity", "");
		// With no ready SIM, only setAppInfo is expected; Purchase init is skipped.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		YgBasicAdapterCMMM withoutSim = new YgBasicAdapterCMMM();
		withoutSim.init(activity);
		withoutSim.onResume(activity);
		assertEquals(List.of("setAppInfo " + appId), logs("Purchase"));
	}

	@Test
	public void activationResultReachesItsReceiverOnce() {
		List<String> received = new ArrayList<>();
		// The receiver is set directly. The expected list shows that only the first result is
		// delivered and the second is dropped.
		Yodo1SdkTool.resultInterface = received::add;
		Yodo1SdkTool.onActiveCodeCallBack("true");
		Yodo1SdkTool.onActiveCodeCallBack("false");
		assertEquals(List.of("true"), received);
	}
}
