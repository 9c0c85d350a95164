/*
 * Builds and draws an equipment attribute panel from pooled textures: a frame, floor, title strip,
 * icon slot, the item icon, a text block of the item's details and a confirm button. SetEquipData
 * must come first, since InitializeObjectData reads the stored position, item and listener to
 * create every piece. After that, Draw renders the pieces back to front and TounchEvent passes
 * touches to the button. ResetData moves everything to a new centre, and
 * ReNewsDataInitializeObject rebuilds the icon and text for a new item.
 */
package com.cyvolia.Model;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;
import com.cyvolia.tool.XMLResItem;
import com.cyvolia.view.GameScreen;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/****************************************************************************************
 * Function: 显示装备属性的自绘类
 *****************************************************************************************/
public class DrawEquipCompAttributeNews{

	public RenderTexture RoleBack;// 背景框
	public RenderTexture Roletitle;//文字条
	public RenderTexture mRenderTexture_floor;// 地板
	public RenderTexture equipIcon;//装备条
	public RenderTexture RenderEquipIcon; // 图标图片
	public RenderTexture RenderOK;//确定按钮
	/**
	 * The item being shown, never null after SetEquipData because a missing item is replaced with
	 * a placeholder.
	 */
	public Prop EquipData;
	public int EquipType;//装备类型
	public int SkillPos;

	private float Draw_x,Draw_y,Draw_z;
	private Texture texhero;
	private PictureButton ButtonOk;
	private ListenerTouchUp listenerTounchUp;
	private FloatBuffer Button_0;
	private FloatBuffer Button_1;
	
	private DrawText drawequipNews;
	/**
	 * Stores the data that InitializeObjectData and CreateSkillNews read, so it has to run before
	 * them; it also raises the static DrawEquipNews.EquipChange flag.
	 */
	public void SetEquipData(Prop equipdata,float x,float y,float z,ListenerTouchUp TounchUp){
		DrawEquipNews.EquipChange = true;
		EquipData = equipdata;
		// A null item becomes a Prop built from prop XML entry 1, so later reads of getPropData()
		// always have an object to use.
		if(EquipData==null) EquipData = new Prop("", 1, TextureBufferData.getGamePropXMLData(1));
		Draw_x = x;Draw_y = y;Draw_z = z;
		listenerTounchUp = TounchUp;
	}
	
	/**
	 * Repositions every piece with the same fixed offsets as InitializeObjectData, so the layout
	 * keeps its shape; the pieces must already exist.
	 */
	public void ResetData(float x,float y){
		Draw_x = x;Draw_y = y;
		RoleBack.SetCen_X(Draw_x);RoleBack.SetCen_Y(Draw_y);
		mRenderTexture_floor.SetCen_X(Draw_x);mRenderTexture_floor.SetCen_Y(Draw_y-10f);
		Roletitle.SetCen_X(Draw_x+16f);Roletitle.SetCen_Y(Draw_y+195f);
		equipIcon.SetCen_X(Draw_x+130f);equipIcon.SetCen_Y(Draw_y+88f);
		RenderOK.SetCen_X(Draw_x);RenderOK.SetCen_Y(Draw_y-190f);
		RenderEquipIcon.SetCen_X(Draw_x+130f);RenderEquipIcon.SetCen_Y(Draw_y+88f);
		if(drawequipNews!=null) drawequipNews.setDrawPoint(Draw_x, Draw_y);
	}
	
