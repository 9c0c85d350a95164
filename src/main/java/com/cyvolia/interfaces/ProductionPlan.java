/*
 * Counts a time budget down by the dt passed to ReduceTime and fires OnTimeEnd on every call once
 * time is zero or below. It can also fire OnTimePart every TimePart calls.
 */
package com.cyvolia.interfaces;

public class ProductionPlan
{
	public long time;
	private ListenerTime listenerT;
	private ListenerTimePart listenerP;
	private long TimePart;
	private long lisPart;

	public ProductionPlan(long Time)
	{
		setListener(null);
		time = Time;
	}

	public void ReduceTime(int dt)
	{
		time -= dt;
		if (time <= 0)
		{
			if (listenerT != null)
				listenerT.OnTimeEnd();
		}
		if (listenerP != null)
			if ((++lisPart) == TimePart)
			{
				listenerP.OnTimePart();
				lisPart = 0;
			}
	}

	public void setListener(ListenerTime lis)
	{
		listenerT = lis;
	}

	public void setListenerPart(ListenerTimePart lis, int partTime)
	{
		listenerP = lis;
		TimePart = partTime;
	}

	public void SetListenterStartPart(int startTime)
	{
		lisPart = startTime;
	}

	public void SetTime(int Time)
	{
		time = Time;
	}
}
