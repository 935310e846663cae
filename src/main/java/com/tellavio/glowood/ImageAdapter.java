/*
 * Feeds a ViewPager one ImageView per drawable resource id in images, so the page count is the
 * array length. Each page view serves as its own key: instantiateItem returns the view,
 * isViewFromObject compares by identity, and destroyItem removes that view from the container.
 * Every tap on a page flips the action bar between shown and hidden.
 */
package com.tellavio.glowood;

import android.app.ActionBar;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page per drawable; a tap on a page shows or hides the action bar.
 */
public class ImageAdapter extends PagerAdapter {

	private final Context context;
	private final int[] images;
	private final ActionBar actionBar;

	public ImageAdapter(Context context, int[] images, ActionBar actionBar) {
		this.context = context;
		this.images = images;
		this.actionBar = actionBar;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(images[position]);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// actionBar must be non-null here.
				if (actionBar.isShowing())
					actionBar.hide();
				else
					actionBar.show();
			}
		});
		container.addView(imageView, 0);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
