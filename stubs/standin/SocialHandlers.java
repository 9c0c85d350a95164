// Stand-in game server: the social requests (recommended players, search, add and delete a friend,
// visit a town and leave it, harvest in the visited town, read mail, text mail, gift mail, take a
// mail's attachment, delete mail). The server knows a few other players from the start (KNOWN,
// ranked 1-3 in the arena, with towns: a castle, a gold mine gathering output, farmland with a ripe
// crop). Friendship goes both ways. Harvesting in a visited town takes the ripe output (the crop,
// the mine's gathered output, the trained troops) from its owner and pays the visitor its amount:
// the troops as troops of their kind, the rest in gold, the two output types the client shows for
// a friend's town; it answers only for the town being visited. A gift goes out of the sender's bag
// as one gift mail per item. Mail sent to a player online is also pushed to him
// (MS2C_TEXT_MAIL_SEND). The friend list itself is the login chain's (LoginHandlers.friends).
package standin;

import static standin.FarmHandlers.now;
import static standin.LoginHandlers.putBuildings;
import static standin.LoginHandlers.putCrops;
import static standin.LoginHandlers.putMail;
import static standin.LoginHandlers.putTraining;
import static standin.TownHandlers.ALREADY_FRIEND;
import static standin.TownHandlers.NO_GIFT;
import static standin.TownHandlers.NO_GOODS;
import static standin.TownHandlers.NOT_READY;
import static standin.TownHandlers.REFUSED;
import static standin.TownHandlers.SELF;
import static standin.TownHandlers.find;
import static standin.TownHandlers.number;
import static standin.TownHandlers.table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

final class SocialHandlers
{
	/** Error code the client knows (ui/errorcode.xml): no such player. */
	static final int NO_PLAYER = -9998;
	/** Mail types: from a friend, carrying a gift. */
	private static final int FRIEND_MAIL = 4, GIFT_MAIL = 8;
	/** Players the server knows from the start: account, name, grade, icon. */
	private static final String[][] KNOWN = {{"linfeng", "林风", "6", "2"}, {"qinghe", "青禾", "3", "3"}, {"shiyan", "石岩", "9", "4"}};
	/** The town each player is visiting (its owner's guid). */
	private static final Map<Player, String> VISITS = Collections.synchronizedMap(new WeakHashMap<Player, String>());

	static void register(GameServer s)
	{
		for (int i = 0; i < KNOWN.length; i++)
		{
			Player p = new Player(KNOWN[i][0], KNOWN[i][0], String.format("{00000000-0000-0000-0001-%012d}", i + 1), KNOWN[i][1]);
			p.grade = Integer.parseInt(KNOWN[i][2]);
			p.icon = Integer.parseInt(KNOWN[i][3]);
			p.arenaGrade = i + 1;
			Player.Building mine = p.addBuilding(3, 40, 32, 1);
			mine.state = 2;
			mine.prodTime = now() - 1000;
			Player.Building farmland = p.addBuilding(6, 40, 36, 1);
			farmland.state = 2;
			Player.Crop wheat = new Player.Crop();
			wheat.type = 61;
			wheat.buildId = farmland.id;
			wheat.harvestTime = now() - 60;
			p.crops.add(wheat);
			s.players.put(p.key, p);
		}
		s.on(0x318003, SocialHandlers::recommended);
		s.on(0x318005, SocialHandlers::search);
		s.on(0x318001, SocialHandlers::add);
		s.on(0x318002, SocialHandlers::delete);
		s.on(0x318004, SocialHandlers::visit);
		s.on(0x318006, SocialHandlers::leave);
		s.on(0x314004, SocialHandlers::read);
		s.on(0x314000, SocialHandlers::textMail);
		s.on(0x314001, SocialHandlers::giftMail);
		s.on(0x314003, SocialHandlers::attachment);
		s.on(0x314002, SocialHandlers::deleteMail);
		visitedTown(s, 0x305005, false);
		visitedTown(s, 0x305020, true);
		visitedTown(s, 0x305008, false);
	}

	/** Players neither this one nor his friends, up to the four a page shows: int n, n × player record. */
	static void recommended(GameServer.Session s, Request r) throws IOException
	{
		List<Player> others = new ArrayList<Player>();
		for (Player p : s.server().players.values())
		{
			if (others.size() < 4 && p != s.player && !s.player.friends.containsKey(p.guid))
			{
				others.add(p);
			}
		}
		Reply o = new Reply(0x418003).putInt(others.size());
		for (Player p : others)
		{
			user(o, p, 0);
		}
		s.send(o);
	}

	/** str name → int result, player record. */
	static void search(GameServer.Session s, Request r) throws IOException
	{
		Player p = named(s, r.readStr());
		Reply o = new Reply(0x418005).putInt(p == null ? NO_PLAYER : p == s.player ? SELF : 1);
		if (p != null && p != s.player)
		{
			user(o, p, friendship(s.player, p));
		}
		s.send(o);
	}

