/*
 * Base for channel platforms: subclasses supply init, login and payment, and this class runs the
 * shared order flow and the parsing of login replies. pay sends the order through MRequestManager,
 * guarded by upingData, and on a valid reply calls payPlatform with the server's order id and
 * data. loginSuccessCallBack turns a verification reply into uid and token or code 203. The other
 * public methods are empty hooks for channels to override.
 */
package com.belvazo.msdk.api.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvazo.common.util.LogUtil;
import com.belvazo.msdk.api.InitBean;
import com.belvazo.msdk.api.MRequestCallBack;
import com.belvazo.msdk.api.MRequestManager;
import com.belvazo.msdk.api.SQResultListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道平台基类：渠道子类实现初始化、登陆和支付，其余接口按需重写
 */
public abstract class Platform {

    protected Context context;
    protected InitBean init;
    protected SQResultListener initListener;
    protected SQResultListener listener;    //登陆、切换账号和退出的回调

    protected boolean upingData;            //下单请求进行中
    protected boolean isNeedInputMoney;
    /**
     * Sent unchanged under the pdata key with each order; null until set.
     */
    protected String pdata;                 //渠道相关参数，随订单提交

    /**
     * The fields are assigned before initPlatform runs, so the subclass can use them there; its
     * own field initializers and constructor body have not run yet at that point.
     */
    public Platform(Context context, InitBean init, SQResultListener initListener) {
        this.context = context;
        this.init = init;
        this.initListener = initListener;
        initPlatform();
    }

    protected abstract void initPlatform();

    protected abstract void loginPlatform(SQResultListener listener);

    /**
     * Called once the server has issued an order: cpOrderId is the server's order_id, and
     * payParams is the server's data object as JSON text.
     */
    protected abstract void payPlatform(Context context, String productId,
                                        String goodsDesc, String productName, String serverId,
                                        String serverName, String extras, String roleId,
                                        String roleName, int roleLevel, float amount, int quantity,
                                        String cpOrderId, String payParams, SQResultListener payListener);

    public void login(Context context, SQResultListener listener) {
        loginPlatform(listener);
    }

    /**
     * 向服务器下单，成功后以订单号和订单参数调用渠道支付。下单请求进行中时再次调用被忽略。
     */
    public void pay(final Context context, final String productId, final String goodsDesc,
                    final String productName, final String serverId, final String serverName,
                    final String extras, final String roleId, final String roleName, final int roleLevel,
                    final float amount, final int quantity, final SQResultListener listener) {
        // A second pay while an order request is pending is dropped without telling its listener.
        if (upingData) {
            LogUtil.i("pay ignored, order request running");
            return;
        }
        // Set before the request and cleared in both callbacks, so it covers only the order
        // request, not the channel payment that follows.
        upingData = true;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("product_id", productId);
        map.put("product_name", productName);
        map.put("goods_desc", goodsDesc);
        // Numbers are sent as text: amount 6.5f gives 6.5, and an int 6 passed as the float gives
        // 6.0.
        map.put("amount", String.valueOf(amount));
        map.put("quantity", String.valueOf(quantity));
        map.put("server_id", serverId);
        map.put("server_name", serverName);
        map.put("role_id", roleId);
        map.put("role_name", roleName);
        map.put("role_level", String.valueOf(roleLevel));
        map.put("extras", extras);
        map.put("pdata", pdata);
        // show is true, so a progress dialog covers the request; both callbacks run on the main
        // thread.
        new MRequestManager(context).orderRequest(mapToJson(map), new MRequestCallBack() {

            @Override
            public void onRequestSuccess(String results) {
                upingData = false;
                String cpOrderId;
                JSONObject data;
                try {
                    JSONObject json = new JSONObject(results);
                    // A missing state reads as 0 and fails; optString gives an empty message when
                    // msg is absent.
                    if (json.optInt("state") != 1) {
                        listener.onFailture(203, json.optString("msg"));
                        return;
                    }
                    data = json.getJSONObject("data");
                    cpOrderId = data.getString("order_id");
                } catch (JSONException e) {
                    // Reached when the reply is not JSON or lacks data or order_id.
                    listener.onFailture(203, "下单失败");
                    return;
                }
                // data.toString() hands the whole server data object to the channel, not just the
                // order id.
                payPlatform(context, productId, goodsDesc, productName, serverId, serverName,
                        extras, roleId, roleName, roleLevel, amount, quantity, cpOrderId,
                        data.toString(), listener);
            }

            @Override
            public void onRequestError(String msg) {
                upingData = false;
                listener.onFailture(203, msg);
            }
        }, true);
    }

    protected String mapToJson(HashMap<String, String> map) {
        return new JSONObject(map).toString();
    }

    /**
     * 服务器验证结果：state为1时回调uid和token，否则回调203
     */
    protected void loginSuccessCallBack(String results, SQResultListener listener) {
        try {
            JSONObject json = new JSONObject(results);
            // For {"state":1,"data":{"uid":"u1","token":"t1"}} the listener gets uid u1 and token
            // t1; a missing state counts as 0 and fails.
            if (json.optInt("state") == 1) {
                JSONObject data = json.getJSONObject("data");
                Bundle bundle = new Bundle();
                bundle.putString("uid", data.getString("uid"));
                bundle.putString("token", data.getString("token"));
                listener.onSuccess(bundle);
            } else {
                listener.onFailture(203, json.optString("msg"));
            }
        } catch (JSONException e) {
            // Also covers a state-1 reply whose data lacks uid or token.
            listener.onFailture(203, "登陆验证失败");
        }
    }

    // 以下接口由渠道按需重写

    public void setBackToGameLoginListener(SQResultListener listener) { }
    public void setSwitchAccountListener(SQResultListener listener) { }
    public void changeAccount(Context context, SQResultListener listener) { }
    public void submitRoleInfo(HashMap<String, String> role) { }
    public void upgradeRoleInfo(HashMap<String, String> role) { }
    public void creatRoleInfo(HashMap<String, String> role) { }
    public void logout(Context context, SQResultListener listener) { }
    public void showExitDailog(Context context, SQResultListener listener) { }
    public void onStart() { }
    public void onRestart() { }
    public void onPause() { }
    public void onResume() { }
    public void onStop() { }
    public void onDestroy() { }
    public void onNewIntent(Intent intent) { }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
}
