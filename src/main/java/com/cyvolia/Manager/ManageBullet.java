/*
 * Tracks bullet effects in flight, steps them each frame and recycles finished ones through a
 * small pool sorted by bullet type. CreateBulletEffect takes a pooled bullet or builds a new one,
 * stores it in LrectPlayer and registers it with ManageDisplay. logic then runs Effectlogic on
 * live bullets. Once IsClear is set, logic offers the bullet to the pool before dropping it from
 * the array and from the display. The kind tables map a kind code to the index used for
 * BulletAData and CollideAData.
 */
package com.cyvolia.Manager;

import android.view.MotionEvent;

import java.util.Arrays;

import com.cyvolia.Display.ManageDisplay;
import com.cyvolia.Effect.Effect_Bullet;
import com.cyvolia.Model.AnimationResourseData;
import com.cyvolia.Troop.Troop;

import javax.microedition.khronos.opengles.GL10;

public class ManageBullet{

	 
	public static final int BULLET_0 = 0;			//杀伤性炮弹
	public static final int BULLET_1 = 1;			//杀伤性炮弹
	public static final int BULLET_2 = 2;			//毒液炮弹
	public static final int BULLET_3 = 3;			//运动炮弹
	public static final int BULLET_4 = 4;			//连弩炮弹
	public static final int BULLET_5 = 5;			//冰弹
	public static final int BULLET_6 = 6;			//小石头炮弹
	public static final int BULLET_7 = 7;         //大石头溅射炮弹
	public static int BulletNumber;
	
	/**
	 * A code's position in this table is its index into BulletAData. 0x32 is listed twice, so a
	 * lookup for it always returns 0.
	 */
	public final static int[] BuildKind_Bullet = {
		0x32, 0x32, 0x34, 0x36, 0x43, 
		0x46, 0x48, 0x3E
	};
	
	public final static int[] BuildKind_Collide= {
		0x33, 0x33, 0x35, 0x37, 0x44, 
		0x47, 0x49, 0x3F
};
	public static AnimationResourseData[] BulletAData = new AnimationResourseData[10];        //子弹的数据
	public static AnimationResourseData[] CollideAData = new AnimationResourseData[10];       //子弹的碰撞数据
	
	
	/**
	 * Active bullets; starts with 50 slots and grows when full.
	 */
	public static Effect_Bullet[] LrectPlayer = new Effect_Bullet[50];
	
	private static Effect_Bullet[] RecycelPool_Bullet = new Effect_Bullet[20];     //回收池
	
	/**
	 * Counts pooled bullets per BulletType, so every BulletType must be below 12.
	 */
	private static int[] BulletTypeNumber = new int[12];                           //回收池的容量计数
	
	
	
	



	
	/**
	 * Linear search that returns the first index whose code equals kind, or -1 when none does; for
	 * example, 0x36 gives 3.
	 */
	public static int getAnimationRData_Bullet(int kind){
		int data = -1;
		for(int i=0;i<BuildKind_Bullet.length;i++){
			if(kind == BuildKind_Bullet[i]){
				data = i;
				break;
			}
		}
		return data;
	}
	
	public static int getAnimationRData_Collide(int kind){
		int data = -1;
		for(int i=0;i<BuildKind_Collide.length;i++){
			if(kind == BuildKind_Collide[i]){
				data = i;
				break;
			}
		}
		return data;
	}
	
	
	/**
	 * Accepts indexes 0 to 7. A null entry is logged but still returned, and an out-of-range index
	 * is logged and yields null.
	 */
	public static AnimationResourseData getBulletEffect_Bullet(int indata){
		AnimationResourseData BE = null;
	     if(indata>=0&&indata<BuildKind_Bullet.length){   //判断是否服务非法数据
	    	 if(BulletAData[indata] == null){
	    		 System.err.println("子弹数据为null=" +indata);
	    	 }
	    	 BE=BulletAData[indata];
	     }else{
	    	 System.err.println("非法的子弹数据！"+indata);
	     }
		return BE;
		
	}
	
	  
	
public static AnimationResourseData getBulletEffect_Collide(int indata){
	AnimationResourseData BE = null;
     // The range check uses the bullet table's length, which equals the collide table's length of
     // 8.
     if(indata>=0&&indata<BuildKind_Bullet.length){   //判断是否服务非法数据
    	 if(CollideAData[indata] == null){
    		 System.err.println("子弹数据为null=" +indata);
    	 }
    	 BE=CollideAData[indata];
     }else{
    	 System.err.println("非法的子弹数据！"+indata);
     }
	return BE;
	
}
  
	/**
	 * When all slots are taken the array is enlarged so the bullet is still tracked.
	 */
	public static void AddEffect_Bullet(Effect_Bullet count){
		if(count != null){
			for(int i=0;i<LrectPlayer.length;i++){
				if(LrectPlayer[i] == null){
					LrectPlayer[i] = count;
                    return;
				}
			}
			// When no slot is free the array doubles and the new bullet takes the first added
			// slot; for example, a full 50-slot array becomes 100 slots with the bullet at index
			// 50.
			int n = LrectPlayer.length;
			LrectPlayer = Arrays.copyOf(LrectPlayer, n * 2);
			LrectPlayer[n] = count;
		}
	}
	
	/**
	 * Matches by reference, clears only the first match and also removes that bullet from the
	 * display list.
	 */
	public static void removeBullet(Effect_Bullet count){
		for(int i=0;i<LrectPlayer.length;i++){
			if(LrectPlayer[i] != null){
				if(LrectPlayer[i] == count){
					ManageDisplay.removeTroop(LrectPlayer[i]);
					LrectPlayer[i] = null;
					break;
				}
			}
		}
	}
	
	
	/**
	 * Has no bounds or null check; logic calls it only for an index it has just read as non-null.
	 */
	public static void removeBullet(int i){
		
		ManageDisplay.removeTroop(LrectPlayer[i]);
		
		LrectPlayer[i] = null;
	}
	
	
	
