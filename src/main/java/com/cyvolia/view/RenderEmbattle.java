/*
 * Runs the pre-battle placement screen, where the player drags hero and soldier icons from a paged
 * tray onto the own half of the battle map. SetEmbattleData fills the two [type, available count]
 * tables from FightData and reloads any saved formation. The first logicObject call then builds
 * the layered GL panels, paged icons, count numbers and buttons, and wires the button listeners.
 * Touch handling and the listeners only set flags such as CreateTroop, IsAutoEmbattle,
 * RendFormation, UpDataHero and UpDataSolder. logicObject consumes those flags on its next pass,
 * so troop creation and GL rebuilding happen on the render thread. Placing a unit lowers its count
 * in the tables and removing it raises the count, so the tray always shows what is still
 * available.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.Toast;

import com.cyvolia.Display.DisplayNodeData;
import com.cyvolia.Display.ManageDisplay;
import com.cyvolia.Display.ManagerDisplayUI;
import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.BitmapButton;
import com.cyvolia.Model.FloatBufferData;
import com.cyvolia.Model.RenderNumber;
import com.cyvolia.Model.RenderText;
import com.cyvolia.Troop.FormationData;
import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.activity.Main;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.FightData;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.PlayerData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.TroopData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerLogic;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * Singleton screen object whose static flags are read and written by other screens as well as by
 * itself.
 */
