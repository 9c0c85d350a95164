/*
 * Shows the mission-complete panel for the mission at RenderGameUI.MISSIONINDEX. The panel holds a
 * background, title, the text of the mission's first term, up to four reward icons with amounts,
 * and an OK button. The lifecycle matches the other menu objects. A lazy singleton starts in state
 * 0, and logicObject initialises it once at depth -17, then sets state 1 so drawing and touch
 * start. Pressing OK exits the UI and sets IsClear. DestoryObject releases what the panel built
 * and drops the singleton.
 */
package com.cyvolia.view;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Message.MsgData_Mission;
import com.cyvolia.Model.DrawNumber;
import com.cyvolia.Model.DrawText;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.data.GameData;
import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/*
 * 任务完成面板
 */

public class DrawMissionComplete extends RenderObject
{
	private Texture mTexture1;
	private Texture mTexture2;
	private Texture mTexture_Mission;
	private RenderTexture mRenderTexture_Back;
	private RenderTexture mRenderTexture_Back2;
	private RenderTexture mRenderTexture_Ok;
	private RenderTexture mRenderTexture_Tittle;
	private RenderTexture mRenderTexture_Text;
	private PictureButton mButton_Ok;
	private Texture mTexture_Award;
	/**
	 * Four fixed icon slots; only the first award-count slots get a real icon and are drawn.
	 */
	private RenderTexture[] mRenderTexture_Award;
	/**
	 * Seven 35x35 icon cells, indexed by a reward's 1-based sType.
	 */
	private FloatBuffer[] mAward;
	private DrawNumber[] DrawAward;
	private MsgData_Mission count; //任务
	
	private DrawText dt1;
	
	private FloatBuffer mExit_0;
	private FloatBuffer mExit_1;
	
	private Texture mTexture_number;
	
	private FloatBuffer[] mType;
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;
	
	/**
	 * Static, so it outlives the singleton; init clears it and the OK button sets it.
	 */
	public static boolean IsClear = false;
	
	/**
	 * Touch is off and state is 0 until the first logic tick builds the button.
	 */
	public DrawMissionComplete()
	{
		ObjectState = 0;
		SetSwitchTounch(false);
	}
	
	private static DrawMissionComplete mBuildUI;
	public static DrawMissionComplete getInstance()
	{
		if(mBuildUI == null)
		{
			mBuildUI = new DrawMissionComplete();
		}
		return mBuildUI;
	}
	
