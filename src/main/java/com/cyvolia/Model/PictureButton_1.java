/*
 * Implements a sliding button built from up to five TextureButtonBuffer parts, placed by a centre
 * point and clipped against the display rectangle mShowRect. MoveLogic is the per-frame step: it
 * applies a one-shot state flip when ContrlState is set and, while moving, shifts the button along
 * x with decaying speed. After each position or state change, UpDataShowLogic places every part at
 * the button's x plus its Vector_x, gives it its hidden length, and recomputes mIsshow, which
 * DrawButton reads.
 */
package com.cyvolia.Model;

import android.graphics.RectF;

import com.cyvolia.interfaces.DisplayButton;
import com.cyvolia.interfaces.ListenerTouchDown;
import com.cyvolia.interfaces.ListenerTouchMove;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.interfaces.TextureButtonBuffer;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

public class PictureButton_1 implements DisplayButton {

	/**
	 * Five fixed slots; AddRenderObject fills the first null one and every loop skips nulls.
	 */
	public TextureButtonBuffer[] mRenderObject = new TextureButtonBuffer[5];
	public TextureButtonBuffer mChangeObject;
	public int mData; // 数据
	public RectF mShowRect; // 最小显示区域
	public float mRender_x, mRender_y, mRender_w, mRender_h;
	public boolean IsOpenButton; // 控制按钮是否可点击

	/**
	 * 按钮触摸事件监听器
	 */
	public ListenerTouchDown listerDowan;
	public ListenerTouchMove listerMove;
	public ListenerTouchUp listerUp;

	public boolean mIsshow = true; // 是否显示区域中
	int i = 0;
	public float mHideL;
	public int mDirection; // 移动方向
	public float mMoveSpeed; // 速度
	public boolean mIsMove; // 是否可移动
	public boolean mIsLock; // 锁定绘制区域

	public int mRenderNubmer;
	/**
	 * Example: speed 3 with direction 1 moves 3, 2.5, 2, 1.5 and 1 on successive MoveLogic calls,
	 * 10 in total, then stops once speed falls to 0.5.
	 */
	public static final float MOVE_SPEED_DECAY_VALUSE = 0.5f; // 运动衰减

	public boolean ContrlState;
	public boolean IsClick;

	/**
	 * Until setRenderPoint runs, the hit box has zero size; ContrlState starts false and no parts
	 * are added.
	 */
	public PictureButton_1(RectF showR) {
		mShowRect = showR;
		setTouchDownListener(null);
		setTouchMoveListener(null);
		setTouchUpListener(null);
		setButtonable(true);
		IsClick = false;
	}

	/**
	 * 渲染点 以中心点为坐标点
	 * 
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	public void setRenderPoint(float x, float y, float w, float h) {
		mRender_x = x;
		mRender_y = y;
		mRender_w = w;
		mRender_h = h;
	}

	/**
	 * 重设数据
	 */
	public void ResetData() {

		// Movement is stopped first so the position update inside setStateNormal runs with
		// direction 0.
		setUpDataMove(false, 0f, 0);
		setStateNormal();
	}

	public void setChangeObject(TextureButtonBuffer texB) {
		mChangeObject = texB;
	}

	public void setChangeData(int n) {
		mData = n;
	}

	/**
	 * 当点击事件处理对象,true不在向下传递事件
	 */
	@Override
	public boolean onButtonDown(float touchPos_x, float touchPos_y) {

		boolean ret = false;
		if (IsOpenButton) {
			// The box is centred on (mRender_x, mRender_y): x 100 and w 40 span 80 to 120.
			if (Utils.inRectangle(touchPos_x, touchPos_y, mRender_x - mRender_w
					/ 2, mRender_y + mRender_h / 2, mRender_x + mRender_w / 2,
					mRender_y - mRender_h / 2)) {
				/**
				 * 调用接口
				 */
				IsClick = true;
				if (listerDowan != null) {
					listerDowan.OnTounchDown();
				}
				ret = true;
			}
		}
		return ret;
	}

	@Override
	public void onButtonMove(float touchPos_x, float touchPos_y) {
		if (IsOpenButton && IsClick) {
			if (Utils.inRectangle(touchPos_x, touchPos_y, mRender_x - mRender_w
					/ 2, mRender_y + mRender_h / 2, mRender_x + mRender_w / 2,
					mRender_y - mRender_h / 2)) {
				if (listerMove != null) {
					listerMove.OnTounchMove();
				}
			}
		}
	}

