/*
 * A modal confirm dialog: a dimmed full-screen rectangle, a panel with a title and word-wrapped
 * message, an OK button and, when ShowType is 0, a cancel button. One shared instance comes from
 * getInstance. SetListenerPrompt supplies the content and listener and drops ObjectState to 0. The
 * next logicObject call then builds the render objects, or re-centres the existing ones on the
 * current eye position, and moves to state 1. DrawObject and TounchEvent act only in state 1.
 * Button releases are forwarded to the ListenerAcceptPrompt with a click sound.
 * UpDataPromptContent swaps the text in place, and the change is applied on the following logic
 * tick.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.view.MotionEvent;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Model.DrawText;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderColoarRect;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**通知确认显示对象*/
public class DrawAcceptPrompt extends RenderObject {

	/**
	 * Always set to -17 in InitializeObjectData, whatever z the caller passes.
	 */
	private float mDraw_z;
	/*渲染ui对象*/
	private RenderTexture mRenderTexture_Dialogback;/*系统面板背景*/
	private RenderTexture mRenderTexture_Button_ok;
	private RenderTexture mRenderTexture_Button_cannel;
	private RenderTexture mRenderTexture_floor;/*显示区域*/
	
	private PictureButton mButton_ok;
	private PictureButton mButton_cancel;
	
	private Texture mTexture_Dialog;
	private FloatBuffer mok_0;
	private FloatBuffer mok_1;
	private FloatBuffer mcannel_0;
	private FloatBuffer mcannel_1;

	private DrawText mText_PromptStr;/*对话栏文字*/
	private RenderColoarRect mRender_Temp;/*辅助渲染对象*/
	
	/**
	 * Cleared by DestoryObject, so the next getInstance call builds a fresh dialog.
	 */
	public static DrawAcceptPrompt mBuildUI;
	public static boolean IsClear = false;
	
	/**
	 * Raised by UpDataPromptContent and cleared by logicObject in state 1 once the text has been
	 * rebuilt.
	 */
	public boolean IsUpData;
	/*提示*/
	public int ShowType;/*提示类型*/
	/**
	 * Line width budget in full-width units. Half-width characters count 0.5, so a line holds 17
	 * wide characters or 34 ASCII ones, which matches the 34-character scan limit in
	 * CreateCompEquipNews.
	 */
	private final int LineTextNumber = 17;
	public String PromptStr = "";
	public String PromptTitle = "测试";
	/**
	 * startpos, endpos and point_y hold the wrapping position. CreateCompEquipNews resets them on
	 * each call.
	 */
	private int startpos = 0;
	private int endpos = 0;
	private int point_y = 0;
	float count;
	char currentChar = 'a';
	private ListenerAcceptPrompt LisPrompt;
	
	/**初始化信息*/
	public void SetListenerPrompt(int type,ListenerAcceptPrompt LisPrompt,String title,String prompt)
	{
		// Resetting ObjectState to 0 makes the next logicObject call rebuild or re-centre the
		// dialog. The four leading spaces count as two width units of the first line.
		this.ShowType = type;
		this.LisPrompt = LisPrompt;
		this.PromptTitle = title;
		this.PromptStr = "    "+prompt;
		this.ObjectState = 0;
	}
	