	public void InitializeObjectData(GL10 gl){
		texhero = Texture.CreateTexture("ui/ui_heron.png", gl);
		RoleBack = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y, Draw_z, 467f, 431f, 0f, 587f, 467f, 431f, TextureData.Load_Effect_CommonUse_2(gl), 0, 0);
		mRenderTexture_floor = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y-10f, Draw_z, 398f, 327f, 0f, 702f, 345f, 153f, TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
		Roletitle = ManageRecoverPool.CreateRenderTexture(Draw_x+16f, Draw_y+195f, Draw_z, 303f, 66f, 712f, 821f, 303f, 66f, texhero, 0, 0);
		equipIcon = ManageRecoverPool.CreateRenderTexture(Draw_x+130f, Draw_y+88f, Draw_z, 109, 109, 212f, 367f, 109f, 109f, texhero, 0, 0);
		RenderOK = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y-190f, Draw_z, 115f, 43f, 905f, 0f, 115f, 43f, TextureData.Load_Effect_CommonUse_1(gl), 0, 0);	
		// The icon starts with an empty texture rect and gets its real coordinates on the next
		// line.
		RenderEquipIcon = ManageRecoverPool.CreateRenderTexture(Draw_x+130f, Draw_y+88f, Draw_z, 65f, 65f, 0f, 0f, 65f, 65f, TextureBufferData.Tex_Equip, 3, 0);
		// Icon buffers are indexed from EquipStartIconID, so an item whose GoodsIcon is
		// EquipStartIconID+3 uses entry 3.
		RenderEquipIcon.UpDataTex(TextureBufferData.EquipIconBufferData[EquipData.getPropData().GoodsIcon-XMLResItem.EquipStartIconID].Buffer_normal);
		// Two same-size 115x43 rects from one sheet, at y 0 and y 45, handed to the button as its
		// two images.
		Button_0 = Utils.getRectFloatBuffer(905f, 0f, 115f, 43f, TextureData.Load_Effect_CommonUse_1(gl));
		Button_1 = Utils.getRectFloatBuffer(905f, 45f, 115f, 43f, TextureData.Load_Effect_CommonUse_1(gl));
		ButtonOk = new PictureButton(RenderOK,Button_0,Button_1,(byte) 3);
		ButtonOk.setTouchUpListener(listenerTounchUp);
		CreateSkillNews();
	}
	 
	/**
	 * Refreshes icon, listener and text for a newly set item; ButtonOk must exist, which means
	 * InitializeObjectData has run.
	 */
	public void ReNewsDataInitializeObject(){
		if(RenderEquipIcon!=null) RenderEquipIcon.UpDataTex(TextureBufferData.EquipIconBufferData[EquipData.getPropData().GoodsIcon-XMLResItem.EquipStartIconID].Buffer_normal);
		ButtonOk.setTouchUpListener(listenerTounchUp); 
		CreateSkillNews();
	}
	
	public void Draw(GL10 gl){
		RoleBack.drawSelf(gl);
		Roletitle.drawSelf(gl);
		mRenderTexture_floor.drawSelf(gl);
		equipIcon.drawSelf(gl);
		RenderEquipIcon.drawSelf(gl);
		
		drawequipNews.DrawObject(gl);
		
		ButtonOk.DrawButton(gl);
	}
	

	public void Logic(GL10 gl){
		
	}
	
	/**
	 * Returns true only when a down event lands on the button; an up event is forwarded only if
	 * the button registered the press, and it always returns false.
	 */
	public boolean TounchEvent(MotionEvent event){
		boolean IsPress = false;
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			if(ButtonOk.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
				IsPress = true;
			}		
		}
		else if(event.getAction()==MotionEvent.ACTION_UP){
			if(ButtonOk.IsClick){
				ButtonOk.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			}
		}
		return IsPress;
	}

	
	
	int startpos;
	public void CreateSkillNews(){		
		GameScreen.paint.setAntiAlias(true);
		GameScreen.paint.setTextAlign(Paint.Align.CENTER); 
		GameScreen.paint.setTextSize(18);
		GameScreen.paint.setColor(Color.BLACK);
		// The DrawText is created once and then reused for each rebuild.
		if(drawequipNews==null) drawequipNews = new DrawText();
		drawequipNews.SetTextData(GameScreen.paint, Draw_x, Draw_y, 512, 512);
		
		String Context = "";
		drawequipNews.WriteStr(EquipData.getPropData().GoodsName, -186f, 120f, 24, finalData.getEquipqualityColour(EquipData.getPropData().GoodsQuality), Paint.Align.LEFT);
		Context = "装备等级："+EquipData.getPropData().GoodsGrade;
		drawequipNews.WriteStr(Context, -186f, 90f, 18, Color.WHITE, Paint.Align.LEFT);	
		Context = "装备职业："+finalData.getRoleJob(EquipData.getPropData().JOBLimit);
		drawequipNews.WriteStr(Context, -186f, 60f, 18, Color.WHITE, Paint.Align.LEFT);
		Context = "装备类型："+finalData.getEquipType(EquipData.getPropData().GoodsPos);
		drawequipNews.WriteStr(Context, -186f, 30f, 18, Color.WHITE, Paint.Align.LEFT);
		
		//基本属性
		Context = "【基本属性】";
		drawequipNews.WriteStr(Context, -186f, 0f, 20, -103, Paint.Align.LEFT);	
		// startpos counts only the non-null effect entries, so gaps in the array leave no blank
		// rows: three entries land at y -20, -45 and -70.
		startpos = 0;
		for(int i=0;i<EquipData.getPropData().GoodsEffectData.length;i++){
			if(EquipData.getPropData().GoodsEffectData[i]!=null){
				Context = finalData.getRoleAttributeName(EquipData.getPropData().GoodsEffectData[i].AttributeID)+finalData.getRoleAttributeValuseString(EquipData.getPropData().GoodsEffectData[i].AttributeID, EquipData.getPropData().GoodsEffectData[i].AttrValue1);
				drawequipNews.WriteStr(Context, -186f, -20f-startpos*25, 18, Color.WHITE, Paint.Align.LEFT);	
				startpos++;	
			}
		}
		//套装属性
		Context = "【套装属性】";
		drawequipNews.WriteStr(Context, 0f, 0f, 20, -103, Paint.Align.LEFT);	
		
		// Builds the text's render objects through the static GLViewBase.gl, so this has to run
		// after that GL handle is set.
		drawequipNews.InitializeObjectData(GLViewBase.gl,Draw_z);
	}
	
}
