package com.cyvolia.Model;

import com.cyvolia.Display.DisplayNodeData;
import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.data.MediaData;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws an integer as a row of digit sprites cut from one texture strip, with an optional sign
 * sprite and up to three colour sets.
 */
public class RenderNumber {
	private int number=-1;
	public float Draw_x;//draw position
	public float Draw_y;
	public float Draw_z;
	
	private int showType;  //display format
	private RenderTexVertexData []numberBufferColor_1=new RenderTexVertexData[10];//digit buffer for colour 1
	private RenderTexVertexData []numberBufferColor_2=new RenderTexVertexData[10];//digit buffer for colour 2
	private RenderTexVertexData []numberBufferColor_3=new RenderTexVertexData[10];//digit buffer for colour 3
	 
	private RenderTexVertexData  SignBuffer[]=new RenderTexVertexData[4];//sign buffer
	private RenderTexVertexData  ChooseSignColor;
	private RenderTexVertexData  ChooseBufferColor[];
	private Texture tex;
	
	private float Tex_x;
	private float Tex_y;
	private float Tex_w;
	private float Tex_h;
	
	private float Number_W;//digit size
	private float NumberUnitW;
	private float NumberUnitH;
	
	private int NumberColour=1;      //digit colour
	private int PostNumber;        //number of digits stored in the array
	private float Trim=0;            //size offset of the digit image
	private float NumberSpaceTrim=0;       //spacing offset between digits
	private float SignTrim;         //position offset of the sign
	public int SignType;           //whether a sign is shown
	/**
	 * Digits of the current number, lowest digit first, padded with -1; the first -1 ends the row
	 * in CreateDisplay. Ten slots hold every digit an int can have.
	 */
	private int[] Post=new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
	private DisplayNodeData Rendernumber;  //render node for the digits
	public boolean isUpData;          //whether the data has changed
	
	public void setNumber(int n,int type){
		 // An unchanged number and type leave the flag as the other setters left it; a type other
		 // than 0 or 1 stores the values but leaves Post as it was.
		 // number must be assigned before the split, because both split methods read the field
		 // rather than their argument.
		 if(number!=n||showType!=type){
			 this.showType=type;
			 this.number=n;
			 switch(this.showType){
			 case 0:
				 getTimeModule(this.number);
				 break;
			 case 1:
				 getTimeFormat(this.number);
				 break;
			 }
		 }
	}
	
	//initialize the drawing data
     public void InitializeData(Texture AllTex, float draw_x,
			float draw_y, float draw_z, float tex_x,float tex_y,float tex_w,float tex_h,float n_w,boolean IsZoom){
    	  this.tex=AllTex;
    	  this.Draw_x=draw_x;
    	  this.Draw_y=draw_y;
    	  this.Draw_z=draw_z; 
    	  
    	  this.Tex_x=tex_x;
    	  this.Tex_y=tex_y;
    	  this.Tex_w=tex_w;
    	  this.Tex_h=tex_h;
    	  
    	  this.Number_W=n_w;
    	  // Trim is read here, so SetTrimValuse only affects the digit size if it is called before
    	  // this method or UpDataNumberTex.
    	  NumberUnitW=(Number_W)/10+Trim;
		  // Height keeps the strip's aspect ratio: n_w=100, Tex_w=200, Tex_h=30 gives a digit 10
		  // wide and 15 high.
		  NumberUnitH=(this.Number_W/Tex_w)*Tex_h;  
		  for(int i=0;i<numberBufferColor_1.length;i++){
			  // The strip holds ten equal cells, 0 to 9, left to right, and digit i uses cell i.
			  numberBufferColor_1[i]=new RenderTexVertexData(Tex_x+i*(Tex_w/10),Tex_y,Tex_w/10+Trim,Tex_h,tex);
		  }
		  Rendernumber=new DisplayNodeData(tex, IsZoom, 0, 1, 3, 0);
		  NumberColour=1;
		  SignType=0;
		  SetNumberColour(NumberColour);
	}
    
