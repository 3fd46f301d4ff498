/*
 * Supplies the image viewer's pages. Each position gets a new ImageView filling the pager, and
 * Glide loads that position's URL into it, scaled to fit.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One full-size page per image URL of the image viewer, loaded with Glide.
 */
class CommonImagePagerAdapter extends PagerAdapter {

	final Context context;
	final List<String> urls;

	CommonImagePagerAdapter(Context context, List<String> urls) {
		this.context = context;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		// Requires a non-null list; an empty one gives a pager with no pages.
		return urls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object is the ImageView itself, so identity comparison is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The view is attached here, as the pager expects from instantiateItem; destroyItem
		// detaches it again.
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		Glide.with(context).load(urls.get(position)).fitCenter().into(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
