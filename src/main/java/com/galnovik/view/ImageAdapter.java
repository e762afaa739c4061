/*
 * Base adapter for fixed image grids and lists. getItem returns the drawable id itself, boxed as
 * an Integer, and the item id is the position.
 */
package com.galnovik.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One image an item, in the order of the given drawable ids; each item is the ImageView that the
 * given layout inflates.
 */
class ImageAdapter extends BaseAdapter {

	Context context;
	int layout;
	int[] images;

	ImageAdapter(Context context, int layout, int[] images) {
		this.context = context;
		this.layout = layout;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as it is; otherwise the layout is inflated without attaching
		// it, since the list attaches the view itself. The layout's root must be an ImageView or
		// the cast throws.
		ImageView view = (ImageView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(layout, parent, false));
		view.setImageResource(images[position]);
		return view;
	}
}
