/*
 * Keeps three static draw lists of DisplayObject, for buildings, profile buildings and troops,
 * which callers share. Each list is drawn from front to back, so list order is draw order. The
 * one-argument add methods compute an insertion index from grid cells through a sort method; the
 * overloads that take an index insert there without sorting. The two building layers draw only
 * objects whose Draw_z equals exactly -19.
 */
package com.cyvolia.Display;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * 绘图管理，管理所有的建筑、部队、特效等游戏元素需要绘制的内容
 */

public class ManageDisplay {
	/**
	 * Scratch fields reused by the draw loops; after a loop they still hold the last element
	 * visited.
	 */
	public static DisplayObject countbuild;
	public static DisplayObject counttroop;

	public static Vector<DisplayObject> displayBuild = new Vector<DisplayObject>();
	public static Vector<DisplayObject> displayProfileBuild = new Vector<DisplayObject>();
	public static Vector<DisplayObject> displayTroop = new Vector<DisplayObject>();

	// 建筑显示
	public static void AddBuild(DisplayObject object) {

		int pos= getBuildSort(object);
		displayBuild.add(pos, object);
	}
	public static void AddBuild(int pos, DisplayObject object) {
		displayBuild.add(pos, object);
	}

	public static void removeBuild(DisplayObject object) {
		displayBuild.remove(object);
	}

	public static void AddProfileBuild(DisplayObject object) {
		
		int pos= getProfileBuildSort(object);
		displayProfileBuild.add(pos, object);
	}
	public static void AddProfileBuild(int pos, DisplayObject object) {
		displayProfileBuild.add(pos, object);
	}

	public static void removeProfileBuild(DisplayObject object) {
		displayProfileBuild.remove(object);
	}
	
	public static int getBuildNumber()
	{
		return displayBuild.size();
	}
	public static int getProfileBuildNumber()
	{
		return displayProfileBuild.size();
	}

	public static void clearBuild()
	{
		displayBuild.clear();
	}

	public static void DrawBuildLayer(GL10 gl) {
		for (int i = 0; i < displayBuild.size(); i++) {
			countbuild = displayBuild.elementAt(i);
			if (countbuild != null) {
				 // An exact float match, so an object at any other depth is skipped.
				 if (countbuild.Draw_z == -19f) {
					countbuild.DrawObject(gl);
				}
			}
		}
	}
	

	public static void DrawProfileBuildLayer(GL10 gl) {
		for(int i=0;i<displayProfileBuild.size();i++){
		countbuild=displayProfileBuild.elementAt(i);
		if (countbuild != null) {
				if(countbuild.Draw_z == -19f){
				countbuild.DrawObject(gl);
				}
		}
		}
		
	}
	/**
	 * Returns 0 or 1 from cell comparisons. For example, object1 with cell_y 6 and cell_h 2
	 * against object2 with cell_y 3 and cell_h 1 gives 4 > 2, then object1.cell_x 5 minus 1 is not
	 * <= 2, so the result is 1.
	 */
	public static int getBuildShadeRelation(DisplayObject object1, DisplayObject object2) {
		int m_result = 0;
if ((object1.cell_y- object1.cell_h) > (object2.cell_y - object2.cell_h)) {
			if ((object1.cell_x - 1) <= (object2.cell_y - object2.cell_h)
					&& (object1.cell_y - 1) <= (object2.cell_y - 1)) {
				m_result = 0;
			} else {
				m_result = 1;
			}
		} else {
			if ((object1.cell_y - 1) > (object2.cell_x - object2.cell_x)) {
				m_result = 1;
			} else {
				m_result = 0;
			}
		}

		return m_result;
	}

	/**
	 * Non-effect objects are kept ascending by cell_x - cell_w + cell_y, and a new one goes before
	 * the first entry with a larger key, so ties go after existing ones. For example, key 7 into
	 * keys [3,7,9] lands at index 2. Effect-layer objects are always appended.
	 */
	public static int getBuildSort(DisplayObject object) {
		int i = displayBuild.size();
		if (object.DrawLayer == DisplayObject.LAYER_EFFECT) {
			// 特效所绘制的层始终放在最前边
			i = displayBuild.size();
		} else {
			for (int m = 0; m < i; ++m) {
				DisplayObject temp = displayBuild
						.elementAt(m);

				if (temp != null) {

					if ((object.cell_x - object.cell_w + object.cell_y) < (temp.cell_x
							- temp.cell_w + temp.cell_y)) {
						i = m;
						break;
					}

				}
			}
		}

		return i;
	}
	

