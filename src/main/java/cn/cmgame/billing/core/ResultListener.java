/*
 * Reports a single boolean outcome of an operation to the caller.
 */
package cn.cmgame.billing.core;

/**
 * 结果监听
 */
public interface ResultListener {

    void onResult(boolean success);

}
