// Stand-in for the channel SDK com.quicksdk, written from this project's calls (README.md).
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

/**
 * Billing: keeps the order it is given and answers unpaid. Only a test's own call to setPaid
 * makes the next order paid.
 */
public class Payment {

    private static final Payment instance = new Payment();

    private OrderInfo orderInfo;
    private boolean paid;

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        this.orderInfo = orderInfo;
        if (paid) {
            paid = false;
            QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(),
                    orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
        }
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
