// Stand-in game server: the combat requests. A battle starts from a campaign level
// (MSG_C2MS_WAR_ENTER), an arena challenge (MSG_C2MS_ARENA_CREATE) or a castle
// (MSG_C2MS_CASTLEPLUNDER_CREATE: attack a free castle, rescue an occupied one, resist one's own
// occupier) and is answered with MS2C_BATTLE_CREATE and the enemy army: the defender's garrison
// (formation 5, with the army of a friend helping to defend a free castle), mirrored onto the right
// half of the field, or for a campaign level level+1 soldiers of kind war. BATTLE_BEGIN brings the
// player's army (kept as formation 0). Each BATTLE_STEP_DATA tick both sides strike ROUNDS times
// with the attack of the troops alive at its start, front troops taking the blows first; troop HP
// and attack are BaseHP and BaseAttack of troop/SoldierSetup.xml at the troop's grade. The tick
// answers the troops hit; once a side has no troop left its defence falls to 0 and
// MS2C_BATTLE_COPY_END follows with the result and the losses. A skip (tick type 1) fights on to
// the end at once. Results stay: dead soldiers are gone with their population (in a campaign only
// from role grade PROTECT_GRADE on, as the client counts them), a campaign win pays gold and experience and
// opens the next level, an arena win swaps the ranks, a castle won is occupied (or freed when it
// was occupied; the castle's owner, and the player who took or lost it, are told when online).
// A hero's skill strikes the enemy troops round the point it is cast at. Also the
// arena ranking, the daily reward by rank, the chest lottery (six props of troop/GoodsSetup.xml,
// one of those not given up is won; giving up is free, as the client's finalData.LOTTLY_GU starts
// at 0), tribute from an occupied castle, withdrawing from it, and helping a friend defend his
// castle with an army.
package standin;

