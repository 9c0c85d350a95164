/*
 * Turns numeric failure codes from game operations into dialog text and, when enabled, prints
 * debug text to the console. The PrintLog overloads write to standard output or standard error,
 * gated by the static mIsPrintLog flag. Each Print…ErrorLog method maps one operation's index to a
 * fixed dialog message through ManagerClear, with an unknown-error text as default.
 * PrintBuildErrorLog also posts message 2009 to ManageMessage.MsgHander and adds a line to
 * ManagerClear's show log. The error-code methods search the shared static ErrorCodeData vector
 * for a server error code and open a dialog with its client text after playing the "warring"
 * sound.
 */
package com.cyvolia.data;

import android.content.DialogInterface;

import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;

import java.util.Vector;

/** 
 * 打印log数据
 * */
public class LogData {
	/**
	 * Plain message texts with no format placeholders, so they can be passed straight to PrintLog
	 * as the Bug or title argument.
	 */
	public static final String LOG_NETWORK_NO = "没有可用网络！";
	public static final String LOG_NETWORK_SEND = "本机发送消息--->";
	public static final String LOG_NETWORK_SEND_SUCCEED = "本机发送消息发送成功";
	public static final String LOG_NETWORK_RECEIVE = "本机接收服务器端发送的消息<-----";
	public static final String LOG_NETWORK_RECEIVE_SUCCEED = "本机接收服务器端发送的消息成功！";
	public static final String NULL_BUG_TEX_OBJECT = "空的贴图对象错误!";
	/**
	 * 为true时不打印log
	 * */
	public static boolean mIsPrintLog = true;
	
	/**包含全部的错误码信息*/
	public static Vector<ErrorCode> ErrorCodeData = new Vector<ErrorCode>();

	private static String ClientShow = "";

	/**打印LOG数据---自定义内容*/
	public static void PrintLog(String Bug, int mode) {
		// Returns before printing while the flag is true; because the field starts as true,
		// nothing prints until something sets mIsPrintLog to false.
		if (mIsPrintLog)return;//判断是不是打印
		// Mode 0 writes to standard output and mode 1 to standard error; any other mode value
		// prints nothing and raises no error.
		if (mode == 0) {
			System.out.println(Bug);
		} else if (mode == 1) {
			System.err.println(Bug);
		}
	}	

	/**打印LOG数据---开头固定内容*/
	public static void PrintLog(String title, String Bug, int mode) {
		if (mIsPrintLog)return;//判断是不是打印
		if (mode == 0) {
			// The title and text are joined around "log:" with no spaces, so title "Net" and Bug
			// "timeout" print as "Netlog:timeout".
			System.out.println(title + "log:" + Bug);
		} else if (mode == 1) {
			System.err.println(title + "log:" + Bug);
		}
	}
	
