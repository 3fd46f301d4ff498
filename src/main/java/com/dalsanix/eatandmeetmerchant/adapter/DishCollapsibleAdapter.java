/*
 * Renders the rows of a CollapsibleAdapter for dish entries, showing each dish's name, amount and
 * a price prefixed with the yuan sign. The base class decides which dishes are in the shown list,
 * and this class only turns one of them into a row. A row is inflated on first use and reuses its
 * tagged holder afterwards.
 */
package com.dalsanix.eatandmeetmerchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.bean.DishBeen;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 如果一项中的相关数据量过多，可对其进行收起和展开操作
 */
public class DishCollapsibleAdapter extends CollapsibleAdapter<DishBeen> {
	
	/**
	 * Overwritten on every getView call, so it refers only to the holder of the row handled last.
	 */
	private DishViewHolder holder = null;
	
	public DishCollapsibleAdapter(Context context, ListView listView, TextView toggleText, AutoRelativeLayout toggleLayout) {
		super(context, listView, toggleText, toggleLayout);
	}
	
	/**
	 * 加载列表项视图
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DishBeen data = getItem(position);
		if (convertView == null) {
			holder = new DishViewHolder();
			// Inflated against the parent without attaching it, so the root's layout parameters
			// from the XML are kept.
			convertView = inflater.inflate(R.layout.expan_listview_item, parent, false);
			initViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (DishViewHolder) convertView.getTag();
		}
		holder.nameText.setText(data.getDishName());
		// Appending an empty string turns the amount into a String for setText, whatever its type.
		holder.amountText.setText(data.getDishAmount() + "");
		holder.priceText.setText("￥" + data.getDishPrice());
		return convertView;
	}
	
	/**
	 * Looks up the row's views once, right after inflation; the holder then carries them for every
	 * reuse.
	 */
	private void initViews(View convertView, DishViewHolder holder) {
		holder.container = (AutoRelativeLayout) convertView.findViewById(R.id.gas_station_groupon_ll);
		holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
		holder.amountText = (TextView) convertView.findViewById(R.id.tv_number);
		holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
	}
	
	public final class DishViewHolder {
		
		public AutoRelativeLayout container;
		
		public TextView nameText;
		
		public TextView amountText;
		
		public TextView priceText;
		
	}
	
}
