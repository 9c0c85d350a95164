/*
 * A single-instance build shop screen drawn with OpenGL ES: a background panel, two tabs (base and
 * decorative buildings), left and right paging arrows, an exit button, and six building slots,
 * each with an icon, a build button and cost text, plus a shared confirm/intro popup. Setup runs
 * once from getInstance or from logicObject while ObjectState is 0, then ObjectState 1 turns on
 * drawing and touch. Tab and arrow handlers change mChooseBuildType and mPage, UpdateBuildItem
 * swaps the slot icons and raises IsUpData, and the next logicObject rebuilds the text through
 * CreateSkillNews. Build presses go through CheckBuild, which either starts placement through
 * CreateBuildLogic or opens the popup offering to pay in beads instead.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint.Align;
import android.view.MotionEvent;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Model.DrawText;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.data.BuildShopData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.ShopData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * ObjectState 0 means not yet set up and 1 means ready; every draw, logic and touch path checks it
 * before touching the render objects.
 */
public class DrawBuildUI extends RenderObject {
	/**
	 * Cleared by DestoryObject, so the next getInstance builds a fresh screen.
	 */
	private static DrawBuildUI mBuildUI;    // 单例
	private Texture mUI_Tex;    // ui贴图
	private Texture mTexture1;// 贴图
	public float mDrawZ;
	private float mDraw_x, mDraw_y;
	/**
	 * Set true when the exit button is released or a building is sent to placement; reset to false
	 * at setup.
	 */
	public static boolean IsClear = false;
	public PictureButton Button_Base;// 基建按钮
	public PictureButton Button_Decorate; //装饰按钮
	public PictureButton Button_Exit; //退出按钮
	public PictureButton Button_Left;
	public PictureButton Button_Right;
	public PictureButton[] Button_Build;
	private FloatBuffer mBase_0, mBase_1;
	private FloatBuffer mDecorate_0, mDecorate_1;
	private FloatBuffer mExit_0, mExit_1;
	private FloatBuffer mLeft_0, mLeft_1;
	private FloatBuffer mRight_0, mRight_1;
	private FloatBuffer mBuild_0, mBuild_1, mBuild_2;
	// 显示区域
	private RenderTexture mRender_Tittle;//标题
	private RenderTexture mRender_back;	//主界面背景
	private RenderTexture mRender_back2;// 主界面背景2
	private RenderTexture mRender_Button_Base;//基建按钮
	private RenderTexture mRender_Button_Decorate;//装饰按钮
	private RenderTexture mRender_exit;
	private RenderTexture mRender_Left;
	private RenderTexture mRender_Right;
	private RenderTexture mRender_Guide;
	private RenderTexture mRender_BuildButton[];
	private RenderTexture mRender_BuildItem[];
	private RenderTexture mRender_Price;
	private DrawAcceptPrompt mAcceptPrompt;//按钮触发后弹窗
	private DrawText drawequipNews;	//显示文本
	/**
	 * 1 when the chosen building is paid with normal resources, 0 when CheckBuild falls back to
	 * the bead offer.
	 */
	public static int ConsumeType = 1; 
	/**
	 * Popup states: Introduce shows a building description, Prompt shows the bead purchase offer;
	 * both route touch and logic to mAcceptPrompt.
	 */
	public final int STATE_Normal = 0;
	public final int STATE_Introduce = 1;
	public final int STATE_Prompt = 2;
	public int state ;
	private boolean Isbuild;  
	/**
	 * 1 selects the base building list, 2 the decorative list; static so it outlives the instance.
	 */
	public static byte mChooseBuildType;
	/**
	 * Shop index into ShopData.mBuildShopData, set by CheckBuild or by releasing on a slot icon.
	 */
	private int chooseBuildType;
	/**
	 * 1 when every check in CheckBuild passes, otherwise a negative code from the last failing
	 * check.
	 */
	private int IsCanOperate;
	private int counttype;
	private int showBeads; // 建造所需要的魔晶
	/**
	 * Ranges enforced by the arrow handlers: 0 to 2 for base buildings, 0 to 8 for decorative
	 * ones.
	 */
	private byte mPage = 0; //要显示的界面
	/**
	 * Icon UV buffers filled once at setup: 14 base entries and 50 decorative entries, six per
	 * page.
	 */
	private FloatBuffer[] mBaseBuild,mDecorateBuild;
	private boolean IsUpData; 	// 用于更新文字
	private int ClickPos;		// 点击的哪个建筑   <mRender_BuildItem>
	boolean move;
	boolean moveDown;
	float count = 0.0F;
	float[] record = {-1.0F, -1.0F};
	float[] Move_vector = {0.0F, 0.0F};
	float[] record1 = {-1.0F, -1.0F};
	
//	构造函数
	public DrawBuildUI() {
		// Touch stays off until InitializeObjectData finishes and sets ObjectState to 1.
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	// 单例
	public static DrawBuildUI getInstance() {
		// Lazy creation; setup runs at once with the shared GL handle and a depth of -17.
		if (mBuildUI == null) {
			mBuildUI = new DrawBuildUI();
			mBuildUI.InitializeObjectData(GLViewBase.gl, -17.0F);
		}
		return mBuildUI;
	}

	// 初始化
	public void InitializeObjectData(GL10 gl, float z) {
		// Only case 0 does work, so a repeat call after setup leaves the screen unchanged.
		switch (ObjectState) {
		case 0:
			ConsumeType = 1;
			// While the tutorial guide is at step 4, 8 or 13, its highlight is moved to a fixed
			// offset on this screen.
			if(DrawGuide.getInstance().GuideState == 4){
				DrawGuide.getInstance().setShadowButton(58, -1);
			}else if(DrawGuide.getInstance().GuideState == 8 || DrawGuide.getInstance().GuideState == 13){
				DrawGuide.getInstance().setShadowButton(374, -15);
			}
			state = STATE_Normal;
			IsClear = false;
			mDrawZ = z;
			// Every quad below is placed relative to the eye centre captured here, so the layout
			// follows the camera position at setup time.
			mDraw_x = GLViewBase.mEye_Centre_x;
			mDraw_y = GLViewBase.mEye_Centre_y;
			mUI_Tex = TextureData.Load_CommonUse_1(gl);
			mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);
			
//			主界面
			mRender_Tittle = ManageRecoverPool.CreateRenderTexture(mDraw_x - 2, mDraw_y + 212,
					mDrawZ, 301, 54, 720, 0, 301, 54, mUI_Tex,
					0, 0);
			// The first five values place and size each quad; the next four match the source
			// rectangles passed to getRectFloatBuffer below, e.g. the base tab uses 806, 881, 109,
			// 45 like mBase_0.
			mRender_back = ManageRecoverPool.CreateRenderTexture(mDraw_x + 2, mDraw_y - 8, mDrawZ, 772, 433,
					0, 0, 772, 433, mTexture1, 0, 0);
			mRender_back2 = ManageRecoverPool.CreateRenderTexture(mDraw_x + 1, mDraw_y - 28, mDrawZ, 690, 306,0, 
					702, 345, 153, mTexture1, 0, 0);
			mRender_Button_Base = ManageRecoverPool.CreateRenderTexture(mDraw_x - 272, mDraw_y + 147, mDrawZ, 114, 43,
					806, 881, 109, 45, mUI_Tex, 0, 0);
			mRender_Button_Decorate = ManageRecoverPool.CreateRenderTexture(mDraw_x - 109, mDraw_y + 147, mDrawZ, 114, 43,
					806, 787, 109, 45, mUI_Tex, 0, 0);
			mRender_exit = ManageRecoverPool.CreateRenderTexture(mDraw_x+ 372, mDraw_y + 195, mDrawZ, 62, 62, 
					775, 0, 52, 51, mTexture1, 0, 0);
			mRender_Left = ManageRecoverPool.CreateRenderTexture(mDraw_x - 372, mDraw_y - 15, mDrawZ, 40, 69,
					347,774, 40, 69,mTexture1, 0, 0);
			mRender_Right= ManageRecoverPool.CreateRenderTexture(mDraw_x + 374, mDraw_y- 15, mDrawZ, 40, 69,
					347,702, 40, 69, mTexture1, 0, 0);
			// One frame quad that DrawObject draws six times at slot offsets instead of six
			// separate objects.
			mRender_Guide = ManageRecoverPool.CreateRenderTexture(mDraw_x , mDraw_y ,mDrawZ, 217, 135, 
					439, 521, 217, 135, mTexture1, 3, 0);
//			建筑界面
			mRender_BuildItem = new RenderTexture[6];   //建筑图标
			// Six icon slots in a 3 by 2 grid: x offsets -281, -53 and +174, rows at +56 and -89;
			// their source rectangles are replaced by UpdateBuildItem.
			mRender_BuildItem[0] =ManageRecoverPool.CreateRenderTexture(mDraw_x - 281, mDraw_y + 56, mDrawZ, 97, 99,
					0, 0, 97, 99, TextureData.Load_ChooseBuild(gl), 
					0, 0);
			mRender_BuildItem[1]=ManageRecoverPool.CreateRenderTexture(mDraw_x - 53, mDraw_y + 56, mDrawZ, 97, 99,
					97, 0, 97, 99, TextureData.Load_ChooseBuild(gl), 
					0, 0);
			mRender_BuildItem[2] =ManageRecoverPool.CreateRenderTexture(mDraw_x + 174, mDraw_y + 56, mDrawZ, 97, 99,
					194, 0, 97, 99, TextureData.Load_ChooseBuild(gl), 
					0, 0);
			mRender_BuildItem[3] =ManageRecoverPool.CreateRenderTexture(mDraw_x - 281, mDraw_y - 89, mDrawZ, 97, 99,
					291, 0, 97, 99, TextureData.Load_ChooseBuild(gl), 
					0, 0);
			mRender_BuildItem[4] =ManageRecoverPool.CreateRenderTexture(mDraw_x - 53, mDraw_y - 89, mDrawZ, 97, 99,
					388, 0, 97, 99, TextureData.Load_ChooseBuild(gl), 
					0, 0);
			mRender_BuildItem[5] =ManageRecoverPool.CreateRenderTexture(mDraw_x + 174, mDraw_y - 89, mDrawZ, 97, 99,
					479, 0, 97, 99, TextureData.Load_ChooseBuild(gl), 
					0, 0);
			
			mRender_BuildButton = new RenderTexture[6]; //建造按钮
			// Each build button sits under its icon: x -170, +58 and +284, rows at -1 and -147.
			mRender_BuildButton[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x - 170,mDraw_y - 1, mDrawZ,94,39, 
					920, 848, 98, 37, mUI_Tex, 0, 0);
			mRender_BuildButton[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x + 58,mDraw_y - 1, mDrawZ,94,39, 
					920, 848, 98, 37, mUI_Tex, 0, 0);
			mRender_BuildButton[2] = ManageRecoverPool.CreateRenderTexture(mDraw_x + 284,mDraw_y - 1, mDrawZ,94,39, 
					920, 848, 98, 37, mUI_Tex, 0, 0);
			mRender_BuildButton[3] = ManageRecoverPool.CreateRenderTexture(mDraw_x - 170,mDraw_y - 147, mDrawZ,94,39, 
					920, 848, 98, 37, mUI_Tex, 0, 0);
			mRender_BuildButton[4] = ManageRecoverPool.CreateRenderTexture(mDraw_x + 58,mDraw_y - 147, mDrawZ,94,39, 
					920, 848, 98, 37, mUI_Tex, 0, 0);
			mRender_BuildButton[5] = ManageRecoverPool.CreateRenderTexture(mDraw_x + 284,mDraw_y - 147, mDrawZ,94,39, 
					920, 848, 98, 37, mUI_Tex, 0, 0);
//			图标
			mRender_Price = ManageRecoverPool.CreateRenderTexture(mDraw_x,mDraw_y,mDrawZ,24,73, 
					996, 720, 26, 73, mUI_Tex, 0, 0);
			
//			UV
			mBase_0 = Utils.getRectFloatBuffer(806, 881, 109, 45, mUI_Tex);
			// Each _0/_1 pair becomes the two skins of one PictureButton; UpDataBuild puts _1 on
			// the active tab.
			mBase_1 = Utils.getRectFloatBuffer(806, 833, 109, 45, mUI_Tex);
			mDecorate_0 = Utils.getRectFloatBuffer(806, 787, 109, 45, mUI_Tex);
			mDecorate_1 = Utils.getRectFloatBuffer(806, 740, 109, 45, mUI_Tex);
			mExit_0 = Utils.getRectFloatBuffer(775, 0, 52, 51, mUI_Tex);
			mExit_1 = Utils.getRectFloatBuffer(832, 0, 52, 51, mUI_Tex);
			mLeft_0 = Utils.getRectFloatBuffer(347, 774, 40, 69, mTexture1);
			mLeft_1 = Utils.getRectFloatBuffer(390, 774, 40, 69, mTexture1);
			mRight_0 = Utils.getRectFloatBuffer(347, 702, 40, 69, mTexture1);
			mRight_1 = Utils.getRectFloatBuffer(390, 702, 40, 69, mTexture1);
			mBuild_0 = Utils.getRectFloatBuffer(920, 848, 98, 37, mUI_Tex);
			mBuild_1 = Utils.getRectFloatBuffer(921, 888, 98, 37, mUI_Tex);
			// Used for both states of a build button whose slot cannot be built, set in
			// CreateSkillNews.
			mBuild_2 = Utils.getRectFloatBuffer(483, 543, 98, 37, mUI_Tex);
			
//			按钮
			mChooseBuildType = 1; //基建
			mPage = 0; 
			// The base tab starts highlighted because mChooseBuildType starts at 1.
			mRender_Button_Base.UpDataTex(mBase_1);
			this.Button_Base = new PictureButton(mRender_Button_Base, mBase_0, mBase_1, (byte) 3);
			this.Button_Base.setTouchUpListener(new ListenerTouchUp() {

				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button", 100);
					// Acts only on a real tab change; the page resets to 0 because the two lists
					// have different page counts.
					if (mChooseBuildType != 1) {
						mChooseBuildType = 1;
						mPage = 0;
						UpDataBuild(mChooseBuildType);
						UpdateBuildItem(mPage);
					}
				}
			});
			this.Button_Decorate = new PictureButton(mRender_Button_Decorate, mDecorate_0, mDecorate_1, (byte) 3);
			this.Button_Decorate.setTouchUpListener(new ListenerTouchUp() {

				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button", 100);
					if (mChooseBuildType != 2) {
						mChooseBuildType = 2;
						mPage= 0;
						UpDataBuild(mChooseBuildType);
						UpdateBuildItem(mPage);
					}
				}
			});
			this.Button_Exit= new PictureButton(mRender_exit,mExit_0,mExit_1,(byte) 0);
			this.Button_Exit.setTouchUpListener(new ListenerTouchUp() {
				
				@Override
				public void OnTounchUp() {
					// Unlike the other buttons no click sound is played here.
					PlayScreen.ExitUI();
					IsClear = true;
				}
			});
			this.Button_Left = new PictureButton(mRender_Left,mLeft_0,mLeft_1,(byte) 0);
			this.Button_Left.setTouchUpListener(new ListenerTouchUp() {
				
				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button", 100);
					// Page 0 is the lower bound; pressing left there does nothing.
					if (mPage > 0) {
						mPage--;
						UpdateBuildItem(mPage);
					}
				}
			});
			this.Button_Right = new PictureButton(mRender_Right,mRight_0,mRight_1,(byte) 0);
			this.Button_Right.setTouchUpListener(new ListenerTouchUp() {
				
				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button", 100);
					
					// Base has 14 entries, so pages 0 to 2 show 6, 6 and 2 slots; decorative has
					// 50, so pages 0 to 8 end with 2 slots on page 8.
					if (mChooseBuildType == 1) {
						if (mPage < 2) {
							mPage++;
							UpdateBuildItem(mPage);
							// During guide steps 8 and 13 the highlight jumps to a build button
							// position after paging, and touch control is narrowed through
							// SetTounchContrl.
							if(DrawGuide.getInstance().GuideState == 8){
								DrawGuide.getInstance().setShadowButton(-170, -1);
								ManagerClear.SetTounchContrl(1, 0);
							}else if(DrawGuide.getInstance().GuideState == 13){
								DrawGuide.getInstance().setShadowButton(58, -1);
								ManagerClear.SetTounchContrl(1, 0);
							}
						}
					}else {
						if (mPage < 8) {
							mPage++;
							UpdateBuildItem(mPage);
						}
					}
				}
			});
			// Each build button passes its slot index 0 to 5 to CheckBuild, which turns it into a
			// shop index.
			this.Button_Build = new PictureButton[6];
			this.Button_Build[0] = new PictureButton(mRender_BuildButton[0], mBuild_0, mBuild_1, (byte) 0);
			this.Button_Build[0].setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					CheckBuild(0);
				}
			});
			this.Button_Build[1] = new PictureButton(mRender_BuildButton[1], mBuild_0, mBuild_1, (byte) 0);
			this.Button_Build[1].setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					CheckBuild(1);
				}
			});
			this.Button_Build[2] = new PictureButton(mRender_BuildButton[2], mBuild_0, mBuild_1, (byte) 0);
			this.Button_Build[2].setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					CheckBuild(2);
				}
			});
			this.Button_Build[3] = new PictureButton(mRender_BuildButton[3], mBuild_0, mBuild_1, (byte) 0);
			this.Button_Build[3].setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					CheckBuild(3);
				}
			});
			this.Button_Build[4] = new PictureButton(mRender_BuildButton[4], mBuild_0, mBuild_1, (byte) 0);
			this.Button_Build[4].setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					CheckBuild(4);
				}
			});
			this.Button_Build[5] = new PictureButton(mRender_BuildButton[5], mBuild_0, mBuild_1, (byte) 0);
			this.Button_Build[5].setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					CheckBuild(5);
				}
			});
			
