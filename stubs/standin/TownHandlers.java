// Stand-in game server: the town requests (build, construct, move, upgrade, demolish, store in the
// bag, place from the bag, expand land) and the resource refresh the client asks for after them
// (C2MS_GET_SOME_DATA → MS2C_DataChange). Each changes the player the server holds. Prices,
// construction steps, grade needs and plot prices come from the game's own tables
// (src/main/assets/build/BuildSetup.xml and BuildExpanding.xml). Paying in beads (consume type 0)
// costs the price in beads at BEAD_RATES, rounded up as the client rounds it, or ENERGY_BEADS for a
// construction step; MetaHandlers sends these prices to the client (MS2C_GAMESETUP_TO_CLIENT).
// A mine, mill or crystal building produces once built, as the client's does (Build.End_Building),
// and again once upgraded; a building can be upgraded or stored unless being built or upgraded,
// and farmland is not stored while a crop is on it.
package standin;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class TownHandlers
{
	/** Error codes the client knows (ui/errorcode.xml); REFUSED answers what the client's own checks keep it from asking. */
	static final int NO_GOLD = -9945, NO_WOOD = -9940, NO_CRYSTAL = -9941, LOW_CASTLE = -9939, LOW_GRADE = -9906, REFUSED = 18;
	/** The stand-in's own refusals, each with its text in ui/errorcode.xml. */
	static final int NO_BEADS = 41, NO_ENERGY = 42, NO_FOOD = 43, NO_GOODS = 44, BUSY = 45, NOT_READY = 46, ALREADY_FRIEND = 47,
			NO_GIFT = 48, NO_ROOM = 49, MAX_GRADE = 50, NO_RIVAL = 51, CASTLES_FULL = 52, UNRANKED = 53, TAKEN = 54, USED_UP = 57,
			OTHER_HELPER = 58, NOT_DONE = 59, SELF = 60, PLANTED = 61;
	/** Beads one unit of gold, wood, crystal, food is worth (as the client parses them), and one energy. */
	static final String[] BEAD_RATES = {"0.01", "0.01", "0.01", "0.01"};
	static final int ENERGY_BEADS = 1;
	/** Goods id of a building kept in the bag (troop/GoodsSetup.xml). */
	static final int BAG_BUILDING = 10000;

	private static final Map<String, Element> TABLES = new HashMap<String, Element>();

	static void register(GameServer s)
	{
		s.on(0x301002, TownHandlers::someData);
		s.on(0x305000, TownHandlers::create);
		s.on(0x305003, TownHandlers::construct);
		s.on(0x305001, TownHandlers::move);
		s.on(0x30500D, TownHandlers::upgrade);
		s.on(0x305002, TownHandlers::demolish);
		s.on(0x305011, TownHandlers::store);
		s.on(0x305012, TownHandlers::place);
		s.on(0x305010, TownHandlers::expand);
	}

	/** → Gold, Crystal, Wood, Defence, Pop, MaxPop, Energy, Exp, Food, Beads, MaxEnergy. */
	static void someData(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		s.send(new Reply(0x401003).putInt(p.gold).putInt(p.crystal).putInt(p.wood).putInt(p.defence).putInt(p.population)
				.putInt(p.maxPopulation).putInt(p.energy).putInt(p.exp).putInt(p.food).putInt(p.beads).putInt(p.maxEnergy));
	}

	/** int consume, int type, short x, short y → int result, int buildId, int construction steps. */
	static void create(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		int consume = r.readInt();
		int type = r.readInt();
		int x = r.readShort();
		int y = r.readShort();
		Element first = level(type, 1);
		int result = first == null ? REFUSED : castleGrade(p) < number(first, "rolelv") ? LOW_CASTLE : pay(p, consume, first, 1);
		Reply o = new Reply(0x405000).putInt(result);
		if (result == 1)
		{
			Player.Building b = p.addBuilding(type, x + 1, y + 1, 1);
			b.state = steps(type) > 0 ? 1 : 0;
			o.putInt(b.id).putInt(steps(type));
		}
		s.send(o);
	}

	/** One construction or upgrade step for 1 energy (consume 1) or a bead: int consume, int buildId → int result, int buildId, int steps done. */
	static void construct(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		int consume = r.readInt();
		Player.Building b = p.building(r.readInt());
		int result = b == null || b.state != 1 ? REFUSED : canSpend(p, consume);
		Reply o = new Reply(0x405003).putInt(result);
		if (result == 1)
		{
			spend(s, consume);
			b.upgradeN++;
			o.putInt(b.id).putInt(b.upgradeN);
			if (b.upgradeN >= steps(b.type))
			{
				b.upgradeN = 0;
				built(p, b);
			}
			MetaHandlers.did(s, o.head, b, b.state == 1 ? 0 : 1);
		}
		s.send(o);
	}

	/** int buildId, short x, short y → int result. */
	static void move(GameServer.Session s, Request r) throws IOException
	{
		Player.Building b = s.player.building(r.readInt());
		if (b != null)
		{
			b.x = r.readShort() + 1;
			b.y = r.readShort() + 1;
		}
		s.send(new Reply(0x405001).putInt(b == null ? REFUSED : 1));
	}

	/** int consume, int buildId → int result, int buildId, int new grade, int construction steps. */
	static void upgrade(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		int consume = r.readInt();
		Player.Building b = p.building(r.readInt());
		Element next = b == null ? null : level(b.type, b.grade + 1);
		int result;
		if (b == null)
		{
			result = REFUSED;
		}
		else if (b.state == 1)
		{
			result = BUSY;
		}
		else if (next == null)
		{
			result = MAX_GRADE;
		}
		else if (b.type == 1)
		{
			result = p.grade < number(next, "rolelv") ? LOW_GRADE : pay(p, consume, next, 1);
		}
		else
		{
			result = castleGrade(p) < number(next, "rolelv") ? LOW_CASTLE : pay(p, consume, next, 1);
		}
		Reply o = new Reply(0x40500D).putInt(result);
		if (result == 1)
		{
			b.grade++;
			b.state = 1;
			b.upgradeN = 0;
			o.putInt(b.id).putInt(b.grade).putInt(steps(b.type));
			MetaHandlers.did(s, o.head, b, 1);
		}
		s.send(o);
	}

	/** Gives back half the building's price: int buildId → int result, int buildId. */
	static void demolish(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		Player.Building b = p.building(r.readInt());
		Reply o = new Reply(0x405002).putInt(b == null || b.type == 1 ? REFUSED : 1);
		if (b != null && b.type != 1)
		{
			Element first = level(b.type, 1);
			p.gold += number(first, "gold") / 2;
			p.wood += number(first, "wood") / 2;
			p.crystal += number(first, "crystal") / 2;
			p.buildings.remove(b);
			o.putInt(b.id);
		}
		s.send(o);
	}

	/** Puts a building not being built or upgraded, nor farmland with a crop, into the bag: int buildId → int result, str goods guid, int location, int type, int grade. */
	static void store(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		Player.Building b = p.building(r.readInt());
		int result = b == null || b.type == 1 ? REFUSED : b.state == 1 ? BUSY : p.crop(b.id) != null ? PLANTED : 1;
		Reply o = new Reply(0x405012).putInt(result);
		if (result == 1)
		{
			Player.Goods g = p.addGoods(BAG_BUILDING, 1);
			g.buildType = b.type;
			g.buildGrade = b.grade;
			p.buildings.remove(b);
			o.putStr(g.guid).putInt(g.location).putInt(g.buildType).putInt(g.buildGrade);
		}
		s.send(o);
	}

	/** Builds a bagged building at once: str goods guid, short x, short y → int result, int buildId, int energy needed. */
	static void place(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		String guid = r.readStr();
		int x = r.readShort();
		int y = r.readShort();
		Player.Goods bagged = null;
		for (Player.Goods g : p.goods)
		{
			if (g.id == BAG_BUILDING && g.guid.equals(guid))
			{
				bagged = g;
			}
		}
		Reply o = new Reply(0x405013).putInt(bagged == null ? NO_GOODS : 1);
		if (bagged != null)
		{
			p.goods.remove(bagged);
			Player.Building b = p.addBuilding(bagged.buildType, x + 1, y + 1, bagged.buildGrade);
			built(p, b);
			o.putInt(b.id).putInt(0);
		}
		s.send(o);
	}

	/** int plot, int pay (1 gold, 2 beads) → int result, int next plot. */
	static void expand(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		int plot = r.readInt();
		int payType = r.readInt();
		Element row = plot == p.plotNumber ? find(table("build/BuildExpanding.xml"), "ExpandingPlot", "Number", plot) : null;
		int result;
		if (row == null)
		{
			result = REFUSED;
		}
		else if (payType == 2)
		{
			result = p.beads < number(row, "Ingot") ? NO_BEADS : 1;
		}
		else
		{
			result = castleGrade(p) < number(row, "CastleGrade") ? LOW_CASTLE : p.gold < number(row, "gold") ? NO_GOLD : 1;
		}
		Reply o = new Reply(0x405011).putInt(result);
		if (result == 1)
		{
			if (payType == 2)
			{
				p.beads -= number(row, "Ingot");
			}
			else
			{
				p.gold -= number(row, "gold");
			}
			p.plotNumber = plot + 1;
			o.putInt(p.plotNumber);
		}
		s.send(o);
	}

	/** Takes a price row's gold, wood, crystal and food, n times, in resources (consume 1) or beads (consume 0); 1 when paid, else the error code. */
	static int pay(Player p, int consume, Element price, int n)
	{
		int gold = number(price, "gold") * n, wood = number(price, "wood") * n, crystal = number(price, "crystal") * n, food = number(price, "food") * n;
		// The client's bead price: each unit's resources at BEAD_RATES, times n, a fraction rounded up.
		float worth = (number(price, "gold") * rate(0) + number(price, "wood") * rate(1) + number(price, "crystal") * rate(2) + number(price, "food") * rate(3)) * n;
		int beads = (int) (worth % 1 > 0 ? worth + 1 : worth);
		int result = consume == 0 ? (p.beads < beads ? NO_BEADS : 1)
				: p.gold < gold ? NO_GOLD : p.wood < wood ? NO_WOOD : p.crystal < crystal ? NO_CRYSTAL : p.food < food ? NO_FOOD : 1;
		if (result == 1 && consume == 0)
		{
			p.beads -= beads;
		}
		else if (result == 1)
		{
			p.gold -= gold;
			p.wood -= wood;
			p.crystal -= crystal;
			p.food -= food;
		}
		return result;
	}

	private static float rate(int i)
	{
		return Float.parseFloat(BEAD_RATES[i]);
	}

	/** 1 if the player has 1 energy (consume 1) or else ENERGY_BEADS beads, else the error code. */
	static int canSpend(Player p, int consume)
	{
		return consume == 1 ? (p.energy >= 1 ? 1 : NO_ENERGY) : p.beads >= ENERGY_BEADS ? 1 : NO_BEADS;
	}

	/**
	 * Takes 1 energy, telling the client (MS2C_Send_UpDateEnergy: energy, max energy), or else ENERGY_BEADS beads, telling it its
	 * beads alone (0x412015, MSG_MS2C_CASTLEPLUNDER_BATTLE_BEGIN_ADDTION): the whole data push would also reset the resources of a
	 * harvest still flying to the HUD, which the client adds when it lands.
	 */
	static void spend(GameServer.Session s, int consume) throws IOException
	{
		Player p = s.player;
		if (consume == 1)
		{
			p.energy--;
			s.send(new Reply(0x40100D).putInt(p.energy).putInt(p.maxEnergy));
		}
		else
		{
			p.beads -= ENERGY_BEADS;
			s.send(new Reply(0x412015).putInt(p.beads));
		}
	}

	/** A building done: a mine, mill or crystal building produces (its output gathering from now if it never did; an upgrade keeps it), farmland growing a crop grows on, the rest is idle. */
	private static void built(Player p, Player.Building b)
	{
		boolean mine = b.type >= FarmHandlers.GOLD_MINE && b.type <= FarmHandlers.GOLD_MINE + 2;
		b.state = mine || p.crop(b.id) != null ? 2 : 0;
		b.prodTime = mine && b.prodTime == 0 ? FarmHandlers.now() : b.prodTime;
	}

	static int castleGrade(Player p)
	{
		int grade = 0;
		for (Player.Building b : p.buildings)
		{
			if (b.type == 1)
			{
				grade = Math.max(grade, b.grade);
			}
		}
		return grade;
	}

	/** Construction steps of a building type ("number" in BuildSetup.xml). */
	private static int steps(int type)
	{
		return number(find(table("build/BuildSetup.xml"), "BuildData", "type", type), "number");
	}

	/** The price row of a type at a grade, or null. */
	private static Element level(int type, int grade)
	{
		Element data = find(table("build/BuildSetup.xml"), "BuildData", "type", type);
		return data == null ? null : find(data, "level", "lv", grade);
	}

	static int number(Element e, String attribute)
	{
		return e == null || e.getAttribute(attribute).isEmpty() ? 0 : Integer.parseInt(e.getAttribute(attribute));
	}

	static Element find(Element parent, String tag, String attribute, int value)
	{
		NodeList list = parent.getElementsByTagName(tag);
		for (int i = 0; i < list.getLength(); i++)
		{
			Element e = (Element) list.item(i);
			if (number(e, attribute) == value)
			{
				return e;
			}
		}
		return null;
	}

	/** The root of a data file under src/main/assets, read once. */
	static synchronized Element table(String name)
	{
		Element root = TABLES.get(name);
		if (root == null)
		{
			try
			{
				root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("src/main/assets", name)).getDocumentElement();
			}
			catch (Exception e)
			{
				throw new IllegalStateException("stand-in server: cannot read " + name, e);
			}
			TABLES.put(name, root);
		}
		return root;
	}
}
