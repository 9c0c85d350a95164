/*
 * Routes game network traffic both ways. Nearly every Send_ method builds one request package,
 * fills it through its Initialize call where there is one, and passes it to
 * MsgData.clientS.AddMsg. ReceiveMsg splits a raw header into a part and a slice through
 * PackageData and picks a package class by the header's offset from that pair's base. It decodes
 * the bytes with InitializeReceive and passes the result to the same AddMsg. handleMessage runs on
 * the Handler made by the constructor and turns numeric what codes into socket creation followed
 * by a login, game-server login or registration send. The senders depend on MsgData.clientS being
 * set before they run.
 */
package com.cyvolia.Message;

import android.os.Handler;
import android.os.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.ClientSocket;
import com.cyvolia.tool.DeviceUuidFactory;
import com.cyvolia.view.GLMenuScreen;

import java.util.Vector;

/**
 * Serves as the Handler.Callback behind MsgHander; every other member is static, so an instance is
 * needed only to own that Handler.
 */
public class ManageMessage implements Handler.Callback{
	
	/**
	 * Reassigned by each constructor call, so building a second ManageMessage replaces the shared
	 * reference with a new Handler tied to the new instance.
	 */
	public static Handler MsgHander;
	/**
	 * Stays null until getInstance first runs; a ManageMessage built directly through the public
	 * constructor is not stored here.
	 */
	public static ManageMessage ManageMsg;
	public static PackageData SendMsg;
	/**
	 * Shares its name with the static method ReceiveMsg; Java keeps field and method names apart,
	 * so both compile and a call with arguments always means the method.
	 */
	public static PackageData ReceiveMsg;
	/**
	 * Written at the start of each ReceiveMsg call. Because it is static rather than local, it
	 * still holds the last decoded part after the call returns.
	 */
	private static int PackagePart;
	/**
	 * Paired with PackagePart to choose which switch block in ReceiveMsg handles a header; like
	 * PackagePart, it is overwritten on every call.
	 */
	private static int PackageSlice;
	/**
	 * Base header for the current part and slice. ReceiveMsg subtracts it from the raw header to
	 * get the small case number each inner switch uses.
	 */
	private static int Baotou;

	/**
	 * Creates the shared instance on first call and returns the same one afterwards; that first
	 * construction is also what sets MsgHander, so the Handler exists only once this or the
	 * constructor has run.
	 */
	public static ManageMessage getInstance() {
		if (ManageMessage.ManageMsg == null) {
			ManageMessage.ManageMsg = new ManageMessage();

		}
		return ManageMessage.ManageMsg;
	}

	public ManageMessage() {
		// Handler(Callback) binds to the Looper of the calling thread, so construction must happen
		// on a thread that has a Looper or the Handler constructor throws. handleMessage then runs
		// on that thread.
		MsgHander = new Handler(this);
	}

	public static void MsgReceiveLogic() {

	}

	/**
	 * 功能：创建一个接收的消息体
	 * */
	public static PackageData CreateReceivePackage(int msgtype) {
		// Returns null for every msgtype except 1001, so a caller must check the result before
		// using it.
		PackageData pkg = null;

		switch (msgtype) {
		case 1001:

			pkg = new Msg_C2LS_Login_ValidateInfo();
			break;

		}

		return pkg;

	}

	public static Msg_C2LS_Login_ValidateInfo InviMsg_Connect() {
		// Returns a new login package with no Initialize call and without queuing it, unlike
		// Send_Login_Msg, which fills and queues the same class.
		Msg_C2LS_Login_ValidateInfo cc = new Msg_C2LS_Login_ValidateInfo();
		return cc;
	}
	
	/**
	 * 功能：接收所有系统消息进行判断，根据不同先只分别执行
	 */
	public boolean handleMessage(Message msg) {

		// Every what code is logged first, including the codes the switch below ignores.
		MsgErrorFinal.PrintLog(msg.what);//打印日志

		// Codes not listed reach default and cause nothing beyond the log line above.
		switch (msg.what) {
		// Codes 4 and 5 share one path: the current socket is closed, a fresh login socket is
		// made, and touch controls are cleared afterwards, in that order.
		case 4:
		case 5:
			// closeConnect is called on the existing clientS before MsgData replaces it; if
			// clientS is still null at this point, the call throws NullPointerException.
			MsgData.clientS.closeConnect();
			MsgData.CreateLoginClientSocket();
			ManagerClear.ClearTounchContrl();//清楚点击事件
			break;
		case 2000:
			// The login socket is created first and credentials go out only when
			// ClientSocket.mClientSocket_state is true afterwards. When it is false, nothing is
			// sent and no retry is set up here.
			MsgData.CreateLoginClientSocket();
			if(ClientSocket.mClientSocket_state){
				Send_Login_Msg();
			}
			break;
		case 2002:
			// Game-server path: the game socket is made, and only when the state flag is set does
			// the menu screen enter its load step, followed by the role token send in that order.
			MsgData.CreateGameClientSocket();
			if(ClientSocket.mClientSocket_state){
				GLMenuScreen.getInstance().Into_LoadData();
				Send_LoginGameServer_Msg();
			}
			break;
		case 3098:
			// Registration reuses the login socket and sends AccountName and AccountPassword
			// stored in MsgData rather than anything carried in msg.
			MsgData.CreateLoginClientSocket();
			if(ClientSocket.mClientSocket_state){
				Send_REGISTER(MsgData.AccountName,MsgData.AccountPassword);
			}
			break;
		case 2003:
			// Unlike 2002, this sends the game-server token over whatever clientS is current,
			// without creating a socket or checking the state flag first.
			Send_LoginGameServer_Msg();
			break;
		default:
			break;
		}
		// Returning false tells Android's Handler that the message was not consumed, so the
		// Handler's own handleMessage also runs after this callback.
		return false;
	}

	/**
	 * 发送 登录数据
	 */
	public static void Send_Login_Msg(){
		Msg_C2LS_Login_ValidateInfo msg_C2LS_Login=new Msg_C2LS_Login_ValidateInfo();
		// Seven values go to Initialize in this order: login type, game version, resource version,
		// device uuid string, account name, password and logic token. DeviceUuidFactory.uuid must
		// be set, or toString throws NullPointerException before anything is queued.
		msg_C2LS_Login.Initialize(MsgData.LoginType, GameData.GameVersions, GameData.ResourceVersions, DeviceUuidFactory.uuid.toString(), MsgData.AccountName, MsgData.AccountPassword,MsgData.LogicToken);
		// The same AddMsg receives both outgoing requests such as this one and the decoded
		// incoming packages built in ReceiveMsg.
		MsgData.clientS.AddMsg(msg_C2LS_Login);
	}
	
	/**
	 * 必要登录数据
	 */
	public static void Send_LoginGameServer_Msg(){
		Msg_C2MS_Login_Token msg_C2MS_Login_Token=new Msg_C2MS_Login_Token();
		// RoleGUID and LoginCaptcha are read from MsgData at call time, so they must have been
		// filled earlier; handleMessage reaches this method for codes 2002 and 2003.
		msg_C2MS_Login_Token.Initialize(MsgData.RoleGUID, MsgData.LoginCaptcha);
		MsgData.clientS.AddMsg(msg_C2MS_Login_Token);
	}
	
	/**
	 * 游戏开始获取数据 
	 */
	public static void Send_GetUpData(){
		// No Initialize call is made here; the request is queued exactly as its constructor leaves
		// it.
		Msg_C2MS_GET_SOME_DATA msg_C2MS_GET_SOME_DATA=new Msg_C2MS_GET_SOME_DATA();
		MsgData.clientS.AddMsg(msg_C2MS_GET_SOME_DATA);
	}
	
	/**
	 * GoodsDiscard 物品丢弃请求
	 */
	public static void Send_GoodsDel(int goodstype,String GUID,int goodsnum){
		Msg_C2MS_GOODS_DISCARD_REQUEST msg_C2MS_GOODS_DISCARD_REQUEST=new Msg_C2MS_GOODS_DISCARD_REQUEST();
		// Type, GUID and count go to Initialize in signature order; the item is named by a GUID
		// string here, not by the integer ID used for buying.
		msg_C2MS_GOODS_DISCARD_REQUEST.Initialize(goodstype, GUID, goodsnum);
		MsgData.clientS.AddMsg(msg_C2MS_GOODS_DISCARD_REQUEST);
	}
	/**
	 * GoodsList 获取物品列表
	 */
	public static void Send_GetGoods(){
		Msg_C2MS_GET_GOODS_ALL msg_C2MS_GET_GOODS_ALL=new Msg_C2MS_GET_GOODS_ALL();
		// Initialize takes no arguments but is still called before queuing, unlike Send_GetUpData,
		// which skips it.
		msg_C2MS_GET_GOODS_ALL.Initialize();
		MsgData.clientS.AddMsg(msg_C2MS_GET_GOODS_ALL);
	}
	
	/**
	 * GoodsUse 物品使用
	 */
	public static void Send_GoodsUse(int goodsID){
		Msg_C2MS_GOODS_USE_REQUEST msg_C2MS_GOODS_USE_REQUEST=new Msg_C2MS_GOODS_USE_REQUEST();
		// The single goodsID is forwarded unchanged; this method adds no range or existence check
		// before queuing.
		msg_C2MS_GOODS_USE_REQUEST.Initialize(goodsID);
		MsgData.clientS.AddMsg(msg_C2MS_GOODS_USE_REQUEST);
	}
	
	/**
	 * GoodsComp 物品合成
	 */
	public static void Send_GoodsComp(int compID){
		// The package class here carries the MSG_ prefix instead of Msg_; both spellings exist
		// side by side as distinct classes. ReceiveMsg decodes MSG_MS2C_GOODS_COMP at part 4 slice
		// 2 offset 3.
		MSG_C2MS_GOODS_COMP msg_C2MS_GOODS_COMP=new MSG_C2MS_GOODS_COMP();
		msg_C2MS_GOODS_COMP.Initialize(compID);
		MsgData.clientS.AddMsg(msg_C2MS_GOODS_COMP);
	}
	