	/**
	 * 本方法用于打印因为操作领地失败出现的错误对话框内容,
	 * 包括:
	 * 	0:金钱不足
	 * 	1:水晶不足
	 * 	2:木材不足
	 * 	3:城堡等级不足
	 * 	4:建筑数量已满
	 * 	5:无此建筑信息
	 * 	6:建筑位置错误
	 * 	8:建筑状态错误
	 * 
	 * @param logindex 错误编号
	 */
	public static void PrintBuildErrorLog(int logindex){
			// Posted before the switch, so every index sends message 2009, including indices that
			// end in the unknown-error default.
			ManageMessage.MsgHander.sendEmptyMessage(2009);
			switch(logindex){
			// Each braced case body declares its own local ClientShow. Without the braces, the
			// repeated declaration would sit in one switch block and would not compile. The local
			// also hides the static field of the same name.
			case  0: {
				String ClientShow = "通信日志：---->创建一个建筑失败,金钱不足";
				ManagerClear.AddShowLOg(ClientShow);	
				ManagerClear.CreateDialogContent("创建建筑失败！金钱不足");
			}
				// Each case returns rather than breaks, so control never falls into the next case.
				return;
			case  1:{
				String ClientShow = "通信日志：---->创建一个建筑失败,水晶不足";
				ManagerClear.AddShowLOg(ClientShow);	
				ManagerClear.CreateDialogContent("创建建筑失败！水晶不足");
			}
				return;
			case  2:{
				String ClientShow = "通信日志：---->创建一个建筑失败,木材不足";
				ManagerClear.AddShowLOg(ClientShow);	
				ManagerClear.CreateDialogContent("创建建筑失败！木材不足");
			}
				return;
			case  3:{
				String ClientShow = "通信日志：---->创建一个建筑失败,城堡等级不足";
				ManagerClear.AddShowLOg(ClientShow);	
				ManagerClear.CreateDialogContent("创建建筑失败！城堡等级不足");
			}
				return;
			case  4:{
				String ClientShow = "通信日志：---->创建一个建筑失败,建筑数量已满";
				ManagerClear.AddShowLOg(ClientShow);	
				ManagerClear.CreateDialogContent("创建建筑失败！建筑数量已满");
			}
				return;
			case  5:{
				String ClientShow = "通信日志：---->创建一个建筑失败,无此建筑信息";
				ManagerClear.AddShowLOg(ClientShow);	
				ManagerClear.CreateDialogContent("创建建筑失败！无此建筑信息");
			}
				return;
			case 6:{
				String ClientShow = "通信日志：---->创建一个建筑失败,位置错误";
				ManagerClear.AddShowLOg(ClientShow);	
				ManagerClear.CreateDialogContent("操作失败！位置错误");
			}
				return;
			// Codes 8 to 15 only show a dialog and add nothing to the show log. Code 7 has no case
			// and reaches the default branch, which reports an unknown build failure.
			case 8:
				ManagerClear.CreateDialogContent("建筑回收失败！建筑状态有误");
				return;
			case 9:
				ManagerClear.CreateDialogContent("建筑回收失败！没有此建筑");
				return;
			case 10:
				ManagerClear.CreateDialogContent("建筑移动失败！坐标设置出错");
				return;
			case 11:
				ManagerClear.CreateDialogContent("建筑删除失败！城堡无法销毁");
				return;
			case 12:
				ManagerClear.CreateDialogContent("建筑回收失败！回收建筑背包位置有误");
				return;
			case 13:
				ManagerClear.CreateDialogContent("建筑回收失败！回收建筑背包对象错误");
				return;
			case 14:
				ManagerClear.CreateDialogContent("建筑回收失败！回收建筑创建物品失败");
				return;
			case 15:
				ManagerClear.CreateDialogContent("建筑删除失败！升级所需能量不足");
				return;
			default:
			{
				// The default branch covers 7, negative values and anything above 15, and it
				// writes both a show-log line and a dialog.
				String ClientShow = "通信日志：---->创建一个建筑失败,未知错误";
				ManagerClear.AddShowLOg(ClientShow);	
				ManagerClear.CreateDialogContent("创建建筑失败！未知错误");
			}
			return;
			}
	}
	
	/**
	 * @parms 0---创建生产作物失败,作物信息有误
	 * @parms 1---创建生产作物失败,操作建筑有误
	 * @parms 2---创建生产作物失败,已有作物,无法重复添加
	 * @parms 3---创建生产作物失败,建筑状态有误
	 * @parms 4---创建生产作物失败,所用金钱不足
	 * @parms 5---创建生产作物失败,所用水晶不足
	 * @parms 6---创建生产作物失败,所用木材不足
	 * */
	public static void PrintCreatCropErrorLog(int logindex){
		// Indices 0 to 6 each select one crop-creation message; any other value, negatives
		// included, shows the unknown-error text. No log line or handler message is sent here.
		switch(logindex){
		case 0:
			ManagerClear.CreateDialogContent("生产作物失败！作物信息错误");
			break;
		case 1:
			ManagerClear.CreateDialogContent("生产作物失败！操作建筑错误");
			break;
		case 2:
			ManagerClear.CreateDialogContent("生产作物失败！已有作物,无法重复添加");
			break;
		case 3:
			ManagerClear.CreateDialogContent("生产作物失败！建筑状态有误");
			break;
		case 4:
			ManagerClear.CreateDialogContent("生产作物失败！金钱不足");
			break;
		case 5:
			ManagerClear.CreateDialogContent("生产作物失败！水晶不足");
			break;
		case 6:
			ManagerClear.CreateDialogContent("生产作物失败！木材不足");
			break;
		default:
			ManagerClear.CreateDialogContent("生产作物失败！未知错误");
			break;
		}
	}
	