//			Acceptprompt<弹窗>
			this.mAcceptPrompt = DrawAcceptPrompt.getInstance();
			// Popup slot 0 serves both states: in Introduce confirming only closes it, in Prompt
			// it pays with showBeads as set by CheckBuild.
			this.mAcceptPrompt.SetListenerPrompt(0, new ListenerAcceptPrompt() {

				@Override
				public void Accecpt_ok() {
					if (state == STATE_Introduce) {// 介绍
						state = STATE_Normal; 
					} else if (GameData.IsEnoughBeads(showBeads)) {// 魔晶足够
						CreateBuildLogic(chooseBuildType); 
						
					} else {// 魔晶不够
						ManagerClear.CreateDialogContent(2,
								"魔晶数量不够,去商城购买", null, null, null);
					}
				}

				@Override
				public void Accecpt_no() {//返回
					// Cancelling returns to the normal state without building.
					state = STATE_Normal;
				}
			}, "确认提示", "确认挑战玩家");
			
			
//			赋值数据
			int k=0,j=0;
			mBaseBuild = new FloatBuffer[14];
			mDecorateBuild = new FloatBuffer[50];
			// Shop icon i-1 is read for each i from 2 to 80: values below 30 go to mBaseBuild,
			// values above 30 to mDecorateBuild, and 30 itself is skipped.
			for (int i = 2; i < 81; i++) {
				if(i > 30){
					mDecorateBuild[j++] = TextureBufferData.BuildIconBufferData[i-1].Buffer_normal;
				}else if (i < 30) {
					mBaseBuild[k++]=TextureBufferData.BuildIconBufferData[i-1].Buffer_normal;
				}
				// At these values i jumps two more, so base uses i = 2, 3, 6, 9, 12, 13, 14, 17,
				// 20, 23, 26, 27, 28, 29, exactly 14 entries, while 31 to 80 fill all 50
				// decorative entries.
				if(i==3||i==6||i==9||i==14||i==17||i==20||i==23){
					i+=2;
				}
			}
			
			// Applies the tab skin and the first page of icons; UpdateBuildItem also sets IsUpData
			// so the first logicObject pass writes the text.
			UpDataBuild(mChooseBuildType);
			UpdateBuildItem(mPage);
			// Set only after all objects exist, so draw and touch never see a half-built screen.
			ObjectState = 1;
			SetSwitchTounch(true);
			break;
		}
	}
	
	/**
	 * Slot i shows list entry page*6+i; past the end of the list the slot keeps its old texture
	 * but is not drawn, e.g. base page 2 fills only slots 0 and 1.
	 */
	private void UpdateBuildItem(int page){
		for (int i = 0; i < mRender_BuildItem.length; i++) {
			if (mChooseBuildType == 1) {
				if (page * 6 + i < mBaseBuild.length) {
					mRender_BuildItem[i].UpDataTex(mBaseBuild[page * 6 + i]);
				}
			}else {
				if (page * 6 + i < mDecorateBuild.length) {
					mRender_BuildItem[i].UpDataTex(mDecorateBuild[page * 6 + i]);
				}
			}
		}
		// Tells logicObject to rebuild the text and tells DrawObject to hide the stale text until
		// then.
		IsUpData = true;
	}

	// 绘制
	public void DrawObject(GL10 gl) {
		// Draw order sets layering: backgrounds, title, slot frames, buttons, icons, build buttons
		// with price icons, text, and the popup last so it covers the rest.
		switch (ObjectState) {
		case 1:
			this.mRender_back.drawSelf(gl);
			this.mRender_back2.drawSelf(gl);
			this.mRender_Tittle.drawSelf(gl);
			// Frame offsets line up with the icon grid: columns -228, 0 and 227, rows 46 and -99.
			this.mRender_Guide.drawSelf(gl, -228, 46);
			this.mRender_Guide.drawSelf(gl, 0, 46);
			this.mRender_Guide.drawSelf(gl, 227, 46);
			this.mRender_Guide.drawSelf(gl, -228, -99);
			this.mRender_Guide.drawSelf(gl, 0, -99);
			this.mRender_Guide.drawSelf(gl, 227, -99);
			this.Button_Base.DrawButton(gl);
			this.Button_Decorate.DrawButton(gl);
			this.Button_Exit.DrawButton(gl);
			this.Button_Left.DrawButton(gl);
			this.Button_Right.DrawButton(gl);
			for (int i = 0; i < this.mRender_BuildItem.length; i++) {
				if (mChooseBuildType == 1) {
					// Same bound as UpdateBuildItem, so empty slots on the last page get no icon.
					if (mPage * 6 + i < mBaseBuild.length) {
						mRender_BuildItem[i].drawSelf(gl);
					}
				} else {
					if (mPage * 6 + i < mDecorateBuild.length) {
						mRender_BuildItem[i].drawSelf(gl);
					}
				}
			}
			for (int i = 0; i < Button_Build.length; i++) {
				if (mChooseBuildType == 1) {
					if (mPage * 6 + i < mBaseBuild.length) {
						Button_Build[i].DrawButton(gl);
						// Price icon offsets: x is (i%3)*226-211, giving -211, 15 and 241; y is 55
						// for the top row (i 0 to 2) and -93 for the bottom row.
						this.mRender_Price.drawSelf(gl, (i % 3) * 226 - 211,
								i > 2 ? -93 : 55);
					}
				} else if (mPage * 6 + i < mDecorateBuild.length) {
					Button_Build[i].DrawButton(gl);
					this.mRender_Price.drawSelf(gl, (i % 3) * 226 - 211,
							i > 2 ? -93 : 55);
				}
			}
			// Skipped while IsUpData is set, so text for the old page or tab is not drawn over the
			// new icons.
			if(drawequipNews != null && !IsUpData){
				drawequipNews.DrawObject(gl);
			}
			switch(state){
			case STATE_Normal:
				break;
			case STATE_Introduce:
			case STATE_Prompt:
				this.mAcceptPrompt.DrawObject(gl);
				break;
			}
			
			break;
		}
	}

	// 逻辑
	public void logicObject(GL10 gl) {
		// Case 0 is the setup path when the screen is driven by the frame loop instead of
		// getInstance.
		switch (ObjectState) {
		case 0:
			InitializeObjectData(gl, -17.0F);
			break;
		case 1:
			if (IsUpData) {
				// Cleared before the rebuild so one update request causes one rebuild.
				IsUpData = false;
				CreateSkillNews();// 重新赋值
			}
			switch(state){
			case STATE_Normal:
				break;
			case STATE_Introduce:
			case STATE_Prompt:
				// The popup needs its own logic step only while it is visible.
				mAcceptPrompt.logicObject(gl);
				break;
			}
			break;
		}
	}
	
	// 生成需要的建筑
	private void CheckBuild(int chooseid) {
		ManagerAudio.PlaySound("button", 100);
		chooseBuildType = 0;
		// 装饰建筑从17开始
		if (mChooseBuildType == 1) { // 基建
			// Base shop index is page*6+slot+2, e.g. page 1 slot 3 gives 6+3+2 = 11.
			chooseBuildType = mPage * 6 + chooseid + 2;
		} else {
			chooseBuildType = mPage * 6 + chooseid + 17;
		}
		IsCanOperate = 1;
		// 判断城堡等级
		if (!GameData.IsEnoughCastleGrade(ShopData.mBuildShopData[chooseBuildType].Rolelv)) {
			IsCanOperate = -9939;
			ManagerClear.CreateDialogContent(2, "城堡等级不够", null, null, null);
		} else { 
			// 判定木头
			if (!GameData.IsEnoughWood(ShopData.mBuildShopData[chooseBuildType].NeedWood))
				IsCanOperate = -9940;
			// 判定金币
			if (!GameData.IsEnoughGold(ShopData.mBuildShopData[chooseBuildType].NeedGold))
				IsCanOperate = -9945;
			// 判定晶矿
			if (!GameData.IsEnoughCrystalmines(ShopData.mBuildShopData[chooseBuildType].NeedCrystal))
				IsCanOperate = -9941;
			// 判定建筑个数上限
			if (ShopData.mBuildShopData[chooseBuildType].LimitNumber <= ManageBuild.BuildTypeNumber[chooseBuildType]
					&& ShopData.mBuildShopData[chooseBuildType].LimitNumber != 0) {
				IsCanOperate = -9938;
				LogData.PrintErrorCodeData(IsCanOperate, 2, null, null, null);
			} else {
				// With everything available the building goes straight to placement without a
				// popup.
				if (IsCanOperate == 1) { // 资源足够时直接建造
					ConsumeType = 1;
					CreateBuildLogic(chooseBuildType);
				} else {
					// On a shortage the missing resources are priced in beads and the prompt
					// opens; the accept listener then checks and builds.
					ConsumeType = 0;
					showBeads = getNeedBeads(ShopData.mBuildShopData[chooseBuildType]);
					mAcceptPrompt
							.UpDataPromptContent(0, "提示", "资源不够，是否直接花费"
									+ showBeads + "魔晶购买？");
					state = STATE_Prompt;
				}
			}
		}
	}

	// 销毁
	public void DestoryObject(GL10 gl) {
		this.mRender_Tittle.Destory();
		this.mRender_back.Destory();
		this.mRender_back2.Destory();
		this.mRender_Button_Base.Destory();
		this.mRender_Button_Decorate.Destory();
		this.mRender_exit.Destory();
		this.mRender_Left.Destory();
		this.mRender_Right.Destory();
		this.mRender_Guide.Destory();
		this.mRender_BuildItem[0].Destory();
		this.mRender_BuildItem[1].Destory();
		this.mRender_BuildItem[2].Destory();
		this.mRender_BuildItem[3].Destory();
		this.mRender_BuildItem[4].Destory();
		this.mRender_BuildItem[5].Destory(); 
		this.mRender_BuildButton[0].Destory();
		this.mRender_BuildButton[1].Destory();
		this.mRender_BuildButton[2].Destory();
		this.mRender_BuildButton[3].Destory();
		this.mRender_BuildButton[4].Destory();
		this.mRender_BuildButton[5].Destory();
		this.mRender_Price.Destory();
		// drawequipNews is first created by CreateSkillNews, so this expects a logicObject pass in
		// state 1 to have run.
		drawequipNews.DestoryObject(gl);
		mBuildUI = null;
	}

	// 触摸
	public boolean TounchEvent(MotionEvent event) {
		// Returns false only before setup or while touch is switched off; once ready, every event
		// is consumed.
		if (ObjectState == 1 && SwitchTounch) {
			switch(state){
			case STATE_Introduce:
			case STATE_Prompt:
				// While a popup is open every event goes to it and nothing behind it reacts.
				if(mAcceptPrompt.TounchEvent(event))
					return true;
				return true;
			case STATE_Normal:
				// On press, tab, exit and arrow buttons are tested first, then build buttons and
				// icons only for slots that hold a building on this page.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (this.Button_Base.onButtonDown(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y)
							|| this.Button_Decorate.onButtonDown(
									GLViewBase.mTounch_x,
									GLViewBase.mTounch_y)
							|| this.Button_Exit.onButtonDown(
									GLViewBase.mTounch_x,
									GLViewBase.mTounch_y)
							|| this.Button_Left.onButtonDown(
									GLViewBase.mTounch_x,
									GLViewBase.mTounch_y)
							|| this.Button_Right.onButtonDown(
									GLViewBase.mTounch_x,
									GLViewBase.mTounch_y)) {
						return true;
					}
					for (int i = 0; i < Button_Build.length; i++) {
						if (mChooseBuildType == 1) {
							if (mPage * 6 + i < mBaseBuild.length
									&& Button_Build[i].onButtonDown(
											GLViewBase.mTounch_x,
											GLViewBase.mTounch_y)) {
								return true;
							}
						} else {
							if (mPage * 6 + i < mDecorateBuild.length
									&& Button_Build[i].onButtonDown(
											GLViewBase.mTounch_x,
											GLViewBase.mTounch_y)) {
								return true;
							}
						}
					}
					// Reset on each press so a release only opens a description when the press
					// also landed on an icon.
					ClickPos = -1;
					for (int i = 0; i < mRender_BuildItem.length; i++) { // 判断id
						if (mChooseBuildType == 1) {// 基建
							if (mPage * 6 + i < mBaseBuild.length
									&& Utils.inRectangle(GLViewBase.mTounch_x,
											GLViewBase.mTounch_y,
											mRender_BuildItem[i])) {
								ClickPos = i;
								return true;
							}
						} else { // 装饰
							if (mPage * 6 + i < mDecorateBuild.length
									&& Utils.inRectangle(GLViewBase.mTounch_x,
											GLViewBase.mTounch_y,
											mRender_BuildItem[i])) {
								ClickPos = i;
								return true;
							}
						}
					}
				}
				// The release goes to the one button marked pressed, tested in the same order as
				// the press.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (this.Button_Base.IsClick) {
						this.Button_Base.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					} else if (this.Button_Decorate.IsClick) {
						this.Button_Decorate.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					} else if (this.Button_Exit.IsClick) {
						this.Button_Exit.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					} else if (this.Button_Left.IsClick) {
						this.Button_Left.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					} else if (this.Button_Right.IsClick) {
						this.Button_Right.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					} else {
						for (int i = 0; i < Button_Build.length; i++) {
							if (Button_Build[i].IsClick) {
								Button_Build[i].onButtonUp(GLViewBase.mTounch_x,
										GLViewBase.mTounch_y);
								return true;
							}
						}
						// The description opens only if the release lands on the same icon that
						// was pressed.
						if (ClickPos != -1
								&& Utils.inRectangle(GLViewBase.mTounch_x,
										GLViewBase.mTounch_y,
										mRender_BuildItem[ClickPos])) {

							// Same index rule as CheckBuild: base starts at 2, decorative at 17.
							if (mChooseBuildType == 1) 
								chooseBuildType = mPage * 6 + 2 + ClickPos;
							else
								chooseBuildType = mPage * 6 + 17 + ClickPos;
							ClickPos = -1;
							ManagerAudio.PlaySound("button", 100);
							// 显示建筑介绍
							mAcceptPrompt.UpDataPromptContent(1,
									"建筑介绍",
									ShopData.mBuildShopData[chooseBuildType].BuildDescription); 
							// The popup is reused in description mode, so Accecpt_ok only closes
							// it.
							state = STATE_Introduce;
						}
					}
				}
				return true;
			}
			return true;
		}
		return false;
	}

	// 改变按钮样式
	public void UpDataBuild(byte type) {
		// Values other than 1 or 2 leave both tab skins unchanged.
		switch (type) {
		case 1:
			this.Button_Base.setStateSkin(mBase_1);
			this.Button_Decorate.setStateSkin(mDecorate_0);
			break;
		case 2:
			this.Button_Base.setStateSkin(mBase_0);
			this.Button_Decorate.setStateSkin(mDecorate_1);
			break;
		}
	}

	public void CreateSkillNews() {
		// Styles the shared GameScreen paint before text is written with it, so other users of
		// that paint will see these settings.
		GameScreen.paint.setAntiAlias(true);
		GameScreen.paint.setTextAlign(Align.CENTER);
		GameScreen.paint.setTextSize(18);
		GameScreen.paint.setColor(Color.BLACK);
		GameScreen.paint.setFakeBoldText(true);
		// Created once and reused; SetTextData resets it for each rebuild.
		if (drawequipNews == null)
			drawequipNews = new DrawText();
		drawequipNews.SetTextData(GameScreen.paint, mDraw_x, mDraw_y, 1024, 512);
		for (int i = 0; i < 6; i++) {
			if (mChooseBuildType == 1) {
				counttype = mPage * 6 + (2 + i);
				// Base shop indexes run from 2 to 15, so on page 2 the loop stops at slot 2 (index
				// 16).
				if (counttype > 15)
					break;
			} else {
				counttype = mPage * 6 + (17 + i);
				if (counttype > ManageBuild.BuildKind)
					break;
			}
			// Starts true; any failing check below clears it, which decides the build button skin
			// for this slot.
			Isbuild = true;
			// Name x is (i%3)*228-281, giving -281, -53 and 175, the icon columns; y drops 145 per
			// row, from -14 to -159.
			drawequipNews.WriteStr(ShopData.mBuildShopData[counttype].BuildName, (i % 3) * 228 - 281, -14 - (i / 3) * 145, 22, -13822718,Align.CENTER);
			// Same limit rule as CheckBuild: a LimitNumber of 0 never counts as reached.
			if (ShopData.mBuildShopData[counttype].LimitNumber <= ManageBuild.BuildTypeNumber[counttype]
					&& ShopData.mBuildShopData[counttype].LimitNumber != 0) {
				// The owned/limit count is written only for base buildings; the limit still blocks
				// decorative ones.
				if (mChooseBuildType == 1) {
					drawequipNews.WriteStr(""+ManageBuild.BuildTypeNumber[counttype] + "/"
							+ ShopData.mBuildShopData[counttype].LimitNumber,
							(i % 3) * 228 - 281 + 20,
							-14 - (i / 3) * 145 + 30, 22, -65536,Align.CENTER);
				}
				 Isbuild = false;
			} else {
				if (mChooseBuildType == 1) {
					int coolor = -16711936;
					drawequipNews.WriteStr(""+ManageBuild.BuildTypeNumber[counttype] + "/"
							+ ShopData.mBuildShopData[counttype].LimitNumber,
							(i % 3) * 228 - 281 + 20,
							-14 - (i / 3) * 145 + 30, 22, coolor,Align.CENTER);
				}
				
			}
			// Each requirement is written with one colour value when met and another when not, and
			// any unmet one clears Isbuild.
			if (GameData.IsEnoughCastleGrade(ShopData.mBuildShopData[counttype].Rolelv)) {
				drawequipNews.WriteStr("城堡等级："
								+ ShopData.mBuildShopData[counttype].Rolelv,
								(i % 3) * 228 - 180,
								99 - (i / 3) * 145, 16, -10082550,Align.CENTER);
			} else {
				 int coolor = -65536;
				drawequipNews.WriteStr("城堡等级："
								+ ShopData.mBuildShopData[counttype].Rolelv,
								(i % 3) * 228 - 180,
								99 - (i / 3) * 145, 16, coolor,Align.CENTER);
				Isbuild = false;
			}
			if (GameData.IsEnoughWood(ShopData.mBuildShopData[counttype].NeedWood)) { // 木材
				drawequipNews.WriteStr(""
								+ ShopData.mBuildShopData[counttype].NeedWood,
						(i % 3) * 228 - 198,
						74 - (i / 3) * 145, 15, -10082550,Align.LEFT);
			} else {
				int coolor = -65536;
				drawequipNews.WriteStr(""
								+ ShopData.mBuildShopData[counttype].NeedWood,
						(i % 3) * 228 - 198,
						74 - (i / 3) * 145, 15, coolor,Align.LEFT);
				Isbuild = false;
			}
			if (GameData.IsEnoughGold(ShopData.mBuildShopData[counttype].NeedGold)) { // 金钱
				drawequipNews.WriteStr(""
								+ ShopData.mBuildShopData[counttype].NeedGold,
						(i % 3) * 228 - 198,
						50 - (i / 3) * 145, 15, -10082550,Align.LEFT);
			} else {
				int coolor = -65536;
				drawequipNews.WriteStr(""+ ShopData.mBuildShopData[counttype].NeedGold,
						(i % 3) * 228 - 198,
						50 - (i / 3) * 145, 15, coolor,Align.LEFT);
				Isbuild = false;
			}
			if (GameData.IsEnoughCrystalmines(ShopData.mBuildShopData[counttype].NeedCrystal)) { // 晶矿
				drawequipNews.WriteStr(""
								+ ShopData.mBuildShopData[counttype].NeedCrystal,
						(i % 3) * 228 - 198,
						26 - (i / 3) * 145, 15, -10082550,Align.LEFT);
			} else {
				int color = -65536;
				drawequipNews.WriteStr(""
								+ ShopData.mBuildShopData[counttype].NeedCrystal,
						(i % 3) * 228 - 198,
						26 - (i / 3) * 145, 15, color,Align.LEFT);
				Isbuild = false;
			}
			// Unbuildable slots get mBuild_2 for both states, so pressing them shows no change,
			// though CheckBuild still runs.
			if(Isbuild)
				 Button_Build[i].UpdataDisplay(mRender_BuildButton[i], mBuild_0, mBuild_1);
			else
				 Button_Build[i].UpdataDisplay(mRender_BuildButton[i], mBuild_2, mBuild_2);
		}
		// Called after all WriteStr calls so the text layer is rebuilt with the whole page.
		drawequipNews.InitializeObjectData(GLViewBase.gl, mDrawZ);
	}

	/**
	 * 建造地基
	 * 
	 * @param buildtype
	 *            建筑id
	 */
	public void CreateBuildLogic(int buildtype) {
		// Creates the building with fixed arguments, then moves it to the position ManageBuild
		// picks for it.
		Build b = ManageBuild.CreateBuild(buildtype, 55, 50, -19.0F, 1, 0); 
		int[] pos = ManageBuild.getBuildInitialPos(b);
		b.UpData(pos[0], pos[1]);
		// Outside the guide the map scrolls to the building's mark scaled by mScalef; during the
		// guide the view stays put.
		if(!PlayScreen.STATE_GUIDE)
		PlayScreen.getInstance().mMap.MoveMapSpot(
				b.Build_Mark[0] * GLViewBase.mScalef, b.Build_Mark[1]
						* GLViewBase.mScalef); 
		PlayScreen.Into_Planing(b, 0); // 进入planing state
		// Asks the owner to close this screen once placement starts.
		IsClear = true;
	}
	
	/**
	 * 获取魔晶消耗数据
	 * @param shopData 建筑商店数据
	 * @return 所需魔晶数量（向上取整）
	 */
	public int getNeedBeads(BuildShopData shopData){
	   // Weights the three resource costs by the rates in finalData.ParitiesValuse: gold first,
	   // then wood, then crystal.
	   float Consume = shopData.NeedGold * finalData.ParitiesValuse[0]
				+ shopData.NeedWood * finalData.ParitiesValuse[1]
				+ shopData.NeedCrystal * finalData.ParitiesValuse[2];
			// Rounds up: a sum of 12.3 becomes 13.3 and casts to 13, while 12.0 stays 12.
			if(Consume%1>0) Consume++;
			return (int)(Consume);
	}
}
