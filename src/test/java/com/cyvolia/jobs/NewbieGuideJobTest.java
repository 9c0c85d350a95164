package com.cyvolia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.Build_Farmland;
import com.cyvolia.Build.Build_MineField;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.GameDriver;
import com.cyvolia.Message.MsgData;
import com.cyvolia.activity.LoginActivity;
import com.cyvolia.activity.ProfileActivity;
import com.cyvolia.data.GameData;
import com.cyvolia.data.PlayerData;
import com.cyvolia.food.PlantFood;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.view.DrawGuide;
import com.cyvolia.view.FightScreen;
import com.cyvolia.view.GameScreen;
import com.cyvolia.view.PlayScreen;
import com.galrovel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Player;

/**
 * The newbie guide: a new guest, from the launch, is led by DrawGuide through every page
 * to its end, tapping only what the guide lights up (its hole, 35 round its centre, takes the
 * touches): the panel, a HUD or panel button, a building (on its top cell, just under the
 * highlight), the hammer of a building going up or a mine's output; the plan's OK, the barracks'
 * count and recruit buttons and the battle field while the guide lifts its shield. Each hands-on
 * page ends when the stand-in finishes its mission (MS2C_MISSION_COMPLETE); at each new page the
 * HUD shows what the server holds. The crop planted at page 1 ripens before page 2's speed-up, so
 * the client goes on to the harvest page by itself. The last page opens the profile, where the
 * guest sets its name and binds an e-mail and password; that e-mail then logs in to the same player.
 */
@RunWith(RobolectricTestRunner.class)
public class NewbieGuideJobTest
{
	private GameDriver game;

