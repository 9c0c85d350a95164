/*
 * Holds the game's shared textures in static fields and loads them on demand, mostly by creating a
 * texture only while its field is still null and then handing back the cached one. The
 * getXxxTexBuffer helpers work alongside the loaders: once a sheet is loaded, they write the
 * rectangle of one picture on that sheet into a button buffer. LoadGameInviTexData and
 * LoadFightInviTexData load whole sets at scene start, and DestoryFightTextureData releases the
 * fight set by path. Because the fields are static, every caller shares one copy of each texture
 * until it is destroyed.
 */
package com.cyvolia.data;

import com.cyvolia.Build.Build;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Model.FloatBufferData;
import com.cyvolia.activity.Main;
import com.cyvolia.interfaces.TextureButtonBuffer;
import com.cyvolia.interfaces.TextureButtonBuffer_1;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.XMLResItem;

import javax.microedition.khronos.opengles.GL10;

public class TextureData {

	/**
	 * Common UI sheets, set by the matching Load_CommonUse_N method; each call reassigns the field
	 * from GLViewBase.getTexture before any fallback.
	 */
	public static Texture Tex_CommonUse_1;
	public static Texture Tex_CommonUse_2;
	public static Texture Tex_CommonUse_3;
	public static Texture Tex_CommonUse_4;
	public static Texture Tex_CommonUse_5;
	public static Texture Tex_CommonUse_6;
	public static Texture Tex_CommonUse_10;
	
	public static Texture Tex_Build_Choose;
	
	public static Texture Tex_DecoratePlant_Choose;
	public static Texture Tex_DecorateBuild_Choose;

	public static Texture Tex_PackageIcon;
	
	public static Texture Tex_food;
	
	/**
	 * One plan sheet per grade (1 to 3) for each building kind, each filled lazily by its
	 * Load_*plan method.
	 */
	public static Texture Tex_Seed_Choose;
	public static Texture Tex_Mill1_plan;
	public static Texture Tex_Mill2_plan;
	public static Texture Tex_Mill3_plan;
	public static Texture Tex_Goldore1_plan;
	public static Texture Tex_Goldore2_plan;
	public static Texture Tex_Goldore3_plan;
	public static Texture Tex_Crystal1_plan;
	public static Texture Tex_Crystal2_plan;
	public static Texture Tex_Crystal3_plan;
	/**
	 * Built by CreateBuildingState and cleared by Destory_Building, so it exists only between
	 * those two calls.
	 */
	public static Texture Tex_Building;
	public static Texture Tex_Effect_PromptTime;
	
	public static Texture Tex_Effect_CommonUse_1;
	public static Texture Tex_Effect_CommonUse_2;
	public static Texture Tex_Effect_CommonUse_3;
	
	//排名背景
	public static Texture RankTex;
    	
	    /**选择寻路点表现**/
		public static Texture Tex_click;
		
		/**
		 * No null check here, so each call creates a new texture through Texture.CreateTexture and
		 * replaces the cached field.
		 */
		public static Texture Load_ChooseFood(GL10 gl)
		{
			Tex_food = Texture.CreateTexture("food/plant.png",gl);
			return Tex_food;
		}
		
		/**加载创建建筑图片**/
		public static Texture Load_ChooseBuild(GL10 gl)
		{
			// Lazy load: the file is read once, and later calls return the same object until
			// something nulls the field.
			if(Tex_Build_Choose==null)
			  Tex_Build_Choose = new Texture(gl,"ui/ui_packageicon.png");
			return Tex_Build_Choose;
		}
		
		/**加载装饰植物模板图片**/
		public static Texture Load_ChooseDecoratePlant(GL10 gl)
		{
			if(Tex_DecoratePlant_Choose==null)
				Tex_DecoratePlant_Choose = new Texture(gl,"ui/glide_decorateplant.png");
			return Tex_DecoratePlant_Choose;
		}
		
		/**加载装饰建筑模板图片**/
		public static Texture Load_ChooseDecorateBuild(GL10 gl)
		{
			if(Tex_DecorateBuild_Choose==null)
				Tex_DecorateBuild_Choose = new Texture(gl,"ui/glide_decoratebuild.png");
			return Tex_DecorateBuild_Choose;
		}
		/**创建建筑的纹理信息**/
		public static void getChooseBuildTexBuffer(TextureButtonBuffer tex, int mTexID)
		{
			// Pictures sit on a grid seven cells wide with 128-pixel cells, and IDs start at 1.
			// For example, mTexID 9 gives (8%7)*128 = 128 and (8/7)*128 = 128, so the cell at
			// (128,128). The same rectangle goes into both groups of four arguments.
			tex.UpDataTexRect( (mTexID-1)%7 *128, (mTexID-1)/7 *128 , 128, 128, (mTexID-1)%7 *128, (mTexID-1)/7 *128 , 128, 128);
			
		}
		
