/*
 * Connects the Platform base class to the QuickSDK channel, routing QuickSDK's callbacks back into
 * the listeners this object holds. init registers six QuickSDK notifiers on the UI thread, then
 * initialises and starts Sdk, so the notifiers are in place before any channel event is reported.
 * A login or account switch yields a uid and token, which loginTo37Server sends with a channel
 * code through MRequestManager for token verification before the caller hears the result. pay
 * records the goods description in pdata and then calls the base pay, while payPlatform turns the
 * JSON pay parameters into a QuickSDK OrderInfo. Role submit, upgrade and creation hand a
 * GameRoleInfo to QuickSDK and cache vip level, balance, party name and creation time, which
 * payPlatform reuses, so a role call should precede payment. Activity lifecycle calls go to the
 * base class first and are then forwarded to Sdk.
 */
package com.belvazo.msdk.api.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.belvazo.common.util.LogUtil;
import com.belvazo.msdk.BelvaZoCore;
import com.belvazo.msdk.api.InitBean;
import com.belvazo.msdk.api.MRequestCallBack;
import com.belvazo.msdk.api.MRequestManager;
import com.belvazo.msdk.api.SQResultListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QuickSDK渠道接入
 */
public class DaChen extends Platform {
   
    /**
     * Replaced on every payPlatform call, so QuickSDK pay results only reach the listener of the
     * latest payment; the PayNotifier checks it for null.
     */
    private SQResultListener payListener;       //用于保存应用内支付后触发平台回调时callback的值
    /**
     * Receives the verification result when QuickSDK reports an account switch made from its own
     * floating window, separate from the shared listener used by changeAccount.
     */
    private SQResultListener pSwitchAccountListener;//用于切换账号后平台登陆成功回调

    /**
     * Called with an empty Bundle when QuickSDK's LogoutNotifier reports success.
     */
    private SQResultListener backToGameLoginListener;//用于保存平台页面注销后返回游戏登陆界面的监听

    /**
     * Set in onStart after Sdk.onStart has been forwarded; init reads it so that Sdk.onStart is
     * not called again when the activity start already reached Sdk before init ran.
     */
    private boolean isStarted;

    /**
     * The four role fields below are refreshed by each role call and copied into the GameRoleInfo
     * that payPlatform sends with an order; before any role call vipLevel, balance and partName
     * are null while roleCTime is an empty string.
     */
    private String vipLevel;                //vip等级
    private String balance;           //角色游戏币金额
    private String partName;                 //所处帮派，工会
    private String roleCTime="";                //角色创建时间

    /**
     * Only hands its arguments to Platform; no QuickSDK work happens until initPlatform runs.
     */
    public DaChen(Context context, InitBean init, SQResultListener initListener) {
        super(context, init, initListener);
    }

    @Override
    protected void initPlatform() {
        init();
    }


