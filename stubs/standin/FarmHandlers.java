// Stand-in game server: the farming, production, bag and market requests (plant a crop, harvest
// it, collect a mine's output, speed up a crop or troops, exchange resources, buy in the market,
// use, sell and discard an item). Each changes the player the server holds. Seed prices, growing
// times and yields come from src/main/assets/food/productionData.xml, item kinds and sale prices
// from troop/GoodsSetup.xml, the mines' output rule, exchange rates and speed-up price (one bead
// per SPEEDUP_SECONDS left) are the client's defaults in data/finalData, sent to it with the
// game setup (MetaHandlers); the tables hold no amounts for the usable items, so this server
// gives the ones in USES. Times are server seconds: a crop ripens at harvestTime, a producing
// mine (state 2) has gathered output since prodTime. Bag changes are reported with
// MS2C_GOODS_ADD/DEL_NOTIFY. Harvesting answers for the player's own town only.
package standin;

import static standin.TownHandlers.NO_BEADS;
import static standin.TownHandlers.NO_CRYSTAL;
import static standin.TownHandlers.NO_FOOD;
import static standin.TownHandlers.NO_GOLD;
import static standin.TownHandlers.NO_GOODS;
import static standin.TownHandlers.NO_WOOD;
import static standin.TownHandlers.NOT_READY;
import static standin.TownHandlers.REFUSED;
import static standin.TownHandlers.canSpend;
import static standin.TownHandlers.find;
import static standin.TownHandlers.number;
import static standin.TownHandlers.pay;
import static standin.TownHandlers.table;

import java.io.IOException;
import java.util.List;

import org.w3c.dom.Element;

final class FarmHandlers
{
	/** Farmland, the exchange, and the first mine type (3 gold, 4 wood, 5 crystal). */
	static final int FARMLAND = 6, EXCHANGE = 16, GOLD_MINE = 3;
	/** A mine's output is gathered for at least MIN_OUTPUT seconds, at most MAX_OUTPUT, UNIT_OUTPUT a second times GRADE_OUTPUT a grade (mineOutput). */
	private static final int MIN_OUTPUT = 10;
	static final int MAX_OUTPUT = 28800;
	static final float UNIT_OUTPUT = 1, GRADE_OUTPUT = 0.2f;
	private static final float[] MINE_FACTOR = {1, 0.5f, 0.333f};
	/** Seconds of growing or training left that a bead of speed-up buys. */
	static final int SPEEDUP_SECONDS = 30;
	/** Exchange rate of request types 0-11: gold to wood, food, crystal; wood to gold, food, crystal; food to gold, wood, crystal; crystal to gold, wood, food. */
	static final float[] RATES = {0.45f, 0.15f, 0.3f, 1.8f, 0.3f, 0.6f, 2.7f, 1.35f, 0.9f, 2.7f, 1.35f, 0.45f};
	/** Usable items: {goods id, resource (0 gold, 1 wood, 2 food, 3 crystal, 4 energy, 5 beads), amount}. */
	private static final int[][] USES = {{1000, 0, 1000}, {1001, 1, 1000}, {1002, 3, 500}, {1018, 4, 10}, {1019, 0, 500}, {1020, 0, 5000},
			{1021, 1, 500}, {1022, 1, 5000}, {1023, 3, 200}, {1024, 3, 2000}, {1025, 5, 10}};

	static void register(GameServer s)
	{
		s.on(0x305004, FarmHandlers::plant);
		s.on(0x305005, FarmHandlers::harvest);
		s.on(0x305020, FarmHandlers::collect);
		s.on(0x30500E, FarmHandlers::speedUp);
		s.on(0x305016, FarmHandlers::exchange);
		s.on(0x302007, FarmHandlers::buy);
		s.on(0x302001, FarmHandlers::use);
		s.on(0x302002, FarmHandlers::sell);
		s.on(0x302000, FarmHandlers::discard);
	}

	static int now()
	{
		return (int) (System.currentTimeMillis() / 1000);
	}

	/** Plants a seed on an idle farmland of the grade it needs: int consume, int seed, int buildId → int result, int buildId, int seed, int seconds. */
	static void plant(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		int consume = r.readInt();
		int seed = r.readInt();
		Player.Building b = p.building(r.readInt());
		Element row = find(table("food/productionData.xml"), "Production", "type", seed);
		int result = b == null || b.type != FARMLAND || b.state != 0 || number(row, "limitbuildtype") != FARMLAND || b.grade < number(row, "limitlevel")
				? REFUSED : pay(p, consume, row, 1);
		Reply o = new Reply(0x405005).putInt(result);
		if (result == 1)
		{
			Player.Crop c = new Player.Crop();
			c.type = seed;
			c.buildId = b.id;
			c.harvestTime = now() + number(row, "time");
			p.crops.add(c);
			b.state = 2;
			o.putInt(b.id).putInt(seed).putInt(number(row, "time"));
			MetaHandlers.did(s, o.head, b, 1);
		}
		s.send(o);
	}