		/**加载创建耕地模板图片**/
		public static Texture Load_ChooseSeed(GL10 gl)
		{
			if(Tex_Seed_Choose==null)
			  Tex_Seed_Choose = new Texture(gl,"ui/glide_seed.png");
			return Tex_Seed_Choose;
		}
		
		/**
		 * 创建耕地的纹理信息
		 */
		public static void getSeedTexBuffer(TextureButtonBuffer_1 tex,int mTexID)
		{
			// The six slots are not evenly spaced, so their x offsets are listed one by one
			// instead of being computed. Any ID outside 1 to 6 matches no case and leaves tex
			// unchanged.
			switch(mTexID)
			{
			case 1:
				tex.UpDataTexRect(0, 0, 156, 298, 0, 0, 156, 298);
				break;
			case 2:
				tex.UpDataTexRect(163,1, 156, 298, 163,1, 156, 298);
				break;
			case 3:
				tex.UpDataTexRect(327,1, 156, 298, 327,1, 156, 298);
				break;
			case 4:
				tex.UpDataTexRect(492,1, 156, 298, 492,1, 156, 298);
				break;
			case 5:
				tex.UpDataTexRect(659,1, 156, 298, 659,1, 156, 298);
				break;
			case 6:
				tex.UpDataTexRect(835, 1, 156, 298, 835, 1, 156, 298);
				break;
			}
			
		}
		
		/**加载小木坊草图**/
		public static Texture Load_Millplan(GL10 gl,int mGrade){
			// Starts as null, so a grade other than 1, 2 or 3 returns null without loading
			// anything.
			Texture tex = null;
			switch (mGrade) {
			case 1:
				if(Tex_Mill1_plan == null)
					Tex_Mill1_plan = new Texture(gl, "ui/glide_mill1.png");
				tex = Tex_Mill1_plan;
				break;
				
			case 2:
				if(Tex_Mill2_plan == null)
					Tex_Mill2_plan = new Texture(gl, "ui/glide_mill2.png");
				tex = Tex_Mill2_plan;
				break;
				
			case 3:
				if(Tex_Mill3_plan == null)
					Tex_Mill3_plan = new Texture(gl, "ui/glide_mill3.png");
				tex = Tex_Mill3_plan;
				break;
			}
			return tex;
		}
		/**
		 * 小木坊草图纹理信息
		 */
		public static void getMillplanTexBuffer(TextureButtonBuffer tex, int mTexID)
		{
			 // The same table pattern as the seed sheet: six 156x299 slots at listed x offsets.
			 // Unknown IDs leave the buffer as it was.
			 switch (mTexID) {
			case 1:
				tex.UpDataTexRect(1, 1, 156, 299, 1, 1, 156, 299);
				break;
			case 2:
				tex.UpDataTexRect(168,1, 156, 299, 168,1, 156, 299);
				break;
			case 3:
				tex.UpDataTexRect(337,1, 156, 299, 337,1, 156, 299);
				break;
			case 4:
				tex.UpDataTexRect(506,1, 156, 299, 506,1, 156, 299);
				break;
			case 5:
				tex.UpDataTexRect(673,1, 156, 299, 673,1, 156, 299);
				break;
			case 6:
				tex.UpDataTexRect(840,1, 156, 299, 840,1, 156, 299);
				break;
			}
		}
		
