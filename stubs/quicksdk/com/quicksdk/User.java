// Stand-in for the channel SDK com.quicksdk, written from this project's calls (README.md).
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

import java.util.UUID;

/**
 * Sign-in through a dialog with one account field, and the role reports it is given.
 * switchAccount and logout play the player's part in the channel's own UI.
 */
public class User {

    private static final User instance = new User();

    private GameRoleInfo gameRoleInfo;
    private boolean createRole;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        signIn(activity, QuickSDK.getInstance().loginNotifier);
    }

    public void switchAccount(Activity activity) {
        signIn(activity, QuickSDK.getInstance().switchAccountNotifier);
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) {
        gameRoleInfo = info;
        createRole = isCreate;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreateRole() {
        return createRole;
    }

    /** The account name is the uid; each sign-in gets a fresh token. */
    private void signIn(Activity activity, final LoginNotifier notifier) {
        final EditText account = new EditText(activity);
        account.setId(android.R.id.edit);
        account.setHint("account");
        new AlertDialog.Builder(activity).setTitle("Sign in").setView(account).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString().trim();
                        if (name.length() == 0) {
                            notifier.onFailed("-1", "empty account");
                        } else {
                            notifier.onSuccess(new UserInfo(name, UUID.randomUUID().toString()));
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        notifier.onCancel();
                    }
                })
                .show();
    }
}