	/**
	 * Rows are compared as cell_y - cell_h and columns as cell_x - cell_w. The new object goes
	 * before the first entry with a higher row, or with the same row and a higher column, and
	 * directly after an entry with the same row and column. For example, row 2 column 3 into
	 * [(1,0),(2,1),(2,3),(4,0)] gives index 3; the result is the list size if no entry stops the
	 * scan.
	 */
	public static int getProfileBuildSort(DisplayObject object) {
		int i = displayProfileBuild.size();
		if (object.DrawLayer == DisplayObject.LAYER_EFFECT) {
			// 特效所绘制的层始终放在最前边
			i = displayProfileBuild.size();
		} else {
			for (int m = 0; m < displayProfileBuild.size(); ++m) {
				DisplayObject temp = displayProfileBuild
						.elementAt(m);

				if (temp != null) {

					if ((temp.cell_y - temp.cell_h) >= (object.cell_y - object.cell_h)) {
						if (temp.cell_y - temp.cell_h == object.cell_y - object.cell_h
								&& temp.cell_x - temp.cell_w <= object.cell_x
										- object.cell_w) {
							if (temp.cell_x - temp.cell_w == object.cell_x
									- object.cell_w) {
								i = m + 1;
								break;
							}

						} else {
							i = m;
							break;
						}
					}

				}
			}
		}

		return i;
	}

	// 部队
	public static void AddTroop(DisplayObject object) {
		int pos = getTroopSort(object);
		displayTroop.add(pos, object);
	}
	public static void AddTroop(int pos,DisplayObject object) {
		displayTroop.add(pos, object);
	}
	public static void removeTroop(DisplayObject object) {
		displayTroop.remove(object);
	}

	public static void clearTroop() {
		displayTroop.clear();
	}

	public static void DrawTroop(GL10 gl) {
		for (int i = 0; i < displayTroop.size(); i++) {
			counttroop = displayTroop.elementAt(i);
			if (counttroop != null) {
				counttroop.DrawObject(gl);

			}
		}
	}
	

	/**
	 * Same scheme as the profile sort, on cell_y and then cell_x. For example, (x 2, y 5) into
	 * [(0,3),(4,5)] stops at index 1, and an exact cell match inserts just after the match.
	 */
	public static int getTroopSort(DisplayObject object) {
		int i = 0;
		for (i = 0; i < displayTroop.size(); i++) {
			DisplayObject temp = displayTroop.elementAt(i);
			if (temp != null) {
				if (temp.cell_y >= object.cell_y) {

					if (temp.cell_y == object.cell_y
							&& temp.cell_x <= object.cell_x) {

						if (temp.cell_x == object.cell_x) {
							i++;
							break;
						}

					} else {
						break;
					}
				}
			}
		}

		return i;

	}

	public static int getTroopSize() {
		return displayTroop.size();
	}


/**
 * Returns the index of the first troop below the object's bottom row, cell_y + cell_h - 1, or the
 * list size if there is none; y 4 with h 2 stops at the first troop with cell_y above 5.
 */
public static int getTroopAttackEffectSort(DisplayObject object){
int i = 0;
for (i = 0; i < displayTroop.size(); i++) {
	DisplayObject temp = displayTroop.elementAt(i);
	if (temp != null) {
		if (temp.cell_y > object.cell_y +object.cell_h -1 )  {
		break;
		}
	}
}
return i;
}
/**
 * Same search against a given row, so an effect inserted there draws after every earlier troop at
 * that row or above.
 */
public static int getEffectSort(int celly){
	int i = 0;
	for (i = 0; i < displayTroop.size(); i++) {
		DisplayObject temp = displayTroop.elementAt(i);
		if (temp != null) {
			if (temp.cell_y > celly )  {
			break;
			}
		}
	}
	return i;
}
}
