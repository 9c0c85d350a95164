/*
 * Receives a billing result as success, error or finish, with text.
 */
package cn.cmgame.billing.core;

/**
 * 计费状态监听
 */
public interface StatusListener {

    void onSuccess(String resultMsg);

    void onError(String resultMsg);

    void onFinish(String resultMsg);

}
