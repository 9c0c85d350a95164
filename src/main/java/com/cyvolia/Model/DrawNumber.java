/*
 * setNumber splits a value into the Post digit slots, ones first. DrawObject then draws them by
 * repeatedly swapping the glyph coordinates on one shared RenderText and moving it. Up to three
 * sets of ten glyph rects, chosen by SetNumberColour, give different colours, and a separate
 * RenderSign can draw a sign glyph to the left. InitializeData must run before any setter that
 * touches the render textures, and before any drawing.
 */
package com.cyvolia.Model;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a number of up to 10 digits from a strip of ten digit glyphs, with an optional sign drawn
 * before it.
 */
public class DrawNumber {

	private Texture tex;
	private int number = -1;
	public float Draw_x, Draw_y;//绘制点（唯一点）
	private float Draw_z;
	private float Number_W;//数字宽（高自适应）
	private float NumberUnitW,NumberUnitH;
	private float Tex_x,Tex_y;
	private float Tex_w,Tex_h;
		
	/**
	 * Ten glyph buffers per colour set, indexed by digit value.
	 */
	private FloatBuffer[] numberBufferColor_1 = new FloatBuffer[10];
	private FloatBuffer[] numberBufferColor_2 = new FloatBuffer[10];
	private FloatBuffer[] numberBufferColor_3 = new FloatBuffer[10];
	private FloatBuffer[] ChooseBufferColor;
	private FloatBuffer[] SignBuffer = new FloatBuffer[4];
	
	private RenderTexture RenderText; // 根据编号绘制
	private RenderTexture RenderSign;  //符号标志
	
