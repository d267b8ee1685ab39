/*
 * Stand-in for the channel SDK com.quicksdk (sign-in and billing services, not rebuilt): only what
 * AppActivity uses. Sign-in answers failed and pay answers unpaid, unless a test's own call sets them.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public class Payment {
    private static final Payment instance = new Payment();
    private boolean paid;
    private final List<String> orders = new ArrayList<String>();
    private final List<String> paidReports = new ArrayList<String>();

    public static Payment getInstance() {
        return instance;
    }

    /** For a test's own call only: whether the next payments go through. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, OrderInfo order) {
        orders.add(order.toString());
        if (paid) {
            QuickSDK.getInstance().payNotifier.onSuccess("sdk" + orders.size(), order.getGoodsID(), order.getExtrasParams());
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(order.getGoodsID(), "unpaid", "");
        }
    }

    /** The game's report of a paid order. */
    public void reportPaid(Activity activity, String money, String payWay, String goodsName, String orderID) {
        paidReports.add(orderID + " " + goodsName + " " + money + " " + payWay);
    }

    public List<String> orders() {
        return orders;
    }

    public List<String> paidReports() {
        return paidReports;
    }
}
