/*
 * A slidable picture button made of up to five texture pieces, with two optional child buttons
 * that follow the X of the first piece. Touch calls go first to the child buttons and then to this
 * button's own box, which is centred on mRender_x/mRender_y. The listeners fire on down inside the
 * box, on each move inside it while clicked, and on release inside it after a down. MoveLogic runs
 * once per frame: it applies any pending ContrlState toggle, then slides and slows the button.
 * UpDataShowLogic then repositions the pieces and decides visibility against mShowRect, which
 * DrawButton uses to cull.
 */
package com.cyvolia.Model;

import android.graphics.RectF;

import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.DisplayButton;
import com.cyvolia.interfaces.ListenerTouchDown;
import com.cyvolia.interfaces.ListenerTouchMove;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.interfaces.TextureButtonBuffer;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

public class PictureButton_2 implements DisplayButton{
	public ListenerTouchDown listerDowan;//注册接口
	public ListenerTouchMove listerMove;//注册接口
	public ListenerTouchUp listerUp;//注册接口	
	public  boolean IsOpenButton;//按钮是否打开
	
	public float mRender_x;//显示X坐标
	public float mRender_y;//显示Y坐标
	public float mRender_w;//显示宽度
	public float mRender_h;//显示高度
	public int mRenderNubmer;//显示个数
	
	/**
	 * Slot 0 also supplies the X that both child buttons track, so it must be filled before
	 * mButton_Lu or mButton_Op is set and touch or draw calls run.
	 */
	public TextureButtonBuffer[] mRenderObject = new TextureButtonBuffer[5];//绘图对象
	public PictureButton_1 mButton_Lu;//电源按钮
	public PictureButton_1 mButton_Op;//设置显示按钮
	
	public RectF mShowRect;//显示区域
	public int mData;//携带数据
		
	/**
	 * Recomputed per piece inside UpDataShowLogic, so after each pass it holds the value for the
	 * last non-null slot.
	 */
	public float mHideL;//隐藏的宽度
	public static final float MOVE_SPEED_DECAY_VALUSE = 0.2f;//平移速度衰减
	public float mMoveSpeed;//速度
	public int mDirection;//方向
	public boolean mIsMove;//是否平移
	public boolean mIsshow = true;//是否显示	
	public boolean mIsLock;//判断图片是否锁定
	public boolean IsClick;
	 
	public TextureButtonBuffer mChangeObject;

	public PictureButton_2( RectF showR_x){
		mShowRect = showR_x;//显示区域
		setTouchDownListener(null);//初始化接口
		setTouchMoveListener(null);//初始化接口
		setTouchUpListener(null);//初始化接口
		setButtonable(true);//初始化按钮打开
		IsClick = false;
	}
	
	public void setRenderPoint(float x,float y,float w,float h){
		mRender_x = x;//显示X坐标
		mRender_y = y;//显示Y坐标
		mRender_w = w;//显示宽度
		mRender_h = h;//显示高度
	}

	public void ResetData(){
		// Motion is stopped first, so the UpDataShowLogic run inside setStateNormal leaves the
		// pieces where they are and passes direction 0.
		setUpDataMove(false, 0.0f, 0);//停止平移
		setStateNormal();//设置为正常状态
	}
	
	public void setChangeObject(TextureButtonBuffer texB){
		mChangeObject = texB;
	}
	
	public void setChangeData(int n){
		mData = n;
	}

	
	/**
	 * 按钮被按下事件
	 */
	public boolean onButtonDown(float touchPos_x, float touchPos_y){
		if(!IsOpenButton)return false;//判断按钮是否打开
		if(mButton_Lu!=null){
			mButton_Lu.mRender_x = mRenderObject[0].Render_x;
			mButton_Lu.onButtonDown(touchPos_x, touchPos_y);
		}
		
		if(mButton_Op!=null){
			mButton_Op.mRender_x = mRenderObject[0].Render_x;
			mButton_Op.onButtonDown(touchPos_x, touchPos_y);
		}
		
		// The box spans half the width and half the height each side of the render point, and the
		// top edge is given as y plus half the height.
		if(Utils.inRectangle(touchPos_x, touchPos_y, mRender_x-mRender_w/2, mRender_y+mRender_h/2, mRender_x+mRender_w/2, mRender_y-mRender_h/2) ){
			IsClick = true;
			if(listerDowan != null){
				listerDowan.OnTounchDown();
			}
			return true;
		}else return false;
	}
	
