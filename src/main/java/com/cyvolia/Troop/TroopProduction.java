/*
 * Counts a production time down through ReduceTime and calls OnTimeEnd on the listener, if one is
 * set, whenever the remaining time is zero or below, including on each later call.
 */
package com.cyvolia.Troop;

import com.cyvolia.interfaces.ListenerTime;

public class TroopProduction
{
	public long producttime;
	private ListenerTime listenerT;
	
	public TroopProduction(long time)
	{
		this.producttime = time;
	}
	public void setListener(ListenerTime lis)
	{
		listenerT = lis;
	}
	public void ReduceTime(int t)
	{
		System.out.println("ReduceTime");
		producttime = producttime - t;
		if(producttime <= 0)
		{
			//倒计时完毕，回调listener
			if(listenerT != null)
				listenerT.OnTimeEnd();
		}
	}
	
}
