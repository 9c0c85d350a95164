/*
 * Single-method callback interface whose OnTounchDown the caller invokes when needed.
 */
package com.cyvolia.interfaces;

public interface ListenerTouchDown
{
	public void OnTounchDown();
}
