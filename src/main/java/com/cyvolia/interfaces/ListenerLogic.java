/*
 * Single-method callback whose LogicHandle LogicRect.logic calls once for each registered click.
 */
package com.cyvolia.interfaces;

public interface ListenerLogic
{
	public void LogicHandle();
}
