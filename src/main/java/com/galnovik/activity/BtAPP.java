/*
 * Application subclass that stores itself in a static field when constructed, so getInstance
 * returns it; it also reads the default display's metrics.
 */
package com.galnovik.activity;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class BtAPP extends Application{

	static BtAPP app;
	
	public BtAPP(){
		app=this;
	}
	public static BtAPP getInstance(){
		return app;
	
	}
	/**
	 * Creates a fresh DisplayMetrics object on each call.
	 */
	public DisplayMetrics getDisplayMetrics() {
		DisplayMetrics metric = new DisplayMetrics();
		WindowManager WM = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		WM.getDefaultDisplay().getMetrics(metric);
		return metric;
	}
}