	/**
	 * GoodsSell 物品出售
	 */
	public static void Send_GoodsSell(String goodsGuid,int goodsnum){
		Msg_C2MS_GOODS_SELL_REQUEST msg_C2MS_GOODS_SELL_REQUEST=new Msg_C2MS_GOODS_SELL_REQUEST();
		// Selling names the item by GUID string and a count, while Send_GoodsBuy names it by
		// integer ID; callers must pass the form each method expects.
		msg_C2MS_GOODS_SELL_REQUEST.Initialize(goodsGuid, goodsnum);
		MsgData.clientS.AddMsg(msg_C2MS_GOODS_SELL_REQUEST);
	}
	
	/**
	 * GoodsBuy 物品购买
	 */
	public static void Send_GoodsBuy(int goodsID,int goodsnum){
		Msg_C2MS_GOODS_BUY msg_C2MS_GOODS_BUY=new Msg_C2MS_GOODS_BUY();
		// ID and count keep their order into Initialize. ReceiveMsg decodes Msg_MS2C_GOODS_BUY at
		// part 4 slice 2 offset 7.
		msg_C2MS_GOODS_BUY.Initialize(goodsID, goodsnum);
		MsgData.clientS.AddMsg(msg_C2MS_GOODS_BUY);
	}
	
	/**
	 * CreateBuild 创建建筑
	 */
	public static void Send_CreateBuild_Msg(int ConsumeType,int buildtype,short x,short y){
		Msg_C2MS_Create_Build msg_C2MS_Create_Build=new Msg_C2MS_Create_Build();
		// x and y are shorts, so callers holding int positions must cast them before the call,
		// which wraps any value outside -32768 to 32767.
		msg_C2MS_Create_Build.Initialize(ConsumeType,buildtype, x, y);
		MsgData.clientS.AddMsg(msg_C2MS_Create_Build);
	}
	
	/**
	 * 功能：移动建筑
	 * buildGuid:建筑GUID
	 * x:建筑X坐标
	 * y:建筑Y坐标
	 */
	public static void Send_MoveBuild_Msg(int buildGuid,int x,int y){
		Msg_C2MS_MOVE_Build msg_C2MS_MOVE_Build=new Msg_C2MS_MOVE_Build();
		// Unlike Send_CreateBuild_Msg, the coordinates here stay int all the way into Initialize,
		// and the building is named by an int value.
		msg_C2MS_MOVE_Build.Initialize(buildGuid, x, y);
		MsgData.clientS.AddMsg(msg_C2MS_MOVE_Build);
	}
	
	/**
	 * 功能：建造建筑（升级函数在升级接口里面）
	 * ConsumeType 消耗类型
	 * buildId 建造建筑模版ID
	 */
	public static void Send_BuildBuilding(int ConsumeType,int buildId){
		Msg_C2MS_BUILDING_BUILD msg_C2MS_BUILDING_BUILD=new Msg_C2MS_BUILDING_BUILD();
		// ConsumeType and buildId are forwarded in signature order; per the method's own note,
		// upgrades go through Send_UpgradeBuild_Msg instead.
		msg_C2MS_BUILDING_BUILD.Initialize(ConsumeType,buildId);
		MsgData.clientS.AddMsg(msg_C2MS_BUILDING_BUILD);
	}
	
	/**
	 * 功能：拆除建筑
	 * buildID：建筑物ID
	 */
	public static void Send_DellBuild_Msg(int buildID){
		Msg_C2MS_DELL_Build msg_C2MS_DELL_Build=new Msg_C2MS_DELL_Build();
		// Only the building ID is sent. ReceiveMsg decodes Msg_MS2C_DELL_BUILD at part 4 slice 5
		// offset 2.
		msg_C2MS_DELL_Build.Initialize(buildID);
		MsgData.clientS.AddMsg(msg_C2MS_DELL_Build);
	}
	
	/**
	 * 功能：升级建筑
	 * ConsumeType 消耗类型
	 * buildID：建筑物ID
	 */
	public static void Send_UpgradeBuild_Msg(int ConsumeType,int buildID){
		Msg_C2MS_UPDATA_Build msg_C2MS_UPDATA_Build=new Msg_C2MS_UPDATA_Build();
		// ConsumeType precedes buildID both here and in the Initialize call; ReceiveMsg decodes
		// Msg_MS2C_UPDATA_BUILD at part 4 slice 5 offset 13.
		msg_C2MS_UPDATA_Build.Initialize(ConsumeType, buildID);
		MsgData.clientS.AddMsg(msg_C2MS_UPDATA_Build);
	}
	/**
	 * 功能：创建庄稼
	 * buildId活动的建筑物Id
	 */
	public static void Send_CreateCrop(int ConsumeType,int buildId,int croptype){
		Msg_C2MS_CREATE_CROP msg_C2MS_CREATE_CROP=new Msg_C2MS_CREATE_CROP();
		// ConsumeType, buildId and croptype pass to Initialize in signature order.
		msg_C2MS_CREATE_CROP.Initialize(ConsumeType,buildId, croptype);
		MsgData.clientS.AddMsg(msg_C2MS_CREATE_CROP);
		
	}
	/**
	 * 功能：获取庄稼
	 * guid：庄稼GUID
	 * buildId活动的建筑物Id
	 */
	public static void Send_GetCrop(int ConsumeType,String guid,int buildId){
		Msg_C2MS_GET_CROP msg_C2MS_GET_CROP=new Msg_C2MS_GET_CROP();
		// Initialize receives buildId before guid, the reverse of this method's parameter order,
		// so a caller's second argument ends up third in the package call.
		msg_C2MS_GET_CROP.Initialize(ConsumeType,buildId, guid);
		MsgData.clientS.AddMsg(msg_C2MS_GET_CROP);
		
	}
	/**
	 * 功能：收获资源
	 * 
	 */
	public static void Send_GetRes(int ConsumeType,String guid,int buildId,int output){
		MSG_C2MS_GET_RES msg_C2MS_GET_RES=new MSG_C2MS_GET_RES();
		// As in Send_GetCrop, buildId moves ahead of guid when passed on, and output goes last;
		// ReceiveMsg decodes MSG_MS2C_GET_RES at part 4 slice 5 offset 37.
		msg_C2MS_GET_RES.Initialize(ConsumeType,buildId, guid, output);
		MsgData.clientS.AddMsg(msg_C2MS_GET_RES);
		
	}
	/**
	 * 功能：招兵
	 * ConsumeType消耗
	 * buildId 兵所属建筑ID
	 * type 1是按快速 0按品质
	 * number 兵个数
	 * trooptype 兵种ID
	 */
	public static void Send_MakeSoldier(int ConsumeType,int buildId,int type,int number,int trooptype){
		Msg_C2MS_MAKE_SOLDIER msg_C2MS_MAKE_SOLDIER=new Msg_C2MS_MAKE_SOLDIER();
		// All five ints pass through in signature order; per the note above, type 1 selects the
		// fast option and 0 the quality option.
		msg_C2MS_MAKE_SOLDIER.Initialize(ConsumeType,buildId, type, number,trooptype);
		MsgData.clientS.AddMsg(msg_C2MS_MAKE_SOLDIER);
		
	}
	/**
	 * 功能：招回兵
	 * buildId：建筑ID
	 * guid 兵GUID
	 */
	public static void Send_GETSoldier(int ConsumeType,String guid,int buildId){
		Msg_C2MS_GET_SOLDIER msg_C2MS_GET_SOLDIER=new Msg_C2MS_GET_SOLDIER();
		// buildId again precedes guid in the Initialize call, matching Send_GetCrop's reordering
		// rather than this method's own signature.
		msg_C2MS_GET_SOLDIER.Initialize(ConsumeType,buildId, guid);
		MsgData.clientS.AddMsg(msg_C2MS_GET_SOLDIER);
		
	}
	//加速
	/**
	 * 功能：种植加速
	 * buildId：建筑ID
	 * planttype 种植时间类型
	 */
	public static void Send_ProductionUp(int buildId,int planttype){
		Msg_C2MS_SPEEDUP_CROP msg_C2MS_SPEEDUP_CROP=new Msg_C2MS_SPEEDUP_CROP();
		// buildId and planttype keep their order; ReceiveMsg decodes Msg_MS2C_SPEEDUP_CROP at part
		// 4 slice 5 offset 15.
		msg_C2MS_SPEEDUP_CROP.Initialize(buildId, planttype);
		MsgData.clientS.AddMsg(msg_C2MS_SPEEDUP_CROP);
		
	}
	/**
	 * 功能：部队加速
	 * buildId：建筑ID
	 * planttype 部队类型
	 */
	public static void Send_SolderUpdata(int buildId,int planttype){
		Msg_C2MS_SOLDIER_UPDATE msg_C2MS_SOLDIER_UPDATE=new Msg_C2MS_SOLDIER_UPDATE();
		// Same two-int shape as Send_ProductionUp but builds Msg_C2MS_SOLDIER_UPDATE; its decoded
		// counterpart sits at part 4 slice 5 offset 16.
		msg_C2MS_SOLDIER_UPDATE.Initialize(buildId, planttype);
		MsgData.clientS.AddMsg(msg_C2MS_SOLDIER_UPDATE);
		
	}
	//获取数据
	/**
	 * 功能：获取所有建筑信息
	 */
	public static void Send_GetBuildData(){
		Msg_C2MS_GET_BUILD_INFO msg_C2MS_GET_BUILD_INFO=new Msg_C2MS_GET_BUILD_INFO();
		// Argument-free request, but Initialize is still called before queuing; the matching
		// Msg_MS2C_GET_BUILD_INFO is decoded at part 4 slice 5 offset 10.
		msg_C2MS_GET_BUILD_INFO.Initialize();
		MsgData.clientS.AddMsg(msg_C2MS_GET_BUILD_INFO);
		
	}
	
