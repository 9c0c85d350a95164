// Stand-in game server: the army requests (recruit and collect troops, upgrade a troop class,
// recruit and level up heroes, raise hero skills, equip and unequip, compose equipment, save a
// formation or the castle garrison). Each changes the player the server holds. Prices, training
// times, grade needs, skill books, recipes and equipment slots come from the game's own tables
// (src/main/assets: food/productionData.xml, troop/SoldierSetup.xml, troop/SkillSetup.xml,
// troop/GoodsSetup.xml, ui/CompSetup.xml). Goods taken from the bag are reported with
// MS2C_GOODS_DEL_NOTIFY, goods made with MS2C_GOODS_ADD_NOTIFY. Troops and heroes take the
// population of their kind (SoldierSetup's Population at their grade) from recruiting on, within
// the player's maximum. Collecting troops here answers for the player's own town only.
package standin;

import static standin.FarmHandlers.goods;
import static standin.FarmHandlers.now;
import static standin.TownHandlers.LOW_CASTLE;
import static standin.TownHandlers.NO_GOLD;
import static standin.TownHandlers.MAX_GRADE;
import static standin.TownHandlers.NO_GOODS;
import static standin.TownHandlers.NO_ROOM;
import static standin.TownHandlers.NOT_READY;
import static standin.TownHandlers.REFUSED;
import static standin.TownHandlers.canSpend;
import static standin.TownHandlers.castleGrade;
import static standin.TownHandlers.find;
import static standin.TownHandlers.number;
import static standin.TownHandlers.pay;
import static standin.TownHandlers.table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.w3c.dom.Element;

final class ArmyHandlers
{
	/** Soldier kind credited for production types 65..75, as the client credits them (ManagerProduction). */
	static final int[] KINDS = {1, 2, 3, 4, 5, 6, 10, 11, 7, 8, 9};
	/** Goods ids of the hero medal and the skill book (troop/GoodsSetup.xml). */
	private static final int MEDAL = 1015, SKILL_BOOK = 1017;
	/** Goods attribute holding an equipment's slot (GoodsData). */
	private static final int SLOT = 1275;

	static void register(GameServer s)
	{
		s.on(0x305007, ArmyHandlers::makeSoldier);
		s.on(0x305008, ArmyHandlers::getSoldier);
		s.on(0x30500F, ArmyHandlers::upgradeSoldier);
		s.on(0x305014, ArmyHandlers::makeHero);
		s.on(0x305015, ArmyHandlers::upgradeHero);
		s.on(0x311000, ArmyHandlers::upgradeSkill);
		s.on(0x311001, ArmyHandlers::equip);
		s.on(0x311002, ArmyHandlers::unequip);
		s.on(0x302004, ArmyHandlers::compose);
		s.on(0x312003, ArmyHandlers::saveFormation);
	}

	/**
	 * Pays with resources (consume 1) or beads (0, one per 100 resource units) and starts the
	 * training: int consume, int buildId, int production type, int troop kind, int number →
	 * int result, int buildId, int seconds, int number, int production type.
	 */
	static void makeSoldier(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		int consume = r.readInt();
		Player.Building b = p.building(r.readInt());
		int type = r.readInt();
		r.readInt();
		int n = r.readInt();
		Element row = type >= 65 && type < 65 + KINDS.length ? find(table("food/productionData.xml"), "Production", "type", type) : null;
		int people = row == null ? 0 : population(p, KINDS[type - 65]) * n;
		int result = b == null || row == null || b.type != number(row, "limitbuildtype") || n < 1 || training(p, b.id) != null ? REFUSED
				: p.population + people > p.maxPopulation ? NO_ROOM : pay(p, consume, row, n);
		Reply o = new Reply(0x405008).putInt(result);
		if (result == 1)
		{
			p.population += people;
			Player.Training t = p.addTraining(b, type, n);
			t.state = 1;
			t.harvestTime = now() + number(row, "time") * n;
			o.putInt(b.id).putInt(number(row, "time") * n).putInt(n).putInt(type);
			MetaHandlers.did(s, o.head, b, n);
		}
		s.send(o);
	}

	/**
	 * Hands over trained troops for 1 energy (consume 1) or a bead (0): int consume, str town
	 * owner guid, int buildId → int result, int production type, int troops.
	 */
	static void getSoldier(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		int consume = r.readInt();
		String owner = r.readStr();
		Player.Training t = training(p, r.readInt());
		int result = !owner.equals(p.guid) ? REFUSED : t == null || t.harvestTime > now() ? NOT_READY : canSpend(p, consume);
		Reply o = new Reply(0x40500E).putInt(result);
		if (result == 1)
		{
			TownHandlers.spend(s, consume);
			int troops = number(find(table("food/productionData.xml"), "Production", "type", t.type), "outputNumber") * t.number;
			soldiers(p, KINDS[t.type - 65])[0] += troops;
			p.training.remove(t);
			o.putInt(t.type).putInt(troops);
			MetaHandlers.did(s, o.head, p.building(t.buildId), 1);
		}
		s.send(o);
	}

