/*
 * Drives the battle screen as a two-level state machine. mViewState selects the screen phase, and
 * while it is STATE_WARCRAFT the static FightState picks which sub-view draws, runs logic and
 * receives touches each frame. The map and troops are drawn beneath every sub-view, and the fog
 * runs its logic every tick whatever the sub-view. Other views switch sub-views through the static
 * entry methods, which hand data to the target singleton and set FightState; most exit methods set
 * it back to STATE_PREPARE. A short camera shake offsets the eye during logic and resets it after
 * drawing.
 */
package com.cyvolia.view;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.cyvolia.Display.ManageDisplay;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.Manager.ManageBullet;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Manager.ManagerTimeListener;
import com.cyvolia.Model.DrawIntroduceNews;
import com.cyvolia.Skill.ManageSkill;
import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.data.GameData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerLogic;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.ViewState;

import java.nio.FloatBuffer;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class FightScreen extends ViewState{
	/**
	 * Lazily created in getInstance; the state shared with sub-views is static, so it is read
	 * through the class.
	 */
	private static FightScreen fightscreen=null; 
	public static DrawFightMap mFightMap;//游戏对localmap
	public static RectF BattleRect=new RectF();
	public static int mTouchCell_x=-1;//点击的格子X
	public static int mTouchCell_y=-1;//点击的格子Y
	public static boolean FightGuide = false; //是否加新手引导
	public static float mTounch_Map_x;
	public static float mTounch_Map_y;
	public static int Record_Mark_cellx;
	public static int Record_Mark_celly;
	Troop t;
	/**
	 * nextFloat is in [0,1), so the modulo by 8 and abs leave it as is and each shake offset falls
	 * between 2 and 3. Both offsets are chosen once per instance.
	 */
	float indexx = Math.abs(new Random().nextFloat()%8)+2;
	float indexy = Math.abs(new Random().nextFloat()%8)+2;
	
	/**
	 * Sub-state inside the battle phase; it uses the same STATE_ constants as mViewState but is
	 * switched only by the static entry and exit methods.
	 */
	public static int FightState;
	
	/**
	 * Depth values passed to the map, troop and UI layers; the planning UI also uses -17.
	 */
	public static final float LAYER_MAP=-20;//游戏地图图层关系
	public static final float LAYER_TROOP=-19;//部队层级
	public static final float LAYER_UI=-17;//UI 
	
	public final static int STATE_PREPARE=1;//准备状态
	public final static int STATE_WARCRAFT=2;//战斗状态
	public final static int STATE_PLANING=3;//规划单位兵状态
	public final static int STATE_OperateLINEUP=4;//操作阵型数据状态
	public final static int STATE_ACCEPTPROMPT=5;//提示操作状态
	public final static int STATE_RESULT=6;//战斗结果状态
	public final static int STATE_PROP=7;//道具选择
	public final static int STATE_INTRODUCE=8;//阵型简介
	public final static int STATE_LOTTERY=9; //抽奖
	public final static int STATE_AGAIN=10; //重新开始
	public static int rockframe = 0;
	
	
	public static void startRockScreen()
	{
		// Twenty logic ticks of shaking that alternate direction each tick, giving ten steps each
		// way.
		rockframe = 20;
	}
	void screeanRock()
	{
		// Each tick adds or subtracts the offsets in turn. Because fixScreeanRock resets the eye
		// after each draw, the view alternates between two points, for example (2.5,2.5) and
		// (-2.5,-2.5), and does not drift.
		if(rockframe>0)
		{
			if(ss)
			{
			GLViewBase.mEye_Centre_x+=indexx;
			GLViewBase.mEye_Centre_y+=indexy;
				
				
			}else
			{
				GLViewBase.mEye_Centre_x-=indexx;
				GLViewBase.mEye_Centre_y-=indexy;
			}
			ss=!ss;
			rockApplied=true;
			
			rockframe--;
		}
	}
	/**
	 * Runs after drawing once a shake step has offset the eye and snaps the eye back to 0,0. The
	 * next logic tick then offsets it again while the shake lasts.
	 */
	void fixScreeanRock()
	{
		if(rockApplied)
		{
			GLViewBase.mEye_Centre_x=0;
			GLViewBase.mEye_Centre_y=0;
			rockApplied=false;
		}
	}
	/**
	 * Direction of the next shake step, and whether the eye currently carries an offset that must
	 * be undone.
	 */
	boolean ss = false;
	boolean rockApplied = false;
	
	public FightScreen(){
		// Both levels start in STATE_PREPARE; in that phase each logic tick calls InviViewData.
		mViewState=STATE_PREPARE;//战斗进度
		FightState=STATE_PREPARE;
		
		ManagerClear.OpenTounch();
	}
	int i = 0;
	public static FightScreen getInstance(){
		if(fightscreen==null){
			
			fightscreen= new FightScreen();
			
		}
		return fightscreen;
	}
	@Override
	public void loadResource(GL10 gl) {
		//地图对象生成，也是再FIGHT对象之前
		if(mFightMap==null){
			
			// The map is built once and only reset on later loads, so the same object is kept
			// across fights.
			mFightMap=new DrawFightMap(GameData.FightMapData, true);
			
			mFightMap.InitializeObjectData(gl, LAYER_MAP);
			
			
		}else{
			mFightMap.ResetMapdata(gl, LAYER_MAP);
		}
		
		/**
		 * 针对任务判断新手引导操作
		 * */
		if(GameData.MissionData.size()>0&&GameData.MissionData.get(0).MissionID==17){
			FightGuide=true;
		}else{
			FightGuide=false;
		}
		
		// Embattle data is set from the current fight type before that view is initialized.
		RenderEmbattle.getInstance().SetEmbattleData(DrawFight.FightType);//设置数据
    	RenderEmbattle.getInstance().InitializeObjectData(gl, FightScreen.LAYER_UI);
	
	}

	

	@Override
	public void ondrawFrame(GL10 gl) {
		// Nothing is drawn outside the battle phase; the map comes first, then the troops, then
		// the sub-view's overlay.
		if(mViewState==STATE_WARCRAFT){
			if(mFightMap!=null){
				mFightMap.DrawObject(gl);
			}
			
			ManageDisplay.DrawTroop(gl);
			
			switch (FightState) {
			case STATE_PREPARE:
				
				RenderDensefog.getInstance().DrawObject(gl);
				//准备战斗对象
				RenderEmbattle.getInstance().DrawObject(gl);
				if(FightGuide){
					RenderFightGuide.getInstance().DrawObject(gl);
				}
				break;

			case STATE_WARCRAFT:
				
				RenderBattlefield.getInstance().DrawObject(gl);
				break;
			case STATE_PLANING:
				DrawTroopPlanUI.getInstance().DrawObject(gl);
				// Unlike preparation, the fog is drawn after the planning UI here.
				RenderDensefog.getInstance().DrawObject(gl);
				break;
			case STATE_OperateLINEUP:
				
				DrawLineup.getInstance().DrawObject(gl);
				break;
				
			case STATE_ACCEPTPROMPT:
				
				RenderEmbattle.getInstance().DrawObject(gl);

				DrawAcceptPrompt.getInstance().DrawObject(gl);
				break;
			case STATE_RESULT:
				RenderFightOver.getInstance().DrawObject(gl);
				break;
				
			case STATE_PROP:
				DrawChooseProp.getInstance().DrawObject(gl);
				break;
			case STATE_INTRODUCE:
				RenderEmbattle.getInstance().DrawObject(gl); //加上并且盖在上面
				DrawIntroduceNews.getInstance().Draw(gl);
				break;
			case STATE_LOTTERY:
				RenderLottery.getInstance().DrawObject(gl); //加上并且盖在上面
				break;
			case STATE_AGAIN:
				RenderFightAgain.getInstance().DrawObject(gl); //加上并且盖在上面
				break;
			}
			// Runs after all drawing, so this frame shows the shake offset and the next logic tick
			// starts from 0,0.
			fixScreeanRock();
		}
	}

	@Override
	public void InviResource(GL10 gl) {
		
	}

	@Override
	public void logic(GL10 gl) {
		
		switch (mViewState) {
		case STATE_PREPARE:
			InviViewData(gl);
			break;
		case STATE_WARCRAFT:
			// The shake is applied before any logic, so the frame drawn next uses it.
			screeanRock();
			if(mFightMap!=null){
				mFightMap.logicObject(gl);
			}
			//战斗开始
			ManagerTimeListener.logic();//时间控制器
			
		
			switch (FightState) {
			case STATE_PREPARE:
				
				if(FightGuide){
					RenderFightGuide.getInstance().logicObject(gl);
				}
				ManagerTroop.logic(gl);
				RenderEmbattle.getInstance().logicObject(gl);
				
				break;
				
			case STATE_WARCRAFT:
				//开始生成兵进行追踪
				ManagerTroop.logic(gl);
				ManageSkill.logic(gl);
				ManageBullet.logic(gl);
				ManagerEffect.Trooplogic(gl);
				ManageGoods.logic(gl);
				//控制每个对象的行动
				RenderBattlefield.getInstance().logicObject(gl);
				
				break;
				
			// ManagerTroop.logic is skipped while planning, so only the dragged troop is updated,
			// through the planning UI.
			case STATE_PLANING:
				//还要对兵个体进行控制,阵型数据点击弹窗数据刷新
				DrawTroopPlanUI.getInstance().logicObject(gl);
				
				break;
				
			case STATE_OperateLINEUP:				
				DrawLineup.getInstance().logicObject(gl);
				break;
				
			case STATE_ACCEPTPROMPT:
				
				DrawAcceptPrompt.getInstance().logicObject(gl);
				break;
				
            case STATE_RESULT:
				
            	RenderFightOver.getInstance().logicObject(gl);
				break;
            case STATE_PROP:
            	DrawChooseProp.getInstance().logicObject(gl);
            	break;
            case STATE_INTRODUCE:
            	DrawIntroduceNews.getInstance().Logic(gl);
            	break;
            case STATE_LOTTERY:
            	RenderLottery.getInstance().logicObject(gl);
            	break;
            case STATE_AGAIN:
            	RenderFightAgain.getInstance().logicObject(gl);
            	break;
			}
			// Runs in every sub-state, including those whose draw path skips the fog.
			RenderDensefog.getInstance().logicObject(gl);
			break;
		}
	}

	@Override
	public void TouchEvent(MotionEvent e) {
		if(mViewState==STATE_WARCRAFT){
			if(SwitchTounch){
				// Cleared on every release before dispatch, so a drag in progress ends on the next
				// planning tick whichever sub-view gets the event.
				if(e.getAction()==MotionEvent.ACTION_UP){
					RenderEmbattle.troopbutton=false;
				}
				switch (FightState) {
				case STATE_PREPARE:
					// The embattle panel gets the event first; the map and troops see it only when
					// the panel returns false.
					if(!RenderEmbattle.getInstance().TounchEvent(e)){   //如果是拖放时将不在把事件传给战场
						mFightMap.TounchEvent(e);
						ManagerTroop.TounchEvent(e);
					}
					break;
				
				case STATE_WARCRAFT:
					RenderBattlefield.getInstance().TounchEvent(e);
					break;
					
				case STATE_PLANING:
					DrawTroopPlanUI.getInstance().TounchEvent(e);
					break;
					
				case STATE_OperateLINEUP:
					DrawLineup.getInstance().TounchEvent(e);
					break;
					
				case STATE_ACCEPTPROMPT:
					DrawAcceptPrompt.getInstance().TounchEvent(e);
					break;
				case STATE_RESULT:
					RenderFightOver.getInstance().TounchEvent(e);
					break;
				case STATE_PROP:
					DrawChooseProp.getInstance().TounchEvent(e);
					break;
				case STATE_INTRODUCE:
					DrawIntroduceNews.getInstance().TounchEvent(e);
					break;
				case STATE_LOTTERY:
					RenderLottery.getInstance().TounchEvent(e);
					break;
				case STATE_AGAIN:
					RenderFightAgain.getInstance().TounchEvent(e);
					break;
				}
			}
		}
	}
	
	/*
	 * 兵佣规划状态
	 * */
	public static void EndState_Planing(Troop PlanTroop,int style){
		// Planning data is set before the state changes, so the first STATE_PLANING tick already
		// has a troop to work with.
		DrawTroopPlanUI.getInstance().SetTroopPlanData(style, PlanTroop);
		FightState=STATE_PLANING;
	}
	
	public static void PlaningStateEnd(){
		
		FightState=STATE_PREPARE;
	}

	//进入战斗状态对象
	public static void IntoState_Fight(){
		FightState=STATE_WARCRAFT;
		
		//所有兵体状态设置为0
		for(int i=0;i<ManagerTroop.GameTroop.size();i++){
			// Every troop, skipping null slots, is reset to state 0 before the battlefield sets
			// its fight data.
			Troop troop =ManagerTroop.GameTroop.elementAt(i);
			
            if(troop!=null){
            	troop.setState(0);
            }
		}
		RenderBattlefield.getInstance().SetDuringFightData();
	}
	
	//操作阵型状态
	public static void Into_OperateLineup(ListenerAcceptPrompt ListenerPrompt,String message){
		DrawLineup.getInstance().SetListenerPrompt(ListenerPrompt,message);
		FightState=STATE_OperateLINEUP;
	}
	
	public static void Exit_OperateLineup(){
		FightState=STATE_PREPARE;
		DrawLineup.IsClear=true;
	}
	
	public static void Into_PromptState(ListenerAcceptPrompt ListenerPrompt,String title,String message){
		FightState=STATE_ACCEPTPROMPT;
		
		DrawAcceptPrompt.getInstance().SetListenerPrompt(0,ListenerPrompt,title, message);
	}
	
	public static void End_PromptState(){
		FightState=STATE_PREPARE;
	}
	public static void Into_FightOver()
	{
		FightState=STATE_RESULT;
		// Only getInstance is called here; its result is discarded and no data is passed.
		RenderFightOver.getInstance();
	}
	public static void Into_ChooseProp(ListenerLogic lisLogic){
		FightState=STATE_PROP;
		DrawChooseProp.getInstance().SetChoosePropData(lisLogic);
	}
	public static void End_ChooseProp(){
		FightState=STATE_PREPARE;
	}
	
	public static void Into_Introduce( Texture texture,FloatBuffer buffer,
			float x,float y,float z,float width,float height,ListenerTouchUp listenerTounchUp)
	{
		FightState=STATE_INTRODUCE;
		DrawIntroduceNews.getInstance().SetIntroduceData(texture, buffer, x, y, z, width, height, listenerTounchUp );
		// ReNewsData runs after SetIntroduceData, so it works on the new data.
		DrawIntroduceNews.getInstance().ReNewsData();
	}
	public static void End_Introduce(){
		FightState=STATE_PREPARE;
	}
	public static void Into_Lottery(ListenerLogic listener){
		// Lottery data is set before the state switches, so the first lottery tick has its
		// listener.
		RenderLottery.getInstance().SetLotteryDrawData(listener);
		FightState=STATE_LOTTERY;
	}
	public static void End_Lottery(){
	}
	public static void Into_FightAgain()
	{
		FightState=STATE_AGAIN;
	}
	
	@Override
	public void Destory(GL10 gl) {
		
	}

}
