/*
 * Shows each paid order as one row with its id, place name, a time line chosen by status, and its
 * total formatted as money. getView inflates the row layout only when no recycled view is given.
 * It keeps the row's text views in a holder stored as the view's tag, so later calls reuse the
 * same lookups. The list is held by reference, so the count and rows follow the caller's changes
 * to it once the adapter is notified.
 */
package com.dalsanix.eatandmeetmerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.bean.OrderPaidBean;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;

import java.util.List;

/**
 * 已完成订单适配器
 */
public class ConsumedOrderAdapter extends BaseAdapter {
	
	private Context context;
	
	private List<OrderPaidBean> orders;
	
	public ConsumedOrderAdapter(Context context, List<OrderPaidBean> orders) {
		this.context = context;
		this.orders = orders;
	}
	
	@Override
	public int getCount() {
		return orders.size();
	}
	
	@Override
	public Object getItem(int i) {
		return orders.get(i);
	}
	
	@Override
	public long getItemId(int i) {
		return i;
	}
	
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		
		OrderPaidBean order = orders.get(i);
		
		OrderPaidViewHolder holder;
		
		// Only a null view leads to inflation; otherwise the view came from the ListView's
		// recycler and already carries its holder.
		if (view == null) {
			holder = new OrderPaidViewHolder();
			// Inflating with a null parent means the layout parameters of the row's root element
			// are not applied.
			view = LayoutInflater.from(context).inflate(R.layout.item_order_consumed, null);
			
			holder.orderIdText = (TextView) view.findViewById(R.id.tv_order_id);
			holder.orderTimeText = (TextView) view.findViewById(R.id.tv_order_time);
			holder.orderTypeText = (TextView) view.findViewById(R.id.tv_order_type);
			holder.resNameText = (TextView) view.findViewById(R.id.tv_order_res_name);
			holder.totalMoneyText = (TextView) view.findViewById(R.id.tv_order_total_money);
			
			view.setTag(holder);
		} else {
			holder = (OrderPaidViewHolder) view.getTag();
		}
		
		holder.orderIdText.setText(orders.get(i).getOrdId());
		holder.resNameText.setText(orders.get(i).getrName());
		
		// Only statuses "1" and "2" show a time; any other status clears what a recycled row
		// showed before.
		if (order.getStatus().equals("1")) {
			holder.orderTimeText.setText("下单时间: " + orders.get(i).getSmtTime());
		} else if (order.getStatus().equals("2")) {
			holder.orderTimeText.setText("消费时间: " + orders.get(i).getSmtTime());
		} else {
			holder.orderTimeText.setText("");
		}
		
		// The cost text is parsed as a double before formatting. Text that is not a number throws
		// NumberFormatException and no row is returned.
		holder.totalMoneyText.setText("￥" + AppUtils.formatMoney(Double.parseDouble(orders.get(i).getOrderCos2())));
		
		return view;
	}
	
	/**
	 * Caches the row's text views so a recycled row skips the findViewById lookups.
	 */
	class OrderPaidViewHolder {
		
		public TextView orderIdText;
		
		public TextView orderTimeText;
		
		public TextView orderTypeText;
		
		public TextView resNameText;
		
		public TextView totalMoneyText;
		
	}
	
}