	/**
	 * @parms 0---收获作物失败,作物信息有误
	 * @parms 1---收获作物失败,操作对象ID有误
	 * @parms 2---收获作物失败,所需能量不足
	 * @parms 3---收获作物失败,作物状态有误
	 * */
	public static void PrintGetCropErrorLog(int logindex){
		// Harvest failures use indices 0 to 3; index 4 and above and negatives fall to the default
		// message.
		switch(logindex){
		case 0:
			ManagerClear.CreateDialogContent("收获作物失败！作物信息错误");
			break;
		case 1:
			ManagerClear.CreateDialogContent("收获作物失败！操作对象ID有误");
			break;
		case 2:
			ManagerClear.CreateDialogContent("收获作物失败！所需能量不足");
			break;
		case 3:
			ManagerClear.CreateDialogContent("收获作物失败！作物状态有误");
			break;
		default:
			ManagerClear.CreateDialogContent("收获作物失败！未知错误");
			break;
		}
	}
	
	/**
	 * @parms 0---造兵失败,招募信息错误
	 * @parms 1---造兵失败,操作建筑错误
	 * @parms 2---造兵失败,兵种等级信息错误
	 * @parms 3---造兵失败,已有招募兵种,无法重复添加
	 * @parms 4---造兵失败,建筑状态有误
	 * @parms 5---造兵失败,招募状态有误
	 * @parms 6---造兵失败,所用金钱不足
	 * @parms 7---造兵失败,所用水晶不足
	 * @parms 8---造兵失败,所用木材不足
	 * @parms 9---造兵失败,所需人口不足
	 * */
	public static void PrintMakeSoldierErrorLog(int logindex){
		// Indices 0 to 9 select a soldier-training message, one for each index; the resource
		// shortages sit at 6, 7 and 8, and population at 9.
		switch(logindex){
		case 0:
			ManagerClear.CreateDialogContent("造兵失败！招募信息错误");
			break;
		case 1:
			ManagerClear.CreateDialogContent("造兵失败！操作建筑错误");
			break;
		case 2:
			ManagerClear.CreateDialogContent("造兵失败！兵种等级信息错误");
			break;
		case 3:
			ManagerClear.CreateDialogContent("造兵失败！已有招募兵种,无法重复添加");
			break;
		case 4:
			ManagerClear.CreateDialogContent("造兵失败！建筑状态有误");
			break;
		case 5:
			ManagerClear.CreateDialogContent("造兵失败！招募状态有误");
			break;
		case 6:
			ManagerClear.CreateDialogContent("造兵失败！金钱不足");
			break;
		case 7:
			ManagerClear.CreateDialogContent("造兵失败！水晶不足");
			break;
		case 8:
			ManagerClear.CreateDialogContent("造兵失败！木材不足");
			break;
		case 9:
			ManagerClear.CreateDialogContent("造兵失败！所需人口不足");
			break;
		default:
			ManagerClear.CreateDialogContent("造兵失败！未知错误");
			break;
		}
	}
	
	/**
	 * @parms 0---收获士兵失败,招募信息错误
	 * @parms 1---收获士兵失败,操作对象ID有误
	 * @parms 2---收获士兵失败,所需能量不足
	 * @parms 3---收获士兵失败,招募状态有误
	 * @parms 4---收获士兵失败,招募类型有误
	 * */
	public static void PrintGetSoldierErrorLog(int logindex){
		// Indices 0 to 4 cover soldier collection failures; every other value shows the
		// unknown-error text.
		switch(logindex){
		case 0:
			ManagerClear.CreateDialogContent("收获士兵失败！招募信息错误");
			break;
		case 1:
			ManagerClear.CreateDialogContent("收获士兵失败！操作对象ID有误");
			break;
		case 2:
			ManagerClear.CreateDialogContent("收获士兵失败！所需能量不足");
			break;
		case 3:
			ManagerClear.CreateDialogContent("收获士兵失败！招募状态有误");
			break;
		case 4:
			ManagerClear.CreateDialogContent("收获士兵失败！招募类型有误");
			break;
		default:
			ManagerClear.CreateDialogContent("收获士兵失败！未知错误");
			break;
		}
	}
	
