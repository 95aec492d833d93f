/*
 * Exercises FNAdapterQianYou through GameActivity against a local FN server and QYManager. The
 * tests set QYManager's result codes and read its calls back from its log tag. setUp sets init
 * code 0, which init answers with onSucceed, and pay code 1, which pay answers with a failure. It
 * then initialises the adapter with Calls as every listener, so each test starts after one
 * successful init. The tests cover supported functions, login flow, payment, role reports, exit
 * and lifecycle forwarding.
 */
package com.lanvelor.fnsdk.platform;

import static com.lanvelor.fnsdk.platform.QianYouExample.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.lanvelor.fnsdk.core.entity.*;
import com.lanvelor.fnsdk.server.FNServer;
import com.pgame.sdkall.QYManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class FNAdapterQianYouTest {
	private final Calls calls = new Calls();
	private final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).create();
	private final GameActivity game = controller.get();
	private final FNAdapterQianYou fn = game.adapter;
	private FNServer server;

	@Before
	public void setUp() throws Exception {
		server = startServer();
		QYManager.getInstace().setInitCode(0);
		QYManager.getInstace().setPayCode(1);
		fn.setUserListener(calls);
		fn.init(game, calls);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Waits for at least count events on the server, then lists all of them as the event name plus
	 * the given field, in arrival order.
	 */
	private List<String> logged(int count, String field) throws Exception {
		await(() -> server.events.size() >= count);
		return server.events.stream().map(e -> e.get("event") + " " + e.get(field)).toList();
	}

	@Test
	public void supportsLogoutAndExitDialogOnly() {
		assertTrue(fn.isSurportFunc(SsjjFNTag.FUNC_logout) && fn.isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog));
		assertFalse(fn.isSurportFunc("pay"));
	}

	@Test
	public void initLoginLogoutAndSwitchAnswerWithQyCodes() throws Exception {
		fn.login(game);
		String uid = calls.user.uid;
		// ext carries the uid, a platform user id of qy plus the uid, SDK version 1.2.0 and
		// platform 570.
		assertTrue(calls.user.name.isEmpty() && calls.user.ext.matches("\\{\"name\":\"\",\"uid\":\"" + uid
				+ "\",\"platformUserId\":\"qy" + uid + "\",.*,\"versionSDK\":\"1.2.0\",\"fnpid\":\"570\",\"fngid\":\"YOUR_FN_GAME_ID\"}"));
		fn.logout(game);
		fn.switchUser(game);
		// Switching user logs in again and yields a new uid.
		assertNotEquals(uid, calls.user.uid);
		QYManager.getInstace().setInitCode(5);
		fn.init(game, calls);
		fn.login(game);
		// Login successes are filtered out. Logout code 3 gives onLogoutException. After init code
		// 5, both init and the following login fail.
		assertEquals(List.of("onSucceed", "onLogout", "onLogoutException 注销失败, code=3",
				"onFailed 初始化失败, code=5", "onLoginFailed 登录失败, code=2"), calls.said.stream().filter(s -> !s.startsWith("onLoginS")).toList());
		// Exactly these four events arrive: two inits and two explicit logins, each tagged with
		// platform 570. Logout and switchUser add none.
		assertEquals(List.of("app_open 570", "before_login 570", "app_open 570", "before_login 570"), logged(4, "fnpid"));
	}

	@Test
	public void payHandsQyOrderAndCallBackStrAndFollowsItsAnswer() throws Exception {
		// A price with decimals is refused with no order and no QY pay call. So only two pay calls
		// reach QYManager.
		fn.pay(game, product("6.00"), calls);
		fn.pay(game, product("6"), calls);
		QYManager.getInstace().setPayCode(0);
		fn.pay(game, product("6"), calls);
		assertEquals(List.of("onSucceed", "onFailed 金额格式不正确: 6.00", "onFailed 支付失败, code=1", "onSucceed"), calls.said);
		// Index 2 is the order of the last pay, because the 6.00 price logs no order.
		String orderId = logged(4, "order_id").get(2).split(" ")[1];
		// The order id goes in as cpOrderId and starts callBackStr, followed by a suffix holding
		// server id 9 and uid 42. money is the price as given.
		assertTrue(qy("pay").get(0).matches("pay callBackStr=" + orderId + "c__cbs__9u__42 cpOrderId=" + orderId
				+ " .* noticeUrl=" + FNConfigQianYou.payNotifyUrl + " productName=60元宝 .* productId=p60 .* money=6 "));
		assertEquals(2, qy("pay").size());
	}

	@Test
	public void loginFinishUidAndRoleReportsWithServerTimesOrNow() throws Exception {
		// A blank uid is still logged but does not replace 42 for the later role reports.
		fn.logLoginFinish("42");
		fn.logLoginFinish(" ");
		fn.logSelectServer("1", "hero", "9");
		fn.logCreateRole("r1", "hero", "9", "s9");
		await(() -> qy("roleInfo").size() == 1);
		// Sleeping past one second makes the level-up time, in whole seconds, differ from the
		// creation time.
		Thread.sleep(1100);
		fn.logRoleLevel("2", "9");
		await(() -> qy("roleInfo").size() == 2);
		assertEquals(List.of("login_finish 42", "login_finish  ", "select_server 42", "create_role 42", "role_level 42"),
				logged(6, "uid").subList(1, 6));
		// The first ten characters after createRoleTime= are whole seconds since the epoch.
		String created = qy("roleInfo").get(0).split("createRoleTime=")[1].substring(0, 10);
		assertTrue(qy("roleInfo").get(0).startsWith("roleInfo infoType=0 roleId=r1 ") && qy("roleInfo").get(1)
				.matches("roleInfo infoType=2 .* createRoleTime=" + created + " roleUpLevelTime=(?!" + created + ").*"));
		// With the server stopped the role lookup fails, so both times fall back to the current
		// second.
		server.stop();
		fn.logEnterGame("r1", "hero", "3", "9", "s9");
		await(() -> qy("roleInfo").size() == 3);
		long now = System.currentTimeMillis() / 1000;
		// \1 demands the same value for both times; now or now minus one allows for a second
		// boundary.
		assertTrue(qy("roleInfo").get(2).matches("roleInfo infoType=1 .* createRoleTime=(" + now + "|" + (now - 1) + ") roleUpLevelTime=\\1 .*"));
	}

	@Test
	public void exitAndExitDialog() throws Exception {
		// The dialog's 退出 and 取消 buttons map to onExit and onCancel. exit with null still reaches
		// QY, giving two destroy calls but only one onCompleted.
		fn.showPlatformExitDialog(calls);
		click("退出");
		fn.showPlatformExitDialog(calls);
		click("取消");
		await(() -> calls.said.size() == 3);
		fn.exit(calls);
		fn.exit(null);
		assertEquals(List.of("onSucceed", "onExit", "onCancel", "onCompleted"), calls.said);
		assertEquals(2, qy("destroy").size());
	}

	@Test
	public void lifecycleReachesQyWithTheActivity() {
		// Each lifecycle step must reach QYManager exactly once, logged together with this
		// activity.
		controller.start().resume().pause().stop().newIntent(new Intent());
		game.onActivityResult(1, 2, null);
		for (String call : new String[]{"onStart", "onResume", "onPause", "onStop", "onNewIntent", "onActivityResult"}) {
			assertEquals(List.of(call + " " + game), qy(call));
		}
	}
}
