/*
 * A battle unit that holds its type data, grade, camp, combat stats and skill slots, and keeps a
 * world-space mark point and a cell-based logic rectangle in step. An InitializeObjectData
 * overload runs first. It loads the type's TroopData and builds the animation through
 * ManagerTroop. It then enters STATE_PLAN and lets troopData and TroopLogic fill in skills and
 * passive attributes. Each frame, logicObject runs skill-release logic and then the TroopLogic
 * handler for the current state, while DrawObject hands rendering to the animation. setState keeps
 * TroopState, the animation's resource set and the per-frame update flag in agreement.
 */
package com.cyvolia.Troop;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.cyvolia.Display.DisplayObject;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.Skill.Skill;
import com.cyvolia.Skill.SkillXMLData;
import com.cyvolia.data.FightData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MapData;
import com.cyvolia.data.TroopData;
import com.cyvolia.view.FightScreen;

import javax.microedition.khronos.opengles.GL10;

public class Troop extends DisplayObject{
	public int                         Troop_type; //兵种类型
	/**
	 * World-space mark point (x, y); the cell position is derived from it and back again through
	 * the fight map.
	 */
	public float[]                   Troop_Mark=new float[2];
	public TroopData             troopData;
	public int                         TroopGrade; //士兵等级
	public int                         TroopID;  //士兵unique标记
	
	public int                         mCamp; //士兵阵营
	public Troop					 mTargetTroop;
	
	public boolean 				TroopUpDataState; //每帧是否更新数据
	public Rect				       Troop_logic_Rect=new Rect(); //逻辑区域矩形
	public float[]                Troop_Vector=new float[2];
	public float[]                Troop_AttackVector=new float[2]; //近亲攻击矢量向量
	public float[]                Troop_HurtVector=new float[2]; //士兵受到攻击矢量向量
	public float[]                Troop_RankVector=new float[2]; //并列区域中心矢量向量
	public int                       BlendType; //士兵的混合方式
    
	public static final int                   STATE_STAND = 0; //站立状态
	public static final int                   STATE_GO    = 1; //走动状态
	public static final int                   STATE_FIGHT = 2; //战斗状态
	public static final int                   STATE_DEAD  = 3; //死亡状态
	public static final int                   STATE_PLAN  = 4; //布置状态
	public static final int                   STATE_WALL  = 5; //碰撞城墙状态
	public static final int                   STATE_SKILL_1= 6; //释放技能1
	public static final int                   STATE_SKILL_2= 7; //释放技能2
	public static final int                   STATE_SKILL_3= 8; //释放技能3
	public static final int                   STATE_SWIM   = 9; //战士游泳状态
	public int                      TroopState; //士兵状态
	
	/**
	 * Skill IDs per slot; the matching SkillXMLData lives in SkillData at the same index.
	 */
	public int[]                     skills=new int[6]; //技能编号
	public int[]                      SkillsGrade={1,1,1,1,1,1,1};
	public SkillXMLData[]     SkillData=new SkillXMLData[6];
	public boolean                ReleaseSkill;
	public int                         ReleaseSkillPos;
	public int                         SkillReleasePoint_x;
	public int                         SkillReleasePoint_y;
	public Skill                     SkillEffect_Burn; //灼伤的技能效果对象
	public Skill                     SkillAffect_Swim; //士兵游泳的技能效果对象
	
	public Prop[]           RoleEquip=new Prop[5]; //士兵装备
	public int                      RoleMaxHP=50; //士兵的生命上限值
	public int                      RoleHP=50; //士兵的生命值
	public float                     RoleMP=0; //士兵的蓝量值
	public float                       RoleDefense=10; // 士兵的防御值 
	public int                      RoleAttact=20; //士兵的攻击值
	public int                      RoleHPSpeed;
    public float                     RoleMpSpeed;
    public float                     RoleSpeed;
    public float                     AffectAttack_Hurt=1;
    public int                          Haloeffect=1; //光环效果
    /**
     * Fraction removed from incoming damage in getTheoryHurtValuse, so 0 keeps full damage and
     * 0.25 removes a quarter.
     */
    public float                         ReduceHurtEffect=0; 
    
