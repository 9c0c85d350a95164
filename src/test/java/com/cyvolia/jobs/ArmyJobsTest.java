package com.cyvolia.jobs;

import static org.junit.Assert.assertTrue;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.GameDriver;
import com.cyvolia.data.GameData;
import com.cyvolia.tool.DeviceUuidFactory;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.view.DrawEditBuild;
import com.cyvolia.view.PlayScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Player;

@RunWith(RobolectricTestRunner.class)
public class ArmyJobsTest
{
	private GameDriver game;

	@After
	public void stop()
	{
		game.stop();
	}

	@Test
	public void explore() throws Exception
	{
		game = new GameDriver().launch();
		Player p = new Player("{" + DeviceUuidFactory.uuid + "}", "guest9", "{00000000-0000-0000-0000-000000000009}", "试玩者");
		Player.Building b = p.addBuilding(8, 46, 46, 1);
		game.server.players.put(p.key, p);
		assertTrue(game.loginAsGuest());
		game.frames(30);
		Build build = ManageBuild.getBuild(b.id);
		System.out.println("EXPLORE eye=" + GLViewBase.mEye_Centre_x + "," + GLViewBase.mEye_Centre_y + " scale=" + GLViewBase.mScalef
				+ " cell=" + build.cell_x + "," + build.cell_y + " w=" + build.cell_w + " h=" + build.cell_h
				+ " edit=" + build.getBuildEdit_x() + "," + build.getBuildEdit_y()
				+ " base=" + GameData.PlayMapData.mCellDraw_BasePoint_x + "," + GameData.PlayMapData.mCellDraw_BasePoint_y
				+ " state=" + PlayScreen.GameState);
		game.tap(372, 195);
		game.frames(5);
		System.out.println("EXPLORE after notice " + PlayScreen.GameState);
		int cx = build.cell_x - build.cell_w / 2, cy = build.cell_y - build.cell_h / 2;
		float mx = GameData.PlayMapData.getCoordCell_x(cx, cy) + 16, my = GameData.PlayMapData.getCoordCell_y(cx, cy) - 8;
		System.out.println("EXPLORE cell check " + GameData.PlayMap.getCell_x(mx, my) + "," + GameData.PlayMap.getCell_y(mx, my) + " want " + cx + "," + cy);
		float sx = mx * GLViewBase.mScalef - GLViewBase.mEye_Centre_x, sy = my * GLViewBase.mScalef - GLViewBase.mEye_Centre_y;
		System.out.println("EXPLORE screen " + sx + "," + sy);
		game.tap(sx, sy);
		game.frames(5);
		System.out.println("EXPLORE state after tap " + PlayScreen.GameState + " cell " + PlayScreen.mTouchCell_x + "," + PlayScreen.mTouchCell_y);
		DrawEditBuild e = DrawEditBuild.getIntance();
		System.out.println("EXPLORE edit " + e.EditType + " draw=" + e.mDraw_x + "," + e.mDraw_y);
	}
}
