// Stand-in game server: what the server holds for one player (resources, profile, buildings with
// ids, goods, production, heroes, formations, missions, mail, friends, castle links). Replies are
// built from this; handlers change it, so what a request did stays done. A new player starts
// with a castle, the campaign's first level open and no arena rank.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Player
{
	public static final String NULL_GUID = "{00000000-0000-0000-0000-000000000000}";

	/** Login key: "{device UUID}" for a guest, else the account name. */
	public String key;
	public String account;
	public String password;
	public String guid;
	public int captcha;

	// Resources and progress, in the order the login reply (MS2C_Login_ReValidata) carries them.
	public int gold = 5000, maxPopulation = 50, population = 10, wood = 3000, crystal = 100, food = 3000;
	/** plotNumber: the next plot to expand, a row of build/BuildExpanding.xml from 1 (its row 0 is no plot). */
	public int exp = 0, grade = 1, honour = 0, defence = 100, plotNumber = 1;
	public String name;
	/** arenaGrade: the arena rank, 1 the champion; 0 unranked, as the client reads it (RenderArena). */
	public int race = 1, icon = 1, beads = 50, cashGift = 0, lastLoginTime = 0, energy = 20, arenaGrade = 0;
	public String signature = "", birthday = "", nativePlace = "", interest = "", nationality = "", email = "";
	public int age = 0, sex = 0;
	public int arenaRewardTaken = 0, maxEnergy = 20, upGradeExp = 100, occupyTimes = 0, plunderLeft = 5;
	public int giftSign = 0, openWar = 1, openWarLevel = 1, arenaLotteryLeft = 0, plunderTime = 0;

	// Town: area open for building (cells) and the buildings.
	public int rectW = 32, rectH = 32, rectX = 48, rectY = 49;
	public final List<Building> buildings = new ArrayList<Building>();
	private int mNextBuildingId = 1;

	public final List<Goods> goods = new ArrayList<Goods>();
	public final List<Crop> crops = new ArrayList<Crop>();
	public final List<Training> training = new ArrayList<Training>();
	/** Soldier kind id → {count, grade}. */
	public final Map<Integer, int[]> soldiers = new LinkedHashMap<Integer, int[]>();
	public final List<Hero> heroes = new ArrayList<Hero>();
	/** Formation id → troops {type, x, y}. */
	public final Map<Integer, List<int[]>> formations = new LinkedHashMap<Integer, List<int[]>>();
	public final List<Mission> missions = new ArrayList<Mission>();
	public final List<Mail> mails = new ArrayList<Mail>();
	/** Friend guid → friendship. */
	public final Map<String, Integer> friends = new LinkedHashMap<String, Integer>();

	/** Guid of the player occupying this castle, of the one helping defend it. */
	public String ownerGuid = NULL_GUID, helperGuid = NULL_GUID;
	/** Guids of castles this player occupies, of players it helps defend. */
	public final List<String> occupied = new ArrayList<String>();
	public final List<String> assisting = new ArrayList<String>();

	public Player(String key, String account, String guid, String name)
	{
		this.key = key;
		this.account = account;
		this.guid = guid;
		this.name = name;
		addBuilding(1, 64, 64, 1);
	}

	/** Adds a building at client cell (x, y) with the next id. */
	public Building addBuilding(int type, int x, int y, int grade)
	{
		Building b = new Building();
		b.id = mNextBuildingId++;
		b.type = type;
		b.x = x;
		b.y = y;
		b.grade = grade;
		buildings.add(b);
		return b;
	}

	public Building building(int id)
	{
		for (Building b : buildings)
		{
			if (b.id == id)
			{
				return b;
			}
		}
		return null;
	}

	/** Troops of a production type being trained in a building (ready at once until harvestTime is set). */
	public Training addTraining(Building b, int type, int number)
	{
		Training t = new Training();
		t.type = type;
		t.number = number;
		t.buildId = b.id;
		training.add(t);
		return t;
	}

	public Mission addMission(int id)
	{
		Mission m = new Mission();
		m.id = id;
		missions.add(m);
		return m;
	}

	public Crop crop(int buildId)
	{
		for (Crop c : crops)
		{
			if (c.buildId == buildId)
			{
				return c;
			}
		}
		return null;
	}

	public Hero hero(int kind)
	{
		for (Hero h : heroes)
		{
			if (h.id == kind)
			{
				return h;
			}
		}
		return null;
	}

	/** Puts a new entry of goods in the bag. */
	public Goods addGoods(int id, int number)
	{
		Goods g = new Goods();
		g.guid = "{" + UUID.randomUUID() + "}";
		g.id = id;
		g.location = goods.size();
		g.number = number;
		goods.add(g);
		return g;
	}

	public static class Building
	{
		/** state: 0 idle, 1 building/upgrading, 2 producing; prodTime: for a producing mine, the second (since the epoch) its output began to gather. */
		public int id, type, x, y, grade, upgradeN, state, prodTime;
	}

	public static class Goods
	{
		public String guid;
		public int id, location, number;
		/** For a building kept in the bag (id 10000): its type and grade. */
		public int buildType, buildGrade;
	}

	public static class Crop
	{
		/** harvestTime: the second (since the epoch) the crop is ripe. */
		public int type, harvestTime, buildId, state;
	}

	public static class Training
	{
		/** harvestTime: the second (since the epoch) the troops are ready. */
		public int type, number, harvestTime, buildId, state;
	}

	public static class Hero
	{
		public String guid;
		public int id, grade;
		/** {skill id, skill grade}. */
		public final List<int[]> skills = new ArrayList<int[]>();
		public final List<Goods> equips = new ArrayList<Goods>();
	}

	public static class Mission
	{
		public int id, daily;
		/** {term id, progress}. */
		public final List<int[]> terms = new ArrayList<int[]>();
	}

	public static class Mail
	{
		public String id, toId, toName, fromId, fromName, text;
		public int type, read, sendTime, giftId;
	}
}