		/**加载金矿场草图**/
		public static Texture Load_Goldoreplan(GL10 gl,int mGrade){
			// Works like Load_Millplan: grades 1 to 3 each have their own lazily loaded field, and
			// any other grade returns null.
			Texture tex = null;
			switch (mGrade) {
			case 1:
				if(Tex_Goldore1_plan == null)
					Tex_Goldore1_plan = new Texture(gl, "ui/glide_goldore1.png");
				tex = Tex_Goldore1_plan;
				break;
				
			case 2:
				if(Tex_Goldore2_plan == null)
					Tex_Goldore2_plan = new Texture(gl, "ui/glide_goldore2.png");
				tex = Tex_Goldore2_plan;
				break;
				
			case 3:
				if(Tex_Goldore3_plan == null)
					Tex_Goldore3_plan = new Texture(gl, "ui/glide_goldore3.png");
				tex = Tex_Goldore3_plan;
				break;
			}
			return tex;
		}
		/**
		 * Gold-ore plan slots are 161x304 with y at 0. IDs outside 1 to 6 do nothing.
		 */
		public static void getGoldoreplanTexBuffer(TextureButtonBuffer tex, int mTexID)
		{
			switch (mTexID) {
			case 1:
				tex.UpDataTexRect(2, 0, 161, 304, 2, 0,161, 304);
				break;
			case 2:
				tex.UpDataTexRect(175, 0, 161, 304, 175, 0,161, 304);
				break;
			case 3:
				tex.UpDataTexRect(346, 0, 161, 304, 346, 0,161, 304);
				break;
			case 4:
				tex.UpDataTexRect(513, 0, 161, 304, 513, 0,161, 304);
				break;
			case 5:
				tex.UpDataTexRect(684, 0, 161, 304, 684, 0,161, 304);
				break;
			case 6:
				tex.UpDataTexRect(853, 0, 161, 304, 853, 0,161, 304);
				break;
			}
		}
		/**加载晶石场草图**/
		public static Texture Load_Crystalplan(GL10 gl,int mGrade){
			// Same grade-to-field mapping as the other plan loaders; any grade other than 1 to 3
			// returns null.
			Texture tex = null;
			switch (mGrade) {
			case 1:
				if(Tex_Crystal1_plan == null)
					Tex_Crystal1_plan = new Texture(gl, "ui/glide_crystal1.png");
				tex = Tex_Crystal1_plan;
				break;
				
			case 2:
				if(Tex_Crystal2_plan == null)
					Tex_Crystal2_plan = new Texture(gl, "ui/glide_crystal2.png");
				tex = Tex_Crystal2_plan;
				break;
				
			case 3:
				if(Tex_Crystal3_plan == null)
					Tex_Crystal3_plan = new Texture(gl, "ui/glide_crystal3.png");
				tex = Tex_Crystal3_plan;
				break;
			}
			return tex;
		}
		/**
		 * Crystal plan slots are 167x304 at y = 1, with six listed x offsets.
		 */
		public static void getCrystalplanTexBuffer(TextureButtonBuffer tex, int mTexID)
		{
			switch (mTexID) {
			case 1:
				tex.UpDataTexRect(2, 1, 167, 304, 2, 1, 167, 304);
				break;
			case 2:
				tex.UpDataTexRect(173, 1, 167, 304, 173, 1, 167, 304);
				break;
			case 3:
				tex.UpDataTexRect(342, 1, 167, 304, 342, 1, 167, 304);
				break;
			case 4:
				tex.UpDataTexRect(513, 1, 167, 304, 513, 1, 167, 304);
				break;
			case 5:
				tex.UpDataTexRect(685, 1, 167, 304, 685, 1, 167, 304);
				break;
			case 6:
				tex.UpDataTexRect(857, 1, 167, 304, 857, 1, 167, 304);
				break;
			}
		}
		
		/**创建建筑格子的状态显示**/
		public static RenderTexture CreateBuildingState(GL10 gl,Build bd)
		{
			// The texture is loaded before the null check on bd, so calling this with a null
			// building still loads it.
			if(Tex_Building==null){
				Tex_Building = new Texture(gl, "build/building.png");
			}
			RenderTexture rt = null;
			if(bd==null)
				return null;
			System.out.println("build.cell_w=" + bd.cell_w);
			// Only cell widths 3, 4, 6, 8 and 10 produce an overlay; any other width returns null.
			// Widths 3 and 4 share one set of numbers. In each case the y offset is about half the
			// region height, for example +51 for 101 and +74 for 148.
			switch(bd.cell_w)
			{
			case 3:
				rt = new RenderTexture(bd.Build_Mark[0]-1, bd.Build_Mark[1]+51, bd.Draw_z, 128, 101, 363, 323, 128, 101,Tex_Building,0);
				rt.SetScale(true);
				break;
			case 4:
				rt = new RenderTexture(bd.Build_Mark[0]-1, bd.Build_Mark[1]+51, bd.Draw_z, 128, 101, 363, 323, 128, 101,Tex_Building,0);
				rt.SetScale(true);
				break;
			case 6:
				rt = new RenderTexture(bd.Build_Mark[0]-2, bd.Build_Mark[1]+74, bd.Draw_z, 193, 148, 284, 39, 193, 148,Tex_Building,0);
				rt.SetScale(true);
				break;
			case 8:
				rt = new RenderTexture(bd.Build_Mark[0]-1, bd.Build_Mark[1]+100, bd.Draw_z, 258, 200, 2, 6, 258, 200,Tex_Building,0);
				rt.SetScale(true);
				break;
			case 10:
				rt = new RenderTexture(bd.Build_Mark[0]-1, bd.Build_Mark[1]+128, bd.Draw_z, 322, 257, 3, 222, 322, 257,Tex_Building,0);
				rt.SetScale(true);
				break;
			}
			
		
			return rt;
		}
		/**销毁建筑格子所用纹理**/
		public static void Destory_Building(GL10 gl)
		{
			// Nulling the field after Destory means the next CreateBuildingState loads the file
			// again instead of reusing a released texture.
			if(Tex_Building!=null)
			{
				Tex_Building.Destory(gl);
				Tex_Building = null;
			}
		}
		
