/*
 * Defines the integer codes the client uses to name protocol steps, server replies and results,
 * plus one static method, PrintLog, that turns a code into a console line. There are three
 * families: small eLET result codes (1 to 40), decimal COMMUNICATION_* progress codes (500, 501,
 * and the 2000s and 3000s), and hex MSG_GUID_* message identifiers in the 0x100000 to 0x418003
 * range. PrintLog does work only while the shared static flag IsPrint is true, and its initial
 * value is false. For six failure codes it also hands a text to Main.Dialog_prompt, so with
 * IsPrint false those prompts never appear either. Every code used as a case label in PrintLog
 * must have a value unique among those labels.
 */
package com.cyvolia.Message;

import com.cyvolia.activity.Main;

/**
 * Has no instance state and is used only through its static members. The IsPrint flag declared
 * just below is a public, mutable static field shared by the whole process. Setting it true from
 * any caller turns on PrintLog output, and the six dialog prompts it guards, for every other
 * caller. Setting it false silences both again. Nothing here resets it, so the last assignment
 * wins.
 */
public class MsgErrorFinal {
	//公共的
	public static boolean IsPrint = false ;
	//后台需要提示的错误
	protected static final int eLET_NoError = 1;    // 没有错误
	/**
	 * The eLET result codes are protected, so only this package and subclasses can name them
	 * directly. Their values are 1 to 7, 17, 18 and 40, and the numbers between are unassigned
	 * here. All of them are below 500, the smallest COMMUNICATION_* value, so they never collide
	 * with the other case labels in PrintLog's switch. PrintLog reports code 1 (eLET_NoError) as a
	 * success line and the rest as login or server conditions.
	 */
	protected static final int eLET_VersionErr = 2;   // 服务器版本错误 
	protected static final int eLET_NoAccountPwdError					= 3;		// 提供的账号，密码不正确
	protected static final int eLET_ReLogin								= 4;		// 重复登陆
	protected static final int eLET_NotServer							= 5;		// 没有此服务器
	protected static final int eLET_ServerNoOpen						= 6;		// 服务器没有开放
	protected static final int eLET_IsRejective 						= 7;		//账号被封
	/**
	 * Codes 17 and 18 are printed by PrintLog as game-server validation failures, not as
	 * login-server ones. A caller passing a raw result number of 17 or 18 therefore gets the
	 * "database busy" or "server busy" wording.
	 */
	protected static final int eLET_DbBusy							 	= 17;	// 数据库繁忙
	protected static final int eLET_ServerBusy 						= 18;		// 服务器繁忙
	/**
	 * Value 40 has its case at the very end of PrintLog's switch, after the 3000-series codes.
	 * Order does not matter to a Java switch on an int, so moving the case changes nothing. What
	 * does matter is that no other case label also equals 40.
	 */
	protected static final int eLET_BuildLvUpResNotEnough 			= 40;		// 建筑升级时，资源不足
	
	/**
	 * 0x200000 is 2097152 in decimal. PrintLog joins the int to a string, so its log line starts
	 * with 2097152, not with the hex form written here. The neighbouring MSG_GUID_LS2C_LOGIN_TOKEN
	 * (0x200001) has no case in PrintLog, so passing it reaches default and prints nothing.
	 */
	public static final int MSG_GUID_LS2C_LOGIN_ValidateError 				= 0x200000;			//登录验证消息－－错误类型
	public static final int MSG_GUID_LS2C_LOGIN_TOKEN 						= 0x200001;			//登录验证消息－－返回ID
	/**
	 * 0x100000 is 1048576. It is one of only four MSG_GUID_* values that PrintLog recognises,
	 * together with 0x200000, 0x300000 and 0x400000. Every other MSG_GUID_* constant reaches
	 * PrintLog's default branch.
	 */
	public static final int MSG_GUID_LOGIN 									= 0x100000;			//向服务器发送验证消息成功的通信错误码
	/**
	 * 0x400000 prints as 4194304. Because PrintLog compares exact int values, a code built by
	 * combining this base with a low-order part, such as 0x400001, would not match this case.
	 */
	public static final int MSG_GUID_RECEIVEDATA 							= 0x400000;			//接受消息成功的通信错误码
	/**
	 * 500 and 501 sit apart from the 2000 and 3000 ranges, so they cannot be confused with a step
	 * code. PrintLog handles them near the end of its switch with a generic communication-error
	 * line and a socket-disconnect line.
	 */
	public static final int COMMUNICATION_FAIL 								= 500;						//通信错误码（通信接口直接报错的错误码）
	public static final int COMMUNICATION_SOCKET_OFF 						= 501;						//通信错误码（socket断开连接）
	/**
	 * The login sequence is numbered 2000 send, 2001 sent, 2002 login completed, then 2003 to 2005
	 * for the game-server leg. From 2006 on the codes come in consecutive blocks per operation.
	 */
	public static final int COMMUNICATION_SEND_LOGIN_MSG 					= 2000;					//发送登陆消息
	public static final int COMMUNICATION_SEND_LOGIN_SUCCES 				= 2001;					//发送登陆消息成功
	public static final int COMMUNICATION_LOGIN_SUCCES 						= 2002;					//登陆成功
	/**
	 * 2003 has no case label in PrintLog, so passing it reaches default and logs nothing. Its
	 * neighbours 2004 and 2005 do print.
	 */
	public static final int COMMUNICATION_SEND_GAMESERVER_LOGIN_MSG 		= 2003;					//游戏服务器发送消息
	public static final int COMMUNICATION_SEND_GAMESERVER_LOGIN_SUCCES 		= 2004;					//游戏服务器发送消息成功
	public static final int COMMUNICATION_RECEIVEDATA_SUCCES 				= 2005;					//游戏服务器接收数据成功
	/**
	 * From here most operations take four consecutive codes: SEND n, SEND_SUCCES n+1,
	 * RECEIVE_..._SUCCES n+2 and RECEIVE_..._FAIL n+3. For example, create-building is 2006, 2007,
	 * 2008 and 2009, and move-building starts at 2006+4 = 2010. Some later blocks have fewer
	 * members, so the next start is not always n+4.
	 */
	public static final int COMMUNICATION_SEND_CREATE_BUILD 				= 2006;						//发送创建建筑消息
	public static final int COMMUNICATION_SEND_CREATE_BUILD_SUCCES 			= 2007;						//发送创建建筑消息成功
	public static final int COMMUNICATION_RECEIVE_CREATE_BUILD_SUCCES 		= 2008;						//接收创建建筑消息结果---成功
	public static final int COMMUNICATION_RECEIVE_CREATE_BUILD_FAIL 		= 2009;						//接收创建建筑消息结果--失败
	public static final int COMMUNICATION_SEND_MOVE_BUILD 					= 2010;						//发送创建建筑移动消息
	public static final int COMMUNICATION_SEND_MOVE_BUILD_SUCCES 			= 2011;						//发送创建建筑移动消息---成功
	/**
	 * 2012 and 2013 carry no comment of their own but complete the move block. PrintLog labels
	 * them as the move result, success and failure.
	 */
	public static final int COMMUNICATION_RECEIVE_MOVE_SUCCES 				= 2012;
	public static final int COMMUNICATION_RECEIVE_MOVE_FAIL 				= 2013;                                           
	/**
	 * Delete-building is 2014 to 2017, following the four-code layout. The DELL spelling is part
	 * of the constant names and the case labels in PrintLog use it exactly.
	 */
	public static final int COMMUNICATION_SEND_DELL_BUILD 					= 2014;                     //发送删除建筑消息
	public static final int COMMUNICATION_SEND_DELL_BUILD_SUCCES 			= 2015;                                               
	public static final int COMMUNICATION_RECEIVE_DELL_BUILD_SUCCES 		= 2016;                       //接收删除建筑消息结果---成功
	public static final int COMMUNICATION_RECEIVE_DELL_BUILD_FAIL 			= 2017;                       //接收删除建筑消息结果--失败   
	/**
	 * Upgrade-building is 2018 to 2021 and battle-begin is 2022 to 2025. Both are full four-code
	 * blocks that PrintLog logs with plain text and no dialog.
	 */
	public static final int COMMUNICATION_SEND_UPGRADE_BUILD 				= 2018;                        //发送升级建筑消息
	public static final int COMMUNICATION_SEND_UPGRADE_BUILD_SUCCES 		= 2019;                                             
	public static final int COMMUNICATION_RECEIVE_UPGRADE_BUILD_SUCCES 		= 2020;                        //接收升级建筑消息结果---成功
	public static final int COMMUNICATION_RECEIVE_UPGRADE_BUILD_FAIL 		= 2021;                        //接收升级建筑消息结果--失败  
	public static final int COMMUNICATION_SEND_BATTLE_BEGIN 				= 2022;                   //发送战斗请求消息
	public static final int COMMUNICATION_SEND_BATTLE_BEGIN_SUCCES 			= 2023;                                          
	public static final int COMMUNICATION_RECEIVE_BATTLE_BEGIN_SUCCES 		= 2024;                       //接收战斗请求消息结果---成功  
	public static final int COMMUNICATION_RECEIVE_BATTLE_BEGIN_FAIL 		= 2025;                     //接收战斗请求消息结果--失败  
	/**
	 * Army list is 2026 to 2029 and battle update is 2030 to 2033. In PrintLog's text these
	 * battle-update codes are described as army update data.
	 */
	public static final int COMMUNICATION_SEND_ARMY_LIST 					= 2026;                                //发送军队数据消息   
	public static final int COMMUNICATION_SEND_ARMY_LIST_SUCCES 			= 2027;                   //发送军队数据消息---成功   
	public static final int COMMUNICATION_RECEIVE_ARMY_LIST_SUCCES 			= 2028;                                //接收军队数据---成功
	public static final int COMMUNICATION_RECEIVE_ARMY_LIST_FAIL 			= 2029;                                 //接收军队数据---失败   
	public static final int COMMUNICATION_SEND_BATTLE_UPDATA 				= 2030;                                //发送军队更新数据消息   
	public static final int COMMUNICATION_SEND_BATTLE_UPDATA_SUCCES 		= 2031;                    //发送军队更新数据消息---成功
	public static final int COMMUNICATION_RECEIVE_BATTLE_UPDATA_SUCCES 		= 2032;                   //接收军队更新请求消息结果---成功  
	public static final int COMMUNICATION_RECEIVE_BATTLE_UPDATA_FAIL 		= 2033;                 //接收军队更新请求消息结果--失败                                                 
	/**
	 * Save-formation runs 2034 to 2037. Its receive constants write SAVEFORMATION as one word
	 * while the send constants use SAVE_FORMATION, so code that looks them up must use each
	 * spelling as written.
	 */
	public static final int COMMUNICATION_SEND_SAVE_FORMATION 				= 2034;                //发送保存阵型数据消息                                                     
	public static final int COMMUNICATION_SEND_SAVE_FORMATION_SUCCES 		= 2035;               //发送保存阵型数据消息成功                                                        	
	public static final int COMMUNICATION_RECEIVE_SAVEFORMATION_SUCCES 		= 2036;                //接收保存阵型数据消息结果---成功                                                   
	public static final int COMMUNICATION_RECEIVE_SAVEFORMATION_FAIL 		= 2037;                 //接收保存阵型数据消息结果--失败    
	/**
	 * Create-crop is 2038 to 2041. PrintLog's text for 2039 is reused word for word for 2052
	 * further down.
	 */
	public static final int COMMUNICATION_SEND_CREATE_CROP 					= 2038;                //发送作物生成数据消息                              
	public static final int COMMUNICATION_SEND_CREATE_CROP_SUCCES 			= 2039;   //发送作物生成消息成功   
	public static final int COMMUNICATION_RECEIVE_CREATECROP_SUCCES 		= 2040;                //接收作物生成消息结果---成功                                                  
	public static final int COMMUNICATION_RECEIVE_CREATECROP_FAIL 			= 2041;                 //接收作物生成消息结果--失败       
	/**
	 * Build-info, crop-info and makesoldier-info are three-code blocks with no FAIL member: 2042
	 * to 2044, 2045 to 2047 and 2048 to 2050. Each block therefore starts three, not four, after
	 * the one before.
	 */
	public static final int COMMUNICATION_SEND_GET_BUILD_INFO 				= 2042;                                    //发送建筑请求数据消息                                                            
	public static final int COMMUNICATION_SEND_GET_BUILD_INFO_SUCCES 		= 2043;                      //发送建筑请求数据成功                                                                   	
	public static final int COMMUNICATION_RECEIVE_GET_BUILD_INFO_SUCCES 	= 2044;                       //接收建筑请求结果---成功                                                        
	public static final int COMMUNICATION_SEND_GET_CROP_INFO 				= 2045;                    //发送作物请求数据消息                                                                           	
	public static final int COMMUNICATION_SEND_GET_CROP_INFO_SUCCES 		= 2046;                      //发送作物请求数据消息成功                                                                       
	public static final int COMMUNICATION_RECEIVE_GET_CROP_INFO_SUCCES 		= 2047;                       //接收作物请求结果---成功                                                        
	public static final int COMMUNICATION_SEND_GET_MAKESOLDIER_INFO 		= 2048;                    //发送士兵请求数据消息                                                                            	
	public static final int COMMUNICATION_SEND_GET_MAKESOLDIER_INFO_SUCCES 	= 2049;                      //发送士兵请求数据成功                                                                          
	public static final int COMMUNICATION_RECEIVE_GET_MAKESOLDIER_INFO_SUCCES = 2050;                      //接收士兵请求结果---成功
	/**
	 * Crop harvest, 2051 to 2054, returns to the four-code layout.
	 */
	public static final int COMMUNICATION_SEND_GET_CROP 					= 2051;                        //发送作物收获数据消息                                                                              
	/**
	 * PrintLog prints the same text for 2052 as for 2039, so in a log only the leading number
	 * tells a harvest send apart from a create-crop send.
	 */
	public static final int COMMUNICATION_SEND_GET_CROP_SUCCES 				= 2052;                                //发送作物生成消息成功                                                                          	
	public static final int COMMUNICATION_RECEIVE_GETCROP_SUCCES 			= 2053;                                 //接收作物收获消息结果---成功                       
	public static final int COMMUNICATION_RECEIVE_GETCROP_FAIL 				= 2054;                                  //接收作物收获消息结果--失败    
	                                                                                               
	/**
	 * Cancel-crop is 2055 to 2058 and soldier recruit is 2059 to 2062, both full four-code blocks.
	 */
	public static final int COMMUNICATION_SEND_DELETE_CROP 					= 2055;                             //发送作物取消生产消息                                                                              
	public static final int COMMUNICATION_SEND_DELETE_CROP_SUCCES 			= 2056;                                   //发送作物取消生产消息成功                                                               
	public static final int COMMUNICATION_RECEIVE_DELETECROP_SUCCES 		= 2057;                                   //接收作物取消生产消息结果---成功                                                         
	public static final int COMMUNICATION_RECEIVE_DELETECROP_FAIL 			= 2058;                                    //接收作物取消生产消息结果--失败                                                          
	public static final int COMMUNICATION_SEND_MAKE_SOLDIER 				= 2059;                                  //发送士兵招募消息                                                                           	
	/**
	 * The constant is named MAKE_SOLDIERP_SUCCES, and GET_SOLDIERP_SUCCES below has the same extra
	 * letter. Any reference, including PrintLog's case labels, must use these names exactly.
	 */
	public static final int COMMUNICATION_SEND_MAKE_SOLDIERP_SUCCES 		= 2060;                                  //发送士兵招募消息成功                                                                           	
	public static final int COMMUNICATION_RECEIVE_MAKESOLDIER_SUCCES 		= 2061;                               //接收士兵招募消息结果---成功                                                              
	public static final int COMMUNICATION_RECEIVE_MAKESOLDIER_FAIL 			= 2062;                                //接收士兵招募消息结果--失败       
	public static final int COMMUNICATION_SEND_GET_SOLDIER 					= 2063;                          //发送士兵招募收获消息                                                                               
	public static final int COMMUNICATION_SEND_GET_SOLDIERP_SUCCES 			= 2064;                                  //发送士兵招募收获消息成功                                                                   
	public static final int COMMUNICATION_RECEIVE_GETSOLDIER_SUCCES 		= 2065;                             //接收士兵招募收获消息结果---成功                                                      
	public static final int COMMUNICATION_RECEIVE_GETSOLDIER_FAIL 			= 2066;                               //接收士兵招募收获消息结果--失败                                               
	/**
	 * Building construction (LEVELPU) is 2067 to 2070 and data update (SOMEDATA) is 2071 to 2074.
	 * The receive constants drop the underscore: BUILDLEVELPU versus BUILD_LEVELPU.
	 */
	public static final int COMMUNICATION_SEND_BUILD_LEVELPU 				= 2067;                                //发送建筑建造消息                                                                                   	
	public static final int COMMUNICATION_SEND_BUILD_LEVELPU_SUCCES 		= 2068;                                 //发送建筑建造消息成功                                                                      
	public static final int COMMUNICATION_RECEIVE_BUILDLEVELPU_SUCCES 		= 2069;                               //接收建筑建造消息结果---成功                                                         
	public static final int COMMUNICATION_RECEIVE_BUILDLEVELPU_FAIL 		= 2070;                               //接收建筑建造消息结果--失败                                                          
	public static final int COMMUNICATION_SEND_GET_SOMEDATA 				= 2071;                                //发送数据更新消息                                                                              	
	public static final int COMMUNICATION_SEND_GET_SOMEDATA_SUCCES 			= 2072;                                  //发送数据更新消息成功                                                                          	
	public static final int COMMUNICATION_RECEIVE_SOMEDATA_SUCCES 			= 2073;                                //接收数据更新消息结果---成功                                                            
	public static final int COMMUNICATION_RECEIVE_SOMEDATA_FAIL 			= 2074;                                 //接收数据更新消息结果--失败                                                             
	/**
	 * Crop speed-up is 2075 to 2078 and soldier upgrade is 2079 to 2082. PrintLog describes 2075
	 * as a crop production message.
	 */
	public static final int COMMUNICATION_SEND_SPEEDUP_CROP 				= 2075;                               //发送作物生产消息                                                                               	
	public static final int COMMUNICATION_SEND_SPEEDUP_CROP_SUCCES 			= 2076;                                 //发送作物生产消息成功                                                                  	
	public static final int COMMUNICATION_RECEIVE_SPEEDUPCROP_SUCCES 		= 2077;                              //接收作物生产消息结果---成功                                                        
	public static final int COMMUNICATION_RECEIVE_SPEEDUPCROP_FAIL 			= 2078;                                //接收作物生产消息结果--失败   
	public static final int COMMUNICATION_SEND_SOLDIER_UPDATE 				= 2079;                                //发送士兵升级消息                                                                               
	public static final int COMMUNICATION_SEND_SOLDIER_UPDATE_SUCCES 		= 2080;                                 //发送士兵升级消息成功                                                                     
	public static final int COMMUNICATION_RECEIVE_SOLDIERUPDATE_SUCCES 		= 2081;                               //接收士兵升级消息结果---成功                                                         
	public static final int COMMUNICATION_RECEIVE_SOLDIERUPDATE_FAIL 		= 2082;                                //接收士兵升级消息结果--失败  
	/**
	 * Field expansion is 2083 to 2086. Its fail code 2086 is one of four in PrintLog that also
	 * pass MsgData.ErrorCode to Main.Dialog_prompt, so that value must be stored before PrintLog
	 * is called with 2086.
	 */
	public static final int COMMUNICATION_SEND_FIELD_EXPAND 				= 2083;                                //发送扩地操作消息                                                                               	
	public static final int COMMUNICATION_SEND_FIELD_EXPAND_SUCCES 			= 2084;                                  //发送扩地操作消息成功                                                                          
	public static final int COMMUNICATION_RECEIVE_FIELDEXPAND_SUCCES 		= 2085;                                 //接收扩地操作消息结果---成功                                                           
	public static final int COMMUNICATION_RECEIVE_FIELDEXPAND_FAIL 			= 2086;                                //接收扩地操作消息结果--失败          
	/**
	 * Army array info is 2087 to 2090. On the hex side the matching request and reply are
	 * MSG_GUID_C2MS_GET_ARMY_ARRAY_INFO (0x305013) and MSG_GUID_MS2C_GET_ARMY_ARRAY_INFO
	 * (0x405014).
	 */
	public static final int COMMUNICATION_SEND_ARMY_ARRAY_INFO 				= 2087;                          //发送请求阵型数据消息                                                                           	
	public static final int COMMUNICATION_SEND_ARMY_ARRAY_INFO_SUCCES 		= 2088;                             //发送请求阵型数据消息成功                                                           
	public static final int COMMUNICATION_RECEIVE_ARMYARRAYINFO_SUCCES 		= 2089;                            //接收阵型数据消息结果---成功                                                             
	public static final int COMMUNICATION_RECEIVE_ARMYARRAYINFO_FAIL 		= 2090;                              //接收阵型数据操作消息结果--失败 
	