public class RenderEmbattle extends RenderObject{
	/**
	 * Created lazily by getInstance and set back to null in DestoryObject, so the next getInstance
	 * call after a destroy builds a fresh screen in state 0.
	 */
	public static RenderEmbattle mBuildUI;
	/**
	 * Reset to false by SetEmbattleData and InitializeObjectData, and set to true on the exit,
	 * timeout and leave-the-battle paths below.
	 */
	public static boolean IsClear=false;                              //副本声明清理内存
	/**
	 * Set to true by SetEmbattleData; while it is false, the OK button only shows an expiry dialog
	 * and starts nothing.
	 */
	public static boolean IsCanFight;            //能否进行战斗
	/**
	 * Static, so code outside this class can request a redraw of the grey "unavailable" covers;
	 * logicObject clears it and calls CreateBackTemple once.
	 */
	public static boolean UpDataTemp=false;                                         //更换模板
	/**
	 * Chooses which optional buttons are added in InitializeObjectData and hit-tested in
	 * TounchEvent, and which branch the OK, Exit and timeout handlers take.
	 */
	public int EmbattleType;                             //布阵类型(试练 1    迷宫2    日常战斗 0    匹配战斗 3    进攻 4    pvp布阵=5)
	private Texture mTex;                                              //界面图集
	private Texture mTex1;                                              //数字及箭头图集
	private Texture mTex3;                                           //头像及兵种图标
	private ManagerDisplayUI displayUI;
	private DisplayNodeData NodeData_back;
	private DisplayNodeData NodeData_1;
	private DisplayNodeData NodeData_Head;                                 //头像节点
	private DisplayNodeData NodeData_Head_1;                                 //头像节点
	private DisplayNodeData NodeData_Hero;                                 //将领节点
	private DisplayNodeData NodeData_Soldier;//士兵节点
	private DisplayNodeData NodeData_Template;                                   //背景模板
	private RenderText NameText;                                              //名字文字贴图
	/**
	 * Camera centre and eye depth the UI was last placed at; logicObject compares these against
	 * GLViewBase each frame to decide when to move the UI.
	 */
	private float mDraw_x,mDraw_y,mDraw_z;  
	private FloatBufferData headBufferData;                                  //头像数据
	private UnitDisplayPiece UnitPiece_Blackboard=null;   //背景黑板
	private UnitDisplayPiece UnitPiece_Word=null;         //提示文字
	private UnitDisplayPiece UnitPiece_RoleFrame=null;    //按钮底框
 	private UnitDisplayPiece UnitPiece_Hero_left=null;    //将领向左按钮
	private UnitDisplayPiece UnitPiece_Hero_Right=null;   //将领向右按钮
	private UnitDisplayPiece UnitPiece_Soldier_left=null; //士兵向左按钮
	private UnitDisplayPiece UnitPiece_Soldier_Right=null;//士兵向右按钮
	private UnitDisplayPiece UnitPiece_remove=null;      //移除单位
	private UnitDisplayPiece UnitPiece_question=null;     //问号按钮
	private UnitDisplayPiece UnitPiece_save=null;         //保存按钮
	private UnitDisplayPiece UnitPiece_Lineup=null;       //打开按钮
	private UnitDisplayPiece UnitPiece_Ok=null;           //布阵OK
	private UnitDisplayPiece UnitPiece_Prop=null;         //准备道具
	private UnitDisplayPiece UnitPiece_Exit=null;         //退出按钮
	private UnitDisplayPiece UnitPiece_AutoLineup=null;   //自动布阵
	private UnitDisplayPiece UnitPiece_Own_HeadBack=null; //己方头像框背景
	private UnitDisplayPiece UnitPiece_Enemy_HeadBack=null;//敌方头像框背景
	private UnitDisplayPiece UnitPiece_Own_HP=null;        //己方血条
	private UnitDisplayPiece UnitPiece_Enemy_HP=null;      //敌方血条
	private UnitDisplayPiece UnitPiece_Own_Head=null;      //己方头像
	private UnitDisplayPiece UnitPiece_Enemy_Head=null;    //敌方头像
	private UnitDisplayPiece UnitPiece_Own_HeadFrame=null; //己方头像框
	private UnitDisplayPiece UnitPiece_Enemy_HeadFrame=null; //敌方头像框
	private UnitDisplayPiece UnitPiece_Temp=null;            //模板
	private UnitDisplayPiece UnitPiece_Role=null;            //兵种头像
	private RenderTexVertexData TexVer_left_0;                //左键默认纹理位
	private RenderTexVertexData TexVer_left_1;                //左键触摸纹理位
	private RenderTexVertexData TexVer_right_0;               //右键默认纹理位
	private RenderTexVertexData TexVer_right_1;               //右键触摸纹理位
	private RenderTexVertexData TexVer_Autoline_1;            //自动布阵触摸纹理位置
	private RenderTexVertexData TexVer_AutoLine_0;            //自动布阵默认纹理位置
	private RenderTexVertexData TexVer_remove_0;            //删除按钮默认纹理位置
	private RenderTexVertexData TexVer_remove_1;            //删除按钮触摸纹理位置
	private RenderTexVertexData TexVer_ok_0;                 //OK按钮默认纹理位置
	private RenderTexVertexData TexVer_ok_1;                 //OK按钮触摸纹理位置
	private RenderTexVertexData TexVer_question_0;                 //问号按钮默认纹理位置
	private RenderTexVertexData TexVer_question_1;                 //问号按钮触摸纹理位置
	private RenderTexVertexData TexVer_save_0;                 //保存按钮默认纹理位置
	private RenderTexVertexData TexVer_save_1;                 //保存按钮触摸纹理位置
	private RenderTexVertexData TexVer_Lineup_0;                 //打开按钮默认纹理位置
	private RenderTexVertexData TexVer_Lineup_1;                 //打开按钮触摸纹理位置
    private RenderTexVertexData TexVer_prop_0;                 //道具按钮默认纹理位置
	private RenderTexVertexData TexVer_prop_1;                 //道具按钮触摸纹理位置
	private RenderTexVertexData TexVer_exit_0;                 //退出按钮默认纹理位置
	private RenderTexVertexData TexVer_exit_1;                 //退出按钮触摸纹理位置
	private BitmapButton Button_Hero_left;                     //将领切换左选
	private BitmapButton Button_Hero_right;                    //将领切换右选
	private BitmapButton Button_Soldier_left;                  //士兵切换左选
	private BitmapButton Button_Soldier_right;                 //士兵切换右选
	private BitmapButton Button_remove;                       //删除按钮
	private BitmapButton Button_Ok;                           //OK按钮
	private BitmapButton Button_AutoLine;                     //自动布阵按钮
	private BitmapButton Button_question;                     //问号按钮
	private BitmapButton Button_Save;                         //保存按钮
	private BitmapButton Button_Lineup;                       //打开按钮
	private BitmapButton Button_Prop;                         //准备道具按钮
	private BitmapButton Button_Exit;                         //退出按钮(清理靶点)
	/**
	 * One number per soldier slot on the current tray page; slot i shows the count of table row
	 * (trooppage-1)*4+i.
	 */
	private RenderNumber[] Number_Solder=new RenderNumber[4];   //士兵数量
	private RenderNumber Number_Time;                           //时间数字
	/**
	 * Pages are 1-based with two heroes per page; SumHeroPage is the ceiling of the hero count
	 * divided by 2.
	 */
	private int HeroPage,SumHeroPage;                           //将领分页
	/**
	 * Pages are 1-based with four soldier types per page; SumTroopPage is the ceiling of the type
	 * count divided by 4.
	 */
	private int trooppage,SumTroopPage;                         //兵种分页
	/**
	 * True from an ACTION_DOWN on a stocked tray icon until the next ACTION_UP; while it is true,
	 * further icon taps are ignored and a drag can set CreateTroop.
	 */
	public static boolean troopbutton=false;             //是否按住兵种图标
	public static boolean RemoveTroop=false;             //移除兵种
	public boolean IsChooseProp;                        //是否选择道具
	/**
	 * Scratch value rewritten for each slot in logicObject before it is shown.
	 */
	private int count;                                  //当前显示的士兵数量
	/**
	 * Holds a unit type id taken from column 0 of a tray table, or -1 when the tap hit an empty
	 * slot; it is reset to 0 after each creation.
	 */
	private int choosetroop=0;                                 //当前选择兵种类型
	/**
	 * Set by a drag in TounchEvent and consumed by logicObject, which creates the unit; ACTION_UP
	 * clears it, so a drag released before the next logic pass creates nothing.
	 */
	public boolean CreateTroop=false;                   //创建兵种生成兵种布阵保护数据
	/**
	 * Touch-down point; it is both the origin for the 15-unit drag threshold and the position
	 * passed to CreatePlayerTroop.
	 */
	private float Dowan_x,Dowan_y;                              //触摸点位置
	/**
	 * Rows are [unit type, available count] as returned by FightData.getChooseSoldierArray; counts
	 * go negative-proof only in display, where values below 1 show as 0.
	 */
	private int[][] PlayerSoldiersNumber;                 //玩家牌组中士兵数量
	/**
	 * Same [unit type, available count] layout as PlayerSoldiersNumber, but for heroes.
	 */
	private int[][] PlayerHero;                                 //玩家牌组中主将数量
	/**
	 * Index of a saved formation waiting to be loaded; -1 means nothing is pending, and
	 * logicObject resets it to -1 after loading.
	 */
	private int RendFormation=-1;                                //读取阵容类型
	/**
	 * Remaining countdown seconds; SetEmbattleData sets it to 100 for types 1 and 2 and to 0
	 * otherwise.
	 */
	private int CountTime=100;                                  //倒计时时间(秒)
	/**
	 * System time of the last countdown tick in milliseconds; 0 means the countdown has not
	 * started yet.
	 */
	private long time;                                  //使用时间计时类对象
	/**
	 * Set by the paging buttons and cleared by logicObject after rebuilding the icons; while
	 * either one is set, further paging and tray taps on that row are refused.
	 */
	private boolean UpDataHero,UpDataSolder;                 //更新英雄模型显示
	/**
	 * Forces logicObject to re-apply the view point even when the camera has not moved, for
	 * example after a number's display was rebuilt.
	 */
	public boolean UpDataCoord;                         //更新坐标
	private int TroopCamp;                              //兵种阵营玩家0
	/**
	 * Refreshed by getChooseHeroNumber as the number of hero rows whose count is 0 or less; at 2,
	 * hero taps are refused and every hero slot is greyed.
	 */
	private int ChooseHeroNumber;                       //当前队伍的将领数量              
	/**
	 * Filled by AutoEmbattlelogic with one row per picked unit type as [type, how many, PutRank];
	 * rows with type 0 count as empty and are skipped when placing.
	 */
	public int[][] ChooseSoldier=new int[22][3];        //自动布阵选择的兵种(类型,数量,放置排位)
	public boolean IsAutoEmbattle=false;                //是否执行自动布阵
	/**
	 * Number of rows written into ChooseSoldier by the last AutoEmbattlelogic run.
	 */
	public int pos;                                     //自动布阵已选兵种数
	/**
	 * 42 matches the 7 columns by 6 rows that getSoldierPutPos scans.
	 */
	public final int MapSize;                           //己方布阵区格子总数
	public static RenderEmbattle getInstance(){         //单列模式创建类对象
		// Creates the instance on the first call, or on the first call after DestoryObject has
		// cleared it.
		if(mBuildUI==null){
			mBuildUI=new RenderEmbattle();
		}
		return mBuildUI;
	}
	public RenderEmbattle(){
		// ObjectState 0 makes the first logicObject call run InitializeObjectData; touch stays off
		// until that finishes.
		MapSize=42;
		ObjectState=0;                                 //初始化状态
		SetSwitchTounch(false);                        //事件触摸关闭
	}
	//**********设置数据******************
	public void SetEmbattleData(int EmbattleType){
		// Must run before the first logicObject pass, because InitializeObjectData and the icon
		// builders read PlayerHero, PlayerSoldiersNumber and EmbattleType set here.
		IsCanFight=true;               //正处在战斗期间
		RemoveTroop=false;
		CreateTroop=false;                                             //取消创建士兵布阵战斗
		this.EmbattleType=EmbattleType;                                //布阵类型
		TroopCamp=0;                                                   //所有士兵为同一阵营
		IsClear=false;                                                 //不清理内存
		trooppage=1;                                                   //兵种分页
		PlayerSoldiersNumber=FightData.getChooseSoldierArray();        //获取每类士兵数量
		// Ceiling division by four; for example, 9 soldier types give 9/4 = 2 with a remainder of
		// 1, so 3 pages.
		SumTroopPage=PlayerSoldiersNumber.length/4;                    //计算兵种总页
		if(PlayerSoldiersNumber.length%4>0){                       
			SumTroopPage++;                                            //兵种单页显示四个兵
		}  
		HeroPage=1;                                                    //将领分页
		ChooseHeroNumber=0;                                            //已选择将领数为0
		PlayerHero=FightData.getChooseHeroArray();                     //获取已选择将领
		// With 3 heroes, 3/2 = 1 plus 1 for the remainder gives 2 pages; with no heroes
		// SumHeroPage is 0 and the right arrow can never advance.
		SumHeroPage=PlayerHero.length/2;                               //计算将领总页数
		if(PlayerHero.length%2>0){
			SumHeroPage++;                                             //总页数为 ： 将领数量÷2
		}
		RenderDensefog.getInstance().InviSetData();              //初始化敌人迷雾
		RenderDensefog.SetShowDensefog(false);                         //不显示迷雾
		CountTime=0;                                                   //倒计时清零
		// Cases fall through on purpose: type 1 shows the fog and sets 100 seconds, then continues
		// into type 2's 100 seconds, then into the used-formation load shared with types 0 and 3.
		// Type 4 matches no case, so it loads no formation and keeps a countdown of 0.
		switch(EmbattleType){
		case 1:RenderDensefog.SetShowDensefog(true);                   //显示己方迷雾   
		CountTime=100;                                             //倒计时
		case 2:CountTime=100;
		case 0 :case 3:
			BattlefieldData.InitializeSaveUse_SaveFormation();         //载入己方阵型  
			break;
		case 5:
			BattlefieldData.InitializeSaveDefence_SaveFormation();     //载入防守阵型 
			break;
		}
		// Runs after both tables are fetched, because placing each saved unit lowers its available
		// count.
		InviSaveFormationData(BattlefieldData.SaveFormation);        //初始化已保存的布阵数据
		FightScreen.mFightMap.SetShowCell(true);                     //显示阵地数据
	}
	//*********初始化绘制对象******************
	@Override
	public void InitializeObjectData(GL10 gl,float EyeZ) {                                         //初始化对象及内部数据
		// Builds every display node and piece, then wires all button listeners; it sets
		// ObjectState to 1 only at the very end, so drawing and touch stay off until everything
		// exists.
		IsClear=false;                  //准备加载的时候 IsClear不执行清除
		UpDataHero=false;               //不更新将领状态
		UpDataSolder=false;             //不更新士兵
		UpDataTemp=false;               //不更新模板
		mDraw_z=EyeZ;
		mDraw_x=GLViewBase.mEye_Centre_x;
		mDraw_y=GLViewBase.mEye_Centre_y;
		mTex=TextureData.Load_CommonUse_10(gl);
		mTex1=TextureData.Load_Effect_CommonUse_1(gl);
		mTex3=TextureData.Load_CommonUse_3(gl);
		
		// PlayerIcon is used 1-based below, so 0 would index -1 in PlayerAvatarBuffer; it is
		// forced to 1 instead.
		if(PlayerData.PlayerIcon==0){                                   //获取头像纹理遍厉
			PlayerData.PlayerIcon=1;
			System.err.println("头像ID为0,已修正为1");
		}
		headBufferData=TextureBufferData.PlayerAvatarBuffer[PlayerData.PlayerIcon-1];     
		displayUI=new ManagerDisplayUI();
		displayUI.SetViewPoint(mDraw_x,mDraw_y, mDraw_z);
		displayUI.SetDisplay(true);
		//************第一层*******************
		NodeData_back =new DisplayNodeData(mTex, false,0,1, 3, 0);
		displayUI.AddDisplayNode(NodeData_back);
		UnitPiece_Blackboard = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_Blackboard.SetVector(mDraw_x, mDraw_y, mDraw_z);
		RenderVertexData verData = MediaData.CreateVerTexData(0,-200,0,400,43);        	
	    RenderTexVertexData texverData = MediaData.CreateTexVerTexData(0,169, 800, 86, mTex);						
	    UnitPiece_Blackboard.SetDisplayPieceData(verData,texverData);
		NodeData_back.AddPiece(UnitPiece_Blackboard);
		//***********按钮底框*****************
		for(int i=0;i<4;i++){                   //面板按钮底框
		    UnitPiece_RoleFrame = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		    UnitPiece_RoleFrame.SetVector(mDraw_x, mDraw_y, mDraw_z);
		    verData = MediaData.CreateVerTexData(100*i-13,-198,0,38,38);        	
		    texverData = MediaData.CreateTexVerTexData(815,0, 65,65, mTex);						
		    UnitPiece_RoleFrame.SetDisplayPieceData(verData,texverData);		
		    NodeData_back.AddPiece(UnitPiece_RoleFrame);
		    if(i<2){
		    	UnitPiece_RoleFrame = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			    UnitPiece_RoleFrame.SetVector(mDraw_x, mDraw_y, mDraw_z);
			    verData = MediaData.CreateVerTexData(100*i-289,-198,0,38,38);        	
			    texverData = MediaData.CreateTexVerTexData(815,0, 65,65, mTex);						
			    UnitPiece_RoleFrame.SetDisplayPieceData(verData,texverData);		
			    NodeData_back.AddPiece(UnitPiece_RoleFrame);
		    }
		}
		//***********自动布阵*****************
		UnitPiece_AutoLineup = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_AutoLineup.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(279,-56,0,35,34);        	
	    // Each button gets two atlas rectangles: _0 for the idle look and _1 for the pressed look,
	    // both handed to its BitmapButton below.
	    TexVer_AutoLine_0 = MediaData.CreateTexVerTexData(796,559, 69,68, mTex);						
	    TexVer_Autoline_1 = MediaData.CreateTexVerTexData(934,512, 69,68, mTex);
	    UnitPiece_AutoLineup.SetDisplayPieceData(verData,TexVer_AutoLine_0);
		NodeData_back.AddPiece(UnitPiece_AutoLineup);
		//************删除按钮********************
		UnitPiece_remove= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_remove.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(354,-124,0,35,34);        	
	    TexVer_remove_0= MediaData.CreateTexVerTexData(418,0, 69,64,mTex);						
	    TexVer_remove_1= MediaData.CreateTexVerTexData(487,0, 69,64, mTex);
	    UnitPiece_remove.SetDisplayPieceData(verData,TexVer_remove_0);
		NodeData_back.AddPiece(UnitPiece_remove);
		//************OK按钮********************
		UnitPiece_Ok= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_Ok.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(279,-124,0,35,30);        	
	    TexVer_ok_0 = MediaData.CreateTexVerTexData(278,0, 70,59,mTex);						
	    TexVer_ok_1 = MediaData.CreateTexVerTexData(348,0, 70,59, mTex);
	    UnitPiece_Ok.SetDisplayPieceData(verData,TexVer_ok_0);
		NodeData_back.AddPiece(UnitPiece_Ok);
		//************提示文字********************
		UnitPiece_Word = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_Word.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(0,170,0,84,17);        	
	    texverData = MediaData.CreateTexVerTexData(286, 500,167,33,mTex);						
	    UnitPiece_Word.SetDisplayPieceData(verData,texverData);
	    //*************问号按钮********************
 	    UnitPiece_question= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_question.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(197,-124,0,35,30);        	
	    TexVer_question_0= MediaData.CreateTexVerTexData(769,284, 70,59,mTex);						
	    TexVer_question_1= MediaData.CreateTexVerTexData(842,283, 70,59,mTex);
	    UnitPiece_question.SetDisplayPieceData(verData,TexVer_question_0);
	    //************保存按钮********************
 	    UnitPiece_save= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_save.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(354,85,0,35,34);        	
	    TexVer_save_0= MediaData.CreateTexVerTexData(0,0,69,66,mTex);						
	    TexVer_save_1= MediaData.CreateTexVerTexData(69,0,69,66,mTex);
	    UnitPiece_save.SetDisplayPieceData(verData,TexVer_save_0);
	    //*************打开阵型********************
 	    UnitPiece_Lineup= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
		UnitPiece_Lineup.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(354,17,0,35,34);        	
	    TexVer_Lineup_0= MediaData.CreateTexVerTexData(556,0,69,68,mTex);						
	    TexVer_Lineup_1= MediaData.CreateTexVerTexData(625,0,69,68,mTex);
	    UnitPiece_Lineup.SetDisplayPieceData(verData,TexVer_Lineup_0);
        //************准备道具********************
 	    UnitPiece_Prop= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
 	    UnitPiece_Prop.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(354,-56,0,35,34);        	
	    TexVer_prop_0= MediaData.CreateTexVerTexData(805,142,69,60,mTex);						
	    TexVer_prop_1= MediaData.CreateTexVerTexData(881,142,69,60,mTex);
	    UnitPiece_Prop.SetDisplayPieceData(verData,TexVer_prop_0);
	    //************退出按钥********************
 	    UnitPiece_Exit= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
 	    UnitPiece_Exit.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(178,-124,0,35,30);        	
	    TexVer_exit_0= MediaData.CreateTexVerTexData(138,0,70,59,mTex);						
	    TexVer_exit_1= MediaData.CreateTexVerTexData(208,0,70,59,mTex);
	    UnitPiece_Exit.SetDisplayPieceData(verData,TexVer_exit_0);
		//************己方头像框背景********************
 	    UnitPiece_Own_HeadBack= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
 	    UnitPiece_Own_HeadBack.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-290,195,0,104,36);        		
	    texverData = MediaData.CreateTexVerTexData(262, 591, 207,72, mTex);						
		UnitPiece_Own_HeadBack.SetDisplayPieceData(verData,texverData);
		//************敌方头像框背景********************
 	    UnitPiece_Enemy_HeadBack= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
 	    UnitPiece_Enemy_HeadBack.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(290,195,0,104,36);        		
	    texverData = MediaData.CreateTexVerTexData(262, 591, 207,72, mTex);	
	    // The enemy copy uses the same atlas rectangle as the own side and differs only in texture
	    // data type 1.
	    texverData.SetTexDataType(1);
		UnitPiece_Enemy_HeadBack.SetDisplayPieceData(verData,texverData);
		//***********第二层***************       
		NodeData_Head =new DisplayNodeData( mTex3,false,0,1, 3, 0);
		displayUI.AddDisplayNode(NodeData_Head);
        //*************己方头像*****************
 	    UnitPiece_Own_Head= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
 	    UnitPiece_Own_Head.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-360,195,0,30,30);        	
	    // The avatar rectangle is shrunk by one texel on every side, so (x+1, y+1, w-2, h-2) drops
	    // the cell's border.
	    texverData = MediaData.CreateTexVerTexData(headBufferData.Tex_x+1,headBufferData.Tex_y+1, headBufferData.Tex_w-2,headBufferData.Tex_h-2, mTex3);						
		UnitPiece_Own_Head.SetDisplayPieceData(verData,texverData);
		//***********敌方头像*******************
        UnitPiece_Enemy_Head= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
 	    UnitPiece_Enemy_Head.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(360,195,0,30,30);   
		// When no enemy icon is set, a fixed rectangle of the head atlas is used instead of the
		// trimmed enemy icon.
		if(BattlefieldData.EnemyIcon==null){
		    texverData = MediaData.CreateTexVerTexData(0, 948, 78,74,  mTex3);
		}else{
			texverData = MediaData.CreateTexVerTexData(BattlefieldData.EnemyIcon.Tex_x+1,BattlefieldData.EnemyIcon.Tex_y+1, 
				BattlefieldData.EnemyIcon.Tex_w-2,BattlefieldData.EnemyIcon.Tex_h-2, mTex3);
		}
		UnitPiece_Enemy_Head.SetDisplayPieceData(verData,texverData);
		//***********第三层*******************
		NodeData_Head_1 =new DisplayNodeData( mTex,false,0,1, 3, 0);
		displayUI.AddDisplayNode(NodeData_Head_1);
        //**********己方血条********************
 	    UnitPiece_Own_HP= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
 	    UnitPiece_Own_HP.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-265,189,0,60,6);        	
	    texverData = MediaData.CreateTexVerTexData(778,480,119,12, mTex);						
		UnitPiece_Own_HP.SetDisplayPieceData(verData,texverData);
		//***********敌方血条********************
 	    UnitPiece_Enemy_HP= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
 	    UnitPiece_Enemy_HP.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(265,189,0,60,6);        	
	    texverData = MediaData.CreateTexVerTexData(778,480, 119,12, mTex);
	    texverData.SetTexDataType(1);
		UnitPiece_Enemy_HP.SetDisplayPieceData(verData,texverData);		
		//*************己方头像框********************
 	    UnitPiece_Own_HeadFrame= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
 	    UnitPiece_Own_HeadFrame.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(-290,195,0,104,36);        		
	    texverData = MediaData.CreateTexVerTexData(207,669, 207,72, mTex);						
		UnitPiece_Own_HeadFrame.SetDisplayPieceData(verData,texverData);
		//*************敌方头像框********************
 	    UnitPiece_Enemy_HeadFrame= MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
 	    UnitPiece_Enemy_HeadFrame.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(290,195,0,104,36);        		
	    texverData = MediaData.CreateTexVerTexData(207,669, 207,72, mTex);	
	    texverData.SetTexDataType(1);
		UnitPiece_Enemy_HeadFrame.SetDisplayPieceData(verData,texverData);
		//***********第一层*******************       
	    switch(EmbattleType){
	    case 1:case 2:
	    	NodeData_back.AddPiece(UnitPiece_Word);            //添加提示文字
	    	Number_Time=new RenderNumber();         //创建倒计时数字
	    	// CountTime is already 100 here for types 1 and 2 because SetEmbattleData ran first.
	    	Number_Time.setNumber(CountTime,0);               //倒计时秒数
		    Number_Time.SetNumberSpaceTrim(-2);                //间距调整
		    Number_Time.InitializeData(mTex1, -130,170, 0, 777, 219, 140, 25, 140, false);
		    Number_Time.CreateDisplay();
		    displayUI.AddDisplayNode(Number_Time.getDisplayNode());       //创建节点	
	    case 3: case 0:
		    NodeData_back.AddPiece(UnitPiece_Lineup);                              //添加打开阵型按钮
		    NodeData_back.AddPiece(UnitPiece_save);                                //添加保存阵型按钮
		    NodeData_back.AddPiece(UnitPiece_Prop);                                //添加准备道具按钮
		    NodeData_back.AddPiece(UnitPiece_Exit);                                //添加退出按钮
		    NodeData_back.AddPiece(UnitPiece_Own_HeadBack);                        //添加己方头像框背景
		    NodeData_back.AddPiece(UnitPiece_Enemy_HeadBack);                      //添加敌方头像框背景
		    NodeData_Head.AddPiece(UnitPiece_Own_Head);                            //添加己方头像
		    NodeData_Head.AddPiece(UnitPiece_Enemy_Head);                          //添加敌方头像
		    NodeData_Head_1.AddPiece(UnitPiece_Own_HP);                            //添加己方血条
		    NodeData_Head_1.AddPiece(UnitPiece_Enemy_HP);                          //添加敌方血条
		    NodeData_Head_1.AddPiece(UnitPiece_Own_HeadFrame);                     //添加己方头像框
		    NodeData_Head_1.AddPiece(UnitPiece_Enemy_HeadFrame);                   //添加敌方头像框
		    CreatePlayerNews();                                                    //创建玩家信息
	        break;
	    case 5:
	    	NodeData_back.AddPiece(UnitPiece_question);                                 //添加问号按钮   
		    break;
	    }
	    //***********第一层*******************
	    NodeData_1 =new DisplayNodeData(mTex1, false,0,1, 3, 0);           //用下一个纹理进行绘制
		displayUI.AddDisplayNode(NodeData_1);
	    //***********将领左按钮*******************
	    UnitPiece_Hero_left = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);   
		UnitPiece_Hero_left.SetVector(mDraw_x,mDraw_y,mDraw_z);
		verData = MediaData.CreateVerTexData(-360,-199,0,16,27);        	
	    TexVer_left_0 = MediaData.CreateTexVerTexData(347, 774, 40,69, mTex1);	
	    TexVer_left_1 = MediaData.CreateTexVerTexData(390, 774, 40, 69,mTex1);	
	    TexVer_right_0= MediaData.CreateTexVerTexData(347,702, 40,69, mTex1);   
	    TexVer_right_1= MediaData.CreateTexVerTexData(390,702, 40,69, mTex1); 
		UnitPiece_Hero_left.SetDisplayPieceData(verData,TexVer_left_0);
		NodeData_1.AddPiece(UnitPiece_Hero_left);
	    //***********将领右按钮*******************
	    UnitPiece_Hero_Right = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);   
		UnitPiece_Hero_Right.SetVector(mDraw_x,mDraw_y,mDraw_z);
		verData = MediaData.CreateVerTexData(-120,-199,0,16,27);        	
	    UnitPiece_Hero_Right.SetDisplayPieceData(verData,TexVer_right_0);
		NodeData_1.AddPiece(UnitPiece_Hero_Right);
		//***********士兵左按钮*******************
	    UnitPiece_Soldier_left = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);   
		UnitPiece_Soldier_left.SetVector(mDraw_x,mDraw_y,mDraw_z);
		verData = MediaData.CreateVerTexData(-80,-199,0,16,27);        	
	    UnitPiece_Soldier_left.SetDisplayPieceData(verData,TexVer_left_0);
		NodeData_1.AddPiece(UnitPiece_Soldier_left);
	    //***********士兵右按钮*******************
	    UnitPiece_Soldier_Right = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);   
		UnitPiece_Soldier_Right.SetVector(mDraw_x,mDraw_y,mDraw_z);
		verData = MediaData.CreateVerTexData(350,-199,0,16,27);        	
	    UnitPiece_Soldier_Right.SetDisplayPieceData(verData,TexVer_right_0);
		NodeData_1.AddPiece(UnitPiece_Soldier_Right);
		//***********第二层*******************       
		NodeData_Hero =new DisplayNodeData(mTex3, false,0,1, 3, 0);
		displayUI.AddDisplayNode(NodeData_Hero);
		//***********第三层*******************       
		NodeData_Soldier =new DisplayNodeData(mTex3, false,0,1, 3, 0);
		displayUI.AddDisplayNode(NodeData_Soldier);
		//***********第四层*******************       
		NodeData_Template =new DisplayNodeData(mTex, false,0,1, 3, 0);
		displayUI.AddDisplayNode(NodeData_Template);
		//**********士兵数量*****************
		for(int i=0;i<4;i++){
		    Number_Solder[i]=new RenderNumber();
		    Number_Solder[i].setNumber(0, 0);
		    Number_Solder[i].SetNumberSpaceTrim(-2);                //间距调整
		    Number_Solder[i].InitializeData(mTex1,100*i-14+20,-174, 0, 777, 219, 140, 25, 140, false);
		    Number_Solder[i].CreateDisplay();
		}
	    //**************创建数据******************
		CreateHeroShow();                               //创建英雄展示
		CreateSoldierShow();                            //创建士兵展示
		CreateBackTemple();                             //创建不可选将领及士兵
		//**************将领页面左键*******************
		Button_Hero_left=new BitmapButton(UnitPiece_Hero_left, TexVer_left_0, TexVer_left_1,(byte)0);
		Button_Hero_left.setTouchUpListener(new ListenerTouchUp() {                 //触摸抛起监听器
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);  
				if(HeroPage>1&&UpDataHero==false){
				    HeroPage--;                                   //减小页面
				    UpDataHero=true;                              //更新 
				}
			}
		});
		//**************将领页面右键*******************
		Button_Hero_right=new BitmapButton(UnitPiece_Hero_Right, TexVer_right_0, TexVer_right_1,(byte)0);
		Button_Hero_right.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);  
				if(HeroPage<SumHeroPage&&UpDataHero==false){
				    HeroPage++;
				    UpDataHero=true;
				}
			}
		});
		//**************士兵页面左键*******************
		Button_Soldier_left=new BitmapButton(UnitPiece_Soldier_left, TexVer_left_0, TexVer_left_1,(byte)0);
		Button_Soldier_left.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);  
				if(trooppage>1&&UpDataSolder==false){
				    trooppage--;
				    UpDataSolder=true;
				}
			}
		});
		//**************士兵页面右键*******************
		Button_Soldier_right=new BitmapButton(UnitPiece_Soldier_Right, TexVer_right_0, TexVer_right_1,(byte)0);
		Button_Soldier_right.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);  
				if(trooppage<SumTroopPage&&UpDataSolder==false){
				    trooppage++;
				    UpDataSolder=true;
				}
			}
		});
		//*************保存阵型按钮********************
		Button_Save=new BitmapButton(UnitPiece_save, TexVer_save_0, TexVer_save_1,(byte)0);
		Button_Save.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				// With nothing placed, only a warning sound plays. When getEmptyFormation returns
				// 0, the player picks a slot to overwrite in the lineup dialog; otherwise the free
				// slot is used directly. Offline mode (TextType 0) saves through FightData, and
				// online mode (TextType 1) sends a save message and holds input through
				// SetTounchContrl.
				if(BattlefieldData.SaveFormation.size()==0){
					ManagerAudio.PlaySound("warring", 100);
				}else{
					ManagerAudio.PlaySound("button", 100);  
					//**************替换掉阵型********************
					if(FightData.getEmptyFormation()==0){
						//***************不存在空阵型********************
						FightScreen.Into_OperateLineup(new ListenerAcceptPrompt() {
							@Override
							public void Accecpt_ok() {
								ManagerAudio.PlaySound("button", 100);
								if(MsgData.TextType==0){                                //离线模式
									FightData.RemoveSavaPlayFprmation(DrawLineup.getInstance().getLineup());
									FightData.SavePlayFormation();                            //保存阵容
								}else if(MsgData.TextType==1){   
									ManageMessage.Send_SaveFormation(DrawLineup.getInstance().getLineup());
									ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);  //响应玩家操作
								}
								FightScreen.Exit_OperateLineup();
							}
							@Override
							public void Accecpt_no() {
								ManagerAudio.PlaySound("button", 100);
								FightScreen.Exit_OperateLineup();
							}
						},"是否替换此阵型？");
					}else{
						//***************空余阵型****************
						if(MsgData.TextType==0){
							FightData.SavePlayFormation();                               //保存阵容
						}else if(MsgData.TextType==1){    
							// Online, the slot index returned by getEmptyFormation is sent as the
							// target of the save.
							ManageMessage.Send_SaveFormation(FightData.getEmptyFormation());
							ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);  //响应玩家操作
						}
					}
				}
			}
		});
		//*****************打开阵型*********************
		Button_Lineup=new BitmapButton(UnitPiece_Lineup, TexVer_Lineup_0, TexVer_Lineup_1,(byte)0);
		Button_Lineup.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				ManagerAudio.PlaySound("button", 100);
				// With no saved formations, a notice appears; otherwise confirming only stores the
				// chosen index in RendFormation, and logicObject clears the field and places that
				// formation on its next pass.
				if(FightData.SaveFormationCount==0){
					//***********阵型列表无数据********************
					FightScreen.Into_PromptState(new ListenerAcceptPrompt() {
						@Override
						public void Accecpt_ok() {
							ManagerAudio.PlaySound("button", 100);
							FightScreen.End_PromptState();
						}
						@Override
						public void Accecpt_no() {
							ManagerAudio.PlaySound("button", 100);
							FightScreen.End_PromptState();
						}
					},"提示","没有保存的阵型！");
				}else{
					//*************打开阵型列表**************
					FightScreen.Into_OperateLineup(new ListenerAcceptPrompt() {
						@Override
						public void Accecpt_ok() {
							RendFormation=DrawLineup.getInstance().getLineup();          //读取阵型下标
							FightScreen.Exit_OperateLineup();
							ManagerAudio.PlaySound("button", 100);
						}
						@Override
						public void Accecpt_no() {
							FightScreen.Exit_OperateLineup();
							ManagerAudio.PlaySound("button", 100);
						}
					},"是否读取此阵型？");
				}
			}
		});
		//******************移除兵种*********************
		Button_remove=new BitmapButton(UnitPiece_remove, TexVer_remove_0, TexVer_remove_1,(byte)0);
		Button_remove.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				// Returns every own-camp unit to the tray counts and empties the saved formation.
				ClearPlayerArmy();                  //清空布阵兵种
			}
		});
		//******************准备道具*********************
		Button_Prop=new BitmapButton(UnitPiece_Prop, TexVer_prop_0, TexVer_prop_1,(byte)0);
		Button_Prop.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				FightScreen.Into_ChooseProp(new ListenerLogic() {
					@Override
					public void LogicHandle() {	
						FightScreen.FightState=FightScreen.STATE_PREPARE;	
					}
				});
			}					
		});
		//******************布阵完毕Ok**********************
		Button_Ok=new BitmapButton(UnitPiece_Ok, TexVer_ok_0, TexVer_ok_1,(byte)0);
		Button_Ok.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);  
				FightScreen.FightGuide=false;
				// Checks expiry first; then type 5 stores a defence formation, type 4 protects or
				// releases a friend, and the rest start the fight.
				if(IsCanFight==false){
					ManagerClear.CreateDialogContent(2, "战场过期，请退出战场", null, null, null);
				}else{                                            //可以战斗
					// The defence formation is saved locally when offline and sent as formation 5
					// when online; either way the screen leaves to the play state and flags the
					// battle textures for destruction.
					if(EmbattleType==5){                           //pvp布阵
						if(MsgData.TextType==0){
							BattlefieldData.UpDataSaveDefenceFprmation();        //保存防守阵型数据
						    BattlefieldData.ClearBattlefieldData();              //清理战场数据
						}else if(MsgData.TextType==1){
							ManageMessage.Send_SaveFormation(5);
							ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
						}
						PlayScreen.ExitUI();//退出主菜单节点
						if(IsClear==false){
							IsClear=true;
						}
						GLViewBase.mEye_Centre_x=GameScreen.Record_mEye_Centre_x;     //恢复上一画面视点坐标
						GLViewBase.mEye_Centre_y=GameScreen.Record_mEye_Centre_y;     //恢复上一画面视点坐标
						GameScreen.getIntance(Main.main).Endstate(GameScreen.GAME_STATE_PLAY);                 //退出当前画面
						TextureData.IsFightTextureDestory=true;                         //销毁战斗画面纹理
				        FightScreen.FightState=FightScreen.STATE_PREPARE;                                              //进入战斗状态机	
					}else if(EmbattleType==4){
						// Online, an empty formation sends a cancel-protection message and a
						// non-empty one sends help-defend for FriendData.PlayerPhone; offline,
						// only the battlefield data is cleared.
						if(MsgData.TextType==1){
							if(BattlefieldData.SaveFormation.size()==0){
								ManageMessage.Send_CancelDefensePlayer(FriendData.PlayerPhone);   //取消好友阵型保护
							}else{
								ManageMessage.Send_HelpDefensePlayer(FriendData.PlayerPhone);     //保护好友阵型
							}
						}else{
							BattlefieldData.ClearBattlefieldData();              //清理战场数据
						}
						IsClear=true;
						GLViewBase.mEye_Centre_x=GameScreen.Record_mEye_Centre_x;     //恢复上一画面视点坐标
						GLViewBase.mEye_Centre_y=GameScreen.Record_mEye_Centre_y;     //恢复上一画面视点坐标
						GameScreen.getIntance(Main.main).Endstate(GameScreen.GAME_STATE_PLAY);                 //退出当前画面
						TextureData.IsFightTextureDestory=true;                         //销毁战斗画面纹理
				        FightScreen.FightState=FightScreen.STATE_PREPARE;   
					}else{                                                //日常战斗以及其他阵型直接存入单位
						// The toast text shows that this branch refuses to start when
						// ManagerTroop.isPlayOver() is true, with a warning sound.
						if(ManagerTroop.isPlayOver()){
							ManagerAudio.PlaySound("warring", 100);
							Toast.makeText(Main.main, "没有士兵无法开始战斗", Toast.LENGTH_SHORT).show();
						}else{
							// Trial type 1 does not start the fight here; it only enables the
							// player fog, which also stops the countdown in logicObject.
							if(EmbattleType==1){                          //试炼副本的话直接显示敌人迷雾
					        	RenderDensefog.SetPlayerDensefog(true);
					        }else{                                         //其他情况切换到战斗状态
					        	// The current placement is stored as the used formation before
					        	// starting; offline switches state at once, and online sends the
					        	// battle-begin message and holds input.
					        	BattlefieldData.UpDataSaveUseFormation();            //更新阵容
					        	if(MsgData.TextType==0){
					        		IsClear=true;
						            FightScreen.IntoState_Fight();
					        	}else if(MsgData.TextType==1){
					        		ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
					        		ManageMessage.Send_BattleBegin();
					        	}
						        
					        }
						}
					}
				}
			}
		});
		//******************退出战场UI**********************
		Button_Exit=new BitmapButton(UnitPiece_Exit, TexVer_exit_0, TexVer_exit_1,(byte)0);
		Button_Exit.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				// Ignored while the fight guide is active.
				if(FightScreen.FightGuide==false){
					ManagerAudio.PlaySound("button", 100);  
					// Type 1 online first cancels the arena, then falls into the menu exit shared
					// with 0 and 5. Type 2 online reports a break, and types 3 and 4 send nothing.
					// Every type then runs the same return-to-play-state and cleanup steps below.
					switch(EmbattleType){
					case 1:                        //试炼副本撤退
						if(MsgData.TextType==1){
							ManageMessage.Send_CANCEL_Arena();
						}
					case 0:case 5:
					    PlayScreen.ExitUI();//退出主菜单节点
						break;
					case 2:                         	//迷宫副本点击退出=死亡   发送失败消息=死亡
						if(MsgData.TextType==1){
							ManageMessage.Send_BattleOccupyBreak();
						}
						break;
					case 3:
						break;
					}
					// Leaving resets the camera, ends the screen, flags the battle textures for
					// destruction and clears the placed troops, their models and the map cell
					// marks.
					if(IsClear==false){
						IsClear=true;
					}
					GLViewBase.mEye_Centre_x=GameScreen.Record_mEye_Centre_x;     //恢复上一画面视点坐标
					GLViewBase.mEye_Centre_y=GameScreen.Record_mEye_Centre_y;     //恢复上一画面视点坐标
					GameScreen.getIntance(Main.main).Endstate(GameScreen.GAME_STATE_PLAY);                 //退出当前画面
					TextureData.IsFightTextureDestory=true;                         //销毁战斗画面纹理
					ManagerTroop.clearTroop();   //释放布阵界面士兵数据
					ManageDisplay.clearTroop();  //释放布阵界面士兵模型数据
					GameData.FightMapData.clearCellPoint();
					FightScreen.FightState=FightScreen.STATE_PREPARE;                                              //进入战斗状态机	
				}
			}
		});
		//******************问号按钮**********************
		Button_question=new BitmapButton(UnitPiece_question, TexVer_question_0, TexVer_question_1,(byte)0);
		Button_question.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);  
				FightScreen.End_Introduce();
			}
		});
		//******************自动布阵**********************
		Button_AutoLine=new BitmapButton(UnitPiece_AutoLineup, TexVer_AutoLine_0, TexVer_Autoline_1,(byte)0);
		Button_AutoLine.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				// Only raises the flag; the placement itself runs in logicObject on the render
				// thread.
				if(IsAutoEmbattle==false){
					IsAutoEmbattle=true;
				}
			}
		});
        upDataFightMode();	
        //***************************************
        ObjectState=1;                                 //初始化状态完成 
        SetSwitchTounch(true);
	}
	//*****************绘制对象****************************
	@Override
	public void DrawObject(GL10 gl) {
		// Nothing is drawn until InitializeObjectData has completed.
		if(ObjectState==1){
			displayUI.DisplayLogic(gl);                  //绘制UI层
			displayUI.onDraw(gl);   
		}
	}
	//******************处理对象逻辑**********************
	@Override
	public void logicObject(GL10 gl) {
		// State 0 builds the screen with an eye depth of -17; state 1 handles pending requests,
		// the countdown, tray updates and the view point, in that order.
		switch(ObjectState){
		case 0:
			InitializeObjectData(gl,-17);
			break;
		case 1:
			//*******************创建士兵*****************
			if(CreateTroop){
				//**************士兵数据放入对应
				if(choosetroop>=0&&choosetroop<FightData.PlayerSoldiersGrade.length){
					// Only indexes inside PlayerSoldiersGrade are accepted; the unit is created at
					// the touch-down point and handed to FightScreen.EndState_Planing, and a null
					// result is skipped.
					Troop t=CreatePlayerTroop((byte)choosetroop, FightData.PlayerSoldiersGrade[choosetroop], Dowan_x, Dowan_y);
					if(t!=null){
						FightScreen.EndState_Planing(t, 0);   //添加布阵界面士兵模型
					}
				}else{
				    LogData.PrintLog("创建士兵类型有错："+choosetroop, 1);				
				}
				CreateTroop=false;
				choosetroop=0;                      
			}	
			// Runs before a pending formation load within the same pass; both clear their request
			// flag afterwards so each runs once.
			if(IsAutoEmbattle){
				 AutoEmbattlelogic();
				 IsAutoEmbattle=false;
			}
		    if(RendFormation!=-1){
		    	// The army is cleared first so that its counts return to the tray before the
		    	// stored formation draws on them again.
		    	ClearPlayerArmy();
		    	RendFormationData(FightData.ReadSavaPlayFprmation(RendFormation));      // 读取阵型
		    	RendFormation=-1;                                         //关闭读取阵型
		    }
		    //***********显示主界面UI*******************
		    if(EmbattleType==1||EmbattleType==2){           //试炼与迷宫
		    	if(RenderDensefog.IsPlayerPensefog==false){
		    	 if(CountTime>0){
		    		 //********************倒计时**********************
		    		if(time==0){
		    			// The first pass only records the start time, so the first decrement comes
		    			// at least one second later.
		    			time=System.currentTimeMillis(); 
		    		}else{
		    			// One decrement per elapsed second, measured from the previous tick; from
		    			// 100, the timeout fires on the hundredth tick.
		    			if(System.currentTimeMillis()-time>=1000){
		    				time=System.currentTimeMillis(); 
		    				CountTime--;        //每秒减少
		    				if(CountTime<=0){
		    					ManagerAudio.PlaySound("button", 100);  
		    					// Only types 1 and 2 reach here, and the steps mirror the Exit
		    					// button: notify the server, then return to the play state and
		    					// clear troops, models and cell marks.
		    					switch(EmbattleType){
		    					case 1:                        //试炼副本撤退
		    						if(MsgData.TextType==1){
		    							ManageMessage.Send_CANCEL_Arena();
		    						}
		    					case 0:case 5:
		    					    PlayScreen.ExitUI();//退出主菜单节点
		    						break;
		    					case 2:                         	//迷宫副本点击退出=死亡   发送失败消息=死亡
		    						if(MsgData.TextType==1){
		    							ManageMessage.Send_BattleOccupyBreak();
		    						}
		    						break;
		    					case 3:
		    						break;
		    					}
		    					IsClear=true;
		    					GLViewBase.mEye_Centre_x=GameScreen.Record_mEye_Centre_x;     //恢复上一画面视点坐标
		    					GLViewBase.mEye_Centre_y=GameScreen.Record_mEye_Centre_y;     //恢复上一画面视点坐标
		    					GameScreen.getIntance(Main.main).Endstate(GameScreen.GAME_STATE_PLAY);                 //退出当前画面
		    					TextureData.IsFightTextureDestory=true;                         //销毁战斗画面纹理
		    					ManagerTroop.clearTroop();   //释放布阵界面士兵数据
		    					ManageDisplay.clearTroop();  //释放布阵界面士兵模型数据
		    					GameData.FightMapData.clearCellPoint();
		    					FightScreen.FightState=FightScreen.STATE_PREPARE;                                              //进入战斗状态机	
		    				}
		    			}
		    		}
		    	    }
		    	// Number_Time is null for types other than 1 and 2; when the number's display
		    	// changes, UpDataCoord re-applies the view point so the rebuilt digits are placed.
		    	if(Number_Time!=null){
		    		 //***********更新倒计时******************
		    		Number_Time.setNumber(CountTime,0);               //倒计时秒数
				    if(Number_Time.getUpDataState()){
				    	Number_Time.logic(gl);
				    	UpDataCoord=true;
				    }
		    	}
		    	}
		    }
		    // Each rebuild clears its flag before rebuilding, which re-enables the matching pager
		    // and tray taps.
		    if(UpDataHero){
		    	UpDataHero=false;
		    	CreateHeroShow();                              //切换将领显示
		    }
		    if(UpDataSolder){
		    	UpDataSolder=false;
		    	CreateSoldierShow();                          //切换士兵显示
		    }  
		    // Slot i on page p shows row (p-1)*4+i; for example, page 2 slot 1 shows row 5. Slots
		    // past the table end keep their old number, which is not drawn because
		    // CreateSoldierShow did not add it.
		    for(int i=0;i<4;i++){
		    	//********************更新单位数量及坐标数据*******************
		    	if(Number_Solder[i]!=null&&((trooppage-1)*4+i)<PlayerSoldiersNumber.length&&UpDataSolder==false){
		    		count=PlayerSoldiersNumber[(trooppage-1)*4+i][1];
		    		if(count<1){
		    			count=0;
		    		}
		    		Number_Solder[i].setNumber(count, 0);
		    		if(Number_Solder[i].getUpDataState()){
		    			Number_Solder[i].logic(gl);
		    			UpDataCoord=true;
		    		}
		    	}
		    }
		    if(UpDataTemp){
		    	UpDataTemp=false;
		    	CreateBackTemple();                            //创建不可选将领及士兵  
		    }
			// The UI follows the camera centre: any camera move or a pending UpDataCoord
			// re-applies the view point once.
			if(mDraw_x!=GLViewBase.mEye_Centre_x||mDraw_y!=GLViewBase.mEye_Centre_y||UpDataCoord){
				mDraw_x=GLViewBase.mEye_Centre_x;              //更新视点坐标
				mDraw_y=GLViewBase.mEye_Centre_y;
				displayUI.SetViewPoint(mDraw_x,mDraw_y, mDraw_z);
				UpDataCoord=false;                             //更新完成
			}
		   	break;		
		}	
	}
	//****************销毁数据及内存对象******************
	@Override
	public void DestoryObject(GL10 gl) {
	    // Clears the pieces of every node, frees the name texture, asks the fight guide to clear
	    // itself and drops the singleton; static flags such as troopbutton keep their values.
	    if(mBuildUI!=null){
		 	NodeData_back.ClearPiece_1();
	 		NodeData_Head.ClearPiece_1();
	 		NodeData_Head_1.ClearPiece_1();
	 		NodeData_1.ClearPiece_1();
	 		NodeData_Hero.ClearPiece_1();
	 		NodeData_Soldier.ClearPiece_1();
	 		NodeData_Template.ClearPiece_1();
	 		if(NameText!=null){
	 			NameText.DestoryObject(gl);
	 			LogData.PrintLog("贴图消耗追逐-->","战斗布阵界面文字贴图销毁",1);
	 		}
	 		if(RenderFightGuide.mBuildUI!=null){
	 			RenderFightGuide.IsClear=true;
	 		}
	 		mBuildUI=null;   //单列模式指向空
	 	};
	}
	//******************事件相应*****************************
	@Override
	public boolean TounchEvent(MotionEvent event) {
		// Each branch returns true when it consumes the event and the method returns false
		// otherwise; type-specific buttons are tested first, then the shared buttons, then the
		// tray icons.
		if(ObjectState==1&&SwitchTounch){
			//***********按键按下***********************
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				// Types 0 to 3 test lineup, save, prop and exit, and type 5 tests only the
				// question button, matching what InitializeObjectData added for each type.
				switch(EmbattleType){
				case 0:case 1:case 2:case 3:
					 if(Button_Lineup.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
						 return true;
					 }
					 if(Button_Save.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
						 return true;
					 }
					 if(Button_Prop.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
						 return true;
					 }
					 if(Button_Exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
						 return true;
					 }
					 break;
				case 5:
					 if(Button_question.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
						 return true;
					 }
					 break;
				}
				if(Button_AutoLine.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
					 return true;
				}
				if(Button_remove.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
					 return true;
				}
				if(Button_Ok.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
					 return true;
				}
			    if(Button_Hero_left.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
					 return true;
				}
			    if(Button_Hero_right.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
					 return true;
				}
			    if(Button_Soldier_left.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
					 return true;
				}
			    if(Button_Soldier_right.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
					 return true;
				}
				//*****************触碰到士兵显示区域**********************************
				for(int i=0;i<4;i++){
				    // The soldier slot rectangle spans x from 100*i-50 to 100*i+22 and y from -160
				    // down to -240; for i = 0 that is x -50 to 22. Any touch inside it is
				    // consumed, but only a slot with stock records the type and touch point and
				    // arms troopbutton.
				    if(troopbutton==false&&Utils.inRectangle(GLViewBase.mTounch_x, GLViewBase.mTounch_y, 100*i-14-36, -160, 100*i-14+36,-240)){
						if(UpDataSolder==false&&PlayerSoldiersNumber.length>((trooppage-1)*4+i)){
							if(PlayerSoldiersNumber[(trooppage-1)*4+i][1] <1){  //无士兵
								choosetroop=-1;
								troopbutton=false;
							}else{
								choosetroop=PlayerSoldiersNumber[(trooppage-1)*4+i][0];      //记录兵种
								Dowan_x=GLViewBase.mTounch_x;
								Dowan_y=GLViewBase.mTounch_y;
								troopbutton=true;
							}
						}else{
							choosetroop=-1;
							troopbutton=false;
						}
				    	return true;
				   }
				}
				for(int i=0;i<2;i++){
				    // The hero slot rectangle spans x from 100*i-330 to 100*i-250; a stocked hero
				    // is armed only while fewer than two heroes are out, otherwise choosetroop
				    // becomes -1.
				    if(troopbutton==false&&Utils.inRectangle(GLViewBase.mTounch_x, GLViewBase.mTounch_y, 100*i-290-40, -160, 100*i-290+40,-240)){
						if(UpDataHero==false&&PlayerHero!=null&&PlayerHero.length!=0
				    	  &&PlayerHero.length>((HeroPage-1)*2+i)){
						    if(PlayerHero[(HeroPage-1)*2+i][1]<1){
						    	choosetroop=-1;
								troopbutton=false;
						    }else{
						    	if(ChooseHeroNumber<2){
						    		choosetroop=PlayerHero[(HeroPage-1)*2+i][0];
							    	Dowan_x=GLViewBase.mTounch_x;
							    	Dowan_y=GLViewBase.mTounch_y;
							    	troopbutton=true;
						    	}else{
						    		choosetroop=-1;
									troopbutton=false;
						    	}
						    }
						}else{
							choosetroop=-1;
							troopbutton=false;
						}
				    	return true;
				   }
				}	
		    		
			}
			//*********按钮抛起************************
			if (event.getAction()==MotionEvent.ACTION_UP){
				// Releasing after a tray press always disarms it and cancels any CreateTroop that
				// logicObject has not consumed yet.
				if(troopbutton==true){
					troopbutton=false;
					CreateTroop=false;
					return true;
				}
				//******************自动布阵**************************
				if(Button_AutoLine.IsClick==true){
					// Only the button that recorded the press receives the release, so at most one
					// listener can fire for each press.
					Button_AutoLine.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					return true;
				}
				//*****************删除**************************
				if(Button_remove.IsClick==true){
					Button_remove.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					return true;
				}
				//******************OK**********************************
				if(Button_Ok.IsClick==true){
					Button_Ok.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					return true;
				}
			    if(Button_Hero_left.IsClick==true){
			    	Button_Hero_left.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					return true;
			    }
			    if(Button_Hero_right.IsClick==true){
			    	Button_Hero_right.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					return true;
			    }
			    if(Button_Soldier_left.IsClick==true){
			    	Button_Soldier_left.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					return true;
			    }
			    if(Button_Soldier_right.IsClick==true){
			    	Button_Soldier_right.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					return true;
			    }
			    switch(EmbattleType){
				case 0:case 1:case 2:case 3:
					 if(Button_Lineup.IsClick){
						Button_Lineup.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						return true;
					 }
					 if(Button_Save.IsClick){
						Button_Save.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						return true;
					 }
			    	 if(Button_Prop.IsClick){
						Button_Prop.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						return true;
					 }
			    	 if(Button_Exit.IsClick){
						Button_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						return true;
					 }
					 break;
				case 5:
					if(Button_question.IsClick){
						Button_question.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
						return true;
					}
					break;
				}
			}
			//*********按钮移动******************************
			if(event.getAction()==MotionEvent.ACTION_MOVE){
				// A tray press becomes a create request once the finger moves more than 15 units
				// on either axis; RemoveTroop blocks this.
				if(troopbutton==true&&RemoveTroop==false){
		    		// 滑动距离
			    	if (Math.abs(GLViewBase.mTounch_x - Dowan_x) > 15 || Math.abs(GLViewBase.mTounch_y - Dowan_y) > 15) {
			    		//移动创建
			    		if(CreateTroop==false){
							CreateTroop=true;
						}
		    		}
				}
			}
		}
		return false;
	}
	//*****************创建主角信息名字贴图****************************
	public void CreatePlayerNews(){
		// The shared finalData.paint is reconfigured here, so later users of that paint see these
		// settings. The player name is written at x -265 and the enemy name at 265, the same x
		// positions as the two HP bars; NameText is reused if it already exists.
		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Paint.Align.CENTER);
		finalData.paint.setTextSize(18); 
		finalData.paint.setColor(Color.BLACK);
		if(NameText==null){
		    NameText=new RenderText();
		}
	    NameText.SetTextData(finalData.paint, 0, 212, 0, 1024, 64, 1024, 64);
	    NameText.WriteStr(PlayerData.PlayerName, -265, -6,  20, Color.WHITE, Paint.Align.CENTER);
	    NameText.WriteStr(BattlefieldData.EnemyName, 265, -6,  20, Color.WHITE, Paint.Align.CENTER);
	    NameText.InitializeObjectData(GLViewBase.gl);
	    displayUI.AddDisplayNode(NameText.getDisplayNode()); 			
	}
	//****************获取将领纹理Buffer数据**************************
	public FloatBufferData getHeroTexBuffer(int HeroMark){
		// Type ids are 1-based, so id minus 1 indexes RoleIconBuffer; HeroMark 0 or 1 picks the
		// slot on the current page.
		return TextureBufferData.RoleIconBuffer[PlayerHero[(HeroPage-1)*2+HeroMark][0]-1];
	}
	//****************获取士兵纹理Buffer数据**************************
	public FloatBufferData getSoldiersTexBuffer(int SoldiersMark){
		// Type ids past the end of RoleIconBuffer fall back to entry 1 instead of indexing out of
		// range; for example, with 20 buffers, type 25 gives 24 >= 20 and uses entry 1.
		if(PlayerSoldiersNumber[(trooppage-1)*4+SoldiersMark][0]-1>=TextureBufferData.RoleIconBuffer.length){
			       //*******************敌人士兵类型不小于模型数量  
		   return TextureBufferData.RoleIconBuffer[1];	
		}else{
		    return TextureBufferData.RoleIconBuffer[PlayerSoldiersNumber[(trooppage-1)*4+SoldiersMark][0]-1];
		}
	}
	//***************创建将领头像模型********************************
	public void CreateHeroShow(){
		// Rebuilt from scratch on every call; with 3 heroes on page 2, slot 0 shows row 2 and slot
		// 1 stops the loop because row 3 is past the end.
		NodeData_Hero.ClearPiece_1();
		for(int i=0;i<2;i++){
			if(((HeroPage-1)*2+i)>(PlayerHero.length-1)){
				 break;
			}
			FloatBufferData bufferData=getHeroTexBuffer(i);
			if(bufferData!=null){
				UnitPiece_Role = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
				UnitPiece_Role.SetVector(mDraw_x, mDraw_y, mDraw_z);
				RenderVertexData verData = MediaData.CreateVerTexData(100*i-289,-198,0,36,36);        	
			    RenderTexVertexData texverData = MediaData.CreateTexVerTexData(bufferData.Tex_x,bufferData.Tex_y, bufferData.Tex_w,bufferData.Tex_h, mTex3);						
			    UnitPiece_Role.SetDisplayPieceData(verData,texverData);
			    NodeData_Hero.AddPiece(UnitPiece_Role);
			}
		}					
	}
	//****************创建士兵模型*********************************
	public void CreateSoldierShow(){
		// All four numbers are removed first and only those for existing slots are re-added, so a
		// short last page shows no leftover counts.
		NodeData_Soldier.ClearPiece_1();
		for(int i=0;i<4;i++){
			displayUI.RemoveDisplayNode(Number_Solder[i].getDisplayNode());
		}
		for(int i=0;i<4;i++){
			if(((trooppage-1)*4+i)>(PlayerSoldiersNumber.length-1)){    //超出士兵数量
				 break;
			}else{
				displayUI.AddDisplayNode(Number_Solder[i].getDisplayNode());
				FloatBufferData bufferData=getSoldiersTexBuffer(i);
				if(bufferData!=null){
					UnitPiece_Role = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
					UnitPiece_Role.SetVector(mDraw_x, mDraw_y, mDraw_z);
					RenderVertexData verData = MediaData.CreateVerTexData(100*i-13, -198,0,36,36);        	
				    RenderTexVertexData texverData = MediaData.CreateTexVerTexData(bufferData.Tex_x,bufferData.Tex_y, bufferData.Tex_w,bufferData.Tex_h, mTex3);						
				    UnitPiece_Role.SetDisplayPieceData(verData,texverData);
				    NodeData_Soldier.AddPiece(UnitPiece_Role);
				}
			}
		}	
	}
	//******************显示不可选将领及士兵********************
	public void CreateBackTemple(){
		// Grey covers go over hero slots with no stock, or over every hero slot once two heroes
		// are out, and over soldier slots with no stock; the covers are 40 units wide, slightly
		// larger than the 36-unit icons.
		NodeData_Template.ClearPiece();
		for(int i=0;i<2;i++){
			if(((HeroPage-1)*2+i)>(PlayerHero.length-1)){
				break;
			}else{
				if(PlayerHero[(HeroPage-1)*2+i][1]<1||ChooseHeroNumber>=2){
					UnitPiece_Temp = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
					UnitPiece_Temp.SetVector(mDraw_x, mDraw_y, mDraw_z);
					RenderVertexData verData = MediaData.CreateVerTexData(100*i-289,-198,0,40,40);
				    RenderTexVertexData texverData = MediaData.CreateTexVerTexData(954, 141, 65,65,  mTex);						
				    UnitPiece_Temp.SetDisplayPieceData(verData,texverData);
				    NodeData_Template.AddPiece(UnitPiece_Temp);
				}
			}
		}
		for(int i=0;i<4;i++){
			if(((trooppage-1)*4+i)>(PlayerSoldiersNumber.length-1)){    //超出士兵数量
				 break;
			}else{
				if(PlayerSoldiersNumber[(trooppage-1)*4+i][1]<1){
					UnitPiece_Temp = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
					UnitPiece_Temp.SetVector(mDraw_x, mDraw_y, mDraw_z);
					RenderVertexData verData = MediaData.CreateVerTexData(100*i-13, -198,0,40,40);        	
				    RenderTexVertexData texverData = MediaData.CreateTexVerTexData(954, 141, 65,65,  mTex);						
				    UnitPiece_Temp.SetDisplayPieceData(verData,texverData);
				    NodeData_Template.AddPiece(UnitPiece_Temp);
				}
			}
		}
	}
	//*****************获取选择将领数量*********************
	public int getChooseHeroNumber(){
		// Counts hero rows whose available count has reached 0 or below and stores the result in
		// ChooseHeroNumber as well as returning it.
		ChooseHeroNumber=0;                           //初始 0
		if(PlayerHero!=null){
			for(int i=0;i<PlayerHero.length;i++){
				if(PlayerHero[i][1]<=0){
					ChooseHeroNumber++;
				}
			}
		}
		return ChooseHeroNumber;
	}
	//**********************玩家战场兵种数量***********************
	public void UpDataChooseTroopNumber(int TroopType,int TroopNumber){
		// Heroes are searched before soldiers and the first matching row wins; a type found in
		// neither table changes nothing. Callers pass -1 on placement and +1 on removal, and a
		// hero change also refreshes ChooseHeroNumber.
		for(int i=0;i<PlayerHero.length;i++){                       //英雄
			if(PlayerHero[i][0]==TroopType){
				PlayerHero[i][1]=PlayerHero[i][1]+TroopNumber;
				getChooseHeroNumber();                              //更新将领数量
				return;
			}
		}
		for(int i=0;i<PlayerSoldiersNumber.length;i++){           //士兵
			if(PlayerSoldiersNumber[i][0]==TroopType){
				PlayerSoldiersNumber[i][1]=PlayerSoldiersNumber[i][1]+TroopNumber;
				return;
			}
		}
	}
	//**********************是否存在此兵种***********************
	public boolean IsCreateSolder(int TroopType){
		// True when either table holds the type with at least one unit left; used to decide
		// whether a stored entry can still be placed.
		for(int i=0;i<PlayerSoldiersNumber.length;i++){           //士兵
			if(PlayerSoldiersNumber[i][0]==TroopType&&PlayerSoldiersNumber[i][1]>=1){
				return true;
			}
		}
		for(int i=0;i<PlayerHero.length;i++){                       //英雄
			if(PlayerHero[i][0]==TroopType&&PlayerHero[i][1]>=1){
				return true;
			}
		}
    	return false;
	}
	//********************初始化已有的保存阵型**********************
	public void InviSaveFormationData(Vector<FormationData> SaveFormation){
		// Hero entries reuse the hero object from FightData when one exists and move it back to
		// the stored cell; other entries create a new troop. Each placement lowers the count and
		// marks the map cells. Entries without stock are removed in place, and i-- keeps the
		// element that shifts into slot i from being skipped. AddFormation is not called here
		// because these entries already are the saved formation.
		if(SaveFormation!=null){
			for(int i=0;i<SaveFormation.size();i++){
				FormationData count=SaveFormation.elementAt(i);
				if(count!=null){
					if(IsCreateSolder(count.TroopType)){                //存在此兵种
						Troop cc;
						if(FightData.PlayerSoldiersData[count.TroopType].Ishero==1){
							      //***********  此单位为英雄*****
							      cc=FightData.getTroopObject(count.TroopType);
							      if(cc!=null){
							          cc.setState(4);                           //状态待机
							          cc.RestoreCellStand(count.Troop_x, count.Troop_y);        //重置士兵
							      }else{
							          cc=ManagerTroop.CreateTroop((byte)count.TroopType, FightData.PlayerSoldiersGrade[count.TroopType],count.Troop_x,count.Troop_y , -19, 0, 0);
							      }
						}else{
						          cc=ManagerTroop.CreateTroop((byte)count.TroopType, FightData.PlayerSoldiersGrade[count.TroopType],count.Troop_x,count.Troop_y , -19, 0, 0);
						}
						ManagerTroop.AddTroop(cc);
						UpDataChooseTroopNumber(count.TroopType, -1);         //减少数量
						GameData.FightMapData.UpdataCellPoint(cc, 1);    //更新
					}else{
						SaveFormation.remove(i);    //无此兵 ，移除此士兵
						i--;
					}
				}
			}
		}
	}
	//*****************清空所有玩家士兵******************
	public void ClearPlayerArmy(){
		// Only camp 0 units are removed, each returning one unit to its tray count and freeing its
		// map cells; i-- compensates for removeTroop shrinking the vector. The saved formation is
		// emptied and the grey covers are refreshed.
		for(int i=0;i<ManagerTroop.GameTroop.size();i++){
			Troop counttroop=ManagerTroop.GameTroop.elementAt(i);
			if(counttroop.mCamp==0){
				UpDataChooseTroopNumber(counttroop.Troop_type, 1);
				GameData.FightMapData.UpdataCellPoint(counttroop, 0);    //更新该格子点状态
				ManagerTroop.removeTroop(counttroop);
				i--;
			}
		}
		BattlefieldData.SaveFormation.clear();              //清空保存的阵型
		UpDataTemp=true;
	}
	//********************创建士兵*****************************
	public Troop CreatePlayerTroop(int Troop_type,int Troop_Grads,float Troop_x,float Troop_y){
		// Returns null for out-of-range types or missing unit data. Heroes reuse their FightData
		// object and receive the new mark point, and other units are created fresh in TroopCamp.
		// The troop is not added to ManagerTroop here, because the caller hands it to
		// FightScreen.EndState_Planing.
		Troop cc;
		if(Troop_type<0||Troop_type>=FightData.PlayerSoldiersData.length||FightData.PlayerSoldiersData[Troop_type]==null){
			cc=null;
		}else{
			if(FightData.PlayerSoldiersData[Troop_type].Ishero==1){
				cc=FightData.getTroopObject(Troop_type);
				if(cc!=null){
					cc.setState(4);                           //状态待机
					cc.setMarkPoint(Troop_x,Troop_y);                         //添加标记点
				}else{
					cc=ManagerTroop.CreateTroop((byte)Troop_type,Troop_Grads,Troop_x,Troop_y , -19, 3, TroopCamp);
				}
			}else{
		        cc=ManagerTroop.CreateTroop((byte)Troop_type,Troop_Grads,Troop_x,Troop_y , -19, 3, TroopCamp);
			}
		}
		return cc;
	}
	//***************放置所有的已存阵型********************
	public void RendFormationData(Vector<FormationData> Formation){
		// Places each stored entry that still has stock, the same way as InviSaveFormationData,
		// but also records it with AddFormation, because ClearPlayerArmy has emptied the saved
		// formation just before.
		Troop cc;
		if(Formation!=null){	
		    for(int i=0;i<Formation.size();i++){
			    FormationData count=Formation.elementAt(i);
			    if(count!=null){
			   //*****************判断是否拥有此兵种***********************************
				   if(IsCreateSolder(count.TroopType)){
					   if(FightData.PlayerSoldiersData[count.TroopType].Ishero==1){
						   cc=FightData.getTroopObject(count.TroopType);
						   if(cc!=null){
							      //***********  此单位为英雄*****
							      cc.setState(4);                           //状态待机
							      cc.RestoreCellStand(count.Troop_x, count.Troop_y);        //重置士兵
						    }else{
						          cc=ManagerTroop.CreateTroop((byte)count.TroopType, FightData.PlayerSoldiersGrade[count.TroopType],count.Troop_x,count.Troop_y , -19, 0, 0);
						    }
					   }else{
					          cc=ManagerTroop.CreateTroop((byte)count.TroopType, FightData.PlayerSoldiersGrade[count.TroopType],count.Troop_x,count.Troop_y , -19, 0, 0);
					   }
					   ManagerTroop.AddTroop(cc);                              //进入战场队伍
				       UpDataChooseTroopNumber(count.TroopType, -1);            //减少一个的数值
				       GameData.FightMapData.UpdataCellPoint(cc, 1);    //更新该格子点状态
				       BattlefieldData.AddFormation(ManageRecoverPool.CreateFormationData(cc.Troop_type, cc.TroopGrade, cc.cell_x, cc.cell_y));          //添加阵型
                   }    
			    }
		    }	
		    UpDataTemp=true;   
		}
	}
	public void upDataFightMode(){
	}
	//*****************随机布阵逻辑函数*******************
	public void AutoEmbattlelogic(){
		// Works in four passes: measure the cells already used by own units, pick types and
		// amounts by ChooseRank from high to low, sort the picks by PutRank in descending order,
		// then place each unit in the first free spot.
		int mapN=0;                                               //当前场景下己方士兵占用的格子数量
		for(int i=0;i<ManagerTroop.GameTroop.size();i++){
			Troop counttroop=ManagerTroop.GameTroop.elementAt(i);
			if(counttroop.mCamp==0){
				TroopData troopdata=counttroop.troopData;                    //获取数据
				int UnitMapSize=troopdata.Cell_W*troopdata.Cell_H;                   //兵种占用的格子数量
				mapN+=UnitMapSize;
			}
		}
        // Every row is zeroed because picks from an earlier run would otherwise be placed again.
        for(int i=0;i<ChooseSoldier.length;i++){
        	ChooseSoldier[i][0]=0;                       //该阵型兵种类型
        	 ChooseSoldier[i][1]=0;                       //该阵型兵种数量
        	 ChooseSoldier[i][2]=0;                       //该阵型兵种放置排位
        }
		// Counts picks for this run; the array named pos inside the placement loop below is a
		// separate local and leaves this field unchanged.
		pos=0;
		int ChooseRank=FightData.PlayerSoldiersData.length;          //选择的兵种范围上限
		int heroN=getChooseHeroNumber();                             //已上阵将领数量
		// Rank values run from the number of unit data entries down to 1, so types with a higher
		// ChooseRank are picked first and claim space first.
		for(int i=ChooseRank;i>0;i--){
			// Space is checked once per rank, so the picks within one rank can only be limited by
			// their own MapHoldN clamps.
			if(mapN<42){
				for(int j=0;j<PlayerHero.length;j++){
					TroopData troopdata=FightData.PlayerSoldiersData[PlayerHero[j][0]];//英雄数据
				    // Heroes are picked only while fewer than two are out, counting heroes picked
				    // earlier in this run.
				    if(i==troopdata.ChooseRank&&PlayerHero[j][1]>0&&heroN<2){          //兵种选择的排位
					    int UnitMapSize=troopdata.Cell_W*troopdata.Cell_H;                   //兵种占用的格子数量
					    // Remaining cells divided by the unit footprint; for example, with 30 of
					    // 42 cells used and a 2 by 2 unit, (42-30)/4 = 3.
					    int MapHoldN=(42-mapN)/UnitMapSize;                  //可装载的数量
					    int seed=6/troopdata.Cell_H;
					    // The wish is Utils.nextInt(seed)+seed with seed = 6 / Cell_H, so a 2-row
					    // unit uses seed 3; it is then clamped to the stock, to MapHoldN and, for
					    // heroes, to the hero slots left.
					    int number=Utils.nextInt(seed)+seed;                 //随机选择一定数量的兵种 
					    //***********解决一行只放一只兵的情况
					    if(PlayerHero[j][1]<number){                         //士兵超过可装载数量
						    number=PlayerHero[j][1];
					    }
					    if(MapHoldN<number){
						    number=MapHoldN;
					    }
					    // Keeps the run within the two-hero cap; for example, with one hero
					    // already out, at most one more is picked.
					    if(2-heroN<number){
						    number=2-heroN;
					    }
					    heroN+=number;
					    ChooseSoldier[pos][0]=PlayerHero[j][0];                       //该阵型兵种类型
				        ChooseSoldier[pos][1]=number;                       //该阵型兵种数量
				        ChooseSoldier[pos][2]=troopdata.PutRank;            //该兵种放置的位置排位
				        mapN+=(UnitMapSize*number);                    //计算已占用的格子数量
				        pos++;
				    }
				}
				for(int j=0;j<PlayerSoldiersNumber.length;j++){
					TroopData troopdata=FightData.PlayerSoldiersData[PlayerSoldiersNumber[j][0]];
				    // Same picking rules as the hero loop, without the hero cap.
				    if(i==troopdata.ChooseRank&&PlayerSoldiersNumber[j][1]>0){          //兵种选择的排位
					    int UnitMapSize=troopdata.Cell_W*troopdata.Cell_H;                   //兵种占用的格子数量
					    int MapHoldN=(42-mapN)/UnitMapSize;                  //可装载的数量
					    int seed=6/troopdata.Cell_H;
					    int number=Utils.nextInt(seed)+seed;                 //随机选择一定数量的兵种 
					    //***********解决一行只放一只兵的情况
					    if(PlayerSoldiersNumber[j][1]<number){                         //士兵超过可装载数量
						    number=PlayerSoldiersNumber[j][1];
					    }
					    if(MapHoldN<number){
						    number=MapHoldN;
					    }
					    ChooseSoldier[pos][0]=PlayerSoldiersNumber[j][0];                       //该阵型兵种类型
				        ChooseSoldier[pos][1]=number;                       //该阵型兵种数量
				        ChooseSoldier[pos][2]=troopdata.PutRank;            //该兵种放置的位置排位
				        mapN+=(UnitMapSize*number);                    //计算已占用的格子数量
				        pos++;
				    }
				}
			}
		}
		// Selection-style sort by column 2 in descending order: each time a later row has a larger
		// rank, it is swapped into slot i. For example, ranks [1,3,2] become [3,1,2], then
		// [3,2,1]. Empty rows have rank 0 and end up last.
		int CountType=0;                   //二维数组部分排序
		int CountNumber=0;
		int CountRank=0;
		// The swap copies whole rows, so type and amount stay paired with their PutRank.
		for(int i=0;i<ChooseSoldier.length;i++){
			int maxRank=ChooseSoldier[i][2];         //记录当前排位
        	 for(int j=i;j<ChooseSoldier.length;j++){
        		 if(maxRank<ChooseSoldier[j][2]){
        			 maxRank=ChooseSoldier[j][2];     //获取最大权
        			 CountType=ChooseSoldier[j][0];
        			 CountNumber=ChooseSoldier[j][1];
        			 CountRank=ChooseSoldier[j][2];
        			 ChooseSoldier[j][0]=ChooseSoldier[i][0];
        			 ChooseSoldier[j][1]=ChooseSoldier[i][1];
        			 ChooseSoldier[j][2]=ChooseSoldier[i][2];
        			 ChooseSoldier[i][0]=CountType;
        			 ChooseSoldier[i][1]=CountNumber;
        			 ChooseSoldier[i][2]=CountRank;
        		 }
        	 }
        }
        //**********随机放置兵种*************************
        for(int i=0;i<ChooseSoldier.length;i++){
        	// Rows with type 0 are empty and are skipped.
        	if(ChooseSoldier[i][0]!=0){
        		for(int j=0;j<ChooseSoldier[i][1];j++){
        			TroopData troopdata=FightData.PlayerSoldiersData[ChooseSoldier[i][0]];
        			if(troopdata!=null){
        				// A fresh search for each unit, so each placement sees the cells filled by
        				// the ones before it.
        				int [] pos=getSoldierPutPos(troopdata);
        				// When no spot fits, that unit is skipped and the loop moves to the next
        				// one, so a run may place fewer units than it picked.
        				if(pos[0]==-1||pos[1]==-1){
        					//***********无合适位置********************
        					continue;
        				}else{
        					Troop cc;
        					if(troopdata.Ishero==1){
        						//***********  此单位为英雄*****
							    cc=FightData.getTroopObject(ChooseSoldier[i][0]);
							    if(cc!=null){
							        cc.setState(4);                           //状态待机
							        cc.RestoreCellStand(pos[0], pos[1]);        //重置士兵
							    }else{
							        cc=ManagerTroop.CreateTroop((byte)ChooseSoldier[i][0], FightData.PlayerSoldiersGrade[ChooseSoldier[i][0]],pos[0],pos[1] , -19, 0, 0);
							    }
        					}else{
							    cc=ManagerTroop.CreateTroop((byte)ChooseSoldier[i][0], FightData.PlayerSoldiersGrade[ChooseSoldier[i][0]],pos[0],pos[1] , -19, 0, 0);	
        					}										
							ManagerTroop.AddTroop(cc);                             //进入战场队伍
				    	    UpDataChooseTroopNumber(ChooseSoldier[i][0], -1);      //减少兵种数量
				    	    GameData.FightMapData.UpdataCellPoint(cc, 1);          //更新地图状态
				    	    BattlefieldData.AddFormation(ManageRecoverPool.CreateFormationData(cc.Troop_type, cc.TroopGrade, cc.cell_x, cc.cell_y));          //添加阵型
        				}
        			}
        		}
        	}
        }
	}
	//******************获取随机兵种放置在地图中的位置********************
	public int[] getSoldierPutPos(TroopData troopdata){
		// Tries each top-left cell that keeps the unit inside the 7 by 6 area, scanning columns
		// from the rightmost one leftward and rows from 0 upward, and returns the first cell that
		// MapRectCheck_1 accepts. For a 2 by 1 unit, x runs from 5 to 0 and y from 0 to 5. It
		// returns {-1,-1} when nothing fits, with a new array on each call.
		int w=troopdata.Cell_W;     //士兵的宽度
		int h=troopdata.Cell_H;     //士兵的高度
		int pos_x=7-w;             //摆放的x值
		int pos_y=6-h;             //摆放的y值
		int [] pos={-1,-1};        //摆放坐标
		for(int i=pos_x;i>=0;i--){                               //x值减小遍历
		   for(int j=0;j<=pos_y;j++){                                  //y值增大遍历
			   if(GameData.FightMapData.MapRectCheck_1(i, j, w, h)){
				   pos[0]=i;
				   pos[1]=j;
				   return pos;
			   }    
		    }
		}
		return pos;
	}
}