	/**
	 * @parms 0---招募英雄失败,已有此英雄
	 * @parms 1---招募英雄失败,无此英雄信息
	 * @parms 2---招募英雄失败,无此建筑信息
	 * @parms 3---招募英雄失败,创建英雄失败
	 * @parms 4---招募英雄失败,金钱不足
	 * @parms 5---招募英雄失败,水晶不足
	 * @parms 6---招募英雄失败,木材不足
	 * @parms 7---招募英雄失败,所需人口不足
	 * @parms 8---招募英雄失败,操作建筑错误
	 * @parms 9---招募英雄失败,建筑状态有误
	 * */
	public static void PrintMakeHeroErrorLog(int logindex){
		// Hero recruitment uses indices 0 to 9, with the resource shortages at 4 to 6. This
		// numbering differs from PrintUpHeroErrorLog, where the same shortages sit at 3 to 5, so
		// callers must pass the index that matches this method.
		switch(logindex){
		case 0:
			ManagerClear.CreateDialogContent("招募英雄失败！已有此英雄");
			break;
		case 1:
			ManagerClear.CreateDialogContent("招募英雄失败！无此英雄信息");
			break;
		case 2:
			ManagerClear.CreateDialogContent("招募英雄失败！无此建筑信息");
			break;
		case 3:
			ManagerClear.CreateDialogContent("招募英雄失败！创建英雄失败");
			break;
		case 4:
			ManagerClear.CreateDialogContent("招募英雄失败！金钱不足");
			break;
		case 5:
			ManagerClear.CreateDialogContent("招募英雄失败！水晶不足");
			break;
		case 6:
			ManagerClear.CreateDialogContent("招募英雄失败！木材不足");
			break;
		case 7:
			ManagerClear.CreateDialogContent("招募英雄失败！所需人口不足");
			break;
		case 8:
			ManagerClear.CreateDialogContent("招募英雄失败！操作建筑错误");
			break;
		case 9:
			ManagerClear.CreateDialogContent("招募英雄失败！建筑状态有误");
			break;
		default:
			ManagerClear.CreateDialogContent("招募英雄失败！未知错误");
			break;
		}
	}
	
	/**
	 * @parms 0---升级英雄失败,没有此英雄
	 * @parms 1---升级英雄失败,无此英雄信息
	 * @parms 2---升级英雄失败,无此建筑信息
	 * @parms 3---升级英雄失败,金钱不足
	 * @parms 4---升级英雄失败,水晶不足
	 * @parms 5---升级英雄失败,木材不足
	 * @parms 6---升级英雄失败,所需道具数量不足
	 * @parms 7---升级英雄失败,操作建筑错误
	 * */
	public static void PrintUpHeroErrorLog(int logindex){
		// Hero upgrade indices run 0 to 7; index 6 is the only item-count shortage, and 8 or more
		// falls to the default.
		switch(logindex){
		case 0:
			ManagerClear.CreateDialogContent("升级英雄失败！没有此英雄");
			break;
		case 1:
			ManagerClear.CreateDialogContent("升级英雄失败！无此英雄信息");
			break;
		case 2:
			ManagerClear.CreateDialogContent("升级英雄失败！无此建筑信息");
			break;
		case 3:
			ManagerClear.CreateDialogContent("升级英雄失败！金钱不足");
			break;
		case 4:
			ManagerClear.CreateDialogContent("升级英雄失败！水晶不足");
			break;
		case 5:
			ManagerClear.CreateDialogContent("升级英雄失败！木材不足");
			break;
		case 6:
			ManagerClear.CreateDialogContent("升级英雄失败！所需道具数量不足");
			break;
		case 7:
			ManagerClear.CreateDialogContent("升级英雄失败！操作建筑错误");
			break;
		default:
			ManagerClear.CreateDialogContent("升级英雄失败！未知错误");
			break;
		}
	}
	
