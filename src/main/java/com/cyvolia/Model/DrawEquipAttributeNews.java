/*
 * Shows one equipment item as a panel with a background, an icon frame, the item icon, a text
 * block of its stats and buttons, and changes the owning troop's gear when the player taps dress
 * or uninstall. SetEquipData must run before InitializeObjectData, because building the sprites
 * and text reads EquipData, the Draw point and IsCanDress. After that, Draw, Logic and TounchEvent
 * are called each frame. When MsgData.TextType is 0, the dress and uninstall handlers only raise
 * the static EquipDress and EquipUninstall flags, and Logic applies the change locally. For any
 * other value they lock touch and send a message instead.
 */
package com.cyvolia.Model;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.cyvolia.GoodsEquipment.GoodsData;
import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;
import com.cyvolia.tool.XMLResItem;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * 装备、装备属性容器对象
 *
 */
public class DrawEquipAttributeNews {
	/**背景地板纹理对象 */
	public RenderTexture mRenderTexture_floor;
	/**
	 * Exit button sprite, placed 224 px right of and 210 px above the Draw point.
	 */
	private RenderTexture mRenderTexture_Exit;
	/**精灵图片（按钮）控件对象*/
	private PictureButton mButton_Exit;
	/**控件的坐标位置*/
	private float Draw_x;
	private float Draw_y;
	private float Draw_z;
	
	/**
	 * The two exit-button texture regions handed to PictureButton; they differ only in source x
	 * (775 vs 832).
	 */
	private FloatBuffer mExit_0;
	private FloatBuffer mExit_1;
	
	/**
	 * 0 shows the dress and sell buttons, 1 shows uninstall; any other value draws only exit, and
	 * TounchEvent then never claims a touch.
	 */
	public int showType;
	int startpos ;
	private DrawText drawEquipNews;
	private Texture texhero;
	/**
	 * equipIcon is the frame from ui_heron.png, and RenderEquipIcon is the item's own icon drawn
	 * over it at the same centre.
	 */
	public RenderTexture equipIcon,RenderEquipIcon;
	public RenderTexture RoleBack; 
	/**纹理 对象，它们引用相同的纹理 */
	public RenderTexture RenderDress; 
	public RenderTexture Rendersell; 
	public RenderTexture RenderUninstall; 
	
	/**
	 * Each button has a pair of regions in texhero that differ only in source y, e.g. dress 758 vs
	 * 808.
	 */
	private FloatBuffer ButtonDress_0;
	private FloatBuffer ButtonDress_1;
	private PictureButton ButtonDress;
	private FloatBuffer ButtonUninstall_0;
	private FloatBuffer ButtonUninstall_1;
	private PictureButton ButtonUninstall;
	private FloatBuffer Buttonsell_0;
	private FloatBuffer Buttonsell_1;
	private PictureButton Buttonsell;
	public int SkillPos;
	
	//操作英雄
	public Troop OperateTroop;
	//操作装备
	public Prop EquipData;
	//装备类型
	public int EquipType;
	//装备操作等级
	public int OperateGrade;
	private ListenerTouchUp ExitlistenerTounchUp;
	private ListenerTouchUp dressistenerTounchUp;
	private ListenerTouchUp SelllistenerTounchUp;
	private ListenerTouchUp UninstalllistenerTounchUp;
	
	
	/**
	 * Static, so shared by every instance; the touch handlers set them and Logic clears them
	 * before acting.
	 */
	public static boolean EquipDress= false;//装备穿戴
	public static boolean EquipUninstall= false;//卸载
	
	//1:能佩戴 ；2：职业不对所以不能佩戴；3：等级不够所以不能佩戴；4：英雄没有所以不能佩戴
	public int IsCanDress;
	
