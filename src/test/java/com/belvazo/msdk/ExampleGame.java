/*
 * Walks one game session end to end in a single test: start the local account server, build
 * DaChen, log in, report a role, buy and exit, printing each listener's outcome. Player presses
 * the dialog buttons and does the waiting, and the server is stopped in finally even when a step
 * throws.
 */
package com.belvazo.msdk;

import static com.belvazo.msdk.Player.await;
import static com.belvazo.msdk.Player.confirm;
import static com.belvazo.msdk.Player.signIn;

import android.app.Activity;

import com.belvazo.msdk.Player.Result;
import com.belvazo.msdk.api.sdk.DaChen;
import com.belvazo.msdk.server.AccountServer;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: a game's part, played under Robolectric against the stand-ins.
 * Run with: mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Started first, on the port of the manifest's server_url, so verification and order
        // requests reach it.
        AccountServer server = Player.startServer(activity);
        try {
            Result init = new Result();
            DaChen dachen = new DaChen(activity, Player.initBean("demo-key"), init);
            // Printed without awaiting, so init is expected to report during the constructor.
            System.out.println("init: " + init);
            dachen.onStart();

            Result login = new Result();
            dachen.login(activity, login);
            // Answers the sign-in dialog that login opened; await then runs the main looper until
            // the server's reply reaches the listener.
            signIn("player1");
            System.out.println("login: " + await(login));

            HashMap<String, String> role = new HashMap<String, String>();
            // Keys come from BelvaZoCore, whose fields hold the key names roleId, roleName and so
            // on.
            role.put(BelvaZoCore.getInstance().roleId, "10001");
            role.put(BelvaZoCore.getInstance().roleName, "Hero");
            role.put(BelvaZoCore.getInstance().serverId, "1");
            role.put(BelvaZoCore.getInstance().serverName, "Server 1");
            role.put(BelvaZoCore.getInstance().roleLevel, "1");
            dachen.creatRoleInfo(role);
            printRole("create role");
            dachen.submitRoleInfo(role);
            printRole("submit role");

            Result pay = new Result();
            // The amount 6 is an int widened to the float parameter.
            dachen.pay(activity, "gem60", "60 gems", "Gems", "1", "Server 1", "", "10001", "Hero", 1,
                    6, 1, pay);
            System.out.println("pay: " + await(pay));

            Result exit = new Result();
            dachen.showExitDailog(activity, exit);
            // Presses OK in the exit dialog; the listener is then printed directly, without
            // awaiting.
            confirm();
            System.out.println("exit: " + exit);
        } finally {
            server.stop();
        }
    }

    private static void printRole(String report) {
        GameRoleInfo info = User.getInstance().getGameRoleInfo();
        System.out.println(report + ": role " + info.getGameRoleID() + " " + info.getGameRoleName()
                + " on " + info.getServerName() + ", isCreate=" + User.getInstance().isCreateRole());
    }
}
