package cn.cmgame.billing.core;

/**
 * 计费结果回调，支付代码（com.galrovel的CmccPayListener）实现它：a 成功，b 失败，c 取消。
 * It is a StatusListener, so GameBilling's onSuccess / onError / onFinish reach a / b / c.
 */
public interface c extends StatusListener {

	void a(String result);

	void b(String result);

	void c(String result);

	@Override
	default void onSuccess(String resultMsg) {
		a(resultMsg);
	}

	@Override
	default void onError(String resultMsg) {
		b(resultMsg);
	}

	@Override
	default void onFinish(String resultMsg) {
		c(resultMsg);
	}
}
