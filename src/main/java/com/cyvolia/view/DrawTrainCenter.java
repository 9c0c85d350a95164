/*
 * Shows the challenge center: the player's own name and grade, the energy cost and the current
 * energy, and up to six opponents in a two-column, three-row grid. SetTrainCenterData fills the
 * static TrainPlayerList, loads the icons and sets ObjectState to 0. The next logicObject call
 * then runs ReNewsDataInitializeObject, which builds every texture on the first visit and only
 * moves existing ones later. Pressing and releasing inside one slot opens the shared
 * DrawAcceptPrompt in STATE_AFFIRM. Its OK callback checks energy, then either leaves and starts
 * the refresh activity or sends a network request. State sends logic, drawing and touch either to
 * the grid or to the prompt.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManageRefresh;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.DrawNumber;
import com.cyvolia.Model.DrawText;
import com.cyvolia.Model.FloatBufferData;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.data.GameData;
import com.cyvolia.data.PlayerData;
import com.cyvolia.data.PlayerListData;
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
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * 显示挑战中心
 * 
 */
public class DrawTrainCenter extends RenderObject {

	private Texture mUI_Tex2;
	private RenderTexture mRenderTexture_Back, mRenderTexture_Back2;
	private float mDraw_x, mDraw_y, mDraw_z;
	private RenderTexture mRenderTexture_Tittle, mRenderTexture_Text,
			mRenderTexture_Guide;
	private RenderTexture mRender_Icon;

	private Texture mTexture1;
	private PictureButton mButton_Exit;

	private RenderTexture mRenderTexture_Exit,
			mRender_SumTime;
	private FloatBuffer mExit_0, mExit_1, mRefresh_0, mRefresh_1;

	private DrawNumber drawN;

	// 创建具有单例模式的对象
	private static DrawTrainCenter mBuildUI;

	private DrawText DrawPlayName;

	/**
	 * One icon buffer per grid slot, filled by ReadPlayerIcon; null slots are skipped when
	 * drawing.
	 */
	private FloatBufferData[] PlayerIcon = new FloatBufferData[6];
	private DrawAcceptPrompt mAcceptPrompt;

	/**
	 * Holds STATE_CHOOSE or STATE_AFFIRM and decides whether the grid or the prompt receives
	 * logic, touch and drawing.
	 */
	public int State;
	private long UpDataTime;

	public static DrawTrainCenter getInstance() {
		if (mBuildUI == null)
			mBuildUI = new DrawTrainCenter();
		return mBuildUI;
	}

