/*
 * Collects an e-mail style account name and a password, checks them locally and hands the login to
 * the message layer. On success it fills MsgData with login type 1, the name and an MD5 hex of the
 * password, then posts message 2000 to ManageMessage.MsgHander. The last name used is stored in
 * SharedPreferences through the static savePayResult and getPayResult. Both helpers go through the
 * static loginactivity, so they work only after onCreate has set it. The server's outcome codes
 * come back through the static mHandler.
 */
package com.cyvolia.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.data.LogData;
import com.galrovel.R;

public class LoginActivity extends Activity implements View.OnClickListener,
		TextWatcher, Handler.Callback {

	private EditText mInput_name = null;

	private EditText mInput_password = null;

	private Button mButton_exit = null;

	private Button mButton_login = null;

	private Button mButton_register = null;

	/**
	 * Assigned in onCreate and used by the static preference helpers as their Context.
	 */
	public static Activity loginactivity;

	public static Handler mHandler;

	/**
	 * Static, so they outlive an activity instance and refill both fields when the screen reopens
	 * in the same process. Only the name is ever written to preferences.
	 */
	public static String RecoverName = "";
	public static String RecoverPass = "";
	private String AccountName;
	private String AccountPassword;

	/**
	 * Maximum character counts that DetectionAccount enforces for the name and the password.
	 */
	public static final int AccountNameLength = 20;
	public static final int AccountPassLength = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		loginactivity = this;
		ManagerClear.SetShowActivity(loginactivity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.main_login);
		mHandler = new Handler(this);
		mInput_name = (EditText) findViewById(R.id.input_use_name);
		mInput_password = (EditText) findViewById(R.id.input_use_password);
		mButton_exit = (Button) findViewById(R.id.login_exit);
		mButton_login = (Button) findViewById(R.id.button_login);
		mButton_register = (Button) findViewById(R.id.button_register);
		mButton_exit.setOnClickListener(this);
		mButton_login.setOnClickListener(this);
		mButton_register.setOnClickListener(this);
		mInput_name.addTextChangedListener(this);
		// Preferences are read only when no name is held in memory, so a name from an earlier
		// login in this process wins over the stored one.
		if (RecoverName.equals("")) {
			RecoverName = getPayResult("name");
		}
		LogData.PrintLog("账号名称：" + RecoverName, 0);
		mInput_name.setText(RecoverName);
		mInput_password.setText(RecoverPass);
	}

	@Override
	public void onClick(View v) {

		if (v == mButton_exit) {
			ManagerAudio.PlaySound("button", 100);
			ManagerClear.SetShowActivity(Main.main);
			finish();
		}
		if (v == mButton_login) {
			// DetectionAccount is what fills AccountName and AccountPassword, so they are read
			// only after it returns true.
			if (DetectionAccount()) {
				ManagerAudio.PlaySound("button", 100);
				RecoverName = AccountName;
				RecoverPass = AccountPassword;
				MsgData.LoginType = 1;
				MsgData.AccountName = AccountName;
				MsgData.AccountPassword = ProfileActivity
						.getMD5(AccountPassword);
				// The plain password is cleared from this field once hashed, though RecoverPass
				// above still holds it for refilling the form.
				AccountPassword = "";
				// The login request is posted before the name is saved and the screen finishes;
				// the screen doesn't wait for the server's reply.
				ManageMessage.MsgHander.sendEmptyMessage(2000);
				savePayResult("name", MsgData.AccountName);				
				ManagerClear.SetShowActivity(Main.main);
				finish();
			} else {
				ManagerAudio.PlaySound("warring", 100);
			}

		}
		if (v == mButton_register) {
			ManagerAudio.PlaySound("button", 100);
			// This screen finishes before RegisterActivity starts, and touch control is then set
			// to (1, 0).
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			Intent register = new Intent(LoginActivity.this,
					RegisterActivity.class);
			startActivity(register);
			ManagerClear.SetTounchContrl(1, 0);
		}

	}

	@Override
	public boolean handleMessage(Message msg) {

		// Codes 0, 1 and 2 show short toasts for login success, wrong account or password, and a
		// banned account; any other code is ignored. A duration of 0 equals Toast.LENGTH_SHORT.
		switch (msg.what) {
		case 0:
			Toast.makeText(LoginActivity.this, "登陆成功", 0).show();
			break;
		case 1:
			Toast.makeText(LoginActivity.this, "账号密码错误", 0).show();
			break;
		case 2:
			Toast.makeText(LoginActivity.this, "帐号封停", 0).show();
			break;
		}
		return false;
	}

	@Override
	public void afterTextChanged(Editable e) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	public static void savePayResult(String str, String useName) {

		// Mode 0 is Context.MODE_PRIVATE; commit writes synchronously, and its boolean result is
		// not used here.
		SharedPreferences preferences = loginactivity.getSharedPreferences(
				"10659811005",
				0); // 存入数据
		SharedPreferences.Editor editor = preferences.edit(); // 获取编辑器
		editor.putString(str, useName);
		editor.commit(); // 提交修改
	}

	// 取出数据
	public static String getPayResult(String str) {

		// Returns an empty string for a key never saved, so callers get "" rather than null.
		SharedPreferences preferences2 = loginactivity.getSharedPreferences(
				"10659811005", 0);
		String payResultMsg = preferences2.getString(str, "");
		return payResultMsg;
	}

	/**
	 * 检测账号
	 * 
	 * @return
	 */
	public boolean DetectionAccount() {

		// Returns true only when the name is 1–20 characters and contains an '@' that is neither
		// first nor last, and the password is 1–20 characters. The first check that fails shows
		// its own long toast and returns false.
		AccountName = mInput_name.getText().toString();
		AccountPassword = mInput_password.getText().toString();

		if ((AccountName != null && !AccountName.equals(""))) {

			System.out.println("账号：" + AccountName);

			char[] nameChars = AccountName.toCharArray();

			if (nameChars.length > AccountNameLength) {
				Toast.makeText(getApplicationContext(), "账号不能超过20位",
						Toast.LENGTH_LONG).show();
				return false;
			}

			// Keeps the last '@' that is neither the first nor the last character. For "a@b", i=1
			// and length−1=2, so mailPosition becomes 1 and the name passes. "@ab" and "ab@" leave
			// it at −1 and are rejected.
			int mailPosition = -1;
			for (int i = 0; i < nameChars.length; i++) {
				if (nameChars[i] == '@') {
					if (i != 0) {
						if (i != nameChars.length - 1) {
							mailPosition = i;
						}
					}
				}
			}
			if (mailPosition == -1) {
				Toast.makeText(getApplicationContext(), "账号格式错误，请输入邮箱",
						Toast.LENGTH_LONG).show();
				return false;
			}

			if ((AccountPassword != null && !AccountPassword.equals(""))) {

				// The char array is reused here only to measure the password's length against the
				// 20-character limit.
				nameChars = AccountPassword.toCharArray();

				if (nameChars.length > AccountPassLength) {
					Toast.makeText(getApplicationContext(), "密码不能超过20位",
							Toast.LENGTH_LONG).show();
					return false;
				}
			} else {
				Toast.makeText(getApplicationContext(), "密码不能为空",
						Toast.LENGTH_LONG).show();
				return false;
			}

		} else {
			Toast.makeText(getApplicationContext(), "账号错误不能为空",
					Toast.LENGTH_LONG).show();
			return false;
		}

		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Unlike the other screens, this back handler sets no transition animation and doesn't
		// clear touch control.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ManagerAudio.PlaySound("button", 100);
			ManagerClear.SetShowActivity(Main.main);
			finish();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onRestart() {
		System.out.println("onStart");
		super.onRestart();
	}
}