import static standin.TownHandlers.CASTLES_FULL;
import static standin.TownHandlers.NO_BEADS;
import static standin.TownHandlers.NO_ENERGY;
import static standin.TownHandlers.NO_RIVAL;
import static standin.TownHandlers.OTHER_HELPER;
import static standin.TownHandlers.REFUSED;
import static standin.TownHandlers.TAKEN;
import static standin.TownHandlers.UNRANKED;
import static standin.TownHandlers.USED_UP;
import static standin.TownHandlers.find;
import static standin.TownHandlers.number;
import static standin.TownHandlers.table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class CombatHandlers
{
	/** Blows each side strikes in one tick. */
	static final int ROUNDS = 5;
	/** BATTLE_BEGIN result the client takes as a win without a fight. */
	static final int WON_UNOPPOSED = -9831;
	/**
	 * Beads an arena challenge costs once the energy is used up, and a castle attack once the day's
	 * occupations are; energy an arena challenge and a campaign level cost (the client's
	 * finalData.ARENA_UNIT_BEADS, Arena_Energy_Use, Trainning_Energy_Use as it starts with them; the
	 * attack's price, Shose_OccupyExtra, starts at 0 there), sent to it with the game setup.
	 */
	static final int ARENA_BEADS = 200, OCCUPY_BEADS = 10, ARENA_ENERGY = 1, WAR_ENERGY = 1;
	/** Minutes a castle yields no tribute after it is occupied or its tribute taken (the client's finalData.PlunderPeotectTimer as it starts). */
	static final int PROTECT_MINUTES = 2;
	/** Refusals, each with its text in ui/errorcode.xml: tribute within the castle's protection, help to defend with no soldiers. */
	static final int PROTECTED = 62, NO_TROOPS = 63;
	/** Formation ids: the attack army, the castle garrison. */
	static final int ATTACK = 0, GARRISON = 5;
	/** Role grade from which campaign losses are taken (finalData.ProtectGrade). */
	static final int PROTECT_GRADE = 10;
	/** Last column of the 15 x 6 battle field. */
	static final int LAST_COLUMN = 14;

	private static final Random RANDOM = new Random();
	private static final Map<Player, Battle> BATTLES = Collections.synchronizedMap(new WeakHashMap<Player, Battle>());
	/** Goods ids offered by the arena chest lottery. */
	private static final Map<Player, int[]> LOTTERY = Collections.synchronizedMap(new WeakHashMap<Player, int[]>());
	/** Army a player has sent to help defend each friend's castle (friend guid → troops {kind, x, y}). */
	private static final Map<Player, Map<String, List<int[]>>> ASSIST = Collections.synchronizedMap(new WeakHashMap<Player, Map<String, List<int[]>>>());

	static void register(GameServer s)
	{
		s.on(0x312013, CombatHandlers::warEnter);
		s.on(0x31200F, CombatHandlers::arenaCreate);
		s.on(0x31200A, CombatHandlers::castleCreate);
		s.on(0x312001, CombatHandlers::begin);
		s.on(0x312002, CombatHandlers::step);
		s.on(0x312008, CombatHandlers::heroSkill);
		s.on(0x31200B, CombatHandlers::retreat);
		s.on(0x312016, CombatHandlers::drop);
		s.on(0x312010, CombatHandlers::drop);
		s.on(0x312012, CombatHandlers::drop);
		s.on(0x31200D, CombatHandlers::ranking);
		s.on(0x312011, CombatHandlers::awardInfo);
		s.on(0x31200E, CombatHandlers::award);
		s.on(0x312014, CombatHandlers::lotteryInfo);
		s.on(0x312015, CombatHandlers::lotteryDraw);
		s.on(0x30501F, CombatHandlers::tribute);
		s.on(0x305021, CombatHandlers::withdraw);
		s.on(0x30501E, CombatHandlers::lookAssist);
		s.on(0x30501B, CombatHandlers::assist);
		s.on(0x30501D, CombatHandlers::cancelAssist);
	}

	/** One troop on the field. */
	static final class Unit
	{
		int id, kind, grade, x, y, hp, attack;
		Player.Hero hero;
		boolean hit;
	}

	/** A battle being fought; type is the client's DrawFight.FightType (1 arena, 2 castle, 3 campaign). */
	static final class Battle
	{
		int type, war, level, playerDefence, enemyDefence;
		Player defender;
		Player castle;
		final List<Unit> own = new ArrayList<Unit>();
		final List<Unit> foe = new ArrayList<Unit>();
		boolean begun, over;
	}

	/** int war, int level → BATTLE_CREATE with level+1 soldiers of kind war; 1 energy, pushed with 0x412014. */
	static void warEnter(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		int war = r.readInt();
		int level = r.readInt();
		Element data = find(table("ui/WarSetup.xml"), "War", "ID", war);
		Element stage = data == null ? null : find(data, "Level", "ID", level);
		boolean open = war < p.openWar || war == p.openWar && level <= p.openWarLevel;
		int result = stage == null || !open ? REFUSED : p.energy < WAR_ENERGY ? NO_ENERGY : 1;
		if (result != 1)
		{
			s.send(new Reply(0x412000).putInt(result));
			return;
		}
		p.energy -= WAR_ENERGY;
		s.send(new Reply(0x412014).putInt(p.energy));
		Battle b = new Battle();
		b.type = 3;
		b.war = war;
		b.level = level;
		b.enemyDefence = 100 * war;
		for (int i = 0; i <= level; i++)
		{
			b.foe.add(unit(2000 + i, war, 1, 8 + i / 6, i % 6, null));
		}
		created(s, b, data.getAttribute("Name") + stage.getAttribute("Name"), 1);
	}

	/** int use (0 energy, 1 beads) → BATTLE_CREATE against the player ranked just above; cost pushed with 0x412013. */
	static void arenaCreate(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		int use = r.readInt();
		Player rival = null;
		for (Player other : s.server().players.values())
		{
			boolean above = other.arenaGrade > 0 && (p.arenaGrade <= 0 || other.arenaGrade < p.arenaGrade);
			if (other != p && above && (rival == null || other.arenaGrade > rival.arenaGrade))
			{
				rival = other;
			}
		}
		int result = rival == null ? NO_RIVAL : use == 0 ? (p.energy < ARENA_ENERGY ? NO_ENERGY : 1)
				: p.beads < ARENA_BEADS ? NO_BEADS : 1;
		if (result != 1)
		{
			s.send(new Reply(0x412000).putInt(result));
			return;
		}
		if (use == 0)
		{
			p.energy -= ARENA_ENERGY;
		}
		else
		{
			p.beads -= ARENA_BEADS;
		}
		s.send(new Reply(0x412013).putInt(p.beads).putInt(p.energy));
		Battle b = new Battle();
		b.type = 1;
		b.defender = rival;
		b.enemyDefence = rival.defence;
		garrison(b, rival, rival.formations.get(GARRISON));
		created(s, b, rival.name, rival.icon);
	}

	/**
	 * str castle guid → BATTLE_CREATE against its occupier (rescue, or resist when it is one's own
	 * castle) or, when it is free, against its owner and his helper (attack: one of the day's
	 * occupations, pushed with 0x412016, or beads, pushed with 0x412015).
	 */
	static void castleCreate(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		Player castle = s.server().find(r.readStr());
		Player occupier = castle == null ? null : s.server().find(castle.ownerGuid);
		boolean attack = castle != null && occupier == null;
		int result = castle == null ? SocialHandlers.NO_PLAYER : occupier == p || attack && castle == p ? REFUSED
				: attack && p.occupied.size() >= 4 ? CASTLES_FULL : attack && p.occupyTimes < 1 && p.beads < OCCUPY_BEADS ? NO_BEADS : 1;
		if (result != 1)
		{
			s.send(new Reply(0x412000).putInt(result));
			return;
		}
		Battle b = new Battle();
		b.type = 2;
		b.castle = castle;
		b.defender = attack ? castle : occupier;
		b.enemyDefence = castle.defence;
		garrison(b, b.defender, b.defender.formations.get(GARRISON));
		Player helper = s.server().find(castle.helperGuid);
		if (attack && helper != null && ASSIST.containsKey(helper))
		{
			garrison(b, helper, ASSIST.get(helper).get(castle.guid));
		}
		if (attack && p.occupyTimes > 0)
		{
			p.occupyTimes--;
			s.send(new Reply(0x412016).putInt(p.occupyTimes));
		}
		else if (attack)
		{
			p.beads -= OCCUPY_BEADS;
			s.send(new Reply(0x412015).putInt(p.beads));
		}
		created(s, b, b.defender.name, b.defender.icon);
	}

	/**
	 * int type, int n, n × int goods, int n, n × (int kind, int id, short x, short y): the army,
	 * drawn from the soldiers and heroes the player has → int result (WON_UNOPPOSED against no army).
	 */
	static void begin(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		Battle b = BATTLES.get(p);
		r.readInt();
		for (int n = r.readInt(); n > 0; n--)
		{
			r.readInt();
		}
		Map<Integer, Integer> used = new LinkedHashMap<Integer, Integer>();
		List<Unit> army = new ArrayList<Unit>();
		boolean owned = true;
		for (int n = r.readInt(); n > 0; n--)
		{
			int kind = r.readInt();
			int id = r.readInt();
			int x = r.readShort();
			int y = r.readShort();
			Player.Hero hero = p.hero(kind);
			int[] soldiers = p.soldiers.get(kind);
			used.put(kind, (used.containsKey(kind) ? used.get(kind) : 0) + 1);
			owned &= hero != null ? used.get(kind) == 1 : soldiers != null && soldiers[0] >= used.get(kind);
			army.add(unit(id, kind, hero != null ? hero.grade : soldiers != null ? soldiers[1] : 1, x, y, hero));
		}
		int result = b == null || b.begun || army.isEmpty() || !owned ? REFUSED : b.foe.isEmpty() ? WON_UNOPPOSED : 1;
		if (result == 1 || result == WON_UNOPPOSED)
		{
			b.own.addAll(army);
			List<int[]> formation = new ArrayList<int[]>();
			for (Unit u : army)
			{
				formation.add(new int[] {u.kind, u.x, u.y});
			}
			p.formations.put(ATTACK, formation);
			b.begun = true;
		}
		if (result == WON_UNOPPOSED)
		{
			BATTLES.remove(p);
			settle(s, b, true);
		}
		s.send(new Reply(0x412001).putInt(result));
	}

	/** int type (0 one tick, 1 skip to the end) → n × (int id, int hp, short x, short y) of the troops hit, player and enemy defence; then COPY_END once a side is beaten. */
	static void step(GameServer.Session s, Request r) throws IOException
	{
		int type = r.readInt();
		Battle b = BATTLES.get(s.player);
		if (b != null && b.begun && !b.over)
		{
			do
			{
				tick(b);
			}
			while (type == 1 && !b.over);
		}
		List<Unit> hit = new ArrayList<Unit>();
		if (b != null)
		{
			for (Unit u : all(b))
			{
				if (u.hit)
				{
					hit.add(u);
					u.hit = false;
				}
			}
		}
		Reply o = new Reply(0x412002).putInt(hit.size());
		for (Unit u : hit)
		{
			o.putInt(u.id).putInt(u.hp).putShort(u.x).putShort(u.y);
		}
		s.send(o.putInt(b == null ? 0 : b.playerDefence).putInt(b == null ? 0 : b.enemyDefence));
		if (b != null && b.over && BATTLES.get(s.player) == b)
		{
			end(s, b);
		}
	}

	/** int hero id, int skill id, short x, short y → int result, byte: the hero strikes three times his attack at the enemy troops within a cell of (x, y). */
	static void heroSkill(GameServer.Session s, Request r) throws IOException
	{
		Battle b = BATTLES.get(s.player);
		int id = r.readInt();
		int skill = r.readInt();
		int x = r.readShort();
		int y = r.readShort();
		Unit hero = null;
		for (Unit u : b == null || !b.begun || b.over ? new ArrayList<Unit>() : b.own)
		{
			if (u.id == id && u.hero != null && u.hp > 0)
			{
				hero = u;
			}
		}
		if (hero != null && skill > 0)
		{
			for (Unit u : b.foe)
			{
				if (u.hp > 0 && Math.abs(u.x - x) <= 1 && Math.abs(u.y - y) <= 1)
				{
					u.hp = Math.max(0, u.hp - 3 * hero.attack);
					u.hit = true;
				}
			}
		}
		s.send(new Reply(0x412009).putInt(hero != null && skill > 0 ? 1 : REFUSED).putByte(0));
	}

	/** Leaving a battle under way counts as a defeat → int result, int type, byte 0, n × (int kind, int count) of the soldiers lost. */
	static void retreat(GameServer.Session s, Request r) throws IOException
	{
		Battle b = BATTLES.remove(s.player);
		if (b == null)
		{
			s.send(new Reply(0x41200B).putInt(REFUSED));
			return;
		}
		Reply o = new Reply(0x41200B).putInt(1).putInt(b.type).putByte(0);
		losses(o, loser(s.player, b), b.own, false);
		losses(null, b.defender, b.foe, false);
		s.send(o);
	}

	/** BATTLE_STEP_BREAK, ARENA_CREATE_CANCEL, CASTLEPLUNDER_CREATE_CANCEL: the battle is dropped, no reply. */
	static void drop(GameServer.Session s, Request r) throws IOException
	{
		BATTLES.remove(s.player);
	}

	/** → n × (int rank, str name, int grade) of the ranked players (1-100), best first. */
	static void ranking(GameServer.Session s, Request r) throws IOException
	{
		List<Player> ranked = new ArrayList<Player>();
		for (Player p : s.server().players.values())
		{
			if (p.arenaGrade >= 1 && p.arenaGrade <= 100)
			{
				ranked.add(p);
			}
		}
		ranked.sort((a, c) -> a.arenaGrade - c.arenaGrade);
		Reply o = new Reply(0x41200F).putInt(ranked.size());
		for (Player p : ranked)
		{
			o.putInt(p.arenaGrade).putStr(p.name).putInt(p.grade);
		}
		s.send(o);
	}

	/** → int result, gold, wood, food, 4 (crystal), crystal, 5 (beads), beads: the day's reward for the rank. */
	static void awardInfo(GameServer.Session s, Request r) throws IOException
	{
		int[] prize = prize(s.player);
		Reply o = new Reply(0x412012).putInt(prize == null ? UNRANKED : 1);
		if (prize != null)
		{
			o.putInt(prize[0]).putInt(prize[1]).putInt(prize[2]).putInt(4).putInt(prize[3]).putInt(5).putInt(prize[4]);
		}
		s.send(o);
	}

	/** Takes the day's reward once → int result. */
	static void award(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		int[] prize = prize(p);
		int result = prize == null ? UNRANKED : p.arenaRewardTaken == 1 ? TAKEN : 1;
		if (result == 1)
		{
			p.gold += prize[0];
			p.wood += prize[1];
			p.food += prize[2];
			p.crystal += prize[3];
			p.beads += prize[4];
			p.arenaRewardTaken = 1;
		}
		s.send(new Reply(0x412010).putInt(result));
	}

	/** → int result, 6, six goods ids: props of troop/GoodsSetup.xml, a different six for each rank. */
	static void lotteryInfo(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		List<Integer> props = new ArrayList<Integer>();
		NodeList goods = table("troop/GoodsSetup.xml").getElementsByTagName("Goods");
		for (int i = 0; i < goods.getLength(); i++)
		{
			Element e = (Element) goods.item(i);
			if (number(e, "Type") == 0)
			{
				props.add(number(e, "ID"));
			}
		}
		if (p.arenaLotteryLeft < 1 || props.size() < 6)
		{
			s.send(new Reply(0x412019).putInt(p.arenaLotteryLeft < 1 ? USED_UP : REFUSED));
			return;
		}
		int[] offer = new int[6];
		Reply o = new Reply(0x412019).putInt(1).putInt(offer.length);
		for (int i = 0; i < offer.length; i++)
		{
			offer[i] = props.get((Math.max(p.arenaGrade, 0) + i) % props.size());
			o.putInt(offer[i]);
		}
		LOTTERY.put(p, offer);
		s.send(o);
	}

	/** int n, n × goods id given up → int result, beads, gold, wood, food, crystal, goods id won (into the bag, pushed with 0x402000). */
	static void lotteryDraw(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		List<Integer> left = new ArrayList<Integer>();
		for (int id : LOTTERY.containsKey(p) ? LOTTERY.get(p) : new int[0])
		{
			left.add(id);
		}
		for (int n = r.readInt(); n > 0; n--)
		{
			left.remove(Integer.valueOf(r.readInt()));
		}
		if (p.arenaLotteryLeft < 1 || left.isEmpty())
		{
			s.send(new Reply(0x41201A).putInt(p.arenaLotteryLeft < 1 ? USED_UP : REFUSED));
			return;
		}
		p.arenaLotteryLeft--;
		Player.Goods g = p.addGoods(left.get(RANDOM.nextInt(left.size())), 1);
		s.send(new Reply(0x402000).putInt(1).putStr(g.guid).putInt(g.location).putInt(g.number).putInt(g.id));
		s.send(new Reply(0x41201A).putInt(1).putInt(p.beads).putInt(p.gold).putInt(p.wood).putInt(p.food).putInt(p.crystal).putInt(g.id));
	}

	/**
	 * str guid of a castle the player occupies → int result, str guid, plunders left, a tenth of its
	 * gold, wood, crystal, food; the player's gold, wood, crystal, food. Refused while the castle is
	 * protected: up to its plunderTime, the second PROTECT_MINUTES after its occupation or last tribute.
	 */
	static void tribute(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		Player castle = s.server().find(r.readStr());
		if (castle == null || !castle.ownerGuid.equals(p.guid) || castle.plunderLeft < 1 || castle.plunderTime > FarmHandlers.now())
		{
			s.send(new Reply(0x405023).putInt(castle == null || !castle.ownerGuid.equals(p.guid) ? REFUSED : castle.plunderLeft < 1 ? USED_UP : PROTECTED));
			return;
		}
		int gold = castle.gold / 10, wood = castle.wood / 10, crystal = castle.crystal / 10, food = castle.food / 10;
		castle.gold -= gold;
		castle.wood -= wood;
		castle.crystal -= crystal;
		castle.food -= food;
		castle.plunderLeft--;
		castle.plunderTime = FarmHandlers.now() + 60 * PROTECT_MINUTES;
		p.gold += gold;
		p.wood += wood;
		p.crystal += crystal;
		p.food += food;
		s.send(new Reply(0x405023).putInt(1).putStr(castle.guid).putInt(castle.plunderLeft).putInt(gold).putInt(wood).putInt(crystal).putInt(food)
				.putInt(p.gold).putInt(p.wood).putInt(p.crystal).putInt(p.food));
	}

	/** str guid of a castle the player occupies → int result; the castle is free again. */
	static void withdraw(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		Player castle = s.server().find(r.readStr());
		int result = castle == null || !castle.ownerGuid.equals(p.guid) ? REFUSED : 1;
		if (result == 1)
		{
			castle.ownerGuid = Player.NULL_GUID;
			p.occupied.remove(castle.guid);
			owner(s.server(), castle);
		}
		s.send(new Reply(0x405026).putInt(result));
	}

	/** str friend guid → int result, n × (int kind, short x, short y): the army helping to defend his castle (none yet: empty). */
	static void lookAssist(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		String guid = r.readStr();
		if (!p.friends.containsKey(guid) || s.server().find(guid) == null)
		{
			s.send(new Reply(0x405022).putInt(REFUSED));
			return;
		}
		List<int[]> army = ASSIST.containsKey(p) && ASSIST.get(p).containsKey(guid) ? ASSIST.get(p).get(guid) : new ArrayList<int[]>();
		Reply o = new Reply(0x405022).putInt(1).putInt(army.size());
		for (int[] t : army)
		{
			o.putInt(t[0]).putShort(t[1]).putShort(t[2]);
		}
		s.send(o);
	}

	/** str friend guid, int n, n × (int kind, short x, short y) → MS2C_ASSIST_DEFENSE_PLAYER_UPDATE: int result, 0 (added), str guid, str name, int icon, int grade. */
	static void assist(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		Player friend = s.server().find(r.readStr());
		List<int[]> army = new ArrayList<int[]>();
		for (int n = r.readInt(); n > 0; n--)
		{
			army.add(new int[] {r.readInt(), r.readShort(), r.readShort()});
		}
		boolean free = friend != null && (friend.helperGuid.equals(Player.NULL_GUID) || friend.helperGuid.equals(p.guid));
		if (!free || !p.friends.containsKey(friend.guid) || army.isEmpty())
		{
			s.send(new Reply(0x40501E).putInt(friend != null && !free ? OTHER_HELPER : friend != null && army.isEmpty() ? NO_TROOPS : REFUSED));
			return;
		}
		if (!ASSIST.containsKey(p))
		{
			ASSIST.put(p, new LinkedHashMap<String, List<int[]>>());
		}
		ASSIST.get(p).put(friend.guid, army);
		friend.helperGuid = p.guid;
		if (!p.assisting.contains(friend.guid))
		{
			p.assisting.add(friend.guid);
			s.send(LoginHandlers.brief(new Reply(0x40501E).putInt(1).putInt(0).putStr(friend.guid), friend));
		}
	}

	/** str friend guid → int result; the help is withdrawn (and the list entry dropped with MS2C_ASSIST_DEFENSE_PLAYER_UPDATE, 1). */
	static void cancelAssist(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		Player friend = s.server().find(r.readStr());
		if (friend == null || !friend.helperGuid.equals(p.guid))
		{
			s.send(new Reply(0x405021).putInt(friend == null ? REFUSED : NO_TROOPS));
			return;
		}
		friend.helperGuid = Player.NULL_GUID;
		p.assisting.remove(friend.guid);
		ASSIST.get(p).remove(friend.guid);
		s.send(new Reply(0x40501E).putInt(1).putInt(1).putStr(friend.guid));
		s.send(new Reply(0x405021).putInt(1));
	}

	/** Keeps the battle and sends BATTLE_CREATE: int 1, icon, defence, str name, n × (kind, short x, short y, id, grade [hero: skills, equipment]). */
	private static void created(GameServer.Session s, Battle b, String name, int icon) throws IOException
	{
		b.playerDefence = s.player.defence;
		BATTLES.put(s.player, b);
		Reply o = new Reply(0x412000).putInt(1).putInt(icon).putInt(b.enemyDefence).putStr(name).putInt(b.foe.size());
		for (Unit u : b.foe)
		{
			o.putInt(u.kind).putShort(u.x).putShort(u.y).putInt(u.id).putInt(u.grade);
			if (u.hero != null)
			{
				o.putInt(u.hero.skills.size());
				for (int[] skill : u.hero.skills)
				{
					o.putInt(skill[0]).putInt(skill[1]);
				}
				o.putInt(u.hero.equips.size());
				for (Player.Goods g : u.hero.equips)
				{
					o.putInt(g.id);
				}
			}
		}
		s.send(o);
	}

	/** Adds the troops of a formation the player has (each hero once, soldiers up to his count), mirrored onto the enemy half, skipping taken cells. */
	private static void garrison(Battle b, Player p, List<int[]> formation)
	{
		Map<Integer, Integer> used = new LinkedHashMap<Integer, Integer>();
		for (int[] t : formation == null ? new ArrayList<int[]>() : formation)
		{
			Player.Hero hero = p.hero(t[0]);
			int[] soldiers = p.soldiers.get(t[0]);
			int n = (used.containsKey(t[0]) ? used.get(t[0]) : 0) + 1;
			boolean free = true;
			for (Unit u : b.foe)
			{
				free &= u.x != LAST_COLUMN - t[1] || u.y != t[2];
			}
			if (free && (hero != null ? n == 1 : soldiers != null && soldiers[0] >= n))
			{
				used.put(t[0], n);
				b.foe.add(unit(2000 + b.foe.size(), t[0], hero != null ? hero.grade : soldiers[1], LAST_COLUMN - t[1], t[2], hero));
			}
		}
	}

	/** A troop with the BaseHP and BaseAttack of its kind at its grade (the highest grade listed if above). */
	private static Unit unit(int id, int kind, int grade, int x, int y, Player.Hero hero)
	{
		Element data = find(table("troop/SoldierSetup.xml"), "SoldierSetup", "Type", kind);
		Element level = null;
		for (int g = grade; data != null && level == null && g >= 0; g--)
		{
			level = find(data, "level", "lv", g);
		}
		Unit u = new Unit();
		u.id = id;
		u.kind = kind;
		u.grade = grade;
		u.x = x;
		u.y = y;
		u.hero = hero;
		u.hp = level == null ? 100 : number(level, "BaseHP");
		u.attack = level == null ? 10 : number(level, "BaseAttack");
		return u;
	}

	/** Both sides strike at once with the troops alive at the start of the tick. */
	private static void tick(Battle b)
	{
		int ownBlow = ROUNDS * attack(b.own);
		int foeBlow = ROUNDS * attack(b.foe);
		strike(b.foe, ownBlow);
		strike(b.own, foeBlow);
		boolean ownLeft = attack(b.own) > 0;
		boolean foeLeft = attack(b.foe) > 0;
		b.playerDefence = ownLeft ? b.playerDefence : 0;
		b.enemyDefence = foeLeft ? b.enemyDefence : 0;
		b.over = !ownLeft || !foeLeft;
	}

	private static int attack(List<Unit> side)
	{
		int attack = 0;
		for (Unit u : side)
		{
			attack += u.hp > 0 ? u.attack : 0;
		}
		return attack;
	}

	/** Damage falls on the first troops alive, each taking what it can before it dies. */
	private static void strike(List<Unit> side, int damage)
	{
		for (Unit u : side)
		{
			if (damage > 0 && u.hp > 0)
			{
				int taken = Math.min(u.hp, damage);
				u.hp -= taken;
				damage -= taken;
				u.hit = true;
			}
		}
	}

	private static List<Unit> all(Battle b)
	{
		List<Unit> all = new ArrayList<Unit>(b.own);
		all.addAll(b.foe);
		return all;
	}

	/**
	 * COPY_END: int type, byte won, the player's lost soldiers (kind, count) and heroes (kind,
	 * grade), the enemy's; for a campaign level base gold and experience, 1 and the totals after
	 * a win (beads, gold, wood, food, crystal; no bonus resources, no goods) or 0, then the open war
	 * and level.
	 */
	private static void end(GameServer.Session s, Battle b) throws IOException
	{
		Player p = s.player;
		BATTLES.remove(p);
		boolean won = attack(b.own) > 0;
		Reply o = new Reply(0x412004).putInt(b.type).putByte(won ? 1 : 0);
		losses(o, loser(p, b), b.own, false);
		losses(o, p, b.own, true);
		losses(o, b.defender, b.foe, false);
		losses(o, b.defender, b.foe, true);
		settle(s, b, won);
		if (b.type == 3)
		{
			MetaHandlers.did(s, o.head, null, won ? 1 : 0);
			o.putInt(won ? 100 * b.war + 20 * b.level : 0).putInt(won ? 10 * b.war + 5 * b.level : 0).putInt(won ? 1 : 0);
			if (won)
			{
				o.putInt(p.beads).putInt(p.gold).putInt(p.wood).putInt(p.food).putInt(p.crystal);
				o.putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0);
			}
			o.putInt(p.openWar).putInt(p.openWarLevel);
		}
		s.send(o);
	}

	/**
	 * What a won battle leaves: campaign pay and the next level, arena ranks swapped, the castle
	 * occupied or freed. The player who took a castle is sent MS2C_CASTLE_OCCUPIED_PLAYER_UPDATE
	 * int 1, 0 (added), str guid, str name, int icon, int grade, int plunders left; the occupier
	 * who lost it, if online, int 1, 1 (dropped), str guid.
	 */
	private static void settle(GameServer.Session s, Battle b, boolean won) throws IOException
	{
		Player p = s.player;
		if (!won)
		{
			return;
		}
		if (b.type == 3)
		{
			p.gold += 100 * b.war + 20 * b.level;
			MetaHandlers.gainExp(s, 10 * b.war + 5 * b.level);
			if (b.war == p.openWar && b.level == p.openWarLevel)
			{
				int levels = number(find(table("ui/WarSetup.xml"), "War", "ID", b.war), "sumLevel");
				boolean nextWar = b.level >= levels && find(table("ui/WarSetup.xml"), "War", "ID", b.war + 1) != null;
				p.openWar += nextWar ? 1 : 0;
				p.openWarLevel = nextWar ? 1 : Math.min(b.level + 1, levels);
			}
		}
		else if (b.type == 1)
		{
			int rank = p.arenaGrade;
			p.arenaGrade = b.defender.arenaGrade;
			b.defender.arenaGrade = rank;
			s.send(new Reply(0x40100E).putInt(p.arenaGrade));
		}
		else if (b.type == 2 && b.defender == b.castle)
		{
			b.castle.ownerGuid = p.guid;
			b.castle.plunderTime = FarmHandlers.now() + 60 * PROTECT_MINUTES;
			p.occupied.add(b.castle.guid);
			s.send(LoginHandlers.brief(new Reply(0x405019).putInt(1).putInt(0).putStr(b.castle.guid), b.castle).putInt(b.castle.plunderLeft));
			owner(s.server(), b.castle);
		}
		else if (b.type == 2)
		{
			b.castle.ownerGuid = Player.NULL_GUID;
			b.defender.occupied.remove(b.castle.guid);
			s.server().push(b.defender, new Reply(0x405019).putInt(1).putInt(1).putStr(b.castle.guid));
			owner(s.server(), b.castle);
		}
	}

	/** Tells a castle's owner, if online, who holds it now: MS2C_CASTLE_CHANGE_OWNER str guid (his own while it is free; else the occupier's, str name, int icon, int grade). */
	private static void owner(GameServer server, Player castle) throws IOException
	{
		Player occupier = server.find(castle.ownerGuid);
		Reply o = new Reply(0x405018).putStr(occupier == null ? castle.guid : occupier.guid);
		server.push(castle, occupier == null ? o : LoginHandlers.brief(o, occupier));
	}

	/** Writes n × (kind, count) of the dead soldiers (or n × (kind, grade) of the dead heroes) and takes the soldiers from their owner. */
	private static void losses(Reply o, Player owner, List<Unit> side, boolean heroes)
	{
		Map<Integer, int[]> lost = new LinkedHashMap<Integer, int[]>();
		for (Unit u : side)
		{
			if (u.hp <= 0 && (u.hero != null) == heroes)
			{
				if (!lost.containsKey(u.kind))
				{
					lost.put(u.kind, new int[] {0, u.grade});
				}
				lost.get(u.kind)[0]++;
			}
		}
		if (o != null)
		{
			o.putInt(lost.size());
		}
		for (Map.Entry<Integer, int[]> e : lost.entrySet())
		{
			if (o != null)
			{
				o.putInt(e.getKey()).putInt(heroes ? e.getValue()[1] : e.getValue()[0]);
			}
			int[] soldiers = owner == null || heroes ? null : owner.soldiers.get(e.getKey());
			if (soldiers != null)
			{
				int dead = Math.min(soldiers[0], e.getValue()[0]);
				owner.population -= dead * ArmyHandlers.population(owner, e.getKey());
				soldiers[0] -= dead;
			}
		}
	}

	/** Whose soldiers the player's losses come off: nobody's in a campaign below PROTECT_GRADE. */
	private static Player loser(Player p, Battle b)
	{
		return b.type == 3 && p.grade < PROTECT_GRADE ? null : p;
	}

	/** The day's arena reward by rank (gold, wood, food, crystal, beads), null if unranked. */
	private static int[] prize(Player p)
	{
		int share = 101 - p.arenaGrade;
		return p.arenaGrade < 1 || p.arenaGrade > 100 ? null : new int[] {20 * share, 10 * share, 10 * share, share, p.arenaGrade <= 10 ? 11 - p.arenaGrade : 0};
	}
}
