package com.cyvolia.Build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.cyvolia.activity.Main;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MapData;
import com.cyvolia.data.ShopData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.IO;
import com.cyvolia.view.PlayScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInGl10;

/** The town rules ManageBuild keeps, read from build/BuildSetup.xml and build/BuildResData.xml. */
@RunWith(RobolectricTestRunner.class)
public class ManageBuildTest
{
	@Before
	public void setUp()
	{
		Main.main = Robolectric.buildActivity(Main.class).get();
		Main.mIO = new IO(Main.main);
		GLViewBase.gl = new StandInGl10();
		GameData.PlayMapData = new MapData();
		GameData.CastleGrade = 1;
		PlayScreen.GameState = PlayScreen.STATE_NORMAL;
		PlayScreen.DisplayMode = PlayScreen.PLAYERMODE;
		ManageBuild.InitializeGameBuildData();
		ManageBuild.InviBuildData();
	}

	@Test
	public void createBuildMakesTheClassOfTheTypeWithItsFootprint()
	{
		Build castle = ManageBuild.CreateBuild(1, 20, 20, -19f, 1, 0);
		Build barracks = ManageBuild.CreateBuild(8, 20, 20, -19f, 2, 0);
		Build plant = ManageBuild.CreateBuild(21, 20, 20, -19f, 1, 0);

		assertTrue(castle instanceof Build_Castle);
		assertEquals(8, castle.cell_w);
		assertTrue(barracks instanceof Build_Barracks);
		assertEquals(6, barracks.cell_h);
		assertEquals(2, barracks.Build_Grade);
		assertTrue(plant instanceof DecoratePlant);
		assertEquals(21, plant.Build_type);
		assertEquals(3, plant.cell_w);
	}

	@Test
	public void limitsFollowCastleGradeAndTheCountFollowsAddAndRemove()
	{
		assertEquals(4, ShopData.mBuildShopData[6].LimitNumber);
		assertEquals(1, ShopData.mBuildShopData[1].LimitNumber);
		assertEquals(3, ManageBuild.BuildMaxGrade[6]);
		assertEquals(27, ManageBuild.BuildKind);

		GameData.CastleGrade = 2;
		ManageBuild.ReadCastleBuildLimitData();
		assertEquals(6, ShopData.mBuildShopData[6].LimitNumber);

		Build farm = ManageBuild.CreateBuild(6, 10, 10, -19f, 1, 0);
		ManageBuild.AddBuild(farm);
		assertEquals(1, ManageBuild.BuildTypeNumber[6]);
		ManageBuild.removeClearBuild(farm);
		ManageBuild.removeClearBuild(farm);
		assertEquals(0, ManageBuild.BuildTypeNumber[6]);
	}

	@Test
	public void upgradeCostsComeFromTheNextGradeAndAreChecked()
	{
		Build farm = ManageBuild.CreateBuild(6, 10, 10, -19f, 1, 0);
		GameData.Gold = 1000;
		GameData.Wood = 1000;
		GameData.Crystalmines = 1000;
		GameData.CastleGrade = 2;

		assertTrue(ManageBuild.IsShowBuildGrade(farm));
		assertEquals(1, ManageBuild.IsCanUpGrade(farm));
		assertEquals(200, ManageBuild.Up_Gold);
		assertEquals(100, ManageBuild.Up_Wood);
		assertEquals(20, ManageBuild.Up_Crystal);

		GameData.Wood = 99;
		assertEquals(-9940, ManageBuild.IsCanUpGrade(farm));
		GameData.CastleGrade = 1;
		assertEquals(-9939, ManageBuild.IsCanUpGrade(farm));

		Build top = ManageBuild.CreateBuild(6, 20, 20, -19f, 3, 0);
		assertTrue(!ManageBuild.IsShowBuildGrade(top));
	}

	@Test
	public void findsBuildingsByIdAndByFootprintCell()
	{
		Build farm = ManageBuild.CreateBuild(6, 10, 10, -19f, 1, 0);
		farm.BuildID = 7;
		ManageBuild.AddBuild(farm);

		assertSame(farm, ManageBuild.getBuild(7));
		assertNull(ManageBuild.getBuild(8));
		assertSame(farm, ManageBuild.getBuild(6, 6));
		assertSame(farm, ManageBuild.getBuild(9, 9));
		assertNull(ManageBuild.getBuild(10, 9));
		assertNull(ManageBuild.getBuild(9, 5));
	}

	@Test
	public void tapOnBuildingOpensItsEditBubbleButDragDoesNot()
	{
		Build farm = ManageBuild.CreateBuild(6, 10, 10, -19f, 1, 0);
		ManageBuild.AddBuild(farm);
		PlayScreen.mTouchCell_x = 8;
		PlayScreen.mTouchCell_y = 7;

		ManageBuild.TounchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		ManageBuild.TounchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 160, 100, 0));
		assertEquals(PlayScreen.STATE_NORMAL, PlayScreen.GameState);

		ManageBuild.TounchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		ManageBuild.TounchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 105, 100, 0));
		assertEquals(PlayScreen.STATE_BUILD_EDIT, PlayScreen.GameState);
		assertEquals(farm.getBuildEdit_x(), PlayScreen.mEditBuild.mDraw_x, 0f);
	}
}
