/*
 * Sends form-encoded POST requests for login verification and ordering to the base URL stored as
 * server_url in the manifest's meta-data. Each public method fills a parameter map for post, which
 * may show a progress dialog and then runs the blocking exchange on a new thread. The outcome
 * returns to the main looper through the handler, which dismisses the dialog and tells the
 * callback success or error.
 */
package com.belvazo.msdk.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.belvazo.common.util.LogUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * 平台服务器请求：表单POST在后台线程执行，结果回到主线程
 */
public class MRequestManager {

    private Context context;
    /**
     * Bound to the main looper at construction, so callbacks land on the main thread whichever
     * thread started the request.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public MRequestManager(Context context) {
        this.context = context;
    }

    /**
     * 登陆验证
     * @param data 渠道登陆参数的json
     * @param token 渠道token
     * @param show 请求时是否显示进度框
     */
    public void verifyTokenRequst(String data, String token, MRequestCallBack callBack, boolean show) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("data", data);
        params.put("token", token);
        post("/verify", params, callBack, show);
    }

    /**
     * 下单
     * @param data 订单参数的json
     */
    public void orderRequest(String data, MRequestCallBack callBack, boolean show) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("data", data);
        post("/order", params, callBack, show);
    }

    private void post(String path, final Map<String, String> params, final MRequestCallBack callBack, boolean show) {
        // Shown on the calling thread, so with show true the caller must be on a thread that can
        // show dialogs; only the main-thread callback dismisses it.
        final ProgressDialog dialog = show ? ProgressDialog.show(context, null, "请稍候...") : null;
        final String url;
        try {
            // A server_url of X gives X/verify; if X ends with a slash, the URL gets two slashes.
            url = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("server_url") + path;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        LogUtil.i("request " + url);
        new Thread(new Runnable() {

            @Override
            public void run() {
                String results = null;
                String error = null;
                try {
                    results = request(url, params);
                } catch (IOException e) {
                    error = e.toString();
                }
                // Final copies, since the anonymous Runnable can capture only final locals, and
                // results and error are reassigned.
                final String body = results;
                final String msg = error;
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // A null error means success; the body may then be an empty string.
                        if (msg == null) {
                            callBack.onRequestSuccess(body);
                        } else {
                            callBack.onRequestError(msg);
                        }
                    }
                });
            }
        }).start();
    }

    private static String request(String url, Map<String, String> params) throws IOException {
        // Values are URL-encoded as UTF-8, keys are not, and pair order follows HashMap iteration;
        // a value a b&c becomes a+b%26c.
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Any status but 200 becomes an IOException with text such as HTTP 500, which reaches
            // onRequestError.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // The \A delimiter matches only at input start, so next() returns the whole body as
            // one token; an empty body gives an empty string.
            Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
            return in.hasNext() ? in.next() : "";
        } finally {
            conn.disconnect();
        }
    }
}
