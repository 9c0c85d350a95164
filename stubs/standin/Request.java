// Stand-in game server: one request frame as the client sent it ([int32 LE length][int32 LE head]
// [body]), with little-endian readers for the body (int32, int16, string = int16 byte count + UTF-8
// bytes), reading from just after the head.
package standin;

import java.nio.charset.StandardCharsets;

public class Request
{
	public final int head;
	public final byte[] frame;
	private int mPos = 8;

	public Request(byte[] frame)
	{
		this.frame = frame;
		this.head = (frame[4] & 0xff) | (frame[5] & 0xff) << 8 | (frame[6] & 0xff) << 16 | (frame[7] & 0xff) << 24;
	}

	public int readInt()
	{
		int v = (frame[mPos] & 0xff) | (frame[mPos + 1] & 0xff) << 8 | (frame[mPos + 2] & 0xff) << 16 | (frame[mPos + 3] & 0xff) << 24;
		mPos += 4;
		return v;
	}

	public short readShort()
	{
		short v = (short) ((frame[mPos] & 0xff) | (frame[mPos + 1] & 0xff) << 8);
		mPos += 2;
		return v;
	}

	public String readStr()
	{
		int n = readShort();
		String s = new String(frame, mPos, n, StandardCharsets.UTF_8);
		mPos += n;
		return s;
	}

	public String toString()
	{
		return "0x" + Integer.toHexString(head) + " (" + frame.length + " bytes)";
	}
}
