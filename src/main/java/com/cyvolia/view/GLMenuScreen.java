/*
 * A single menu view that forwards drawing, per-frame logic and touch to one of three renderers
 * (login, loading, embattle), chosen by the static State byte. It only does so while the inherited
 * mViewState is 2. The constructor checks the network, enables touch and, when MsgData.TextType is
 * 0, seeds two building entries and a fresh player castle record before reading game and mission
 * data. loadResource and the Into_ methods set State; when mViewState reaches 0, logic asks
 * GameScreen to switch to play.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Manager.ManageRefresh;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Message.MsgData_Build;
import com.cyvolia.activity.Main;
import com.cyvolia.data.CastleData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.ViewState;

import javax.microedition.khronos.opengles.GL10;

/**
 * 描述 : 游戏主菜单
 *
 */
public class GLMenuScreen extends ViewState{
	

	public Texture tex;	
	
	public final static byte STATE_LOGIN = 1;      //登陆页面
	public final static byte STATE_UPDATA=2;       //更新数据
	public final static byte STATE_TEXT = 3;       //新手引导
	/**
	 * Static, so every caller shares one value. It is written by loadResource and the Into_
	 * methods, and read by ondrawFrame, logic and TouchEvent to pick the renderer.
	 */
	public static byte State;                      //状态机
	
	public static boolean IsClear=false;   //资源更新标志
	
	//集体管理
	ManageMessage mm = new ManageMessage();
	
	
	public GLMenuScreen()
	{			
		//检测网络状态
		MsgData.CheckNetworkState();
		
		//开启触屏
		ManagerClear.OpenTounch();
		
		// The seeding runs once per construction, and getInstance constructs only once, so the two
		// entries are added to MsgData.BuildData a single time per process.
		if(MsgData.TextType==0){
			
		   MsgData_Build hd = new MsgData_Build();
			
			//初始化城堡 （新手）
		   hd.SetData(1, (short)150, (short)150, (byte)1, 0);	
		   MsgData.BuildData.add(hd);			
		   // This replaces any existing GameData.BelongPlayerData with a new record before its
		   // fields are filled.
		   GameData.BelongPlayerData = new CastleData();
		   GameData.BelongPlayerData.CastleName="萧萧破红尘";
		   GameData.BelongPlayerData.RoleGUID="123";
		   GameData.BelongPlayerData.IconID=2;		   
		   
		   hd = new MsgData_Build();
		   hd.SetData(16, (short)46, (short)55, (byte)1, 0);	
		   MsgData.BuildData.add(hd);
			
			
		}
		
		// Both reads run after the seeding, whichever branch was taken.
		TextureBufferData.ReadGamePropData();//读取游戏数据

		TextureBufferData.ReadXMLMissionData();//读取任务数据
      
	}
    
	//得到实例
	public static GLMenuScreen MenuScreen=null;
	/**
	 * Created lazily on the first call, so the constructor's network check, seeding and file reads
	 * happen at that moment.
	 */
	public static GLMenuScreen getInstance()
	{		
		if(MenuScreen==null)
		{
			MenuScreen=new GLMenuScreen();
			
		}
		return MenuScreen;
		
	}	
	//载入资源
	public void loadResource(GL10 gl) {		
		IsClear=false;		
		// Each load restarts at the login renderer, whatever state was active before.
		State=STATE_LOGIN;

	}
	
	
	 public void InviResource(GL10 gl){
		 
		 
	 }
	
	
	//绘制
	public void ondrawFrame(GL10 gl)
	{	
		// Any other mViewState draws nothing; a State outside the three constants also draws
		// nothing.
		if(mViewState == 2) {		
			switch(State)
			{
			case STATE_LOGIN:
				RenderLoginView.getIntance().DrawObject(gl);
				break;			
			case STATE_UPDATA:
				RenderLoad.getIntance().DrawObject(gl);
				break;				
			case STATE_TEXT:
				RenderEmbattle.getInstance().DrawObject(gl);
				break;
			default:
				break;			
			}			
		}
	}
	//逻辑
	public void logic(GL10 gl)
	{
		
		switch(mViewState)
		{
		case 2:				
			InviResource(gl);//资源动态清理			
			// ManageRefresh logic runs before the active renderer's logic on every frame.
			ManageRefresh.RefreshLogic(gl);
			
	    	switch(State)
			{
			case STATE_LOGIN:
				RenderLoginView.getIntance().logicObject(gl);
				break;			
			case STATE_UPDATA:
				RenderLoad.getIntance().logicObject(gl);
				break;				
			case STATE_TEXT:
				RenderEmbattle.getInstance().logicObject(gl);
				break;
			default:
				break;			
			}
			break;
				
		case 1:			
			InviViewData(gl);			
			break;			
		case 0:	
			//进行游戏
			GameScreen.getIntance(Main.main).Endstate(GameScreen.GAME_STATE_PLAY);
			Destory(gl);			
			break;			
		default:		
			break;			
		}
		
	}
	
	//触屏
	public void TouchEvent(MotionEvent event){	
		
		if(mViewState == 2) {
			
			// Short-circuit order matters: ManageRefresh sees the event first, and the renderer
			// gets it only if touch is switched on and ManageRefresh did not consume it.
			if (SwitchTounch && !ManageRefresh.TounchEvent(event)) {

				switch (State) {
				case STATE_LOGIN:
					RenderLoginView.getIntance().TounchEvent(event);
					break;
				case STATE_UPDATA:
					RenderLoad.getIntance().TounchEvent(event);
					break;
				case STATE_TEXT:
					RenderEmbattle.getInstance().TounchEvent(event);
					break;
				}
			}
		} 
		
	}	
	
	//释放内存
	public void Destory(GL10 gl)
	{			
	}
	
	
	public void Into_Login(){		
		State=STATE_LOGIN;
		// getIntance is called for its side effect of creating the login renderer if it is absent.
		RenderLoginView.getIntance(); //进入登录
	}	
	
	public void Into_LoadData(){	
		State=STATE_UPDATA;
	}
	
	
	
    public void Into_text(){
		
		State=STATE_TEXT;
	}
}
