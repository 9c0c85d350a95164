/*
 * Builds a modal payment confirmation dialog entirely in code. The constructor measures the
 * screen, sizes the window to a fraction of it, and picks paddings for a few exact resolutions. It
 * then stacks a header with a title and close button, a logo band, a price sentence, two buttons
 * and a footer inside a ScrollView. Images come from the app's assets, either as drawables or
 * through loadAsset, which buffers the file with readStream and decodes it downsampled. The
 * DialogCallback is kept for the touch listeners, while the back key reports step result 2 itself
 * and dismisses.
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
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class PaymentDialog extends Dialog
{
	/**
	 * Must be an Activity, because the constructor casts it to read display metrics; it is also
	 * used to open every asset.
	 */
	private Context context;

	/**
	 * Receives step results; onKeyDown calls it without a null check, so a null callback fails on
	 * the first back press.
	 */
	private DialogCallback callback;
	private com.ixrivik.MultimodeBilling.tools.DensityUtil helper;

	public PaymentDialog(Context context, String name, String price, String service, DialogCallback callback)
	{
		super(context, android.R.style.Theme_Dialog);

		this.context = context;
		this.callback = callback;

		helper = new com.ixrivik.MultimodeBilling.tools.DensityUtil(this.context);

		// Feature id 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView
		// at the end of the constructor, since window features cannot be requested once content is
		// set.
		requestWindowFeature(1);

		// Fixed dp sizes are converted to pixels once and reused across the layout. Several names
		// do not match their use: line_hight (70 dp) is the logo and divider height, and
		// button_hight (100 dp) is the logo width.
		int line_height = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(1.0F);
		int height_text = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(2.0F);
		int padding_top = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(3.0F);
		int padding_right = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(5.0F);
		int padding_hight = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(20.0F);
		int text_size = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(30.0F);
		int padding_top2 = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(40.0F);
		int padding_logo_top = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(10.0F);
		int size_logo = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(45.0F);
		int line_hight = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(70.0F);
		int button_hight = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(100.0F);
		int button_width = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(150.0F);

		// window
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();

		((Activity) this.context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm); // 获取屏幕信息
		// The window takes 80% of screen width and 90% of height before scaleToScreen; on a
		// 480x800 screen that is 384 by 720 pixels.
		int width = (int) (dm.widthPixels * 0.8);
		int height = (int) (dm.heightPixels * 0.9);

		width = com.ixrivik.MultimodeBilling.tools.DensityUtil.scaleToScreen(width);
		height = com.ixrivik.MultimodeBilling.tools.DensityUtil.scaleToScreen(height);

		lp.width = width;
		lp.height = height;

		// Defaults for logo, general and top padding, replaced only when the screen matches one of
		// the exact pixel sizes tested below.
		int padding_logo_bottom = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(2.0F);
		int padding = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(5.0F);
		int padding_big = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(8.0F);
		// The tests compare whole pixel sizes exactly, so any other resolution keeps the 2/5/8 dp
		// defaults. The 320x480 case, in either orientation, sets those same values again.
		Log.v("xyf", "dm.widthPixels =" + dm.widthPixels + ";dm.heightPixels = "+ dm.heightPixels);
		// 判断屏幕大小
		if ((dm.widthPixels == 320 && dm.heightPixels == 480)|| (dm.widthPixels == 480 && dm.heightPixels == 320))
		{
			padding_logo_bottom = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(2.0F);
			padding = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(5.0F);
			padding_big = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(8.0F);
		}
		else if ((dm.widthPixels == 640 && dm.heightPixels == 360)|| (dm.widthPixels == 640 && dm.heightPixels == 360))
		{
			// A 640x360 screen gets the largest set: 10, 10 and 20 dp.
			padding_logo_bottom = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(10.0F);
			padding = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(10.0F);
			padding_big = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(20.0F);
		}
		else if ((dm.widthPixels == 569 && dm.heightPixels == 320)|| (dm.widthPixels == 569 && dm.heightPixels == 320))
		{
			// A 569x320 screen gets the middle set: 5, 8 and 10 dp.
			padding_logo_bottom = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(5.0F);
			padding = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(8.0F);
			padding_big = com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(10.0F);
		}

		Window localWindow = getWindow();
		// Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so the
		// top corners round at 12 px and the bottom corners at 10 px. With a transparent fill, the
		// window frame behind the content stays see-through.
		float[] arrayOfFloat =
		{ 12, 12, 12, 12, 10, 10, 10, 10 };

		GradientDrawable localGradientDrawable = new GradientDrawable();
		localGradientDrawable.setCornerRadii(arrayOfFloat);
		localGradientDrawable.setColor(android.graphics.Color.TRANSPARENT);
		localWindow.setBackgroundDrawable(localGradientDrawable);

		// scroller
		ScrollView scroller = new ScrollView(this.context);
		scroller.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		// padding_big sets the gap above the content, so the per-resolution choice above shows up
		// here.
		scroller.setPadding(0, padding_big, 0, 0);

		// main
		LinearLayout root_linear = new LinearLayout(this.context);
		root_linear.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		root_linear.setOrientation(LinearLayout.VERTICAL);
		com.ixrivik.MultimodeBilling.tools.LayoutStyler.styleBody(root_linear);

		// head
		RelativeLayout relativeLayout = new RelativeLayout(this.context);
		// The header is fixed at 40 dp tall. The title centres in it, and the 30 dp square close
		// button sits on the right edge.
		relativeLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, padding_top2));
		relativeLayout.setPadding(0, padding_top, padding_right, padding_top);
		com.ixrivik.MultimodeBilling.tools.LayoutStyler.styleHeader(relativeLayout);

		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(text_size, text_size);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);

		RelativeLayout.LayoutParams rlpText = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlpText.addRule(RelativeLayout.CENTER_IN_PARENT);

		TextView title = new TextView(this.context);
		title.setText("中国联通沃商店游戏中心");
		title.setTextColor(Color.WHITE);
		title.setLayoutParams(rlpText);
		Button close = new Button(this.context);
		// A missing close.png is only logged; the button keeps its default background and the
		// dialog still opens.
		try
		{
			Drawable drawable = Drawable.createFromStream(context.getAssets()
					.open("close.png"), "close.png");
			close.setBackgroundDrawable(drawable);
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}
		close.setLayoutParams(rlp);
		relativeLayout.addView(title);
		relativeLayout.addView(close);

		// China unicom
		LinearLayout chinaUnicomLayout = new LinearLayout(this.context);
		chinaUnicomLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		chinaUnicomLayout.setOrientation(LinearLayout.HORIZONTAL);
		chinaUnicomLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		chinaUnicomLayout.setBackgroundColor(Color.rgb(255, 240, 240));
		chinaUnicomLayout.setPadding(0, padding_logo_bottom, 0, padding_logo_bottom);

		// pic
		LinearLayout picLayout = new LinearLayout(this.context);
		picLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		picLayout.setOrientation(LinearLayout.VERTICAL);
		picLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		picLayout.setPadding(0, 0, padding_logo_top, 0);

		ImageView chinaUnicomPic = new ImageView(this.context);
		// The logo image is 100 dp wide by 70 dp tall, matching the height of the divider placed
		// after it.
		chinaUnicomPic.setLayoutParams(new LayoutParams(button_hight, line_hight));
		chinaUnicomPic.setImageBitmap(loadAsset("chinaunicom.png"));
		picLayout.addView(chinaUnicomPic);

		// line
		View line = new View(this.context);
		line.setLayoutParams(new LayoutParams(line_height, line_hight));
		line.setBackgroundColor(Color.rgb(255, 240, 240));
		line.setPadding(text_size, 0, text_size, 0);

		// Unicom market
		LinearLayout unicomMarket = new LinearLayout(this.context);
		unicomMarket.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		unicomMarket.setOrientation(LinearLayout.VERTICAL);
		unicomMarket.setGravity(Gravity.CENTER_HORIZONTAL);
		unicomMarket.setPadding(padding_logo_top, padding_logo_top, 0, 0);

		ImageView unicomMarketPic = new ImageView(this.context);
		unicomMarketPic.setLayoutParams(new LayoutParams(size_logo,	size_logo));
		unicomMarketPic.setImageBitmap(loadAsset("wostore_logo.png"));
		TextView unicomMarketStr = new TextView(this.context);
		unicomMarketStr.setLayoutParams(new LayoutParams(	LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		unicomMarketStr.setPadding(0, padding_top, 0, 0);
		unicomMarketStr.setText("沃商店·应用随心选");
		unicomMarketStr.setTextSize(com.ixrivik.MultimodeBilling.tools.DensityUtil.dipToPx(10.0F));

		unicomMarket.addView(unicomMarketPic);
		unicomMarket.addView(unicomMarketStr);

		chinaUnicomLayout.addView(picLayout);
		chinaUnicomLayout.addView(line);
		chinaUnicomLayout.addView(unicomMarket);

		// line
		View line1 = new View(this.context);
		// A 3 dp grey rule separating the logo band from the price sentence.
		line1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, padding_top));
		line1.setBackgroundColor(Color.GRAY);

		// information
		LinearLayout informationLayout = new LinearLayout(this.context);
		informationLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		informationLayout.setPadding(padding, padding_top, padding, padding_top);

		TextView informationStr = new TextView(this.context);
		informationStr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		// Worked example: if value1 is L characters and price is "6", the full text is L+3
		// characters. Black covers 0..L, and red covers L..L+1, because length minus 2 drops the
		// space and currency unit. Only the price turns red. Flag 33 is
		// Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
		String value1 = "您将选择使用『" + name + "』业务\t共需花费人民币 ";
		SpannableString styledText = new SpannableString(value1 + price + " 元");
		styledText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, value1.length(), 33);
		styledText.setSpan(new ForegroundColorSpan(Color.RED), value1.length(), styledText.length() - 2, 33);
		informationStr.setText(styledText);
		informationStr.setGravity(Gravity.CENTER);
		informationLayout.addView(informationStr);

		// button layout
		LinearLayout buttonLayout = new LinearLayout(this.context);
		buttonLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		buttonLayout.setOrientation(LinearLayout.VERTICAL);
		buttonLayout.setPadding(0, padding, 0, padding_logo_bottom);
		buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		Button confirmButton = new Button(this.context);
		confirmButton.setLayoutParams(new LayoutParams(button_width, size_logo));
		confirmButton.setText("确认支付");
		confirmButton.setTextColor(Color.WHITE);
		// Same fallback as the close icon: if the asset cannot be read, the stock button
		// background stays.
		try
		{
			Drawable drawable = BitmapDrawable.createFromStream(this.context.getAssets().open("btn_ac.jpg"), "btn_ac.jpg");
			confirmButton.setBackgroundDrawable(drawable);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// An empty 20 dp spacer between the two buttons.
		View interval = new View(this.context);
		interval.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, padding_hight));

		Button cancelButton = new Button(this.context);
		cancelButton.setLayoutParams(new LayoutParams(button_width, size_logo));
		cancelButton.setText("其他支付方式");
		cancelButton.setTextColor(Color.rgb(100, 100, 100));
		try
		{
			Drawable drawable = BitmapDrawable.createFromStream(this.context.getAssets().open("btn_an.jpg"), "btn_an.jpg");
			cancelButton.setBackgroundDrawable(drawable);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		buttonLayout.addView(confirmButton);
		buttonLayout.addView(interval);
		buttonLayout.addView(cancelButton);

		// tip
		LinearLayout tipLayout = new LinearLayout(this.context);
		tipLayout.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		tipLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		tipLayout.setOrientation(LinearLayout.VERTICAL);
		tipLayout.setPadding(0, padding_logo_bottom, 0, 0);

		View line2 = new View(this.context);
		// The separator is 80% of the already-scaled window width; for example, a 384 px window
		// gives 307 px.
		line2.setLayoutParams(new LayoutParams((int) (width * 0.8),	height_text));
		line2.setBackgroundColor(Color.GRAY);

		tipLayout.addView(line2);

		LinearLayout tipLayout2 = new LinearLayout(this.context);
		tipLayout2.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		tipLayout2.setOrientation(LinearLayout.VERTICAL);
		tipLayout2.setPadding(0, padding_logo_bottom, 0, padding_logo_bottom);

		TextView tipInformation = new TextView(this.context);
		tipInformation.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		tipInformation.setGravity(Gravity.CENTER);
		tipInformation.setText("感谢支持正版游戏（本次支付不含通信费）");
		tipInformation.setTextColor(Color.BLACK);

		TextView tipInformation1 = new TextView(this.context);
		tipInformation1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		tipInformation1.setGravity(Gravity.CENTER);
		String serviceNum = "客服电话:" + service;
		SpannableString styledText1 = new SpannableString(serviceNum);
		// The label before the number is five characters, so 0..5 is black and 5..end is blue, and
		// only the service value is coloured.
		styledText1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, 33);
		styledText1.setSpan(new ForegroundColorSpan(Color.BLUE), 5, styledText1.length(), 33);
		tipInformation1.setText(styledText1);

		tipLayout2.addView(tipInformation);
		tipLayout2.addView(tipInformation1);

		// add view
		root_linear.addView(relativeLayout);
		root_linear.addView(chinaUnicomLayout);
		root_linear.addView(line1);
		root_linear.addView(informationLayout);
		root_linear.addView(buttonLayout);
		root_linear.addView(tipLayout);
		root_linear.addView(tipLayout2);
		scroller.addView(root_linear);

		// Only the confirm and close buttons get listeners here. Each listener receives this
		// dialog and its button, and reaches the context and callback through contextOf and
		// callbackOf.
		confirmButton.setOnTouchListener(new ButtonTouchListener(this, confirmButton));
		close.setOnTouchListener(new CancelTouchListener2(this, close));

		// dialog
		setContentView(scroller);

		// The attributes are applied after setContentView so the computed width and height take
		// effect on the window.
		getWindow().setAttributes(lp);

		// Touching outside the dialog does not dismiss it; the back key still does, through
		// onKeyDown.
		setCanceledOnTouchOutside(false);

	}

	// accessor used by the touch listeners
	static Context contextOf(PaymentDialog dialog)
	{
		// Package-private static access lets listener classes in this package read the private
		// field without a public getter.
		return dialog.context;
	}

	/**
	 * Returns null when the asset cannot be opened, and the ImageView then shows nothing. It
	 * decodes twice. A bounds-only pass reads the height, and inSampleSize becomes height/200,
	 * truncated. For example, 450 px tall gives 2 and roughly half-size output, while anything
	 * under 400 px gives 0 or 1 and decodes at full size.
	 */
	private Bitmap loadAsset(String fileName)
	{
		InputStream in = null;
		Bitmap bitmap = null;

		try
		{
			in = context.getAssets().open(fileName);
			// The whole file is buffered in memory so both decode passes can read the same bytes;
			// an InputStream could be consumed only once.
			byte[] temp = readStream(in);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(temp, 0, temp.length, opts);
			int scaleX = (int) (opts.outHeight / 200f);
			opts.inSampleSize = scaleX > 0 ? scaleX : 1;
			opts.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeByteArray(temp, 0, temp.length, opts);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (in != null)
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
		}
		return bitmap;
	}

	/**
	 * Copies the stream in 1024-byte chunks until read returns -1. On a read error it returns the
	 * bytes collected so far. It closes inStream itself, so loadAsset's later close acts on an
	 * already closed stream.
	 */
	private static byte[] readStream(InputStream inStream)
	{
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		try
		{
			while ((len = inStream.read(buffer)) != -1)
			{
				outSteam.write(buffer, 0, len);
			}
			outSteam.flush();

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		byte[] data = outSteam.toByteArray();

		try
		{
			inStream.close();
			outSteam.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return data;
	}

	// accessor used by the touch listeners
	static DialogCallback callbackOf(PaymentDialog dialog)
	{
		return dialog.callback;
	}

	/**
	 * Only the first event of a back press counts. A held key produces events with a nonzero
	 * repeat count, so result 2 is reported once before dismiss. Other keys go straight to the
	 * default handling.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0))
		{
			this.callback.onStepResult(2);
			dismiss();
		}
		return super.onKeyDown(keyCode, event);
	}
}
