package com.cyvolia.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.DecoratePlant;
import com.cyvolia.GoodsEquipment.EquipCompData;
import com.cyvolia.GoodsEquipment.GoodsData;
import com.cyvolia.Message.MsgData_Mission;
import com.cyvolia.Model.DrawEquipCompose;
import com.cyvolia.activity.Main;
import com.cyvolia.tool.IO;
import com.cyvolia.tool.XMLReadTipsData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game's table files (errors, tips, wars, missions, production, goods, skills, soldiers) through their readers. */
@RunWith(RobolectricTestRunner.class)
public class GameDataFilesTest {

	@Before
	public void assets() {
		Main.mIO = new IO(RuntimeEnvironment.getApplication());
	}

	@Test
	public void errorCodesGiveTheServerAndClientMessages() {
		TextureBufferData.ReadErrorCodeData();
		assertEquals("用户名或密码错误", LogData.getErrorCodeData(-9997).ClientShowStr);
		assertNotNull(LogData.getErrorCodeData(-9938));
		assertNotNull(LogData.getErrorCodeData(18));
	}

	@Test
	public void tipsCountMatchesTheirSum() {
		TextureBufferData.ReadTipsData();
		assertTrue(XMLReadTipsData.TipsNumber > 0);
		assertEquals(XMLReadTipsData.TipsNumber, TextureBufferData.TipsData.size());
	}

	@Test
	public void everyCounterpartWarAndLevelHasItsIcon() {
		TextureBufferData.ReadCounterpartData();
		TextureBufferData.ReadWarData();
		assertFalse(TextureBufferData.counterPartData.isEmpty());
		for (counterpartData c : TextureBufferData.counterPartData) {
			for (int id : c.WarIDData) {
				WarData war = TextureBufferData.getWarData(id);
				assertNotNull(TextureBufferData.counterpartTexVerData.get(war.PictureMark + ""));
				for (WarLevelData level : war.levelData) {
					assertNotNull(TextureBufferData.counterpartTexVerData.get(level.PictureMark + ""));
				}
			}
		}
	}

	@Test
	public void everyMissionHasFourAwards() {
		TextureBufferData.ReadXMLMissionData();
		assertFalse(TextureBufferData.XMLMissionData.isEmpty());
		for (MsgData_Mission m : TextureBufferData.XMLMissionData) {
			assertTrue(m.award.size() >= 4);
			assertFalse(m.term.isEmpty());
		}
	}

	@Test
	public void productionTableHasNoGapsAndServesTheBuildings() {
		TextureBufferData.ReadProductionData();
		for (int type = 1; type <= TextureBufferData.productionData.length; type++) {
			assertEquals(type, TextureBufferData.getProductionData(type).ProductionType);
		}
		assertEquals(finalData.BUILD_TYPE_BARRACKS, TextureBufferData.getProductionData(65).BuildType);
		assertEquals(77, TextureBufferData.productionData.length);
		Build mine = new DecoratePlant();
		mine.Build_type = finalData.BUILD_TYPE_MINEFIELD;
		for (mine.Build_Grade = 1; mine.Build_Grade <= 3; mine.Build_Grade++) {
			assertFalse(TextureBufferData.getBuildProduction(mine).isEmpty());
		}
	}

	@Test
	public void goodsCoverTheBagItemsAndEquipmentWithIcons() {
		TextureBufferData.ReadGamePropData();
		TextureBufferData.InitializeTexBufferData(1);
		TextureBufferData.InitializeTexBufferData(3);
		for (int id = 1000; id <= 1025; id++) {
			GoodsData prop = TextureBufferData.getGamePropXMLData(id);
			assertEquals(finalData.GOODSTYPE_PROP, prop.GoodsKinds);
			assertNotNull(TextureBufferData.getGamePropIcon(prop).Buffer_normal);
		}
		GoodsData sword = TextureBufferData.getGamePropXMLData(1);
		assertEquals(finalData.GOODSTYPE_EQUIP, sword.GoodsKinds);
		assertNotNull(TextureBufferData.getGamePropIcon(sword).Buffer_normal);
		assertTrue(TextureBufferData.getGamePropXMLData(1016).IsBattlefieldUse);
	}

	@Test
	public void everyGoodsDescriptionFillsTheMarketsFirstLine() {
		// DrawMarket draws characters 0..8 of the description of whatever goods the shop sells.
		TextureBufferData.ReadGamePropData();
		for (GoodsData goods : TextureBufferData.GamePropXML) {
			assertTrue(goods.GoodsID + ": " + goods.GoodsDescribe, goods.GoodsDescribe.length() >= 8);
		}
	}

	@Test
	public void composeRecipesFillEverySlotWithKnownMaterials() {
		TextureBufferData.ReadGamePropData();
		TextureBufferData.ReadEquipComposeData();
		EquipCompData[][] tables = { DrawEquipCompose.equipCompData_Weapon, DrawEquipCompose.equipCompData_helmet,
				DrawEquipCompose.equipCompData_Clothes, DrawEquipCompose.equipCompData_glove, DrawEquipCompose.equipCompData_shoes };
		for (EquipCompData[] table : tables) {
			assertTrue(table.length > 0);
			for (EquipCompData recipe : table) {
				assertNotNull(TextureBufferData.getGamePropXMLData(recipe.NeetGoodsID[0]));
			}
		}
	}

	@Test
	public void everySoldierHasItsLevelsAndSkills() {
		TextureBufferData.ReadXMLSkillData();
		TextureBufferData.ReadXMLTroopData();
		for (int type = finalData.TROOP_TYPE_INFANTRY; type <= finalData.TROOP_TYPE_SLEEPYHOLLOW; type++) {
			TroopData troop = FightData.PlayerSoldiersData[type];
			for (int grade = 0; grade <= troop.MaxGrade; grade++) {
				assertTrue(troop.getLevelData(grade).MoveTimeGap > 0);
			}
			assertNotNull(troop.SkillData[0]);
		}
		TroopData mage = FightData.PlayerSoldiersData[finalData.TROOP_TYPE_MAGICIAN];
		for (int slot = 1; slot <= 3; slot++) {
			assertNotNull(mage.SkillData[slot].getSkillLevelData(1).hurtData[0]);
		}
	}
}
