package cn.cmgame.sdk.callback;

public abstract class ResultCallback {
	public abstract void onResult(String result);
}
