/*
 * Lets the player type a redemption code and sends it to the server through ManageMessage. It
 * sends only when the code is non-empty and the item and equipment lists still have room. The
 * result comes back through the static mHandler, and a message with what == 1 closes the screen.
 * Cancel, the back key and that message all leave the same way: the shown-activity slot goes back
 * to Main.main, the screen finishes with the push_left_out animation, and touch control is
 * cleared.
 */
package com.cyvolia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.galrovel.R;

public class InputCodeActivity extends Activity implements Handler.Callback {
	private Button Ok;
	private Button Cancel;
	private EditText InputCode;
	private Toast toast = null;

	/**
	 * Static so other code can post to whichever instance ran onCreate last; each onCreate
	 * replaces it.
	 */
	public static Handler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inputcode);

		// Registers this screen as the shown activity; every exit path hands the slot back to
		// Main.main.
		ManagerClear.SetShowActivity(this);
		mHandler = new Handler(this);

		InputCode = (EditText) findViewById(R.id.inputcode);
		Ok = (Button) findViewById(R.id.ok);
		Ok.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				ManagerAudio.PlaySound("button", 100);
				if (InputCode.getText().toString().length() == 0) {
					ManagerAudio.PlaySound("warring", 100);
					showTextToast("发个空的来也想拿东西?你搞.搞..搞...搞毛啊!");
				} else {
					// The checks run in order: empty code, then item count, then equipment count.
					// An item list of size 16 is refused while 15 still passes; equipment is
					// refused above 35.
					if (ManageGoods.PlayerGoods.size() > 15) {
						ManagerAudio.PlaySound("warring", 100);
						showTextToast("您的道具背包空间不够噢,先打开背包清理一下再来兑换吧!");
					} else {
						if (ManageGoods.PlayerEquip.size() > 35) {
							ManagerAudio.PlaySound("warring", 100);
							showTextToast("您现在的装备太多啦,先到英雄装备界面清理一下再来兑换吧!");
						} else {
							ManagerAudio.PlaySound("button", 100);
							// The code is sent as typed, with no trimming, so surrounding spaces
							// reach the server.
							ManageMessage.Send_Get_Gift(InputCode.getText()
									.toString());
						}
					}
				}
			}
		});
		Cancel = (Button) findViewById(R.id.cancel);
		Cancel.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				ManagerAudio.PlaySound("button", 100);
				ManagerClear.SetShowActivity(Main.main);
				finish();
				overridePendingTransition(R.anim.push_left_out,
						R.anim.push_left_out);
				ManagerClear.ClearTounchContrl();
			}
		});
	}

	/**
	 * Keeps a single Toast object so that a new warning replaces the shown one instead of queueing
	 * behind it. Both branches inflate a fresh custom layout with the message; only creating the
	 * Toast is skipped once it exists.
	 */
	private void showTextToast(String msg) {
		if (toast == null) {

			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.custom,
					(ViewGroup) findViewById(R.id.mytoast));
			TextView title = (TextView) layout.findViewById(R.id.toasttext);
			title.setText(msg);
			toast = new Toast(getApplicationContext());
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
		} else {
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.custom,
					(ViewGroup) findViewById(R.id.mytoast));
			TextView title = (TextView) layout.findViewById(R.id.toasttext);
			title.setText(msg);
			toast.setView(layout);
		}
		toast.show();
	}

	/**
	 * Only what == 1 is acted on. Returning false lets the Handler go on to its own handleMessage,
	 * which does nothing for a plain Handler.
	 */
	public boolean handleMessage(Message msg) {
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
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Back is handled on key-up and returns true, so the base class's own back handling
		// doesn't run as well as this exit sequence.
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