	/**
	 * @parms 0---升级失败,玩家对象有误
	 * @parms 1---升级失败,没有此升级兵种
	 * @parms 2---升级失败,无此兵种信息
	 * @parms 3---升级失败,城堡等级不足
	 * @parms 4---升级失败,金钱不足
	 * @parms 5---升级失败,水晶不足
	 * @parms 6---升级失败,木材不足
	 * @parms 7---升级失败,操作建筑错误
	 * @parms 8---升级失败,超出等级限制
	 * */
	public static void PrintUpSoldierErrorLog(int logindex){
		// Soldier upgrade indices run 0 to 8; the castle-level check is 3 and the level cap is 8,
		// and any other value shows the unknown-error text.
		switch(logindex){
		case 0:
			ManagerClear.CreateDialogContent("士兵升级失败！玩家对象有误");
			break;
		case 1:
			ManagerClear.CreateDialogContent("士兵升级失败！没有此升级兵种");
			break;
		case 2:
			ManagerClear.CreateDialogContent("士兵升级失败！无此兵种信息");
			break;
		case 3:
			ManagerClear.CreateDialogContent("士兵升级失败！城堡等级不足");
			break;
		case 4:
			ManagerClear.CreateDialogContent("士兵升级失败！金钱不足");
			break;
		case 5:
			ManagerClear.CreateDialogContent("士兵升级失败！水晶不足");
			break;
		case 6:
			ManagerClear.CreateDialogContent("士兵升级失败！木材不足");
			break;
		case 7:
			ManagerClear.CreateDialogContent("士兵升级失败！操作建筑错误");
			break;
		case 8:
			ManagerClear.CreateDialogContent("士兵升级失败！超出等级限制");
			break;
		default:
			ManagerClear.CreateDialogContent("士兵升级失败！未知错误");
			break;
		}
	}
	
	/**
	 * @parms 0---创建建筑失败,金钱不足
	 * @parms 1---创建建筑失败,水晶不足
	 * @parms 2---创建建筑失败,木材不足
	 * @parms 3---创建建筑失败,城堡等级不足
	 * @parms 4---创建建筑失败,此类建筑数量已满
	 * @parms 5---创建建筑失败,无此建筑信息
	 * @parms 6---创建建筑失败,摆放坐标有误
	 * @parms 10---创建建筑失败,设置坐标出错
	 * @parms 13---创建建筑失败,回收建筑背包对象错误
	 * @parms 14---创建建筑失败,回收建筑创建物品失败
	 * */
	public static void PrintBuildCreatWithGoodsErrorLog(int logindex){
		// Shares the texts of PrintBuildErrorLog for 0 to 5, but it neither posts message 2009 nor
		// adds a show-log line. Only 0 to 6, 10, 13 and 14 have cases, so 7, 8, 9, 11, 12 and
		// anything above 14 show the unknown-error text.
		switch(logindex){
		case 0:
			ManagerClear.CreateDialogContent("创建建筑失败！金钱不足");
			break;
		case 1:
			ManagerClear.CreateDialogContent("创建建筑失败！水晶不足");
			break;
		case 2:
			ManagerClear.CreateDialogContent("创建建筑失败！木材不足");
			break;
		case 3:
			ManagerClear.CreateDialogContent("创建建筑失败！城堡等级不足");
			break;
		case 4:
			ManagerClear.CreateDialogContent("创建建筑失败！此类建筑数量已满");
			break;
		case 5:
			ManagerClear.CreateDialogContent("创建建筑失败！无此建筑信息");
			break;
		case 6:
			ManagerClear.CreateDialogContent("创建建筑失败！摆放坐标有误");
			break;
		case 10:
			ManagerClear.CreateDialogContent("创建建筑失败！设置坐标出错");
			break;
		case 13:
			ManagerClear.CreateDialogContent("创建建筑失败！回收建筑背包对象错误");
			break;
		case 14:
			ManagerClear.CreateDialogContent("创建建筑失败！回收建筑创建物品失败");
			break;
		default:
			ManagerClear.CreateDialogContent("创建建筑失败！未知错误");
			break;
		}
	}
	
