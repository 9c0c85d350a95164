/*
 * Shows a horizontally scrolling strip of four card buttons that stand for a longer numbered list
 * of CaseNumber entries, reusing cards as they leave the visible rectangle. setGlideFrame must run
 * before InitializeObjectData, which builds the cards from the shared texture and shifts showRect
 * into place. TounchEvent records a press, turns horizontal drags into a speed and direction given
 * to every card, and on release selects the clicked card. Each logicObject call advances the
 * cards, clamps the strip when the first or last entry reaches the rectangle edge, and moves a
 * hidden card to the other end with the next or previous number.
 */
package com.cyvolia.Model;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerTouchDown;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.interfaces.TextureButtonBuffer;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderObject;

import javax.microedition.khronos.opengles.GL10;

public class RenderMoveButton_maincastleOccupy extends RenderObject {
	private PictureButton_2 HideButton;
	/**
	 * Only four cards are ever created, each with its own two sub-buttons, so numbers beyond 4 are
	 * shown by reusing these objects.
	 */
	public PictureButton_2[] MoveButton = new PictureButton_2[4];
	/**
	 * Leftmost card of the strip; logicObject and getStopChange read its position and mData, so it
	 * must be non-null once frames run.
	 */
	private PictureButton_2 ShowLeft;
	/**
	 * Rightmost card, kept in step with ShowLeft as cards wrap around.
	 */
	private PictureButton_2 ShowRight;
	/**
	 * Relative to Draw_x and Draw_y until InitializeObjectData adds them; it bounds both where
	 * presses count and where scrolling stops.
	 */
	public RectF showRect = new RectF(-325, 80, 325, -180);
	public float Draw_x;
	public float Draw_y;
	private PictureButton_2 ChooseButton;

	public float Move_speed;
	public int Move_Direction;
	public float Move_Vector_x;
	public PointF RecordDowan = new PointF();
	public long RecordTime;
	public long Move_Time;
	/**
	 * Highest entry number; leftward scrolling stops once the card holding it reaches the right
	 * edge.
	 */
	public int CaseNumber = 18;
	/**
	 * Spacing used when a wrapped card is placed beside the end card, and half of it is the edge
	 * margin in getStopChange.
	 */
	public float UnitCase_w = 180;
	/**
	 * mData of the last selected card, or -1 until a card is selected.
	 */
	public int chooseData=-1;
	private Texture tex;

	/**
	 * True between a press inside showRect and the next release; ACTION_MOVE is ignored while
	 * false.
	 */
	public boolean moveDowan;