	/**
	 * Battle step data is a four-code block, 2091 to 2094. It is followed by a receive-only pair,
	 * 2095 and 2096, for the end of a battle copy, which has no send codes.
	 */
	public static final int COMMUNICATION_SEND_BATTLE_STEP_DATA 			= 2091;                                //发送战场数据更新消息                                                                                      	
	public static final int COMMUNICATION_SEND_BATTLE_STEP_DATA_SUCCES 		= 2092;                             //发送战场数据更新消息成功                                                               
	public static final int COMMUNICATION_RECEIVE_BATTLE_STEP_DATA_SUCCES 	= 2093;                            //接收战场数据更新结果---成功                                                            
	public static final int COMMUNICATION_RECEIVE_BATTLE_STEP_DATA_FAIL 	= 2094;                             //接收战场数据更新消息结果--失败                                                        
	/**
	 * 2095 and 2096 have no SEND partners in this class. They are results only, logged as
	 * battle-end success or failure.
	 */
	public static final int COMMUNICATION_RECEIVE_BATTLE_COPY_END_SUCCES 	= 2095;                             //接收战场结束结果---成功                                                               
	public static final int COMMUNICATION_RECEIVE_BATTLE_COPY_END_FAIL 		= 2096;                               //接收战场结束消息结果--失败   
	                                                                                                   
	/**
	 * Hero recruit is 2097 to 2100, hero upgrade 2101 to 2104 and hero skill upgrade 2105 to 2108.
	 * All are four-code blocks with plain log lines.
	 */
	public static final int COMMUNICATION_SEND_MAKE_HERO 					= 2097;                                //发送英雄招募消息                                                                           	
	public static final int COMMUNICATION_SEND_MAKE_HERO_SUCCES 			= 2098;                                 //发送英雄招募消息成功                                                                           	
	public static final int COMMUNICATION_RECEIVE_MAKE_HERO_SUCCES 		= 2099;                               //接收英雄招募消息结果---成功                                                              
	public static final int COMMUNICATION_RECEIVE_MAKE_HERO_FAIL 			= 2100;                                //接收英雄招募消息结果--失败                                                              
	public static final int COMMUNICATION_SEND_HERO_UPDATA 					= 2101;                                //发送英雄升级消息                                                                                  	
	public static final int COMMUNICATION_SEND_HERO_UPDATA_SUCCES 			= 2102;                               //发送英雄升级消息成功                                                                          
	public static final int COMMUNICATION_RECEIVE_HERO_UPDATA_SUCCES 		= 2103;                             //接收英雄升级消息结果---成功                                                             	
	public static final int COMMUNICATION_RECEIVE_HERO_UPDATA_FAIL 			= 2104;                                //接收英雄升级消息结果--失败                                                             
	public static final int COMMUNICATION_SEND_HERO_SKILL_UPDATA 			= 2105;                            //发送英雄技能升级消息                                                                        
	public static final int COMMUNICATION_SEND_HERO_SKILL_UPDATA_SUCCES 	= 2106;                           //发送英雄技能升级消息成功                                                             
	public static final int COMMUNICATION_RECEIVE_HERO_SKILL_UPDATA_SUCCES 	= 2107;                          //接收英雄技能升级消息结果---成功                                                        
	public static final int COMMUNICATION_RECEIVE_HERO_SKILL_UPDATA_FAIL 	= 2108;                            //接收英雄技能升级消息结果--失败 
	
	/**
	 * Goods composition is 2109 to 2112, equip is 2113 to 2116 and unequip is 2117 to 2120.
	 * PrintLog handles each of them the same way, with one console line.
	 */
	public static final int COMMUNICATION_SEND_GOODS_COMP 					= 2109;               	//发送物品合成消息                                                               
	public static final int COMMUNICATION_SEND_GOODS_COMP_SUCCES 			= 2110;                       //发送物品合成消息---成功                                                     	
	public static final int COMMUNICATION_RECEIVE_GOODS_COMP_SUCCES 		= 2111;                     //接收物品合成消息结果---成功                                                               
	public static final int COMMUNICATION_RECEIVE_GOODS_COMP_FAIL 			= 2112;                       //接收物品合成消息结果---失败                         
	public static final int COMMUNICATION_SEND_EQUIP_GOODS 					= 2113;              //发送装备穿戴消息                                                                             
	public static final int COMMUNICATION_SEND_EQUIP_GOODS_SUCCES 			= 2114;                    	//发送装备穿戴消息成功
	public static final int COMMUNICATION_RECEIVE_EQUIP_GOODS_SUCCES 		= 2115;                       //接收装备穿戴消息结果---成功                                                         
	public static final int COMMUNICATION_RECEIVE_EQUIP_GOODS_FAIL 			= 2116;                      //接收装备穿戴消息结果---失败                                                        
	public static final int COMMUNICATION_SEND_EQUIP_UNINSTALL 				= 2117;                      //发送装备卸装消息                                                                   
	public static final int COMMUNICATION_SEND_EQUIP_UNINSTALL_SUCCES 		= 2118;                   	  //发送装备卸装消息成功                                                                  
	public static final int COMMUNICATION_RECEIVE_EQUIP_UNINSTALL_SUCCES 	= 2119;                      //接收装备卸装消息结果---成功                                                            
	public static final int COMMUNICATION_RECEIVE_EQUIP_UNINSTALL_FAIL 		= 2120;                          //接收装备卸装消息结果---失败                                                     
	
	/**
	 * The goods request and hero request blocks are 2121 to 2124 and 2125 to 2128.
	 */
	public static final int COMMUNICATION_SEND_GET_GOODS 					= 2121;                     //发送物品请求消息  
	public static final int COMMUNICATION_SEND_GET_GOODS_SUCCES 			= 2122;                    //发送物品请求消息成功                                             
	public static final int COMMUNICATION_RECEIVE_GET_GOODS_SUCCES 		= 2123;                   		//接收物品请求消息结果---成功                         
	public static final int COMMUNICATION_RECEIVE_GET_GOODS_FAIL 			= 2124;                       //接收物品请求消息结果---失败                                                               	
	public static final int COMMUNICATION_SEND_GET_HERO 					= 2125;                        //发送英雄请求消息                                                                          
	public static final int COMMUNICATION_SEND_GET_HERO_SUCCES 				= 2126;                            //发送英雄请求消息成功                                                                         	
	public static final int COMMUNICATION_RECEIVE_GET_HERO_SUCCES 			= 2127;                          //接收英雄请求消息结果--成功                                                                   
	public static final int COMMUNICATION_RECEIVE_GET_HERO_FAIL 			= 2128;                           //接收英雄请求消息结果--失败                                                          
	