	/**
	 * 功能：获取所有庄稼信息
	 */
	public static void Send_GetCropData(){
		Msg_C2MS_GET_CROP_INFO msg_C2MS_GET_CROP_INFO=new Msg_C2MS_GET_CROP_INFO();
		// Like Send_GetBuildData, Initialize is called with no arguments before queuing; the crop
		// counterpart sits at slice 5 offset 11.
		msg_C2MS_GET_CROP_INFO.Initialize();
		MsgData.clientS.AddMsg(msg_C2MS_GET_CROP_INFO);
		
	}
	/**
	 * 功能：获取所有部队信息
	 */
	public static void Send_GetMakeSoldierData(){
		Msg_C2MS_GET_MAKESOLDIER_INFO msg_C2MS_GET_MAKESOLDIER_INFO=new Msg_C2MS_GET_MAKESOLDIER_INFO();
		// Argument-free request that is initialized before queuing; Msg_MS2C_GET_MAKESOLDIER_INFO
		// is decoded at part 4 slice 5 offset 12.
		msg_C2MS_GET_MAKESOLDIER_INFO.Initialize();
		MsgData.clientS.AddMsg(msg_C2MS_GET_MAKESOLDIER_INFO);
		
	}
	/**
	 * 功能：获取创建英雄
	 */
	public static void Send_MakeHero(int buildid,int cropId,int roleId){
		MSG_C2MS_MAKE_HERO msg_C2MS_MAKE_HERO=new MSG_C2MS_MAKE_HERO();
		// Three ints pass through in signature order: building, crop, then role.
		msg_C2MS_MAKE_HERO.Initialize(buildid,cropId,roleId);
		MsgData.clientS.AddMsg(msg_C2MS_MAKE_HERO);
		
	}
	/**
	 * 功能：获取部队组合
	 */
	public static void Send_GetFormationData(){
		Msg_C2MS_GET_ARMY_ARRAY msg_C2MS_GET_ARMY_ARRAY=new Msg_C2MS_GET_ARMY_ARRAY();
		// Argument-free request; ReceiveMsg decodes Msg_MS2C_GET_ARMY_ARRAY at part 4 slice 5
		// offset 20.
		msg_C2MS_GET_ARMY_ARRAY.Initialize();
		MsgData.clientS.AddMsg(msg_C2MS_GET_ARMY_ARRAY);
		
	}
	
	/**
	 * 功能：收回建筑
	 */
	public static void Send_BuildBack(int buildID){
		Msg_C2MS_BUILD_BACK msg_C2MS_BUILD_BACK=new Msg_C2MS_BUILD_BACK();
		// Only the building ID is passed; the matching Msg_MS2C_BUILD_BACK is decoded at slice 5
		// offset 18.
		msg_C2MS_BUILD_BACK.Initialize(buildID);

		MsgData.clientS.AddMsg(msg_C2MS_BUILD_BACK);
		
	}
	
	/**
	 * 功能：用魔法盒子创建建筑
	 */
	public static void Send_BuildCreatWithGoods(String GUID,short posx,short posy){
		Msg_C2MS_BUILD_CREATE_WITH_GOODS msg_C2MS_BUILD_CREATE_WITH_GOODS=new Msg_C2MS_BUILD_CREATE_WITH_GOODS();
		// The position arrives as shorts, as in Send_CreateBuild_Msg, and the goods item is named
		// by GUID string instead of a consume type.
		msg_C2MS_BUILD_CREATE_WITH_GOODS.Initialize(GUID, posx, posy);

		MsgData.clientS.AddMsg(msg_C2MS_BUILD_CREATE_WITH_GOODS);
		
	}
	
	/**
	 * 功能：扩建
	 * plotNumber扩建ID
	 * expandingTyoe 扩建消耗类型
	 */
	public static void Send_Expanding(int plotNumber,int  expandingTyoe){
		Msg_C2MS_FIELD_EXPAND msg_C2MS_FIELD_EXPAND=new Msg_C2MS_FIELD_EXPAND();
		// plotNumber then expandingTyoe reach Initialize in signature order; ReceiveMsg decodes
		// Msg_MS2C_FIELD_EXPAND at part 4 slice 5 offset 17.
		msg_C2MS_FIELD_EXPAND.Initialize(plotNumber, expandingTyoe);
		MsgData.clientS.AddMsg(msg_C2MS_FIELD_EXPAND);
		
	}
	
	/**
	 * HeroTrain 请求
	 * buildid
	 * trooptype
	 */
	public static void Send_HeroUpData(int buildid,int trooptype){
		MSG_C2MS_HERO_UPDATE msg_C2MS_HERO_UPDATE=new MSG_C2MS_HERO_UPDATE();
		// buildid and trooptype are forwarded unchanged; MSG_MS2C_HERO_UPDATE is decoded at part 4
		// slice 5 offset 22.
		msg_C2MS_HERO_UPDATE.Initialize(buildid, trooptype);
		MsgData.clientS.AddMsg(msg_C2MS_HERO_UPDATE);
		
	}
	
	/**
	 * 获取所有被占领的城堡ID
	 */
	public static void Send_GetALLCastleOccupied(){

		Msg_C2MS_CASTLE_GET_ALL_OCCUPIED msg_C2MS_CASTLE_GET_ALL_OCCUPIED=new Msg_C2MS_CASTLE_GET_ALL_OCCUPIED();
		// Argument-free request that is still initialized; Msg_MS2C_CASTLE_GET_ALL_OCCUPIED is
		// decoded at slice 5 offset 27.
		msg_C2MS_CASTLE_GET_ALL_OCCUPIED.Initialize();
		MsgData.clientS.AddMsg(msg_C2MS_CASTLE_GET_ALL_OCCUPIED);
		
	}
	/**
	 * 获取自己占领城堡主人
	 * roleGUID
	 */
	public static void Send_GetCastleOWNER(String roleGUID){
		Msg_C2MS_CASTLE_GET_OWNER msg_C2MS_CASTLE_GET_OWNER=new Msg_C2MS_CASTLE_GET_OWNER();
		// Sends one role GUID string; the matching Msg_MS2C_CASTLE_GET_OWNER is decoded at part 4
		// slice 5 offset 26.
		msg_C2MS_CASTLE_GET_OWNER.Initialize(roleGUID);
		MsgData.clientS.AddMsg(msg_C2MS_CASTLE_GET_OWNER);
		
	}
	
	
	/**
	 * 获取所有帮助防守数据
	 */
	public static void Send_GetALLHelpDefenseData(){
		MSG_C2MS_GET_ALL_ASSISTED_DEFENSE_PLAYER msg_C2MS_GET_ALL_ASSISTED_DEFENSE_PLAYER=new MSG_C2MS_GET_ALL_ASSISTED_DEFENSE_PLAYER();
		// Argument-free request; MSG_MS2C_GET_ALL_ASSISTED_DEFENSE_PLAYER is decoded at slice 5
		// offset 28.
		msg_C2MS_GET_ALL_ASSISTED_DEFENSE_PLAYER.Initialize();
		MsgData.clientS.AddMsg(msg_C2MS_GET_ALL_ASSISTED_DEFENSE_PLAYER);
		
	}
	/**
	 * 获取单一的帮助防守数据
	 */
	public static void Send_GetHelpDefenseData(String roleGUID){
		MSG_C2MS_CASTLE_ASSISTE_PLAYER_LOOK msg_C2MS_CASTLE_ASSISTE_PLAYER_LOOK=new MSG_C2MS_CASTLE_ASSISTE_PLAYER_LOOK();
		// Takes a single role GUID; ReceiveMsg decodes the matching look reply at part 4 slice 5
		// offset 29.
		msg_C2MS_CASTLE_ASSISTE_PLAYER_LOOK.Initialize(roleGUID);
		MsgData.clientS.AddMsg(msg_C2MS_CASTLE_ASSISTE_PLAYER_LOOK);
	}
	
	
	
	/**
	 * 帮助防守某人 城堡ID
	 */
	public static void Send_HelpDefensePlayer(String roleGUID){
		MSG_C2MS_CASTLE_ASSISTE_PLAYER msg_C2MS_CASTLE_ASSISTE_PLAYER=new MSG_C2MS_CASTLE_ASSISTE_PLAYER();
		// Although the note mentions a castle ID, the value passed is the roleGUID string.
		msg_C2MS_CASTLE_ASSISTE_PLAYER.Initialize(roleGUID);
		MsgData.clientS.AddMsg(msg_C2MS_CASTLE_ASSISTE_PLAYER);
		
	}
	
	
	
	/**
	 * 撤回帮助防守某人 城堡ID
	 */
	public static void Send_CancelDefensePlayer(String roleGUID){
		MSG_C2MS_CASTLE_ASSISTE_CANCEL msg_C2MS_CASTLE_ASSISTE_CANCEL=new MSG_C2MS_CASTLE_ASSISTE_CANCEL();
		// Same single-GUID shape as Send_HelpDefensePlayer; MSG_MS2C_CASTLE_ASSISTE_CANCEL is
		// decoded at slice 5 offset 33.
		msg_C2MS_CASTLE_ASSISTE_CANCEL.Initialize(roleGUID);
		MsgData.clientS.AddMsg(msg_C2MS_CASTLE_ASSISTE_CANCEL);
		
	}
	
