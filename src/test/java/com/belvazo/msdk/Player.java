package com.belvazo.msdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.belvazo.msdk.api.InitBean;
import com.belvazo.msdk.api.SQResultListener;
import com.belvazo.msdk.server.AccountServer;

import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The player's and the game's part, for the tests and the example: listeners that keep what they
 * are told, waiting for the server's answers, and the clicks in the dialogs.
 */
public class Player {

    public static class Result implements SQResultListener {
        public boolean done;
        public Bundle bundle;
        public int code;
        public String msg;

        @Override
        public void onSuccess(Bundle bundle) {
            this.bundle = bundle;
            done = true;
        }

        @Override
        public void onFailture(int code, String msg) {
            this.code = code;
            this.msg = msg;
            done = true;
        }

        @Override
        public String toString() {
            return bundle != null ? "onSuccess " + bundle : "onFailture " + code + " " + msg;
        }
    }

    public static InitBean initBean(String appkey) {
        InitBean bean = new InitBean();
        bean.setAppid("1001");
        bean.setAppkey(appkey);
        bean.setLandScape(1);
        return bean;
    }

    /** Starts the server stand-in at the port of the manifest's server_url. */
    public static AccountServer startServer(Context context) throws Exception {
        String url = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("server_url");
        return new AccountServer(Uri.parse(url).getPort());
    }

    /** Runs the main looper until the listener is told, as a server answer arrives on it. */
    public static Result await(Result result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!result.done) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("no answer");
            }
            Thread.sleep(10);
        }
        return result;
    }

    /** Types the account into the channel's sign-in dialog and presses OK, or Cancel for null. */
    public static void signIn(String account) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (account == null) {
            click(dialog, AlertDialog.BUTTON_NEGATIVE);
        } else {
            ((EditText) dialog.findViewById(android.R.id.edit)).setText(account);
            click(dialog, AlertDialog.BUTTON_POSITIVE);
        }
    }

    /** Presses 确定 in the exit dialog. */
    public static void confirm() {
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