	/**
	 * Does nothing; all setup happens in SetEquipData and InitializeObjectData.
	 */
	public DrawEquipAttributeNews() {
	}
	/** 设置装备数据 **/
	public void SetEquipData(int showtype,Troop operatetroop,Prop equipdata,float drawx,float drawy,float drawz)
	{
		// Reset here; EquipDressLogic and EquipUninstallLogic set it true after they change a
		// troop's gear.
		DrawEquipNews.EquipChange = false;
		//装备所属英雄
		OperateTroop = operatetroop;
		showType = showtype;
		EquipData = equipdata;
		Draw_x  = drawx;
		Draw_y  = drawy; 
		Draw_z = drawz;
		// Reads the troop's grade, so operatetroop must be non-null when this is called.
		OperateGrade = operatetroop.TroopGrade;
		//是否能穿戴  1:能佩戴 ；2：职业不对所以不能佩戴；3：等级不够所以不能佩戴；4：英雄没有所以不能佩戴
		IsCanDress = IsCanTroopDress(OperateTroop,EquipData.getPropData());
	}
	/** 设置退出按钮响应类 **/
	public void SetButtonExitListener(ListenerTouchUp ListenerTounchup)
	{
		// Stored so InitializeObjectData can attach it later; if the button already exists, it is
		// attached now as well.
		ExitlistenerTounchUp = ListenerTounchup;
		if(mButton_Exit != null)
		{
			mButton_Exit.setTouchUpListener(ExitlistenerTounchUp);
		}
	}
	/** 设置出售按钮响应类 **/
	public void SetButtonSellListener(ListenerTouchUp ListenerTounchup)
	{
		SelllistenerTounchUp = ListenerTounchup;
		if(Buttonsell != null)
		{
			Buttonsell.setTouchUpListener(SelllistenerTounchUp);
		}
	}
	/** 设置卸载按钮响应类 **/
	public void SetButtonUninstallListener(ListenerTouchUp ListenerTounchup)
	{
		// Only stored; ButtonUninstall keeps its own built-in handler.
		UninstalllistenerTounchUp = ListenerTounchup;
	}
	/** 重新设置绘制位置 **/
	public void ResetData(float drawx,float drawy)
	{
		Draw_x  = drawx;
		Draw_y  = drawy;
		
		// Uses the same offsets as InitializeObjectData and dereferences every sprite, so it must
		// run after that call; e.g. Draw (100,50) puts exit at (324,260) and the buttons at y
		// -140.
		mRenderTexture_Exit.SetCen_X(Draw_x+224);
		mRenderTexture_Exit.SetCen_Y(Draw_y+210);
		
		RoleBack.SetCen_X(Draw_x);
		RoleBack.SetCen_Y(Draw_y);
		
		mRenderTexture_floor.SetCen_X(Draw_x);
		mRenderTexture_floor.SetCen_Y(Draw_y-10);
		
		
		equipIcon.SetCen_X(Draw_x+130);
		equipIcon.SetCen_Y(Draw_y+88);

		
		RenderDress.SetCen_X(Draw_x-117);
		RenderDress.SetCen_Y(Draw_y-190);
		
		Rendersell.SetCen_X(Draw_x+117);
		Rendersell.SetCen_Y(Draw_y-190);
		
		RenderUninstall.SetCen_X(Draw_x);
		RenderUninstall.SetCen_Y(Draw_y-190);
		
	
		RenderEquipIcon.SetCen_X(Draw_x+130);
		RenderEquipIcon.SetCen_Y(Draw_y+88);
		
		// Moves the text block so its lines keep their offsets from the new point.
		if(drawEquipNews!= null){
			drawEquipNews.setDrawPoint(Draw_x, Draw_y);
		}
	}