	/**
	 * Training-ground player list is 2129 to 2132 and entering the training ground is 2133 to
	 * 2136. The PALCE spelling appears in all training-ground names and must be kept exactly.
	 */
	public static final int COMMUNICATION_SEND_TRAINING_PLAYER_LIST 		= 2129;            			 //发送请求训练场玩家列表消息                
	public static final int COMMUNICATION_SEND_TRAINING_PLAYER_LIST_SUCCES 	= 2130;                    //发送请求训练场玩家列表消息成功                 
	public static final int COMMUNICATION_RECEIVE_TRAINING_PLAYER_LIST_SUCCES = 2131;                  //接收请求训练场玩家列表消息结果---成功                                                  
	public static final int COMMUNICATION_RECEIVE_TRAINING_PLAYER_LIST_FAIL = 2132;                    //接收请求训练场玩家列表消息结果---失败                                                 
	public static final int COMMUNICATION_SEND_TRAINING_PALCE_ENTER 		= 2133;                     //发送请求进入训练场消息                               
	public static final int COMMUNICATION_SEND_TRAINING_PALCE_ENTER_SUCCES 	= 2134;                             //发送请求进入训练场消息---成功                   
	public static final int COMMUNICATION_RECEIVE_TRAINING_PALCE_ENTER_SUCCES = 2135;                          //接收进入训练场消息结果---成功                    
	public static final int COMMUNICATION_RECEIVE_TRAINING_PALCE_ENTER_FAIL = 2136;                            //接收进入训练场消息结果---失败   
	/**
	 * Lucky draw is 2137 to 2140, skill release 2141 to 2144 and lucky-draw goods 2145 to 2148.
	 * The fail codes 2140, 2144 and 2148 each make PrintLog raise a dialog containing
	 * MsgData.ErrorCode.
	 */
	public static final int COMMUNICATION_SEND_TRAINING_PALCE_LUKY_DRAW 	= 2137;                                 //发送请求抽奖消息                                                               
	public static final int COMMUNICATION_SEND_TRAINING_PALCE_LUKY_DRAW_SUCCES = 2138;                     //发送请求抽奖消息---成功                                                   
	public static final int COMMUNICATION_RECEIVE_TRAINING_PALCE_LUKY_DRAW_SUCCES = 2139;          	  //接收抽奖消息结果---成功                                                         
	public static final int COMMUNICATION_RECEIVE_TRAINING_PALCE_LUKY_DRAW_FAIL = 2140; 	  //接收抽奖消息结果---失败                                                      
	public static final int COMMUNICATION_SEND_RELEASE_SKILL 				= 2141; 	  			//发送请求技能释放消息                                                                     
	public static final int COMMUNICATION_SEND_RELEASE_SKILL_SUCCES 		= 2142; 	  			//发送请求技能释放消息---成功                                                                               	
	public static final int COMMUNICATION_RECEIVE_RELEASE_SKILL_SUCCES 		= 2143; 	    //接收技能释放消息结果---成功                                     
	public static final int COMMUNICATION_RECEIVE_RELEASE_SKILL_FAIL 		= 2144; 	  		//接收技能释放消息结果---失败                                                               
	public static final int COMMUNICATION_SEND_TRAINING_PALCE_LUKY_GOODS 	= 2145; 	  		//发送请求抽奖物品请求消息                                                                 
	public static final int COMMUNICATION_SEND_TRAINING_PALCE_LUKY_GOODS_SUCCES = 2146; 	      //发送请求抽奖物品消息---成功                                                      	
	public static final int COMMUNICATION_RECEIVE_TRAINING_PALCE_LUKY_GOODS_SUCCES = 2147; 	  //接收抽奖物品消息结果---成功                                                      	
	public static final int COMMUNICATION_RECEIVE_TRAINING_PALCE_LUKY_GOODS_FAIL = 2148; 	  //接收抽奖物品消息结果---失败                    
	/**
	 * Castle plunder creation is a three-code block, 2149 to 2151. Its receive constant has no
	 * SUCCES suffix, although PrintLog prints it as a success.
	 */
	public static final int COMMUNICATION_SEND_CASTLEPLUNDER_CREATE 	= 2149;    		//发送掠夺请求                                                              
	public static final int COMMUNICATION_SEND_CASTLEPLUNDER_CREATE_SUCCES = 2150;    	//发送掠夺请求成功                                                       	
	public static final int COMMUNICATION_RECEIVE_CASTLEPLUNDER_CREATE 	= 2151;    		//接收掠夺请求结果---成功                                                           
	/**
	 * 2152 and 2153 are receive-only codes with no SEND counterparts in this class. PrintLog logs
	 * them as a server notice of a castle owner change and as an occupation data update.
	 */
	public static final int COMMUNICATION_RECEIVE_CASTLE_CHANGE_OWNER 	= 2152;			//接收服务器改变城堡消息                                                                               
	public static final int COMMUNICATION_RECEIVE_CASTLE_OCCUPIED_PLAYER_UPDATE = 2153;//接收服务器更新城堡占领数据消息_成功                                                                       
	/**
	 * Occupied-player queries come as triples: all occupied players 2154 to 2156, own occupation
	 * 2157 to 2159 and battle break 2160 to 2162. Each has SEND, SEND_SUCCES and one RECEIVE code.
	 */
	public static final int COMMUNICATION_SEND_CASTLE_GET_ALL_OCCUPIED 	= 2154;			//发送请求占领玩家信息 
	public static final int COMMUNICATION_SEND_CASTLE_GET_ALL_OCCUPIED_SUCCES = 2155;  //发送请求占领玩家信息---成功   
	public static final int COMMUNICATION_RECEIVE_CASTLE_GET_ALL_OCCUPIED = 2156;  //接收所有占领玩家信息---成功                
	public static final int COMMUNICATION_SEND_CASTLE_GET_OWNER 		= 2157;   //发送请求占领自己玩家信息                             
	public static final int COMMUNICATION_SEND_CASTLE_GET_OWNER_SUCCES 	= 2158;   //发送请求占领自己玩家信息成功                  
	public static final int COMMUNICATION_RECEIVE_CASTLE_GET_OWNER = 2159;   //接收请求占领自己玩家信息成功                  
	public static final int COMMUNICATION_SEND_BATTLE_BREAK 			= 2160;   //发送战斗强制退出消息                          
	public static final int COMMUNICATION_SEND_BATTLE_BREAK_SUCCES 		= 2161;   //发送战斗强制退出消息---成功                    
	public static final int COMMUNICATION_RECEIVE_BATTLE_BREAK 			= 2162;   //接收战斗强制退出消息结果---成功                
	/**
	 * The assisted-defense operations follow the same three-code form: 2163 to 2165, 2166 to 2168
	 * and 2169 to 2171.
	 */
	public static final int COMMUNICATION_SEND_GET_ALL_ASSISTED_DEFENSE_PLAYER = 2163;   //发送请求协防数据消息         
	public static final int COMMUNICATION_SEND_GET_ALL_ASSISTED_DEFENSE_PLAYER_SUCCES = 2164;   //发送请求协防数据消息---成功 
	public static final int COMMUNICATION_RECEIVE_GET_ALL_ASSISTED_DEFENSE_PLAYER = 2165;   //接收所有协防数据---成功 
	public static final int COMMUNICATION_SEND_CASTLE_ASSISTE_PLAYER_LOOK = 2166;         //发送请求协防自己玩家数据消息
	public static final int COMMUNICATION_SEND_CASTLE_ASSISTE_PLAYER_LOOK_SUCCES = 2167;  //发送请求协防自己玩家数据消息---成功
	public static final int COMMUNICATION_RECEIVE_CASTLE_ASSISTE_PLAYER_LOOK = 2168;      //接收协防自己玩家数据---成功 
	public static final int COMMUNICATION_SEND_CASTLE_ASSISTE_PLAYER = 2169;              //发送请求协防玩家消息 
	public static final int COMMUNICATION_SEND_CASTLE_ASSISTE_PLAYER_SUCCES = 2170;       //发送请求协防玩家消息---成功 
	public static final int COMMUNICATION_RECEIVE_CASTLE_ASSISTE_PLAYER = 2171;           //接收更新协防城堡数据---成功
	/**
	 * Using goods in battle returns to four codes, 2172 to 2175. The assist-cancel (2176 to 2178)
	 * and assist-army view (2179 to 2181) triples that follow close the 2000 series.
	 */
	public static final int COMMUNICATION_SEND_BATTLE_USE_GOODS = 2172;                   //发送战斗中使用道具消息
	public static final int COMMUNICATION_SEND_BATTLE_USE_GOODS_SUCCES = 2173; 			  //发送战斗中使用道具消息---成功
	public static final int COMMUNICATION_RECEIVE_BATTLE_USE_GOODS_SUCCES = 2174; 	      //接收战斗中使用道具消息---成功  
	public static final int COMMUNICATION_RECEIVE_BATTLE_USE_GOODS_FAIL = 2175;	      //接收战斗中使用道具消息---失败
	public static final int COMMUNICATION_SEND_CASTLE_ASSISTE_CANCEL = 2176;			  //发送撤销协防玩家消息  
	public static final int COMMUNICATION_SEND_CASTLE_ASSISTE_CANCEL_SUCCES = 2177;     //发送请求撤销协防玩家消息---成功  
	public static final int COMMUNICATION_RECEIVE_CASTLE_ASSISTE_CANCEL = 2178;	      //接收撤销协防玩家---成功         
	public static final int COMMUNICATION_SEND_CASTLE_ASSISTE_LOOK_ASSISTE_ARMY = 2179;	  //发送查看协防部队数据消息 
	public static final int COMMUNICATION_SEND_CASTLE_ASSISTE_LOOK_ASSISTE_ARMY_SUCCES = 2180;	  //发送查看协防部队数据消息---成功 
	public static final int COMMUNICATION_RECEIVE_CASTLE_ASSISTE_LOOK_ASSISTE_ARMY = 2181; //接收查看协防部队数据---成功 
	
	
	/**
	 * The second decimal series starts at 3000 with goods purchase, 3000 to 3003. The 3000 and
	 * 2000 ranges do not overlap, so the two sets of case labels cannot clash.
	 */
	public static final int COMMUNICATION_SEND_GOODS_BUY 					= 3000;     //发送物品购买消息                                  
	public static final int COMMUNICATION_SEND_GOODS_BUY_SUCCES 			= 3001;     //发送物品购买消息---成功                              
	public static final int COMMUNICATION_RECEIVE_GOODS_BUY_SUCCES 			= 3002;     //接收物品购买消息---成功                                            
	public static final int COMMUNICATION_RECEIVE_GOODS_BUY_FAIL 			= 3003;     //接收物品购买消息---失败                                            
	/**
	 * Discard (3004 and 3005) and sell (3006 and 3007) have only send and sent codes here. The
	 * receive pair after them, 3008 and 3009, is named for goods-delete notices.
	 */
	public static final int COMMUNICATION_SEND_GOODS_DISCARD 				= 3004;     //发送物品丢弃消息  
	public static final int COMMUNICATION_SEND_GOODS_DISCARD_SUCCES 		= 3005;     //发送物品丢弃消息---成功                                             
	public static final int COMMUNICATION_SEND_GOODS_SELL 					= 3006;     //发送物品出售消息                                   
	public static final int COMMUNICATION_SEND_GOODS_SELL_SUCCES 			= 3007;     //发送物品出售消息---成功                                              
	public static final int COMMUNICATION_RECEIVE_GOODS_DEL_NOTIFY_SUCCES 	= 3008;     //接收物品删除消息---成功                                             
	public static final int COMMUNICATION_RECEIVE_GOODS_DEL_NOTIFY_FAIL 	= 3009;       //接收物品删除消息---失败
	/**
	 * Goods use is 3010 to 3013, building recall 3014 to 3017 and building creation from goods
	 * 3018 to 3021. All are four-code blocks.
	 */
	public static final int COMMUNICATION_SEND_GOODS_USE_REQUEST 			= 3010;       //发送物品使用消息                  
	public static final int COMMUNICATION_SEND_GOODS_USE_REQUEST_SUCCES 	= 3011;       //发送物品使用消息---成功                                               
	public static final int COMMUNICATION_RECEIVE_USE_GOODS_SUCCES 			= 3012;       //接收物品使用消息---成功                                             
	public static final int COMMUNICATION_RECEIVE_USE_GOODS_FAIL 			= 3013;       //接收物品使用消息---失败                                             
	public static final int COMMUNICATION_SEND_BUILD_BACK 					= 3014;       //发送建筑回收消息    
	public static final int COMMUNICATION_SEND_BUILD_BACK_SUCCES 			= 3015;       //发送建筑回收消息---成功                                          
	public static final int COMMUNICATION_RECEIVE_BUILD_BACK_SUCCES 		= 3016;       //接收服务器回应建筑回收---成功                                             
	public static final int COMMUNICATION_RECEIVE_BUILD_BACK_FAIL 			= 3017;       //接收服务器回应建筑回收---失败                                             
	public static final int COMMUNICATION_SEND_CREATE_WITH_GOODS 			= 3018;       //发送通过物品创建建筑消息           
	public static final int COMMUNICATION_SEND_CREATE_WITH_GOODS_SUCCES    = 3019;         //发送通过物品创建建筑消息---成功                                  
	public static final int COMMUNICATION_RECEIVE_CREATE_WITH_GOODS_SUCCES = 3020;      //接收通过物品创建建筑消息---成功                              
	public static final int COMMUNICATION_RECEIVE_CREATE_WITH_GOODS_FAIL   = 3021;       //接收通过物品创建建筑消息---失败        
	/**
	 * Mission list is 3022 to 3025 and mission completion 3026 to 3029. The receive-only pairs
	 * 3030 and 3031 (partial conditions) and 3032 and 3033 (new mission) follow and have no send
	 * codes.
	 */
	public static final int COMMUNICATION_SEND_MISSION_LIST 				= 3022;       //发送任务列表请求消息    
	public static final int COMMUNICATION_SEND_MISSION_LIST_SUCCES 			= 3023;      //发送任务列表请求消息---成功                                  
	public static final int COMMUNICATION_RECEIVE_MISSION_LIST_SUCCES 		= 3024;      //接收任务列表消息结果---成功                                             
	public static final int COMMUNICATION_RECEIVE_MISSION_LIST_FAIL 		= 3025;      //接收任务列表消息结果---失败                                              
	public static final int COMMUNICATION_SEND_MISSION_COMPLETE 			= 3026;      //发送送完成任务请求  
	public static final int COMMUNICATION_SEND_MISSION_COMPLETE_SUCCES 		= 3027;      //发送送完成任务请求---成功                                           
	public static final int COMMUNICATION_RECEIVE_MISSION_COMPLETE_SUCCES 	= 3028;      //接收完成任务通知结果---成功                               
	public static final int COMMUNICATION_RECEIVE_MISSION_COMPLETE_FAIL 	= 3029;      //接收完成任务通知结果---失败                               
	public static final int COMMUNICATION_RECEIVE_SOMETERM_COMPLETE_SUCCES 	= 3030;      //接收完成任务部分条件通知结果---成功                               
	public static final int COMMUNICATION_RECEIVE_SOMETERM_COMPLETE_FAIL 	= 3031;      //接收完成任务部分条件通知结果---失败                               
	public static final int COMMUNICATION_RECEIVE_ADD_NEWMISSION_SUCCES 	= 3032;      //接收添加新任务通知结果---成功                               
	public static final int COMMUNICATION_RECEIVE_ADD_NEWMISSION_FAIL 		= 3033;      //接收添加新任务通知结果---失败                               
	/**
	 * The friend codes run as four-code blocks from 3034 to 3061: list, add, delete, recommended
	 * list, visit, search and leave friend field. PrintLog logs each code with one console line.
	 */
	public static final int COMMUNICATION_SEND_FRIEND_LIST 					= 3034;      //发送好友列表请求    
	public static final int COMMUNICATION_SEND_FRIEND_LIST_SUCCES 			= 3035;      //发送好友列表请求---成功                                       
	public static final int COMMUNICATION_RECEIVE_FRIEND_LIST_SUCCES 		= 3036;      //接收好友列表请求---成功                                         
	public static final int COMMUNICATION_RECEIVE_FRIEND_LIST_FAIL 			= 3037;      //接收好友列表请求---失败       
	public static final int COMMUNICATION_SEND_ADD_FRIEND 					= 3038;      //发送添加好友请求   
	public static final int COMMUNICATION_SEND_ADD_FRIEND_SUCCES 			= 3039;      //发送添加好友请求---成功                                    
	public static final int COMMUNICATION_RECEIVE_ADD_FRIEND_SUCCES 		= 3040;      //接收添加好友请求---成功                                       
	public static final int COMMUNICATION_RECEIVE_ADD_FRIEND_FAIL 			= 3041;      //接收添加好友请求---失败   
	public static final int COMMUNICATION_SEND_DELETE_FRIEND 				= 3042;      //发送删除好友请求 
	public static final int COMMUNICATION_SEND_DELETE_FRIEND_SUCCES 		= 3043;      //发送删除好友请求---成功                                         
	public static final int COMMUNICATION_RECEIVE_DELETE_FRIEND_SUCCES 		= 3044;      //接收删除好友请求---成功                                         
	public static final int COMMUNICATION_RECEIVE_DELETE_FRIEND_FAIL 		= 3045;      //接收删除好友请求---失败 
	public static final int COMMUNICATION_SEND_GET_PREPAREFRIEND_LIST 		= 3046;      //发送获得推荐好友列表请求   
	public static final int COMMUNICATION_SEND_GET_PREPAREFRIEND_LIST_SUCCES = 3047;      //发送获得推荐好友列表请求---成功                                       
	public static final int COMMUNICATION_RECEIVE_GET_PREPAREFRIEND_LIST_SUCCES = 3048;      //接收获得推荐好友列表请求---成功                                       
	public static final int COMMUNICATION_RECEIVE_GET_PREPAREFRIEND_LIST_FAIL = 3049;      //接收获得推荐好友列表请求---失败 
	/**
	 * Entering a friend's field is 3050 to 3053 and leaving it is 3058 to 3061, with friend search
	 * 3054 to 3057 between them.
	 */
	public static final int COMMUNICATION_SEND_INTO_FRIEND_FIELD 			= 3050;      //发送访问好友领地消息                                 
	public static final int COMMUNICATION_SEND_INTO_FRIEND_FIELD_SUCCES     = 3051;      //发送访问好友领地消息---成功                                    
	public static final int COMMUNICATION_RECEIVE_INTO_FRIEND_FIELD_SUCCES  = 3052;     //接收访问好友领地结果---成功                                     
	public static final int COMMUNICATION_RECEIVE_INTO_FRIEND_FIELD_FAIL 	= 3053;   //接收访问好友领地结果---失败               
	public static final int COMMUNICATION_SEND_SEARCH_FRIEND 				= 3054;   //发送搜索好友消息 
	public static final int COMMUNICATION_SEND_SEARCH_FRIEND_SUCCES 		= 3055;      //发送搜索好友消息---成功                                        
	public static final int COMMUNICATION_RECEIVE_SEARCH_FRIEND_SUCCES 		= 3056;      //接收搜索好友结果---成功                                         
	public static final int COMMUNICATION_RECEIVE_SEARCH_FRIEND_FAIL 		= 3057;    //接收搜索好友结果---失败                 
	public static final int COMMUNICATION_SEND_QUIT_FRIEND_FIELD 			= 3058;   //发送退出好友领地消息           
	public static final int COMMUNICATION_SEND_QUIT_FRIEND_FIELD_SUCCES     = 3059;    //发送退出好友领地消息---成功                                    
	public static final int COMMUNICATION_RECEIVE_QUIT_FRIEND_FIELD_SUCCES  = 3060;   //接收退出好友领地结果---成功                                     
	public static final int COMMUNICATION_RECEIVE_QUIT_FRIEND_FIELD_FAIL   = 3061;      //接收退出好友领地结果---失败   
	/**
	 * Mail codes span 3062 to 3093: text mail, gift mail, mail deletion, attachment retrieval,
	 * then profile changes and mail listing.
	 */
	public static final int COMMUNICATION_SEND_TEXT_MAIL 					= 3062;       //发送文本信息消息           
	public static final int COMMUNICATION_SEND_TEXT_MAIL_SUCCES            = 3063;    	   //发送文本信息消息---成功                                    
	public static final int COMMUNICATION_RECEIVE_TEXT_MAIL_SUCCES  		= 3064;    //接收文本信息结果---成功                                     
	public static final int COMMUNICATION_RECEIVE_TEXT_MAIL_FAIL   			= 3065;       //接收文本信息结果---失败    
	public static final int COMMUNICATION_SEND_GOODS_MAIL 					= 3066;      //发送礼物信息消息           
	public static final int COMMUNICATION_SEND_GOODS_MAIL_SUCCES            = 3067;    	  //发送礼物信息消息---成功                                    
	public static final int COMMUNICATION_RECEIVE_GOODS_MAIL_SUCCES  		= 3068;   //接收礼物信息结果---成功                                     
	public static final int COMMUNICATION_RECEIVE_GOODS_MAIL_FAIL   		= 3069;       //接收礼物信息结果---失败 
	/**
	 * For mail deletion (3070 to 3073), the fail code 3073 makes PrintLog show a fixed dialog
	 * text. Unlike the four ErrorCode dialogs, it includes no server code.
	 */
	public static final int COMMUNICATION_SEND_MAIL_DEL 					= 3070;       //发送删除邮件消息           
	public static final int COMMUNICATION_SEND_MAIL_DEL_SUCCES            = 3071;    	   //发送删除邮件消息---成功                                    
	public static final int COMMUNICATION_RECEIVE_MAIL_DEL_SUCCES  		= 3072;    //接收删除邮件结果---成功                                     
	public static final int COMMUNICATION_RECEIVE_MAIL_DEL_FAIL   			= 3073;  //接收删除邮件结果---失败 
	/**
	 * Attachment retrieval is 3074 to 3077. Its fail code 3077 also raises a fixed-text dialog in
	 * PrintLog with no error number.
	 */
	public static final int COMMUNICATION_SEND_GET_MAIL_GOODS 				= 3074;        //发送取得邮件附件消息           
	public static final int COMMUNICATION_SEND_GET_MAIL_GOODS_SUCCES        = 3075;    	      //发送取得邮件附件消息---成功                                    
	public static final int COMMUNICATION_RECEIVE_GET_MAIL_GOODS_SUCCES  	= 3076;    //接收取得邮件附件结果---成功                                     
	public static final int COMMUNICATION_RECEIVE_GET_MAIL_GOODS_FAIL   	= 3077;       //接收取得邮件附件结果---失败 
	/**
	 * Nickname change is 3078 to 3081 and avatar change 3082 to 3085. PrintLog logs both with
	 * plain lines.
	 */
	public static final int COMMUNICATION_SEND_CHANGE_PLAYERNAME 			= 3078;       //发送修改昵称消息           
	public static final int COMMUNICATION_SEND_CHANGE_PLAYERNAME_SUCCES     = 3079;    	    //发送修改昵称消息---成功                                    
	public static final int COMMUNICATION_RECEIVE_CHANGE_PLAYERNAME_SUCCES  = 3080;    //接收修改昵称结果---成功                                     
	public static final int COMMUNICATION_RECEIVE_CHANGE_PLAYERNAME_FAIL   	= 3081;       //接收修改昵称结果---失败
	public static final int COMMUNICATION_SEND_CHANGE_PLAYERAVATAR 			= 3082;       //发送修改头像消息           
	public static final int COMMUNICATION_SEND_CHANGE_PLAYERAVATAR_SUCCES     = 3083;    	      //发送修改头像消息---成功                                    
	public static final int COMMUNICATION_RECEIVE_CHANGE_PLAYERAVATAR_SUCCES  = 3084;    //接收修改头像结果---成功                                     
	public static final int COMMUNICATION_RECEIVE_CHANGE_PLAYERAVATAR_FAIL   	= 3085;  //接收修改头像结果---失败                              
	/**
	 * 3086 and 3087 are a receive-only pair for a friend's crop harvest result. The first is
	 * spelled GETPPROFILECROP and the second GETPROFILECROP, and each must be referenced as
	 * written.
	 */
	public static final int COMMUNICATION_RECEIVE_GETPPROFILECROP_SUCCES  		= 3086;  //接收好友作物收获消息---成功                                     
	public static final int COMMUNICATION_RECEIVE_GETPROFILECROP_FAIL   		= 3087;  //接收好友作物收获消息---失败  
	/**
	 * 3088 and 3089 are send-only codes for viewing mail. The mail list block 3090 to 3093 follows
	 * as four codes.
	 */
	public static final int COMMUNICATION_SEND_MAIL_LIS 						= 3088;  //发送查看邮件请求        
	public static final int COMMUNICATION_SEND_MAIL_LIS_SUCCES            		= 3089;  //发送查看邮件请求消息---成功                                    
	public static final int COMMUNICATION_SEND_GET_MAIL_LIST 					= 3090;  //发送取得邮件列表请求           
	public static final int COMMUNICATION_SEND_GET_MAIL_LIST_SUCCES             = 3091;  //发送取得邮件列表请求消息---成功                                    
	public static final int COMMUNICATION_RECEIVE_GET_MAIL_LIST_SUCCES  		= 3092;  //接收取得邮件列表结果---成功                                     
	public static final int COMMUNICATION_RECEIVE_GET_MAIL_LIST_FAIL   			= 3093;  //接收取得邮件列表结果---失败 
	/**
	 * Merchandise list is 3094 to 3097, account registration 3098 to 3101 and resource exchange
	 * 3102 to 3105.
	 */
	public static final int COMMUNICATION_SEND_MERCHANDISE_GET_ALL 				= 3094;        //发送获取所有商品信息请求           
	public static final int COMMUNICATION_SEND_MERCHANDISE_GET_ALL_SUCCES        = 3095;    	  //发送获取所有商品信息请求消息---成功                                    
	public static final int COMMUNICATION_RECEIVE_MERCHANDISE_GET_ALL_SUCCES  	= 3096;    //接收获取所有商品信息请求---成功                                     
	public static final int COMMUNICATION_RECEIVE_MERCHANDISE_GET_ALL_FAIL   	= 3097;  //接收获取所有商品信息请求---失败  
	public static final int COMMUNICATION_SEND_REGISTER 						= 3098;       //发送注册帐号请求           
	public static final int COMMUNICATION_SEND_REGISTER_SUCCES            		= 3099;    	  //发送注册帐号成功                                    
	public static final int COMMUNICATION_RECEIVE_REGISTER_SUCCES  				= 3100;    //接收注册帐号---成功                                     
	public static final int COMMUNICATION_RECEIVE_REGISTER_FAIL   				= 3101;  //接收注册帐号---失败  
	public static final int COMMUNICATION_SEND_RES_EXCHANGE 					= 3102;       //发送资源交换消息           
	public static final int COMMUNICATION_SEND_RES_EXCHANGE_SUCCES            	= 3103;    	   //发送资源交换消息---成功                                    
	public static final int COMMUNICATION_RECEIVE_RES_EXCHANGE_SUCCES  			= 3104;    //接收资源交换消息---成功                                     
	public static final int COMMUNICATION_RECEIVE_RES_EXCHANGE_FAIL   			= 3105;  //接收资源交换消息---失败   
	/**
	 * No constant here has the value 3106, so the PVP ranking block starts at 3107 (3107 to 3110),
	 * and every later 3000-series block begins one higher than the four-code pattern from 3000
	 * would give.
	 */
	public static final int COMMUNICATION_SEND_GET_PVP_RANKING 					= 3107;   //发送竞技场排名请求消息       
	public static final int COMMUNICATION_SEND_GET_PVP_RANKING_SUCCES      		= 3108;    	 //发送竞技场排名请求消息---成功                                    
	public static final int COMMUNICATION_RECEIVE_GET_PVP_RANKING_SUCCES  		= 3109;    //接收竞技场排名请求---成功                                     
	public static final int COMMUNICATION_RECEIVE_GET_PVP_RANKING_FAIL   		= 3110;  //接收竞技场排名请求---失败 
	public static final int COMMUNICATION_SEND_GET_PVP_AWARD 					= 3111;        //发送竞技场奖励请求消息           
	public static final int COMMUNICATION_SEND_GET_PVP_AWARD_SUCCES            	= 3112;    	      //发送竞技场奖励请求消息---成功                                    
	public static final int COMMUNICATION_RECEIVE_GET_PVP_AWARD_SUCCES  		= 3113;    //接收竞技场奖励请求---成功                                     
	public static final int COMMUNICATION_RECEIVE_GET_PVP_AWARD_FAIL   			= 3114;  //接收竞技场排名奖励请求---失败                               
	/**
	 * Leaving PVP has only send codes, 3115 and 3116. Arena creation follows as 3117 to 3120.
	 */
	public static final int COMMUNICATION_SEND_GET_PVP_CANCEL 					= 3115;        //发送退出竞技场请求消息           
	public static final int COMMUNICATION_SEND_GET_PVP_CANCEL_SUCCES            = 3116;    	       //发送退出竞技场请求消息---成功                                    
	public static final int COMMUNICATION_SEND_ARENA_CREATE 					= 3117;        //发送竞技场创建请求消息           
	public static final int COMMUNICATION_SEND_ARENA_CREATE_SUCCES           	= 3118;    	       //发送竞技场创建请求消息---成功                                    
	public static final int COMMUNICATION_RECEIVE_ARENA_CREATE_SUCCES   		= 3119;    //接收竞技场创建请求---成功                                     
	public static final int COMMUNICATION_RECEIVE_ARENA_CREATE_FAIL   			= 3120;  //接收竞技场创建奖励请求---失败    
	/**
	 * The arena award list is 3121 to 3124 and the plunder-target block is 3125 to 3128.
	 */
	public static final int COMMUNICATION_SEND_GET_ARENA_AWARD 					= 3121;        //发送竞技场奖励列表请求消息           
	public static final int COMMUNICATION_SEND_GET_ARENA_AWARD_SUCCES           = 3122;    	       //发送竞技场奖励列表请求消息---成功                                    
	public static final int COMMUNICATION_RECEIVE_GET_ARENA_AWARD_SUCCES  		= 3123;    //接收竞技场奖励列表请求---成功                                     
	public static final int COMMUNICATION_RECEIVE_GET_ARENA_AWARD_FAIL   		= 3124;   //接收竞技场奖励列表请求---失败
	public static final int COMMUNICATION_SEND_CASTLEPLUNDER_DEST_RES 			= 3125;        //发送掠夺玩家请求消息           
	public static final int COMMUNICATION_SEND_CASTLEPLUNDER_DEST_RES_SUCCES           	= 3126;    	       //发送掠夺玩家请求消息---成功                                    
	public static final int COMMUNICATION_RECEIVE_CASTLEPLUNDER_DEST_RES_SUCCES  		= 3127;    //接收掠夺玩家请求---成功                                     
	public static final int COMMUNICATION_RECEIVE_CASTLEPLUNDER_DEST_RES_FAIL   		= 3128;   //接收掠夺玩家请求---失败    
	/**
	 * Target-player brief info is 3129 to 3132 and gift code redemption is 3133 to 3136, the
	 * highest decimal code in the class.
	 */
	public static final int COMMUNICATION_SEND_FRIEND_GET_BRIEF_INFO 			= 3129;        //发送获取目标玩家简要请求消息           
	public static final int COMMUNICATION_SEND_FRIEND_GET_BRIEF_INFO_SUCCES           	= 3130;    	       //发送获取目标玩家简要请求消息---成功                                    
	public static final int COMMUNICATION_RECEIVE_FRIEND_GET_BRIEF_INFO_SUCCES  		= 3131;    //接收获取目标玩家简要请求---成功                                     
	public static final int COMMUNICATION_RECEIVE_FRIEND_GET_BRIEF_INFO_FAIL   		= 3132;   //接收获取目标玩家简要请求---失败   
	public static final int COMMUNICATION_SEND_GIFT_GET 			= 3133;        //发送兑换码请求消息           
	public static final int COMMUNICATION_SEND_GIFT_GET_SUCCES           	= 3134;    	       //发送兑换码请求消息---成功                                    
	public static final int COMMUNICATION_RECEIVE_GIFT_GET_SUCCES  		= 3135;    //接收兑换码请求---成功                                     
	public static final int COMMUNICATION_RECEIVE_GIFT_GET_FAIL   		= 3136;   //接收兑换码兑换请求---失败   
	//广播协议
	public static final int MSG_GUID_LS2C_GAMESERVER_LOGIN					= 0x300000;		//发送消息游戏服务器成功验证码
	