     //update the texture data used for the digits
     public void UpDataNumberTex(Texture AllTex, float tex_x,float tex_y,float tex_w,float tex_h,float n_w,boolean IsZoom){
    	  this.tex=AllTex;
    	  this.Tex_x=tex_x;
    	  this.Tex_y=tex_y;
    	  this.Tex_w=tex_w;
    	  this.Tex_h=tex_h;
    	  this.Number_W=n_w;      	  
    	  NumberUnitW=(Number_W)/10+Trim;
		  NumberUnitH=(this.Number_W/Tex_w)*Tex_h;  
		  for(int i=0;i<numberBufferColor_1.length;i++){
		    	numberBufferColor_1[i]=new RenderTexVertexData(Tex_x+i*(Tex_w/10),Tex_y,Tex_w/10+Trim,Tex_h,tex);
		  }
     }
     
     //set whether a sign is shown
     public void SetSignShowData(int signType){
 		SignType=signType;
     }
     //set the sign offset
     public void SetSignTrim(float trim){
    	 SignTrim=trim;
     }
     //add sign colour data; the current colour is chosen again so a new sign of that colour is used
     public void AddSignColour(int SignColor,float tex_x,float tex_y,float tex_w,float tex_h){
    	 SignBuffer[SignColor]=new RenderTexVertexData(tex_x, tex_y, tex_w, tex_h, tex);
    	 SetNumberColour(NumberColour);
     }
    
     
	public void AddNumberColour(int Colour,float tex_x,float tex_y,float tex_w,float tex_h){
		if(Colour==1){
			for(int i=0;i<numberBufferColor_1.length;i++){
				numberBufferColor_1[i]=new RenderTexVertexData(tex_x+i*(tex_w/10),tex_y,tex_w/10+Trim,tex_h,tex);
			}
		}
		if(Colour==2){
			for(int i=0;i<numberBufferColor_2.length;i++){
				numberBufferColor_2[i]=new RenderTexVertexData(tex_x+i*(tex_w/10),tex_y,tex_w/10+Trim,tex_h,tex);
			}
		}
		if(Colour==3){
			for(int i=0;i<numberBufferColor_3.length;i++){
				numberBufferColor_3[i]=new RenderTexVertexData(tex_x+i*(tex_w/10),tex_y,tex_w/10+Trim,tex_h,tex);
			}
		}
	}
	
	/**
	 * A colour outside 1 to 3 keeps the previous buffers but still asks for a rebuild;
	 * SignBuffer[0] is never selected here.
	 */
	public void SetNumberColour(int colour){
		NumberColour=colour;
		if(NumberColour==1){
			ChooseBufferColor=numberBufferColor_1;
			ChooseSignColor=SignBuffer[1];
		}
		if(NumberColour==2){
			ChooseBufferColor=numberBufferColor_2;
			ChooseSignColor=SignBuffer[2];
		}
		if(NumberColour==3){
			ChooseBufferColor=numberBufferColor_3;
			ChooseSignColor=SignBuffer[3];
		}		 
		isUpData=true;
	}
    public void SetDrawPoint(float draw_x,float draw_y){
    	this.Draw_x=draw_x;
    	this.Draw_y=draw_y;
    	isUpData=true;
    }  
    public int getNumber(){
    	return this.number;
    }
    
    //set the size offset of the digit image
    public void SetTrimValuse(int trim){
    	 Trim=trim;
    }
    //set the spacing between digits
    public void SetNumberSpaceTrim(int spcaeTrim){
		NumberSpaceTrim=spcaeTrim;
    }
    
