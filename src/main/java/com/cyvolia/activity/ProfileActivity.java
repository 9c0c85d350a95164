/*
 * Lets a player set a nickname along with an e-mail and password, or view an already registered
 * account with those fields locked. The complete button acts only when MsgData.TextType is 1. It
 * then sends nothing if a nickname is already set, if the password is under 6 characters, or if
 * the two password entries differ. Otherwise it sends the name, the mail and an MD5 hex of the
 * password through ManageMessage.Send_CHANGE_NAME. A message with what == 1 to the static
 * mHandler, the cancel button and the back key all return the shown-activity slot to Main.main,
 * finish the screen and clear touch control.
 */
package com.cyvolia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.PlayerData;
import com.galrovel.R;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ProfileActivity extends Activity implements Handler.Callback {
	private EditText InputName;
	private EditText InputMail;
	private EditText InputPassword;
	private EditText ReInputPassword;
	private Button CompleteButton;
	private Button ExitButton;

	public static Handler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile);

		ManagerClear.SetShowActivity(this);
		mHandler = new Handler(this);
		InputName = (EditText) findViewById(R.id.inputname);
		InputMail = (EditText) findViewById(R.id.inputmail);
		InputPassword = (EditText) findViewById(R.id.inputpassword);
		ReInputPassword = (EditText) findViewById(R.id.inputrepassword);
		CompleteButton = (Button) findViewById(R.id.complete);
		CompleteButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				ManagerAudio.PlaySound("button", 100);
				if (MsgData.TextType == 0) {
					// 此类型下不发送任何请求
				} else {
					if (MsgData.TextType == 1) {
						// 如果在游戏中修改昵称.. ..也是判断是否正确..
						if (!PlayerData.PlayerName.equals("")) {
							// Returns here if a nickname already exists, so a second change
							// request is never sent.
							Toast.makeText(getApplicationContext(), "昵称已经设置".toString(), Toast.LENGTH_LONG).show();
							return;
						}
						// 如果密码小于6位提示错误..
						if (InputPassword.getText().toString().length() < 6) {

							// The short-password case is reported through LogData with code −9982
							// instead of a toast. For example, "12345" (5 characters) stops here.
							LogData.PrintErrorCodeData_1(-9982, 2, null, null, null);
							return;
						}
						// 如果密码输入一致..
						if (InputPassword.getText().toString().equals(ReInputPassword.getText().toString())) {
							// Reached only when both password fields match exactly; with a
							// mismatch the click ends without sending anything.
							ManageMessage.Send_CHANGE_NAME(InputName.getText().toString(), InputMail.getText().toString(), getMD5(InputPassword.getText().toString()));
						}
					}

				}

			}

		});
		ExitButton = (Button) findViewById(R.id.cancel);
		ExitButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				ManagerAudio.PlaySound("button", 100);
				ManagerClear.SetShowActivity(Main.main);
				finish();
				overridePendingTransition(R.anim.push_left_out, R.anim.push_left_out);
				ManagerClear.ClearTounchContrl();
			}
		});
		// A nickname that is already set is shown and locked: setEnabled(false) blocks focus, and
		// a null key listener blocks typed input.
		if (PlayerData.PlayerName.length() != 0) {
			InputName.setText(PlayerData.PlayerName);
			InputName.setEnabled(false);
			InputName.setKeyListener(null);
		}

		// 如果已经注册..则将输入框都置灰.. ..
		if (MsgData.AccountName != null) {
			// A non-empty account name marks a registered account. The mail field shows it, and
			// both password fields show a fixed mask rather than the real password.
			if (MsgData.AccountName.length() != 0) {
				InputMail.setText(MsgData.AccountName);
				InputMail.setEnabled(false);
				InputMail.setKeyListener(null);
				InputPassword.setText("******");
				InputPassword.setEnabled(false);
				InputPassword.setKeyListener(null);
				ReInputPassword.setText("******");
				ReInputPassword.setEnabled(false);
				ReInputPassword.setKeyListener(null);
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Only what == 1 closes the screen; any other code is left unhandled and false lets the
		// Handler carry on.
		switch (msg.what) {
		case 1:

			ManagerClear.SetShowActivity(Main.main);
			finish();
			overridePendingTransition(R.anim.push_left_out, R.anim.push_left_out);
			ManagerClear.ClearTounchContrl();
			break;
		}
		return false;
	}

	/**
	 * Hashes the UTF-8 bytes of str with MD5 and returns lowercase hex, two characters per byte,
	 * 32 in all. 0xFF & byte turns a negative byte such as −1 into 255, which gives "ff". A byte
	 * of 0x0A gives "a", length 1, so a "0" is put in front to make "0a". If MD5 is unavailable
	 * the process exits.
	 */
	public static String getMD5(String str) {
		MessageDigest messageDigest = null;

		try {
			messageDigest = MessageDigest.getInstance("MD5");

			messageDigest.reset();

			messageDigest.update(str.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		byte[] byteArray = messageDigest.digest();

		StringBuffer md5StrBuff = new StringBuffer();

		for (int i = 0; i < byteArray.length; i++) {
			if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
				md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));

			} else {
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
			}
		}

		System.out.println("md5StrBuff.toString()");
		return md5StrBuff.toString();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Back on key-up runs the same exit sequence as the cancel button; returning true keeps
		// the base class's back handling from running too.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ManagerAudio.PlaySound("button", 100);
			ManagerClear.SetShowActivity(Main.main);
			finish();
			overridePendingTransition(R.anim.push_left_out, R.anim.push_left_out);
			ManagerClear.ClearTounchContrl();
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}
}
