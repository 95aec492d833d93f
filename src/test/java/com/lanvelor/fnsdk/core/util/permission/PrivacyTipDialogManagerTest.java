/*
 * Runs PrivacyTipDialogManager under Robolectric against a local FN server. It checks which dialog
 * style appears, what the game's callback hears, which pop stats reach the server, and how
 * versions compare. check loads a config into the server, starts the privacy check, then waits
 * until a new callback arrives or a dialog is showing. That way each step sees the outcome of the
 * one before.
 */
package com.lanvelor.fnsdk.core.util.permission;

import static com.lanvelor.fnsdk.platform.QianYouExample.*;
import static org.junit.Assert.*;

import com.lanvelor.fnsdk.core.listener.FNEventManager;
import com.lanvelor.fnsdk.core.util.permission.privacyui.*;
import com.lanvelor.fnsdk.platform.FNConfig;
import com.lanvelor.fnsdk.server.FNServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTipDialogManagerTest {
	/**
	 * Asks for the tip in the wenming style, with re-show enabled, update id 7 and version 1.1.
	 * The JSON parser accepts the single quotes.
	 */
	private static final String DUE = "{'is_show_user_privacy':true,'ui_type':'wenming','need_re_show_pop':true,'pop_after_update_id':7,'pop_update_version':'1.1'}";
	private final PrivacyTipDialogManager manager = new PrivacyTipDialogManager();
	private final Calls calls = new Calls();
	private final GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
	private final FNServer server = startServer();

	public PrivacyTipDialogManagerTest() throws Exception {}

	@After
	public void tearDown() {
		server.stop();
		FNConfig.isOversea = false;
	}

	private void check(String config) throws Exception {
		server.setInitCfg(config);
		int answers = calls.said.size();
		manager.checkIsShowUserPrivacyTip(game, calls);
		await(() -> calls.said.size() > answers || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void dueTipShowsItsStyleAndTheAnswerIsKeptUntilTheVersionRises() throws Exception {
		List<String> raw = new ArrayList<>();
		FNEventManager.getInstance().addListener("initcfg_response", (name, params) -> raw.add(params.get("initcfg_response_data")));
		check(DUE);
		assertTrue(ShadowDialog.getLatestDialog() instanceof WenMingUserPrivacyTipDialog);
		click("同意");
		await(() -> calls.said.size() == 1);
		// Same version after agreeing: the saved answer means no dialog, so the callback hears
		// status 2, no need show.
		check(DUE);
		// Raising the version to 1.2 brings the tip back, now in the liewang style.
		check(DUE.replace("1.1", "1.2").replace("wenming", "liewang"));
		assertTrue(ShadowDialog.getLatestDialog() instanceof LieWangUserPrivacyTipDialog);
		click("拒绝");
		await(game::isFinishing);
		// Only agree and the skip reach the callback; refusing finishes the activity instead.
		assertEquals(List.of("onInitContinue 1 agree", "onInitContinue 2 no need show"), calls.said);
		assertEquals(DUE, raw.get(0));
		assertEquals("[pop 7, agree 7, pop 7, refuse 7]", server.events.stream().map(e -> e.get("action") + " " + e.get("id")).toList().toString());
		assertTrue(game.isFinishing());
	}

	@Test
	public void badAnswersGiveErrorAndOverseaSkipsAtOnce() throws Exception {
		check("{}");
		server.stop();
		check(DUE);
		FNConfig.isOversea = true;
		// Oversea answers at once, with no request, so no await is needed before the asserts.
		manager.checkIsShowUserPrivacyTip(game, calls);
		// Index 15 is the status digit after "onInitContinue ". It is 3 for the config without the
		// flag, 3 for the stopped server and 0 for oversea.
		assertEquals("[3, 3, 0]", calls.said.stream().map(s -> s.charAt(15)).toList().toString());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void versionCompare() {
		// A longer version with the same prefix counts as newer, and any version counts as newer
		// than an empty one.
		assertTrue(manager.checkPopUpdateVersionIsNew("1.1", "1.0") && manager.checkPopUpdateVersionIsNew("1.0", "1")
				&& manager.checkPopUpdateVersionIsNew("1.0", ""));
		assertFalse(manager.checkPopUpdateVersionIsNew("1", "1.0") || manager.checkPopUpdateVersionIsNew("1.0", "1.0")
				|| manager.checkPopUpdateVersionIsNew("", "1.0"));
	}
}
