/*
 * Drives an equipment screen for one hero, showing the hero's portrait, level and stats, five
 * equipped-item slots, and a paged 2×4 grid of pack items filtered by kind, drawn through OpenGL.
 * SetIntroduceData must run before InitializeObjectData, which builds every renderable and button
 * that Draw, Logic, TounchEvent and ResetData then use. Touches are recorded on ACTION_DOWN and
 * confirmed on ACTION_UP, which only raises flags (IntoDressContrl, IntoUninstall). Logic consumes
 * those flags on a later frame and opens a DrawEquipAttributeNews panel. The State field then
 * sends drawing, logic and touch input to that panel or to the shared DrawAcceptPrompt dialog
 * until a listener sets State back to normal.
 */
package com.cyvolia.Model;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.FightData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;
import com.cyvolia.tool.XMLResItem;
import com.cyvolia.view.DrawAcceptPrompt;

import java.nio.FloatBuffer;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

//****  装备信息类
public class DrawEquipNews {

	//// 文件成员变量
	public static boolean EquipChange = false ;//装备是否改变

    /**
     * Items per page, used only when computing EquipSumPage in UpDataEquipSort; the grid loops and
     * index formulas in Draw, TounchEvent, getChooseDataPos and CreateCompEquipNews use a literal
     * 8, so changing this value alone changes only the page count.
     */
    private final int UntilPageNuber = 8;//每页装备显示个数

	/**
	 * Refilled in place by ManageGoods.getEquipKindData each time UpDataEquipSort runs, so it
	 * holds only items of the kind in chooseType; grid cells, names and the selected item are all
	 * looked up in it by (page - 1) * 8 + cell.
	 */
	public  Vector<Prop> EquipPack = new Vector<Prop>();          //装备包

	//// 主要成员变量
	public  DrawText     drawEquipName;       //文字渲染
	/**
	 * A single number renderer reused in Draw for total pages, current page, level and four stats,
	 * with its position and value reset before each DrawObject call.
	 */
	public  DrawNumber   DrawN;               //数字渲染
	/**
	 * Set by SetIntroduceData; ReNewsData and InitializeObjectData build a portrait and name only
	 * for values 12 and 13.
	 */
	public  int          RoleType;            //英雄类型

	/**
	 * Created in InitializeObjectData or ReNewsData; SetIntroduceData treats a null value as the
	 * sign that the screen has not been set up yet.
	 */
	public  RenderTexture RenderPeople;        //渲染角色
	public  RenderTexture RenderName;          //渲染名字
	public  RenderTexture RenderSlash;         //渲染斜杠
	/**
	 * One frame texture that Draw moves to each of the five equipped-slot positions and draws
	 * again each time.
	 */
	public  RenderTexture RenderEquipFrame;    //装备界面
	/**
	 * One cell texture that Draw moves across the eight pack-grid cells.
	 */
	public  RenderTexture RenderEquipFrame_1;  //背包界面
	/**
	 * One icon renderer shared by the equipped slots and the pack grid; Draw swaps its texture
	 * coordinates with UpDataTex before each draw.
	 */
	public  RenderTexture RenderEquipIcon;     //装备图Icon
    /**
     * Drawn over the portrait area in place of the stat numbers while IsHave is false.
     */
    public  RenderTexture NotHave;             //未拥有渲染
    public  RenderTexture RenderLine;          //渲染线段

	public  RenderTexture Render_Glove;        // 手套渲染
	public  RenderTexture Render_Helmet;       // 头盔渲染
	public  RenderTexture Render_Weapon;       // 武器渲染
	public  RenderTexture Render_Shoes;        // 鞋子渲染
	public  RenderTexture Render_Clothes;      // 衣服渲染

    /**
     * Background strip drawn under the hero's stat numbers.
     */
    public  RenderTexture Render_AttributeIcon;//英雄属性渲染

    /**
     * Up and down arrows that page through the pack grid.
     */
    public  RenderTexture Renderup;            //向上按钮渲染
    public  RenderTexture Renderdowan;         //向下按钮渲染

    /**
     * Detail panel for a selected item, created lazily on the first click; it stays null until
     * ClickKnapsackEquipShows or ClickPalyerEquipShows runs.
     */
    public  DrawEquipAttributeNews DrawShowAttribute;//装备属性显示


    //// 图片数据
	private Texture       texhero;               //纹理

    /**
     * Screen anchor; every renderable, text position and hit rectangle is an offset from Draw_x
     * and Draw_y.
     */
    private float         Draw_x;               //渲染x坐标
    private float         Draw_y;               //渲染y坐标
    private float         Draw_z;               //渲染深度
	/**
	 * Copied from Role.TroopGrade, or 1 when FightData returns no troop, and used as the first
	 * value shown by DrawN.
	 */
	private int           RoleGrade;            //角色等级
	/**
	 * Troop data for RoleType from FightData; equipped slots and stats are read from it only while
	 * IsHave is true.
	 */
	private Troop         Role;                 //角色
    /**
     * Rechecked every frame in Logic while false, so the screen switches to the owned layout as
     * soon as FightData reports the hero.
     */
    public  boolean        IsHave;              //是否拥有英雄

    /**
     * Texture-coordinate buffers for the two skins of the up and down buttons, built in
     * InitializeObjectData.
     */
    private FloatBuffer Buttonup_0 ;            //向上按钮
    private FloatBuffer Buttonup_1 ;            //向上按钮

    private FloatBuffer Buttondowan_0 ;         //向下按钮
    private FloatBuffer Buttondowan_1 ;         //向下按钮

    /**
     * Unselected skins of the five category buttons; a category listener gives the _0 skin to each
     * button it does not select.
     */
    private FloatBuffer ButtonHelmet_0   ;      // 头盔0
    private FloatBuffer ButtonWeapon_0   ;      // 武器0
    private FloatBuffer ButtonClothes_0  ;      // 衣服0
    private FloatBuffer ButtonShoes_0    ;      // 鞋子0
    private FloatBuffer ButtonGlove_0    ;      // 手套0

    /**
     * Selected skins; a category listener applies the _1 skin only to the button that was pressed.
     */
    private FloatBuffer ButtonHelmet_1   ;      // 头盔1
    private FloatBuffer ButtonWeapon_1   ;      // 武器1
    private FloatBuffer ButtonClothes_1  ;      // 衣服1
    private FloatBuffer ButtonShoes_1    ;      // 鞋子1
    private FloatBuffer ButtonGlove_1    ;      // 手套1

	/**
	 * Category buttons; each listener reloads EquipPack for its kind code (helmet 5, clothes 6,
	 * glove 7, shoes 8, weapon 0).
	 */
	private PictureButton Button_Glove;         // 手套按钮
	private PictureButton Button_Helmet;        // 头盔按钮
	private PictureButton Button_Weapon;        // 武器按钮
	private PictureButton Button_Shoes;         // 鞋子按钮
	private PictureButton Button_Clothes;       // 衣服按钮

    /**
     * Paging buttons; their listeners keep page between 1 and EquipSumPage.
     */
    private PictureButton Buttonup;             //向上按钮
    private PictureButton Buttondowan;          //向下按钮

    /**
     * Grid cell (0–7) on the current page that was last confirmed by a tap; reset to 0 whenever
     * the category changes.
     */
    public  int          ChooseFarme;           //选取装备
	/**
	 * Scratch value used by getChooseDataPos.
	 */
	private int          choosepos;             //选取装备位置
	/**
	 * Cell counter in CreateCompEquipNews that places each name in the 2×4 layout.
	 */
	private int          temp;                  //中间变量数值

    /**
     * Size of EquipPack after the last UpDataEquipSort; Draw hides the name text and TounchEvent
     * ignores grid taps while it is 0.
     */
    public  int          EquipSum;              //装备包装备总共数量(根据类型显示)
    /**
     * Ceiling of EquipSum / 8; for example 17 items give 17 / 8 = 2 with remainder 1, so 3 pages.
     */
    public int           EquipSumPage;            //分页后总页数
    /**
     * 1-based page number, or 0 when the filtered pack is empty; the first index on a page is
     * (page - 1) * 8.
     */
    public int           page;                    //对应页数

	/**
	 * Kind code passed to ManageGoods.getEquipKindData; category listeners compare against it so
	 * that tapping the active category does nothing.
	 */
	public  int          chooseType;            //选取的种类
	/**
	 * Set when the page or item list changes; Logic then rebuilds the name text once and
	 * CreateCompEquipNews clears it.
	 */
	public  boolean      UpDataShowNews;        //更新显示信息


