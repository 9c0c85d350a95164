package com.cyvolia.Build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;

import com.cyvolia.Effect.XMLAnimation;
import com.cyvolia.Manager.ManageBullet;
import com.cyvolia.Manager.ManageExpanding;
import com.cyvolia.Manager.XMLBuildExpanding;
import com.cyvolia.Model.AnimationResourseData;
import com.cyvolia.Model.FloatBufferData;
import com.cyvolia.Model.FrameData;
import com.cyvolia.Troop.TroopAnimationResData;
import com.cyvolia.TroopEffect.TroopAnimation;
import com.cyvolia.activity.Main;
import com.cyvolia.data.GameData;
import com.cyvolia.data.MapData;
import com.cyvolia.data.ShopData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.XMLReadMapData;
import com.cyvolia.data.finalData;
import com.cyvolia.tool.IO;
import com.cyvolia.view.DrawMap;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The building, map, animation and icon files through their readers: every type the code names
 * has its data, and every frame lies inside the texture the file names.
 */
@RunWith(RobolectricTestRunner.class)
public class GameGraphicsFilesTest {

	@Before
	public void assets() {
		Main.mIO = new IO(RuntimeEnvironment.getApplication());
	}

	@Test
	public void everyBuildingTypeHasShopDataAndAModelForEachGrade() throws Exception {
		ManageBuild.InviBuildData();
		for (int type = 2; type <= ManageBuild.BuildKind; type++) {
			assertNotNull("shop " + type, ShopData.mBuildShopData[type].BuildName);
		}
		for (Field f : finalData.class.getFields()) {
			if (!f.getName().startsWith("BUILD_TYPE_")) {
				continue;
			}
			Build build = new DecoratePlant();
			build.Build_type = f.getByte(null);
			assertTrue(f.getName(), ManageBuild.BuildMaxGrade[build.Build_type] >= 1);
			for (build.Build_Grade = 1; build.Build_Grade <= ManageBuild.BuildMaxGrade[build.Build_type]; build.Build_Grade++) {
				ManageBuild.RendCreateBuildData(build);
				ManageBuild.ReadBuildResData(build);
				assertTrue(Arrays.asList(3, 4, 6, 8, 10).contains(build.cell_w));
				assertFits(build.BuildResData.getBuildingModel());
				assertFits(build.BuildResData.getBuildGradeModel(build.showNumber));
			}
		}
	}

