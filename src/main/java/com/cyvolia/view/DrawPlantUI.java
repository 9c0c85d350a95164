/*
 * A singleton overlay for the planting session: it holds the chosen seed and the farmland builds
 * that can take it, draws a cancel button that follows the camera, and turns a tap on one of those
 * builds into a crop. SetPlantData fills the session, and the first logicObject call builds the
 * button. TounchEvent records a tapped build and raises IsFood. The next logicObject call checks
 * the seed with ManageFood and then either produces the crop locally, sends a request to the
 * server, or reports an error and ends the session.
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

/**
 * 种植界面
 * */
public class DrawPlantUI extends RenderObject
{

	/**
	 * The shared instance. DestoryObject sets it to null, so the next getInstance call builds a
	 * fresh UI that starts again in state 0.
	 */
	private static DrawPlantUI				mUI;
	private RenderTexture					mRender_no;
	/**
	 * Normal and pressed texture coordinates for the cancel button: two 70x59 regions of the same
	 * texture, at x 450 and x 524.
	 */
	private FloatBuffer						mNO_0, mNO_1;
	private Texture							Tex_UI;
	// 按钮
	public PictureButton					chooseButton;
	public PictureButton					Button_OK;
	public PictureButton					Button_NO;
	private int								count;
	public float							Record_Mark_x, Record_Mark_y;
	/**
	 * 建筑指针
	 * */
	private Build							PlantBuild;
	/**
	 * The seed being planted. PlantBuild holds the build chosen by the last completed tap.
	 */
	public byte								PlantSeed;
	/**
	 * Set on ACTION_UP when the tap lifts on the same build it pressed; cleared by the next
	 * logicObject pass. While it is true, touches cannot change PlantBuild.
	 */
	private boolean							IsFood;
	// 可获取食物状态
	/**
	 * 农田集合
	 * */
	public Vector<Build>					farmland	= new Vector<Build>();
	/**
	 * Set true when the session ends (cancel, error, or no farmland left) and reset by
	 * InitializeObjectData.
	 */
	public static boolean					IsClear;

