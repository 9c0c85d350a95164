/*
 * Single-method callback that ProductionPlan.ReduceTime calls every TimePart calls.
 */
package com.cyvolia.interfaces;

public interface ListenerTimePart
{
	public void OnTimePart();
}
