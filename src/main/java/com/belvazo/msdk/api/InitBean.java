/*
 * Plain holder for the app id, app key and orientation flag given to a platform when it is built;
 * the setters do no checks, so unset fields stay null or 0.
 */
package com.belvazo.msdk.api;

/**
 * 初始化参数
 */
public class InitBean {

    private String appid;
    private String appkey;
    private int landScape;      //1为横屏

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public int getLandScape() {
        return landScape;
    }

    public void setLandScape(int landScape) {
        this.landScape = landScape;
    }
}
