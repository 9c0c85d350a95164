/*
 * Builds a full-screen payment confirmation dialog entirely in code and reports the user's choice
 * through a PaymentListener callback. The constructor stores the purchase details and lays out two
 * panes. The grey left pane lists product, price, game, provider and hotline above a prompt. The
 * white right pane holds two asset logos, a carrier title, confirm and cancel buttons and a
 * version label. Confirm reports 1; cancel and a first Back press report 2, and each dismisses the
 * dialog. loadAssetBitmap and readStream load and downsample the logos, and getScreenWidth
 * supplies the pixel widths for panes and buttons.
 */
package com.soldebex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivik.MultimodeBilling.tools.DisplayUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Final, and onKeyDown is final too, so the Back handling and its result code cannot be changed by
 * subclassing.
 */
public final class PaymentDialog2 extends Dialog{

	/**
	 * Must be an Activity: setOwnerActivity, the display metrics lookups and every getScreenWidth
	 * call cast it, so any other Context throws ClassCastException during construction. It is also
	 * used to open the logo assets.
	 */
	private Context context;
	/**
	 * Receives 1 on confirm and 2 on cancel or Back. It is called without a null check, so a null
	 * listener makes those actions throw NullPointerException.
	 */
	private PaymentListener listener;
	/**
	 * Shown verbatim after their labels. A null value is concatenated as the text null, except
	 * totalFee: its length is read for span offsets, so a null totalFee throws.
	 */
	private String totalFee,productName,gameName,gameProvider,serviceHotline;
	private DisplayUtil helper;
	
