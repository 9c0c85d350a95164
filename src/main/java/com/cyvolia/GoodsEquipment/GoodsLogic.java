/*
 * Base for item effect logics and the factory that builds them. CreateGoodsLogic maps an attribute
 * ID to a subclass, binds it to the item, troop and use type, and initialises it straight away;
 * Goods then calls logic each tick until the instance sets IsClear. Subclasses compute their value
 * in getEffectDataValuse, positive for use type 0 and negated for use type 1. They apply it either
 * inside InitializeData or once in the first logic call.
 */
package com.cyvolia.GoodsEquipment;

import com.cyvolia.Troop.Troop;
import com.cyvolia.tool.GLViewBase;

import javax.microedition.khronos.opengles.GL10;

public abstract class GoodsLogic
{
	public static final int GOODSUSETYPE_0 = 0;// 获得物品
	public static final int GOODSUSETYPE_1 = 1;// 抛出物品
	public static final int GOODSUSETYPE_2 = 2;// 使用物品

	// Goods对象
	public Goods GoodsObject;
	// 使用者
	public Troop RoleTroop;
	// 物品效果数据
	public GoodsEffectData GoodsEData;
	// 物品逻辑ID
	public int GoodsLogicID;
	// 使用方式 0获得效果 1丢弃效果 2使用效果
	public int UseType;
	// 是否需要删除
	public boolean IsClear = false;

	public GoodsLogic()
	{

	}

	// 初始化数据
	public abstract void InitializeData(GL10 gl);

	// 逻辑处理
	public abstract void logic(GL10 gl);

	// 得到效果值
	public abstract void getEffectDataValuse();

	/**
	 * Must run before InitializeData, since getEffectDataValuse reads GoodsEData and UseType. It
	 * dereferences GoodsEData, so the entry must be non-null, and GoodsLogicID copies the
	 * attribute ID.
	 */
	public void SetGoodsEffectData(Goods GoodsObject,
			GoodsEffectData GoodsEData, Troop troop, int useType)
	{
		this.GoodsEData = GoodsEData;
		this.GoodsObject = GoodsObject;
		this.GoodsLogicID = GoodsEData.AttributeID;
		this.RoleTroop = troop;
		this.UseType = useType;
	}

	/**
	 * These IDs are the cases CreateGoodsLogic handles. None of them is among the IDs GoodsData
	 * absorbs into its own fields, so such entries are stored and reach this factory.
	 */
	public static final int GoodsAttibute_RecoverHeroHP = 261;// 团队回血

	public static final int GoodsAttibute_RecoverOwnHP = 262;// 个人回血

	public static final int GoodsAttibute_RecoverHeroMP = 263;// 团队回蓝

	public static final int GoodsAttibute_RecoverOwnATKPercent = 264;// 人物攻击力加成百分率

	public static final int GoodsAttibute_RecoverOwnDefencePercent = 265;// 人物防御力加成百分率

	public static final int GoodsAttibute_RecoverOwnMovePercent = 266;// 人物移动速度加成百分率

	public static final int GoodsAttibute_MpSpeed = 267;// 蓝回复速度

	public static final int GoodsAttibute_ATK = 1277;// 攻击力

	public static final int GoodsAttibute_Defence = 1278;// 防御力

	public static final int GoodsAttibute_HpSpeed = 1279;// 血回复速度

	public static final int GoodsAttibute_Reducehurt = 1280;// 降低被击伤害

	public static final int GoodsAttibute_MaxHP = 1281;// 最大血量提升

