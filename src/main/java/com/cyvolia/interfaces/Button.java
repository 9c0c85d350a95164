/*
 * Contract for a touchable button, covering press, move, release and cancel handling, a touch-up
 * listener and an enable flag.
 */
package com.cyvolia.interfaces;

public interface Button
{
	public boolean onButtonDown(float x, float y);

	public void cancelClick();

	public void onButtonMove(float x, float y);

	public void onButtonUp(float x, float y);

	public void setTouchUpListener(ListenerTouchUp lis);

	public void setButtonable(boolean buttonable);

}
