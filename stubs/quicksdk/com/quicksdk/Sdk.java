// Stand-in for the channel SDK com.quicksdk, written from this project's calls (README.md).
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * Init, the lifecycle calls (each logged) and exit.
 */
public class Sdk {

    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            QuickSDK.getInstance().initNotifier.onFailed("-1", "empty product code or key");
        } else {
            QuickSDK.getInstance().initNotifier.onSuccess();
        }
    }

    /**
     * In this stub each lifecycle call only writes a log line and does nothing else, whereas the
     * channel SDK passes these calls on to the channel it wraps.
     */
    public void onCreate(Activity activity) { Log.i(QuickSDK.TAG, "onCreate"); }
    public void onStart(Activity activity) { Log.i(QuickSDK.TAG, "onStart"); }
    public void onRestart(Activity activity) { Log.i(QuickSDK.TAG, "onRestart"); }
    public void onPause(Activity activity) { Log.i(QuickSDK.TAG, "onPause"); }
    public void onResume(Activity activity) { Log.i(QuickSDK.TAG, "onResume"); }
    public void onStop(Activity activity) { Log.i(QuickSDK.TAG, "onStop"); }
    public void onDestroy(Activity activity) { Log.i(QuickSDK.TAG, "onDestroy"); }
    public void onNewIntent(Intent intent) { Log.i(QuickSDK.TAG, "onNewIntent"); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(QuickSDK.TAG, "onActivityResult " + requestCode);
    }

    public void exit(Activity activity) {
        Log.i(QuickSDK.TAG, "exit");
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }
}
