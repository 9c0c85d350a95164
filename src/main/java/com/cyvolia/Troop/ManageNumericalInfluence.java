/*
 * Keeps the active battle number objects in a shared Vector, runs their per-frame logic and
 * recycles finished ones into a 20-slot array. logic updates each live entry and moves any whose
 * IsClear is set into the recycle array, which holds at most two objects of each Type.
 * CreateCommonAttack reuses a recycled Type 1 object or creates a new one, initializes it and adds
 * it to the active list. All state here is static and shared.
 */
package com.cyvolia.Troop;

import android.view.MotionEvent;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * 数字管理池
 */

public class ManageNumericalInfluence
{
	public static Vector<NumericalInfluence> NumericalPool = new Vector<>();
	private static NumericalInfluence[] RecycelPool_Numerical = new NumericalInfluence[20];
	
	public static NumericalInfluence countRect; // 当前对象
	public static int NumericalNumber; // 数字编号

	public static void AddNumericalPool(NumericalInfluence count)
	{
		NumericalPool.add(count);
	}

	public static void removeNumericalPool(NumericalInfluence count)
	{
		NumericalPool.remove(count);
	}

	public static void clearNumericalInfluence()
	{
		NumericalPool.clear();
	
	}

	public static int getNumericalPoolNumber()
	{

		return NumericalPool.size();
	}

	public static void logic(GL10 gl)
	{
		for (int i = 0; i < NumericalPool.size(); i++)
		{
			countRect = NumericalPool.elementAt(i);
			if (countRect != null)
			{
				if (countRect.IsClear)
				{
					RecyelTroopNumericalt(countRect);
					NumericalPool.remove(countRect);
					// Removal shifts the later entries down by one, so the index steps back to
					// visit the entry that moved into this slot.
					i--;
				}
				else
				{
					countRect.logic(gl);
				}
			}
		}
	}

	public static boolean TounchEvent(MotionEvent event, float x, float y)
	{
		return false;
	}

	/**
	 * 创建战斗数字
	 * 
	 * @param troop
	 * @param bullertype
	 * @return
	 */
	public static NumericalInfluence CreateNumerical(Troop troop, int bullertype)
	{
		
		return null;
	}

	/**
	 * 回收伤害作用对象
	 * 
	 * @param count
	 */
	public static boolean RecyelTroopNumericalt(NumericalInfluence count)
	{
		
		if(count!=null)
		{
			int temp =0;
			for(int i=0;i<RecycelPool_Numerical.length;i++)
			{
				if(RecycelPool_Numerical[i]!=null)
				{
					if(RecycelPool_Numerical[i].Type == count.Type)
					{
						temp++;
					}
				}
			}
			// An object is stored only while fewer than two of its Type are held: with two Type 1
			// objects already stored, a third returns false and is not kept.
			if(temp<2)
			{
				for(int i=0;i<RecycelPool_Numerical.length;i++)
				{
					if(RecycelPool_Numerical[i]==null)
					{
						RecycelPool_Numerical[i] = count;
						return true;
					}
				}
			}
		}
		else
		{
			System.err.println("战斗伤害作用对象为null");
		}
		
		// Also reached when the object is null or when every slot is already full.
		return false;
	}

	/**
	 * 从数字对象池中取得一个可用的数字对象
	 * 
	 * @param type
	 *            攻击类型
	 * @return
	 */
	public static NumericalInfluence getRecyelTroopNumericalt(int type)
	{
		NumericalInfluence count = null;

		for (int i = 0; i < RecycelPool_Numerical.length ; i++)
		{
			if(RecycelPool_Numerical[i]!=null)
			{
				if(RecycelPool_Numerical[i].Type ==type)
				{
					count = RecycelPool_Numerical[i];
					RecycelPool_Numerical[i] = null;
				}
			}
		}

		return count;

	}

	

	/**
	 * 创建普通攻击作用
	 * 
	 * @param AttackType
	 * @param Valuse
	 * @return
	 */
	public static NumericalInfluence_Common CreateCommonAttack(int AttackType,
			int Valuse, Troop troop)
	{
		NumericalInfluence count = getRecyelTroopNumericalt(1);

		if (count == null)
		{
			count = new NumericalInfluence_Common();

		}
		count.InitializeData(AttackType, Valuse, troop);
		AddNumericalPool(count);
		// Recycled Type 1 objects must be NumericalInfluence_Common, or this cast throws
		// ClassCastException.
		return (NumericalInfluence_Common) count;

	}

}
