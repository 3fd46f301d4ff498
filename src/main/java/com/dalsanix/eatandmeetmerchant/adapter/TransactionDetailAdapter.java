/*
 * Renders transaction records as rows with an order number, a consumption or refund time, a source
 * label, an amount prefixed with a plus sign and a payment serial number. Rows are inflated only
 * when none is recycled, and their text views are cached in a holder stored as the view's tag.
 * Every field is rewritten on each getView call, so a reused row never keeps text from the record
 * it showed before.
 */
package com.dalsanix.eatandmeetmerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.bean.TransactionDetailBean;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;

import java.util.List;

/**
 * 交易明细适配器
 */
public class TransactionDetailAdapter extends BaseAdapter {
	
	private Context context;
	private List<TransactionDetailBean> items;
	
	public TransactionDetailAdapter(Context context, List<TransactionDetailBean> items) {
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
		
		TransactionViewHolder holder;
		
		if (view == null) {
			holder = new TransactionViewHolder();
			// A null parent on inflate means the root's layout parameters from the XML are not
			// applied.
			view = LayoutInflater.from(context).inflate(R.layout.item_marketing_trandetail, null);
			
			holder.orderNumText = (TextView) view.findViewById(R.id.tv_order_num);
			holder.timeText = (TextView) view.findViewById(R.id.tv_order_time);
			holder.priceText = (TextView) view.findViewById(R.id.tv_order_price);
			holder.serialNumText = (TextView) view.findViewById(R.id.tv_serial_num);
			holder.stateText = (TextView) view.findViewById(R.id.tv_order_state);
			
			view.setTag(holder);
		} else {
			holder = (TransactionViewHolder) view.getTag();
		}
		
		// An empty refund time means a consumption row; any other row is a refund row and shows
		// its refund time.
		if (items.get(i).getRefundTime().equals("")) {
			holder.timeText.setText("消费时间: " + items.get(i).getsTime());
		} else {
			holder.timeText.setText("退款时间: " + items.get(i).getRefundTime());
		}
		
		// Source "0" gives 预定 and any other non-null value gives 闪付. A null source throws
		// NullPointerException on equals.
		if(items.get(i).getSource().equals("0")){
			holder.stateText.setText("预定");
		}else{
			holder.stateText.setText("闪付");
		}
		
		holder.orderNumText.setText("订单号: " + items.get(i).getOrderId());
		// The billing amount text is parsed to a double and formatted by AppUtils.formatMoney, and
		// text that is not a number throws NumberFormatException. The plus sign is prefixed for
		// refund and consumption rows alike.
		holder.priceText.setText("+" + AppUtils.formatMoney(Double.parseDouble(items.get(i).getBillingCos())));
		holder.serialNumText.setText("支付流水号: " + items.get(i).getsId());
		
		return view;
	}
	
	/**
	 * Holds the five text views of an inflated row so recycled rows skip the findViewById lookups.
	 */
	class TransactionViewHolder {
		
		public TextView orderNumText;
		
		public TextView timeText;
		
		public TextView priceText;
		
		public TextView serialNumText;
		
		public TextView stateText;
		
	}
	
}
