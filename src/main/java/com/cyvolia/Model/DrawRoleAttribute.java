/*
 * Drives one troop's attribute panel in an OpenGL UI. It lays out sprites around a centre point
 * and draws current stats, next-level gains, and the resource costs to upgrade an owned troop or
 * recruit an unowned one. It also handles touches on its two buttons and four skill icons.
 * SetRoleData must run first to load level data and ownership; InitializeObjectData then builds
 * textures, buttons and popups, and ResetData or ReNewsDataInitializeObject later move or rebuild
 * them. Each frame the caller runs Logic, Draw and TounchEvent, and all three switch on StateType,
 * which selects the plain panel or one overlay (introduction, skill detail, or accept prompt) that
 * takes over drawing and input.
 */
package com.cyvolia.Model;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.FightData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.TroopData;
import com.cyvolia.data.TroopLevelData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawAcceptPrompt;
import com.cyvolia.view.DrawHero;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DrawRoleAttribute {
	public int RoleType;
	public int RoleGrade;//兵种等级
	/**
	 * Count of goods item 1015, refreshed from ManageGoods by SetRoleData, ResetData and
	 * UpDataOperate and compared with each level's UpGradeheromedal; the initial 5 only lasts
	 * until the first refresh.
	 */
	public int HeroMedal=5;

	private Texture tex;
	
	private float Draw_x;//绘制中心点
	private float Draw_y;
	private float Draw_z;
	private boolean Isclick;

	public int ChooseSkillPos;//选中的技能号
	 public int ChooseSkillID;
	
	public boolean IsHave;
	public boolean IsMaxGrade;
	public boolean IsUpData;//升级结果
	
	/**
	 * Static, so it is shared by every panel instance; the local-mode upgrade button sets it,
	 * SetRoleData clears it, and Logic consumes it by calling UpGradeRoleData and resetting it.
	 */
	public static boolean IsTroopUpGrade=false;
	
	/**
	 * Holds one of NormalState, IntroduceState, SkillState or AcceptState; Draw, Logic and
	 * TounchEvent all branch on it.
	 */
	public int StateType;//当前状态
	
	// 所属英雄对象
	private Troop OperateTroop;
	//所属英雄数据文件
	private TroopData OperateTroopData;
	private TroopLevelData NowLevelData;//当前等级数据
	private TroopLevelData NextLevelData;//下一等级数据
	
	private DrawIntroduceNews DrawIntroduce;
	private FloatBuffer Introduce;
	private float InW;
	private float InH;
	
	private DrawSkillNews DrawSkill;
	
	private PictureButton Buttonintroduce;//打开介绍按钮
	private PictureButton ButtonUpGrade;//按钮升级
	
	public RenderTexture MaxGradeSeal;//最大等级图章
	public RenderTexture NotHave;//没有解锁遮盖
	public RenderTexture RoleIcon;//兵种头像
	public RenderTexture RoleName;//兵种名称
	public RenderTexture RoleNews;//兵种数据
	public RenderTexture Roleintroduce;//兵种简介图标
	public RenderTexture RoleUpGradeIcon;//资源图标
	public RenderTexture UpGrade;//升级按钮
	/**
	 * Four icon slots laid out left to right; UpDataSkillIconBuffer fills them in order from the
	 * troop's skill slots 1 to 4.
	 */
	public RenderTexture[] RoleSkillIcon=new RenderTexture[4];
	public RenderTexture SkillBack;//技能遮屏
	
	public DrawNumber RoleNumber;
	
	private ProductionData productionData;
	private DrawText mText;
	private int ProductionType;
	
	/**
	 * Next level minus current level: index 0 HP, 1 MP recovery speed scaled by 1000, 2 attack, 3
	 * defense; only recomputed while the troop is below its max grade.
	 */
	private int[] AttributeDiffer=new int[4];//属性差值

	private FloatBuffer Buttonintroduce_0;
	private FloatBuffer Buttonintroduce_1;
	private FloatBuffer ButtonUpGrade_0;
	private FloatBuffer ButtonUpGrade_1;
	private FloatBuffer ButtonRecruit_0;
	private FloatBuffer ButtonRecruit_1;
	
	private FloatBuffer Attribute_money;
	private FloatBuffer Attribute_wood;
	private FloatBuffer Attribute_crystal;
	private FloatBuffer Attribute_heroic;
	private FloatBuffer Attribute_man;
	
	/**
	 * Last castle grade requirement a prompt was raised for; when the current level's requirement
	 * differs, IsUpData is set so Logic rebuilds the prompt text. Because it starts at 0, a first
	 * requirement of 0 raises no prompt.
	 */
	private int UpCastleGrade=0;//记录升级需求城堡等级
	/**
	 * Result of UpDataOperate; the button listeners act only when it is true and otherwise show a
	 * warning prompt.
	 */
	public boolean IsCanOperate;
	
	/*
	 * 设置英雄数据
	 * 英雄类型，英雄等级(LV)
	 */
	public void SetRoleData(int roleType,int Grade,float draw_x,float draw_y,float draw_z){
		// Cleared so an upgrade flagged for an earlier troop is not applied to this one on the
		// next Logic pass.
		IsTroopUpGrade=false;
		
		RoleType=roleType;//兵种编号
		RoleGrade=Grade;//兵种等级
		IsMaxGrade=false;
		IsUpData=false;
		Draw_x=draw_x;//兵种中心
		Draw_y=draw_y;
		Draw_z=draw_z;
		
		HeroMedal=ManageGoods.getGoodsIDNumber(1015);
		// Troop data and the live troop object are both looked up by RoleType, so RoleType must be
		// a valid index into FightData.PlayerSoldiersData.
		OperateTroopData=FightData.PlayerSoldiersData[RoleType];
		OperateTroop=FightData.getTroopObject(RoleType);
		 // Skill slot 1 is the default selection until a skill icon is tapped.
		 ChooseSkillID=OperateTroopData.getSkillID(1);//获得当前选择兵种的可用技能序号
		
		
		NowLevelData=OperateTroopData.getLevelData(RoleGrade);//获得当前兵种等级数据
		// A grade at or above MaxGrade counts as maxed and leaves NextLevelData null; e.g.
		// MaxGrade 10 with Grade 10 is maxed, Grade 9 loads level 10 as the next level.
		if(OperateTroopData.MaxGrade<=RoleGrade){
			IsMaxGrade=true;
			NextLevelData=null;
		}else{
			NextLevelData=OperateTroopData.getLevelData(RoleGrade+1);
		}
		
		
			IsHave=FightData.IsHaveHero(roleType);
		
		// Only role types 12 and 13 set ProductionType here; any other type leaves the previous
		// value.
		switch(RoleType){
		case 12:
			ProductionType=76;
			break;
		case 13:
			ProductionType=77;
			break;
		}
		
		
		// Production costs are loaded only for troops not yet owned; Draw's recruit branch and
		// UpDataOperate read productionData only in that case.
		if(!IsHave){
			//没有此兵种
			//设置生产数据
			productionData=TextureBufferData.getProductionData(ProductionType);
		}

	    //确认升级条件是否满足
		if(UpCastleGrade!=NowLevelData.UpGradeCastleGrade){
			UpCastleGrade=NowLevelData.UpGradeCastleGrade;
			IsUpData=true;//提示升级提示
		}
		//确认下一等级属性差距
		
		if(!IsMaxGrade){
			AttributeDiffer[0]=(NextLevelData.BaseHP)-(NowLevelData.BaseHP);
			AttributeDiffer[1]=(int)(NextLevelData.BaseMPResumeSpeed*1000-NowLevelData.BaseMPResumeSpeed*1000);
			AttributeDiffer[2]=(NextLevelData.BaseAttack)-(NowLevelData.BaseAttack);
			AttributeDiffer[3]=(NextLevelData.BaseDefense)-(NowLevelData.BaseDefense);
		}
		
		// Must run last because it reads NowLevelData, IsHave and productionData set above.
		UpDataOperate();//刷新按钮可用性
		
		
	}

	
	//复位数据
	public void ResetData(float draw_x,float draw_y){
		Draw_x=draw_x;//兵种中心
		Draw_y=draw_y;
		StateType=NormalState;
		// Refreshed before UpDataOperate, although UpDataOperate reads the same count itself.
		HeroMedal=ManageGoods.getGoodsIDNumber(1015);
		
		//更新按钮是否可用
		UpDataOperate();
		// 设置图片位置
		RoleIcon.SetCen_X(Draw_x-160);
		RoleIcon.SetCen_Y(Draw_y+6+75);
		RoleName.SetCen_X(Draw_x-160);
		RoleName.SetCen_Y(Draw_y-10);
		RoleNews.SetCen_X(Draw_x-28);
		RoleNews.SetCen_Y(Draw_y+80);
		Roleintroduce.SetCen_X(Draw_x-160);
		Roleintroduce.SetCen_Y(Draw_y-40);
		UpGrade.SetCen_X(Draw_x+180);
		UpGrade.SetCen_Y(Draw_y-170);
		
		// Icons sit 110 apart starting 150 left of centre, giving x offsets of -150, -40, +70 and
		// +180.
		for(int i=0;i<RoleSkillIcon.length;i++){
			RoleSkillIcon[i].SetCen_X(Draw_x-150+110*i);
			RoleSkillIcon[i].SetCen_Y(Draw_y-105);
		}
		

		NotHave.SetCen_X(Draw_x+130);
		NotHave.SetCen_Y(Draw_y+80);
		MaxGradeSeal.SetCen_X(Draw_x+130);//最大等级图
		MaxGradeSeal.SetCen_Y(Draw_y+80);//最大等级图
		
		//重新设置等级数字显示位置
		RoleNumber.SetDrawPoint(Draw_x+30, Draw_y+3);
		//设置技能简介
		DrawSkill.ResetData(GLViewBase.mEye_Centre_x,GLViewBase.mEye_Centre_y-10);
		
		//设置简介
		DrawIntroduce.SetIntroduceData(tex,Introduce,GLViewBase.mEye_Centre_x,GLViewBase.mEye_Centre_y-10,Draw_z ,InW, InH, new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button",100);
				StateType=NormalState;
			}
		});
		DrawIntroduce.ReNewsData();
		
		// mText exists only after CreatePrompt has run at least once.
		if(mText!=null){
			mText.setDrawPoint(Draw_x-20, Draw_y-30);
		}
		
	}
	
	
	
	/*
	 * 刷新绘制数据
	 */
	public void ReNewsDataInitializeObject(GL10 gl){
		SkillUpDataContrl=false;
		Isclick=false;
		RoleIcon.Destory();
		RoleName.Destory();
		// Each role type uses its own rectangles in the tex atlas for icon, name and introduction
		// text; InW and InH give the introduction size.
		switch(RoleType){

		case 12:
			RoleIcon=ManageRecoverPool.CreateRenderTexture(Draw_x-160,Draw_y+6+75,Draw_z, 100, 150,
					484,0,100, 150,tex,0,0);
			
			RoleName=ManageRecoverPool.CreateRenderTexture(Draw_x-160,Draw_y-10,Draw_z, 117, 29,
					824, 72,117, 29,tex,0,0);
			ProductionType=72;//生成类型
			Introduce=Utils.getRectFloatBuffer(677, 339, 344, 145,tex);
			//设置简介数据
			InW=344;
			InH=145;
			break;	
		case 13:
			RoleIcon=ManageRecoverPool.CreateRenderTexture(Draw_x-160,Draw_y+6+78,Draw_z, 120, 156,
					358,0,120, 156,tex,0,0);
			
			RoleName=ManageRecoverPool.CreateRenderTexture(Draw_x-160,Draw_y-10,Draw_z, 142, 29,
					823, 2,142, 29,tex,0,0);
			ProductionType=73;//生成类型
			Introduce=Utils.getRectFloatBuffer(677, 161, 344, 174,tex);
			//设置简介数据
			InW=344;
			InH=174;
			break;		
		}
		
		
		// Reloads the skill icon textures for the new troop before the skill popup is re-pointed.
		UpDataSkillIconBuffer();
		//重新设置简介
		DrawSkill.SetSkillIntroduceData(RoleType, ChooseSkillID, GLViewBase.mEye_Centre_x, GLViewBase.mEye_Centre_y-10, Draw_z, new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button",100);
				StateType=NormalState;
			}
		});
		DrawSkill.InitializeObjectData(gl);
		
		
		//设置简介
		DrawIntroduce.SetIntroduceData(tex,Introduce,GLViewBase.mEye_Centre_x,GLViewBase.mEye_Centre_y-10,Draw_z ,InW, InH, new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button",100);
				StateType=NormalState;
			}
		});
		DrawIntroduce.ReNewsData();
		// The button shows recruit frames while the troop is not owned and upgrade frames once it
		// is.
		if(!IsHave){
		//按钮显示刷新
			ButtonUpGrade.UpdataDisplay(UpGrade, ButtonRecruit_0, ButtonRecruit_1);
		}else{
			//按钮显示刷新
			ButtonUpGrade.UpdataDisplay(UpGrade, ButtonUpGrade_0, ButtonUpGrade_1);  
		}
		
		//创建监听
		ButtonUpGrade.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				if(IsHave){
					if(IsCanOperate){//进行兵种升级
						if(MsgData.TextType==0){
							//单机操作
							FightData.PlayerSoldiersGrade[RoleType]++;
							
							//刷新英雄对象数据
							TroopLogic.TroopUpGrade(OperateTroop,FightData.PlayerSoldiersGrade[RoleType]);
							IsTroopUpGrade=true;
							
						}else{
							//网络操作
							ManageMessage.Send_HeroUpData(DrawHero.getInstance().mbuild.BuildID, RoleType);
							//设置触屏控制
							ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
						}
						
					}else{
						//升级条件不足
							//弹出提示
						ManagerAudio.PlaySound("warring", 100);
						// At max grade only the warning sound plays; no prompt opens and StateType
						// stays unchanged.
						if(!IsMaxGrade){
							StateType=AcceptState;
							// Pressing OK on the prompt returns to NormalState; the other callback
							// does nothing.
							DrawAcceptPrompt.getInstance().SetListenerPrompt(1,
									new ListenerAcceptPrompt() {
										
										@Override
										public void Accecpt_ok() {
											StateType=NormalState;
										}
										
										@Override
										public void Accecpt_no() {
										}
									}, "\u5347\u7ea7\u63d0\u793a", "\u5347\u7ea7\u6761\u4ef6\u4e0d\u591f\uff01");
						}
					}	
				}else{
					// Not owned: recruiting needs IsCanOperate, which for unowned troops checks
					// only gold, crystal and wood.
					if(IsCanOperate){//进行兵种生产
						if(MsgData.TextType==0){
							
							//单机操作
							FightData.AddPlayerHero(RoleType);
						}else{							
							//网络操作
							ManageMessage.Send_MakeHero(DrawHero.getInstance().mbuild.BuildID,  productionData.ProductionType, RoleType);

							//设置触屏控制
							ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);

						}	
						
					}else{
						//产出资源不足
							//弹出提示
						ManagerAudio.PlaySound("warring",100);
						StateType=AcceptState;
						DrawAcceptPrompt.getInstance().SetListenerPrompt(1,
								new ListenerAcceptPrompt() {
									
									@Override
									public void Accecpt_ok() {
										StateType=NormalState;
									}
									
									@Override
									public void Accecpt_no() {
									}
								}, "\u62db\u52df\u63d0\u793a", "\u62db\u52df\u6761\u4ef6\u4e0d\u591f\uff01");
								
					}
				}
				
			}
		});
		
	}

	/*
	 * 初始化绘制数据
	 */
	public void InitializeObjectData(GL10 gl){
		SkillUpDataContrl=false;
		tex=Texture.CreateTexture("ui/ui_heron.png",gl);
		Isclick=false;
		
		
		switch(RoleType){

		case 12:
			RoleIcon=ManageRecoverPool.CreateRenderTexture(Draw_x-160,Draw_y+6+75,Draw_z, 100, 150,
					484,0,100, 150,tex,0,0);
			
			RoleName=ManageRecoverPool.CreateRenderTexture(Draw_x-160,Draw_y-10,Draw_z, 117, 29,
					824, 72,117, 29,tex,0,0);
			ProductionType=72;//生成类型
			Introduce=Utils.getRectFloatBuffer(677, 339, 344, 145,tex);
			InW=344;
			InH=145;
			//设置简介数据
			break;	
		case 13:
			RoleIcon=ManageRecoverPool.CreateRenderTexture(Draw_x-160,Draw_y+6+78,Draw_z, 120, 156,
					358,0,120, 156,tex,0,0);
			
			RoleName=ManageRecoverPool.CreateRenderTexture(Draw_x-160,Draw_y-10,Draw_z, 142, 29,
					823, 2,142, 29,tex,0,0);
			ProductionType=73;//生成类型
			Introduce=Utils.getRectFloatBuffer(677, 161, 344, 174,tex);
			InW=344;
			InH=174;
			//设置简介数据
			break;		
		}
		
		
		// RoleNews is one sprite that Draw renders twice by moving its centre.
		RoleNews=ManageRecoverPool.CreateRenderTexture(Draw_x-28,Draw_y+80,Draw_z, 144, 126, 208,
				232,144, 126,tex,0,0);
		Roleintroduce=ManageRecoverPool.CreateRenderTexture(Draw_x-160,Draw_y-40,Draw_z, 104, 33, 209,
				154,104, 33,tex,0,0);
		
		// One icon sprite is reused for all four cost icons by swapping its texture buffer before
		// each draw.
		RoleUpGradeIcon=ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y,Draw_z,35 , 35, 
				846, 56, 40 , 45,TextureData.Load_Effect_CommonUse_1(gl),0,0);
		UpGrade=ManageRecoverPool.CreateRenderTexture(Draw_x+180, Draw_y-170,Draw_z, 81, 
				38, 938, 187, 81, 
				38,TextureData.Load_Effect_CommonUse_1(gl),0,0);

		// Icons start on the default player icon texture until UpDataSkillIconBuffer swaps in
		// skill art for the filled slots.
		for(int i=0;i<RoleSkillIcon.length;i++){
			RoleSkillIcon[i]=ManageRecoverPool.CreateRenderTexture(Draw_x-150+110*i,Draw_y-105,Draw_z, 65, 
					65, 0, 0,65, 
					65,TextureBufferData.Tex_PlayerIcon,0,0);
		}
		UpDataSkillIconBuffer();

		// Backing sprite drawn over skill slots that are locked or empty.
		SkillBack=	ManageRecoverPool.CreateRenderTexture(Draw_x-160,Draw_y-105,Draw_z, 65, 
				65, 0, 566, 65, 
				65,tex,0,0);
		
		NotHave=ManageRecoverPool.CreateRenderTexture(Draw_x+130,Draw_y+80,Draw_z, 141, 
				141, 780, 282,141, 
				141,TextureData.Load_Effect_CommonUse_1(gl),0,0);
		MaxGradeSeal=ManageRecoverPool.CreateRenderTexture(Draw_x+130,Draw_y+80,Draw_z, 141, 
				141,875 , 443,141, 
				141,TextureData.Load_Effect_CommonUse_1(gl),0,0);
		
		//创建简介
		DrawIntroduce=DrawIntroduceNews.getInstance();

		DrawIntroduce.SetIntroduceData(tex,Introduce,GLViewBase.mEye_Centre_x,GLViewBase.mEye_Centre_y-10,Draw_z ,InW, InH, new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button",100);
				StateType=NormalState;
			}
		});
		DrawIntroduce.ReNewsData();
		//创建技能简介
		DrawSkill=new DrawSkillNews();
		DrawSkill.SetSkillIntroduceData(RoleType, ChooseSkillID, GLViewBase.mEye_Centre_x, GLViewBase.mEye_Centre_y-10, Draw_z, new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button",100);
				StateType=NormalState;
			}
		});
		DrawSkill.InitializeObjectData(gl);
		// Each button takes a pair of frames from the atlas; the recruit pair stands in for the
		// upgrade pair while the troop is not owned.
		Buttonintroduce_0=Utils.getRectFloatBuffer(209, 154, 104, 
				33, tex);
		Buttonintroduce_1=Utils.getRectFloatBuffer(208, 192, 104, 
				33, tex);
		
		ButtonUpGrade_0=Utils.getRectFloatBuffer(938, 187, 81, 38, TextureData.Load_Effect_CommonUse_1(gl));
		ButtonUpGrade_1=Utils.getRectFloatBuffer(939, 229, 81, 38, TextureData.Load_Effect_CommonUse_1(gl));
		ButtonRecruit_0=Utils.getRectFloatBuffer(938,273 , 81, 38,TextureData.Load_Effect_CommonUse_1(gl));
		ButtonRecruit_1=Utils.getRectFloatBuffer(937, 318, 81, 38,TextureData.Load_Effect_CommonUse_1(gl));
		
		// 35x35 cost icon rectangles on the common effects atlas, applied to RoleUpGradeIcon in
		// turn by Draw.
		Attribute_money=Utils.getRectFloatBuffer(438, 483, 35, 35, TextureData.Load_Effect_CommonUse_1(gl));
		Attribute_wood=Utils.getRectFloatBuffer(590, 483, 35, 35, TextureData.Load_Effect_CommonUse_1(gl));
		Attribute_crystal=Utils.getRectFloatBuffer(666, 483, 35, 35, TextureData.Load_Effect_CommonUse_1(gl));
		Attribute_heroic=Utils.getRectFloatBuffer(703, 483, 35, 35, TextureData.Load_Effect_CommonUse_1(gl));
		Attribute_man=Utils.getRectFloatBuffer(628, 483, 35, 35, TextureData.Load_Effect_CommonUse_1(gl));
		
		// Releasing this button opens the introduction overlay.
		Buttonintroduce =	new PictureButton(Roleintroduce,Buttonintroduce_0 ,Buttonintroduce_1,(byte)3 );
		Buttonintroduce.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button",100);
				StateType=IntroduceState;

			}
		});
		
		ButtonUpGrade = new PictureButton(UpGrade,ButtonUpGrade_0, ButtonUpGrade_1,(byte)0);
		// The button is built with upgrade frames and switched to recruit frames if the troop is
		// not owned.
		if(!IsHave)
		ButtonUpGrade.UpdataDisplay(UpGrade, ButtonRecruit_0, ButtonRecruit_1);
		
		// Same decision tree as the listener set in ReNewsDataInitializeObject, except that no
		// warning sound plays when conditions are not met.
		ButtonUpGrade.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				if(IsHave){
					if(IsCanOperate){//进行兵种升级
						if(MsgData.TextType==0){
							//单机操作
							FightData.PlayerSoldiersGrade[RoleType]++;
							//刷新英雄对象数据
							TroopLogic.TroopUpGrade(OperateTroop,FightData.PlayerSoldiersGrade[RoleType]);
							IsTroopUpGrade=true;
							
						}else{
							//网络操作
							ManageMessage.Send_HeroUpData(DrawHero.getInstance().mbuild.BuildID, RoleType);
							//设置触屏控制
							ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);

						}
						
					}else{
						//升级条件不足
							//弹出提示
						if(!IsMaxGrade){
							StateType=AcceptState;
							DrawAcceptPrompt.getInstance().SetListenerPrompt(1,
									new ListenerAcceptPrompt() {
										
										@Override
										public void Accecpt_ok() {
											StateType=NormalState;
										}
										
										@Override
										public void Accecpt_no() {
										}
									}, "\u5347\u7ea7\u63d0\u793a", "\u5347\u7ea7\u6761\u4ef6\u4e0d\u591f\uff01");
								
						}
					}	
				}else{
					if(IsCanOperate){//进行兵种生产
						if(MsgData.TextType==0){
							//单机操作
							FightData.AddPlayerHero(RoleType);
						}else{							
							//网络操作
							ManageMessage.Send_MakeHero(DrawHero.getInstance().mbuild.BuildID, productionData.ProductionType, RoleType);
							//设置触屏控制
							ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);

						}
						
					}else{
						//产出资源不足
							//弹出提示
						StateType=AcceptState;
						DrawAcceptPrompt.getInstance().SetListenerPrompt(1,
								new ListenerAcceptPrompt() {
									
									@Override
									public void Accecpt_ok() {
										StateType=NormalState;
									}
									
									@Override
									public void Accecpt_no() {
									}
								}, "\u62db\u52df\u63d0\u793a", "\u62db\u52df\u6761\u4ef6\u4e0d\u591f\uff01");
								
					}
				}
			}
		});
		
		// One number widget serves every numeric readout; Draw changes its value, position, colour
		// and sign display before each DrawObject.
		RoleNumber=new DrawNumber();
		// 设置兵种等级数字控件
		RoleNumber.setNumber(RoleGrade,0);
		RoleNumber.SetNumberSpaceTrim(-3);
		RoleNumber.InitializeData(gl, TextureData.Load_Effect_CommonUse_1(gl), Draw_x+30, Draw_y+3, -17, 
				777, 190, 140, 25, 140, false);
		RoleNumber.AddSignColour(1, 846, 59, 14, 25);
		RoleNumber.AddNumberColour(2, 777, 219, 140, 25);
		// Colour 1 is the normal colour; Draw switches to colour 2 when the player cannot cover a
		// cost.
		RoleNumber.SetNumberColour(1);
	}

	
	/*
	 * 招募完成后重新刷新显示
	 */
	
	public void RecruitUpDataRoleData(){
		IsHave=true;
		UpDataOperate();//刷新按钮可用性
		if(!IsHave){
			//按钮显示刷新
			if(ButtonUpGrade!=null){
				ButtonUpGrade.UpdataDisplay(UpGrade, ButtonRecruit_0, ButtonRecruit_1);
			}
		}else{
			//按钮显示刷新
			ButtonUpGrade.UpdataDisplay(UpGrade, ButtonUpGrade_0, ButtonUpGrade_1);
		}
		
	}
	
	/*
	 * 英雄升级
	 */
	public void UpGradeRoleData(){
		RoleGrade++;
		//重新设置当前等级
		NowLevelData=OperateTroopData.getLevelData(RoleGrade);//获得当前兵种等级数据
		// E.g. MaxGrade 5: going from 4 to 5 sets IsMaxGrade and clears NextLevelData, so Draw
		// stops showing gains and shows the max-grade seal.
		if(OperateTroopData.MaxGrade<=RoleGrade){
			IsMaxGrade=true;
			NextLevelData=null;
		}else{
			NextLevelData=OperateTroopData.getLevelData(RoleGrade+1);
		}
		
		 //确认升级条件是否满足
		if(UpCastleGrade!=NowLevelData.UpGradeCastleGrade){
			UpCastleGrade=NowLevelData.UpGradeCastleGrade;
			IsUpData=true;//提示升级提示
		}
		
		//确认下一等级属性差距
		
		if(!IsMaxGrade){
			AttributeDiffer[0]=(NextLevelData.BaseHP)-(NowLevelData.BaseHP);
			AttributeDiffer[1]=(int)(NextLevelData.BaseMPResumeSpeed*1000-NowLevelData.BaseMPResumeSpeed*1000);
			AttributeDiffer[2]=(NextLevelData.BaseAttack)-(NowLevelData.BaseAttack);
			AttributeDiffer[3]=(NextLevelData.BaseDefense)-(NowLevelData.BaseDefense);
			IsUpData=true;
		}
		
		// Forced true on every upgrade so the next Logic pass rebuilds the prompt text, even when
		// the castle requirement did not change.
		IsUpData=true;//提示升级提示
	
		//刷新按钮价格造型
		UpDataOperate();
	}
	
	//销毁绘制
	public void Destory(GL10 gl){
				if (mText != null) {
					mText.DestoryObject(gl);
				}
	}
	/*
	 * 绘制
	 */
	public void Draw(GL10 gl){
		// The same sprite is drawn at two x positions, 172 apart.
		RoleNews.SetCen_X(Draw_x-28);
		RoleNews.drawSelf(gl);
		RoleNews.SetCen_X(Draw_x+144);
		RoleNews.drawSelf(gl);
		
		RoleIcon.drawSelf(gl);
		RoleName.drawSelf(gl);
		Buttonintroduce.DrawButton(gl);
		//绘制升级需要资源
			if(IsHave){
				//需要升级需求内容
				if(GameData.IsEnoughCastleGrade(NowLevelData.UpGradeCastleGrade)){
					RoleUpGradeIcon.UpDataTex(Attribute_money);
					RoleUpGradeIcon.SetCen_X(Draw_x-55);
					RoleUpGradeIcon.SetCen_Y(Draw_y-5);
					RoleUpGradeIcon.drawSelf(gl);
					RoleUpGradeIcon.UpDataTex(Attribute_crystal);
					RoleUpGradeIcon.SetCen_X(Draw_x+82);
					RoleUpGradeIcon.SetCen_Y(Draw_y-5);
					RoleUpGradeIcon.drawSelf(gl);
					RoleUpGradeIcon.UpDataTex(Attribute_wood);
					RoleUpGradeIcon.SetCen_X(Draw_x-55);
					RoleUpGradeIcon.SetCen_Y(Draw_y-50);
					RoleUpGradeIcon.drawSelf(gl);
					RoleUpGradeIcon.UpDataTex(Attribute_heroic);
					RoleUpGradeIcon.SetCen_X(Draw_x+82);
					RoleUpGradeIcon.SetCen_Y(Draw_y-50);
					RoleUpGradeIcon.drawSelf(gl);
				}
			}else{
				RoleUpGradeIcon.UpDataTex(Attribute_money);
				RoleUpGradeIcon.SetCen_X(Draw_x-55);
				RoleUpGradeIcon.SetCen_Y(Draw_y-5);
				RoleUpGradeIcon.drawSelf(gl);
				RoleUpGradeIcon.UpDataTex(Attribute_crystal);
				RoleUpGradeIcon.SetCen_X(Draw_x+82);
				RoleUpGradeIcon.SetCen_Y(Draw_y-5);
				RoleUpGradeIcon.drawSelf(gl);
				RoleUpGradeIcon.UpDataTex(Attribute_wood);
				RoleUpGradeIcon.SetCen_X(Draw_x-55);
				RoleUpGradeIcon.SetCen_Y(Draw_y-50);
				RoleUpGradeIcon.drawSelf(gl);
				RoleUpGradeIcon.UpDataTex(Attribute_man);
				RoleUpGradeIcon.SetCen_X(Draw_x+82);
				RoleUpGradeIcon.SetCen_Y(Draw_y-50);
				RoleUpGradeIcon.drawSelf(gl);
			}
		
		// Unowned troops get the backing over every skill slot; owned troops only over slots whose
		// skill id on the troop object is 0.
		for(int i=0;i<RoleSkillIcon.length;i++){
			RoleSkillIcon[i].drawSelf(gl);
			if (!IsHave) {
				SkillBack.SetCen_X(Draw_x - 150+ 110 * i);
				SkillBack.drawSelf(gl);
			} else {
				if (OperateTroop.skills[i + 1] == 0) {
					SkillBack.SetCen_Y(Draw_y - 105);
					SkillBack.SetCen_X(Draw_x - 150
							+ 110 * i);
					SkillBack.drawSelf(gl);
				}
			}
		}
		
			//绘制基本属性
			RoleNumber.SetNumberColour(1);
			RoleNumber.SetSignShowData(0);
			//生命
				RoleNumber.setNumber(OperateTroop.RoleMaxHP,0);
				RoleNumber.SetDrawPoint(Draw_x+20,Draw_y+130);
				RoleNumber.DrawObject(gl);
				//魔力恢复速度
				RoleNumber.setNumber((int)(OperateTroop.RoleMpSpeed*1000),0);
				RoleNumber.SetDrawPoint(Draw_x+20,Draw_y+95);
				RoleNumber.DrawObject(gl);
				//攻击力
				RoleNumber.setNumber(OperateTroop.RoleAttact,0);
				RoleNumber.SetDrawPoint(Draw_x+20,Draw_y+60);
				RoleNumber.DrawObject(gl);
				//防御
				RoleNumber.setNumber((int)(OperateTroop.RoleDefense),0);
				RoleNumber.SetDrawPoint(Draw_x+20,Draw_y+28);
				RoleNumber.DrawObject(gl);
		
			//(是否完成解锁，是否可操作英雄升级)
			if(NextLevelData!=null&&IsHave&&(!IsMaxGrade)){
				RoleNumber.SetSignShowData(1);
				RoleNumber.SetSignColour(1);
				//绘制属性提升数据
				RoleNumber.setNumber(AttributeDiffer[0],0);
				RoleNumber.SetDrawPoint(Draw_x+190, Draw_y+130);
				RoleNumber.DrawObject(gl);	
				
				RoleNumber.setNumber(AttributeDiffer[1],0);
				RoleNumber.SetDrawPoint(Draw_x+190, Draw_y+95);
				RoleNumber.DrawObject(gl);		
				
				RoleNumber.setNumber(AttributeDiffer[2],0);
				RoleNumber.SetDrawPoint(Draw_x+190, Draw_y+60);
				RoleNumber.DrawObject(gl);	
				
				RoleNumber.setNumber(AttributeDiffer[3],0);
				RoleNumber.SetDrawPoint(Draw_x+190, Draw_y+28);
				RoleNumber.DrawObject(gl);				
			}
		if(IsHave){

				//需要升级需求内容
				if(GameData.IsEnoughCastleGrade(NowLevelData.UpGradeCastleGrade)){
					RoleNumber.SetSignShowData(0);
					//金币
					if(GameData.IsEnoughGold(NowLevelData.UpGradeGold)){
						RoleNumber.SetNumberColour(1);
					}else{
						RoleNumber.SetNumberColour(2);//不够金币
					}
					
					RoleNumber.setNumber(NowLevelData.UpGradeGold,0);
					RoleNumber.SetDrawPoint(Draw_x+10, Draw_y-5);
					RoleNumber.DrawObject(gl);
					//水晶
					if(GameData.IsEnoughCrystalmines(NowLevelData.UpGradeCrystal)){
						RoleNumber.SetNumberColour(1);
					}else{
						RoleNumber.SetNumberColour(2);//不够水晶
					}
					RoleNumber.setNumber(NowLevelData.UpGradeCrystal,0);
					RoleNumber.SetDrawPoint(Draw_x+150, Draw_y-5);
					RoleNumber.DrawObject(gl);
					//木材
					if(GameData.IsEnoughWood(NowLevelData.UpGradeWood)){
						RoleNumber.SetNumberColour(1);
					}else{
						RoleNumber.SetNumberColour(2);//不够木材
					}
					RoleNumber.setNumber(NowLevelData.UpGradeWood,0);
					RoleNumber.SetDrawPoint(Draw_x+10, Draw_y-50);
					RoleNumber.DrawObject(gl);
					//英雄勋章
					if(HeroMedal>=NowLevelData.UpGradeheromedal){
						RoleNumber.SetNumberColour(1);
					}else{
						RoleNumber.SetNumberColour(2);//不够英雄勋章
					}
					RoleNumber.setNumber(NowLevelData.UpGradeheromedal,0);
					RoleNumber.SetDrawPoint(Draw_x+150, Draw_y-50);
					RoleNumber.DrawObject(gl);
				}else{
					//需要城堡等级过高，提示
					if(mText!=null){
						mText.DrawObject(gl);
					}
				}		
		}else{
			//需要生产需求
			//内容
		        RoleNumber.SetSignShowData(0);
				
				if(GameData.IsEnoughGold(productionData.Consume_Gold)){
					RoleNumber.SetNumberColour(1);
				}else{
					RoleNumber.SetNumberColour(2);//不够金币
				}
				
				RoleNumber.setNumber(productionData.Consume_Gold,0);
				RoleNumber.SetDrawPoint(Draw_x+10, Draw_y-5);
				RoleNumber.DrawObject(gl);
				//水晶
				if(GameData.IsEnoughCrystalmines(productionData.Consume_crystal)){
					RoleNumber.SetNumberColour(1);
				}else{
					RoleNumber.SetNumberColour(2);//不够水晶
				}
				RoleNumber.setNumber(productionData.Consume_crystal,0);
				RoleNumber.SetDrawPoint(Draw_x+150, Draw_y-5);
				RoleNumber.DrawObject(gl);
				//木材
				if(GameData.IsEnoughWood(productionData.Consume_Wood)){
					RoleNumber.SetNumberColour(1);
				}else{
					RoleNumber.SetNumberColour(2);//不够木材
				}
				RoleNumber.setNumber(productionData.Consume_Wood,0);
				RoleNumber.SetDrawPoint(Draw_x+10, Draw_y-50);
				RoleNumber.DrawObject(gl);
				//人口
				if(GameData.IsEnoughPropulation(NowLevelData.Population)){
					RoleNumber.SetNumberColour(1);
				}else{
					RoleNumber.SetNumberColour(2);//不够人口
				}
				RoleNumber.setNumber(NowLevelData.Population,0);
				RoleNumber.SetDrawPoint(Draw_x+150, Draw_y-50);
				RoleNumber.DrawObject(gl);	
		}
		
		if(IsMaxGrade){
			//绘制最大等级图标
			MaxGradeSeal.drawSelf(gl);
		}
		
		//绘制升级按钮
		ButtonUpGrade.DrawButton(gl);
		if(!IsHave){
			NotHave.drawSelf(gl);
		}
		// Only one overlay draws at a time; NormalState draws nothing extra.
		switch(StateType){
		case NormalState:
			break;
		case IntroduceState:
			//绘制简介
			DrawIntroduce.Draw(gl);
			break;
		case SkillState:
			DrawSkill.Draw(gl);
			//绘制技能界面效果
			break;	
		case AcceptState:
			DrawAcceptPrompt.getInstance().DrawObject(gl);
			break;
		}
		
	}
	/*
	 * 逻辑
	 */
	public void Logic(GL10 gl){
		if(!IsHave){
				IsHave=FightData.IsHaveHero(RoleType);
				if(IsHave){
					RecruitUpDataRoleData();
				}
		}
		
		if(IsTroopUpGrade){
			UpGradeRoleData();
			IsTroopUpGrade=false;
		}
		
		
		if(IsUpData){
			CreatePrompt();
			IsUpData=false;
		}
		
		switch(StateType){
		case NormalState:
			//打开选中的技能简介
			if(SkillUpDataContrl){
				TounchDownSkill(ChooseSkillID);
				SkillUpDataContrl=false;
			}
			break;
		case IntroduceState:
			//绘制简介
			DrawIntroduce.Draw(gl);
			break;
		case SkillState:
			DrawSkill.Logic(gl);
			break;	
		case AcceptState:
			DrawAcceptPrompt.getInstance().logicObject(gl);
		break;
		}
	}
	
	
	/**
	 * The four values StateType can hold.
	 */
	private final int NormalState=0;
	private final int IntroduceState=1;
	private final int SkillState=2;
	private final int AcceptState=3;
	
	/**
	 * Number of icon slots filled by the last UpDataSkillIconBuffer call.
	 */
	private int SkillNumber=0;
	/**
	 * Set by a skill icon tap in TounchEvent and cleared by Logic after opening the skill popup.
	 */
	public boolean SkillUpDataContrl;

	/*
	 * 触屏事件
	 * true 表示阻断触屏事件
	 */
	public boolean TounchEvent(MotionEvent event) {
		switch(StateType){
		case NormalState:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {		
				// The && stops at the first button that reports a press, so the upgrade button is
				// not tested when the introduction button is hit.
				if(!Buttonintroduce.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)&&!ButtonUpGrade.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
					for(int i=0;i<RoleSkillIcon.length;i++){
						if(Utils.inRectangle(GLViewBase.mTounch_x, GLViewBase.mTounch_y, RoleSkillIcon[i])){
							ManagerAudio.PlaySound("button",100);
							// Icon index i maps to skill position i+1, because skill positions
							// start at 1.
							ChooseSkillPos=i+1;
							 ChooseSkillID=OperateTroopData.getSkillID(ChooseSkillPos);
							 SkillUpDataContrl=true;
							 return true;
						}
					}		
				}else{
					return true;
				}
				
			}else if(event.getAction() == MotionEvent.ACTION_UP){
				if (Buttonintroduce.IsClick) {
					Buttonintroduce.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					return true;
				} else if (ButtonUpGrade.IsClick) {
					ButtonUpGrade.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					return true;
				}
			
			}
			break;
		case IntroduceState:
			DrawIntroduce.TounchEvent(event);
			return true;
		case SkillState:
			DrawSkill.TounchEvent(event);
			return true;
		case AcceptState:
			DrawAcceptPrompt.getInstance().TounchEvent(event);
			return true;
		}
		// Presses and releases that hit nothing fall through so other handlers can take them.
		return false;
	}
	/**
	 * Switches to the skill overlay and rebuilds the popup only when ownership, skill id, that
	 * skill's level, or the count of goods item 1017 differs from what the popup last showed;
	 * otherwise the existing popup is reused.
	 */
	public void TounchDownSkill(int SkillID){
		StateType=SkillState;
		//重新设置技能数据
		
		if(DrawSkill.IsHave!=IsHave||SkillID!=DrawSkill.SkillID||FightData.getPlayerHeroSkillGrade_1(RoleType,SkillID)!=DrawSkill.SkillLV
				||ManageGoods.getGoodsIDNumber(1017)!=DrawSkill.SkillBookNumber){
			DrawSkill.SetSkillIntroduceData(RoleType, SkillID, GLViewBase.mEye_Centre_x, GLViewBase.mEye_Centre_y-10, Draw_z, new ListenerTouchUp() {
				
				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button",100);
					StateType=NormalState;
				}
			});
			DrawSkill.ReNewsDataInitializeObject(GLViewBase.gl);
		}
				
	}
	
	
	/**
	 * Packs skill icons to the left: slots with id 0 or no skill data are skipped, so skills in
	 * slots 1 and 3 fill icon positions 0 and 1.
	 */
	public void UpDataSkillIconBuffer(){
		SkillNumber=0;
		if(OperateTroop!=null){
			for (int i = 1; i < 5; i++) {
				if (OperateTroopData.skills[i] != 0) {
					if(OperateTroopData.SkillData[i]!=null){
						// 如果技能id不为空则，创建技能图标
						RoleSkillIcon[SkillNumber].UpDataTex(
								TextureBufferData.getSkillIconBuffer(
										OperateTroopData.SkillData[i].SkillIcoID).Buffer_normal);// 创建技能图标
						SkillNumber++;
					}
				}
			}
		}
		
		
	}
	
	//获得点签击状态
	public boolean getClickState(){
		return Isclick;
	}
	
	//获取兵种类型
	public int getRoleType(){
		return RoleType;
	}
	
	/*
	 * 条件提示显示
	 */
	public void CreatePrompt() {
		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Paint.Align.CENTER);
		finalData.paint.setTextSize(18);
		finalData.paint.setColor(Color.BLACK);
		finalData.paint.setFakeBoldText(true);
		
		// The text object is created once and rewritten on later calls.
		if (mText == null) {
			mText = new DrawText();
		}
		mText.SetTextData(finalData.paint, Draw_x-20, Draw_y-30, 256, 64);
		// The label is followed by the required castle grade of the current level.
		mText.WriteStr("\u9700\u8981\u57ce\u5821\u7b49\u7ea7\uff1a"+NowLevelData.UpGradeCastleGrade,-64,0,25,Color.RED,Paint.Align.LEFT);
		mText.InitializeObjectData(GLViewBase.gl,Draw_z);
		IsUpData=false;
		ManagerClear.ClearTounchContrl();
		
	}
	/*
	 * 更新显示
	 * 兵种按钮显示
	 * 等级变化
	 */
	public void UpDataOperate(){
		IsCanOperate=false;
		IsMaxGrade=false;
		HeroMedal=ManageGoods.getGoodsIDNumber(1015);
		// Reads MaxGrade from FightData rather than the cached OperateTroopData.
		if(FightData.PlayerSoldiersData[RoleType].MaxGrade<=RoleGrade){
			IsMaxGrade=true;
		}
		if(IsHave){	
			if(!IsMaxGrade&&GameData.IsEnoughGold(NowLevelData.UpGradeGold)&&GameData.IsEnoughCrystalmines(NowLevelData.UpGradeCrystal)
					&&GameData.IsEnoughWood(NowLevelData.UpGradeWood)&&GameData.IsEnoughCastleGrade(NowLevelData.UpGradeCastleGrade)
					&&HeroMedal>=NowLevelData.UpGradeheromedal){
				IsCanOperate=true;
			}	
		}else{
			if(GameData.IsEnoughGold(productionData.Consume_Gold)&&GameData.IsEnoughCrystalmines(productionData.Consume_crystal)&&GameData.IsEnoughWood(productionData.Consume_Wood)){
				IsCanOperate=true;
			}
		}
	}
}
