// Stand-in game server: a reply or push being built, with little-endian writers (int32, int16, byte,
// string = int16 byte count + UTF-8 bytes); toFrame() puts the int32 LE total length (counting
// itself) and the head in front, the framing the client reads.
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class Reply
{
	public final int head;
	private final ByteArrayOutputStream mBody = new ByteArrayOutputStream();

	public Reply(int head)
	{
		this.head = head;
	}

	public Reply putInt(int v)
	{
		mBody.write(v);
		mBody.write(v >> 8);
		mBody.write(v >> 16);
		mBody.write(v >> 24);
		return this;
	}

	public Reply putShort(int v)
	{
		mBody.write(v);
		mBody.write(v >> 8);
		return this;
	}

	public Reply putByte(int v)
	{
		mBody.write(v);
		return this;
	}

	public Reply putStr(String s)
	{
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		putShort(b.length);
		mBody.write(b, 0, b.length);
		return this;
	}

	public byte[] toFrame()
	{
		byte[] body = mBody.toByteArray();
		Reply frame = new Reply(0);
		frame.putInt(8 + body.length).putInt(head);
		frame.mBody.write(body, 0, body.length);
		return frame.mBody.toByteArray();
	}
}