	/**
	 * In the hex block, building requests without the C2MS prefix use 0x305000 to 0x305002. Their
	 * MS2C replies use the same low part plus 0x100000: 0x305001 + 0x100000 = 0x405001 for move.
	 * PrintLog has no case for any of these.
	 */
	public static final int MSG_GUID_CREATE_BUILD            			= 0x305000;	//创建建筑
	public static final int MSG_GUID_MOVE_BUILD						= 0x305001;	//移动建筑
	public static final int MSG_GUID_DELL_BUILD						= 0x305002;	//删除建筑
	public static final int MSG_GUID_MS2C_CREATE_BUILD            		= 0x405000;	//创建建筑返回值
	public static final int MSG_GUID_MS2C_MOVE_BUILD						= 0x405001;	//移动建筑返回值
	public static final int MSG_GUID_MS2C_DELL_BUILD						= 0x405002;	//删除建筑返回值
	public static final int MSG_GUID_MS2C_BUILDING_BUILD					= 0x405003;	//建造建筑返回值
	/**
	 * MSG_GUID_MS2C_GET_SOME_DATA and MSG_GUID_MS2C_COPPER_CHANGE both equal 0x401003. A
	 * comparison against either name matches the same incoming code, and both cannot be case
	 * labels of one switch, because Java rejects duplicate constants there. The request
	 * MSG_GUID_C2MS_GET_SOME_DATA is 0x301002, so this pair differs by 0x100001, not by 0x100000.
	 */
	public static final int MSG_GUID_MS2C_GET_SOME_DATA					= 0x401003;	//数据更新返回值
	/**
	 * The resource-change notices fill 0x401003 to 0x40100A but are not listed in numeric order.
	 * Wood is 0x401005 and crystal 0x401006, for example. None of them has a C2MS request in this
	 * class.
	 */
	public static final int MSG_GUID_MS2C_SEND_UPDATENERGY				= 0x40100A;	//能量更新通知
	public static final int MSG_GUID_MS2C_POPULATION_CHANGE				= 0x401009;	//部队通知
	public static final int MSG_GUID_MS2C_DEFEND_CHANGE					= 0x401008;	//防御通知
	public static final int MSG_GUID_MS2C_EXP_CHANGE						= 0x401004;	//经验通知
	public static final int MSG_GUID_MS2C_FOOD_CHANGE						= 0x401007;	//粮食通知
	public static final int MSG_GUID_MS2C_WOOD_CHANGE						= 0x401005;	//木材通知
	public static final int MSG_GUID_MS2C_COPPER_CHANGE					= 0x401003;	//铜通知
	public static final int MSG_GUID_MS2C_CRYSTAL_CHANGE					= 0x401006;	//水晶通知
	/**
	 * The soldier replies do not follow one offset from their requests. Cancel 0x305009 maps to
	 * 0x405009 (+0x100000), recruit 0x305007 to 0x405008 and collect 0x305008 to 0x40500E. A reply
	 * code therefore has to be taken from its constant, not computed from the request.
	 */
	public static final int MSG_GUID_MS2C_UPDATA_SOLDIER_NUM				= 0x405004;	//建筑士兵数量
	public static final int MSG_GUID_MS2C_CANCEL_SOLDIER					= 0x405009;	//取消生产士兵
	public static final int MSG_GUID_MS2C_MAKE_SOLDIER					= 0x405008;	//士兵招募
	public static final int MSG_GUID_MS2C_GET_SOLDIER						= 0x40500E;	//领取招募
	/**
	 * The crop replies are also shifted: create 0x305004 pairs with 0x405005, harvest 0x305005
	 * with 0x405006 and cancel 0x305006 with 0x405007. Each is +0x100001.
	 */
	public static final int MSG_GUID_MS2C_CREATE_CROP						= 0x405005;	//生成作物
	public static final int MSG_GUID_MS2C_GET_CROP						= 0x405006;	//作物收获
	public static final int MSG_GUID_MS2C_DELETE_CROP						= 0x405007;	//取消生产作物
	/**
	 * The three info replies 0x40500A to 0x40500C match their requests 0x30500A to 0x30500C by
	 * exactly +0x100000. Building construction (0x30500D and 0x40500D) does too.
	 */
	public static final int MSG_GUID_MS2C_GET_BUILD_INFO					= 0x40500A;	//建筑请求数据
	public static final int MSG_GUID_MS2C_GET_CROP_INFO					= 0x40500B;	//作物请求数据
	public static final int MSG_GUID_MS2C_GET_MAKESOLDIER_INFO			= 0x40500C;	//士兵请求数据
	public static final int MSG_GUID_MS2C_BUILD_LEVELPU					= 0x40500D;	//建筑建造
	/**
	 * Speed-up crop goes 0x30500E to 0x40500F and soldier upgrade 0x30500F to 0x405010, each
	 * +0x100001, one more than the info pairs above.
	 */
	public static final int MSG_GUID_MS2C_SPEEDUP_CROP					= 0x40500F;	//作物生产
	public static final int MSG_GUID_MS2C_SOLDIER_UPDATE					= 0x405010;	//士兵升级
	/**
	 * Field expansion 0x305010 to 0x405011, building recall 0x305011 to 0x405012 and building
	 * creation from goods 0x305012 to 0x405013 all differ by 0x100001.
	 */
	public static final int MSG_GUID_MS2C_FIELD_EXPAND					= 0x405011;	//扩地
	public static final int MSG_GUID_MS2C_BUILD_BACK						= 0x405012;	//建筑回收
	public static final int MSG_GUID_MS2C_BUILD_CREATE_WITH_GOODS		= 0x405013;	//包中物品创建建筑
	/**
	 * The hero codes 0x411000 to 0x411003 mirror the requests 0x311000 to 0x311003 exactly, skill
	 * up through get-all, each +0x100000.
	 */
	public static final int MSG_GUID_MS2C_HERO_SKILL_UP					= 0x411000;	//英雄技能升级
	public static final int MSG_GUID_MS2C_HERO_EQUIP_GOODS				= 0x411001;	//装备穿戴
	public static final int MSG_GUID_MS2C_HERO_EQUIP_UNINSTALL			= 0x411002;	//装备卸装	
	public static final int MSG_GUID_MS2C_GET_HERO_ALL					= 0x411003;	//英雄请求

	/**
	 * Client-to-server request identifiers sit in the 0x30xxxx range and their replies in
	 * 0x40xxxx. The exact offset varies per pair, as the reply list above shows.
	 */
	public static final int MSG_GUID_C2MS_BUILDING_BUILD					= 0x305003;	//建造建筑
	public static final int MSG_GUID_C2MS_CREATE_CROP						= 0x305004;	//生成作物消息
	public static final int MSG_GUID_C2MS_GET_CROP						= 0x305005;	//作物收获
	public static final int MSG_GUID_C2MS_DELL_CROP						= 0x305006;	//取消生产作物
	public static final int MSG_GUID_C2MS_MAKE_SOLDIER					= 0x305007;	//士兵招募
	public static final int MSG_GUID_C2MS_GET_SOLDIER						= 0x305008;	//领取招募
	public static final int MSG_GUID_C2MS_CANCEL_SOLDIER					= 0x305009;	//取消生产士兵
	public static final int MSG_GUID_C2MS_GET_BUILD_INFO					= 0x30500A;	//建筑请求数据
	public static final int MSG_GUID_C2MS_GET_CROP_INFO					= 0x30500B;	//作物请求数据
	public static final int MSG_GUID_C2MS_GET_MAKESOLDIER_INFO			= 0x30500C;	//士兵请求数据
	public static final int MSG_GUID_C2MS_BUILD_LEVELPU					= 0x30500D;	//建筑建造
	public static final int MSG_GUID_C2MS_SPEEDUP_CROP					= 0x30500E;	//生产作物
	public static final int MSG_GUID_C2MS_SOLDIER_UPDATE					= 0x30500F;	//士兵升级
	public static final int MSG_GUID_C2MS_FIELD_EXPAND					= 0x305010;	//地块扩展
	public static final int MSG_GUID_C2MS_BUILD_BACK						= 0x305011;	//建筑回收
	public static final int MSG_GUID_C2MS_BUILD_CREATE_WITH_GOODS		= 0x305012;	//包中物品创建建筑		
	/**
	 * Army array info, hero recruit and hero upgrade requests are 0x305013 to 0x305015. Their
	 * replies further down are 0x405014 to 0x405016, each +0x100001.
	 */
	public static final int MSG_GUID_C2MS_GET_ARMY_ARRAY_INFO			= 0x305013;	//请求阵型数据		
	public static final int MSG_GUID_C2MS_MAKE_HERO 						= 0x305014;		//请求招募英雄
	public static final int MSG_GUID_C2MS_HERO_UPDATA						= 0x305015;		//英雄升级
	public static final int MSG_GUID_C2MS_HERO_SKILL_UP					= 0x311000;	//英雄技能升级
	public static final int MSG_GUID_C2MS_HERO_EQUIP_GOODS				= 0x311001;	//装备穿戴
	public static final int MSG_GUID_C2MS_HERO_EQUIP_UNINSTALL			= 0x311002;	//装备卸装
	public static final int MSG_GUID_C2MS_GET_HERO_ALL					= 0x311003;	//英雄请求
	/**
	 * The data update request is 0x301002, in a different sub-block from the 0x305xxx building
	 * requests. Its reply shares the value 0x401003 with the copper notice.
	 */
	public static final int MSG_GUID_C2MS_GET_SOME_DATA					= 0x301002;	//数据更新请求
	
	//物品
	public static final int MSG_GUID_MS2C_GOODS_ADD_NOTIFY				= 0x402000;	//物品添加通知
	/**
	 * Goods replies do not line up with their requests by position: discard 0x302000 pairs with
	 * 0x402005, use 0x302001 with 0x402002, sell 0x302002 with 0x402006, buy 0x302003 with
	 * 0x402007, compose 0x302004 with 0x402003 and get-all 0x302005 with 0x402004. The notices
	 * 0x402000 (add) and 0x402001 (delete) have no request.
	 */
	public static final int MSG_GUID_MS2C_GOODS_DEL_NOTIFY				= 0x402001;	//物品删除通知
	public static final int MSG_GUID_MS2C_USE_GOODS						= 0x402002;	//物品使用
	public static final int MSG_GUID_MS2C_GOODS_COMP					= 0x402003;	//物品合成
	public static final int MSG_GUID_MS2C_GET_GOODS_ALL				= 0x402004;	//物品请求
	public static final int MSG_GUID_MS2C_GOODS_DISCARD_REQUEST		= 0x402005;	//物品丢弃
	public static final int MSG_GUID_MS2C_GOODS_BUY					= 0x402007;	//物品购买
	public static final int MSG_GUID_MS2C_GOODS_SELL					= 0x402006;	//物品出售
	/**
	 * The sell request is named GOODS_SELL_REQUEST while its reply is MSG_GUID_MS2C_GOODS_SELL.
	 * Both names must be used exactly as declared.
	 */
	public static final int MSG_GUID_C2MS_GOODS_DISCARD_REQUEST		= 0x302000;	//物品丢弃
	public static final int MSG_GUID_C2MS_GOODS_USE_REQUEST			= 0x302001;	//物品使用
	public static final int MSG_GUID_C2MS_GOODS_COMP					= 0x302004;	//物品合成
	public static final int MSG_GUID_C2MS_GOODS_SELL_REQUEST			= 0x302002;	//物品出售
	public static final int MSG_GUID_C2MS_GOODS_BUY					= 0x302003;	//物品购买
	public static final int MSG_GUID_C2MS_GET_GOODS_ALL				= 0x302005;	//物品相关
	
	//接收属性
	public static final int MSG_GUID_MS2C_GET_ARMY_ARRAY_INFO			= 0x405014;	//阵型请求数据
	/**
	 * These two replies are 0x405015 and 0x405016. Their requests, 0x305014 and 0x305015, are
	 * declared with the other C2MS building codes above.
	 */
	public static final int MSG_GUID_MS2C_MAKE_HERO 						= 0x405015;	//请求招募英雄
	public static final int MSG_GUID_MS2C_HERO_UPDATA						= 0x405016;	//英雄升级
	
	//任务
	public static final int MSG_GUID_C2MS_MISSION_LIST 				= 0x316000; //请求获取新手任务列表消息
	/**
	 * The mission requests 0x316000 and 0x316001 map to 0x416000 and 0x416001 (+0x100000).
	 * 0x416002 and 0x416003 are reply-only notices.
	 */
	public static final int MSG_GUID_C2MS_MISSION_COMPLETE 			= 0x316001; //发送请求获取新手任务完成消息
	
	public static final int MSG_GUID_MS2C_MISSION_LIST 			    = 0x416000; //返回获取新手任务列表消息
	public static final int MSG_GUID_MS2C_MISSION_COMPLETE 			= 0x416001; //返回发送请求获取新手任务完成消息
	public static final int MSG_GUID_MS2C_SOMETERM_COMPLETE 		= 0x416002; //返回发送请求获取新手任务部分条件完成消息
	public static final int MSG_GUID_MS2C_ADD_NEW_MISSION 			= 0x416003; //返回添加新任务消息
	
	//士兵
	public static final int MSG_GUID_MS2C_SAVEFORMATION_RESULT		= 0x412003; //保存阵型数据消息
	/**
	 * Save formation uses 0x312003 for the request and 0x412003 for the result, exactly 0x100000
	 * apart.
	 */
	public static final int MSG_GUID_C2MS_SAVE_FORMATION 				= 0x312003; //请求保存阵型数据消息
	
	
	/**
	 * The army list request and reply are 0x312001 and 0x412001, again 0x100000 apart.
	 */
	public static final int MSG_GUID_C2MS_ARMY_LIST 			= 0x312001; //发送请求所有军队部队数据消息
	public static final int MSG_GUID_MS2C_ARMY_LIST 			= 0x412001; //返回请求所有军队部队数据消息
		
