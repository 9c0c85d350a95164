/*
 * Runs the equipment-synthesis panel: a paged list of recipes for each equipment category, two per
 * page, plus a text block of requirements and a comparison sub-view. SetData fixes the anchor and
 * resets the selection, then InitializeObjectData builds the textures, buttons and text, and it
 * must run before Draw, Logic or TounchEvent. Touch handlers only change the selection fields
 * (chooseType, page, ChooseFarme, chooseEquip) and raise UpDataShowNews, and Logic rebuilds the
 * text on the next frame. When State is 1, drawing, logic and touches go to DrawCompEquip until
 * its close listener sets State back to 0. The static recipe arrays and counts are read here but
 * not filled in this class.
 */
package com.cyvolia.Model;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.cyvolia.GoodsEquipment.EquipCompData;
import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.data.GameData;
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

/**
 * 装备合成
 */
public class DrawEquipCompose {
	/**
	 * 0 shows the recipe list and its requirements. 1 shows the comparison view, which then owns
	 * all drawing, logic and touch input until its close listener sets this back to 0.
	 */
	public int State;
	
	public int ChooseEquipCompID;//装备合成ID
	/**
	 * Picks the active slot on the current page. The highlight is drawn 128 units lower for each
	 * step, and the recipe index is (page-1)*2 plus this value.
	 */
	public int ChooseFarme;//选框位置 0.上 1.下
	public int ChoosePage;
	public boolean UpDataShowNews=false;
	
	private PictureButton Buttonup;
	private FloatBuffer Buttonup_0;
	private FloatBuffer Buttonup_1;
	
	private PictureButton Buttondowan;
	private FloatBuffer Buttondowan_0;
	private FloatBuffer Buttondowan_1;
	
	private PictureButton ButtonCompose;
	private FloatBuffer ButtonCompose_0;
	private FloatBuffer ButtonCompose_1;
	
	private PictureButton Button_Helmet;//头盔
	private FloatBuffer ButtonHelmet_0;
	private FloatBuffer ButtonHelmet_1;
	
	private PictureButton Button_Glove;//手套
	private FloatBuffer ButtonGlove_0;
	private FloatBuffer ButtonGlove_1;
	
	private PictureButton Button_Weapon;//武器
	private FloatBuffer ButtonWeapon_0;
	private FloatBuffer ButtonWeapon_1;
	
	private PictureButton Button_Clothes;//衣服
	private FloatBuffer ButtonClothes_0;
	private FloatBuffer ButtonClothes_1;
	
	private PictureButton Button_Shoes;//鞋子
	private FloatBuffer ButtonShoes_0;
	private FloatBuffer ButtonShoes_1;
	
	/**
	 * Category code: 0 weapon, 5 helmet, 6 clothes, 7 glove, 8 shoes. getEquipTypeSum and
	 * getChooseEquipCompData handle only these codes; any other code gives a count of 0 and a null
	 * recipe.
	 */
	public int chooseType;//选择类型:
	/**
	 * Must be the static array that matches chooseType. TounchEvent and getEquipIconBuffer index
	 * this field directly, while getChooseEquipCompData reads the static arrays, so every tab
	 * handler updates both.
	 */
	public EquipCompData[] chooseCompData;//当前选择的装备数据
	public EquipCompData chooseEquip;//当前选择的装备
	
	/**
	 * Two recipes fit on a page, so this is the count rounded up: 5 recipes give 5/2+5%2 = 3
	 * pages.
	 */
	public int EquipSumPage;//装备合成总页数
	/**
	 * Starts at 1. The slots on a page start at index (page-1)*2.
	 */
	public int page;//装备合成选择页数
	
	/**
	 * Recipe counts per category, read through getEquipTypeSum. They bound paging and the
	 * empty-slot checks, so they must not exceed the lengths of the arrays below.
	 */
	public static int comphelmet ;
	public static int CompWeapon ;//武器
	public static int CompClothes ;// 衣服
	public static int compglove ;//手套
	public static int compshoes ;//鞋子
	
	
	public static EquipCompData[] equipCompData_Weapon;//武器合成数据
	public static EquipCompData[] equipCompData_helmet;
	public static EquipCompData[] equipCompData_glove;
	public static EquipCompData[] equipCompData_shoes;
	public static EquipCompData[] equipCompData_Clothes;
	/**
	 * CreateCompEquipNews sets 1, then checks materials, gold and level in that order, and each
	 * failure overwrites the code. When several checks fail the last one wins: low level (2) beats
	 * low gold (4), which beats missing materials (9).
	 */
	public int IsCanCompose;//判断材料是否足够合成 1.可以合成 2. 等级不足 4. 金币不够
	//9.材料不足
	
	
	private DrawText DrawComposeNews;//绘制装备基本信息
	