	/** str guid → int result, the new friend's record. */
	static void add(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.server().find(r.readStr());
		int result = p == null ? NO_PLAYER : p == s.player ? SELF : s.player.friends.containsKey(p.guid) ? ALREADY_FRIEND : 1;
		Reply o = new Reply(0x418001).putInt(result);
		if (result == 1)
		{
			s.player.friends.put(p.guid, 0);
			p.friends.put(s.player.guid, 0);
			user(o, p, 0);
		}
		s.send(o);
	}

	/** str guid → int result, str guid. */
	static void delete(GameServer.Session s, Request r) throws IOException
	{
		String guid = r.readStr();
		Player p = s.server().find(guid);
		int result = s.player.friends.remove(guid) == null ? REFUSED : 1;
		Reply o = new Reply(0x418002).putInt(result);
		if (result == 1)
		{
			if (p != null)
			{
				p.friends.remove(s.player.guid);
			}
			o.putStr(guid);
		}
		s.send(o);
	}

	/**
	 * str guid → int result, Gold, MaxPop, Pop, Wood, Crystal, Food, Exp, Grade, plot number, str guid,
	 * str name, int icon, str signature, str nationality, int plunders left, int w, int h, short x,
	 * short y (build area), buildings, crops (seconds still to grow), troops in training (seconds still
	 * to train), int 0 (no building closed to the visitor), int 1 if a friend.
	 */
	static void visit(GameServer.Session s, Request r) throws IOException
	{
		Player t = s.server().find(r.readStr());
		int result = t == null ? NO_PLAYER : t == s.player ? REFUSED : 1;
		Reply o = new Reply(0x418004).putInt(result);
		if (result != 1)
		{
			s.send(o);
			return;
		}
		VISITS.put(s.player, t.guid);
		o.putInt(t.gold).putInt(t.maxPopulation).putInt(t.population).putInt(t.wood).putInt(t.crystal).putInt(t.food).putInt(t.exp).putInt(t.grade);
		o.putInt(t.plotNumber).putStr(t.guid).putStr(t.name).putInt(t.icon).putStr(t.signature).putStr(t.nationality).putInt(t.plunderLeft);
		putTraining(putCrops(putBuildings(o, t), t), t);
		o.putInt(0).putInt(s.player.friends.containsKey(t.guid) ? 1 : 0);
		s.send(o);
	}

	/** Back home: no reply. */
	static void leave(GameServer.Session s, Request r)
	{
		VISITS.remove(s.player);
	}

	/**
	 * Puts harvesting in the visited town in front of the own-town handler registered for the head
	 * (so this class registers after FarmHandlers and ArmyHandlers). GET_CROP and GET_SOLDIER: int
	 * consume, str town owner guid, int buildId; GET_RES: str town owner guid, int buildId, ....
	 */
	private static void visitedTown(GameServer s, int head, boolean guidFirst)
	{
		GameServer.Handler own = s.handler(head);
		s.on(head, (session, r) ->
		{
			if (!guidFirst)
			{
				r.readInt();
			}
			String guid = r.readStr();
			if (!guid.equals(session.player.guid))
			{
				harvest(session, guid, r.readInt());
			}
			else if (own != null)
			{
				own.handle(session, new Request(r.frame));
			}
		});
	}

	/** → MS2C_GET_FRIEND_CROP: int result, int buildId, int type (0 gold, else the soldier kind), int amount. */
	private static void harvest(GameServer.Session s, String guid, int buildId) throws IOException
	{
		Player owner = guid.equals(VISITS.get(s.player)) ? s.server().find(guid) : null;
		Player.Building b = owner == null ? null : owner.building(buildId);
		int[] output = b == null ? null : take(owner, b);
		Reply o = new Reply(0x418007).putInt(b == null ? REFUSED : output == null ? NOT_READY : 1);
		if (output != null)
		{
			if (output[0] == 0)
			{
				s.player.gold += output[1];
			}
			else
			{
				ArmyHandlers.soldiers(s.player, output[0])[0] += output[1];
				s.player.population += output[1] * ArmyHandlers.population(s.player, output[0]);
			}
			o.putInt(b.id).putInt(output[0]).putInt(output[1]);
		}
		s.send(o);
	}

	/** Takes a building's ripe output (and troops' population) from its owner: {0 (gold) or the soldier kind trained, amount}, null when nothing is ripe. */
	private static int[] take(Player owner, Player.Building b)
	{
		int now = now();
		int amount = FarmHandlers.mineOutput(b);
		if (amount > 0)
		{
			b.prodTime = now;
			return new int[] {0, amount};
		}
		for (Player.Crop c : owner.crops)
		{
			if (c.buildId == b.id && c.harvestTime <= now)
			{
				owner.crops.remove(c);
				b.state = 0;
				return new int[] {0, number(find(table("food/productionData.xml"), "Production", "type", c.type), "outputNumber")};
			}
		}
		for (Player.Training t : owner.training)
		{
			if (t.buildId == b.id && t.harvestTime <= now)
			{
				owner.training.remove(t);
				int kind = ArmyHandlers.KINDS[t.type - 65];
				owner.population -= t.number * ArmyHandlers.population(owner, kind);
				return new int[] {kind, number(find(table("food/productionData.xml"), "Production", "type", t.type), "outputNumber") * t.number};
			}
		}
		return null;
	}