		/**
		 * 引导提示纹理
		 * @param gl
		 * @return
		 */		
		public static Texture Load_PromptTime(GL10 gl)
		{
			if(Tex_Effect_PromptTime == null)
				Tex_Effect_PromptTime = new Texture(gl, "");
			return Tex_Effect_PromptTime;
		}
		public static void Destory_PromptTime(GL10 gl)
		{
			// Same release-then-null pattern as Destory_Building, so Load_PromptTime reloads after
			// this.
			if(Tex_Effect_PromptTime!=null)
			{
				Tex_Effect_PromptTime.Destory(gl);
				Tex_Effect_PromptTime = null;
			}
		}
		
		/**加载特效纹理**/
		public static Texture Load_Effect_CommonUse_1(GL10 gl)
		{
			// Lazily loaded. Load_Effect_CommonUse_2 uses the same file path as Load_CommonUse_6
			// but keeps its own field.
			if(Tex_Effect_CommonUse_1 == null)
				Tex_Effect_CommonUse_1 = new Texture(gl, "ui/ui_common.png");
			return Tex_Effect_CommonUse_1;
		}
		/**加载特效纹理**/
		public static Texture Load_Effect_CommonUse_2(GL10 gl)
		{
			if(Tex_Effect_CommonUse_2 == null)
				Tex_Effect_CommonUse_2 = new Texture(gl, "ui/ui_tex6.png");
			return Tex_Effect_CommonUse_2;
		}
		
		public static Texture Load_CommonUse_1(GL10 gl)
		{
			// First asks GLViewBase.getTexture for a texture under this path, and builds a new one
			// only when that returns null.
			Tex_CommonUse_1 = GLViewBase.getTexture("ui/ui_tex.png");
			if(Tex_CommonUse_1==null)
				Tex_CommonUse_1 = new Texture(gl, "ui/ui_tex.png");
			return Tex_CommonUse_1;
		}
		/**
		 * 加载聊天模板图片
		 * @param gl
		 * @return
		 */
		public static Texture Load_CommonUse_2(GL10 gl)
		{
			// Same lookup-then-create pattern, except the fallback goes through
			// Texture.CreateTexture instead of the constructor.
			Tex_CommonUse_2 = GLViewBase.getTexture("ui/ui_tex2.png");
			if(Tex_CommonUse_2==null)
				Tex_CommonUse_2 = Texture.CreateTexture("ui/ui_tex2.png", gl);
			return Tex_CommonUse_2;
		}
		/**
		 * 加载小地图模板图片
		 * @param gl
		 * @return
		 */
		public static Texture Load_CommonUse_3(GL10 gl)
		{
			Tex_CommonUse_3 = GLViewBase.getTexture("ui/ui_tex3.png");
			if(Tex_CommonUse_3==null)
				Tex_CommonUse_3 = new Texture(gl, "ui/ui_tex3.png");
			return Tex_CommonUse_3;
		}
		
		public static Texture Load_CommonUse_4(GL10 gl)
		{
			Tex_CommonUse_4 = GLViewBase.getTexture("ui/ui_tex4.png");
			if(Tex_CommonUse_4==null)
				Tex_CommonUse_4 = Texture.CreateTexture("ui/ui_tex4.png",gl);
			return Tex_CommonUse_4;
		}
		