	//// 分状态显示变量
    public  int            State;                     //状态
    /**
     * Values of State: 0 for the plain screen, 1 for a pack item's detail panel, 2 for an equipped
     * item's detail panel, 3 for the sell confirmation dialog.
     */
    private final int  State_noraml = 0;              //正常状态
    private final int  State_Dress  = 1;              //装备状态
    private final int  State_Uninstall = 2;           //卸载装备
    private final int  State_Prompt = 3;              //提示状态

	//// 拉入拉出消息检测
	private ListenerTouchUp   listenerTounchUp;    //触摸监听

	/**
	 * Grid cell pressed on ACTION_DOWN, confirmed on ACTION_UP only if the release is in the same
	 * cell; -1 means none.
	 */
	private int               ClickN = -1;         //点击包装备栏的序号
	/**
	 * Equipped slot kind pressed on ACTION_DOWN; cleared on every ACTION_UP in normal state
	 * whether or not the release matched.
	 */
	private int               ClickL = -1;         //点击角色装备栏的类型

    //// 设置控制状态变量
    public boolean IntoUninstall;              //脱下装备
    /**
     * Pack item picked from the grid; it is passed to the detail panel and is the item the sell
     * confirmation removes or sends.
     */
    public Prop          ChooseEquipPackData;  //选择装备包数据
    /**
     * Equipped-slot kind (5, 6, 7, 0 or 8) whose item ClickPalyerEquipShows shows.
     */
    public int           ChoosePos;            //点击脱下装备位置
    /**
     * Raised by a confirmed grid tap in TounchEvent and consumed by Logic, which opens the pack
     * item panel outside the touch handler.
     */
    public boolean       IntoDressContrl;      //穿戴装备控制

	//// 设置引导页面数据
	public  void SetIntroduceData(int type , float drawx , float drawy , float drawz)
	{
		// Stores the anchor and the hero to show and looks up ownership and troop data; it runs
		// before InitializeObjectData and again from Logic when an unowned hero becomes owned.
		Draw_x = drawx;                        //X渲染坐标
		Draw_y = drawy;                        //Y渲染坐标
		Draw_z = drawz;                        //Z渲染坐标

		// Decides which portrait and name InitializeObjectData and ReNewsData build.
		RoleType = type;                       //当前显示类型

		IsHave = FightData.IsHaveHero(type);   //是否有当前英雄
		// May return null for a hero the player lacks, so RoleGrade falls back to 1 below.
		Role = FightData.getTroopObject(type); //获得当前角色数据

		if(Role != null)
		{
			RoleGrade = Role.TroopGrade;       //当前等级数值
		}
		else
		{
			RoleGrade = 1;                     //当前等级数值
		}

		// Only before the renderables exist: the pack filter and paging start at the weapon kind
		// (0), which matches the weapon button being selected in InitializeObjectData, while later
		// calls leave the current page and category alone.
		if (RenderPeople == null)
		{
			// Set to 1 first and then corrected from the page count that UpDataEquipSort computes.
			page = 1;           //分页初始显示为1
            UpDataEquipSort(0); //更新装备数据
            // An empty weapon list gives 0 pages, so page 0 is shown as "0/0" and the grid index
            // (0 - 1) * 8 + i is negative, which hides every cell.
            if(EquipSumPage == 0)
            {
                page = 0;
            }
            else
            {
                page = 1;
            }
		}
	}

	//// 页面刷新首次回调数据
	public  void ResetData(float drawx , float drawy)
	{
		// Moves every renderable to a new anchor and drops back to the normal state; every
		// renderable must already exist, so InitializeObjectData has to have run.
		Draw_x = drawx;                     //X渲染坐标
		Draw_y = drawy;                     //Y渲染坐标

		// Leaving any detail panel or prompt state here means the next frame shows the plain
		// screen.
		State =  State_noraml;              //普通状态

		// Each offset repeats the one used at creation; for example the glove button was created
		// at Draw_y + 75 - 150, which equals the Draw_y - 75 used below.
		RenderPeople.SetCen_X(Draw_x + 4);  //重置人物渲染X坐标
		RenderPeople.SetCen_Y(Draw_y - 25); //重置人物渲染Y坐标

		RenderName.SetCen_X(Draw_x - 10);   //重置名称渲染X坐标
		RenderName.SetCen_Y(Draw_y + 113);  //重置名称渲染Y坐标

		RenderSlash.SetCen_X(Draw_x + 198); //重置斜杠渲染X坐标
		RenderSlash.SetCen_Y(Draw_y + 124); //重置斜杠渲染Y坐标

		Render_AttributeIcon.SetCen_X(Draw_x - 20);//重置渲染X坐标
		Render_AttributeIcon.SetCen_Y(Draw_y - 140);//重置渲染Y坐标

		RenderEquipFrame.SetCen_X(Draw_x + 204); //重置装备框架X坐标
		RenderEquipFrame.SetCen_Y(Draw_y + 122); //重置装备框架Y坐标

		RenderEquipFrame_1.SetCen_X(Draw_x + 162); //重置装备框架1X坐标
		RenderEquipFrame_1.SetCen_Y(Draw_y + 90);  //重置装备框架1Y坐标

		Renderup.SetCen_X(Draw_x + 243);        //重置向上按钮X坐标
		Renderup.SetCen_Y(Draw_y - 185);        //重置向上按钮Y坐标

		Renderdowan.SetCen_X(Draw_x +162);      //重置向下按钮X坐标
		Renderdowan.SetCen_Y(Draw_y -185);      //重置向下按钮Y坐标

		Render_Glove.SetCen_X(Draw_x + 310);   //重置手套装备按钮X坐标
		Render_Glove.SetCen_Y(Draw_y - 75);    //重置手套装备按钮Y坐标

		Render_Helmet.SetCen_X(Draw_x + 310);   //重置头盔装备按钮X坐标
		Render_Helmet.SetCen_Y(Draw_y + 41);    //重置头盔装备按钮Y坐标

		Render_Weapon.SetCen_X(Draw_x + 310);   //重置武器装备按钮X坐标
		Render_Weapon.SetCen_Y(Draw_y + 98);    //重置武器装备按钮Y坐标

		Render_Clothes.SetCen_X(Draw_x + 310);  //重置衣服装备按钮X坐标
		Render_Clothes.SetCen_Y(Draw_y - 17);   //重置衣服装备按钮Y坐标

		Render_Shoes.SetCen_X(Draw_x + 310);   //重置鞋子装备按钮X坐标
		Render_Shoes.SetCen_Y(Draw_y - 134);   //重置鞋子装备按钮Y坐标

		RenderLine.SetCen_X(Draw_x + 123);     //重置线段X坐标
		RenderLine.SetCen_Y(Draw_y - 20);      //重置线段Y坐

		RenderEquipIcon.SetCen_X(Draw_x - 4);   //重置装备ICongX坐标
		RenderEquipIcon.SetCen_Y(Draw_y + 58);  //重置装备ICongY坐

		NotHave.SetCen_X(Draw_x - 4 );  //重置未拥有显示X坐标
		NotHave.SetCen_Y(Draw_y + 58);  //重置未拥有显示Y坐标

		// DrawN is placed at the level position, though Draw moves it before each number it draws.
		DrawN.SetDrawPoint(Draw_x + 90, Draw_y + 113);

		// The name text exists only after CreateCompEquipNews, so it is repositioned only when
		// present.
		if(drawEquipName != null)
		{
			//重置装备数据
			drawEquipName.setDrawPoint(Draw_x + 198, Draw_y - 27);
		}


		// Null until an item has been clicked; when it exists it is moved to the new anchor as
		// well.
		if(DrawShowAttribute !=null)
		{
			DrawShowAttribute.ResetData(Draw_x, Draw_y);
		}
	}

	//// 渲染对象改变更新
	public  void ReNewsData()
	{
		// Rebuilds the portrait and name for the current RoleType from texhero, so texhero must
		// already be loaded; any other type leaves the previous renderables in place.
		switch (RoleType)
		{
		case 12:
			RenderPeople = ManageRecoverPool.CreateRenderTexture( Draw_x + 4,	Draw_y -	25, Draw_z, 152, 152, 312, 869, 152,152,texhero,3,0);
			RenderName = ManageRecoverPool.CreateRenderTexture(Draw_x-10,	113+Draw_y,	Draw_z,	117, 29, 824, 72,117,29,texhero,0,0);
			break;
		case 13:
			RenderPeople = ManageRecoverPool.CreateRenderTexture( Draw_x + 4,	Draw_y -	25, Draw_z, 152, 152, 0, 869, 152,152,texhero,3,0);
			RenderName = ManageRecoverPool.CreateRenderTexture(Draw_x-10,	113+Draw_y,	Draw_z,	142, 29, 823, 2, 142,29,texhero,0,0);
			break;
		default:
			break;
		}
		// Builds the not-owned overlay only if the hero is missing and the overlay does not exist
		// yet, so repeated calls do not create duplicates.
		if(IsHave == false && NotHave == null)  //如果没有拥有英雄
		{
			NotHave = ManageRecoverPool.CreateRenderTexture(Draw_x - 4,	58+Draw_y,	Draw_z,	141 , 141 , 780 , 282 , 141, 141,TextureData.Load_Effect_CommonUse_1(GLViewBase.gl),0,0);
		}
	}



