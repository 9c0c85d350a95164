/*
 * Fires a 3000 ms shower of type-7 bullets at random cells of a rectangle of map cells. SetEffect
 * must run first, since InviEffect reads the troop's Draw_z. Effectlogic, called each frame, runs
 * InviEffect once to move ObjectState from 1 to 2. After that it spawns one bullet every 100 ms at
 * a target picked by UpSkillReleasePoint. When the time runs out the effect hides, notifies
 * ListenEffectEnd and sets IsClear; the bullets are what get drawn.
 */
package com.cyvolia.Effect;

import com.cyvolia.Manager.ManageBullet;
import com.cyvolia.Troop.Troop;
import com.cyvolia.data.GameData;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

/**
 * 技能特效类
 *
 */
public class Effect_Skill_HailofArrow extends Effect {
	/** 模式 */
	private int Mirror;
	/** 技能作用点 */
	private float AttackPoint_x, AttackPoint_y;
	/** 技能子弹发射点 */
	private int Release_x, Release_y;
	private int Scope_w, Scope_h;

	/** 释放开始数据 */
	private int ReleaseStartPos_x, ReleaseStartPos_y;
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
	private int frequency=100;
	

	/**
	 * 技能构造函数
	 */
	public Effect_Skill_HailofArrow() {
		ObjectState=1;
	}

	
	public void SetEffect(Troop mtroop,int release_x,int release_y,int scope_w,int scope_h){
		troop=mtroop;
		Mirror=troop.mCamp;
		
		Release_x=release_x;
		Release_y=release_y;
		
		Scope_w=scope_w;
		Scope_h=scope_h;
		// Top-left cell of the area, which centres the scope on the release cell; e.g. release
		// (10,10) with a 5x3 scope starts at (8,9), because integer division drops the half.
		ReleaseStartPos_x=Release_x-Scope_w/2;
		ReleaseStartPos_y=Release_y-Scope_h/2;
		
		Draw_x=GameData.FightMapData.getCoordCell_x(Release_x, Release_y);
		Draw_y=GameData.FightMapData.getCoordCell_y(Release_x, Release_y);

		
		// 200 * sin 45° ≈ 141.4 is used as both the x and the y offset from the attack point to
		// the launch point, so each bullet flies along a 45° diagonal.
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

					if (System.currentTimeMillis() - TimeContrl >= frequency) {
						//实时更新技能作用点数据
						UpSkillReleasePoint();
						//同时产生一粒子弹特效
						ManageBullet.CreateBulletEffect(7,ReleasePint_x,ReleasePint_y,Draw_z,
								AttackPoint_x,AttackPoint_y,Mirror);
						
						//更新技能生命，减去上次循环所消耗的时间
						SkillTime-=System.currentTimeMillis()-TimeContrl;
						
						// The interval restarts from now. The real elapsed time is taken off
						// SkillTime, so about 30 bullets fit in 3000 ms, or fewer when frames come
						// late.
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
		count=Utils.nextInt(Scope_w*Scope_h);
		
		// count is read in row-major order: column count % Scope_w, row count / Scope_w, so
		// Scope_w must be nonzero. E.g. width 5 and count 7 give column 2, row 1. The cell's map
		// coordinate is then shifted +25 in x and -25 in y.
		AttackPoint_x = GameData.FightMapData.getCoordCell_x(ReleaseStartPos_x
				+ count % Scope_w, ReleaseStartPos_y + count
				/ Scope_w)+25;
		
		AttackPoint_y = GameData.FightMapData.getCoordCell_y(ReleaseStartPos_x
				+ count % Scope_w, ReleaseStartPos_y + count
				/ Scope_w)-25;
		
		//根据攻击点，推测发射点
		if (Mirror == 3) {
			// Camp 3 launches from the right of the target and other camps from the left; y is
			// always UnitLenth larger.
			ReleasePint_x = AttackPoint_x + UnitLenth;
		} else {
			ReleasePint_x = AttackPoint_x - UnitLenth;
		}
		ReleasePint_y = AttackPoint_y + UnitLenth;

	}
	

}