		public static Texture Load_CommonUse_5(GL10 gl)
		{
			Tex_CommonUse_5 = GLViewBase.getTexture("ui/ui_tex5.png");
			if(Tex_CommonUse_5==null)
				Tex_CommonUse_5 = new Texture(gl, "ui/ui_tex5.png");
			return Tex_CommonUse_5;
		}
		
		public static Texture Load_CommonUse_6(GL10 gl)
		{
			Tex_CommonUse_6 = GLViewBase.getTexture("ui/ui_tex6.png");
			if(Tex_CommonUse_6==null)
				Tex_CommonUse_6 = new Texture(gl, "ui/ui_tex6.png");
			return Tex_CommonUse_6;
		}
		
		public static Texture Load_CommonUse_10(GL10 gl)
		{
			Tex_CommonUse_10 = GLViewBase.getTexture("ui/ui_tex10.png");
			if(Tex_CommonUse_10==null)
				Tex_CommonUse_10 = new Texture(gl, "ui/ui_tex10.png");
			return Tex_CommonUse_10;
		}
		
		/**
		 * 加载背包图标
		 **/
		public static Texture Load_PackageIcon(GL10 gl)
		{  
			// Same GLViewBase lookup with a fallback, for the package icon sheet.
			Tex_PackageIcon = GLViewBase.getTexture("ui/ui_packageicon2.png");
			if(Tex_PackageIcon==null)
				Tex_PackageIcon = new Texture(gl, "ui/ui_packageicon2.png");
			return Tex_PackageIcon;
		}
		
		public static Texture Load_Icon(GL10 gl)
		{
			// Nothing is cached here: each call creates a texture that only the caller holds.
			Texture tx = Texture.CreateTexture("ui/ui_ico.png", gl);
			return tx;
		}
		
    public static void LoadGameInviTexData(GL10 gl)
    {
    	// When GameUI already exists, only the player icon data is refreshed and no texture is
    	// loaded. Otherwise the full set loads in the order below.
    	if(GameData.GameUI!=null)
    	{
    		TextureBufferData.PlayerIcon = TextureBufferData.getPlayerTexData(PlayerData.PlayerIcon);
    	}else
    	{
        	Load_Effect_CommonUse_1(gl);
        	Load_Effect_CommonUse_2(gl);
        	Load_CommonUse_1(gl);
        	Load_CommonUse_2(gl);
        	Load_CommonUse_3(gl);
        	Load_CommonUse_4(gl);  /**人物属性**/
        	Load_CommonUse_5(gl);
        	Load_PackageIcon(gl);    /**背包图标加载**/
        	
        	// These return values are dropped, so no field in this class refers to the building
        	// and effect sheets loaded here.
        	Texture.CreateTexture("build/build_1.lhs", gl);  /**金矿**/
        	Texture.CreateTexture("build/build_2.lhs", gl);  /**小木坊**/
        	Texture.CreateTexture("build/build_3.lhs", gl);  /**晶石场**/
        	Texture.CreateTexture("build/build_4.lhs", gl);  /**城墙**/
        	Texture.CreateTexture("build/build_5.lhs", gl);  /**陷阱**/
        	Texture.CreateTexture("build/build_effect.lhs", gl);  /**建筑效果***/
        	Texture.CreateTexture("build/build_expanding.png", gl); /**新建筑时效果**/
        	Load_ChooseFood(gl);   /**加载食物模板**/
        	Texture.CreateTexture("effect/effect_harvestt.png", gl); /**农作物成熟**/
        	
        	// The bitmap pool is set up before the TextureBufferData initialisers run, and the IDs
        	// passed skip 4.
        	ManageRecoverPool.InviBitmap();   /**初始化bitmap缓冲池**/
        	TextureBufferData.InitializeTexBufferData(1);   /**金币纹理数据**/
        	TextureBufferData.InitializeTexBufferData(2);   /**经验纹理数据**/
        	TextureBufferData.InitializeTexBufferData(3);  /**血纹理数据**/
        	TextureBufferData.InitializeTexBufferData(5);   /**排名数据**/
        	TextureBufferData.InitializeTexBufferData(6);   /**百合数据**/
        	TextureBufferData.InitializeTexBufferData(7);   /**主城数据**/
        	TextureBufferData.InitializeTexBufferData(8);   /**膜拜数据**/
        	TextureBufferData.InitializeTexBufferData(9);   /**favor数据**/
        	TextureBufferData.InitializeTexBufferData(10);   /**小时数据**/
        	TextureBufferData.ReadXMLSkillICON();
        	// PlayerIcon is set in both branches, so after this method it always reflects the
        	// current PlayerData.PlayerIcon.
        	TextureBufferData.PlayerIcon = TextureBufferData.getPlayerTexData(PlayerData.PlayerIcon);
        	TextureBufferData.ReadTroopAnimationData();
        	TextureBufferData.InitializeTextureData(gl);   /**初始化主角人物纹理**/
        	
        	// Loaded last, after the troop animation data and the hero textures.
        	RankTex = Texture.CreateTexture("troop/troop6.lhs", gl); /**排名五支部队**/
    	}
    }
    
