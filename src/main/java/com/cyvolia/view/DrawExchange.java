/*
 * Runs a resource exchange panel: the player picks a source and a target among gold, wood, food
 * and crystal, sets an amount and sends the trade as a message. InitializeObjectData runs from
 * logicObject while ObjectState is 0. It builds every quad, skin buffer and button listener, then
 * sets ObjectState to 1 and turns touch on. Touch-down listeners on the two icon columns set
 * exchangeform and exchangeto. The arrow buttons, the draggable knob in TounchEvent and
 * updateDisplay keep exchangenum1 within the player's stock and under the 999999 cap on the
 * target, and calcu derives exchangenum2 from the finalData rates. DrawObject reads these shared
 * fields every frame to draw totals, amounts, selection markers and connector lines.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.DrawNumber;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.data.GameData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerTouchDown;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A single instance is shared through getInstance. It starts idle (ObjectState 0, touch off) and
 * stays that way until logicObject runs the GL-dependent setup.
 */
public class DrawExchange extends RenderObject{
	/**
	 * Holds the shared instance. DestoryObject sets it back to null, so the next getInstance call
	 * builds a fresh panel that goes through setup again.
	 */
	public static DrawExchange mBuildUI;
	/**
	 * Set to true when the exit button is released and back to false at the start of every setup.
	 * Other code can poll it to learn that the panel was closed.
	 */
	public  static boolean IsClear=false;
	private Texture mTexture1,mUI_Tex2;
	private RenderTexture mRenderTexture_Back;//背景
	private RenderTexture mRenderTexture_Back2;
	private RenderTexture mRenderTexture_Tittle;//标题
	private RenderTexture mRenderTexture_Line;//分割线
	private RenderTexture mRenderTexture_Line2;//分割线
	private RenderTexture mRenderTexture_Exit;//退出按钮
	private RenderTexture mRenderTexture_Exchange;//交换按钮
	private RenderTexture mRenderTexture_Gold1;//金
	private RenderTexture mRenderTexture_Gold2;
	private RenderTexture mRenderTexture_Wood1;//木
	private RenderTexture mRenderTexture_Wood2;
	private RenderTexture mRenderTexture_Crystal1;//水晶
	private RenderTexture mRenderTexture_Crystal2;
	private RenderTexture mRenderTexture_Food1;//粮食
	private RenderTexture mRenderTexture_Food2;
	private RenderTexture mRenderTexture_Left;//left
	private RenderTexture mRenderTexture_Right;//right
	/**
	 * The two guide quads are drawn between the icon columns, at the amount row (y+75) and the
	 * result row (y-79). This matches where the two numbers from dn are drawn.
	 */
	private RenderTexture mRenderTexture_NumGuide1;
	private RenderTexture mRenderTexture_NumGuide2;
	/**
	 * These 90-pixel markers sit over the chosen source icon (Sign1) and the chosen target icon
	 * (Sign2). logicObject spins them, and the selection listeners move their centres to the
	 * chosen row.
	 */
	private RenderTexture mRenderTexture_Sign1;
	private RenderTexture mRenderTexture_Sign2;
	/**
	 * The slider knob. Its x runs from eye centre minus 150 to eye centre plus 150, and that
	 * 300-pixel span maps to 0 up to the whole stock of the source resource. Its texture is
	 * swapped to the source resource's icon skin.
	 */
	private RenderTexture mRenderTexture_Sign;
	/**
	 * The three connector quads share one texture strip. DrawLine resizes and places them again on
	 * every frame to link the chosen icons to the centre.
	 */
	private RenderTexture mRenderTexture_Link1;
	private RenderTexture mRenderTexture_Link2;
	private RenderTexture mRenderTexture_Link3;
	
	/**
	 * The four small icons in the top bar. DrawObject places a resource total 45 pixels to the
	 * right of each one.
	 */
	private RenderTexture mRender_InfoIcon_Gold;
	private RenderTexture mRender_InfoIcon_Wood;
	private RenderTexture mRender_InfoIcon_Crystal;
	private RenderTexture mRender_InfoIcon_Food;
	/**
	 * One number renderer is reused for all four totals. DrawObject sets the value and the draw
	 * point again before each of the four draws.
	 */
	private DrawNumber mDraw_Numeric;
	
	/**
	 * The panel centre is copied from the eye centre once, at setup. The slider math below reads
	 * GLViewBase.mEye_Centre_x live instead.
	 */
	private float mDraw_x,mDraw_y,mDraw_z,rotate=0;
	
	/**
	 * Each _0/_1 pair holds the normal and alternate texture rectangles for one button.
	 * PictureButton gets both, and the selection listeners call setStateSkin with _1 to mark the
	 * chosen icon and _0 to clear the others.
	 */
	private FloatBuffer mRight_0,mRight_1,mLeft_0,mLeft_1,mFood_0,mFood_1,mCrystal_0,mCrystal_1,
	mGold_0,mGold_1,mWood_0,mWood_1,mExit_0,mExit_1,mExchange_0,mExchange_1;
	
	private PictureButton mButton_Exit,mButton_Exchange,mButton_Gold1,mButton_Gold2,mButton_Wood1,mButton_Wood2,mButton_Crystal1,mButton_Crystal2
	,mButton_Food1,mButton_Food2,mButton_Left,mButton_Right;
	
	/**
	 * exchangeform and exchangeto use 1=gold, 2=wood, 3=food, 4=crystal. exchangenum1 is the
	 * amount of the source resource offered, and exchangenum2 is the amount of the target that
	 * calcu derives from it.
	 */
	private int exchangeform,exchangeto,exchangenum1,exchangenum2;
	/**
	 * A second number renderer, used only for exchangenum1 and exchangenum2 in the middle of the
	 * panel.
	 */
	private DrawNumber dn;
	
	/**
	 * True from a touch-down on the slider knob until the next touch-up. ACTION_MOVE moves the
	 * knob only while this is set.
	 */
	private boolean ActionSign;
	/**
	 * The constructor does no GL work. Setup is deferred to logicObject, which has a GL10 at hand,
	 * and touch stays off so TounchEvent ignores input before the buttons exist.
	 */
	public DrawExchange()
	{
		this.ObjectState=0;
		this.SetSwitchTounch(false);
	}
	
