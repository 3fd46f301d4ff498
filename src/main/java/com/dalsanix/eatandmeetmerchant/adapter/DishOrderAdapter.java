/*
 * Lists ordered dishes as read-only rows of name, amount and price, read straight from the list
 * given at construction. Rows are inflated once per new view, and their text views are kept in a
 * tag holder for reuse. Every row reports itself disabled.
 */
package com.dalsanix.eatandmeetmerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.bean.DishBean;

import java.util.List;

/**
 * 菜单适配器
 */
public class DishOrderAdapter extends BaseAdapter {
	
	private Context context;
	
	private List<DishBean> items;
	
	public DishOrderAdapter(Context context, List<DishBean> items) {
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
		
		DishOrderViewHolder holder;
		
		if (view == null) {
			holder = new DishOrderViewHolder();
			// A null parent means the root's layout parameters from the XML are not applied to the
			// row.
			view = LayoutInflater.from(context).inflate(R.layout.item_order_info, null);
			
			holder.nameText = (TextView) view.findViewById(R.id.tv_order_name);
			holder.amountText = (TextView) view.findViewById(R.id.tv_order_num);
			holder.priceText = (TextView) view.findViewById(R.id.tv_order_price);
			
			view.setTag(holder);
		} else {
			holder = (DishOrderViewHolder) view.getTag();
		}
		
		holder.nameText.setText(items.get(i).getDishName());
		holder.amountText.setText(items.get(i).getDishAmount());
		holder.priceText.setText("￥" + items.get(i).getDishPrice());
		
		return view;
	}
	
	/**
	 * Returning false tells the ListView that not every row is enabled, so it asks isEnabled for
	 * each position.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
	/**
	 * Every position is disabled, so rows do not respond to clicks or take selection.
	 */
	@Override
	public boolean isEnabled(int i) {
		return false;
	}
	
	/**
	 * Caches the three text views of an inflated row so recycled rows skip the lookups.
	 */
	class DishOrderViewHolder {
		
		public TextView nameText;
		
		public TextView amountText;
		
		public TextView priceText;
		
	}
	
}
