/*
 * Provides a single shared billing entry point. Its init, order and query methods validate
 * arguments on the calling thread, record request data through static setters on c, and post a b_2
 * request as message 0 to handler e, taken from the purchase-task thread. The listener travels
 * inside that request together with e and the response handler d_3, which is built on a second
 * HandlerThread. Each of the three methods gates on c.a with its own code (0, 1 or 2) and throws
 * if that returns false. A nonzero e_2.a pre-check is reported through the request at once, and
 * nothing is posted.
 */
package mm.purchasesdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import lombok.SneakyThrows;
import mm.purchasesdk.f.b;
import mm.purchasesdk.f.d;
import mm.purchasesdk.j.c;
import mm.purchasesdk.j.f;
import mm.purchasesdk.ui.s;

public class Purchase {
	
	public static final String a = Purchase.class.getSimpleName();
	private static Purchase b = null;
	private f_2 c_3;
	Handler e = null;
	private HandlerThread f_3;
	Handler d_3 = null;

	private Purchase(){
		// Order matters here: both threads are started before their handlers are built, and d_3 is
		// handed to c_3 before e is read from it.
		c_3 = new f_2("purchase-task");
		c_3.start();
		c_3.a();
		
		f_3 = new HandlerThread("Response-thread");
		f_3.start();
		d_3 = new c_2(this, f_3.getLooper());
		c_3.a(d_3);
		e = c_3.b();
	}
	
	public static String getDescription(int statusCode) {
		return PurchaseCode.getDescription(statusCode);
	}
	
	/**
	 * Created on the first call and reused afterwards, so only the first call starts the two
	 * threads.
	 */
	public static Purchase getInstance(){
		if(b == null){
			b = new Purchase();
		}
		return b;
	}
	
	/**
	 * 获取错误码的解释说明
	 * @param statusCode：错误码
	 * @return 返回该错误码的解释
	 */
	public static String getReason(int statusCode) {
		return PurchaseCode.getReason(statusCode);
	}

	@SneakyThrows
	public void clearCache(Context context)	{
		if (context == null || (!(context instanceof Activity))) {
			throw new Exception(
					"Context Object is null or Context Object is not instance of Activity");
		}
		new b().b(context);
	}
	
	/**
	 * 启动或者关闭本地缓存
	 * @param enable true 设置mmPurchaseSDK建立本地缓存
	 */
	public void enableCache(boolean enable)	{
		c.a(enable);
	}
	
	/**
	 * 获取打包时集成的mm-purcase sdk的版本信息
	 */
	public String getSDKVersion(Context context) throws Exception {
		if (context == null || (!(context instanceof Activity))) {
			throw new Exception(
					"Context Object is null or Context Object is not instance of Activity");
		}

		// A null version becomes "unknown"; otherwise surrounding whitespace is trimmed.
		String sdkVersion = d.a(context);
		if (sdkVersion == null) {
			sdkVersion = "unknown";
		} else {
			sdkVersion = sdkVersion.trim();
		}
		return sdkVersion;
	}
	
	/**
	 * 初始化计费SDK
	 * @param context：当前Activity的实例
	 * @param purchaseListener：finish接口的回调接口实现
	 */
	@SneakyThrows
	public void init(Context context, OnPurchaseListener purchaseListener){
		if (context == null || (!(context instanceof Activity))) {
			throw new Exception(
					"Context Object is null or Context Object is not instance of Activity");
		}
		if (purchaseListener == null) {
			throw new Exception("OnPurchaseListener Object is null");
		}
		// Code 0 marks this as an init request. A false return means the gate refuses, and the
		// call throws instead of queuing.
		if (!c.a(0)) {
			throw new Exception("Another request is processing");
		}
		c.a(context);	
		// 包装Handler对象，执行具体的计费指令。
		b_2 request = new b_2(purchaseListener, e, d_3);
		// A nonzero flag is delivered synchronously through request.b(int), and no task is posted.
		int checkFlag = e_2.a(context);
		if (checkFlag != 0) {
			request.b(checkFlag);
			return;
		} else {
			// 提交任务请求
			Message task = e.obtainMessage();
			task.what = 0;
			task.obj = request;
			task.sendToTarget();
			return;
		}
	}

	/**
	 * 异步返回交易结果
	 * @param context：当前Activity的实例
	 * @param paycode：计费点标识
	 * @param amount:购买数量
	 * @param purchaseListener：finish接口的回调接口实现
	 * @return 调用成功返回交易流水号，调用失败返回null
	 */
	public String order(Context context, String paycode, int amount, OnPurchaseListener purchaseListener){
		// Defaults skip_ui to false.
		return this.order(context, paycode, amount, false, purchaseListener);
	}
	