	/**
	 * 创建物品效果逻辑
	 * 
	 * @param useType
	 *            goods获得 0/ 丢弃 1
	 */
	public static GoodsLogic CreateGoodsLogic(Goods GoodsObject,
			GoodsEffectData GoodsEData, Troop troop, int useType)
	{
		// Stays null for a null entry or an ID with no case, and callers receive that null.
		GoodsLogic countLogic = null;
		if (GoodsEData == null)
		{
			System.err.println("物品效果数据为null");

		}
		else
		{
			// Mapping: 261 to GoodsLogic_2, 262 to _3, 263 to _4, 264 to _5, 265 to _6, 266 to _7,
			// 267 to _9, 1277 to _1, 1278 to _8, 1279 to _10, 1280 to _11, and 1281 to _12.
			switch (GoodsEData.AttributeID)
			{
			case GoodsAttibute_RecoverHeroHP:// 团队回血
				countLogic = new GoodsLogic_2();
				countLogic.SetGoodsEffectData(GoodsObject, GoodsEData, troop,
						useType);
				// Initialising here with the shared GLViewBase.gl means the camp-wide subclasses
				// have already changed troops before this method returns.
				countLogic.InitializeData(GLViewBase.gl);
				break;
			case GoodsAttibute_RecoverOwnHP:// 个人回血
				countLogic = new GoodsLogic_3();
				countLogic.SetGoodsEffectData(GoodsObject, GoodsEData, troop,
						useType);
				countLogic.InitializeData(GLViewBase.gl);
				break;
			case GoodsAttibute_RecoverHeroMP:// 团队回蓝
				countLogic = new GoodsLogic_4();
				countLogic.SetGoodsEffectData(GoodsObject, GoodsEData, troop,
						useType);
				countLogic.InitializeData(GLViewBase.gl);
				break;
			case GoodsAttibute_RecoverOwnATKPercent:
				countLogic = new GoodsLogic_5();
				countLogic.SetGoodsEffectData(GoodsObject, GoodsEData, troop,
						useType);
				countLogic.InitializeData(GLViewBase.gl);
				break;
			case GoodsAttibute_RecoverOwnDefencePercent:
				countLogic = new GoodsLogic_6();
				countLogic.SetGoodsEffectData(GoodsObject, GoodsEData, troop,
						useType);
				countLogic.InitializeData(GLViewBase.gl);
				break;
			case GoodsAttibute_RecoverOwnMovePercent:
				countLogic = new GoodsLogic_7();
				countLogic.SetGoodsEffectData(GoodsObject, GoodsEData, troop,
						useType);
				countLogic.InitializeData(GLViewBase.gl);
				break;
			case GoodsAttibute_MpSpeed:
				countLogic = new GoodsLogic_9();
				countLogic.SetGoodsEffectData(GoodsObject, GoodsEData, troop,
						useType);
				countLogic.InitializeData(GLViewBase.gl);
				break;
			case GoodsAttibute_ATK:
				countLogic = new GoodsLogic_1();
				countLogic.SetGoodsEffectData(GoodsObject, GoodsEData, troop,
						useType);
				countLogic.InitializeData(GLViewBase.gl);
				break;
			case GoodsAttibute_Defence:
				countLogic = new GoodsLogic_8();
				countLogic.SetGoodsEffectData(GoodsObject, GoodsEData, troop,
						useType);
				countLogic.InitializeData(GLViewBase.gl);
				break;
			case GoodsAttibute_HpSpeed:
				countLogic = new GoodsLogic_10();
				countLogic.SetGoodsEffectData(GoodsObject, GoodsEData, troop,
						useType);
				countLogic.InitializeData(GLViewBase.gl);
				break;
			case GoodsAttibute_Reducehurt:
				countLogic = new GoodsLogic_11();
				countLogic.SetGoodsEffectData(GoodsObject, GoodsEData, troop,
						useType);
				countLogic.InitializeData(GLViewBase.gl);
				break;
			case GoodsAttibute_MaxHP:
				countLogic = new GoodsLogic_12();
				countLogic.SetGoodsEffectData(GoodsObject, GoodsEData, troop,
						useType);
				countLogic.InitializeData(GLViewBase.gl);
				break;

			}
		}

		return countLogic;
	}
}