	/** Raises a troop kind one grade, paying its level row: int buildId, int kind → int result, int kind, int grade. */
	static void upgradeSoldier(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		Player.Building b = p.building(r.readInt());
		int kind = r.readInt();
		Element troop = find(table("troop/SoldierSetup.xml"), "SoldierSetup", "Type", kind);
		int[] owned = troop == null ? null : soldiers(p, kind);
		Element level = owned == null || owned[1] >= number(troop, "MaxGrade") ? null : find(troop, "level", "lv", owned[1]);
		int result = b == null || b.type < 12 || b.type > 15 || owned == null || number(troop, "ishero") == 1 ? REFUSED
				: level == null ? MAX_GRADE : castleGrade(p) < number(level, "CastleGrade") ? LOW_CASTLE : pay(p, 1, level, 1);
		Reply o = new Reply(0x405010).putInt(result);
		if (result == 1)
		{
			owned[1]++;
			o.putInt(kind).putInt(owned[1]);
		}
		s.send(o);
	}

	/** Recruits a hero at the altar, paying its production row (food too): int buildId, int production type, int hero kind → int result, int hero kind. */
	static void makeHero(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		Player.Building b = p.building(r.readInt());
		Element row = find(table("food/productionData.xml"), "Production", "type", r.readInt());
		int kind = r.readInt();
		Element troop = find(table("troop/SoldierSetup.xml"), "SoldierSetup", "Type", kind);
		int result = b == null || b.type != 7 || row == null || number(row, "limitbuildtype") != 7 || troop == null
				|| number(troop, "ishero") != 1 || p.hero(kind) != null ? REFUSED
				: p.population + population(p, kind) > p.maxPopulation ? NO_ROOM : pay(p, 1, row, 1);
		Reply o = new Reply(0x405015).putInt(result);
		if (result == 1)
		{
			p.population += population(p, kind);
			Player.Hero h = new Player.Hero();
			h.guid = "{" + UUID.randomUUID() + "}";
			h.id = kind;
			h.grade = 1;
			for (String skill : new String[] {"ExSkillID0", "ExSkillID1", "ExSkillID2", "HaloSkillID"})
			{
				if (number(troop, skill) != 0)
				{
					h.skills.add(new int[] {number(troop, skill), 1});
				}
			}
			p.heroes.add(h);
			o.putInt(kind);
			MetaHandlers.did(s, o.head, b, 1);
		}
		s.send(o);
	}

	/** Raises a hero one grade for its level row and hero medals: int buildId, int hero kind → int result, int hero kind, int grade. */
	static void upgradeHero(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		r.readInt();
		Player.Hero h = p.hero(r.readInt());
		Element troop = h == null ? null : find(table("troop/SoldierSetup.xml"), "SoldierSetup", "Type", h.id);
		Element level = troop == null || h.grade >= number(troop, "MaxGrade") ? null : find(troop, "level", "lv", h.grade);
		int result = troop == null ? REFUSED : level == null ? MAX_GRADE : castleGrade(p) < number(level, "CastleGrade") ? LOW_CASTLE
				: count(p, MEDAL) < number(level, "heromedal") ? NO_GOODS : pay(p, 1, level, 1);
		Reply o = new Reply(0x405016).putInt(result);
		if (result == 1)
		{
			take(s, MEDAL, number(level, "heromedal"));
			h.grade++;
			o.putInt(h.id).putInt(h.grade);
		}
		s.send(o);
	}

	/** Raises a hero skill one grade for the skill books that grade asks: int hero kind, int skill id → int result, int hero kind, int skill id, int grade. */
	static void upgradeSkill(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		Player.Hero h = p.hero(r.readInt());
		int id = r.readInt();
		int[] skill = null;
		for (int[] k : h == null ? new ArrayList<int[]>() : h.skills)
		{
			skill = k[0] == id ? k : skill;
		}
		Element data = find(table("troop/SkillSetup.xml"), "SkillData", "id", id);
		Element level = skill == null || data == null || skill[1] >= number(data, "skillMaxGrade") ? null : find(data, "skilllevel", "lv", skill[1] + 1);
		int result = skill == null || data == null ? REFUSED : level == null ? MAX_GRADE
				: count(p, SKILL_BOOK) < number(level, "upGradeNumber") ? NO_GOODS : 1;
		Reply o = new Reply(0x411000).putInt(result);
		if (result == 1)
		{
			take(s, SKILL_BOOK, number(level, "upGradeNumber"));
			skill[1]++;
			o.putInt(h.id).putInt(id).putInt(skill[1]);
		}
		s.send(o);
	}

	/** Puts a bag item on a hero, the one in the same slot going back to the bag: int hero kind, str goods guid → int result (first byte). */
	static void equip(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		Player.Hero h = p.hero(r.readInt());
		Player.Goods item = goods(p.goods, r.readStr());
		int result = item == null ? NO_GOODS : h == null || slot(item.id) < 0 ? REFUSED : 1;
		if (result == 1)
		{
			for (Player.Goods worn : new ArrayList<Player.Goods>(h.equips))
			{
				if (slot(worn.id) == slot(item.id))
				{
					h.equips.remove(worn);
					p.goods.add(worn);
				}
			}
			p.goods.remove(item);
			h.equips.add(item);
		}
		s.send(new Reply(0x411001).putInt(result));
	}

