/*
 * Tests DaChen under Robolectric against a local account server and the com.quicksdk classes,
 * checking what each game-facing call reports to its listener. setUp gives each test a fresh
 * server and DaChen, and tearDown stops the server and clears the exit-dialog setting. Steps that
 * reach the server need Player's await, which drives the main looper, before the listener is read;
 * outcomes that depend only on dialogs are checked at once.
 */
package com.belvazo.msdk.api.sdk;

import static com.belvazo.msdk.Player.await;
import static com.belvazo.msdk.Player.confirm;
import static com.belvazo.msdk.Player.initBean;
import static com.belvazo.msdk.Player.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belvazo.msdk.Player;
import com.belvazo.msdk.Player.Result;
import com.belvazo.msdk.api.GameApplication;
import com.belvazo.msdk.server.AccountServer;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DaChenTest {

    private AccountServer server;
    private Activity activity;
    private DaChen dachen;

    @Before
    public void setUp() throws Exception {
        // Started from the application context before DaChen is built, on the port named by the
        // manifest's server_url.
        server = Player.startServer(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dachen = new DaChen(activity, initBean("key"), new Result());
    }

    @After
    public void tearDown() {
        server.stop();
        // The QuickSDK singleton holds this setting, so without this the setting from
        // channelExitDialogExitsAtOnce would carry into later tests.
        QuickSDK.getInstance().setShowExitDialog(false);
    }

    private static List<String> sdkLog() {
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QuickSDK")) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void appStartCreatesGameApplicationFromManifest() {
        // Checks that the manifest's application class is GameApplication and that application
        // setup was logged under the SDK tag.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertTrue(sdkLog().contains("application setup"));
    }

    @Test
    public void initSucceedsAndChannelRefusalGives203() {
        Result ok = new Result();
        new DaChen(activity, initBean("key"), ok);
        assertTrue(ok.bundle != null);

        Result refused = new Result();
        // Sdk.init fails on an empty code or key, so an empty app key is expected to end in 203.
        new DaChen(activity, initBean(""), refused);
        assertEquals(203, refused.code);
    }

    @Test
    public void loginChecksChannelAccountWithServer() throws Exception {
        Result result = new Result();
        dachen.login(activity, result);
        signIn("alice");
        // Verification is an HTTP round trip answered on the main looper, so await must run before
        // the uid is read.
        await(result);
        assertEquals("1_alice", result.bundle.getString("uid"));
    }

    @Test
    public void loginCancelEmptyAccountServerRefusalAndNetworkErrorGive203() throws Exception {
        Result cancelled = new Result();
        dachen.login(activity, cancelled);
        signIn(null);
        // Cancel and an empty account are checked without await, so both are expected to fail
        // before any server request.
        assertEquals(203, cancelled.code);
        assertEquals("登录取消", cancelled.msg);

        Result empty = new Result();
        dachen.login(activity, empty);
        signIn("");
        assertEquals(203, empty.code);

        Result refused = new Result();
        // Calls the verification step directly with an empty first argument to get the server's
        // own refusal text.
        dachen.loginTo37Server(refused, "", "token");
        assertEquals(203, await(refused).code);
        assertEquals("puid or token is empty", refused.msg);

        // With the server stopped the connection fails, which MRequestManager reports as an error;
        // that error is expected to come back as 203.
        server.stop();
        Result lost = new Result();
        dachen.loginTo37Server(lost, "alice", "token");
        assertEquals(203, await(lost).code);
    }

    @Test
    public void changeAccountLogsInAgainToNewListener() throws Exception {
        Result first = new Result();
        dachen.login(activity, first);
        Result second = new Result();
        dachen.changeAccount(activity, second);
        signIn("bob");
        assertEquals("1_bob", await(second).bundle.getString("uid"));
        // The first listener was replaced, so it is expected never to be told.
        assertFalse(first.done);
    }

    @Test
    public void switchFromChannelUiReachesSwitchAccountListener() throws Exception {
        Result switched = new Result();
        dachen.setSwitchAccountListener(switched);
        // Switching from the channel side, not through DaChen, must still reach the listener set
        // above.
        User.getInstance().switchAccount(activity);
        signIn("carol");
        assertEquals("1_carol", await(switched).bundle.getString("uid"));
    }

    @Test
    public void logoutFromChannelUiReachesBackToGameLoginListener() {
        Result back = new Result();
        dachen.setBackToGameLoginListener(back);
        User.getInstance().logout(activity);
        // Checked without await, so the back-to-login callback is expected synchronously.
        assertTrue(back.bundle != null);
    }

    private Result pay(float amount) throws Exception {
        Result result = new Result();
        dachen.pay(activity, "p1", "60 gems", "Gems", "s1", "Server 1", "ext", "r1", "Hero", 10,
                amount, 2, result);
        return await(result);
    }

    @Test
    public void payOrdersFromServerAndUnpaidBillingGives203() throws Exception {
        // Payment answers unpaid unless setPaid was called, so the default outcome is 203 with the
        // failure message asserted below.
        Result result = pay(6.5f);
        assertEquals(203, result.code);
        assertEquals("支付失败", result.msg);
        // pdata is expected to carry the goods description, and the channel order is expected to
        // carry the server's order id.
        assertEquals("{\"dpt\":\"60 gems\"}", server.lastOrder.getString("pdata"));
        OrderInfo order = Payment.getInstance().getOrderInfo();
        assertEquals(server.lastOrderId, order.getCpOrderID());
        assertEquals("Gems", order.getGoodsName());
        assertEquals(2, order.getCount());
        // A payment of 6.5f is expected to reach the channel as 6.0, with the fraction dropped.
        assertEquals(6.0, order.getAmount(), 0);
    }

    @Test
    public void paidBillingGivesSuccess() throws Exception {
        // Payment resets the flag after one paid order, so only this payment succeeds.
        Payment.getInstance().setPaid(true);
        assertTrue(pay(6).bundle != null);
    }

    @Test
    public void payRefusedByServerGives203AndSecondPayInFlightIsIgnored() throws Exception {
        Result refused = new Result();
        Result ignored = new Result();
        dachen.pay(activity, "p1", "d", "Gems", "s1", "S", "", "r1", "Hero", 1, 0, 1, refused);
        // Issued before the main looper runs, while the first order request is still pending, so
        // it is dropped and never told.
        dachen.pay(activity, "p1", "d", "Gems", "s1", "S", "", "r1", "Hero", 1, 6, 1, ignored);
        assertEquals(203, await(refused).code);
        assertEquals("amount must be above 0", refused.msg);
        assertFalse(ignored.done);
    }

    @Test
    public void payParamsWithoutOrderInfoGive203() {
        Result result = new Result();
        // Calls payPlatform directly, skipping the server, with a payParams whose pparam object is
        // empty.
        dachen.payPlatform(activity, "p1", "d", "Gems", "s1", "S", "", "r1", "Hero", 1, 6, 1,
                "cp1", "{\"pparam\":{}}", result);
        assertEquals(203, result.code);
        assertEquals("充值失败, 0x00000000", result.msg);
    }

    @Test
    public void roleReportsReachChannelWithCreateFlag() {
        HashMap<String, String> role = new HashMap<String, String>();
        role.put("roleId", "r1");
        role.put("vipLevel", "3");
        role.put("roleCTime", "1700000000");
        dachen.submitRoleInfo(role);
        assertEquals("r1", User.getInstance().getGameRoleInfo().getGameRoleID());
        assertEquals("3", User.getInstance().getGameRoleInfo().getVipLevel());
        // Submit and upgrade are expected to leave the create flag false.
        assertFalse(User.getInstance().isCreateRole());

        role.put("roleId", "r2");
        dachen.upgradeRoleInfo(role);
        assertEquals("r2", User.getInstance().getGameRoleInfo().getGameRoleID());
        assertFalse(User.getInstance().isCreateRole());

        long now = System.currentTimeMillis() / 1000;
        dachen.creatRoleInfo(role);
        assertTrue(User.getInstance().isCreateRole());
        // After creatRoleInfo the reported create time must be at least the current time in
        // seconds, not the map's roleCTime value.
        assertTrue(Long.parseLong(User.getInstance().getGameRoleInfo().getRoleCreateTime()) >= now);
    }

    @Test
    public void logoutAndExitConfirmThroughSdkExit() {
        Result logout = new Result();
        dachen.logout(activity, logout);
        // Logout stays pending until OK is pressed in the exit dialog.
        assertFalse(logout.done);
        confirm();
        assertTrue(logout.bundle != null);

        Result exit = new Result();
        dachen.showExitDailog(activity, exit);
        confirm();
        assertTrue(exit.bundle != null);
    }

    @Test
    public void channelExitDialogExitsAtOnce() {
        // With the channel showing its own exit dialog, DaChen is expected to report exit at once;
        // the reset lets the null check prove that no dialog was shown.
        QuickSDK.getInstance().setShowExitDialog(true);
        ShadowAlertDialog.reset();
        Result exit = new Result();
        dachen.showExitDailog(activity, exit);
        assertTrue(exit.bundle != null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void lifecycleCallsReachSdk() {
        dachen.onStart();
        dachen.onRestart();
        dachen.onResume();
        dachen.onPause();
        dachen.onStop();
        dachen.onDestroy();
        dachen.onNewIntent(new Intent());
        dachen.onActivityResult(7, Activity.RESULT_OK, null);
        // onCreate is not called in this test, so it is expected to have been logged earlier,
        // during setUp.
        assertTrue(sdkLog().containsAll(Arrays.asList("onCreate", "onStart", "onRestart",
                "onResume", "onPause", "onStop", "onDestroy", "onNewIntent", "onActivityResult 7")));
    }

    @Test
    public void applicationNameIsManifestLabel() {
        assertEquals("BelvaZo Game", dachen.getApplicationName());
    }
}