	/**
	 * The AffectRole_ percent fields are multipliers that default to 1, so they leave the base
	 * stats unchanged until something alters them.
	 */
	public float                     AffectRole_AttackSpeedPercent=1; //影响角色攻击速度百份比
	public float                     AffectRole_ATKPercent=1; //影响角色攻击百份比
	public float                    AffectRole_DefensePercent=1; // 影响角色防御百份比 
	public float                     AffectRole_MoveSpeed=1; //影响角色速度百份比
	public int                           AffectRole_ATK=0;
	/**
	 * Last result of the fight map's getCellPoint1, where index 0 is the column and index 1 the
	 * row of the mark point.
	 */
	int[]             CellCount;
	int               count;
    public com.cyvolia.TroopEffect.TroopAnimation mAnimation;

	
	//初始化数据
	public void InitializeObjectData(GL10 gl,int trooptype,int grade,float x, float y, float z, int blend,int camp)
	{   
		Troop_type=trooptype;
		mCamp=camp;
		// The type index selects the shared TroopData, which must be set before the cell size is
		// read from it.
		troopData=FightData.PlayerSoldiersData[Troop_type];
		TroopGrade=grade;
		
		cell_w=troopData.Cell_W;
		cell_h=troopData.Cell_H;
		Draw_z=z;
		BlendType=blend;
		
		Troop_Mark[0]=x;
		Troop_Mark[1]=y;
		Troop_Vector[0]=0;
		Troop_Vector[1]=0;
		// The animation must exist before setState, because setState calls mAnimation.UpDataState.
		mAnimation=ManagerTroop.getTroopModel(this, 0, BlendType,gl);
		setState(STATE_PLAN);
        // Skill and passive data are filled only after type, grade and state are set, so both can
        // read a fully initialised troop.
        troopData.IntializeTroopSkillData(this); //设置士兵的技能数据
        TroopLogic.IntializeAttributeData(this); //初始化被动技能数据
	}
	
	//使用地图列和行单位初始化数据
	public void InitializeObjectData(GL10 gl,byte trooptype,int grade,int cell_x, int cell_y, float z, int blend,int camp)
	{   
		Troop_type=trooptype;
		mCamp=camp;
		
		troopData=FightData.PlayerSoldiersData[Troop_type];
		TroopGrade=grade;
		
		cell_w=troopData.Cell_W;
		cell_h=troopData.Cell_H;
		Draw_z=z;
		BlendType=blend;
		
		// The given cell is the top-left corner, and the mark point is computed from it rather
		// than passed in.
		this.cell_x=cell_x; //左上角单元格坐标
		this.cell_y=cell_y;
		UpDataLogicRect();
		// The mark is the map coordinate of the mark cell, which lies at the right edge for camp 0
		// and the left edge for camp 3, one row below the footprint.
		Troop_Mark[0]=GameData.FightMapData.getCoordCell_x(getMarkCell_x(),getMarkCell_y());
		Troop_Mark[1]=GameData.FightMapData.getCoordCell_y(getMarkCell_x(),getMarkCell_y());
		Troop_Vector[0]=0;
		Troop_Vector[1]=0;
		mAnimation=ManagerTroop.getTroopModel(this, 0, BlendType,gl);
		setState(STATE_PLAN);
        troopData.IntializeTroopSkillData(this); //设置士兵的技能数据
        TroopLogic.IntializeAttributeData(this); //初始化被动技能数据
	}
	
	/**
	 * Swaps in new type data, recomputes passive attributes from it and resets TroopID to 0.
	 */
	public void SetTroopData(TroopData troopdata){
		this.troopData=troopdata;
		TroopLogic.IntializeAttributeData(this); //初始化被动技能数据;
		this.TroopID=0;
	}
	
	/**
	 * 计算理论伤害值
	 * @param hurt
	 * @return 扣血值
	 */
	public int getTheoryHurtValuse(float hurt,int attactype){
		float theoryhurt=0;		
		// Defense reduces damage hyperbolically: hurt 20 against defense 10 at percent 1 gives
		// 2000/110 ≈ 18.18.
		theoryhurt=(100*hurt)/(100+(RoleDefense*AffectRole_DefensePercent));
		theoryhurt=theoryhurt*(1-ReduceHurtEffect);
		//自己的属性抗性
		theoryhurt=theoryhurt*FightData.getDefenseRestrainValuse(troopData.TroopDefendType, attactype);
		// Negative results stay negative with a magnitude of at least 1, and results from 0 up to
		// 1 become 1, so a hit never yields 0; other values truncate toward zero, so 18.18 becomes
		// 18 and -2.7 becomes -2.
		if(theoryhurt<0){
			if(theoryhurt>-1){
				return -1;
			}
			theoryhurt=theoryhurt/1;
			return (int)theoryhurt;
		}else if(theoryhurt<1){
			return 1;
		}
		theoryhurt=theoryhurt/1;
		return (int)theoryhurt;
	}
	
	
	public int getRoleInitialHP(){
		return RoleMaxHP;
	}
	