	/**
	 * 异步返回交易结果
	 * @param context：当前Activity的实例
	 * @param paycode：计费点标识
	 * @param amount:购买数量
	 * @param skip_ui:true:开启应用自定义界面
	 * @param purchaseListener：finish接口的回调接口实现
	 * @return 调用成功返回交易流水号，调用失败返回null
	 */
	@SneakyThrows
	public String order(Context context, String paycode, int amount, boolean skip_ui, OnPurchaseListener purchaseListener){
		if (context == null || (!(context instanceof Activity))) {
			throw new Exception(
					"Context Object is null or Context Object is not instance of Activity");
		}
		if (purchaseListener == null) {
			throw new Exception("OnPurchaseListener Object is null");
		}

		// Blank paycodes, including whitespace-only ones, and amounts of 0 or less are rejected
		// before the request gate is taken.
		if (paycode == null || paycode.trim().length() == 0) {
			throw new Exception("Paycode is null");
		}

		if (amount <= 0) {
			throw new Exception("orderCout must be greater than 0 ");
		}

		if (!c.a(2)) {
			throw new Exception("Another request is processing");
		}

		// The order data is recorded on c here; the posted request is built only from the listener
		// and the two handlers.
		c.a(context);
		c.a(paycode);
		c.b(amount);
		c.b(Boolean.valueOf(skip_ui));
		
		s.a().b();

		b_2 request = new b_2(purchaseListener, e, d_3);

		// On a nonzero flag the listener is told via request.b(flag, null) and null is returned.
		// Otherwise the trade ID from c.r() is recorded and returned without waiting for the
		// posted task.
		int checkFlag = e_2.a(context);
		if (checkFlag != 0) {
			request.b(checkFlag, null);
			return null;
		} else {
			String tradeID = c.r();
			c.f(tradeID);
			// 提交任务请求
			Message task = e.obtainMessage();
			task.what = 0;
			task.obj = request;
			task.sendToTarget();
			return tradeID;
		}
	}
	
	/**
	 * 异步返回交易结果
	 * @param context：当前Activity的实例
	 * @param paycode：计费点标识
	 * @param purchaseListener：finish接口的回调接口实现
	 * @return 调用成功返回交易流水号，调用失败返回null
	 */
	public String order(Context context, String paycode, OnPurchaseListener purchaseListener){
		// Orders one unit with skip_ui false.
		return this.order(context, paycode, 1, false, purchaseListener);
	}
	
	/**
	 * 查询与指定计费点相关的订单信息，查询结果通过回调异步返回。
	 * @param context：当前Activity的实例
	 * @param paycode：计费点标识
	 * @param orderID：订单编号，如果为空或者""则不按订单编号查询
	 * @param purchaseListener：finish接口的回调接口实现
	 * @throws Exception 参数无效或有其他请求正在处理时抛出异常
	 */
	public void query(Context context, String paycode, String orderID, OnPurchaseListener purchaseListener) throws Exception{
		if (context == null || (!(context instanceof Activity))) {
			throw new Exception(
					"Context Object is null or Constext Objext is not instanse of Activity");
		}
		if (purchaseListener == null) {
			throw new Exception("OnPurchaseListener Object is null!");
		}

		if (paycode == null || paycode.trim().length() == 0) {
			throw new Exception("Error! Paycode is null!");
		}

		if (!c.a(1)) {
			throw new Exception("Another request is processing");
		}

		c.a(context);
		c.a(paycode);

		// A blank orderID stores "" with flag false. Any other value is stored untrimmed with flag
		// true, so " 42 " keeps its spaces.
		if (orderID == null || orderID.trim().length() == 0) {
			c.f("");
			c.a(Boolean.valueOf(false));
		} else {
			c.f(orderID);
			c.a(Boolean.valueOf(true));
		}

		b_2 request = new b_2(purchaseListener, e, d_3);
		int checkFlag = e_2.a(context);
		if (checkFlag != 0) {
			// Query pre-check failures go through request.a, whereas init and order use request.b.
			request.a(checkFlag, null);
			return;
		} else {
			Message task = e.obtainMessage();
			task.what = 0;
			task.obj = request;
			task.sendToTarget();
			return;
		}
	}
	
	/**
	 * 查询与指定计费点相关的订单信息，查询结果通过回调异步返回。
	 * @param context：当前Activity的实例
	 * @param paycode：计费点标识
	 * @param purchaseListener：finish接口的回调接口实现
	 * @throws Exception 参数无效或有其他请求正在处理时抛出异常
	 */
	public void query(Context context, String paycode, OnPurchaseListener purchaseListener) throws Exception{
		// Passing "" selects the blank-orderID branch, which stores "" with flag false.
		this.query(context, paycode, "", purchaseListener);
	}
	
	/**
	 * 设置开发者信息
	 */
	@SneakyThrows
	public void setAppInfo(String appID, String appKey) {
		// Null or blank values throw. Accepted values are stored trimmed, after
		// mm.purchasesdk.j.d.a() runs.
		if (appID == null || appKey == null || appID.trim().length() == 0
				|| appKey.trim().length() == 0) {
			throw new Exception(
					"invalid app parameter, pls check it");
		}
		mm.purchasesdk.j.d.a();
		c.a(appID.trim(), appKey.trim());
	}
	
	/**
	 * 用于设置网络连接超时的时间。
	 */
	public void setTimeout(int indexFromRemoteServer, int connTimeout)	{
		f.a(indexFromRemoteServer, connTimeout);
	}
}
