/*
 * Holds, in one lazily created shared instance, the key names games use in role-info maps, plus a
 * static info log under its own tag.
 */
package com.belvazo.msdk;

import android.util.Log;

/**
 * 平台核心：角色信息的键名与日志
 */
public class BelvaZoCore {

    private static final String TAG = "BelvaZoCore";

    private static BelvaZoCore instance;

    // 游戏传入的角色信息map所用的键名
    public String roleId = "roleId";
    public String roleName = "roleName";
    public String serverId = "serverId";
    public String serverName = "serverName";
    public String vipLevel = "vipLevel";
    public String roleLevel = "roleLevel";
    public String balance = "balance";
    public String partyName = "partyName";
    public String roleCTime = "roleCTime";

    /**
     * Synchronized so concurrent first calls create only one instance; later calls return that
     * same one.
     */
    public static synchronized BelvaZoCore getInstance() {
        if (instance == null) {
            instance = new BelvaZoCore();
        }
        return instance;
    }

    public static void sendLog(String msg) {
        Log.i(TAG, msg);
    }
}
