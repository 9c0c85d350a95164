/*
 * Draws the animated login menu with OpenGL and routes touches to its two buttons. One shared
 * instance is created lazily, and its first logic tick loads three textures and builds the display
 * tree. After that, each logic tick advances a light animation, a bird animation and the bird's
 * horizontal position, and each draw call runs displayUI. Touch input is ignored until setup has
 * finished. DestoryObject frees the textures and drops the shared instance.
 */
package com.cyvolia.view;

import android.content.Intent;
import android.view.MotionEvent;

import com.cyvolia.Display.DisplayNodeData;
import com.cyvolia.Display.ManagerDisplayUI;
import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.BitmapButton;
import com.cyvolia.activity.LoginActivity;
import com.cyvolia.activity.Main;
import com.cyvolia.data.MediaData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

public class RenderLoginView extends RenderObject
{

	/**
	 * Shared instance returned by getIntance; DestoryObject clears it, so the next call builds a
	 * new one that loads its textures again.
	 */
	private static RenderLoginView mUI;
	/**
	 * Fractional frame counter for the light animation, advanced by 0.2 per logic tick so each
	 * frame shows for about five ticks.
	 */
	private float lightindex = 0;
	private float birdindex = 0;
	/**
	 * Horizontal position of the bird quad, moved left 2 units per tick and wrapped from below
	 * -500 back to 500.
	 */
	private float bird = 500;
	public Texture mTex_menu;
	public Texture mTex_light;
	public Texture mTex_bird;
	private BitmapButton Button_Start;
	private BitmapButton Button_Login;
	private BitmapButton Button_Help;
	/**
	 * 按钮TEX
	 */
	private RenderTexVertexData Button_start_0;
	private RenderTexVertexData Button_start_1;
	private RenderTexVertexData Button_login_0;
	private RenderTexVertexData Button_login_1;
	private RenderTexVertexData Button_help_0;
	private RenderTexVertexData Button_help_1;
	private ManagerDisplayUI displayUI;
	/**
	 * 显示节点
	 */
	private DisplayNodeData displayNode_Back;
	private DisplayNodeData displayNode_Light;
	private DisplayNodeData displayNode_Logo;
	private DisplayNodeData displayNode_Button;
	private DisplayNodeData displayNode_Bird;
	/**
	 * 显示单元
	 */
	private UnitDisplayPiece UnitPiece_Back;
	private UnitDisplayPiece UnitPiece_Light;
	private UnitDisplayPiece UnitPiece_Logo;
	private UnitDisplayPiece UnitPiece_Button_Start;
	private UnitDisplayPiece UnitPiece_Button_Login;
	private UnitDisplayPiece UnitPiece_Button_Help;
	private UnitDisplayPiece UnitPiece_Bird;
	private RenderTexVertexData lighttexverData;
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;
	/**
	 * 清除
	 */
	public static boolean IsClear = false;
	private RenderVertexData birdverData;
	private RenderTexVertexData birdtexverData;
	
	
	public RenderLoginView()
	{
		super();
		// Touch stays off until InitializeObjectData has built the buttons and turns it back on.
		SetSwitchTounch(false);
		ObjectState = STATE_CREATE;
	}
	
	
	public static RenderLoginView getIntance()
	{
		if (mUI == null)
		{
			mUI = new RenderLoginView();
		}
		return mUI;
	}
	
