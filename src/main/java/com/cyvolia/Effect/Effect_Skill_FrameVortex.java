/*
 * Fires a burst of bullet effects over about SkillTime (3000 ms) and draws nothing itself.
 * SetEffect turns the release cell into map coordinates and sets the diagonal launch distance. The
 * first Effectlogic tick runs InviEffect, which moves to state 2. The first live tick only records
 * the time. After that, each tick with at least frequency (300 ms) elapsed picks a random target
 * near the release point and calls ManageBullet.CreateBulletEffect with type 5. It then subtracts
 * the elapsed time from SkillTime and ends with ListenEffectEnd and IsClear once SkillTime runs
 * out.
 */
package com.cyvolia.Effect;

import com.cyvolia.Manager.ManageBullet;
import com.cyvolia.Troop.Troop;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MapData;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

public class Effect_Skill_FrameVortex extends Effect {

	int count;
	private Troop troop;
	private int number;
    private int Mirror;
    private int Release_x,Release_y;
    
    private float ReleasePint_x, ReleasePint_y;
	private float AttackPoint_x, AttackPoint_y;
	private int SkillTime = 3000;
	private int frequency = 300;
	private long TimeContrl;
	private float UnitLenth;
	public Effect_Skill_FrameVortex() {
		ObjectState = 1;
	}

	public void SetEffect(Troop troop , int Release_x, int Release_y ) {
		this.troop = troop; 
		Mirror = this.troop.mCamp;
		this.Release_x =  Release_x;
		this.Release_y =  Release_y;
		//攻击方释放坐标
		Draw_x = GameData.FightMapData.getCoordCell_x(this.Release_x, this.Release_y);
		Draw_y = GameData.FightMapData.getCoordCell_y(this.Release_x, this.Release_y);
        // 200 · sin 45° ≈ 141.42, added to both axes so each bullet starts on a diagonal from its
        // target.
        UnitLenth =(float) (200 * Math.sin(Math.toRadians(45)));
	}

	/* 摊开特效 */
	public void InviEffect(GL10 gl) {
		EffectType = 68;
		SetEffectShow(true);
		Effect_Vector[0] = 0;
		Effect_Vector[1] = 0;

		Draw_z = troop.Draw_z;
		ObjectState = 2;
	
	}

	@Override
	public void InviEffect(GL10 gl, int Effect_type, int endState, float setScal,int PalyTime) {

	}

	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState == 2) {
		
		}
	}

	@Override
	public void Effectlogic(GL10 gl) {
		/* 判断当前生命周期 */
		switch (ObjectState) {
		// 初始化特效
		case 1: {
			InviEffect(gl);
			break;
		}
		// 特效处于生存过程
		case 2: {
			if (IsShow) {
				// Zero means the timer has not started, so the first live tick only records the
				// time.
				if(TimeContrl == 0){
					TimeContrl =System.currentTimeMillis();
				}else{
					if(System.currentTimeMillis()-TimeContrl>=frequency){
						number++;
						//设置技能释放点,攻击点
						UpSkillReleasePoint();
						ManageBullet.CreateBulletEffect(5, ReleasePint_x, ReleasePint_y,Draw_z, AttackPoint_x, AttackPoint_y, Mirror);
						  // Subtracts the real elapsed time, not the nominal 300. With gaps of
						  // exactly 300 ms, SkillTime reaches 0 on the 10th shot, so at most 10
						  // bullets fire.
						  SkillTime = (int) (SkillTime - (System.currentTimeMillis() - TimeContrl));
						  TimeContrl = System.currentTimeMillis();
					  if (SkillTime <= 0) {
						  SetEffectShow(false);
						if(ListenEffectEnd!=null){
							ListenEffectEnd.EffectHandle();
						}
						IsClear = true;
					}
				}
				
				}
			
			}
			break;
		}
		}
	}

	/* 销毁前由清场模块调用 */
	public void Destory(GL10 gl) {

	}
	//在3x3格子中随机选取一个作为攻击点
	public void UpSkillReleasePoint() {
		// count picks a cell of a 3 × 3 grid: count % 3 - 1 is the column and count / 3 - 1 is the
		// row, both in −1..1. Both axes step by mCell_fightUnitVector_x[0], and the point is then
		// shifted by +25 on x and −25 on y.
		count = Utils.nextInt(9);
			AttackPoint_x = Draw_x + (count%3-1 ) * MapData.mCell_fightUnitVector_x[0]+25;
			AttackPoint_y =Draw_y+(count/3-1 ) * MapData.mCell_fightUnitVector_x[0]-25;
			// Mirror 3 puts the launch point UnitLenth to the right of the target and every other
			// camp puts it to the left; y is always UnitLenth higher. Example: target (500, 300)
			// with mirror 3 gives launch point (641.42, 441.42).
			if(Mirror==3)
			   ReleasePint_x = AttackPoint_x + UnitLenth;
			else
				  ReleasePint_x = AttackPoint_x - UnitLenth;
			
			ReleasePint_y =AttackPoint_y + UnitLenth;
	}
}