	/**
	 * Builds and installs the whole view tree before returning, so callers only need show()
	 * afterwards. android.R.style.Theme gives a window that is not a floating box, which matches
	 * the widths below being computed as fractions of the full display width.
	 */
	public PaymentDialog2(Context context,String gameProvider, String serviceHotline,String gameName,String productName,String totalFee,PaymentListener listener){
		super(context, android.R.style.Theme);
		this.setOwnerActivity((Activity) context);
		this.context = context;
		this.gameProvider=gameProvider;
		this.serviceHotline = serviceHotline;
		this.gameName=gameName;
		this.productName = productName;
		this.totalFee = totalFee;
		this.listener = listener;
		helper=new DisplayUtil(this.context);
		
		// Must run before setContentView, because Android rejects requestFeature once content has
		// been added; dropping the title leaves the whole window height to the layout.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE); 
		
		// Width and height are read in the current orientation, so a landscape 800x480 device
		// gives screenWidth 800 and screenHeight 480.
		int screenWidth = getScreenWidth((Activity)context);
		
		DisplayMetrics dm = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = dm.heightPixels;
				
		// Defaults to 3 for any resolution not listed. Each branch accepts only an exact pixel
		// pair, in either orientation: 800x480 or 480x800 gives 2, 1280x720 gives 5, and 1280x752
		// falls through to 3 because near matches are not accepted.
		int screenSize = 3;
		if(screenWidth==320&&screenHeight==480||screenWidth==480&&screenHeight==320){screenSize=1;}
		else if(screenWidth==480&&screenHeight==800||screenWidth==800&&screenHeight==480){screenSize=2;}
		else if(screenWidth==540&&screenHeight==960||screenWidth==960&&screenHeight==540){screenSize=2;}
		else if(screenWidth==640&&screenHeight==960||screenWidth==960&&screenHeight==640){screenSize=4;}
		else if(screenWidth==720&&screenHeight==1280||screenWidth==1280&&screenHeight==720){screenSize=5;}
		else if(screenWidth==800&&screenHeight==1280||screenWidth==1280&&screenHeight==800){screenSize=5;}
		else if(screenWidth==768&&screenHeight==1280||screenWidth==1280&&screenHeight==768){screenSize=5;}
		else if(screenWidth==1080&&screenHeight==1776||screenWidth==1776&&screenHeight==1080){screenSize=6;}
		
		// These constants go through DisplayUtil.dip2px, and the results are used directly as
		// pixel sizes in LayoutParams and padding. sepVLineLeft is the one-unit thickness shared
		// by the separator lines.
		int sepVLineLeft = DisplayUtil.dip2px(1);
		int fontH=DisplayUtil.dip2px(3); 
		int paddings=DisplayUtil.dip2px(8);
		int paddingTop=DisplayUtil.dip2px(15); 
		int paddingText=DisplayUtil.dip2px(10);//提示内容框顶部的间距
		int linearOrientationH=DisplayUtil.dip2px(40);
		int imgLogoLenght = DisplayUtil.dip2px(50);
		int imgHeight = DisplayUtil.dip2px(90);
		int imgWidth = DisplayUtil.dip2px(90);
		int splitH = DisplayUtil.dip2px(20);
		
		String paymemtStr;

		// Root row: the grey details pane on the left, then the white action pane, which fills
		// whatever width remains.
		LinearLayout rlLayout=new LinearLayout(this.context);
		LayoutParams rlParams=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		rlLayout.setLayoutParams(rlParams);
		rlLayout.setOrientation(LinearLayout.HORIZONTAL);// 水平
		rlLayout.setBackgroundColor(Color.WHITE);
		
	    //第一部分父布局
		LinearLayout linearTop = new LinearLayout(this.context);
		if(!(screenSize==1)){
			// The left pane is fixed at 3/5 of the display width in pixels. For example, 1280 * 3
			// / 5 = 768, which leaves 512 for the FILL_PARENT right pane.
			linearTop.setLayoutParams(new LayoutParams(getScreenWidth((Activity)context)*3/5,LayoutParams.FILL_PARENT));
		}else{
			linearTop.setLayoutParams(new LayoutParams(getScreenWidth((Activity)context)*3/5,LayoutParams.FILL_PARENT));
		}
		linearTop.setOrientation(LinearLayout.VERTICAL);//还是垂直
		linearTop.setBackgroundColor(Color.LTGRAY);
		linearTop.setPadding(paddings, paddingTop, paddings, paddings);
		
		//左边父布局1.1
		LinearLayout linearLeftMain = new LinearLayout(this.context);
		linearLeftMain.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		linearLeftMain.setOrientation(LinearLayout.VERTICAL);// 垂直
		linearLeftMain.setBackgroundColor(Color.WHITE);
		
		//1.1.1交易信息
		TextView tvDealInfo =new TextView(this.context);
		tvDealInfo.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		
		// The label 您即将购买： is six characters, so span 0 to 6 colours the label grey and the
		// product name after it black.
		paymemtStr = "您即将购买："+productName;
		SpannableString styleTvDealInfo = new SpannableString(paymemtStr);
		styleTvDealInfo.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styleTvDealInfo.setSpan(new ForegroundColorSpan(Color.BLACK), 6, styleTvDealInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvDealInfo.setText(styleTvDealInfo);
		tvDealInfo.setPadding(paddings, paddings, 0, paddings);
		tvDealInfo.setSingleLine();//文字单行显示
		
		View viewLeftTop1 = new View(this.context);
		viewLeftTop1.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, sepVLineLeft));
		viewLeftTop1.setBackgroundColor(Color.GRAY);
		
		//1.1.2商品价格
		TextView tvPrice = new TextView(this.context);
		tvPrice.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		
		// The label 共需支付话费： is seven characters. Grey covers 0 to 7, red covers the fee, and black
		// covers the trailing 元. With totalFee 10 the string is 10 characters long, so red spans 7
		// to 9 and black spans 9 to 10.
		paymemtStr = "共需支付话费："+totalFee+"元";
		SpannableString styleTvPrice = new SpannableString(paymemtStr);
		styleTvPrice.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styleTvPrice.setSpan(new ForegroundColorSpan(Color.RED), 7, 7+totalFee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styleTvPrice.setSpan(new ForegroundColorSpan(Color.BLACK), 7+totalFee.length(), styleTvPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvPrice.setText(styleTvPrice);
		tvPrice.setPadding(paddings, paddings, 0, paddings);
		tvPrice.setSingleLine();//文字单行显示
		
		View viewLeftTop2 = new View(this.context);
		viewLeftTop2.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, sepVLineLeft));
		viewLeftTop2.setBackgroundColor(Color.GRAY);
		
