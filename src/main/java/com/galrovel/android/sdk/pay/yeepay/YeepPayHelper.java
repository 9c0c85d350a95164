/*
 * Runs a payment through the YeepayPlugin activity and checks its reply. startPayment saves the
 * order fields in YeepayPreferences, signs a '$'-joined request with computeHmac and launches the
 * plugin for a result. handleResult is called from the caller's onActivityResult. It reloads those
 * saved fields, recomputes a digest over the returned fields and compares it with the returned
 * hmac before reporting through PayResultDispatcher. The saved preferences are the only state
 * linking the two calls, so handleResult reports against the most recently started order.
 */
package com.galrovel.android.sdk.pay.yeepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yeepay.android.plugin.YeepayPlugin;
import com.galrovel.android.sdk.pay.GalrovelPayCallback;
import com.galrovel.android.sdk.pay.SignHelper;
import com.galrovel.android.sdk.pay.PayResultDispatcher;
import com.galrovel.android.sdk.pay.YeepayPreferences;
import com.galrovel.android.sdk.pay.util.ConsumeInfoChecker;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * 易宝支付工具类
 *
 */
public final class YeepPayHelper {

	public static void startPayment(Activity context, String orderId,
			String chargePointId, String userId, String cpDefinedInfo,
			String money, String support, int requestCode) {
        new StringBuilder("使用易宝进行支付：[金额：").append(money).append("").append(orderId).append("]");

		// Persisted because handleResult runs in a later callback and reads these back instead of
		// receiving them from the plugin.
		YeepayPreferences.setChargePoint(context, chargePointId);
		YeepayPreferences.setMoney(context, money);
		YeepayPreferences.setOrderId(context, orderId);
		YeepayPreferences.setUserId(context, userId);
		YeepayPreferences.setCpDefinedInfo(context, cpDefinedInfo);
		String customerNumber = SignHelper.decode("", "12345678");
		// The caller's orderId doubles as the plugin's requestId, which is signed and comes back
		// in the result bundle.
		String requestId = orderId;
		String productName = ConsumeInfoChecker.findConsumeInfo(context, chargePointId).getProductName();
		String key = SignHelper.decode("", "12345678");
		String timeStamp = String.valueOf(System.currentTimeMillis());

		Intent intent = new Intent(context, YeepayPlugin.class);
		intent.putExtra("customerNumber", customerNumber);
		intent.putExtra("requestId", requestId);
		intent.putExtra("amount", money);
		intent.putExtra("productName", productName);
		intent.putExtra("time", timeStamp);
		intent.putExtra("support", support);

		// The signed string is customerNumber$requestId$amount$productName$time in that order,
		// e.g. "N$A1$6$Gem$123" for requestId A1, money 6, product Gem and time 123.
		StringBuilder builder = new StringBuilder();
		builder.append(customerNumber).append("$");
		builder.append(requestId).append("$");
		builder.append(money).append("$");
		builder.append(productName).append("$");
		builder.append(timeStamp);

		String hmac = computeHmac(builder.toString(), key);

		intent.putExtra("hmac", hmac);
		// requestCode must equal the reqPay value later passed to handleResult, or the result is
		// ignored.
		context.startActivityForResult(intent, requestCode);
	}

