/*
 * Plays an attack or selection animation for one troop, driven by a two-step state machine.
 * SetEffect must run first: it stores the troop, the release mode and a mirror value taken from
 * the troop's camp, looks up the animation resource, and picks a start position, play time and
 * scale for the effect type. The first Effectlogic call in state 1 runs InviEffect, which takes an
 * Animation from the recover pool and moves to state 2. In state 2 each Effectlogic call advances
 * the animation. When it ends, the effect hides itself, calls ListenEffectEnd and sets IsClear.
 * ResetAttackShowData reuses the pooled animation for another run.
 */
package com.cyvolia.Effect;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Model.AnimationResourseData;
import com.cyvolia.Troop.Troop;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MapData;
import com.cyvolia.data.TextureBufferData;

import javax.microedition.khronos.opengles.GL10;

/**
 * 
 * @功能 士兵攻击效果
 */
public class Effect_AttackShow extends Effect{
	private int ReleaseType;//释放方式
	private int Mirror;//镜像翻转
	private AnimationResourseData AttackData;//攻击效果资源
	private Animation effectAnimation;
	private Troop troop;//产生攻击效果的士兵
	private int PalyTime;//播放时间
	private float ZoomValuse;//缩放值
	public Effect_AttackShow() {
		ObjectState = 1;
	}
	/**
	 * 
	 * @param troop 释放效果的士兵
	 * @param effecttype 效果类型
	 * @param type 释放方式
	 * @param cellx 光标坐标
	 * @param celly 光标坐标
	 */
	public void SetEffect(Troop troop,int effecttype,int type,int cellx,int celly){
		this.troop = troop;
		EffectType = effecttype;
		ReleaseType = type;
		// Only camp values 0 and 3 are handled later; they pick the unflipped or flipped animation
		// matrix.
		Mirror = troop.mCamp;
		//设置攻击效果位置
		AttackData = TextureBufferData.getAttackEffect(EffectType);
		// The scale starts at 1 here, so a type that no case matches still gets a scale set.
		ZoomValuse = 1;
		switch (EffectType) {
		case 200:
			// The hit point is the troop's animation position plus its hurt vector. For example, a
			// troop drawn at (300, 200) with hurt vector (20, -10) gives (320, 190).
			Draw_x = troop.mAnimation.Draw_x+troop.Troop_HurtVector[0];
			Draw_y = troop.mAnimation.Draw_y+troop.Troop_HurtVector[1];
			// PalyTime is passed on to SetAnimationData and SetPlayTime. Cases set it either to -1
			// or to 3000.
			PalyTime = -1;
			ZoomValuse = 1;
			break;
		case 201:
			Draw_x = troop.mAnimation.Draw_x+troop.Troop_HurtVector[0];
			Draw_y = troop.mAnimation.Draw_y+troop.Troop_HurtVector[1];
			PalyTime = -1;
			ZoomValuse = 1;
			
			break;
		case 202:
			Draw_x = troop.mAnimation.Draw_x+troop.Troop_HurtVector[0];
			Draw_y = troop.mAnimation.Draw_y+troop.Troop_HurtVector[1];
			PalyTime = -1;
			ZoomValuse = 1;
			break;
		case 203:
			Draw_x = troop.mAnimation.Draw_x+troop.Troop_HurtVector[0];
			Draw_y = troop.mAnimation.Draw_y+troop.Troop_HurtVector[1];
			PalyTime = -1;
			ZoomValuse = 1;
			break;
		case 204:
			Draw_x = troop.mAnimation.Draw_x+troop.Troop_HurtVector[0];
			Draw_y = troop.mAnimation.Draw_y+troop.Troop_HurtVector[1];
			PalyTime = -1;
			ZoomValuse = 1;
			break;
		case 205:
			Draw_x = troop.mAnimation.Draw_x+troop.Troop_HurtVector[0];
			Draw_y = troop.mAnimation.Draw_y+troop.Troop_HurtVector[1];
			PalyTime = -1;
			ZoomValuse = 1;
			break;
		case 206://封印
			Draw_x = troop.mAnimation.Draw_x;
			Draw_y = troop.mAnimation.Draw_y;
			PalyTime = -1;
			ZoomValuse = 1;
			break;
		case 207://封印
			// This case offsets by the attack vector rather than the hurt vector.
			Draw_x = troop.mAnimation.Draw_x+troop.Troop_AttackVector[0];
			Draw_y = troop.mAnimation.Draw_y+troop.Troop_AttackVector[1];
			PalyTime = -1;
			ZoomValuse = 1;
			break;
		case 208://封印光圈
			Draw_x = troop.mAnimation.Draw_x;
			// This case uses a fixed 50 offset on y instead of a troop vector.
			Draw_y = troop.mAnimation.Draw_y+50;
			PalyTime = 3000;
			ZoomValuse = 1;
			break;
		case 209://封印光圈
			Draw_x = troop.mAnimation.Draw_x+troop.Troop_HurtVector[0];
			Draw_y = troop.mAnimation.Draw_y+troop.Troop_HurtVector[1];
			PalyTime = -1;
			ZoomValuse = 1;
			break;
		case 210://封印爆炸
			Draw_x = troop.mAnimation.Draw_x+troop.Troop_HurtVector[0];
			Draw_y = troop.mAnimation.Draw_y+troop.Troop_HurtVector[1];
			PalyTime = -1;
			ZoomValuse = 1;
			break;
		case 211://旋风
			Draw_x = troop.mAnimation.Draw_x;
			Draw_y = troop.mAnimation.Draw_y+50;
			PalyTime = 3000;
			ZoomValuse = 1;
			break;
		case 212://流水
			Draw_x = troop.mAnimation.Draw_x+troop.Troop_HurtVector[0];
			Draw_y = troop.mAnimation.Draw_y+troop.Troop_HurtVector[1];
			PalyTime = -1;
			ZoomValuse = 1;
			break;
			
		case 222://传送门选择
			// Only the selection types 222 to 225 use cellx and celly. They place the effect at a
			// map cell coordinate shifted by fixed offsets: +25 on x, and -25 or -50 on y.
			Draw_x = GameData.FightMapData.getCoordCell_x(cellx, celly)+25;
			Draw_y = GameData.FightMapData.getCoordCell_y(cellx, celly)-25;
			PalyTime = -1;
			ZoomValuse = 1;
			break;
		case 223://隐身选择
			Draw_x = GameData.FightMapData.getCoordCell_x(cellx, celly)+25;
			Draw_y = GameData.FightMapData.getCoordCell_y(cellx, celly)-25;
			PalyTime = 3000;
			ZoomValuse = 1;
			break;
		case 224://灵魂波选择
			Draw_x = GameData.FightMapData.getCoordCell_x(cellx, celly)+25;
			Draw_y = GameData.FightMapData.getCoordCell_y(cellx, celly)-50;
			PalyTime = -1;
			ZoomValuse = 1;
			break;
		case 225://攻击选择
			Draw_x = GameData.FightMapData.getCoordCell_x(cellx, celly)+25;
			Draw_y = GameData.FightMapData.getCoordCell_y(cellx, celly)-50;
			PalyTime = -1;
			ZoomValuse = 1;
			break;
		default:
			break;
		}
	}

