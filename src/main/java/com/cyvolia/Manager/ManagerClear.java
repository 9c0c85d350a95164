/*
 * Provides static helpers that run at different points in the game: a sweep that releases the GL
 * objects of screens flagged for clearing, a timed lock that keeps touch input off for a while,
 * dialog and toast creation, and back-key handling for the play and fight screens. The back-key
 * handlers mostly set a screen's IsClear flag (and TextureData.IsFightTextureDestory) rather than
 * releasing anything. ResourceClearListen_Play later takes a GL10 handle, calls DestoryObject on
 * each flagged screen and lowers the flag. Dialog settings are passed through static fields, so
 * they must be written (by CreateDialogContent or CreateDialogContent_1) before Dialog_prompt or
 * Dialog_Toast reads them.
 */
package com.cyvolia.Manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.activity.Main;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.TextureData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.ViewState;
import com.cyvolia.view.DrawAcceptPrompt;
import com.cyvolia.view.DrawArena;
import com.cyvolia.view.DrawArtillerymenbarrack;
import com.cyvolia.view.DrawBarracks;
import com.cyvolia.view.DrawBeastTraining;
import com.cyvolia.view.DrawBuddy;
import com.cyvolia.view.DrawBuildPlanUI;
import com.cyvolia.view.DrawBuildUI;
import com.cyvolia.view.DrawChooseAvatar;
import com.cyvolia.view.DrawChooseProp;
import com.cyvolia.view.DrawCompletUserInfo;
import com.cyvolia.view.DrawDuringFight;
import com.cyvolia.view.DrawEDUMagic;
import com.cyvolia.view.DrawEditBuild;
import com.cyvolia.view.DrawExchange;
import com.cyvolia.view.DrawExpanding;
import com.cyvolia.view.DrawFight;
import com.cyvolia.view.DrawFightOver;
import com.cyvolia.view.DrawGriffinCliffs;
import com.cyvolia.view.DrawGuide;
import com.cyvolia.view.DrawHero;
import com.cyvolia.view.DrawInBox;
import com.cyvolia.view.DrawLighttemple;
import com.cyvolia.view.DrawLineup;
import com.cyvolia.view.DrawLoadView;
import com.cyvolia.view.DrawLoadView1;
import com.cyvolia.view.DrawMagic;
import com.cyvolia.view.DrawMarket;
import com.cyvolia.view.DrawMissionComplete;
import com.cyvolia.view.DrawMissionList;
import com.cyvolia.view.DrawPackage;
import com.cyvolia.view.DrawPlantUI;
import com.cyvolia.view.DrawProfile;
import com.cyvolia.view.DrawPromptTimeUI;
import com.cyvolia.view.DrawRcast;
import com.cyvolia.view.DrawSeedUI;
import com.cyvolia.view.DrawSmithy;
import com.cyvolia.view.DrawStop;
import com.cyvolia.view.DrawTrainCenter;
import com.cyvolia.view.DrawTroopPlanUI;
import com.cyvolia.view.DrawWarcraft;
import com.cyvolia.view.FightScreen;
import com.cyvolia.view.GLMenuScreen;
import com.cyvolia.view.GameScreen;
import com.cyvolia.view.PlayScreen;
import com.cyvolia.view.RenderArena;
import com.cyvolia.view.RenderBattlefield;
import com.cyvolia.view.RenderChats;
import com.cyvolia.view.RenderCounterpart;
import com.cyvolia.view.RenderEmbattle;
import com.cyvolia.view.RenderFightAgain;
import com.cyvolia.view.RenderFightGuide;
import com.cyvolia.view.RenderFightOver;
import com.cyvolia.view.RenderLoad;
import com.cyvolia.view.RenderLoginView;
import com.cyvolia.view.RenderLottery;
import com.cyvolia.view.RenderMainCastle;
import com.cyvolia.view.RenderNotice;
import com.cyvolia.view.RenderPlayerInfo;
import com.cyvolia.view.RenderProfileInfo;
import com.cyvolia.view.RenderTopUp;

import javax.microedition.khronos.opengles.GL10;

/**
 * All state is static, so every caller shares one touch-lock timer and one pending dialog.
 */
