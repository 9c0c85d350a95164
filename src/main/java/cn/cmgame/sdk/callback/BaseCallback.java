/*
 * Abstract callback whose subclasses receive a single string result through onResult.
 */
package cn.cmgame.sdk.callback;

public abstract class BaseCallback {
	public abstract void onResult(String result);
}