	/**
	 * 按钮移动事件
	 */
	public void onButtonMove(float touchPos_x, float touchPos_y){
		if(!IsOpenButton)return;//判断按钮是否打开
		// Move callbacks need a prior down on this box and fire on every move event that stays
		// inside it.
		if(IsClick){
			if(Utils.inRectangle(touchPos_x, touchPos_y, mRender_x-mRender_w/2, mRender_y+mRender_h/2, mRender_x+mRender_w/2, mRender_y-mRender_h/2) ){
				if(listerMove!=null)listerMove.OnTounchMove();
			}
		}
		
	}
	/**
	 * Request flag read by MoveLogic on the next frame, which toggles the pieces between chosen
	 * and normal by slot 0's state and then clears it.
	 */
	public boolean ContrlState;
	/**
	 * 按钮抬起事件
	 */
	public void onButtonUp(float touchPos_x, float touchPos_y){
		if(!IsOpenButton)return;//判断按钮是否打开
		
		if(mButton_Lu!=null){
			mButton_Lu.mRender_x = mRenderObject[0].Render_x;
			mButton_Lu.onButtonUp(touchPos_x, touchPos_y);
		}
		
		if(mButton_Op!=null){
			mButton_Op.mRender_x = mRenderObject[0].Render_x;
			mButton_Op.onButtonUp(touchPos_x, touchPos_y);
		}
		
		// The click is cleared before the hit test, so a release outside the box ends the press
		// without calling listerUp.
		if(IsClick){	
			cancelClick();
			if(Utils.inRectangle(touchPos_x, touchPos_y, mRender_x-mRender_w/2, mRender_y+mRender_h/2, mRender_x+mRender_w/2, mRender_y-mRender_h/2) ){
				if(listerUp != null)listerUp.OnTounchUp();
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
		for(int i=0;i<mRenderObject.length;i++){
			if(mRenderObject[i]!=null){
				mRenderObject[i].setStateUp();
			}
		}
		UpDataShowLogic();
		
	}
	
	/** 设置为正常状态**/
	public final void setStateNormal(){
		for(int i=0;i<mRenderObject.length;i++){
			if(mRenderObject[i]!=null){
				mRenderObject[i].setStateDowan();
			}
		}
		UpDataShowLogic();
	}
	public void setChooseBuild(int choose){
		TextureData.getChooseBuildTexBuffer(mChangeObject,choose);//获取绘图对象
	}
	
	public void setUpDataMove(boolean ismove,float speed,int direction){
		mIsMove = ismove;
		mMoveSpeed = speed;
		mDirection = direction;
	}

	@Override
	public void DrawButton(GL10 gl) {
		if(mIsshow){
			for(int i=0;i<mRenderObject.length;i++){
				if(mRenderObject[i]!=null){
					// Each piece is drawn only if its own rectangle overlaps mShowRect, so partly
					// visible pieces still draw.
					if(Utils.collise(mShowRect, mRenderObject[i].Render_x, mRenderObject[i].Render_y, mRenderObject[i].Render_w, mRenderObject[i].Render_h)){
						mRenderObject[i].Renderobject.drawSelf(gl);					
					}
				}
			}
			
			if(mButton_Lu!=null){
				mButton_Lu.mRenderObject[0].setRender_x(mRenderObject[0].Render_x);
				// The children are culled against this fixed rectangle rather than mShowRect, and
				// a new RectF is built on every frame.
				mButton_Lu.UpDataShow(mRenderObject[0].Render_x, new RectF(-200,80,325,-80));
				mButton_Lu.DrawButton(gl);
			}
			if(mButton_Op!=null){
				mButton_Op.mRenderObject[0].setRender_x(mRenderObject[0].Render_x);
				mButton_Op.UpDataShow(mRenderObject[0].Render_x, new RectF(-200,80,325,-80));
				mButton_Op.DrawButton(gl);
			}
		}
	}
	
	
	int mFrame = 0;
	/**
	 * 移动逻辑
	 */
	public void MoveLogic(){
		if(ContrlState){
			if(mRenderObject[0]!=null){
				// State 0 on slot 0 switches every piece to up via setStateChoose; any other value
				// switches them back with setStateNormal.
				if(mRenderObject[0].state == 0){
                   setStateChoose();
				}
				else setStateNormal();
			}
			ContrlState = false;
		}
				
		// Speed drops by 0.2 each frame until it is at or under 0.2. For example, speed 1.0 with
		// direction 1 moves X by 1.0, 0.8, 0.6 and so on, one step per frame.
		if(mIsMove){
			if(mMoveSpeed <= MOVE_SPEED_DECAY_VALUSE){
				mIsMove = false;//停止移动
				mDirection = 0;//复位方向
			}else {
				mRender_x +=  mDirection*mMoveSpeed;	
				//计算速度
				mMoveSpeed = mMoveSpeed-MOVE_SPEED_DECAY_VALUSE;
				UpDataShowLogic();
				mFrame++;
				if(mFrame%2 ==0){
					mFrame = 0;
				}
			}	
		}
		
	}
	
	public void UpDataShowLogic(){
		for(int i=0;i<mRenderObject.length;i++){
			if(mRenderObject[i]!=null){
				// Pieces are moved to mRender_x plus their own offset only while sliding, so
				// setting mRender_x while stopped does not move them.
				if(mIsMove){
					mRenderObject[i].setRender_x(mRender_x + mRenderObject[i].Vector_x);                            
				}
				mHideL = getHideL(mRenderObject[i].Render_x,mRenderObject[i].Render_w);
				if(mIsMove)mRenderObject[i].UpDataShowRect(mHideL,mDirection,(mShowRect.left+mShowRect.right)/2);
			    else mRenderObject[i].UpDataShowRect(mHideL,0,(mShowRect.left+mShowRect.right)/2);
			}
		}
		
		// Visibility is judged on the whole button box, so DrawButton skips everything, children
		// included, once the box leaves mShowRect.
		if(Utils.collise(mShowRect, mRender_x, mRender_y, mRender_w, mRender_h))mIsshow =true;
		else mIsshow = false;
	}
	
	/**
	 * Returns how far a piece centred at x with width w sticks out of mShowRect, and 0 when it
	 * lies inside. With left 0 and right 100, x=10 and w=40 give 10 on the left; x=95 and w=20
	 * give 5 on the right.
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
	public boolean AddRenderObject(TextureButtonBuffer render){
		// Fills the first empty slot and returns false when all five are taken.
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
		// Tests only X, strictly between the edges; y is ignored.
		return x > mRender_x-mRender_w/2 && x < mRender_x+mRender_w/2;
	}
	
	/**
	 * Only the pieces are destroyed here; the child buttons are left as they are.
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
