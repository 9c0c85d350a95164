package com.galrovel.android.sdk.pay.mm;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

//mm计费回调的基类，查询结果不使用
abstract class MmPurchaseListener implements OnPurchaseListener 
{
	@Override
	public void onQueryFinish(int code, HashMap result) 
	{
	}
}