public class ManagerClear {
	/**
	 * OK and cancel listeners are kept in fields because the dialog may be built later, after a
	 * Handler message, by code that only reads these fields; the one-argument CreateDialogContent
	 * sets all three to null.
	 */
	public static DialogInterface.OnClickListener TounchOK;
	public static DialogInterface.OnClickListener TounchNO;
	public static DialogInterface.OnKeyListener KeyListener;
	/**
	 * Activity handed to AlertDialog.Builder in Dialog_prompt; SetShowActivity must have stored it
	 * before any prompt is shown.
	 */
	public static Activity NowShowActivity;
	/**
	 * 0 after OpenTounch, 2 after ClearTounchContrl, otherwise whatever SetTounchContrl was given.
	 * TounchContrlLogic counts down only in state 2; in state 1 it does nothing, so touch stays
	 * off until OpenTounch or ClearTounchContrl is called.
	 */
	public static int TounchContrlState;
	/**
	 * Wait in milliseconds before TounchContrlLogic reopens touch, counted from TimeContrl.
	 */
	public static int TounchContrlTime;
	/**
	 * Start time of the touch lock in milliseconds; 0 means no start yet, and TounchContrlLogic
	 * stamps the current time on its next call.
	 */
	public static long TimeContrl;
	public static int TOUNCHCONTRL_TIME_0 = 10000;
	public static int TOUNCHCONTRL_TIME_1 = 4000;
	public static int TOUNCHCONTRL_TIME_2 = 1000;
	public static int TOUNCHCONTRL_TIME_3 = 2000;
	/**
	 * Added to every wait, so SetTounchContrl(2, TOUNCHCONTRL_TIME_2) reopens touch after 1000 +
	 * 400 = 1400 ms.
	 */
	public static int TOUNCHCONTRL_Base = 400;
	/**
	 * Text used as the dialog title or the toast message.
	 */
	public static String Title;
	/**
	 * 0 shows OK and cancel buttons, 1 shows only OK, and 2 sends the text to a toast instead of a
	 * dialog.
	 */
	public static int DialogType;
	public static StringBuffer ShowLog = new StringBuffer();

