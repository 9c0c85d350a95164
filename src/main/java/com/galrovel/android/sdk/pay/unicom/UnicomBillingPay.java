/*
 * Starts a payment through the SmsBillingManager SDK. It marks the SIM ready, then reads the
 * company, phone, game name, product name and billing point for payID from the product
 * configuration. These are passed with the price to SmsBillingManager.pay, and the result arrives
 * in a UnicomCallback that holds the order details for recording.
 */
package com.galrovel.android.sdk.pay.unicom;

import android.app.Activity;

import com.soldebex.ui.SmsBillingManager;
import com.galrovel.android.sdk.pay.GalrovelPayCallback;
import com.galrovel.android.sdk.pay.util.ConsumeInfoChecker;
import com.galrovel.android.sdk.pay.util.Product;

public final class UnicomBillingPay {

	public static void pay(Activity activity, String price, String orderId,
			String payID, String userID, String cpMessage, final GalrovelPayCallback callback) {
		
		new StringBuilder("使用联通sdk进行支付：[金额：").append(price).append(",订单号：").append(orderId)
				.append(",userID:").append(userID).append(",cp自定义消息：").append(cpMessage).append("]");
		
		// Called on the shared instance before the product lookup and pay, so the SIM state is set
		// before billing starts.
		SmsBillingManager.getInstance().setSimReady();
		Product info = ConsumeInfoChecker.findConsumeInfo(activity,
				payID);
		String mCompany = info.getCompany();
		String mPhone = info.getPhone();
		String mGameName = info.getGameName();
		String mProductName = info.getProductName();
		// The billing point sent to the SDK comes from getCuID of the product found for payID.
		String mCUID = info.getCuID();
		new StringBuilder("公司：").append(mCompany).append("|电话：").append(mPhone)
				.append("|游戏名：").append(mGameName).append("|商品名：").append(mProductName)
				.append("|计费点：").append(mCUID);
		SmsBillingManager.getInstance().pay(activity,mCompany, mPhone,
				mGameName, mProductName, price, mCUID,
				new UnicomCallback(activity,payID, userID, cpMessage, price, orderId, callback));
	}

}