	public void CreateDisplay(){
		Rendernumber.ClearPiece();
		UnitDisplayPiece unitpiece;
		RenderVertexData verData;
		if(SignType==1){
			unitpiece=MediaData.CreateDisplayPiece(Rendernumber.mIsScale, Rendernumber.mSpinAngle, Rendernumber.mApha, Rendernumber.mBlendType, Rendernumber.mDrawType);
			// The sign sits one step left of the highest digit, shifted by SignTrim. With 3 digits
			// and a step of 10 it lands at Draw_x-15.
			verData=MediaData.CreateVerTexData(Draw_x-PostNumber*(NumberUnitW+NumberSpaceTrim)+PostNumber*(NumberUnitW+NumberSpaceTrim)/2+SignTrim,Draw_y,Draw_z, NumberUnitW/2, NumberUnitH/2);
			unitpiece.SetDisplayPieceData(verData, ChooseSignColor);
			Rendernumber.AddPiece(unitpiece);
		}
        for(int i=0;i<Post.length;i++){
        	// -1 marks the end of the digits; anything outside 0 to 9 stops the row there.
        	if(Post[i]==-1) break;
        	if(Post[i]<0||Post[i]>9){
        		System.out.println("\u7ed8\u5236-----\u300b"+Post[i]);
        		break;
        	}
        	unitpiece=MediaData.CreateDisplayPiece(Rendernumber.mIsScale, Rendernumber.mSpinAngle, Rendernumber.mApha, Rendernumber.mBlendType, Rendernumber.mDrawType);
        	// Digit i moves one step left for each place, and the row is shifted by half its width
        	// so it is centred on Draw_x. With 3 digits and a step of 10 the digits land at x+15,
        	// x+5 and x-5, lowest digit rightmost.
        	verData=MediaData.CreateVerTexData(Draw_x-i*(NumberUnitW+NumberSpaceTrim)+PostNumber*(NumberUnitW+NumberSpaceTrim)/2,Draw_y,Draw_z, NumberUnitW/2, NumberUnitH/2);
        	unitpiece.SetDisplayPieceData(verData, ChooseBufferColor[Post[i]]);
        	Rendernumber.AddPiece(unitpiece);
        }
        isUpData=false;
	}
     
	public void logic(GL10 gl){
		// The pieces are rebuilt only when a setter has flagged a change.
		if(isUpData){
			CreateDisplay();
			isUpData=false;
		}
	}
	public void Draw(GL10 gl){
		if(Rendernumber!=null){
			Rendernumber.UpDataLogic();
			Rendernumber.DrawObject(gl);
		}
	}
	//get the update state
	public boolean getUpDataState(){
		return isUpData;
	}
	//render node to be added to the canvas
	public DisplayNodeData getDisplayNode(){
 		return Rendernumber;
 	}
	
	//split the number into digits, lowest digit first
	public void getTimeModule(int n){
		int ToaltNumber=0;
		int Stemp;//lowest digit
		for(int i=0;i<Post.length;i++){
			Post[i]=-1;
		}
		// Zero would end the loop below without storing a digit, so it is stored as a single 0.
		if(n==0){
			Post[0]=0;
			PostNumber=1;
			isUpData=true;
			return;
		}
		PostNumber=0;
		ToaltNumber=number;
		for(;;){
			Stemp=ToaltNumber%10;
			ToaltNumber/=10;
			Post[PostNumber]=Stemp;
			if(Post[PostNumber]<0||Post[PostNumber]>9){
        		System.out.println("\u521d\u59cb\u5316-----\u300b"+number);
        	}
			PostNumber+=1;
			// The loop runs at least once and stops when no higher digits remain, so 305 is stored
			// as 5,0,3.
			if(ToaltNumber==0){
				break;
			}
			
		}
		isUpData=true;
	}
    
	//split the number into exactly two digits
	public void getTimeFormat(int n){
		int ToaltNumber=0;
		int Stemp;//lowest digit
		for(int i=0;i<Post.length;i++){
			Post[i]=-1;
		}
			
		PostNumber=0;
		ToaltNumber=number;
		// Always exactly two digits, the lowest first: 7 becomes 0,7 on screen, and 123 shows only
		// 23.
		Stemp=ToaltNumber%10;
		ToaltNumber/=10;
		Post[PostNumber]=Stemp;
		PostNumber++;
		Stemp=ToaltNumber%10;
		ToaltNumber/=10;
		Post[PostNumber]=Stemp;
		PostNumber++;
		isUpData=true;
	}   
	public void Destory(){
	    Rendernumber.ClearPiece_1();
		Rendernumber=null;
	}
}