	//战场
	public static final int MSG_GUID_C2MS_BATTLE_CREATE 			= 0x312000; //发送请求生成战场消息
	/**
	 * Battle create goes 0x312000 to 0x412000 and step data 0x312002 to 0x412002. The
	 * battle-copy-end notice 0x412004 has no request code here.
	 */
	public static final int MSG_GUID_C2MS_BATTLE_STEP_DATA 			= 0x312002; //发送请求更新战场数据消息
	public static final int MSG_GUID_MS2C_BATTLE_CREATE 			= 0x412000; //返回请求生成战场消息
	public static final int MSG_GUID_MS2C_BATTLE_UPDATA 			= 0x412002; //接收战场结果消息
	public static final int MSG_GUID_MS2C_BATTLE_COPY_END 			= 0x412004; //接收结束战场消息
	/**
	 * The friend identifiers carry no comments. Requests 0x318000 to 0x318003 map in order to
	 * replies 0x418000 to 0x418003: list, add, delete, recommended list, each +0x100000.
	 */
	public static final int MSG_GUID_C2MS_FRIEND_LIST 					= 0x318000;
	public static final int MSG_GUID_C2MS_ADD_FRIEND 					= 0x318001;
	public static final int MSG_GUID_C2MS_DELETE_FRIEND 				= 0x318002;
	public static final int MSG_GUID_C2MS_GET_PREPAREFRIEND_LIST 		= 0x318003;
	public static final int MSG_GUID_MS2C_FRIEND_LIST 					= 0x418000;
	public static final int MSG_GUID_MS2C_ADD_FRIEND 					= 0x418001;
	public static final int MSG_GUID_MS2C_DELETE_FRIEND 				= 0x418002;
	public static final int MSG_GUID_MS2C_GET_PREPAREFRIEND_LIST 		= 0x418003;
	
