package cn.cmgame.billing.api;

/**
 * 签名/网络检查的结果监听。
 */
public interface CheckListener {

	void onCheckFailed(String message);
}
