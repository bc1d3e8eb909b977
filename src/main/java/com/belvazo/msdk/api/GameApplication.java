/*
 * Application subclass that only defers onCreate to QuickSdkApplication.
 */
package com.belvazo.msdk.api;

import com.quicksdk.QuickSdkApplication;

/**
 * 平台Application子类，用来初始化平台
 */
public class GameApplication extends QuickSdkApplication {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
