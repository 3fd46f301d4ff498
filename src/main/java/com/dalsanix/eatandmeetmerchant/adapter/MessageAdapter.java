/*
 * Shows message details as rows of date and content, read from the list given at construction. A
 * row view is inflated only when none is recycled. Its two text views are cached in a holder set
 * as the view's tag, so reused rows skip the lookups.
 */
package com.dalsanix.eatandmeetmerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.bean.MessageCenterDetail;

import java.util.List;

/**
 * 消息列表适配器
 */
public class MessageAdapter extends BaseAdapter {
	
	public static final String TAG = MessageAdapter.class.getSimpleName();
	
	private Context context;
	private List<MessageCenterDetail> items;
	
	public MessageAdapter(Context context, List<MessageCenterDetail> items) {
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
		
		MessageViewHolder holder;
		
		if (view == null) {
			holder = new MessageViewHolder();
			// A null parent on inflate means the root's layout parameters from the XML are not
			// applied.
			view = LayoutInflater.from(context).inflate(R.layout.item_message, null);
			
			holder.contentText = (TextView) view.findViewById(R.id.tv_context);
			holder.dateText = (TextView) view.findViewById(R.id.tv_time_date);
			
			view.setTag(holder);
		} else {
			holder = (MessageViewHolder) view.getTag();
		}
		
		// Both fields are set on every call, overwriting whatever a recycled row showed before.
		holder.dateText.setText(items.get(i).getDate());
		holder.contentText.setText(items.get(i).getContent());
		
		return view;
	}
	
	class MessageViewHolder {
		
		public TextView contentText;
		
		public TextView dateText;
		
	}
	
}
