/*
 * Spawns type-6 bullets onto random cells of the 3x3 block around the release cell every 300 ms
 * for 3000 ms. SetEffect stores the caster, its camp and the centre. Effectlogic first runs
 * InviEffect, then each bullet's target and launch point come from UpSkillReleasePoint. When
 * SkillTime reaches zero the effect hides, signals ListenEffectEnd and sets IsClear.
 */
package com.cyvolia.Effect;

import com.cyvolia.Manager.ManageBullet;
import com.cyvolia.Troop.Troop;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MapData;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

/**
 * 技能特效类
 *
 */
public class Effect_Skill_IceStorm extends Effect {
	/** 模式 */
	private int Mirror;
	/** 技能作用点 */
	private float  AttackPoint_x, AttackPoint_y;
	/** 技能子弹发射点 */
	private int Release_x, Release_y;

	/** 技能子弹发射点 */
	private float ReleasePint_x, ReleasePint_y;
	/** 技能持续时间 */
	private int SkillTime=3000;
	private long TimeContrl;
	/** 从开始到结束的单位步长 */
	private float UnitLenth;
	private Troop troop;
	int count;
	/**改变技能作用点的间隔时间*/
	private int frequency=300;
	private int number;
	

	/**
	 * 技能构造函数
	 */
	public Effect_Skill_IceStorm() {
		ObjectState=1;
	}

	
	public void SetEffect(Troop mtroop,int release_x,int release_y){
		troop=mtroop;
		Mirror=troop.mCamp;
		
		Release_x=release_x;
		Release_y=release_y;
		
		Draw_x=GameData.FightMapData.getCoordCell_x(Release_x, Release_y);
		Draw_y=GameData.FightMapData.getCoordCell_y(Release_x, Release_y);

		
		// Same 45° launch offset of about 141.4 in x and y.
		int lenth=200;
		//计算发射点单位步长
		UnitLenth=(float) (lenth*Math.sin(Math.toRadians(45)));
	}
	
	

	@Override
	public void InviEffect(GL10 gl) {
		
		EffectType=68;
		SetEffectShow(true);
		
		Effect_Vector[0] = 0;
		Effect_Vector[1] = 0;

		Draw_z=troop.Draw_z;
  
		ObjectState = 2;
	}

	@Override
	public void InviEffect(GL10 gl, int x, int y, float z, int blend) {

	}

	@Override
	public void DrawObject(GL10 gl) {

		
		if(ObjectState != 2){
			return;
		}
		
		
	}

	@Override
	public void Effectlogic(GL10 gl) {
		
		switch (ObjectState) {
		case 1:
			InviEffect(gl);
			break;

		case 2:
			if (IsShow) {
				//先记录开始时间
				if (TimeContrl == 0) {
					TimeContrl = System.currentTimeMillis();
				} else {

					// At 300 ms per bullet, about 10 bullets fit in the 3000 ms life.
					if (System.currentTimeMillis() - TimeContrl >= frequency) {
						number++;
						//实时更新技能作用点数据
						UpSkillReleasePoint();
						//同时产生一粒子弹特效
						ManageBullet.CreateBulletEffect(6,ReleasePint_x,
								ReleasePint_y,Draw_z,AttackPoint_x,AttackPoint_y,Mirror);
						
						//更新技能生命，减去上次循环所消耗的时间
						SkillTime-=System.currentTimeMillis()-TimeContrl;
						
						TimeContrl=System.currentTimeMillis();

						if (SkillTime <= 0) {

							SetEffectShow(false);

							// 发送技能结束信号！
							if (ListenEffectEnd != null)
								ListenEffectEnd.EffectHandle();

							IsClear = true;
						}
					}
				}
			}
			break;
		}
	}

	@Override
	public void Destory(GL10 gl) {

	}
	
	
	
	
	/**
	 * <b>更新释放点 </b>
	 */
	public void UpSkillReleasePoint() {
		
		//先随机哪几块会被攻击
		count=Utils.nextInt(9);
		
		// For count 0 to 8, the column offset count % 3 - 1 and the row offset count / 3 - 1 each
		// run from -1 to 1; e.g. count 5 gives (+1, 0). Both axes step by
		// mCell_fightUnitVector_x[0], then shift by +25 and -25.
		AttackPoint_x = Draw_x+ ((count % 3) -1	)* MapData.mCell_fightUnitVector_x[0]+25;
		
		AttackPoint_y = Draw_y+ ((count / 3 )-1	)* MapData.mCell_fightUnitVector_x[0]-25;
		
		//根据攻击点，推测发射点
		if (Mirror == 3) {
			ReleasePint_x = AttackPoint_x + UnitLenth;
		} else {
			ReleasePint_x = AttackPoint_x - UnitLenth;
		}
		ReleasePint_y = AttackPoint_y + UnitLenth;

	}
	

}