	/**
	 * Each block releases one screen's objects through the given GL handle only if its flag is
	 * set, then lowers the flag so the next call skips it. Checks are independent, so any number
	 * of screens can be released in one call.
	 */
	public static void ResourceClearListen_Play(GL10 gl) {
		if (RenderNotice.IsClear) {
			RenderNotice.getInstance().DestoryObject(gl);
			RenderNotice.IsClear = false;
		}
		if (RenderFightGuide.IsClear) {
			RenderFightGuide.getInstance().DestoryObject(gl);
			RenderFightGuide.IsClear = false;
		}
		if (RenderLoginView.IsClear) {
			RenderLoginView.getIntance().DestoryObject(gl);
			RenderLoginView.IsClear = false;
		}
		if (RenderLoad.IsClear) {
			RenderLoad.getIntance().DestoryObject(gl);
			RenderLoad.IsClear = false;
		}
		// Fight textures go through TextureData's own release routine, and this method does not
		// lower that flag itself.
		if (TextureData.IsFightTextureDestory) {
			TextureData.DestoryFightTextureData(gl);
		}
		if (DrawLoadView.IsClear) {
			DrawLoadView.getIntance().DestoryObject(gl);
			DrawLoadView.IsClear = false;
		}
		if (DrawLoadView1.IsClear) {
			DrawLoadView1.getIntance().DestoryObject(gl);
			DrawLoadView1.IsClear = false;
		}
		if (DrawAcceptPrompt.IsClear) {
			DrawAcceptPrompt.getInstance().DestoryObject(gl);
			DrawAcceptPrompt.IsClear = false;
		}
		// 建造购买部分
		if (DrawBuildUI.IsClear) {
			DrawBuildUI.getInstance().DestoryObject(gl);
			DrawBuildUI.IsClear = false;
		}
		if (DrawBuildPlanUI.IsClear) {
			DrawBuildPlanUI.getInstance().DestoryObject(gl);
			DrawBuildPlanUI.IsClear = false;
		}
		if (DrawEditBuild.IsClear) {
			DrawEditBuild.getIntance().DestoryObject(gl);
			DrawEditBuild.IsClear = false;
		}
		// 战斗布阵部分
		if (DrawWarcraft.IsClear) {
			// Logged at level 1 before release so the teardown of the battle lineup screen shows
			// in the log; RenderEmbattle below writes the same message.
			LogData.PrintLog("消耗战斗布阵界面", 1);
			DrawWarcraft.getInstance().DestoryObject(gl);
			DrawWarcraft.IsClear = false;
		}
		if (RenderEmbattle.IsClear) {
			LogData.PrintLog("消耗战斗布阵界面", 1);
			RenderEmbattle.getInstance().DestoryObject(gl);
			RenderEmbattle.IsClear = false;
		}
		if (DrawFight.IsClear) {
			DrawFight.getInstance().DestoryObject(gl);
			DrawFight.IsClear = false;
		}
		if (RenderArena.IsClear) {
			RenderArena.getInstance().DestoryObject(gl);
			RenderArena.IsClear = false;
		}
		if (RenderChats.IsClear) {
			RenderChats.getInstance().DestoryObject(gl);
			RenderChats.IsClear = false;
		}
		
		
		if (DrawStop.IsClear) {
			DrawStop.getInstance().DestoryObject(gl);
			DrawStop.IsClear = false;
		}
		if (DrawEDUMagic.IsClear) {
			DrawEDUMagic.getInstance().DestoryObject(gl);
			DrawEDUMagic.IsClear = false;
		}
		if (DrawArtillerymenbarrack.IsClear) {
			DrawArtillerymenbarrack.getInstance().DestoryObject(gl);
			DrawArtillerymenbarrack.IsClear = false;
		}

		if (DrawSeedUI.IsClear) {
			DrawSeedUI.getInstance().DestoryObject(gl);
			DrawSeedUI.IsClear = false;
		}
		if (DrawPlantUI.IsClear) {
			DrawPlantUI.getInstance().DestoryObject(gl);
			DrawPlantUI.IsClear = false;
		}
		if (DrawGriffinCliffs.IsClear) {
			DrawGriffinCliffs.getInstance().DestoryObject(gl);
			DrawGriffinCliffs.IsClear = false;
		}
		if (DrawLighttemple.IsClear) {
			DrawLighttemple.getInstance().DestoryObject(gl);
			DrawLighttemple.IsClear = false;
		}
		if (DrawPromptTimeUI.IsClear) {
			DrawPromptTimeUI.getInstance().DestoryObject(gl);
			DrawPromptTimeUI.IsClear = false;
		}
		if (DrawTroopPlanUI.IsClear) {
			DrawTroopPlanUI.getInstance().DestoryObject(gl);
			DrawTroopPlanUI.IsClear = false;
		}
		if (DrawLineup.IsClear) {
			DrawLineup.getInstance().DestoryObject(gl);
			DrawLineup.IsClear = false;
		}
		if (DrawDuringFight.IsClear) {
			DrawDuringFight.getInstance().DestoryObject(gl);
			DrawDuringFight.IsClear = false;
		}
		if (RenderBattlefield.IsClear) {
			RenderBattlefield.getInstance().DestoryObject(gl);
			RenderBattlefield.IsClear = false;
		}
		// 军事建筑物展示界面
		if (DrawBarracks.IsClear) {
			DrawBarracks.getInstance().DestoryObject(gl);
			DrawBarracks.IsClear = false;
		}
		if (DrawHero.IsClear) {
			DrawHero.getInstance().DestoryObject(gl);
			DrawHero.IsClear = false;
		}

		if (DrawSmithy.IsClear) {
			DrawSmithy.getInstance().DestoryObject(gl);
			DrawSmithy.IsClear = false;
		}
		if (DrawMagic.IsClear) {
			DrawMagic.getInstance().DestoryObject(gl);
			DrawMagic.IsClear = false;
		}
		if (DrawBeastTraining.IsClear) {
			DrawBeastTraining.getInstance().DestoryObject(gl);
			DrawBeastTraining.IsClear = false;
		}
		if (DrawRcast.IsClear) {
			DrawRcast.getInstance().DestoryObject(gl);
			DrawRcast.IsClear = false;
		}
		if (DrawPackage.IsClear) {
			DrawPackage.getInstance().DestoryObject(gl);
			DrawPackage.IsClear = false;
		}
		if (DrawMarket.IsClear) {
			DrawMarket.getInstance().DestoryObject(gl);
			DrawMarket.IsClear = false;
		}
		if (RenderTopUp.IsClear) {
			RenderTopUp.getInstance().DestoryObject(gl);
			RenderTopUp.IsClear = false;
		}
		if (DrawExpanding.IsClear) {
			DrawExpanding.getInstance().DestoryObject(gl);
			DrawExpanding.IsClear = false;
		}
		if (DrawTrainCenter.IsClear) {
			DrawTrainCenter.getInstance().DestoryObject(gl);
			DrawTrainCenter.IsClear = false;
		}
		if (DrawGuide.IsClear) {
			DrawGuide.getInstance().DestoryObject(gl);
			DrawGuide.IsClear = false;
		}
	
		if (DrawBuddy.IsClear) {
			DrawBuddy.getInstance().DestoryObject(gl);
			DrawBuddy.IsClear = false;
		}
		if (DrawArena.IsClear) {
			DrawArena.getInstance().DestoryObject(gl);
			DrawArena.IsClear = false;
		}
		if (DrawMissionList.IsClear) {
			DrawMissionList.getInstance().DestoryObject(gl);
			DrawMissionList.IsClear = false;
		}
		if (DrawInBox.IsClear) {
			DrawInBox.getInstance().DestoryObject(gl);
			DrawInBox.IsClear = false;
		}
		if (RenderLottery.IsClear) {
			RenderLottery.getInstance().DestoryObject(gl);
			RenderLottery.IsClear = false;
		}
		if (DrawProfile.IsClear) {
			DrawProfile.getInstance().DestoryObject(gl);
			DrawProfile.IsClear = false;
		}
		if (RenderCounterpart.IsClear) {
			RenderCounterpart.getInstance().DestoryObject(gl);
			RenderCounterpart.IsClear = false;
		}
		if (DrawFightOver.IsClear) {
			DrawFightOver.getInstance().DestoryObject(gl);
			DrawFightOver.IsClear = false;
		}
		if (RenderFightOver.IsClear) {
			RenderFightOver.getInstance().DestoryObject(gl);
			RenderFightOver.IsClear = false;
		}
		if (DrawExchange.IsClear) {
			DrawExchange.getInstance().DestoryObject(gl);
			DrawExchange.IsClear = false;
		}
		if (RenderProfileInfo.IsClear) {
			RenderProfileInfo.getInstance().DestoryObject(gl);
			RenderProfileInfo.IsClear = false;
		}
		if (RenderPlayerInfo.IsClear) {
			RenderPlayerInfo.getInstance().DestoryObject(gl);
			RenderPlayerInfo.IsClear = false;
		}
		if (DrawChooseAvatar.IsClear) {
			DrawChooseAvatar.getInstance().DestoryObject(gl);
			DrawChooseAvatar.IsClear = false;
		}
		if (DrawCompletUserInfo.IsClear) {
			DrawCompletUserInfo.getInstance().DestoryObject(gl);
			DrawCompletUserInfo.IsClear = false;
		}
		if (DrawMissionComplete.IsClear) {
			DrawMissionComplete.getInstance().DestoryObject(gl);
			DrawMissionComplete.IsClear = false;
		}

		if (RenderFightAgain.IsClear) {
			RenderFightAgain.getInstance().DestoryObject(gl);
			RenderFightAgain.IsClear = false;
		}
		if (RenderMainCastle.IsClear) {
			RenderMainCastle.getInstance().DestoryObject(gl);
			RenderMainCastle.IsClear = false;
		}
		if (DrawChooseProp.IsClear) {
			DrawChooseProp.getInstance().DestoryObject(gl);
			DrawChooseProp.IsClear = false;
		}
	}

