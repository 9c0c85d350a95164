/*
 * Builds and shows a payment dialog entirely in code. It has a nine-patch title bar with a close
 * button, a line confirming the amount and product, four payment buttons in two rows, a divider
 * and a bottom phone line. Images are loaded from the app's assets through ImageLoader,
 * NinePatchLoader and StateDrawableFactory. Each button gets its own listener holding the order
 * details: the Alipay button goes to AlipayLauncher, and the three card buttons go to the web or
 * in-app Yeepay flow depending on isWebCharge. Closing or cancelling the dialog records the order
 * through PaymentRecorder.
 */
package com.galrovel.android.sdk.pay.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovel.android.sdk.pay.GalrovelPayCallback;

/** 显示支付对话框，天朝第三方支付 */
public final class ThirdPartyPayLauncher {

	/**
	 * 调起天朝第三方支付支付
	 * 
	 * @param activity
	 *            应用的activity
	 * @param payType
	 *            支付类型
	 * @param money
	 *            支付金额
	 * @param tradeNo
	 *            平台订单号
	 * @param pointId
	 *            计费点ID
	 * @param exInfo
	 *            开发者写入的扩展字段
	 */
	public static void show(final Activity activity, final int payType,
			final String money, final String tradeNo, final String pointId,
			final String productName, final String exInfo,
			final int livingTime, boolean isWebCharge,final String payTermUrl,final String postBackUrl, final GalrovelPayCallback callback) {
		// Must run on the UI thread, since it creates and shows a Dialog. Density scales the fixed
		// sizes below: at density 2.0 the 30 by 30 close button becomes 60 by 60 pixels, and each
		// payment button becomes 214 by 134.
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float ratio = dm.density;
		// 支付方式文字的颜色
		int phoneColor = Color.rgb(0, 130, 217);

		final Dialog dialog = new Dialog(activity);
		// The window background is replaced with a transparent image, so only the inner layouts'
		// own backgrounds show.
		dialog.getWindow().setBackgroundDrawable(
				ImageLoader.loadDrawable(activity,
						"zplaypay/transparent.png"));// 背景设置成完全透明

		// 1 is Window.FEATURE_NO_TITLE. requestFeature has to run before setContentView, which is
		// called at the end of this method.
		dialog.getWindow().requestFeature(1);// 无title
		// Touches outside do not cancel the dialog, so the back key and the close button are the
		// only ways out besides choosing a payment.
		dialog.setCanceledOnTouchOutside(false);// 点对话框外面不消失

		// 最外层布局
		LinearLayout outerLayout = new LinearLayout(activity);
		// This padding is in raw pixels, unlike the density-scaled button sizes.
		outerLayout.setPadding(10, 0, 10, 0);// 左右留一点空隙

		// 里层布局
		LinearLayout innerContentLayout = new LinearLayout(activity);
		// 1 is vertical: the title, confirm text, payment rows, divider and phone line stack from
		// top to bottom in the order they are added.
		innerContentLayout.setOrientation(1);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and they mean the same throughout this
		// method.
		outerLayout.addView(innerContentLayout, new LinearLayout.LayoutParams(
				-1, -2));

		// 标题的布局
		RelativeLayout titleLayout = new RelativeLayout(activity);
		innerContentLayout.addView(titleLayout, new LinearLayout.LayoutParams(
				-1, -2));

		// 设置背景图片
		Drawable titleBg = NinePatchLoader.createNinePatch(activity,
				"zplaypay/title.9.png");
		titleLayout.setBackgroundDrawable(titleBg);

		// 标题
		TextView title = new TextView(activity);
		title.setText("感谢支持正版游戏");
		title.setTextColor(activity.getResources().getColor(
				android.R.color.white));
		title.setTextSize(20.0F);
		title.setShadowLayer(1.0F, 2.0F, 2.0F, activity.getResources().getColor(
				android.R.color.black));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2,
				-2);
		// 13 is RelativeLayout.CENTER_IN_PARENT, which centres the title in the bar.
		params.addRule(13);
		titleLayout.addView(title, params);

