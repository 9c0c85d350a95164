package com.cyvolia.scratchbuild;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Display.ManageDisplay;
import com.cyvolia.GameDriver;
import com.cyvolia.data.GameData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.view.PlayScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildTapScratchTest
{
	@Test
	public void explore() throws Exception
	{
		GameDriver game = new GameDriver().launch();
		System.out.println("XX login " + game.loginAsGuest());
		game.frames(5);
		game.tap(372, 195);
		game.frames(5);
		System.out.println("XX state " + PlayScreen.GameState + " builds " + ManageBuild.GameBuild.size() + " display " + ManageDisplay.displayBuild.size());
		Build b = ManageBuild.GameBuild.get(0);
		System.out.println("XX indisplay " + ManageDisplay.displayBuild.contains(b) + " objstate " + b.ObjectState + " castle badge " + ManageBuild.IsShowHaveCastle);
		int cx = b.cell_x - b.cell_w / 2, cy = b.cell_y - b.cell_h / 2;
		float sx = GameData.PlayMapData.getCoordCell_x(cx, cy) * GLViewBase.mScalef - GLViewBase.mEye_Centre_x;
		float sy = GameData.PlayMapData.getCoordCell_y(cx, cy) * GLViewBase.mScalef - GLViewBase.mEye_Centre_y;
		System.out.println("XX tap at " + sx + "," + sy);
		game.tap(sx, sy);
		game.frames(3);
		System.out.println("XX cell " + PlayScreen.mTouchCell_x + "," + PlayScreen.mTouchCell_y + " state " + PlayScreen.GameState + " edit " + PlayScreen.mEditBuild);
		game.stop();
	}
}