	/**
	 * 取消占领某人的城堡
	 */
	public static void Send_CancelOCCUPYPlayer(String roleGUID){
		MSG_C2MS_CASTLE_OCCUPY_CANCEL_OCCUPY msg_C2MS_CASTLE_OCCUPY_CANCEL_OCCUPY=new MSG_C2MS_CASTLE_OCCUPY_CANCEL_OCCUPY();
		// One GUID is sent; MSG_MS2C_CASTLE_OCCUPY_CANCEL_OCCUPY is decoded at part 4 slice 5
		// offset 38.
		msg_C2MS_CASTLE_OCCUPY_CANCEL_OCCUPY.Initialize(roleGUID);
		MsgData.clientS.AddMsg(msg_C2MS_CASTLE_OCCUPY_CANCEL_OCCUPY);
	}
	
	
	/**
	 * 获取某人帮助防守的部队信息
	 */
	public static void Send_LookDefenseArmy(String roleGUID){
		MSG_C2MS_CASTLE_ASSISTE_LOOK_ASSISTE_ARMY msg_C2MS_CASTLE_ASSISTE_LOOK_ASSISTE_ARMY=new MSG_C2MS_CASTLE_ASSISTE_LOOK_ASSISTE_ARMY();
		// Single GUID request; the army-look counterpart is decoded at part 4 slice 5 offset 34.
		msg_C2MS_CASTLE_ASSISTE_LOOK_ASSISTE_ARMY.Initialize(roleGUID);
		MsgData.clientS.AddMsg(msg_C2MS_CASTLE_ASSISTE_LOOK_ASSISTE_ARMY);
		
	}
	
	/**
	 * 获取能否掠取该城堡资源 城堡ID
	 */
	public static void Send_CastlePlunderRes(String roleGUID){
		MSG_C2MS_CASTLEPLUNDER_DEST_RES msg_CastlePlunderRes=new MSG_C2MS_CASTLEPLUNDER_DEST_RES();
		// The local variable name differs from the class name, but the built package is
		// MSG_C2MS_CASTLEPLUNDER_DEST_RES; its counterpart is decoded at slice 5 offset 35.
		msg_CastlePlunderRes.Initialize(roleGUID);
		MsgData.clientS.AddMsg(msg_CastlePlunderRes);
		
	}
	//获取英雄所有信息
	/**
	 * 功能：获取英雄信息
	 */
	public static void Send_GetHeroData(){
		Msg_C2MS_GET_HERO_ALL msg_C2MS_GET_HERO_ALL=new Msg_C2MS_GET_HERO_ALL();
		// Argument-free request; Msg_MS2C_GET_HERO_ALL is decoded at part 4 slice 17 offset 3.
		msg_C2MS_GET_HERO_ALL.Initialize();
		MsgData.clientS.AddMsg(msg_C2MS_GET_HERO_ALL);
		
	}
	/**
	 * 功能：HeroSkillLevelUP
	 * 	MSG_C2MS_HERO_SKILL_LV_UP
	 */
	public static void Send_HeroSkillUpData(int troopType,int skillID){
		MSG_C2MS_HERO_SKILL_LV_UP msg_C2MS_HERO_SKILL_LV_UP=new MSG_C2MS_HERO_SKILL_LV_UP();
		// troopType then skillID reach Initialize in order; MSG_MS2C_HERO_SKILL_LV_UP is decoded
		// at part 4 slice 17 offset 0.
		msg_C2MS_HERO_SKILL_LV_UP.Initialize(troopType, skillID);
		MsgData.clientS.AddMsg(msg_C2MS_HERO_SKILL_LV_UP);
		
	}
	
	/**
	 * // HeroEquipUninstall 卸下兵种装备
	 *   MsgGoodsUninstall 卸下兵种装备
	 *   @param heroType兵种ID
	 *   guid装备GUID
	 */
	public static void Send_GoodsUninstall(int heroType,String guid){
		MSG_C2MS_HERO_EQUIP_UNINSTALL msg_C2MS_HERO_EQUIP_UNINSTALL=new MSG_C2MS_HERO_EQUIP_UNINSTALL();
		// heroType and guid keep their order; the uninstall counterpart is decoded at slice 17
		// offset 2.
		msg_C2MS_HERO_EQUIP_UNINSTALL.Initialize(heroType, guid);
		MsgData.clientS.AddMsg(msg_C2MS_HERO_EQUIP_UNINSTALL);
		
	}
	
	/**
	 * 给兵种穿装备  MsgGoodsDress
	 * @param heroType兵种ID
	 * guid装备GUID
	 */
	public static void Send_GoodsDress(int heroType,String guid){
		MSG_C2MS_HERO_EQUIP_GOODS msg_C2MS_HERO_EQUIP_GOODS=new MSG_C2MS_HERO_EQUIP_GOODS();
		// Same shape as Send_GoodsUninstall; MSG_MS2C_HERO_EQUIP_GOODS is decoded at part 4 slice
		// 17 offset 1.
		msg_C2MS_HERO_EQUIP_GOODS.Initialize(heroType, guid);
		MsgData.clientS.AddMsg(msg_C2MS_HERO_EQUIP_GOODS);
		
	}
	
	
	
	//创建关卡
	/**
	 * 创建战斗
	 * battletype：战斗类型
	 */
	public static void Send_CreateBattle(int battletype ){
		Msg_C2MS_BATTLE_CREATE msg_C2MS_BATTLE_CREATE=new Msg_C2MS_BATTLE_CREATE();
		// One int battle type is sent; Msg_MS2C_BATTLE_CREATE is decoded at part 4 slice 18 offset
		// 0.
		msg_C2MS_BATTLE_CREATE.Initialize(battletype);
		MsgData.clientS.AddMsg(msg_C2MS_BATTLE_CREATE);
		
	}
	/**
	 * 请求车辆抽奖
	 */
	public static void Send_TraingPlayerList(){
		Msg_C2MS_TRAINING_PLAYER_LIST msg_C2MS_TRAINING_PLAYER_LIST=new Msg_C2MS_TRAINING_PLAYER_LIST();
		// Argument-free request; Msg_MS2C_TRAINING_PLAYER_LIST is decoded at slice 18 offset 6.
		msg_C2MS_TRAINING_PLAYER_LIST.Initialize();
		MsgData.clientS.AddMsg(msg_C2MS_TRAINING_PLAYER_LIST);
		
	}
	/**
	 * 请求进入抽奖大厅
	 * playGuid角色GUID
	 * NpcTempID抽奖表ID
	 */
	public static void Send_TraingPalceEnter(String playGuid,int NpcTempID){
		Msg_C2MS_TRAINING_PALCE_ENTER msg_C2MS_TRAINING_PALCE_ENTER=new Msg_C2MS_TRAINING_PALCE_ENTER();
		// playGuid and NpcTempID pass in order; Msg_MS2C_TRAINING_PALCE_ENTER is decoded at slice
		// 18 offset 7.
		msg_C2MS_TRAINING_PALCE_ENTER.Initialize(playGuid, NpcTempID);
		MsgData.clientS.AddMsg(msg_C2MS_TRAINING_PALCE_ENTER);
		
	}
	
	
	/**
	 * 战斗开始
	 * 执行此消息 进入战斗开始
	 */
	public static void Send_BattleBegin(){
		Msg_C2MS_BATTLE_BEGIN msg_C2MS_BATTLE_BEGIN=new Msg_C2MS_BATTLE_BEGIN();
		// Argument-free request; Msg_MS2C_BATTLE_BEGIN is decoded at part 4 slice 18 offset 1.
		msg_C2MS_BATTLE_BEGIN.Initialize();
		MsgData.clientS.AddMsg(msg_C2MS_BATTLE_BEGIN);
		
	}
	
	
	/**
	 * 获取战斗步骤序号
	 */
	public static void Send_BattleStepData(int type){
		Msg_C2MS_BATTLE_STEP_DATA msg_C2MS_BATTLE_STEP_DATA=new Msg_C2MS_BATTLE_STEP_DATA();
		// The int type is forwarded as given; MSG_MS2C_BATTLE_STEP_DATA is decoded at slice 18
		// offset 2.
		msg_C2MS_BATTLE_STEP_DATA.Initialize(type);
		MsgData.clientS.AddMsg(msg_C2MS_BATTLE_STEP_DATA);
		
	}
	
	/**
	 * 保存队形
	 * f0:外圆内六边
	 * f1：三角
	 * f2：梯队
	 * f3：方形
	 * f4：长队
	 */
	public static void Send_SaveFormation(int f){
		Msg_C2MS_Save_Formation msg_C2MS_Save_Formation=new Msg_C2MS_Save_Formation();
		// f is forwarded as given; the note lists 0 to 4, but no range check is made here. The
		// result class Msg_MS2C_SaveFormation_Result is decoded at slice 18 offset 3.
		msg_C2MS_Save_Formation.Initialize(f);
		MsgData.clientS.AddMsg(msg_C2MS_Save_Formation);
		
	}
	
	
	

	/**
	 * 战斗中英雄释放技能
	 * troopId:兵种id
	 * skillId:技能ID
	 * pos_x, pos_y:释放技能坐标
	 */
	public static void Send_SkillRelease(int troopId,int skillId,int pos_x,int pos_y){
		Msg_C2MS_BATTLE_USE_HERO_SKILL msg_C2MS_BATTLE_USE_HERO_SKILL=new Msg_C2MS_BATTLE_USE_HERO_SKILL();
		// Coordinates are narrowed to short by cast, so values outside -32768 to 32767 wrap; for
		// example, 40000 becomes 40000 - 65536 = -25536.
		msg_C2MS_BATTLE_USE_HERO_SKILL.Initialize(troopId, skillId, (short)pos_x, (short)pos_y);
		MsgData.clientS.AddMsg(msg_C2MS_BATTLE_USE_HERO_SKILL);
		
	}
	/**
	 * 请求获得车辆抽奖类型
	 */

