/*
 * Writes info-level messages to the Android log under one fixed tag.
 */
package com.belvazo.common.util;

import android.util.Log;

/**
 * 平台日志工具
 */
public class LogUtil {

    private static final String TAG = "BelvaZo";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
