package com.cyvolia.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.data.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import standin.Reply;
import standin.Request;

/** ClientSocket reassembles frames however TCP splits or joins them, and sends the requests they trigger. */
@RunWith(RobolectricTestRunner.class)
public class ClientSocketFramingTest
{
	/** MS2C_GET_ALL_ASSISTED_DEFENSE_PLAYER with one player; its handler answers with C2MS_GET_GOODS_ALL. */
	private static byte[] assisted(String guid, String name, int grade)
	{
		return new Reply(0x40501C).putInt(1).putStr(guid).putStr(name).putInt(2).putInt(grade).toFrame();
	}

	@Test
	public void splitAndJoinedFramesAreEachHandledOnce() throws Exception
	{
		new ManageMessage();
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			MsgData.clientS = new ClientSocket(server.getInetAddress().getHostAddress(), server.getLocalPort(), "游戏服");
			Socket peer = server.accept();
			OutputStream out = peer.getOutputStream();
			for (byte b : assisted("{A}", "甲方", 3))
			{
				out.write(b);
				out.flush();
				Thread.sleep(2);
			}
			ByteArrayOutputStream joined = new ByteArrayOutputStream();
			joined.write(assisted("{B}", "乙方", 4));
			joined.write(assisted("{C}", "丙方", 5));
			out.write(joined.toByteArray());
			out.flush();

			DataInputStream in = new DataInputStream(peer.getInputStream());
			peer.setSoTimeout(10000);
			long end = System.currentTimeMillis() + 10000;
			for (int i = 0; i < 3; i++)
			{
				while (in.available() == 0 && System.currentTimeMillis() < end)
				{
					shadowOf(Looper.getMainLooper()).idle();
					Thread.sleep(5);
				}
				byte[] frame = new byte[Integer.reverseBytes(in.readInt())];
				in.readFully(frame, 4, frame.length - 4);
				assertEquals(0x302005, new Request(frame).head);
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(200);
			assertEquals(0, in.available());
			assertEquals("{C}", GameData.HelpDefenseCastle[0].RoleGUID);
			assertEquals("丙方", GameData.HelpDefenseCastle[0].CastleName);
			assertEquals(5, GameData.HelpDefenseCastle[0].Grade);
			assertTrue(ClientSocket.mClientSocket_state);
			MsgData.clientS.closeConnect();
			peer.close();
		}
	}
}