		//1.1.3游戏名称
		TextView tvPname = new TextView(this.context);
		tvPname.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		
		// 游戏名称： is five characters, hence the split at index 5.
		paymemtStr = "游戏名称："+gameName;
		SpannableString stylePname = new SpannableString(paymemtStr);
		stylePname.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		stylePname.setSpan(new ForegroundColorSpan(Color.BLACK), 5, stylePname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvPname.setText(stylePname);
		tvPname.setPadding(paddings, paddings, 0, paddings);
		tvPname.setSingleLine();//文字单行显示
		
		View viewLeftTop3 = new View(this.context);
		viewLeftTop3.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, sepVLineLeft));
		viewLeftTop3.setBackgroundColor(Color.GRAY);
		
		//1.1.4游戏厂商
		TextView tvServerName = new TextView(this.context);
		tvServerName.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		
		// 游戏提供商： is six characters, hence the split at index 6.
		paymemtStr = "游戏提供商："+gameProvider;
		SpannableString styleTvServerName = new SpannableString(paymemtStr);
		styleTvServerName.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styleTvServerName.setSpan(new ForegroundColorSpan(Color.BLACK), 6, styleTvServerName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvServerName.setText(styleTvServerName);
		tvServerName.setPadding(paddings, paddings, 0, paddings);
		tvServerName.setSingleLine();//文字单行显示
		
		View viewLeftTop4 = new View(this.context);
		viewLeftTop4.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, sepVLineLeft));
		viewLeftTop4.setBackgroundColor(Color.GRAY);
		
		//1.1.5客服电话
		TextView tvServercall = new TextView(this.context);
		tvServercall.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		
		// 客服电话： is five characters, hence the split at index 5.
		paymemtStr = "客服电话："+serviceHotline;
		SpannableString styleTvServercall = new SpannableString(paymemtStr);
		styleTvServercall.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styleTvServercall.setSpan(new ForegroundColorSpan(Color.BLACK), 5, styleTvServercall.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvServercall.setText(styleTvServercall);
		tvServercall.setPadding(paddings, paddings, 0, paddings);
		tvServercall.setSingleLine();//文字单行显示
		
		View viewLeftTop5 = new View(this.context);
		// Its height is paddings and its colour is the pane's light grey. It reads as a gap
		// between the details card and the prompt card rather than as a thin rule.
		viewLeftTop5.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, paddings));
		viewLeftTop5.setBackgroundColor(Color.LTGRAY);
		
		//---分割线---
		//1.2左边提示内容框
		LinearLayout linearLeftTips = new LinearLayout(this.context);
		// Sized to the same 3/5 of the screen width as the outer pane, rather than FILL_PARENT.
		linearLeftTips.setLayoutParams(new LayoutParams(getScreenWidth((Activity)context)*3/5,LayoutParams.WRAP_CONTENT));
		linearLeftTips.setOrientation(LinearLayout.VERTICAL);// 垂直
		linearLeftTips.setBackgroundColor(Color.WHITE);
		
		TextView tvAlertTips =new TextView(this.context);
		tvAlertTips.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		paymemtStr = "请点击《确定》发送短信确认购买\n（本次支付不含通信费）";
		tvAlertTips.setText(paymemtStr);
		tvAlertTips.setTextColor(Color.BLACK);
		tvAlertTips.setPadding(paddings, paddingText, 0, paddings);
			
		
		// Fields and separators alternate, so each grey line sits between two fields and none
		// follows the hotline.
		linearLeftMain.addView(tvDealInfo);// 添加进父布局
		linearLeftMain.addView(viewLeftTop1);
		linearLeftMain.addView(tvPrice);
		linearLeftMain.addView(viewLeftTop2);
		linearLeftMain.addView(tvPname);
		linearLeftMain.addView(viewLeftTop3);
		linearLeftMain.addView(tvServerName);
		linearLeftMain.addView(viewLeftTop4);
		linearLeftMain.addView(tvServercall);
		linearLeftTips.addView(tvAlertTips);
		
		// Top to bottom: the details card, the grey gap, then the prompt card.
		linearTop.addView(linearLeftMain);
		linearTop.addView(viewLeftTop5);
		linearTop.addView(linearLeftTips);
		
		//分割竖线
		View viewVerLine = new View(this.context);
		viewVerLine.setLayoutParams(new ViewGroup.LayoutParams(sepVLineLeft, LayoutParams.FILL_PARENT));
		viewVerLine.setBackgroundColor(Color.GRAY);
		
		
	    //第二部分父布局
		LinearLayout linearTopRight = new LinearLayout(this.context);
		rlParams=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		linearTopRight.setLayoutParams(rlParams);
		linearTopRight.setOrientation(LinearLayout.VERTICAL);//还是垂直
		linearTopRight.setPadding(paddings, paddingTop, paddings, paddings);
		// Centres the logo row, the title block, the buttons and the version block inside the
		// right pane.
		linearTopRight.setGravity(Gravity.CENTER);
		linearTopRight.setBackgroundColor(Color.WHITE);
		
		//右边父布局1.1（横向）
		LinearLayout linearMain = new LinearLayout(this.context);
		linearMain.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		linearMain.setOrientation(LinearLayout.HORIZONTAL);// 水平
		linearMain.setGravity(Gravity.CENTER_HORIZONTAL);//居中
		
		//1.1.1（垂直）
		LinearLayout linearLeft = new LinearLayout(this.context);
		linearLeft.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		linearLeft.setOrientation(LinearLayout.VERTICAL);// 垂直
		linearLeft.setGravity(Gravity.CENTER_HORIZONTAL);//居中
		linearLeft.setPadding(0, 0, paddings, 0);
		
		ImageView imgLogoLeft = new ImageView(this.context);
		imgLogoLeft.setLayoutParams(new LayoutParams(imgWidth,imgHeight));
		// Decoded from the app assets. If the file cannot be opened, loadAssetBitmap returns null
		// and the ImageView receives null.
		Bitmap cmccImg = loadAssetBitmap("chinaunicom.png");  
		imgLogoLeft.setImageBitmap(cmccImg);
		
		
		linearLeft.addView(imgLogoLeft);
		//添加分割竖线
		View viewLeftLine = new View(this.context);
		// A vertical rule exactly as tall as the left logo, separating the two logo columns.
		viewLeftLine.setLayoutParams(new ViewGroup.LayoutParams(sepVLineLeft, imgHeight));
		viewLeftLine.setBackgroundColor(Color.LTGRAY);
		viewLeftLine.setPadding(paddings, 0, paddings, 0);
		
		//1.1.2（垂直）
		LinearLayout linearRight = new LinearLayout(this.context);
		linearRight.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		linearRight.setOrientation(LinearLayout.VERTICAL);// 垂直
		linearRight.setGravity(Gravity.CENTER_HORIZONTAL);//居中
		linearRight.setPadding(paddings, paddingTop, 0, 0);
		
		ImageView imgLogoRight = new ImageView(this.context);
		imgLogoRight.setLayoutParams(new LayoutParams(imgLogoLenght,imgLogoLenght));
		Bitmap cmccImgRight = loadAssetBitmap("wostore_logo.png");  
		imgLogoRight.setImageBitmap(cmccImgRight);
		
		TextView tvCmishop=new TextView(this.context);
		tvCmishop.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		tvCmishop.setPadding(0, fontH, 0, 0);
		tvCmishop.setText("沃商店·应用随心选");
		tvCmishop.setTextSize(DisplayUtil.dip2px(8));
		
		linearRight.addView(imgLogoRight);
		linearRight.addView(tvCmishop);
		
		//添加至父布局1.1
		linearMain.addView(linearLeft);// 添加进父布局
		linearMain.addView(viewLeftLine);
		linearMain.addView(linearRight);
		
		//右边父布局1.2(上部分）
		LinearLayout linearHead = new LinearLayout(this.context);
		linearHead.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		linearHead.setOrientation(LinearLayout.VERTICAL);// 垂直
		linearHead.setPadding(0, paddings, 0, paddings);
		linearHead.setGravity(Gravity.CENTER_HORIZONTAL);//居中
		
		TextView tv__PayInfo=new TextView(this.context);
		// Plain setTextSize takes scaled-pixel units, so 22 and 13 give the two title lines their
		// relative sizes.
		LayoutParams linearParamsNormal=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		tv__PayInfo.setLayoutParams(linearParamsNormal);
		tv__PayInfo.setText("中国联通");
		tv__PayInfo.setTextColor(Color.BLACK);
		tv__PayInfo.setTextSize(22);
		
		TextView tv__PayInfo1=new TextView(this.context);
		tv__PayInfo1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		tv__PayInfo1.setText("China Unicom");
		tv__PayInfo1.setTextColor(Color.BLACK);
		tv__PayInfo1.setTextSize(13);
		
		linearHead.addView(tv__PayInfo);// 添加进父布局
		linearHead.addView(tv__PayInfo1);
		
		//布局3（底部）
		LinearLayout linearBottom = new LinearLayout(this.context);
		linearBottom.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		linearBottom.setOrientation(LinearLayout.HORIZONTAL);// 水平
		linearBottom.setGravity(Gravity.CENTER_HORIZONTAL);//居中
		linearBottom.setPadding(0, paddings, 0, 0);
		
		final Button btnBackTo=new Button(this.context);
		btnBackTo.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		
		paymemtStr = "确定";
		btnBackTo.setText(paymemtStr);
		// Each button is 2/15 of the display width. For example, 1280 * 2 / 15 = 170 after integer
		// division; multiplying before dividing keeps small widths from truncating to zero.
		btnBackTo.setWidth(getScreenWidth((Activity)context)*2/15);
		
		View viewSpaceBtn = new View(this.context);
		// paddingTop is reused here as the width of the white gap between the two buttons.
		viewSpaceBtn.setLayoutParams(new ViewGroup.LayoutParams(paddingTop, LayoutParams.FILL_PARENT));
		viewSpaceBtn.setBackgroundColor(Color.WHITE);
		
		Button btnExit=new Button(this.context);
		btnExit.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		paymemtStr = "取消";
		btnExit.setText(paymemtStr);
		btnExit.setWidth(getScreenWidth((Activity)context)*2/15);
		
		linearBottom.addView(btnBackTo);
		linearBottom.addView(viewSpaceBtn);
		linearBottom.addView(btnExit);
		
		LinearLayout linearBottomVersion = new LinearLayout(this.context);
		// FILL_PARENT height takes the space left under the buttons. The label's BOTTOM|RIGHT
		// gravity then pins the version text to the pane's lower-right corner.
		linearBottomVersion.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		linearBottomVersion.setOrientation(LinearLayout.VERTICAL);// 垂直
		linearBottomVersion.setPadding(0, paddingTop, 0, 0);
		
		TextView tv__PayInfoForVersion=new TextView(this.context);
		tv__PayInfoForVersion.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		tv__PayInfoForVersion.setText("V1.0.4");
		tv__PayInfoForVersion.setGravity(Gravity.BOTTOM | Gravity.RIGHT);//右下
		linearBottomVersion.addView(tv__PayInfoForVersion);
		
		linearTopRight.addView(linearMain);
		linearTopRight.addView(linearHead);
		linearTopRight.addView(linearBottom);
		linearTopRight.addView(linearBottomVersion);
		
		//添加左右两大布局
		rlLayout.addView(linearTop);// 添加进顶级布局
		rlLayout.addView(linearTopRight);
		
		//主布局设置结束
		setContentView(rlLayout);
		
		//按钮事件设置
		btnBackTo.setOnClickListener(new Button.OnClickListener(){  
            @Override  
            public void onClick(View v) {   
           	    // Reports 1 before dismissing, so the listener runs while the dialog is still
           	    // showing.
           	    listener.onResult(1);
                dismiss();
            }  
       });  
		
        btnExit.setOnClickListener(new Button.OnClickListener(){  
            @Override  
            public void onClick(View v) {  
          	    // Sends the same code as the Back key, so a listener cannot tell cancel and Back
          	    // apart.
          	    listener.onResult(2);
                dismiss();  
            }  
       }); 
		
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event){ 
        // Super runs first, so default key handling still happens. Only the first Back press
        // (repeat count 0) reports 2 and dismisses, which keeps a held Back key from calling the
        // listener repeatedly. The method returns false for every key.
        super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
           listener.onResult(2);
           dismiss();
        }
        return false;
    }
	
	/**
	 * Reads the whole asset into memory and decodes its bounds first. It then decodes again with
	 * inSampleSize set to outHeight/200, truncated and at least 1. A 450-pixel-tall image gives 2
	 * and decodes at half size; a 150-pixel one gives 0, which is replaced by 1. Returns null when
	 * the asset cannot be opened.
	 */
	private Bitmap loadAssetBitmap(String paramString) {  
        Bitmap bitmap = null;
        BitmapFactory.Options opts = null;
        InputStream inputStream = null;  
        byte[] data=null;
        try {  
          inputStream = context.getAssets().open(paramString);
          data=readStream(inputStream);
          opts = new BitmapFactory.Options();
          // A bounds-only pass fills outHeight without allocating pixels, so the sample size is
          // known before the real decode reuses the same options.
          opts.inJustDecodeBounds = true;//获取Bitmap大小
          BitmapFactory.decodeByteArray(data, 0, data.length, opts);
          opts.inJustDecodeBounds=false;
          int option=(int) (opts.outHeight/200f);
          if(option>0){
        	  opts.inSampleSize=option;
          }else{
        	  opts.inSampleSize=1;
          }
          bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        } catch (IOException localIOException) {  
          localIOException.printStackTrace();  
        }finally{
        	// Null when open() threw, in which case there is nothing to close.
        	if(inputStream!=null){
        		try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        }
        return bitmap;  
      }  
	
	 /**
	  * Pixel width of the default display in its current orientation. The constructor calls this
	  * again for each width it derives.
	  */
	 private static int getScreenWidth(Activity activity) {    
		  DisplayMetrics dm = new DisplayMetrics();    
		        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);  
		        
		 return dm.widthPixels;    
		}
	
	/**
	 * Copies the stream into a byte array in 1024-byte chunks until read returns -1. A read error
	 * is printed, and the bytes gathered so far are returned, so the result can be partial or
	 * empty. Closes the input stream before returning.
	 */
	private static byte[] readStream(InputStream inStream) {  
        ByteArrayOutputStream bos = new ByteArrayOutputStream();// 新建内存输出流  
        byte[] buf=new byte[1024];
        int length=-1;
        try {
			while((length=inStream.read(buf))!=-1){
				bos.write(buf, 0, length);
			}
			bos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}    
        byte[] data = bos.toByteArray();
        try {
			inStream.close();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        return data;
    }  


	// accessor used by the click listeners
	static PaymentListener getListener(PaymentDialog2 dialog) {
		// Returns the listener given to the constructor unchanged, with no null check.
		return dialog.listener;
	}
}
