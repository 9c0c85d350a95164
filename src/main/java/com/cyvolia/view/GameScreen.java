/*
 * A single GL view that owns the active ViewState in gameView and forwards drawing, logic and
 * touch to it. Endstate swaps gameView for a game state and, when GameData.isPlayMusic is set,
 * starts that state's background track at volume 100. The constructor enters the menu state and
 * builds a shared black, anti-aliased, centre-aligned Paint. Each logic frame runs resource-clear
 * listening and touch scroll control before the view's own logic.
 */
package com.cyvolia.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.view.MotionEvent;

import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.MsgData;
import com.cyvolia.data.GameData;
import com.cyvolia.tool.GLView;
import com.cyvolia.tool.ViewState;

import javax.microedition.khronos.opengles.GL10;

public class GameScreen extends GLView {
	//游戏游戏状态
	public static final int GAME_STATE_MENU = 1;   //主菜单
	public static final int GAME_STATE_PLAY = 2;   //剧情
	public static final int GAME_STATE_FIGHT = 3;   //战斗
	public static final int GAME_STATE_TEXT = 4;   //新手引导
	
	/**
	 * Holds the last value passed to Endstate.
	 */
	public static int GameState = GAME_STATE_MENU;

	public static float Record_mEye_Centre_x;
	public static float Record_mEye_Centre_y;
	
	public static Paint paint;
	
	
	private static GameScreen GameScreen = null;
	/**
	 * Only the first call's Activity is used to construct the view; later arguments are ignored.
	 */
	public static GameScreen getIntance(Activity context) {
		if (null == GameScreen) {
			GameScreen =new GameScreen(context);		
		}
		return GameScreen;
	}
	
	/**
	 * Returns null until the Activity overload has created the instance.
	 */
	public static GameScreen getIntance() {
		return GameScreen;
	}

	
	/**
	 * The constructor sets this through Endstate, so the forwarding methods have a target from
	 * construction on.
	 */
	public ViewState gameView = null;

    	
	public GameScreen(Context context) {
		super(context);
		
		
		// Endstate runs before paint is created, so code reached during the menu switch must not
		// depend on paint.
		Endstate(GAME_STATE_MENU);			
		
		paint = new Paint();// 画笔
        paint.setColor(Color.BLACK);// 设置颜色
        paint.setAntiAlias(true);// 设置是否抗锯齿
        paint.setTextAlign(Align.CENTER);// 设置文本对齐方式
	}
	
	@Override
	public void ondrawFrame(GL10 gl) {


		gameView.ondrawFrame(gl);
		
		
	}

	
	@Override
	public void logic(GL10 gl) {			
		
		 //检测释放
	     ManagerClear.ResourceClearListen_Play(gl);	
	    
	   //屏幕滑动
	    ManagerClear.TounchContrlLogic(); 
	    
	    
	    gameView.logic(gl);
	    
	}

	@Override
	public void TouchEvent() {
		
	}

		
	@Override
	public void Destory(GL10 gl) {
		
	}	

	/**
	 * Every call records GameState, and each known state replaces gameView. For example,
	 * GLMenuScreen's handover Endstate(GAME_STATE_PLAY) selects PlayScreen, reopens touch and
	 * plays "bg1.ogg" when music is on. Any other value leaves gameView unchanged.
	 */
	public void Endstate(int state)
	{

	
		GameState = state;
		
		switch (GameState) {
		case GAME_STATE_MENU:
			gameView = GLMenuScreen.getInstance();
			
			// For each track the order is initMusic, then setVolume(100), then startMusic.
			if(GameData.isPlayMusic){
		   		ManagerAudio.initMusic("loginbg.ogg");	
		   		ManagerAudio.setVolume(100);
				ManagerAudio.startMusic();
 			}
			break;
			
		case GAME_STATE_PLAY:
			gameView = PlayScreen.getInstance();
			
			//开启触屏
			ManagerClear.OpenTounch();
			
			if(GameData.isPlayMusic){
		   		ManagerAudio.initMusic("bg1.ogg");	
		   		ManagerAudio.setVolume(100);
				ManagerAudio.startMusic();
 			}
			break;
			
		case GAME_STATE_FIGHT:
			gameView = FightScreen.getInstance();
			
			if(GameData.isPlayMusic){
		   		ManagerAudio.initMusic("fbg2.ogg");	
		   		ManagerAudio.setVolume(100);
				ManagerAudio.startMusic();
 			}
			
			
			if (MsgData.TextType==1) {
				
				if (!GameData.MissionData.isEmpty()) {
					int mid =GameData.MissionData.get(0).MissionID;
				}
				
			}
			
			break;
			
		// The fight map data is loaded before FightScreen is selected, and this branch leaves
		// music unchanged.
		case GAME_STATE_TEXT:
			
			//载入文本内容 进入战斗
			GameData.LoadFightMapData();
			
			//战斗副本
			gameView = FightScreen.getInstance();
			break;
		}
		

	}


	
	
	
	
	@Override
	public void TouchEvent(MotionEvent event) {
		gameView.TouchEvent(event);
	}

}
