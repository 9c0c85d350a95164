/*
 * Same touch contract as a button, but without a listener setter, plus DrawButton, which receives
 * the OpenGL ES GL10 handle to render itself.
 */
package com.cyvolia.interfaces;

import javax.microedition.khronos.opengles.GL10;

public interface DisplayButton
{
	public boolean onButtonDown(float x, float y);

	public void cancelClick();

	public void onButtonMove(float x, float y);

	public void onButtonUp(float x, float y);

	public void setButtonable(boolean buttonable);

	public void DrawButton(GL10 ggl);
}
