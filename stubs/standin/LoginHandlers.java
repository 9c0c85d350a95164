// Stand-in game server: the login chain. Login server: C2LS_Login_ValidateInfo → LS2C_Login_TOKEN
// (or LS2C_LOGIN_ValidateError). Game server: C2MS_Login_Token → MS2C_Login_ReValidata, then each
// data request the client makes while loading, up to the friend list, answered from the player.
package standin;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class LoginHandlers
{
	private static final Random RANDOM = new Random();

	static void register(GameServer s)
	{
		s.on(0x100000, LoginHandlers::validateInfo);
		s.on(0x300000, LoginHandlers::loginToken);
		s.on(0x305017, LoginHandlers::castleOwner);
		s.on(0x318007, LoginHandlers::briefInfo);
		s.on(0x305018, LoginHandlers::occupiedCastles);
		s.on(0x30501A, LoginHandlers::castleHelper);
		s.on(0x305019, LoginHandlers::assistedPlayers);
		s.on(0x302005, LoginHandlers::goods);
		s.on(0x30500A, LoginHandlers::buildings);
		s.on(0x30500B, LoginHandlers::crops);
		s.on(0x30500C, LoginHandlers::training);
		s.on(0x311003, LoginHandlers::heroes);
		s.on(0x305013, LoginHandlers::formations);
		s.on(0x316000, LoginHandlers::missions);
		s.on(0x314005, LoginHandlers::mails);
		s.on(0x302006, LoginHandlers::shop);
		s.on(0x318000, LoginHandlers::friends);
	}

	/** int type, int gameVer, int resVer, int goal; type 0: str "{uuid}"; type 1: str account, str md5(pw). */
	static void validateInfo(GameServer.Session s, Request r) throws IOException
	{
		GameServer server = s.server();
		int type = r.readInt();
		r.readInt();
		r.readInt();
		r.readInt();
		int refuse = server.refuseLogin;
		Player p = null;
		if (refuse == 0 && type == 0)
		{
			String uuid = r.readStr();
			p = server.players.get(uuid);
			if (p == null)
			{
				int n = server.players.size() + 1;
				// A new guest has no name until it sets one on the profile page.
				p = new Player(uuid, "guest" + n, String.format("{00000000-0000-0000-0000-%012d}", n), "");
				MetaHandlers.newcomer(p);
				server.players.put(uuid, p);
			}
		}
		else if (refuse == 0 && type == 1)
		{
			String account = r.readStr();
			String password = r.readStr();
			p = server.players.get(account);
			refuse = p == null ? -9998 : !password.equals(p.password) ? -9997 : 0;
		}
		else if (refuse == 0)
		{
			refuse = -9999;
		}
		if (refuse != 0)
		{
			Reply error = new Reply(0x200000).putInt(refuse);
			if (refuse == -9807 || refuse == -9786)
			{
				error.putStr("");
			}
			s.send(error);
			return;
		}
		p.captcha = RANDOM.nextInt(1000000) + 1;
		// The account bound to the player (none for a guest who has not bound an e-mail yet).
		s.send(new Reply(0x200001).putInt(1).putStr(server.host()).putInt(server.port()).putInt(p.captcha).putStr(p.password == null ? "" : p.account).putStr(p.guid));
	}

	/** str roleGUID, int captcha. */
	static void loginToken(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.server().find(r.readStr());
		int captcha = r.readInt();
		if (p == null || p.captcha != captcha)
		{
			s.send(new Reply(0x400000).putInt(3));
			return;
		}
		s.player = p;
		Reply o = new Reply(0x400000).putInt(1);
		o.putInt(p.gold).putInt(p.maxPopulation).putInt(p.population).putInt(p.wood).putInt(p.crystal).putInt(p.food);
		o.putInt(p.exp).putInt(p.grade).putInt(p.honour).putInt(p.defence).putInt(p.plotNumber);
		o.putStr(p.name).putByte(p.race).putInt(p.icon).putInt(p.beads).putInt(p.cashGift).putInt(p.lastLoginTime).putInt(p.energy).putInt(p.arenaGrade);
		o.putStr(p.signature).putInt(p.age).putStr(p.birthday).putByte(p.sex).putStr(p.nativePlace).putStr(p.interest).putStr(p.nationality).putStr(p.email);
		o.putInt(p.arenaRewardTaken).putInt(p.maxEnergy).putInt(p.upGradeExp).putInt(p.occupyTimes).putInt(p.plunderLeft);
		o.putInt(p.giftSign).putInt(p.openWar).putInt(p.openWarLevel).putInt(p.arenaLotteryLeft);
		s.send(o);
		p.lastLoginTime = FarmHandlers.now();
	}

	/** str roleGUID → int 1, str ownerGUID (the player's own while his castle is free), str name, int icon, int grade. */
	static void castleOwner(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.server().find(r.readStr());
		if (p == null)
		{
			s.send(new Reply(0x40501A).putInt(0));
			return;
		}
		Player owner = Player.NULL_GUID.equals(p.ownerGuid) ? p : s.server().find(p.ownerGuid);
		s.send(brief(new Reply(0x40501A).putInt(1).putStr(owner == null ? p.ownerGuid : owner.guid), owner));
	}

	/** str guid, int type → int type, str guid, int plunders left, int seconds its castle's protection from tribute lasts. */
	static void briefInfo(GameServer.Session s, Request r) throws IOException
	{
		String guid = r.readStr();
		int type = r.readInt();
		Player p = s.server().find(guid);
		s.send(new Reply(0x418008).putInt(type).putStr(guid).putInt(p == null ? 0 : p.plunderLeft).putInt(p == null ? 0 : Math.max(0, p.plunderTime - FarmHandlers.now())));
	}

	/** Castles the player occupies: int n, n × (str guid, str name, int icon, int grade). */
	static void occupiedCastles(GameServer.Session s, Request r) throws IOException
	{
		s.send(players(s, new Reply(0x40501B), s.player.occupied));
	}

	/** str guid → int 1, str helper guid (+ str name, int icon, int grade unless the null guid). */
	static void castleHelper(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.server().find(r.readStr());
		if (p == null)
		{
			s.send(new Reply(0x40501D).putInt(0));
			return;
		}
		Reply o = new Reply(0x40501D).putInt(1).putStr(p.helperGuid);
		s.send(Player.NULL_GUID.equals(p.helperGuid) ? o : brief(o, s.server().find(p.helperGuid)));
	}

	/** Players this one helps defend: int n, n × (str guid, str name, int icon, int grade). */
	static void assistedPlayers(GameServer.Session s, Request r) throws IOException
	{
		s.send(players(s, new Reply(0x40501C), s.player.assisting));
	}

	private static Reply players(GameServer.Session s, Reply o, List<String> guids)
	{
		o.putInt(guids.size());
		for (String guid : guids)
		{
			brief(o.putStr(guid), s.server().find(guid));
		}
		return o;
	}

	/** str name, int icon, int grade of a player (blank for none). */
	static Reply brief(Reply o, Player p)
	{
		return o.putStr(p == null ? "" : p.name).putInt(p == null ? 0 : p.icon).putInt(p == null ? 0 : p.grade);
	}

	/** int groups (one: the bag), int n, n × (str guid, int id, int location, int number, int attrs: 0, or for a bagged building 1 × (int id, str type, str grade, byte shown)). */
	static void goods(GameServer.Session s, Request r) throws IOException
	{
		List<Player.Goods> goods = s.player.goods;
		Reply o = new Reply(0x402004).putInt(goods.isEmpty() ? 0 : 1);
		if (!goods.isEmpty())
		{
			o.putInt(goods.size());
			for (Player.Goods g : goods)
			{
				o.putStr(g.guid).putInt(g.id).putInt(g.location).putInt(g.number);
				if (g.id == TownHandlers.BAG_BUILDING)
				{
					o.putInt(1).putInt(1).putStr("" + g.buildType).putStr("" + g.buildGrade).putByte(1);
				}
				else
				{
					o.putInt(0);
				}
			}
		}
		s.send(o);
	}

	static void buildings(GameServer.Session s, Request r) throws IOException
	{
		s.send(putBuildings(new Reply(0x40500A), s.player));
	}

	/** Build area and buildings; cells go out one less than the client keeps them, a producing mine's output time as seconds gathered. */
	static Reply putBuildings(Reply o, Player p)
	{
		o.putInt(p.rectW).putInt(p.rectH).putShort(p.rectX).putShort(p.rectY).putInt(p.buildings.size());
		for (Player.Building b : p.buildings)
		{
			o.putInt(b.id).putInt(b.type).putShort(b.x - 1).putShort(b.y - 1).putInt(b.grade).putInt(b.upgradeN).putInt(b.state).putInt(b.state == 2 ? FarmHandlers.now() - b.prodTime : 0);
		}
		return o;
	}

	static void crops(GameServer.Session s, Request r) throws IOException
	{
		s.send(putCrops(new Reply(0x40500B), s.player));
	}

	/** Crops, with the seconds still to grow. */
	static Reply putCrops(Reply o, Player p)
	{
		o.putInt(p.crops.size());
		for (Player.Crop c : p.crops)
		{
			o.putInt(c.type).putInt(Math.max(0, c.harvestTime - FarmHandlers.now())).putInt(c.buildId).putInt(c.state);
		}
		return o;
	}

	/** Soldiers in training, then the soldier kinds owned (id, count, grade). */
	static void training(GameServer.Session s, Request r) throws IOException
	{
		Player p = s.player;
		Reply o = putTraining(new Reply(0x40500C), p).putInt(p.soldiers.size());
		for (Map.Entry<Integer, int[]> e : p.soldiers.entrySet())
		{
			o.putInt(e.getKey()).putInt(e.getValue()[0]).putInt(e.getValue()[1]);
		}
		s.send(o);
	}

	/** Soldiers in training, with the seconds still to go. */
	static Reply putTraining(Reply o, Player p)
	{
		o.putInt(p.training.size());
		for (Player.Training t : p.training)
		{
			o.putInt(t.type).putInt(t.number).putInt(Math.max(0, t.harvestTime - FarmHandlers.now())).putInt(t.buildId).putInt(t.state);
		}
		return o;
	}

	static void heroes(GameServer.Session s, Request r) throws IOException
	{
		Reply o = new Reply(0x411003).putInt(s.player.heroes.size());
		for (Player.Hero h : s.player.heroes)
		{
			o.putStr(h.guid).putInt(h.id).putInt(h.grade).putInt(h.skills.size());
			for (int[] skill : h.skills)
			{
				o.putInt(skill[0]).putInt(skill[1]);
			}
			o.putInt(h.equips.size());
			for (Player.Goods g : h.equips)
			{
				o.putStr(g.guid).putInt(g.id);
			}
		}
		s.send(o);
	}

	static void formations(GameServer.Session s, Request r) throws IOException
	{
		Reply o = new Reply(0x405014).putInt(s.player.formations.size());
		for (Map.Entry<Integer, List<int[]>> e : s.player.formations.entrySet())
		{
			o.putInt(e.getKey()).putInt(e.getValue().size());
			for (int[] troop : e.getValue())
			{
				o.putInt(troop[0]).putShort(troop[1]).putShort(troop[2]);
			}
		}
		s.send(o);
	}

	static void missions(GameServer.Session s, Request r) throws IOException
	{
		Reply o = new Reply(0x416000).putInt(s.player.missions.size());
		for (Player.Mission m : s.player.missions)
		{
			o.putInt(m.id).putInt(m.daily).putInt(m.terms.size());
			for (int[] term : m.terms)
			{
				o.putInt(term[0]).putInt(term[1]);
			}
		}
		s.send(o);
	}

	static void mails(GameServer.Session s, Request r) throws IOException
	{
		Reply o = new Reply(0x414000).putInt(s.player.mails.size());
		for (Player.Mail m : s.player.mails)
		{
			putMail(o, m);
		}
		s.send(o);
	}

	static Reply putMail(Reply o, Player.Mail m)
	{
		o.putStr(m.id).putStr(m.toId).putStr(m.toName).putStr(m.fromId).putStr(m.fromName);
		return o.putInt(m.type).putInt(m.read).putInt(m.sendTime).putStr(m.text).putInt(m.giftId);
	}

	static void shop(GameServer.Session s, Request r) throws IOException
	{
		List<GameServer.Merchandise> shop = s.server().shop;
		Reply o = new Reply(0x402008).putInt(shop.size());
		for (GameServer.Merchandise m : shop)
		{
			o.putInt(m.id).putStr(m.info).putInt(m.price).putInt(m.type).putInt(m.goods.size());
			for (int[] g : m.goods)
			{
				o.putInt(g[0]).putInt(g[1]);
			}
		}
		s.send(o);
	}

	/** int n, n × (str guid as phone code, str name, int grade, int icon, int friendship, int plunders left, str castle owner's guid). */
	static void friends(GameServer.Session s, Request r) throws IOException
	{
		Reply o = new Reply(0x418000).putInt(s.player.friends.size());
		for (Map.Entry<String, Integer> e : s.player.friends.entrySet())
		{
			Player f = s.server().find(e.getKey());
			o.putStr(e.getKey()).putStr(f == null ? "" : f.name).putInt(f == null ? 0 : f.grade).putInt(f == null ? 0 : f.icon);
			o.putInt(e.getValue()).putInt(f == null ? 0 : f.plunderLeft).putStr(f == null || Player.NULL_GUID.equals(f.ownerGuid) ? e.getKey() : f.ownerGuid);
		}
		s.send(o);
	}
}