	/**
	 * Meant to be polled. It works only while touch is off and the state is 2: the first call with
	 * TimeContrl at 0 records the time, and a later call reopens touch once TounchContrlTime + 400
	 * ms have passed. Example: after ClearTounchContrl the wait is 0, so touch returns about 400
	 * ms later.
	 */
	public static void TounchContrlLogic() {
		// 开启触屏
		if (!ViewState.SwitchTounch) {
			if (TounchContrlState == 1) {
			} else if (TounchContrlState == 2) {
				if (TimeContrl != 0) {
					// Elapsed time since the lock started, compared against the wait plus the
					// base.
					long timel = System.currentTimeMillis() - TimeContrl;
					if (timel >= (TounchContrlTime + TOUNCHCONTRL_Base)) {
						OpenTounch();
					}
				} else {
					TimeContrl = System.currentTimeMillis();
				}
			}
		}
	}

	/**
	 * Turns touch off at once and starts the countdown from this call; the state decides whether
	 * TounchContrlLogic will ever reopen touch on its own.
	 */
	public static void SetTounchContrl(int state, int time) {
		TimeContrl = System.currentTimeMillis();
		TounchContrlState = state;
		TounchContrlTime = time;
		ViewState.SwitchTounch = false;
	}

	/**
	 * Acts only while touch is off. It replaces whatever wait and state were set with state 2 and
	 * a wait of 0, so touch comes back after the 400 ms base counted from now.
	 */
	public static void ClearTounchContrl() {
		if (!ViewState.SwitchTounch) {
			ViewState.SwitchTounch = false;
			TounchContrlTime = 0;
			TimeContrl = System.currentTimeMillis();
			TounchContrlState = 2;
		}
	}

	/**
	 * Reopens touch immediately and resets the lock, so a later TounchContrlLogic call does
	 * nothing until a new lock is set.
	 */
	public static void OpenTounch() {
		ViewState.SwitchTounch = true;
		TounchContrlState = 0;
		TounchContrlTime = 0;
	}

	public static void AddShowLOg(String Log) {
	}