	@Override
	public void DrawObject(GL10 gl) {
		mAnimation.DarwAnimation(gl);
	}

	public void logicObject(GL10 gl) {
		// Skill release is checked every frame before the state handler, whatever the state.
		TroopLogic.ReleaseSkillLogic(this);

		// Any state value outside the ten constants runs no handler.
		switch(TroopState){
		case STATE_STAND:
			TroopLogic.Logic_Stand(this);
			break;
		case STATE_GO: //逻辑执行
			TroopLogic.Logic_go(this);
			break;
		case STATE_FIGHT:
			TroopLogic.Logic_Attack(this);
			break;
		case STATE_DEAD:
			TroopLogic.Logic_Die(this);
			break;
		case STATE_PLAN:
			TroopLogic.Logic_Plan(this);
			break;
		case STATE_WALL: 
			TroopLogic.Logic_AttackWall(this);
			break;
		case STATE_SKILL_1: 
			TroopLogic.Logic_Skill(this, 0);
			break;
		case STATE_SKILL_2: 
			TroopLogic.Logic_Skill(this, 1);
			break;
		case STATE_SKILL_3: 
			TroopLogic.Logic_Skill(this, 2);
			break;
		case STATE_SWIM: 
			TroopLogic.Logic_Swim(this);
			break;
		}
	}

	public void DestoryObject() {
		
	}

	public boolean TounchEvent(MotionEvent Event) {
		return false;
	}
	
	public void SetTroopStateUpData(boolean isUpData)
	{
		TroopUpDataState=isUpData;
	}
	
	public boolean getTroopStateUpdata()
	{
		return TroopUpDataState;
	}
	
	public com.cyvolia.TroopEffect.TroopAnimation getTroopAnimation()
	{
		return mAnimation;
	}
	
	/**
	 * Stand, go and plan turn per-frame updates on, while the other listed states turn them off;
	 * unlisted values leave the flag as it was.
	 */
	public void setState(int state)
	{
		TroopState=state;
		mAnimation.UpDataState(state);
		switch(state){
		case STATE_STAND:
			SetTroopStateUpData(true);
			break;
		case STATE_DEAD:
			SetTroopStateUpData(false);
			break;
		case STATE_GO:
			SetTroopStateUpData(true);
			break;
		case STATE_FIGHT:
			SetTroopStateUpData(false);
			break;
		case STATE_PLAN:
			SetTroopStateUpData(true);
			break;
		case STATE_SKILL_1:
			SetTroopStateUpData(false);
			break;
		case STATE_SKILL_2:
			SetTroopStateUpData(false);
			break;
		case STATE_SKILL_3:
			SetTroopStateUpData(false);
			break;
		case STATE_WALL:
			SetTroopStateUpData(false);
			break;
		case STATE_SWIM:
			SetTroopStateUpData(false);
			break;
		}
	}
	
	
	public void SetTroopModel(com.cyvolia.TroopEffect.TroopAnimation troopAni)
	{
		mAnimation=troopAni;
	}
	
	/**
	 * Column of the mark cell: one past the right edge for camp 0 (cell_x 4, cell_w 2 gives 6),
	 * the left edge for camp 3, and 0 for any other camp.
	 */
	public int getMarkCell_x(){
		if(this.mCamp==0){
			return cell_x+cell_w;
		}else if(this.mCamp==3){
			return cell_x;
		}else{
			return 0;
		}
	}
	
	public int getMarkCell_y(){
		// One row past the bottom of the footprint, because bottom is cell_y+cell_h-1.
		return cell_y+cell_h;
	}
	
	/**
	 * Inverse of getMarkCell_x, turning a mark column back into the top-left column: 6 with cell_w
	 * 2 gives 4 for camp 0.
	 */
	public int getMark_Cell_x(int markcell_x)
	{
		if(this.mCamp==0){
			return markcell_x-this.cell_w;
		}else if(this.mCamp==3){
			return markcell_x;
		}else{
			return 0;
		}		
	}
	public int getMark_Cell_y(int markcell_y){
		return markcell_y-this.cell_h;
	}
	
	
	/**
	 * The rectangle is inclusive, so cell_x 4 and cell_w 2 give left 4 and right 5; IsCollideAim
	 * compares these edges.
	 */
	public void UpDataLogicRect(){
		Troop_logic_Rect.left=this.cell_x;
		Troop_logic_Rect.top=this.cell_y;
		Troop_logic_Rect.right=this.cell_x+this.cell_w-1;
		Troop_logic_Rect.bottom=this.cell_y+this.cell_h-1;
	}
	
