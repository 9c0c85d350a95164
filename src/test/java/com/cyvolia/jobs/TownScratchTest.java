package com.cyvolia.jobs;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.GameDriver;
import com.cyvolia.data.GameData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.view.PlayScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TownScratchTest
{
	@Test
	public void explore() throws Exception
	{
		GameDriver game = new GameDriver().launch();
		System.out.println("XX login " + game.loginAsGuest());
		game.frames(5);
		System.out.println("XX state " + PlayScreen.GameState + " eye " + GLViewBase.mEye_Centre_x + "," + GLViewBase.mEye_Centre_y + " scale " + GLViewBase.mScalef);
		for (Build b : ManageBuild.GameBuild)
		{
			System.out.println("XX build " + b.BuildID + " type " + b.Build_type + " cell " + b.cell_x + "," + b.cell_y + " wh " + b.cell_w + "," + b.cell_h + " edit " + b.getBuildEdit_x() + "," + b.getBuildEdit_y()
					+ " cc " + GameData.PlayMapData.getCoordCell_x(b.cell_x - 2, b.cell_y - 2) + "," + GameData.PlayMapData.getCoordCell_y(b.cell_x - 2, b.cell_y - 2));
		}
		game.tap(372, 195);
		game.frames(5);
		System.out.println("XX state after notice " + PlayScreen.GameState);
		game.stop();
	}
}