	@Override
	public void InitializeObjectData(GL10 gl, float Layer) {
		TextureData.Load_ChooseBuild(gl);
		// The rectangle is shifted in place, so a RectF passed to setGlideFrame is itself changed,
		// and a second call of this method would shift it again.
		showRect.left += Draw_x;
		showRect.right += Draw_x;
		showRect.top += Draw_y;
		showRect.bottom += Draw_y;
		TextureButtonBuffer Tx;
		TextureButtonBuffer Tx1;
		TextureButtonBuffer Tx2;
		TextureButtonBuffer Tx3;

		// Card background; the last two InviRender arguments are the offset from the card's render
		// point.
		Tx = new TextureButtonBuffer(tex, 0, 0, 176, 304, 0, 0, 176, 304);
		Tx.InviRender(Draw_x - 215, Draw_y - 32, Layer, 176, 304, 0, 0);

		// Number label 12 left of and 27 below the card point; setChangeObject marks it as the
		// part tied to the card's number.
		Tx1 = new TextureButtonBuffer(tex, 824, 183, 96, 14, 824, 183, 96, 14);
		Tx1.InviRender(Draw_x - 227, Draw_y - 59, Layer, 96, 14, -12, -27);

		// Unlike the background and label, the sub-button buffers get two different texture
		// regions, so their two states look different.
		Tx2 = new TextureButtonBuffer(tex, 602, 3, 94, 35, 709, 3, 94, 35);
		Tx2.InviRender(Draw_x - 215, Draw_y - 32 - 130, Layer, 94, 35, 0,
				-130);

		Tx3 = new TextureButtonBuffer(tex, 816, 4, 94, 35, 927, 4, 94, 35);
		Tx3.InviRender(Draw_x - 215, Draw_y - 32 - 79, Layer, 94, 35, 0, -79);

		MoveButton[0] = new PictureButton_2(showRect);
		MoveButton[0].setRenderPoint(Draw_x - 215, Draw_y - 32, 176, 304);
		MoveButton[0].AddRenderObject(Tx);
		MoveButton[0].AddRenderObject(Tx1);
		MoveButton[0].setChangeObject(Tx1);

		// Sub-buttons sit 130 and 79 below the card point and share showRect with the card.
		MoveButton[0].mButton_Lu = new PictureButton_1(showRect);
		MoveButton[0].mButton_Lu.setRenderPoint(Draw_x - 215, Draw_y - 32
				- 130, 94, 35); // 第一 个
		MoveButton[0].mButton_Lu.AddRenderObject(Tx2);
		MoveButton[0].mButton_Lu.setChangeData(1);
		MoveButton[0].mButton_Op = new PictureButton_1(showRect);
		MoveButton[0].mButton_Op.setRenderPoint(Draw_x - 215, Draw_y - 32
				- 79, 94, 35);
		MoveButton[0].mButton_Op.AddRenderObject(Tx3);
		MoveButton[0].mButton_Op.setChangeData(1);
		// Cards are numbered 1 to 4 from left to right; logicObject renumbers them as they wrap.
		MoveButton[0].setChangeData(1);

		// While a sub-button is held its first render object is put in the up state, and release
		// returns it to the down state; TounchEvent also forces the down state on every release.
		MoveButton[0].mButton_Lu.setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				MoveButton[0].mButton_Lu.mRenderObject[0].setStateUp();
			}
		});
		MoveButton[0].mButton_Lu.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				MoveButton[0].mButton_Lu.mRenderObject[0].setStateDowan();
			}
		});
		MoveButton[0].mButton_Op.setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				MoveButton[0].mButton_Op.mRenderObject[0].setStateUp();
			}
		});
		MoveButton[0].mButton_Op.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				MoveButton[0].mButton_Op.mRenderObject[0].setStateDowan();
			}
		});
		// Same layout as the first card, shifted to Draw_x + 3.
		Tx = new TextureButtonBuffer(tex, 0, 0, 176, 304, 0, 0, 176, 304);
		Tx.InviRender(Draw_x + 3, Draw_y - 32, Layer, 176, 304, 0, 0);
		Tx1 = new TextureButtonBuffer(tex, 824, 183, 96, 14, 824, 183, 96, 14);
		Tx1.InviRender(Draw_x + 3 - 12, Draw_y - 32 - 27, Layer, 96, 14, -12,
				-27);
		Tx2 = new TextureButtonBuffer(tex, 602, 3, 94, 35, 709, 3, 94, 35);
		Tx2.InviRender(Draw_x + 3, Draw_y - 32 - 130, Layer, 94, 35, 0,
				-130);
		Tx3 = new TextureButtonBuffer(tex, 816, 4, 94, 35, 927, 4, 94, 35);
		Tx3.InviRender(Draw_x + 3, Draw_y - 32 - 79, Layer, 94, 35, 0, -79);

		MoveButton[1] = new PictureButton_2(showRect);
		MoveButton[1].setRenderPoint(Draw_x + 3, Draw_y - 32, 176, 304);
		MoveButton[1].AddRenderObject(Tx);
		MoveButton[1].AddRenderObject(Tx1);
		MoveButton[1].mButton_Lu = new PictureButton_1(showRect);
		MoveButton[1].mButton_Lu.setRenderPoint(Draw_x + 3, Draw_y - 32 - 130,
				94, 35); // 第一 个
		MoveButton[1].mButton_Lu.AddRenderObject(Tx2);
		MoveButton[1].mButton_Lu.setChangeData(1);
		MoveButton[1].mButton_Op = new PictureButton_1(showRect);
		MoveButton[1].mButton_Op.setRenderPoint(Draw_x + 3, Draw_y - 32 - 79,
				94, 35);
		MoveButton[1].mButton_Op.AddRenderObject(Tx3);
		MoveButton[1].mButton_Op.setChangeData(1);
		MoveButton[1].setChangeObject(Tx1);
		MoveButton[1].setChangeData(2);

		MoveButton[1].mButton_Lu.setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				MoveButton[1].mButton_Lu.mRenderObject[0].setStateUp();
			}
		});
		MoveButton[1].mButton_Lu.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				MoveButton[1].mButton_Lu.mRenderObject[0].setStateDowan();
			}
		});
		MoveButton[1].mButton_Op.setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				MoveButton[1].mButton_Op.mRenderObject[0].setStateUp();
			}
		});
		MoveButton[1].mButton_Op.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				MoveButton[1].mButton_Op.mRenderObject[0].setStateDowan();
			}
		});

		// Third card at Draw_x + 220.
		Tx = new TextureButtonBuffer(tex, 0, 0, 176, 304, 0, 0, 176, 304);
		Tx.InviRender(Draw_x + 220, Draw_y - 32, Layer, 176, 304, 0, 0);
		Tx1 = new TextureButtonBuffer(tex, 824, 183, 96, 14, 824, 183, 96, 14);
		Tx1.InviRender(Draw_x + 220 - 12, Draw_y - 32 - 27, Layer, 96, 14,
				-12, -27);
		Tx2 = new TextureButtonBuffer(tex, 602, 3, 94, 35, 709, 3, 94, 35);
		Tx2.InviRender(Draw_x + 220, Draw_y - 32 - 130, Layer, 94, 35, 0,
				-130);
		Tx3 = new TextureButtonBuffer(tex, 816, 4, 94, 35, 927, 4, 94, 35);
		Tx3.InviRender(Draw_x + 220, Draw_y - 32 - 79, Layer, 94, 35, 0,
				-79);

		MoveButton[2] = new PictureButton_2(showRect);
		MoveButton[2].setRenderPoint(Draw_x + 220, Draw_y - 32, 176, 304);
		MoveButton[2].AddRenderObject(Tx);
		MoveButton[2].AddRenderObject(Tx1);
		MoveButton[2].mButton_Lu = new PictureButton_1(showRect);
		MoveButton[2].mButton_Lu.setRenderPoint(Draw_x + 220, Draw_y - 32
				- 130, 94, 35); // 第一 个
		MoveButton[2].mButton_Lu.AddRenderObject(Tx2);
		MoveButton[2].mButton_Lu.setChangeData(1);
		MoveButton[2].mButton_Op = new PictureButton_1(showRect);
		MoveButton[2].mButton_Op.setRenderPoint(Draw_x + 220, Draw_y - 32
				- 79, 94, 35);
		MoveButton[2].mButton_Op.AddRenderObject(Tx3);
		MoveButton[2].mButton_Op.setChangeData(1);
		MoveButton[2].setChangeObject(Tx1);
		MoveButton[2].setChangeData(3);

		MoveButton[2].mButton_Lu.setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				MoveButton[2].mButton_Lu.mRenderObject[0].setStateUp();
			}
		});
		MoveButton[2].mButton_Lu.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				MoveButton[2].mButton_Lu.mRenderObject[0].setStateDowan();
			}
		});
		MoveButton[2].mButton_Op.setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				MoveButton[2].mButton_Op.mRenderObject[0].setStateUp();
			}
		});
		MoveButton[2].mButton_Op.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				MoveButton[2].mButton_Op.mRenderObject[0].setStateDowan();
			}
		});
		// Fourth card at Draw_x + 437.
		Tx = new TextureButtonBuffer(tex, 0, 0, 176, 304, 0, 0, 176, 304);
		Tx.InviRender(Draw_x + 437, Draw_y - 32, Layer, 176, 304, 0, 0);
		Tx1 = new TextureButtonBuffer(tex, 824, 183, 96, 14, 824, 183, 96, 14);
		Tx1.InviRender(Draw_x + 425, Draw_y - 59, Layer, 96, 14, -12, -27);
		Tx2 = new TextureButtonBuffer(tex, 602, 3, 94, 35, 709, 3, 94, 35);
		Tx2.InviRender(Draw_x + 437, Draw_y - 32 - 130, Layer, 94, 35, 0,
				-130);
		Tx3 = new TextureButtonBuffer(tex, 816, 4, 94, 35, 927, 4, 94, 35);
		Tx3.InviRender(Draw_x + 437, Draw_y - 32 - 79, Layer, 94, 35, 0, -79);

		MoveButton[3] = new PictureButton_2(showRect);
		MoveButton[3].setRenderPoint(Draw_x + 437, Draw_y - 32, 176, 304);
		MoveButton[3].AddRenderObject(Tx);
		MoveButton[3].AddRenderObject(Tx1);
		MoveButton[3].mButton_Lu = new PictureButton_1(showRect);
		MoveButton[3].mButton_Lu.setRenderPoint(Draw_x + 437, Draw_y - 32
				- 130, 94, 35); // 第一 个
		MoveButton[3].mButton_Lu.AddRenderObject(Tx2);
		MoveButton[3].mButton_Lu.setChangeData(1);
		MoveButton[3].mButton_Op = new PictureButton_1(showRect);
		MoveButton[3].mButton_Op.setRenderPoint(Draw_x + 437, Draw_y - 32
				- 79, 94, 35);
		MoveButton[3].mButton_Op.AddRenderObject(Tx3);
		MoveButton[3].mButton_Op.setChangeData(1);
		MoveButton[3].setChangeObject(Tx1);
		MoveButton[3].setChangeData(4);

		MoveButton[3].mButton_Lu.setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				MoveButton[3].mButton_Lu.mRenderObject[0].setStateUp();
			}
		});
		MoveButton[3].mButton_Lu.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				MoveButton[3].mButton_Lu.mRenderObject[0].setStateDowan();
			}
		});
		MoveButton[3].mButton_Op.setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				MoveButton[3].mButton_Op.mRenderObject[0].setStateUp();
			}
		});
		MoveButton[3].mButton_Op.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				MoveButton[3].mButton_Op.mRenderObject[0].setStateDowan();
			}
		});

		// Starting ends of the strip: the first card holds entry 1 and the fourth holds entry 4.
		ShowLeft = MoveButton[0];
		ShowRight = MoveButton[3];
		chooseData=-1;
	}

	/**
	 * Must be called before InitializeObjectData, which reads the texture and offsets set here;
	 * showR is kept by reference.
	 */
	public void setGlideFrame(RectF showR, float mUnitCase_w, int mCaseNumber,
			float draw_x, float draw_y, Texture t) {
		showRect = showR;
		UnitCase_w = mUnitCase_w;
		CaseNumber = mCaseNumber;
		tex = t;
		Draw_x = draw_x;
		Draw_y = draw_y;
	}

	public void UpDataChangeButton(TextureButtonBuffer Tx, int n) {

	}

	@Override
	public void DrawObject(GL10 gl) {
		// Drawn in array order, which after wrapping no longer matches left-to-right screen order.
		for (int i = 0; i < MoveButton.length; i++) {
			if (MoveButton[i] != null) {
				MoveButton[i].DrawButton(gl);
			}
		}
	}

	/**
	 * Offset from getStopChange for the current frame, or -1 when no clamp applies.
	 */
	float changeN;

	@Override
	public void logicObject(GL10 gl) {
		// Only ShowLeft's direction is checked, so the left card's motion decides the clamp for
		// the whole strip.
		changeN = getStopChange(ShowLeft.mDirection);
		if (changeN != -1) {
			for (int i = 0; i < MoveButton.length; i++) {
				if (MoveButton[i] != null) {
					// Every card is shifted by the same amount and its motion stopped, so the
					// strip settles against the edge and the normal MoveLogic step is skipped this
					// frame.
					MoveButton[i].mRender_x += changeN;
					MoveButton[i].UpDataShowLogic();
					MoveButton[i].setUpDataMove(false, 0, 0);
				}
			}
			return;
		}

		// Move_Direction ends up holding the last non-null card's direction.
		for (int i = 0; i < MoveButton.length; i++) {
			if (MoveButton[i] != null) {
				Move_Direction = MoveButton[i].mDirection;
				MoveButton[i].MoveLogic();
			}
		}
		// Wrap hidden buttons around to the opposite end of the strip
		for (int i = 0; i < MoveButton.length; i++) {
			// Only cards that are hidden and still moving are wrapped.
			if (MoveButton[i] != null && !MoveButton[i].mIsshow) {
				HideButton = MoveButton[i];
			} else
				continue;
			if (HideButton.mIsMove == false)
				continue;

			// Example with entries 1 to 4 and CaseNumber 18, scrolling left: once the card with
			// entry 1 is hidden at or left of ShowLeft, it is placed UnitCase_w right of the card
			// holding 4 and becomes entry 5; nothing wraps once ShowRight holds 18.
			if (HideButton.mDirection < 0) {
				if (HideButton.mRender_x > ShowLeft.mRender_x
						|| ShowRight.mData == CaseNumber)
					continue;
				// When the wrapped card was the left end, the new left end is whichever card
				// contains the point one UnitCase_w to its right; getButton gives null if none
				// does.
				if (ShowLeft.equals(HideButton)) {
					ShowLeft = getButton(ShowLeft.mRender_x + UnitCase_w,
							HideButton.mRender_y);
				}
				if(ShowLeft==null)System.out.println("null--------------");
				// Takes the end card's height and size so spacing stays UnitCase_w.
				HideButton.setRenderPoint(ShowRight.mRender_x + UnitCase_w,
						ShowRight.mRender_y, ShowRight.mRender_w,
						ShowRight.mRender_h);
				UpDataChangeButton(HideButton.mChangeObject,
						ShowRight.mData + 1);
				HideButton.UpDataShowLogic();
				HideButton.setChangeData(ShowRight.mData + 1);
				HideButton.setStateNormal();
				// A selected card that wraps now shows another entry, so the selection reference
				// is dropped; chooseData keeps the old number.
				if (ChooseButton != null && ChooseButton.equals(HideButton)) {
					ChooseButton = null;
				}

				ShowRight = HideButton;
			} else if (HideButton.mDirection > 0) {
				if (HideButton.mRender_x < ShowRight.mRender_x
						|| ShowLeft.mData == 1)
					continue;
				if (ShowRight.equals(HideButton)) {
					ShowRight = getButton(HideButton.mRender_x - UnitCase_w,
							HideButton.mRender_y);
				}
				if(ShowRight==null)System.out.println("ShowRight=null--------------");
				HideButton.setRenderPoint(ShowLeft.mRender_x - UnitCase_w,
						ShowLeft.mRender_y, ShowLeft.mRender_w,
						ShowLeft.mRender_h);
				UpDataChangeButton(HideButton.mChangeObject,
						ShowLeft.mData - 1);
				HideButton.UpDataShowLogic();
				HideButton.setChangeData(ShowLeft.mData - 1);
				HideButton.setStateNormal();

				if (ChooseButton != null && ChooseButton.equals(HideButton)) {
					ChooseButton = null;
				}

				ShowLeft = HideButton;
			}
		}

	}

	@Override
	public void DestoryObject(GL10 gl) {
	}

	@Override
	public boolean TounchEvent(MotionEvent event) {
		// Coordinates come from GLViewBase.mTounch_x and mTounch_y, not from the event itself.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& Utils.inRectangle(showRect, GLViewBase.mTounch_x,
						GLViewBase.mTounch_y)) {

			moveDowan = true;
			RecordDowan.x = GLViewBase.mTounch_x;
			RecordDowan.y = GLViewBase.mTounch_y;
			RecordTime = System.currentTimeMillis();

			// Only the first card that accepts the press gets it.
			for (int i = 0; i < MoveButton.length; i++) {
				if (MoveButton[i] != null) {
					if (MoveButton[i].onButtonDown(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y))
						break;
				}
			}

			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Every release, even one outside a drag, resets all eight sub-buttons; the array is
			// indexed directly, so InitializeObjectData must have filled all four cards.
			MoveButton[0].mButton_Lu.mRenderObject[0].setStateDowan();
			MoveButton[1].mButton_Lu.mRenderObject[0].setStateDowan();
			MoveButton[2].mButton_Lu.mRenderObject[0].setStateDowan();
			MoveButton[3].mButton_Lu.mRenderObject[0].setStateDowan();
			MoveButton[0].mButton_Op.mRenderObject[0].setStateDowan();
			MoveButton[1].mButton_Op.mRenderObject[0].setStateDowan();
			MoveButton[2].mButton_Op.mRenderObject[0].setStateDowan();
			MoveButton[3].mButton_Op.mRenderObject[0].setStateDowan();

			// A release without an earlier press inside showRect falls through and returns false.
			if (moveDowan == true) {

				moveDowan = false;

				Move_speed = 0;
				for (int i = 0; i < MoveButton.length; i++) {
					if (MoveButton[i] != null) {
						// The first card flagged IsClick gets the release and becomes the
						// selection; later cards are not checked.
						if (MoveButton[i].IsClick) {
							MoveButton[i].onButtonUp(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y);
							UpDataChoose(MoveButton[i]);
							return true;
						}
					}
				}
				return true;
			}

		} else if (event.getAction() == MotionEvent.ACTION_MOVE && moveDowan) {
			// Only the x coordinate is used; vertical finger movement is ignored.
			recoad1 = GLViewBase.mTounch_x;
			UpDataMove();

			return true;
		}
		return false;
	}

	float recoad1;

	/**
	 * RecordTime is the press time, so the speed is averaged over the whole drag, not the latest
	 * movement.
	 */
	public void UpDataMove() {
		Move_Vector_x = (recoad1 - RecordDowan.x) * 10;
		// Dead zone: a finger movement under 1 unit, scaled by 10, stays below 10 and starts
		// nothing.
		if (Move_Vector_x > -10 && Move_Vector_x < 10)
			return;

		Move_Time = System.currentTimeMillis() - RecordTime;

		if (Move_Vector_x > 0)
			Move_Direction = 1;
		else
			Move_Direction = -1;
		// Example: dragging 60 units in 200 ms gives 600 / 200 = 3; a drag within the same
		// millisecond divides by zero, which in float arithmetic gives infinity, and the cap turns
		// that into 30.
		Move_speed = Math.abs(Move_Vector_x) / Move_Time;
		if (Move_speed > 30)
			Move_speed = 30;
		else if (Move_speed < 0)
			Move_speed = 0;
		// No motion starts toward an edge the strip is already clamped against.
		if (getStopChange(Move_Direction) == -1) {
			for (int i = 0; i < MoveButton.length; i++) {
				if (MoveButton[i] != null) {
					MoveButton[i].setUpDataMove(true, Move_speed,
							Move_Direction);

				}
			}
		}
	}

	/**
	 * Re-selecting the current card does nothing; otherwise both the previous and the new card get
	 * ContrlState set to true and the new card's number is recorded.
	 */
	public void UpDataChoose(PictureButton_2 MoveButton) {
		if (ChooseButton != null) {
			if (ChooseButton.equals(MoveButton))
				return;
			else
				ChooseButton.ContrlState = true;
		}

		MoveButton.ContrlState = true;

		ChooseButton = MoveButton;
		chooseData=ChooseButton.mData;
	}

	/**
	 * Returns the first card in array order whose rectangle contains the point, or null.
	 */
	public PictureButton_2 getButton(float x, float y) {
		for (int i = 0; i < MoveButton.length; i++) {
			if (MoveButton[i] != null && MoveButton[i].inRectangle(x, y)) {
				return MoveButton[i];
			}
		}
		return null;
	}

	/**
	 * Returns -1 when the strip may keep moving in Direction, otherwise the x offset that puts the
	 * end card back at its edge; a Direction of 0 gives -1.
	 */
	public float getStopChange(int Direction) {
		float count = -1;
		if (Direction < 0) {
			if (ShowRight.mData != CaseNumber)
				return count;
			// Example with showRect.right 325 and UnitCase_w 180: the limit is 235, so a last card
			// at x 200 gives 325 - 90 - 200 = 35, moving every card right by 35.
			if (ShowRight.mRender_x + UnitCase_w / 2f <= showRect.right)
				count = showRect.right - UnitCase_w / 2f - ShowRight.mRender_x;

		} else if (Direction > 0) {
			if (ShowLeft.mData != 1)
				return count;
			// Mirror check: with showRect.left -325, a first card at -200 gives -325 + 90 + 200 =
			// -35, moving every card left by 35.
			if (ShowLeft.mRender_x - UnitCase_w / 2f >= showRect.left)
				count = showRect.left + UnitCase_w / 2f - ShowLeft.mRender_x;
		}

		return count;
	}
	
	public int getChooseData(){
		return chooseData;
	}
}
