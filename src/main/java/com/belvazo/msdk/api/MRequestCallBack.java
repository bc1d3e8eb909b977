/*
 * Receives a server request's outcome: the response body, or error text.
 */
package com.belvazo.msdk.api;

/**
 * 服务器请求的结果回调，在主线程调用
 */
public interface MRequestCallBack {

    void onRequestSuccess(String results);

    void onRequestError(String msg);
}
