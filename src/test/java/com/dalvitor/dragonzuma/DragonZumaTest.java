/*
 * Robolectric tests that start DragonZuma on the stub SDKs and call JniTestHelper's static methods
 * as the native game would. They then check dialogs, the ad banner, started activities, logs and
 * the gold credited. ShadowJniTestHelper records the native exit and purchase calls in static
 * fields, which start() resets. Each step idles the main looper before its checks, so posted work
 * has run. Purchases go through the IabHelper stub: a test marks a SKU paid, calls iapBuy, then
 * answers the purchase activity with storeAnswers.
 */
package com.dalvitor.dragonzuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.adsmogo.adview.AdsMogoLayout;
import com.example.android.trivialdrivesample.util.IabHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJniTestHelper.class)
public class DragonZumaTest {
	/**
	 * Kept so the ad test can drive the activity's destroy step.
	 */
	private ActivityController<DragonZuma> controller;
	private DragonZuma activity;

	@Before
	public void start() {
		// These statics outlive a test, so every test starts with no exit and no gold seen.
		ShadowJniTestHelper.exited = false;
		ShadowJniTestHelper.golds.clear();
		// Written before the activity is built so the MobclickAgent stub, which reads settings
		// from these preferences, finds the url at startup; commit writes it synchronously.
		RuntimeEnvironment.getApplication().getSharedPreferences("online_config", 0).edit()
				.putString("url", "http://localhost/zuma").commit();
		controller = Robolectric.buildActivity(DragonZuma.class).setup();
		activity = controller.get();
	}

	private static void idle() {
		// Runs every task posted to the main looper, so work queued by the game's calls lands
		// before the checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	@Test
	public void startReadsOnlineConfigAndAddsHiddenBannerAtBottom() {
		assertEquals(Arrays.asList("URL = http://localhost/zuma"), logs("SongGuess"));
		AdsMogoLayout banner = Play.banner(activity);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		// The rule array holds TRUE at ALIGN_PARENT_BOTTOM when the banner is pinned to the
		// bottom.
		assertEquals(RelativeLayout.TRUE,
				((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
	}

	@Test
	public void exitDialogCancelsOrExitsTheGame() {
		// Code 0 is the exit dialog: cancel must leave the game running, and only the positive
		// button reaches nativeExitApp.
		JniTestHelper.showDialog(0);
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.exit_title), shadowOf(dialog).getTitle());
		assertEquals(activity.getString(R.string.exit_message), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(ShadowJniTestHelper.exited);

		JniTestHelper.showDialog(0);
		idle();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertTrue(ShadowJniTestHelper.exited);
	}

	@Test
	public void rateOpensTheMarketAndGoesOnWithoutOne() {
		JniTestHelper.rateMe();
		idle();
		// With activity checks off, Robolectric records the intent even though no market app is
		// installed.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.dalvitor.dragonzuma", intent.getDataString());

		// With checks on, startActivity throws ActivityNotFoundException for an intent no activity
		// resolves; rateMe must absorb it, and nothing is recorded as started.
		shadowOf(activity.getApplication()).checkActivities(true);
		JniTestHelper.rateMe();
		idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void shareHandsTheFileNameToTheActivity() {
		JniTestHelper.ShareAppWeixin(7);
		JniTestHelper.ShareAppFriends(12);
		idle();
		// Numbers are zero-padded to three digits: 7 gives a007.mp3 and 12 gives a012.mp3, logged
		// in call order.
		assertEquals(Arrays.asList("a007.mp3", "a012.mp3"), logs(DragonZuma.TAG));
	}

	@Test
	public void simpleChineseIsChinaOnly() {
		Locale saved = Locale.getDefault();
		try {
			// zh_TW shares the language but fails, so the language zh alone is not enough; the
			// default locale is JVM-wide, hence the restore in finally.
			Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
			assertTrue(JniTestHelper.isSimpleChinese());
			Locale.setDefault(Locale.TRADITIONAL_CHINESE);
			assertFalse(JniTestHelper.isSimpleChinese());
			Locale.setDefault(Locale.UK);
			assertFalse(JniTestHelper.isSimpleChinese());
		} finally {
			Locale.setDefault(saved);
		}
	}

	@Test
	public void adsShowAndHideTheBannerAndStopOnDestroy() {
		AdsMogoLayout banner = Play.banner(activity);
		// Code 3 shows the banner, 2 hides it, and 4 keeps it hidden while opening no dialog.
		JniTestHelper.showDialog(3);
		idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		JniTestHelper.showDialog(2);
		idle();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		JniTestHelper.showDialog(4);
		idle();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertNull(ShadowDialog.getLatestDialog());
		// no full-screen ad has loaded, so the banner shows instead
		JniTestHelper.showDialog(1);
		idle();
		assertEquals(View.VISIBLE, banner.getVisibility());

		// Destroy is expected to call the banner's clearThread, whose stub logs the line checked
		// next.
		controller.destroy();
		assertEquals(Arrays.asList("banner thread cleared"), logs("AdsMogoLayout"));
	}

	/**
	 * Starts a purchase of the given tier and returns the progress dialog, which must be showing.
	 */
	private Dialog buy(int tie) {
		JniTestHelper.iapBuy(tie);
		idle();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		return progress;
	}

	private void storeAnswers(String sku) {
		// Answers the purchase request with RESULT_OK and its own request code; whether gold is
		// credited then depends only on the stub's paid set.
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(sku, request.intent.getStringExtra("sku"));
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
		idle();
	}

	@Test
	public void paidPurchaseCreditsItsTierAndClosesTheProgress() {
		// Tier 3 buys coins3 and is expected to credit 10200 gold.
		IabHelper.markPaid("com.dalvitor.dragonzuma.coins3");
		Dialog progress = buy(3);
		storeAnswers("com.dalvitor.dragonzuma.coins3");
		assertEquals(Arrays.asList(10200), ShadowJniTestHelper.golds);
		assertFalse(progress.isShowing());
	}

	@Test
	public void unpaidPurchaseCreditsNothingAndClosesTheProgress() {
		// Without markPaid the stub reports a cancel: nothing is credited, yet the progress must
		// still close.
		Dialog progress = buy(2);
		storeAnswers("com.dalvitor.dragonzuma.coins2");
		assertEquals(Collections.emptyList(), ShadowJniTestHelper.golds);
		assertFalse(progress.isShowing());
	}

	@Test
	public void packOwnedAtStartIsCredited() {
		// Marked before a second activity starts, so its startup finds coins4 owned and credits
		// 28800 with no buy.
		IabHelper.markPaid("com.dalvitor.dragonzuma.coins4");
		Robolectric.buildActivity(DragonZuma.class).setup();
		assertEquals(Arrays.asList(28800), ShadowJniTestHelper.golds);
	}

	@Test
	public void gameDismissesTheProgress() {
		Dialog progress = buy(1);
		// The game can close the progress itself, with no store answer.
		JniTestHelper.dismissProgressDialog();
		idle();
		assertFalse(progress.isShowing());
	}
}
