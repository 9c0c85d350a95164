/*
 * Builds and runs the battle screen's on-screen panel as a singleton render object. On the first
 * logic tick (state 0) it loads two textures and groups display pieces into nodes: the name board,
 * exit and skip buttons, leader portraits, defence bars, hero icons with HP bars, and prop slots.
 * It then moves to state 1, where each tick reads the shared BattlefieldData and FightData flags.
 * Those flags drive step requests, prop use, bar redraws and a single hand-over to the fight-over
 * or fight-again screen. The hero arrays used for building are filled by getHeroData, which
 * SetDuringFightData calls, so that call must come before the first logic tick.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.cyvolia.Display.DisplayNodeData;
import com.cyvolia.Display.ManageDisplay;
import com.cyvolia.Display.ManagerDisplayUI;
import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.Effect.Effect_PropRelease;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.Manager.ManageBullet;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.BitmapButton;
import com.cyvolia.Model.FloatBufferData;
import com.cyvolia.Model.RenderText;
import com.cyvolia.Skill.ManageSkill;
import com.cyvolia.Skill.SkillXMLData;
import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.FightData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.PlayerData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerEffect;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

public class RenderBattlefield extends RenderObject
{
	/**
	 * Created lazily by getInstance and set back to null by DestoryObject, so the next getInstance
	 * builds a fresh screen that starts again in state 0.
	 */
	private static RenderBattlefield mBuildUI = null;
	private UnitDisplayPiece UnitPiece_Blackboard;//显示对战双方人物名称的黑板对象单元
	private UnitDisplayPiece UnitPiece_LineFrame;//底部边框起分割作用的边框对象单元
	private UnitDisplayPiece UnitPiece_separate;//分隔斜线单元
	private UnitDisplayPiece UnitPiece_Exit;//中间的逃跑按钮
	private UnitDisplayPiece UnitPiece_skip;//中间的加速按钮
	private UnitDisplayPiece UnitPiece_Own_Head;//本方主将头像
	private UnitDisplayPiece UnitPiece_Enemy_Head;//敌方主将头像
	private UnitDisplayPiece UnitPiece_Own_HP;//本方主将HP
	private UnitDisplayPiece UnitPiece_Enemy_HP;//敌方主将HP
	private UnitDisplayPiece UnitPiece_Own_HeadBack;//头像背景
	private UnitDisplayPiece UnitPiece_Enemy_HeadBack;
	private UnitDisplayPiece UnitPiece_Own_HeadFrame;//头像框
	private UnitDisplayPiece UnitPiece_Enemy_HeadFrame;
	private UnitDisplayPiece UnitPiece_Temple;//英雄模板
	private UnitDisplayPiece UnitPiece_RoleFrame;//头像框
	private UnitDisplayPiece UnitPiece_RoleIcon;//英雄头像
	private UnitDisplayPiece UnitPiece_RoleHPFrame;//英雄血条框
	/**
	 * Indexed by hero slot 0..1, in step with PlayerHero. CreateHeroNews fills it and
	 * upDataRoleNews resizes it; a null entry means that slot has no hero.
	 */
	private UnitDisplayPiece[] UnitPiece_OwnRoleHP = new UnitDisplayPiece[2];//英雄血条
	private UnitDisplayPiece[] UnitPiece_EnemyRoleHP = new UnitDisplayPiece[2];//英雄血条
	/**
	 * Indexed like BattlefieldData.BattleProp; SetupPropBuffer builds an entry only for slots that
	 * hold a prop.
	 */
	private UnitDisplayPiece[] UnitPiece_Props = new UnitDisplayPiece[3];//道具图标
	private UnitDisplayPiece UnitPiece_Props_Temp;//临时道具图标
	private BitmapButton Button_Exit;
	private BitmapButton Button_skip;
	public static boolean IsClear = false;
	
	private ManagerDisplayUI displayUI;//拥有的显示管理器对象
	private DisplayNodeData NodeData_back;//黑板显示节点
	private DisplayNodeData NodeData_Head;//头像显示节点
	private DisplayNodeData NodeData_Head_1;//HP显示节点
	private DisplayNodeData NodeData_HeroNews;//HP显示节点
	private DisplayNodeData NodeData_HeroNews_1;//英雄头像显示节点
	private DisplayNodeData NodeData_HeroNews_2;//英雄模板显示节点
	private DisplayNodeData NodeData_Prop;//道具图标底板显示节点
	private DisplayNodeData NodeData_Prop_1;//道具图标显示节点
	private RenderText NameText;   
	private RenderTexVertexData TexVer_exit_0;
	private RenderTexVertexData TexVer_exit_1;
	private RenderTexVertexData TexVer_skip_0;
	private RenderTexVertexData TexVer_skip_1;
	private Texture mTex;
	private Texture mTex3;
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;
	private Effect_PropRelease Propeffect;//道具释放特效
	private FloatBufferData headBufferData;
	private Prop useGoods;
	private Troop[] PlayerHero = new Troop[2];//玩家英雄对象
	private Troop[] EnemyHero = new Troop[2];//敌人英雄对象
	private int PlayDefence;//玩家城防值
	private int EnemyDefence;//敌人城防值
	/**
	 * Starts at 0, so the first UpdataHP call always differs from the data value and draws the bar
	 * once.
	 */
	private int PlayerHP;//玩家显示血量，用于与数据血量对比
	private int EnemyHP;//敌人显示血量，用于与数据血量对比
	public boolean isSkipFight;//是否跳过战斗
	public boolean isPropSkillRelease;//是否释放道具技能
	/**
	 * Bar scale, set to 120 / max defence; a full bar then has size 60, for example 100 * 1.2 / 2.
	 */
	private float PlayUnit;//防备单位
	private float EnemyUnit;
	/**
	 * Gate checked by Cast; ReleaseSkillLogic clears all three entries together, so one release
	 * blocks every slot.
	 */
	private boolean[] SkillReleaseState = {true,true,true};
	public boolean IsChooseScope;//是否出现攻击范围
	public float DrawScope_x;//攻击范围的网格方阵X点
	public float DrawScope_y;
	private boolean IsPlayReleasePropE;//道具释放特效是否播放
	private boolean IsUpDataProp;
	public static boolean IntoTemp;//战斗结束进入模板选择界面
	public static boolean IsRefresh;
	public static boolean IsBattlefieldOver;//战斗结果是否出来的标志
	private int HeroNumber;
	private int EnemyHeroN;
	private int ChooseSkillP;//选中的英雄的技能
	private int ChoosePoint;//选择的网格或区域编号
	private Troop ChooseHero;//选择的英雄
	private int ChooseProp = -1;
	/**
	 * True means the slot is empty or its prop has been used; false means a prop is still
	 * available there.
	 */
	private boolean[] PropUseState = new boolean[3];
	int[] chooseprop = {2,4,6};
	private SkillXMLData ReleasePropSkill;
	private int PropNumber;
	private int SkillNumber;
	private float SkillMPUnit = 231;
	private float SKillMP;
	/**
	 * Per hero slot: OwnHP holds max HP, OwnNowHP holds the HP last drawn, and OwnHPUnit is 62 /
	 * max HP. The same applies to the Enemy arrays. Only indexes 0 and 1 are ever used, because
	 * the hero arrays have two entries.
	 */
	public float[] OwnHP = {0,0,0,0};
	private int[] OwnNowHP = new int[4];
	private float[] OwnHPUnit = {0,0,0,0};
	public float[] EnemyHeroHP = {0,0,0,0};
	private int[] EnemyNowHP = new int[4];
	private float[] EnemyHPUnit = {0,0,0,0};
	/**
	 * Milliseconds that logicObject waits between the timer start and a networked step request.
	 */
	public final int TimeGap = 2000;
	/**
	 * Zero means the step-request timer has not started; logicObject stores the current time on
	 * the next eligible tick.
	 */
	public long TimeContrl;
	int[] ScopeValuse;
	public int Scope_x;
	public int Scope_y;
	int herobutton = -1;
	int Skillbutton = -1;
	
	/**
	 * 利用单例模式，得到RenderBattlefield的实例化对象.
	 * @return 返回RenderBattlefield的实例化对象
	 */
	public static RenderBattlefield getInstance()
	{
		// Also runs after DestoryObject cleared the field, so a new battle gets a new object.
		if(mBuildUI == null)
		{
			mBuildUI = new RenderBattlefield();
		}
		return mBuildUI;
	}
	
	public RenderBattlefield()
	{
		// State 0 makes the next logicObject call run InitializeObjectData; touch stays off until
		// that build finishes.
		ObjectState = 0;
		SetSwitchTounch(false);
	}
	
	/**
	 * 初始化战斗界面的相关信息,实例化相关对象.
	 */
	public void SetDuringFightData()
	{
		// Resets every per-battle flag so that leftovers from the previous fight cannot trigger
		// the hand-over branches in logicObject.
		IntoTemp = false;//进入模板选择关闭
		IsUpDataProp = false;
		isSkipFight = false;
		IsChooseScope = false;
		SKillMP = 0;
		IsRefresh = true;
		IsBattlefieldOver = false;
		BattlefieldData.IsClientFightOver = false;
		BattlefieldData.IsReceiveFightOver = false;
		IsClear = false;
		TimeContrl = 0;
        // Must run before ChooseHero is read from PlayerHero[0], and before InitializeObjectData
        // uses the hero arrays.
        getHeroData();
        ChooseHero = PlayerHero[0];
        ChoosePoint = 0;
        // Marks filled prop slots as usable and empty slots as used, so PropUseState matches
        // BattleProp slot by slot.
        for(int i=0;i<BattlefieldData.BattleProp.length;i++)
        {
        	if(BattlefieldData.BattleProp[i]!=null)
        	{
        	   PropUseState[i] = false;
               PropNumber++;
        	}else{
        		PropUseState[i] = true;
        	}
        }
        FightScreen.mFightMap.SetShowCell(false);//关闭范围显示
	}
	
	/**初始化战斗场景界面数据
	 * @param gl
	 */
	public void InitializeObjectData(GL10 gl,float z)
	{
		IsChooseScope = false;
		IsRefresh = true;
		IsBattlefieldOver = false;
		IsClear = false;
		TimeContrl = 0;
        mDraw_z = z;
		mDraw_x = GLViewBase.mEye_Centre_x;//摄像机中心定位点不变
		mDraw_y = GLViewBase.mEye_Centre_y;  //摄像机中心定位点不变
	    // The comments on Cast call TextType 0 single-player and 1 networked. Offline, both sides
	    // get 100. Networked, only the player's value comes from GameData, and the enemy keeps
	    // whatever BattlefieldData already holds.
	    if(MsgData.TextType == 0)
	    {
	       BattlefieldData.Play_Defence = 100;//默认防御值
	       BattlefieldData.Enemy_Defence = 100;//默认防御值
	    }else{
	       BattlefieldData.Play_Defence = GameData.Defence;//默认防御值  
	    }
		// The icon is read at index PlayerIcon - 1, so an id of 0 would give index -1; it is
		// raised to 1 first.
		if(PlayerData.PlayerIcon==0)
		{
			PlayerData.PlayerIcon=1;
			System.err.println("头像ID为0,已修正为1");
		}
		
		PlayDefence = BattlefieldData.Play_Defence;//防御值
		EnemyDefence = BattlefieldData.Enemy_Defence;//防御值
		// Scale factors for the defence bars; a defence of 0 here would give an infinite scale.
		PlayUnit = 120f/PlayDefence;
		EnemyUnit = 120f/EnemyDefence;
		headBufferData = TextureBufferData.PlayerAvatarBuffer[PlayerData.PlayerIcon-1];//玩家头像
		mTex  = Texture.CreateTexture("ui/ui_tex10.png", gl);
		mTex3 = TextureData.Load_CommonUse_3(gl);
		displayUI = new ManagerDisplayUI();
		// Every piece below is placed with this same camera-centre vector, so the offsets given to
		// CreateVerTexData are relative to the screen centre.
		displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);//相关参数变换中心点
		displayUI.SetDisplay(true);
	    // Each node is bound to one texture; every piece added to NodeData_back samples from mTex.
	    NodeData_back = new DisplayNodeData(mTex,false,0,1,3,0);//背景单元
		displayUI.AddDisplayNode(NodeData_back);
		UnitPiece_Blackboard = MediaData.CreateDisplayPiece(false,0,1, 3,0);
		UnitPiece_Blackboard.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
        // The vertex sizes here are half the source rectangle sizes, for example 800x86 texels
        // shown as 400x43, and the same halving appears throughout.
        RenderVertexData verData =  MediaData.CreateVerTexData(0, -200, 0, 400, 43);
        RenderTexVertexData texverData = MediaData.CreateTexVerTexData(0, 169, 800, 86, mTex);
		UnitPiece_Blackboard.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		NodeData_back.AddPiece(UnitPiece_Blackboard);
		UnitPiece_LineFrame = MediaData.CreateDisplayPiece(false,0,1, 3,0);
		UnitPiece_LineFrame.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
        verData =  MediaData.CreateVerTexData(0, -159, 0, 400, 2);
        texverData = MediaData.CreateTexVerTexData(0, 1015, 800, 4, mTex);
		UnitPiece_LineFrame.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		NodeData_back.AddPiece(UnitPiece_LineFrame);//添加单元到显示节点中 
		UnitPiece_separate = MediaData.CreateDisplayPiece(false,0,1, 3,0);
		UnitPiece_separate.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
        verData =  MediaData.CreateVerTexData(-149, -200, 0, 25, 45);
        texverData = MediaData.CreateTexVerTexData(970, 20, 49, 90, mTex);
		UnitPiece_separate.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		NodeData_back.AddPiece(UnitPiece_separate);//添加单元到显示节点中 
		// The field is reused for the second separator; the first piece stays alive because
		// NodeData_back still holds it.
		UnitPiece_separate = MediaData.CreateDisplayPiece(false,0,1, 3,0);
		UnitPiece_separate.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
        verData =  MediaData.CreateVerTexData(115, -200, 0, 25, 45);
        texverData = MediaData.CreateTexVerTexData(970, 20, 49, 90, mTex);
		UnitPiece_separate.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		NodeData_back.AddPiece(UnitPiece_separate);//添加单元到显示节点中 
		UnitPiece_Exit = MediaData.CreateDisplayPiece(false,0,1, 3,0);
		UnitPiece_Exit.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
        verData =  MediaData.CreateVerTexData(178, -124, 0, 35, 30);
        // Normal and pressed texture regions for the exit button. BitmapButton switches between
        // them, so both must stay in these fields.
        TexVer_exit_0 = MediaData.CreateTexVerTexData(138, 0, 70, 59, mTex);
        TexVer_exit_1 = MediaData.CreateTexVerTexData(208, 0, 70, 59, mTex);
		UnitPiece_Exit.SetDisplayPieceData(verData,TexVer_exit_0);//设置显示数据单元坐标点和顶点数据
		NodeData_back.AddPiece(UnitPiece_Exit);//添加单元到显示节点中 
		UnitPiece_skip = MediaData.CreateDisplayPiece(false,0,1, 3,0);
		UnitPiece_skip.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
        verData =  MediaData.CreateVerTexData(278, -124,0, 35, 34);
        TexVer_skip_0 = MediaData.CreateTexVerTexData(867, 582, 69, 68, mTex);
        TexVer_skip_1 = MediaData.CreateTexVerTexData(938, 582, 69, 68, mTex);
		UnitPiece_skip.SetDisplayPieceData(verData,TexVer_skip_0);//设置显示数据单元坐标点和顶点数据
		NodeData_back.AddPiece(UnitPiece_skip);//添加单元到显示节点中 
		UnitPiece_Own_HeadBack = MediaData.CreateDisplayPiece(false,0,1, 3,0);
		UnitPiece_Own_HeadBack.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
        verData =  MediaData.CreateVerTexData(-290, 195, 0, 104, 36);
        texverData = MediaData.CreateTexVerTexData(262, 591, 207, 72, mTex);
		UnitPiece_Own_HeadBack.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		NodeData_back.AddPiece(UnitPiece_Own_HeadBack);//添加单元到显示节点中 
		UnitPiece_Enemy_HeadBack = MediaData.CreateDisplayPiece(false,0,1, 3,0);
		UnitPiece_Enemy_HeadBack.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
        verData =  MediaData.CreateVerTexData(290, 195, 0, 104, 36);
        texverData = MediaData.CreateTexVerTexData(262, 591, 207, 72, mTex);
        texverData.SetTexDataType(1);//设置为反转
		UnitPiece_Enemy_HeadBack.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		NodeData_back.AddPiece(UnitPiece_Enemy_HeadBack);//添加单元到显示节点中 
		
		NodeData_Head = new DisplayNodeData(mTex3,false,0,1,3,0);
		displayUI.AddDisplayNode(NodeData_Head);
		UnitPiece_Own_Head = MediaData.CreateDisplayPiece(false,0,1, 3,0);
		UnitPiece_Own_Head.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
        verData =  MediaData.CreateVerTexData(-360, 195, 0, 30, 30);
        // Samples the avatar region inset by one texel on each side: x+1, y+1, and width and
        // height reduced by 2.
        texverData = MediaData.CreateTexVerTexData(headBufferData.Tex_x+1, headBufferData.Tex_y+1, headBufferData.Tex_w-2, headBufferData.Tex_h-2, mTex3);
		UnitPiece_Own_Head.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		NodeData_Head.AddPiece(UnitPiece_Own_Head);//添加单元到显示节点中 
		UnitPiece_Enemy_Head = MediaData.CreateDisplayPiece(false,0,1, 3,0);
		UnitPiece_Enemy_Head.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
        verData =  MediaData.CreateVerTexData(360, 195, 0, 30, 30);
        // With no enemy icon data, a fixed region of the shared texture is shown instead.
        if(BattlefieldData.EnemyIcon == null)
        {
			texverData = MediaData.CreateTexVerTexData(0,948, 78, 74, mTex3);
        }
        else
        {
			texverData = MediaData.CreateTexVerTexData(BattlefieldData.EnemyIcon.Tex_x+1, BattlefieldData.EnemyIcon.Tex_y+1, BattlefieldData.EnemyIcon.Tex_w-2, BattlefieldData.EnemyIcon.Tex_h-2, mTex3);
        }
		UnitPiece_Enemy_Head.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		NodeData_Head.AddPiece(UnitPiece_Enemy_Head);//添加单元到显示节点中 
		
		NodeData_Head_1 = new DisplayNodeData(mTex,false,0,1,3,0);
		displayUI.AddDisplayNode(NodeData_Head_1);
		UnitPiece_Own_HP= MediaData.CreateDisplayPiece(false,0,1, 3,0);
		UnitPiece_Own_HP.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
        // Defence bar at full size 60. UpdataHP later calls SetDrawData on it to shrink it toward
        // its outer end.
        verData =  MediaData.CreateVerTexData(-265, 189, 0, 60, 6);
        texverData = MediaData.CreateTexVerTexData(778, 480, 119, 12, mTex);
		UnitPiece_Own_HP.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		NodeData_Head_1.AddPiece(UnitPiece_Own_HP);//添加单元到显示节点中 
		UnitPiece_Enemy_HP= MediaData.CreateDisplayPiece(false,0,1, 3,0);
		UnitPiece_Enemy_HP.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
        verData =  MediaData.CreateVerTexData(265, 189, 0, 60, 6);
        texverData = MediaData.CreateTexVerTexData(778, 480, 119, 12, mTex);
        texverData.SetTexDataType(1);//设置为反转
		UnitPiece_Enemy_HP.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		NodeData_Head_1.AddPiece(UnitPiece_Enemy_HP);//添加单元到显示节点中 
		UnitPiece_Own_HeadFrame= MediaData.CreateDisplayPiece(false,0,1, 3,0);
		UnitPiece_Own_HeadFrame.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
        verData =  MediaData.CreateVerTexData(-290, 195, 0, 104, 36);
        texverData = MediaData.CreateTexVerTexData(207, 669, 207, 72, mTex);
		UnitPiece_Own_HeadFrame.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		NodeData_Head_1.AddPiece(UnitPiece_Own_HeadFrame);//添加单元到显示节点中 
		UnitPiece_Enemy_HeadFrame= MediaData.CreateDisplayPiece(false,0,1, 3,0);
		UnitPiece_Enemy_HeadFrame.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
        verData =  MediaData.CreateVerTexData(290, 195, 0, 104, 36);
        texverData = MediaData.CreateTexVerTexData(207, 669, 207, 72, mTex);
        texverData.SetTexDataType(1);//设置为反转
		UnitPiece_Enemy_HeadFrame.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		NodeData_Head_1.AddPiece(UnitPiece_Enemy_HeadFrame);//添加单元到显示节点中 
		
		NodeData_HeroNews = new DisplayNodeData(mTex,false,0,1,3,0);
		displayUI.AddDisplayNode(NodeData_HeroNews);
		NodeData_HeroNews_1 = new DisplayNodeData(mTex3,false,0,1,3,0);
		displayUI.AddDisplayNode(NodeData_HeroNews_1);
		NodeData_HeroNews_2 = new DisplayNodeData(mTex,false,0,1,3,0);
		displayUI.AddDisplayNode(NodeData_HeroNews_2);
		
		NodeData_Prop= new DisplayNodeData(mTex,false,0,1,3,0);
		displayUI.AddDisplayNode(NodeData_Prop);
		// One empty slot frame per BattleProp entry, centred at x = 189 + 84 * i; with three slots
		// these are 189, 273 and 357.
		for(int i=0;i<BattlefieldData.BattleProp.length;i++)
        {
			UnitPiece_Props_Temp = MediaData.CreateDisplayPiece(false,0,1,3, 0);
			UnitPiece_Props_Temp.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
	        verData =  MediaData.CreateVerTexData(i*84+189, -198, 0, 33, 33);
	        texverData = MediaData.CreateTexVerTexData(694, 0, 65, 65, mTex);
			UnitPiece_Props_Temp.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
			NodeData_Prop.AddPiece(UnitPiece_Props_Temp);//添加单元到显示节点中
        }
		// Holds only the prop icons, which come from a separate texture; SetupPropBuffer clears
		// and refills this node.
		NodeData_Prop_1 = new DisplayNodeData(TextureBufferData.Tex_Prop,false,0,1,3,0);
		displayUI.AddDisplayNode(NodeData_Prop_1);
		
		// Reads PlayerHero and EnemyHero, so it shows nothing unless getHeroData has already run.
		CreateHeroNews();
		//以下是战斗界面其它控制数据
		Button_Exit = new BitmapButton(UnitPiece_Exit,TexVer_exit_0,TexVer_exit_1,(byte)0);
		// Exit plays the click sound and hands straight to ManagerClear to leave the fight view.
		Button_Exit.setTouchUpListener(new ListenerTouchUp(){
			public void OnTounchUp()
			{
				ManagerAudio.PlaySound("button",100);
				ManagerClear.ExitFightView();
			}
	    });
		Button_skip = new BitmapButton(UnitPiece_skip,TexVer_skip_0,TexVer_skip_1,(byte)0);
		// The skip button acts only once per battle. Networked, it also disables touch and asks
		// the server to skip. Offline, it only sets isSkipFight, which logicObject pairs with
		// IsReceiveFightOver.
		Button_skip.setTouchUpListener(new ListenerTouchUp(){
			public void OnTounchUp()
			{
				ManagerAudio.PlaySound("button",100);
				if(!isSkipFight)
				{
					isSkipFight = true;
					if(MsgData.TextType == 1)
					{
				    
					    ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);//断开触摸事件
						ManageMessage.Send_BattleStepData(1);//跳过战斗
					}
				}
			}
	    });
		CreatePlayerNews();
		SetupPropBuffer();
		// Player heroes are looped up to HeroNumber, enemy heroes over the whole array; both loops
		// skip null heroes and heroes without a skill in slot 4.
		for(int i=0;i<HeroNumber;i++)//创建本方英雄普通攻击
		{
			if(PlayerHero[i]!=null && TroopLogic.getSkillData(PlayerHero[i], 4)!=null)
			{
			   ManageSkill.CreateCommonAttack(PlayerHero[i], null, TroopLogic.getSkillData(PlayerHero[i], 4), 1, 0, 0, 0);
			}
		}
		for(int i=0;i<EnemyHero.length;i++)//创建敌方方英雄普通攻击
		{
			if(EnemyHero[i]!=null && TroopLogic.getSkillData(EnemyHero[i], 4)!=null)
			{
			   ManageSkill.CreateCommonAttack(EnemyHero[i], null, TroopLogic.getSkillData(EnemyHero[i], 4), 1, 0, 0, 3);
			}
		}
		// The state and touch switch are set last, so neither drawing nor touch can reach a
		// half-built screen.
		ObjectState = 1;
		SetSwitchTounch(true); 
	}
	
	public void getHeroData()
	{
		// The counters restart at 0, but the arrays are overwritten rather than cleared.
		HeroNumber = 0;
		EnemyHeroN = 0;
        for(Troop data:ManagerTroop.GameTroop)
		{
			// Camp 0 is the player's side and camp 3 the enemy's; only troops whose
			// troopData.Ishero is 1 are counted.
			if(data.mCamp==0){
				if(data.troopData.Ishero == 1){
				   PlayerHero[HeroNumber] = data;
				   OwnNowHP[HeroNumber] = PlayerHero[HeroNumber].RoleMaxHP;
				   OwnHP[HeroNumber] = PlayerHero[HeroNumber].RoleMaxHP;
				   // HP scale: a max of 500 gives 0.124, so full HP gives a bar size of 500 *
				   // 0.124 / 2 = 31.
				   OwnHPUnit[HeroNumber] = 62f/OwnHP[HeroNumber];
				   HeroNumber++;
			    }
			}else if(data.mCamp==3)
			{
				if(data.troopData.Ishero == 1){
				   EnemyHero[EnemyHeroN] = data;
				   EnemyNowHP[EnemyHeroN] = EnemyHero[EnemyHeroN].RoleMaxHP;
				   EnemyHeroHP[EnemyHeroN] = EnemyHero[EnemyHeroN].RoleMaxHP;
				   EnemyHPUnit[EnemyHeroN] = 62f/EnemyHeroHP[EnemyHeroN];
				   EnemyHeroN++;
			    }
			}
		}
	}
	private void SetupPropBuffer()
	{
		// Rebuilds all prop icons. A slot that has become null is simply not redrawn, which is how
		// a used prop disappears from the panel.
		NodeData_Prop_1.ClearPiece_1();
		for(int i=0;i<BattlefieldData.BattleProp.length;i++)
        {
			if(BattlefieldData.BattleProp[i] != null)
			{
				PropUseState[i] = false;
				FloatBufferData bufferData = TextureBufferData.getPropIconBuffer(BattlefieldData.BattleProp[i].getPropData().GoodsIcon);
				UnitPiece_Props[i] = MediaData.CreateDisplayPiece(false,0,1,3, 0);
	        	UnitPiece_Props[i].SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置	
			    // Centred on the same x as the slot frame from InitializeObjectData; the icon is
			    // one unit smaller, 32 against 33.
			    RenderVertexData verData =  MediaData.CreateVerTexData(i*84+189, -198, 0, 32, 32);
		        RenderTexVertexData texverData = MediaData.CreateTexVerTexData(bufferData.Tex_x, bufferData.Tex_y, bufferData.Tex_w, bufferData.Tex_h, TextureBufferData.Tex_Prop);
		        UnitPiece_Props[i].SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		        NodeData_Prop_1.AddPiece(UnitPiece_Props[i]);//添加单元到显示节点中
			}
        }
	}
    @Override
    public void DrawObject(GL10 gl)
    {
    	// Draws nothing until InitializeObjectData has set state 1.
    	if(ObjectState == 1)
    	{
	        // DisplayLogic refreshes pieces before onDraw renders them. The prop effect is drawn
	        // afterwards, so it appears on top.
	        displayUI.DisplayLogic(gl);//显示单元刷新
	        displayUI.onDraw(gl);//显示
            if(IsPlayReleasePropE)//绘制道具释放特效
            {
               if(Propeffect != null)
               {
            	  Propeffect.DrawObject(gl);
               }
            }
    	}
    }
    
	@Override
	public void logicObject(GL10 gl)
	{
		switch (ObjectState)
		{
		   case 0://初始化数据状态
			// -17 is the camera distance along Z that is passed on to every piece.
			InitializeObjectData(gl,-17);//摄像机摄头的到该物体的Z轴距离  
			break;
		case 1://正常绘制状态
			// Hands over to the fight-over screen when either all three finish flags are set and
			// this screen has not cleared yet, or the server's result has arrived after a skip.
			// The !IsClear guard covers both branches, so the hand-over happens only once.
			if((IsBattlefieldOver && BattlefieldData.IsReceiveFightOver && BattlefieldData.IsClientFightOver || (BattlefieldData.IsReceiveFightOver && isSkipFight)) && !IsClear)
			{
				 // A BattleResult of 1 zeroes the enemy's defence and any other value zeroes the
				 // player's, so the loser's bar is drawn empty.
				 if(BattlefieldData.battleOverData.BattleResult==1){//战斗胜负显示结果
					 BattlefieldData.Enemy_Defence = 0;//敌方战斗失败
				 }else{
					 BattlefieldData.Play_Defence = 0;
				 }
				 FightScreen.Into_FightOver();
				 IsClear = true;
			}
			// Networked only: the first eligible tick starts the timer, and 2000 ms later one step
			// request goes out. IsRefresh is then false, so no further request is sent until
			// IsRefresh is set true again.
			if(!IsBattlefieldOver && MsgData.TextType == 1 && IsRefresh && !isSkipFight)
			{
				if(TimeContrl == 0)
				{
				  TimeContrl = System.currentTimeMillis();
				}else if(System.currentTimeMillis()-TimeContrl >= TimeGap)
				{
				  ManageMessage.Send_BattleStepData(0);//刷新一次回合数据
				  IsRefresh = false;
				  TimeContrl = System.currentTimeMillis();
				}
			}
			// Uses the prop in slot 0 and clears the flag, so each request results in one UseProp
			// call.
			if(!IsBattlefieldOver && isPropSkillRelease)//释放道具技能
			{
				UseProp(BattlefieldData.BattleProp[0].GoodsGUID);//使用道具
				isPropSkillRelease = false;
			}
			// Set by the prop effect's finish callback, so the icons are rebuilt on the logic tick
			// after the effect ends.
			if(IsUpDataProp)//刷新道具
			{
	            SetupPropBuffer();//刷新道具
	            IsUpDataProp = false;
			}
            if(IsPlayReleasePropE)//更新道具释放特效
            {
               if(Propeffect != null)
               {
            	  Propeffect.Effectlogic(gl);
               }
            }
            // Runs every tick; it redraws only the bars whose values changed.
            UpdataHP();
			// Resets every hero in FightData.HeroRole, then empties the troops, troop effects,
			// numeric skill effects, bullets and map cells before Into_FightAgain. Setting IsClear
			// and clearing IntoTemp makes this branch run once.
			if(IntoTemp && IsBattlefieldOver)
			{
				for(int i=0;i<FightData.HeroRole.length;i++)
				{
		            if(FightData.HeroRole[i]!=null)
				    {
		               FightData.HeroRole[i].setState(4);
		               FightData.HeroRole[i].CloseReleaseSkill();//清空技能
		               TroopLogic.IntializeAttributeData(FightData.HeroRole[i]);
				    }
		        }
				EnemyHero[0] = null;
				EnemyHero[1] = null;
				ManagerTroop.GameTroop.clear();
				ManageDisplay.clearTroop();
				ManagerEffect.clearTroopEffect();
				ManageSkill.clearNumericalInfluence();//清除所有数值影响类技能数据
				ManageBullet.clearBullet();
				GameData.FightMapData.clearCellPoint();
				FightScreen.Into_FightAgain();
				IsClear = true;
				IntoTemp = false;
			}
			break;
		}
	}
	private void UpdataHP()
	{
		// Redraws only on a change and never once the shown value is negative. A value above the
		// starting maximum is logged and not drawn.
		if(PlayerHP != BattlefieldData.Play_Defence && PlayerHP >=0)
	    {
		   if(BattlefieldData.Play_Defence <= PlayDefence)
		   {
			  PlayerHP = BattlefieldData.Play_Defence;
			  // Example with a maximum of 100 and a scale of 1.2: at 50 the centre becomes -265 -
			  // 50 * 1.2 / 2 = -295 and the size 30, against -265 and 60 when full. The centre
			  // moves by as much as the size shrinks, so the outer end stays where it is.
			  UnitPiece_Own_HP.SetDrawData(-265-(PlayDefence-PlayerHP)*PlayUnit/2, 189, PlayerHP*PlayUnit/2, 6);
		   }else{
			  System.err.println("玩家城防值有erro："+BattlefieldData.Play_Defence+",最高血量："+PlayDefence);
		   }
	    }
	    if(EnemyHP != BattlefieldData.Enemy_Defence && EnemyHP >=0)
	    {
	       if(BattlefieldData.Enemy_Defence <= EnemyDefence)
		   {
	          EnemyHP = BattlefieldData.Enemy_Defence;
	          // The enemy bar mirrors the player's: the centre moves right by the lost amount, so
	          // its outer end on the right stays in place.
	          UnitPiece_Enemy_HP.SetDrawData(265+(EnemyDefence-EnemyHP)*EnemyUnit/2, 189, EnemyHP*EnemyUnit/2, 6);
		   }else{
			  System.err.println("敌方城防值有erro："+BattlefieldData.Enemy_Defence+",最高血量："+EnemyDefence);
		   }
	    }
	    upDataRoleNews();
	}
	
	@Override
	public void DestoryObject(GL10 gl)
	{
		// Empties every node. The name text's own texture is released separately below.
		NodeData_back.ClearPiece_1();
		NodeData_Head.ClearPiece_1();
		NodeData_Head_1.ClearPiece_1();
		NodeData_HeroNews.ClearPiece_1();
		NodeData_HeroNews_1.ClearPiece_1();
		NodeData_HeroNews_2.ClearPiece_1();
		NodeData_Prop.ClearPiece_1();
		NodeData_Prop_1.ClearPiece_1();
		if(NameText!=null)
        {
        	//清空文字占用的资源
	       NameText.DestoryObject(gl);
	       LogData.PrintLog("贴图消耗追逐-->", "战斗界面文字贴图销毁", 1);
        }
		// The next getInstance will build a new object and run the full state-0 setup again.
		mBuildUI = null;
		java.lang.System.gc();
	}
	@Override
	public boolean TounchEvent(MotionEvent event) 
	{
		boolean isTounch = false;
		// Ignores touch until the screen is built and touch is switched on.
		if(ObjectState!=1 || !SwitchTounch)return isTounch;
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{   
			// Exit is tested first; skip gets the press only if exit did not take it.
			if(Button_Exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))isTounch = true;
		    else if(Button_skip.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))isTounch = true;
		}else if(event.getAction()==MotionEvent.ACTION_UP)
		{
			// On release, only the button that recorded the press gets onButtonUp, and the event
			// is reported as handled.
			if(Button_Exit.IsClick)
			{
			   Button_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			   return true;
			}
			if(Button_skip.IsClick)
			{
			   Button_skip.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			   return true;
			}
		}
		return isTounch;
	}

	private void Cast(int skillpos,int pintx,int pointy)
	{
		// Acts only while the slot's release flag is set. The skill id is read from
		// SkillData[skillpos + 1], so slot 0 maps to SkillData[1].
		if(SkillReleaseState[skillpos])
		{
			TroopLogic.SetSkillReleaseData(ChooseHero, pintx, pointy);
			// Offline, the skill is released at once; networked, the release goes to the server
			// and touch is disabled.
			if(MsgData.TextType == 0)
			{
	           ReleaseSkillLogic();//单机模式
			}else if(MsgData.TextType == 1){
			   ManageMessage.Send_SkillRelease(ChooseHero.TroopID, ChooseHero.troopData.SkillData[skillpos+1].SkillID, pintx, pointy);//联网模式
			   ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);//断开触摸事件
			}
		}
	}
	public void ReleaseSkillLogic()
	{
		// Empties the hero's MP and locks all three skill slots before the release.
		ChooseHero.RoleMP = 0;//MP数值置零
		SkillReleaseState[0] = false;//技能释放后该技能不能释放
		SkillReleaseState[1] = false;
		SkillReleaseState[2] = false;
		ChooseHero.ReleaseSkill(ChooseSkillP);//释放技能
	}
	
	public void resetGoodsState(Prop goods)
	{
		// The returned index marks the slot as used; -1 leaves PropUseState unchanged.
		ChooseProp = BattlefieldData.RemoveCheckBattleProp(goods);
		if(ChooseProp!=-1)PropUseState[ChooseProp] = true;
		// The effect is placed at the used slot's centre, mDraw_x + 189 + 84 * ChooseProp. When it
		// ends, the callback stops the effect draw and requests a prop-icon rebuild.
		Propeffect = ManagerEffect.CreateReleaseProp(goods.goodsData.GoodsDescribe, 213, mDraw_x+ChooseProp*84+189, mDraw_y-198, mDraw_z,-1,1,0,new ListenerEffect(){
			@Override
			public void EffectHandle() 
			{
				IsPlayReleasePropE = false;
				IsUpDataProp = true;
			}
	      });
		IsPlayReleasePropE = true;
	}
	
	/**使用道具
	 * @param GUID 道具guid
	 */
	public void UseProp(String GUID)
	{
		// A null GUID is logged and ignored. A GUID with no matching prop is also only logged.
		if(GUID == null)
		{
			LogData.PrintLog("战场道具使用失败guid为null", 1);
			return;
		}
		useGoods = BattlefieldData.getBattlefieldProp(GUID);
		if(useGoods == null)
		{
			LogData.PrintLog("战场道具使用失败道具为null", 1);
		}else{
		    // Both overloads run the same use logic and then reset the slot and start the effect.
		    ManageGoods.CreateGoodsUseLogic(null,useGoods.getPropData(),0,2);
		    resetGoodsState(useGoods);
		}
	}
	public void UseProp(int GoodsID)
	{
		useGoods = BattlefieldData.getBattlefieldProp(GoodsID);
		if(useGoods == null)
		{
			LogData.PrintLog("战场道具使用失败道具为null,物品ID:"+GoodsID, 1);
		}else{
		    ManageGoods.CreateGoodsUseLogic(null,useGoods.getPropData(),0,2);
		    resetGoodsState(useGoods);
		}
	}
	public void CreatePlayerNews()//玩家名字
	{
        // Sets up the shared paint that NameText receives in SetTextData.
        finalData.paint.setAntiAlias(true);//设置画笔的锯齿效果
        finalData.paint.setTextAlign(Paint.Align.CENTER);	//文本居中	
        finalData.paint.setTextSize(18);	//文本字体大小
        finalData.paint.setColor(Color.BLACK);//设置字体的颜色
        // An existing NameText is reused rather than replaced, and DestoryObject releases its
        // texture.
        if(NameText == null)
        	NameText = new RenderText();//名字文字
        NameText.SetTextData(finalData.paint,0,212,0,1024,64,1024,64);//initializeObjectData方法之前执行
        // The player's name is written at x -265 and the enemy's at 265, above their defence bars.
        NameText.WriteStr(PlayerData.PlayerName, -265, -6, 20, Color.WHITE, Paint.Align.CENTER);//写人文字
        NameText.WriteStr(BattlefieldData.EnemyName, 265, -6, 20, Color.WHITE, Paint.Align.CENTER);//写人文字
        NameText.InitializeObjectData(GLViewBase.gl);
        // Needs displayUI, so this must run after InitializeObjectData has created it.
        displayUI.AddDisplayNode(NameText.getDisplayNode());
	}    
	public void CreateHeroNews()
	{
		// Clears the frame and icon nodes before rebuilding, so repeated calls do not stack
		// pieces.
		NodeData_HeroNews.ClearPiece_1();
		NodeData_HeroNews_1.ClearPiece_1();
		for(int i=0;i<2;i++){
			if(PlayerHero[i]!=null){
				// The icon table is read at Troop_type - 1, so troop types are expected to start
				// at 1.
				FloatBufferData bufferData = TextureBufferData.RoleIconBuffer[PlayerHero[i].Troop_type-1];
				UnitPiece_RoleFrame = MediaData.CreateDisplayPiece(false,0,1,3,0);
				UnitPiece_RoleFrame.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
		        // Player hero slots sit at x = -344 + 125 * i, which gives -344 and -219. Enemy
		        // slots further down sit at -80 and 45.
		        RenderVertexData verData =  MediaData.CreateVerTexData(-344+i*125, -203, 0, 33, 33);
		        RenderTexVertexData texverData = MediaData.CreateTexVerTexData(815, 0, 65, 65, mTex);
		        UnitPiece_RoleFrame.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		        NodeData_HeroNews.AddPiece(UnitPiece_RoleFrame);//添加单元到显示节点中 
		        UnitPiece_RoleHPFrame = MediaData.CreateDisplayPiece(false,0,1,3,0);
		        UnitPiece_RoleHPFrame.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
		        verData =  MediaData.CreateVerTexData(-344+i*125, -165, 0, 33, 5);
		        texverData = MediaData.CreateTexVerTexData(776, 262, 66, 9, mTex);
		        UnitPiece_RoleHPFrame.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		        NodeData_HeroNews.AddPiece(UnitPiece_RoleHPFrame);//添加单元到显示节点中 
		        // Only the HP bar is kept per slot for later resizing; the frame, HP frame and
		        // icon fields are overwritten on each loop pass.
		        UnitPiece_OwnRoleHP[i] = MediaData.CreateDisplayPiece(false,0,1,3,0);
		        UnitPiece_OwnRoleHP[i].SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
		        // At full HP the size is 31, matching the 62 * max / max / 2 that upDataRoleNews
		        // computes.
		        verData =  MediaData.CreateVerTexData(-344+i*125, -165, 0, 31, 2);
		        texverData = MediaData.CreateTexVerTexData(776, 276, 62, 4, mTex);
		        UnitPiece_OwnRoleHP[i].SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		        NodeData_HeroNews.AddPiece(UnitPiece_OwnRoleHP[i]);//添加单元到显示节点中 
		        UnitPiece_RoleIcon = MediaData.CreateDisplayPiece(false,0,1,3,0);
		        UnitPiece_RoleIcon.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
		        verData =  MediaData.CreateVerTexData(-344+i*125, -203, 0, 32, 32);
		        texverData = MediaData.CreateTexVerTexData(bufferData.Tex_x, bufferData.Tex_y, bufferData.Tex_w, bufferData.Tex_h, mTex3);
		        UnitPiece_RoleIcon.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		        NodeData_HeroNews_1.AddPiece(UnitPiece_RoleIcon);//添加单元到显示节点中 
			}
			if(EnemyHero[i]!=null){
			    // The enemy side builds the same four pieces as the player side, moved to its own
			    // x positions.
			    FloatBufferData bufferData = TextureBufferData.RoleIconBuffer[EnemyHero[i].Troop_type-1];
				UnitPiece_RoleFrame = MediaData.CreateDisplayPiece(false,0,1,3,0);
				UnitPiece_RoleFrame.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
		        RenderVertexData verData =  MediaData.CreateVerTexData(-80+i*125, -203, 0, 33, 33);
		        RenderTexVertexData texverData = MediaData.CreateTexVerTexData(815, 0, 65, 65, mTex);
		        UnitPiece_RoleFrame.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		        NodeData_HeroNews.AddPiece(UnitPiece_RoleFrame);//添加单元到显示节点中 
		        UnitPiece_RoleHPFrame = MediaData.CreateDisplayPiece(false,0,1,3,0);
		        UnitPiece_RoleHPFrame.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
		        verData =  MediaData.CreateVerTexData(-80+i*125, -165, 0, 33, 5);
		        texverData = MediaData.CreateTexVerTexData(776, 262, 66, 9, mTex);
		        UnitPiece_RoleHPFrame.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		        NodeData_HeroNews.AddPiece(UnitPiece_RoleHPFrame);//添加单元到显示节点中 
		        UnitPiece_EnemyRoleHP[i] = MediaData.CreateDisplayPiece(false,0,1,3,0);
		        UnitPiece_EnemyRoleHP[i].SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
		        verData =  MediaData.CreateVerTexData(-80+i*125, -165, 0, 31, 2);
		        texverData = MediaData.CreateTexVerTexData(776, 276, 62, 4, mTex);
		        UnitPiece_EnemyRoleHP[i].SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		        NodeData_HeroNews.AddPiece(UnitPiece_EnemyRoleHP[i]);//添加单元到显示节点中 
		        UnitPiece_RoleIcon = MediaData.CreateDisplayPiece(false,0,1,3,0);
		        UnitPiece_RoleIcon.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
		        verData =  MediaData.CreateVerTexData(-80+i*125, -203, 0, 32, 32);
			    texverData = MediaData.CreateTexVerTexData(bufferData.Tex_x, bufferData.Tex_y, bufferData.Tex_w, bufferData.Tex_h, mTex3);
		        UnitPiece_RoleIcon.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		        NodeData_HeroNews_1.AddPiece(UnitPiece_RoleIcon);//添加单元到显示节点中 
			}
		}
	}  
	public void UpDataHeroTemplate(Troop Role)//角色死亡之后将会更新
	{
		// Null is ignored. A hero that matches neither array adds nothing.
		if(Role == null)return;
		for(int i=0;i<2;i++){
			if(PlayerHero[i]!=null&&PlayerHero[i]==Role){
				UnitPiece_Temple = MediaData.CreateDisplayPiece(false,0,1,3,0);
				UnitPiece_Temple.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
		        // Adds a 38x38 overlay at the dead hero's icon position, in NodeData_HeroNews_2,
		        // which is drawn after the icon node.
		        RenderVertexData verData =  MediaData.CreateVerTexData(-344+i*125, -203, 0, 38, 38);
		        RenderTexVertexData texverData = MediaData.CreateTexVerTexData(954, 141, 65, 65, mTex);
		        UnitPiece_Temple.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		        NodeData_HeroNews_2.AddPiece(UnitPiece_Temple);//添加单元到显示节点中 
			}
			if(EnemyHero[i]!=null&&EnemyHero[i]==Role){
				UnitPiece_Temple = MediaData.CreateDisplayPiece(false,0,1,3,0);
				UnitPiece_Temple.SetVector(mDraw_x, mDraw_y, mDraw_z);//设置位置
		        RenderVertexData verData =  MediaData.CreateVerTexData(-80+i*125, -203, 0, 38, 38);
		        RenderTexVertexData texverData = MediaData.CreateTexVerTexData(954, 141, 65, 65, mTex);
		        UnitPiece_Temple.SetDisplayPieceData(verData,texverData);//设置显示数据单元坐标点和顶点数据
		        NodeData_HeroNews_2.AddPiece(UnitPiece_Temple);//添加单元到显示节点中
			}
		}
	}
	
	public void upDataRoleNews()//更新英雄血条
	{
        for(int i=0;i<2;i++)
        {
        	// Redraws only on an HP change, and only while the last drawn HP is above 0, so a dead
        	// hero is redrawn and overlaid once.
        	if(PlayerHero[i]!=null&&OwnNowHP[i] != PlayerHero[i].RoleHP&&OwnNowHP[i]>0)
        	{
        	   if(UnitPiece_OwnRoleHP[i]!=null)
        	   {
	        	  OwnNowHP[i] = PlayerHero[i].RoleHP;
	              // Example with a max HP of 500: the unit is 0.124, and at 250 HP the size is
	              // 15.5 and the centre -344 - 31 + 15.5 = -359.5. The centre moves with the size,
	              // so the bar's left end stays fixed.
	              UnitPiece_OwnRoleHP[i].SetDrawData(-344-31+i*125+OwnNowHP[i]*OwnHPUnit[i]/2, -165, OwnNowHP[i]*OwnHPUnit[i]/2, 2);
		          if(OwnNowHP[i]<=0)
		          {
		        	 UpDataHeroTemplate(PlayerHero[i]);
		          }
        	   }
	        }
    	    if(EnemyHero[i]!=null&&EnemyNowHP[i] != EnemyHero[i].RoleHP&&EnemyNowHP[i]>0)
        	{
        	   if(UnitPiece_EnemyRoleHP[i]!=null)
        	   {
	        	  EnemyNowHP[i] = EnemyHero[i].RoleHP;
	        	  // Same rule for the enemy bars, based at x -80 + 125 * i.
	        	  UnitPiece_EnemyRoleHP[i].SetDrawData(-80-31+i*125+EnemyNowHP[i]*EnemyHPUnit[i]/2, -165, EnemyNowHP[i]*EnemyHPUnit[i]/2, 2);
	        	  if(EnemyNowHP[i]<=0)
	        	  {
	        		  UpDataHeroTemplate(EnemyHero[i]);
	        	  }
        	   }
	        }
        }
	}
}
