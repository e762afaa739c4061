/*
 * Shows the eight pictures of drawPaint[index]. An index outside 0 to 12 throws when the row is
 * read.
 */
package com.galnovik.view;

import com.galnovik.activity.PaintActivity;
import com.galnovik.activity.R;
import com.galnovik.util.DateGet;

/**
 * The outline pictures of one group, in DateGet.drawPaint order.
 */
public class DrawListAdapter extends ImageAdapter {

	public DrawListAdapter(PaintActivity context, int index) {
		super(context, R.layout.paint_list_image, DateGet.drawPaint[index]);
	}
}
