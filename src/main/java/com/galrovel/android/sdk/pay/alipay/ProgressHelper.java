package com.galrovel.android.sdk.pay.alipay;

import android.app.ProgressDialog;
import android.content.Context;

//显示进度对话框
final class ProgressHelper 
{
	static ProgressDialog show(Context context, String message) 
	{
		return ProgressDialog.show(context, null, message, false, true);
	}
}