	/** Takes an item off a hero into the bag: int hero kind, str goods guid → int result (first byte). */
	static void unequip(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		Player.Hero h = p.hero(r.readInt());
		Player.Goods item = h == null ? null : goods(h.equips, r.readStr());
		if (item != null)
		{
			h.equips.remove(item);
			p.goods.add(item);
		}
		s.send(new Reply(0x411002).putInt(item == null ? NO_GOODS : 1));
	}

	/**
	 * Makes the item of a recipe (the goods whose icon is the recipe's) from its gold and
	 * materials: int recipe id → push GOODS_ADD_NOTIFY, then int result, str new goods guid.
	 */
	static void compose(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		Element recipe = find(table("ui/CompSetup.xml"), "CompSetup", "ID", r.readInt());
		Element made = recipe == null ? null : find(table("troop/GoodsSetup.xml"), "Goods", "PicName", number(recipe, "icon"));
		int result = made == null ? REFUSED : p.grade < number(recipe, "NeedRoleLv") ? TownHandlers.LOW_GRADE
				: p.gold < number(recipe, "NeedGold") ? NO_GOLD : 1;
		List<Element> materials = new ArrayList<Element>();
		for (int i = 0; made != null && i < recipe.getElementsByTagName("Material").getLength(); i++)
		{
			Element m = (Element) recipe.getElementsByTagName("Material").item(i);
			materials.add(m);
			result = count(p, number(m, "GoodsID")) < number(m, "Num") && result == 1 ? NO_GOODS : result;
		}
		Reply o = new Reply(0x402003).putInt(result);
		if (result == 1)
		{
			p.gold -= number(recipe, "NeedGold");
			for (Element m : materials)
			{
				take(s, number(m, "GoodsID"), number(m, "Num"));
			}
			Player.Goods g = p.addGoods(number(made, "ID"), 1);
			s.send(new Reply(0x402000).putInt(1).putStr(g.guid).putInt(g.location).putInt(g.number).putInt(g.id));
			o.putStr(g.guid);
		}
		s.send(o);
	}

	/** Stores a formation (1-3 attack slots, 5 the castle garrison): int slot, int n, n × (int kind, short x, short y) → int result, int slot. */
	static void saveFormation(GameServer.Session s, Request r) throws IOException
	{
		int slot = r.readInt();
		List<int[]> troops = new ArrayList<int[]>();
		for (int n = r.readInt(); n > 0; n--)
		{
			troops.add(new int[] {r.readInt(), r.readShort(), r.readShort()});
		}
		int result = slot < 0 || slot > 5 ? REFUSED : 1;
		Reply o = new Reply(0x412003).putInt(result);
		if (result == 1)
		{
			s.player.formations.put(slot, troops);
			o.putInt(slot);
		}
		s.send(o);
	}

	private static Player.Training training(Player p, int buildId)
	{
		for (Player.Training t : p.training)
		{
			if (t.buildId == buildId)
			{
				return t;
			}
		}
		return null;
	}

	/** {count, grade} of a soldier kind; a kind never trained is at grade 1. */
	static int[] soldiers(Player p, int kind)
	{
		if (!p.soldiers.containsKey(kind))
		{
			p.soldiers.put(kind, new int[] {0, 1});
		}
		return p.soldiers.get(kind);
	}

	/** Population one troop of a kind takes at the player's grade of it (a hero's at the hero's grade). */
	static int population(Player p, int kind)
	{
		Element troop = find(table("troop/SoldierSetup.xml"), "SoldierSetup", "Type", kind);
		Player.Hero h = p.hero(kind);
		return number(find(troop, "level", "lv", h != null ? h.grade : p.soldiers.containsKey(kind) ? p.soldiers.get(kind)[1] : 1), "Population");
	}

	/** Equipment slot of a goods id (its attribute 1275), -1 if it is no equipment. */
	private static int slot(int id)
	{
		Element goods = find(table("troop/GoodsSetup.xml"), "Goods", "ID", id);
		Element attribute = goods == null ? null : find(goods, "GoodsExAttr", "AttributeID", SLOT);
		return attribute == null ? -1 : (int) Float.parseFloat(attribute.getAttribute("AttrValue1"));
	}

	private static int count(Player p, int id)
	{
		int n = 0;
		for (Player.Goods g : p.goods)
		{
			n += g.id == id ? g.number : 0;
		}
		return n;
	}

	/** Takes n of a goods id out of the bag, telling the client (result 1: new number, 2: item gone). */
	private static void take(GameServer.Session s, int id, int n) throws IOException
	{
		for (Player.Goods g : new ArrayList<Player.Goods>(s.player.goods))
		{
			if (n > 0 && g.id == id)
			{
				int used = Math.min(n, g.number);
				n -= used;
				FarmHandlers.take(s, g, used);
			}
		}
	}
}
