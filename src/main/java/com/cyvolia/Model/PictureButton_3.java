/*
 * A picture button with a choose piece (mChoose, Type 1), up to three action pieces (mButton, Type
 * 2, each with a ButtonType) and up to five render pieces. On touch down, the first action piece
 * hit is pressed and the event ends there; otherwise the main box counts only when mChoose is set.
 * On release, every pressed action piece is let go and its ButtonType is stored in mResult. A main
 * click raises ContrlState, and MoveLogic applies it on the next frame by toggling mChoose.
 * MoveLogic also slides the button with a decaying speed, and UpDataShowLogic repositions the
 * render pieces and sets visibility.
 */
package com.cyvolia.Model;

import android.graphics.RectF;

import com.cyvolia.interfaces.DisplayButton;
import com.cyvolia.interfaces.ListenerTouchDown;
import com.cyvolia.interfaces.ListenerTouchMove;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.interfaces.TextureButtonBuffer_1;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

public class PictureButton_3 implements DisplayButton {
	
	public ListenerTouchDown listerDowan;//注册接口
	public ListenerTouchMove listerMove;//注册接口
	public ListenerTouchUp listerUp;//注册接口	
	public  boolean IsOpenButton;//按钮是否打开
	
	public float mRender_x;//显示X坐标
	public float mRender_y;//显示Y坐标
	public float mRender_w;//显示宽度
	public float mRender_h;//显示高度
	
	public TextureButtonBuffer_1 mChangeObject;
	/**
	 * Only these pieces are drawn and repositioned; mChoose and mButton are used for hit tests and
	 * state unless they are added here too.
	 */
	public TextureButtonBuffer_1[] mRenderObject = new TextureButtonBuffer_1[5];//绘图对象
	
	public TextureButtonBuffer_1 mChoose;//普通状态
	public TextureButtonBuffer_1[] mButton = new TextureButtonBuffer_1[3];//修建状态
	
	public RectF mShowRect;//显示区域
	public int mData;//携带数据
		
	public float mHideL;//隐藏的宽度
	public static final float MOVE_SPEED_DECAY_VALUSE = 0.5f;//平移速度衰减
	public float mMoveSpeed;//速度
	public int mDirection;//方向
	public boolean mIsMove;//是否平移
	public boolean mIsshow = true;//是否显示	
	public boolean mIsLock;//判断图片是否锁定
	
	/**
	 * Holds the ButtonType of the last action piece released; it stays -1 until one is released.
	 */
	public byte mResult = -1;//检索选择结果
	public boolean IsClick;

	public PictureButton_3( RectF showR_x){
		mShowRect = showR_x;//显示区域
		setTouchDownListener(null);//初始化接口
		setTouchMoveListener(null);//初始化接口
		setTouchUpListener(null);//初始化接口
		setButtonable(true);//初始化按钮打开
		IsClick = false;
		mChangeObject = null;
		for(int i=0;i<mButton.length;i++){
			mButton[i] = null;
		}
	}
	
	public void setRenderPoint(float x,float y,float w,float h){
		mRender_x = x;//显示X坐标
		mRender_y = y;//显示Y坐标
		mRender_w = w;//显示宽度
		mRender_h = h;//显示高度
	}

	public void ResetData(){
		setUpDataMove(false, 0.0f, 0);//停止平移
		setStateNormal();//设置为正常状态
	}
	
	public void setChangeObject(TextureButtonBuffer_1 texB){
		mChangeObject = texB;
		// Type 3 marks the change object; setChooseChangeObject marks the choose piece separately.
		mChangeObject.Type = 3;
	}
	
	public void setChooseChangeObject(TextureButtonBuffer_1 texB){
		mChoose = texB;
		mChoose.Type = 1;
	}
	/**
	 * When all three slots are filled, the call is ignored.
	 */
	public void setButtonObject(TextureButtonBuffer_1 texB,byte buttonType){
		for(int i =0;i<mButton.length;i++){
			// Stops at the first free slot, so one call fills one slot with texB.
			if(mButton[i] == null){
				mButton[i] = texB;
				mButton[i].Type = 2;
				mButton[i].ButtonType = buttonType;
				break;
			}
		}
	}
	public void setChangeData(int n){
		mData = n;
	}

