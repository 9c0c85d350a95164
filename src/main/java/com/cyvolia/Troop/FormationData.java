/*
 * Holds one unit's place in a formation: its type, grade, grid cell and pool index, set by the
 * constructors or by SetFormationData.
 */
package com.cyvolia.Troop;

/**
 * 单位阵型信息数据
 */
public class FormationData
{

	public int TroopType; // 类型
	public int TroopGrade = 1; // 等级
	public int TroopID; // 在士兵对象池的编号
	public int Troop_x; // 阵型 x 坐标
	public int Troop_y; // 阵型 y 坐标

	public FormationData()
	{
	}

	public FormationData(int Type, int grade, int cell_x, int cell_y)
	{
		TroopType = Type;
		Troop_x = cell_x;
		Troop_y = cell_y;
		TroopGrade = grade;
	}

	/**
	 * Copies the type, cell and grade but not TroopID, which stays 0 in the copy.
	 */
	public FormationData(FormationData f)
	{
		TroopType = f.TroopType;
		Troop_x = f.Troop_x;
		Troop_y = f.Troop_y;
		TroopGrade = f.TroopGrade;
	}

	public void SetFormationData(int Type, int grade, int cell_x, int cell_y)
	{
		TroopType = Type;
		Troop_x = cell_x;
		Troop_y = cell_y;
		TroopGrade = grade;
	}
}