    /**
     * Runs its work on the UI thread of the context, which must be an Activity since every Sdk
     * call casts it.
     */
    private void init() {
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Only a landscape value of exactly 1 selects landscape; 0, 2 or any other value
                // sets portrait.
                QuickSDK.getInstance().setIsLandScape((init.getLandScape() == 1));
                initQkNotifiers();
                // 初始化Sdk
                Sdk.getInstance().init((Activity) context, init.getAppid(),init.getAppkey());
                // 初始化生命周期
                Sdk.getInstance().onCreate((Activity) context);
                // Skipped when onStart has already run, because onStart forwards its own
                // Sdk.onStart call.
                if (!isStarted) {
                    Sdk.getInstance().onStart((Activity) context);
                }
            }
        });
    }

    /**
     * Starts QuickSDK login; the outcome comes back through the LoginNotifier, which either
     * verifies the token via loginTo37Server or reports failure code 203 to the listener stored
     * here.
     */
    @Override
    protected void loginPlatform(SQResultListener listener) {
        LogUtil.i("dachen loginPlatform");
        // upingData is cleared when each login starts and on both outcomes of the token check.
        upingData = false;
        // This shared field is also what the ExitNotifier and switch-account failure report to,
        // and changeAccount, logout and showExitDailog overwrite it, so the most recent caller
        // receives those callbacks.
        this.listener = listener;
        User.getInstance().login((Activity) context);
    }

    /**
     * 用于在登陆和切换账号时提交参数到37登陆服务器验证
     * @param listener 登陆完成后的回调接口
     * @param uid 渠道登陆成功返回参数
     * @param token 渠道登陆成功返回参数
     *
     */
    public void loginTo37Server(final SQResultListener listener, String uid, final String token) {
        // The request body holds puid, a fixed pversion and the channel code, converted to JSON by
        // mapToJson; the token travels as a separate argument to verifyTokenRequst.
        HashMap<String, String> map = new HashMap<String, String>();
        // The QuickSDK channel type is sent as its decimal text, for example a type of 12 becomes
        // "12".
        String channelCode = String.valueOf(Extend.getInstance().getChannelType());
        map.put("puid", uid);
        map.put("pversion", "2.8.4");
        //定制渠道号
        map.put("channel_code", channelCode);
        BelvaZoCore.sendLog("channel_code：" + channelCode);
        String posts = mapToJson(map);
        MRequestManager manager = new MRequestManager(context);
        // On success the raw server response goes to loginSuccessCallBack together with the
        // listener passed in, which may be the login listener or the switch-account listener.
        manager.verifyTokenRequst(posts, token, new MRequestCallBack() {

            @Override
            public void onRequestSuccess(String results) {
                upingData = false;
                loginSuccessCallBack(results, listener);
            }

            @Override
            public void onRequestError(String msg) {
                upingData = false;
                // Every failure this class reports uses code 203; here the message from the
                // request error is passed through unchanged.
                listener.onFailture(203, msg);
            }
        }, true);
    }


    //pdata存储一些平台相关参数
    @Override
    public void pay(Context context, String productId, String goodsDesc,
                    String productName, String serverId, String serverName,
                    String extras, String roleId, String roleName, int roleLevel,
                    float amount, int quantity, SQResultListener listener) {
        // Cleared before the base pay runs, since the amount for this channel comes from the order
        // parameters.
        this.isNeedInputMoney = false;
        try{
            // pdata becomes a one-key JSON object, for example a goodsDesc of "60 gems" gives
            // {"dpt":"60 gems"}; a null goodsDesc removes the key and gives {}.
            JSONObject pdataJson = new JSONObject();
            pdataJson.put("dpt", goodsDesc);
            pdata = pdataJson.toString();
        }catch (JSONException jsonExecption){
            jsonExecption.printStackTrace();
        }
        BelvaZoCore.sendLog("调用 pay 方法之前获取pdata:"+pdata);

        super.pay(context, productId, goodsDesc, productName, serverId,
                serverName, extras, roleId, roleName, roleLevel, amount,
                quantity, listener);

    }

    /**
     * Expects payParams to be JSON holding pparam.orderInfo with goodsName, count, amount, goodsID
     * and callbackUrl; a missing key or text that is not JSON throws and lands in the catch below.
     */
    @Override
    protected void payPlatform(Context context, String productId,
                               String goodsDesc, String productName, String serverId,
                               String serverName, String extras, String roleId,
                               String roleName, int roleLevel, float amount, int quantity,
                               String cpOrderId, String payParams, SQResultListener payListener) {

        // Stored before parsing so the PayNotifier can report the result of this order.
        this.payListener = payListener;
        try {
            final JSONObject object=new JSONObject(payParams);
            BelvaZoCore.sendLog("QuickSDK2支付参数：" + object.toString());
            JSONObject pparam = object.getJSONObject("pparam");
            if (pparam != null) {
                JSONObject orderinfo = pparam.getJSONObject("orderInfo");
                if (orderinfo != null) {
                    String orderinfo_goodsName = orderinfo.getString("goodsName");
                    int orderinfo_count = orderinfo.getInt("count");
                    // The charged amount is read from the server's order info, not from the float
                    // amount argument; getInt truncates a numeric 6.5 to 6.
                    int orderinfo_amount = orderinfo.getInt("amount");
                    String orderinfo_goodsId = orderinfo.getString("goodsID");
                    String orderinfo_callbackUrl = orderinfo.getString("callbackUrl");

                    OrderInfo mOrderinfo = new OrderInfo();
                    // Built from the call arguments plus the vip level, balance, party name and
                    // creation time cached by the last role call.
                    GameRoleInfo mGameRoleinfo = new GameRoleInfo();
                    mGameRoleinfo.setServerID(serverId);
                    mGameRoleinfo.setServerName(serverName);
                    mGameRoleinfo.setGameRoleName(roleName);
                    mGameRoleinfo.setGameRoleID(roleId);
                    // The int level is sent as text, so level 35 becomes "35".
                    mGameRoleinfo.setGameUserLevel(""+roleLevel);
                    mGameRoleinfo.setVipLevel(vipLevel);
                    mGameRoleinfo.setGameBalance(balance);
                    mGameRoleinfo.setPartyName(partName);
                    mGameRoleinfo.setRoleCreateTime(roleCTime);
                    // 支付订单号
                    mOrderinfo.setCpOrderID(cpOrderId);
                    // 游戏商品名称
                    mOrderinfo.setGoodsName(orderinfo_goodsName);
                    // 商品数量
                    mOrderinfo.setCount(orderinfo_count);
                    //金额
                    mOrderinfo.setAmount(orderinfo_amount);
                    // 游戏商品id
                    mOrderinfo.setGoodsID(orderinfo_goodsId);
                    // 支付成功的回调地址
                    mOrderinfo.setCallbackUrl(orderinfo_callbackUrl);
                    //cp自定义数据的透传
                    mOrderinfo.setExtrasParams(extras);
                    mOrderinfo.setGoodsDesc(goodsDesc);
                    // The QuickSDK payment result arrives later through the PayNotifier registered
                    // in initQkNotifiers.
                    Payment.getInstance().pay((Activity) context, mOrderinfo, mGameRoleinfo);
                }
            }

        } catch (Exception e) {
            // Any parse or setup error reports failure 203 to the listener passed to this call.
            upingData = false;
            payListener.onFailture(203, "充值失败, 0x00000000");
            e.printStackTrace();
        }
    }

    @Override
    public void setBackToGameLoginListener(SQResultListener listener) {
        super.setBackToGameLoginListener(listener);
        // Kept locally because the LogoutNotifier calls this field directly.
        backToGameLoginListener = listener;
    }

    @Override
    public void setSwitchAccountListener(SQResultListener listener) {
        super.setSwitchAccountListener(listener);
        // Kept locally so the switch-account notifier can hand it to loginTo37Server.
        pSwitchAccountListener = listener;
    }

    /**
     * Reuses the ordinary login flow, so the result reaches this listener through the
     * LoginNotifier rather than through pSwitchAccountListener.
     */
    @Override
    public void changeAccount(Context context, SQResultListener listener) {
        BelvaZoCore.sendLog("quickSDK2切换账号开始");
        this.listener=listener;
        loginPlatform(this.listener);
    }

    @Override
    public void submitRoleInfo(HashMap<String, String> role) {
        super.submitRoleInfo(role);
        try{
            // The keys are the field values on the BelvaZoCore instance. A key missing from the map
            // yields null, which is passed on as-is.
            String rid = role.get(BelvaZoCore.getInstance().roleId);
            String rname = role.get(BelvaZoCore.getInstance().roleName);
            String sid = role.get(BelvaZoCore.getInstance().serverId);
            String sname = role.get(BelvaZoCore.getInstance().serverName);
            // These assignments overwrite the cached role fields that payPlatform reads; a missing
            // roleCTime key sets it to null, replacing its initial empty string.
            vipLevel=role.get(BelvaZoCore.getInstance().vipLevel);
            String level=role.get(BelvaZoCore.getInstance().roleLevel);
            balance=role.get(BelvaZoCore.getInstance().balance);
            partName=role.get(BelvaZoCore.getInstance().partyName);
            roleCTime=role.get(BelvaZoCore.getInstance().roleCTime);

            // Server, role, level, balance, vip, party and creation time come from the map; the
            // remaining fields below get fixed constant values.
            GameRoleInfo mGameRoleInfo = new GameRoleInfo();
            mGameRoleInfo.setServerID(sid);
            mGameRoleInfo.setServerName(sname);
            mGameRoleInfo.setGameRoleName(rname);
            mGameRoleInfo.setGameRoleID(rid);
            mGameRoleInfo.setGameBalance(balance);
            mGameRoleInfo.setVipLevel(vipLevel);
            mGameRoleInfo.setGameUserLevel(level);
            mGameRoleInfo.setPartyName(partName);
            mGameRoleInfo.setRoleCreateTime(roleCTime);

            // The same constants are written by submitRoleInfo, upgradeRoleInfo and creatRoleInfo.
            mGameRoleInfo.setPartyId("0");
            mGameRoleInfo.setGameRoleGender("无");
            mGameRoleInfo.setGameRolePower("无帮派");
            mGameRoleInfo.setPartyRoleId("0");
            mGameRoleInfo.setPartyRoleName("无");
            mGameRoleInfo.setProfessionId("无");
            mGameRoleInfo.setProfession("无");
            mGameRoleInfo.setFriendlist("无");
            BelvaZoCore.sendLog("quickSDK2进服, GameRoleInfo:"+mGameRoleInfo.getGameRoleName()+mGameRoleInfo.getServerName()+mGameRoleInfo.getServerID()+"+rctime:"+mGameRoleInfo.getRoleCreateTime());
            // The third argument is false here and in upgradeRoleInfo and true only in
            // creatRoleInfo.
            User.getInstance().setGameRoleInfo((Activity) context, mGameRoleInfo, false);

        }catch (Exception e){
            e.printStackTrace();
            BelvaZoCore.sendLog("角色传递参数时出错");
        }
    }

    @Override
    public void upgradeRoleInfo(HashMap<String, String> role) {
        // Same mapping and QuickSDK call as submitRoleInfo; only the log text differs.
        super.upgradeRoleInfo(role);
        try{
            String rid = role.get(BelvaZoCore.getInstance().roleId);
            String rname = role.get(BelvaZoCore.getInstance().roleName);
            String sid = role.get(BelvaZoCore.getInstance().serverId);
            String sname = role.get(BelvaZoCore.getInstance().serverName);
            vipLevel=role.get(BelvaZoCore.getInstance().vipLevel);
            String level=role.get(BelvaZoCore.getInstance().roleLevel);
            balance=role.get(BelvaZoCore.getInstance().balance);
            partName=role.get(BelvaZoCore.getInstance().partyName);
            roleCTime=role.get(BelvaZoCore.getInstance().roleCTime);

            GameRoleInfo mGameRoleInfo = new GameRoleInfo();
            mGameRoleInfo.setServerID(sid);
            mGameRoleInfo.setServerName(sname);
            mGameRoleInfo.setGameRoleName(rname);
            mGameRoleInfo.setGameRoleID(rid);
            mGameRoleInfo.setGameBalance(balance);
            mGameRoleInfo.setVipLevel(vipLevel);
            mGameRoleInfo.setGameUserLevel(level);
            mGameRoleInfo.setPartyName(partName);
            mGameRoleInfo.setRoleCreateTime(roleCTime);

            mGameRoleInfo.setPartyId("0");
            mGameRoleInfo.setGameRoleGender("无");
            mGameRoleInfo.setGameRolePower("无帮派");
            mGameRoleInfo.setPartyRoleId("0");
            mGameRoleInfo.setPartyRoleName("无");
            mGameRoleInfo.setProfessionId("无");
            mGameRoleInfo.setProfession("无");
            mGameRoleInfo.setFriendlist("无");
            BelvaZoCore.sendLog("quickSDK2升级, GameRoleInfo:"+mGameRoleInfo.getGameRoleName()+mGameRoleInfo.getServerName()+mGameRoleInfo.getServerID()+"+rctime:"+mGameRoleInfo.getRoleCreateTime());
            User.getInstance().setGameRoleInfo((Activity) context, mGameRoleInfo, false);

        }catch (Exception e){
            e.printStackTrace();
            BelvaZoCore.sendLog("角色传递参数时出错");
        }
    }

    //仅在创建角色时调用
    @Override
    public void creatRoleInfo(HashMap<String, String> role) {
        // Like submitRoleInfo, except that it stamps a new creation time and passes true to
        // setGameRoleInfo.
        super.creatRoleInfo(role);
        try{
            String rid = role.get(BelvaZoCore.getInstance().roleId);
            String rname = role.get(BelvaZoCore.getInstance().roleName);
            String sid = role.get(BelvaZoCore.getInstance().serverId);
            String sname = role.get(BelvaZoCore.getInstance().serverName);
            vipLevel=role.get(BelvaZoCore.getInstance().vipLevel);
            String level=role.get(BelvaZoCore.getInstance().roleLevel);
            balance=role.get(BelvaZoCore.getInstance().balance);
            partName=role.get(BelvaZoCore.getInstance().partyName);
            // Uses the current time in whole seconds instead of the map's value, for example
            // 1234567890123 ms gives "1234567890", and caches it for later payments.
            roleCTime = ""+System.currentTimeMillis()/1000;

            GameRoleInfo mGameRoleInfo = new GameRoleInfo();
            mGameRoleInfo.setServerID(sid);
            mGameRoleInfo.setServerName(sname);
            mGameRoleInfo.setGameRoleName(rname);
            mGameRoleInfo.setGameRoleID(rid);
            mGameRoleInfo.setGameBalance(balance);
            mGameRoleInfo.setVipLevel(vipLevel);
            mGameRoleInfo.setGameUserLevel(level);
            mGameRoleInfo.setPartyName(partName);
            mGameRoleInfo.setRoleCreateTime(roleCTime);

            mGameRoleInfo.setPartyId("0");
            mGameRoleInfo.setGameRoleGender("无");
            mGameRoleInfo.setGameRolePower("无帮派");
            mGameRoleInfo.setPartyRoleId("0");
            mGameRoleInfo.setPartyRoleName("无");
            mGameRoleInfo.setProfessionId("无");
            mGameRoleInfo.setProfession("无");
            mGameRoleInfo.setFriendlist("无");
            BelvaZoCore.sendLog("quickSDK2创建角色,GameRoleInfo:"+mGameRoleInfo+mGameRoleInfo.getPartyRoleName()+sname+mGameRoleInfo.getServerID()+"+rctime:"+mGameRoleInfo.getRoleCreateTime());
            User.getInstance().setGameRoleInfo((Activity) context, mGameRoleInfo, true);

        }catch (Exception e){
            e.printStackTrace();
            BelvaZoCore.sendLog("创建角色信息传参数错误");
        }
    }

    //注销
    @Override
    public void logout(Context context, SQResultListener listener) {
        // Base logout runs first; the listener is then stored for the ExitNotifier, because this
        // method ends in Sdk.exit and not in a QuickSDK logout.
        super.logout(context, listener);
        this.listener=listener;
        // When QuickSDK shows its own exit dialog it is used directly; otherwise a local confirm
        // dialog calls Sdk.exit only on the positive button, and cancelling sends no callback.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            // 退出游戏
            Sdk.getInstance().exit((Activity) context);
        } else {
            new AlertDialog.Builder(context).setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit((Activity) context);

                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();


        }

    }

    //退出
    @Override
    public void showExitDailog(Context context, SQResultListener listener) {
        super.showExitDailog(context, this.listener);
        this.listener=listener;
        BelvaZoCore.sendLog("退出quickSDK2接口");
        // Same branch as logout: QuickSDK's own exit dialog when it has one, otherwise a local
        // confirm dialog whose cancel button leaves the listener without a result.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            // 退出游戏
            Sdk.getInstance().exit((Activity) context);
        } else {
            new AlertDialog.Builder(context).setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit((Activity) context);

                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();


        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Recorded so a later init does not forward a second Sdk.onStart.
        isStarted=true;
        Sdk.getInstance().onStart((Activity) context);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart((Activity) context);
    }

    @Override
    public void onPause() {

        super.onPause();
        Sdk.getInstance().onPause((Activity) context);
    }

    @Override
    public void onResume() {

        super.onResume();
        Sdk.getInstance().onResume((Activity) context);
    }

    @Override
    public void onStop() {
        super.onStop();
        Sdk.getInstance().onStop((Activity) context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy((Activity) context);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult((Activity) context, requestCode, resultCode, data);
    }

    /**
     * Reads the label of this context's package through the application PackageManager.
     */
    public String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext()
                    .getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }


    /***
     *quicksdk2监听初始化
     */
    private void initQkNotifiers(){
        // Registers six notifiers in one chain; each turns a QuickSDK event into a call on one of
        // this object's listener fields.
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onFailed(String code, String message) {
                        // Init success sends an empty Bundle and failure sends code 203; without
                        // an initListener both outcomes are only printed and logged.
                        if (initListener != null) {
                            initListener.onFailture(203, "quicksdk2初始化失败");
                        } else {
                            System.err.println("SQ initListener is NULL!");
                            BelvaZoCore.sendLog("initPlatform --> quicksdk2初始化失败");
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (initListener != null) {
                            Bundle data = new Bundle();
                            initListener.onSuccess(data);
                            BelvaZoCore.sendLog("initPlatform --> quicksdk2初始化成功");
                        } else {
                            System.err.println("SQ initListener is NULL!");
                            BelvaZoCore.sendLog("initPlatform --> quicksdk2初始化失败");
                        }
                    }
                })
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onFailed(String code, String message) {
                        // The QuickSDK failure code is put into the message text; its message
                        // argument is not used.
                        BelvaZoCore.sendLog("quicksdk2登录失败msg=" + code);
                        listener.onFailture(203, "登录失败msg" + code);
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // A null userInfo is ignored, so the login listener receives no result in
                        // that case.
                        if (userInfo != null) {
                            String puid = userInfo.getUID();
                            final String token = userInfo.getToken();
                            BelvaZoCore.sendLog("quicksdk2登录成功:\npuid=" + puid);
                            // Uses the shared listener, which loginPlatform or changeAccount set
                            // most recently.
                            loginTo37Server(listener, puid, token);
                        }
                    }

                    @Override
                    public void onCancel() {
                        BelvaZoCore.sendLog("quicksdk2登录取消");
                        listener.onFailture(203,"登录取消");
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onFailed(String code, String message) {
                        BelvaZoCore.sendLog("注销失败:" + code);
                    }

                    @Override
                    public void onSuccess() {
                        BelvaZoCore.sendLog("注销成功");
                        // Takes the player back to the game's login screen through the listener
                        // given to setBackToGameLoginListener.
                        backToGameLoginListener.onSuccess(new Bundle());
                    }
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onFailed(String code, String message) {
                        // A failed switch is reported to the shared listener, not to
                        // pSwitchAccountListener.
                        listener.onFailture(203,"切换账号失败msg=" + code + ",trace=" + message);
                    }

                    @Override
                    public void onSuccess(UserInfo userinfo) {
                        if (userinfo != null) {
                            String puid = userinfo.getUID();
                            final String token = userinfo.getToken();
                            BelvaZoCore.sendLog("悬浮窗切换账号成功");
                            // A successful switch from the floating window is verified like a
                            // login but reported to pSwitchAccountListener.
                            loginTo37Server(pSwitchAccountListener, puid, token);
                        }
                    }

                    // A cancelled switch produces no callback.
                    @Override
                    public void onCancel() {
                    }
                })
                .setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
                        BelvaZoCore.sendLog("支付成功，sdkOrderID:" + sdkOrderId + ",cpOrderID:" + cpOrderId);
                        // The null checks drop pay results that arrive before any payPlatform call
                        // has stored a listener.
                        if(payListener!=null) {
                            payListener.onSuccess(new Bundle());
                        }
                    }

                    @Override
                    public void onFailed(String cpOrderId, String message, String trace) {
                        BelvaZoCore.sendLog("支付失败:pay failed,cpOrderID:" + cpOrderId+",message:"+message);
                        if(payListener!=null) {
                            payListener.onFailture(203, "支付失败");
                        }
                    }

                    @Override
                    public void onCancel(String cpOrderId) {
                        BelvaZoCore.sendLog("支付取消，cpOrderID:" + cpOrderId);
                        if(payListener!=null) {
                            payListener.onFailture(203, "支付取消");
                        }
                    }
                }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Exit results go to the shared listener, which logout or showExitDailog set
                // before calling Sdk.exit.
                listener.onSuccess(new Bundle());
            }

            @Override
            public void onFailed(String code, String message) {
                listener.onFailture(203,"退出失败");
            }
        });
    }
}
