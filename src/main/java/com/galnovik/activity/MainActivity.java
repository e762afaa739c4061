/*
 * Home screen. Its three buttons open DrawActivity, IntroActivity or AlbumActivity. On creation it
 * also shows an ad view and initializes the push manager with the application context. onClick
 * builds one Intent and sets its target class from the clicked button's id.
 */
package com.galnovik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.galnovik.ad.display.AdDisplayView;
import com.galnovik.uikit.PaddingLinear;
import com.galnovik.util.Utils;
import com.igexin.sdk.PushManager;

public class MainActivity extends BaseActivity implements View.OnClickListener {
	
	private PaddingLinear rootLayout;
	public static final String InterstitialPPID="YOUR_INTERSTITIAL_PPID";
	public static final String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	ImageView introBtn;
	ImageView drawBtn;
	ImageView albumBtn;
	BaseActivity context;
	AdDisplayView adDisplayView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initCmp();
		// Assigned after initCmp, but clicks can only arrive after onCreate returns, so onClick
		// always sees it set.
		context=this;
	}
	
	public void initCmp(){
		rootLayout = (PaddingLinear) findViewById(R.id.main_root_layout);
		rootLayout.setBackgroundDrawable(Utils.getImage(this,R.drawable.first_page));
		drawBtn = (ImageView) findViewById(R.id.home_draw_id);
		drawBtn.setOnClickListener(this);
		
		introBtn = (ImageView) findViewById(R.id.home_intro_id);
		introBtn.setOnClickListener(this);
		
		albumBtn = (ImageView) findViewById(R.id.home_album_id);
		albumBtn.setOnClickListener(this);
		
		adDisplayView=new AdDisplayView(MainActivity.this, R.style.ad_display_default);
		adDisplayView.showAdView("YOUR_AD_APP_ID","1");
		// Uses the application context, not the activity, so the push manager does not hold this
		// screen.
		PushManager.getInstance().initialize(this.getApplicationContext());
	}
	@Override
	public void onClick(View v) {
		// Only the three buttons registered in initCmp reach here, so one of the branches always
		// sets a target class.
		Intent intent=new Intent();
		if (v.getId()==R.id.home_draw_id) {
			intent.setClass(context, DrawActivity.class);
		}else if (v.getId()==R.id.home_intro_id) {
			intent.setClass(context, IntroActivity.class);
		}else if (v.getId()==R.id.home_album_id) {
			intent.setClass(context, AlbumActivity.class);
		}
		startActivity(intent);
	}
}
