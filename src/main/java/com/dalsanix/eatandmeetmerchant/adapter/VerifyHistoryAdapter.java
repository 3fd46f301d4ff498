/*
 * Lists verification history entries as rows of code, verification time and amount. A reminder
 * image is shown only for entries whose stat is "0". Row views are created only when none is
 * recycled, with their views cached in a tag holder. Each call sets every displayed field, so
 * recycled rows carry nothing over.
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
import com.dalsanix.eatandmeetmerchant.bean.VeriHistroyBean;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

/**
 * 核销历史记录适配器
 */
public class VerifyHistoryAdapter extends BaseAdapter {
	
	private Context context;
	
	private List<VeriHistroyBean> items;
	
	public VerifyHistoryAdapter(Context context, List<VeriHistroyBean> items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		
		VerifyHistoryViewHolder holder;
		
		if (view == null) {
			holder = new VerifyHistoryViewHolder();
			// A null parent on inflate means the root's layout parameters from the XML are not
			// applied.
			view = LayoutInflater.from(context).inflate(R.layout.ver_histroy_item, null);
			
			holder.remindImage = (ImageView) view.findViewById(R.id.iv_remind);
			holder.iconText = (IconTextView) view.findViewById(R.id.itv_icon);
			holder.codeText = (TextView) view.findViewById(R.id.tv_code);
			holder.dateText = (TextView) view.findViewById(R.id.tv_date);
			holder.priceText = (TextView) view.findViewById(R.id.tv_price);
			
			view.setTag(holder);
		} else {
			holder = (VerifyHistoryViewHolder) view.getTag();
		}
		
		holder.codeText.setText(items.get(position).getCode());
		holder.dateText.setText(items.get(position).getvTime());
		// The money text is parsed as a double and formatted before the yuan sign and a space are
		// prepended. Non-numeric text throws NumberFormatException.
		holder.priceText.setText( "￥ "+ AppUtils.formatMoney(Double.parseDouble(items.get(position).getMoney())));
		
		// Visibility is set in both branches because a recycled row may still show the image from
		// its previous entry. With only the VISIBLE branch, rows would keep reminders their new
		// entry does not have.
		if (items.get(position).getStat().equals("0")) {
			holder.remindImage.setVisibility(View.VISIBLE);
		} else {
			holder.remindImage.setVisibility(View.GONE);
		}
		
		return view;
	}
	
	/**
	 * Caches the row's views so a recycled row reuses them without another lookup.
	 */
	class VerifyHistoryViewHolder {
		
		public ImageView remindImage;
		
		public IconTextView iconText;
		
		public TextView codeText;
		
		public TextView dateText;
		
		public TextView priceText;
		
	}
	
}