	//装备图标 以及选框等绘制
	public RenderTexture RenderFrame;
	public RenderTexture RenderChoose;
	public RenderTexture RenderEquipIcon;//装备图标
	public RenderTexture Renderup;
	public RenderTexture Renderdowan;
	public RenderTexture RenderCompose;
	public RenderTexture RenderSlash;//分割页数区间元素
	
	public RenderTexture Render_Helmet;//头盔
	public RenderTexture Render_Glove;
	public RenderTexture Render_Weapon;
	public RenderTexture Render_Clothes;
	public RenderTexture Render_Shoes;
	
	public RenderTexture RenderLine;//分割线
	
	public DrawNumber DrawN;
	
	/**
	 * Logic polls this together with EquipData. When both are set, it opens the comparison view
	 * once and clears this flag.
	 */
	public static boolean IsDetectionComp;
	/**
	 * Static and reused: getCompEquipData fills the existing object instead of replacing it.
	 */
	public static Prop EquipData;//比对比的装备
	
	public DrawEquipCompAttributeNews DrawCompEquip;//显示合成装备对比数据
	
	
	private Texture texhero;
	
	private float Draw_x;
	private float Draw_y;
	private float Draw_z;
	private ListenerTouchUp listenerTounchUp;
	
	/**
	 * Stores the anchor that all offsets are measured from and resets to the weapon tab, page 1,
	 * top slot. Call this before InitializeObjectData, which reads these values. The refresh flag
	 * stays off because InitializeObjectData builds the text itself.
	 */
	public void SetData(float drawx,float drawy,float drawz){
		chooseType = 0;
		Draw_x=drawx;
		Draw_y=drawy;
		Draw_z=drawz;
		page=1;
		ChooseFarme=0;
		
		UpDataShowNews = false;
	}
	/**
	 * Moves the panel to a new anchor by placing every render at the same offsets
	 * InitializeObjectData uses, so keep the two in step when the layout changes. Draw resets the
	 * Y of the frame, icon and highlight and the X of the divider on every frame anyway. Raising
	 * UpDataShowNews makes Logic rebuild the text at the new point.
	 */
	public void ReNewsData(float drawx,float drawy){
		Draw_x=drawx;
		Draw_y=drawy;
		
		//重置修改绘制常量
		Renderup.SetCen_X(Draw_x-223);
		Renderup.SetCen_Y(Draw_y-153);
		Renderdowan.SetCen_X(Draw_x-122);
		Renderdowan.SetCen_Y(Draw_y-153);
		RenderCompose.SetCen_X(Draw_x+299);
		RenderCompose.SetCen_Y(Draw_y-149);
		Render_Glove.SetCen_X(Draw_x-305);
		Render_Glove.SetCen_Y(Draw_y-75);
		Render_Helmet.SetCen_X(Draw_x-305);
		Render_Helmet.SetCen_Y(Draw_y+41);
		Render_Weapon.SetCen_X(Draw_x-305);
		Render_Weapon.SetCen_Y(Draw_y+98);
		Render_Clothes.SetCen_X(Draw_x-305);
		Render_Clothes.SetCen_Y(Draw_y-17);
		Render_Shoes.SetCen_X(Draw_x-305);
		Render_Shoes.SetCen_Y(Draw_y-134);
		
		RenderFrame.SetCen_X(Draw_x-174);
		RenderFrame.SetCen_Y(Draw_y+66);
		RenderChoose.SetCen_X(Draw_x-174);
		RenderChoose.SetCen_Y(Draw_y+66);
		RenderLine.SetCen_X(Draw_x-251);
		RenderLine.SetCen_Y(Draw_y-20);
		
		RenderEquipIcon.SetCen_X(Draw_x-174);
		RenderEquipIcon.SetCen_Y(Draw_y+66);
		RenderSlash.SetCen_X(Draw_x-172);
		RenderSlash.SetCen_Y(Draw_y-150);
		
		if(DrawComposeNews!=null){
			DrawComposeNews.setDrawPoint(Draw_x+131, Draw_y-20);
		}
		
		if(DrawCompEquip!=null){
			DrawCompEquip.ResetData(Draw_x, Draw_y);
		}
		
		UpDataShowNews = true;
	}
	/**
	 * 初始化数据
	 * @param gl
	 */
	public void InitializeObjectData(GL10 gl){
		// Builds every texture quad, button skin and listener once. Each *_0 buffer is a button's
		// normal image and each *_1 its pressed or selected image, cut from the same atlases as
		// the render rectangles. The static recipe arrays and counts must already be loaded, and
		// chooseType must be 0, as SetData leaves it, because the weapon array is the default and
		// the first recipe is read before any button exists.
		texhero=Texture.CreateTexture("ui/ui_heron.png", gl);
		
		Renderup=ManageRecoverPool.CreateRenderTexture(Draw_x-223, Draw_y-153, Draw_z, 50, 30, 440, 437, 69,40, 
				TextureData.Load_Effect_CommonUse_1(gl), 0,0);
		Renderdowan=ManageRecoverPool.CreateRenderTexture(Draw_x-122, Draw_y-153, Draw_z, 50, 30, 587, 438, 69,40, 
				TextureData.Load_Effect_CommonUse_1(gl), 0,0);
		RenderCompose=ManageRecoverPool.CreateRenderTexture(Draw_x+299, Draw_y-149, Draw_z, 81, 38, 402, 301, 81,38, 
				texhero, 0,0);
		
		Render_Glove=ManageRecoverPool.CreateRenderTexture(Draw_x-305, Draw_y-75, Draw_z, 76, 39, 552, 588, 88,45, 
				texhero, 0,0);
		Render_Helmet=ManageRecoverPool.CreateRenderTexture(Draw_x-305, Draw_y+41, Draw_z, 76, 39, 552, 490, 88,45, 
				texhero, 0,0);
		Render_Weapon=ManageRecoverPool.CreateRenderTexture(Draw_x-305, Draw_y+98, Draw_z, 76, 39, 552, 538, 88,45, 
				texhero, 0,0);
		Render_Clothes=ManageRecoverPool.CreateRenderTexture(Draw_x-305, Draw_y-17, Draw_z, 76, 39, 552, 685, 88,45, 
				texhero, 0,0);
		Render_Shoes=ManageRecoverPool.CreateRenderTexture(Draw_x-305, Draw_y-134, Draw_z, 76, 39, 552, 636, 88,45, 
				texhero, 0,0);
		
		RenderFrame=ManageRecoverPool.CreateRenderTexture(Draw_x-174, Draw_y+66, Draw_z, 109, 109, 212, 367, 109,109, 
				texhero, 0,0);
		RenderChoose=ManageRecoverPool.CreateRenderTexture(Draw_x-174, Draw_y+66, Draw_z, 119, 119, 337, 364, 119,119, 
				texhero, 3,0);
		
		RenderLine=ManageRecoverPool.CreateRenderTexture(Draw_x-251, Draw_y-20, Draw_z, 4, 285, 650, 232, 4,285, 
				texhero, 3,0);
		
		
		RenderEquipIcon=ManageRecoverPool.CreateRenderTexture(Draw_x-174, Draw_y+66, Draw_z, 65, 65, 
				0, 0, 65,65, TextureBufferData.Tex_Equip, 3,0);
		
		RenderSlash=ManageRecoverPool.CreateRenderTexture(Draw_x-172, Draw_y-150, Draw_z, 14, 25, 
				865, 90, 14,25, TextureData.Load_Effect_CommonUse_1(gl), 0,0);
		
		//初始化按钮图片数据
		Buttonup_0=Utils.getRectFloatBuffer(440, 437,69, 40,TextureData.Load_Effect_CommonUse_1(gl));
		Buttonup_1=Utils.getRectFloatBuffer(513, 438, 69, 40,TextureData.Load_Effect_CommonUse_1(gl));
		Buttondowan_0=Utils.getRectFloatBuffer(587,438, 69, 40,TextureData.Load_Effect_CommonUse_1(gl));
		Buttondowan_1=Utils.getRectFloatBuffer(664, 440,69, 40,TextureData.Load_Effect_CommonUse_1(gl));
		ButtonCompose_0=Utils.getRectFloatBuffer(402, 301, 81,38, texhero);
		ButtonCompose_1=Utils.getRectFloatBuffer(493, 301, 91,38, texhero);
		
		ButtonGlove_0=Utils.getRectFloatBuffer(552, 588,88,45, texhero);
		ButtonGlove_1=Utils.getRectFloatBuffer(458, 588, 88,45, texhero);
		
		ButtonHelmet_0=Utils.getRectFloatBuffer(552, 490,88,45, texhero);
		ButtonHelmet_1=Utils.getRectFloatBuffer(458, 490, 88,45, texhero);
		
		ButtonWeapon_0=Utils.getRectFloatBuffer(552, 538,88,45, texhero);
		ButtonWeapon_1=Utils.getRectFloatBuffer(458, 538, 88,45, texhero);
		
		ButtonClothes_0=Utils.getRectFloatBuffer(552, 685,88,45, texhero);
		ButtonClothes_1=Utils.getRectFloatBuffer(458, 685, 88,45, texhero);
		
		ButtonShoes_0=Utils.getRectFloatBuffer(552, 636,88,45, texhero);
		ButtonShoes_1=Utils.getRectFloatBuffer(458, 636, 88,45, texhero);
		
		// Matches chooseType 0 from SetData. Changing the default tab means changing both
		// together.
		chooseCompData=equipCompData_Weapon;//设置默认数据为武器
		EquipSumPage = getEquipTypeSum(chooseType)/2+
				getEquipTypeSum(chooseType)%2;//获取当前类型的装备对数据		
		
		// Must come before CreateCompEquipNews, which reads chooseEquip's fields for the text.
		chooseEquip=getChooseEquipCompData();
		ChooseEquipCompID=chooseEquip.EquipCompoundID;
		
		CreateCompEquipNews();
		
		Buttonup=new PictureButton(Renderup, Buttonup_0, Buttonup_1, (byte) 0);
		Buttonup.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				// Earlier pages are always full, so the current slot stays valid after going back.
				if(page>1){
					page--;
					chooseEquip=getChooseEquipCompData();
					ChooseEquipCompID=chooseEquip.EquipCompoundID;
					UpDataShowNews=true;
					
				}
				
			}
		});
		
		Buttondowan=new PictureButton(Renderdowan, Buttondowan_0, Buttondowan_1, (byte) 0);
		Buttondowan.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				// On the last page the bottom slot may be empty. With 3 recipes, slot 1 on page 2
				// is index 3, past the count, so getChooseEquipCompData falls back to slot 0
				// (index 2).
				if(page<EquipSumPage){
					page++;
					chooseEquip=getChooseEquipCompData();
					ChooseEquipCompID=chooseEquip.EquipCompoundID;
					
					UpDataShowNews=true;
				}
				
			}
		});
		
		ButtonCompose=new PictureButton(RenderCompose, ButtonCompose_0, ButtonCompose_1, (byte) 0);
		ButtonCompose.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				// Only code 1 from the last CreateCompEquipNews allows composing. The code
				// reflects the selection and inventory as they were when the text was last
				// rebuilt.
				if(IsCanCompose==1){
					ManagerAudio.PlaySound("button", 100);
					// In text mode the target item's data is read locally and the comparison opens
					// at once.
					if(MsgData.TextType==0){
						//当使用文本时，进行装备比较
						getCompEquipData(chooseEquip.EquipCompoundID);
						IntoShowEquipState();
						State=1;
					}else{
						//使用模型时，进行装备比较
						IsDetectionComp=false;
						ManageMessage.Send_GoodsComp(chooseEquip.EquipCompoundID);
	                       ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
					}
				}
				else{
					
					ManagerClear.CreateDialogContent( 2 , "装备合成条件不够", null, null, null);
											
				}
			
			}
		});
		
		//设置头盔类型
		Button_Helmet=new PictureButton(Render_Helmet, ButtonHelmet_0, ButtonHelmet_1, (byte) 3);
		Button_Helmet.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				// Tapping the tab that is already selected does nothing, so page and slot are
				// kept.
				if(chooseType!=5){	
					ManagerAudio.PlaySound("button", 100);
					// chooseType, page and ChooseFarme must be set before the count and recipe
					// lookups below, which read them.
					chooseType=5;
					page=1;//初始化页码
					ChooseFarme=0;
					EquipSumPage=getEquipTypeSum(chooseType)/2+
					         getEquipTypeSum(chooseType)%2;//获取当前类型的装备对数据
					chooseCompData=equipCompData_helmet;
					chooseEquip=getChooseEquipCompData();	
					ChooseEquipCompID=chooseEquip.EquipCompoundID;
					UpDataShowNews=true;
					
		
					// Only one tab shows its selected skin, so every tab handler sets all five.
					Button_Helmet.setStateSkin(ButtonHelmet_1);
					Button_Clothes.setStateSkin(ButtonClothes_0);
					Button_Glove.setStateSkin(ButtonGlove_0);
					Button_Shoes.setStateSkin(ButtonShoes_0);
					Button_Weapon.setStateSkin(ButtonWeapon_0);
				}
				
			}
		});	
		
		//设置衣服类型
		Button_Clothes=new PictureButton(Render_Clothes, ButtonClothes_0, ButtonClothes_1, (byte) 3);
		Button_Clothes.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				// Same sequence as the helmet tab, using code 6 and the clothes array.
				if(chooseType!=6){
					ManagerAudio.PlaySound("button", 100);	
					chooseType=6;
					page=1;//初始化页码
					ChooseFarme=0;
	                  EquipSumPage = getEquipTypeSum(chooseType)/2+
					 getEquipTypeSum(chooseType)%2;//获取当前类型的装备对数据					
					chooseCompData=equipCompData_Clothes;
					chooseEquip=getChooseEquipCompData();	
					ChooseEquipCompID=chooseEquip.EquipCompoundID;
					UpDataShowNews=true;
					

					Button_Helmet.setStateSkin(ButtonHelmet_0);
					Button_Clothes.setStateSkin(ButtonClothes_1);
					Button_Glove.setStateSkin(ButtonGlove_0);
					Button_Shoes.setStateSkin(ButtonShoes_0);
					Button_Weapon.setStateSkin(ButtonWeapon_0);
				}
				
			}
		});	
		
		//设置手套类型
		Button_Glove=new PictureButton(Render_Glove, ButtonGlove_0, ButtonGlove_1, (byte) 3);
		Button_Glove.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {  
				// Same sequence as the helmet tab, using code 7 and the glove array.
				if(chooseType!=7){	
					ManagerAudio.PlaySound("button", 100);
	
					chooseType=7;
					page=1;//初始化页码
					ChooseFarme=0;
                 EquipSumPage = getEquipTypeSum(chooseType)/2+
				getEquipTypeSum(chooseType)%2;//获取当前类型的装备对数据					
					chooseCompData=equipCompData_glove;
					chooseEquip=getChooseEquipCompData();	
					ChooseEquipCompID=chooseEquip.EquipCompoundID;
					UpDataShowNews=true;
					
					Button_Helmet.setStateSkin(ButtonHelmet_0);
					Button_Clothes.setStateSkin(ButtonClothes_0);
					Button_Glove.setStateSkin(ButtonGlove_1);
					Button_Shoes.setStateSkin(ButtonShoes_0);
					Button_Weapon.setStateSkin(ButtonWeapon_0);
				}
			
			}
		});	
		
		//设置鞋子类型
		Button_Shoes=new PictureButton(Render_Shoes, ButtonShoes_0, ButtonShoes_1, (byte) 3);
		Button_Shoes.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				// Same sequence as the helmet tab, using code 8 and the shoes array.
				if(chooseType!=8){
					ManagerAudio.PlaySound("button", 100);	
					chooseType=8;
					page=1;//初始化页码
					ChooseFarme=0;
	                EquipSumPage = getEquipTypeSum(chooseType)/2+
					getEquipTypeSum(chooseType)%2;//获取当前类型的装备对数据					
					chooseCompData=equipCompData_shoes;
					chooseEquip=getChooseEquipCompData();	
					
					ChooseEquipCompID=chooseEquip.EquipCompoundID;
					UpDataShowNews=true;
					
					
					Button_Helmet.setStateSkin(ButtonHelmet_0);
					Button_Clothes.setStateSkin(ButtonClothes_0);
					Button_Glove.setStateSkin(ButtonGlove_0);
					Button_Shoes.setStateSkin(ButtonShoes_1);
					Button_Weapon.setStateSkin(ButtonWeapon_0);
				}
				
			}
		});	
		
		//设置武器类型
		Button_Weapon=new PictureButton(Render_Weapon, ButtonWeapon_0, ButtonWeapon_1, (byte) 3);
		Button_Weapon.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				// Returns to the default weapon category, code 0.
				if(chooseType!=0){	
					ManagerAudio.PlaySound("button", 100);
					chooseType=0;
					page=1;//初始化页码
					ChooseFarme=0;
                 EquipSumPage = getEquipTypeSum(chooseType)/2+
				getEquipTypeSum(chooseType)%2;//获取当前类型的装备对数据
					chooseCompData=equipCompData_Weapon;
					
					chooseEquip=getChooseEquipCompData();	
					ChooseEquipCompID=chooseEquip.EquipCompoundID;
					UpDataShowNews=true;
					
					
					Button_Helmet.setStateSkin(ButtonHelmet_0);
					Button_Clothes.setStateSkin(ButtonClothes_0);
					Button_Glove.setStateSkin(ButtonGlove_0);
					Button_Shoes.setStateSkin(ButtonShoes_0);
					Button_Weapon.setStateSkin(ButtonWeapon_1);
				}
				
			}
		});	
		
		// One DrawNumber draws both the total and the current page; Draw changes its value and
		// position between the two calls.
		DrawN=new DrawNumber();
		DrawN.setNumber(EquipSumPage, 0);
		DrawN.SetNumberSpaceTrim(-3);
		DrawN.InitializeData(gl, TextureData.Load_Effect_CommonUse_1(gl), 
				Draw_x-150, Draw_y-150, -17, 
				777, 190, 140,25, 140, false);//设置数字参数
		DrawN.AddNumberColour(2, 777,219, 140,25);//添加彩色字体
		DrawN.SetNumberColour(1);
		
		// Created with no item yet. IntoShowEquipState later supplies EquipData and reinitialises
		// it before the view is shown, and its close listener returns the panel to the list.
		DrawCompEquip=new DrawEquipCompAttributeNews();
		DrawCompEquip.SetEquipData(null, Draw_x, Draw_y, Draw_z, new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);	
				State=0;
				
			}
		});
		
		// Marks the weapon tab as selected to match the default chooseType 0.
		Button_Helmet.setStateSkin(ButtonHelmet_0);
		Button_Clothes.setStateSkin(ButtonClothes_0);
		Button_Glove.setStateSkin(ButtonGlove_0);
		Button_Shoes.setStateSkin(ButtonShoes_0);
		Button_Weapon.setStateSkin(ButtonWeapon_1);
		
		DrawCompEquip.InitializeObjectData(gl);
	}
	
	/**
	 * Draws the buttons, both recipe slots, the highlight, the dividers, the page counter and the
	 * text, then the comparison overlay on top when State is 1. Single render objects are reused
	 * by moving them between draw calls, so each SetCen before a drawSelf matters.
	 */
	public void Draw(GL10 gl){
		//绘制按钮部分
		Buttonup.DrawButton(gl);
		Buttondowan.DrawButton(gl);
		ButtonCompose.DrawButton(gl);
		Button_Clothes.DrawButton(gl);
		Button_Glove.DrawButton(gl);
		Button_Helmet.DrawButton(gl);
		Button_Shoes.DrawButton(gl);
		Button_Weapon.DrawButton(gl);
		
		//绘制合成装备框子与图标
		RenderFrame.SetCen_Y(Draw_y+66);
		RenderFrame.drawSelf(gl);
		// An empty slot on a short last page keeps its frame but gets no icon.
		if(!IsMaxCompID(0)){
			RenderEquipIcon.SetCen_Y(Draw_y+66);
			RenderEquipIcon.UpDataTex(getEquipIconBuffer((page-1)*2));//绘制图标
			RenderEquipIcon.drawSelf(gl);
		}
		
		RenderFrame.SetCen_Y(Draw_y-62);
		RenderFrame.drawSelf(gl);
		if(!IsMaxCompID(1)){
			RenderEquipIcon.SetCen_Y(Draw_y-62);
			RenderEquipIcon.UpDataTex(getEquipIconBuffer((page-1)*2+1));//绘制图标
			RenderEquipIcon.drawSelf(gl);
		}

		// Slot 0 sits at +66 and slot 1 at -62, so the highlight moves 128 units per slot.
		RenderChoose.SetCen_Y(Draw_y+66-ChooseFarme*128);
		RenderChoose.drawSelf(gl);
		
		//绘制分割线
		RenderLine.SetCen_X(Draw_x-251);
		RenderLine.drawSelf(gl);
		
		RenderLine.SetCen_X(Draw_x-92);
		RenderLine.drawSelf(gl);
		
		RenderLine.SetCen_X(Draw_x+131);
		RenderLine.drawSelf(gl);
		
		// Reads as current/total: the total is drawn right of the slash at -162, and the current
		// page left of it at -194.
		DrawN.setNumber(EquipSumPage, 0);
		DrawN.SetDrawPoint(Draw_x-162, Draw_y-150);
		DrawN.DrawObject(gl);
		RenderSlash.drawSelf(gl);
		
		DrawN.SetDrawPoint(Draw_x-194, Draw_y-150);
		DrawN.setNumber(page, 0);
		DrawN.DrawObject(gl);
		
		DrawComposeNews.DrawObject(gl);//绘制装备基本信息
		
		if(State==1){//绘制装备比较信息
			DrawCompEquip.Draw(gl);
		}
		
		
	}
	
	/**
	 * Runs once per frame. A pending comparison result switches to State 1; otherwise a raised
	 * UpDataShowNews rebuilds the text once and is cleared. While State is 1 the flag stays
	 * pending, so the text is rebuilt on the first frame back in the list.
	 */
	public void Logic(GL10 gl){
		
		if(IsDetectionComp){//如果鉴定了装备则开始比较
			if(EquipData!=null){
				IsDetectionComp=false;
				UpDataShowNews=true;
				
				IntoShowEquipState();//切换到状态
				State=1;
			}
		}
		
		if(State==1){//跟新装备数据
			DrawCompEquip.Logic(gl);
		}
		else{//不是装备比较则跟新装备基本数据
			if(UpDataShowNews){
				UpDataShowNews=false;
				CreateCompEquipNews();
			}
			
			DrawComposeNews.logicObject(gl);
		}
		
	}
	
	/**
	 * Returns true when the event is consumed. In State 1 every event goes to the comparison view.
	 * Otherwise a press is offered to the buttons in order, where the first hit wins, and then to
	 * the two slot rectangles. A release goes only to buttons that registered a press, and
	 * releases and moves return false.
	 */
	public boolean TounchEvent(MotionEvent event){
		if(State==1){//装备比较
			DrawCompEquip.TounchEvent(event);
			return true;
		}
		else{
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				if(Buttonup.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))return true;
				if(Buttondowan.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))return true;
				if(ButtonCompose.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))return true;
				
				if(Button_Clothes.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))return true;
				if(Button_Glove.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))return true;
				if(Button_Helmet.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))return true;
				if(Button_Shoes.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))return true;
				if(Button_Weapon.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))return true;
				
				// Each slot's hit box is 110 by 110 around the frame centre: X -174, Y +66 for
				// slot 0 and -62 for slot 1.
				for(int i=0;i<2;i++){
					if(Utils.inRectangle(GLViewBase.mTounch_x, GLViewBase.mTounch_y, 
							Draw_x-229, Draw_y+121-i*128, 
							Draw_x-119, Draw_y+11-i*128)){
						// A tap on an empty slot is consumed but selects nothing.
						if(((page-1)*2+i+1)>getEquipTypeSum(chooseType)){
							return true;//越界判定
						}
						else{
							// The highlight moves before the duplicate check, so tapping a slot
							// whose ID is already chosen still moves the frame but does not
							// refresh the text.
							ChooseFarme=i;
							if(ChooseEquipCompID==chooseCompData[(page-1)*2+i].EquipCompoundID){
								return true;
							}
							ManagerAudio.PlaySound("button", 100);
							chooseEquip=chooseCompData[(page-1)*2+i];
							ChooseEquipCompID=chooseEquip.EquipCompoundID;
							UpDataShowNews=true;
							return true;
						}
					}
				}
			}
		if(event.getAction()==MotionEvent.ACTION_UP){
			if(Buttonup.IsClick)Buttonup.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			if(Buttondowan.IsClick)Buttondowan.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			if(ButtonCompose.IsClick)ButtonCompose.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			if(Button_Clothes.IsClick)Button_Clothes.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			if(Button_Glove.IsClick)Button_Glove.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			if(Button_Helmet.IsClick)Button_Helmet.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			if(Button_Shoes.IsClick)Button_Shoes.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			if(Button_Weapon.IsClick)Button_Weapon.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
		}
		}
		return false;
	}
	
	
	/**
	 * 使用文本时，获取鉴定装备数据
	 */
	public void getCompEquipData(int equipID){
		// Looks up the item by the recipe's compound ID and copies it into the shared static Prop,
		// creating that object on first use.
		if(EquipData==null)EquipData=new Prop();
		EquipData.SetPropData(TextureBufferData.getGamePropXMLData(equipID));
	}

	
	/**
	 * 进入比较状态
	 */
	public void IntoShowEquipState(){
		// DrawCompEquip normally already exists from InitializeObjectData. Either branch gives it
		// the current EquipData and a close listener that sets State back to 0, and callers set
		// State to 1 after this returns.
		if(DrawCompEquip==null){
			DrawCompEquip=new DrawEquipCompAttributeNews();
			DrawCompEquip.SetEquipData(EquipData, Draw_x, Draw_y, Draw_z, new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button", 100);	
					State=0;
					
				}
			});
			DrawCompEquip.InitializeObjectData(GLViewBase.gl);
		}
		else{
			DrawCompEquip.SetEquipData(EquipData, Draw_x, Draw_y, Draw_z, new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button", 100);	
					State=0;
					
				}
			});
			DrawCompEquip.ReNewsDataInitializeObject();
		}
	}
	
		/**
	 * 销毁OpenGL对象
	 */
	public void DestoryObject(GL10 gl){
		// Releases only the text block; this method does not touch the render textures or the
		// comparison view.
		if(DrawComposeNews!=null)DrawComposeNews.DestoryObject(gl);
	}
	
	
	/**
	 *获取当前选择装备合成数据
	 */
	public EquipCompData getChooseEquipCompData(){
		// Takes the recipe at index (page-1)*2+ChooseFarme from the static array for chooseType,
		// first falling back to the top slot if the chosen slot is past the end of the list.
		// Returns null for a category code it does not handle.
		if(IsMaxCompID(ChooseFarme)){
			ChooseFarme=0;
		}
		
		EquipCompData EquipData=null;
		switch(chooseType){
		case 0:EquipData=equipCompData_Weapon[(page-1)*2+ChooseFarme];
		break;
		
		case 6:EquipData=equipCompData_Clothes[(page-1)*2+ChooseFarme];
		break;
		case 5:EquipData=equipCompData_helmet[(page-1)*2+ChooseFarme];
		break;
		case 7:EquipData=equipCompData_glove[(page-1)*2+ChooseFarme];
		break;
		case 8:EquipData=equipCompData_shoes[(page-1)*2+ChooseFarme];
		break;
		}
		return EquipData;
	}
	
	/**
	 * 获取对应类型装备总数
	 * @param equiptype
	 * @return
	 */
	public static int getEquipTypeSum(int equiptype){
		// Maps a category code to its static recipe count. Any code other than 0, 5, 6, 7 or 8
		// gives 0, which means zero pages.
		return equiptype==5?comphelmet:equiptype==6?
							  CompClothes:equiptype==7?compglove:
								equiptype==8?compshoes:equiptype==
								0?CompWeapon:0;
	
	}
	
	
	/**
	 * 获取指定装备图标数据
	 */
	public FloatBuffer getEquipIconBuffer(int type){
		// Finds the icon quad for slot index type in chooseCompData: the recipe's CompoundIcon
		// minus XMLResItem.EquipStartIconID is its position in the icon table, so icon IDs must
		// not be lower than that start value.
		FloatBuffer Buffer=null;
	    Buffer=TextureBufferData.EquipIconBufferData[chooseCompData[type].CompoundIcon-
                       	    XMLResItem.EquipStartIconID].Buffer_normal;
		return Buffer;
	}
	
	/**
	 * 判定某格是否在数组中
	 * @param pos
	 * @return
	 */
	public boolean IsMaxCompID(int pos){
		// True when slot pos on the current page lies past the end of the category. With 3 recipes
		// on page 2, pos 0 is the 3rd item (3 > 3 is false) and pos 1 is the 4th (4 > 3 is true).
		return ((page-1)*2+pos+1)>getEquipTypeSum(chooseType);
	}
	
	/**
	 * 装备合成提示信息
	 */
	private int cc = 0;
	/**
	 * Rebuilds the requirements text for chooseEquip and recomputes IsCanCompose from the current
	 * inventory, gold and role level. It reconfigures the shared GameScreen.paint, writes every
	 * line at offsets from the text block's point, and then initialises the block with
	 * GLViewBase.gl, which must be valid when this runs.
	 */
	public void CreateCompEquipNews(){
		IsCanCompose=1;//恢复默认能合成
		GameScreen.paint.setAntiAlias(true);
		GameScreen.paint.setTextAlign(Paint.Align.CENTER);

		GameScreen.paint.setTextSize(18f);
		GameScreen.paint.setColor(Color.BLACK);
		
		if(DrawComposeNews==null)DrawComposeNews=new DrawText();
		DrawComposeNews.SetTextData(GameScreen.paint, Draw_x+131,Draw_y-20,512,512);
		DrawComposeNews.WriteStr(chooseEquip.GoodsName,-190,110, 24, 0xFFFFFF99,Paint.Align.LEFT);
		
		DrawComposeNews.WriteStr("装备等级：",-190,70, 20, 0xFFFFFF99,Paint.Align.LEFT);
		DrawComposeNews.WriteStr("装备职业：",-190,30, 20, 0xFFFFFF99,Paint.Align.LEFT);
		DrawComposeNews.WriteStr("装备类型：",-190,-10, 20, 0xFFFFFF99,Paint.Align.LEFT);
		
		DrawComposeNews.WriteStr(chooseEquip.GoodsUseGrade+"",-85,70, 20, 0xFFFFFFFF,Paint.Align.LEFT);
		DrawComposeNews.WriteStr(finalData.getRoleJob(chooseEquip.GoodsRoleLimit),-85,30, 20, 0xFFFFFFFF,Paint.Align.LEFT);
		DrawComposeNews.WriteStr(finalData.getEquipType(chooseEquip.GoodsType),-85,-10, 20, 0xFFFFFFFF,Paint.Align.LEFT);
		
		DrawComposeNews.WriteStr("合成所需：",20,110, 24, 0xFFFFFFFF,Paint.Align.LEFT);
		// cc counts only the materials that are listed, so the rows stay packed: the first at Y
		// 75, the next at 55, and so on, skipping entries whose required amount is 0.
		cc=0;
		for(int i=0;i<chooseEquip.NeetGoodsNum.length;i++){
			if(chooseEquip.NeetGoodsNum[i]!=0){
				int num=ManageGoods.getGoodsIDNumber(
						chooseEquip.NeetGoodsID[i]);
				// The owned count is shown in brackets. A shortfall turns the row red and marks
				// materials as missing.
				if(num>=chooseEquip.NeetGoodsNum[i])
				    DrawComposeNews.WriteStr(chooseEquip.NeetGoodsName[i]+" X "
						 +chooseEquip.NeetGoodsNum[i]+"("+num+")", 20,75-cc*20, 20, 
						 0xFFFFFFFF,Paint.Align.LEFT);
				else{
					IsCanCompose=9;// 9.材料不足
					 DrawComposeNews.WriteStr(chooseEquip.NeetGoodsName[i]+" X "
								 +chooseEquip.NeetGoodsNum[i]+"("+num+")", 20,75-cc*20, 20, 
								 0xFFFF0000,Paint.Align.LEFT);
				}
				
				cc++;//数量
			}
		}
		

		
		DrawComposeNews.WriteStr("合成费：",20,0, 20, 0xFFFFFFFF,Paint.Align.LEFT);
		
		DrawComposeNews.WriteStr("等级需求：",20,-40, 20, 0xFFFFFFFF,Paint.Align.LEFT);
		
		// The gold and level checks run after the materials check, so their codes override 9.
		if(GameData.Gold<chooseEquip.NeedGold){
			IsCanCompose=4;// 4. 金币不够 
			 DrawComposeNews.WriteStr(chooseEquip.NeedGold+"", 100,0, 20, 
					0xFFFF0000,Paint.Align.LEFT);
		}
		else{
			 DrawComposeNews.WriteStr(chooseEquip.NeedGold+"", 100,0, 20, 
						0xFFFFFFFF,Paint.Align.LEFT);
		
		}
		
		if(GameData.RoleGrade<chooseEquip.NeedRoleLv){
			IsCanCompose=2;//2. 等级不足 
			 DrawComposeNews.WriteStr(chooseEquip.NeedRoleLv+"", 120,-40, 20, 
					0xFFFF0000,Paint.Align.LEFT);
		}
		else{
			 DrawComposeNews.WriteStr(chooseEquip.NeedRoleLv+"", 120,-40, 20, 
						0xFFFFFFFF,Paint.Align.LEFT);
		
		}
		
		DrawComposeNews.InitializeObjectData(GLViewBase.gl, Draw_z);
		
	}
	
}
