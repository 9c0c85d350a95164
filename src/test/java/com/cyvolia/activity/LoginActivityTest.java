package com.cyvolia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Button;
import android.widget.EditText;

import com.cyvolia.GameDriver;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.galrovel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account login page: an empty account name is refused on the page and no login is posted. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest
{
	private GameDriver game;

	@After
	public void stop()
	{
		game.stop();
	}

	@Test
	public void emptyAccountNameIsRefusedWithoutLogin() throws Exception
	{
		game = new GameDriver().launch();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText name = (EditText) login.findViewById(R.id.input_use_name);
		((EditText) login.findViewById(R.id.input_use_password)).setText("123456");
		assertEquals("", name.getText().toString());

		((Button) login.findViewById(R.id.button_login)).performClick();

		assertEquals("账号错误不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(ManageMessage.MsgHander.hasMessages(2000));
		assertEquals(0, MsgData.LoginType);
		assertFalse(login.isFinishing());
	}
}