	/**
	 * 更新角色的位置和逻辑位置
	 */
	public void UpDataLocation(){
		mAnimation.UpDataLocation(this.Troop_Mark[0], this.Troop_Mark[1]);
		// The mark point is mapped to its mark cell, then converted back into the top-left cell.
		CellCount=FightScreen.mFightMap.getCellPoint1(this.Troop_Mark[0], this.Troop_Mark[1]);
		//得到逻辑坐标
		this.cell_x=getMark_Cell_x(CellCount[0]);

		this.cell_y=getMark_Cell_y(CellCount[1]);
		// When ManagerTroop reports that the troop reaches the wall, it switches to STATE_WALL and
		// the logic rectangle is left unrefreshed for this step.
		if(ManagerTroop.IsEnterIntoFightWallState(this)){
			this.setState(Troop.STATE_WALL);
		}else
		{
	     	UpDataLogicRect();
		}
	}
	
	public void setMarkPoint(float mark_x,float mark_y){
		Troop_Mark[0]=mark_x;
		Troop_Mark[1]=mark_y;
		CellCount=FightScreen.mFightMap.getCellPoint1(this.Troop_Mark[0], this.Troop_Mark[1]);
		this.cell_x=getMark_Cell_x(CellCount[0]);
		// A mark near the map edge can give a negative top-left cell, so both axes are clamped to
		// 0.
		if(this.cell_x<0)
		{
			this.cell_x=0;
		}
		this.cell_y=getMark_Cell_y(CellCount[1]);
		if(this.cell_y<0)
		{
			this.cell_y=0;
		}
		UpDataLogicRect();
		// A placeable position snaps the drawing to the mark cell's map coordinate; otherwise the
		// troop is drawn at the raw mark, shifted by 25 per cell (cell_w 2 and cell_h 2 give +50 x
		// and -50 y).
		if(ManagerTroop.IsCanPlanTroop(this))
		{
			mAnimation.UpDataLocation(GameData.FightMapData.getCoordCell_x(getMarkCell_x(),getMarkCell_y()), GameData.FightMapData.getCoordCell_y(getMarkCell_x(),getMarkCell_y()));
		}else{
			mAnimation.UpDataLocation(Troop_Mark[0]+25*this.cell_w, Troop_Mark[1]-25*this.cell_h);
		}
	}
	
	/**
	 * Puts the troop back on a given top-left cell and recomputes the mark and the draw position
	 * from it.
	 */
	public void RestoreCellStand(int cell_x,int cell_y){
		this.cell_x=cell_x;
		this.cell_y=cell_y;
		UpDataLogicRect();
		Troop_Mark[0]=GameData.FightMapData.getCoordCell_x(getMarkCell_x(),getMarkCell_y());
		Troop_Mark[1]=GameData.FightMapData.getCoordCell_y(getMarkCell_x(),getMarkCell_y());
		mAnimation.UpDataLocation(Troop_Mark[0], Troop_Mark[1]);
	}
	
	public void Into_PlanState(){
		// Sets the state field directly, so the animation resources and the update flag stay as
		// they were.
		this.TroopState=STATE_PLAN;
		
	}
	
	public void End_PlanState(){
		
	}
	
	public boolean IsCollideAim(){
		// A null target never collides.
		if(this.mTargetTroop!=null){
			// The rows must overlap first: the inclusive vertical ranges of the two rectangles
			// intersect.
			if((Troop_logic_Rect.bottom>=mTargetTroop.Troop_logic_Rect.top)&&
					(Troop_logic_Rect.top<=mTargetTroop.Troop_logic_Rect.bottom)){
				// Camp 0 collides once its mark x comes within mCell_fightUnitVector_x[0] of the
				// target from the left, and camp 3 mirrors this from the right; other camps never
				// collide.
				if(this.mCamp==0){
					if(Troop_Mark[0]>=(mTargetTroop.Troop_Mark[0]-MapData.mCell_fightUnitVector_x[0])){
						return true;
					}
				}else if(this.mCamp==3){
					if(Troop_Mark[0]<=(mTargetTroop.Troop_Mark[0]+MapData.mCell_fightUnitVector_x[0])){
						return true;
					}
				}
			}
			
		}
		return false;
	}
	
	public void ReleaseSkill(int pos){
		ReleaseSkill=true;
		ReleaseSkillPos=pos;
	}
	
	/**
	 * Clears the release request and resets the slot to 1, not 0.
	 */
	public void CloseReleaseSkill(){
		ReleaseSkill=false;
		ReleaseSkillPos=1;
	}
	
	
	
}