	public DrawTrainCenter() {
		super();
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	public static boolean IsClear = false;
	
	public final int STATE_CHOOSE = 0;
	public final int STATE_AFFIRM = 1;
	
	private long time = 0;
	public void SetTrainCenterData(){
		time = System.currentTimeMillis();
		
		// When TextType is 0 the list is replaced with six local entries, names "玩家0" to "玩家5",
		// grades 1 to 6 and random icon IDs. For any other type the list is used as it already
		// stands.
		if (MsgData.TextType == 0) {
			TrainPlayerList.clear();
			for(int i = 0;i<6;i++){
				PlayerListData mPlayerData = new PlayerListData();
				mPlayerData.PlayerName = "玩家" + i;
				mPlayerData.PlayerGrade = i + 1;
				mPlayerData.PlayerIConID = Utils.nextInt(15) + 1;
				TrainPlayerList.add(mPlayerData);
			}
		}
		ReadPlayerIcon();
		
		// Returning to state 0 makes the next logicObject call rebuild the texts and positions
		// from the new list.
		ObjectState = 0;
	}
	
	public void ReNewsDataInitializeObject() {
		// A null background means nothing has been built yet. Otherwise the existing textures are
		// kept and only moved to the current eye centre.
		if(mRenderTexture_Back == null){
			InitializeObjectData(GLViewBase.gl, -17);
		}else{
			IsClear = false;
			ChooseAim = -1;
			State = STATE_CHOOSE;
			mDraw_z = -17;
			mDraw_x = GLViewBase.mEye_Centre_x;
			mDraw_y = GLViewBase.mEye_Centre_y;
			
			mRenderTexture_Back.SetCen_X(mDraw_x + 2 );mRenderTexture_Back.SetCen_Y(mDraw_y -9);
			mRenderTexture_Back2.SetCen_X(mDraw_x + 1);mRenderTexture_Back2.SetCen_Y(mDraw_y -28);
			mRenderTexture_Tittle.SetCen_X(mDraw_x - 1 -1);mRenderTexture_Tittle.SetCen_Y(mDraw_y + 212);
			mRenderTexture_Exit.SetCen_X(mDraw_x + 371);mRenderTexture_Exit.SetCen_Y(mDraw_y + 195);
			mRenderTexture_Guide.SetCen_X(mDraw_x);mRenderTexture_Guide.SetCen_Y(mDraw_y );
			mRenderTexture_Text.SetCen_X(mDraw_x - 200);mRenderTexture_Text.SetCen_Y(mDraw_y + 147);
			mRender_SumTime.SetCen_X(mDraw_x + 95);mRender_SumTime.SetCen_Y(mDraw_y + 147);
			DrawPlayName.setDrawPoint(mDraw_x + 1,mDraw_y + 4);
			// The name text is rebuilt because the list may have changed since the last visit.
			CreatePlayerNews();
			
			mAcceptPrompt = DrawAcceptPrompt.getInstance();
			// The listener is set again on each visit so slot 0 of the shared prompt calls back
			// into this screen.
			mAcceptPrompt.SetListenerPrompt(0, new ListenerAcceptPrompt(){

				@Override
				public void Accecpt_ok() {
					State = STATE_CHOOSE;
					// This path checks IsEnoughEnergy, like the first-time listener in
					// InitializeObjectData, with the same amount.
					if (!GameData.IsEnoughEnergy(finalData.Trainning_Energy_Use)) {
						ManagerClear.CreateDialogContent_1(2, "精力值已经用尽", null, null,null);
					} else {
						if (MsgData.TextType == 0) {
							PlayScreen.ExitUI();
							ManageRefresh.startRefreshActivity();
							ManageRefresh.SetRefreshData(1);
						} else if (MsgData.TextType == 1) {

							ManageMessage.Send_TraingPalceEnter(
									choosePlayerData.PlayerGUID, ChooseAim);
							ManagerClear
									.SetTounchContrl(
											2,
											ManagerClear.TOUNCHCONTRL_TIME_0);
						}
					}
					
				}

				@Override
				public void Accecpt_no() {
					ChooseAim = -1;
					State = STATE_CHOOSE;
				}
				
			}, "确认提示","确认挑战玩家");
			
			// Guide step 19 moves the guide highlight to the grid again.
			if (DrawGuide.getInstance().GuideState == 19) {
				DrawGuide.getInstance()
						.setShadowButton(-175,75);
			}
			// Resets the number shown and its position before drawing resumes.
			drawN.setNumber(1, 0);
			drawN.SetDrawPoint(mDraw_x + 170, mDraw_y + 160);
			ObjectState = 1;
			SetSwitchTounch(true);
		}
	}
	
	@Override
	public void InitializeObjectData(GL10 gl, float z) {
		IsClear = false;
		ChooseAim = -1;
		State = STATE_CHOOSE;
		mDraw_z = z;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;
		// Two atlases are used: mTexture1 for panels and the exit quad, and mUI_Tex2 for titles,
		// slot backgrounds and labels.
		mUI_Tex2 = TextureData.Load_CommonUse_1(gl);
		mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);
		
		mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture(mDraw_x + 2,
				mDraw_y - 9, mDraw_z, 772, 433, 0, 0, 772, 433, mTexture1,0,0);
		// Draws 690x306 from a 345x153 atlas region, so the image is doubled on both axes.
		mRenderTexture_Back2 = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 1, mDraw_y - 28, mDraw_z, 690, 306, 0, 702, 345, 153,
				mTexture1,0,0);
		// 挑战中心
		mRenderTexture_Tittle = ManageRecoverPool.CreateRenderTexture(mDraw_x - 1 - 1,
				mDraw_y + 212, mDraw_z, 302 - 1, 54, 720, 166, 302 - 1, 54,
				mUI_Tex2,0,0);