	/**
	 * 
	 * 创建控件
	 * 
	 */
	public void InitializeObjectData(GL10 gl)
	{
		// Atlas shared by the icon frame and the three action buttons.
		texhero = Texture.CreateTexture("ui/ui_heron.png", gl);
		mRenderTexture_Exit = ManageRecoverPool.CreateRenderTexture(Draw_x+224,
				Draw_y+210, Draw_z, 52, 51, 775, 0, 52, 51,
				TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
		
		RoleBack = ManageRecoverPool.CreateRenderTexture(Draw_x,Draw_y,Draw_z,467,431,0,587,467,431,TextureData.Load_Effect_CommonUse_2(gl),0,0);
		
		mRenderTexture_floor = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y-10, Draw_z,
				398, 327, 0, 702, 345, 153,
				TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
		
		equipIcon = ManageRecoverPool.CreateRenderTexture(Draw_x+130, Draw_y+88, Draw_z,
				109,109, 212, 367, 109, 109,
				texhero, 0, 0);
		
		RenderDress= ManageRecoverPool.CreateRenderTexture(Draw_x-117, Draw_y-190, Draw_z, 116, 44, 
				164, 758, 116, 44, texhero, 0, 0);
		
		Rendersell= ManageRecoverPool.CreateRenderTexture(Draw_x+117, Draw_y-190, Draw_z, 116, 44, 
				164, 564, 116, 44, texhero, 0, 0);

		RenderUninstall= ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y-190, Draw_z, 116, 44, 
				164, 661, 116, 44, texhero, 0, 0);
		
		RenderEquipIcon = ManageRecoverPool.CreateRenderTexture(Draw_x+130, Draw_y+88, Draw_z, 65, 65, 
				0, 0, 65, 65, TextureBufferData.Tex_Equip, 3, 0);
		
		// The icon table is indexed by GoodsIcon minus EquipStartIconID, e.g. an icon id of
		// start+3 selects entry 3, so item icon ids must fall inside that table.
		RenderEquipIcon.UpDataTex(TextureBufferData.EquipIconBufferData[EquipData.getPropData().GoodsIcon-XMLResItem.EquipStartIconID].Buffer_normal);
		
		mExit_0 = Utils.getRectFloatBuffer(775, 0, 52, 51,TextureData.Load_Effect_CommonUse_1(gl));
		mExit_1 = Utils.getRectFloatBuffer(832, 0, 52, 51,TextureData.Load_Effect_CommonUse_1(gl));
		

		ButtonDress_0= Utils.getRectFloatBuffer(164, 758, 116, 44,texhero);
		ButtonDress_1= Utils.getRectFloatBuffer(164, 808, 116, 44,texhero);
		
		Buttonsell_0= Utils.getRectFloatBuffer(164, 564, 116, 44,texhero);
		Buttonsell_1= Utils.getRectFloatBuffer(164, 613, 116, 44,texhero);
		
		ButtonUninstall_0= Utils.getRectFloatBuffer(164, 661, 116, 44,texhero);
		ButtonUninstall_1= Utils.getRectFloatBuffer(164, 709, 116, 44,texhero);

		ButtonDress = new PictureButton(RenderDress, ButtonDress_0, ButtonDress_1,(byte)0);
		ButtonDress.setTouchUpListener(new ListenerTouchUp(){
			@Override
			public void OnTounchUp() {
				
				// Plays the sound first, then either flags the change for Logic or locks touch and
				// sends the troop type and item GUID; items that can't be worn only show the
				// reason dialog.
				ManagerAudio.PlaySound("button", 100);
				
				if(IsCanDress==1){
				
					if(MsgData.TextType==0){
						EquipDress = true;
					}
					else{
						ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
						//发消息
						EquipDress = false;
						ManageMessage.Send_GoodsDress(OperateTroop.Troop_type,EquipData.GoodsGUID);
					}
				}
				else{
					
					ShowPrompt();
				}
				
			}});
		
		// Gets whatever sell listener is set now (null if none yet); a later SetButtonSellListener
		// attaches the new one.
		Buttonsell = new PictureButton(Rendersell, Buttonsell_0, Buttonsell_1,(byte)0);
		Buttonsell.setTouchUpListener(SelllistenerTounchUp);

		ButtonUninstall = new PictureButton(RenderUninstall, ButtonUninstall_0, ButtonUninstall_1,(byte)0);
		// Does no wearability check, and plays the sound only on the message path.
		ButtonUninstall.setTouchUpListener(new ListenerTouchUp(){
			@Override
			public void OnTounchUp() {

				if(MsgData.TextType==0){
					EquipUninstall = true;
				}
				else{
					ManagerAudio.PlaySound("button", 100);
					
					ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
					//发消息
					EquipUninstall = false;
					ManageMessage.Send_GoodsUninstall(OperateTroop.Troop_type,EquipData.GoodsGUID);
				}
				
			}});
		mButton_Exit = new PictureButton(mRenderTexture_Exit, mExit_0, mExit_1,(byte)0);
		mButton_Exit.setTouchUpListener(ExitlistenerTounchUp);
		
		// Built after IsCanDress is known, because the grade and job lines are coloured from it.
		CreateSkillNews();
	
	}
	/** 重新绑定数据 **/
	public void ReNewsDataInitializeObject()
	{
		// Rebinds the icon and rebuilds the text for the current EquipData; IsCanDress is not
		// recomputed here, so SetEquipData should run first for a new item.
		if(RenderEquipIcon !=null)
		{
		RenderEquipIcon.UpDataTex(TextureBufferData.EquipIconBufferData[EquipData.getPropData().GoodsIcon-XMLResItem.EquipStartIconID].Buffer_normal);
		}
		
		CreateSkillNews();
	}
	/** 绘制 **/
	public void Draw(GL10 gl)
	{
		// Drawn back to front: background, floor, frame, icon, then text, so the buttons and the
		// exit button drawn last sit on top.
		RoleBack.drawSelf(gl);
		mRenderTexture_floor.drawSelf(gl);
		equipIcon.drawSelf(gl);
		RenderEquipIcon.drawSelf(gl);
		drawEquipNews.DrawObject(gl);
	
		
		if(showType==0){

			ButtonDress.DrawButton(gl);
			Buttonsell.DrawButton(gl);
		}
		else if(showType==1){
			ButtonUninstall.DrawButton(gl);
		}
		
		 mButton_Exit.DrawButton(gl);
	
	}