	public static void Send_GetLukyDrawGoods(){
		Msg_C2MS_TRAINING_PALCE_GET_LUKY_DRAW_GOODS msg_C2MS_TRAINING_PALCE_GET_LUKY_DRAW_GOODS=new Msg_C2MS_TRAINING_PALCE_GET_LUKY_DRAW_GOODS();
		// Argument-free request; Msg_MS2C_TRAINING_PALCE_GET_LUKY_DRAW_GOODS is decoded at part 4
		// slice 18 offset 10.
		msg_C2MS_TRAINING_PALCE_GET_LUKY_DRAW_GOODS.Initialize();
		MsgData.clientS.AddMsg(msg_C2MS_TRAINING_PALCE_GET_LUKY_DRAW_GOODS);
	}
	/**
	 * 请求宝箱抽奖物品
	 */
	public static void Send_GetPVPLukyDrawGoods(){
		MSG_C2MS_PVP_GET_LUCY_DRAW_INFO msg_C2MS_PVP_GET_LUCY_DRAW_INFO=new MSG_C2MS_PVP_GET_LUCY_DRAW_INFO();
		// Argument-free request; MSG_MS2C_PVP_GET_LUCY_DRAW_INFO is decoded at slice 18 offset 25.
		msg_C2MS_PVP_GET_LUCY_DRAW_INFO.Initialize();
		MsgData.clientS.AddMsg(msg_C2MS_PVP_GET_LUCY_DRAW_INFO);
	}
	
	
	/**
	 *宝箱抽奖
	 */
	public static void Send_PVPLukyDraw(int[] goodstemp){
		MSG_C2MS_PVP_DRAW_AWARD msg_C2MS_PVP_DRAW_AWARD=new MSG_C2MS_PVP_DRAW_AWARD();
		// The goodstemp array goes to Initialize as passed, with no null or length check in this
		// method.
		msg_C2MS_PVP_DRAW_AWARD.Initialize(goodstemp);
		MsgData.clientS.AddMsg(msg_C2MS_PVP_DRAW_AWARD);
		
	}
	
	/**
	 * 请求车辆抽奖
	 * goodstemp:物品临时表
	 */
	public static void Send_LukyDraw(int[] goodstemp){
		Msg_C2MS_TRAINING_LUKY_DRAW msg_C2MS_TRAINING_LUKY_DRAW=new Msg_C2MS_TRAINING_LUKY_DRAW();
		// Same array-taking shape as Send_PVPLukyDraw but builds the training draw request;
		// Msg_MS2C_TRAINING_PALCE_LUKY_DRAW is decoded at slice 18 offset 8.
		msg_C2MS_TRAINING_LUKY_DRAW.Initialize(goodstemp);
		MsgData.clientS.AddMsg(msg_C2MS_TRAINING_LUKY_DRAW);
		
	}
	
	
	/**
	 * 占领城堡
	 */
	public static void Send_CastlePlunder(String guid){
		MSG_C2MS_CASTLEPLUNDER_CREATE msg_C2MS_CASTLEPLUNDER_CREATE=new MSG_C2MS_CASTLEPLUNDER_CREATE ();
		// One GUID string selects the target; no other state is read here.
		msg_C2MS_CASTLEPLUNDER_CREATE.Initialize(guid);
		MsgData.clientS.AddMsg(msg_C2MS_CASTLEPLUNDER_CREATE);
		
	}
	
	
	
	
	/**
	 * 中断战斗
	 */
	public static void Send_BattleBreak(){
		Msg_C2MS_BATTLE_BREAK msg_C2MS_BATTLE_BREAK=new Msg_C2MS_BATTLE_BREAK();
		// Argument-free request; Msg_MS2C_BATTLE_BREAK is decoded at part 4 slice 18 offset 11.
		msg_C2MS_BATTLE_BREAK.Initialize();
		MsgData.clientS.AddMsg(msg_C2MS_BATTLE_BREAK);
		
	}
	
	/**
	 * 中断战斗
	 */
	public static void Send_BattleStepBreak(int battacktype){
		MSG_C2MS_BATTLE_STEP_BREAK msg_C2MS_BATTLE_STEP_BREAK=new MSG_C2MS_BATTLE_STEP_BREAK();
		// Shares its note with Send_BattleBreak but builds the step-break class and carries an int
		// battacktype.
		msg_C2MS_BATTLE_STEP_BREAK.Initialize(battacktype);
		MsgData.clientS.AddMsg(msg_C2MS_BATTLE_STEP_BREAK);
		
	}
	
	/**
	 * 中断战斗
	 */
	public static void Send_BattleOccupyBreak(){
		MSG_C2MS_CASTLEPLUNDER_CREATE_CANCEL msg_C2MS_CASTLEPLUNDER_CREATE_CANCEL=new MSG_C2MS_CASTLEPLUNDER_CREATE_CANCEL();
		// A third variant under the same note, building the plunder-cancel class with no
		// arguments.
		msg_C2MS_CASTLEPLUNDER_CREATE_CANCEL.Initialize();
		MsgData.clientS.AddMsg(msg_C2MS_CASTLEPLUNDER_CREATE_CANCEL);
		
	}
	
	/**
	 * 获取PVP排行榜请求
	 */
	public static void Send_GET_PVP_RANKING(){
		MSG_C2MS_GET_PVP_RANKING msg_C2MS_GET_PVP_RANKING=new MSG_C2MS_GET_PVP_RANKING();
		// Argument-free request; MSG_MS2C_GET_PVP_RANKING is decoded at part 4 slice 18 offset 15.
		msg_C2MS_GET_PVP_RANKING.Initialize();
		MsgData.clientS.AddMsg(msg_C2MS_GET_PVP_RANKING);
		
	}
	
	
	/**
	 * 获取PVP奖励
	 */
	public static void Send_GET_PVP_Award(){
		MSG_C2MS_GET_PVP_AWARD msg_C2MS_GET_PVP_AWARD=new MSG_C2MS_GET_PVP_AWARD();
		// Argument-free request; MSG_MS2C_GET_PVP_AWARD is decoded at slice 18 offset 16.
		msg_C2MS_GET_PVP_AWARD.Initialize();
		MsgData.clientS.AddMsg(msg_C2MS_GET_PVP_AWARD);
		
	}
	
	/**
	 * 创建竞技吧
	* @param use 0排名 1道具
	 */
	public static void Send_ARENA_CREATE(int use){
		MSG_C2MS_ARENA_CREATE msg_C2MS_ARENA_CREATE=new MSG_C2MS_ARENA_CREATE();
		// use is forwarded as given; the note gives 0 for ranking and 1 for item, with no check
		// here.
		msg_C2MS_ARENA_CREATE.Initialize(use);
		MsgData.clientS.AddMsg(msg_C2MS_ARENA_CREATE);
		
	}
	/**
	 * 取消竞技
	 */
	public static void Send_CANCEL_Arena(){
		MSG_C2MS_ARENA_CREATE_CANCEL msg_C2MS_ARENA_CREATE_CANCEL=new MSG_C2MS_ARENA_CREATE_CANCEL();
		// Argument-free cancel request, initialized before queuing.
		msg_C2MS_ARENA_CREATE_CANCEL.Initialize();
		MsgData.clientS.AddMsg(msg_C2MS_ARENA_CREATE_CANCEL);
		
	}
	
	/**
	 * 被占领玩家获得鼓励信息
	 */
	public static void Send_GET_Arena_Award(){
		MSG_C2MS_GET_PVP_AWARD_INFO msg_C2MS_GET_PVP_AWARD_INFO=new MSG_C2MS_GET_PVP_AWARD_INFO();
		// Argument-free request; MSG_MS2C_GET_PVP_AWARD_INFO is decoded at part 4 slice 18 offset
		// 18.
		msg_C2MS_GET_PVP_AWARD_INFO.Initialize();
		MsgData.clientS.AddMsg(msg_C2MS_GET_PVP_AWARD_INFO);
		
	}
	
	
	/**
	 * 进入关卡
	* @param warID 关卡ID
	* @param levlID 关卡难度
	 */
	public static void Send_Into_War(int warID,int levlID){
		MSG_C2MS_WAR_ENTER msg_C2MS_WAR_ENTER=new MSG_C2MS_WAR_ENTER();
		// warID then levlID reach Initialize in order.
		msg_C2MS_WAR_ENTER.Initialize(warID, levlID);
		MsgData.clientS.AddMsg(msg_C2MS_WAR_ENTER);
		
	}
	
	/**
	 * 请求任务数据
	 */
	public static void Send_GetMissionList(){
		// No Initialize call is made; the request is queued as its constructor leaves it.
		// Msg_MS2C_MISSION_LIST is decoded at part 4 slice 22 offset 0.
		Msg_C2MS_MISSION_LIST msg_C2MS_MISSION_LIST=new Msg_C2MS_MISSION_LIST();
		MsgData.clientS.AddMsg(msg_C2MS_MISSION_LIST);
		
	}
	
	
	/**
	 *  获取可以添加的好友信息
	 */
	public static void Send_GET_PREPAREFRIEND_LIST(){
		// Also queued without Initialize; Msg_MS2C_GET_PREPAREFRIEND_LIST is decoded at part 4
		// slice 24 offset 3.
		Msg_C2MS_GET_PREPAREFRIEND_LIST msg_C2MS_GET_PREPAREFRIEND_LIST=new Msg_C2MS_GET_PREPAREFRIEND_LIST();
		MsgData.clientS.AddMsg(msg_C2MS_GET_PREPAREFRIEND_LIST);
	}
	
	
	/**
	 * 添加好友
	* @param phonecode
	 */
	public static void Send_AddFriend(String phonecode){
		Msg_C2MS_FRIEND_ADD msg_C2MS_FRIEND_ADD=new Msg_C2MS_FRIEND_ADD();
		// A single code string identifies the friend; Msg_MS2C_FRIEND_ADD is decoded at slice 24
		// offset 1.
		msg_C2MS_FRIEND_ADD.Initialize(phonecode);
		MsgData.clientS.AddMsg(msg_C2MS_FRIEND_ADD);
		
	}
	/**
	 * 删除好友
	* @param phonecode
	 */
	public static void Send_DelFriend(String phonecode){
		Msg_C2MS_FRIEND_DEL msg_C2MS_FRIEND_DEL=new Msg_C2MS_FRIEND_DEL();
		// Same shape as Send_AddFriend; Msg_MS2C_FRIEND_DEL is decoded at slice 24 offset 2.
		msg_C2MS_FRIEND_DEL.Initialize(phonecode);
		MsgData.clientS.AddMsg(msg_C2MS_FRIEND_DEL);
		
	}
	