	/** Mail opened: str mailId; no reply. */
	static void read(GameServer.Session s, Request r)
	{
		Player.Mail m = mail(s.player, r.readStr());
		if (m != null)
		{
			m.read = 1;
		}
	}

	/** str recipient name (or guid), str text; no reply. An empty text sends nothing. */
	static void textMail(GameServer.Session s, Request r) throws IOException
	{
		String to = r.readStr();
		String text = r.readStr();
		Player p = named(s, to);
		p = p == null ? s.server().find(to) : p;
		if (p != null && !text.isEmpty())
		{
			deliver(s, p, FRIEND_MAIL, text, 0);
		}
	}

	/** str recipient name, int goods id, int number → int result; each one goes out from the bag as a gift mail. */
	static void giftMail(GameServer.Session s, Request r) throws IOException
	{
		Player p = named(s, r.readStr());
		int id = r.readInt();
		int n = r.readInt();
		Player.Goods g = null;
		for (Player.Goods each : s.player.goods)
		{
			g = each.id == id ? each : g;
		}
		int result = p == null ? NO_PLAYER : p == s.player ? SELF : n < 1 ? REFUSED : g == null || g.number < n ? NO_GOODS : 1;
		if (result == 1)
		{
			FarmHandlers.take(s, g, n);
			for (int i = 0; i < n; i++)
			{
				deliver(s, p, GIFT_MAIL, "送你一份礼物", id);
			}
		}
		s.send(new Reply(0x414003).putInt(result));
	}

	/** str mailId → str mailId, int result; the gift goes into the bag (a prop stacks on the entry of its id) and the mail goes. */
	static void attachment(GameServer.Session s, Request r) throws IOException
	{
		String id = r.readStr();
		Player.Mail m = mail(s.player, id);
		Reply o = new Reply(0x414004).putStr(id).putInt(m == null ? REFUSED : m.giftId == 0 ? NO_GIFT : 1);
		if (m != null && m.giftId != 0)
		{
			s.player.mails.remove(m);
			Player.Goods g = FarmHandlers.add(s.player, m.giftId, 1);
			s.send(new Reply(0x402000).putInt(1).putStr(g.guid).putInt(g.location).putInt(1).putInt(g.id));
		}
		s.send(o);
	}

	/** int n, n × str mailId → int n, n × str mailId of the mails deleted. */
	static void deleteMail(GameServer.Session s, Request r) throws IOException
	{
		List<String> gone = new ArrayList<String>();
		for (int n = r.readInt(); n > 0; n--)
		{
			Player.Mail m = mail(s.player, r.readStr());
			if (m != null)
			{
				s.player.mails.remove(m);
				gone.add(m.id);
			}
		}
		Reply o = new Reply(0x414002).putInt(gone.size());
		for (String id : gone)
		{
			o.putStr(id);
		}
		s.send(o);
	}

	/** A player record: str guid, str name, int grade, int icon, int friendship, int plunders left, str castle owner's guid (his own while free). */
	static void user(Reply o, Player p, int friendship)
	{
		o.putStr(p.guid).putStr(p.name).putInt(p.grade).putInt(p.icon).putInt(friendship).putInt(p.plunderLeft);
		o.putStr(Player.NULL_GUID.equals(p.ownerGuid) ? p.guid : p.ownerGuid);
	}

	private static int friendship(Player p, Player other)
	{
		Integer f = p.friends.get(other.guid);
		return f == null ? 0 : f;
	}

	/** The player of that name; none for an empty one, which every player not yet named has. */
	private static Player named(GameServer.Session s, String name)
	{
		for (Player p : s.server().players.values())
		{
			if (!name.isEmpty() && p.name.equals(name))
			{
				return p;
			}
		}
		return null;
	}

	private static Player.Mail mail(Player p, String id)
	{
		for (Player.Mail m : p.mails)
		{
			if (m.id.equals(id))
			{
				return m;
			}
		}
		return null;
	}

	/** Files a mail with the recipient and pushes it to him if he is online. */
	private static void deliver(GameServer.Session s, Player to, int type, String text, int giftId) throws IOException
	{
		Player.Mail m = new Player.Mail();
		m.id = "{" + UUID.randomUUID() + "}";
		m.toId = to.guid;
		m.toName = to.name;
		m.fromId = s.player.guid;
		m.fromName = s.player.name;
		m.type = type;
		m.sendTime = now();
		m.text = text;
		m.giftId = giftId;
		to.mails.add(m);
		s.server().push(to, putMail(new Reply(0x414001), m));
	}
}
