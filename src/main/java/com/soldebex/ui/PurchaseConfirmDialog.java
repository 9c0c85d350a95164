/*
 * Builds a full-screen purchase confirmation dialog entirely in code. It shows the product, price,
 * game, provider and service phone passed to the constructor, a prompt to confirm by sending an
 * SMS, OK and Cancel buttons, and a branding area with two asset images. The constructor does all
 * the work: it stores the strings, builds the view tree from the top down, sets it as content, and
 * only then wires the buttons to listener objects that receive this dialog. Images come from
 * loadAssetBitmap, which reads the whole asset through readAllBytes and decodes it downscaled. The
 * ChoiceListener is kept for the dialog's life; the back key reports to it directly, and
 * getListener exposes it to package code.
 */
package com.soldebex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixrivik.MultimodeBilling.tools.DisplayTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class PurchaseConfirmDialog extends Dialog {
	private Context context;
	private DisplayTools toolkit;
	/**
	 * Receives the user's decision; onKeyDown calls it with 2 on back, and getListener returns it
	 * to other code in the package.
	 */
	private ChoiceListener listener;
	/* 服务电话号码 */
	private String servicePhone;
	/* 游戏提供商名称 */
	private String providerName;
	/* 游戏名称 */
	private String gameName;
	/* 支付商品名称 */
	private String productName;
	/* 支付金额 */
	private String price;

	public PurchaseConfirmDialog(Context context,
			String providerName, String phone, String gameName,
			String productName, String price, ChoiceListener listener) {
		// android.R.style.Theme gives a full window theme instead of a floating dialog frame, so
		// the white ScrollView that fills its parent fills the window.
		super(context, android.R.style.Theme);
		// The context must be an Activity: this cast and the later ones throw ClassCastException
		// for any other Context.
		this.setOwnerActivity((Activity) context);
		this.context = context;
		this.providerName = providerName;
		this.servicePhone = phone;
		this.gameName = gameName;
		this.productName = productName;
		this.price = price;
		this.listener = listener;
		toolkit = new DisplayTools(this.context);
		// 去掉标题栏
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		Activity activity = (Activity) this.context;
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		activity = (Activity) this.context;
		metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;

		// Each size is named by the dp value passed to DisplayTools.dipToPx and is reused below as
		// padding, divider thickness and image dimensions.
		final int size1 = DisplayTools.dipToPx(1.0F);

		int size3 = DisplayTools.dipToPx(3.0F);
		int size8 = DisplayTools.dipToPx(8.0F);
		int size15 = DisplayTools.dipToPx(15.0F);
		int size10 = DisplayTools.dipToPx(10.0f);

		int size40 = DisplayTools.dipToPx(40.0F);

		int size50 = DisplayTools.dipToPx(50.0F);
		int size90 = DisplayTools.dipToPx(90.0F);
		int size110 = DisplayTools.dipToPx(110.0F);
		int size20 = DisplayTools.dipToPx(20.0F);

		// 滚动视图
		ScrollView main = new ScrollView(this.context);
		main.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		main.setBackgroundColor(Color.WHITE);

		// 整体界面
		LinearLayout vbox3 = new LinearLayout(this.context);
		vbox3.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		vbox3.setOrientation(LinearLayout.VERTICAL);
		vbox3.setBackgroundColor(Color.WHITE);
		// 订单区域
		LinearLayout flourish = new LinearLayout(this.context);
		// 规定宽高
		flourish.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		flourish.setOrientation(LinearLayout.VERTICAL);
		// The light gray background, together with the padding below, shows around the white
		// summary card as a frame.
		flourish.setBackgroundColor(Color.LTGRAY);
		// 给flourish规定四周的间隙
		flourish.setPadding(size8, size15, size8, size8);

		// 对flourish的第一个子页面，订单提要
		LinearLayout orderOverview = new LinearLayout(this.context);
		orderOverview.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		orderOverview.setOrientation(LinearLayout.VERTICAL);
		orderOverview.setBackgroundColor(Color.WHITE);

		// 第一行，商品名称
		TextView productText = new TextView(this.context);
		productText.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		SpannableString productSpan = new SpannableString(
				new StringBuffer("您即将购买：").append(this.productName).toString());
		// The gray label span covers indices 0 to 6, which are the six characters of the prefix,
		// and the black span covers the product name after it; if the prefix text changes, these
		// indices must change with it.
		productSpan.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 6,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		productSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 6,
				productSpan.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		productText.setText(productSpan);
		productText.setPadding(size8, size8, 0, size8);
		// Single-line mode keeps each summary row to one line, so a long value is cut off instead
		// of wrapping and pushing the card taller.
		productText.setSingleLine();

		// 第一分割线
		View divider1 = new View(this.context);
		divider1.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, size1));
		divider1.setBackgroundColor(Color.GRAY);

		// 第二行，价格
		TextView priceText = new TextView(this.context);
		priceText.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		SpannableString priceSpan = new SpannableString(
				new StringBuffer("共需支付话费：").append(this.price).append("元")
						.toString());
		// The price prefix is seven characters long, so the gray label ends at index 7.
		priceSpan.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 7,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Red covers only the price itself. With price "6", the text is the 7-character prefix,
		// then "6", then the one-character unit, so red spans 7 to 8 and black spans 8 to 9. The
		// price must be non-null, because its length is read here.
		priceSpan.setSpan(new ForegroundColorSpan(Color.RED), 7, 7 + this.price.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		priceSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 7 + this.price.length(),
				priceSpan.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		priceText.setText(priceSpan);
		priceText.setPadding(size8, size8, 0, size8);
		priceText.setSingleLine();

		// 第二分割线
		View divider2 = new View(this.context);
		divider2.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, size1));
		divider2.setBackgroundColor(Color.GRAY);

		// 第三行，游戏名称
		TextView gameText = new TextView(this.context);
		gameText.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		SpannableString gameSpan = new SpannableString(
				new StringBuffer("游戏名称：").append(this.gameName).toString());
		// The game label prefix is five characters long, so the gray span ends at 5 and the game
		// name is black from there.
		gameSpan.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 5,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		gameSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 5,
				gameSpan.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		gameText.setText(gameSpan);
		gameText.setPadding(size8, size8, 0, size8);
		gameText.setSingleLine();

		// 第三分割线
		View divider3 = new View(this.context);
		divider3.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, size1));
		divider3.setBackgroundColor(Color.GRAY);

		// 第四行，游戏提供商
		TextView sourceText = new TextView(this.context);
		sourceText.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		SpannableString source = new SpannableString(
				new StringBuffer("游戏提供商：").append(this.providerName).toString());
		// The provider label prefix is six characters long, so the gray span ends at 6.
		source.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 6,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		source.setSpan(new ForegroundColorSpan(Color.BLACK), 6,
				source.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sourceText.setText(source);
		sourceText.setPadding(size8, size8, 0, size8);
		sourceText.setSingleLine();

		// 第四分割线
		View divider4 = new View(this.context);
		divider4.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, size1));
		divider4.setBackgroundColor(Color.GRAY);

		// 第五行，服务电话
		TextView telText = new TextView(this.context);
		telText.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		SpannableString tel = new SpannableString(new StringBuffer("客服电话：")
				.append(this.servicePhone).toString());
		// The phone label prefix is five characters long, so the gray span ends at 5 and the
		// number is black.
		tel.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 5,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tel.setSpan(new ForegroundColorSpan(Color.BLACK), 5, tel.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		telText.setText(tel);
		telText.setPadding(size8, size8, 0, size8);
		telText.setSingleLine();
		// 分割条
		View line = new View(this.context);
		// An 8 dp light gray bar that separates the summary card from the message below it.
		line.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, size8));
		line.setBackgroundColor(Color.LTGRAY);

		// Children are added in display order. The summary card goes first in flourish, then the
		// bar; the message and the buttons are appended after it further down.
		flourish.addView(orderOverview);
		orderOverview.addView(productText);
		orderOverview.addView(divider1);
		orderOverview.addView(priceText);
		orderOverview.addView(divider2);
		orderOverview.addView(gameText);
		orderOverview.addView(divider3);
		orderOverview.addView(sourceText);
		orderOverview.addView(divider4);
		orderOverview.addView(telText);
		flourish.addView(line);

		// 内容
		LinearLayout msg = new LinearLayout(this.context);
		msg.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		msg.setOrientation(LinearLayout.VERTICAL);
		msg.setBackgroundColor(Color.WHITE);
		// 内容的文本区域，提示发送短信确认购买
		TextView msgBody = new TextView(this.context);
		msgBody.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
			// Fixed prompt telling the user that pressing OK sends an SMS to confirm the purchase,
			// and that the payment does not include communication fees.
			String msgStr = "请点击《确定》发送短信确认购买\n（本次支付不含通信费）";
		msgBody.setText(msgStr);
		msgBody.setTextColor(Color.BLACK);
		msgBody.setPadding(size8, size10, 0, size8);
		msgBody.setGravity(Gravity.CENTER_HORIZONTAL);
		msg.addView(msgBody);
		
		// 两个选择按钮，确认和取消
		LinearLayout buttonBox = new LinearLayout(this.context);
		buttonBox.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		buttonBox.setOrientation(LinearLayout.HORIZONTAL);
		// Centers the pair of buttons horizontally, with 15 dp of space above them.
		buttonBox.setGravity(Gravity.CENTER_HORIZONTAL);
		buttonBox.setPadding(0, size15, 0, 0);
		// 确定按钮
		final Button ok = new Button(this.context);
		ok.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		ok.setText("  确定  ");
		// 分割线
		View division = new View(this.context);
		// A 15 dp wide light gray strip spaces the two buttons apart.
		division.setLayoutParams(new ViewGroup.LayoutParams(size15,
				ViewGroup.LayoutParams.FILL_PARENT));
		division.setBackgroundColor(Color.LTGRAY);
		// 取消按钮
		Button cancel = new Button(this.context);
		cancel.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		cancel.setText("  取消  ");

		buttonBox.addView(ok);
		buttonBox.addView(division);
		buttonBox.addView(cancel);

		flourish.addView(msg);
		flourish.addView(buttonBox);

		// 运营商标识区
		LinearLayout brandBox = new LinearLayout(this.context);
		brandBox.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		brandBox.setOrientation(LinearLayout.VERTICAL);
		// The large 40 dp top padding separates the branding area from the order card above it.
		brandBox.setPadding(size8, size40, size8, size8);
		brandBox.setGravity(Gravity.CENTER);
		brandBox.setBackgroundColor(Color.WHITE);

		// 标志行
		LinearLayout logoRow = new LinearLayout(this.context);
		logoRow.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		logoRow.setOrientation(LinearLayout.HORIZONTAL);
		logoRow.setGravity(Gravity.CENTER_HORIZONTAL);

		// 运营商标志
		LinearLayout carrierLogoBox = new LinearLayout(this.context);
		carrierLogoBox.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		carrierLogoBox.setOrientation(LinearLayout.VERTICAL);
		carrierLogoBox.setGravity(Gravity.CENTER_HORIZONTAL);
		carrierLogoBox.setPadding(0, 0, size8, 0);
		ImageView carrierLogo = new ImageView(this.context);
		// The carrier logo is 110 by 90 dp, and the vertical divider beside it uses the same 90 dp
		// height so the two line up.
		carrierLogo.setLayoutParams(new ViewGroup.LayoutParams(size110, size90));
		// Loaded from the app's assets; if the file can't be opened, loadAssetBitmap returns null.
		carrierLogo.setImageBitmap(loadAssetBitmap("chinaunicom.png"));
		carrierLogoBox.addView(carrierLogo);

		// 标志之间的竖线
		View logoDivider = new View(this.context);
		logoDivider.setLayoutParams(new ViewGroup.LayoutParams(size1, size90));
		logoDivider.setBackgroundColor(Color.LTGRAY);
		logoDivider.setPadding(size8, 0, size8, 0);

		// 商店标志及标语
		LinearLayout storeLogoBox = new LinearLayout(this.context);
		storeLogoBox.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		storeLogoBox.setOrientation(LinearLayout.VERTICAL);
		storeLogoBox.setGravity(Gravity.CENTER_HORIZONTAL);
		storeLogoBox.setPadding(size8, size15, 0, 0);
		ImageView storeLogo = new ImageView(this.context);
		storeLogo.setLayoutParams(new ViewGroup.LayoutParams(size50, size50));
		storeLogo.setImageBitmap(loadAssetBitmap("wostore_logo.png"));
		TextView storeSlogan = new TextView(this.context);
		storeSlogan.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		storeSlogan.setText("沃商店·应用随心选");
		storeLogoBox.addView(storeLogo);
		storeLogoBox.addView(storeSlogan);

		logoRow.addView(carrierLogoBox);
		logoRow.addView(logoDivider);
		logoRow.addView(storeLogoBox);

		// 运营商名称
		LinearLayout carrierNameBox = new LinearLayout(this.context);
		carrierNameBox.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		carrierNameBox.setOrientation(LinearLayout.VERTICAL);
		carrierNameBox.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView carrierName = new TextView(this.context);
		carrierName.setPadding(0, size8, 0, 0);
		carrierName.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		carrierName.setText("中国联通");
		carrierName.setTextColor(Color.BLACK);
		// A single-argument setTextSize is in sp, so the Chinese name at 22 is larger than the
		// English line at 13.
		carrierName.setTextSize(22.0F);
		TextView carrierNameEn = new TextView(this.context);
		carrierNameEn.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		carrierNameEn.setText("China Unicom");
		carrierNameEn.setTextColor(Color.BLACK);
		carrierNameEn.setTextSize(13.0F);
		carrierNameBox.addView(carrierName);
		carrierNameBox.addView(carrierNameEn);

		brandBox.addView(logoRow);
		brandBox.addView(carrierNameBox);

		// 底部信息区
		LinearLayout footing = new LinearLayout(this.context);
		footing.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		footing.setPadding(0, size20, size15, 0);

		// 版本信息
		TextView version = new TextView(this.context);
		version.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		version.setText("V1.0.4");
		// Pushes the text to the bottom right of the footer, with 15 dp of right padding coming
		// from footing.
		version.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
		footing.addView(version);

		vbox3.addView(flourish);
		vbox3.addView(brandBox);
		vbox3.addView(footing);

		main.addView(vbox3);

		// Content is set only after the no-title feature was requested earlier in the constructor,
		// because Android requires requestFeature to be called before content is added.
		setContentView(main);
		// Listeners are attached last. Each one receives this dialog, and the OK listener also
		// receives its own button.
		ok.setOnClickListener(new ConfirmClickListener2(this, ok));
		cancel.setOnClickListener(new CancelClickListener(this));
	}

	/**
	 * Decodes an asset image in two passes: the first reads only the bounds to learn the height,
	 * and the second does the full decode with inSampleSize set to height/200, truncated and
	 * raised to at least 1. For example, a height of 450 gives 2, and a height of 150 gives 0,
	 * which becomes 1. Returns null if opening the asset throws IOException.
	 */
	private Bitmap loadAssetBitmap(String filename) {
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			is = this.context.getAssets().open(filename);
			byte[] bytes = readAllBytes(is);
			BitmapFactory.Options options = new BitmapFactory.Options();

			options.inJustDecodeBounds = true; // 设置解码模式为图片尺寸解码
			// The bounds-only pass returns no bitmap, but it fills options.outHeight, which the
			// scale is computed from.
			BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
			// Must be reset before the second call; otherwise that call would also return no
			// pixels.
			options.inJustDecodeBounds = false; // 设置解码模式为原始图解码
			// 算出需要缩放的比例,最后控制在200高度
			int scale = (int) (options.outHeight / (float) 200);
			if (scale <= 0) {
				scale = 1;
			}
			options.inSampleSize = scale;
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
					options);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closes the stream if it was opened, whether or not decoding succeeded.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/**
	 * Reads the stream to its end in 1 KB chunks into a growable buffer and returns the collected
	 * bytes. On a read error, the error is printed and the bytes read so far are returned. The
	 * input stream is closed before returning, so the caller can't read from it afterwards.
	 */
	private static byte[] readAllBytes(InputStream is) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		int length = -1;
		try {
			// read returns -1 only at the end of the stream. Each write copies just the length
			// bytes filled this round, because the last chunk is usually partial.
			while ((length = is.read(data)) != -1) {
				baos.write(data, 0, length);
			}
			baos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The chunk array is replaced by the buffer's contents, so the returned array has exactly
		// the total length read.
		data = baos.toByteArray();
		try {
			is.close();
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	//监听返回事件
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// super.onKeyDown runs first, but its result is discarded; this method returns false for
		// every key.
		super.onKeyDown(keyCode, event);
		// A repeat count of 0 limits the callback to the first press, so holding the back key does
		// not report the choice again.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Back is reported to the listener as choice code 2 before the dialog is dismissed.
			listener.onChoice(2);
			this.dismiss();
		}
		return false;
	}
	
	/**
	 * Static accessor that returns the listener stored in the given dialog, so code elsewhere in
	 * the package can reach it without a getter on the instance.
	 */
	static ChoiceListener getListener(PurchaseConfirmDialog purchaseconfirmdialog)
    {
        return purchaseconfirmdialog.listener;
    }
}
