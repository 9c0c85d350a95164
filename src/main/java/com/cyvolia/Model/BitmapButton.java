package com.cyvolia.Model;

import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.interfaces.Button;
import com.cyvolia.interfaces.ListenerTouchDown;
import com.cyvolia.interfaces.ListenerTouchMove;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.Utils;

/**
 * bitmap button control class.
 * */
public class BitmapButton implements Button {
	/**
	 * create auto onTouchDown listener.
	 * */
	public ListenerTouchDown listerDowan;
	/**
	 * create auto onTouchMove listener.
	 * */
	public ListenerTouchMove listerMove;
	/**
	 * create auto onTouchUp listener.
	 * */
	public ListenerTouchUp listerUp;

	/**
	 * Stays false after the no-argument constructor, so that button ignores all touches and
	 * listener setters until setEnable is called.
	 */
	public boolean Enable = false;
	/**
	 * the button picture render object
	 * */
	public UnitDisplayPiece mRender_button; // button

	/**
	 * the button picture render for state down.
	 * */
	public RenderTexVertexData mButton_down;

	/**
	 * the button picture render for state up.
	 * */
	public RenderTexVertexData mButton_up;

	/**
	 * if on button is up or down.
	 * */
	public boolean IsClick;

	/**
	 * whether the button reacts to touches.
	 * */

	public boolean IsOpenButton;

	/**
	 * the type of the button: 0 up/down, 2 toggles on every release.
	 * */
	public byte mButtonType;

	/**
	 * Only type 2 reads or flips this: true means the next release shows the down picture, false
	 * means it shows the up picture.
	 */
	public boolean ContrlState; // true for up

	public BitmapButton() {
	}

	/**
	 * init this button object, the picture object.
	 * */
	public BitmapButton(UnitDisplayPiece mrender, RenderTexVertexData upBuffer, RenderTexVertexData downBuffer, byte type) {
		mRender_button = mrender;
		mButton_up = upBuffer;
		mButton_down = downBuffer;
		mButtonType = type;
		ContrlState = true;

		// These calls run before Enable is set true at the end, so the guards in the setters
		// return early and the listeners stay null either way.
		setTouchDownListener(null);
		setTouchMoveListener(null);
		setTouchUpListener(null);
		setButtonable(true);
		IsClick = false;
		Enable = true;
	}

	/**
	 * update the button's picture.
	 * */
	public void UpdataDisplay(UnitDisplayPiece mrender, RenderTexVertexData upBuffer, RenderTexVertexData downBuffer) {
		mRender_button = mrender;
		mButton_up = upBuffer;
		mButton_down = downBuffer;
		setStateSkin(mButton_up);
	}

	/**
	 * handles a touch down on the button.
	 * */
	@Override
	public boolean onButtonDown(float touchPos_x, float touchPos_y) {
		boolean value = false;
		if (!Enable) {
			return value;
		}
		if (IsOpenButton) {
			// A touch outside the button's rectangle leaves IsClick false, so the move and up
			// handlers that follow do nothing for that press.
			if (Utils.inRectangle(touchPos_x, touchPos_y, mRender_button)) {
				IsClick = true;
				setDownStateSkin();
				if (listerDowan != null) {
					listerDowan.OnTounchDown();
				}
				value = true;
			}
		}
		return value;
	}

	public void setDisable() {
		this.Enable = false;
	}

	public void setEnable() {
		this.Enable = true;
	}

	@Override
	public void onButtonMove(float touchPos_x, float touchPos_y) {
		if (!Enable) {
			return;
		}
		if (IsOpenButton) {
			if (IsClick) {
				if (Utils.inRectangle(touchPos_x, touchPos_y, mRender_button) && (listerMove != null)) {
					listerMove.OnTounchMove();
				}
			}
		}
	}

	@Override
	public void onButtonUp(float touchPos_x, float touchPos_y) {
		if (!Enable) {
			return;
		}
		if (IsOpenButton) {
			if (IsClick) {
				// The skin resets and the click clears on any release after a press, even outside
				// the button; only the listener needs the release to land inside.
				setUpStateSkin();
				cancelClick();
				if (Utils.inRectangle(touchPos_x, touchPos_y, mRender_button) && (listerUp != null)) {
					listerUp.OnTounchUp();
				}
			}
		}
	}

	@Override
	public void cancelClick() {
		IsClick = false;
	}

	@Override
	public void setButtonable(boolean value) {
		IsOpenButton = value;
	}

	/**
	 * While the button is disabled, the new listener is dropped, not stored for later.
	 */
	public final void setTouchDownListener(ListenerTouchDown listener) {
		if (!Enable) {
			return;
		}
		listerDowan = listener;
	}

	public final void setTouchMoveListener(ListenerTouchMove listener) {
		if (!Enable) {
			return;
		}
		listerMove = listener;
	}

	@Override
	public final void setTouchUpListener(ListenerTouchUp listener) {
		if (!Enable) {
			return;
		}
		listerUp = listener;
	}

	/**
	 * reset the button picture when the button state was changed.
	 * */
	public final void setUpStateSkin() {
		// Types 1 and 3 change no picture. Type 0 skips the update when the up and down pictures
		// are the same object.
		if (mButtonType == 0) {
			if (mButton_up != mButton_down) {
				mRender_button.SetTexData(mButton_up);
			}
		} else if (mButtonType == 1) {

		} else if (mButtonType == 2) {
			if (ContrlState) {
				mRender_button.SetTexData(mButton_down);
				ContrlState = false;
			} else {
				mRender_button.SetTexData(mButton_up);
				ContrlState = true;
			}
		} else if (mButtonType == 3) {

		}
	}

	/**
	 * reset the button picture when the button state was changed.
	 * */
	public final void setDownStateSkin() {
		// Type 2 has no branch here, so a press leaves its picture unchanged until release.
		if (mButtonType == 0) {
			if (mButton_up != mButton_down) {
				mRender_button.SetTexData(mButton_down);
			}
		} else if (mButtonType == 1) {	

		} else if (mButtonType == 3) {

		}
	}

	/**
	 * sets the button picture.
	 * */
	public void setStateSkin(RenderTexVertexData buffer) {
		mRender_button.SetTexData(buffer);

	}
}
