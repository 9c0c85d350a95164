package com.cyvolia.jobs;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.GameDriver;
import com.cyvolia.data.GameData;
import com.cyvolia.tool.DeviceUuidFactory;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.view.DrawEditBuild;
import com.cyvolia.view.PlayScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Player;

@RunWith(RobolectricTestRunner.class)
public class FarmScratchTest
{
	@Test
	public void explore() throws Exception
	{
		GameDriver game = new GameDriver().launch();
		Player p = new Player("{" + DeviceUuidFactory.uuid + "}", "guest9", "{00000000-0000-0000-0000-000000000009}", "试玩者");
		int[][] bs = {{6, 60, 68}, {6, 56, 68}, {6, 60, 72}, {3, 68, 60}, {16, 68, 68}, {7, 72, 64}};
		for (int[] b : bs) p.addBuilding(b[0], b[1], b[2], 1);
		game.server.players.put(p.key, p);
		System.out.println("XX login " + game.loginAsGuest());
		game.frames(5);
		System.out.println("XX state " + PlayScreen.GameState + " eye " + GLViewBase.mEye_Centre_x + "," + GLViewBase.mEye_Centre_y + " scale " + GLViewBase.mScalef);
		game.tap(372, 195);
		game.frames(5);
		System.out.println("XX state after notice " + PlayScreen.GameState);
		for (Build b : ManageBuild.GameBuild)
		{
			float ex = b.getBuildEdit_x() * GLViewBase.mScalef - GLViewBase.mEye_Centre_x, ey = b.getBuildEdit_y() * GLViewBase.mScalef - GLViewBase.mEye_Centre_y;
			float mx = b.Build_Mark[0] * GLViewBase.mScalef - GLViewBase.mEye_Centre_x, my = b.Build_Mark[1] * GLViewBase.mScalef - GLViewBase.mEye_Centre_y;
			System.out.println("XX build " + b.BuildID + " type " + b.Build_type + " cell " + b.cell_x + "," + b.cell_y + " wh " + b.cell_w + "," + b.cell_h
					+ " edit " + ex + "," + ey + " mark " + mx + "," + my + " state " + b.BuildState);
		}
		for (Build b : ManageBuild.GameBuild)
		{
			if (b.Build_type == 1)
			{
				continue;
			}
			int cx = b.cell_x - b.cell_w / 2, cy = b.cell_y - b.cell_h / 2;
			float sx = GameData.PlayMapData.getCoordCell_x(cx, cy) * GLViewBase.mScalef - GLViewBase.mEye_Centre_x;
			float sy = GameData.PlayMapData.getCoordCell_y(cx, cy) * GLViewBase.mScalef - GLViewBase.mEye_Centre_y;
			game.tap(sx, sy);
			game.frames(3);
			DrawEditBuild e = DrawEditBuild.getIntance();
			System.out.println("XX tap " + b.Build_type + " at " + sx + "," + sy + " -> state " + PlayScreen.GameState + " cell " + PlayScreen.mTouchCell_x + "," + PlayScreen.mTouchCell_y + " edit " + e.EditType);
			game.tap(-390, -230);
			game.frames(3);
			System.out.println("XX after close " + PlayScreen.GameState);
		}
		game.stop();
	}
}