	public boolean onButtonDown(float touchPos_x, float touchPos_y){
		if(!IsOpenButton)return false;//判断按钮是否打开
		
		// A hit on an action piece returns at once, so the main box and listerDowan are skipped
		// for that touch.
		for(int i=0;i<mButton.length;i++){
		    if(mButton[i]!=null){
		    	if( Utils.inRectangle(touchPos_x, touchPos_y, mButton[i].Render_x-mButton[i].Render_w/2, mButton[i].Render_y+mButton[i].Render_h/2, mButton[i].Render_x+mButton[i].Render_w/2, mButton[i].Render_y-mButton[i].Render_h/2) ){
					mButton[i].setStateUp();
					mButton[i].IsClick = true;
					return true;
				}
		    }
		}
	    
			
		// Without a choose piece, the main box never takes the touch.
		if(mChoose!=null)
		if(Utils.inRectangle(touchPos_x, touchPos_y, mRender_x-mRender_w/2, mRender_y+mRender_h/2, mRender_x+mRender_w/2, mRender_y-mRender_h/2) ){
			IsClick = true;
			if(listerDowan != null){
				listerDowan.OnTounchDown();
			}
			return true;
		}
		return false;
		
	}
	
	/**
	 * 按钮移动事件
	 */
	public void onButtonMove(float touchPos_x, float touchPos_y){
	

		
	}
	public boolean ContrlState;
	/**
	 * 按钮抬起事件
	 */
	public void onButtonUp(float touchPos_x, float touchPos_y){
		if(!IsOpenButton)return;//判断按钮是否打开
		
		// Pressed pieces are released without a hit test, so letting go anywhere still sets
		// mResult.
		for(int i=0;i<mButton.length;i++){
			if(mButton[i]!=null){
				if(mButton[i].IsClick){
					mButton[i].setStateDowan();
					mButton[i].IsClick = false;
					mResult = mButton[i].ButtonType;
				}
			}	
		}
		
		if(IsClick){	
			cancelClick();
			
			// A release inside the box with mChoose in state 0 requests the toggle and fires
			// listerUp. A release outside it with mChoose in state 1 requests the toggle back. A
			// release inside it while in state 1 only fires the listener.
			if(mChoose!=null){
				if(Utils.inRectangle(touchPos_x, touchPos_y, mRender_x-mRender_w/2, mRender_y+mRender_h/2, mRender_x+mRender_w/2, mRender_y-mRender_h/2) ){
					if(mChoose.state == 0)ContrlState = true;
					if(listerUp != null)listerUp.OnTounchUp();
					return;
				}else {
					if(mChoose.state == 1){
						ContrlState = true;
						return;
					}
				}
			}
		}
		
	}
	
	/** 取消点击方法 **/
	public void cancelClick(){
		IsClick = false;
	}
	
	/** 设置按钮是否打开 **/
	public void setButtonable(boolean value){
		IsOpenButton = value;
	}
	
	/** 注册Down接口 **/
	public final void setTouchDownListener(ListenerTouchDown listener){
		listerDowan = listener;
	}
	
	/** 注册移动接口 **/
	public final void setTouchMoveListener(ListenerTouchMove listener){
		listerMove = listener;
	}
	/** 注册Up接口 **/
	public final void setTouchUpListener(ListenerTouchUp listener){
		listerUp = listener;
	}
	
	/**
	 * 设置选中状态
	 */
	public final void setStateChoose(){
		// Only mChoose moves to up; the action pieces keep their state.
		if(mChoose!=null){
			mChoose.setStateUp();
		}
		UpDataShowLogic();
		
	}
	
