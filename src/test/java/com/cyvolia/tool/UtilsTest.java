package com.cyvolia.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.Message.MSG_MS2C_SEND_NOTICE;
import com.cyvolia.Message.Msg_C2LS_Login_ValidateInfo;
import com.cyvolia.Model.BitmapButton;
import com.cyvolia.Model.RenderNumber;
import com.cyvolia.data.GameData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInGl10;

/**
 * The wire helpers' byte order and string encoding, the hit tests, and the digit and texture-coordinate
 * builders, through the classes that use them.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void noticeReplyIsReadLittleEndianWithUtf8Strings() {
		byte[] title = "公告".getBytes(StandardCharsets.UTF_8);
		byte[] text = "维护 10:00".getBytes(StandardCharsets.UTF_8);
		MSG_MS2C_SEND_NOTICE msg = new MSG_MS2C_SEND_NOTICE();
		ByteBuffer frame = ByteBuffer.allocate(8 + 4 + 2 + title.length + 2 + text.length).order(ByteOrder.LITTLE_ENDIAN);
		frame.putInt(frame.capacity()).putInt(msg.Package_Head).putInt(1);
		frame.putShort((short) title.length).put(title).putShort((short) text.length).put(text);

		msg.InitializeReceive(frame.array());
		msg.Receive_msg();

		assertEquals(1, GameData.NoticeData.size());
		assertEquals("公告", GameData.NoticeData.get(0).NoticeTittle);
		assertEquals("维护 10:00", GameData.NoticeData.get(0).NoticeData);
	}

	@Test
	public void guestLoginFrameIsLittleEndianAndCountsItsOwnLength() {
		Msg_C2LS_Login_ValidateInfo msg = new Msg_C2LS_Login_ValidateInfo();
		msg.Initialize(0, 10006, 10000, "ab", "", "", "");
		msg.toSendByte();

		byte[] b = msg.Msg_send_content;
		assertEquals(b.length, Utils.Read_byte_int(b, 0, 4));
		assertArrayEquals(new byte[] {0x00, 0x00, 0x10, 0x00}, Arrays.copyOfRange(b, 4, 8));
		assertArrayEquals(new byte[] {0x16, 0x27, 0x00, 0x00}, Arrays.copyOfRange(b, 12, 16));
		assertArrayEquals(new byte[] {0x04, 0x00, '{', 'a', 'b', '}'}, Arrays.copyOfRange(b, 24, 30));
	}

	@Test
	public void bitmapButtonTakesOnlyTouchesInsideItsPiece() {
		// Piece centre = vertex centre (10,0) + vector (100,50); half size 40 x 20, y up.
		UnitDisplayPiece piece = new UnitDisplayPiece(false, 0, 1, 0, 0);
		RenderTexVertexData skin = new RenderTexVertexData();
		piece.SetDisplayPieceData(new RenderVertexData(10, 0, 0, 40, 20), skin);
		piece.SetVector(100, 50, 0);
		BitmapButton button = new BitmapButton(piece, skin, skin, (byte) 0);

		assertTrue(button.onButtonDown(149, 69));
		assertTrue(button.onButtonDown(71, 31));
		assertFalse(button.onButtonDown(151, 50));
		assertFalse(button.onButtonDown(110, 71));
		assertFalse(button.onButtonDown(110, -50));
	}

	/** A digit row on a 200x30 strip, 10 wide per digit, drawn at (100,50). */
	private static RenderNumber digits()
	{
		RenderNumber n = new RenderNumber();
		n.InitializeData(new Texture(new StandInGl10(), Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888)),
				100, 50, -1, 0, 0, 200, 30, 100, false);
		return n;
	}

	@Test
	public void numberMovedToANewPointIsRebuiltThereWhenItsValueIsSetAgainUnchanged()
	{
		RenderNumber n = digits();
		n.setNumber(7, 0);
		n.logic(null);

		n.SetDrawPoint(300, 50);
		n.setNumber(7, 0);
		n.logic(null);

		assertEquals(305, n.getDisplayNode().DisplayPiece.get(0).mVertexData.mDraw_x, 0.001f);
	}

	@Test
	public void tenDigitNumberShowsAllTenDigits()
	{
		RenderNumber n = digits();
		n.setNumber(1234567890, 0);
		n.logic(null);

		assertEquals(10, n.getDisplayNode().DisplayPiece.size());
		assertEquals(20, n.getDisplayNode().DisplayPiece.get(9).mTexVerData.mTex_x, 0.001f);
	}

	@Test
	public void signAddedAfterInitialisationIsTheOneShown()
	{
		RenderNumber n = digits();
		n.AddSignColour(1, 0, 30, 20, 30);
		n.SetSignShowData(1);
		n.setNumber(5, 0);
		n.logic(null);

		assertEquals(30, n.getDisplayNode().DisplayPiece.get(0).mTexVerData.mTex_y, 0.001f);
	}

	@Test
	public void yMirrorThroughTheMatrixUpdateFlipsTheTextureAndRestoresIt()
	{
		Texture tex = new Texture(new StandInGl10(), Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
		float[] normal = new float[12], mirrored = new float[12], flipped = new float[12], back = new float[12];
		new RenderTexture(0, 0, -1, 16, 16, 0, 0, 16, 32, tex, 0).getTexVertexData().get(normal);
		new RenderTexture(0, 0, -1, 16, 16, 0, 0, 16, 32, tex, 0, RenderTexture.MATRIX_TYPE_2).getTexVertexData().get(mirrored);
		RenderTexture r = new RenderTexture(0, 0, -1, 16, 16, 0, 0, 16, 32, tex, 0);

		r.UpDataTextureMatrix(RenderTexture.MATRIX_TYPE_2);
		r.getTexVertexData().get(flipped).position(0);
		r.UpDataTextureMatrix(RenderTexture.MATRIX_TYPE_0);
		r.getTexVertexData().get(back).position(0);

		assertArrayEquals(mirrored, flipped, 0.0001f);
		assertArrayEquals(normal, back, 0.0001f);
	}
}
