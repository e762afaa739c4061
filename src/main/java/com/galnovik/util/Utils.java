/*
 * Static helpers for drawable resources and screen density.
 */
package com.galnovik.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class Utils {

	/**
	 * The drawable of a resource id, as the screens set it for their background.
	 */
	public static Drawable getImage(Context context, int resId) {
		return context.getResources().getDrawable(resId);
	}

	/**
	 * Pixels to density-independent pixels, rounded.
	 */
	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to nearest for non-negative input: 301 px at density
		// 2.0 gives 150.5 + 0.5 = 151.
		return (int) (pxValue / scale + 0.5f);
	}
}