	@Override
	public void InitializeObjectData(GL10 gl, float z)
	{
		// Runs only once, because the state moves to STATE_UPDATA at the end and later calls then
		// do nothing.
		if (ObjectState == STATE_CREATE)
		{
			IsClear = false;
			mDraw_x = GLViewBase.mEye_Centre_x;
			mDraw_y = GLViewBase.mEye_Centre_y;
			mDraw_z = z;
			mTex_menu = Texture.CreateTexture("glmenu/ui_login.png", gl);
			mTex_light = Texture.CreateTexture("glmenu/ui_loginlight.png", gl);
			mTex_bird = Texture.CreateTexture("glmenu/ui_loginbird.png", gl);
			displayUI = new ManagerDisplayUI();
			displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
			displayUI.SetDisplay(true);
			// 背景图
			displayNode_Back = new DisplayNodeData(mTex_menu, false, 0, 1, 3, 0);
			displayUI.AddDisplayNode(displayNode_Back);
			UnitPiece_Back = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Back.SetVector(mDraw_x, mDraw_y, mDraw_z);
			RenderVertexData verData = MediaData.CreateVerTexData(0, 0, 0, 400, 240);
			RenderTexVertexData texverData = MediaData.CreateTexVerTexData(0, 357, 800, 480, mTex_menu);
			UnitPiece_Back.SetDisplayPieceData(verData, texverData);
			displayNode_Back.AddPiece(UnitPiece_Back);
			//bird 
			displayNode_Bird = new DisplayNodeData(mTex_bird, false, 0, 1, 3, 0);
			displayUI.AddDisplayNode(displayNode_Bird);
			UnitPiece_Bird = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Bird.SetVector(mDraw_x, mDraw_y, mDraw_z);
			birdverData = MediaData.CreateVerTexData(bird, 80, 0, 101, 48);
			birdtexverData = MediaData.CreateTexVerTexData(0, 0, 202, 96, mTex_bird);
			UnitPiece_Bird.SetDisplayPieceData(birdverData, birdtexverData);
			displayNode_Bird.AddPiece(UnitPiece_Bird);
			// logo
			displayNode_Logo = new DisplayNodeData(mTex_menu, false, 0, 1, 3, 0);
			displayUI.AddDisplayNode(displayNode_Logo);
			UnitPiece_Logo = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Logo.SetVector(mDraw_x, mDraw_y, mDraw_z);
			verData = MediaData.CreateVerTexData(-34, 162, 0, 179.5f, 178.5f);
			texverData = MediaData.CreateTexVerTexData(0, 0, 359, 357, mTex_menu);
			UnitPiece_Logo.SetDisplayPieceData(verData, texverData);
			displayNode_Logo.AddPiece(UnitPiece_Logo);
			// button
			displayNode_Button = new DisplayNodeData(mTex_menu, false, 0, 1, 3, 0);
			displayUI.AddDisplayNode(displayNode_Button);
			// start
			UnitPiece_Button_Start = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Button_Start.SetVector(mDraw_x, mDraw_y, mDraw_z);
			verData = MediaData.CreateVerTexData(-75, 14, 0, 82, 36);
			// Each button has two texture regions. The piece starts on the _0 region, and
			// BitmapButton is given both to switch between.
			Button_start_0 = MediaData.CreateTexVerTexData(667, 0, 164, 72, mTex_menu);
			Button_start_1 = MediaData.CreateTexVerTexData(831, 0, 164, 72, mTex_menu);
			UnitPiece_Button_Start.SetDisplayPieceData(verData, Button_start_0);
			displayNode_Button.AddPiece(UnitPiece_Button_Start);
			// login
			UnitPiece_Button_Login = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Button_Login.SetVector(mDraw_x, mDraw_y, mDraw_z);
			verData = MediaData.CreateVerTexData(317, -199, 0, 76, 32);
			Button_login_0 = MediaData.CreateTexVerTexData(514, 0, 152, 64, mTex_menu);
			Button_login_1 = MediaData.CreateTexVerTexData(360, 0, 152, 64, mTex_menu);
			UnitPiece_Button_Login.SetDisplayPieceData(verData, Button_login_0);
			displayNode_Button.AddPiece(UnitPiece_Button_Login);
			// light
			displayNode_Light = new DisplayNodeData(mTex_light, false, 0, 1, 3, 0);
			displayUI.AddDisplayNode(displayNode_Light);
			UnitPiece_Light = MediaData.CreateDisplayPiece(false, 0, 1, 3, 0);
			UnitPiece_Light.SetVector(mDraw_x, mDraw_y, mDraw_z);
			verData = MediaData.CreateVerTexData(262, 121, 0, 138, 121);
			lighttexverData = MediaData.CreateTexVerTexData(0, 0, 276, 242, mTex_light);
			UnitPiece_Light.SetDisplayPieceData(verData, lighttexverData);
			displayNode_Light.AddPiece(UnitPiece_Light);
			// Button
			Button_Start = new BitmapButton(UnitPiece_Button_Start, Button_start_0, Button_start_1, (byte) 0);
			Button_Start.setTouchUpListener(new ListenerTouchUp()
			{
				
				@Override
				public void OnTounchUp()
				{
					// TextType picks the action. With 0 it goes straight to GLMenuScreen loading.
					// With 1 it sets LoginType to 0, posts message 2000 to the message handler and
					// sets a touch control through ManagerClear. Any other value only plays the
					// sound.
					if (MsgData.TextType == 0)
					{
						GLMenuScreen.getInstance().Into_LoadData();
					}
					else if (MsgData.TextType == 1)
					{
						MsgData.LoginType = 0;
						ManageMessage.MsgHander.sendEmptyMessage(2000);
						ManagerClear.SetTounchContrl(1, ManagerClear.TOUNCHCONTRL_TIME_0);
					}
					ManagerAudio.PlaySound("button", 100);
				}
			});
			Button_Login = new BitmapButton(UnitPiece_Button_Login, Button_login_0, Button_login_1, (byte) 0);
			Button_Login.setTouchUpListener(new ListenerTouchUp()
			{
				
				@Override
				public void OnTounchUp()
				{
					// Closes the game client socket before opening LoginActivity from the Main
					// activity.
					MsgData.CloseGameClientSocket();
					Main.main.startActivity(new Intent(Main.main, LoginActivity.class));
					ManagerAudio.PlaySound("button", 100);
				}
			});
			// Marking the object updated lets DrawObject and TounchEvent act on it and stops a
			// second initialization.
			ObjectState = STATE_UPDATA;
			SetSwitchTounch(true);
		}
	}
	
