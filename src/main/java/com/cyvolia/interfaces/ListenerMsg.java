/*
 * Single-method callback interface whose msgHandle the caller invokes when needed.
 */
package com.cyvolia.interfaces;

public interface ListenerMsg
{
	public void msgHandle();
}
