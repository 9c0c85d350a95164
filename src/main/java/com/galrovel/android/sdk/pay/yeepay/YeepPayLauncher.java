/*
 * Starts YeepPayForU3dActivity with the order details and the Unity game object and method to
 * notify. The extra keys, including "cpDefiniedInfo", must match exactly what that activity reads.
 */
package com.galrovel.android.sdk.pay.yeepay;

import android.app.Activity;
import android.content.Intent;

public final class YeepPayLauncher {

    public static void start(Activity context, String orderId, String chargePointId, String userId, String cpDefinedInfo, String money, String support, String gameObject, String function) {
        Intent intent = new Intent(context, YeepPayForU3dActivity.class);
        intent.putExtra("chargePointID", chargePointId);
        intent.putExtra("money", money);
        intent.putExtra("orderID", orderId);
        intent.putExtra("support", support);
        intent.putExtra("gameObject", gameObject);
		intent.putExtra("function", function);
        intent.putExtra("userID", userId);
        intent.putExtra("cpDefiniedInfo", cpDefinedInfo);

        // Uses plain startActivity, so the outcome returns through UnitySendMessage rather than to
        // this caller.
        context.startActivity(intent);

    }

}