	/**
	 * Stores the Activity that later prompts attach to.
	 */
	public static void SetShowActivity(Activity a) {
		NowShowActivity = a;

	}

	/**
	 * Stores a title-only confirm with no listeners, so both buttons just close it. It posts
	 * message 24 to Main.MainHander rather than building the dialog here, and unlike the
	 * five-argument form it plays no sound.
	 */
	public static void CreateDialogContent(String text) {
		Title = text;
		DialogType = 0;
		TounchOK = null;
		TounchNO = null;
		KeyListener = null;
		Main.MainHander.sendEmptyMessage(24);
	}

	/**
	 * Plays the warning sound, stores the settings, then posts 24 for types 0 and 1 or 26 for type
	 * 2. Any other type stores the fields but posts nothing, so nothing is shown.
	 */
	public static void CreateDialogContent(int Type, String Title,
			DialogInterface.OnClickListener OK,
			DialogInterface.OnClickListener No,
			DialogInterface.OnKeyListener banck) {
		ManagerAudio.PlaySound("warring", 100);
		ManagerClear.Title = Title;
		DialogType = Type;
		TounchOK = OK;
		TounchNO = No;
		KeyListener = banck;
		if (Type == 0) {
			Main.MainHander.sendEmptyMessage(24);
		} else if (Type == 1) {
			Main.MainHander.sendEmptyMessage(24);
		} else if (Type == 2) {
			Main.MainHander.sendEmptyMessage(26);
		}
	}
	/**
	 * Same as CreateDialogContent, but it builds the dialog or toast directly on the calling
	 * thread instead of posting to the handler, so the caller must be on a thread that can show
	 * Android UI.
	 */
	public static void CreateDialogContent_1(int Type, String Title,
			DialogInterface.OnClickListener OK,
			DialogInterface.OnClickListener No,
			DialogInterface.OnKeyListener banck) {
		ManagerAudio.PlaySound("warring", 100);
		ManagerClear.Title = Title;
		DialogType = Type;
		TounchOK = OK;
		TounchNO = No;
		KeyListener = banck;
		if (Type == 0) {
			ManagerClear.Dialog_prompt();
		} else if (Type == 1) {
			ManagerClear.Dialog_prompt();
		} else if (Type == 2) {
			ManagerClear.Dialog_Toast();
		}
	}
	/**
	 * A single Toast is reused: later calls only change its text, so rapid messages replace one
	 * another instead of queuing.
	 */
	static Toast mytoast;
	public static void Dialog_Toast() {
		if (mytoast==null) {
			mytoast= Toast.makeText(Main.main,Title,
					Toast.LENGTH_SHORT);
		}else {
			mytoast.setText(Title);
		}
		mytoast.show();
	}