	/**
	 * 好友列表
	 */
	public static void Send_FriendList(){
		// Queued without Initialize; Msg_MS2C_FRIEND_LIST is decoded at part 4 slice 24 offset 0.
		Msg_C2MS_FRIEND_LIST msg_C2MS_FRIEND_LIST=new Msg_C2MS_FRIEND_LIST();
		MsgData.clientS.AddMsg(msg_C2MS_FRIEND_LIST);
	}
	
	/**
	 * 进入好友领地
	* @param friendcode
	 */
	public static void Send_INTO_FRIEND_FIELD(String friendcode){
		MSG_C2MS_INTO_FRIEND_FIELD msg_C2MS_INTO_FRIEND_FIELD=new MSG_C2MS_INTO_FRIEND_FIELD();
		// One code string; Msg_MS2C_INTO_FRIEND_FIELD is decoded at slice 24 offset 4.
		msg_C2MS_INTO_FRIEND_FIELD.Initialize(friendcode);
		MsgData.clientS.AddMsg(msg_C2MS_INTO_FRIEND_FIELD);
	}
	
	/**
	 * 搜索好友
	 * @param friendname
	 */
	public static void Send_SEARCH_FRIEND(String friendname){
		Msg_C2MS_SEARCH_FRIEND msg_C2MS_SEARCH_FRIEND=new Msg_C2MS_SEARCH_FRIEND();
		// Searches by name string rather than by code; Msg_MS2C_SEARCH_FRIEND is decoded at slice
		// 24 offset 5.
		msg_C2MS_SEARCH_FRIEND.Initialize(friendname);
		MsgData.clientS.AddMsg(msg_C2MS_SEARCH_FRIEND);
	}
	
	/**
	 * 退出好友领地
	 */
	public static void Send_QUIT_FRIEND_FIELD(){
		MSG_C2MS_QUIT_FRIEND_FIELD msg_C2MS_QUIT_FRIEND_FIELD=new MSG_C2MS_QUIT_FRIEND_FIELD();
		// Queued without Initialize, like the other argument-free friend requests.
		MsgData.clientS.AddMsg(msg_C2MS_QUIT_FRIEND_FIELD);
	}
	
	/**
	 * 简要信息
	 */
	public static void Send_FRIEND_GET_BRIEF_INFO( String guid,int type){
		MSG_C2MS_FRIEND_GET_BRIEF_INFO msg_C2MS_FRIEND_GET_BRIEF_INFO=new MSG_C2MS_FRIEND_GET_BRIEF_INFO();
		// guid then type pass in order; MSG_MS2C_FRIEND_GET_BRIEF_INFO is decoded at part 4 slice
		// 24 offset 8.
		msg_C2MS_FRIEND_GET_BRIEF_INFO.Initialize(guid, type);
		MsgData.clientS.AddMsg(msg_C2MS_FRIEND_GET_BRIEF_INFO);
		
	}
	
	/**
	 *改名
	 */
	public static void Send_CHANGE_NAME(String newname,String mail,String password){
		MSG_C2MS_CHANGE_PLAYERBASEINFO msg_C2MS_CHANGE_PLAYERBASEINFO=new MSG_C2MS_CHANGE_PLAYERBASEINFO();
		// This three-argument overload builds MSG_C2MS_CHANGE_PLAYERBASEINFO from name, mail and
		// password in that order.
		msg_C2MS_CHANGE_PLAYERBASEINFO.Initialize(newname, mail, password);
		MsgData.clientS.AddMsg(msg_C2MS_CHANGE_PLAYERBASEINFO);
		
	}
	
	/**修改头像
	 * 
	 */
	public static void Send_CHANGE_AVATAR(int avatarid){
		MSG_C2MS_CHANGE_PLAYERAVATAR msg_C2MS_CHANGE_PLAYERAVATAR=new MSG_C2MS_CHANGE_PLAYERAVATAR();
		// One int avatar ID; MSG_MS2C_CHANGE_PLAYER_AVATAR is decoded at part 4 slice 1 offset 11.
		msg_C2MS_CHANGE_PLAYERAVATAR.Initialize(avatarid);
		MsgData.clientS.AddMsg(msg_C2MS_CHANGE_PLAYERAVATAR);
	}
	
	
	
	/**
	 * 发送文本邮件
	 */
	public static void Send_TEXT_MAIL(String tarname,String text){
		MSG_C2MS_TEXT_MAIL_SEND msg_C2MS_TEXT_MAIL_SEND=new MSG_C2MS_TEXT_MAIL_SEND();
		// Target name and text pass in order; MSG_MS2C_TEXT_MAIL_SEND is decoded at part 4 slice
		// 20 offset 1.
		msg_C2MS_TEXT_MAIL_SEND.Initialize(tarname, text);
		MsgData.clientS.AddMsg(msg_C2MS_TEXT_MAIL_SEND);
		
	}
	
	
	
	/**
	 * 发送物品邮件
	 */
	public static void Send_GOODS_MAIL(String tarname,int giftid,int giftnum){
		MSG_C2MS_GOODS_MAIL_SEND msg_C2MS_GOODS_MAIL_SEND=new MSG_C2MS_GOODS_MAIL_SEND();
		// Target name, gift ID and gift count pass in order; the goods-mail counterpart is decoded
		// at slice 20 offset 3.
		msg_C2MS_GOODS_MAIL_SEND.Initialize(tarname, giftid, giftnum);
		MsgData.clientS.AddMsg(msg_C2MS_GOODS_MAIL_SEND);
		
	}
	
	
	/**
	 * 删除邮件
	 */
	public static void Send_MAIL_DEL(int num ,Vector<String> GUID){
		MSG_C2MS_MAIL_DEL msg_C2MS_MAIL_DEL=new MSG_C2MS_MAIL_DEL();
		// num is passed alongside the vector as given; this method does not compare it with
		// GUID.size().
		msg_C2MS_MAIL_DEL.Initialize(num, GUID);
		MsgData.clientS.AddMsg(msg_C2MS_MAIL_DEL);
		
	}
	
	
	/**
	 * 获取邮件物品
	 */
	public static void Send_MAIL_GET_GOODS(String mailid){
		MSG_C2MS_MAIL_GET_GOODS msg_C2MS_MAIL_GET_GOODS=new MSG_C2MS_MAIL_GET_GOODS();
		// One mail ID string; MSG_MS2C_MAIL_GET_GOODS is decoded at part 4 slice 20 offset 4.
		msg_C2MS_MAIL_GET_GOODS.Initialize(mailid);
		MsgData.clientS.AddMsg(msg_C2MS_MAIL_GET_GOODS);
		
	}
	
	
	/**
	 * 查看邮件详细信息
	 */
	public static void Send_CHECK_MAIL(String mailid){
		MSG_C2MS_CHECK_MAIL msg_C2MS_CHECK_MAIL=new MSG_C2MS_CHECK_MAIL();
		// One mail ID string is forwarded unchanged.
		msg_C2MS_CHECK_MAIL.Initialize(mailid);
		MsgData.clientS.AddMsg(msg_C2MS_CHECK_MAIL);
		
	}
	
	
	/**
	 * 刷新邮件
	 */
	public static void Send_GET_MAIL(){
		MSG_C2MS_GET_MAIL msg_C2MS_GET_MAIL=new MSG_C2MS_GET_MAIL();
		// Argument-free refresh that is still initialized before queuing.
		msg_C2MS_GET_MAIL.Initialize();
		MsgData.clientS.AddMsg(msg_C2MS_GET_MAIL);
		
	}
	
	/**
	 * 注册用户
	 */
	public static void Send_REGISTER(String mAccount,String mPassword){
		MSG_C2LS_LOGIN_Register msg_C2LS_LOGIN_Register=new MSG_C2LS_LOGIN_Register();
		// handleMessage calls this for code 3098 after making the login socket, passing the
		// account and password stored in MsgData.
		msg_C2LS_LOGIN_Register.Initialize(mAccount, mPassword);
		MsgData.clientS.AddMsg(msg_C2LS_LOGIN_Register);
		
	}
	
	
	/**
	 * 任务完成确认
	 */
	public static void Send_Mission_Complete(int missID){
		Msg_C2MS_MISSION_COMPLETE msg_C2MS_MISSION_COMPLETE=new Msg_C2MS_MISSION_COMPLETE();
		// One mission ID; Msg_MS2C_MISSION_COMPLETE is decoded at part 4 slice 22 offset 1.
		msg_C2MS_MISSION_COMPLETE.Initialize(missID);
		MsgData.clientS.AddMsg(msg_C2MS_MISSION_COMPLETE);
	}
	
	
	/**
	 * 修改名字
	 */
	public static void Send_CHANGE_NAME(String newname){
		
	}
	
	
	/**
	 * 资源交换
	 */
	public static void Send_RES_EXCHANGE(int type,int num ){
		MSG_C2MS_RES_EXCHANGE msg_C2MS_RES_EXCHANGE=new MSG_C2MS_RES_EXCHANGE();
		// type then num pass in order; MSG_MS2C_RES_EXCHANGE is decoded at part 4 slice 5 offset
		// 23.
		msg_C2MS_RES_EXCHANGE.Initialize(type, num);
		MsgData.clientS.AddMsg(msg_C2MS_RES_EXCHANGE);
	}


	
	/**
	 * 获取特卖物品
	 */
	public static void Send_MERCHANDISE_GET_ALL(){
		MSG_C2MS_MERCHANDISE_GET_ALL msg_C2MS_MERCHANDISE_GET_ALL=new MSG_C2MS_MERCHANDISE_GET_ALL();
		// Argument-free request; MSG_MS2C_MERCHANDISE_GET_ALL is decoded at part 4 slice 2 offset
		// 8.
		msg_C2MS_MERCHANDISE_GET_ALL.Initialize();
		MsgData.clientS.AddMsg(msg_C2MS_MERCHANDISE_GET_ALL);
	}