		// 退出按钮
		mRenderTexture_Exit = ManageRecoverPool.CreateRenderTexture(mDraw_x + 371,
				mDraw_y + 195, mDraw_z, 62, 62, 775, 0, 52, 51, mTexture1,0,0);

		// 挑战背景
		mRenderTexture_Guide = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y, mDraw_z, 324, 87, 480, 758, 324, 87, mUI_Tex2,0,0);

		// 消耗光球
		mRenderTexture_Text = ManageRecoverPool.CreateRenderTexture(mDraw_x - 200,
				mDraw_y + 147, mDraw_z, 284, 30, 737, 336, 284, 30, mUI_Tex2,0,0);

		// 总共
		mRender_SumTime = ManageRecoverPool.CreateRenderTexture(mDraw_x + 95,
				mDraw_y + 147, mDraw_z, 94, 49, 919, 795, 94, 49, mUI_Tex2,0,0);

		// One 56x56 quad is shared by all slots; DrawObject swaps in each slot's icon coordinates
		// before drawing it.
		mRender_Icon = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z, 56,
				56, 964, 6, 48, 47, TextureBufferData.Tex_PlayerIcon,0,0);

		mExit_0 = Utils.getRectFloatBuffer(775, 0, 52, 51, mUI_Tex2);
		mExit_1 = Utils.getRectFloatBuffer(832, 0, 52, 51, mUI_Tex2);

		mRefresh_0 = Utils.getRectFloatBuffer(303, 316, 204 / 2, 76 / 2,
				mUI_Tex2);
		mRefresh_1 = Utils.getRectFloatBuffer(200, 316, 204 / 2, 76 / 2,
				mUI_Tex2);

		CreatePlayerNews();

		// A single DrawNumber is reused twice each frame, once for the cost and once for the
		// current energy.
		drawN = new DrawNumber();
		drawN.setNumber(1, 0);
		drawN.InitializeData(gl, TextureData.Load_Effect_CommonUse_1(gl), mDraw_x + 170,
				mDraw_y + 160, mDraw_z,640,727,
				140, 25, 140, false);
		mButton_Exit = new PictureButton(mRenderTexture_Exit, mExit_0, mExit_1, (byte) 0);
		mButton_Exit.setTouchUpListener(new ListenerTouchUp() {

			public void OnTounchUp() {
				PlayScreen.ExitUI();
			}

		});

		mAcceptPrompt = DrawAcceptPrompt.getInstance();
		mAcceptPrompt.SetListenerPrompt(0, new ListenerAcceptPrompt(){

			@Override
			public void Accecpt_ok() {
				State = STATE_CHOOSE;
				if (!GameData.IsEnoughEnergy(finalData.Trainning_Energy_Use)) {
					ManagerClear.CreateDialogContent_1(2, "精力值已经用尽", null, null,null);
				} else {
					if (MsgData.TextType == 0) {
						PlayScreen.ExitUI();
						// On this first-visit path the message data is reset before the refresh
						// activity starts.
						MsgData.InviTextData();
						ManageRefresh.startRefreshActivity();
						ManageRefresh.SetRefreshData(1);
					} else if (MsgData.TextType == 1) {

						ManageMessage.Send_TraingPalceEnter(
								choosePlayerData.PlayerGUID, ChooseAim);
						ManagerClear
								.SetTounchContrl(
										1,
										ManagerClear.TOUNCHCONTRL_TIME_0);
					}
				}
			}

			@Override
			public void Accecpt_no() {
				ChooseAim = -1;
				State = STATE_CHOOSE;
			}
			
		}, "确认提示","确认挑战玩家");
		
		// At guide step 19 the guide highlight is placed over the grid.
		if (DrawGuide.getInstance().GuideState == 19) {
			DrawGuide.getInstance()
					.setShadowButton(-175,75);
		}
		// Set last, because drawing and touch wait for ObjectState 1.
		ObjectState = 1;
		SetSwitchTounch(true);
	}
	
	

	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState == 1) {
			mRenderTexture_Back.drawSelf(gl);
			mRenderTexture_Back2.drawSelf(gl);
			mRenderTexture_Tittle.drawSelf(gl);
			mRender_SumTime.drawSelf(gl);
			mButton_Exit.DrawButton(gl);
			mRenderTexture_Text.drawSelf(gl);

			// Column is index % 2 and row is index / 2. For example, index 3 lands at x = -170 +
			// 340 = 170 and y = 70 - 97 = -27 from the centre.
			for (int index = 0; index < 6; index++) {
				mRenderTexture_Guide.SetCen_X(mDraw_x  - 170 + index % 2 * 340);
				mRenderTexture_Guide.SetCen_Y(mDraw_y + 70 - index / 2 * 97);
				mRenderTexture_Guide.drawSelf(gl);
			}

			for (int index = 0; index < 6; index++) {
				if (PlayerIcon[index] != null) {
					// Each icon sits 125 units left of its slot background, with a 95-unit row
					// step.
					mRender_Icon.SetCen_X(mDraw_x  -295 + index % 2 * 340);
					mRender_Icon.SetCen_Y(mDraw_y + 77 - index / 2 * 95);
					mRender_Icon.UpDataTex(PlayerIcon[index].Buffer_normal);
					mRender_Icon.drawSelf(gl);
				}
			}
			// The same counter is drawn twice: the cost at y+160, then GameData.Energy at y+135.
			drawN.setNumber(finalData.Trainning_Energy_Use, 0);
			drawN.SetDrawPoint(mDraw_x + 170, mDraw_y + 160);
			drawN.DrawObject(gl);
			
			drawN.setNumber(GameData.Energy, 0);
			drawN.SetDrawPoint(mDraw_x + 170, mDraw_y + 135);
			drawN.DrawObject(gl);
			DrawPlayName.DrawObject(gl);
			
			// Drawn last, so the prompt appears over the grid.
			switch(State){
			case STATE_AFFIRM: mAcceptPrompt.DrawObject(gl);break;
			}
		}
	}

	@Override
	public void logicObject(GL10 gl) {
		switch (ObjectState) {
		case 0:
			// State 0 is entered by the constructor or by SetTrainCenterData and leads to a full
			// build or a reposition.
			ReNewsDataInitializeObject();
			break;
		case 1:
			switch(State){
			case STATE_CHOOSE:DrawPlayName.logicObject(gl);break;
			case STATE_AFFIRM:mAcceptPrompt.logicObject(gl);break;
			}
			break;
		}
	}

	/**
	 * Clearing the singleton makes getInstance create a fresh object in state 0.
	 */
	public void DestoryObject(GL10 gl) {
		mExit_0.clear();
		mExit_1.clear();

		mRefresh_0.clear();
		mRefresh_1.clear();

		mBuildUI = null;
	}

	/**
	 * -1 means no slot is selected. A press sets it to 0..5, and a release confirms or clears it.
	 */
	private int ChooseAim = -1;
	
	private PlayerListData choosePlayerData;
	@Override
	public boolean TounchEvent(MotionEvent event) {
		if (ObjectState == 1 && SwitchTounch) {
			switch(State){
			// Covers STATE_CHOOSE. It ends in return false, so control never falls through into
			// the STATE_AFFIRM case.
			default:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// The exit button is checked before the slots and takes the press when hit.
				if (mButton_Exit.onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y))
					return true;
				for (int i = 0; i < 6; i++) {
					// Slot hit box is 260x90, centred at x = -137 + (i % 2) * 273 and y = 72 - (i
					// / 2) * 94 from the centre. For example, slot 1 spans x from 6 to 266 and y
					// from 27 to 117.
					if (Utils.inRectangle(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y, mDraw_x + 1-138+ i % 2 * 273-130,
							mDraw_y + 4+68 - i / 2 * 94+45, mDraw_x +1-138 + i % 2 * 273+130,
							mDraw_y +4 +68 - i / 2 * 94-45)) {
						ChooseAim = i;
						return true;
					}

				}
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// The release goes to the exit button only if that button took the matching press.
				if (mButton_Exit.IsClick)
					mButton_Exit.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
				// A selection counts only if the release falls in the same box as the press;
				// releasing outside it clears ChooseAim.
				if (ChooseAim != -1) {
					if (Utils.inRectangle(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y, mDraw_x +1-138 + ChooseAim % 2 * 273-130,
							mDraw_y +4+68 - ChooseAim / 2 * 94+45,
							mDraw_x +1-138 + ChooseAim % 2 * 273+130, mDraw_y +4+68
									- ChooseAim / 2 * 94-45)) {

						// A slot past the end of the list has no player, so the selection is
						// cancelled.
						choosePlayerData = ChooseAim < TrainPlayerList.size() ? TrainPlayerList.elementAt(ChooseAim) : null;
						if (choosePlayerData != null) {
							// The prompt text names the chosen opponent's grade and name before
							// the prompt is shown.
							mAcceptPrompt.UpDataPromptContent(0, "确认提示","确认挑战等级为"+choosePlayerData.PlayerGrade+"玩家:"+choosePlayerData.PlayerName+"?");
							State = STATE_AFFIRM;
							ManagerAudio.PlaySound("button", 100);
							// At guide step 19 the highlight moves onto the prompt's button.
							if (DrawGuide.getInstance().GuideState == 19) {
								DrawGuide.getInstance()
										.setShadowButton(-85,-100);
							}
						} else {
							ChooseAim = -1;
						}
						return true;
					} else {
						ChooseAim = -1;
					}

				}
			}
			return false;
			case STATE_AFFIRM:
				// While confirming, every touch goes to the prompt only.
				return mAcceptPrompt.TounchEvent(event);
			}
		}

		return false;
	}

	// 记录玩家挑战列表数据
	public static Vector<PlayerListData> TrainPlayerList = new Vector<PlayerListData>();

	/**
	 * 创建所有玩家的具体信息
	 */
	public void CreatePlayerNews() {
		// finalData.paint is shared, so its style is set again before any text is written.
		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Paint.Align.CENTER);
		finalData.paint.setTextSize(18);
		finalData.paint.setColor(Color.BLACK);
		finalData.paint.setFakeBoldText(true);
		if (DrawPlayName == null)
			DrawPlayName = new DrawText();

		// The text is laid out on a 1024x512 canvas centred just off the screen centre.
		DrawPlayName.SetTextData(finalData.paint, mDraw_x + 1, mDraw_y + 4, 1024, 512);
		// The player's own name and grade go at y offset 135, above the grid.
		DrawPlayName.WriteStr(PlayerData.PlayerName, -220, 50+85, 22,
				Color.BLACK, Paint.Align.CENTER);
		DrawPlayName.WriteStr(GameData.RoleGrade+"", -15, 50+85, 22,
				Color.BLACK, Paint.Align.CENTER);
		PlayerListData mTrainPlayerData;
		for (int i = 0; i < TrainPlayerList.size(); i++) {
			mTrainPlayerData = TrainPlayerList.elementAt(i);
			if (mTrainPlayerData != null) {
				// Each opponent's name goes at x = (i % 2) * 340 - 150 and y = 85 - (i / 2) * 95,
				// with the grade 40 units below it. For example, i = 3 gives the name at (190,
				// -10) and the grade at (190, -50).
				DrawPlayName.WriteStr(mTrainPlayerData.PlayerName, i % 2 * 340-150, 85-i /2* 95, 18,
						Color.BLACK, Paint.Align.CENTER);
				DrawPlayName.WriteStr(mTrainPlayerData.PlayerGrade + "", i % 2 * 340-150, 45-i/2*95, 18,
						Color.BLACK, Paint.Align.CENTER);
			}
		}

		// Runs after all text is written, so the whole canvas is built at once.
		DrawPlayName.InitializeObjectData(GLViewBase.gl, mDraw_z);
	}

	public void ReadPlayerIcon() {
		PlayerListData mTrainPlayerData;
		for (int i = 0; i < TrainPlayerList.size(); i++) {
			mTrainPlayerData = TrainPlayerList.elementAt(i);
			if (mTrainPlayerData != null) {
				// Icon coordinates are looked up by each entry's PlayerIConID; null entries leave
				// their slot unchanged.
				PlayerIcon[i] = TextureBufferData
						.getPlayerTexData(mTrainPlayerData.PlayerIConID);
			}
		}
	}
	
	

}