	/**
	 * Reads Title, DialogType and the listener fields set just before. The OK button is always
	 * added, and cancel only for type 0. A button with a null listener still closes the dialog.
	 */
	public static void Dialog_prompt() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(NowShowActivity);
		dialog.setPositiveButton("确定", TounchOK);
		if (DialogType == 0) {
			dialog.setNegativeButton("取消", TounchNO);
		}
		dialog.setOnKeyListener(KeyListener);
		dialog.setTitle(Title);
		dialog.show();
	}

	/**
	 * Back-key handler for the castle (play) side. During the tutorial, steps 14 and 9 refuse to
	 * leave and show a toast asking to recruit 5 musketeers or 5 infantry. Other tutorial steps
	 * ask whether to return to login.
	 */
	public static void ExitPlayerView() {

		if (PlayScreen.STATE_GUIDE) {
			if (DrawGuide.getInstance().GuideState == 14) {
				ManagerAudio.PlaySound("warring", 100);
				Toast.makeText(Main.main, "请招募5个火枪兵",
						Toast.LENGTH_SHORT).show();
			} else if (DrawGuide.getInstance().GuideState == 9) {
				ManagerAudio.PlaySound("warring", 100);
				Toast.makeText(Main.main, "请招募5个步兵",
						Toast.LENGTH_SHORT).show();
			} else {
				// On confirm: mark the connection state 4, close the game socket, switch to the
				// login menu, and flag the tutorial and hero screens for release only if they were
				// created.
				CreateDialogContent(0, "确定返回登陆界面?", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ManagerAudio.PlaySound("button", 100);
						MsgData.ConnectState = 4;
						MsgData.CloseGameClientSocket();
						GLMenuScreen.getInstance().Into_Login();
						GameScreen.getIntance().Endstate(GameScreen.GAME_STATE_MENU);
						if (DrawGuide.mBuildUI != null) {
							DrawGuide.IsClear = true;
						}
						if (DrawHero.mBuildUI != null) {
							DrawHero.IsClear = true;
						}
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ManagerAudio.PlaySound("button", 100);
					}
				}, null);
			}
		} else {
			// Outside the tutorial the sound plays first, then the current play state decides what
			// back does. Most states exit the open UI and flag that screen so the next
			// ResourceClearListen_Play releases it.
			ManagerAudio.PlaySound("button", 100);
			switch (PlayScreen.GameState) {
			case PlayScreen.STATE_NORMAL:
				// From the plain castle view, back asks whether to log out, with the same teardown
				// as the tutorial path except that only the hero screen is flagged.
				CreateDialogContent(0, "确定返回登陆界面?", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ManagerAudio.PlaySound("button", 100);
						MsgData.ConnectState = 4;
						if (DrawHero.mBuildUI != null) {
							DrawHero.IsClear = true;
						}
						MsgData.CloseGameClientSocket();
						GLMenuScreen.getInstance().Into_Login();
						GameScreen.getIntance().Endstate(GameScreen.GAME_STATE_MENU);
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ManagerAudio.PlaySound("button", 100);
					}
				}, null);
				break;
			// Back during build planning cancels the plan of the current Plan_Type instead of
			// exiting a UI.
			case PlayScreen.STATE_BUILD_PLANING:
				DrawBuildPlanUI.getInstance().PlaningStateEnd_no(
						DrawBuildPlanUI.getInstance().Plan_Type);
				break;
			case PlayScreen.STATE_BUILD_EDIT:
				PlayScreen.ExitUI();
				break;
			case PlayScreen.STATE_PLANT:
				DrawPlantUI.IsClear = true;
				PlayScreen.ExitUI();
				break;
			case PlayScreen.STATE_TIMESEE://建筑升级时间
				DrawPromptTimeUI.IsClear = true;
				PlayScreen.ExitUI();
				break;
			case PlayScreen.STATE_ACCEPTPROMPT:
			case PlayScreen.STATE_ARTILLERYMENBARRACK:
			case PlayScreen.STATE_GRIFFINCLIFFS:
			case PlayScreen.STATE_LIGHTTEMPLE:
			case PlayScreen.STATE_PRODUCTION_BAR:
			case PlayScreen.STATE_HERO:
			case PlayScreen.STATE_SMITHY:
			case PlayScreen.STATE_BEASTTRAINING:
			case PlayScreen.STATE_RCAST:
			case PlayScreen.STATE_MAGIC:
				PlayScreen.ExitUI();
				break;
			// Back from the rankings returns to the arena screen, not to the castle.
			case PlayScreen.STATE_CHARTS://竞技场
				PlayScreen.IntoState_Arena();
				RenderChats.IsClear=true;
				break;
			case PlayScreen.STATE_BUILD:
				DrawBuildUI.IsClear = true;
				PlayScreen.ExitUI();
				break;
			case PlayScreen.STATE_MYCASTLE:
				PlayScreen.ExitUI();
				break;
			case PlayScreen.STATE_FIGHT:// 开始战斗
				PlayScreen.ExitUI();
				DrawFight.IsClear = true;
				break;
			case PlayScreen.STATE_TRAINING:
				PlayScreen.ExitUI();
				break;
			case PlayScreen.STATE_STOP: //石化部分
				PlayScreen.ExitUI();
				DrawStop.IsClear = true;
				break;
			case PlayScreen.STATE_CRYSTALMINES:
				PlayScreen.ExitUI();
				break;
			case PlayScreen.STATE_GOLDORE:
				PlayScreen.ExitUI();
				break;
			case PlayScreen.STATE_MILL:
				PlayScreen.ExitUI();
				break;
			case PlayScreen.STATE_WAR://军衔
				RenderCounterpart.IsClear=true;
				PlayScreen.ExitUI();
				break;
			case PlayScreen.STATE_SEED:
				PlayScreen.ExitUI();
				DrawSeedUI.IsClear = true;
				break;
			case PlayScreen.STATE_EXPANDINF:
				PlayScreen.ExitUI();
				DrawExpanding.IsClear = true;
				break;
			case PlayScreen.STATE_MARKET:
				PlayScreen.ExitUI();
				DrawMarket.IsClear = true;
				break;
			case PlayScreen.STATE_PACKAGE:
				PlayScreen.ExitUI();
				DrawPackage.IsClear=true;
				break;
			case PlayScreen.STATE_BUDDY:
				PlayScreen.ExitUI();
				break;
			case PlayScreen.STATE_ARENA:
				PlayScreen.ExitUI();
				RenderArena.IsClear = true;
				break;
			case PlayScreen.STATE_MISSIONINFO://任务列表
				PlayScreen.ExitUI();
				DrawMissionList.IsClear=true;
				break;
			case PlayScreen.STATE_INBOX://收件箱
				PlayScreen.ExitUI();
				DrawInBox.IsClear=true;
				break;
			// Leaving a profile view: when TextType is 1, tell the server the friend's field is
			// being left and restore the saved plot number. Then show the player's own castle
			// again, end build editing and set DisplayMode to 1.
			case PlayScreen.STATE_PROFILE:
				if (MsgData.TextType == 1) {
					ManageMessage.Send_QUIT_FRIEND_FIELD();
					ManageExpanding.ChoosePlotNumber = FriendData.RecoverPlotNumber;
				}
				ManageBuild.SetPlayerCastleShowData(ManageBuild.getBuildCastle());
				PlayScreen.EndState_EditBuild(0);
				PlayScreen.DisplayMode=1;
				DrawProfile.IsClear=true;
				break;
			case PlayScreen.STATE_EXCHANGE:
				PlayScreen.ExitUI();
				DrawExchange.IsClear=true;
				break;
			case PlayScreen.STATE_PLAYERINFO://他人介绍
				PlayScreen.ExitUI();
				RenderPlayerInfo.IsClear=true;
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Back-key handler for the fight side. During the fight tutorial, back asks to return to
	 * login. Otherwise FightState picks the action, and states that break out of the switch share
	 * the teardown at the end.
	 */
	public static void ExitFightView() {

		if (FightScreen.FightGuide) {
			CreateDialogContent(0, "确定返回登陆界面?", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ManagerAudio.PlaySound("button", 100);
					// Same logout steps as on the play side, but it flags the fight tutorial
					// screen instead of the hero screen.
					MsgData.ConnectState = 4;
					MsgData.CloseGameClientSocket();
					GLMenuScreen.getInstance().Into_Login();
					GameScreen.getIntance().Endstate(GameScreen.GAME_STATE_MENU);
					if (DrawGuide.mBuildUI != null) {
						DrawGuide.IsClear = true;
					}
					if (RenderFightGuide.mBuildUI != null) {
						RenderFightGuide.IsClear = true;
					}
				}
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ManagerAudio.PlaySound("button", 100);
				}
			}, null);
		} else

		{
			switch (FightScreen.FightState) {
			// In the lineup state, back asks for confirmation, and all teardown runs inside the OK
			// listener. The camera goes back to the position recorded in GameScreen and the game
			// returns to the play state. When TextType is 1, it tells the server the occupation
			// (type 2) or arena (type 1) fight was cancelled. Finally it clears battlefield data,
			// resets to the prepare state, gives touch back after 400 ms and flags the fight
			// textures for release.
			case FightScreen.STATE_PREPARE:// 布阵界面
				CreateDialogContent(0, "是否退出战斗界面?", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ManagerAudio.PlaySound("button", 100);

						if (!RenderEmbattle.IsClear) {
							RenderEmbattle.IsClear = true;
						}
						GLViewBase.mEye_Centre_x = GameScreen.Record_mEye_Centre_x;
						GLViewBase.mEye_Centre_y = GameScreen.Record_mEye_Centre_y;
						GameScreen.getIntance(Main.main).Endstate(GameScreen.GAME_STATE_PLAY);
						// With DisplayMode 2 the current UI is left open; any other mode exits it.
						if (PlayScreen.DisplayMode != 2) {
							PlayScreen.ExitUI();
						}
						if (DrawFight.FightType == 2
								&& MsgData.TextType == 1) {
							ManageMessage.Send_BattleOccupyBreak();
						}
						//退出竞技场发消息
						if (DrawFight.FightType == 1) {
							if (MsgData.TextType == 1) {
								ManageMessage.Send_CANCEL_Arena();
							}
						}
						BattlefieldData.ClearBattlefieldData();
						FightScreen.FightState = FightScreen.STATE_PREPARE;
						ManagerClear.ClearTounchContrl();
						TextureData.IsFightTextureDestory = true;
						System.gc();

					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ManagerAudio.PlaySound("button", 100);
					}
				}, null);

				// Return so the shared teardown below does not run before the player has answered
				// the dialog.
				return;
			case FightScreen.STATE_WARCRAFT:// 战斗界面
			case FightScreen.STATE_AGAIN:
				// Built directly through CreateDialogContent_1. The warning says a forced exit
				// counts as a lost battle. Which break message is sent depends on FightState when
				// OK is clicked, not when the dialog was created.
				ManagerClear.CreateDialogContent_1(0, "强制退出战斗,将视为战斗失败。是否退出?", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ManagerAudio.PlaySound("button", 100);
						if (FightScreen.FightState==FightScreen.STATE_AGAIN) {
							RenderFightAgain.IsClear = true;
							if (MsgData.TextType == 1) {
								ManageMessage.Send_BattleStepBreak(DrawFight.FightType);
							}
						}else
						if (FightScreen.FightState==FightScreen.STATE_WARCRAFT) {
							RenderBattlefield.IsClear = true;
							if (MsgData.TextType == 1) {
								ManageMessage
								.Send_BattleBreak();
							}
						}
						// Marks the battlefield as over whichever of the two states was active.
						RenderBattlefield.IsBattlefieldOver = true;
						GLViewBase.mEye_Centre_x = GameScreen.Record_mEye_Centre_x;
						GLViewBase.mEye_Centre_y = GameScreen.Record_mEye_Centre_y;
						
						GameScreen.getIntance(Main.main).Endstate(GameScreen.GAME_STATE_PLAY);
						if (PlayScreen.DisplayMode != 2) {
							// Only when DisplayMode is not 2: fight type 3 asks the counterpart
							// screen to refresh its war-level data, type 5 exits the UI, and other
							// types do nothing here.
							switch (DrawFight.FightType) {
							case 3:
								RenderCounterpart.getInstance().IsUpdataWarLevelData = true;
								break;
							case 5:
								PlayScreen.ExitUI();
								break;
							default:
								break;
							}
						}
						if (DrawFight.FightType == 2
								&& MsgData.TextType == 1) {
							ManageMessage
									.Send_BattleOccupyBreak();
						}
						BattlefieldData.ClearBattlefieldData();
						FightScreen.FightState = FightScreen.STATE_PREPARE;
						TextureData.IsFightTextureDestory = true;
						ManagerClear.ClearTounchContrl();
						System.gc();

					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ManagerAudio.PlaySound("button", 100);
					}
				}, null);

				return;
			// Back is ignored while planning or choosing a prop.
			case FightScreen.STATE_PLANING:
			case FightScreen.STATE_PROP:
				return;
			case FightScreen.STATE_OperateLINEUP:
				FightScreen.Exit_OperateLineup();
				return;
			case FightScreen.STATE_ACCEPTPROMPT:// 提示界面
				FightScreen.End_PromptState();
				return;
			// The result screen tears down without a dialog. It breaks out to the shared teardown
			// after restoring the camera and flagging the result screen. With DisplayMode 2 it
			// requests the castle owner for FriendData.PlayerPhone instead of exiting the UI.
			case FightScreen.STATE_RESULT:// 战斗结算
				ManagerAudio.PlaySound("button", 100);
				GLViewBase.mEye_Centre_x = GameScreen.Record_mEye_Centre_x;
				GLViewBase.mEye_Centre_y = GameScreen.Record_mEye_Centre_y;
				RenderFightOver.IsClear = true;
				if (PlayScreen.DisplayMode == 2) {

					ManageMessage.Send_GetCastleOWNER(FriendData.PlayerPhone);
				} else {
					PlayScreen.ExitUI();
				}
				break;
			case FightScreen.STATE_INTRODUCE:
				FightScreen.End_Introduce();
				return;
			// Closing the lottery follows the shared teardown, except that it does not clear
			// battlefield data or request garbage collection, so it returns early.
			case FightScreen.STATE_LOTTERY:// 抽签关闭
				GLViewBase.mEye_Centre_x = GameScreen.Record_mEye_Centre_x;
				GLViewBase.mEye_Centre_y = GameScreen.Record_mEye_Centre_y;
				RenderLottery.IsClear = true;
				GameScreen.getIntance(Main.main).Endstate(GameScreen.GAME_STATE_PLAY);
				if (PlayScreen.DisplayMode != 2) {
					PlayScreen.ExitUI();
				}
				FightScreen.FightState = FightScreen.STATE_PREPARE;
				ClearTounchContrl();
				TextureData.IsFightTextureDestory = true;
				return;
			default:
				break;
			}
			// Shared teardown for the result state and any state not listed: restore the camera,
			// go back to the play state, clear battlefield data, reset to prepare, give touch back
			// after 400 ms and flag fight textures for release.
			GLViewBase.mEye_Centre_x = GameScreen.Record_mEye_Centre_x;
			GLViewBase.mEye_Centre_y = GameScreen.Record_mEye_Centre_y;
			GameScreen.getIntance(Main.main).Endstate(GameScreen.GAME_STATE_PLAY);
			BattlefieldData.ClearBattlefieldData();
			FightScreen.FightState = FightScreen.STATE_PREPARE;
			ClearTounchContrl();
			TextureData.IsFightTextureDestory = true;
			System.gc();
		}
	}
}
