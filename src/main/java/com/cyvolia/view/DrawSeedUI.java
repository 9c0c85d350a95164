/*
 * A singleton seed-selection panel for one building. After getInstance and SetOperateBuild, the
 * first logicObject tick with ObjectState 0 builds every texture region and button around the
 * camera centre, then sets ObjectState to 1 and enables touch. The panel has two pages of four
 * slots. Page 1 shows seed pictures 0 to 3; page 2 shows pictures 4 and 5 plus two blank slots,
 * with their buttons disabled. A production button turns its slot and page into a seed type and
 * checks with ManageFood. On success it either plants locally or sends a create-crop message, then
 * sets IsClear. DestoryObject frees the render textures and drops the singleton.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Effect.Prompt_PlantSeed;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.data.LogData;
import com.cyvolia.data.TextureData;
import com.cyvolia.food.ManageFood;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class DrawSeedUI extends RenderObject
{

	/**
	 * Shared instance, reset to null in DestoryObject.
	 */
	private static DrawSeedUI mBuildUI = null;

	public Build mBuild;
	public static boolean IsClear = false;
	private RenderTexture mRenderTexture_Exit;
	private RenderTexture mRenderTexture_Back;
	private RenderTexture mRenderTexture_Back2;
	private RenderTexture[] mRenderTexture_Guide;
	private RenderTexture[] mRenderTexture_Production;
	private RenderTexture mRenderTexture_Left;
	private RenderTexture mRenderTexture_Right;
	private Texture		  mTexture1;
	private PictureButton mButton_Exit;
	private PictureButton[] mButton_Production;
	private PictureButton mButton_Left;
	private PictureButton mButton_Right;
	/**
	 * Seven source rects: six 156-wide columns of the seed picture sheet, plus a zero-size rect
	 * used for blank slots.
	 */
	private FloatBuffer[] mGuide;
	private FloatBuffer mExit_0;
	private FloatBuffer mExit_1;
	private FloatBuffer mLeft_0;
	private FloatBuffer mLeft_1;
	private FloatBuffer mRight_0;
	private FloatBuffer mRight_1;
	private FloatBuffer mProduction_0;
	private FloatBuffer mProduction_1;
	private Texture mTexture_Seed;
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;

	public static DrawSeedUI getInstance()
	{
		if (mBuildUI == null)
		{
			mBuildUI = new DrawSeedUI();
		}
		return mBuildUI;
	}

	public DrawSeedUI()
	{
		// State 0 means not yet initialised; touch stays off until InitializeObjectData finishes.
		this.ObjectState = 0;
		this.SetSwitchTounch(false);
	}

	public void SetOperateBuild(Build b)
	{
		mBuild = b;
	}

	@Override
	public void InitializeObjectData(GL10 gl, float z)
	{
		IsClear = false;
		mDraw_z = z;
		// Every piece is placed relative to the camera centre captured here.
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;
		mTexture_Seed = Texture.CreateTexture("ui/glide_seed.png",gl);
		mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);
		// Each initialisation starts on the first page.
		page = 1;
		// Arguments are position, drawn width and height, then the source rect in the texture. The
		// second background draws a 345x153 source at 690x353.
		mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y - 7,mDraw_z, 772, 433, 0, 0, 772, 433, mTexture1,0, 0);
		mRenderTexture_Back2 = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y - 9, mDraw_z, 690, 353, 0, 702, 345, 153, mTexture1, 0, 0);
		mRenderTexture_Exit = ManageRecoverPool.CreateRenderTexture(mDraw_x + 372, mDraw_y + 195, mDraw_z, 62, 62, 775, 0, 52, 51, mTexture1, 0, 0);
		mRenderTexture_Left = ManageRecoverPool.CreateRenderTexture(mDraw_x - 373, mDraw_y - 25, mDraw_z, 40, 69, 347, 774, 40, 69, mTexture1, 0, 0);
		mRenderTexture_Right = ManageRecoverPool.CreateRenderTexture(mDraw_x + 373, mDraw_y - 25, mDraw_z, 40, 69, 347, 702, 40, 69, mTexture1, 0, 0);
		
		// The four slot columns sit at x offsets -258, -87, 84 and 255; the buttons sit 161 below
		// the centre and the pictures 13 above it.
		mRenderTexture_Production = new RenderTexture[4];
		mRenderTexture_Production[0] = ManageRecoverPool.CreateRenderTexture( mDraw_x - 258, mDraw_y - 161, mDraw_z, 114, 43, 659, 519, 114, 43, mTexture1, 0, 0);
		mRenderTexture_Production[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x - 87, mDraw_y - 161, mDraw_z, 114, 43, 659, 519, 114, 43, mTexture1, 0, 0);
		mRenderTexture_Production[2] = ManageRecoverPool.CreateRenderTexture(mDraw_x + 84, mDraw_y - 161, mDraw_z, 114, 43, 659, 519, 114, 43, mTexture1, 0, 0);
		mRenderTexture_Production[3] = ManageRecoverPool.CreateRenderTexture(mDraw_x + 255, mDraw_y - 161, mDraw_z, 114, 43, 659, 519, 114, 43, mTexture1, 0, 0);
		
		mRenderTexture_Guide = new RenderTexture[4];
		mRenderTexture_Guide[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x - 258, mDraw_y + 13, mDraw_z, 156, 299, 0, 0, 156, 298, mTexture_Seed, 0, 0);
		mRenderTexture_Guide[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x - 87, mDraw_y + 13, mDraw_z, 156, 299, 0, 0, 156, 298, mTexture_Seed, 0, 0);
		mRenderTexture_Guide[2] = ManageRecoverPool.CreateRenderTexture(mDraw_x + 84, mDraw_y + 13, mDraw_z, 156, 299, 0, 0, 156, 298, mTexture_Seed, 0, 0);
		mRenderTexture_Guide[3] = ManageRecoverPool.CreateRenderTexture(mDraw_x + 255, mDraw_y + 13, mDraw_z, 156, 299, 0, 0, 156, 298, mTexture_Seed, 0, 0);
		
		mGuide = new FloatBuffer[7];
		mGuide[0] = Utils.getRectFloatBuffer(0, 0, 156, 298, mTexture_Seed);
		mGuide[1] = Utils.getRectFloatBuffer(156, 0, 156, 298, mTexture_Seed);
		mGuide[2] = Utils.getRectFloatBuffer(156*2, 0, 156, 298, mTexture_Seed);
		mGuide[3] = Utils.getRectFloatBuffer(156*3, 0, 156, 298, mTexture_Seed);
		mGuide[4] = Utils.getRectFloatBuffer(156*4, 0, 156, 298, mTexture_Seed);
		mGuide[5] = Utils.getRectFloatBuffer(156*5, 0, 156, 298, mTexture_Seed);
		// Zero-size rect that makes a slot draw nothing.
		mGuide[6] = Utils.getRectFloatBuffer(0, 0, 0, 0, mTexture_Seed);
		
		mExit_0 = Utils.getRectFloatBuffer(775, 0, 52, 51, mTexture1);
		mExit_1 = Utils.getRectFloatBuffer(832, 0, 52, 51, mTexture1);
		mLeft_0 = Utils.getRectFloatBuffer(347, 774, 40, 69, mTexture1);
		mLeft_1 = Utils.getRectFloatBuffer(390, 774, 40, 69, mTexture1);
		mRight_0 = Utils.getRectFloatBuffer(347, 702, 40, 69, mTexture1);
		mRight_1 = Utils.getRectFloatBuffer(390, 702, 40, 69, mTexture1);
		mProduction_0 = Utils.getRectFloatBuffer(659, 519, 114, 43, mTexture1);
		// The second production look is taken one 44-pixel row below the first.
		mProduction_1 = Utils.getRectFloatBuffer(659, 519+44, 114, 43, mTexture1);
		
		mButton_Exit = new PictureButton(mRenderTexture_Exit, mExit_0,mExit_1, (byte) 0);
		mButton_Exit.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				PlayScreen.ExitUI();  
				IsClear=true;
			}
		});
		
		mButton_Production = new PictureButton[4];
		mButton_Production[0] = new PictureButton(mRenderTexture_Production[0],mProduction_0, mProduction_1, (byte) 0);
		mButton_Production[0].setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				// Slot numbers 1 to 4 are passed; Production adds 4 on page 2.
				Production(1);
			}
		});
		
		mButton_Production[1] = new PictureButton(mRenderTexture_Production[1],mProduction_0, mProduction_1, (byte) 0);
		mButton_Production[1].setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				Production(2);
			}
		});
		
		mButton_Production[2] = new PictureButton(mRenderTexture_Production[2],mProduction_0, mProduction_1, (byte) 0);
		mButton_Production[2].setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				Production(3);
			}
		});
		
		mButton_Production[3] = new PictureButton(mRenderTexture_Production[3],mProduction_0, mProduction_1, (byte) 0);
		mButton_Production[3].setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				Production(4);
			}
		});
		
		mButton_Left = new PictureButton(mRenderTexture_Left, mLeft_0,mLeft_1, (byte) 0);
		mButton_Left.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				ManagerAudio.PlaySound("button", 100);
				// The page is clamped to 1..2, and the slots are refreshed even when the page did
				// not change.
				if(page>1)
				{
					page--;
				}
				BufferRefresh();
			}
		});
		
		mButton_Right = new PictureButton(mRenderTexture_Right, mRight_0,mRight_1, (byte) 0);
		mButton_Right.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				ManagerAudio.PlaySound("button", 100);
				if(page<2)
				{
					page++;
				}
				BufferRefresh();
			}
		});
		BufferRefresh();

		// When the guide is in state 1, its shadow button is placed at x = -155 + 408 = 253, y =
		// -155.
		if (DrawGuide.getInstance().GuideState == 1)
		{
			DrawGuide.getInstance().setShadowButton(-155 + 408, -155);
		}
		// From here on, DrawObject and TounchEvent act and logicObject no longer reinitialises.
		ObjectState = 1;
		SetSwitchTounch(true);

	}

	private int page;
	/**
	 * Rewrites the slot pictures for the current page. On page 2, slots 3 and 4 get the blank rect
	 * and their buttons are disabled; going back to page 1 re-enables them.
	 */
	private void BufferRefresh()
	{
		if(page==1)
		{
			mRenderTexture_Guide[0].UpDataTex(mGuide[0]);
			mRenderTexture_Guide[1].UpDataTex(mGuide[1]);
			mRenderTexture_Guide[2].UpDataTex(mGuide[2]);
			mRenderTexture_Guide[3].UpDataTex(mGuide[3]);
			mButton_Production[2].setEnable();
			mButton_Production[3].setEnable();
		}else{
			mRenderTexture_Guide[0].UpDataTex(mGuide[4]);
			mRenderTexture_Guide[1].UpDataTex(mGuide[5]);
			mRenderTexture_Guide[2].UpDataTex(mGuide[6]);
			mRenderTexture_Guide[3].UpDataTex(mGuide[6]);
			mButton_Production[2].setDisable();
			mButton_Production[3].setDisable();
		}
	}
	
	/**
	 * Example: page 2, slot 2 gives index 6, which getPromptType turns into seed type 66.
	 */
	private void Production(int index)
	{
		if(page==2)
		{
			index+=4;
		}
		// A result of 1 means production is allowed; any other value is passed to LogData as an
		// error code.
		count1 = ManageFood.IsCanProduction(this.getPromptType(index));
		if (count1 != 1)
		{
            LogData.PrintErrorCodeData(count1,2,null,null,null);
		} else
		{
			ManagerAudio.PlaySound("button", 100);
			// TextType 0 plants locally and moves the guide on from state 1; TextType 1 sends a
			// create-crop message instead.
			if (MsgData.TextType == 0)
			{
				ProductionCropLogic(index,0);
				if (DrawGuide.getInstance().GuideState == 1)
				{
					DrawGuide.getInstance().UpDataState(0, 2);
				}
			} else if (MsgData.TextType == 1)
			{
				Vector<Build> list = ManageBuild.getFarmland();
				// With at most one farmland left the plant state ends; otherwise it continues with
				// the farmland list for this seed type.
				if (list.size() <= 1)
				{
					PlayScreen.EndState_Plant();
				} else
				{
					PlayScreen.IntoState_Plant((byte)this.getPromptType(index), list);
				}
				// Touch control is cleared, then the building's ID and the seed type are sent.
				ManagerClear.ClearTounchContrl();
				ManageMessage.Send_CreateCrop(1, mBuild.BuildID,
						this.getPromptType(index));
				IsClear = true;
			}
		}
	}
	
	@Override
	public void DrawObject(GL10 gl)
	{
		// Nothing is drawn before initialisation; each slot's button is drawn before its picture.
		if (ObjectState == 1)
		{
			mRenderTexture_Back.drawSelf(gl);
			mRenderTexture_Back2.drawSelf(gl);
			mButton_Exit.DrawButton(gl);
			for (int i = 0; i < mButton_Production.length; i++)
			{
				mButton_Production[i].DrawButton(gl);
				mRenderTexture_Guide[i].drawSelf(gl);
			}
		}
	}

	@Override
	public void logicObject(GL10 gl)
	{
		// Lazy initialisation on the first tick, at depth -17.
		switch (ObjectState)
		{
		case 0:
			InitializeObjectData(gl, -17.0F);
			break;
		}
	}

	@Override
	public void DestoryObject(GL10 gl)
	{
		mRenderTexture_Back.Destory();
		mRenderTexture_Back2.Destory();
		mRenderTexture_Exit.Destory();
		for (int i = 0; i < mRenderTexture_Production.length; i++)
		{
			mRenderTexture_Production[i].Destory();
		}
		for(int i=0;i<mRenderTexture_Guide.length;i++)
		{
			mRenderTexture_Guide[i].Destory();
		}
		mBuildUI = null;
	}

	float count = 0;
	private int	  count1;
	@Override
	public boolean TounchEvent(MotionEvent event)
	{
		// Touches are ignored until the panel is initialised and touch is enabled.
		if (ObjectState != 1 || !SwitchTounch)
		{
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// The || chain stops at the first button that takes the press, and true consumes the
			// event.
			if (mButton_Exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)|| mButton_Production[0].onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)
					|| mButton_Production[1].onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)|| mButton_Production[2].onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)
					|| mButton_Production[3].onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y))
			{
				return true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			// On release, only buttons whose IsClick was set by the press get onButtonUp; the
			// event is never consumed.
			if (mButton_Exit.IsClick)
				mButton_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			if (mButton_Production[0].IsClick)
				mButton_Production[0].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			if (mButton_Production[1].IsClick)
				mButton_Production[1].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			if (mButton_Production[2].IsClick)
				mButton_Production[2].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			if (mButton_Production[3].IsClick)
				mButton_Production[3].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			return false;
		}
		return false;
	}
	
	/**
	 * 创建种子物品,生产种子逻辑
	 * @param index 种子序号
	 */
	public void ProductionCropLogic(int index,int ConsumeTime)
	{
		// Creates plant food of the chosen type with ConsumeTime and hands it to the building's
		// production, then hides the building effect.
		mBuild.IntoBuild_Production(ManageFood.CreatePlantFood((byte)this.getPromptType(index), mBuild, ConsumeTime));
		mBuild.SetBuildShowEffect(false);
		// BuildEffect must be a Prompt_PlantSeed, otherwise this cast throws ClassCastException.
		Prompt_PlantSeed temp = (Prompt_PlantSeed) mBuild.BuildEffect;
		temp.SetEffectShow(false);
		Vector<Build> list = ManageBuild.getFarmland();
		// Planting mode ends only when no farmland remains; otherwise it continues with this seed
		// type.
		if (list.size() == 0)
		{
			PlayScreen.EndState_Plant();
		} else
		{
			PlayScreen.IntoState_Plant((byte)this.getPromptType(index), list);
		}
		IsClear = true;
	}
	
	/**
	 * 通过index 得到种子的种类
	 */
	public int getPromptType(int index)
	{
		// Slot indexes 1 to 8 map to seed types 61 to 68.
		return index+60;
	}
	
}