	@Override
	public void onButtonUp(float touchPos_x, float touchPos_y) {
		if (IsOpenButton && IsClick) {
			// IsClick is cleared before the inside test, so a release outside still ends the click
			// without calling the up listener.
			cancelClick();
			if (Utils.inRectangle(touchPos_x, touchPos_y, mRender_x - mRender_w
					/ 2, mRender_y + mRender_h / 2, mRender_x + mRender_w / 2,
					mRender_y - mRender_h / 2)) {
				if (listerUp != null) {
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

	public final void setTouchDownListener(ListenerTouchDown listener) {
		listerDowan = listener;
	}

	public final void setTouchMoveListener(ListenerTouchMove listener) {
		listerMove = listener;
	}

	public final void setTouchUpListener(ListenerTouchUp listener) {
		listerUp = listener;
	}

	/**
	 * Switches every part with setStateUp, then repositions so each part's show rectangle is
	 * refreshed.
	 */
	public final void setStateChoose() {
		for (int i = 0; i < mRenderObject.length; i++) {
			if (mRenderObject[i] != null) {
				mRenderObject[i].setStateUp();
			}
		}

		UpDataShowLogic();
	}

	public final void setStateNormal() {
		for (int i = 0; i < mRenderObject.length; i++) {
			if (mRenderObject[i] != null) {
				mRenderObject[i].setStateDowan();
			}
		}

		UpDataShowLogic();
	}

	/**
	 * 设置移动信息
	 * 
	 * @param ismove
	 * @param speed
	 * @param direction
	 */
	public void setUpDataMove(boolean ismove, float speed, int direction) {
		mIsMove = ismove;
		mMoveSpeed = speed;
		mDirection = direction;
	}

	/**
	 * 奖渲染对象提交到渲染管线进行渲染
	 * 
	 * @param gl
	 */
	@Override
	public void DrawButton(GL10 gl) {

		if (mIsshow) {

			// Draws only parts whose rectangle collides with mShowRect, and nothing while the
			// whole button is outside it.
			for (int i = 0; i < mRenderObject.length; i++) {
				if (mRenderObject[i] != null) {
					if (Utils.collise(mShowRect, mRenderObject[i].Render_x,
							mRenderObject[i].Render_y, mRenderObject[i].Render_w,
							mRenderObject[i].Render_h)) {
						mRenderObject[i].Renderobject.drawSelf(gl);
					}
				}
			}

		}

	}

	public void MoveLogic() {
		// ContrlState is a one-shot request: the next call flips state from part 0 (state 0 goes
		// to setStateChoose, anything else to setStateNormal) and clears it, even when part 0 is
		// missing.
		if (ContrlState) {
			if (mRenderObject[0] != null) {
				if (mRenderObject[0].state == 0) {
					setStateChoose();
				} else {
					setStateNormal();
				}
			}
			ContrlState = false;
		}
		if (mIsMove) {

			// Speed below 1 ends movement and resets direction; otherwise x shifts by direction
			// times speed before the decay.
			if (mMoveSpeed < 1f) {
				mIsMove = false;
				mDirection = 0;
			} else {
				mRender_x = mRender_x + mDirection * mMoveSpeed;
				mMoveSpeed = mMoveSpeed - MOVE_SPEED_DECAY_VALUSE;
				UpDataShowLogic();
			}
		}
	}

	/**
	 * 更新显示区域
	 */
	public void UpDataShowLogic() {
		for (int i = 0; i < mRenderObject.length; i++) {
			if (mRenderObject[i] != null) {
				mRenderObject[i].setRender_x(mRender_x + mRenderObject[i].Vector_x);
				// After the loop mHideL holds only the last part's value.
				mHideL = getHideL(mRenderObject[i].Render_x, mRenderObject[i].Render_w);
				mRenderObject[i].UpDataShowRect(mHideL, mDirection,
						(mShowRect.left + mShowRect.right) / 2);
			}
		}
		// mIsshow uses the whole button rectangle, whichever parts collide.
		if (Utils.collise(mShowRect, mRender_x, mRender_y, mRender_w, mRender_h)) {
			mIsshow = true;
		} else {
			mIsshow = false;
		}
	}

	public void UpDataShow(float render_x, RectF R) {
		if (mRenderObject[0] != null) {
			mHideL = getHideL(render_x, mRenderObject[0].Render_w);
			if (mIsMove) {
				mRenderObject[0].UpDataShowRect(mHideL, mDirection,
						(mShowRect.left + mShowRect.right) / 2);
			} else {
				mRenderObject[0].UpDataShowRect(mHideL, 0, (mShowRect.left + mShowRect.right) / 2);
			}
		}
	}

	/**
	 * Returns how much of a width-w span centred at x lies past one edge of mShowRect, left edge
	 * first; with left 0, right 100 and w 40, x 10 gives 10, x 95 gives 15 and x 50 gives 0.
	 */
	public float getHideL(float x, float w) {
		float count = 0f;
		if ((mShowRect.left - x + w / 2) > 0) {
			count = mShowRect.left - x + w / 2;
		} else if ((mShowRect.right - x - w / 2) < 0) {
			count = x + w / 2 - mShowRect.right;
		}
		if (count < 0) {
			count = 0f;
		}

		return count;
	}

	/**
	 * 添加渲染对象
	 * 
	 * @param render
	 *            渲染对象
	 * @return true 添加成功 false 添加失败
	 */
	public boolean AddRenderObject(TextureButtonBuffer render) {
		// Returns false and stores nothing when all five slots are taken.
		boolean ret = false;
		for (int i = 0; i < mRenderObject.length; i++) {
			if (mRenderObject[i] == null) {
				mRenderObject[i] = render;
				ret = true;
				break;
			}
		}
		return ret;
	}

	public boolean inRectangle(float x, float y) {
		// Tests x only, with strict bounds, so y is ignored and points on an edge count as
		// outside.
		if (x > mRender_x - mRender_w / 2 && x < mRender_x + mRender_w / 2) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 销毁
	 */
	public void Destory() {
		for (int i = 0; i < mRenderObject.length; i++) {
			if (mRenderObject[i] != null) {
				mRenderObject[i].Destroy();
				// Clearing the slot lets AddRenderObject reuse it afterwards.
				mRenderObject[i] = null;
			}
		}
	}

}
