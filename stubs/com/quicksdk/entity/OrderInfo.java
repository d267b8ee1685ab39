/*
 * Stand-in for the channel SDK com.quicksdk (sign-in and billing services, not rebuilt): only what
 * AppActivity uses. Sign-in answers failed and pay answers unpaid, unless a test's own call sets them.
 */
package com.quicksdk.entity;

public class OrderInfo {
    private final String goodsID;
    private final String goodsName;
    private final String goodsDesc;
    private final int count;
    private final double price;
    private final String roleID;
    private final String callbackUrl;
    private final String extrasParams;

    public OrderInfo(String goodsID, String goodsName, String goodsDesc, int count, double price,
            String roleID, String callbackUrl, String extrasParams) {
        this.goodsID = goodsID;
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.count = count;
        this.price = price;
        this.roleID = roleID;
        this.callbackUrl = callbackUrl;
        this.extrasParams = extrasParams;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    @Override
    public String toString() {
        return goodsID + " " + goodsName + " " + goodsDesc + " x" + count + " " + price + " " + roleID + " "
                + callbackUrl + " " + extrasParams;
    }
}