	public static void clearBullet(){
		for(int i=0;i<LrectPlayer.length;i++){
			if(LrectPlayer[i] != null){
				LrectPlayer[i] = null;
			}
		}
	}
	
	
	
	public static void logic(GL10 gl){
		for(int i=0;i<LrectPlayer.length;i++){
			if(LrectPlayer[i] != null){
				// The finished bullet is offered to the pool whether or not the pool accepts it,
				// and is then removed from both the array and the display.
				if(LrectPlayer[i].IsClear==true){
					RecyelBullet(LrectPlayer[i]);
					removeBullet(i);
				}else{
					LrectPlayer[i].Effectlogic(gl);
				}
			}
		}
	}
	
	/**
	 * Bullets take no touch input, so this always returns false.
	 */
	public static boolean TounchEvent(MotionEvent event, float x, float y) {
		boolean tounchevent = false;
	
		return tounchevent;
	}

	/**
	 * Returns false without pooling when seven bullets of this type are already held. Otherwise
	 * the bullet takes the first empty slot. If all 20 slots are taken, it replaces slot 0's
	 * bullet and slots 1 to 5 are emptied, leaving room for the next five recycles.
	 */
	public static boolean RecyelBullet(Effect_Bullet effect) { // 移除数据用于在回收池中存放尽可能多的种类
		boolean left = false;
		if (BulletTypeNumber[effect.BulletType] < 7) {   //如果该种数据已经积累的足够多就不需要了
			for (int i = 0; i < RecycelPool_Bullet.length; i++) {
				if (RecycelPool_Bullet[i] == null) {
					RecycelPool_Bullet[i] = effect;
					BulletTypeNumber[effect.BulletType]++;
					left = true;
					break;
				}
			}
			if (left == false) {  
				BulletTypeNumber[RecycelPool_Bullet[0].BulletType]--;  //移除第一种
				RecycelPool_Bullet[0] = effect;  
				for (int i = 1; i < 6; i++) {  //移除后五种
					BulletTypeNumber[RecycelPool_Bullet[i].BulletType]--;
					RecycelPool_Bullet[i] = null;
				}
				System.gc();  //调用gc
				left = true;
			}
		}
		return left;
	}
	
	/**
	 * Prefers a pooled bullet of the requested type, falls back to any pooled bullet, and returns
	 * null only when the pool is empty. Each hit frees its slot and lowers its type count.
	 */
	public static Effect_Bullet getBullet(int brtype){                 //从回收池中取回子弹
		Effect_Bullet effect = null;
		for(int i=0;i<RecycelPool_Bullet.length;i++){      //用于同一显示对象
			if(RecycelPool_Bullet[i]!= null){
				if(RecycelPool_Bullet[i].BulletType == brtype){
					effect =  RecycelPool_Bullet[i];
					RecycelPool_Bullet[i] = null;
					BulletTypeNumber[effect.BulletType]--;
					return effect;
				}
			}
		}
		for(int i=0;i<RecycelPool_Bullet.length;i++){     //如果不存在就用其它的吧！
			if(RecycelPool_Bullet[i] != null){
				effect = RecycelPool_Bullet[i];
				RecycelPool_Bullet[i] = null;
				BulletTypeNumber[effect.BulletType]--;
				return effect;
			}
		}
		return effect;
	}
	
	
	
	/**
	 * A pooled bullet is re-targeted and then has ResetBulletData called, while a new one only
	 * needs SetTroopAnimation. The display position comes from the troop's cell_y through
	 * getEffectSort.
	 */
	public static Effect_Bullet CreateBulletEffect(Troop are,int bullertype){
		
		Effect_Bullet bullet = getBullet(bullertype);  //从回收池中拿去
		if(bullet!= null){
			bullet.SetTroopAnimation(bullertype, are);
			bullet.ResetBulletData();
			System.out.println("用回收池中的子弹："+bullertype+"速度："  );
		}else{
			bullet =   new Effect_Bullet();
	        bullet.SetTroopAnimation(bullertype, are);	
	        System.out.println("新创建的子弹："+bullertype);
		}
		AddEffect_Bullet(bullet);
		ManageDisplay.AddTroop(ManageDisplay.getEffectSort(are.cell_y), bullet);
		System.out.println("显示对象："+ManageDisplay.getTroopSize());
		return bullet;
	}
	
	
	public static Effect_Bullet CreateBulletEffect(int brtype, float posx, float posy,
			float posz,float TD_x,float TD_y,int xinList) {
		
		
		Effect_Bullet  bullet = getBullet(brtype);  //从回收池中拿去
		if(bullet!= null){
		   bullet.SetTroopAnimation(brtype, posx, posy,
					posz,TD_x,TD_y,xinList);
			bullet.ResetBulletData();
			System.out.println("用回收池中的子弹："+brtype);
		}else{
			bullet =   new Effect_Bullet();
		   bullet.SetTroopAnimation(brtype, posx, posy,posz,TD_x,TD_y,xinList);	
	       System.out.println("新创建的子弹："+brtype);
		}
		
		
        
		
		AddEffect_Bullet(bullet);
		// This overload uses the current display count as the position instead of a row-based
		// sort.
		ManageDisplay.AddTroop(ManageDisplay.getTroopSize(), bullet);
		
		return bullet;
	}
	
	
}