	private float mDraw_x;
	private float mDraw_y;
	
	
	public static DrawAcceptPrompt getInstance()
	{
		if(DrawAcceptPrompt.mBuildUI==null)
		{
			DrawAcceptPrompt.IsClear = false;
			DrawAcceptPrompt.mBuildUI = new DrawAcceptPrompt();
		}
		
		return DrawAcceptPrompt.mBuildUI;
	}
	
	
	
	
	/**
	 * Touch stays off until initialization finishes and switches it on.
	 */
	public DrawAcceptPrompt(){
		
		this.ObjectState = 0;
		
		this.SetSwitchTounch(false);
	}
	
	
	/**
	 * 初始化绘图对象数据
	 */
	public void InitializeObjectData(GL10 gl,float z) {
		DrawAcceptPrompt.IsClear = false;
		this.mDraw_z = -17f;
		
		// The dialog is centred on the current camera eye centre.
		this.mDraw_x = GLViewBase.mEye_Centre_x;
		this.mDraw_y = GLViewBase.mEye_Centre_y;
		mTexture_Dialog = TextureData.Load_Effect_CommonUse_1(gl);
		/*半透明黑色背景*/
		mRender_Temp = new RenderColoarRect(GLViewBase.mEye_Centre_x, GLViewBase.mEye_Centre_y, mDraw_z, 800, 480, 0.0f,0.0f,0.0f, 0.7f,0);
		
		// The arguments are the centre and depth, the on-screen size, the source rectangle in the
		// dialog texture, and the texture. The buttons' source rectangles match the first frames
		// built below; for OK that is (905,0,115,43).
		mRenderTexture_Dialogback = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z, 400, 240, 0, 0, 772, 433, mTexture_Dialog, 0, 0);
		mRenderTexture_Button_ok= ManageRecoverPool.CreateRenderTexture(mDraw_x-85, mDraw_y-100, mDraw_z, 110, 40, 905, 0, 115, 43, mTexture_Dialog, 0, 0);
		mRenderTexture_Button_cannel = ManageRecoverPool.CreateRenderTexture(mDraw_x+85, mDraw_y-100, mDraw_z, 110, 40, 905, 91, 115, 43, mTexture_Dialog, 0, 0);
		mRenderTexture_floor = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y-10, mDraw_z, 350, 160, 0, 702, 345, 153, mTexture_Dialog, 0, 0);
		
		// The text is built after mDraw_x and mDraw_y are set, because it is positioned from them.
		this.CreateCompEquipNews();
		
		// In single-button mode OK moves to the centre. Its Y is already mDraw_y-100 from
		// creation.
		if(this.ShowType == 1)
		{
			mRenderTexture_Button_ok.SetCen_X(mDraw_x);
		}
		
		// Each button has two frames stacked in the texture: OK at y 0 and 45, cancel at y 91 and
		// 139.
		mok_0 = Utils.getRectFloatBuffer(905, 0, 115, 43, mTexture_Dialog);
		mok_1 = Utils.getRectFloatBuffer(905, 45, 115, 43, mTexture_Dialog);
		mcannel_0 = Utils.getRectFloatBuffer(905, 91, 115, 43, mTexture_Dialog);
		mcannel_1 = Utils.getRectFloatBuffer(905, 139, 115, 43, mTexture_Dialog);

		mButton_ok = new PictureButton(mRenderTexture_Button_ok,mok_0,mok_1,(byte) 0);
		// The listener reads the LisPrompt field when it fires, so it uses whichever prompt
		// listener is current at that moment.
		mButton_ok.setTouchUpListener(new ListenerTouchUp(){
			
			public void OnTounchUp() {

				// When no prompt listener is set, a release does nothing, not even the sound.
				if(LisPrompt!=null)
				{
					LisPrompt.Accecpt_ok();
					ManagerAudio.PlaySound("button", 100);
				}

			}
		});
		
		mButton_cancel = new PictureButton(mRenderTexture_Button_cannel,mcannel_0,mcannel_1,(byte) 0);
		mButton_cancel.setTouchUpListener(new ListenerTouchUp(){
			
			public void OnTounchUp() {

				if(LisPrompt!=null)
					{
					LisPrompt.Accecpt_no();
					ManagerAudio.PlaySound("button", 100);
					}

			}
		});
		
		this.ObjectState = 1;
		
		this.SetSwitchTounch(true);
		
	}
	/**重新设置信息*/
	public void ReNewsDataInitializeObject() {
		
		// A null panel means the dialog has never been built, so a full initialization runs
		// instead of a re-centre.
		if(mRenderTexture_Dialogback == null)
		{
			this.InitializeObjectData(GLViewBase.gl, this.mDraw_z);
		}
		else
		{
			
			// The eye centre is read again so the reused dialog follows the current view.
			mDraw_x = GLViewBase.mEye_Centre_x;
			mDraw_y = GLViewBase.mEye_Centre_y;
			
			mRender_Temp.SetCen_X(mDraw_x);
			mRender_Temp.SetCen_Y(mDraw_y);
			mRenderTexture_Dialogback.SetCen_X(mDraw_x);
			mRenderTexture_Dialogback.SetCen_Y(mDraw_y);
			if(this.ShowType == 1)
			{
				mRenderTexture_Button_ok.SetCen_X(mDraw_x);
				mRenderTexture_Button_ok.SetCen_Y(mDraw_y -100);
			}
			else
			{
				mRenderTexture_Button_ok.SetCen_X(mDraw_x-85);
				mRenderTexture_Button_ok.SetCen_Y(mDraw_y -100);
			}
			mRenderTexture_Button_cannel.SetCen_X(mDraw_x+85);
			mRenderTexture_Button_cannel.SetCen_Y(mDraw_y-100);
			
			mRenderTexture_floor.SetCen_X(mDraw_x);
			mRenderTexture_floor.SetCen_Y(mDraw_y-10);
			
			// The fresh listeners behave like those made in InitializeObjectData and read
			// LisPrompt when they fire.
			mButton_ok.setTouchUpListener(new ListenerTouchUp(){
				
				public void OnTounchUp() {

					if(LisPrompt!=null)
					{
						LisPrompt.Accecpt_ok();
						ManagerAudio.PlaySound("button", 100);
					}
					
					
				}
			});
			
			mButton_cancel.setTouchUpListener(new ListenerTouchUp(){
				
				public void OnTounchUp() {

					if(LisPrompt!=null)
						{
						LisPrompt.Accecpt_no();
						ManagerAudio.PlaySound("button", 100);
						}

				}
			});
			
			
			
			// The text is rebuilt at the new centre, and then drawing and touch are switched on.
			this.CreateCompEquipNews();
			this.ObjectState = 1;
			
			this.SetSwitchTounch(true);
		}
		
	}
	public void UpDataPromptContent(int type,String title,String prompt)
	{
		// Keeps ObjectState and the listener. The new text is laid out on the next logicObject
		// tick.
		this.ShowType = type;
		this.PromptTitle = title;
		this.PromptStr = "   "+prompt;
		this.IsUpData = true;
	}
	
	
	/**
	 * Drawn back to front: dimmer, panel, text area, text, then the buttons.
	 */
	public void DrawObject(GL10 gl) {
		
		if(this.ObjectState == 1)
		{
			this.mRender_Temp.drawSelfRect(gl);
			this.mRenderTexture_Dialogback.drawSelf(gl);
			this.mRenderTexture_floor.drawSelf(gl);
			
			this.mText_PromptStr.DrawObject(gl);
			
			mButton_ok.DrawButton(gl);
			if(this.ShowType == 0)
			{
				this.mButton_cancel.DrawButton(gl);
			}
		}
	}
	
	public void logicObject(GL10 gl) {

		// State 0 means awaiting setup, and state 1 means shown. Any other value is ignored.
		switch (this.ObjectState) {
		case 0:
			this.ReNewsDataInitializeObject();
			break;
		case 1:
			if(IsUpData)
			{
				IsUpData = false;
				// The text is rebuilt first, and then OK is placed again, since ShowType may have
				// changed between the single and two-button layouts.
				this.CreateCompEquipNews();
				if(this.ShowType == 1)
				{
					mRenderTexture_Button_ok.SetCen_X(mDraw_x);
					mRenderTexture_Button_ok.SetCen_Y(mDraw_y -100);
				}
				else
				{
					mRenderTexture_Button_ok.SetCen_X(mDraw_x-85);
					mRenderTexture_Button_ok.SetCen_Y(mDraw_y -100);
				}
			}
			
			this.mText_PromptStr.logicObject(gl);
			
			break;
		default:
			break;
		}

	}
	
	public void DestoryObject(GL10 gl) {
		// The text object is destroyed only when the dialog texture was loaded, meaning the dialog
		// was built.
		if(this.mTexture_Dialog!=null)
		{
			this.mText_PromptStr.DestoryObject(gl);
			
		}
		
		mBuildUI = null;
	}
	
	/**
	 * Returns true only for a press that lands on a visible button. Releases, moves and any touch
	 * outside state 1 or with touch disabled return false.
	 */
	public boolean TounchEvent(MotionEvent event) {
		
		boolean isclick = true;
				
		if(this.ObjectState == 1&&SwitchTounch)
		{
			
			
			if (event.getAction() ==MotionEvent.ACTION_DOWN) {
				
				// Short-circuit: when OK reports a hit, cancel's onButtonDown is not called.
				// Cancel is tested only in ShowType 0.
				if(this.mButton_ok.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)
						||(this.ShowType==0&&this.mButton_cancel.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)))
				{
					
				}
				else
				{
					isclick = false;
				}
				
			}
			else{
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// onButtonUp is called only for a button whose IsClick flag is set.
					if (mButton_ok.IsClick) {
						this.mButton_ok.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
					
					if (this.ShowType==0&&mButton_cancel.IsClick) {
						this.mButton_cancel.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
					
				}
				isclick = false;
			}
			
			
		}
		else
		{
			isclick = false;
		}

		
		
		return isclick;
	}
	
	

	/**合成提示文字*/
	public void CreateCompEquipNews()
	{
		GameScreen.paint.setAntiAlias(true);
		GameScreen.paint.setTextAlign(Align.CENTER);
		GameScreen.paint.setTextSize(18);
		GameScreen.paint.setColor(Color.BLACK);//填充颜色
		GameScreen.paint.setFakeBoldText(true);
		
		if(mText_PromptStr == null)
		{
			mText_PromptStr = new DrawText();
		}
		// A 512x256 text surface centred on the dialog.
		mText_PromptStr.SetTextData(finalData.paint, this.mDraw_x, this.mDraw_y, 512, 256);
		
		mText_PromptStr.WriteStr(this.PromptTitle, 0, 72, 30, 0xff2d1000, Align.CENTER);
		
		
		
		this.startpos = 0;
		this.endpos = 0;
		this.point_y = 0;
		
		// Wraps PromptStr into lines. Each pass scans up to 34 characters from startpos. Codes
		// 27..126 count 0.5 and other characters count 1. The scan stops once the count reaches 17
		// or at a newline, which is consumed. For example, 40 ASCII characters give a 34-character
		// line and then a 6-character line. Each pass advances at least one character, so the loop
		// ends. An empty string draws no lines.
		while(endpos<PromptStr.length())
		{
			this.count = 0;
			this.endpos = this.startpos;
			for(int i = startpos;i<startpos+34&&i<PromptStr.length();i++)
			{
				this.currentChar = PromptStr.charAt(i);
				if(currentChar=='\n')//换行符，另起一行续写，而且略过换行符
				{
					endpos=endpos+1;
					break;
				}
				else                //换行符以外的其他字符一样的处理
				{
					if(currentChar==' '||currentChar=='0'||currentChar=='1'
							||currentChar=='2'||currentChar=='3'||currentChar=='4'
							||currentChar=='5'||currentChar=='6'||currentChar=='7'
							||currentChar=='8'||currentChar=='9'||(currentChar >= 27&&currentChar <= 126))
							//字母和数字的处理，它们占半个字宽
					{
						count=(float) (count+0.5);
					}
					else
					{
						count+=1;
					}
					endpos=endpos+1;
					if(count>=LineTextNumber)
					{
						break;//跳出for循环
					}
				}
			}
			
			if(endpos >= PromptStr.length()){
				endpos = PromptStr.length();
			}
			
			// A trailing newline is left out of the drawn text.
			if(PromptStr.charAt(endpos-1) == '\n'){
				mText_PromptStr.WriteStr(PromptStr, startpos, endpos-1, -160,
						30 - point_y * 20, 20, 0xffefdc0e, Align.LEFT);
				
			}else{
				mText_PromptStr.WriteStr(PromptStr, startpos, endpos, -160,
						30 - point_y * 20, 20, 0xffefdc0e, Align.LEFT);
			}
			startpos = endpos;
			point_y += 1;

		}
		
		// The text object is built once, after the title and every line have been written.
		mText_PromptStr.InitializeObjectData(GLViewBase.gl, this.mDraw_z);
	}
}