	public static  void LoadFightInviTexData(GL10 gl)
	{
    	// Loads the fight UI sheet without storing it in Tex_CommonUse_10. RankTex is reassigned
    	// to a fresh troop6 texture.
    	Texture.CreateTexture("ui/ui_tex10.png", gl);
    	
    	RankTex = Texture.CreateTexture("troop/troop6.lhs", gl);
    	// Fight animation data is set up before FightData.InviTroopObject, after the textures
    	// above have been created.
    	TextureBufferData.InviFightAniamtionData();
    	FightData.InviTroopObject();
	}
	 /**
	  * Only written in this class, by DestoryFightTextureData.
	  */
	 public static boolean IsFightTextureDestory = false;    //战斗纹理没有删除
	/**
	 * 删除战斗纹理数据
	 * @param gl
	 */
	 public static  void DestoryFightTextureData(GL10 gl)
	 {
		// Releases textures by path: the fight UI sheet, troop sheets 1 to 12 and the bullet
		// effect. Each one must be loaded again before the next fight.
		Texture.DestoryTextureData("ui/ui_tex10.png", gl);
	    Texture.DestoryTextureData("troop/troop1.lhs", gl);
		Texture.DestoryTextureData("troop/troop2.lhs", gl);
		Texture.DestoryTextureData("troop/troop3.lhs", gl);
		Texture.DestoryTextureData("troop/troop4.lhs", gl);
				
		Texture.DestoryTextureData("troop/troop5.lhs", gl);
		Texture.DestoryTextureData("troop/troop6.lhs", gl);
		Texture.DestoryTextureData("troop/troop7.lhs", gl);
		Texture.DestoryTextureData("troop/troop8.lhs", gl);
		
		Texture.DestoryTextureData("troop/troop9.lhs", gl);
		Texture.DestoryTextureData("troop/troop10.lhs", gl);
		Texture.DestoryTextureData("troop/troop11.lhs", gl);
		Texture.DestoryTextureData("troop/troop12.lhs", gl);
		Texture.DestoryTextureData("effect/effect_bullet.png", gl);
	
		
		IsFightTextureDestory = false;
		// Asks the JVM for a collection once the fight textures have been released.
		System.gc();
		
	}
	 public static FloatBufferData getPackageTexData(int proptype)
	 {
		 // Builds a fresh buffer each call, so callers never share the result.
		 FloatBufferData bufferdata = new FloatBufferData();
		 bufferdata.setModelData(proptype);
		 // The shared XMLResItem handler is set up with mode 0 before the parse, because the SAX
		 // read fills whatever buffer was set up last.
		 XMLResItem.getIntance().SetHanderTroopData(0, bufferdata,0);
		 try
			{
				Main.mIO.SaxReadXml_Data(XMLResItem.HanderPackage, XMLResItem.getIntance());
				
			}catch(Exception e)
			{
				e.printStackTrace();
				System.out.println("读取技能数据---------》出错");
			}
			
			
		 return bufferdata;
	 }
	 
	 public static FloatBufferData getPackageTexData2(int proptype)
	 {
		 FloatBufferData bufferdata = new FloatBufferData();
		 bufferdata.setModelData(proptype);
		 // The only difference from getPackageTexData is handler mode 4; the parse and error
		 // handling are the same.
		 XMLResItem.getIntance().SetHanderTroopData(4, bufferdata,0);
		 try
			{
				Main.mIO.SaxReadXml_Data(XMLResItem.HanderPackage, XMLResItem.getIntance());
				
			}catch(Exception e)
			{
				e.printStackTrace();
				System.out.println("读取技能数据---------》出错");
			}
			
			
		 return bufferdata;
	 }
}
