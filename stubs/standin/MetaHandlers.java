// Stand-in game server: the account and meta requests. Login server: C2LS_LOGIN_Register (an
// account registered here can then log in with login type 1). Game server: mission complete (a
// mission the player holds whose terms all reached the demands in mission/MissionSetup.xml; its
// awards are paid by sType, the stand-in's own rule: 1 gold, 2 wood, 3 food, 4 exp, a grade up
// each upGradeExp of exp), avatar change, setting the name and binding an e-mail/password once, and
// claiming the gift bag. After each game login it pushes the server's prices and timers
// (MS2C_GAMESETUP_TO_CLIENT), its notices and, if set, the strategy page (MS2C_SEND_NOTICE,
// MS2C_SEND_UPDATWEBSITE). The newbie guide's missions (GUIDE): a new player starts with the first;
// the handlers report what the player did (did), and the mission it asked for is finished at once
// and the next one given. A castle-grade mission counts the castle's grade, recorded when the
// castle is upgraded or the mission given, and is claimed from the mission list.
package standin;

import static standin.TownHandlers.NOT_DONE;
import static standin.TownHandlers.REFUSED;
import static standin.TownHandlers.TAKEN;
import static standin.TownHandlers.find;
import static standin.TownHandlers.number;
import static standin.TownHandlers.table;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class MetaHandlers
{
	/** Name and e-mail codes the client knows (Main.NameRequest): illegal name, name taken, bad e-mail. */
	static final int BAD_NAME = 11, NAME_TAKEN = 16, BAD_MAIL = 55;
	/** Avatar count (DrawChooseAvatar: 12 + 3) and its error code (ui/errorcode.xml). */
	static final int AVATARS = 15, BAD_AVATAR = -9901;
	/** The gift bag of gift sign 1: name, then beads, gold, food, wood, crystal added. */
	static final String GIFT_NAME = "新手礼包";
	static final int[] GIFT = {10, 1000, 500, 500, 0};
	/**
	 * The newbie guide's missions (view/DrawGuide) in its order: mission, the reply of what the
	 * player does for it (plant, speed up, harvest, construction finished, collect gold, recruit,
	 * collect troops, upgrade, recruit a hero, a campaign battle's end), the building type it is
	 * done at (0 any), the next mission. Online a mine produces once built, so the guide goes from
	 * the gold mine (4) to collecting its gold (7), as DrawGuide.NextMiss does; 501 is the castle's
	 * upgrade to grade 2; with 17 the guide ends. A crop that ripens before mission 2's speed-up
	 * moves the client on to the harvest page by itself (DrawGuide), so its harvest finishes
	 * mission 2 and the guide goes on at 4. 18, the castle's grade 3, is claimed from the mission
	 * list once the castle reaches it (castle) and followed by 19, grade 4, which no castle reaches.
	 */
	private static final int[][] GUIDE = {{1, 0x405005, 6, 2}, {2, 0x40500F, 6, 3}, {2, 0x405006, 6, 4}, {3, 0x405006, 6, 4}, {4, 0x405003, 3, 7},
			{7, 0x405025, 3, 8}, {8, 0x405003, 8, 9}, {9, 0x405008, 8, 10}, {10, 0x40500F, 8, 11}, {11, 0x40500E, 8, 501},
			{501, 0x40500D, 1, 12}, {12, 0x405003, 9, 13}, {13, 0x405008, 9, 14}, {14, 0x40500F, 9, 15}, {15, 0x40500E, 9, 16},
			{16, 0x405015, 7, 17}, {17, 0x412004, 0, 18}, {18, 0, 0, 19}};
	/** Seconds of output a gold mine built while mission 7 is first starts with, as the client's (Build.End_Building). */
	private static final int MISSION_7_OUTPUT = 60;

	static void register(GameServer s)
	{
		s.on(0x100001, MetaHandlers::register);
		s.on(0x300000, MetaHandlers::loginToken);
		s.on(0x316001, MetaHandlers::completeMission);
		s.on(0x301007, MetaHandlers::avatar);
		s.on(0x301006, MetaHandlers::baseInfo);
		s.on(0x302009, MetaHandlers::gift);
	}

	/** str account, str md5(password) → int result (1, or -9999 for an empty or taken name). */
	static void register(GameServer.Session s, Request r) throws IOException
	{
		GameServer server = s.server();
		String account = r.readStr();
		String password = r.readStr();
		if (account.isEmpty() || server.players.containsKey(account))
		{
			s.send(new Reply(0x200002).putInt(-9999));
			return;
		}
		int n = server.players.size() + 1;
		Player p = new Player(account, account, String.format("{00000000-0000-0000-0000-%012d}", n), "");
		p.password = password;
		newcomer(p);
		server.players.put(account, p);
		s.send(new Reply(0x200002).putInt(1));
	}

	/** The login chain's token login, then the game setup, the notices and the strategy page pushed to the player. */
	static void loginToken(GameServer.Session s, Request r) throws IOException
	{
		LoginHandlers.loginToken(s, r);
		if (s.player == null)
		{
			return;
		}
		GameServer server = s.server();
		s.send(gameSetup());
		Reply o = new Reply(0x400007).putInt(server.notices.size());
		for (String[] notice : server.notices)
		{
			o.putStr(notice[0]).putStr(notice[1]);
		}
		s.send(o);
		if (server.strategyPage != null)
		{
			s.send(new Reply(0x40100F).putStr(server.strategyPage).putStr(server.promotion));
		}
	}

	/**
	 * MS2C_GAMESETUP_TO_CLIENT, the prices and timers this server charges and keeps by: seconds a
	 * bead of speed-up buys; minutes between the client's resource refreshes (its own 5); arena
	 * beads and energy, campaign energy; a redraw of the arena lottery (not sold here: the client's
	 * 10) and a prize given up (free); the grade from which campaign losses count; forced occupation
	 * (none), the client's 10 plunder protections, beads for an extra occupation, minutes a castle
	 * is protected after tribute or occupation; 12 exchange rates; beads a unit of gold, wood, crystal,
	 * food and an energy are worth; an unused int; a mine's most seconds gathered, its output a
	 * second and a grade.
	 */
	static Reply gameSetup()
	{
		Reply o = new Reply(0x400006).putInt(FarmHandlers.SPEEDUP_SECONDS).putInt(5).putInt(CombatHandlers.ARENA_BEADS)
				.putInt(CombatHandlers.ARENA_ENERGY).putInt(CombatHandlers.WAR_ENERGY).putInt(10).putInt(0).putInt(CombatHandlers.PROTECT_GRADE)
				.putInt(0).putInt(10).putInt(CombatHandlers.OCCUPY_BEADS).putInt(CombatHandlers.PROTECT_MINUTES);
		for (float rate : FarmHandlers.RATES)
		{
			o.putStr(Float.toString(rate));
		}
		for (String rate : TownHandlers.BEAD_RATES)
		{
			o.putStr(rate);
		}
		o.putStr(Integer.toString(TownHandlers.ENERGY_BEADS)).putInt(0).putInt(FarmHandlers.MAX_OUTPUT);
		return o.putStr(Float.toString(FarmHandlers.UNIT_OUTPUT)).putStr(Float.toString(FarmHandlers.GRADE_OUTPUT));
	}

	/**
	 * A new player: the guide's first mission, and the farmland and altar its steps point at, in
	 * sight of the town's first screen; the castle stands high on it, where the guide's castle step
	 * looks (DrawGuide moves the view 200 up for it).
	 */
	static void newcomer(Player p)
	{
		p.addMission(GUIDE[0][0]);
		p.buildings.get(0).x = 36;
		p.buildings.get(0).y = 35;
		p.addBuilding(FarmHandlers.FARMLAND, 44, 46, 1);
		p.addBuilding(7, 50, 40, 1);
	}

	/**
	 * What the player did, before its reply (of that head) goes out, at a building (null for none):
	 * n more towards the guide mission it asks for, which is finished when its terms are done; a
	 * castle upgraded sets the castle-grade missions held.
	 */
	static void did(GameServer.Session s, int head, Player.Building b, int n) throws IOException
	{
		if (head == 0x40500D && b.type == 1)
		{
			for (Player.Mission m : s.player.missions)
			{
				castle(s, m);
			}
		}
		for (int[] step : GUIDE)
		{
			Player.Mission m = mission(s.player, step[0]);
			if (m != null && step[1] == head && (step[2] == 0 || b != null && b.type == step[2]))
			{
				if (m.terms.isEmpty())
				{
					m.terms.add(new int[] {1, 0});
				}
				m.terms.get(0)[1] += n;
				Element data = find(table("mission/MissionSetup.xml"), "Mission", "ID", m.id);
				if (done(m, data))
				{
					s.send(new Reply(0x416004).putInt(m.id));
					finish(s, m, data, step[3]);
					if (step[3] == 7)
					{
						b.prodTime -= MISSION_7_OUTPUT;
					}
				}
				return;
			}
		}
	}

	private static Player.Mission mission(Player p, int id)
	{
		Player.Mission mission = null;
		for (Player.Mission m : p.missions)
		{
			if (m.id == id)
			{
				mission = m;
			}
		}
		return mission;
	}

	/** int mission id → int result, int mission id; the awards go to the player. */
	static void completeMission(GameServer.Session s, Request r) throws IOException
	{
		int id = r.readInt();
		Player.Mission mission = mission(s.player, id);
		Element data = find(table("mission/MissionSetup.xml"), "Mission", "ID", id);
		if (mission == null || data == null || !done(mission, data))
		{
			s.send(new Reply(0x416001).putInt(mission == null || data == null ? REFUSED : NOT_DONE));
			return;
		}
		int next = 0;
		for (int[] step : GUIDE)
		{
			next = next == 0 && step[0] == id ? step[3] : next;
		}
		finish(s, mission, data, next);
	}

	/** Pays a done mission's awards, tells the client (MS2C_MISSION_COMPLETE) and gives the next mission, if any (MS2C_ADD_NEW_MISSION). */
	private static void finish(GameServer.Session s, Player.Mission mission, Element data, int next) throws IOException
	{
		Player p = s.player;
		p.missions.remove(mission);
		NodeList awards = data.getElementsByTagName("Award");
		for (int i = 0; i < awards.getLength(); i++)
		{
			Element award = (Element) awards.item(i);
			int value = number(award, "Value");
			switch (number(award, "sType"))
			{
			case 1:
				p.gold += value;
				break;
			case 2:
				p.wood += value;
				break;
			case 3:
				p.food += value;
				break;
			case 4:
				gainExp(s, value);
				break;
			}
		}
		s.send(new Reply(0x416001).putInt(1).putInt(mission.id));
		if (next != 0)
		{
			Player.Mission m = p.addMission(next);
			s.send(new Reply(0x416003).putInt(m.id).putInt(0).putInt(0));
			castle(s, m);
		}
	}

	/**
	 * A castle-grade mission (its term "城堡等级"): its progress is the castle's grade, told to the
	 * client (MS2C_SOMETERM_COMPLETE), and once that reaches the demand the client marks it complete
	 * (MS2C_MISSION_COMPLETE_TERM) for the player to claim.
	 */
	private static void castle(GameServer.Session s, Player.Mission m) throws IOException
	{
		Element data = find(table("mission/MissionSetup.xml"), "Mission", "ID", m.id);
		Element term = (Element) data.getElementsByTagName("Term").item(0);
		if ("城堡等级".equals(term.getAttribute("Explain")))
		{
			m.terms.clear();
			m.terms.add(new int[] {number(term, "ID"), TownHandlers.castleGrade(s.player)});
			s.send(new Reply(0x416002).putInt(m.id).putInt(m.terms.get(0)[0]).putInt(m.terms.get(0)[1]));
			if (done(m, data))
			{
				s.send(new Reply(0x416004).putInt(m.id));
			}
		}
	}

	/** Experience gained, from a mission or a battle: a grade up each upGradeExp, told to the client (MS2C_LEVEL_CHANGE). */
	static void gainExp(GameServer.Session s, int exp) throws IOException
	{
		Player p = s.player;
		p.exp += exp;
		while (p.exp >= p.upGradeExp)
		{
			p.exp -= p.upGradeExp;
			p.grade++;
			s.send(new Reply(0x40100C).putInt(p.grade).putInt(p.upGradeExp).putInt(p.exp));
		}
	}

	/** Every term of the table reached its demand (sType for bType 3 and 5, as the client reads it). */
	private static boolean done(Player.Mission mission, Element data)
	{
		String demand = number(data, "bType") == 3 || number(data, "bType") == 5 ? "sType" : "Value";
		NodeList terms = data.getElementsByTagName("Term");
		for (int i = 0; i < terms.getLength(); i++)
		{
			Element term = (Element) terms.item(i);
			int progress = 0;
			for (int[] t : mission.terms)
			{
				if (t[0] == number(term, "ID"))
				{
					progress = t[1];
				}
			}
			if (progress < number(term, demand))
			{
				return false;
			}
		}
		return true;
	}

	/** int icon → int result, int icon. */
	static void avatar(GameServer.Session s, Request r) throws IOException
	{
		int icon = r.readInt();
		if (icon < 1 || icon > AVATARS)
		{
			s.send(new Reply(0x40100B).putInt(BAD_AVATAR));
			return;
		}
		s.player.icon = icon;
		s.send(new Reply(0x40100B).putInt(1).putInt(icon));
	}

	/**
	 * str name, str e-mail, str md5(password) → (for a player without an account yet: the account
	 * bound, MS2C_PLAYER_RESIGTER int 1, str account) MS2C_CHANGE_PLAYERNAME int result, str name.
	 * The name is set once; the e-mail and password bind an account once and then log in with type 1.
	 */
	static void baseInfo(GameServer.Session s, Request r) throws IOException
	{
		GameServer server = s.server();
		Player p = s.player;
		String name = r.readStr();
		String mail = r.readStr();
		String password = r.readStr();
		int result = name.isEmpty() || !p.name.isEmpty() ? BAD_NAME : 1;
		for (Player other : server.players.values())
		{
			if (result == 1 && other != p && name.equals(other.name))
			{
				result = NAME_TAKEN;
			}
		}
		boolean bind = p.password == null;
		if (result == 1 && bind && (mail.indexOf('@') < 1 || mail.indexOf('@') == mail.length() - 1 || server.players.containsKey(mail)))
		{
			result = BAD_MAIL;
		}
		if (result != 1)
		{
			s.send(new Reply(0x401009).putInt(result));
			return;
		}
		p.name = name;
		if (bind)
		{
			p.account = mail;
			p.password = password;
			server.players.put(mail, p);
			s.send(new Reply(0x40100A).putInt(1).putStr(mail));
		}
		s.send(new Reply(0x401009).putInt(1).putStr(name));
	}

	/**
	 * str code (the HUD sends "") → int result, int next gift sign, str gift name, beads, gold,
	 * food, wood, crystal now held, the same five added, int goods count (0).
	 */
	static void gift(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		r.readStr();
		if (p.giftSign != 1)
		{
			s.send(new Reply(0x40200B).putInt(TAKEN));
			return;
		}
		p.giftSign = 0;
		p.beads += GIFT[0];
		p.gold += GIFT[1];
		p.food += GIFT[2];
		p.wood += GIFT[3];
		p.crystal += GIFT[4];
		Reply o = new Reply(0x40200B).putInt(1).putInt(p.giftSign).putStr(GIFT_NAME);
		o.putInt(p.beads).putInt(p.gold).putInt(p.food).putInt(p.wood).putInt(p.crystal);
		for (int added : GIFT)
		{
			o.putInt(added);
		}
		s.send(o.putInt(0));
	}
}
