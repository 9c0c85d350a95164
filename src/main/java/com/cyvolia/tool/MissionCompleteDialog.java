package com.cyvolia.tool;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells the player a mission is complete: its name and its four award numbers, with a 确定 button
 * that closes it.
 */
public class MissionCompleteDialog extends Dialog {

	private String mName;
	private int[] mAwards;

	public MissionCompleteDialog(Context context, int theme, String name, int award1, int award2, int award3, int award4) {
		super(context, theme);
		mName = name;
		mAwards = new int[] { award1, award2, award3, award4 };
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(getContext());
		title.setText(mName);
		layout.addView(title);
		for (int i = 0; i < mAwards.length; i++) {
			TextView award = new TextView(getContext());
			award.setText("+" + mAwards[i]);
			layout.addView(award);
		}
		Button ok = new Button(getContext());
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		layout.addView(ok);
		setContentView(layout);
	}
}