	@Override
	public void InitializeObjectData(GL10 gl, float z) 
	{
		// Unlike the login menu there is no ObjectState check here; only logicObject's state-0
		// case should call it, or textures would be loaded twice.
		IsClear = false;
		mDraw_z = z;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;
		
		mTexture_Mission = TextureData.Load_CommonUse_5(gl);
		// These two textures are created per panel and released in DestoryObject.
		mTexture_Award = new Texture(gl, "ui/ui_missionicon.png");
		mTexture_number = new Texture(gl, "ui/ui_number.png");
		
		mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);
		mTexture2 = TextureData.Load_Effect_CommonUse_2(gl);
		mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture(mDraw_x + 2, mDraw_y - 10, mDraw_z,772, 393, 0, 0, 772, 433, mTexture1,0,0);
		mRenderTexture_Back2 = ManageRecoverPool.CreateRenderTexture(mDraw_x + 2, mDraw_y - 27, mDraw_z,690, 280, 0, 0, 690, 306, mTexture2,0,0);
		mRenderTexture_Ok = ManageRecoverPool.CreateRenderTexture(mDraw_x + 280,mDraw_y - 140, mDraw_z,115, 43, 905, 0, 115, 43, mTexture1,0,0);
		mRenderTexture_Tittle = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y + 185, mDraw_z,314, 74, 621, 304, 314, 74, mTexture_Mission,0,0);
		mRenderTexture_Text = ManageRecoverPool.CreateRenderTexture(mDraw_x - 290, mDraw_y - 15, mDraw_z,79, 136, 938, 252, 79, 136, mTexture_Mission,3,0);
		//奖励
		mRenderTexture_Award = new RenderTexture[4];
		// Icon slots are 120 units apart: x offsets -220, -100, 20 and 140 from centre.
		mRenderTexture_Award[0] = new RenderTexture(mDraw_x - 220, mDraw_y - 70, mDraw_z,35, 35, 0, 0, 35, 35, mTexture_Award,0);
		mRenderTexture_Award[1] = new RenderTexture(mDraw_x - 100, mDraw_y - 70, mDraw_z,35, 35, 0, 0, 35, 35, mTexture_Award,0);
		mRenderTexture_Award[2] = new RenderTexture(mDraw_x + 20, mDraw_y - 70, mDraw_z,35, 35, 0, 0, 35, 35, mTexture_Award,0);
		mRenderTexture_Award[3] = new RenderTexture(mDraw_x + 140, mDraw_y - 70, mDraw_z,35, 35, 0, 0, 35, 35, mTexture_Award,0);
		
		// Cells sit in a three-column grid, cell k at (35*(k%3), 35*(k/3)); e.g. k = 4 is at (35,
		// 35) and k = 6 at (0, 70).
		mAward = new FloatBuffer[7];
		mAward[0] = Utils.getRectFloatBuffer( 0, 0, 35, 35, mTexture_Award);
		mAward[1] = Utils.getRectFloatBuffer( 35, 0, 35, 35, mTexture_Award);
		mAward[2] = Utils.getRectFloatBuffer( 70, 0, 35, 35, mTexture_Award);
		mAward[3] = Utils.getRectFloatBuffer( 0, 35, 35, 35, mTexture_Award);
		mAward[4] = Utils.getRectFloatBuffer( 35, 35, 35, 35, mTexture_Award);
		mAward[5] = Utils.getRectFloatBuffer( 70, 35, 35, 35, mTexture_Award);
		mAward[6] = Utils.getRectFloatBuffer( 0, 70, 35, 35, mTexture_Award);
		// Normal and second frame of the OK button, stacked in the atlas at y 0 and y 45.
		mExit_0 = Utils.getRectFloatBuffer(905, 0, 115, 43, mTexture1);
		mExit_1 = Utils.getRectFloatBuffer(905, 45, 115, 43, mTexture1);
		mType = new FloatBuffer[4];
		mType[0] = Utils.getRectFloatBuffer(593, 348, 60, 60, mTexture_Mission);
		mType[1] = Utils.getRectFloatBuffer(593, 220, 60, 60, mTexture_Mission);
		mType[2] = Utils.getRectFloatBuffer(593, 283, 60, 60, mTexture_Mission);
		mType[3] = Utils.getRectFloatBuffer(592, 156, 60, 60, mTexture_Mission);
		
		
		
		if( !GameData.MissionData.isEmpty() )
		{
			System.out.println("DrawGameUI.MISSIONINDEX"+RenderGameUI.MISSIONINDEX);
			count = GameData.MissionData.get(RenderGameUI.MISSIONINDEX);
			// Anti-aliased, left-aligned 24-point text laid into a 512x64 box left of and above
			// centre.
			Paint p = new Paint();
			p.setAntiAlias(true);
			p.setTextAlign(Paint.Align.LEFT);
			p.setTextSize(24f);
			//说明
			dt1 = new DrawText();
			// Requires the mission to have at least one term; only the first term's info is shown.
			dt1.SetTextData(count.term.get(0).info, p, mDraw_x - 194, mDraw_y + 35, 512, 64);
			dt1.InitializeObjectData(gl, mDraw_z);
			//数量
			int index = count.award.size();
			// Capped at the four icon slots; e.g. six awards show the first four, and zero awards
			// makes an empty array so nothing is drawn.
			if( index > 4 )
			{
				index = 4;
			}
			DrawAward = new DrawNumber[index];
			for( int i = 0; i < DrawAward.length; i++)
			{
				DrawAward[i] = new DrawNumber();
				// Each amount sits 40 units right of its icon: i = 0 gives -180 beside the icon at
				// -220, and i = 3 gives +180 beside +140.
				DrawAward[i].InitializeData(gl, mTexture_number,
						mDraw_x - 180 + i * 120, mDraw_y - 70, mDraw_z,
						0, 0,
						200,30, 130, false);
				DrawAward[i].setNumber(count.award.get(i).NUM, 0);	
				// sType is 1-based, so sType 1 selects mAward[0] and sType 7 selects mAward[6];
				// any value outside 1..7 throws ArrayIndexOutOfBoundsException.
				mRenderTexture_Award[i].UpDataTex(mAward[count.award.get(i).sType - 1]);
			}
		}
		
		mButton_Ok = new PictureButton(mRenderTexture_Ok, mExit_0, mExit_1, (byte) 0);
		mButton_Ok.setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() 
			{
				// Closing the panel goes through PlayScreen.ExitUI; IsClear is then set.
				PlayScreen.ExitUI();
				IsClear = true;
			}
		});
		
		
		// Set last so drawing and touch start only once the button and optional parts exist.
		ObjectState = 1;
		SetSwitchTounch(true);
		
	}

	@Override
	public void DrawObject(GL10 gl)
	{
		if( ObjectState == 1)
		{
			mRenderTexture_Back.drawSelf(gl);
			mRenderTexture_Back2.drawSelf(gl);
			mRenderTexture_Tittle.drawSelf(gl);
			mRenderTexture_Text.drawSelf(gl);
			mButton_Ok.DrawButton(gl);
			
			// 没有任务数据时说明和奖励未创建
			if( dt1 != null )
			{
				dt1.DrawObject(gl);
			}
			// 奖励
			if( DrawAward != null )
			{
				// Loops over DrawAward, not the four slots, so unused icon slots stay hidden.
				for( int i = 0; i < DrawAward.length; i++)
				{
					mRenderTexture_Award[i].drawSelf(gl);
					DrawAward[i].DrawObject(gl);
				}
			}
		}
	}

	@Override
	public void logicObject(GL10 gl)
	{
		switch(ObjectState)
		{
			case 0:
				InitializeObjectData(gl, -17.0f);
				break;
		}
	}

	@Override
	public void DestoryObject(GL10 gl)
	{
		// The panel's own textures (icons, digits, description) are released and the singleton is
		// dropped; a later getInstance builds and reloads a new panel.
		mTexture_Award.Destory(gl);
		mTexture_number.Destory(gl);
		if( dt1 != null )
		{
			dt1.DestoryObject(gl);
		}
		mBuildUI = null;
	}

	@Override
	public boolean TounchEvent(MotionEvent event)
	{
		if( ObjectState == 1 && SwitchTounch )
		{
			// Hit testing uses GLViewBase's shared touch position; a press on OK is consumed.
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				if( mButton_Ok.onButtonDown( GLViewBase.mTounch_x, GLViewBase.mTounch_y) )
				{
					return true;
				}
			}
			else if( event.getAction() == MotionEvent.ACTION_UP )
			{
				// The release is passed on only when OK was pressed first, so a release alone does
				// nothing.
				if( mButton_Ok.IsClick )
				{
					mButton_Ok.onButtonUp( GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
			}
		}
		return false;
	}

}
