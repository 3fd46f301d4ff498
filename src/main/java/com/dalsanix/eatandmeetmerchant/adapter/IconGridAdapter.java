/*
 * Builds grid cells that each show an image and a caption taken from one map per cell. Each map
 * must hold an Integer drawable resource id under "img" and a value under "name", whose toString
 * becomes the caption.
 */
package com.dalsanix.eatandmeetmerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;

import java.util.HashMap;
import java.util.List;

/**
 * 带有Icon图标的适配器
 */
public class IconGridAdapter extends BaseAdapter {
	
	private Context context;
	
	private List<HashMap<String, Object>> items;
	
	public IconGridAdapter(Context context, List<HashMap<String, Object>> items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int i) {
		return items.get(i);
	}
	
	@Override
	public long getItemId(int i) {
		return i;
	}
	
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		
		IconGridViewHolder holder;
		
		if (view == null) {
			holder = new IconGridViewHolder();
			// New cells are inflated without a parent and their views cached in a tag holder;
			// recycled cells reuse that holder.
			view = LayoutInflater.from(context).inflate(R.layout.item_my_grid, null);
			holder.nameText = (TextView) view.findViewById(R.id.tv_name);
			holder.iconImage = (ImageView) view.findViewById(R.id.iv_img);
			view.setTag(holder);
		} else {
			holder = (IconGridViewHolder) view.getTag();
		}
		
		// The cast throws ClassCastException if "img" holds anything but an Integer. A missing key
		// yields null, and unboxing that null throws.
		holder.iconImage.setImageResource((Integer) items.get(i).get("img"));
		holder.nameText.setText(items.get(i).get("name").toString());
		
		return view;
	}
	
	class IconGridViewHolder {
		
		public TextView nameText;
		
		public ImageView iconImage;
		
	}
	
}