	@Test
	public void plotsLieBlockedOnTheHomeMapAroundTheFreeStartArea() throws Exception {
		Main.mIO.SaxReadXml_Data(XMLBuildExpanding.HanderName, XMLBuildExpanding.getIntance());
		MapData map = new MapData("map/test.map");
		for (int g = 1; g < ManageExpanding.PlotData.length; g++) {
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 10; j++) {
					assertEquals(1, map.mMap_Cell[ManageExpanding.PlotData[g][1] - j][ManageExpanding.PlotData[g][0] - i][1]);
				}
			}
		}
		assertEquals(0, map.mMap_Cell[DrawMap.InitialPos_y][DrawMap.InitialPos_x][1]);
		assertEquals(0, map.mMap_Cell[DrawMap.InitialPos_y + DrawMap.InitialPos_h - 1][DrawMap.InitialPos_x + DrawMap.InitialPos_w - 1][1]);
		assertTrue(GameData.MapBuildRect_x + GameData.MapBuildRect_w <= map.mMap_CellCoordinate_W);
		assertTrue(GameData.MapBuildRect_y + GameData.MapBuildRect_h <= map.mMap_CellCoordinate_H);
	}

	@Test
	public void homeMapPiecesSplitAtTheShiftPosition() {
		TextureBufferData.ReadMapPiceData();
		assertEquals(40, XMLReadMapData.MapSumFrame);
		assertEquals((XMLReadMapData.MapPiecePos - 1) * 12, DrawMap.MapTextureBuffer.capacity());
		assertEquals((40 - XMLReadMapData.MapPiecePos + 1) * 12, DrawMap.MapTextureBuffer1.capacity());
	}

	@Test
	public void troopModelsHaveEightAnimationsInsideTheirTextures() {
		TextureBufferData.ReadTroopAnimationData();
		for (int type : new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 12, 13, 14, 15, 16, 17, 18, 19, 20 }) {
			TroopAnimationResData troop = TextureBufferData.getTroopAnimationData(type);
			for (int slot = 0; slot < 8; slot++) {
				assertFits(troop.getAnimationResData(slot));
			}
		}
		assertFits(TroopAnimation.RoleEffectData.getAnimationResData(0));
	}

	@Test
	public void effectsTheCodeAsksForHaveFramesInsideTheirTextures() {
		TextureBufferData.InviFightAniamtionData();
		for (int i = 0; i < ManageBullet.BuildKind_Bullet.length; i++) {
			assertFits(ManageBullet.BulletAData[ManageBullet.getAnimationRData_Bullet(ManageBullet.BuildKind_Bullet[i])]);
			assertFits(ManageBullet.CollideAData[ManageBullet.getAnimationRData_Collide(ManageBullet.BuildKind_Collide[i])]);
		}
		for (int type = 200; type < 230; type++) {
			assertFits(TextureBufferData.getAttackEffect(type));
		}
		for (int type : new int[] { 1, 3, 2, 6, 21, 31, 32, 33, 40, 47, 57, 61, 62, 66, 68 }) {
			AnimationResourseData data = new AnimationResourseData();
			XMLAnimation.getIntance().SetHanderTroopData(data, type, 0);
			try {
				Main.mIO.SaxReadXml_Data(XMLAnimation.HanderName, XMLAnimation.getIntance());
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			assertFits(data);
		}
	}

	@Test
	public void iconTablesAreFullOverTheirRanges() {
		for (int mode : new int[] { 1, 2, 3, 5, 6, 7 }) {
			TextureBufferData.InitializeTexBufferData(mode);
		}
		TextureBufferData.ReadXMLSkillICON();
		FloatBufferData[][] tables = { TextureBufferData.EquipIconBufferData, TextureBufferData.RoleIconBuffer,
				TextureBufferData.PropIconBuffer, TextureBufferData.BuildIconBufferData, TextureBufferData.PlayerAvatarBuffer,
				TextureBufferData.GoodsIconBufferData, Arrays.copyOfRange(TextureBufferData.SkillIconBuffer, 1, 30) };
		for (FloatBufferData[] table : tables) {
			for (FloatBufferData icon : table) {
				assertNotNull(icon.Buffer_normal);
				assertTrue(icon.Texname, size(icon.Texname)[0] > 0);
			}
		}
		assertTrue(TextureBufferData.RoleIconBuffer.length >= finalData.TROOP_TYPE_SLEEPYHOLLOW);
		assertEquals(15, TextureBufferData.PlayerAvatarBuffer.length);
	}

	/** Frames 0..sumFrame-1 exist and lie inside the texture the data names. */
	private static void assertFits(AnimationResourseData data) {
		assertNotNull(data);
		assertTrue(data.fps > 0 && data.sumFrame > 0);
		int[] size = size(data.AnimationTex);
		for (int i = 0; i < data.sumFrame; i++) {
			FrameData f = data.getFrameData(i);
			assertTrue(data.AnimationTex + " frame " + i, f.Tex_x >= 0 && f.Tex_y >= 0
					&& f.Tex_x + f.Tex_w <= size[0] && f.Tex_y + f.Tex_h <= size[1]);
		}
	}

	private static int[] size(String asset) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try (InputStream in = Main.mIO.readAsset(asset)) {
			BitmapFactory.decodeStream(in, null, o);
		} catch (Exception e) {
			throw new AssertionError(asset, e);
		}
		return new int[] { o.outWidth, o.outHeight };
	}
}