	@Override
	public void InviEffect(GL10 gl, int cellx, int celly, float z,
			int building) {
	}
	
	@Override
	public void InviEffect(GL10 gl) {
		// When ReleaseType is 1, x is pinned to one edge of the fight map, chosen by the mirror.
		// Mirror 0 uses cell width × unit vector + base point; for example 10 × 60 + 100 = 700.
		// Mirror 3 uses the base point alone.
		SetEffectShow(true);
		//动画相对x坐标
		if (ReleaseType == 1) {
			if (Mirror==0) {
				Draw_x = GameData.FightMapData.mMap_CellCoordinate_W * MapData.mCell_fightUnitVector_x[0]+GameData.FightMapData.mCellDraw_BasePoint_x;
			}else if (Mirror == 3) {
				Draw_x = GameData.FightMapData.mCellDraw_BasePoint_x;
			}
		}
		//动画精灵位置向量
		Effect_Vector[0] = 0;
		Effect_Vector[1] = 0;
		// Depth is copied from the troop so the effect is layered with it.
		Draw_z = troop.Draw_z;
		effectAnimation = ManageRecoverPool.CreateAnimation();
		// SetMatrixType changes the shared resource before it is handed over, and the last
		// argument repeats the same flip index.
		if (Mirror == 0) {//正镜像
			AttackData.SetMatrixType(0);
			effectAnimation.SetAnimationData(Draw_x, Draw_y, Draw_z, PalyTime, 3, false, AttackData,0);
		}else if (Mirror == 3) {//负镜像
			AttackData.SetMatrixType(1);
			effectAnimation.SetAnimationData(Draw_x, Draw_y, Draw_z, PalyTime, 3, false, AttackData,1);
		}
		effectAnimation.InitializeAnimation(gl);
		// Moving to state 2 stops Effectlogic from building the animation again and allows
		// DrawObject to draw.
		ObjectState = 2;
	}
	/**
	 * @功能 重置数据
	 */
	public void ResetAttackShowData(){
		// effectAnimation must already exist from InviEffect. Clearing IsClear lets the finished
		// effect run again.
		IsClear = false;
		SetEffectShow(true);
		//动画相对x坐标
		if (ReleaseType == 1) {
			if (Mirror==0) {
				Draw_x = GameData.FightMapData.mMap_CellCoordinate_W * MapData.mCell_fightUnitVector_x[0]+GameData.FightMapData.mCellDraw_BasePoint_x;
			}else if (Mirror == 3) {
				Draw_x = GameData.FightMapData.mCellDraw_BasePoint_x;
			}
		}
		//动画精灵位置向量
		Effect_Vector[0] = 0;
		Effect_Vector[1] = 0;
		Draw_z = troop.Draw_z;
		// Position, play flag, play time, flip and scale are reapplied to the existing animation
		// instead of taking a new one from the pool.
		effectAnimation.UpDataLocation(Draw_x, Draw_y);
		effectAnimation.SetAnimationPlay(false);
		effectAnimation.SetPlayTime(PalyTime);
		if (Mirror == 0) {
			AttackData.SetMatrixType(0);
			effectAnimation.UpDataAnimation(AttackData, 0);
		}else if (Mirror == 3) {
			AttackData.SetMatrixType(1);
			effectAnimation.UpDataAnimation(AttackData, 1);
		}
		// The scale from SetEffect is applied only on this reset path; InviEffect does not call
		// setScaleValuse.
		effectAnimation.setScaleValuse(ZoomValuse);
		ObjectState = 2;
	}

	@Override
	public void DrawObject(GL10 gl) {
		// Drawing is skipped before state 2 because effectAnimation is still unset until then.
		if (ObjectState == 2) {
			if (IsShow) {
				effectAnimation.DarwAnimation(gl);
			}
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
				switch (EffectType) {
				case 208://封印光圈
					// For type 208 released with mode 0, the effect follows the troop each frame.
					// It uses the troop's raw position, without the +50 used in SetEffect.
					if (ReleaseType == 0) {
						if (troop != null) {
							Draw_x = troop.mAnimation.Draw_x;
							Draw_y = troop.mAnimation.Draw_y;
							effectAnimation.UpDataLocation(Draw_x, Draw_y);
						}
					}
					break;

				default:
					break;
				}
				effectAnimation.logic();
				// End of playback hides the effect before the listener runs, and IsClear then
				// marks it for removal.
				if (effectAnimation.isAnimationOver()) {
					SetEffectShow(false);
					if (ListenEffectEnd != null) {
						ListenEffectEnd.EffectHandle();
					}
					IsClear = true;
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void Destory(GL10 gl) {
	}

}