		// 关闭按钮
		Button cancelBtn = new Button(activity);
		// The pressed image is passed twice, as the second and third state images; the payment
		// buttons below follow the same pattern.
		Drawable drawable = StateDrawableFactory.createStateDrawable(
				ImageLoader.loadDrawable(activity,
						"zplaypay/cancel_normal.png"), ImageLoader
						.loadDrawable(activity, "zplaypay/cancel_press.png"),
				ImageLoader.loadDrawable(activity, "zplaypay/cancel_press.png"));
		cancelBtn.setBackgroundDrawable(drawable);

		params = new RelativeLayout.LayoutParams(
				(int) (30.0F * ratio),
				(int) (30.0F * ratio));

		// Rule 11 is ALIGN_PARENT_RIGHT and rule 15 is CENTER_VERTICAL, which pin the close button
		// to the right end of the title bar. The 10 margin is in raw pixels.
		params.rightMargin = 10;
		params.addRule(11);
		params.addRule(15);
		titleLayout.addView(cancelBtn, params);
		// 确认支付布局
		TextView innerContentText = new TextView(activity);
		// 17 is Gravity.CENTER.
		innerContentText.setGravity(17);
		innerContentText.setPadding(0, 10, 0, 0);
		innerContentText.setBackgroundColor(activity.getResources().getColor(
				android.R.color.white));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				-1, -2);
		layoutParams.gravity = 17;
		innerContentLayout.addView(innerContentText, layoutParams);
		// pointId must exist in GalroVelConsumeInfo.xml, because findConsumeInfo returns null
		// otherwise and getProductName() throws. The name shown here comes from the file, not from
		// the productName argument.
		innerContentText.setText("确认支付" + money + "元购买"
				+ ConsumeInfoChecker.findConsumeInfo(activity, pointId).getProductName());

		innerContentText.setTextSize(18.0F);
		innerContentText.setTextColor(activity.getResources().getColor(
				android.R.color.black));

		// Two horizontal rows inside a vertical container: Alipay and bank card on top, phone
		// recharge card and game card below.
		LinearLayout payWayLayout = new LinearLayout(activity);
		payWayLayout.setOrientation(1);
		innerContentLayout.addView(payWayLayout, new LinearLayout.LayoutParams(
				-1, -2));

		LinearLayout upperLayout = new LinearLayout(activity);
		payWayLayout.addView(upperLayout, new LinearLayout.LayoutParams(-1, -2));
		// 0 is horizontal, and gravity 17 centres the pair of cells within the row.
		upperLayout.setOrientation(0);
		upperLayout.setGravity(17);
		upperLayout.setBackgroundColor(activity.getResources().getColor(
				android.R.color.white));
		upperLayout.setPadding(0, 10, 0, 10);

		LinearLayout alipayLayout = new LinearLayout(activity);
		upperLayout.addView(alipayLayout, new LinearLayout.LayoutParams(-2, -2));
		alipayLayout.setOrientation(1);
		// Gravity 1 is CENTER_HORIZONTAL, which centres each label under its button. The 10 pixel
		// padding on the inner side of each cell, right here and left on the bank card cell,
		// leaves a 20 pixel gap between the two.
		alipayLayout.setGravity(1);
		alipayLayout.setPadding(0, 0, 10, 0);

		// 支付宝按钮
		Button alipayBn = new Button(activity);
		Drawable alipayDrawable = StateDrawableFactory.createStateDrawable(
				ImageLoader.loadDrawable(activity,
						"zplaypay/alibtn_normal.png"), ImageLoader
						.loadDrawable(activity, "zplaypay/alibtn_press.png"),
				ImageLoader.loadDrawable(activity, "zplaypay/alibtn_press.png"));
		alipayBn.setBackgroundDrawable(alipayDrawable);
		final TextView alipay = new TextView(activity);
		alipay.setText("支付宝支付");
		alipay.setTextSize(14.0F);
		alipay.setTextColor(phoneColor);
		// 将支付宝按钮与“支付宝支付”两行文字相加后居中放在alipayLayout上
		alipayLayout.addView(alipayBn, new LinearLayout.LayoutParams(
				(int) (107.0F * ratio), (int) (67.0F * ratio)));
		alipayLayout.addView(alipay, new LinearLayout.LayoutParams(-2, -2));

		// 银行卡
		final LinearLayout bankCardPayLayout = new LinearLayout(activity);
		upperLayout.addView(bankCardPayLayout, new LinearLayout.LayoutParams(
				-2, -2));
		bankCardPayLayout.setOrientation(1);
		bankCardPayLayout.setGravity(1);
		bankCardPayLayout.setPadding(10, 0, 0, 0);

		// 银行卡支付按钮
		final Button bankCardPayBn = new Button(activity);
		Drawable bankCardPayBnDrawable = StateDrawableFactory
				.createStateDrawable(ImageLoader.loadDrawable(activity,
						"zplaypay/yeepBank_normal.png"), ImageLoader
						.loadDrawable(activity, "zplaypay/yeepBank_press.png"),
						ImageLoader.loadDrawable(activity,
								"zplaypay/yeepBank_press.png"));
		bankCardPayBn.setBackgroundDrawable(bankCardPayBnDrawable);
		final TextView mobileCardPayTv = new TextView(activity);
		mobileCardPayTv.setTextSize(14.0F);
		mobileCardPayTv.setText("银行卡支付");
		mobileCardPayTv.setTextColor(phoneColor);
		// 将银行卡按钮与“银行卡支付”两行文字相加后居中放在bankCardPayLayout上
		bankCardPayLayout.addView(bankCardPayBn,
				new LinearLayout.LayoutParams((int) (107.0F * ratio), (int) (67.0F * ratio)));
		bankCardPayLayout.addView(mobileCardPayTv,
				new LinearLayout.LayoutParams(-2, -2));

		LinearLayout lowerLayout = new LinearLayout(activity);
		payWayLayout.addView(lowerLayout, new LinearLayout.LayoutParams(-1, -2));
		lowerLayout.setOrientation(0);
		lowerLayout.setGravity(17);
		lowerLayout.setBackgroundColor(activity.getResources().getColor(
				android.R.color.white));

		// The lower row has no top padding, so only the upper row's 10 pixel bottom padding
		// separates the two rows.
		lowerLayout.setPadding(0, 0, 0, 10);

		final LinearLayout unionpayLayout = new LinearLayout(activity);
		lowerLayout.addView(unionpayLayout, new LinearLayout.LayoutParams(-2, -2));
		unionpayLayout.setOrientation(1);
		unionpayLayout.setGravity(1);
		unionpayLayout.setPadding(0, 0, 10, 0);

		// 手机充值卡按钮
		final Button yeepMobilePayBn = new Button(activity);
		Drawable yeepMobilePayBnDrawable = StateDrawableFactory
				.createStateDrawable(ImageLoader.loadDrawable(activity,
						"zplaypay/yeepMobile_normal.png"), ImageLoader
						.loadDrawable(activity, "zplaypay/yeepMobile_press.png"),
						ImageLoader.loadDrawable(activity,
								"zplaypay/yeepMobile_press.png"));
		yeepMobilePayBn.setBackgroundDrawable(yeepMobilePayBnDrawable);
		final TextView yeepMobilePayTv = new TextView(activity);
		yeepMobilePayTv.setText("话费充值卡支付");
		yeepMobilePayTv.setTextSize(14.0F);
		yeepMobilePayTv.setTextColor(phoneColor);
		// 将手机充值卡按钮与“话费充值卡支付”两行文字相加后居中放在unionpayLayout上
		unionpayLayout.addView(yeepMobilePayBn,
				new LinearLayout.LayoutParams((int) (107.0F * ratio), (int) (67.0F * ratio)));
		unionpayLayout.addView(yeepMobilePayTv,
				new LinearLayout.LayoutParams(-2, -2));

		// 游戏点卡
		final LinearLayout yeepGamePayLayout = new LinearLayout(activity);
		lowerLayout.addView(yeepGamePayLayout, new LinearLayout.LayoutParams(-2,
				-2));
		yeepGamePayLayout.setOrientation(1);
		yeepGamePayLayout.setGravity(1);
		yeepGamePayLayout.setPadding(10, 0, 0, 0);

		// 游戏点卡支付按钮
		final Button yeepGamePayBn = new Button(activity);
		Drawable yeepGamePayBnDrawable = StateDrawableFactory
				.createStateDrawable(ImageLoader.loadDrawable(activity,
						"zplaypay/yeepGame_normal.png"), ImageLoader
						.loadDrawable(activity, "zplaypay/yeepGame_press.png"),
						ImageLoader.loadDrawable(activity,
								"zplaypay/yeepGame_press.png"));
		yeepGamePayBn.setBackgroundDrawable(yeepGamePayBnDrawable);
		final TextView yeepGamePayTv = new TextView(activity);
		yeepGamePayTv.setTextSize(14.0F);
		yeepGamePayTv.setText("游戏点卡支付");
		yeepGamePayTv.setTextColor(phoneColor);
		// 将游戏点卡按钮与“游戏点卡支付”两行文字相加后居中放在yeepGamePayLayout上
		yeepGamePayLayout.addView(yeepGamePayBn,
				new LinearLayout.LayoutParams((int) (107.0F * ratio), (int) (67.0F * ratio)));
		yeepGamePayLayout.addView(yeepGamePayTv,
				new LinearLayout.LayoutParams(-2, -2));

		// 画线
		ImageView imageView = new ImageView(activity);
		imageView.setBackgroundDrawable(ImageLoader.loadDrawable(activity,
				"zplaypay/line.png"));
		innerContentLayout.addView(imageView, new LinearLayout.LayoutParams(-1,
				-2));

		TextView phoneTV = new TextView(activity);
		phoneTV.setText("客服电话：400-000-0000");
		phoneTV.setGravity(17);
		Drawable phoneBg = NinePatchLoader.createNinePatch(activity,
				"zplaypay/bottom.9.png");
		phoneTV.setBackgroundDrawable(phoneBg);
		phoneTV.setTextColor(activity.getResources().getColor(
				android.R.color.black));
		phoneTV.setTextSize(17.0F);
		innerContentLayout.addView(phoneTV, new LinearLayout.LayoutParams(-1,
				-2));
		// 给支付按钮加事件
		alipayBn.setOnClickListener(new AlipayClickListener(dialog, activity,
				money, tradeNo, pointId, productName, exInfo, callback));

		// The three card buttons take the same arguments and differ only in the channel string
		// each listener passes on. payType and callback are not given to them.
		bankCardPayBn.setOnClickListener(new YeepayBankClickListener(dialog,
				isWebCharge, activity, tradeNo, pointId, productName, exInfo,
				money, payTermUrl, postBackUrl, livingTime));

		yeepMobilePayBn.setOnClickListener(new YeepayMobileClickListener(
				dialog, isWebCharge, activity, tradeNo, pointId, productName,
				exInfo, money, payTermUrl, postBackUrl, livingTime));

		yeepGamePayBn.setOnClickListener(new YeepayGameClickListener(dialog,
				isWebCharge, activity, tradeNo, pointId, productName, exInfo,
				money, payTermUrl, postBackUrl, livingTime));

		// 给关闭按钮添加事件，当按下时消失
		cancelBtn.setOnClickListener(new CancelPayClickListener(dialog,
				activity, pointId, productName, exInfo, payType, money,
				tradeNo, callback));

		// Runs on a back-key cancel. The close button dismisses instead, which does not reach this
		// listener, so each way out is recorded once.
		dialog.setOnCancelListener(new CancelPayListener(activity, pointId,
				productName, exInfo, payType, money, tradeNo, callback));

		dialog.setContentView(outerLayout);

		// show() returns at once; what the user chooses is handled later by the listeners attached
		// above.
		dialog.show();
	}
}
