/*
 * Runs the game as one full-screen activity. onCreate sets up the static handles (main,
 * MainHander, mIO, uuid), the GL game view, audio and a screen on/off receiver; onResume and
 * onPause pair the wake lock and restart or stop background music according to
 * GameScreen.GameState. Other code reaches the UI thread by sending numbered messages to
 * MainHander, and handleMessage turns them into prompts, toasts, vibration, result dialogs or
 * activity switches; NameRequest maps request codes onto those numbers. The static dialog helpers
 * all use main as their context, so they need onCreate to have run first, and several hand typed
 * text back by writing fields and flags on view classes. When the player quits, RecoverServiceData
 * may write production times into the knight table before the process is killed.
 */
package com.cyvolia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.Build_Barbette;
import com.cyvolia.Build.Build_Barracks;
import com.cyvolia.Build.Build_Farmland;
import com.cyvolia.Build.Build_Griffin;
import com.cyvolia.Build.Build_Temple;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Display.ManageDisplay;
import com.cyvolia.Manager.ManageExpanding;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.service.CrashHelper;
import com.cyvolia.service.DatabaseHelper;
import com.cyvolia.service.GameService;
import com.cyvolia.tool.DeviceUuidFactory;
import com.cyvolia.tool.GLView;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.IO;
import com.cyvolia.tool.MissionCompleteDialog;
import com.cyvolia.tool.ScreenView;
import com.cyvolia.view.DrawBuddy;
import com.cyvolia.view.DrawCompletUserInfo;
import com.cyvolia.view.DrawProfile;
import com.cyvolia.view.FightScreen;
import com.cyvolia.view.GLMenuScreen;
import com.cyvolia.view.GameScreen;
import com.cyvolia.view.PlayScreen;
import com.cyvolia.view.RenderBattlefield;
import com.tendcloud.tenddata.TCAgent;
import com.galrovel.R;
import com.galrovel.android.sdk.pay.GalrovelPayCallback;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class Main extends Activity implements Handler.Callback
{
	/**
	 * Helper and database handle shared by onCreate, RecoverServiceData and insert; insert writes
	 * through mDb, so RecoverServiceData must open it first.
	 */
	DatabaseHelper mDbHelper=null;
	SQLiteDatabase mDb = null;
	public static final String TABLE_NAME = "knight";
	/**
	 * Executed only in RecoverServiceData. The key column is filled by SQLite on insert, so rows
	 * carry only type and time.
	 */
	private static final String NAME_TABLE_CREATE =
	            "create table " + TABLE_NAME + "(key INTEGER PRIMARY KEY AUTOINCREMENT,"
	            + "type INTEGER,time INTEGER);";
	/**
	 * Column names; query reads them by position 0, 1, 2, which follows this create order.
	 */
	public static final String ID="key";
	public static final String NAME="type";
	public static final String TIME="time";
	
	/**
	 * Set in onCreate and used as the Context by every static dialog helper and by
	 * saveUUIDResult/getUUIDResult, so those must not run before onCreate.
	 */
	public static Main main=null;
	/**
	 * Built with this activity as its Callback, so every message sent to it ends in handleMessage
	 * on the thread that ran onCreate.
	 */
	public static Handler MainHander;
	
	public static IO mIO=null;
	
	public static InputMethodManager mInput=null;    //软键盘管理
	
	private GLView mGLView=null;

	private GLViewBase mView=null;
	
	public ScreenView mSview=null;
	
	public GLViewBase tt=null;
     
	public static boolean mIspause=false;    //主程序暂停标识
		
	PowerManager powerManager=null;    //Screen不暗电源管理器
	
	private PowerManager.WakeLock wakeLock = null;   //灯、屏幕不暗
	
	private Toast toast=null;
	
	/**
	 * Passed to the payment helper in onActivityResult as the request code to match.
	 */
	public static final int REQUEST_CODE_PAY = 0;
	
	/**
	 * Static so the payment result handler can be given the same instance from onActivityResult;
	 * built once in initCallback.
	 */
	public static GalrovelPayCallback callback;
	
	public static DeviceUuidFactory uuid=null;
	
	private Vibrator vibrator;
	
	/**
	 * Scratch value for the daily-mission reward in handleMessage case 23.
	 */
	private double DaliyData;
	
	@Override
	public void onCreate(Bundle savedInstanceState)            //activity顺序1
	{
		// Stopping GameService first means the background service does not run alongside the
		// foreground game.
		super.onCreate(savedInstanceState);
		/** 停止游戏服务*/
		stopService(new Intent(this,GameService.class));
		
		//保存数据库init
	    mDbHelper= DatabaseHelper.getInstance(this);
        mDb = mDbHelper.getReadableDatabase();  
        mDbHelper.close();
      
		mDbHelper.deleteDatabase(this);
		// cancelAll removes every notification this app has posted, such as ones left from an
		// earlier session.
		NotificationManager manager=(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
		
		// Must be assigned before ManagerClear, IO and DeviceUuidFactory get it, and before any
		// static dialog can be shown.
		main=this;
		ManagerClear.SetShowActivity(main);
    
		mIO=new IO(this);
		   
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		
		// requestWindowFeature has to be called before setContentView, which comes later in this
		// method; moving it after would throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
	    // FULL_WAKE_LOCK keeps screen and keyboard light on; it is acquired in onResume and
	    // released in onPause, so the two calls stay balanced.
	    wakeLock = powerManager.newWakeLock( PowerManager.FULL_WAKE_LOCK, "My Lock" );
		
	    uuid=new DeviceUuidFactory(main);
	    
		//设置处理句柄到mainHandler
	    MainHander=new Handler(this);
	    
	    //使窗口全屏
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
	    // Loaded before the GL view is created so sounds are ready for the first screen.
	    ManagerAudio.preInitGameSound(main);         //预加载音乐
	   
	    initCallback();
	    
  	    // GameScreen is reached through getIntance here and again in the dialogs, so this call
  	    // creates or fetches the one shared game view that setContentView shows.
  	    mGLView=GameScreen.getIntance(this);
  	    
  	    TextureBufferData.ReadErrorCodeData();
  	    
  	    TextureBufferData.ReadTipsData();
  	    
  		CrashHelper crashHandler = CrashHelper.getInstance();
  		crashHandler.init(this);
  		
	    // Shows the GL view as the whole content.
	    setContentView(mGLView);
	    
	    // 注册屏幕唤醒时的广播
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		// The receiver stops music when the screen turns off; it is registered here once per
		// activity creation.
		registerReceiver(mBatInfoReceiver, filter);
	     
		System.out.println("------>onCreate");
	}
	
	
	/**
	 * Forwards every activity result, with REQUEST_CODE_PAY and the shared callback, to the
	 * payment helper, which is handed the request code to compare.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		com.galrovel.android.sdk.pay.yeepay.YeepPayHelper.handleResult(this, requestCode, REQUEST_CODE_PAY, resultCode, data, callback);
	}
	
	
	/**
	 * Builds the payment result handler: 0 shows a failure toast, 1 a success toast, 2 a cancel
	 * toast, and any other code shows nothing; every code is logged with its message.
	 */
	private void initCallback()
	{
		callback = new GalrovelPayCallback() {
			
			@Override
			public void callback(int arg0, String arg1) {
				switch (arg0) {
				case 0:
					Toast.makeText(Main.this.getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					Toast.makeText(Main.this.getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(Main.this.getApplicationContext(), "取消支付", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
				Log.v("pay_result", arg1);
			}
		};
		
	}
   
	/**
	 * Back is handled per game state: menu asks to quit, play and fight leave their views, and
	 * returning false marks the key as not consumed. In any other state, and for all other keys,
	 * the event falls through to super.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
    	if(keyCode==KeyEvent.KEYCODE_BACK)
		{
    		if(GameScreen.GameState==GameScreen.GAME_STATE_MENU)
	    	{
        		quitGame();
        		return false;
	    	}
    		else if(GameScreen.GameState==GameScreen.GAME_STATE_PLAY)
    		{
    			ManagerClear.ExitPlayerView();
		    	return false;
    		}
    		else if(GameScreen.GameState==GameScreen.GAME_STATE_FIGHT)
    		{
    			ManagerClear.ExitFightView();
    			return false;
    		}
    		
		}
    	if(keyCode==KeyEvent.KEYCODE_HOME)
        {
        	 // Starts the launcher's home screen as a new task and stops music, then still passes
        	 // the key to super.
        	 Intent i= new Intent(Intent.ACTION_MAIN);
        	 i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	 i.addCategory(Intent.CATEGORY_HOME);
        	 startActivity(i);
        	 ManagerAudio.stopMusic();
        }
    	boolean result=super.onKeyUp(keyCode, event);
		return result;
    }
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
    }
	
	protected void onStart()
	{
		super.onStart();
		System.out.println("游戏onStart");
	}
	
	public void onStop()
	{
		super.onStop();
		
		ManagerAudio.stopMusic();
		System.out.println("游戏onStop");
	}
	
	protected void onDestroy()
	{
		super.onDestroy();
		System.out.println("游戏onDestroy");
	}
	
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
	}
    
    /**
     * Releases the wake lock taken in onResume so the screen may dim while the game is in the
     * background.
     */
    public void onPause()
    {
    	super.onPause();
    	wakeLock.release(); 
    	
    	TCAgent.onPause(this);
    	
    	System.out.println("游戏onPause");
    }
    
    protected void onRestart()
    {
    	super.onRestart();
    	System.out.println("游戏onRestart");
    }
    
    /**
     * Takes the wake lock back that onPause released.
     */
    protected void onResume()
    {
    	super.onResume();
    	wakeLock.acquire(); 
    	
    	// Music restarts only when the player has it on and nothing is playing; the track is
    	// picked by state, and in any other state no track is chosen but volume and start are
    	// still called on the current one.
    	if(GameData.isPlayMusic && !ManagerAudio.bgmusic.isPlaying())
    	{
    		switch(GameScreen.GameState)
    		{
    		case GameScreen.GAME_STATE_MENU:
    			ManagerAudio.initMusic("loginbg.ogg");
    			break;
    		case GameScreen.GAME_STATE_PLAY:
    			ManagerAudio.initMusic("bg1.ogg");
    			break;
    		case GameScreen.GAME_STATE_FIGHT:
    			ManagerAudio.initMusic("fbg1.ogg");
    			break;	
    		}
    		ManagerAudio.setVolume(100);
    		ManagerAudio.startMusic();
    	}
    	
    	TCAgent.onResume(this);
    	System.out.println("------->游戏onResume");
    }
	
	@Override
	public boolean handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 1:
		    Dialog_Internt();
			break;
		case 2:
			Dialog_prompt("建筑条件不够,不能建筑！");
			break;
		case 3:
			Dialog_prompt("功能完善中！！");
			break;
		case 6:
			vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			// Pattern {0, 200}: no delay, vibrate 200 ms; repeat index -1 plays it once.
			long [] pattern = {0, 200};
			vibrator.vibrate(pattern, -1);
			break;
		case 7:
			Dialog_prompt("精力值不够！");
			break;
		case 8:
			Dialog_prompt("建筑升级条件不够");
			break;
		case 9:
			Dialog_prompt("生产条件不够");
			break;
		case 10:
			Dialog_prompt("魔晶数量不够");
			break;
		case 11:
			Dialog_prompt("士兵收获动画还在制作中！");
			break;
		case 12:
			ResultDialog("胜利");
			break;
		case 13:
			ResultDialog("失败");
			break;
		case 14:
			ManagerAudio.PlaySound("warring", 100);
			ManagerClear.Dialog_prompt();
			break;
		case 15:
			// Opens ProfileActivity with the push-left animation; case 25 does the same and also
			// changes touch control.
			startActivity(new Intent(Main.this, ProfileActivity.class));  		     
	    	overridePendingTransition(R.anim.push_left_in, R.anim.push_left_in);
			break;
		case 16:
			showTextToast("角色名重复");
			break;
		case 17:
			showTextToast("非法名称");
			break;
		case 18:
			showTextToast("读取数据失败");
			break;
		case 19:
			showTextToast("账号或密码格式不正确");
			break;
		case 20:
			showTextToast("账号或者密码长度不正确");
			break;
		case 21:
			showTextToast("未知错误");
			break;
		case 22:
			showTextToast("设置成功");
			break;
		case 23:
    		System.out.println("长度"+GameData.CompleteMission.award.size() );
            // Daily missions (sType 2) compute rewards from RoleGrade as (30 + g² + g²/50) × 10.
            // For g = 10 this is (30 + 100 + 2) × 10 = 1320, giving 1320, 660, 440 and 330; the
            // casts truncate, so g = 7 gives 799.8 and then 799, 399, 266 and 199.
            if(GameData.CompleteMission.sType==2)
            {
            	DaliyData=(30+Math.pow((double)GameData.RoleGrade, 2)+(Math.pow((double)GameData.RoleGrade, 2) / 50))*10;
            	MissionCompleteDialog dialog =new MissionCompleteDialog(main, R.style.MyMissionDialog,GameData.CompleteMission.Name,(int)DaliyData,(int)(DaliyData*0.5),(int)(DaliyData/3),(int)(DaliyData*0.25));
            	dialog.show();
            }
            else
        	 	new MissionCompleteDialog(main, R.style.MyMissionDialog,GameData.CompleteMission.Name,GameData.CompleteMission.award.get(1).NUM,GameData.CompleteMission.award.get(2).NUM,GameData.CompleteMission.award.get(3).NUM,GameData.CompleteMission.award.get(0).NUM).show();
        	 
        	ManagerAudio.PlaySound("missioncomplete", 100);
			break;
		case 24:
			ManagerClear.Dialog_prompt();
			break;
		case 25:
			startActivity(new Intent(Main.this, ProfileActivity.class));  		     
	    	overridePendingTransition(R.anim.push_left_in, R.anim.push_left_in);
	    	ManagerClear.SetTounchContrl(1, 0);
	    	break;
		case 26:
			ManagerAudio.PlaySound("warring", 100);
			ManagerClear.Dialog_Toast();
			break;
		case 27:
			showTextToast("购买成功");
			break;
		case 29:
			showTextToast("添加好友成功");
			break;
		case 30:
			showTextToast("删除好友成功");
			break;
		case 31:
			showTextToast("使用成功");
			break;
		case 32:
			showTextToast("发送成功");
			break;
		case 33:
			showTextToast("收取礼物成功");
			break;
		case 34:
			showTextToast("发送内容不能为空");
			break;
		case 35:
			showTextToast("送礼成功");
			break;
		default:
			break;
		}
		return false;
	}
	
	/**
	 * One Toast is kept and reused: the first call creates it, later calls only swap in a freshly
	 * inflated layout with the new text, so a new message replaces the shown one instead of
	 * stacking another.
	 */
	private void showTextToast(String msg) {
		if(toast == null){
			LayoutInflater inflater = this.getLayoutInflater();
			View layout = inflater.inflate(R.layout.custom,
					(ViewGroup) this.findViewById(R.id.mytoast));
	
			TextView title = (TextView) layout.findViewById(R.id.toasttext);
			title.setText(msg);
	
			toast = new Toast(this.getApplicationContext());
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
		}else{
			LayoutInflater inflater = this.getLayoutInflater();
			View layout = inflater.inflate(R.layout.custom,
					(ViewGroup) this.findViewById(R.id.mytoast));
	
			TextView title = (TextView) layout.findViewById(R.id.toasttext);
			title.setText(msg);
			
			toast.setView(layout);
		}
		toast.show();
	}
	
	/**
	 * Static so any thread can report a request result; it only logs the code and posts a message,
	 * leaving UI work to handleMessage. Mapping: 15→18, 16→16, 11→17, 55→19, 56→20, anything
	 * else→21.
	 */
	public static void NameRequest(int request)
	{
		switch(request)
		{
		case 15:
			System.out.println("读取数据失败,错误码:"+request);
			MainHander.sendEmptyMessage(18);
			break;
		case 16:
			System.out.println("角色名重复,错误码:"+request);
			MainHander.sendEmptyMessage(16);
			break;
		case 11:
			System.out.println("非法名称,错误码:"+request);
			MainHander.sendEmptyMessage(17);
			break;
		case 55:
			System.out.println("账号或密码格式不正确,重新输入,错误码:"+request);
			MainHander.sendEmptyMessage(19);
			break;
		case 56:
			System.out.println("账号或者密码长度不正确,错误码:"+request);
			MainHander.sendEmptyMessage(20);
			break;
		default:
			System.out.println("未知错误,错误码:"+request);
			MainHander.sendEmptyMessage(21);
			break;
		}
	}
	
	/*****************************Dialog**********************************************************/
	
	public void BackMenu()  
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(main);
	    builder
	    .setPositiveButton("确定",  new DialogInterface.OnClickListener() 
	    {
	        public void onClick(DialogInterface dialog, int which) 
	        {
	        	GLMenuScreen.getInstance().Into_Login();
	        	GameScreen.getIntance().Endstate(GameScreen.GAME_STATE_MENU);
	        	if(PlayScreen.DisplayMode==2)
	        	{
	        		if(MsgData.TextType==1)
	                {
	                   ManageMessage.Send_QUIT_FRIEND_FIELD();
	                   ManageExpanding.ChoosePlotNumber=FriendData.RecoverPlotNumber;
	                }
	                PlayScreen.EndState_EditBuild(0);
	                PlayScreen.DisplayMode=1;
	                DrawProfile.IsClear=true;
	        	}
	        }
	    })
	    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) 
	        {
	            ;
	        }
	    })
	    .setTitle("是否返回菜单界面？")
        .show();
	}
	
	/**
	 * Asks to quit; on confirm the steps run in order and killProcess comes last because nothing
	 * after it runs.
	 */
	public void quitGame()  
	{
		ManagerAudio.PlaySound("button", 100);
		AlertDialog.Builder builder = new AlertDialog.Builder(main);
	    builder
	    .setPositiveButton("退出",  new DialogInterface.OnClickListener() 
	    {
	        public void onClick(DialogInterface dialog, int which) 
	        {
	        	ManagerAudio.PlaySound("button", 100);
	        	// GameService is started only when RecoverServiceData wrote at least one row.
	        	if(RecoverServiceData())
                {
                    main.startService(new Intent(main,GameService.class));		
                }
	        	// Clears the GL thread flag and closes the game socket before the process is
	        	// killed.
	        	GLView.mThreadContrl=false;
	        	MsgData.CloseGameClientSocket();
	        	android.os.Process.killProcess(android.os.Process.myPid()); 
	        }
	    })
	    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) 
	        {
	        	ManagerAudio.PlaySound("button", 100);
	        }
	    })
	    .setTitle("是否退出游戏？")
        .show();
	}
	
	/**
	 * Offers to open the system wireless settings by explicit component; cancel only closes the
	 * dialog.
	 */
	public static void Dialog_Internt()
	{
        AlertDialog.Builder builder = new AlertDialog.Builder(main);
        builder
        .setPositiveButton("确定",  new DialogInterface.OnClickListener() 
        {
            public void onClick(DialogInterface dialog, int which) 
            {
                Intent intent = new Intent("/");
                ComponentName cm = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                intent.setComponent(cm);
                intent.setAction("android.intent.action.VIEW");
                main.startActivityForResult(intent, 0); 
            }
        })
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) 
            {
                ;
            }
        })
        .setOnKeyListener(new DialogInterface.OnKeyListener()
        {
			// Returning false leaves every key to the dialog's default handling, so Back still
			// closes it.
			@Override
			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) 
			{
				return false;
			}
        })
        .setTitle("本游戏需要网络，请检查你的网络的设置。")
        .show();
	}
	
	/**
	 * Shows a fight result with one OK button; OK restores the camera centre saved in GameScreen,
	 * returns to play state, clears troops on both managers and the fight map, and resets
	 * FightScreen to its prepare state.
	 */
	public static void ResultDialog(String str)
    {
		AlertDialog.Builder builder = new AlertDialog.Builder(main);
		builder.setTitle(str).setPositiveButton("确定",  new DialogInterface.OnClickListener() 
		{
    		public void onClick(DialogInterface dialog, int id)
    		{
    			PlayScreen.ExitUI();
                RenderBattlefield.IsClear=true;
                GLViewBase.mEye_Centre_x=GameScreen.Record_mEye_Centre_x;
        		GLViewBase.mEye_Centre_y=GameScreen.Record_mEye_Centre_y;
    			GameScreen.getIntance(main).Endstate(GameScreen.GAME_STATE_PLAY);
    			ManagerTroop.clearTroop();
    			ManageDisplay.clearTroop();
    			GameData.FightMapData.clearCellPoint();
    			FightScreen.FightState=FightScreen.STATE_PREPARE;
    		}
    	});
    	AlertDialog alert = builder.create();
    	alert.show();
    }
	
	/**
	 * Plain message dialog whose OK button only closes it.
	 */
	public static void Dialog_prompt(String str)
    {
		AlertDialog.Builder builder = new AlertDialog.Builder(main);
        builder
        .setPositiveButton("确定",  new DialogInterface.OnClickListener() 
        {
            public void onClick(DialogInterface dialog, int which) 
            {
            }
        })
        .setOnKeyListener(new DialogInterface.OnKeyListener()
        {
			@Override
			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) 
			{
				return false;
			}
        })
        .setTitle(str)
        .show();
	}
	
	 /**
	  * Stores the device id under key device_id in the private preferences file SNS_Knight; commit
	  * writes synchronously.
	  */
	 public static void saveUUIDResult(String result)
	 {    
	        SharedPreferences.Editor editor = main.getSharedPreferences("SNS_Knight", Context.MODE_PRIVATE).edit();
	        editor.putString("device_id", result);
	        editor.commit();
	 }
	    
	 /**
	  * Returns null when saveUUIDResult has never run.
	  */
	 public static String getUUIDResult()
	 {
	        SharedPreferences settings = main.getSharedPreferences("SNS_Knight", Context.MODE_PRIVATE);
	        String result = settings.getString("device_id", null);
	        return result;
	 }
	    
	 /**
	  * Uses the layout's own button instead of builder buttons, so the click handler must dismiss
	  * the dialog itself.
	  */
	 public static void InputName()
	 {
		 AlertDialog.Builder builder = new AlertDialog.Builder(main);
	     LayoutInflater ll = LayoutInflater.from(main); 
	     View view = ll.inflate(R.layout.input, null);
	     final EditText t = (EditText)view.findViewById(R.id.input_text);
	     t.setTextColor(Color.BLACK);
	     t.setTextSize(20);
	     Button button_ok = (Button)view.findViewById(R.id.inputbutton1);
	     builder.setView(view);
	     final AlertDialog alertDialog = builder.create();
	     button_ok.setOnClickListener(new Button.OnClickListener()
	     {
		     @Override
		     public void onClick(View v) 
		     {
		    	 ManagerAudio.PlaySound("button", 100);
		    	 t.getText().toString();
		    	 alertDialog.dismiss();
		     }
	     });
        alertDialog.show();
	}
	    
	 /**
	  * Pre-fills the search field with defaultname; OK copies the text into DrawBuddy and raises
	  * setSearchName, and the dialog itself sends nothing.
	  */
	 public static void SearchBody(String defaultname)
	 {
		 AlertDialog.Builder builder = new AlertDialog.Builder(main);
	     LayoutInflater factory = LayoutInflater.from(main);
	     final View textEntryView = factory.inflate(R.layout.searchguide,null);
	     final EditText userName=(EditText)textEntryView.findViewById(R.id.searchname);
	     userName.setText(defaultname);
	     builder.setView(textEntryView);
	     builder.setMessage("搜索玩家");
	     builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
	     {
		     public void onClick(DialogInterface dialog, int whichButton)
		     {
		    	 ManagerAudio.PlaySound("button", 100);
		    	 DrawBuddy.getInstance().SearchName=userName.getText().toString();
		    	 DrawBuddy.getInstance().setSearchName=true;
		     }
	     });
	     builder.setNeutralButton("取消", new DialogInterface.OnClickListener()
	     {
		     public void onClick(DialogInterface dialog, int which)
		     {
		    	 ManagerAudio.PlaySound("button", 100);
		     }
	     });
	     builder.create().show();
	}
	    	    
	 /**
	  * OK copies the nickname into DrawCompletUserInfo.Name and raises SetName; the field is
	  * looked up at click time from the inflated view. Cancel only plays the button sound.
	  */
	 public static void SetName()
	 {
		 AlertDialog.Builder builder = new AlertDialog.Builder(main);
		 LayoutInflater factory = LayoutInflater.from(main);
		 final View textEntryView = factory.inflate(R.layout.setnameguide,null);
		 builder.setView(textEntryView);
		 builder.setMessage("设置昵称");
		 builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		 {
			 public void onClick(DialogInterface dialog, int whichButton)
			 {
				 EditText userName=(EditText)textEntryView.findViewById(R.id.setname);
				 DrawCompletUserInfo.Name=userName.getText().toString();
				 DrawCompletUserInfo.SetName=true;
				 ManagerAudio.PlaySound("button", 100);
			 }
	     });
	     builder.setNeutralButton("取消", new DialogInterface.OnClickListener()
	     {
		     public void onClick(DialogInterface dialog, int which)
		     {
		    	 ManagerAudio.PlaySound("button", 100);
		     }
	     });
	     builder.create().show();
	}
	    
	 /**
	  * Same pattern as SetName, writing Mail and raising SetMail.
	  */
	 public static void SetMail()
	 {
		 AlertDialog.Builder builder = new AlertDialog.Builder(main);
	     LayoutInflater factory = LayoutInflater.from(main);
	     final View textEntryView = factory.inflate(R.layout.setmailguide,null);
	     builder.setView(textEntryView);
	     builder.setMessage("修改邮箱");
	     builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
	     {
	    	public void onClick(DialogInterface dialog, int whichButton)
	     	{
	    		EditText userName=(EditText)textEntryView.findViewById(R.id.setmail);
	    		DrawCompletUserInfo.Mail=userName.getText().toString();
				DrawCompletUserInfo.SetMail=true;
				ManagerAudio.PlaySound("button", 100);
	     	}
	     });
	     builder.setNeutralButton("取消", new DialogInterface.OnClickListener()
	     {
		    public void onClick(DialogInterface dialog, int which)
		     {
		    	ManagerAudio.PlaySound("button", 100);
		     }
	     });
	     builder.create().show();
	 }
	   	    
	 /**
	  * Same pattern as SetName, writing Password and raising SetPassword.
	  */
	 public static void SetPassword()
	 {
		 AlertDialog.Builder builder = new AlertDialog.Builder(main);
	     LayoutInflater factory = LayoutInflater.from(main);
	     final View textEntryView = factory.inflate(R.layout.setpasswordguide,null);
	     builder.setView(textEntryView);
	     builder.setMessage("设置密码");
	     builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
	     {
		     public void onClick(DialogInterface dialog, int whichButton)
		     {
		    	 EditText userName=(EditText)textEntryView.findViewById(R.id.setword);
		    	 DrawCompletUserInfo.Password=userName.getText().toString();
		    	 DrawCompletUserInfo.SetPassword=true;
		    	 ManagerAudio.PlaySound("button", 100);
		     }
	     });
	     builder.setNeutralButton("取消", new DialogInterface.OnClickListener()
	     {
		     public void onClick(DialogInterface dialog, int which)
		     {
		    	ManagerAudio.PlaySound("button", 100);
		     }
	     });
	     builder.create().show();
	}
	   
	 /**
	  * Same pattern as SetName, writing RePassword and raising SetRePassword.
	  */
	 public static void SetRePassword()
	 {
		 AlertDialog.Builder builder = new AlertDialog.Builder(main);
	     LayoutInflater factory = LayoutInflater.from(main);
	     final View textEntryView = factory.inflate(R.layout.setrepasswordguide,null);
	     builder.setView(textEntryView);
	     builder.setMessage("再次输入密码");
	     builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
	     {
		     public void onClick(DialogInterface dialog, int whichButton)
		     {
		    	 EditText userName=(EditText)textEntryView.findViewById(R.id.setreword);
		    	 DrawCompletUserInfo.RePassword=userName.getText().toString();
		    	 DrawCompletUserInfo.SetRePassword=true;
		    	 ManagerAudio.PlaySound("button", 100);
		     }
	     });
	     builder.setNeutralButton("取消", new DialogInterface.OnClickListener()
	     {
		     public void onClick(DialogInterface dialog, int which)
		     {
		    	 ManagerAudio.PlaySound("button", 100);
		     }
	     });
	     builder.create().show();
	}
	   
	 /**
	  * tarcode is final so the OK listener can capture it; the text is sent as it stands, with no
	  * check for empty input here.
	  */
	 public static void SendMSG(final String tarcode)
	 {
		 AlertDialog.Builder builder = new AlertDialog.Builder(main);
	     LayoutInflater factory = LayoutInflater.from(main);
	     final View textEntryView = factory.inflate(R.layout.sendmsgguide,null);
	     builder.setView(textEntryView);
	     builder.setMessage("留言");
	     builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
	     {
		     public void onClick(DialogInterface dialog, int whichButton)
		     {
		    	 ManagerAudio.PlaySound("button", 100);
		    	 EditText textdata=(EditText)textEntryView.findViewById(R.id.sendmsg);
		    	 ManageMessage.Send_TEXT_MAIL(tarcode,textdata.getText().toString());
		     }
	     });
	     builder.setNeutralButton("取消", new DialogInterface.OnClickListener()
	     {
		     public void onClick(DialogInterface dialog, int which)
		     {
		    	 ManagerAudio.PlaySound("button", 100);
		     }
	     });
	     builder.create().show();
	}
	   	    
	 /**
	  * Opens the database and creates the knight table; if that throws, false is returned with
	  * nothing written. Then, for each building in BuildState 2 of type 6, 8, 9, 10 or 11, it
	  * inserts the type and a time scaled by 1.05, and returns true if any row was written.
	  */
	 private boolean RecoverServiceData()
	 {
		 boolean isRecovered=false;
		 try
		 {
			 mDbHelper= DatabaseHelper.getInstance(this);
		     mDb = mDbHelper.getReadableDatabase();  
		     mDb.execSQL(NAME_TABLE_CREATE);
		 }
		 catch(Exception e)
		 {
             return isRecovered;
		 }
		 for(Build count:ManageBuild.GameBuild)
		 {
			 if(count.BuildState==2)
             {
				 switch(count.Build_type)
                 {
                 case 6:
                     // Farmland stores the remaining time: with plan time 1000 and DroopTime 200
                     // it stores (1000 − 200) × 1.05 = 840; the int cast truncates any fraction.
                     insert(NAME,""+count.Build_type,TIME,""+(int)((((Build_Farmland)count).ProductionFood.productionPlan.time-((Build_Farmland)count).ProductionFood.DroopTime)*1.05f));
                     isRecovered=true;
                     break;
                 case 8:
                	 // Production buildings store the full plan time scaled, e.g. 1000 becomes
                	 // 1050.
                	 insert(NAME,""+count.Build_type,TIME,""+(int)(((Build_Barracks)count).Production.productionPlan.time*1.05f));
                	 isRecovered=true;
                	 break;
                 case 9:
                	 insert(NAME,""+count.Build_type,TIME,""+(int)(((Build_Barbette)count).Production.productionPlan.time*1.05f));
                	 isRecovered=true;
                	 break;
                 case 10:
                	 insert(NAME,""+count.Build_type,TIME,""+(int)(((Build_Griffin)count).Production.productionPlan.time*1.05f));
                	 isRecovered=true;
                	 break;
                 case 11:
                	 insert(NAME,""+count.Build_type,TIME,""+(int)(((Build_Temple)count).Production.productionPlan.time*1.05f));
                	 isRecovered=true;
                	 break;
                 
                 }
			 }
		 }
		 return isRecovered;
	 }
	    
	 /**
	  * Reads a block w pixels wide and y + h rows tall from the bottom of the frame buffer, then
	  * copies h rows into bt while flipping them vertically, because GL rows start at the bottom
	  * and Bitmap rows at the top.
	  */
	 public Bitmap SavePixels(int x,int y,int w,int h,GL10 gl)   
	 {   
		    int b[]=new int[(y+h)*w];   
		    int bt[]=new int[w*h];   
		    IntBuffer ib=IntBuffer.wrap(b);   
		    ib.position(0);   
		    gl.glReadPixels(x, 0, w, y+h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);   
		          
		    for(int i=0,k=0;i<h;i++,k++)   
		    {   
		            for(int j=0;j<w;j++)   
		            {   
		                int pix=b[i*w+j];   
		                int pb=(pix>>16)&0xff;   
		                int pr=(pix<<16)&0x00ff0000;   
		                // Swaps bits 0–7 with bits 16–23 and keeps bits 8–15 and 24–31: 0xFF112233
		                // becomes 0xFF332211.
		                int pix1=(pix&0xff00ff00) | pr | pb;   
		                // Row i goes to row h − 1 − i; with h = 4, row 0 lands in row 3.
		                bt[(h-k-1)*w+j]=pix1;   
		            }   
		    }   
		          
		    Bitmap sb=Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);   
		    return sb;
	 }   
	 
	 public void saveMyBitmap(Bitmap mBitmap)
	 {
		    try
		    {
		    	// Creates the screenshot folder if it is missing; a SecurityException is only
		    	// printed and the save still tries to go on.
		    	if(!(new File("/sdcard/战争联盟/")).isDirectory())
		    	{
		    		(new File("/sdcard/战争联盟/")).mkdir();
		    	}
		    }
		    catch(SecurityException e)
		    {
		    	e.printStackTrace();
		    }
		    // Tries names made of the date string and a counter until one does not exist: the date
		    // followed by 0.png, then 1.png, and so on; the first free name is written and the
		    // loop stops.
		    for (int i = 0;; i++)
		    {
		    	File f=new File("/sdcard/战争联盟/"+getStringDate()+i+".png");
		    	if(f.exists())
		    	{
		    		
		    	}
		    	else
		    	{  
		    		try
		    		{
		    			f.createNewFile();  
		    		}  
		    		catch (IOException e){}  
		          
		    		FileOutputStream fOut = null;  
		    		try 
		    		{  
		    			// If the file cannot be opened, the method returns without writing
		    			// anything.
		    			fOut = new FileOutputStream(f);
		    		} 
		    		catch (FileNotFoundException e)
		    		{  
		    			e.printStackTrace();  
		    			return;
		    		}  
		          
		    		// PNG is lossless, so the quality value 100 has no effect.
		    		mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);  
		          
		    		try
		    		{  
		    			fOut.flush();  
		    		} 
		    		catch (IOException e)
		    		{  
		    			e.printStackTrace();  
		    		}  

		    		try
		    		{  
		    			fOut.close();  
		    		}
		    		catch (IOException e)
		    		{  
		    			e.printStackTrace();  
		    		}
		    		break;
		    	}
		    }
	 }
	 
	 /**
	  * Formats today's date as eight digits, year, month, day.
	  */
	 public String getStringDate()
	 {
		  Date currentTime = new Date();
		  SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		  String dateString = formatter.format(currentTime);
		  return dateString;
	}
	 
	/**
	 * Stores both values as strings; the INTEGER columns' type affinity turns numeric text into
	 * integers, and SQLite fills key.
	 */
	public void insert(String key1,String date1,String key2,String date2)
	{
      ContentValues values = new ContentValues();
      values.put(key1, date1);
      values.put(key2, date2);
      mDb.insert(TABLE_NAME, null, values);
	}
	 
	/**
	 * Prints every row of the knight table; positions 0, 1, 2 are key, type and time.
	 */
	public void query(SQLiteDatabase db)
	{
       Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
       if (cursor.moveToFirst()) 
       {
           do 
           {
               int id = cursor.getInt(0);
               System.out.println("id:"+id);
               String username = cursor.getString(1);
               System.out.println("type:"+username);
               String password = cursor.getString(2);
               System.out.println("time:"+password);
               System.out.println();
               System.out.println("*********");
           } while (cursor.moveToNext());    
       }
	}
	
	/**
	 * Screen on only logs; screen off also stops music, which onResume starts again when the game
	 * comes back.
	 */
	private final BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() 
    {
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(action)) // 开屏
			{
				Log.i("lock", "screen is on...");
			} 
			else if (Intent.ACTION_SCREEN_OFF.equals(action)) // 锁屏
			{
				Log.i("lock", "screen is off...");
				ManagerAudio.stopMusic();
			} 
		}
	};
	
	/**
	 * GET_SIGNATURES is needed for signatures to be filled on each PackageInfo.
	 */
	public byte[] getSign(Context context)  
    {
        byte[] bs = null;
        List<PackageInfo> apps = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        Iterator<PackageInfo> iter = apps.iterator();
        while (iter.hasNext()) {
            PackageInfo info = iter.next();
            // This searches only for the package com.cyvolia.activity and returns its first
            // signature. It returns null if that package is not installed.
            if (info.packageName.equals("com.cyvolia.activity"))
            {
                bs = info.signatures[0].toByteArray();
                return bs;
            }
        }
        return bs;
    }
	
	/**
	 * Parses the bytes as an X.509 certificate and cuts the text after modulus: up to the next
	 * line break out of the public key's toString; 9 is the length of modulus: with its space, so
	 * modulus: ab12 followed by a newline yields ab12. Returns null if parsing throws
	 * CertificateException.
	 */
	public static String getPublicKey(byte[] signature)
	{
        String psPublicKey = null;
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) certFactory
                    .generateCertificate(new ByteArrayInputStream(signature));
            String publickey = cert.getPublicKey().toString();
            psPublicKey = publickey.substring(publickey.indexOf("modulus: ") + 9, publickey.indexOf("\n", publickey.indexOf("modulus:")));
            Log.d("Track", psPublicKey);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return psPublicKey;
    }
	
}
