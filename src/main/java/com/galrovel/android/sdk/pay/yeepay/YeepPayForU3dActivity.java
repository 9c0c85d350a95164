/*
 * Bridges a Unity payment call into the payment flow. onCreate reads the order extras written by
 * YeepPayLauncher, keeps the Unity target names and starts payment with request code 1.
 * onActivityResult hands the result to YeepPayHelper with the same code 1, and UnityPayCallback
 * then reports back and finishes this activity.
 */
package com.galrovel.android.sdk.pay.yeepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class YeepPayForU3dActivity extends Activity {


	/**
	 * Read by UnityPayCallback and set in onCreate, before any activity result can arrive.
	 */
	String gameObject;
	String function;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String orderId = intent.getStringExtra("orderID");
        String chargePointId = intent.getStringExtra("chargePointID");
        String money = intent.getStringExtra("money");
        String support = intent.getStringExtra("support");
        gameObject = intent.getStringExtra("gameObject");
		function = intent.getStringExtra("function");
        String userId = intent.getStringExtra("userID");
        String cpDefineInfo = intent.getStringExtra("cpDefiniedInfo");
        YeepPayHelper.startPayment(this, orderId, chargePointId, userId, cpDefineInfo, money,
                support, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        YeepPayHelper.handleResult(this, requestCode, 1, resultCode, data,
                new UnityPayCallback(this));
	}

}