	/** Harvests a ripe crop for 1 energy (consume 1) or a bead: int consume, str owner guid, int buildId → int result, int buildId, int seed, int food. */
	static void harvest(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		int consume = r.readInt();
		String owner = r.readStr();
		Player.Building b = p.building(r.readInt());
		Player.Crop c = b == null ? null : p.crop(b.id);
		int result = !owner.equals(p.guid) || b == null ? REFUSED : c == null || c.harvestTime > now() ? NOT_READY : canSpend(p, consume);
		Reply o = new Reply(0x405006).putInt(result);
		if (result == 1)
		{
			TownHandlers.spend(s, consume);
			int food = number(find(table("food/productionData.xml"), "Production", "type", c.type), "outputNumber");
			p.food += food;
			p.crops.remove(c);
			b.state = 0;
			o.putInt(b.id).putInt(c.type).putInt(food);
			MetaHandlers.did(s, o.head, b, 1);
		}
		s.send(o);
	}

	/** Collects a mine's output for 1 energy (consume 1) or a bead: str owner guid, int buildId, int consume, int output seen → int result, int buildId, int type, int amount. */
	static void collect(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		String owner = r.readStr();
		Player.Building b = p.building(r.readInt());
		int consume = r.readInt();
		r.readInt();
		int amount = b == null ? 0 : mineOutput(b);
		int result = !owner.equals(p.guid) || b == null ? REFUSED : amount == 0 ? NOT_READY : canSpend(p, consume);
		Reply o = new Reply(0x405025).putInt(result);
		if (result == 1)
		{
			TownHandlers.spend(s, consume);
			int kind = b.type - GOLD_MINE;
			int[] res = resources(p);
			res[kind == 2 ? 3 : kind] += amount;
			resources(p, res);
			b.prodTime = now();
			o.putInt(b.id).putInt(b.grade + 20 * kind).putInt(amount);
			MetaHandlers.did(s, o.head, b, 1);
		}
		s.send(o);
	}

	/** Ripens a crop (kind 0) or the troops in training (kind 1) for a bead per SPEEDUP_SECONDS left: int buildId, int kind → int result, int beads, int buildId. */
	static void speedUp(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		int id = r.readInt();
		int kind = r.readInt();
		Player.Crop c = kind == 0 ? p.crop(id) : null;
		Player.Training t = null;
		for (Player.Training each : p.training)
		{
			t = kind == 1 && each.buildId == id ? each : t;
		}
		int left = c != null ? c.harvestTime - now() : t != null ? t.harvestTime - now() : 0;
		int beads = (left + SPEEDUP_SECONDS - 1) / SPEEDUP_SECONDS;
		int result = left <= 0 ? REFUSED : p.beads < beads ? NO_BEADS : 1;
		Reply o = new Reply(0x40500F).putInt(result);
		if (result == 1)
		{
			p.beads -= beads;
			if (c != null)
			{
				c.harvestTime = now();
			}
			else
			{
				t.harvestTime = now();
			}
			o.putInt(beads).putInt(id);
			MetaHandlers.did(s, o.head, p.building(id), 1);
		}
		s.send(o);
	}

	/** Trades at the exchange building: int type (0-11, see RATES), int amount given → int result. */
	static void exchange(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		int type = r.readInt();
		int amount = r.readInt();
		boolean exchange = false;
		for (Player.Building b : p.buildings)
		{
			exchange |= b.type == EXCHANGE;
		}
		int[] res = resources(p);
		int from = type / 3;
		int to = type % 3 + (type % 3 >= from ? 1 : 0);
		int result = !exchange || type < 0 || type >= RATES.length || amount < 1 ? REFUSED
				: res[from] < amount ? new int[] {NO_GOLD, NO_WOOD, NO_FOOD, NO_CRYSTAL}[from] : 1;
		if (result == 1)
		{
			res[from] -= amount;
			res[to] += (int) (amount * RATES[type]);
			resources(p, res);
		}
		s.send(new Reply(0x405017).putInt(result));
	}

