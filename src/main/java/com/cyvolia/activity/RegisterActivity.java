/*
 * Runs the account registration screen. The complete button reads the email field and both
 * password fields and validates them in DetectionAccount. When message type 1 is active, it then
 * stores the name and an MD5 hex digest of the password in MsgData and posts message 3098 to
 * ManageMessage.MsgHander. The reply comes back through the static mHandler: message 1 counts as
 * success and switches to LoginActivity with the typed credentials, and any other code goes to
 * LogData. The back key also returns to LoginActivity.
 */
package com.cyvolia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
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

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RegisterActivity extends Activity implements Handler.Callback {
	/**
	 * Static so that code outside this activity can post results here. It is replaced on each
	 * onCreate and routes to handleMessage below.
	 */
	public static Handler mHandler;
	private EditText InputMail;
	private EditText InputPassword;
	private EditText ReInputPassword;
	private Button CompleteButton;
	private String AccountName;
	private String AccountPassword;
	private String AccountPassword1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.register);

		ManagerClear.SetShowActivity(this);

		mHandler = new Handler(this);

		InputMail = (EditText) this.findViewById(R.id.inputmail);
		InputPassword = (EditText) this.findViewById(R.id.inputpassword);
		ReInputPassword = (EditText) this.findViewById(R.id.inputrepassword);
		CompleteButton = (Button) this.findViewById(R.id.complete);
		CompleteButton.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				RegisterActivity.this.AccountName = InputMail.getText()
						.toString();
				RegisterActivity.this.AccountPassword = InputPassword.getText()
						.toString();
				RegisterActivity.this.AccountPassword1 = ReInputPassword
						.getText().toString();
				// Validation and sending happen only when MsgData.TextType is 1; otherwise the
				// click only records the field values.
				if (MsgData.TextType == 1) {// 发送账号密码信息
					if (RegisterActivity.this.DetectionAccount()) {
						ManagerAudio.PlaySound("button", 100);
						MsgData.AccountName = AccountName;
						// Only the digest goes into MsgData; the plain password stays in the input
						// field, and handleMessage reads it from there on success.
						MsgData.AccountPassword = RegisterActivity.getMD5(AccountPassword);
						ManageMessage.MsgHander
								.sendEmptyMessage(3098);
						ManagerClear.SetTounchContrl(1, 0);
					}
				}
			}

		});

	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// Reads the fields again instead of the saved Account values, so it copies whatever the
		// inputs hold when the reply arrives, plain password included.
		case 1:
			LoginActivity.RecoverName = InputMail.getText().toString();
			LoginActivity.RecoverPass = InputPassword.getText().toString();
			Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
			this.finish();
			this.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			Intent intent2 = new Intent(RegisterActivity.this,
					LoginActivity.class);
			startActivity(intent2);
			ManagerClear.ClearTounchContrl();
			break;
		default:
			LogData.PrintErrorCodeData_1(msg.what, 2, null, null, null);
			break;
		}
		// Returning false lets the Handler's own handleMessage run afterwards.
		return false;
	}

	// 检测账户和密码
	public boolean DetectionAccount() {
		// The checks run in order and stop at the first failure, each showing a toast except the
		// short-password case. True means the name is an email-like string of at most 20
		// characters, and both passwords match and are 6 to 20 characters long.
		if (AccountName == null || AccountName.equals("")) {
			Toast.makeText(getApplicationContext(), "账号错误不能为空",
					Toast.LENGTH_LONG).show();
			return false;
		}
		char[] Account = AccountName.toCharArray();
		if (Account.length > 20) {
			Toast.makeText(getApplicationContext(), "账号不能超过20位",
					Toast.LENGTH_LONG).show();
			return false;
		} else {
			// x ends as the index of the last '@' that is neither first nor last. For example,
			// "a@b" gives 1 and passes, while "@b" and "ab@" leave -1 and are rejected. One such
			// '@' is enough, so "a@@b" also passes.
			int x = -1;
			for (int i = 0; i < Account.length; i++) {
				if (Account[i] == '@') {
					if (i != 0)
						if (i != (Account.length - 1))
							x = i;
				}
			}
			if (x == -1) {
				Toast.makeText(getApplicationContext(), "账号格式错误，请输入邮箱",
						Toast.LENGTH_LONG).show();
				return false;
			}
		}
		if (AccountPassword == null || AccountPassword1 == null
				|| AccountPassword.equals("") || AccountPassword1.equals("")) {
			Toast.makeText(getApplicationContext(), "密码不能为空",
					Toast.LENGTH_LONG).show();
			return false;
		}
		Account = AccountPassword.toCharArray();
		if (Account.length > 20) {
			Toast.makeText(getApplicationContext(), "密码不能超过20位",
					Toast.LENGTH_LONG).show();
			return false;
		}

		// 检测客户端密码长度
		if (AccountPassword.length() < 6) {
			// A too-short password is reported as an error code through LogData, not as a toast.
			LogData.PrintErrorCodeData_1(-9982,2, null, null, null);
			return false;
		}

		// 检测客户端密码最大长度
		if (AccountPassword.length() > 20) {
			Toast.makeText(getApplicationContext(), "密码超过最大长度",
					Toast.LENGTH_LONG).show();
			return false;
		}

		if (!AccountPassword.equals(AccountPassword1)) {
			Toast.makeText(getApplicationContext(), "两次输入密码不一样",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	

	
	//MD5密码单向哈希字符串转换
	public static String getMD5(String str){
		// Produces the 16-byte MD5 of the string's UTF-8 bytes as 32 lowercase hex characters.
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.reset();
			md5.update(str.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			// A missing MD5 algorithm ends the whole process.
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		byte[] byteArray = md5.digest();

		StringBuffer md5StrBuff = new StringBuffer();

		for(int i = 0; i < byteArray.length; i++) {
			// Integer.toHexString drops leading zeros, so single-digit bytes get a "0" prefix. For
			// example, 0x0A becomes "0a", which keeps every byte at two characters.
			if(Integer.toHexString(0xFF & byteArray[i]).length() == 1)
				md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
			else
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
		}
		return md5StrBuff.toString();
	}
	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back plays the button sound, closes this screen and opens LoginActivity. Returning true
		// consumes the event, so default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ManagerAudio.PlaySound("button", 100);
			this.finish();
			this.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			Intent I = new Intent(RegisterActivity.this, LoginActivity.class);
			startActivity(I);
			ManagerClear.ClearTounchContrl();
			return true;
		} else
			return super.onKeyUp(keyCode, event);
	}

}
