package com.cyvolia.Manager;

public class ManagerState {
	
	/**
	 * Load type codes 1 to 3 name the transition whose data is being loaded.
	 */
	public static final byte LOADTYPE_MENU2PLAY=1;//载入数据类型：菜单到游戏
	public static final byte LOADTYPE_PLAY2FIGHT=2;//载入数据类型：游戏到战斗
	public static final byte LOADTYPE_PLAY2BUDDY=3;//载入数据类型：游戏到好友
	
	/**
	 * Touch control codes 1 to 4 parallel EDIT_BUTTON_MOVE to EDIT_BUTTON_SELL with the same
	 * values.
	 */
	public static final byte TOUNCH_CONTRL_0=(byte)1;//触摸类型-移动
	public static final byte TOUNCH_CONTRL_1=(byte)2;//触摸类型-查看
	public static final byte TOUNCH_CONTRL_2=(byte)3;//触摸类型-招募
	public static final byte TOUNCH_CONTRL_3=(byte)4;//触摸类型-出售
	
	//地图操作状态
	public static final byte EDIT_BUTTON_MOVE=1;//移动
	public static final byte EDIT_BUTTON_SEE=2;//检视
	public static final byte EDIT_BUTTON_RECRUIT=3;//招募
	public static final byte EDIT_BUTTON_SELL=4;//销售
	
	/**
	 * Codes 5 to 13 follow the four map editing codes and must stay distinct from them.
	 */
	public static final byte EDIT_BUTTON_PRODUCTION=5;//生产
	public static final byte EDIT_BUTTON_UPGRADE=6;//升级
	public static final byte EDIT_BUTTON_UPSHIFT=7;//升阶 升级兵
	public static final byte EDIT_BUTTON_TRAIN=8;//训练兵 增加兵的星级，阵法
	public static final byte EDIT_BUTTON_RECOVE=9;//整修士兵，士兵恢复
	public static final byte EDIT_BUTTON_CITYDEFENSE=10;//城防
	public static final byte EDIT_BUTTON_RESIST=11;//捕捉武将 反抗
	public static final byte EDIT_BUTTON_EXCHANGE=12;//过关
	public static final byte EDIT_BUTTON_HARVEST=13;//收获
	
	//引擎处理方法
	public static final byte HANDLE_DESTORY=0;//销毁游戏
	public static final byte HANDLE_CREATE=1;//创建游戏
	public static final byte HANDLE_UPDATE=2;//刷新逻辑
	public static final byte HANDLE_DRAW=3;//渲染屏幕
	public static final byte HANDLE_TOUCHDOWN=4;//触摸向下
	public static final byte HANDLE_TOUCHMOVE=5;//触摸移动
	public static final byte HANDLE_TOUCHUP=6;//触摸向上
	public static final byte HANDLE_TOUCHCANCEL=7;//触摸取消
	public static final byte HANDLE_KEYDOWN=8;//按键向下
	public static final byte HANDLE_KEYUP=9;//按键向上
}
