/*
 * Builds a payment confirmation dialog entirely in code: a scrollable column with a title bar and
 * close button, two logo images, a product-and-price line, two buttons, and a footer with a
 * reminder and a service phone number. The constructor assembles the whole view tree, wires the
 * confirm button to PayButtonTouchListener and the close button to CancelTouchListener, and sizes
 * the window to a fraction of the display. Those listeners reach back through the static contextOf
 * and listenerOf accessors, and the PaymentDialogListener gets 1 on confirm and 2 on the back key.
 */
package com.soldebex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixrivik.MultimodeBilling.tools.BackgroundTools;
import com.ixrivik.MultimodeBilling.tools.DisplayUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class PaymentDialog3 extends Dialog{
	
	/**
	 * Used to open assets in loadBitmap and by PayButtonTouchListener through contextOf; it must
	 * be an Activity, because the constructor casts it.
	 */
	private Context context;
	/**
	 * Receives the dialog outcome; it is read by PayButtonTouchListener through listenerOf and
	 * called directly by onKeyDown.
	 */
	private PaymentDialogListener listener;
	private DisplayUtil dimens;

	/**
	 * productName and price fill the info line and servicePhone fills the footer; the price is
	 * shown as given, followed by the currency unit.
	 */
	public PaymentDialog3(Context context, String productName, String price, String servicePhone, PaymentDialogListener listener){
		super(context,android.R.style.Theme_Light_Panel);
		this.context = context;
		this.listener = listener;
		dimens = new DisplayUtil(this.context);
		// Must come before setContentView, because Android requires window features to be
		// requested before content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		int bgMargin = DisplayUtil.dipToPx(1.0F);
		int bgPadding2 = DisplayUtil.dipToPx(2.0F);
		int bgPadding3 = DisplayUtil.dipToPx(3.0F);
		int rightTitlePaddingRight = DisplayUtil.dipToPx(5.0F);
		int marginLarge = DisplayUtil.dipToPx(20.0F);
		int titleCloseSize = DisplayUtil.dipToPx(30.0F);
		int titleHeight = DisplayUtil.dipToPx(40.0F);
		int transparentPaddingTop = DisplayUtil.dipToPx(10.0F);
		int imgLog3 = DisplayUtil.dipToPx(45.0F);
		int imgLog2 = DisplayUtil.dipToPx(70.0F);
		int imgLog = DisplayUtil.dipToPx(100.0F);
		int kFLogWidth = DisplayUtil.dipToPx(150.0F);
		
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		// The cast requires context to be an Activity; any other Context throws ClassCastException
		// here.
		Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
		display.getMetrics(dm);
		
		// Width and height start as 70% and 90% of the display, truncated to int, and then pass
		// through DisplayUtil.scalePx; for example, a 1080x1920 display gives 756 and 1728 before
		// scaling.
		int bgWidth = DisplayUtil.scalePx((int)(dm.widthPixels*0.7));
		int bgHeight = DisplayUtil.scalePx((int)(dm.heightPixels*0.9));
		int bgPadding4 = DisplayUtil.dipToPx(2.0F);
		int bgPadding6 = DisplayUtil.dipToPx(5.0F);
		int scrollPaddingTop = DisplayUtil.dipToPx(8.0F);
		Log.v("paysdk", "dm.widthPixels =" + dm.widthPixels + ";dm.heightPixels = " + dm.heightPixels);
		// 针对几种常见分辨率调整间距
		if (dm.widthPixels == 320 && dm.heightPixels == 480
				|| dm.widthPixels == 480 && dm.heightPixels == 320) {
			// Only three display sizes, each in either orientation, change the spacing; for
			// example, 360x640 gives 5dp, 10dp and 25dp. This first branch repeats the defaults,
			// so 320x480 and every unlisted size use 2dp, 5dp and 8dp.
			bgPadding4 = DisplayUtil.dipToPx(2.0F);
			bgPadding6 = DisplayUtil.dipToPx(5.0F);
			scrollPaddingTop = DisplayUtil.dipToPx(8.0F);
		} else if (dm.widthPixels == 640 && dm.heightPixels == 360
				|| dm.widthPixels == 360 && dm.heightPixels == 640) {
			bgPadding4 = DisplayUtil.dipToPx(5.0F);
			bgPadding6 = DisplayUtil.dipToPx(10.0F);
			scrollPaddingTop = DisplayUtil.dipToPx(25.0F);
		} else if (dm.widthPixels == 569 && dm.heightPixels == 320
				|| dm.widthPixels == 320 && dm.heightPixels == 569) {
			bgPadding4 = DisplayUtil.dipToPx(5.0F);
			bgPadding6 = DisplayUtil.dipToPx(8.0F);
			scrollPaddingTop = DisplayUtil.dipToPx(10.0F);
		}
		
		ScrollView sv = null;
		LinearLayout base = null;
		LinearLayout rightBanner =  null;
		View titleLine = null;
		RelativeLayout rightTitle = null;
		TextView rightTitleText = null;
		Button closeBtn = null;
		LinearLayout rightInfo = null;
		TextView rightServiceInfo = null;
		LinearLayout confirmBanner = null;
		Button btnConfirm = null;
		Button btnOtherPay = null;

		sv = new ScrollView(context);
		sv.setLayoutParams(new LayoutParams(bgWidth, bgHeight));
		sv.setPadding(0, scrollPaddingTop, 0, 0);
		
		base = new LinearLayout(context);
		base.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		base.setOrientation(LinearLayout.VERTICAL);
		BackgroundTools.setContentBackground(base);
		
		rightTitle = new RelativeLayout(context);
		LayoutParams rightTitleLayout = new LayoutParams(LayoutParams.FILL_PARENT, titleHeight);
		rightTitle.setLayoutParams(rightTitleLayout);
		rightTitle.setPadding(0, bgPadding3, rightTitlePaddingRight, bgPadding3);
		BackgroundTools.setTitleBackground(rightTitle);
		
		// Pins the close button to the right edge of the title bar, centred vertically, while the
		// title text is centred over the whole bar.
		RelativeLayout.LayoutParams closeBtnLayout = new RelativeLayout.LayoutParams(titleCloseSize, titleCloseSize);
		closeBtnLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeBtnLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		RelativeLayout.LayoutParams rightTitleTextLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rightTitleTextLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		rightTitleText = new TextView(context);
		rightTitleText.setText("中国联通沃商店游戏中心");
		rightTitleText.setTextColor(-1);
		rightTitleText.setLayoutParams(rightTitleTextLayout);
		
		closeBtn = new Button(context);
		try {
			// If the close.png asset cannot be opened, the stack trace is printed and the button
			// keeps its default background.
			closeBtn.setBackgroundDrawable(Drawable.createFromStream(context.getAssets().open("close.png"), "close.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		closeBtn.setLayoutParams(closeBtnLayout);
		
		rightTitle.addView(rightTitleText);
		rightTitle.addView(closeBtn);

		// Horizontal row holding the first logo column, a thin divider and the second logo column
		// with its caption, centred as a group.
		rightBanner = new LinearLayout(context);
		rightBanner.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		rightBanner.setOrientation(LinearLayout.HORIZONTAL);
		rightBanner.setGravity(Gravity.CENTER_HORIZONTAL);
		rightBanner.setBackgroundColor(Color.rgb(255, 240, 240));
		rightBanner.setPadding(0, bgPadding4, 0, bgPadding4);
		
		LinearLayout serviceInfo1 = new LinearLayout(context);
		LayoutParams serviceInfo1Layout = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		serviceInfo1.setLayoutParams(serviceInfo1Layout);
		serviceInfo1.setOrientation(LinearLayout.VERTICAL);
		serviceInfo1.setGravity(Gravity.CENTER_HORIZONTAL);
		serviceInfo1.setPadding(0, 0, transparentPaddingTop, 0);
		
		ImageView chinaUnicomLogo= new ImageView(context);
		LayoutParams chinaUnicomLogoLayout = new LayoutParams(imgLog,imgLog2);
		chinaUnicomLogo.setLayoutParams(chinaUnicomLogoLayout);
		chinaUnicomLogo.setImageBitmap(loadBitmap("chinaunicom.png"));
		
		serviceInfo1.addView(chinaUnicomLogo);
		
		// Its width is 1dp and its height matches the first logo, so it draws a thin vertical line
		// in the banner's colour.
		View textPad = new View(context);
		LayoutParams textPadLayout = new LayoutParams(bgMargin, imgLog2);
		textPad.setLayoutParams(textPadLayout);
		textPad.setBackgroundColor(Color.rgb(255, 240, 240));
		textPad.setPadding(titleCloseSize, 0, titleCloseSize, 0);
		
		LinearLayout serviceInfo2 = new LinearLayout(context);
		LayoutParams serviceInfo2Layout = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		serviceInfo2.setLayoutParams(serviceInfo2Layout);
		serviceInfo2.setOrientation(LinearLayout.VERTICAL);
		serviceInfo2.setGravity(Gravity.CENTER_HORIZONTAL);
		serviceInfo2.setPadding(transparentPaddingTop, transparentPaddingTop, 0, 0);

		ImageView wostoreimg = new ImageView(context);
		LayoutParams wostoreimgLayout = new LayoutParams(imgLog3,imgLog3);
		wostoreimg.setLayoutParams(wostoreimgLayout);
		wostoreimg.setImageBitmap(loadBitmap("wostore_logo.png"));
		
		TextView corporationWoStore = new TextView(context); 
		LayoutParams kFCorporationWoStoreLayout = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		corporationWoStore.setLayoutParams(kFCorporationWoStoreLayout);
		corporationWoStore.setPadding(0, bgPadding3, 0, 0);
		corporationWoStore.setText("沃商店·应用随心选");
		corporationWoStore.setTextSize(DisplayUtil.dipToPx(10.0F));
		
		serviceInfo2.addView(wostoreimg);
		serviceInfo2.addView(corporationWoStore);
		
		rightBanner.addView(serviceInfo1);
		rightBanner.addView(textPad);
		rightBanner.addView(serviceInfo2);
		
		titleLine = new View(context);
		LayoutParams titleLineLayout = new LayoutParams(LayoutParams.FILL_PARENT, bgPadding3);
		titleLine.setLayoutParams(titleLineLayout);
		titleLine.setBackgroundColor(Color.GRAY);
		
		rightInfo = new LinearLayout(context);
		rightInfo.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		rightInfo.setPadding(bgPadding6, bgPadding3, bgPadding6, bgPadding3);

		rightServiceInfo = new TextView(context);
		LayoutParams rightServiceInfoLayout = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		rightServiceInfo.setLayoutParams(rightServiceInfoLayout);
		// The length of this prefix marks where the price colouring starts in the span below.
		String beforeProduct = "您将选择使用『"+productName+"』业务\t" +
				"共需花费人民币 ";
		String productPrice =  price + " 元";
		
		SpannableString serviceInfoString = new SpannableString(beforeProduct+productPrice);
		// 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not take
		// the colour.
		serviceInfoString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, beforeProduct.length(), 33);
		// Red covers only the price, because the end stops two characters short and so leaves out
		// the trailing space and unit. With price "3.0" and L = beforeProduct.length(), the whole
		// string has length L+5 and the red range is L to L+3.
		serviceInfoString.setSpan(new ForegroundColorSpan(Color.RED), beforeProduct.length(), serviceInfoString.length() -2, 33);
		rightServiceInfo.setText(serviceInfoString);
		rightServiceInfo.setGravity(Gravity.CENTER);
		rightInfo.addView(rightServiceInfo);

		confirmBanner = new LinearLayout(context);
		confirmBanner.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		confirmBanner.setOrientation(LinearLayout.HORIZONTAL);
		confirmBanner.setPadding(0, bgPadding6, 0, bgPadding4);
		confirmBanner.setGravity(Gravity.CENTER_HORIZONTAL);

		btnConfirm = new Button(context);
		LayoutParams btnConfirmLayout = new LayoutParams(kFLogWidth, imgLog3);
		btnConfirm.setLayoutParams(btnConfirmLayout);
		btnConfirm.setText("确认支付");
		btnConfirm.setTextColor(-1);
		try {
			// This is the same btn_ac.jpg asset that PayButtonTouchListener restores after a
			// press, so the released look matches the initial one.
			Drawable bt1 = BitmapDrawable.createFromStream(context.getAssets().open("btn_ac.jpg"), "btn_ac.jpg");
			btnConfirm.setBackgroundDrawable(bt1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		View buffer = new View(context);
		// Spacer as wide as the close button, placed between the two buttons.
		LayoutParams paramBuffer = new LayoutParams(titleCloseSize, LayoutParams.WRAP_CONTENT);
		buffer.setLayoutParams(paramBuffer);

		btnOtherPay = new Button(context);
		LayoutParams btnOtherPayLayout = new LayoutParams(kFLogWidth, imgLog3);
		btnOtherPay.setLayoutParams(btnOtherPayLayout);
		btnOtherPay.setText("其他支付方式");
		btnOtherPay.setTextColor(Color.rgb(100, 100, 100));
		try {
			Drawable bt1 = BitmapDrawable.createFromStream(context.getAssets().open("btn_an.jpg"), "btn_an.jpg");
			btnOtherPay.setBackgroundDrawable(bt1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		confirmBanner.addView(btnConfirm);	
		confirmBanner.addView(buffer);
		confirmBanner.addView(btnOtherPay);
		
		LinearLayout endBanner = new LinearLayout(context);
		endBanner.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		endBanner.setGravity(Gravity.CENTER_HORIZONTAL);
		endBanner.setOrientation(LinearLayout.VERTICAL);
		endBanner.setPadding(0, bgPadding4, 0, 0);
		
		View endLine = new View(context);
		// The separator is 80% of the scaled content width and is centred by endBanner's gravity.
		LayoutParams endLineLayout = new LayoutParams((int)(bgWidth*0.8),bgPadding2);
		endLine.setLayoutParams(endLineLayout);
		endLine.setBackgroundColor(Color.GRAY);
		endBanner.addView(endLine);
		
		LinearLayout kFLastInfo = new LinearLayout(context);
		LayoutParams kFLastInfoLayout = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		kFLastInfo.setLayoutParams(kFLastInfoLayout);
		kFLastInfo.setOrientation(LinearLayout.VERTICAL);
		kFLastInfo.setPadding(0, bgPadding4, 0, bgPadding4);
		TextView remindText = new TextView(context);
		LayoutParams remindTextLayout = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		remindText.setLayoutParams(remindTextLayout);
		remindText.setGravity(Gravity.CENTER);
		remindText.setText("感谢支持正版游戏（本次支付不含通信费）");
		remindText.setTextColor(Color.BLACK);
		TextView service = new TextView(context);
		LayoutParams serviceLayout = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		service.setLayoutParams(serviceLayout);
		service.setGravity(Gravity.CENTER);
		SpannableString servicePhoneSpannableString = new SpannableString("客服电话:"+servicePhone);
		// The label prefix is five characters, so indices 0 to 5 stay black and everything after
		// it, the phone number, turns blue.
		servicePhoneSpannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, 33);
		servicePhoneSpannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 5, servicePhoneSpannableString.length(), 33);
		service.setText(servicePhoneSpannableString);
		kFLastInfo.addView(remindText);
		kFLastInfo.addView(service);

		// Children stack top to bottom in this order: title, logo banner, grey line, product info,
		// buttons, separator, footer.
		base.addView(rightTitle);
		base.addView(rightBanner);
		base.addView(titleLine);
		base.addView(rightInfo);
		base.addView(confirmBanner);
		base.addView(endBanner);
		base.addView(kFLastInfo);
		sv.addView(base);
		//event handlers
		btnConfirm.setOnTouchListener(new PayButtonTouchListener(this,btnConfirm));
		closeBtn.setOnTouchListener(new CancelTouchListener(this, closeBtn));
		this.setContentView(sv);
		// The window itself is sized from the unscaled 70% and 90% values, not from the scalePx
		// results given to the ScrollView.
		int screenWidth = (int)(dm.widthPixels*0.7);
		int screenHeight = (int)(dm.heightPixels*0.9);
		lp.height = screenHeight;
		lp.width = screenWidth;
		this.getWindow().setAttributes(lp);
		// A touch outside the dialog does not dismiss it, so closing goes through the buttons or
		// the back key handling.
		this.setCanceledOnTouchOutside(false);
	}

	/**
	 * Package-level accessor that PayButtonTouchListener uses to open assets through the dialog's
	 * context.
	 */
	static Context contextOf(PaymentDialog3 dialog){
		return dialog.context;
	}

	/**
	 * 获取bitmap
	 */
	private Bitmap loadBitmap(String path){
		InputStream is = null;
		Bitmap bitmap = null;
		
		try {
			is = context.getAssets().open(path);
			// The whole asset is read into memory so that it can be decoded twice, once for bounds
			// and once for pixels.
			byte [] bytes = readStream(is);
			
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds=true;// 设置inJustDecodeBounds属性为true
			BitmapFactory.decodeByteArray(bytes, 0, bytes.length,opts);// 如果我们不需要为bitmap分配内存，只是想查取它的大小，那么使用这个函数
			
			opts.inJustDecodeBounds=false;
			// The sample size is the image height divided by 200, truncated, with a minimum of 1.
			// A 450px image gives 2.25 and so 2, while a 150px image gives 0 and falls back to 1,
			// which decodes small images at full size.
			float scale = (float) opts.outHeight / 200;//decodeByteArray 设为200用来缩放
			opts.inSampleSize = (int) scale > 0 ? (int) scale : 1;
			bitmap = BitmapFactory.decodeByteArray(bytes, 0,bytes.length, opts);
			
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
		}finally{
			if(is != null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Null when the asset cannot be opened or the bytes do not decode as an image; read errors
		// are caught inside readStream.
		return bitmap;
	}
	
	   /**
	    * Copies the stream into a byte array in 1024-byte chunks until read returns -1, then
	    * closes both streams.
	    */
	   private static byte[] readStream(InputStream in){  
		   ByteArrayOutputStream bo = new ByteArrayOutputStream();    
		   byte[] buffer = new byte[1024];     
		   try {         
			   int length = -1;         
			   while((length = in.read(buffer)) != -1) {  
				   bo.write(buffer, 0, length);         
			   }         
			   bo.flush();     
		   } catch (IOException e) {         
			   e.printStackTrace();     
		   }
		   // After a read error the bytes gathered so far are still returned, so a partly read
		   // asset may fail to decode.
		   byte[] by = bo.toByteArray();
		   try {
			   // This closes the caller's stream as well, so loadBitmap's finally block closes it
			   // a second time.
			   in.close();
			   bo.close();
		   } catch (IOException e) {
			   e.printStackTrace();
		   }
		   return by;
	   }     

	/**
	 * Accessor through which PayButtonTouchListener reports confirmation to this dialog's
	 * listener.
	 */
	static PaymentDialogListener listenerOf(PaymentDialog3 dialog){
		return dialog.listener;
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled; repeats from holding the key are ignored, so
		// result 2 is reported once per press.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			listener.onDialogResult(2);
			this.dismiss();
		}
		// After the dismissal the key event still goes to Dialog's default handling.
		return super.onKeyDown(keyCode, event);
	}
}