	@Override
	public void DrawObject(GL10 gl)
	{
		if (ObjectState == STATE_UPDATA)
		{
			// Nothing is drawn before initialization, since displayUI is only created there.
			displayUI.DisplayLogic(gl);
			displayUI.onDraw(gl);
		}
	}
	
	@Override
	public void logicObject(GL10 gl)
	{
		switch (ObjectState)
		{
			case STATE_CREATE:
				// Initialization waits for the first logic tick, where a GL10 is available, and
				// fixes the view depth at -17.
				InitializeObjectData(gl, -17);
				break;
			case STATE_UPDATA:
				// lightindex runs 0, 0.2, 0.4 and so on up to just over 9 before resetting, so its
				// integer part covers frames 0 to 9.
				if (lightindex > 9)
				{
					lightindex = 0;
				}
				else
				{
					lightindex += 0.2;
				}
				// Light frames sit in a grid of 276 by 242 cells, three per row. For example,
				// lightindex 4.2 gives frame 4, which is column 1 and row 1, so the region starts
				// at x 276, y 242. Frame 9 lands at column 0, row 3.
				lighttexverData = MediaData.CreateTexVerTexData((((int) lightindex) % 3) * 276, (((int) lightindex) / 3) * 242, 276, 242, mTex_light);
				UnitPiece_Light.SetTexData(lighttexverData);
				// birdindex wraps after passing 5, giving integer frames 0 to 5.
				if (birdindex > 5)
				{
					birdindex = 0;
				}
				else
				{
					birdindex += 0.2;
				}
				// Bird frames are 202 by 96 cells, two per row. For example, frame 3 maps to
				// column 1 and row 1, so the region starts at x 202, y 96.
				birdtexverData = MediaData.CreateTexVerTexData((((int) birdindex) % 2) * 202, (((int) birdindex) / 2) * 96, 202, 96, mTex_bird);
				// Starting at 500, the bird steps left by 2 until it drops below -500, which takes
				// about 500 ticks, and then jumps back to 500.
				if (bird < -500)
				{
					bird = 500;
				}
				else
				{
					bird += -2;
				}
				// Both the vertex data and the texture data are rebuilt every tick and handed to
				// the piece together, because the position and the frame both change.
				birdverData = MediaData.CreateVerTexData(bird, 80, 0, 101, 48);
				UnitPiece_Bird.SetDisplayPieceData(birdverData, birdtexverData);
				break;
		}
	}
	
	
	@Override
	public void DestoryObject(GL10 gl)
	{
		// Frees the three textures loaded in InitializeObjectData and clears the shared instance,
		// so a later getIntance starts over from STATE_CREATE.
		mTex_menu.Destory(gl);
		mTex_light.Destory(gl);
		mTex_bird.Destory(gl);
		mUI = null;
	}
	
	
	@Override
	public boolean TounchEvent(MotionEvent event)
	{
		if (ObjectState == STATE_UPDATA && SwitchTounch)
		{
			// A press is consumed when it lands on either button. Start is tested first, and Login
			// is tested only if Start misses.
			if (event.getAction() == MotionEvent.ACTION_DOWN && (Button_Start.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y) || Button_Login.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)))
			{
				return true;
			}
			else if (event.getAction() == MotionEvent.ACTION_UP)
			{
				// A release goes to whichever button recorded the press through IsClick, with
				// Start taking priority. A release with neither button pressed falls through and
				// returns false.
				if (Button_Start.IsClick)
				{
					Button_Start.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					return true;
				}
				else if (Button_Login.IsClick)
				{
					Button_Login.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					return true;
				}
			}
		}
		return false;
	}
}
