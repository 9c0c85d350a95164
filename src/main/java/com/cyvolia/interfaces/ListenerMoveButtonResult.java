/*
 * Single-method callback interface whose OnButtonResult the caller invokes when needed.
 */
package com.cyvolia.interfaces;

public interface ListenerMoveButtonResult
{
	public void OnButtonResult();
}
