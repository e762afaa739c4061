/*
 * Builds the picker's whole layout in code: a preview strip, three bars and a button, stacked
 * vertically. Every bar change rebuilds the colour from all three bars and repaints the preview,
 * so mColor always holds what the preview shows. The button passes that value to the listener.
 */
package com.galnovik.paint;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks any colour with a red, a green and a blue bar, starting at the given colour; the button
 * hands the pick to the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private OnColorChangedListener mListener;
	/**
	 * Starts as the given colour. After any bar change it is opaque, because Color.rgb always sets
	 * alpha to 0xff.
	 */
	private int mColor;

	public ColorPickerDialog(Context context, OnColorChangedListener listener,
			int initialColor) {
		super(context);
		mListener = listener;
		mColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择颜色");
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		final View preview = new View(getContext());
		preview.setBackgroundColor(mColor);
		// The preview is 60 raw pixels high, not 60 dips.
		layout.addView(preview, ViewGroup.LayoutParams.MATCH_PARENT, 60);

		final SeekBar[] bars = new SeekBar[3];
		SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				mColor = Color.rgb(bars[0].getProgress(), bars[1].getProgress(),
						bars[2].getProgress());
				preview.setBackgroundColor(mColor);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		};
		// red, green, blue: the bars start at the channels of the initial colour
		for (int i = 0; i < bars.length; i++) {
			bars[i] = new SeekBar(getContext());
			bars[i].setMax(255);
			// The shifts 16, 8 and 0 pick red, green and blue: for 0xfffa0000, bar 0 starts at
			// 0xfa and the others at 0. setMax must come first, because the default maximum of 100
			// would cap larger values. The listener is attached only after setProgress, because an
			// earlier callback would read bars not yet built.
			bars[i].setProgress((mColor >> (16 - 8 * i)) & 0xff);
			bars[i].setOnSeekBarChangeListener(barListener);
			layout.addView(bars[i]);
		}

		Button ok = new Button(getContext());
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.colorChanged(mColor);
				dismiss();
			}
		});
		layout.addView(ok);
		setContentView(layout);
	}
}