	/** 逻辑变化 **/
	public void Logic(GL10 gl) {
		// Each flag is cleared before its logic runs, so one tap causes exactly one change.
		if(EquipDress)
		{
			EquipDress = false;
			EquipDressLogic();
		}
		if(EquipUninstall)
		{
			EquipUninstall = false;
			EquipUninstallLogic();
		}
	}
	
	/** 触屏事件处理 **/
	public boolean TounchEvent(MotionEvent event) 
	{
		// Returns true only for an ACTION_DOWN that lands on a visible button; hit tests use
		// GLViewBase.mTounch_x/y, not the event's own coordinates.
		boolean IsTounchControl =true;

		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// The && chain stops at the first button whose onButtonDown reports a hit, so the
			// buttons after it are not tested for that press.
			if (showType==0 && (!ButtonDress.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) 
					&& (!mButton_Exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
					&& (!Buttonsell.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
					) 
			{
				IsTounchControl = false;
		
			}else if(showType==1 && (!ButtonUninstall.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) 
					&& (!mButton_Exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
					) 
			{
					IsTounchControl = false;
			}else if(showType!=0 && showType!=1)
			{
					IsTounchControl = false;
			}
		
		}
		else
		{
			// On release, onButtonUp goes only to buttons that recorded a press, and only to those
			// shown for this showType.
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				if(showType==0){
					
					   if(ButtonDress.IsClick) 
					   {
						   ButtonDress.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y); 
					   }
					   if(mButton_Exit.IsClick) 
					   {
						   mButton_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y); 
					   }
					   if(Buttonsell.IsClick) 
					   {
						   Buttonsell.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y); 
					   } 
				   }else if(showType==1)
				   {
					   if(ButtonUninstall.IsClick) 
					   {
						   ButtonUninstall.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y); 
					   } 
					   if(mButton_Exit.IsClick) 
					   {
						   mButton_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y); 
					   } 
				   }
				
			}
			// Every event other than ACTION_DOWN, including moves, returns false.
			IsTounchControl = false;
		}
		
		return IsTounchControl;
	}
	/**
	 * 摧毁
	 */
	public void Destory(GL10 gl)
	{
	
		// Releases only the text block's resources.
		if(drawEquipNews!=null){
			drawEquipNews.DestoryObject(gl);
		}
		
	}
	/**
	 * 生成装备属性文字
	 */
	public void CreateSkillNews()
	{
	
		// Sets up the shared finalData.paint, so these settings stay in place for any later user
		// of that paint.
		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Paint.Align.CENTER); 
		finalData.paint.setTextSize(18); 

		finalData.paint.setColor(Color.BLACK);
	
		if(drawEquipNews==null){
			drawEquipNews= new DrawText();

		}
		
		// A 512x512 text surface anchored at the Draw point; the WriteStr offsets below are
		// relative to it.
		drawEquipNews.SetTextData(finalData.paint, Draw_x, Draw_y, 512,512);

		drawEquipNews.WriteStr(EquipData.getPropData().GoodsName, -186, 120, 24, finalData.getEquipqualityColour(EquipData.getPropData().GoodsQuality), Paint.Align.LEFT);
	
		// The grade line turns red only for code 3 and the job line only for code 2, which marks
		// the reason the item can't be worn.
		if(IsCanDress==3){
			drawEquipNews.WriteStr("装备等级："+EquipData.getPropData().GoodsGrade, -186, (float) 90, 18, Color.RED, Paint.Align.LEFT);
		}
		else{
			drawEquipNews.WriteStr("装备等级："+EquipData.getPropData().GoodsGrade, -186, (float) 90, 18, Color.WHITE, Paint.Align.LEFT);
		}

		if(IsCanDress==2){
			drawEquipNews.WriteStr("装备职业："+finalData.getRoleJob(EquipData.getPropData().JOBLimit), -186, (float) 60, 18,  Color.RED, Paint.Align.LEFT);
		}
		else{
			drawEquipNews.WriteStr("装备职业："+finalData.getRoleJob(EquipData.getPropData().JOBLimit), -186, (float) 60, 18, Color.WHITE, Paint.Align.LEFT);
		}
		
		
		drawEquipNews.WriteStr("装备类型："+finalData.getEquipType(EquipData.getPropData().GoodsPos), -186, 30, 18, Color.WHITE, Paint.Align.LEFT);
		
		drawEquipNews.WriteStr("【基本属性】", -186, 0, 20, -103, Paint.Align.LEFT);
		startpos = 0;
		// Null effect slots are skipped without a gap; e.g. [A,null,B] puts A at y -20, B at -45
		// and the price at -70.
		for(int i=0;i<EquipData.getPropData().GoodsEffectData.length;i++)
		{
			
			if(EquipData.getPropData().GoodsEffectData[i]!=null){
			
				drawEquipNews.WriteStr(finalData.getRoleAttributeName(EquipData.getPropData().GoodsEffectData[i].AttributeID)+
						finalData.getRoleAttributeValuseString(EquipData.getPropData().GoodsEffectData[i].AttributeID,EquipData.getPropData().GoodsEffectData[i].AttrValue1)+" ↑", -186,(float) ( -20-startpos*25), 18, Color.WHITE, Paint.Align.LEFT);
				startpos++;
			}
		}
		
		drawEquipNews.WriteStr("出售价格："+EquipData.getPropData().GoodsPrice, -186, (float) (-20-startpos*25), 18, Color.YELLOW, Paint.Align.LEFT);
		drawEquipNews.WriteStr("【套装属性】", 0, 0, 20, -103, Paint.Align.LEFT);
		
		// Uses GLViewBase.gl, so this must run where that GL context is current.
		drawEquipNews.InitializeObjectData(GLViewBase.gl, Draw_z);
	}
	/**
	 * 穿戴装备
	 */
	public void EquipDressLogic(){
		
		
		//能穿才会穿
		if(IsCanDress==1){
			// If the slot is occupied, the old item loses its effects (last argument 1), leaves
			// the troop and goes back to the bag; then the new item is equipped, its effects
			// applied (0) and it is removed from the bag. Finally the panel closes through the
			// exit listener, which must be set.
			Prop NowEquip=TroopLogic.getEquipData(OperateTroop, EquipData.getPropData().GoodsPos);
			if(NowEquip!=null){
				//卸载属性效果
				ManageGoods.CreateGoodsUseLogic(OperateTroop,NowEquip.getPropData(),0,1);
				//卸载装备
				TroopLogic.RemoveEquip(OperateTroop, EquipData.getPropData().GoodsPos);
				//添加到装备中来
				ManageGoods.AddGameGoods_Equip(NowEquip);
			}
				
			//设置当前装备
			TroopLogic.setRoleEquip(OperateTroop, EquipData);
			//设置属性效果
			ManageGoods.CreateGoodsUseLogic(OperateTroop, EquipData.getPropData(), 0, 0);
			//卸载装备
			ManageGoods.RemoveGameGoods_Equip(EquipData, 1);
			
			DrawEquipNews.EquipChange =true;
			ExitlistenerTounchUp.OnTounchUp();
		}

	}
	/**
	 * Looks up the slot by this item's GoodsPos, strips that item's effects and removes it,
	 * returns it to the bag, flags the change and closes the panel through the exit listener.
	 */
	public void EquipUninstallLogic(){
		//检查是否已经有类型的到装备
		Prop NowEquip=TroopLogic.getEquipData(OperateTroop, EquipData.getPropData().GoodsPos);
		if(NowEquip!=null)
		{ 
			//卸载属性效果
			ManageGoods.CreateGoodsUseLogic(OperateTroop, NowEquip.getPropData(), 0, 1);
			
			//卸载装备
			TroopLogic.RemoveEquip(OperateTroop, EquipData.getPropData().GoodsPos);
		}
		
		ManageGoods.AddGameGoods_Equip(NowEquip);
	
		
		DrawEquipNews.EquipChange =true;
		ExitlistenerTounchUp.OnTounchUp();
	}
	/**
	 * Only forwards to the sell listener, which must be set.
	 */
	public void EquipSellLogic(){
		SelllistenerTounchUp.OnTounchUp();
		
	}
	/**
	 * 判断是不是能穿戴
	 * @param operatetroop 英雄
	 * @param goodsData 装备数据
	 * @return 1:能佩戴 ；2：职业不对所以不能佩戴；3：等级不够所以不能佩戴；4：英雄没有所以不能佩戴
	 */
	public int IsCanTroopDress(Troop operatetroop,GoodsData goodsData){
		
		// The job is checked before the grade, so an item failing both reports 2; a JOBLimit of -1
		// allows any job. E.g. troop grade 9, item grade 10, job matching gives 3.
		if(operatetroop!=null&&goodsData!=null){
			//判断英雄职业
			if(goodsData.JOBLimit!=-1){
				if(operatetroop.troopData.TroopJOB!=goodsData.JOBLimit){
					return 2;
				}
			}
			//判断英雄等级
			if(operatetroop.TroopGrade<goodsData.GoodsGrade){
				return 3;
			}
		}
		else{
			return 4;
			
		}
		
		
		return 1;
	}
	
	/**
	 * Codes 4, 2 and 3 each open a dialog with their reason; code 1 shows nothing.
	 */
	public void ShowPrompt(){
		//显示装备不能穿戴的原因
	
		if(IsCanDress==4){
			ManagerClear.CreateDialogContent(2,"没有英雄",null,null,null);
		}
		else if(IsCanDress==2){
			ManagerClear.CreateDialogContent(2,"装备职业不符",null,null,null);
			
		}
		else if(IsCanDress==3){
			ManagerClear.CreateDialogContent(2,"装备等级不够",null,null,null);

		}

		
		
		
	}
}