	/**
	 * Creates the panel lazily on first use. It is not synchronized, so it relies on being called
	 * from one thread.
	 */
	public static DrawExchange getInstance(){
		if (mBuildUI==null) {
			mBuildUI=new DrawExchange();
		}
		return mBuildUI;
	}
	/**
	 * Sets up everything with the GL context. After it finishes, ObjectState is 1 and touch is on,
	 * which is what DrawObject and TounchEvent check. Calling it again rebuilds all quads, buttons
	 * and listeners.
	 */
	@Override
	public void InitializeObjectData(GL10 gl, float Z) {
		IsClear=false;
		mDraw_z=Z;
		mDraw_x=GLViewBase.mEye_Centre_x;
		mDraw_y=GLViewBase.mEye_Centre_y;
		// Starts with gold to gold and an amount of 100. Because source and target are the same,
		// the calcu call at the end of setup zeroes both amounts and parks the knob at the left
		// end.
		exchangenum1=100;
		exchangeform=1;
		exchangeto=1;
		ActionSign=false;
		// Both atlases must be loaded before any CreateRenderTexture or getRectFloatBuffer call
		// below, because those calls take the texture.
		mUI_Tex2=TextureData.Load_CommonUse_2(gl);
		mTexture1=TextureData.Load_Effect_CommonUse_1(gl);
		
		// Arguments are the centre x/y/z, the on-screen width and height, the source rectangle in
		// the atlas, the atlas itself and two further flags. Back is drawn at full 772x433, and
		// Back2 stretches a 345x153 patch to 690x306.
		mRenderTexture_Back=ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y-7, Z, 772, 433,
				          0, 0, 772, 433, mTexture1, 0, 0);
		mRenderTexture_Back2=ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y-31, Z, 690, 306,
				        0, 702, 345, 153, mTexture1, 0, 0);
		mRenderTexture_Tittle=ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y+212, Z, 302, 55,
				        0, 161, 302, 55, mUI_Tex2, 0, 0);
		mRenderTexture_Exit=ManageRecoverPool.CreateRenderTexture(mDraw_x+368, mDraw_y+194, Z, 62, 62,
				        775, 0, 52, 51, mTexture1, 0, 0);
		mRenderTexture_Line=ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, Z, 4, 285,
				        1017, 2, 4, 285, mUI_Tex2, 3, 0);
		mRenderTexture_Line2=ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, Z, 4, 285,
				        1017, 2, 4, 285, mUI_Tex2, 3, 0);
		mRenderTexture_Exchange=ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y-148, Z, 101, 50,
				        621, 226, 101, 50, mUI_Tex2, 0, 0);
		
		mRenderTexture_Gold1=ManageRecoverPool.CreateRenderTexture(mDraw_x-245, mDraw_y+72, Z, 60, 60,
				        725, 223, 60, 60, mUI_Tex2, 3, 0);
		mRenderTexture_Gold2=ManageRecoverPool.CreateRenderTexture(mDraw_x+245, mDraw_y+72, Z, 60, 60,
				        725, 223, 60, 60, mUI_Tex2, 3, 0);
		mRenderTexture_Wood1=ManageRecoverPool.CreateRenderTexture(mDraw_x-245, mDraw_y+3, Z, 60, 60,
				        366, 161, 60, 60, mUI_Tex2, 3, 0);
		mRenderTexture_Wood2=ManageRecoverPool.CreateRenderTexture(mDraw_x+245, mDraw_y+3, Z, 60, 60,
				        366, 161, 60, 60, mUI_Tex2, 3, 0);
		
		mRenderTexture_Crystal1=ManageRecoverPool.CreateRenderTexture(mDraw_x-245, mDraw_y-135, Z, 60, 60,
				        614, 161, 60, 60, mUI_Tex2, 3, 0);
		mRenderTexture_Crystal2=ManageRecoverPool.CreateRenderTexture(mDraw_x+245, mDraw_y-135, Z, 60, 60,
				        614, 161, 60, 60, mUI_Tex2, 3, 0);
		
		mRenderTexture_Food1=ManageRecoverPool.CreateRenderTexture(mDraw_x-245, mDraw_y-66, Z, 60, 60,
				        490, 161, 60, 60, mUI_Tex2, 3, 0);
		mRenderTexture_Food2=ManageRecoverPool.CreateRenderTexture(mDraw_x+245, mDraw_y-66, Z, 60, 60,
				        490, 161, 60, 60, mUI_Tex2, 3, 0);
		
		mRenderTexture_Left=ManageRecoverPool.CreateRenderTexture(mDraw_x-100, mDraw_y+77, Z, 41, 60,
				        831, 158, 41, 60, mUI_Tex2, 0, 0);
		mRenderTexture_Right=ManageRecoverPool.CreateRenderTexture(mDraw_x+100, mDraw_y+77, Z, 41, 60,
				        785, 158, 41, 60, mUI_Tex2, 0, 0);
		
		mRenderTexture_NumGuide1=ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y+75, Z, 187, 43,
				        323, 224, 187, 43, mUI_Tex2, 0, 0);
		mRenderTexture_NumGuide2=ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y-79, Z, 160, 63,
				        162, 222, 160, 63, mUI_Tex2, 0, 0);
		
		mRenderTexture_Sign1=ManageRecoverPool.CreateRenderTexture(mDraw_x-245, mDraw_y+72, Z, 90, 90,
				        922, 140, 90, 90, mUI_Tex2, 3, 0);
		mRenderTexture_Sign2=ManageRecoverPool.CreateRenderTexture(mDraw_x+245, mDraw_y+72, Z, 90, 90,
				        922, 140, 90, 90, mUI_Tex2, 3, 0);
		
		// Link1, Link2 and Link3 start at heights 208, 54 and 30. DrawLine changes the heights of
		// Link1 and Link2 before each draw, but Link3 keeps its 30.
		mRenderTexture_Link1=ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, Z, 4, 208,
				        1017, 288, 4, 190, mUI_Tex2, 3, 0);
		mRenderTexture_Link2=ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, Z, 4, 54,
				        1017, 288, 4, 190, mUI_Tex2, 3, 0);
		mRenderTexture_Link3=ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, Z, 4, 30,
				        1017, 288, 4, 190, mUI_Tex2, 3, 0);
		 // A 90-degree turn about the z axis makes Link2, Link3 and Line2 horizontal, while Link1
		 // and Line stay vertical.
		 mRenderTexture_Link2.SetRotateAngle(90.0f, 0, 0, 1);
		 mRenderTexture_Link3.SetRotateAngle(90.0f, 0, 0, 1);
		 mRenderTexture_Line2.SetRotateAngle(90.0f, 0, 0, 1);
		
		 
		 // The bar icons sit at fixed steps of 130 pixels along x (-325, -195, -65, +65), 150
		 // pixels above the eye centre.
		 mRender_InfoIcon_Gold=ManageRecoverPool.CreateRenderTexture(GLViewBase.mEye_Centre_x-325, GLViewBase.mEye_Centre_y+150, Z, 35, 35,
				        438, 483, 35, 35, mTexture1, 0, 0);
		 mRender_InfoIcon_Wood=ManageRecoverPool.CreateRenderTexture(GLViewBase.mEye_Centre_x-195, GLViewBase.mEye_Centre_y+150, Z, 35, 35,
				        590, 483, 35, 35, mTexture1, 0, 0);
		 mRender_InfoIcon_Crystal=ManageRecoverPool.CreateRenderTexture(GLViewBase.mEye_Centre_x-65, GLViewBase.mEye_Centre_y+150, Z, 35, 35,
				        666, 483, 35, 35, mTexture1, 0, 0);
		 mRender_InfoIcon_Food=ManageRecoverPool.CreateRenderTexture(GLViewBase.mEye_Centre_x+65, GLViewBase.mEye_Centre_y+150, Z, 35, 35,
				        512, 483, 35, 35, mTexture1, 0, 0);
		
		 // The knob starts 150 pixels left of centre, which is the zero end of the slider.
		 mRenderTexture_Sign=ManageRecoverPool.CreateRenderTexture(mDraw_x-150, mDraw_y, Z, 60, 60,
				        953, 4, 60, 60, mUI_Tex2, 3, 0);
		 // The value set here is replaced on every frame in DrawObject, so it only matters until
		 // the first draw.
		 mDraw_Numeric=new DrawNumber();
		 mDraw_Numeric.setNumber(GameData.Gold,0);
		 mDraw_Numeric.InitializeData(gl, mTexture1, mDraw_x, mDraw_y, Z, 777, 219, 140, 25, 140,false);
		 
		 // These buffers are created once per setup and shared by the buttons and by the knob
		 // texture swaps in the listeners and in TounchEvent.
		 mRight_0=Utils.getRectFloatBuffer(785, 158, 41, 60,mUI_Tex2);
		 mRight_1=Utils.getRectFloatBuffer(739, 158, 41, 60,mUI_Tex2);
		 mLeft_0=Utils.getRectFloatBuffer(831, 158, 41, 60,mUI_Tex2);
		 mLeft_1=Utils.getRectFloatBuffer(877, 158, 41, 60,mUI_Tex2);
		 mFood_0=Utils.getRectFloatBuffer(490, 161, 60, 60,mUI_Tex2);
		 mFood_1=Utils.getRectFloatBuffer(552, 161, 60, 60,mUI_Tex2);
		 mCrystal_0=Utils.getRectFloatBuffer(614, 161, 60, 60,mUI_Tex2);
		 mCrystal_1=Utils.getRectFloatBuffer(676, 161, 60, 60,mUI_Tex2);
		 mGold_0=Utils.getRectFloatBuffer(725, 223, 60, 60,mUI_Tex2);
		 mGold_1=Utils.getRectFloatBuffer(305, 161, 60, 60,mUI_Tex2);
		 mWood_0=Utils.getRectFloatBuffer(366, 161, 60, 60,mUI_Tex2);
		 mWood_1=Utils.getRectFloatBuffer(428, 161, 60, 60,mUI_Tex2);
		 mExit_0=Utils.getRectFloatBuffer(775, 0, 52, 51,mTexture1);
		 mExit_1=Utils.getRectFloatBuffer(832, 0, 52, 51,mTexture1);
		 mExchange_0=Utils.getRectFloatBuffer(621, 226, 101, 50,mUI_Tex2);
		 mExchange_1=Utils.getRectFloatBuffer(515, 226, 101, 50,mUI_Tex2);
		 

		 // dn draws the two exchange amounts. Its setup differs from mDraw_Numeric only in the
		 // source-row offset and the last size argument.
		 dn=new DrawNumber();
		 dn.InitializeData(gl, mTexture1, mDraw_x, mDraw_y, Z, 777, 190, 140,25,240,false);
		 
		// Exit and Exchange act on touch-up. The eight resource icons act on touch-down, so a
		// choice applies as soon as the finger lands.
		mButton_Exit=new PictureButton(mRenderTexture_Exit, mExit_0, mExit_1, (byte) 0);
		mButton_Exit.setTouchUpListener(new ListenerTouchUp(){
			@Override
			public void OnTounchUp() {
				// Hands closing the panel to PlayScreen and sets IsClear so pollers see it was
				// dismissed.
				PlayScreen.ExitUI();
				IsClear=true;
			}
		});
		
		// On release, sends the current source amount exchangenum1 (not the derived exchangenum2)
		// with a code that encodes the ordered pair. Codes 0-2 are gold to wood, food and crystal;
		// 3-5 are wood to gold, food and crystal; 6-8 are food to gold, wood and crystal; 9-11 are
		// crystal to gold, wood and food.
		mButton_Exchange=new PictureButton(mRenderTexture_Exchange, mExchange_0, mExchange_1, (byte) 0);
		mButton_Exchange.setTouchUpListener(new ListenerTouchUp(){
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				// Nothing is sent unless MsgData.TextType is 1. A pair whose source and target
				// match has no case, so it sends nothing either.
				if (MsgData.TextType==1) {
			     switch(exchangeform)
			     {
			     case 1://gold
			    	 switch(exchangeto)
			         {
			         case 2:
			        	 ManageMessage.Send_RES_EXCHANGE(0, exchangenum1);
			        	 break;
			         
			         case 3:
			        	 ManageMessage.Send_RES_EXCHANGE(1, exchangenum1);
			        	 break;
			         case 4:
			        	 ManageMessage.Send_RES_EXCHANGE(2, exchangenum1);
			        	 break;
			         }
			    	 break;
			     case 2://wood
			    	 switch(exchangeto)
			         {
			         case 1:
			        	 ManageMessage.Send_RES_EXCHANGE(3, exchangenum1);
			        	 break;
			         
			         case 3:
			        	 ManageMessage.Send_RES_EXCHANGE(4, exchangenum1);
			        	 break;
			         case 4:
			        	 ManageMessage.Send_RES_EXCHANGE(5, exchangenum1);
			        	 break;
			         }
			    	 break;
			     case 3://food
			    	 switch(exchangeto)
			         {
			         case 1:
			        	 ManageMessage.Send_RES_EXCHANGE(6, exchangenum1);
			        	 break;
			         
			         case 2:
			        	 ManageMessage.Send_RES_EXCHANGE(7, exchangenum1);
			        	 break;
			         case 4:
			        	 ManageMessage.Send_RES_EXCHANGE(8, exchangenum1);
			        	 break;
			         }
			    	 break;
			     case 4://crystal
			    	 switch(exchangeto)
			         {
			         case 1:
			        	 ManageMessage.Send_RES_EXCHANGE(9, exchangenum1);
			        	 break;
			         
			         case 2:
			        	 ManageMessage.Send_RES_EXCHANGE(10, exchangenum1);
			        	 break;
			         case 3:
			        	 ManageMessage.Send_RES_EXCHANGE(11, exchangenum1);
			        	 break;
			         }
			    	 break;
			     }
				}
			}
			
	     });
		//form gold
		mButton_Gold1=new PictureButton(mRenderTexture_Gold1, mGold_0, mGold_1, (byte) 3);
		// Choosing a source highlights its icon and clears the other three left icons. It resets
		// the amount to 0, parks the knob at the left end and moves Sign1 onto this row. It also
		// gives the knob the resource's normal skin, so the knob shows what is being traded.
		mButton_Gold1.setTouchDownListener(new ListenerTouchDown(){
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				mButton_Gold1.setStateSkin(mGold_1);
				mButton_Wood1.setStateSkin(mWood_0);
				mButton_Crystal1.setStateSkin(mCrystal_0);
				mButton_Food1.setStateSkin(mFood_0);
				// The amount is reset here because the old value was measured against another
				// resource's stock and could exceed this one.
				exchangenum1=0;
				exchangeform=1;
				mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
				// If the new source equals the current target, calcu also zeroes exchangenum2;
				// otherwise it recomputes exchangenum2 as 0 times the rate.
				calcu();
				mRenderTexture_Sign1.SetCen_X(mDraw_x-245);
				mRenderTexture_Sign1.SetCen_Y(mDraw_y+72);
				mRenderTexture_Sign.UpDataTex(mGold_0);
			}
						 
						
	    });
       //form wood
		mButton_Wood1=new PictureButton(mRenderTexture_Wood1, mWood_0, mWood_1, (byte) 3);
		mButton_Wood1.setTouchDownListener(new ListenerTouchDown(){
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				mButton_Gold1.setStateSkin(mGold_0);
				mButton_Wood1.setStateSkin(mWood_1);
				mButton_Crystal1.setStateSkin(mCrystal_0);
				mButton_Food1.setStateSkin(mFood_0);
				exchangenum1=0;
				exchangeform=2;
				mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
				calcu();
				mRenderTexture_Sign1.SetCen_X(mDraw_x-245);
				mRenderTexture_Sign1.SetCen_Y(mDraw_y+3);
				mRenderTexture_Sign.UpDataTex(mWood_0);
			}
						 
						
	    });
       //form crystal
		mButton_Crystal1=new PictureButton(mRenderTexture_Crystal1, mCrystal_0, mCrystal_1, (byte) 3);
		mButton_Crystal1.setTouchDownListener(new ListenerTouchDown(){
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				mButton_Gold1.setStateSkin(mGold_0);
				mButton_Wood1.setStateSkin(mWood_0);
				mButton_Crystal1.setStateSkin(mCrystal_1);
				mButton_Food1.setStateSkin(mFood_0);
				exchangenum1=0;
				exchangeform=4;
				mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
				calcu();
				mRenderTexture_Sign1.SetCen_X(mDraw_x-245);
				mRenderTexture_Sign1.SetCen_Y(mDraw_y-135);
				mRenderTexture_Sign.UpDataTex(mCrystal_0);
			}
						 
						
	    });
       //form food
		mButton_Food1=new PictureButton(mRenderTexture_Food1, mFood_0, mFood_1, (byte) 3);
		mButton_Food1.setTouchDownListener(new ListenerTouchDown(){
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				mButton_Gold1.setStateSkin(mGold_0);
				mButton_Wood1.setStateSkin(mWood_0);
				mButton_Crystal1.setStateSkin(mCrystal_0);
				mButton_Food1.setStateSkin(mFood_1);
				exchangenum1=0;
				exchangeform=3;
				mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
				calcu();
				mRenderTexture_Sign1.SetCen_X(mDraw_x-245);
				mRenderTexture_Sign1.SetCen_Y(mDraw_y-66);
				mRenderTexture_Sign.UpDataTex(mFood_0);
			}
						 
						
	    });
       //to gold
		mButton_Gold2=new PictureButton(mRenderTexture_Gold2, mGold_0, mGold_1, (byte) 3);
		// Choosing a target highlights the right icon and moves Sign2 onto its row (+72, +3, -66
		// or -135, matching the icon centres). It keeps exchangenum1 and lets calcu recompute
		// exchangenum2 at the new rate.
		mButton_Gold2.setTouchDownListener(new ListenerTouchDown(){
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				mButton_Gold2.setStateSkin(mGold_1);
				mButton_Wood2.setStateSkin(mWood_0);
				mButton_Crystal2.setStateSkin(mCrystal_0);
				mButton_Food2.setStateSkin(mFood_0);
				// The knob position is not recomputed here. When this target equals the source,
				// calcu resets the knob and zeroes both amounts.
				exchangeto=1;
				calcu();
				mRenderTexture_Sign2.SetCen_X(mDraw_x+245);
				mRenderTexture_Sign2.SetCen_Y(mDraw_y+72);
			}
						 
						
	    });
       //to wood
		mButton_Wood2=new PictureButton(mRenderTexture_Wood2, mWood_0, mWood_1, (byte) 3);
		mButton_Wood2.setTouchDownListener(new ListenerTouchDown(){
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				mButton_Gold2.setStateSkin(mGold_0);
				mButton_Wood2.setStateSkin(mWood_1);
				mButton_Crystal2.setStateSkin(mCrystal_0);
				mButton_Food2.setStateSkin(mFood_0);
				exchangeto=2;
				calcu();
				mRenderTexture_Sign2.SetCen_X(mDraw_x+245);
				mRenderTexture_Sign2.SetCen_Y(mDraw_y+3);
			}
						 
						
	    });
       //to crystal
		mButton_Crystal2=new PictureButton(mRenderTexture_Crystal2, mCrystal_0, mCrystal_1, (byte) 3);
		mButton_Crystal2.setTouchDownListener(new ListenerTouchDown(){
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				mButton_Gold2.setStateSkin(mGold_0);
				mButton_Wood2.setStateSkin(mWood_0);
				mButton_Crystal2.setStateSkin(mCrystal_1);
				mButton_Food2.setStateSkin(mFood_0);
				exchangeto=4;
				calcu();
				mRenderTexture_Sign2.SetCen_X(mDraw_x+245);
				mRenderTexture_Sign2.SetCen_Y(mDraw_y-135);
			}
						 
						
	    });
       //to food
		mButton_Food2=new PictureButton(mRenderTexture_Food2, mFood_0, mFood_1, (byte) 3);
		mButton_Food2.setTouchDownListener(new ListenerTouchDown(){
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				mButton_Gold2.setStateSkin(mGold_0);
				mButton_Wood2.setStateSkin(mWood_0);
				mButton_Crystal2.setStateSkin(mCrystal_0);
				mButton_Food2.setStateSkin(mFood_1);
				exchangeto=3;
				calcu();
				mRenderTexture_Sign2.SetCen_X(mDraw_x+245);
				mRenderTexture_Sign2.SetCen_Y(mDraw_y-66);
			}
						 
						
	    });
       //left
		mButton_Left=new PictureButton(mRenderTexture_Left, mLeft_0, mLeft_1, (byte) 0);
		// Steps the amount down by 100 and moves the knob to match. Worked example: with Gold 1000
		// and amount 400, pressing gives 300, and the knob x becomes eye centre - 150 +
		// 300*300/1000 = eye centre - 60.
		mButton_Left.setTouchUpListener(new ListenerTouchUp(){
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
                exchangenum1-=100;
                
				// This floor keeps the amount from going negative when it is below 100, for
				// example after a drag left it at 0.
				if (exchangenum1<0) exchangenum1=0;
				// Each branch checks the stock for zero before dividing. With zero stock the knob
				// goes to the left end instead.
				switch(exchangeform)
			    {
			    case 1:
			    	if (GameData.Gold!=0)
			    		mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150+exchangenum1*300/GameData.Gold);
			    	else
			    		mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
			    	break;
			    case 2:
			    	if (GameData.Wood!=0)
			    		mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150+exchangenum1*300/GameData.Wood);
			    	else
			    		mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
			    	break;
			    case 3:
			    	if (GameData.Food!=0)
			    		mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150+exchangenum1*300/GameData.Food);
			    	else
			    		mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
			    	break;
			    case 4:
			    	if (GameData.Crystalmines!=0)
			    		mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150+exchangenum1*300/GameData.Crystalmines);
			    	else
			    		mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
			    	break;
			    }
			    
			    calcu();
				
			}
						 
						
	    });
       //right
		mButton_Right=new PictureButton(mRenderTexture_Right, mRight_0, mRight_1, (byte) 0);
		// Steps the amount up by 100. It then clamps to the source stock, then to what the target
		// can hold under 999999, and only then puts the knob at amount*300/stock from the left
		// end.
		mButton_Right.setTouchUpListener(new ListenerTouchUp(){
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				exchangenum1+=100;
				 switch(exchangeform)
				    {
				    case 1:
				    	// The stock clamp rounds down to a multiple of 100. For example, Gold 1250
				    	// with an attempted amount of 1300 becomes 1250 - 50 = 1200.
				    	if (exchangenum1>GameData.Gold) 
				    		 exchangenum1=GameData.Gold-GameData.Gold%100;
				    	     // The target cap solves target + amount*rate <= 999999 for the amount
				    	     // and truncates. With a rate of 2 and a target of 999399, the amount
				    	     // becomes 300. The result is not rounded to 100.
				    	     switch(exchangeto)
				    	     {
				    	     case 2:
				    	    	 if (GameData.Wood+exchangenum1*finalData.GoldExchange[0]>999999) 
				 				    exchangenum1=(int)((999999-GameData.Wood)/finalData.GoldExchange[0]);
				    	    	 break;
				    	     case 3:
				    	    	 if (GameData.Food+exchangenum1*finalData.GoldExchange[1]>999999) 
				  				    exchangenum1=(int)((999999-GameData.Food)/finalData.GoldExchange[1]);
				    	    	 break;
				    	     case 4:
				    	    	 if (GameData.Crystalmines+exchangenum1*finalData.GoldExchange[2]>999999) 
				  				    exchangenum1=(int)((999999-GameData.Crystalmines)/finalData.GoldExchange[2]);
				    	    	 break;
				    	     }
				    	     // The knob position comes from the clamped amount, so it never passes
				    	     // the right end when the amount is at most the stock.
				    	     if (GameData.Gold!=0)
				    		 mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150+exchangenum1*300/GameData.Gold);
				    	     else
				    		 mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
				    	break;
				    case 2:
				    	if (exchangenum1>GameData.Wood) 
				    		 exchangenum1=GameData.Wood-GameData.Wood%100;
				    	     switch(exchangeto)
				    	     {
				    	     case 1:
				    	    	 if (GameData.Gold+exchangenum1*finalData.WoodExchange[0]>999999) 
				 				    exchangenum1=(int)((999999-GameData.Gold)/finalData.WoodExchange[0]);
				    	    	 break;
				    	     case 3:
				    	    	 if (GameData.Food+exchangenum1*finalData.WoodExchange[1]>999999) 
				  				    exchangenum1=(int)((999999-GameData.Food)/finalData.WoodExchange[1]);
				    	    	 break;
				    	     case 4:
				    	    	 if (GameData.Crystalmines+exchangenum1*finalData.WoodExchange[2]>999999) 
				  				    exchangenum1=(int)((999999-GameData.Crystalmines)/finalData.WoodExchange[2]);
				    	    	 break;
				    	     }
				    	     if (GameData.Wood!=0)
				    		 mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150+exchangenum1*300/GameData.Wood );
				    	     else
				    		 mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
				    	break;
				    case 3:
				    	if (exchangenum1>GameData.Food) 
				    		 exchangenum1=GameData.Food-GameData.Food%100;
				    	     switch(exchangeto)
				    	     {
				    	     case 1:
				    	    	 if (GameData.Gold+exchangenum1*finalData.FoodExchange[0]>999999) 
				 				    exchangenum1=(int)((999999-GameData.Gold)/finalData.FoodExchange[0]);
				    	    	 break;
				    	     case 2:
				    	    	 if (GameData.Wood+exchangenum1*finalData.FoodExchange[1]>999999) 
				  				    exchangenum1=(int)((999999-GameData.Wood)/finalData.FoodExchange[1]);
				    	    	 break;
				    	     case 4:
				    	    	 if (GameData.Crystalmines+exchangenum1*finalData.FoodExchange[2]>999999) 
				  				    exchangenum1=(int)((999999-GameData.Crystalmines)/finalData.FoodExchange[2]);
				    	    	 break;
				    	     }
				    	     if (GameData.Food!=0)
				    		 mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150+exchangenum1*300/GameData.Food);
				    	     else
				    		 mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
				    	break;
				    case 4:
				    	if (exchangenum1>GameData.Crystalmines) 
				    		 exchangenum1=GameData.Crystalmines-GameData.Crystalmines%100;
				    	     switch(exchangeto)
				    	     {
				    	     case 1:
				    	    	 if (GameData.Gold+exchangenum1*finalData.CrystalExchange[0]>999999) 
				 				    exchangenum1=(int)((999999-GameData.Gold)/finalData.CrystalExchange[0]);
				    	    	 break;
				    	     case 2:
				    	    	 if (GameData.Wood+exchangenum1*finalData.CrystalExchange[1]>999999) 
				 				    exchangenum1=(int)((999999-GameData.Wood)/finalData.CrystalExchange[1]);
				    	    	 break;
				    	     case 3:
				    	    	 if (GameData.Food+exchangenum1*finalData.CrystalExchange[2]>999999) 
				  				    exchangenum1=(int)((999999-GameData.Food)/finalData.CrystalExchange[2]);
				    	    	 break;
				    	     }
				    	     if (GameData.Crystalmines!=0)
				    		 mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150+exchangenum1*300/GameData.Crystalmines);
				    	     else
				    		 mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
				    	break;
				    }
				calcu();
				
				
			}
						 
						
	    });
       
       // Clamps the starting amount to the source stock. The calcu that follows then applies the
       // same-resource reset for the initial gold-to-gold pair.
       refreshnum();
       calcu();
       
		// These two settings come last so that no frame draws and no touch is handled before every
		// button and listener above exists.
		this.ObjectState=1;
		this.SetSwitchTounch(true);
	}
    
	/**
	 * Applies the same stock and target-cap clamps as the right arrow, but without adding 100. The
	 * knob and exchangenum2 are then made to match the current GameData totals. It is public so
	 * callers can run it after the totals change.
	 */
	public void updateDisplay(){//刷新显示
		switch(exchangeform)
	    {
	    case 1:
	    	 // Gold stock 950 with amount 1000 gives 950 - 50 = 900. An amount already within
	    	 // stock is left alone, even if it is not a multiple of 100.
	    	 if (exchangenum1>GameData.Gold) 
	    		 exchangenum1=GameData.Gold-GameData.Gold%100;
	    	 switch(exchangeto)
    	     {
    	     case 2:
    	    	 if (GameData.Wood+exchangenum1*finalData.GoldExchange[0]>999999) 
 				    exchangenum1=(int)((999999-GameData.Wood)/finalData.GoldExchange[0]);
    	    	 break;
    	     case 3:
    	    	 if (GameData.Food+exchangenum1*finalData.GoldExchange[1]>999999) 
  				    exchangenum1=(int)((999999-GameData.Food)/finalData.GoldExchange[1]);
    	    	 break;
    	     case 4:
    	    	 if (GameData.Crystalmines+exchangenum1*finalData.GoldExchange[2]>999999) 
  				    exchangenum1=(int)((999999-GameData.Crystalmines)/finalData.GoldExchange[2]);
    	    	 break;
    	     }
	    	 if (GameData.Gold!=0)
	    		 mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150+exchangenum1*300/GameData.Gold);
	    	 else
	    		 mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
	    	break;
	    case 2:
	    	if (exchangenum1>GameData.Wood) 
	    		 exchangenum1=GameData.Wood-GameData.Wood%100;
	    	     switch(exchangeto)
	    	     {
	    	     case 1:
	    	    	 if (GameData.Gold+exchangenum1*finalData.WoodExchange[0]>999999) 
	 				    exchangenum1=(int)((999999-GameData.Gold)/finalData.WoodExchange[0]);
	    	    	 break;
	    	     case 3:
	    	    	 if (GameData.Food+exchangenum1*finalData.WoodExchange[1]>999999) 
	  				    exchangenum1=(int)((999999-GameData.Food)/finalData.WoodExchange[1]);
	    	    	 break;
	    	     case 4:
	    	    	 if (GameData.Crystalmines+exchangenum1*finalData.WoodExchange[2]>999999) 
	  				    exchangenum1=(int)((999999-GameData.Crystalmines)/finalData.WoodExchange[2]);
	    	    	 break;
	    	     }
	    	 if (GameData.Wood!=0)
	    		 mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150+exchangenum1*300/GameData.Wood);
	    	 else
	    		 mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
	    	break;
	    case 3:
	    	if (exchangenum1>GameData.Food) 
	    		 exchangenum1=GameData.Food-GameData.Food%100;
	    	    switch(exchangeto)
	    	    {
	    	     case 1:
	    	    	 if (GameData.Gold+exchangenum1*finalData.FoodExchange[0]>999999) 
	 				    exchangenum1=(int)((999999-GameData.Gold)/finalData.FoodExchange[0]);
	    	    	 break;
	    	     case 2:
	    	    	 if (GameData.Wood+exchangenum1*finalData.FoodExchange[1]>999999) 
	  				    exchangenum1=(int)((999999-GameData.Wood)/finalData.FoodExchange[1]);
	    	    	 break;
	    	     case 4:
	    	    	 if (GameData.Crystalmines+exchangenum1*finalData.FoodExchange[2]>999999) 
	  				    exchangenum1=(int)((999999-GameData.Crystalmines)/finalData.FoodExchange[2]);
	    	    	 break;
	    	    }
	    	 if (GameData.Food!=0)
	    		 mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150+exchangenum1*300/GameData.Food);
	    	 else
	    		 mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
	    	break;
	    case 4:
	    	if (exchangenum1>GameData.Crystalmines) 
	    		 exchangenum1=GameData.Crystalmines-GameData.Crystalmines%100;
	    	    switch(exchangeto)
	    	    {
     	     case 1:
    	    	 if (GameData.Gold+exchangenum1*finalData.CrystalExchange[0]>999999) 
 				    exchangenum1=(int)((999999-GameData.Gold)/finalData.CrystalExchange[0]);
    	    	 break;
    	     case 2:
    	    	 if (GameData.Wood+exchangenum1*finalData.CrystalExchange[1]>999999) 
 				    exchangenum1=(int)((999999-GameData.Wood)/finalData.CrystalExchange[1]);
    	    	 break;
    	     case 3:
    	    	 if (GameData.Food+exchangenum1*finalData.CrystalExchange[2]>999999) 
  				    exchangenum1=(int)((999999-GameData.Food)/finalData.CrystalExchange[2]);
    	    	 break;
	    	    }
	    	 if (GameData.Crystalmines!=0)
	    		 mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150+exchangenum1*300/GameData.Crystalmines);
	    	 else
	    		 mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
	    	break;
	    }
	    calcu();
	}
    /**
     * Derives exchangenum2 as exchangenum1 times the finalData rate for the chosen pair, cast back
     * to int so fractions are dropped. Each from-array holds the rates to the other three
     * resources in gold, wood, food, crystal order with the source skipped.
     */
    private void calcu()
    {
      switch(exchangeform)//from
      {
      case 1://from gold
    	 switch(exchangeto)
    	 {
    	 // A pair whose source and target match is forced to zero on both sides, and the knob
    	 // returns to the left end. This is what keeps the Exchange button from having a case to
    	 // send.
    	 case 1:
    		 exchangenum1=0;
    		 exchangenum2=0;
    		 mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
    		 break;
         case 2:
        	 exchangenum2=(int)(exchangenum1*finalData.GoldExchange[0]);
        	 break;
         case 3:
        	 exchangenum2=(int)(exchangenum1*finalData.GoldExchange[1]);
        	 break;
         case 4:
        	 exchangenum2=(int)(exchangenum1*finalData.GoldExchange[2]);
        	 break;
    	 }
      	break;
      case 2://from wood
      	switch(exchangeto)
      	{
      	case 1:
      		exchangenum2=(int)(exchangenum1*finalData.WoodExchange[0]);
        	break;
      	case 2:
      		 exchangenum1=0;
    		 exchangenum2=0;
    		 mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
    		 break;
        case 3:
       	    exchangenum2=(int)(exchangenum1*finalData.WoodExchange[1]);
       	break;
        case 4:
       	exchangenum2=(int)(exchangenum1*finalData.WoodExchange[2]);
        	break;
      	}
      	break;
        
      case 3://from food
      	switch(exchangeto)
      	{
      	case 1:
      		exchangenum2=(int)(exchangenum1*finalData.FoodExchange[0]);
        	break;
      	case 2:
      	    exchangenum2=(int)(exchangenum1*finalData.FoodExchange[1]);
      		break;
        case 3:
        	 exchangenum1=0;
    		 exchangenum2=0;
    		 mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
		 break;
        case 4:
        	exchangenum2=(int)(exchangenum1*finalData.FoodExchange[2]);
         	break;
      	}
      	
      	break;
      case 4://from crystal
      	switch(exchangeto)
      	{
      	case 1:
        	exchangenum2=(int)(exchangenum1*finalData.CrystalExchange[0]);
      		break;
      	case 2:
      		exchangenum2=(int)(exchangenum1*finalData.CrystalExchange[1]);
      		break;
        case 3:
    		exchangenum2=(int)(exchangenum1*finalData.CrystalExchange[2]);
    		break;
      	case 4:
      		 exchangenum1=0;
    		 exchangenum2=0;
    		 mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
    		 break;
      	} 
      	break;
      }
    	
    }
    /**
     * Clamps exchangenum1 to the stock of the resource checked for the current exchangeform.
     * Unlike the arrow clamp, it does not round down to a multiple of 100.
     */
    private void refreshnum()
    {
    	switch(exchangeform)
	    {
	    case 1:
	    	if (exchangenum1>GameData.Gold)
	    		exchangenum1=GameData.Gold;
	    	break;
	    case 2:
	    	if (exchangenum1>GameData.Wood)
	    		exchangenum1=GameData.Wood;
	    	break;
	    case 3:
	    	if (exchangenum1>GameData.Crystalmines)
	    		exchangenum1=GameData.Crystalmines;
	    	break;
	    case 4:
	    	if (exchangenum1>GameData.Food)
	    		exchangenum1=GameData.Food;
	    	break;
	    }
    }
	/**
	 * Draws back to front, in painter's order: panels, the top bar, buttons, guides, arrows,
	 * markers, then the knob and the amounts last so they sit on top. Nothing is drawn until setup
	 * has set ObjectState away from 0.
	 */
	@Override
	public void DrawObject(GL10 gl) {
		if (this.ObjectState!=0) {
			mRenderTexture_Back.drawSelf(gl);
			mRenderTexture_Back2.drawSelf(gl);
			mRenderTexture_Tittle.drawSelf(gl);
			mRender_InfoIcon_Gold.drawSelf(gl);
			mRender_InfoIcon_Wood.drawSelf(gl);
			mRender_InfoIcon_Crystal.drawSelf(gl);
			mRender_InfoIcon_Food.drawSelf(gl);
			// Because one renderer is shared, each total needs its own setNumber and SetDrawPoint
			// before its draw. Leaving out a pair would draw two totals at the same value or spot.
			mDraw_Numeric.setNumber(GameData.Gold,0);
   		    mDraw_Numeric.SetDrawPoint(GLViewBase.mEye_Centre_x-280, GLViewBase.mEye_Centre_y+150);
   		    mDraw_Numeric.DrawObject(gl);
   		    mDraw_Numeric.setNumber(GameData.Wood,0);
   		    mDraw_Numeric.SetDrawPoint(GLViewBase.mEye_Centre_x-150, GLViewBase.mEye_Centre_y+150);
   		    mDraw_Numeric.DrawObject(gl);
   		    mDraw_Numeric.setNumber(GameData.Crystalmines,0);
   		    mDraw_Numeric.SetDrawPoint(GLViewBase.mEye_Centre_x-20, GLViewBase.mEye_Centre_y+150);
   		    mDraw_Numeric.DrawObject(gl);
   		    mDraw_Numeric.setNumber(GameData.Food,0);
   		    mDraw_Numeric.SetDrawPoint(GLViewBase.mEye_Centre_x+110, GLViewBase.mEye_Centre_y+150);
   		    mDraw_Numeric.DrawObject(gl);
			mButton_Exit.DrawButton(gl);
			// One vertical divider quad is drawn twice, at ±156 across and 32 down, separating the
			// icon columns from the middle.
			mRenderTexture_Line.drawSelf(gl,-156,-32);
			mRenderTexture_Line.drawSelf(gl, 156, -32);
			mRenderTexture_Line2.drawSelf(gl);
			
			mButton_Exchange.DrawButton(gl);
			mButton_Gold1.DrawButton(gl);
			mButton_Gold2.DrawButton(gl);
			mButton_Wood1.DrawButton(gl);
			mButton_Wood2.DrawButton(gl);
			mButton_Crystal1.DrawButton(gl);
			mButton_Crystal2.DrawButton(gl);
			mButton_Food1.DrawButton(gl);
			mButton_Food2.DrawButton(gl);
			
             mRenderTexture_NumGuide1.drawSelf(gl);
			 mRenderTexture_NumGuide2.drawSelf(gl);
			 
			 mButton_Left.DrawButton(gl);
			 mButton_Right.DrawButton(gl);
			
			// The knob is drawn after Sign1 and Sign2, so while it is dragged it covers them.
			mRenderTexture_Sign1.drawSelf(gl);
			mRenderTexture_Sign2.drawSelf(gl);
			mRenderTexture_Sign.drawSelf(gl);
			// dn is reused the same way as mDraw_Numeric: the amount offered goes at +75 and the
			// derived amount at -75, next to their guide quads.
			dn.setNumber(exchangenum1, 0);
			dn.SetDrawPoint(GLViewBase.mEye_Centre_x-10,GLViewBase.mEye_Centre_y+75);
			dn.DrawObject(gl);
			dn.setNumber(exchangenum2, 0);
			dn.SetDrawPoint(GLViewBase.mEye_Centre_x-30,GLViewBase.mEye_Centre_y-75);
			dn.DrawObject(gl);
			DrawLine(gl);
		}
	}
	/**
	 * Draws the connectors from the chosen icons to the middle. Link1 and Link2 are resized before
	 * every use, because the target switch below changes the same quads the source switch just
	 * drew.
	 */
	private void DrawLine(GL10 gl)
	{
		switch(exchangeform)
		{
		case 1:
			 // From gold, no vertical run is needed because the gold row (+72) is the row the
			 // horizontal Link2 uses.
			 mRenderTexture_Link2.UpDataRect(mRenderTexture_Link2.mCentre_x, mRenderTexture_Link2.mCentre_y, 4, 54);
			mRenderTexture_Link2.drawSelf(gl,- 155, 72);
			mRenderTexture_Link3.drawSelf(gl, -197, 72);
			break;
		case 2:
			// The vertical run spans from the gold row to the chosen row and is centred between
			// them. For wood (+3) the gap is 69, drawn as height 70 at y 36. Food uses 140 at y 2,
			// and crystal uses 208 at y -33.
			mRenderTexture_Link1.UpDataRect(mRenderTexture_Link1.mCentre_x, mRenderTexture_Link1.mCentre_y, 4, 70);
			mRenderTexture_Link1.drawSelf(gl, -180, 36);
			mRenderTexture_Link2.UpDataRect(mRenderTexture_Link2.mCentre_x, mRenderTexture_Link2.mCentre_y, 4, 54);
			mRenderTexture_Link2.drawSelf(gl,- 155, 72);
			mRenderTexture_Link3.drawSelf(gl, -197, 3);
			break;
		case 3:
			mRenderTexture_Link1.UpDataRect(mRenderTexture_Link1.mCentre_x, mRenderTexture_Link1.mCentre_y, 4, 140);
			mRenderTexture_Link1.drawSelf(gl, -180, 2);
			mRenderTexture_Link2.UpDataRect(mRenderTexture_Link2.mCentre_x, mRenderTexture_Link2.mCentre_y, 4, 54);
			mRenderTexture_Link2.drawSelf(gl,- 155, 72);
			mRenderTexture_Link3.drawSelf(gl, -197, -66);
			break;
		case 4:
			mRenderTexture_Link1.UpDataRect(mRenderTexture_Link1.mCentre_x, mRenderTexture_Link1.mCentre_y, 4, 208);
			mRenderTexture_Link1.drawSelf(gl, -180, -33);
			mRenderTexture_Link2.UpDataRect(mRenderTexture_Link2.mCentre_x, mRenderTexture_Link2.mCentre_y, 4, 54);
			mRenderTexture_Link2.drawSelf(gl,- 155, 72);
			mRenderTexture_Link3.drawSelf(gl, -197, -135);
			break;
		}
		
		// The right side joins at the food row (-66) instead. Link2 is 94 wide at y -66, and Link1
		// runs from -66 to the target row: 140 at y 2 for gold, 70 at -30 for wood, 70 at -101 for
		// crystal, and none for food.
		switch(exchangeto)
		{
		case 1:
			mRenderTexture_Link1.UpDataRect(mRenderTexture_Link1.mCentre_x, mRenderTexture_Link1.mCentre_y, 4, 140);
			mRenderTexture_Link1.drawSelf(gl, 180, 2);
			mRenderTexture_Link2.UpDataRect(mRenderTexture_Link2.mCentre_x, mRenderTexture_Link2.mCentre_y, 4, 94);
			mRenderTexture_Link2.drawSelf(gl, 135, -66);
			mRenderTexture_Link3.drawSelf(gl, 197, 72);
			break;
		case 2:
			mRenderTexture_Link1.UpDataRect(mRenderTexture_Link1.mCentre_x, mRenderTexture_Link1.mCentre_y, 4, 70);
			mRenderTexture_Link1.drawSelf(gl, 180, -30);
			mRenderTexture_Link2.UpDataRect(mRenderTexture_Link2.mCentre_x, mRenderTexture_Link2.mCentre_y, 4, 94);
			mRenderTexture_Link2.drawSelf(gl, 135, -66);
			mRenderTexture_Link3.drawSelf(gl, 197, 3);
			break;
		case 3:
			mRenderTexture_Link2.UpDataRect(mRenderTexture_Link2.mCentre_x, mRenderTexture_Link2.mCentre_y, 4, 94);
			mRenderTexture_Link2.drawSelf(gl, 135, -66);
			mRenderTexture_Link3.drawSelf(gl, 197, -66);
			break;
		case 4:
			mRenderTexture_Link1.UpDataRect(mRenderTexture_Link1.mCentre_x, mRenderTexture_Link1.mCentre_y, 4, 70);
			mRenderTexture_Link1.drawSelf(gl, 180, -101);
			mRenderTexture_Link2.UpDataRect(mRenderTexture_Link2.mCentre_x, mRenderTexture_Link2.mCentre_y, 4, 94);
			mRenderTexture_Link2.drawSelf(gl, 135, -66);
			mRenderTexture_Link3.drawSelf(gl, 197, -135);
			break;
		}
		
	}
	/**
	 * Acts as a per-frame step. In state 0 it performs the deferred setup with z = -17. In state 1
	 * it spins the selection markers.
	 */
	@Override
	public void logicObject(GL10 gl) {
		switch(this.ObjectState)
		{
		case 0:
			InitializeObjectData(gl,-17f);
			break;
		
		case 1:
			// Turns 30 degrees per call and wraps below zero to 330. Starting from 0, the angles
			// go 330, 300, … 0, so one full turn takes 12 calls.
			rotate-=30;
			if (rotate<0)
				rotate=330;
			mRenderTexture_Sign1.SetRotateAngle(rotate);
			mRenderTexture_Sign2.SetRotateAngle(rotate);
			break;
		
		
		}
	}
	/**
	 * Only the static reference is cleared. The quads made through ManageRecoverPool are not
	 * released here.
	 */
	@Override
	public void DestoryObject(GL10 gl) {
		mBuildUI=null;
	}
	/**
	 * Handles touch only after setup and with touch on. A touch-down hitting a button returns true
	 * at once. Every other path, including move and up, returns false.
	 */
	@Override
	public boolean TounchEvent(MotionEvent event) {
    	if(this.ObjectState==1&&this.SwitchTounch)
    	{
    		if (event.getAction()==MotionEvent.ACTION_DOWN) {
    			// Buttons are hit-tested in this fixed order and the first hit wins, so
    			// overlapping buttons resolve toward the earlier one.
    			if (mButton_Exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) return true;
    			if (mButton_Exchange.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) return true;
    			if (mButton_Gold1.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) return true;
    			if (mButton_Gold2.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) return true;
    			if (mButton_Crystal1.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) return true;
    			if (mButton_Crystal2.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) return true;
    			if (mButton_Wood1.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) return true;
    			if (mButton_Wood2.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) return true;
    			if (mButton_Food1.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) return true;
    			if (mButton_Food2.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) return true;
    			if (mButton_Left.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) return true;
    			if (mButton_Right.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) return true;
    			// The knob is tested only after every button missed. Grabbing it sets ActionSign
    			// and switches the knob to the alternate skin of the source resource.
    			if (Utils.inRectangle(GLViewBase.mTounch_x, GLViewBase.mTounch_y, mRenderTexture_Sign))
    		    {
    		    	ActionSign=true;
    		    	switch(exchangeform)
    		    	{
    		    	case 1:
    		    		mRenderTexture_Sign.UpDataTex(mGold_1);
    		    		break;
    		    	case 2:
    		    		 mRenderTexture_Sign.UpDataTex(mWood_1);
    		    		break;
    		    	case 3:
    		    		 mRenderTexture_Sign.UpDataTex(mFood_1);
    		    		break;
    		    	case 4:
    		    		 mRenderTexture_Sign.UpDataTex(mCrystal_1);
    		    		break;
    		    	}
    		    }
			}
    		
    		// Dragging moves the knob only while it is held and the source and target differ. This
    		// matches the calcu rule that zeroes a same-resource pair.
    		if (event.getAction()==MotionEvent.ACTION_MOVE) {
    			
    			if (ActionSign&&exchangeform!=exchangeto) {
    				// Clamps the knob x to the 300-pixel track, so a finger beyond either end pins
    				// the knob at that end.
    				if (GLViewBase.mTounch_x<=GLViewBase.mEye_Centre_x+150&&GLViewBase.mTounch_x>=GLViewBase.mEye_Centre_x-150) {
    	    			  mRenderTexture_Sign.SetCen_X(GLViewBase.mTounch_x);
    	    		  }
    	    		  else if (GLViewBase.mTounch_x>GLViewBase.mEye_Centre_x+150)
    	    		  {
    	    			  mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x+150);
    	    		  }
    	    		  else if (GLViewBase.mTounch_x<GLViewBase.mEye_Centre_x-150)
    	    		  {
    	    			  mRenderTexture_Sign.SetCen_X(GLViewBase.mEye_Centre_x-150);
    	    		  }
    	    		  switch(exchangeform)
        		      {
        		      case 1:
        		    	  // Maps the knob's place on the track to a share of the stock. With the
        		    	  // knob at the centre, (150/300)*Gold 1000 gives 500.
        		    	  exchangenum1=(int)((mRenderTexture_Sign.mCentre_x-(GLViewBase.mEye_Centre_x-150))/300 *GameData.Gold);
        		    	  switch(exchangeto)
            		      {
            		      case 2:
            		    	  // These caps use fixed ratios written inline rather than the
            		    	  // finalData arrays. Worked example: Wood 999900 and amount 1000 give
            		    	  // 999900 + 200 > 999999, so the amount becomes 99*5 = 495, which the
            		    	  // rounding below turns into 400.
            		    	  if(GameData.Wood+exchangenum1/5>999999)
            		    		  exchangenum1=(999999-GameData.Wood)*5;
            		    	  break;
            		      case 3:
            		    	  if(GameData.Food+exchangenum1/5>999999)
            		    		  exchangenum1=(999999-GameData.Food)*5;
            		    	  break;
            		      case 4:
            		    	  if(GameData.Crystalmines+exchangenum1/10>999999)
            		    		  exchangenum1=(999999-GameData.Crystalmines)*10;
            		    	  break;
            		      }
        		    	  break;
        		      case 2:
        		    	  exchangenum1=(int)((mRenderTexture_Sign.mCentre_x-(GLViewBase.mEye_Centre_x-150))/300 *GameData.Wood);
        		    	  switch(exchangeto)
            		      {
            		      case 1:
            		    	  if(GameData.Gold+exchangenum1*2>999999)
            		    		  exchangenum1=(999999-GameData.Gold)/2;
            		    	  break;
            		      case 3:
            		    	  if(GameData.Food+exchangenum1/2>999999)
            		    		  exchangenum1=(999999-GameData.Food)*2;
            		    	  break;
            		      case 4:
            		    	  if(GameData.Crystalmines+exchangenum1/4>999999)
            		    		  exchangenum1=(999999-GameData.Crystalmines)*4;
            		    	  break;
            		      }
        		    	  break;
        		      case 3:
        		    	  exchangenum1=(int)((mRenderTexture_Sign.mCentre_x-(GLViewBase.mEye_Centre_x-150))/300 *GameData.Food);
        		    	  switch(exchangeto)
            		      {
            		      case 1:
            		    	  if(GameData.Gold+exchangenum1*2>999999)
            		    		  exchangenum1=(999999-GameData.Gold)/2;
            		    	  break;
            		      case 2:
            		    	  if(GameData.Wood+exchangenum1/2>999999)
            		    		  exchangenum1=(999999-GameData.Wood)*2;
            		    	  break;
            		      case 4:
            		    	  if(GameData.Crystalmines+exchangenum1/4>999999)
            		    		  exchangenum1=(999999-GameData.Crystalmines)*4;
            		    	  break;
            		      }
        		    	  break;
        		      case 4:
        		    	  exchangenum1=(int)((mRenderTexture_Sign.mCentre_x-(GLViewBase.mEye_Centre_x-150))/300 *GameData.Crystalmines);
        		    	  switch(exchangeto)
            		      {
            		      case 1:
            		    	  if(GameData.Gold+exchangenum1*4>999999)
            		    		  exchangenum1=(999999-GameData.Gold)/4;
            		    	  break;
            		      case 2:
            		    	  if(GameData.Wood+exchangenum1>999999)
            		    		  exchangenum1=999999-GameData.Wood;
            		    	  break;
            		      case 3:
            		    	  if(GameData.Food+exchangenum1>999999)
            		    		  exchangenum1=999999-GameData.Food;
            		    	  break;
            		      }
        		    	  break;
        		      }
        		      // Rounds the dragged amount down to a whole 100 so it moves in the same
        		      // steps as the arrows. For example, 537 becomes 500.
        		      exchangenum1-=exchangenum1%100;
        		      // The knob stays where the finger left it, even when the caps or the
        		      // rounding lowered the amount. Only exchangenum2 is recomputed from the new
        		      // amount.
        		      calcu();
    			}
    				
    		}
    		
    		
    		// Releasing ends any knob drag and restores the source resource's normal skin. It then
    		// passes the release to every button still marked as pressed, so the touch-up
    		// listeners of Exit, Exchange and the arrows can run.
    		if (event.getAction()==MotionEvent.ACTION_UP) {
    			if (ActionSign)
    			{
    				ActionSign=false;
    				switch(exchangeform)
        	    	{
        	    	case 1:
        	    		mRenderTexture_Sign.UpDataTex(mGold_0);
        	    		break;
        	    	case 2:
        	    		 mRenderTexture_Sign.UpDataTex(mWood_0);
        	    		break;
        	    	case 3:
        	    		 mRenderTexture_Sign.UpDataTex(mFood_0);
        	    		break;
        	    	case 4:
        	    		 mRenderTexture_Sign.UpDataTex(mCrystal_0);
        	    		break;
        	    	}
    			}
    			if (mButton_Exit.IsClick) mButton_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
    			if (mButton_Exchange.IsClick) mButton_Exchange.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
    			if (mButton_Gold1.IsClick) mButton_Gold1.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
    			if (mButton_Gold2.IsClick) mButton_Gold2.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
    			if (mButton_Crystal1.IsClick) mButton_Crystal1.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
    			if (mButton_Crystal2.IsClick) mButton_Crystal2.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
    			if (mButton_Food1.IsClick) mButton_Food1.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
    			if (mButton_Food2.IsClick) mButton_Food2.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
    			if (mButton_Wood2.IsClick) mButton_Wood2.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
    			if (mButton_Wood1.IsClick) mButton_Wood1.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
    			if (mButton_Left.IsClick) mButton_Left.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
    			if (mButton_Right.IsClick) mButton_Right.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
    		}
 
    	}
    	// Returning false for every event except a button touch-down leaves move and up events,
    	// and down events that hit no button, free for other handlers.
    	return false;
	}

}
