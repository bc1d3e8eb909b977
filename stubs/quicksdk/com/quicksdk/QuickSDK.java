// Stand-in for the channel SDK com.quicksdk, written from this project's calls (README.md).
package com.quicksdk;

import android.util.Log;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

/**
 * Keeps the notifiers that Sdk, User and Payment report to.
 */
public class QuickSDK {

    static final String TAG = "QuickSDK";

    private static final QuickSDK instance = new QuickSDK();

    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;
    private boolean showExitDialog;

    public static QuickSDK getInstance() {
        return instance;
    }

    public QuickSDK setInitNotifier(InitNotifier notifier) { initNotifier = notifier; return this; }
    public QuickSDK setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; return this; }
    public QuickSDK setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; return this; }
    public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        switchAccountNotifier = notifier;
        return this;
    }
    public QuickSDK setPayNotifier(PayNotifier notifier) { payNotifier = notifier; return this; }
    public QuickSDK setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; return this; }

    public void setIsLandScape(boolean landScape) {
        Log.i(TAG, "setIsLandScape " + landScape);
    }

    public boolean isShowExitDialog() {
        return showExitDialog;
    }

    /** The channel's own setting, whether it shows its own exit dialog; here set by a caller. */
    public void setShowExitDialog(boolean showExitDialog) {
        this.showExitDialog = showExitDialog;
    }
}
