/*
 * Supplies the ten icons of groups 3 to 12, in DateGet.names order from index 3 (Dudu first). Item
 * p therefore opens drawPaint[p+3], and the count must stay drawPaint.length - 3.
 */
package com.galnovik.view;

import com.galnovik.activity.DrawActivity;
import com.galnovik.activity.R;

/**
 * The picker grid: item p stands for picture group p+3, after the three groups of the buttons.
 */
public class DrawGridAdapter extends ImageAdapter {

	public DrawGridAdapter(DrawActivity context) {
		super(context, R.layout.draw_grid_image, new int[] {
				R.drawable.draw_icon_dudu, R.drawable.draw_icon_haidao,
				R.drawable.draw_icon_hong, R.drawable.draw_icon_long,
				R.drawable.draw_icon_mao, R.drawable.draw_icon_ming,
				R.drawable.draw_icon_monkey, R.drawable.draw_icon_qian,
				R.drawable.draw_icon_shenshen, R.drawable.draw_icon_xiang });
	}
}
