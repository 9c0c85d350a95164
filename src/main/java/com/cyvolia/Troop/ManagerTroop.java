/*
 * Keeps one static list of every troop on the battlefield and routes all troop bookkeeping through
 * it. AddTroop and removeTroop keep the list, the per-type counts and ManageDisplay in step,
 * InviFromationData fills the list from formation vectors, and logic drives each troop once per
 * frame. During the prepare state, TounchEvent picks up a player troop but only flags it; the next
 * logic call removes its formation entry, so the two run in that order. Targeting, collision, wall
 * and game-over queries scan the same list linearly, and CreateTroop reads its GL context from
 * GLViewBase.gl.
 */
package com.cyvolia.Troop;

import android.view.MotionEvent;

import com.cyvolia.Display.ManageDisplay;
import com.cyvolia.Skill.SkillXMLData;
import com.cyvolia.TroopEffect.TroopAnimation;
import com.cyvolia.TroopEffect.TroopAnimation_Angel;
import com.cyvolia.TroopEffect.TroopAnimation_Centaur;
import com.cyvolia.TroopEffect.TroopAnimation_DHawk;
import com.cyvolia.TroopEffect.TroopAnimation_Dark;
import com.cyvolia.TroopEffect.TroopAnimation_DarkAngle;
import com.cyvolia.TroopEffect.TroopAnimation_Dragon;
import com.cyvolia.TroopEffect.TroopAnimation_Flamen;
import com.cyvolia.TroopEffect.TroopAnimation_Griffin;
import com.cyvolia.TroopEffect.TroopAnimation_Hackbuteer;
import com.cyvolia.TroopEffect.TroopAnimation_Infantry;
import com.cyvolia.TroopEffect.TroopAnimation_Knight;
import com.cyvolia.TroopEffect.TroopAnimation_Mage;
import com.cyvolia.TroopEffect.TroopAnimation_Patrol;
import com.cyvolia.TroopEffect.TroopAnimation_Plane;
import com.cyvolia.TroopEffect.TroopAnimation_Priest;
import com.cyvolia.TroopEffect.TroopAnimation_Robot;
import com.cyvolia.TroopEffect.TroopAnimation_SleepyHollow;
import com.cyvolia.TroopEffect.TroopAnimation_Warrior;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.FightData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MapData;
import com.cyvolia.data.SkillFinalData;
import com.cyvolia.data.finalData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.view.FightScreen;
import com.cyvolia.view.RenderEmbattle;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class ManagerTroop {
	public static Vector<Troop> GameTroop = new Vector<Troop>();// 当前战场兵种
	public static int TroopNumber;// 兵种数量
	/**
	 * Being static, it still holds the last troop processed after the logic loop ends.
	 */
	public static Troop counttroop;// 运算士兵变量

	/**
	 * Troop picked up by TounchEvent; it has already left GameTroop when logic reads it to drop
	 * its formation entry.
	 */
	public static Troop EditTroop;
	/**
	 * Set by TounchEvent and cleared by logic once the pending edit is applied, so each pick-up is
	 * handled by a single logic call.
	 */
	public static boolean IsEditTroop;

	// 各类型兵种数量
	public static int TroopTypeNumber[] = new int[22];

	/**
	 * 添加兵种，根据类型
	 * 
	 * @param mTroop
	 *            兵种对象
	 */
	public static void AddTroop(Troop mTroop) {
		// Troop_type is used as an index into TroopTypeNumber, which has 22 slots, so it must lie
		// in 0–21.
		GameTroop.add(mTroop);
		TroopTypeNumber[mTroop.Troop_type]++;

		if (mTroop != null) {
			ManageDisplay.AddTroop(mTroop);
		}
	}

	/**
	 * 删除兵种，根据类型
	 * 
	 * @param mTroop
	 *            兵种对象
	 */
	public static void removeTroop(Troop mTroop) {
		GameTroop.remove(mTroop);
		// Undoes the increment made in AddTroop, and the display drops the troop the same way
		// ManageDisplay.AddTroop added it.
		TroopTypeNumber[mTroop.Troop_type]--;

		ManageDisplay.removeTroop(mTroop);
	}

	/**
	 * 清除兵种数据
	 * 
	 */
	public static void clearTroop() {
		// Only the troop list and both formation vectors are emptied; TroopTypeNumber and the
		// display are not touched by this method.
		GameTroop.clear();

		BattlefieldData.SaveFormation.clear();
		BattlefieldData.EnemyFormation.clear();
	}

	/**
	 * 得到兵种数量
	 * 
	 */
	public static int getTroopNumber() {
		// Counts the list directly rather than reading the TroopNumber field.
		return GameTroop.size();
	}

	/**
	 * 兵种逻辑入口
	 * 
	 */
	public static void logic(GL10 gl) {

		// Finishes a pick-up flagged by TounchEvent: the RenderEmbattle troop-button and removal
		// flags are raised, the formation entry is removed by type and cell, and
		// FightScreen.EndState_Planing gets the troop and 1 before the flag is cleared.
		if (IsEditTroop) {
			RenderEmbattle.troopbutton = true;
			RenderEmbattle.RemoveTroop = true;

			BattlefieldData.RemoveFormation(EditTroop.Troop_type,
					EditTroop.cell_x, EditTroop.cell_y);

			FightScreen.EndState_Planing(EditTroop, 1);

			IsEditTroop = false;
		}

		// size() is read on every pass, so a change to the list during a troop's logic changes how
		// far the loop runs.
		for (int i = 0; i < GameTroop.size(); i++) {
			counttroop = GameTroop.elementAt(i);
			if (counttroop != null) {
				counttroop.logicObject(gl);
			}
		}

	}

	/**
	 * 触屏事件
	 * 
	 */
	public static boolean TounchEvent(MotionEvent e) {
		// Only the press is handled; moves and releases fall through and return false.
		if (e.getAction() == MotionEvent.ACTION_DOWN)// 点击士兵
		{
			for (int i = 0; i < GameTroop.size(); i++) {
				Troop mTroop = GameTroop.elementAt(i);
				if (mTroop != null) {

					// Picking up works only in FightScreen.STATE_PREPARE and only for camp 0
					// troops. The touch cell from FightScreen is tested against each troop's logic
					// rectangle in list order, so the first match wins.
					if (FightScreen.FightState == FightScreen.STATE_PREPARE) {
						if (mTroop.mCamp == 0) {
							if (IsClickTroop(mTroop, FightScreen.mTouchCell_x,
									FightScreen.mTouchCell_y)) {
								IsEditTroop = true;
								EditTroop = mTroop;

								// The troop leaves the list and the display at once and its map
								// cells are updated with 0, while the formation removal waits for
								// the next logic call. Returning true here also stops the scan
								// right after the list has shrunk.
								removeTroop(EditTroop);
								GameData.FightMapData.UpdataCellPoint(
										EditTroop, 0);

								return true;
							}
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * 得到兵种模型
	 * 
	 */
	public static TroopAnimation getTroopModel(Troop mTroop,
			int Fightcamp_enemy_armybutton, int EquipPart, GL10 e) {
		// Troop types 1 to 18 each get their own animation subclass and a fixed int passed as the
		// second argument of SetAnimationData. The data is set before InitializeAnimation runs
		// with the GL context, and any other type returns null.
		TroopAnimation mTroopAnimation = null;
		switch (mTroop.Troop_type) {
		case 1:
			mTroopAnimation = new TroopAnimation_Infantry();
			mTroopAnimation.SetAnimationData(mTroop,
					2, Fightcamp_enemy_armybutton,
					EquipPart);
			mTroopAnimation.InitializeAnimation(e);
			break;
		case 2:
			mTroopAnimation = new TroopAnimation_Patrol();
			mTroopAnimation.SetAnimationData(mTroop,
					4, Fightcamp_enemy_armybutton,
					EquipPart);
			mTroopAnimation.InitializeAnimation(e);
			break;
		case 3:
			mTroopAnimation = new TroopAnimation_Knight();
			mTroopAnimation.SetAnimationData(mTroop, 3,
					Fightcamp_enemy_armybutton, EquipPart);
			mTroopAnimation.InitializeAnimation(e);
			break;
		case 4:
			mTroopAnimation = new TroopAnimation_Hackbuteer();
			mTroopAnimation.SetAnimationData(mTroop,
					13, Fightcamp_enemy_armybutton,
					EquipPart);
			mTroopAnimation.InitializeAnimation(e);
			break;
		case 5:
			mTroopAnimation = new TroopAnimation_Robot();
			mTroopAnimation.SetAnimationData(mTroop, 15,
					Fightcamp_enemy_armybutton, EquipPart);
			mTroopAnimation.InitializeAnimation(e);
			break;
		case 6:
			mTroopAnimation = new TroopAnimation_Plane();
			mTroopAnimation.SetAnimationData(mTroop, 5,
					Fightcamp_enemy_armybutton, EquipPart);
			mTroopAnimation.InitializeAnimation(e);
			break;
		case 7:
			mTroopAnimation = new TroopAnimation_Priest();
			mTroopAnimation.SetAnimationData(mTroop, 7,
					Fightcamp_enemy_armybutton, EquipPart);
			mTroopAnimation.InitializeAnimation(e);
			break;
		case 8:
			mTroopAnimation = new TroopAnimation_Flamen();
			mTroopAnimation.SetAnimationData(mTroop, 9,
					Fightcamp_enemy_armybutton, EquipPart);
			mTroopAnimation.InitializeAnimation(e);
			break;
		case 9:
			mTroopAnimation = new TroopAnimation_Angel();
			mTroopAnimation.SetAnimationData(mTroop, 14,
					Fightcamp_enemy_armybutton, EquipPart);
			mTroopAnimation.InitializeAnimation(e);
			break;
		case 10:
			mTroopAnimation = new TroopAnimation_DHawk();
			mTroopAnimation.SetAnimationData(mTroop, 8,
					Fightcamp_enemy_armybutton, EquipPart);
			mTroopAnimation.InitializeAnimation(e);
			break;
		case 11:
			mTroopAnimation = new TroopAnimation_Griffin();
			mTroopAnimation.SetAnimationData(mTroop, 12,
					Fightcamp_enemy_armybutton, EquipPart);
			mTroopAnimation.InitializeAnimation(e);
			break;
		case 12:
			mTroopAnimation = new TroopAnimation_Warrior();
			mTroopAnimation.SetAnimationData(mTroop, 1,
					Fightcamp_enemy_armybutton, EquipPart);
			mTroopAnimation.InitializeAnimation(e);
			break;
		case 13:
			mTroopAnimation = new TroopAnimation_Mage();
			mTroopAnimation.SetAnimationData(mTroop, 6,
					Fightcamp_enemy_armybutton, EquipPart);
			mTroopAnimation.InitializeAnimation(e);
			break;
		case 14:
			mTroopAnimation = new TroopAnimation_Centaur();
			mTroopAnimation.SetAnimationData(mTroop, 17,
					Fightcamp_enemy_armybutton, EquipPart);
			mTroopAnimation.InitializeAnimation(e);
			break;
		case 15:
			mTroopAnimation = new TroopAnimation_Dark();
			mTroopAnimation.SetAnimationData(mTroop, 16,
					Fightcamp_enemy_armybutton, EquipPart);
			mTroopAnimation.InitializeAnimation(e);
			break;
		case 16:
			mTroopAnimation = new TroopAnimation_Dragon();
			mTroopAnimation.SetAnimationData(mTroop, 18,
					Fightcamp_enemy_armybutton, EquipPart);
			mTroopAnimation.InitializeAnimation(e);
			break;
		case 17:
			mTroopAnimation = new TroopAnimation_DarkAngle();
			mTroopAnimation.SetAnimationData(mTroop, 19,
					Fightcamp_enemy_armybutton, EquipPart);
			mTroopAnimation.InitializeAnimation(e);
			break;
		case 18:
			mTroopAnimation = new TroopAnimation_SleepyHollow();
			mTroopAnimation.SetAnimationData(mTroop, 20,
					Fightcamp_enemy_armybutton, EquipPart);
			mTroopAnimation.InitializeAnimation(e);
			break;
		default:
			break;
		}
		return mTroopAnimation;
	}

	/**
	 * 创建兵种，根据类型
	 * 
	 */
	public static Troop CreateTroop(int RoleTypeData, int TroopNumber,
			float troop_x, float troop_y, float troop_z, int Fightcamp_Great,
			int Fightcamp_enemy) {
		// Builds the troop with the static GLViewBase.gl context and leaves all setup to
		// InitializeObjectData.
		Troop mTroop = new Troop();
		mTroop.InitializeObjectData(GLViewBase.gl, RoleTypeData, TroopNumber,
				troop_x, troop_y, troop_z, Fightcamp_Great, Fightcamp_enemy);
		return mTroop;
	}

	/**
	 * Overload taking a byte type and whole-number coordinates, used by InviFromationData; it
	 * otherwise behaves like the float version.
	 */
	public static Troop CreateTroop(byte RoleTypeData, int TroopNumber,
			int troop_x, int troop_y, float troop_z, int Fightcamp_Great,
			int Fightcamp_enemy) {
		Troop mTroop = new Troop();
		mTroop.InitializeObjectData(GLViewBase.gl, RoleTypeData, TroopNumber,
				troop_x, troop_y, troop_z, Fightcamp_Great, Fightcamp_enemy);
		return mTroop;
	}

	/**
	 * 兵种碰撞判断，与前方士兵
	 * 
	 */
	public static Troop IsTroopCollide(Troop IsTroop) {
		// Returns the first other troop, in list order, that blocks IsTroop's next step, or null.
		// A troop can only block when the two logic rectangles overlap vertically, that is, when
		// they share a row range.
		for (int i = 0; i < GameTroop.size(); i++) {
			Troop CollideTroop = GameTroop.elementAt(i);
			if (CollideTroop != null && CollideTroop != IsTroop) {
				if (!(CollideTroop.Troop_logic_Rect.bottom < IsTroop.Troop_logic_Rect.top || // 碰撞矫正
						CollideTroop.Troop_logic_Rect.top > IsTroop.Troop_logic_Rect.bottom)) {
					// Camp 0 looks only at troops whose cell_x is not behind its own and asks
					// whether one step of RoleSpeed along x would reach them. Camp 3 mirrors this
					// toward smaller x, and troops of any other camp are never checked or
					// returned.
					if (IsTroop.mCamp == 0) {
						if (CollideTroop.cell_x >= IsTroop.cell_x) // 判断X格子排列坐标
						{
							if (CollideTroop.mCamp == 0) {
								// For a camp 0 ally, the blocking edge is its mark minus its width
								// in pixels. Example: mark 100, speed 5, ally mark 130, cell_w 2,
								// unit x 10 gives an edge of 130 − 20 = 110; 105 < 110, so there
								// is no block. With speed 15, 115 ≥ 110 and the ally is returned.
								// For a camp 3 troop the edge is its mark itself.
								if (!(IsTroop.Troop_Mark[0] + IsTroop.RoleSpeed < CollideTroop.Troop_Mark[0]
										- CollideTroop.cell_w
										* MapData.mCell_fightUnitVector_x[0])) {
									return CollideTroop;
								}
							} else if (CollideTroop.mCamp == 3) {
								if (!(IsTroop.Troop_Mark[0]
										+ IsTroop.RoleSpeed < CollideTroop.Troop_Mark[0])) {
									return CollideTroop;
								}
							}
						}
					} else if (IsTroop.mCamp == 3) {
						// Mirror case for camp 3: the candidate's cell_x must not exceed
						// IsTroop's. A camp 0 troop blocks once IsTroop's mark minus RoleSpeed is
						// no longer above its mark, and a camp 3 ally's edge is moved out by its
						// width in pixels.
						if (CollideTroop.cell_x <= IsTroop.cell_x) {
							if (CollideTroop.mCamp == 0) {
								if (!(IsTroop.Troop_Mark[0] - IsTroop.RoleSpeed > CollideTroop.Troop_Mark[0])) {
									return CollideTroop;
								}
							} else if (CollideTroop.mCamp == 3) {
								if (!(IsTroop.Troop_Mark[0] - IsTroop.RoleSpeed > CollideTroop.Troop_Mark[0]
										+ CollideTroop.cell_w
										* MapData.mCell_fightUnitVector_x[0])) {
									return CollideTroop;
								}
							}
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * 碰墙判断
	 * 
	 */
	public static boolean IsTroopCollideWall(Troop IsTroop) {
		// Camp 0 reaches the wall at the map's right edge in pixels: width in cells times the
		// per-cell x step plus the draw origin. Example: 10 cells, step 20 and origin 50 give 250.
		// Camp 3 reaches it at the origin, and other camps never report a wall.
		if (IsTroop.mCamp == 0) {
			if (IsTroop.Troop_Mark[0] >= GameData.FightMapData.mMap_CellCoordinate_W
					* MapData.mCell_fightUnitVector_x[0]
					+ GameData.FightMapData.mCellDraw_BasePoint_x) {
				return true;
			}
		} else if (IsTroop.mCamp == 3) {
			if (IsTroop.Troop_Mark[0] <= GameData.FightMapData.mCellDraw_BasePoint_x) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 兵种攻击判断，与前方士兵
	 * 
	 */
	public static Troop IsTroopAttack(Troop IsTroop,
			SkillXMLData IsTroopSkillXmlData) {
		// The current target is kept without a rescan while it is non-null, TroopLogic.IsDead
		// returns true for it and it is still within the skill's scope. Otherwise every other
		// troop in scope is ranked against a running pick.
		Troop AttackTroop = null;

		// 如果已经攻击到了就一直打一格士兵
		if (IsTroop.mTargetTroop != null
				&& TroopLogic.IsDead(IsTroop.mTargetTroop)
				&& SkillFinalData.IsWithinScope(IsTroop.mTargetTroop, IsTroop,
						IsTroopSkillXmlData)) {
			AttackTroop = IsTroop.mTargetTroop;
		} else {
			for (int i = 0; i < GameTroop.size(); i++) {
				Troop countAttackTroop = GameTroop.elementAt(i);
				if (countAttackTroop != null && !countAttackTroop.equals(IsTroop)) // 非本身
				{

					if (SkillFinalData.IsWithinScope(countAttackTroop, IsTroop,
							IsTroopSkillXmlData)) {
						if (AttackTroop == null) {
							AttackTroop = countAttackTroop; // 第一次赋值
						} else {
							// A candidate nearer in x replaces the pick. If it is not nearer, it
							// still replaces the pick when its row lies between the pick's row and
							// IsTroop's row, IsTroop's own row included. Example: IsTroop in row
							// 3, pick in row 1 at distance 20, candidate in row 2 at distance 40;
							// 2 > 1 and 2 ≤ 3, so the row-2 troop wins. Each candidate is compared
							// only with the running pick, so list order can change the result.
							if (Math.abs(countAttackTroop.Troop_Mark[0]
									- IsTroop.Troop_Mark[0]) < Math
									.abs(AttackTroop.Troop_Mark[0]
											- IsTroop.Troop_Mark[0])) {
								AttackTroop = countAttackTroop; // 取得距离最近士兵
							} else {
								if (countAttackTroop.cell_y > AttackTroop.cell_y) {
									if (countAttackTroop.cell_y <= IsTroop.cell_y) {// 取得更靠近自己所在行的士兵
										AttackTroop = countAttackTroop;
									}
								} else if (countAttackTroop.cell_y < AttackTroop.cell_y) {
									if (countAttackTroop.cell_y >= IsTroop.cell_y) {// 取得更靠近自己所在行的士兵
										AttackTroop = countAttackTroop;
									}
								}
							}
						}
					}

				}
			}
		}

		return AttackTroop;
	}

	// 只选择未满血的士兵
	public static Troop IsTroopAttack_1(Troop IsTroop,
			SkillXMLData IsTroopSkillXmlData) {
		// Same search and ranking as IsTroopAttack, except that scanned candidates must also have
		// RoleHP below getRoleInitialHP. A kept current target is not checked for HP, and null is
		// returned when no wounded troop is in scope.
		Troop AttackTroop = null;

		if (IsTroop.mTargetTroop != null
				&& TroopLogic.IsDead(IsTroop.mTargetTroop)
				&& SkillFinalData.IsWithinScope(IsTroop.mTargetTroop, IsTroop,
						IsTroopSkillXmlData)) {
			AttackTroop = IsTroop.mTargetTroop;
		} else {
			for (int i = 0; i < GameTroop.size(); i++) {
				Troop countAttackTroop = GameTroop.elementAt(i);
				if (countAttackTroop != null && !countAttackTroop.equals(IsTroop)) // 非本身
				{

					if (SkillFinalData.IsWithinScope(countAttackTroop, IsTroop,
							IsTroopSkillXmlData)
							&& countAttackTroop.RoleHP < countAttackTroop
									.getRoleInitialHP()) {
						if (AttackTroop == null) {
							AttackTroop = countAttackTroop; // 第一次赋值
						} else {
							if (Math.abs(countAttackTroop.Troop_Mark[0]
									- IsTroop.Troop_Mark[0]) < Math
									.abs(AttackTroop.Troop_Mark[0]
											- IsTroop.Troop_Mark[0])) {
								AttackTroop = countAttackTroop; // 取得距离最近士兵
							} else {
								if (countAttackTroop.cell_y > AttackTroop.cell_y) {
									if (countAttackTroop.cell_y <= IsTroop.cell_y) {// 取得更靠近自己所在行的士兵
										AttackTroop = countAttackTroop;
									}
								} else if (countAttackTroop.cell_y < AttackTroop.cell_y) {
									if (countAttackTroop.cell_y >= IsTroop.cell_y) {// 取得更靠近自己所在行的士兵
										AttackTroop = countAttackTroop;
									}
								}
							}
						}
					}

				}
			}
		}

		return AttackTroop;
	}

	/**
	 * 点击士兵判断，坐标格子
	 * 
	 */
	public static boolean IsClickTroop(Troop mTroop, float x, float y) {
		// A value of -1 in either coordinate means no cell was touched. Otherwise the point is
		// tested against the logic rectangle, with all four edges inclusive.
		if (x != -1 && y != -1) {
			if (mTroop != null) {
				if (x >= mTroop.Troop_logic_Rect.left
						&& x <= mTroop.Troop_logic_Rect.right) {
					if (y >= mTroop.Troop_logic_Rect.top
							&& y <= mTroop.Troop_logic_Rect.bottom) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 判断兵种是否能够进入攻击状态
	 * 
	 */
	public static Troop IsEnterIntoFightState(Troop mTroop) {
		Troop EnemyTroop = null;

		// Types 1–18 all test against the first entry of troopData.SkillData. Only type 7 uses
		// IsTroopAttack_1 and so targets only wounded troops, and any other type returns null.
		switch (mTroop.Troop_type) {
		case 1:
			EnemyTroop = IsTroopAttack(mTroop,
					mTroop.troopData.SkillData[0]);
			break;
		case 2:
			EnemyTroop = IsTroopAttack(mTroop,
					mTroop.troopData.SkillData[0]);
			break;
		case 3:
			EnemyTroop = IsTroopAttack(mTroop,
					mTroop.troopData.SkillData[0]);
			break;
		case 4:
			EnemyTroop = IsTroopAttack(mTroop,
					mTroop.troopData.SkillData[0]);
			break;
		case 5:
			EnemyTroop = IsTroopAttack(mTroop,
					mTroop.troopData.SkillData[0]);
			break;
		case 6:
			EnemyTroop = IsTroopAttack(mTroop,
					mTroop.troopData.SkillData[0]);
			break;

		case 7:
			EnemyTroop = IsTroopAttack_1(mTroop,
					mTroop.troopData.SkillData[0]); // 只选择未满血的士兵
			break;
		case 8:
			EnemyTroop = IsTroopAttack(mTroop,
					mTroop.troopData.SkillData[0]);
			break;
		case 9:
			EnemyTroop = IsTroopAttack(mTroop,
					mTroop.troopData.SkillData[0]);
			break;

		case 10:
			EnemyTroop = IsTroopAttack(mTroop,
					mTroop.troopData.SkillData[0]);
			break;
		case 11:
			EnemyTroop = IsTroopAttack(mTroop,
					mTroop.troopData.SkillData[0]);
			break;
		case 12:
			EnemyTroop = IsTroopAttack(mTroop,
					mTroop.troopData.SkillData[0]);
			break;
		case 13:
			EnemyTroop = IsTroopAttack(mTroop,
					mTroop.troopData.SkillData[0]);
			break;
		case 14:
			EnemyTroop = IsTroopAttack(mTroop,
					mTroop.troopData.SkillData[0]);
			break;
		case 15:
			EnemyTroop = IsTroopAttack(mTroop,
					mTroop.troopData.SkillData[0]);
			break;
		case 16:
			EnemyTroop = IsTroopAttack(mTroop,
					mTroop.troopData.SkillData[0]);
			break;
		case 17:
			EnemyTroop = IsTroopAttack(mTroop,
					mTroop.troopData.SkillData[0]);
			break;
		case 18:
			EnemyTroop = IsTroopAttack(mTroop,
					mTroop.troopData.SkillData[0]);
			break;
		default:
			break;
		}

		return EnemyTroop;
	}

	/**
	 * 判断兵种是否能够进入攻击城墙状态
	 * 
	 */
	public static boolean IsEnterIntoFightWallState(Troop mTroop) {
		boolean IsAttackWall = false;

		// Types 1 to 18 all run the same wall-range test with TroopLogic.getSkillData(mTroop, 0),
		// and other types return false.
		switch (mTroop.Troop_type) {
		case 1:
			if (SkillFinalData.IsWithinScopeWall(mTroop, TroopLogic
					.getSkillData(mTroop, 0))) {
				IsAttackWall = true;
			}
			break;
		case 2:
			if (SkillFinalData.IsWithinScopeWall(mTroop, TroopLogic
					.getSkillData(mTroop, 0))) {
				IsAttackWall = true;
			}
			break;
		case 3:
			if (SkillFinalData.IsWithinScopeWall(mTroop, TroopLogic
					.getSkillData(mTroop, 0))) {
				IsAttackWall = true;
			}
			break;
		case 4:
			if (SkillFinalData.IsWithinScopeWall(mTroop, TroopLogic
					.getSkillData(mTroop, 0))) {
				IsAttackWall = true;
			}
			break;
		case 5:
			if (SkillFinalData.IsWithinScopeWall(mTroop, TroopLogic
					.getSkillData(mTroop, 0))) {
				IsAttackWall = true;
			}
			break;
		case 6:
			if (SkillFinalData.IsWithinScopeWall(mTroop, TroopLogic
					.getSkillData(mTroop, 0))) {
				IsAttackWall = true;
			}
			break;

		case 7:
			if (SkillFinalData.IsWithinScopeWall(mTroop, TroopLogic
					.getSkillData(mTroop, 0))) {
				IsAttackWall = true;

			}
			break;
		case 8:
			if (SkillFinalData.IsWithinScopeWall(mTroop, TroopLogic
					.getSkillData(mTroop, 0))) {
				IsAttackWall = true;
			}
			break;
		case 9:
			if (SkillFinalData.IsWithinScopeWall(mTroop, TroopLogic
					.getSkillData(mTroop, 0))) {
				IsAttackWall = true;
			}
			break;

		case 10:
			if (SkillFinalData.IsWithinScopeWall(mTroop, TroopLogic
					.getSkillData(mTroop, 0))) {
				IsAttackWall = true;
			}
			break;
		case 11:
			if (SkillFinalData.IsWithinScopeWall(mTroop, TroopLogic
					.getSkillData(mTroop, 0))) {
				IsAttackWall = true;
			}
			break;
		case 12:
			if (SkillFinalData.IsWithinScopeWall(mTroop, TroopLogic
					.getSkillData(mTroop, 0))) {
				IsAttackWall = true;
			}
			break;
		case 13:
			if (SkillFinalData.IsWithinScopeWall(mTroop, TroopLogic
					.getSkillData(mTroop, 0))) {
				IsAttackWall = true;
			}
			break;
		case 14:
			if (SkillFinalData.IsWithinScopeWall(mTroop, TroopLogic
					.getSkillData(mTroop, 0))) {
				IsAttackWall = true;
			}
			break;
		case 15:
			if (SkillFinalData.IsWithinScopeWall(mTroop, TroopLogic
					.getSkillData(mTroop, 0))) {
				IsAttackWall = true;
			}
			break;
		case 16:
			if (SkillFinalData.IsWithinScopeWall(mTroop, TroopLogic
					.getSkillData(mTroop, 0))) {
				IsAttackWall = true;
			}
			break;
		case 17:
			if (SkillFinalData.IsWithinScopeWall(mTroop, TroopLogic
					.getSkillData(mTroop, 0))) {
				IsAttackWall = true;
			}
			break;
		case 18:
			if (SkillFinalData.IsWithinScopeWall(mTroop, TroopLogic
					.getSkillData(mTroop, 0))) {
				IsAttackWall = true;
			}
			break;
		default:
			break;
		}

		return IsAttackWall;
	}

	/**
	 * 初始化战场数据
	 * 
	 */
	public static void InviFromationData(Vector<FormationData> Formation,
			int FightCamp) {

		// Null entries are skipped, and every other entry yields one troop added through AddTroop,
		// so the per-type counts and the display follow.
		for (int i = 0; i < Formation.size(); i++) {
			FormationData mFormationData = Formation
					.elementAt(i);

			if (mFormationData != null) {
				Troop mTroop = null;
				// 英雄使用已有的兵种对象，普通士兵重新创建
				if (FightData.PlayerSoldiersData[mFormationData.TroopType].Ishero == 1) {
					if (FightCamp == 0) {
						// A player hero keeps the ID already on the reused object, while an enemy
						// hero below takes the formation's TroopID.
						mTroop = FightData.getTroopObject(mFormationData.TroopType);
						mTroop.RestoreCellStand(mFormationData.Troop_x,
								mFormationData.Troop_y);
					} else {
						mTroop = BattlefieldData
								.getEnemyHero(mFormationData.TroopType);
						// Enemy x positions are shifted by the troop's width minus one. Example:
						// Troop_x 9 and Cell_W 3 give 9 − 3 + 1 = 7.
						mTroop.RestoreCellStand(
								mFormationData.Troop_x
										- FightData.PlayerSoldiersData[mFormationData.TroopType].Cell_W
										+ 1, mFormationData.Troop_y);

						mTroop.TroopID = mFormationData.TroopID;// 敌方英雄id重新赋值
					}
				} else {
					if (FightCamp == 0) {
						// New troops get TroopGrade as the second argument, depth -19.0F, 0 as
						// Fightcamp_Great and the formation's camp as Fightcamp_enemy. The type is
						// cast to byte, which selects the integer-coordinate overload.
						mTroop = ManagerTroop.CreateTroop(
								(byte) mFormationData.TroopType,
								mFormationData.TroopGrade,
								mFormationData.Troop_x, mFormationData.Troop_y,
								-19.0F, 0, FightCamp);
					} else {
						mTroop = ManagerTroop.CreateTroop(
								(byte) mFormationData.TroopType,
								mFormationData.TroopGrade,
								mFormationData.Troop_x
										- FightData.PlayerSoldiersData[mFormationData.TroopType].Cell_W
										+ 1, mFormationData.Troop_y,
								-19.0F, 0, FightCamp);
					}
					// 重设部队ID
					mTroop.TroopID = mFormationData.TroopID;
				}

				ManagerTroop.AddTroop(mTroop);
			}
		}

	}

	/**
	 * 重新赋值ID
	 * 
	 */
	public static void InviPlayerSolderID(int Fightcamp_Great_Army) {
		// Only troops whose mCamp equals the argument get new IDs. finalData.getTroopGUID receives
		// 2 or 0 for camp 0 heroes and soldiers, and 4 or 3 for camp 3 heroes and soldiers.
		for (int i = 0; i < GameTroop.size(); i++) {
			Troop mTroop = GameTroop
					.elementAt(i);
			if (mTroop != null) {
				if (mTroop.mCamp == Fightcamp_Great_Army) {
					if (mTroop.mCamp == 0) // 玩家
					{
						if (mTroop.troopData.Ishero == 1) {
							mTroop.TroopID = finalData
									.getTroopGUID(2);
						} else {
							mTroop.TroopID = finalData
									.getTroopGUID(0);
						}
					} else if (mTroop.mCamp == 3) {
						if (mTroop.troopData.Ishero == 1) {
							mTroop.TroopID = finalData
									.getTroopGUID(4);
						} else {
							mTroop.TroopID = finalData
									.getTroopGUID(3);
						}
					}
				}

			}
		}

	}
	
	/**
	 * 移除玩家兵种
	 **/
	public static void  RemovePlayerArmy(){
	
		// Removing shifts later elements down by one, so i steps back to re-check the same index.
		// Example: with [A camp 0, B camp 0, C camp 3], A is removed at i = 0, B moves to index 0
		// and is checked next. Removal goes through removeTroop, so the counts and the display
		// follow.
		for (int i = 0; i < GameTroop.size(); i++) {
			Troop mTroop = GameTroop
					.elementAt(i);
			 if (mTroop.mCamp == 0) // 玩家
			  {
				 removeTroop( mTroop);
				 i--;
			  }
		}
		
	}

	/**
	 * 根据ID返回兵种
	 * 
	 */
	public static Troop getIDTroop(int mGuID) {

		Troop IDTroop = null;

		// Linear scan by TroopID that returns the first match. When nothing matches it prints an
		// error to stderr and returns null, which callers have to handle.
		for (int i = 0; i < GameTroop.size(); i++) {
			IDTroop = GameTroop.elementAt(i);
			if (IDTroop.TroopID == mGuID) {
				return IDTroop;
			}
		}

		System.err.println("得到id对应士兵出错！");
		return null;
	}

	/**
	 * 返回整个enemy是否game over
	 * 
	 */
	public static boolean isEnemyOver() {
		// Camps 3 and 4 count as the enemy side, and the result is true only when none remain,
		// which also holds for an empty list.
		for (Troop mTroop : GameTroop) {
			if (mTroop.mCamp == 3
					|| mTroop.mCamp == 4) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 返回整个player是否game over
	 * 
	 */
	public static boolean isPlayOver() {
		// Same test for the player side, made up of camps 0 and 2.
		for (Troop mTroop : GameTroop) {
			if (mTroop.mCamp == 0
					|| mTroop.mCamp == 2) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 判断是否能够部署
	 * 
	 */
	public static boolean IsCanPlanTroop(Troop PlanTroop) {
		// The logic rectangle is compared directly with the map's cell counts and must lie within
		// 0 ≤ x < width and 0 ≤ y < height. Example: on a 12-wide map, right 11 passes and right
		// 12 fails.
		if (PlanTroop.Troop_logic_Rect.left >= 0
				&& PlanTroop.Troop_logic_Rect.right < GameData.FightMapData.mMap_CellCoordinate_W
				&& PlanTroop.Troop_logic_Rect.top >= 0
				&& PlanTroop.Troop_logic_Rect.bottom < GameData.FightMapData.mMap_CellCoordinate_H) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 士兵光环效果逻辑处理
	 * 
	 * */
	public void HaloEffectLogic(Troop mTroop) {
		// The switch has only a default branch, so the call leaves the troop unchanged.
		switch (mTroop.troopData.TroopKind) {
		default:
			break;
		}
	}
}