	public static void handleResult(Activity context, int requestCode,
			int reqPay, int resultCode, Intent data, GalrovelPayCallback callback) {
		// Results for other request codes are ignored entirely. Within this branch only RESULT_OK
		// and RESULT_CANCELED dispatch anything, so any other resultCode reports nothing to the
		// callback.
		if (requestCode == reqPay) {
			String chargePointId = YeepayPreferences.getChargePoint(context);
			String money = YeepayPreferences.getMoney(context);
			String orderId = YeepayPreferences.getOrderId(context);
			String userId = YeepayPreferences.getUserId(context);
			String cpDefinedInfo = YeepayPreferences.getCpDefinedInfo(context);
			if (resultCode == Activity.RESULT_OK) {
				Bundle bundle = data.getExtras();
				// A successful return without extras is dispatched with status 0 and an empty
				// message.
				if (null == bundle) {// 支付出错
					PayResultDispatcher.dispatch(context, 0, "", chargePointId,
                            userId, cpDefinedInfo, 4, money, orderId, callback);
				} else {
					String resultCode_s = bundle.getString("returnCode");// 结果状态码
					String customerNumber = bundle.getString("customerNumber");// 商家号
					String requestId = bundle.getString("requestId");// 订单号
					String amount = bundle.getString("amount");
					String appId = bundle.getString("appId");// 易宝返回的appId
					String errorMessage = bundle.getString("errorMessage");// 错误信息
					// Normalized because appending a null String writes "null", which would change
					// the digest input.
					if (null == errorMessage) {
						errorMessage = "";
					}
					String time = bundle.getString("time");
					String hmac = bundle.getString("hmac");// 返回结果摘要回验数据

					// A reply without hmac cannot be verified and is dispatched with status 2, the
					// same code a cancel uses.
					if (null == hmac) {
						PayResultDispatcher.dispatch(context, 2, "", YeepayPreferences.getChargePoint(context),
                                userId, cpDefinedInfo, 4, YeepayPreferences.getMoney(context), YeepayPreferences.getOrderId(context), callback);
					} else {
						// Field order must match the one used to produce the returned hmac. Any
						// other field that is null is appended as the text "null".
						StringBuilder hmacSafe = new StringBuilder();
						hmacSafe.append(resultCode_s).append("$");
						hmacSafe.append(customerNumber).append("$");
						hmacSafe.append(requestId).append("$");
						hmacSafe.append(amount).append("$");
						hmacSafe.append(appId).append("$");
						hmacSafe.append(errorMessage).append("$");
						hmacSafe.append(time);
						String hmacKey = SignHelper.decode("",
								"12345678");
						String localHmac = computeHmac(hmacSafe.toString(),
								hmacKey);
						// Success needs both a matching digest and returnCode "0". A null
						// localHmac never equals hmac, so a failed digest computation falls
						// through to the failure dispatch.
						if (hmac.equals(localHmac) && resultCode_s.equals("0")) {
							// 支付成功
							PayResultDispatcher.dispatch(context, 1, "使用易宝支付成功", chargePointId, userId,
                                    cpDefinedInfo, 4, money, orderId, callback);
						} else {// 支付失败
							PayResultDispatcher.dispatch(context, 0, "使用易宝支付失败", chargePointId, userId, cpDefinedInfo,
                                    4, money, orderId, callback);
						}
					}
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				PayResultDispatcher.dispatch(context, 2, "", YeepayPreferences.getChargePoint(context),
                        userId, cpDefinedInfo, 4, YeepayPreferences.getMoney(context), YeepayPreferences.getOrderId(context), callback);
			}
		}
	}

    /**
     * 计算hmac
     */
    private static String computeHmac(String originStr, String key) {
        String algorithm = "";
        int blockSize = 64;
        // Pads are the key bytes XORed with 0x36 and 0x5c, with the rest of each 64-byte block
        // filled with the plain constants. A key longer than 64 bytes makes Arrays.fill throw.
        byte[] ipad = new byte[blockSize];
        byte[] opad = new byte[blockSize];
        byte[] keyb;
        byte[] value;
        try {
            // Falls back to the platform default charset only if UTF-8 is reported unsupported.
            keyb = key.getBytes("utf-8");
            value = originStr.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            keyb = key.getBytes();
            value = originStr.getBytes();
        }
        Arrays.fill(ipad, keyb.length, blockSize, (byte) 0x36);
        Arrays.fill(opad, keyb.length, blockSize, (byte) 0x5c);
        for (int i = 0; i < keyb.length; i++) {
            ipad[i] = (byte) (keyb[i] ^ 0x36);
            opad[i] = (byte) (keyb[i] ^ 0x5c);
        }
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        // The inner digest covers ipad plus the message. The outer digest then covers opad plus
        // only the first 16 bytes of that inner digest.
        md.update(ipad);
        md.update(value);
        byte[] dig = md.digest();
        md.reset();
        md.update(opad);
        md.update(dig, 0, 16);
        dig = md.digest();
        if (null != dig) {
            StringBuffer sb = new StringBuffer(dig.length * 2);
            String temp;
            // Hex-encodes each byte. Masking with 0xFF turns a negative byte such as -1 into 255
            // ("ff"), and single digits are zero-padded, so 0x0a becomes "0a".
            for (int i = 0; i < dig.length; i++) {
                temp = Integer.toString(dig[i] & 0X00FF, 16);
                if (temp.length() == 1) {
                    sb.append("0");
                }
                sb.append(temp);
            }
            return sb.toString();
        }
        return null;
    }
}
