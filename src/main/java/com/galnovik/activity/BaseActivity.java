/*
 * Common base for the app's screens. On create, each instance starts an Umeng update check with
 * popups enabled on any network and appends itself to a static list. On destroy it removes itself,
 * so GetTopActivity returns the newest live screen or null when the list is empty. Resume and
 * pause are reported to MobclickAgent, and finish and startActivity add custom transition
 * animations.
 */
package com.galnovik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

public class BaseActivity extends Activity{
	
	/**
	 * Static, so one list is shared by every subclass and kept in creation order.
	 */
	private static ArrayList<Activity> mActivityList = new ArrayList<Activity>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UmengUpdateAgent.update(BaseActivity.this);
		mActivityList.add(BaseActivity.this);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(true);// 有版本更新时
		
	}
	@Override
	protected void onDestroy() {
		mActivityList.remove(this);
		super.onDestroy();
	}	
	public static Activity GetTopActivity() {
		return (mActivityList.size() <= 0) ? null : mActivityList
				.get(mActivityList.size() - 1);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.alpha_hide, R.anim.flip_out_right);
    	
    }
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.flip_in_right, R.anim.alpha_hide);	
	}
}