	/** Buys a shop item for beads: int item id, int count → int result, Beads, Gold, Wood, Food, Crystal, 5 ints (unread), n × (str guid, int location, int number added, int goods id). */
	static void buy(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		int id = r.readInt();
		int count = r.readInt();
		GameServer.Merchandise item = null;
		for (GameServer.Merchandise m : s.server().shop)
		{
			item = m.id == id ? m : item;
		}
		int result = item == null || count < 1 ? REFUSED : p.beads < item.price * count ? NO_BEADS : 1;
		Reply o = new Reply(0x402009).putInt(result);
		if (result == 1)
		{
			p.beads -= item.price * count;
			o.putInt(p.beads).putInt(p.gold).putInt(p.wood).putInt(p.food).putInt(p.crystal);
			o.putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).putInt(item.goods.size());
			for (int[] goods : item.goods)
			{
				Player.Goods g = add(p, goods[0], goods[1] * count);
				o.putStr(g.guid).putInt(g.location).putInt(goods[1] * count).putInt(goods[0]);
			}
		}
		s.send(o);
	}

	/** Uses one of a usable item: int goods id → int result. */
	static void use(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		int id = r.readInt();
		Player.Goods g = null;
		for (Player.Goods each : p.goods)
		{
			g = each.id == id ? each : g;
		}
		int[] use = null;
		for (int[] each : USES)
		{
			use = each[0] == id ? each : use;
		}
		int result = g == null ? NO_GOODS : use == null ? REFUSED : 1;
		if (result == 1)
		{
			int[] res = resources(p);
			if (use[1] < 4)
			{
				res[use[1]] += use[2];
				resources(p, res);
			}
			else if (use[1] == 4)
			{
				p.energy = Math.min(p.energy + use[2], p.maxEnergy);
			}
			else
			{
				p.beads += use[2];
			}
			take(s, g, 1);
		}
		s.send(new Reply(0x402002).putInt(result));
	}

	/** Sells items for their price in gold: str guid, int number → byte result. */
	static void sell(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		Player.Goods g = goods(p.goods, r.readStr());
		int n = r.readInt();
		int result = g == null || n > g.number ? NO_GOODS : n < 1 ? REFUSED : 1;
		if (result == 1)
		{
			p.gold += number(find(table("troop/GoodsSetup.xml"), "Goods", "ID", g.id), "Price") * n;
			take(s, g, n);
		}
		s.send(new Reply(0x402006).putByte(result));
	}

	/** Throws items away: str guid, int number → byte result. */
	static void discard(GameServer.Session s, Request r) throws IOException
	{
		Player.Goods g = goods(s.player.goods, r.readStr());
		int n = r.readInt();
		int result = g == null || n > g.number ? NO_GOODS : n < 1 ? REFUSED : 1;
		if (result == 1)
		{
			take(s, g, n);
		}
		s.send(new Reply(0x402005).putByte(result));
	}

	/** A mine's output gathered since prodTime (at least MIN_OUTPUT seconds, at most MAX_OUTPUT) × UNIT_OUTPUT × grade × GRADE_OUTPUT × the type's factor; 0 unless a producing mine (state 2) has gathered long enough. */
	static int mineOutput(Player.Building b)
	{
		int seconds = Math.min(now() - b.prodTime, MAX_OUTPUT);
		return b.type < GOLD_MINE || b.type > GOLD_MINE + 2 || b.state != 2 || seconds < MIN_OUTPUT ? 0
				: (int) (seconds * UNIT_OUTPUT * b.grade * GRADE_OUTPUT * MINE_FACTOR[b.type - GOLD_MINE] + 0.5f);
	}

	static Player.Goods goods(List<Player.Goods> list, String guid)
	{
		for (Player.Goods g : list)
		{
			if (g.guid.equals(guid))
			{
				return g;
			}
		}
		return null;
	}

	/** Gold, wood, food, crystal. */
	private static int[] resources(Player p)
	{
		return new int[] {p.gold, p.wood, p.food, p.crystal};
	}

	private static void resources(Player p, int[] res)
	{
		p.gold = res[0];
		p.wood = res[1];
		p.food = res[2];
		p.crystal = res[3];
	}

	/** Puts goods in the bag: props (GoodsSetup type 0) stack on the entry of their id, anything else gets an entry of its own. */
	static Player.Goods add(Player p, int id, int n)
	{
		boolean prop = number(find(table("troop/GoodsSetup.xml"), "Goods", "ID", id), "Type") == 0;
		for (Player.Goods g : p.goods)
		{
			if (prop && g.id == id)
			{
				g.number += n;
				return g;
			}
		}
		return p.addGoods(id, n);
	}

	/** Takes n of a bag entry, telling the client (MS2C_GOODS_DEL_NOTIFY result 1: new number, 2: entry gone). */
	static void take(GameServer.Session s, Player.Goods g, int n) throws IOException
	{
		g.number -= n;
		if (g.number == 0)
		{
			s.player.goods.remove(g);
		}
		s.send(new Reply(0x402001).putInt(g.number == 0 ? 2 : 1).putStr(g.guid).putInt(g.number));
	}
}