	@Test
	public void aNewGuestIsLedThroughEveryStepOfTheGuide() throws Exception
	{
		game = new GameDriver().launch();
		game.loginToTown();
		Player me = game.server.find(MsgData.RoleGUID);
		DrawGuide guide = DrawGuide.getInstance();
		List<Integer> pages = new ArrayList<Integer>();
		for (int i = 0; i < 120 && PlayScreen.STATE_GUIDE; i++)
		{
			game.touchOpen();
			if (GameScreen.GameState == GameScreen.GAME_STATE_FIGHT)
			{
				fight();
			}
			else if (PlayScreen.GameState == PlayScreen.STATE_BUILD_PLANING)
			{
				game.tapPlanOk();
			}
			else if (!(boolean) ReflectionHelpers.getField(guide, "touchshield"))
			{
				// Barracks and barbette: four times "+" for the 5 the guide asks, then recruit.
				for (int k = 0; k < 4; k++)
				{
					game.tapWhenOpen(225, -17);
				}
				game.tapWhenOpen(289, -166);
			}
			else if (guide.GuideState == DrawGuide.STATE_GUIDE)
			{
				if (!pages.contains(DrawGuide.textpage))
				{
					pages.add(DrawGuide.textpage);
					assertTrue("HUD and server at page " + DrawGuide.textpage, game.waitFor(() -> GameData.Gold == me.gold && GameData.Wood == me.wood
							&& GameData.Food == me.food && GameData.Crystalmines == me.crystal && GameData.Beads == me.beads && GameData.Energy == me.energy
							&& GameData.RoleGrade == me.grade));
				}
				if (DrawGuide.textpage == 2)
				{
					ripen(me);
					assertTrue("the guide moves on to the harvest by itself", game.waitFor(() -> DrawGuide.textpage == 3));
				}
				else
				{
					game.tapWhenOpen(151, -105);
				}
			}
			else
			{
				tapLit(guide);
			}
			game.frames(20);
		}

		assertFalse("guide left at page " + DrawGuide.textpage + ", step " + guide.GuideState, PlayScreen.STATE_GUIDE);
		assertEquals(Arrays.asList(0, 1, 2, 3, 4, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20), pages);
		Intent profile = game.nextStartedActivity();
		assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(18, me.missions.get(0).id);
		assertEquals(18, GameData.MissionData.get(0).MissionID);
		assertEquals(2, me.buildings.get(0).grade);
		assertEquals(2, GameData.CastleGrade);
		assertEquals(1, me.heroes.size());

		// The profile: the new guest sets its name and binds an e-mail, which then logs in to it.
		ProfileActivity page = Robolectric.buildActivity(ProfileActivity.class, profile).setup().get();
		((EditText) page.findViewById(R.id.inputname)).setText("新兵");
		((EditText) page.findViewById(R.id.inputmail)).setText("recruit@example.com");
		((EditText) page.findViewById(R.id.inputpassword)).setText("guide66");
		((EditText) page.findViewById(R.id.inputrepassword)).setText("guide66");
		page.findViewById(R.id.complete).performClick();
		assertTrue(game.waitUntil(page::isFinishing, 200));
		assertEquals("新兵", me.name);
		game.main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		game.frame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(game.waitUntil(GameDriver::onLoginScreen, 300));
		game.tap(317, -199);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, game.nextStartedActivity()).setup().get();
		((EditText) login.findViewById(R.id.input_use_name)).setText("recruit@example.com");
		((EditText) login.findViewById(R.id.input_use_password)).setText("guide66");
		login.findViewById(R.id.button_login).performClick();
		assertTrue(game.waitUntil(() -> GameScreen.GameState == GameScreen.GAME_STATE_PLAY, 1500));
		assertEquals(me.guid, MsgData.RoleGUID);
		assertEquals("新兵", PlayerData.PlayerName);
		game.stop();
	}

	/** The seed ripens by itself before the player speeds it up: ripe on the server, and on the client at its last growing step, which comes at the next tick. */
	private static void ripen(Player me)
	{
		me.crops.get(0).harvestTime = (int) (System.currentTimeMillis() / 1000);
		PlantFood food = ((Build_Farmland) ManageBuild.getBuild(me.crops.get(0).buildId)).ProductionFood;
		food.FoodState = PlantFood.PLANT_STATE_GROW;
		food.productionPlan.SetListenterStartPart(food.PartChangeTime - 1);
	}

	/** Taps what the guide lights: at a building's highlight its hammer, a mine's output or the building itself, else the highlight's centre. */
	private void tapLit(DrawGuide guide)
	{
		RenderTexture hole = ReflectionHelpers.getField(guide, "mRenderTexture_ShadowButton");
		float x = hole.mCentre_x - GLViewBase.mEye_Centre_x, y = hole.mCentre_y - GLViewBase.mEye_Centre_y;
		float tx = x, ty = y;
		for (Build b : PlayScreen.GameState == PlayScreen.STATE_NORMAL ? ManageBuild.GameBuild : new ArrayList<Build>())
		{
			float dy = y - screenY(b.getBuildEdit_y());
			if (Math.abs(x - screenX(b.getBuildEdit_x())) < 2 && (Math.abs(dy) < 2 || Math.abs(dy - 50) < 2))
			{
				if (b.BuildUpEffect != null)
				{
					RenderTexture hammer = ReflectionHelpers.getField(b.BuildUpEffect, "RenderEffect");
					ty = Math.min(y + 30, screenY(hammer.mCentre_y) - 15);
				}
				else if (b instanceof Build_MineField)
				{
					ty = screenY(((Build_MineField) b).Production.Draw_y);
				}
				else
				{
					// The first point under the highlight's centre that the map reads as one of the building's cells.
					for (int d = 34; d >= 0; d -= 2)
					{
						int[] cell = GameData.PlayMap.getCellPoint((x + GLViewBase.mEye_Centre_x) / GLViewBase.mScalef, (y - d + GLViewBase.mEye_Centre_y) / GLViewBase.mScalef);
						ty = ManageBuild.IsClickBuild(b, cell[0], cell[1]) ? y - d : ty;
					}
				}
			}
		}
		assertTrue("tap inside the highlight, on the screen", Math.hypot(tx - x, ty - y) < 35 && Math.abs(tx) < 400 && Math.abs(ty) < 240);
		game.tap(tx, ty);
	}

	/** The campaign battle: the field's auto line-up and OK, then back to the town from the result. */
	private void fight()
	{
		if (FightScreen.FightState == FightScreen.STATE_RESULT)
		{
			game.tapWhenOpen(0, -195);
		}
		else if (FightScreen.FightState != FightScreen.STATE_WARCRAFT)
		{
			game.tapWhenOpen(279, -56);
			game.frames(10);
			game.tapWhenOpen(279, -124);
		}
	}

	private static float screenX(float mapX)
	{
		return mapX * GLViewBase.mScalef - GLViewBase.mEye_Centre_x;
	}

	private static float screenY(float mapY)
	{
		return mapY * GLViewBase.mScalef - GLViewBase.mEye_Centre_y;
	}
}