	/**
	 * State 0 makes the first logicObject call run InitializeObjectData; touches stay ignored
	 * until then.
	 */
	public DrawPlantUI()
	{
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	/**
	 * 获取种植UI操作类
	 * */
	public static DrawPlantUI getInstance()
	{
		if (mUI == null)
			mUI = new DrawPlantUI();
		return mUI;
	}

	/**
	 * 获取种子和所建农田数据
	 * */
	public void SetPlantData(byte P, Vector<Build> B)
	{
		// Keeps the caller's Vector itself rather than a copy, so the removals in
		// ProductionCropLogic and the clear in DestoryObject also change the caller's list.
		farmland = B;
		PlantSeed = P;
		// 所选中农田变化为种植状态
		Build temp=null;
		// Null entries are skipped. Every other build must carry a Prompt_PlantSeed effect or the
		// cast throws; texture 1 marks it as plantable and texture 0 restores it.
		for (int i = 0; i < farmland.size(); i++){
			temp = farmland.elementAt(i);
			if(temp!=null)
				((Prompt_PlantSeed)temp.BuildEffect).UpDataTex(1);
		}
	}

	@Override
	public void InitializeObjectData(GL10 gl, float Depth_Z)
	{
		IsClear = false;
		// UI贴图
		Tex_UI = TextureData.Load_Effect_CommonUse_1(gl);
		// 取消按钮 NO
		mRender_no = ManageRecoverPool.CreateRenderTexture(GLViewBase.mEye_Centre_x + 350,
				GLViewBase.mEye_Centre_y - 200, Depth_Z, 70, 59, 450, 876, 70, 59, Tex_UI, 0, 0);
		// The button starts on mNO_0; mNO_1 is the other state that PictureButton switches to.
		mNO_0 = Utils.getRectFloatBuffer(450, 876, 70, 59, Tex_UI);
		mNO_1 = Utils.getRectFloatBuffer(524, 876, 70, 59, Tex_UI);
		Button_NO = new PictureButton(mRender_no, mNO_0, mNO_1, (byte) 0);
		Button_NO.setTouchUpListener(new ListenerTouchUp()
		{
			@Override
			public void OnTounchUp()
			{
				/* 取消按钮 */
				ManagerAudio.PlaySound("button", 100);
				// 关闭种植状态
				PlayScreen.EndState_Plant();
				// 种子田状态为 未种植状态
				Build temp=null;
				// Puts every remaining farmland back to the unplanted texture before the session
				// is flagged for clearing.
				for (int i = 0; i < farmland.size(); i++) {
					temp = farmland.elementAt(i);
					if(temp!=null)
					((Prompt_PlantSeed) temp.BuildEffect).UpDataTex(0);
				}
				IsClear = true;
			}
		});
		ObjectState = 1;
		SetSwitchTounch(true);
	}

	@Override
	public void DrawObject(GL10 gl)
	{
		// Only the render texture is drawn, so the button does not go through
		// PictureButton.DrawButton here.
		if (ObjectState == 1) {
			// 画取消按钮
			mRender_no.drawSelf(gl);
		}
	}

	@Override
	public void logicObject(GL10 gl)
	{
		switch (ObjectState) {
		case 0:
			InitializeObjectData(gl, -17.0F);
			break;
		case 1:
			// 跟随镜头移动
			mRender_no.SetCen_X(GLViewBase.mEye_Centre_x + 350);
			mRender_no.SetCen_Y(GLViewBase.mEye_Centre_y - 200);
			// A result of 1 from IsCanProduction means the seed can be planted. Any other value is
			// passed on as an error code.
			if (IsFood) {
				// 判断并获取食物
				if ((count=ManageFood.IsCanProduction(PlantSeed)) ==1 ) {
					// 获取作物
					if (MsgData.TextType==0) {
						// 离线生产
						ProductionCropLogic(0);
					} else if (MsgData.TextType==1) {
						// 发送给服务器 要求种植
						ManagerClear.SetTounchContrl(2,
								ManagerClear.TOUNCHCONTRL_TIME_0);
						// Online mode only sends the request and drops PlantBuild; nothing is
						// produced locally on this path.
						ManageMessage.Send_CreateCrop(1, PlantBuild.BuildID, PlantSeed);
						PlantBuild = null;
					}
				} else {
					// 提示错误 并取消种植状态
					LogData.PrintErrorCodeData_1(count, 2, null, null, null);
					// 种子田状态为 未种植状态
					Build temp=null;
					for (int i = 0; i < farmland.size(); i++) {
						temp = farmland.elementAt(i);
						if(temp!=null)
						((Prompt_PlantSeed) temp.BuildEffect).UpDataTex(0);
					}
					IsClear = true;
					PlayScreen.EndState_Plant();
					PlantBuild = null;
				}
				// Cleared after either branch, so each tap is processed once.
				this.IsFood = false;
			}
			break;
		}
	}

	/**
	 * 生产作物逻辑
	 * @param time 消耗时间
	 * */
	public void ProductionCropLogic(int time)
	{
		// 建筑工作
		PlantBuild.IntoBuild_Production(ManageFood.CreatePlantFood(PlantSeed, PlantBuild, time));
		PlantBuild.SetBuildShowEffect(false);
		((Prompt_PlantSeed) PlantBuild.BuildEffect).SetEffectShow(false);
		// Takes PlantBuild as set by the touch flow; the session ends once the last farmland has
		// been used.
		farmland.remove(PlantBuild);
		// 生产结束
		if (farmland.size() == 0) {
			PlayScreen.EndState_Plant();
			IsClear = true;
		}
		PlantBuild = null;
	}

	/**
	 * 生产作物逻辑
	 * @param b 建筑信息
	 * @param time 消耗时间
	 * */
	public void ProductionCropLogic(Build b,byte plant,int time)
	{
		// Works like the other overload but on a build and seed given by the caller, and leaves
		// PlantBuild as it is.
		b.IntoBuild_Production(ManageFood.CreatePlantFood(plant, b, time));
		b.SetBuildShowEffect(false);;
		((Prompt_PlantSeed)b.BuildEffect).SetEffectShow(false);
		farmland.remove(b);
		if (farmland.size() == 0) {
			PlayScreen.EndState_Plant();
			IsClear = true;
		}
	}
	
	@Override
	public void DestoryObject(GL10 gl)
	{
		// Releases only the cancel button texture, then empties the shared farmland list.
		mRender_no.Destory();
		farmland.clear();
		mUI = null;
	}

	@Override
	public boolean TounchEvent(MotionEvent event)
	{
		// Touches are handled only after initialization and while touch is switched on.
		if (ObjectState == 1 && SwitchTounch) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// 判断取消按钮是否点中
				if (Button_NO.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
					chooseButton = Button_NO;
					return true;
				}
				// 记录点中农田
				for (int i = 0; i < farmland.size(); i++) {
					// The first build in the list that contains the touched cell wins.
					Build temp = farmland.elementAt(i);
					if (temp != null) {
						if (ManageBuild.IsClickBuild(temp, PlayScreen.mTouchCell_x,
								PlayScreen.mTouchCell_y)&&!IsFood) {
							PlantBuild = temp;
							return true;
						}
					}
				}
				// A press that misses every build forgets any earlier choice, unless a tap is
				// already waiting for logicObject.
				if (!IsFood)
					PlantBuild = null;
				chooseButton = null;
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (Button_NO.IsClick) {
					Button_NO.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					return true;
				}
				// The tap counts only if the finger lifts on the same build it pressed.
				if (PlantBuild != null) {
					if (ManageBuild.IsClickBuild(PlantBuild, PlayScreen.mTouchCell_x,
							PlayScreen.mTouchCell_y)&&!IsFood) {
						IsFood = true;
						return true;
					}
				}
				if (!IsFood)
					PlantBuild=null;
			}
		}
		// Unhandled events return false so other receivers can process them.
		return false;
	}
}