	private int NumberColour = 1;  
	private float Trim = 0;
	private float NumberSpaceTrim = 0;
	private int Post[] = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};//将数字的每位存入Post数组，个位在前，最大支持10位数显示	
	private int PostNumber;
	
	public int SignType; //0：不显示标记，1：显示标记
	private float SignTrim = 0;
	
	/**
	 * Recomputes when the value or format changes, or always when the value is 0. Format 0 stores
	 * every digit, format 1 exactly two digits, and any other format leaves Post as it was.
	 */
	public void setNumber(int number,int format) {
		if(this.number!=number||number==0||Format!=format) {
			this.number = number;
			Format = format;
			switch (format) {
			case 0:
				getTimeModule(this.number);
				break;
			case 1:
				getTimeFormat(this.number);
				break;
			}
		}
	}
		
	private int Format;
	public void InitializeData(GL10 gl,Texture onetft,float x,float y,float z,float tex_x,float tex_y,float tex_w,float tex_h,float w,boolean isScale){
		tex = onetft;
		Draw_x = x;
		Draw_z = z;
		Draw_y = y;
		Tex_x = tex_x;Tex_y = tex_y;
		Tex_w = tex_w;Tex_h = tex_h;
		Number_W = w;
		// Each digit gets a tenth of the total width and keeps the strip's aspect ratio: w 200
		// with a 300x45 strip gives 20 by 30.
		NumberUnitW = Number_W/10+Trim;
		NumberUnitH = Number_W/Tex_w*Tex_h;
		// The glyph strip is cut into ten equal slices, one per digit 0 to 9.
		float DeltaW = Tex_w/10;

		for (int i = 0; i < 10; i++) {
			numberBufferColor_1[i] = Utils.getRectFloatBuffer(Tex_x + i * DeltaW, Tex_y, DeltaW+Trim, Tex_h, tex);
		}

		RenderText = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y, z, NumberUnitW, NumberUnitH,Tex_x,Tex_y, DeltaW+Trim, Tex_h, tex, 3, 0);
		RenderText.SetScale(isScale);
		RenderSign = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y, z, NumberUnitW, NumberUnitH, 0f, 0f, 0f, 0f, tex, 3, 0);
		RenderSign.SetScale(isScale);
		NumberColour = 1;
		// SignType is reset before SetNumberColour, so no sign texture is applied during setup.
		SignType = 0;
		SetNumberColour(NumberColour);
	}
	
	/**
	 * Swaps only the colour-1 buffers and RenderText; RenderSign and the other colour sets keep
	 * their old texture.
	 */
	public void UpDataNumberTex(Texture onetft,float tex_x,float tex_y,float tex_w,float tex_h,float w,boolean isScale){
		tex = onetft;
		Tex_x = tex_x;Tex_y = tex_y;
		Tex_w = tex_w;Tex_h = tex_h;
		Number_W = w;
		NumberUnitW = Number_W/10+Trim;
		NumberUnitH = Number_W/Tex_w*Tex_h;
		float DeltaW = Tex_w/10;
		for (int i = 0; i < 10; i++) {
			numberBufferColor_1[i] = Utils.getRectFloatBuffer(Tex_x + i * DeltaW, Tex_y, DeltaW+Trim, Tex_h, tex);
		}
		RenderText = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y, Draw_z, NumberUnitW, NumberUnitH,Tex_x,Tex_y, DeltaW+Trim, Tex_h, tex, 3, 0);
		RenderText.SetScale(isScale);
	}
	
	public void SetSignShowData(int type){
		SignType = type;
	}
	
	public void SetSignTrim(float tim){
		SignTrim = tim;
	}
	
	/**
	 * postion is an array index from 0 to 3; SetSignColour later reads the slot whose index
	 * matches the colour number.
	 */
	public void AddSignColour(int postion,float Sign_x,float Sign_y,float Sign_w,float Sign_h){	
		SignBuffer[postion] = Utils.getRectFloatBuffer(Sign_x, Sign_y, Sign_w, Sign_h, tex);
	}
	
	public void AddNumberColour(int postion,float tex_x,float tex_y,float tex_w,float tex_h){	
		if(postion==1){
			float DeltaW = tex_w/10;
			for (int i = 0; i < 10; i++) {
				numberBufferColor_1[i] = Utils.getRectFloatBuffer(tex_x + i * DeltaW, tex_y, DeltaW+Trim, tex_h, tex);
			}
		}	
		if(postion==2){
			float DeltaW = tex_w/10;
			for (int i = 0; i < 10; i++) {
				numberBufferColor_2[i] = Utils.getRectFloatBuffer(tex_x + i * DeltaW, tex_y, DeltaW+Trim, tex_h, tex);
			}
		}	
		if(postion==3){
			float DeltaW = tex_w/10;
			for (int i = 0; i < 10; i++) {
				numberBufferColor_3[i] = Utils.getRectFloatBuffer(tex_x + i * DeltaW, tex_y, DeltaW+Trim, tex_h, tex);
			}
		}	
	}
	
	/**
	 * Applies a sign glyph only if SignType is already non-zero when this is called.
	 */
	public void SetSignColour(int postion){
		if(RenderSign!=null){
			if(SignType!=0)
				RenderSign.UpDataTex(SignBuffer[postion]);
		}
	}
	
	public void SetNumberColour(int postion){
		NumberColour = postion;
		if(NumberColour==1) {
			ChooseBufferColor = numberBufferColor_1;
			SetSignColour(postion);
		}
		if(NumberColour==2) {
			ChooseBufferColor = numberBufferColor_2;
			SetSignColour(postion);
		}
		if(NumberColour==3) {
			ChooseBufferColor = numberBufferColor_3;
			SetSignColour(postion);
		}
	}
	
	public void SetDrawPoint(float x,float y){
		Draw_x = x;
		Draw_y = y;
	}
	
	public void SetDrawAphla(float Aphla){
		RenderSign.SetApha(Aphla);
		RenderText.SetApha(Aphla);
	}
	
	public int getNumber() {
		return number;
	}
	
	/**
	 * Trim changes the slice widths only for buffers built after this call.
	 */
	public void SetTrimValuse(int value){
		Trim = value;
	}
	
	public void SetNumberSpaceTrim(int value){
		NumberSpaceTrim = value;
	}
	
	public void DrawObject(GL10 gl) {	
		if(SignType!=0&&RenderSign!=null){
			if(SignType==1){
				// The centre works out to Draw_x - PostNumber*(NumberUnitW+NumberSpaceTrim)/2 +
				// SignTrim, one slot left of the leftmost digit: for 123 with unit 20 that is
				// Draw_x-30, while the hundreds digit sits at Draw_x-10.
				RenderSign.SetCen_X(Draw_x-PostNumber*(NumberUnitW+NumberSpaceTrim)+PostNumber*(NumberUnitW+NumberSpaceTrim)/2f+SignTrim);
				RenderSign.SetCen_Y(Draw_y);
				RenderSign.drawSelf(gl);
			}
		}
		// Draws from the ones digit leftwards and stops at the first empty slot; the half-width
		// shift centres the block, so 123 with unit 20 puts the digits 3, 2 and 1 at +30, +10 and
		// -10.
		for (int i = 0; i < Post.length; i++) {
			if (Post[i]!=-1) {
				if(Post[i]<0||Post[i]>9) {
					System.out.println("绘制-----》"+Post[i]+",原始数值："+number);
				}
				RenderText.UpDataTex(ChooseBufferColor[Post[i]]);
				RenderText.SetCen_X(Draw_x-i*(NumberUnitW+NumberSpaceTrim)+PostNumber*(NumberUnitW+NumberSpaceTrim)/2f);
				RenderText.SetCen_Y(Draw_y);
				RenderText.drawSelf(gl);
			}else {
				break;
			}
		}
	}
	
	public void logic(GL10 gl){
		
	}
	
	/**
	 * Negative input gives negative remainders, which index ChooseBufferColor out of range. The
	 * do-while means at least one digit is always stored.
	 */
	public void getTimeModule(int time) {
		// An int has at most ten decimal digits, so the ten slots always hold the whole value.
		for (int i = 0; i < Post.length; i++) Post[i] = -1;
		if(time==0) {
			Post[0]=0;
			PostNumber = 1;
			return;
		}
		PostNumber = 0;
		int zz = time;
		do {
			int c = zz%10;
			zz = zz/10;
			Post[PostNumber] = c;
			if(Post[PostNumber]<0||Post[PostNumber]>9) {
				System.out.println("初始化-----》"+number);
			}
			PostNumber++;
		}while(zz!=0);
	}
	
	/**
	 * Reads the field number, which setNumber has already set to the argument, and keeps only the
	 * ones and tens digits: 7 shows as 07 and 125 as 25.
	 */
	public void getTimeFormat(int time){
		for (int i = 0; i < Post.length; i++) Post[i] = -1;
		PostNumber = 0;
			int c = number%10;
			int zz = number/10;
			Post[PostNumber] = c + 0;
			PostNumber++;
			
			c = zz%10;
			zz = zz/10;
			Post[PostNumber] = c;	
			PostNumber++;
	}
	
	

	/**
	 * Returns the ten colour-1 buffers to the pool.
	 */
	public void Destory(){
		for (int i = 0; i < 10; i++) {
			ManageRecoverPool.ClearFloatBuffer(numberBufferColor_1[i]);
		}
	}
}
