/*
 * Shows the game's side of the SDK end to end and supplies the helpers the other tests share.
 * GameActivity owns the adapter and forwards lifecycle calls. Calls records every listener
 * callback. startServer points all FN URLs at a fresh local server. await and click drive
 * Robolectric's main looper and dialogs, and qy reads QYManager's logged calls. run follows the
 * usual order: privacy tip first, then init, login, role reports, payment and exit.
 */
package com.lanvelor.fnsdk.platform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.lanvelor.fnsdk.core.entity.*;
import com.lanvelor.fnsdk.core.listener.*;
import com.lanvelor.fnsdk.core.util.permission.PrivacyTipDialogManager;
import com.lanvelor.fnsdk.core.util.permission.UerPrivacyEntry;
import com.lanvelor.fnsdk.lang.SsjjFNLang;
import com.lanvelor.fnsdk.server.FNServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The game's part, run by mvn -B test -Dtest=QianYouExample; the tests use its pieces. */
@RunWith(RobolectricTestRunner.class)
public class QianYouExample {

	/** The game's activity: it creates the adapter and forwards its lifecycle. */
	public static class GameActivity extends Activity {
		/**
		 * Made with the activity, so each activity instance has its own adapter.
		 */
		public final FNAdapterQianYou adapter = new FNAdapterQianYou();
		@Override protected void onStart() { super.onStart(); adapter.onStart(); }
		@Override protected void onResume() { super.onResume(); adapter.onResume(); }
		@Override protected void onPause() { super.onPause(); adapter.onPause(); }
		@Override protected void onStop() { super.onStop(); adapter.onStop(); }
		@Override protected void onActivityResult(int request, int result, Intent data) { adapter.onActivityResult(request, result, data); }
		@Override protected void onNewIntent(Intent intent) { super.onNewIntent(intent); adapter.onNewIntent(intent); }
	}

	/** Every listener that the game hands the SDK: prints and keeps each callback. */
	public static class Calls implements SsjjFNInitListener, SsjjFNUserListener, SsjjFNPayListener, SsjjFNExitListener,
			SsjjFNExitDialogListener, PrivacyTipDialogManager.UserPrivacyResultCallback {
		/**
		 * Copy-on-write so the test thread can iterate while another thread appends.
		 */
		public final List<String> said = new CopyOnWriteArrayList<>();
		/**
		 * Last user given to onLoginSucceed; tests read its uid after login.
		 */
		public SsjjFNUser user;
		void say(String s) { System.out.println("game <- " + s); said.add(s); }
		public void onSucceed() { say("onSucceed"); }
		public void onFailed(String msg) { say("onFailed " + msg); }
		public void onLoginSucceed(SsjjFNUser user) { this.user = user; say("onLoginSucceed " + user.uid + " " + user.ext); }
		public void onLoginFailed(String msg) { say("onLoginFailed " + msg); }
		public void onLogout() { say("onLogout"); }
		public void onLogoutException(String msg) { say("onLogoutException " + msg); }
		public void onCompleted() { say("onCompleted"); }
		public void onExit() { say("onExit"); }
		public void onCancel() { say("onCancel"); }
		public void onInitContinue(int status, UerPrivacyEntry entry, String msg) { say("onInitContinue " + status + " " + msg); }
	}

	/**
	 * The URLs are shared statics, so each test starts a new server, and each call repoints all
	 * four of them.
	 */
	public static FNServer startServer() throws Exception {
		FNServer server = new FNServer();
		SsjjFNLang.URL_INIT_CFG = server.url("/initcfg");
		SsjjFNLang.URL_POP_STAT = server.url("/popstat");
		SsjjFNLang.URL_LOG = server.url("/log");
		SsjjFNLang.URL_ROLE_INFO = server.url("/roleinfo");
		return server;
	}

	/** Lets the worker and the main looper run until done, 5 s at most. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of a 10 ms sleep, which lets the request worker progress, plus an idle
		// of the main looper. It returns quietly on timeout, so callers assert afterwards.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Clicks every Button in the latest dialog whose text contains the given text, so a dialog
	 * must have been shown.
	 */
	public static void click(String text) {
		ArrayList<View> found = new ArrayList<>();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (view instanceof Button) {
				view.performClick();
			}
		}
	}

	/**
	 * Messages under the QYManager log tag that start with the call name, in order. Example:
	 * qy("pay") lists the pay calls.
	 */
	public static List<String> qy(String call) {
		return ShadowLog.getLogsForTag("QYManager").stream().map(l -> l.msg).filter(m -> m.startsWith(call)).toList();
	}

	/**
	 * Product with uid 42 and server 9, which the pay test expects inside callBackStr.
	 */
	public static SsjjFNProduct product(String price) {
		SsjjFNProduct product = new SsjjFNProduct();
		product.uid = "42";
		product.serverId = "9";
		product.price = price;
		product.callbackInfo = "cb";
		product.productName = "60元宝";
		product.productId = "p60";
		return product;
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		FNServer server = startServer();
		// A config with the flag set and no ui_type, so the tip is neither the liewang nor the
		// wenming style.
		server.setInitCfg("{\"is_show_user_privacy\":true,\"title\":\"隐私保护指引\",\"content\":\"请阅读并同意隐私政策。\"}");
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).create();
		GameActivity game = controller.get();
		final Calls calls = new Calls();
		// The privacy tip comes before init; agreeing makes the first callback that await watches
		// for.
		new PrivacyTipDialogManager().checkIsShowUserPrivacyTip(game, calls);
		await(() -> ShadowDialog.getLatestDialog() != null);
		click("同意");
		await(() -> calls.said.size() == 1);
		FNAdapterQianYou fn = game.adapter;
		fn.setUserListener(calls);
		fn.init(game, calls);
		controller.start().resume();
		fn.login(game);
		fn.logLoginFinish(calls.user.uid);
		fn.logSelectServer("1", "hero", "9");
		fn.logCreateRole("r1", "hero", "9", "s9");
		fn.logEnterGame("r1", "hero", "1", "9", "s9");
		fn.logRoleLevel("2", "9");
		fn.pay(game, product("6"), calls);
		fn.showPlatformExitDialog(calls);
		click("退出");
		// Waits for the exit choice and for three role-info calls, one each from the create, enter
		// and level reports.
		await(() -> calls.said.contains("onExit") && qy("roleInfo").size() == 3);
		// The activity is paused and stopped before exit, as a game would do when closing.
		controller.pause().stop();
		fn.exit(calls);
		server.stop();
	}
}