	/**
	 * 购买特卖品
	 */
	public static void Send_MERCHANDISE_BUY(int goodsID,int goodsnum){
		MSG_C2MS_MERCHANDISE_BUY msg_C2MS_MERCHANDISE_BUY=new MSG_C2MS_MERCHANDISE_BUY();
		// ID and count pass in order; MSG_MS2C_MERCHANDISE_BUY is decoded at slice 2 offset 9.
		msg_C2MS_MERCHANDISE_BUY.Initialize(goodsID, goodsnum);
		MsgData.clientS.AddMsg(msg_C2MS_MERCHANDISE_BUY);
	}

	/**
	 * 在游戏中使用物品
	 */
	public static void Send_BATTLE_USE_GOODS(String goodsguid){
		Msg_C2MS_BATTLE_USE_GOODS msg_C2MS_BATTLE_USE_GOODS=new Msg_C2MS_BATTLE_USE_GOODS();
		// The item is named by GUID string; Msg_MS2C_BATTLE_USE_GOODS is decoded at part 4 slice
		// 18 offset 13.
		msg_C2MS_BATTLE_USE_GOODS.Initialize(goodsguid);
		MsgData.clientS.AddMsg(msg_C2MS_BATTLE_USE_GOODS);
	}
	
	/**
	 * 领取gift
	 * 
	 */
	public static void Send_Get_Gift(String code){
		MSG_C2MS_GIFT_GET msg_C2MS_GIFT_GET=new MSG_C2MS_GIFT_GET();
		// One code string; MSG_MS2C_GIFT_GET is decoded at part 4 slice 2 offset 10.
		msg_C2MS_GIFT_GET.Initialize(code);
		MsgData.clientS.AddMsg(msg_C2MS_GIFT_GET);
	}
	
