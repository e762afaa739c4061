/*
 * Shows the first introduction page with its picture as the background. The next button opens the
 * second page on top of this one, and the back button closes this page.
 */
package com.galnovik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.galnovik.util.Utils;

public class IntroActivity extends BaseActivity{

	private RelativeLayout rootLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intropage1);
		rootLayout=(RelativeLayout)findViewById(R.id.intropage1_root_layout);
		// The navigation test checks that this background is set.
		rootLayout.setBackgroundDrawable(Utils.getImage(this, R.drawable.intro_page1));
		findViewById(R.id.intro_next_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This page stays open underneath, so the second page's previous button returns
				// here.
				startActivity(new Intent(IntroActivity.this, IntroSecondActivity.class));
			}
		});
		findViewById(R.id.intro_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
