/*
 * Builds and runs a single shared dialog for expanding onto the plot chosen in
 * ManageExpanding.ChoosePlotNumber, drawn with OpenGL ES around the eye centre. While ObjectState
 * is 0, logicObject calls InitializeObjectData. That method loads textures, places the panel
 * pieces, writes the requirement text through CreateSkillNews and wires three buttons, then moves
 * to state 1 so drawing, touch and text logic start. CreateSkillNews clears IsCanGoldExpanding or
 * IsCanBeadsExpanding when level, gold or beads fall short, and the button listeners read those
 * flags. Each listener path that calls PlayScreen.ExitUI also sets the static IsClear.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.view.MotionEvent;

import com.cyvolia.Manager.ManageExpanding;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.DrawText;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.data.GameData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DrawExpanding extends RenderObject {
	
	/**
	 * Reset to false on every initialisation and set true by each button path that closes the
	 * dialog.
	 */
	public static boolean IsClear = false;
	public static DrawExpanding mBuildUI;
	
	private boolean IsUpData;
	private RenderTexture mRender_Temp;
	private RenderTexture mRender_Tittle;
	private RenderTexture mRenderTexture_Guide;
	private RenderTexture mRenderTexture_Expanding1;
	private RenderTexture mRenderTexture_Expanding2;
	private RenderTexture mRenderTexture_Exit;
	private RenderTexture mRender_Lock;
	
	private PictureButton mButton_Expanding1;
	private PictureButton mButton_Expanding2;
	private PictureButton mButton_Exit;
	
	private DrawText mText_PromptStr;
	
	private FloatBuffer Expanding_0;
	private FloatBuffer Expanding_1;
	private FloatBuffer mExit_0;
	private FloatBuffer mExit_1;
	
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;
	
	private Texture mTexture1;
	private Texture mTexture_Dialog;
	
	private boolean IsCanGoldExpanding;//是否可用金币扩地
	private boolean IsCanBeadsExpanding; //是否可用魔晶扩地

	/**
	 * Starts in state 0 with touch off, so setup waits for the first logicObject call, where a
	 * GL10 is available for loading textures.
	 */
	public DrawExpanding() {
		this.SetSwitchTounch(false);
		this.ObjectState = 0;
	}
	
	/**
	 * Lazily creates the shared instance; DestoryObject nulls mBuildUI, so a later call builds a
	 * new dialog that starts again at state 0.
	 */
	public static DrawExpanding getInstance()
	{
		if (mBuildUI == null)
		{
			mBuildUI = new DrawExpanding();
		}
		return mBuildUI;
	}

	@Override
	public void InitializeObjectData(GL10 gl, float dataSource) {
		
		IsClear = false;
		// Both payment paths start allowed and CreateSkillNews, called below, may clear either
		// one, so these resets must come before it.
		IsCanGoldExpanding = true;
		IsCanBeadsExpanding = true;
		
		// dataSource is the depth for every piece; logicObject passes -17.
		mDraw_z = dataSource;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;
		
		mTexture_Dialog = TextureData.Load_CommonUse_1(gl);
		mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);
		
		// Each piece is placed by an offset from the eye centre, so the whole dialog follows the
		// camera position captured above.
		mRender_Temp = ManageRecoverPool.CreateRenderTexture(mDraw_x + 2, mDraw_y - 10, mDraw_z, 
				535, 304, 0, 436, 435, 264, mTexture1, 0, 0);
		mRender_Tittle = ManageRecoverPool.CreateRenderTexture(mDraw_x + 2, mDraw_y + 120, mDraw_z, 
				261, 47, 217, 962, 261, 47, mTexture_Dialog, 0, 0);
		mRenderTexture_Guide = ManageRecoverPool.CreateRenderTexture(mDraw_x + 2, mDraw_y + 15, mDraw_z, 
				316, 160, 482, 847, 316, 160, mTexture_Dialog, 0, 0);
		mRenderTexture_Expanding1 = ManageRecoverPool.CreateRenderTexture(mDraw_x - 99, mDraw_y - 120, mDraw_z, 
				85, 43, 128, 965, 85, 43, mTexture_Dialog, 0, 0);
		mRenderTexture_Expanding2 = ManageRecoverPool.CreateRenderTexture(mDraw_x + 99, mDraw_y - 120, mDraw_z, 
				85, 43, 128, 965, 85, 43, mTexture_Dialog, 0, 0);
		mRenderTexture_Exit = ManageRecoverPool.CreateRenderTexture(mDraw_x + 250, mDraw_y + 130, mDraw_z, 
				62, 62, 775, 0, 52, 51, mTexture1, 0, 0);
		
		mRender_Lock = ManageRecoverPool.CreateRenderTexture(mDraw_x - 67, mDraw_y + 16, mDraw_z, 
				65, 71, 946, 365, 65, 71, mTexture1, 0, 0);
		
		// Both expand buttons share these two 85x43 rectangles, which differ only in source x (128
		// versus 37); the first matches the rectangle their render textures were created with.
		Expanding_0 = Utils.getRectFloatBuffer(128, 965, 85, 43, mTexture_Dialog);
		Expanding_1 = Utils.getRectFloatBuffer(37, 965, 85, 43, mTexture_Dialog);
		mExit_0 = Utils.getRectFloatBuffer(775, 0, 52, 51, mTexture1);
		mExit_1 = Utils.getRectFloatBuffer(832, 0, 52, 51, mTexture1);
		
		// Must run after mDraw_x, mDraw_y and mDraw_z are set, because the text is placed from
		// them, and before the listeners are used, because it decides the two flags.
		CreateSkillNews();

		mButton_Expanding1 = new PictureButton(mRenderTexture_Expanding1,Expanding_0, Expanding_1,(byte)0);
		mButton_Expanding1.setTouchUpListener(new ListenerTouchUp() {
			public void OnTounchUp() {

				// Gold path: when TextType is 1, sends the chosen plot with mode 1 and closes.
				// When it is 0, no message is sent; ChoosePlotNumber is advanced locally, e.g.
				// plot 4 becomes 5, and expansion data is refreshed. Any other TextType does
				// nothing.
				if (IsCanGoldExpanding)
				{
					if (MsgData.TextType == 1)
					{
						//向服务器发送数据
						ManageMessage.Send_Expanding(ManageExpanding.ChoosePlotNumber, 1);
						
						ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
						PlayScreen.ExitUI();
						IsClear = true;
					}
					else if (MsgData.TextType == 0)
					{
						ManageExpanding.ChoosePlotNumber += 1;
						System.out.println("下一个扩建地块的编号：" + ManageExpanding.ChoosePlotNumber);
						ManageExpanding.UpDataExpandingData();
	    			
						PlayScreen.ExitUI();
						IsClear = true;
					}
				}
				else
				{
					// Reached when the level or gold check in CreateSkillNews failed; plays a
					// warning and shows a dialog while this one stays open.
					ManagerAudio.PlaySound("warring", 100);
					ManagerClear.CreateDialogContent_1(2, "扩地条件不够！", null, null, null);
				}
			}
		});
		
		mButton_Expanding2 = new PictureButton(mRenderTexture_Expanding2, Expanding_0, Expanding_1,(byte)0);
		mButton_Expanding2.setTouchUpListener(new ListenerTouchUp() {
			public void OnTounchUp() {
				
				// Bead path sends mode 2 and closes, only when TextType is 1; with any other
				// TextType a press leaves the dialog open.
				if (IsCanBeadsExpanding)
				{
					if (MsgData.TextType == 1)
					{
						//向服务器发送数据
						ManageMessage.Send_Expanding(ManageExpanding.ChoosePlotNumber, 2);
						
						ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
						PlayScreen.ExitUI();
						IsClear = true;
					}
				}
				else
				{
					ManagerAudio.PlaySound("warring", 100);
					ManagerClear.CreateDialogContent("魔晶数量不够,去商城购买");
				}
				
			}
		});
		
		mButton_Exit = new PictureButton(mRenderTexture_Exit, mExit_0, mExit_1,(byte)0);
		mButton_Exit.setTouchUpListener(new ListenerTouchUp() {
			public void OnTounchUp() {
				PlayScreen.ExitUI();
				IsClear = true;
			}
		});
		
		// Setup ends by entering state 1 and enabling touch; until then DrawObject and TounchEvent
		// ignore this object.
		ManagerAudio.PlaySound("button", 100);
		this.ObjectState = 1;
		this.SetSwitchTounch(true);
	}

	@Override
	public void DrawObject(GL10 gl) {
		
		if (this.ObjectState == 1)
		{
			mRender_Temp.drawSelf(gl);
			mRenderTexture_Guide.drawSelf(gl);
			mRender_Tittle.drawSelf(gl);
			mButton_Expanding1.DrawButton(gl);
			mButton_Expanding2.DrawButton(gl);
			mButton_Exit.DrawButton(gl);
			
			mText_PromptStr.DrawObject(gl);
			
			// The lock icon shows when CastleGrade is below column 3 of the chosen plot's row, the
			// same column CreateSkillNews checks with IsEnoughRoleGrade.
			if (GameData.CastleGrade < ManageExpanding.PlotData[ManageExpanding.ChoosePlotNumber][3])
			{
				mRender_Lock.drawSelf(gl);
			}
		}
	}

	@Override
	public void logicObject(GL10 gl) {
		
		// State 0 runs the one-time setup; state 1 only advances the prompt text's logic each
		// frame.
		switch (this.ObjectState)
		{
		case 0:
			this.InitializeObjectData(gl, -17);
			break;
		case 1:
			mText_PromptStr.logicObject(gl);
			break;
		}
	}

	/**
	 * Releases the seven render textures and the prompt text; nulling mBuildUI drops the shared
	 * instance.
	 */
	@Override
	public void DestoryObject(GL10 gl) {
		mRender_Temp.Destory();
		mRender_Tittle.Destory();
		mRenderTexture_Guide.Destory();
		mRenderTexture_Expanding1.Destory();
		mRenderTexture_Expanding2.Destory();
		mRenderTexture_Exit.Destory();
		mRender_Lock.Destory();
		
		mText_PromptStr.DestoryObject(gl);
		
		mBuildUI = null;
	}

	@Override
	public boolean TounchEvent(MotionEvent event) {
		
		// Stays false unless a press lands on a button, so the result tells the caller whether
		// this dialog took the down event.
		boolean IsRun = false;
		
		if (this.ObjectState == 1 && SwitchTounch == true)
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
		    // The else-if chain gives the press only to the first button hit, tested in the order
		    // gold, beads, exit.
		    if (mButton_Expanding1.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
		    {
		    	IsRun = true;
		    }
		    else if (mButton_Expanding2.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
		    {
		    	IsRun = true;
		    }
		    else if (mButton_Exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
		    {
		    	IsRun = true;
		    }
			}
			else if (event.getAction() == MotionEvent.ACTION_UP)
			{
				// On release, each button whose IsClick was set by a press gets onButtonUp with
				// the current touch point; a release always returns false.
				if (mButton_Expanding1.IsClick)
				{
					mButton_Expanding1.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					IsRun = false;
				}
				if (mButton_Expanding2.IsClick)
				{
					mButton_Expanding2.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					IsRun = false;
				}
				if (mButton_Exit.IsClick)
				{
					mButton_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					IsRun = false;
				}
			}
		}
	
		return IsRun;
	}

	/**
	 * 扩建城堡
	 */
	public void CreateSkillNews()
	{
		// These settings stay on the shared static finalData.paint after this method returns.
		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Paint.Align.CENTER);
		finalData.paint.setTextSize(18);
		finalData.paint.setColor(Color.BLACK);
		
		// The DrawText is created once and reused; its y sits 95 below the guide panel's centre
		// (mDraw_y + 15).
		if (mText_PromptStr == null)
			mText_PromptStr = new DrawText();
		mText_PromptStr.SetTextData(finalData.paint, mDraw_x + 2, mDraw_y + 15 - 95, 512, 64);

		//等级数据
		if (GameData.IsEnoughRoleGrade(ManageExpanding.PlotData[ManageExpanding.ChoosePlotNumber][3]))
		{
			mText_PromptStr.WriteStr("玩家等级：" + ManageExpanding.PlotData[ManageExpanding.ChoosePlotNumber][3], -140, 15, 18, 0xFFFEEE7A, Align.LEFT);
		}
		else
		{
			IsCanGoldExpanding = false;
			mText_PromptStr.WriteStr("玩家等级：" + ManageExpanding.PlotData[ManageExpanding.ChoosePlotNumber][3], -140, 15, 18, Color.RED, Align.LEFT);
		}
		
		//金币数量
		if (GameData.IsEnoughGold(ManageExpanding.PlotData[ManageExpanding.ChoosePlotNumber][2]))
		{
			mText_PromptStr.WriteStr("需要金币：" + ManageExpanding.PlotData[ManageExpanding.ChoosePlotNumber][2], -140, -10, 18, 0xFFFEEE7A, Align.LEFT);
		}
		else
		{
			IsCanGoldExpanding = false;
			mText_PromptStr.WriteStr("需要金币：" + ManageExpanding.PlotData[ManageExpanding.ChoosePlotNumber][2], -140, -10, 18, Color.RED, Align.LEFT);
		}
		
		//魔晶数量
		if (GameData.IsEnoughBeads(ManageExpanding.PlotData[ManageExpanding.ChoosePlotNumber][4]))
		{
			// The bead line sits at offset (35, 0), to the right of the two left-aligned lines at
			// x -140 (y 15 and -10).
			mText_PromptStr.WriteStr("魔晶数量：" + ManageExpanding.PlotData[ManageExpanding.ChoosePlotNumber][4], 35, 0, 18, 0xFFFEEE7A, Align.LEFT);
		}
		else
		{
			IsCanBeadsExpanding = false;
			mText_PromptStr.WriteStr("魔晶数量：" + ManageExpanding.PlotData[ManageExpanding.ChoosePlotNumber][4], 35, 0, 18, Color.RED, Align.LEFT);
		}
		
		// Called after all WriteStr calls, using the static GLViewBase.gl and the dialog's depth.
		mText_PromptStr.InitializeObjectData(GLViewBase.gl, mDraw_z);
	}
}
