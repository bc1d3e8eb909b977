/*
 * Platform result callback: a Bundle on success, code and message on failure.
 */
package com.belvazo.msdk.api;

import android.os.Bundle;

/**
 * 平台各接口的结果回调
 */
public interface SQResultListener {

    void onSuccess(Bundle bundle);

    void onFailture(int code, String msg);
}
