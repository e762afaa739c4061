/*
 * Lists sixteen stamp icons, with position 14 as s16 and 15 as s15. The stamp test picks 14 and
 * expects stamp16 to be printed.
 */
package com.galnovik.view;

import com.galnovik.activity.PaintActivity;
import com.galnovik.activity.R;

/**
 * The stamp icons, in PaintView.stamps order (stamp16 before stamp15).
 */
public class StampGridAdapter extends ImageAdapter {

	public StampGridAdapter(PaintActivity context) {
		super(context, R.layout.stamp_grid_image, new int[] { R.drawable.s1,
				R.drawable.s2, R.drawable.s3, R.drawable.s4, R.drawable.s5,
				R.drawable.s6, R.drawable.s7, R.drawable.s8, R.drawable.s9,
				R.drawable.s10, R.drawable.s11, R.drawable.s12, R.drawable.s13,
				R.drawable.s14, R.drawable.s16, R.drawable.s15 });
	}
}