	/** 设置为正常状态**/
	public final void setStateNormal(){
		// Action pieces and mChoose all go back down; the render pieces are not touched.
		for(int i=0;i<mButton.length;i++){
		    if(mButton[i]!=null){
		    	mButton[i].setStateDowan();
		    }
		}
		if(mChoose!=null){
			mChoose.setStateDowan();
		}
		UpDataShowLogic();
	}

	
	public void setUpDataMove(boolean ismove,float speed,int direction){
		mIsMove = ismove;
		mMoveSpeed = speed;
		mDirection = direction;
	}

	@Override
	public void DrawButton(GL10 gl) {
		// Only mRenderObject entries are drawn, each one culled against mShowRect on its own.
		if(mIsshow){
			for(int i=0;i<mRenderObject.length;i++){
				if(mRenderObject[i]!=null){
					if(Utils.collise(mShowRect, mRenderObject[i].Render_x, mRenderObject[i].Render_y, mRenderObject[i].Render_w, mRenderObject[i].Render_h)){
						mRenderObject[i].Renderobject.drawSelf(gl);					
					}
				}
			}
		}
	}
	
	
	/**
	 * 移动逻辑
	 */
	public void MoveLogic(){
		if(ContrlState){
			if(mChoose!=null){
				if(mChoose.state == 0){
                   setStateChoose();
				}
				else setStateNormal();
			}
			ContrlState = false;
		}
				
		// Speed drops by 0.5 each frame and stops below 1.0. For example, speed 3.0 with direction
		// -1 moves X by -3.0, -2.5, -2.0, -1.5 and -1.0, a total of -10, then stops at 0.5.
		if(mIsMove){
			if(mMoveSpeed < 1.0f){
				mIsMove = false;//停止移动
				mDirection = 0;//复位方向
			}else {
				mRender_x +=  mDirection*mMoveSpeed;	
				//计算速度
				mMoveSpeed = mMoveSpeed-MOVE_SPEED_DECAY_VALUSE;
				UpDataShowLogic();
			}	
		}
		
	}
	
	public void UpDataShowLogic(){
		for(int i=0;i<mRenderObject.length;i++){
			if(mRenderObject[i]!=null){
			// Unlike the sliding-only update elsewhere, pieces are snapped to mRender_x plus their
			// offset on every call, and mDirection is 0 once MoveLogic has stopped the slide.
			mRenderObject[i].setRender_x(mRender_x + mRenderObject[i].Vector_x);
			mHideL = getHideL(mRenderObject[i].Render_x,mRenderObject[i].Render_w);
			mRenderObject[i].UpDataShowRect(mHideL,mDirection,(mShowRect.left+mShowRect.right)/2);
			}
		}
		
		if(Utils.collise(mShowRect, mRender_x, mRender_y, mRender_w, mRender_h))mIsshow =true;
		else mIsshow = false;
	}
	
	/**
	 * Returns the width of a piece that lies outside mShowRect on the left or right, and 0 when it
	 * is fully inside.
	 */
	public float getHideL(float x,float w){
		float count = 0;
		if(mShowRect.left-x + w/2 > 0)count = mShowRect.left-x + w/2;
		else if(mShowRect.right-x -w/2 < 0)count = x+w/2-mShowRect.right;
		if(count< 0)count = 0;
		return count;	
	}

	/**
	 * 添加绘图对象
	 */
	public boolean AddRenderObject(TextureButtonBuffer_1 render){
		// Returns false when all five slots are already filled.
		boolean IsAdd = false;
		for(int i=0;i<mRenderObject.length;i++){
			if(mRenderObject[i] ==null){
				mRenderObject[i] = render;
				IsAdd = true;
				break;
			}
		}
		return IsAdd;
	}
	
	/**
	 * 判断X坐标是否在该区域
	 */
	public boolean inRectangle(float x,float y){
		// Checks only X, strictly inside the box; y has no effect.
		return x > mRender_x-mRender_w/2 && x < mRender_x+mRender_w/2;
	}
	
	/**
	 * Action pieces and mChoose are not destroyed here.
	 */
	public void Destory(){
		for(int i=0;i<mRenderObject.length;i++){
			if(mRenderObject[i]!=null){
				mRenderObject[i].Destroy();
				mRenderObject[i] = null;
			}
		}
	}

	
}
