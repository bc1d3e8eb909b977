// Stand-in for the channel SDK com.quicksdk, written from this project's calls (README.md).
package com.quicksdk;

import android.app.Application;
import android.util.Log;

public class QuickSdkApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(QuickSDK.TAG, "application setup");
    }
}