	/**
	 * 领取gift
	 * 
	 */
	public static void Send_Get_Gift1(String code){
		MSG_C2MS_GIFT_GET1 msg_C2MS_GIFT_GET1=new MSG_C2MS_GIFT_GET1();
		// Same shape as Send_Get_Gift but builds the GIFT_GET1 class; its counterpart is decoded
		// at slice 2 offset 11.
		msg_C2MS_GIFT_GET1.Initialize(code);
		MsgData.clientS.AddMsg(msg_C2MS_GIFT_GET1);
	}
	/**
	 * 功能：根据消息头分离消息,并且将其送入相关队列 需要各方的玩法拓展
	 * */
	public static void ReceiveMsg(int packageHead, byte[] msg) {

		// Stays null on ignored or unknown offsets; every case that uses it assigns it first.
		PackageData pkg = null;

		// The raw header is split into part and slice through PackageData; each branch of the
		// if-chain below is keyed on that pair.
		PackagePart = PackageData.getPackagePart(packageHead);// 获取消息段 通常用来判断消息接受的那个线程
		PackageSlice = PackageData.getPackageSlice(packageHead);// 获得消息片段
		// Base header for this part and slice. Subtracting it from packageHead gives the offset
		// each inner switch uses: with part 4, slice 5 and packageHead 17 above the base, a
		// Msg_MS2C_FIELD_EXPAND is built.
		Baotou = PackageData.getPackageHead(PackagePart, PackageSlice);
		// Logs part, slice and offset for every header. Headers whose pair matches no branch pass
		// through the whole if-chain with no further action, so this line is their only record.
		LogData.PrintLog("解析一个消息段为:" + PackagePart + ",消息片为：" + PackageSlice
				+ ",消息判断号码：" + (packageHead - Baotou), 0);
		// Part 2 slice 0 holds three replies at offsets 0 to 2, built from LS2C classes.
		if (PackagePart == 2
				&& PackageSlice == 0) { // 判断接收的消息的所属线程

			switch (packageHead - Baotou) {
			case 0:
				pkg = new Msg_LS2C_LOGIN_ValidateError();
				// Each case follows the same order: construct, decode with InitializeReceive, then
				// AddMsg, so the queued package already holds the decoded fields.
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 1:
				pkg = new Msg_LS2C_Login_TOKEN();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 2:
				pkg = new MSG_LS2C_LOGIN_Register();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			default:
				// Unknown offsets in this block go to standard output rather than LogData and
				// return at once, so nothing is queued.
				System.out.println("收到一个 消息段为:" + PackagePart + ",消息片为："
						+ PackageSlice + "的未知消息！" + packageHead);
				return;
			}

		} else if (PackagePart == 4
				&& PackageSlice == 0) { // 判断接收的消息的所属线程

			// Part 4 slice 0 handles offsets 0, 6 and 7 only; offsets 1 to 5 reach default and are
			// reported as unknown.
			switch (packageHead - Baotou) {
			case 0:
				pkg = new Msg_MS2C_Login_ReValidata();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 6:
				pkg = new MSG_MS2C_GAMESETUP_TO_CLIENT();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				
				break;
			case 7:
				pkg = new MSG_MS2C_SEND_NOTICE();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			default:
				System.out.println("收到一个 消息段为:" + PackagePart + ",消息片为："
						+ PackageSlice + "的未知消息！" + packageHead);
				return;
			}
		} else if (PackagePart == 4
				&& PackageSlice == 1) {
			
			// Part 4 slice 1 covers offsets 0, 1, 3 and 9 to 15; offsets 2 and 4 to 8 are logged
			// as unknown.
			switch (packageHead - Baotou) {
			
			// Offsets 0 and 1 are accepted but produce no package and no log line.
			case 0:
			case 1:
				break;
			case 3:
				pkg = new Msg_MS2C_DataChange();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 9:
				pkg = new MSG_MS2C_CHANGE_PLAYERNAME();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 10:
				pkg = new MSG_MS2C_PLAYER_RESIGTER();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 11:
				pkg = new MSG_MS2C_CHANGE_PLAYER_AVATAR();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 12:
				pkg = new Msg_MS2C_LEVEL_CHANGE();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 13:
				pkg = new Msg_MS2C_Send_UpDateEnergy();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 14:
				pkg = new MSG_MS2C_SEND_UPDATPVPRANKING();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 15:
				pkg = new MSG_MS2C_SEND_UPDATWEBSITE();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			default:
				LogData.PrintLog("收到一个 消息段为:" + PackagePart + ",消息片为："
						+ PackageSlice + "的未知消息！" + packageHead,0);
				return;
			}

		} else if (PackagePart == 4
				&& PackageSlice == 2) {
			
			// Part 4 slice 2 maps offsets 0 to 11 without gaps onto goods, merchandise and gift
			// replies.
			switch (packageHead - Baotou) {
			case 0:
				pkg = new Msg_MS2C_GOODS_ADD_NOTIFY();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 1:
				pkg = new Msg_MS2C_GOODS_DEL_NOTIFY();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 2:
				pkg = new Msg_MS2C_GOODS_USE();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 3:
				pkg = new MSG_MS2C_GOODS_COMP();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 4:
				pkg = new Msg_MS2C_GET_GOODS_ALL();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 5:
				pkg = new Msg_MS2C_GOODS_DISCARD_REQUEST();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 6:
				pkg = new Msg_MS2C_GOODS_SELL();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 7:
				pkg = new Msg_MS2C_GOODS_BUY();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 8:
				pkg = new MSG_MS2C_MERCHANDISE_GET_ALL();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 9:
				pkg = new MSG_MS2C_MERCHANDISE_BUY();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 10:
				pkg = new MSG_MS2C_GIFT_GET();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 11:
				pkg = new MSG_MS2C_GIFT_GET1();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			default:
				LogData.PrintLog("收到一个 消息段为:" + PackagePart + ",消息片为："
						+ PackageSlice + "的未知消息！" + packageHead,0);
				return;
			}

		} else if (PackagePart == 4
				&& PackageSlice == 5) {
			// Part 4 slice 5 covers offsets 0 to 38 except 4, 7, 9 and 32, which fall to default
			// and are dropped after logging.
			switch (packageHead - Baotou) {
			case 0:
				pkg = new Msg_MS2C_CREATE_BUILD();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 1:
				pkg = new Msg_MS2C_MOVE_BUILD();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 2:
				pkg = new Msg_MS2C_DELL_BUILD();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 3:
				pkg = new Msg_MS2C_BUILDING_BUILD();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			case 5:
				pkg = new Msg_MS2C_CREATE_CROP();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 6:
				pkg = new Msg_MS2C_GET_CROP();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 8:
				pkg = new Msg_MS2C_MAKE_SOLDIER();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 10:
				pkg = new Msg_MS2C_GET_BUILD_INFO();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 11:
				pkg = new Msg_MS2C_GET_CROP_INFO();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 12:
				pkg = new Msg_MS2C_GET_MAKESOLDIER_INFO();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 13:
				pkg = new Msg_MS2C_UPDATA_BUILD();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 14:
				pkg = new Msg_MS2C_GET_SOLDIER();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 15:
				pkg = new Msg_MS2C_SPEEDUP_CROP();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			case 16:
				pkg = new Msg_MS2C_SOLDIER_UPDATE();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 17://扩建
				pkg = new Msg_MS2C_FIELD_EXPAND();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 18:
				pkg = new Msg_MS2C_BUILD_BACK();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 19:
				pkg = new Msg_MS2C_BUILD_CREATE_WITH_GOODS();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			case 20:
				pkg = new Msg_MS2C_GET_ARMY_ARRAY();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			case 21:
				pkg = new MSG_MS2C_MAKE_HERO();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 22:
				pkg = new MSG_MS2C_HERO_UPDATE();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 23:
				pkg = new MSG_MS2C_RES_EXCHANGE();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			case 24:
				pkg = new MSG_MS2C_CASTLE_CHANGE_OWNER();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;		
			case 25:
				pkg = new MSG_MS2C_CASTLE_OCCUPIED_PLAYER_UPDATE();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 26:
				pkg = new Msg_MS2C_CASTLE_GET_OWNER();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 27:
				pkg = new Msg_MS2C_CASTLE_GET_ALL_OCCUPIED();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 28:
				pkg = new MSG_MS2C_GET_ALL_ASSISTED_DEFENSE_PLAYER();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			case 29://观察玩家信息
				pkg = new MSG_MS2C_CASTLE_ASSISTE_PLAYER_LOOK();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 30://玩家信息更新
				pkg = new MSG_MS2C_ASSIST_DEFENSE_PLAYER_UPDATE();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			case 31://玩家变化
				pkg = new MSG_MS2C_CASTLE_ASSISTE_PLAYER_CHANGE();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			case 33://取消
				pkg = new MSG_MS2C_CASTLE_ASSISTE_CANCEL();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			case 34://观察防守信息
				pkg = new MSG_MS2C_CASTLE_ASSISTE_LOOK_ASSISTE_ARMY();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 35://能否攻击
				pkg = new MSG_MS2C_CASTLEPLUNDER_DEST_RES();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			case 36://城堡时间获得刷新
				pkg = new MSG_MS2C_CASTLEPLUNDERED_GET_RES_TIME_RESET();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 37://收获资源
				pkg = new MSG_MS2C_GET_RES();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			case 38://取消攻击
				pkg = new MSG_MS2C_CASTLE_OCCUPY_CANCEL_OCCUPY();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			default:
				LogData.PrintLog("收到一个 消息段为:" + PackagePart + ",消息片为："
						+ PackageSlice + "的未知消息！" + packageHead,0);
				return;
			}

		} else if (PackagePart == 4
				&& PackageSlice == 17) {
			
			// Part 4 slice 17 maps offsets 0 to 3 onto hero skill, equip, uninstall and full hero
			// data.
			switch (packageHead - Baotou) {
			case 0:
				pkg = new MSG_MS2C_HERO_SKILL_LV_UP();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			case 1:
				pkg = new MSG_MS2C_HERO_EQUIP_GOODS();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 2:
				pkg = new MSG_MS2C_HERO_EQUIP_UNINSTALL();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			case 3:
				pkg = new Msg_MS2C_GET_HERO_ALL();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			default:
				LogData.PrintLog("收到一个 消息段为:" + PackagePart + ",消息片为："
						+ PackageSlice + "的未知消息！" + packageHead,0);
				return;
			}
			
			
			
			
		} else if (PackagePart == 4
				&& PackageSlice == 18) {
			
			// Part 4 slice 18 covers offsets 0 to 28 except 17, which is logged as unknown.
			switch (packageHead - Baotou) {
			case 0:
				pkg = new Msg_MS2C_BATTLE_CREATE();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 1:
				pkg = new Msg_MS2C_BATTLE_BEGIN();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 2:
				pkg = new MSG_MS2C_BATTLE_STEP_DATA();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 3:
				pkg = new Msg_MS2C_SaveFormation_Result();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			case 4:
				pkg = new Msg_MS2C_BATTLE_COPY_END();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			// Offset 5 is acknowledged with no package and no log line.
			case 5:
				break;
			case 6:
				pkg = new Msg_MS2C_TRAINING_PLAYER_LIST();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			case 7:
				pkg = new Msg_MS2C_TRAINING_PALCE_ENTER();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 8:
				pkg = new Msg_MS2C_TRAINING_PALCE_LUKY_DRAW();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 9:
				pkg = new Msg_MS2C_BATTLE_HERO_SKILL_USING();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 10:
				pkg = new Msg_MS2C_TRAINING_PALCE_GET_LUKY_DRAW_GOODS();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 11:
				pkg = new Msg_MS2C_BATTLE_BREAK();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 12:
				pkg = new MSG_MS2C_BATTLE_CREATE_TEMP();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;		
			case 13:
				pkg = new Msg_MS2C_BATTLE_USE_GOODS();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 14:
				pkg = new MSG_MS2C_BATTLE_AI_HERO_RELEASE_SKILL();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
				
			case 15://PVP排名
				pkg = new MSG_MS2C_GET_PVP_RANKING();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 16://PVP奖励
				pkg = new MSG_MS2C_GET_PVP_AWARD();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
				
			case 18://获取竞技激励消息
				pkg = new MSG_MS2C_GET_PVP_AWARD_INFO();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
				
			case 19://进入补足成功
				pkg = new MSG_MS2C_AWARD_CREATE_ADDTION();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
				
			case 20://抽奖成功失败
				pkg = new MSG_MS2C_TRAININGPLACE_CREATE_ADDTION();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
				
			case 21://进入补足
				pkg = new MSG_MS2C_CASTLEPLUNDER_BATTLE_BEGIN_ADDTION();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
				
			case 22://结束补足
				pkg = new MSG_MS2C_CASTLEPLUNDER_BATTLE_END_ADDTION();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
				
			case 23://竞技计时结束
				pkg = new MSG_MS2C_ARENA_TIMER_END_EXIT_BATTLE();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
				
			case 24://占领计时结束
				pkg = new MSG_MS2C_OCCUPY_TIMER_END_EXIT_BATTLE();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
				
			case 25://宝箱信息
				pkg = new MSG_MS2C_PVP_GET_LUCY_DRAW_INFO();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 26://宝箱领取
				pkg = new MSG_MS2C_PVP_DRAW_AWARD();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
				
			case 27:
				pkg = new MSG_MS2C_BATTLE_AI_USE_GOODS();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			
			case 28:
				pkg = new MSG_MS2C_BATTLE_STEP_REPORT();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			default:
				LogData.PrintLog("收到一个消息段为:" + PackagePart + ",消息片为："
						+ PackageSlice + "的未知消息！" + packageHead,0);
				return;
			}
			
	
	
			
		} else if (PackagePart == 4
				&& PackageSlice == 22) {
			
			// Part 4 slice 22 maps offsets 0 to 4 onto mission replies.
			switch (packageHead - Baotou) {
			case 0:
				pkg = new Msg_MS2C_MISSION_LIST();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 1:
				pkg = new Msg_MS2C_MISSION_COMPLETE();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 2:
				pkg = new Msg_MS2C_SOMETERM_COMPLETE();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 3:
				pkg = new Msg_MS2C_ADD_NEW_MISSION();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			case 4:
				pkg = new MSG_MS2C_MISSION_COMPLETE_TERM();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			default:
				LogData.PrintLog("收到一个 消息段为:" + PackagePart + ",消息片为："
						+ PackageSlice + "的未知消息！" + packageHead,0);
				return;
			}
			
			
			
			
		} else if (PackagePart == 4
				&& PackageSlice == 24) {

			// Part 4 slice 24 covers offsets 0 to 5 and 7 to 9; offset 6 is logged as unknown.
			switch (packageHead - Baotou) {
			case 0:
				pkg = new Msg_MS2C_FRIEND_LIST();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;		
			case 1:
				pkg = new Msg_MS2C_FRIEND_ADD();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
				
			case 2:
				pkg = new Msg_MS2C_FRIEND_DEL();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;		
				
			case 3:
				pkg = new Msg_MS2C_GET_PREPAREFRIEND_LIST();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
				
			case 4:
				pkg = new Msg_MS2C_INTO_FRIEND_FIELD();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
				
			case 5:
				pkg = new Msg_MS2C_SEARCH_FRIEND();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 7:
				pkg = new Msg_MS2C_GET_FRIEND_CROP();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
				
			case 8:
				pkg = new MSG_MS2C_FRIEND_GET_BRIEF_INFO();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
				
			case 9://添自己亲密
				pkg = new MSG_MS2C_UPDATEFRIEND_VALUE();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
			
			default:
				LogData.PrintLog("收到一个 消息段为:" + PackagePart + ",消息片为："
						+ PackageSlice + "的未知消息！" + packageHead,0);
				return;
			}
		
			
			
			
		} else if (PackagePart == 4
				&& PackageSlice == 20) {
			
			// Part 4 slice 20 maps offsets 0 to 4 onto mail replies.
			switch (packageHead - Baotou){
			case 0:
				pkg = new MSG_MS2C_MAIL_LIST();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;
			case 1:
				pkg = new MSG_MS2C_TEXT_MAIL_SEND();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
		   case 2:
				pkg = new MSG_MS2C_MAIL_DEL();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
		  case 3:
				pkg = new MSG_MS2C_GOODS_MAIL_SEND();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;	
		   case 4:
				pkg = new MSG_MS2C_MAIL_GET_GOODS();
				pkg.InitializeReceive(msg);
				MsgData.clientS.AddMsg(pkg);// 加入到包体队列
				break;					
				
		  // This default uses break instead of return, but nothing follows the if-chain, so the
		  // effect matches the other blocks: the message is logged and dropped.
		  default:
				LogData.PrintLog("收到一个 消息段为:" + PackagePart + ",消息片为："
						+ PackageSlice + "的未知消息！" + packageHead,0);
				break;
			
			}
			
			
			
			
			
		}

	}

	
	
	

}
