// Stand-in for the channel SDK com.quicksdk, written from this project's calls (README.md).
package com.quicksdk.entity;

public class OrderInfo {

    /**
     * goodsID, callbackUrl and goodsDesc get no getter in this stub, unlike QuickSDK's OrderInfo.
     */
    private String cpOrderID, goodsName, goodsID, callbackUrl, extrasParams, goodsDesc;
    private int count;
    private double amount;

    public String getCpOrderID() { return cpOrderID; }
    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public void setGoodsID(String goodsID) { this.goodsID = goodsID; }
    public void setCallbackUrl(String callbackUrl) { this.callbackUrl = callbackUrl; }
    public String getExtrasParams() { return extrasParams; }
    public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }
    public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }
}