	/**
	 * Writes a line of the form code, then "------>", then a Chinese description to standard
	 * output when IsPrint is true, and returns with no effect otherwise. The code is joined to the
	 * string as a decimal int, so 0x100000 appears as 1048576. Codes with no case, such as 2003 or
	 * most MSG_GUID_* values, fall to default and print nothing. It returns nothing and throws
	 * nothing itself, but four of its dialog cases read MsgData.ErrorCode at call time.
	 */
	public static void PrintLog(int pMsgCode){
		// The whole switch sits inside this test. With IsPrint false the Main.Dialog_prompt calls
		// below are skipped along with the console output, so callers cannot rely on PrintLog
		// alone to show those prompts.
		if(IsPrint){
			// Every case label is a static final int initialised with a literal, so each counts as
			// a compile-time constant and can be used here. Adding a case whose value equals an
			// existing label, for example MSG_GUID_MS2C_COPPER_CHANGE next to
			// MSG_GUID_MS2C_GET_SOME_DATA, would not compile.
			switch(pMsgCode){
			// The four MSG_GUID_* cases are matched by exact value: 2097152, 4194304, 1048576 and,
			// further down, 3145728. Any other MSG_GUID_* value reaches default.
			case MSG_GUID_LS2C_LOGIN_ValidateError: //验证错误处理成功
				System.out.println(pMsgCode+"------>"+"登陆验证消息验证处理成功");
				break;
			// Each case ends in break. Removing one would let control fall into the next case and
			// print a second, unrelated line for the same code.
			case MSG_GUID_RECEIVEDATA:   //接收登陆消息成功
				System.out.println(pMsgCode+"------>"+"登陆游戏服务器接收数据处理完毕成功");
				break;
			case MSG_GUID_LOGIN:
				System.out.println(pMsgCode+"------>"+"登陆验证消息发送成功");
				break;
			// The eLET cases 1 to 7, 17 and 18 are grouped here, and 40 is handled near the end.
			// Being protected constants of this class, they can be compared directly against
			// pMsgCode.
			case eLET_NoError:				// 没有错误					
				System.out.println(pMsgCode+"------>"+"登陆验证成功");
				break;
			case eLET_VersionErr:			// 服务器版本错误
				System.out.println(pMsgCode+"------>"+"登陆验证出错，游戏不是最新版本");
				break;		
			case eLET_NoAccountPwdError:		// 没有账号或密码错误
				System.out.println(pMsgCode+"------>"+"登陆验证账号和密码错误");
				break;		
			case eLET_ReLogin:		// 账号重复登录
				System.out.println(pMsgCode+"------>"+"登陆验证账号重复登陆");
				break;		
			case eLET_NotServer:				// 没有此服务器
				System.out.println(pMsgCode+"------>"+"登陆验证无此服务器");
				break;				
			case eLET_ServerNoOpen:				// 服务器没有开放
				System.out.println(pMsgCode+"------>"+"登陆验证服务器没有开放");
				break;			
			case eLET_IsRejective:				// 账号被封停，登陆失败
				System.out.println(pMsgCode+"------>"+"登陆验证账号封停");
				break;			
			case eLET_DbBusy:						// 数据库繁忙
				System.out.println(pMsgCode+"------>"+"登陆游戏服务器验证，数据库繁忙");
				break;
			case eLET_ServerBusy:				// 服务器繁忙
				System.out.println(pMsgCode+"------>"+"登陆游戏服务器验证，服务器繁忙");
				break;
			// 0x300000 prints as 3145728. Its text is identical to the one for
			// COMMUNICATION_SEND_GAMESERVER_LOGIN_SUCCES (2004), so only the number distinguishes
			// the two in a log.
			case MSG_GUID_LS2C_GAMESERVER_LOGIN:   //登陆游戏服务器消息发送成功
				System.out.println(pMsgCode+"------>"+"登陆游戏服务器消息发送成功");
				break;

			// The COMMUNICATION_* cases follow in the same order as the constants are declared,
			// 2000 upward and then 3000 upward, which makes a missing case easy to spot when a new
			// code is added.
			case COMMUNICATION_SEND_LOGIN_MSG:   //登陆验证消息
				System.out.println(pMsgCode+"------>"+"发送登陆消息");
				break;
			case COMMUNICATION_SEND_LOGIN_SUCCES:   //登陆验证消息成功
				System.out.println(pMsgCode+"------>"+"发送登陆消息成功");
				break;
			// 2002 prints the same text as eLET_NoError (1). A log reader tells them apart by the
			// leading 2002 versus 1.
			case COMMUNICATION_LOGIN_SUCCES:		//登陆验证全部完成
				System.out.println(pMsgCode+"------>"+"登陆验证成功");
				break;
			case COMMUNICATION_SEND_GAMESERVER_LOGIN_SUCCES:    //游戏服务器发送消息成功
				System.out.println(pMsgCode+"------>"+"登陆游戏服务器消息发送成功");
				break;
			case COMMUNICATION_RECEIVEDATA_SUCCES:    //游戏服务器接收数据成功
				System.out.println(pMsgCode+"------>"+"登陆游戏服务器接收数据成功");
				break;	
			// The four codes of each operation are handled as a run of four cases: send, sent,
			// result success and result failure. Most of them only print.
			case COMMUNICATION_SEND_CREATE_BUILD:    //发送创建建筑消息
				System.out.println(pMsgCode+"------>"+"发送创建建筑消息");
				break;	
			case COMMUNICATION_SEND_CREATE_BUILD_SUCCES:    //发送创建建筑消息成功
				System.out.println(pMsgCode+"------>"+"发送创建建筑消息成功");
				break;	
			case COMMUNICATION_RECEIVE_CREATE_BUILD_SUCCES:    //接收创建建筑消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收创建建筑结果---成功");
				break;	
			case COMMUNICATION_RECEIVE_CREATE_BUILD_FAIL:    //接收创建建筑消息结果--失败
				System.out.println(pMsgCode+"------>"+"接收创建建筑结果--失败");
				break;	
			case COMMUNICATION_SEND_MOVE_BUILD:    //发送创建建筑移动消息
				System.out.println(pMsgCode+"------>"+"发送创建建筑移动消息");
				break;	
			case COMMUNICATION_SEND_MOVE_BUILD_SUCCES:    //发送创建建筑移动消息---成功
				System.out.println(pMsgCode+"------>"+"发送创建建筑移动消息---成功");
				break;	
			// The result texts for 2012 and 2013 call this a building move result, which the
			// constants themselves leave uncommented.
			case COMMUNICATION_RECEIVE_MOVE_SUCCES:    //接收建筑移动消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收建筑移动消息结果---成功");
				break;	
			case COMMUNICATION_RECEIVE_MOVE_FAIL:    //接收建筑移动消息结果---失败
				System.out.println(pMsgCode+"------>"+"接收建筑移动消息结果---失败");
				break;	
			case COMMUNICATION_SEND_DELL_BUILD:    //发送删除建筑消息
				System.out.println(pMsgCode+"------>"+"发送删除建筑消息");
				break;	
			case COMMUNICATION_SEND_DELL_BUILD_SUCCES:    //发送建筑删除消息成功
				System.out.println(pMsgCode+"------>"+"发送建筑删除消息成功");
				break;	
			case COMMUNICATION_RECEIVE_DELL_BUILD_SUCCES:    //接收删除建筑消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收删除建筑消息结果---成功");
				break;	
			case COMMUNICATION_RECEIVE_DELL_BUILD_FAIL:    //接收删除建筑消息结果---失败
				System.out.println(pMsgCode+"------>"+"接收删除建筑消息结果---失败");
				break;	
			case COMMUNICATION_SEND_UPGRADE_BUILD:    //发送升级建筑消息
				System.out.println(pMsgCode+"------>"+"发送升级建筑消息");
				break;	
			case COMMUNICATION_SEND_UPGRADE_BUILD_SUCCES:    //发送建筑升级消息成功
				System.out.println(pMsgCode+"------>"+"发送建筑升级消息成功");
				break;	
			case COMMUNICATION_RECEIVE_UPGRADE_BUILD_SUCCES:    //接收升级建筑消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收升级建筑消息结果---成功");
				break;	
			case COMMUNICATION_RECEIVE_UPGRADE_BUILD_FAIL:    //接收升级建筑消息结果---失败 
				System.out.println(pMsgCode+"------>"+"接收升级建筑消息结果---失败");
				break;	
			case COMMUNICATION_SEND_BATTLE_BEGIN:    //发送战斗请求消息
				System.out.println(pMsgCode+"------>"+"发送战斗请求消息");
				break;	
			case COMMUNICATION_SEND_BATTLE_BEGIN_SUCCES:    //发送战斗请求消息成功
				System.out.println(pMsgCode+"------>"+"发送战斗请求消息成功");
				break;	
			case COMMUNICATION_RECEIVE_BATTLE_BEGIN_SUCCES:    //接收战斗请求消息结果---成功  
				System.out.println(pMsgCode+"------>"+"接收战斗请求消息结果---成功");
				break;	
			case COMMUNICATION_RECEIVE_BATTLE_BEGIN_FAIL:    //接收战斗请求消息结果---失败  
				System.out.println(pMsgCode+"------>"+"接收战斗请求消息结果---失败");
				break;	
			// The army list cases, 2026 to 2029, print separate success and failure lines. No
			// dialog is raised for army data failures.
			case COMMUNICATION_SEND_ARMY_LIST:    //发送军队数据消息   
				System.out.println(pMsgCode+"------>"+"发送军队数据消息");
				break;	
			case COMMUNICATION_SEND_ARMY_LIST_SUCCES:    //发送军队数据消息---成功   
				System.out.println(pMsgCode+"------>"+"发送军队数据消息---成功");
				break;	
			case COMMUNICATION_RECEIVE_ARMY_LIST_SUCCES:    //接收军队数据---成功
				System.out.println(pMsgCode+"------>"+"接收军队数据---成功");
				break;	
			case COMMUNICATION_RECEIVE_ARMY_LIST_FAIL:    //接收军队数据---失败   
				System.out.println(pMsgCode+"------>"+"接收军队数据---失败");
				break;	
			// For the BATTLE_UPDATA codes 2030 to 2033 the printed text speaks of army update
			// data, matching the constants' comments rather than their names.
			case COMMUNICATION_SEND_BATTLE_UPDATA:    //发送军队更新数据消息   
				System.out.println(pMsgCode+"------>"+"发送军队更新数据消息");
				break;	
			case COMMUNICATION_SEND_BATTLE_UPDATA_SUCCES:    //发送军队更新数据消息---成功
				System.out.println(pMsgCode+"------>"+"发送军队更新数据消息---成功");
				break;	
			case COMMUNICATION_RECEIVE_BATTLE_UPDATA_SUCCES:    //接收军队更新请求消息结果---成功  
				System.out.println(pMsgCode+"------>"+"接收军队更新请求消息结果---成功");
				break;	
			case COMMUNICATION_RECEIVE_BATTLE_UPDATA_FAIL:    //接收军队更新请求消息结果---失败  
				System.out.println(pMsgCode+"------>"+"接收军队更新请求消息结果---失败");
				break;	
			case COMMUNICATION_SEND_SAVE_FORMATION:    //发送保存阵型数据消息 
				System.out.println(pMsgCode+"------>"+"发送保存阵型数据消息");
				break;	
			case COMMUNICATION_SEND_SAVE_FORMATION_SUCCES:    //发送保存阵型数据消息成功
				System.out.println(pMsgCode+"------>"+"发送保存阵型数据消息成功");
				break;	
			case COMMUNICATION_RECEIVE_SAVEFORMATION_SUCCES:    //接收保存阵型数据消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收保存阵型数据消息结果---成功");
				break;	
			case COMMUNICATION_RECEIVE_SAVEFORMATION_FAIL:    //接收保存阵型数据消息结果---失败   
				System.out.println(pMsgCode+"------>"+"接收保存阵型数据消息结果---失败");
				break;	
			case COMMUNICATION_SEND_CREATE_CROP:    //发送作物生成数据消息
				System.out.println(pMsgCode+"------>"+"发送作物生成数据消息");
				break;	
			case COMMUNICATION_SEND_CREATE_CROP_SUCCES:    //发送作物生成消息成功   
				System.out.println(pMsgCode+"------>"+"发送作物生成消息成功");
				break;	
			case COMMUNICATION_RECEIVE_CREATECROP_SUCCES:    //接收作物生成消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收作物生成消息结果---成功");
				break;	
			case COMMUNICATION_RECEIVE_CREATECROP_FAIL:    //接收作物生成消息结果---失败 
				System.out.println(pMsgCode+"------>"+"接收作物生成消息结果---失败");
				break;	
			// The info cases have no failure branch, because their blocks have no FAIL constant.
			// Only send, sent and success can appear in the log for them.
			case COMMUNICATION_SEND_GET_BUILD_INFO:    //发送建筑请求数据消息                   
				System.out.println(pMsgCode+"------>"+"发送建筑请求数据消息");
				break;	
			case COMMUNICATION_SEND_GET_BUILD_INFO_SUCCES:    //发送建筑请求数据成功     
				System.out.println(pMsgCode+"------>"+"发送建筑请求数据成功");
				break;	
			case COMMUNICATION_RECEIVE_GET_BUILD_INFO_SUCCES:    //接收建筑请求结果---成功
				System.out.println(pMsgCode+"------>"+"接收建筑请求结果---成功");
				break;	
			case COMMUNICATION_SEND_GET_CROP_INFO:    //发送作物请求数据消息              
				System.out.println(pMsgCode+"------>"+"发送作物请求数据消息");
				break;	
			case COMMUNICATION_SEND_GET_CROP_INFO_SUCCES:    //发送作物请求数据成功     
				System.out.println(pMsgCode+"------>"+"发送作物请求数据成功");
				break;	
			case COMMUNICATION_RECEIVE_GET_CROP_INFO_SUCCES:    //接收作物请求结果---成功
				System.out.println(pMsgCode+"------>"+"接收作物请求结果---成功");
				break;	
			case COMMUNICATION_SEND_GET_MAKESOLDIER_INFO:    //发送士兵请求数据消息       
				System.out.println(pMsgCode+"------>"+"发送士兵请求数据消息");
				break;	
			case COMMUNICATION_SEND_GET_MAKESOLDIER_INFO_SUCCES:    //发送士兵请求数据成功 
				System.out.println(pMsgCode+"------>"+"发送士兵请求数据成功");
				break;	
			case COMMUNICATION_RECEIVE_GET_MAKESOLDIER_INFO_SUCCES:    //接收士兵请求结果---成功
				System.out.println(pMsgCode+"------>"+"接收士兵请求结果---成功");
				break;	
			case COMMUNICATION_SEND_GET_CROP:    //发送作物收获数据消息
				System.out.println(pMsgCode+"------>"+"发送作物收获数据消息");
				break;	
			// This prints the same text as case 2039 above, so a harvest send and a create-crop
			// send look alike except for the number.
			case COMMUNICATION_SEND_GET_CROP_SUCCES:    //发送作物生成消息成功   
				System.out.println(pMsgCode+"------>"+"发送作物生成消息成功");
				break;	
			case COMMUNICATION_RECEIVE_GETCROP_SUCCES:    //接收作物收获消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收作物收获消息结果---成功");
				break;	
			case COMMUNICATION_RECEIVE_GETCROP_FAIL:    //接收作物收获消息结果---失败 
				System.out.println(pMsgCode+"------>"+"接收作物收获消息结果---失败");
				break;	
			case COMMUNICATION_SEND_DELETE_CROP:    //发送作物取消生产消息
				System.out.println(pMsgCode+"------>"+"发送作物取消生产消息");
				break;	
			case COMMUNICATION_SEND_DELETE_CROP_SUCCES:    //发送作物取消生产消息成功   
				System.out.println(pMsgCode+"------>"+"发送作物取消生产消息成功");
				break;	
			case COMMUNICATION_RECEIVE_DELETECROP_SUCCES:    //接收作物取消生产消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收作物取消生产消息结果---成功");
				break;	
			case COMMUNICATION_RECEIVE_DELETECROP_FAIL:    //接收作物取消生产消息结果---失败 
				System.out.println(pMsgCode+"------>"+"接收作物取消生产消息结果---失败");
				break;	
			case COMMUNICATION_SEND_MAKE_SOLDIER:    //发送士兵招募消息
				System.out.println(pMsgCode+"------>"+"发送士兵招募消息");
				break;	
			case COMMUNICATION_SEND_MAKE_SOLDIERP_SUCCES:    //发送士兵招募消息成功
				System.out.println(pMsgCode+"------>"+"发送士兵招募消息成功");
				break;	
			case COMMUNICATION_RECEIVE_MAKESOLDIER_SUCCES:    //接收士兵招募消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收士兵招募消息结果---成功");
				break;	
			case COMMUNICATION_RECEIVE_MAKESOLDIER_FAIL:    //接收士兵招募消息结果---失败 
				System.out.println(pMsgCode+"------>"+"接收士兵招募消息结果---失败");
				break;	
			case COMMUNICATION_SEND_GET_SOLDIER:    //发送士兵招募收获消息
				System.out.println(pMsgCode+"------>"+"发送士兵招募收获消息");
				break;	
			case COMMUNICATION_SEND_GET_SOLDIERP_SUCCES:    //发送士兵招募收获消息成功
				System.out.println(pMsgCode+"------>"+"发送士兵招募收获消息成功");
				break;	
			case COMMUNICATION_RECEIVE_GETSOLDIER_SUCCES:    //接收士兵招募收获消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收士兵招募收获消息结果---成功");
				break;	
			case COMMUNICATION_RECEIVE_GETSOLDIER_FAIL:    //接收士兵招募收获消息结果---失败 
				System.out.println(pMsgCode+"------>"+"接收士兵招募收获消息结果---失败");
				break;	
			case COMMUNICATION_SEND_BUILD_LEVELPU:    //发送建筑建造消息
				System.out.println(pMsgCode+"------>"+"发送建筑建造消息");
				break;	
			case COMMUNICATION_SEND_BUILD_LEVELPU_SUCCES:    //发送建筑建造消息成功
				System.out.println(pMsgCode+"------>"+"发送建筑建造消息成功");
				break;
			case COMMUNICATION_RECEIVE_BUILDLEVELPU_SUCCES:    //接收建筑建造消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收建筑建造消息结果---成功");
				break;
			case COMMUNICATION_RECEIVE_BUILDLEVELPU_FAIL:    //接收建筑建造消息结果---失败        
				System.out.println(pMsgCode+"------>"+"接收建筑建造消息结果---失败");
				break;
			case COMMUNICATION_SEND_GET_SOMEDATA:    //发送数据更新消息
				System.out.println(pMsgCode+"------>"+"发送数据更新消息");
				break;
			case COMMUNICATION_SEND_GET_SOMEDATA_SUCCES:    //发送数据更新消息成功
				System.out.println(pMsgCode+"------>"+"发送数据更新消息成功");
				break;
			case COMMUNICATION_RECEIVE_SOMEDATA_SUCCES:    //接收数据更新消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收数据更新消息结果---成功");
				break;
			case COMMUNICATION_RECEIVE_SOMEDATA_FAIL:    //接收数据更新消息结果---失败      
				System.out.println(pMsgCode+"------>"+"接收数据更新消息结果---失败");
				break;
			case COMMUNICATION_SEND_SPEEDUP_CROP:    //发送作物生产消息
				System.out.println(pMsgCode+"------>"+"发送作物生产消息");
				break;
			case COMMUNICATION_SEND_SPEEDUP_CROP_SUCCES:    //发送作物生产消息成功
				System.out.println(pMsgCode+"------>"+"发送作物生产消息成功");
				break;
			case COMMUNICATION_RECEIVE_SPEEDUPCROP_SUCCES:    //接收作物生产消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收作物生产消息结果---成功");
				break;
			case COMMUNICATION_RECEIVE_SPEEDUPCROP_FAIL:    //接收作物生产消息结果---失败      
				System.out.println(pMsgCode+"------>"+"接收作物生产消息结果---失败");
				break;
			case COMMUNICATION_SEND_SOLDIER_UPDATE:    //发送士兵升级消息
				System.out.println(pMsgCode+"------>"+"发送士兵升级消息");
				break;
			case COMMUNICATION_SEND_SOLDIER_UPDATE_SUCCES:    //发送士兵升级消息成功
				System.out.println(pMsgCode+"------>"+"发送士兵升级消息成功");
				break;
			case COMMUNICATION_RECEIVE_SOLDIERUPDATE_SUCCES:    //接收士兵升级消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收士兵升级消息结果---成功");
				break;
			case COMMUNICATION_RECEIVE_SOLDIERUPDATE_FAIL:    //接收士兵升级消息结果---失败      
				System.out.println(pMsgCode+"------>"+"接收士兵升级消息结果---失败");
				break;
			case COMMUNICATION_SEND_FIELD_EXPAND:    //发送扩地操作消息
				System.out.println(pMsgCode+"------>"+"发送扩地操作消息");
				break;
			case COMMUNICATION_SEND_FIELD_EXPAND_SUCCES:    //发送扩地操作消息---成功
				System.out.println(pMsgCode+"------>"+"发送扩地操作消息---成功");
				break;
			case COMMUNICATION_RECEIVE_FIELDEXPAND_SUCCES:    //接收扩地操作消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收扩地操作消息结果---成功");
				break;
			// This is the first case in the switch that does more than print. After the console
			// line it builds a dialog text from a fixed prefix and MsgData.ErrorCode.
			case COMMUNICATION_RECEIVE_FIELDEXPAND_FAIL:    //接收扩地操作消息结果---失败 
				System.out.println(pMsgCode+"------>"+"接收扩地操作消息结果---失败");
				// MsgData is used with no import, so it is a class in this package with a static
				// ErrorCode. The value is read when this line runs: if ErrorCode holds 12, the
				// dialog text ends in 12. A stale value from an earlier reply would be shown
				// unchanged.
				Main.Dialog_prompt("扩地错误："+MsgData.ErrorCode);
				break;
			case COMMUNICATION_SEND_ARMY_ARRAY_INFO:    //发送阵型数据消息
				System.out.println(pMsgCode+"------>"+"发送请求阵型数据消息");
				break;
			case COMMUNICATION_SEND_ARMY_ARRAY_INFO_SUCCES:    //发送阵型数据消息成功
				System.out.println(pMsgCode+"------>"+"发送请求阵型数据消息---成功");
				break;
			case COMMUNICATION_RECEIVE_ARMYARRAYINFO_SUCCES:    //接收阵型数据消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收阵型数据消息结果---成功");
				break;
			case COMMUNICATION_RECEIVE_ARMYARRAYINFO_FAIL:    //接收阵型数据操作消息结果---失败      
				System.out.println(pMsgCode+"------>"+"接收阵型数据操作消息结果---失败");
				break;
			case COMMUNICATION_SEND_BATTLE_STEP_DATA:    //发送战场数据更新消息
				System.out.println(pMsgCode+"------>"+"发送战场数据更新消息");
				break;
			case COMMUNICATION_SEND_BATTLE_STEP_DATA_SUCCES:    //发送战场数据更新消息---成功
				System.out.println(pMsgCode+"------>"+"发送战场数据更新消息---成功");
				break;
			case COMMUNICATION_RECEIVE_BATTLE_STEP_DATA_SUCCES:    //接收战场数据更新结果---成功
				System.out.println(pMsgCode+"------>"+"接收战场数据更新结果---成功");
				break;
			case COMMUNICATION_RECEIVE_BATTLE_STEP_DATA_FAIL:    //接收战场数据更新消息结果---失败      
				System.out.println(pMsgCode+"------>"+"接收战场数据更新消息结果---失败");
				break;
			case COMMUNICATION_RECEIVE_BATTLE_COPY_END_SUCCES:    //接收战场结束结果---成功
				System.out.println(pMsgCode+"------>"+"接收战场结束结果---成功");
				break;
			case COMMUNICATION_RECEIVE_BATTLE_COPY_END_FAIL:    //接收战场结束消息结果---失败      
				System.out.println(pMsgCode+"------>"+"接收战场结束消息结果---失败");
				break;
			case COMMUNICATION_SEND_MAKE_HERO:    //发送英雄招募消息
				System.out.println(pMsgCode+"------>"+"发送英雄招募消息");
				break;
			case COMMUNICATION_SEND_MAKE_HERO_SUCCES:    //发送英雄招募消息成功
				System.out.println(pMsgCode+"------>"+"发送英雄招募消息---成功");
				break;
			case COMMUNICATION_RECEIVE_MAKE_HERO_SUCCES:    //接收英雄招募消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收英雄招募消息结果---成功");
				break;
			case COMMUNICATION_RECEIVE_MAKE_HERO_FAIL:    //接收英雄招募消息结果---失败      
				System.out.println(pMsgCode+"------>"+"接收英雄招募消息结果---失败");
				break;
			case COMMUNICATION_SEND_HERO_UPDATA:    //发送英雄升级消息
				System.out.println(pMsgCode+"------>"+"发送英雄升级消息");
				break;
			case COMMUNICATION_SEND_HERO_UPDATA_SUCCES:    //发送英雄升级消息成功
				System.out.println(pMsgCode+"------>"+"发送英雄升级消息---成功");
				break;
			case COMMUNICATION_RECEIVE_HERO_UPDATA_SUCCES:    //接收英雄升级消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收英雄升级消息结果---成功");
				break;
			case COMMUNICATION_RECEIVE_HERO_UPDATA_FAIL:    //接收英雄升级消息结果---失败      
				System.out.println(pMsgCode+"------>"+"接收英雄升级消息结果---失败");
				break;
			case COMMUNICATION_SEND_HERO_SKILL_UPDATA:    //发送英雄技能升级消息
				System.out.println(pMsgCode+"------>"+"发送英雄技能升级消息");
				break;
			case COMMUNICATION_SEND_HERO_SKILL_UPDATA_SUCCES:    //发送英雄技能升级消息成功
				System.out.println(pMsgCode+"------>"+"发送英雄技能升级消息---成功");
				break;
			case COMMUNICATION_RECEIVE_HERO_SKILL_UPDATA_SUCCES:    //接收英雄技能升级消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收英雄技能升级消息结果---成功");
				break;
			case COMMUNICATION_RECEIVE_HERO_SKILL_UPDATA_FAIL:    //接收英雄技能升级消息结果---失败      
				System.out.println(pMsgCode+"------>"+"接收英雄技能升级消息结果---失败");
				break;
			case COMMUNICATION_SEND_GOODS_COMP:    //发送物品合成消息
				System.out.println(pMsgCode+"------>"+"发送物品合成消息");
				break;
			case COMMUNICATION_SEND_GOODS_COMP_SUCCES:    //发送物品合成消息---成功
				System.out.println(pMsgCode+"------>"+"发送物品合成消息---成功");
				break;
			case COMMUNICATION_RECEIVE_GOODS_COMP_SUCCES:    //接收物品合成消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收物品合成消息结果---成功");
				break;
			case COMMUNICATION_RECEIVE_GOODS_COMP_FAIL:    //接收物品合成消息结果---失败      
				System.out.println(pMsgCode+"------>"+"接收物品合成消息结果---失败");
				break;
			case COMMUNICATION_SEND_EQUIP_GOODS:    //发送装备穿戴消息
				System.out.println(pMsgCode+"------>"+"发送装备穿戴消息");
				break;
			case COMMUNICATION_SEND_EQUIP_GOODS_SUCCES:    //发送装备穿戴消息
				System.out.println(pMsgCode+"------>"+"发送装备穿戴消息---成功");
				break;
			case COMMUNICATION_RECEIVE_EQUIP_GOODS_SUCCES:    //接收装备穿戴消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收装备穿戴消息结果---成功");
				break;
			case COMMUNICATION_RECEIVE_EQUIP_GOODS_FAIL:    //接收装备穿戴消息结果---失败      
				System.out.println(pMsgCode+"------>"+"接收装备穿戴消息结果---失败");
				break;
			case COMMUNICATION_SEND_EQUIP_UNINSTALL:    //发送装备卸装消息
				System.out.println(pMsgCode+"------>"+"发送装备卸装消息");
				break;
			case COMMUNICATION_SEND_EQUIP_UNINSTALL_SUCCES:    //发送装备卸装消息成功
				System.out.println(pMsgCode+"------>"+"发送装备卸装消息---成功");
				break;
			case COMMUNICATION_RECEIVE_EQUIP_UNINSTALL_SUCCES:    //接收装备卸装消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收装备卸装消息结果---成功");
				break;
			case COMMUNICATION_RECEIVE_EQUIP_UNINSTALL_FAIL:    //接收装备卸装消息结果---失败      
				System.out.println(pMsgCode+"------>"+"接收装备卸装消息结果---失败");
				break;
			case COMMUNICATION_SEND_GET_GOODS:    //发送物品请求消息
				System.out.println(pMsgCode+"------>"+"发送物品请求消息");
				break;
			case COMMUNICATION_SEND_GET_GOODS_SUCCES:    //发送物品请求消息---成功
				System.out.println(pMsgCode+"------>"+"发送物品请求消息---成功");
				break;
			case COMMUNICATION_RECEIVE_GET_GOODS_SUCCES:    //接收物品请求消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收物品请求消息结果---成功");
				break;
			case COMMUNICATION_RECEIVE_GET_GOODS_FAIL:    //接收物品请求消息结果---失败      
				System.out.println(pMsgCode+"------>"+"接收物品请求消息结果---失败");
				break;
			case COMMUNICATION_SEND_GET_HERO:    //发送英雄请求消息
				System.out.println(pMsgCode+"------>"+"发送英雄请求消息");
				break;
			case COMMUNICATION_SEND_GET_HERO_SUCCES:    //发送英雄请求消息---成功
				System.out.println(pMsgCode+"------>"+"发送英雄请求消息---成功");
				break;
			case COMMUNICATION_RECEIVE_GET_HERO_SUCCES:    //接收英雄请求消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收英雄请求消息结果---成功");
				break;
			case COMMUNICATION_RECEIVE_GET_HERO_FAIL:    //接收英雄请求消息结果---失败      
				System.out.println(pMsgCode+"------>"+"接收英雄请求消息结果---失败");
				break;
			case COMMUNICATION_SEND_TRAINING_PLAYER_LIST:    //发送请求训练场玩家列表消息
				System.out.println(pMsgCode+"------>"+"发送请求训练场玩家列表消息");
				break;
			case COMMUNICATION_SEND_TRAINING_PLAYER_LIST_SUCCES:    //发送请求训练场玩家列表消息成功
				System.out.println(pMsgCode+"------>"+"发送请求训练场玩家列表消息---成功");
				break;
			case COMMUNICATION_RECEIVE_TRAINING_PLAYER_LIST_SUCCES:    //接收请求训练场玩家列表消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收请求训练场玩家列表消息结果---成功");
				break;
			case COMMUNICATION_RECEIVE_TRAINING_PLAYER_LIST_FAIL:    //接收请求训练场玩家列表消息结果---失败      
				System.out.println(pMsgCode+"------>"+"接收请求训练场玩家列表消息结果---失败");
				break;
			case COMMUNICATION_SEND_TRAINING_PALCE_ENTER:    //发送请求进入训练场消息
				System.out.println(pMsgCode+"------>"+"发送请求进入训练场消息");
				break;
			case COMMUNICATION_SEND_TRAINING_PALCE_ENTER_SUCCES:    //发送请求进入训练场消息---成功
				System.out.println(pMsgCode+"------>"+"发送请求进入训练场消息---成功");
				break;
			case COMMUNICATION_RECEIVE_TRAINING_PALCE_ENTER_SUCCES:    //接收进入训练场消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收进入训练场消息结果---成功");
				break;
			case COMMUNICATION_RECEIVE_TRAINING_PALCE_ENTER_FAIL:    //接收进入训练场消息结果---失败      
				System.out.println(pMsgCode+"------>"+"接收进入训练场消息结果---失败");
				break;
			case COMMUNICATION_SEND_RELEASE_SKILL:    //发送请求技能释放消息
				System.out.println(pMsgCode+"------>"+"发送请求技能释放消息");
				break;
			case COMMUNICATION_SEND_RELEASE_SKILL_SUCCES:    //发送请求技能释放消息---成功
				System.out.println(pMsgCode+"------>"+"发送请求技能释放消息---成功");
				break;
			case COMMUNICATION_RECEIVE_RELEASE_SKILL_SUCCES:    //接收技能释放消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收技能释放消息结果---成功");
				break;
			// A failed skill release is the second code that also raises a dialog.
			case COMMUNICATION_RECEIVE_RELEASE_SKILL_FAIL:    //接收技能释放消息结果---失败      
				System.out.println(pMsgCode+"------>"+"接收技能释放消息结果---失败");
				// As with field expansion, the error number comes from MsgData.ErrorCode at the
				// moment PrintLog runs, so the receiving code must store it before calling
				// PrintLog with 2144.
				Main.Dialog_prompt("技能释放失败:"+MsgData.ErrorCode);
				break;
			case COMMUNICATION_SEND_TRAINING_PALCE_LUKY_DRAW:    //发送请求抽奖消息
				System.out.println(pMsgCode+"------>"+"发送请求抽奖消息");
				break;
			case COMMUNICATION_SEND_TRAINING_PALCE_LUKY_DRAW_SUCCES:    //发送请求抽奖消息---成功
				System.out.println(pMsgCode+"------>"+"发送请求抽奖消息---成功");
				break;
			case COMMUNICATION_RECEIVE_TRAINING_PALCE_LUKY_DRAW_SUCCES:    //接收抽奖消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收抽奖消息结果---成功");
				break;
			// A lucky-draw failure (2140) prints and then shows a dialog with the current
			// MsgData.ErrorCode.
			case COMMUNICATION_RECEIVE_TRAINING_PALCE_LUKY_DRAW_FAIL:    //接收抽奖消息结果---失败      
				System.out.println(pMsgCode+"------>"+"接收抽奖消息结果---失败");
				Main.Dialog_prompt("抽奖结果错误码："+MsgData.ErrorCode);
				break;
			case COMMUNICATION_SEND_TRAINING_PALCE_LUKY_GOODS:    //发送请求抽奖物品请求消息
				System.out.println(pMsgCode+"------>"+"发送请求抽奖物品请求消息");
				break;
			case COMMUNICATION_SEND_TRAINING_PALCE_LUKY_GOODS_SUCCES:    //发送请求抽奖物品消息---成功
				System.out.println(pMsgCode+"------>"+"发送请求抽奖物品消息---成功");
				break;
			case COMMUNICATION_RECEIVE_TRAINING_PALCE_LUKY_GOODS_SUCCES:    //接收抽奖物品消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收抽奖物品消息结果---成功");
				break;
			// A lucky-draw goods failure (2148) is the last of the four ErrorCode dialogs.
			// Together with 2140 and 2144 it covers every FAIL code of the training-ground draw
			// and skill block.
			case COMMUNICATION_RECEIVE_TRAINING_PALCE_LUKY_GOODS_FAIL:    //接收抽奖物品消息结果---失败      
				System.out.println(pMsgCode+"------>"+"接收抽奖物品消息结果---失败");
				Main.Dialog_prompt("抽奖物品错误："+MsgData.ErrorCode);
				break;
			case COMMUNICATION_SEND_CASTLEPLUNDER_CREATE:    //发送掠夺请求
				System.out.println(pMsgCode+"------>"+"发送掠夺请求");
				break;
			case COMMUNICATION_SEND_CASTLEPLUNDER_CREATE_SUCCES:    //发送掠夺请求成功
				System.out.println(pMsgCode+"------>"+"发送掠夺请求---成功");
				break;
			// 2151 is logged as a success although its constant has no SUCCES suffix. There is no
			// matching failure code for castle plunder creation.
			case COMMUNICATION_RECEIVE_CASTLEPLUNDER_CREATE:    //接收掠夺请求结果---成功
				System.out.println(pMsgCode+"------>"+"接收掠夺请求结果---成功");
				break;
			// 2152 and 2153 have no send cases before them, since the server sends these without a
			// client request in this code table.
			case COMMUNICATION_RECEIVE_CASTLE_CHANGE_OWNER:    //接收服务器改变城堡消息
				System.out.println(pMsgCode+"------>"+"接收服务器改变城堡消息");
				break;
			case COMMUNICATION_RECEIVE_CASTLE_OCCUPIED_PLAYER_UPDATE:    //接收服务器更新城堡占领数据消息
				System.out.println(pMsgCode+"------>"+"接收服务器更新城堡占领数据消息_成功");
				break;
			case COMMUNICATION_SEND_CASTLE_GET_ALL_OCCUPIED: //发送请求占领玩家信息
				System.out.println(pMsgCode+"------>"+"发送请求占领玩家信息");
				break;
			case COMMUNICATION_SEND_CASTLE_GET_ALL_OCCUPIED_SUCCES: //发送请求占领玩家信息---成功
				System.out.println(pMsgCode+"------>"+"发送请求占领玩家信息---成功");
				break;
			case COMMUNICATION_RECEIVE_CASTLE_GET_ALL_OCCUPIED: //接收所有占领玩家信息
				System.out.println(pMsgCode+"------>"+"接收所有占领玩家信息---成功");
				break;
			case COMMUNICATION_SEND_CASTLE_GET_OWNER: //发送请求占领自己玩家信息
				System.out.println(pMsgCode+"------>"+"发送请求占领自己玩家信息");
				break;
			case COMMUNICATION_SEND_CASTLE_GET_OWNER_SUCCES: //发送请求占领自己玩家信息成功
				System.out.println(pMsgCode+"------>"+"发送请求占领自己玩家信息---成功");
				break;
			case COMMUNICATION_RECEIVE_CASTLE_GET_OWNER: //接收请求占领自己玩家信息成功
				System.out.println(pMsgCode+"------>"+"接收请求占领自己玩家信息---成功");
				break;
			// The battle break triple, 2160 to 2162, logs a forced battle exit. Its receive code
			// is printed as a success.
			case COMMUNICATION_SEND_BATTLE_BREAK: //发送战斗强制退出消息
				System.out.println(pMsgCode+"------>"+"发送战斗强制退出消息");
				break;
			case COMMUNICATION_SEND_BATTLE_BREAK_SUCCES: //发送战斗强制退出消息---成功
				System.out.println(pMsgCode+"------>"+"发送战斗强制退出消息---成功");
				break;
			case COMMUNICATION_RECEIVE_BATTLE_BREAK: //接收战斗强制退出消息结果---成功
				System.out.println(pMsgCode+"------>"+"接收战斗强制退出消息结果---成功");
				break;
			// The assisted-defense cases, 2163 to 2181, are all plain prints. Only battle goods
			// use, 2172 to 2175, has a separate failure line in this stretch.
			case COMMUNICATION_SEND_GET_ALL_ASSISTED_DEFENSE_PLAYER: //发送请求协防数据消息
				System.out.println(pMsgCode+"------>"+"发送请求协防数据消息");
				break;
			case COMMUNICATION_SEND_GET_ALL_ASSISTED_DEFENSE_PLAYER_SUCCES: //发送请求协防数据消息---成功
				System.out.println(pMsgCode+"------>"+"发送请求协防数据消息---成功");
				break;
			case COMMUNICATION_RECEIVE_GET_ALL_ASSISTED_DEFENSE_PLAYER: //接收所有协防数据---成功
				System.out.println(pMsgCode+"------>"+"接收所有协防数据---成功");
				break;
			case COMMUNICATION_SEND_CASTLE_ASSISTE_PLAYER_LOOK: //发送请求协防自己玩家数据消息
				System.out.println(pMsgCode+"------>"+"发送请求协防自己玩家数据消息");
				break;
			case COMMUNICATION_SEND_CASTLE_ASSISTE_PLAYER_LOOK_SUCCES: //发送请求协防自己玩家数据消息---成功
				System.out.println(pMsgCode+"------>"+"发送请求协防自己玩家数据消息---成功");
				break;
			case COMMUNICATION_RECEIVE_CASTLE_ASSISTE_PLAYER_LOOK: //接收协防自己玩家数据---成功
				System.out.println(pMsgCode+"------>"+"接收协防自己玩家数据---成功");
				break;
			case COMMUNICATION_SEND_CASTLE_ASSISTE_PLAYER: //发送请求协防玩家消息
				System.out.println(pMsgCode+"------>"+"发送请求协防玩家消息");
				break;
			case COMMUNICATION_SEND_CASTLE_ASSISTE_PLAYER_SUCCES: //发送请求协防玩家消息---成功
				System.out.println(pMsgCode+"------>"+"发送请求协防玩家消息---成功");
				break;
			case COMMUNICATION_RECEIVE_CASTLE_ASSISTE_PLAYER: //接收更新协防城堡数据---成功
				System.out.println(pMsgCode+"------>"+"接收更新协防城堡数据---成功");
				break;
			case COMMUNICATION_SEND_BATTLE_USE_GOODS: //发送战斗中使用道具消息
				System.out.println(pMsgCode+"------>"+"发送战斗中使用道具消息");
				break;
			case COMMUNICATION_SEND_BATTLE_USE_GOODS_SUCCES: //发送战斗中使用道具消息---成功
				System.out.println(pMsgCode+"------>"+"发送战斗中使用道具消息---成功");
				break;
			case COMMUNICATION_RECEIVE_BATTLE_USE_GOODS_SUCCES: //接收战斗中使用道具消息---成功 
				System.out.println(pMsgCode+"------>"+"接收战斗中使用道具消息---成功");
				break;
			case COMMUNICATION_RECEIVE_BATTLE_USE_GOODS_FAIL: //接收战斗中使用道具消息---失败 
				System.out.println(pMsgCode+"------>"+"接收战斗中使用道具消息---失败");
				break;
			case COMMUNICATION_SEND_CASTLE_ASSISTE_CANCEL: //发送撤销协防玩家消息 
				System.out.println(pMsgCode+"------>"+"发送撤销协防玩家消息");
				break;
			case COMMUNICATION_SEND_CASTLE_ASSISTE_CANCEL_SUCCES: //发送请求撤销协防玩家消息---成功
				System.out.println(pMsgCode+"------>"+"发送请求撤销协防玩家消息---成功");
				break;
			case COMMUNICATION_RECEIVE_CASTLE_ASSISTE_CANCEL: //接收撤销协防玩家---成功   
				System.out.println(pMsgCode+"------>"+"接收撤销协防玩家---成功");
				break;
			case COMMUNICATION_SEND_CASTLE_ASSISTE_LOOK_ASSISTE_ARMY: //发送查看协防部队数据消息  
				System.out.println(pMsgCode+"------>"+"发送查看协防部队数据消息");
				break;
			case COMMUNICATION_SEND_CASTLE_ASSISTE_LOOK_ASSISTE_ARMY_SUCCES: //发送查看协防部队数据消息---成功
				System.out.println(pMsgCode+"------>"+"发送查看协防部队数据消息---成功");
				break;
			case COMMUNICATION_RECEIVE_CASTLE_ASSISTE_LOOK_ASSISTE_ARMY: //接收查看协防部队数据---成功  
				System.out.println(pMsgCode+"------>"+"接收查看协防部队数据---成功");
				break;
			// The 3000-series cases start here and mirror the constant declarations. Discard and
			// sell have only their two send cases.
			case COMMUNICATION_SEND_GOODS_BUY: //发送物品购买消息
				System.out.println(pMsgCode+"------>"+"发送物品购买消息");
				break;
			case COMMUNICATION_SEND_GOODS_BUY_SUCCES: //发送物品购买消息
				System.out.println(pMsgCode+"------>"+"发送物品购买消息---成功");
				break;
			case COMMUNICATION_RECEIVE_GOODS_BUY_SUCCES: //接收物品购买消息---成功  
				System.out.println(pMsgCode+"------>"+"接收物品购买消息---成功");
				break;
			case COMMUNICATION_RECEIVE_GOODS_BUY_FAIL: //接收物品购买消息---失败  
				System.out.println(pMsgCode+"------>"+"接收物品购买消息---失败");
				break;
			case COMMUNICATION_SEND_GOODS_DISCARD: //发送物品丢弃消息
				System.out.println(pMsgCode+"------>"+"发送物品丢弃消息");
				break;
			case COMMUNICATION_SEND_GOODS_DISCARD_SUCCES: //发送物品丢弃消息
				System.out.println(pMsgCode+"------>"+"发送物品丢弃消息---成功");
				break;
			case COMMUNICATION_SEND_GOODS_SELL: //发送物品出售消息
				System.out.println(pMsgCode+"------>"+"发送物品出售消息");
				break;
			case COMMUNICATION_SEND_GOODS_SELL_SUCCES: //发送物品出售消息
				System.out.println(pMsgCode+"------>"+"发送物品出售消息---成功");
				break;
			// 3008 and 3009 report goods-delete notices as success or failure, with no dialog.
			case COMMUNICATION_RECEIVE_GOODS_DEL_NOTIFY_SUCCES: //接收物品删除消息---成功  
				System.out.println(pMsgCode+"------>"+"接收物品删除消息---成功");
				break;
			case COMMUNICATION_RECEIVE_GOODS_DEL_NOTIFY_FAIL: //接收物品删除消息---失败  
				System.out.println(pMsgCode+"------>"+"接收物品删除消息---失败");
				break;
			case COMMUNICATION_SEND_GOODS_USE_REQUEST: //发送物品使用消息
				System.out.println(pMsgCode+"------>"+"发送物品使用消息");
				break;
			case COMMUNICATION_SEND_GOODS_USE_REQUEST_SUCCES: //发送物品使用消息
				System.out.println(pMsgCode+"------>"+"发送物品使用消息---成功");
				break;
			case COMMUNICATION_RECEIVE_USE_GOODS_SUCCES: //接收物品使用消息---成功  
				System.out.println(pMsgCode+"------>"+"接收物品使用消息---成功");
				break;
			case COMMUNICATION_RECEIVE_USE_GOODS_FAIL: //接收物品使用消息---失败 
				System.out.println(pMsgCode+"------>"+"接收物品使用消息---失败");
				break;
			case COMMUNICATION_SEND_BUILD_BACK: //发送建筑回收消息
				System.out.println(pMsgCode+"------>"+"发送建筑回收消息");
				break;
			case COMMUNICATION_SEND_BUILD_BACK_SUCCES: //发送建筑回收消息
				System.out.println(pMsgCode+"------>"+"发送建筑回收消息---成功");
				break;
			case COMMUNICATION_RECEIVE_BUILD_BACK_SUCCES: //接收服务器回应建筑回收---成功 
				System.out.println(pMsgCode+"------>"+"接收服务器回应建筑回收---成功");
				break;
			case COMMUNICATION_RECEIVE_BUILD_BACK_FAIL: //接收服务器回应建筑回收---失败
				System.out.println(pMsgCode+"------>"+"接收服务器回应建筑回收---失败");
				break;
			case COMMUNICATION_SEND_CREATE_WITH_GOODS: //发送通过物品创建建筑消息
				System.out.println(pMsgCode+"------>"+"发送通过物品创建建筑消息");
				break;
			case COMMUNICATION_SEND_CREATE_WITH_GOODS_SUCCES: //发送通过物品创建建筑消息
				System.out.println(pMsgCode+"------>"+"发送通过物品创建建筑消息---成功");
				break;
			case COMMUNICATION_RECEIVE_CREATE_WITH_GOODS_SUCCES: //接收通过物品创建建筑消息---成功
				System.out.println(pMsgCode+"------>"+"接收通过物品创建建筑消息---成功");
				break;
			case COMMUNICATION_RECEIVE_CREATE_WITH_GOODS_FAIL: //接收通过物品创建建筑消息---失败 
				System.out.println(pMsgCode+"------>"+"接收通过物品创建建筑消息---失败");
				break;
			// Mission cases include the receive-only pairs 3030 to 3033 directly after the
			// completion block, in declaration order.
			case COMMUNICATION_SEND_MISSION_LIST: //发送任务列表请求消息 
				System.out.println(pMsgCode+"------>"+"发送任务列表请求消息");
				break;
			case COMMUNICATION_SEND_MISSION_LIST_SUCCES: //发送任务列表请求消息
				System.out.println(pMsgCode+"------>"+"发送任务列表请求消息---成功");
				break;
			case COMMUNICATION_RECEIVE_MISSION_LIST_SUCCES: //接收任务列表消息结果---成功 
				System.out.println(pMsgCode+"------>"+"接收任务列表消息结果---成功");
				break;
			case COMMUNICATION_RECEIVE_MISSION_LIST_FAIL: //接收任务列表消息结果---失败 
				System.out.println(pMsgCode+"------>"+"接收任务列表消息结果---失败");
				break;
			case COMMUNICATION_SEND_MISSION_COMPLETE: //发送送完成任务请求 
				System.out.println(pMsgCode+"------>"+"发送送完成任务请求");
				break;
			case COMMUNICATION_SEND_MISSION_COMPLETE_SUCCES: //发送送完成任务请求
				System.out.println(pMsgCode+"------>"+"发送送完成任务请求---成功");
				break;
			case COMMUNICATION_RECEIVE_MISSION_COMPLETE_SUCCES: //接收完成任务通知结果---成功 
				System.out.println(pMsgCode+"------>"+"接收完成任务通知结果---成功");
				break;
			case COMMUNICATION_RECEIVE_MISSION_COMPLETE_FAIL: //接收完成任务通知结果---失败 
				System.out.println(pMsgCode+"------>"+"接收完成任务通知结果---失败");
				break;
			case COMMUNICATION_RECEIVE_SOMETERM_COMPLETE_SUCCES: //接收完成任务部分条件通知结果---成功
				System.out.println(pMsgCode+"------>"+"接收完成任务部分条件通知结果---成功");
				break;
			case COMMUNICATION_RECEIVE_SOMETERM_COMPLETE_FAIL: //接收完成任务部分条件通知结果---失败
				System.out.println(pMsgCode+"------>"+"接收完成任务部分条件通知结果---失败");
				break;
			case COMMUNICATION_RECEIVE_ADD_NEWMISSION_SUCCES: //接收添加新任务通知结果---成功 
				System.out.println(pMsgCode+"------>"+"接收添加新任务通知结果---成功");
				break;
			case COMMUNICATION_RECEIVE_ADD_NEWMISSION_FAIL: //接收添加新任务通知结果---失败
				System.out.println(pMsgCode+"------>"+"接收添加新任务通知结果---失败");
				break;
			// Friend cases, 3034 to 3061, are all console-only. None of them raises a dialog even
			// on failure.
			case COMMUNICATION_SEND_FRIEND_LIST: //发送好友列表请求 
				System.out.println(pMsgCode+"------>"+"发送好友列表请求");
				break;
			case COMMUNICATION_SEND_FRIEND_LIST_SUCCES: //发送好友列表请求
				System.out.println(pMsgCode+"------>"+"发送好友列表请求---成功");
				break;
			case COMMUNICATION_RECEIVE_FRIEND_LIST_SUCCES: //接收好友列表请求---成功
				System.out.println(pMsgCode+"------>"+"接收好友列表请求---成功");
				break;
			case COMMUNICATION_RECEIVE_FRIEND_LIST_FAIL: //接收好友列表请求---失败
				System.out.println(pMsgCode+"------>"+"接收好友列表请求---失败");
				break;
			case COMMUNICATION_SEND_ADD_FRIEND: //发送添加好友请求
				System.out.println(pMsgCode+"------>"+"发送添加好友请求");
				break;
			case COMMUNICATION_SEND_ADD_FRIEND_SUCCES: //发送添加好友请求
				System.out.println(pMsgCode+"------>"+"发送添加好友请求---成功");
				break;
			case COMMUNICATION_RECEIVE_ADD_FRIEND_SUCCES: //接收添加好友请求---成功
				System.out.println(pMsgCode+"------>"+"接收添加好友请求---成功");
				break;
			case COMMUNICATION_RECEIVE_ADD_FRIEND_FAIL: //接收添加好友请求---失败
				System.out.println(pMsgCode+"------>"+"接收添加好友请求---失败");
				break;
			case COMMUNICATION_SEND_DELETE_FRIEND: //发送删除好友请求
				System.out.println(pMsgCode+"------>"+"发送删除好友请求");
				break;
			case COMMUNICATION_SEND_DELETE_FRIEND_SUCCES: //发送删除好友请求 
				System.out.println(pMsgCode+"------>"+"发送删除好友请求---成功");
				break;
			case COMMUNICATION_RECEIVE_DELETE_FRIEND_SUCCES: //接收删除好友请求---成功
				System.out.println(pMsgCode+"------>"+"接收删除好友请求---成功");
				break;
			case COMMUNICATION_RECEIVE_DELETE_FRIEND_FAIL: //接收删除好友请求---失败
				System.out.println(pMsgCode+"------>"+"接收删除好友请求---失败");
				break;
			case COMMUNICATION_SEND_GET_PREPAREFRIEND_LIST: //发送获得推荐好友列表请求
				System.out.println(pMsgCode+"------>"+"发送获得推荐好友列表请求");
				break;
			case COMMUNICATION_SEND_GET_PREPAREFRIEND_LIST_SUCCES: //发送获得推荐好友列表请求 
				System.out.println(pMsgCode+"------>"+"发送获得推荐好友列表请求---成功");
				break;
			case COMMUNICATION_RECEIVE_GET_PREPAREFRIEND_LIST_SUCCES: //接收获得推荐好友列表请求---成功
				System.out.println(pMsgCode+"------>"+"接收获得推荐好友列表请求---成功");
				break;
			case COMMUNICATION_RECEIVE_GET_PREPAREFRIEND_LIST_FAIL: //接收获得推荐好友列表请求---失败
				System.out.println(pMsgCode+"------>"+"接收获得推荐好友列表请求---失败");
				break;
			case COMMUNICATION_SEND_INTO_FRIEND_FIELD: //发送访问好友领地消息
				System.out.println(pMsgCode+"------>"+"发送访问好友领地消息");
				break;
			case COMMUNICATION_SEND_INTO_FRIEND_FIELD_SUCCES: //发送访问好友领地消息
				System.out.println(pMsgCode+"------>"+"发送访问好友领地消息---成功");
				break;
			case COMMUNICATION_RECEIVE_INTO_FRIEND_FIELD_SUCCES: //接收访问好友领地结果---成功
				System.out.println(pMsgCode+"------>"+"接收访问好友领地结果---成功");
				break;
			case COMMUNICATION_RECEIVE_INTO_FRIEND_FIELD_FAIL: //接收访问好友领地结果---失败
				System.out.println(pMsgCode+"------>"+"接收访问好友领地结果---失败");
				break;
			case COMMUNICATION_SEND_SEARCH_FRIEND: //发送搜索好友消息
				System.out.println(pMsgCode+"------>"+"发送搜索好友消息");
				break;
			case COMMUNICATION_SEND_SEARCH_FRIEND_SUCCES: //发送搜索好友消息 
				System.out.println(pMsgCode+"------>"+"发送搜索好友消息---成功");
				break;
			case COMMUNICATION_RECEIVE_SEARCH_FRIEND_SUCCES: //接收搜索好友结果---成功
				System.out.println(pMsgCode+"------>"+"接收搜索好友结果---成功");
				break;
			case COMMUNICATION_RECEIVE_SEARCH_FRIEND_FAIL: //接收搜索好友结果---失败
				System.out.println(pMsgCode+"------>"+"接收搜索好友结果---失败");
				break;
			case COMMUNICATION_SEND_QUIT_FRIEND_FIELD: //发送退出好友领地消息
				System.out.println(pMsgCode+"------>"+"发送退出好友领地消息");
				break;
			case COMMUNICATION_SEND_QUIT_FRIEND_FIELD_SUCCES: //发送退出好友领地消息 
				System.out.println(pMsgCode+"------>"+"发送退出好友领地消息---成功");
				break;
			case COMMUNICATION_RECEIVE_QUIT_FRIEND_FIELD_SUCCES: //接收退出好友领地结果---成功
				System.out.println(pMsgCode+"------>"+"接收退出好友领地结果---成功");
				break;
			case COMMUNICATION_RECEIVE_QUIT_FRIEND_FIELD_FAIL: //接收退出好友领地结果---失败
				System.out.println(pMsgCode+"------>"+"接收退出好友领地结果---失败");
				break;
			case COMMUNICATION_SEND_TEXT_MAIL: //发送文本信息消息
				System.out.println(pMsgCode+"------>"+"发送文本信息消息");
				break;
			case COMMUNICATION_SEND_TEXT_MAIL_SUCCES: //发送文本信息消息 
				System.out.println(pMsgCode+"------>"+"发送文本信息消息---成功");
				break;
			case COMMUNICATION_RECEIVE_TEXT_MAIL_SUCCES: //接收文本信息结果---成功
				System.out.println(pMsgCode+"------>"+"接收文本信息结果---成功");
				break;
			case COMMUNICATION_RECEIVE_TEXT_MAIL_FAIL: //接收文本信息结果---失败
				System.out.println(pMsgCode+"------>"+"接收文本信息结果---失败");
				break;
			case COMMUNICATION_SEND_GOODS_MAIL: //发送礼物信息消息
				System.out.println(pMsgCode+"------>"+"发送礼物信息消息");
				break;
			case COMMUNICATION_SEND_GOODS_MAIL_SUCCES: //发送礼物信息消息 
				System.out.println(pMsgCode+"------>"+"发送礼物信息消息---成功");
				break;
			case COMMUNICATION_RECEIVE_GOODS_MAIL_SUCCES: //接收礼物信息结果---成功
				System.out.println(pMsgCode+"------>"+"接收礼物信息结果---成功");
				break;
			case COMMUNICATION_RECEIVE_GOODS_MAIL_FAIL: //接收礼物信息结果---失败
				System.out.println(pMsgCode+"------>"+"接收礼物信息结果---失败");
				break;
			// In the mail cases, failures of deletion and attachment retrieval are the only ones
			// that prompt the user.
			case COMMUNICATION_SEND_MAIL_DEL: //发送删除邮件消息
				System.out.println(pMsgCode+"------>"+"发送删除邮件消息");
				break;
			case COMMUNICATION_SEND_MAIL_DEL_SUCCES: //发送删除邮件消息 
				System.out.println(pMsgCode+"------>"+"发送删除邮件消息---成功");
				break;
			case COMMUNICATION_RECEIVE_MAIL_DEL_SUCCES: //接收删除邮件结果---成功
				System.out.println(pMsgCode+"------>"+"接收删除邮件结果---成功");
				break;
			// The dialog for 3073 uses fixed text only. Unlike 2086 or 2144, it does not read
			// MsgData.ErrorCode, so the prompt looks the same whatever the server reported.
			case COMMUNICATION_RECEIVE_MAIL_DEL_FAIL: //接收删除邮件结果---失败
				System.out.println(pMsgCode+"------>"+"接收删除邮件结果---失败");
				Main.Dialog_prompt("删除邮件失败！");
				break;
			case COMMUNICATION_SEND_GET_MAIL_GOODS: //发送取得邮件附件消息
				System.out.println(pMsgCode+"------>"+"发送取得邮件附件消息");
				break;
			case COMMUNICATION_SEND_GET_MAIL_GOODS_SUCCES: //发送取得邮件附件消息 
				System.out.println(pMsgCode+"------>"+"发送取得邮件附件消息---成功");
				break;
			case COMMUNICATION_RECEIVE_GET_MAIL_GOODS_SUCCES: //接收取得邮件附件结果---成功
				System.out.println(pMsgCode+"------>"+"接收取得邮件附件结果---成功");
				break;
			// 3077 likewise shows a fixed dialog text with no error number after its console line.
			case COMMUNICATION_RECEIVE_GET_MAIL_GOODS_FAIL: //接收取得邮件附件结果---失败
				System.out.println(pMsgCode+"------>"+"接收取得邮件附件结果---失败");
				Main.Dialog_prompt("取得邮件附件失败！");
				break;
			case COMMUNICATION_SEND_CHANGE_PLAYERNAME: //发送修改昵称消息
				System.out.println(pMsgCode+"------>"+"发送修改昵称消息");
				break;
			case COMMUNICATION_SEND_CHANGE_PLAYERNAME_SUCCES: //发送修改昵称消息 
				System.out.println(pMsgCode+"------>"+"发送修改昵称消息---成功");
				break;
			case COMMUNICATION_RECEIVE_CHANGE_PLAYERNAME_SUCCES: //接收修改昵称结果---成功
				System.out.println(pMsgCode+"------>"+"接收修改昵称结果---成功");
				break;
			case COMMUNICATION_RECEIVE_CHANGE_PLAYERNAME_FAIL: //接收修改昵称结果---失败
				System.out.println(pMsgCode+"------>"+"接收修改昵称结果---失败");
				break;
			case COMMUNICATION_SEND_CHANGE_PLAYERAVATAR: //发送修改头像消息
				System.out.println(pMsgCode+"------>"+"发送修改头像消息");
				break;
			case COMMUNICATION_SEND_CHANGE_PLAYERAVATAR_SUCCES: //发送修改头像消息 
				System.out.println(pMsgCode+"------>"+"发送修改头像消息---成功");
				break;
			case COMMUNICATION_RECEIVE_CHANGE_PLAYERAVATAR_SUCCES: //接收修改头像结果---成功
				System.out.println(pMsgCode+"------>"+"接收修改头像结果---成功");
				break;
			case COMMUNICATION_RECEIVE_CHANGE_PLAYERAVATAR_FAIL: //接收修改头像结果---失败
				System.out.println(pMsgCode+"------>"+"接收修改头像结果---失败");
				break;
			// Both spellings, GETPPROFILECROP and GETPROFILECROP, are used as case labels here, so
			// renaming either constant means updating its case too.
			case COMMUNICATION_RECEIVE_GETPPROFILECROP_SUCCES: //接收好友作物收获消息---成功
				System.out.println(pMsgCode+"------>"+"接收好友作物收获消息---成功");
				break;
			case COMMUNICATION_RECEIVE_GETPROFILECROP_FAIL: //接收好友作物收获消息---失败
				System.out.println(pMsgCode+"------>"+"接收好友作物收获消息---失败");
				break;
			case COMMUNICATION_SEND_MAIL_LIS: //发送查看邮件请求
				System.out.println(pMsgCode+"------>"+"发送查看邮件请求");
				break;
			case COMMUNICATION_SEND_MAIL_LIS_SUCCES: //发送查看邮件请求
				System.out.println(pMsgCode+"------>"+"发送查看邮件请求---成功");
				break;
			case COMMUNICATION_SEND_GET_MAIL_LIST: //发送取得邮件列表请求
				System.out.println(pMsgCode+"------>"+"发送取得邮件列表请求");
				break;
			case COMMUNICATION_SEND_GET_MAIL_LIST_SUCCES: //发送取得邮件列表请求 
				System.out.println(pMsgCode+"------>"+"发送取得邮件列表请求---成功");
				break;
			case COMMUNICATION_RECEIVE_GET_MAIL_LIST_SUCCES: //接收取得邮件列表结果---成功
				System.out.println(pMsgCode+"------>"+"接收取得邮件列表请求---成功");
				break;
			case COMMUNICATION_RECEIVE_GET_MAIL_LIST_FAIL: //接收取得邮件列表结果---失败
				System.out.println(pMsgCode+"------>"+"接收取得邮件列表请求---失败");
				break;
			case COMMUNICATION_SEND_MERCHANDISE_GET_ALL: //发送获取所有商品信息请求
				System.out.println(pMsgCode+"------>"+"发送获取所有商品信息请求");
				break;
			case COMMUNICATION_SEND_MERCHANDISE_GET_ALL_SUCCES: //发送获取所有商品信息请求 
				System.out.println(pMsgCode+"------>"+"发送获取所有商品信息请求---成功");
				break;
			case COMMUNICATION_RECEIVE_MERCHANDISE_GET_ALL_SUCCES: //接收获取所有商品信息请求---成功
				System.out.println(pMsgCode+"------>"+"接收获取所有商品信息请求---成功");
				break;
			case COMMUNICATION_RECEIVE_MERCHANDISE_GET_ALL_FAIL: //接收获取所有商品信息请求---失败
				System.out.println(pMsgCode+"------>"+"接收获取所有商品信息请求---失败");
				break;
			case COMMUNICATION_SEND_REGISTER: //发送注册帐号请求
				System.out.println(pMsgCode+"------>"+"发送注册帐号请求");
				break;
			case COMMUNICATION_SEND_REGISTER_SUCCES: //发送注册帐号 
				System.out.println(pMsgCode+"------>"+"发送注册帐号---成功");
				break;
			case COMMUNICATION_RECEIVE_REGISTER_SUCCES: //接收注册帐号---成功
				System.out.println(pMsgCode+"------>"+"接收注册帐号---成功");
				break;
			case COMMUNICATION_RECEIVE_REGISTER_FAIL: //接收注册帐号---失败
				System.out.println(pMsgCode+"------>"+"接收注册帐号---失败");
				break;
			case COMMUNICATION_SEND_RES_EXCHANGE: //发送资源交换消息
				System.out.println(pMsgCode+"------>"+"发送资源交换消息");
				break;
			case COMMUNICATION_SEND_RES_EXCHANGE_SUCCES: //发送资源交换消息 
				System.out.println(pMsgCode+"------>"+"发送资源交换消息---成功");
				break;
			case COMMUNICATION_RECEIVE_RES_EXCHANGE_SUCCES: //接收资源交换消息---成功
				System.out.println(pMsgCode+"------>"+"接收资源交换消息---成功");
				break;
			case COMMUNICATION_RECEIVE_RES_EXCHANGE_FAIL: //接收资源交换消息---失败
				System.out.println(pMsgCode+"------>"+"接收资源交换消息---失败");
				break;
			// The PVP cases start at 3107 because nothing uses 3106. A caller passing 3106 reaches
			// default and nothing is printed.
			case COMMUNICATION_SEND_GET_PVP_RANKING: //发送竞技场排名请求消息
				System.out.println(pMsgCode+"------>"+"发送竞技场排名请求消息");
				break;
			case COMMUNICATION_SEND_GET_PVP_RANKING_SUCCES: //发送竞技场排名请求消息 
				System.out.println(pMsgCode+"------>"+"发送竞技场排名请求消息---成功");
				break;
			case COMMUNICATION_RECEIVE_GET_PVP_RANKING_SUCCES: //接收竞技场排名请求---成功
				System.out.println(pMsgCode+"------>"+"接收竞技场排名请求---成功");
				break;
			case COMMUNICATION_RECEIVE_GET_PVP_RANKING_FAIL: //接收竞技场排名请求---失败
				System.out.println(pMsgCode+"------>"+"接收竞技场排名请求---失败");
				break;
			case COMMUNICATION_SEND_GET_PVP_AWARD: //发送竞技场奖励请求消息
				System.out.println(pMsgCode+"------>"+"发送竞技场奖励请求消息");
				break;
			case COMMUNICATION_SEND_GET_PVP_AWARD_SUCCES: //发送竞技场奖励请求消息 
				System.out.println(pMsgCode+"------>"+"发送竞技场奖励请求消息---成功");
				break;
			case COMMUNICATION_RECEIVE_GET_PVP_AWARD_SUCCES: //接收竞技场奖励请求---成功
				System.out.println(pMsgCode+"------>"+"接收竞技场奖励请求---成功");
				break;
			case COMMUNICATION_RECEIVE_GET_PVP_AWARD_FAIL: //接收竞技场排名奖励请求---失败
				System.out.println(pMsgCode+"------>"+"接收竞技场排名奖励请求---失败");
				break;
			// Leaving PVP has only send and sent cases. Arena creation follows with all four.
			case COMMUNICATION_SEND_GET_PVP_CANCEL: //发送退出竞技场请求消息
				System.out.println(pMsgCode+"------>"+"发送退出竞技场请求消息");
				break;
			case COMMUNICATION_SEND_GET_PVP_CANCEL_SUCCES: //发送退出竞技场请求消息 
				System.out.println(pMsgCode+"------>"+"发送退出竞技场请求消息---成功");
				break;
			case COMMUNICATION_SEND_ARENA_CREATE: //发送竞技场创建请求消息
				System.out.println(pMsgCode+"------>"+"发送竞技场创建请求消息");
				break;
			case COMMUNICATION_SEND_ARENA_CREATE_SUCCES: //发送竞技场创建请求消息 
				System.out.println(pMsgCode+"------>"+"发送竞技场创建请求消息---成功");
				break;
			case COMMUNICATION_RECEIVE_ARENA_CREATE_SUCCES: //接收竞技场创建请求---成功 
				System.out.println(pMsgCode+"------>"+"接收竞技场创建请求---成功");
				break;
			case COMMUNICATION_RECEIVE_ARENA_CREATE_FAIL: //接收竞技场创建奖励请求---失败
				System.out.println(pMsgCode+"------>"+"接收竞技场创建奖励请求---失败");
				break;
			case COMMUNICATION_SEND_GET_ARENA_AWARD: //发送竞技场奖励列表请求消息 
				System.out.println(pMsgCode+"------>"+"发送竞技场奖励列表请求消息");
				break;
			case COMMUNICATION_SEND_GET_ARENA_AWARD_SUCCES: //发送竞技场奖励列表请求消息
				System.out.println(pMsgCode+"------>"+"发送竞技场奖励列表请求消息---成功");
				break;
			case COMMUNICATION_RECEIVE_GET_ARENA_AWARD_SUCCES: //接收竞技场奖励列表请求---成功
				System.out.println(pMsgCode+"------>"+"接收竞技场奖励列表请求---成功");
				break;
			case COMMUNICATION_RECEIVE_GET_ARENA_AWARD_FAIL: //接收竞技场奖励列表请求---失败 
				System.out.println(pMsgCode+"------>"+"接收竞技场奖励列表请求---失败");
				break;
			case COMMUNICATION_SEND_CASTLEPLUNDER_DEST_RES: //发送掠夺玩家请求消息 
				System.out.println(pMsgCode+"------>"+"发送掠夺玩家请求消息");
				break;
			case COMMUNICATION_SEND_CASTLEPLUNDER_DEST_RES_SUCCES: //发送掠夺玩家请求消息 
				System.out.println(pMsgCode+"------>"+"发送掠夺玩家请求消息---成功");
				break;
			case COMMUNICATION_RECEIVE_CASTLEPLUNDER_DEST_RES_SUCCES: //接收掠夺玩家请求---成功
				System.out.println(pMsgCode+"------>"+"接收掠夺玩家请求---成功");
				break;
			case COMMUNICATION_RECEIVE_CASTLEPLUNDER_DEST_RES_FAIL: //接收掠夺玩家请求---失败 
				System.out.println(pMsgCode+"------>"+"接收掠夺玩家请求---失败");
				break;
			case COMMUNICATION_SEND_FRIEND_GET_BRIEF_INFO: //发送获取目标玩家简要请求消息
				System.out.println(pMsgCode+"------>"+"发送获取目标玩家简要请求消息");
				break;
			case COMMUNICATION_SEND_FRIEND_GET_BRIEF_INFO_SUCCES: //发送获取目标玩家简要请求消息
				System.out.println(pMsgCode+"------>"+"发送获取目标玩家简要请求消息---成功");
				break;
			case COMMUNICATION_RECEIVE_FRIEND_GET_BRIEF_INFO_SUCCES: //接收获取目标玩家简要请求---成功
				System.out.println(pMsgCode+"------>"+"接收获取目标玩家简要请求---成功");
				break;
			case COMMUNICATION_RECEIVE_FRIEND_GET_BRIEF_INFO_FAIL: //接收获取目标玩家简要请求---失败 
				System.out.println(pMsgCode+"------>"+"接收获取目标玩家简要请求---失败");
				break;
			// The gift code cases, 3133 to 3136, are the last decimal step codes in the switch.
			case COMMUNICATION_SEND_GIFT_GET: //发送兑换码请求消息
				System.out.println(pMsgCode+"------>"+"发送兑换码请求消息");
				break;
			case COMMUNICATION_SEND_GIFT_GET_SUCCES: //发送兑换码请求消息 
				System.out.println(pMsgCode+"------>"+"发送兑换码请求消息---成功");
				break;
			case COMMUNICATION_RECEIVE_GIFT_GET_SUCCES: //接收兑换码请求---成功
				System.out.println(pMsgCode+"------>"+"接收兑换码请求---成功");
				break;
			case COMMUNICATION_RECEIVE_GIFT_GET_FAIL: //接收兑换码兑换请求---失败
				System.out.println(pMsgCode+"------>"+"接收兑换码请求---失败");
				break;
			// Code 40 is matched here. Its printed text mentions game-server validation rather
			// than building upgrade, so log readers should rely on the number 40.
			case eLET_BuildLvUpResNotEnough:			//建筑升级资源不足
				System.out.println(pMsgCode+"------>"+"登陆游戏服务器验证，资源不足");
				break;
			// 500 logs a generic communication error. It carries no detail from the failed call,
			// because PrintLog receives only the code.
			case COMMUNICATION_FAIL:    //获取数据通信错误
				System.out.println(pMsgCode+"------>"+"通信出错");
				break;
			// 501 logs a socket disconnect. It does not prompt or reconnect, because PrintLog only
			// writes to the console.
			case COMMUNICATION_SOCKET_OFF: // 通信断开 
				System.out.println(pMsgCode+"------>"+"socket断开连接");
				break;
			// Any code not listed, such as 2003, 0x200001 or a MSG_GUID_* identifier other than
			// the four handled, ends here silently, even when IsPrint is true.
			default:
				break;
					
			}
		}
		
	}
	
}