	//// 按种类更新装备包数据
	public void UpDataEquipSort(int kinds)
	{
		// Loads the pack items of one kind and recomputes EquipSum and EquipSumPage; it leaves
		// page alone, so each caller clamps page afterward.
		chooseType = kinds;
        // Fills EquipPack in place with items of the requested kind.
        ManageGoods.getEquipKindData(EquipPack, kinds);
        //装备数量
        EquipSum = EquipPack.size();
        //总页数
        EquipSumPage = EquipSum/UntilPageNuber;
        // Adds one page for a partial last page: 16 items give 2 pages, 17 give 3.
        if((EquipSum % UntilPageNuber) > 0)
        {
            EquipSumPage += 1;
        }
	}

	//// 构造函数
	public DrawEquipNews()
	{
		// Real setup happens in SetIntroduceData and InitializeObjectData, which must run before
		// Draw or TounchEvent.
		temp = 0;
	}

	// 对象初始化
	public void InitializeObjectData(GL10 gl)
	{
		//人物数据
		texhero = Texture.CreateTexture("ui/ui_heron.png", gl);//加载纹理

			//渲染人物
			switch (RoleType)
				{
				// Loads the hero sheet and builds every renderable, button skin, listener and
				// number renderer; the portrait and name exist only for role types 12 and 13.
				case 12:
					RenderPeople = ManageRecoverPool.CreateRenderTexture(Draw_x + 4,	Draw_y -	25, Draw_z, 152, 152, 312, 869, 152,152,texhero,3,0);
					RenderName = ManageRecoverPool.CreateRenderTexture(Draw_x-10,	113+Draw_y,	Draw_z,	117, 29, 824, 72,117,29,texhero,0,0);
					break;
				case 13:
					RenderPeople = ManageRecoverPool.CreateRenderTexture( Draw_x + 4,	Draw_y -	25, Draw_z, 152, 152, 0, 869, 152,152,texhero,3,0);
					RenderName = ManageRecoverPool.CreateRenderTexture(Draw_x-10,	113+Draw_y,	Draw_z,	142, 29, 823, 2, 142,29,texhero,0,0);
					break;
				default:
					break;
				}

			// Render textures come from ManageRecoverPool, and each position is an offset from the
			// anchor set by SetIntroduceData.
			RenderSlash = ManageRecoverPool.CreateRenderTexture(Draw_x + 198,	124 + Draw_y,	Draw_z,	14, 25, 865, 90,14,25,TextureData.Load_Effect_CommonUse_1(gl),0,0);

			//属性图标
			Render_AttributeIcon =  ManageRecoverPool.CreateRenderTexture(Draw_x - 20, Draw_y - 140, Draw_z, 189, 49,216 ,498  ,189, 49,texhero,3,0);

			//装备界面
			RenderEquipFrame = ManageRecoverPool.CreateRenderTexture(Draw_x + 204, 122 + Draw_y , Draw_z  , 72, 72,  469,  355, 72, 72,texhero , 0 ,0 );

			//装备界面
			RenderEquipFrame_1 = ManageRecoverPool.CreateRenderTexture(Draw_x + 162, 90 + Draw_y , Draw_z  , 68, 68,  553,  354, 71, 71,texhero , 0 ,0 );

			//向上按钮
			Renderup = ManageRecoverPool.CreateRenderTexture(Draw_x + 243 , Draw_y - 185 , Draw_z ,50 , 30 , 440 , 437 ,69, 40, TextureData.Load_Effect_CommonUse_1(gl), 0, 0);

			//向下按钮
			Renderdowan = ManageRecoverPool.CreateRenderTexture(Draw_x + 162 , Draw_y - 185 , Draw_z ,50 , 30 , 587 , 438 ,69, 40, TextureData.Load_Effect_CommonUse_1(gl), 0, 0);

			//手套按钮
			Render_Glove = ManageRecoverPool.CreateRenderTexture(Draw_x + 310 ,	Draw_y + 75 - 150 ,Draw_z , 76 , 39 , 552 , 588  , 88, 45,texhero , 0 ,0 );

			//头盔按钮
			Render_Helmet = ManageRecoverPool.CreateRenderTexture(Draw_x + 310 ,	Draw_y + 75 - 34 ,Draw_z , 76 , 39 , 552 , 490  , 88, 45,texhero , 0 ,0 );

			//武器按钮
			Render_Weapon = ManageRecoverPool.CreateRenderTexture(Draw_x + 310 ,	Draw_y + 75 + 23 ,Draw_z , 76 , 39 , 552 , 538  , 88, 45,texhero , 0 ,0 );

			//衣服按钮
			Render_Clothes = ManageRecoverPool.CreateRenderTexture(Draw_x + 310 ,	Draw_y + 75 - 92 ,Draw_z , 76 , 39 , 552 , 685  , 88, 45,texhero , 0 ,0 );

			//鞋子按钮
			Render_Shoes = ManageRecoverPool.CreateRenderTexture(Draw_x + 310 ,	Draw_y + 75 - 209 ,Draw_z , 76 , 39 , 552 , 636  , 88, 45,texhero , 0 ,0 );

			//渲染线段
			RenderLine = ManageRecoverPool.CreateRenderTexture(Draw_x + 123 , Draw_y - 20 , Draw_z ,4, 285 , 650 , 232 , 4 , 285 , texhero , 3 , 0 );

			//渲染Icon
			RenderEquipIcon = ManageRecoverPool.CreateRenderTexture(Draw_x - 4	, 58 + Draw_y , Draw_z, 65, 65, 0, 0, 65 ,65 ,TextureBufferData.Tex_Equip, 3, 0);

			//未拥有英雄显示
			NotHave = ManageRecoverPool.CreateRenderTexture(Draw_x - 4	, 58 + Draw_y , Draw_z, 141, 141, 780, 282, 141 ,141 ,TextureData.Load_Effect_CommonUse_1(gl), 0, 0);

            //// 初始化按钮数据
            Buttonup_0 = Utils.getRectFloatBuffer(440 , 437  , 69, 40 , TextureData.Load_Effect_CommonUse_1(gl));
            // Each arrow has two texture rectangles taken from the shared effect texture, one per
            // button skin.
            Buttonup_1 = Utils.getRectFloatBuffer(512+1 , 437 +1  , 69, 40 , TextureData.Load_Effect_CommonUse_1(gl));

            Buttondowan_0 = Utils.getRectFloatBuffer(587 , 438  , 69, 40 , TextureData.Load_Effect_CommonUse_1(gl));
            Buttondowan_1 = Utils.getRectFloatBuffer(662+2, 438 + 2  , 69, 40 , TextureData.Load_Effect_CommonUse_1(gl));

			// Each category skin pair uses the same row of the hero sheet, with the two skins
			// taken from different columns.
			ButtonGlove_0 = Utils.getRectFloatBuffer(552 , 588  , 88, 45 , texhero);
			ButtonGlove_1 = Utils.getRectFloatBuffer(458 , 588  , 88, 45 , texhero);

			ButtonHelmet_0 = Utils.getRectFloatBuffer(552 , 490  , 88, 45 , texhero);
			ButtonHelmet_1 = Utils.getRectFloatBuffer(458 , 490  , 88, 45 , texhero);

			ButtonWeapon_0 = Utils.getRectFloatBuffer(552 , 538  , 88, 45 , texhero);
			ButtonWeapon_1 = Utils.getRectFloatBuffer(458 , 538  , 88, 45 , texhero);

			ButtonClothes_0 = Utils.getRectFloatBuffer(552 , 685  , 88, 45 , texhero);
			ButtonClothes_1 = Utils.getRectFloatBuffer(458 , 685  , 88, 45 , texhero);

			ButtonShoes_0 = Utils.getRectFloatBuffer(552 , 636  , 88, 45 , texhero);
			ButtonShoes_1 = Utils.getRectFloatBuffer(458 , 636  , 88, 45 , texhero);

			//创建向上按钮
			Buttonup = new PictureButton(Renderup,Buttonup_0,Buttonup_1,(byte)0);
			// Moves one page back; when page is already 1 it drops to 0, is clamped back to 1 and
			// no refresh is flagged, so the names are not rebuilt needlessly.
			Buttonup.setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
                    // With no items there is nothing to page through, and no click sound plays.
                    if(EquipSumPage != 0)//页数不为0
                    {
                        ManagerAudio.PlaySound("button",100);
                        //设置分页加载
                        page--;
                        // For example, going from page 3 to 2 sets UpDataShowNews, so Logic
                        // rebuilds the names for items 8–15.
                        if(page < 1)
                        {
                            page = 1;
                        }
                        else
                        {
                            //更新显示装备数据(因为页数变化)
                            UpDataShowNews = true;
                        }
                    }
				}
			});

			//创建向下按钮
			Buttondowan = new PictureButton(Renderdowan,Buttondowan_0,Buttondowan_1,(byte)0);
			// Moves one page forward; on the last page the increment is undone by the clamp and no
			// refresh is flagged.
			Buttondowan.setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
                    if(EquipSumPage != 0)//页数不为0
                    {
                        ManagerAudio.PlaySound("button",100);
                        //设置加载页数
                        page++;
                        // With 3 pages, pressing on page 3 gives 4 > 3, so page returns to 3.
                        if(page > EquipSumPage)
                        {
                            page = EquipSumPage;
                        }
                        else
                        {
                            //更新显示装备数据(因为页数变化)
                            UpDataShowNews = true;
                        }
                    }
				}
			});

			//头盔按钮
			Button_Helmet = new PictureButton(Render_Helmet,ButtonHelmet_0,ButtonHelmet_1,(byte)3);
			// Switches the grid to helmets (kind 5); the four category listeners below follow the
			// same steps for their own kinds.
			Button_Helmet.setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
                   // Tapping the category already shown does nothing, which avoids reloading the
                   // list and resetting the page.
                   if(chooseType != 5)//如果当前不是头盔显示类型
                   {
                       ManagerAudio.PlaySound("button",100);
	                       //显示总页数
	                       chooseType = 5;//设置为头盔显示
	                       // Reloads EquipPack, then resets to page 1 or to 0 when the list is
	                       // empty.
	                       UpDataEquipSort(5);
                           if(EquipSumPage == 0)
                           {
                               page = 0;
                           }
                           else
                           {
                               page = 1;   //显示第一页
                           }

                           // An empty list is not rebuilt into text; Draw hides the stale names
                           // because EquipSum is then 0.
                           if(EquipSumPage > 0)
                           {
                               UpDataShowNews = true;
                           }
                           //现在装备框架
                           ChooseFarme = 0;
                           //按钮显示
                           Button_Helmet.setStateSkin(ButtonHelmet_1);
                           // Only the chosen button shows its _1 skin, so the five buttons act as
                           // a radio group.
                           Button_Clothes.setStateSkin(ButtonClothes_0);
                           Button_Glove.setStateSkin(ButtonGlove_0);
                           Button_Shoes.setStateSkin(ButtonShoes_0);
                           Button_Weapon.setStateSkin(ButtonWeapon_0);
                   }
				}
			});

			//衣服按钮
			Button_Clothes = new PictureButton(Render_Clothes,ButtonClothes_0,ButtonClothes_1,(byte)3);
			// Clothes category, kind code 6.
			Button_Clothes.setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
                   if(chooseType != 6)//如果当前不是衣服显示
                   {
                       ManagerAudio.PlaySound("button",100);
	                       chooseType = 6;//设置为  衣服显示
	                       UpDataEquipSort(6);
                           if(EquipSumPage == 0)
                           {
                               page = 0;
                           }
                           else
                           {
                               page = 1;   //显示第一页
                           }

                           if(EquipSumPage > 0)
                           {
                               UpDataShowNews = true;
                           }
	                       //现在装备框架
	                       ChooseFarme = 0;

	                       //按钮显示
                           Button_Helmet.setStateSkin(ButtonHelmet_0);
                           Button_Clothes.setStateSkin(ButtonClothes_1);
                           Button_Glove.setStateSkin(ButtonGlove_0);
                           Button_Shoes.setStateSkin(ButtonShoes_0);
                           Button_Weapon.setStateSkin(ButtonWeapon_0);
                   }
				}
			});

			//创建手套按钮
			Button_Glove = new PictureButton(Render_Glove,ButtonGlove_0,ButtonGlove_1,(byte)3);
			// Glove category, kind code 7.
			Button_Glove.setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
                   if(chooseType != 7)//如果当前不是显示手套
                   {
                       ManagerAudio.PlaySound("button",100);
	                       chooseType = 7;//设置为显示手套
	                       UpDataEquipSort(7);
                           if(EquipSumPage == 0)
                           {
                               page = 0;
                           }
                           else
                           {
                               page = 1;   //显示第一页
                           }

                           if(EquipSumPage > 0)
                           {
                               UpDataShowNews = true;
                           }
	                       //现在装备框架
	                       ChooseFarme = 0;

	                       //按键显示
                           Button_Helmet.setStateSkin(ButtonHelmet_0);
                           Button_Clothes.setStateSkin(ButtonClothes_0);
                           Button_Glove.setStateSkin(ButtonGlove_1);
                           Button_Shoes.setStateSkin(ButtonShoes_0);
                           Button_Weapon.setStateSkin(ButtonWeapon_0);
                   }
				}
			});

			//创建鞋子按钮
			Button_Shoes = new PictureButton(Render_Shoes,ButtonShoes_0,ButtonShoes_1,(byte)3);
			// Shoes category, kind code 8; ChooseFarme is reset before the reload here, which
			// gives the same result.
			Button_Shoes.setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
                    if(chooseType != 8)//如果当前不是显示鞋子
                    {
                        ManagerAudio.PlaySound("button",100);
	                        chooseType = 8;//设置为  显示鞋子
	                        //现在装备框架
	                        ChooseFarme = 0;
	                        // Reloads the list before page is reset, so the page reset sees the
	                        // new count.
	                        UpDataEquipSort(8);
                            if(EquipSumPage == 0)
                            {
                                page = 0;
                            }
                            else
                            {
                                page = 1;   //显示第一页
                            }

                            if(EquipSumPage > 0)
                            {
                                //更新显示装备数据(因为页数变化)
                                UpDataShowNews = true;
                            }
	                        //按钮显示
                            Button_Helmet.setStateSkin(ButtonHelmet_0);
                            Button_Clothes.setStateSkin(ButtonClothes_0);
                            Button_Glove.setStateSkin(ButtonGlove_0);
                            Button_Shoes.setStateSkin(ButtonShoes_1);
                            Button_Weapon.setStateSkin(ButtonWeapon_0);
                    }

				}
			});

			//创建武器按钮
			Button_Weapon = new PictureButton(Render_Weapon,ButtonWeapon_0,ButtonWeapon_1,(byte)3);
			// Weapon category, kind code 0, the kind loaded by SetIntroduceData.
			Button_Weapon.setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
                   // Weapon is selected when the screen opens, so the first tap on this button
                   // does nothing.
                   if(chooseType != 0)
                   {
                       ManagerAudio.PlaySound("button",100);
	                       chooseType = 0;//设置为  显示武器
	                       //现在装备框架
	                       ChooseFarme = 0;
	                       UpDataEquipSort(0);
                           if(EquipSumPage == 0)
                           {
                               page = 0;
                           }
                           else
                           {
                               page = 1;   //显示第一页
                           }

                           if(EquipSumPage > 0)
                           {
                               UpDataShowNews = true;
                           }
	                       //按键显示
                           Button_Helmet.setStateSkin(ButtonHelmet_0);
                           Button_Clothes.setStateSkin(ButtonClothes_0);
                           Button_Glove.setStateSkin(ButtonGlove_0);
                           Button_Shoes.setStateSkin(ButtonShoes_0);
                           Button_Weapon.setStateSkin(ButtonWeapon_1);
                   }

				}
			});

            // Starting skins show weapon as selected, which matches the kind 0 list loaded in
            // SetIntroduceData.
            Button_Helmet.setStateSkin(ButtonHelmet_0);
            Button_Clothes.setStateSkin(ButtonClothes_0);
            Button_Glove.setStateSkin(ButtonGlove_0);
            Button_Shoes.setStateSkin(ButtonShoes_0);
            Button_Weapon.setStateSkin(ButtonWeapon_1);

			// 分配空间
			DrawN = new DrawNumber();
			// Starts with the hero level, or 1 for a missing troop.
			DrawN.setNumber(RoleGrade, 0);
			// The numeric arguments below select digit images on the shared effect texture; Draw
			// only changes the value and position afterward.
			DrawN.SetNumberSpaceTrim(-3);
			DrawN.InitializeData(gl, TextureData.Load_Effect_CommonUse_1(gl), 90 + Draw_x, 113 + Draw_y,-17, 777, 190, 140, 25, 140, false);
			DrawN.AddNumberColour(2, 777, 219, 140, 25);//设置颜色
			DrawN.SetNumberColour(1);//设置颜色

			// Builds the name text for the page chosen in SetIntroduceData, so page must be set
			// before this call.
			CreateCompEquipNews();

			return;
	}
		// **** 渲染游戏内容
		public void Draw(GL10 gl)
		{
				//人物渲染
				RenderPeople.drawSelf(gl);

				//名字渲染
				RenderName.drawSelf(gl);

				//英雄属性字段
				Render_AttributeIcon.drawSelf(gl);

				// Draws the five equipped slots in the order helmet 5, clothes 6, glove 7, weapon
				// 0, shoes 8; the frame and icon renderers are each moved before every draw, so
				// repositioning must come before drawSelf.
				RenderEquipFrame.SetCen_X(Draw_x - 4);	RenderEquipFrame.SetCen_Y(Draw_y + 58);
				RenderEquipFrame.drawSelf(gl);
				// Equipped icons are drawn only for an owned hero; getEquipIconBuffer(Prop)
				// returns null for an empty slot, which leaves just the frame.
				if(IsHave == true)
				{
					if(getEquipIconBuffer(TroopLogic.getEquipData(Role, 5)) != null)
					{
						RenderEquipIcon.SetCen_X(Draw_x - 4);	RenderEquipIcon.SetCen_Y(Draw_y + 58);
						RenderEquipIcon.UpDataTex(getEquipIconBuffer(TroopLogic.getEquipData(Role, 5)));
						RenderEquipIcon.drawSelf(gl);
					}
				}

				// Clothes slot, left of and below the helmet slot.
				RenderEquipFrame.SetCen_X(Draw_x - 78);	RenderEquipFrame.SetCen_Y(Draw_y+25);
				RenderEquipFrame.drawSelf(gl);
				if(IsHave == true)
				{
					if(getEquipIconBuffer(TroopLogic.getEquipData(Role, 6)) != null)
					{
						RenderEquipIcon.SetCen_X(Draw_x - 78);	RenderEquipIcon.SetCen_Y(Draw_y+25);
						RenderEquipIcon.UpDataTex(getEquipIconBuffer(TroopLogic.getEquipData(Role, 6)));
						RenderEquipIcon.drawSelf(gl);
					}
				}

				RenderEquipFrame.SetCen_X(Draw_x - 78);	RenderEquipFrame.SetCen_Y(Draw_y-67);
				RenderEquipFrame.drawSelf(gl);
				if(IsHave == true)
				{
					if(getEquipIconBuffer(TroopLogic.getEquipData(Role, 7)) != null)
					{
						RenderEquipIcon.SetCen_X(Draw_x - 78);	RenderEquipIcon.SetCen_Y(Draw_y-67);
						RenderEquipIcon.UpDataTex(getEquipIconBuffer(TroopLogic.getEquipData(Role, 7)));
						RenderEquipIcon.drawSelf(gl);
					}
				}

				RenderEquipFrame.SetCen_X(Draw_x + 81);	RenderEquipFrame.SetCen_Y(Draw_y+25);
				RenderEquipFrame.drawSelf(gl);
				if(IsHave == true)
				{
					if(getEquipIconBuffer(TroopLogic.getEquipData(Role, 0)) != null)
					{
						RenderEquipIcon.SetCen_X(Draw_x + 81);	RenderEquipIcon.SetCen_Y(Draw_y+25);
						RenderEquipIcon.UpDataTex(getEquipIconBuffer(TroopLogic.getEquipData(Role, 0)));
						RenderEquipIcon.drawSelf(gl);
					}
				}

				RenderEquipFrame.SetCen_X(Draw_x + 81);	RenderEquipFrame.SetCen_Y(Draw_y-67);
				RenderEquipFrame.drawSelf(gl);
				if(IsHave == true)
				{
					if(getEquipIconBuffer(TroopLogic.getEquipData(Role, 8)) != null)
					{
						RenderEquipIcon.SetCen_X(Draw_x + 81);	RenderEquipIcon.SetCen_Y(Draw_y-67);
						RenderEquipIcon.UpDataTex(getEquipIconBuffer(TroopLogic.getEquipData(Role, 8)));
						RenderEquipIcon.drawSelf(gl);
					}
				}

                //渲染选择装备包
                for (int i = 0; i < 8; i++)
                {
                    // Cell i sits in column i % 2 and row i / 2, 72 units apart; for example i = 5
                    // gives x = Draw_x + 234 and y = Draw_y + 81 - 144 = Draw_y - 63.
                    RenderEquipFrame_1.SetCen_X(Draw_x+162+i%2*72);
                    RenderEquipFrame_1.SetCen_Y(Draw_y+ 81 - (i/2)*72);
                    RenderEquipFrame_1.drawSelf(gl);

                    // Index into EquipPack for this cell; on page 3 with 17 items, i = 0 gives 16
                    // and is drawn, while i = 1 gives 17 and is skipped.
                    count = (page - 1) * 8 + i;
                    // Frames are drawn for all eight cells, but icons only for cells that map to
                    // an existing item.
                    if(EquipSum > 0)
                    {
                        if (count >= 0 && count < EquipSum)
                        {
                            RenderEquipIcon.SetCen_X(Draw_x+162+i%2*72);
                            RenderEquipIcon.SetCen_Y(Draw_y+ 81 - (i/2)*72);
                            RenderEquipIcon.UpDataTex(getEquipIconBuffer(count));
                            RenderEquipIcon.drawSelf(gl);
                        }
                    }
                }

                //绘制装备名称显示
                if(drawEquipName != null && EquipSum != 0)
                {
                    // The names exist only once CreateCompEquipNews has run, and they are hidden
                    // when the filtered pack is empty.
                    drawEquipName.DrawObject(gl);
                }

                //渲染页数
                DrawN.setNumber(EquipSumPage, 0);
                DrawN.SetDrawPoint(Draw_x + 213, Draw_y + 124);
                DrawN.DrawObject(gl);
                RenderSlash.drawSelf(gl);

                DrawN.SetDrawPoint(Draw_x + 175, Draw_y + 124);
                DrawN.setNumber(page, 0);
                DrawN.DrawObject(gl);

                //渲染按钮
                Button_Clothes.DrawButton(gl);
                Button_Glove.DrawButton(gl);
                Button_Helmet.DrawButton(gl);
                Button_Shoes.DrawButton(gl);
                Button_Weapon.DrawButton(gl);

                //渲染向上向下按钮
                Buttonup.DrawButton(gl);
                Buttondowan.DrawButton(gl);

                //渲染线段
                RenderLine.drawSelf(gl);

				// Level and the four stats come from the live Role each frame, so changes in the
				// troop data show without a refresh.
				if(IsHave == true)
				{
					DrawN.SetDrawPoint( Draw_x + 90 ,	Draw_y + 113);
					DrawN.setNumber(Role.TroopGrade, 0);
					DrawN.DrawObject(gl);

					DrawN.SetDrawPoint( Draw_x - 30,	Draw_y - 127);
					DrawN.setNumber(Role.RoleHP, 0);
					DrawN.DrawObject(gl);

					DrawN.SetDrawPoint( Draw_x + 90,	Draw_y - 127);
					// A float rate is scaled by 1000 and truncated for display; for example 0.0125
					// shows as 12.
					DrawN.setNumber((int)(Role.RoleMpSpeed*1000), 0);
					DrawN.DrawObject(gl);

					DrawN.SetDrawPoint( Draw_x - 30,	Draw_y - 153);
					DrawN.setNumber(Role.RoleAttact, 0);
					DrawN.DrawObject(gl);

					DrawN.SetDrawPoint( Draw_x + 90,	Draw_y - 153);
					DrawN.setNumber((int)(Role.RoleDefense), 0);
					DrawN.DrawObject(gl);

				}
				else
				{
					// Unowned heroes get the overlay in place of stats, and their equipped icons
					// above are skipped.
					NotHave.drawSelf(gl);  //如果没有拥有
				}

				// Detail panels and the prompt are drawn last, so they cover the screen.
				switch (State) {
						case State_Dress:    //装备状态
							DrawShowAttribute.Draw(gl);
							break;
						case State_Uninstall://脱下装备
							DrawShowAttribute.Draw(gl);
							break;
						case State_Prompt:
							DrawAcceptPrompt.getInstance().DrawObject(gl);
							break;
						default:
							break;
				}
		}

		//**** 游戏逻辑
		public void Logic(GL10 gl)
		{
            // Runs once per frame before drawing and carries out work that touch handlers and
            // other screens requested through flags.
            if(UpDataShowNews)
            {
                UpDataShowNews = false;
                //更新文字数据
                CreateCompEquipNews();
            }

			// Opening the pack item panel happens here, not in the touch handler, one frame after
			// the tap is confirmed.
			if(IntoDressContrl)
            {
                IntoDressContrl = false;
				ClickKnapsackEquipShows();
			}

            // Same deferral for a tap on an equipped slot.
            if(IntoUninstall)
            {
                IntoUninstall = false;
                ClickPalyerEquipShows();
            }

            //装备出售
            if(MsgData.GoodsSell)
            {
                // MsgData.GoodsSell is raised by the offline sell path in the prompt, and may also
                // be raised elsewhere by the shared MsgData; the flag is cleared first so that the
                // refresh runs once.
                MsgData.GoodsSell = false;
                // 更新图标信息
                UpDataEquipSort(chooseType);

                // Selling the last item on the last page drops a page: 9 items on page 2 become 8
                // items and 1 page, so page becomes 1.
                if (page > EquipSumPage)
                {
                    page = page - 1;
                }

                //更新显示装备数据
                UpDataShowNews = true;
            }

            //无数据的情况下检测是否拥有数据
            if (IsHave == false)
            {
                // Polls ownership each frame; once the hero is owned, SetIntroduceData reloads
                // Role and level, while the page and list are kept because RenderPeople already
                // exists.
                IsHave = FightData.IsHaveHero(RoleType);
                if (IsHave == true)
                {
                    SetIntroduceData(RoleType, Draw_x, Draw_y, Draw_z);
                }
            }

			// Only open panels or the prompt get per-frame logic; the normal state has none.
			switch (State) {
			case State_Dress://装备状态
				DrawShowAttribute.Logic(gl);
				break;
			case State_Uninstall://脱下装备
				DrawShowAttribute.Logic(gl);
				break;
			case State_Prompt:
				DrawAcceptPrompt.getInstance().logicObject(gl);
				break;
			default:
				break;
			}
		}

		// **** 触屏事件
		public boolean TounchEvent(MotionEvent event)
		{
			// Returns true when a press or release was handled by this screen; on a press in
			// normal state it only records which control was hit, and actions happen on the
			// release.
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				// Buttons are tested before the grid and the slots, so the first hit ends the
				// search and one press reaches one control.
				switch (State) {
				case State_noraml://正常默认模式
                    //向上按钮检测
                    if(Buttonup.onButtonDown(GLViewBase.mTounch_x , GLViewBase.mTounch_y))
                    {
                        return true;
                    }
                    //向下按钮监听
                    if(Buttondowan.onButtonDown(GLViewBase.mTounch_x , GLViewBase.mTounch_y))
                    {
                        return true;
                    }

                    if(Button_Weapon.onButtonDown(GLViewBase.mTounch_x , GLViewBase.mTounch_y))
                    {
                        return true;
                    }

                    if(Button_Clothes.onButtonDown(GLViewBase.mTounch_x , GLViewBase.mTounch_y))
                    {
                        return true;
                    }

                    if(Button_Glove.onButtonDown(GLViewBase.mTounch_x , GLViewBase.mTounch_y))
                    {
                        return true;
                    }

                    if(Button_Helmet.onButtonDown(GLViewBase.mTounch_x , GLViewBase.mTounch_y))
                    {
                        return true;
                    }

                    if(Button_Shoes.onButtonDown(GLViewBase.mTounch_x , GLViewBase.mTounch_y))
                    {
                        return true;
                    }

                    // With an empty filtered pack, taps on the grid are ignored entirely.
                    if(EquipSum != 0)//如果装备数目大于0
                    {
                        for(int i = 0; i < 8; i++)//点击装备包
                        {
                            // Each cell's hit box is 72 × 72 around its centre (±36), matching the
                            // 72-unit spacing so neighbouring cells touch without overlap; the
                            // second corner has the upper y first.
                            if(Utils.inRectangle(GLViewBase.mTounch_x , GLViewBase.mTounch_y ,
                                    Draw_x+162+i%2*72-36, Draw_y + 81 - (i/2)*72+36 ,
                                    Draw_x+162+i%2*72+36, Draw_y + 81 - (i/2)*72-36))
                            {
                                ClickN = i;
                                return true;
                            }
                        }
                    }

                    //检查是否点击装备
                    if(IsHave == true)
                    {
                        // An equipped slot is tappable only if it holds an item, using the same
                        // centres Draw uses for that slot.
                        if(TroopLogic.getEquipData(Role , 5) != null)
                        {
                            if(Utils.inRectangle(GLViewBase.mTounch_x , GLViewBase.mTounch_y,
                                    Draw_x -4 - 36 , Draw_y + 58  + 36,
                                    Draw_x -4 + 36 , Draw_y + 58 - 36))
                            {
                                ClickL = 5;
                                return true;
                            }
                        }

                        if(TroopLogic.getEquipData(Role , 6) != null)
                        {
                            if(Utils.inRectangle(GLViewBase.mTounch_x , GLViewBase.mTounch_y,
                                    Draw_x -78 - 36 , Draw_y + 25  + 36,
                                    Draw_x -78 + 36 , Draw_y + 25  - 36))
                            {
                                ClickL = 6;
                                return true;
                            }
                        }

                        if(TroopLogic.getEquipData(Role , 7) != null)
                        {
                            if(Utils.inRectangle(GLViewBase.mTounch_x , GLViewBase.mTounch_y,
                                    Draw_x -78 - 36 , Draw_y - 67  + 36,
                                    Draw_x -78 + 36 , Draw_y - 67  - 36))
                            {
                                ClickL = 7;
                                return true;
                            }
                        }

                        if(TroopLogic.getEquipData(Role , 0) != null)
                        {
                            if(Utils.inRectangle(GLViewBase.mTounch_x , GLViewBase.mTounch_y,
                                    Draw_x +81 - 36 , Draw_y + 25  + 36,
                                    Draw_x +81 + 36 , Draw_y + 25  - 36))
                            {
                                ClickL = 0;
                                return true;
                            }
                        }

                        if(TroopLogic.getEquipData(Role , 8) != null)
                        {
                            if(Utils.inRectangle(GLViewBase.mTounch_x , GLViewBase.mTounch_y,
                                    Draw_x +81 - 36, Draw_y - 67  + 36,
                                    Draw_x +81 + 36, Draw_y - 67  - 36))
                            {
                                ClickL = 8;
                                return true;
                            }
                        }
                    }


				// A press in normal state that hits nothing leaves both ClickN and ClickL
				// unchanged and the method returns false.
				break;

				// While a panel or the prompt is open, every press goes to it and counts as
				// handled, so the screen below gets no input.
				case State_Dress://装备状态
					DrawShowAttribute.TounchEvent(event);
					return true;
				case State_Uninstall: //装备卸载
					DrawShowAttribute.TounchEvent(event);
					return true;
				case State_Prompt:
					DrawAcceptPrompt.getInstance().TounchEvent(event);
					return true;
				default:
						break;
				}
		}

			// Releases complete the press recorded on ACTION_DOWN.
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				switch (State) {
				case State_noraml://正常默认模式

					//向上按钮监听
                    if(Buttonup.IsClick)
                    {
                        // Only buttons that registered a press get the release, so a drag onto a
                        // button does not fire it.
                        Buttonup.onButtonUp(GLViewBase.mTounch_x , GLViewBase.mTounch_y);
                    }

					//向下按钮监听
                    if(Buttondowan.IsClick)
                    {
                        Buttondowan.onButtonUp(GLViewBase.mTounch_x , GLViewBase.mTounch_y);
                    }

                    if(Button_Weapon.IsClick)
                    {
                        Button_Weapon.onButtonUp(GLViewBase.mTounch_x , GLViewBase.mTounch_y);
                    }

                    if(Button_Clothes.IsClick)
                    {
                        Button_Clothes.onButtonUp(GLViewBase.mTounch_x , GLViewBase.mTounch_y);
                    }

                    if(Button_Glove.IsClick)
                    {
                        Button_Glove.onButtonUp(GLViewBase.mTounch_x , GLViewBase.mTounch_y);
                    }

                    if(Button_Helmet.IsClick)
                    {
                        Button_Helmet.onButtonUp(GLViewBase.mTounch_x , GLViewBase.mTounch_y);
                    }

                    if(Button_Shoes.IsClick)
                    {
                        Button_Shoes.onButtonUp(GLViewBase.mTounch_x , GLViewBase.mTounch_y);
                    }

                    //检测是否点击装备包
                    if(ClickN != -1)
                    {
                       // The tap counts only if the release is inside the same cell that was
                       // pressed.
                       if(Utils.inRectangle(GLViewBase.mTounch_x , GLViewBase.mTounch_y ,
                               Draw_x+162+ClickN%2*72-36, Draw_y + 81 - (ClickN/2)*72+36 ,
                               Draw_x+162+ClickN%2*72+36, Draw_y + 81 - (ClickN/2)*72-36))
                       {
                           //现在装备框架
                           ChooseFarme = ClickN;
                           // getChooseDataPos returns -1 for a cell past the last item on the
                           // page, so tapping an empty cell selects nothing.
                           if(getChooseDataPos() != -1)//如果存在装备数据
                           {
                               ManagerAudio.PlaySound("button",100);
                               //获得选择装备数据
                               ChooseEquipPackData = EquipPack.elementAt(getChooseDataPos());
                               IntoDressContrl = true;
                           }
                           // Clearing here, then returning, keeps the slot check below from also
                           // running on this release.
                           ClickN = -1;//清空点击状态数据
                           return true;//防止点击装备包后不走其他逻辑
                       }
                   }

                    //点击角色身上装备
                    if(ClickL != -1)
                    {
                        // Confirms the slot tap with the same rectangle as on ACTION_DOWN, then
                        // sets ChoosePos so Logic opens the equipped item panel.
                        switch (ClickL)
                        {
                            case 5:
                                if(Utils.inRectangle(GLViewBase.mTounch_x , GLViewBase.mTounch_y,
                                        Draw_x -4 - 36 , Draw_y + 58  + 36,
                                        Draw_x -4 + 36 , Draw_y + 58 - 36))
                                {
                                    ManagerAudio.PlaySound("button",100);
                                    ChoosePos = 5;
                                    IntoUninstall = true;
                                    ClickL = -1;
                                    return true;
                                }
                                break;
                            case 6:
                                if(Utils.inRectangle(GLViewBase.mTounch_x , GLViewBase.mTounch_y,
                                        Draw_x -78 - 36 , Draw_y + 25  + 36,
                                        Draw_x -78 + 36 , Draw_y + 25  - 36))
                                {
                                    ManagerAudio.PlaySound("button",100);
                                    ChoosePos = 6;
                                    IntoUninstall = true;
                                    ClickL = -1;
                                    return true;
                                }
                                break;
                            case 7:
                                if(Utils.inRectangle(GLViewBase.mTounch_x , GLViewBase.mTounch_y,
                                        Draw_x -78 - 36 , Draw_y - 67  + 36,
                                        Draw_x -78 + 36 , Draw_y - 67  - 36))
                                {
                                    ManagerAudio.PlaySound("button",100);
                                    ChoosePos = 7;
                                    IntoUninstall = true;
                                    ClickL = -1;
                                    return true;
                                }
                                break;
                            case 0:
                                if(Utils.inRectangle(GLViewBase.mTounch_x , GLViewBase.mTounch_y,
                                        Draw_x +81 - 36 , Draw_y + 25  + 36,
                                        Draw_x +81 + 36 , Draw_y + 25  - 36))
                                {
                                    ManagerAudio.PlaySound("button",100);
                                    ChoosePos = 0;
                                    IntoUninstall = true;
                                    ClickL = -1;
                                    return true;
                                }
                                break;
                            case 8:
                                if(Utils.inRectangle(GLViewBase.mTounch_x , GLViewBase.mTounch_y,
                                        Draw_x +81 - 36, Draw_y - 67  + 36,
                                        Draw_x +81 + 36, Draw_y - 67  - 36))
                                {
                                    ManagerAudio.PlaySound("button",100);
                                    ChoosePos = 8;
                                    IntoUninstall = true;
                                    ClickL = -1;
                                    return true;
                                }
                                break;
                            default:
                                break;
                        }
                        // A release outside the pressed slot falls through the switch and cancels
                        // the tap here.
                        ClickL = -1;
                    }
				break;

					// The panel's own handler decides if the release hit one of its controls, and
					// a sound plays only then.
					case State_Dress://装备状态
						if(DrawShowAttribute.TounchEvent(event) == true)
						{
                            ManagerAudio.PlaySound("button",100);
							return true;
						}
						break;
					case State_Uninstall: //装备卸载
						if(DrawShowAttribute.TounchEvent(event) == true)
						{
                            ManagerAudio.PlaySound("button",100);
							return true;
						}
						break;

						// The prompt plays no sound here; accept and cancel are handled by the
						// listener passed to SetListenerPrompt.
						case State_Prompt:
							if(DrawAcceptPrompt.getInstance().TounchEvent(event) == true)
							{
								return true;
							}
							break;

					default:
							break;
				}
			}

			// Reached when nothing handled the event, including every press in normal state that
			// hit no control.
			return false;
		}

		//**** 销毁显示资源
		public void DestoryObject(GL10 gl)
		{
            // Releases only the name text and the detail panel, each only if it was created.
            if (drawEquipName != null)
            {
                drawEquipName.DestoryObject(gl);
            }

            if (DrawShowAttribute != null)
            {
                DrawShowAttribute.Destory(gl);
            }
		}

        //**** 获得选取数据下标
	    public int getChooseDataPos()
	    {
            // Index of the confirmed cell in EquipPack; for example page 2 and ChooseFarme 3 give
            // 8 + 3 = 11.
            choosepos = (page - 1) * 8 + ChooseFarme;
            // Also rejects the negative indexes that page 0 (empty list) produces.
            if (choosepos >= 0 && choosepos < EquipSum)
            {
                return choosepos;
            }

            // An out-of-range cell is logged to standard error and reported as -1.
            System.err.println("选择装备数据出错!");
            return -1;
	    }

        /**
         * Icon rectangle for the pack item at pos; the item's GoodsIcon minus
         * XMLResItem.EquipStartIconID indexes TextureBufferData.EquipIconBufferData, so pos must
         * be a valid EquipPack index.
         */
        public FloatBuffer getEquipIconBuffer(int pos)
        {
            return TextureBufferData.EquipIconBufferData[EquipPack.elementAt(pos).getPropData().GoodsIcon - XMLResItem.EquipStartIconID].Buffer_normal;
        }

		/**
		 * Same lookup for a given item, returning null for an empty slot so Draw can skip the
		 * icon.
		 */
		public FloatBuffer getEquipIconBuffer(Prop goodsData)
		{
			if(goodsData == null)
			{
				return null;
			}
			return TextureBufferData.EquipIconBufferData[goodsData.getPropData().GoodsIcon - XMLResItem.EquipStartIconID].Buffer_normal;
		}

	/**
	 * Scratch index used by Draw for the grid; the local Prop variable of the same name in
	 * CreateCompEquipNews hides it inside that loop.
	 */
	private int    count;
	//**** 初始化名称数据
	public void CreateCompEquipNews()
	{
        // Sets up the shared finalData.paint that is handed to SetTextData; other code using that
        // paint sees these settings afterward.
        finalData.paint.setAntiAlias(true);
        finalData.paint.setTextAlign(Paint.Align.CENTER);//内容居中
        finalData.paint.setTextSize(18);//默认尺寸
        finalData.paint.setColor(Color.BLACK);//默认为黑色

		//生成文字渲染
		if(drawEquipName == null)
		{
			// The text renderer is created once and then reused with new contents on each call.
			drawEquipName = new DrawText();
		}

        //更新DrawTet坐标位置
        drawEquipName.SetTextData(finalData.paint , Draw_x + 198 , Draw_y - 27 , 256  , 512);

		// temp counts cells from 0 on the page, so names line up with the icons drawn by Draw.
		temp = 0;
        // Walks at most one page of items, starting at (page - 1) * 8.
        for (int i = (page - 1) * 8; i < (page - 1) * 8 + 8; i++)
        {
            // Stops at the end of the list, or at once when page is 0, since the start index is
            // then -8.
            if (i < 0 || i >= EquipPack.size())
            {
                break;
            }
            // Local variable that holds the pack item and hides the field of the same name.
            Prop count = EquipPack.elementAt(i);
            if (count != null)
            {
				// A missing name is logged with the item ID and then passed to WriteStr as it is.
				if(count.getPropData().GoodsName == null)
				{
					System.out.println("字符串为null，装备ID：" + count.getPropData().GoodsID);
				}
                // Text offsets follow the grid spacing from the text origin Draw_x + 198, Draw_y -
                // 27; for example cell 3 writes at x = 72 - 2 = 70 and y = 76 - 72 = 4,
                // right-aligned and coloured by item quality.
                drawEquipName.WriteStr(
						count.getPropData().GoodsName,
						(temp % 2) * 72 - 2,
						76 - (temp / 2) * 72,
						16,
						finalData.getEquipqualityColour(count.getPropData().GoodsQuality),
						Paint.Align.RIGHT);
            }
            // Counts every index in the page, including null entries, so later names keep their
            // cell positions.
            temp++;
        }
		//直接更新显示数据
        drawEquipName.InitializeObjectData(GLViewBase.gl , Draw_z);
        // The text is now current, so Logic does not rebuild it again next frame.
        UpDataShowNews = false;
	}

    //// 装备包装备数量更新
    public void EquipNumberUpData()
    {
        // Refreshes the grid when the shared static EquipChange flag was raised, then clears it;
        // this is the same refresh the detail panels' exit listeners perform.
        if(EquipChange)//开关打开
        {
            // 更新图标信息
            UpDataEquipSort(chooseType);

            // Steps back one page if the last page was emptied; for example 8 items on page 2 of 2
            // become 7 items on 1 page, so page becomes 1.
            if (page > EquipSumPage)
            {
                page = page - 1;
            }

            // Raises page from 0 to 1 when an empty list gains items.
            if(EquipSumPage > 0)
            {
                if(page <= 0)
                {
                    page = 1;
                }
            }

            //更新显示装备数据
            UpDataShowNews = true;
            // Cleared last, so the static flag stays set until the refresh above has run.
            EquipChange = false;
        }
    }

    //// 点击背包装备检测
    public void ClickKnapsackEquipShows()
    {
		// Opens the detail panel in mode 0 for ChooseEquipPackData, creating it on first use and
		// reconfiguring it only when something shown has changed, then switches State to
		// State_Dress.
		ManagerAudio.PlaySound("button",100);
        // First use: the panel is built and given its exit and sell listeners before
        // InitializeObjectData runs.
        if(DrawShowAttribute == null)
        {
            DrawShowAttribute = new DrawEquipAttributeNews();
            // Mode 0 marks a pack item and mode 1 an equipped item; showType is compared against
            // these values below.
            DrawShowAttribute.SetEquipData(0 , Role , ChooseEquipPackData, Draw_x , Draw_y , Draw_z);
			// Closing the panel returns to the normal state and, if equipping changed the pack,
			// reloads the list and clamps page as EquipNumberUpData does.
			DrawShowAttribute.SetButtonExitListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					State = State_noraml;
					//检测是否需要修改装备数据
					if(EquipChange)
					{
						// 更新图标信息
						UpDataEquipSort(chooseType);

						// Drops a page when the last one was emptied by equipping its final item.
						if (page > EquipSumPage)
						{
							page -= 1;
						}

						if(EquipSumPage > 0)
						{
							if(page <= 0)
							{
								page = 1;
							}
						}

						//更新显示装备数据
						UpDataShowNews = true;
						EquipChange = false;
					}
				}
			});

            // Selling goes through the shared confirmation prompt; State_Prompt routes Draw, Logic
            // and touches to it until accept or cancel restores the normal state.
            DrawShowAttribute.SetButtonSellListener(new ListenerTouchUp() {
                @Override
                public void OnTounchUp() {
					ManagerAudio.PlaySound("button",100);
					// The message text shows the item name and its GoodsPrice in gold, read from
					// ChooseEquipPackData when the sell button is pressed.
					DrawAcceptPrompt.getInstance().SetListenerPrompt(0, new ListenerAcceptPrompt() {
                        @Override
                        public void Accecpt_ok() {
                            // TextType 0 removes the item locally and raises GoodsSell so Logic
                            // reloads the grid; any other value sends a sell request instead and
                            // leaves GoodsSell false.
                            if(MsgData.TextType == 0)//单机模式
                            {
                                // Removes one unit of the selected item from the goods store.
                                ManageGoods.RemoveGameGoods_Equip(ChooseEquipPackData , 1);
                                MsgData.GoodsSell = true;
                            }
                            else//网络版
                            {
                                // The network path only sends the request and blocks touches for a
                                // time through ManagerClear; the grid is not refreshed here.
                                MsgData.GoodsSell = false;
                                ManageMessage.Send_GoodsSell(ChooseEquipPackData.GoodsGUID, 1);
                                //设置触屏时间间隔
                                ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
                            }

                            State = State_noraml;
                        }

                        @Override
                        public void Accecpt_no() {
                            State = State_noraml;
                        }
                    } ,"装备出售" ,
                  "你确定出售【" + ChooseEquipPackData.getPropData().GoodsName + "】" + "吗？出售后你将获得"
                  + ChooseEquipPackData.getPropData().GoodsPrice +"金币！");
                    // Set after the prompt is configured, so the next frame draws the dialog over
                    // the panel.
                    State = State_Prompt;
                }
            });
            // Builds the panel's GL resources with the shared GLViewBase.gl.
            DrawShowAttribute.InitializeObjectData(GLViewBase.gl);
        }
        else//如果存在装备显示
        {
            // Reuses the panel and rebuilds it only if the troop, its grade, the item or the mode
            // differ from what it shows, so reopening the same item costs nothing.
            if(DrawShowAttribute.OperateTroop != Role || (Role != null && DrawShowAttribute.OperateGrade != Role.TroopGrade)
                    || ChooseEquipPackData != DrawShowAttribute.EquipData || DrawShowAttribute.showType != 0)
            {
                //更新显示参数
                DrawShowAttribute.SetEquipData(0 , Role , ChooseEquipPackData, Draw_x , Draw_y , Draw_z);
                // The sell listener is set again with the same behaviour as the one registered at
                // creation; the exit listener from creation is kept.
                DrawShowAttribute.SetButtonSellListener(new ListenerTouchUp() {
                    @Override
                    public void OnTounchUp() {
                        ManagerAudio.PlaySound("button",100);
						DrawAcceptPrompt.getInstance().SetListenerPrompt(0, new ListenerAcceptPrompt() {
                            @Override
                            public void Accecpt_ok() {
                                if(MsgData.TextType == 0)//单机模式
                                {
                                    ManageGoods.RemoveGameGoods_Equip(ChooseEquipPackData , 1);
                                    MsgData.GoodsSell = true;
                                }
                                else//网络版
                                {
                                    MsgData.GoodsSell = false;
                                    ManageMessage.Send_GoodsSell(ChooseEquipPackData.GoodsGUID , 1);
                                    //设置触屏时间间隔
                                    ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
                                }


                                State = State_noraml;
                            }

                            @Override
                            public void Accecpt_no() {
                                State = State_noraml;
                            }
                        } ,"装备出售" ,
                      "你确定出售【" + ChooseEquipPackData.getPropData().GoodsName + "】" + "吗？出售后你将获得"
                                + ChooseEquipPackData.getPropData().GoodsPrice +"金币！");
                        State = State_Prompt;
                    }
                });
                // Rebuilds the panel's display for the new settings without creating a new panel.
                DrawShowAttribute.ReNewsDataInitializeObject();
            }
        }
        // Reached on both paths, so a tap on an unchanged item still reopens its panel.
        State = State_Dress;
    }


	////  点击角色数据显示
    public void ClickPalyerEquipShows()
    {
        // Opens the detail panel in mode 1 for the item equipped at ChoosePos; it does nothing if
        // that slot is empty.
        if(TroopLogic.getEquipData(Role , ChoosePos) != null)
        {
            // First use: the panel is created with an exit listener only, and no sell listener is
            // set in this path.
            if(DrawShowAttribute == null)
            {
                DrawShowAttribute = new DrawEquipAttributeNews();

                // The equipped item is read again from the troop, so the panel shows what is
                // equipped now.
                DrawShowAttribute.SetEquipData(1 , Role , TroopLogic.getEquipData(Role , ChoosePos) , Draw_x, Draw_y, Draw_z);
				// Same exit handling as the pack item panel: return to normal and refresh the grid
				// if the pack changed.
				DrawShowAttribute.SetButtonExitListener(new ListenerTouchUp() {

					@Override
					public void OnTounchUp() {
						State = State_noraml;
						//检测是否需要修改装备数据
						if(EquipChange)
						{
                            // 更新图标信息
                            UpDataEquipSort(chooseType);

                            if (page > EquipSumPage)
                            {
                                page = page - 1;
                            }

                            if(EquipSumPage > 0)
                            {
                                if(page <= 0)
                                {
                                    page = 1;
                                }
                            }

                            //更新显示装备数据
                            UpDataShowNews = true;
							EquipChange = false;
						}
					}
				});
                // Allocates the panel's GL resources before it is first drawn.
                DrawShowAttribute.InitializeObjectData(GLViewBase.gl);
            }
            else//如果存在装备显示
            {
                // Unlike the pack item path, a grade change alone does not rebuild this panel.
                if(DrawShowAttribute.OperateTroop != Role
                        || TroopLogic.getEquipData(Role , ChoosePos) != DrawShowAttribute.EquipData || DrawShowAttribute.showType != 1)
                {
                    //更新显示参数
                    DrawShowAttribute.SetEquipData(1 , Role , TroopLogic.getEquipData(Role , ChoosePos) , Draw_x, Draw_y, Draw_z);
                    DrawShowAttribute.ReNewsDataInitializeObject();
                }
            }
            // Routes Draw, Logic and touches to the panel until its exit listener resets State.
            State = State_Uninstall;
        }
    }

}
