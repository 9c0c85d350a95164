// Stand-in for the game's login server and game server (outside servers, not available here):
// plain Java on one ephemeral loopback port, playing both roles; the login reply hands out this
// same address as the game server. It reads the client's frames, looks up the handler for each
// request head and answers in the layout the client's Msg_LS2C_* / Msg_MS2C_* class reads, built
// from the request and from the players it holds. It records every request it received (for
// tests); refuseLogin, set by a test's own call, makes it refuse logins.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameServer
{
	/** Answers one request; replies go out through session.send. */
	public interface Handler
	{
		void handle(Session session, Request request) throws IOException;
	}

	/** One item of the shop (MS2C_MERCHANDISE_GET_ALL). */
	public static class Merchandise
	{
		public int id, price, type;
		public String info;
		/** {goods id, number}. */
		public final List<int[]> goods = new ArrayList<int[]>();
	}

	private final ServerSocket mServer;
	private final Map<Integer, Handler> mHandlers = new HashMap<Integer, Handler>();
	private final List<Session> mSessions = Collections.synchronizedList(new ArrayList<Session>());
	/** Players by login key ("{device UUID}" for guests, else the account). */
	public final Map<String, Player> players = new LinkedHashMap<String, Player>();
	public final List<Merchandise> shop = new ArrayList<Merchandise>();
	/** Every request received, in order. */
	public final List<Request> received = Collections.synchronizedList(new ArrayList<Request>());
	/** Notices {title, text} and the strategy page (with a promotion text) pushed after each game login, if set (MetaHandlers). */
	public final List<String[]> notices = new ArrayList<String[]>();
	public String strategyPage, promotion = "";
	/** 0 accepts logins; any other value is the LS2C_LOGIN_ValidateError code sent instead. */
	public volatile int refuseLogin = 0;

	public GameServer() throws IOException
	{
		mServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		registerHandlers();
		// On the market's second tab, where the newbie guide's market step buys (DrawMarket).
		Merchandise medal = new Merchandise();
		medal.id = 16;
		medal.info = "英雄勋章";
		medal.price = 5;
		medal.type = 2;
		medal.goods.add(new int[] {1015, 1});
		shop.add(medal);
		Thread t = new Thread(new Runnable()
		{
			public void run()
			{
				acceptLoop();
			}
		}, "standin-accept");
		t.setDaemon(true);
		t.start();
	}

	/** The handler classes, one line each. */
	private void registerHandlers()
	{
		LoginHandlers.register(this);
		TownHandlers.register(this);
		ArmyHandlers.register(this);
		FarmHandlers.register(this);
		MetaHandlers.register(this);
		CombatHandlers.register(this);
		SocialHandlers.register(this);
	}

	public void on(int head, Handler handler)
	{
		mHandlers.put(head, handler);
	}

	/** The handler registered for a head, or null. */
	public Handler handler(int head)
	{
		return mHandlers.get(head);
	}

	public String host()
	{
		return mServer.getInetAddress().getHostAddress();
	}

	public int port()
	{
		return mServer.getLocalPort();
	}

	/** Player by role guid, or null. */
	public synchronized Player find(String guid)
	{
		for (Player p : players.values())
		{
			if (p.guid.equals(guid))
			{
				return p;
			}
		}
		return null;
	}

	/** How many requests with this head arrived. */
	public int count(int head)
	{
		int n = 0;
		synchronized (received)
		{
			for (Request r : received)
			{
				if (r.head == head)
				{
					n++;
				}
			}
		}
		return n;
	}

	/** Sends an unsolicited message to the player's open game session. */
	public void push(Player player, Reply reply) throws IOException
	{
		synchronized (mSessions)
		{
			for (Session s : mSessions)
			{
				if (s.player == player)
				{
					s.send(reply);
				}
			}
		}
	}

	public void stop()
	{
		try
		{
			mServer.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		synchronized (mSessions)
		{
			for (Session s : mSessions)
			{
				s.close();
			}
		}
	}

	private void acceptLoop()
	{
		try
		{
			while (true)
			{
				Socket socket = mServer.accept();
				Session s = new Session(socket);
				mSessions.add(s);
				Thread t = new Thread(s, "standin-session");
				t.setDaemon(true);
				t.start();
			}
		}
		catch (IOException e)
		{
			// stopped
		}
	}

	/** One client connection; player is set once the client has logged in to the game role. */
	public class Session implements Runnable
	{
		public Player player;
		private final Socket mSocket;
		private final OutputStream mOut;

		Session(Socket socket) throws IOException
		{
			mSocket = socket;
			mOut = socket.getOutputStream();
		}

		public GameServer server()
		{
			return GameServer.this;
		}

		public synchronized void send(Reply reply) throws IOException
		{
			mOut.write(reply.toFrame());
			mOut.flush();
		}

		void close()
		{
			try
			{
				mSocket.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		public void run()
		{
			try
			{
				DataInputStream in = new DataInputStream(mSocket.getInputStream());
				while (true)
				{
					int length = Integer.reverseBytes(in.readInt());
					byte[] frame = new byte[length];
					frame[0] = (byte) length;
					frame[1] = (byte) (length >> 8);
					frame[2] = (byte) (length >> 16);
					frame[3] = (byte) (length >> 24);
					in.readFully(frame, 4, length - 4);
					Request request = new Request(frame);
					received.add(request);
					Handler handler = mHandlers.get(request.head);
					System.out.println("[stand-in server] got " + request + (handler == null ? ", no handler" : ""));
					if (handler != null)
					{
						synchronized (GameServer.this)
						{
							handler.handle(this, request);
						}
					}
				}
			}
			catch (IOException e)
			{
				// client closed
			}
			finally
			{
				mSessions.remove(this);
				close();
			}
		}
	}
}