	/**
	 * 在任务操作中资源不足时
	 * 就蹦出一个框
	 * @param type 
	 */
	public static void PrintFailLog(int type) {
		// Starts with a fixed initial value that the switch replaces only for types 2 to 13.
		String errorStr = "";
		// Types 0, 1, values above 13 and negatives match no case and keep the initial text; the
		// dialog below still opens for them.
		switch (type) {
		case 2:
			errorStr = "玩家等级不够！";
			break;
		case 3:
			errorStr = "城堡等级不够！";
			break;
		case 4:
			errorStr = "金币不够！";
			break;
		case 5:
			errorStr = "木材不够！";
			break;
		case 6:
			errorStr = "水晶不够！";
			break;
		case 7:
			errorStr = "人口不够！";
			break;
		case 8:
			errorStr = "食物不够！";
			break;
		case 9:
			errorStr = "合成道具不够！";
			break;
		case 10:
			errorStr = "元素石不够！";
			break;
		case 11:
			errorStr = "魔晶数量不够,去商城购买";
			break;
		case 12:
			errorStr = "英勇勋章不够!";
			break;
		case 13:
			errorStr = "技能书不够!";
			break;
		}
		// Dialog kind 2 is passed with no OK, cancel or key listener, for every type.
		ManagerClear.CreateDialogContent_1(2,errorStr,null,null,null);

	}

	
	
	
	/**按错误码ID查找错误码信息*/
	public static ErrorCode getErrorCodeData(
			int code) {
		// Holds the last element read; it is returned only after its ID has been checked against
		// the code.
		ErrorCode Errorcode = null;
		// Linear scan in vector order, so when two entries share an ID the one at the lower index
		// wins. An empty vector skips the loop and returns null.
		for(int index = 0; index < ErrorCodeData.size(); index++){
			Errorcode = ErrorCodeData.elementAt(index);
			// Null elements are skipped rather than dereferenced. For example, with [ID 3, null,
			// ID 7] and code 7, index 0 fails the ID check, index 1 is skipped and index 2 is
			// returned.
			if(Errorcode != null){
				if(Errorcode.ErrprCodeID == code){
					return Errorcode;
				}
			}
		}
		// Reached when no element carries the code, so callers must handle a null result.
		return null;
	}

	
	/**弹出服务器端发送的错误码对应的对话框*/
	public static void PrintErrorCodeData(
			int code, int Type, DialogInterface.OnClickListener OK, DialogInterface.OnClickListener Cancel , DialogInterface.OnKeyListener keylistener ) {
		// The sound plays before the lookup, so it is heard even when the code is not found and no
		// dialog follows.
		ManagerAudio.PlaySound("warring", 100);
		ErrorCode Errorcode = getErrorCodeData(code);
		// An unknown code only prints a line to standard error, and the user sees no dialog.
		if(Errorcode == null){
			System.err.println("得到错误码出错!");
		}else{
			// Passes the caller's dialog type and listeners through unchanged, with the entry's
			// ClientShowStr as the text.
			ManagerClear.CreateDialogContent_1(Type, Errorcode.ClientShowStr, OK, Cancel, keylistener);//弹出对应的错误对话框
		}
	}
	
	/**弹出错误码对应的对话框,没有错误码信息时显示错误码本身*/
	public static void PrintErrorCodeData_1(
			int code, int Type, DialogInterface.OnClickListener OK, DialogInterface.OnClickListener Cancel , DialogInterface.OnKeyListener keylistener) {
		// Same sound-then-lookup order as PrintErrorCodeData, but this variant always opens a
		// dialog, through the CreateDialogContent overload instead of CreateDialogContent_1.
		ManagerAudio.PlaySound("warring", 100);
		ErrorCode Errorcode = getErrorCodeData(code);
		if(Errorcode == null){
			// When the code is not in ErrorCodeData, the number itself becomes the text, so code
			// 1042 shows "错误码:1042".
			ManagerClear.CreateDialogContent(Type, "错误码:"+code, OK, Cancel, keylistener);//弹出对应的错误对话框
		}else{
			ManagerClear.CreateDialogContent(Type, Errorcode.ClientShowStr, OK, Cancel, keylistener);//弹出对应的错误对话框
		}
	}
}
