/*
 * Single-method callback interface whose ReceiveHandle the caller invokes when needed.
 */
package com.cyvolia.interfaces;

// 接收消息
public interface ListenerReceiveMsg
{
	public void ReceiveHandle();
}
