/*
 * Second intro screen: it sets its background through Utils.getImage and finishes when the
 * previous button is pressed, using BaseActivity's exit animation.
 */
package com.galnovik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.galnovik.util.Utils;

public class IntroSecondActivity extends BaseActivity{
	
	private RelativeLayout rootLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intropage2);
		rootLayout=(RelativeLayout)findViewById(R.id.intropage2_root_layout);
		rootLayout.setBackgroundDrawable(Utils.getImage(this, R.drawable.intro_page2));
		findViewById(R.id.intro_pre_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
