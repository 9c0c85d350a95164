package com.cyvolia.tool;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgErrorFinal;
import com.cyvolia.Message.Msg_MS2C_Headers;
import com.cyvolia.Message.PackageData;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The client's connection to the login server or the game server. The socket is opened on its
 * own thread, which then reads frames ([int32 LE total length][int32 LE head][body], the length
 * counting itself) and hands each to ManageMessage.ReceiveMsg. Packages queued by AddMsg are
 * written in order by a sender thread; received packages are handled on the UI thread through
 * ManageMessage.MsgHander, where the rest of the game's handlers run.
 */
public class ClientSocket implements Runnable
{
	/** True once a socket is connected, false once it is closed; one flag for both servers. */
	public static volatile boolean mClientSocket_state = false;
	/** Whether a connection lost without closeConnect is shown to the player. */
	private static volatile boolean mShowPrompt = true;

	private String mHost;
	private int mPort;
	private String mName;
	private Socket mSocket;
	private DataInputStream mDin;
	private DataOutputStream mDout;
	private Thread mSendThread;
	private boolean mClosed = false;
	private LinkedBlockingQueue<PackageData> mSendQueue = new LinkedBlockingQueue<PackageData>();

	public ClientSocket(String host, int port, String name)
	{
		mHost = host;
		mPort = port;
		mName = name;
		new Thread(this, "ClientSocket-" + name).start();
	}

	public static void SetShowPrompt(boolean show)
	{
		mShowPrompt = show;
	}

	/**
	 * Msg_type 0 is a request: it is queued and written by the sender thread. Msg_type 1 is a
	 * received package already filled by InitializeReceive: Receive_msg runs on the UI thread.
	 */
	public void AddMsg(PackageData pkg)
	{
		if (pkg.Msg_type == 0)
		{
			mSendQueue.add(pkg);
		}
		else
		{
			final PackageData msg = pkg;
			ManageMessage.MsgHander.post(new Runnable()
			{
				public void run()
				{
					msg.Receive_msg();
				}
			});
		}
	}

	/** Closes the socket at once; the state flag is false when this returns. */
	public void closeConnect()
	{
		synchronized (this)
		{
			mClosed = true;
			mClientSocket_state = false;
			close();
		}
		System.out.println(mName + "：关闭连接");
	}

	public void run()
	{
		boolean connected = false;
		try
		{
			Socket socket = new Socket();
			socket.connect(new InetSocketAddress(mHost, mPort), 10000);
			synchronized (this)
			{
				if (mClosed)
				{
					socket.close();
					return;
				}
				mSocket = socket;
				mDin = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
				mDout = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
				mSendThread = new Thread(new Runnable()
				{
					public void run()
					{
						SendLoop();
					}
				}, "ClientSocket-" + mName + "-send");
				mSendThread.start();
				connected = true;
				mClientSocket_state = true;
			}
			System.out.println(mName + "：连接成功 " + mHost + ":" + mPort);
			ReadLoop();
		}
		catch (IOException e)
		{
			Lost(e, connected);
		}
	}

	/** Reads whole frames, however TCP splits or joins them, until the socket ends. */
	private void ReadLoop() throws IOException
	{
		byte[] head = new byte[4];
		while (true)
		{
			mDin.readFully(head);
			int length = ByteConvert.bytesToInt(head, 0);
			if (length < 8)
			{
				throw new IOException("消息长度错误：" + length);
			}
			byte[] frame = new byte[length];
			System.arraycopy(head, 0, frame, 0, 4);
			mDin.readFully(frame, 4, length - 4);
			Msg_MS2C_Headers header = new Msg_MS2C_Headers();
			header.Receive_msg(frame, length);
			ManageMessage.ReceiveMsg(header.getMessageHead(), header.getMessageContent());
		}
	}

	private void SendLoop()
	{
		try
		{
			while (true)
			{
				PackageData pkg = mSendQueue.take();
				pkg.Send_Msg(mDout);
				mDout.flush();
			}
		}
		catch (InterruptedException e)
		{
			// closed
		}
		catch (Exception e)
		{
			Lost(e, true);
		}
	}

	/** A connection that ends without closeConnect: state false, error code to MsgHander. */
	private void Lost(Exception e, boolean connected)
	{
		synchronized (this)
		{
			if (mClosed)
			{
				return;
			}
			mClosed = true;
			mClientSocket_state = false;
			close();
		}
		System.out.println(mName + "：连接断开 " + e);
		ManageMessage.MsgHander.sendEmptyMessage(e instanceof EOFException ? MsgErrorFinal.COMMUNICATION_SOCKET_OFF : MsgErrorFinal.COMMUNICATION_FAIL);
		if (connected && mShowPrompt)
		{
			ManagerClear.CreateDialogContent(1, "与服务器的连接已断开！", null, null, null);
		}
	}

	private void close()
	{
		if (mSendThread != null)
		{
			mSendThread.interrupt();
		}
		try
		{
			if (mSocket != null)
			{
				mSocket.close();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
