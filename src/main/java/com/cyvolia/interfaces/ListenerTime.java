/*
 * Single-method callback that ProductionPlan.ReduceTime calls once its time reaches zero or below.
 */
package com.cyvolia.interfaces;

public interface ListenerTime
{
	public void OnTimeEnd();
}
