/*
 * Shows message-center entries as rows with a background, a white font icon, a type, content, time
 * and a hint layout. The constructor resolves four icons, four colours and four backgrounds once.
 * getView picks the icon and background by row position, so any position above 3 makes the array
 * lookup throw. Row views are inflated only when none is recycled, and their views are cached in a
 * tag holder. The hint shows for every state except "0".
 */
package com.dalsanix.eatandmeetmerchant.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.bean.MessageCenterBean;
import com.dalsanix.eatandmeetmerchant.icon.IconFont;
import com.joanzapata.iconify.IconDrawable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * 消息中心适配器
 */
public class MessageCenterAdapter extends BaseAdapter {
	
	private Context context;
	
	private List<MessageCenterBean> items;
	
	/**
	 * Indexed by row position in getView: entry 0 goes to the first row and entry 3 to the fourth.
	 */
	private Drawable[] iconDrawables;
	
	/**
	 * Colour values resolved from resources at construction, in the same four-slot order as the
	 * icon and background arrays.
	 */
	private int[] colors;
	
	private Drawable[] backgroundDrawables;
	
	public MessageCenterAdapter(Context context, List<MessageCenterBean> items) {
		this.context = context;
		this.items = items;
		
		// Each icon is drawn from the icon font and tinted with the white colour resource.
		iconDrawables = new Drawable[] {
		new IconDrawable(this.context, IconFont.eam_s_microphone).colorRes(R.color.white),
				new IconDrawable(this.context, IconFont.eam_s_bell).colorRes(R.color.white),
				new IconDrawable(this.context, IconFont.eam_s_user_tie).colorRes(R.color.white),
				new IconDrawable(this.context, IconFont.eam_s_quotes_left).colorRes(R.color.white),
		};
		
		colors = new int[] {
		this.context.getResources().getColor(R.color.c9),
				this.context.getResources().getColor(R.color.c12),
				this.context.getResources().getColor(R.color.c1),
				this.context.getResources().getColor(R.color.c10),
		};
		
		// ContextCompat resolves each background once here, and every later row at that position
		// receives the same Drawable instance.
		backgroundDrawables = new Drawable[] {
		ContextCompat.getDrawable(this.context, R.drawable.msg_bg_1),
				ContextCompat.getDrawable(this.context, R.drawable.msg_bg_2),
				ContextCompat.getDrawable(this.context, R.drawable.msg_bg_3),
				ContextCompat.getDrawable(this.context, R.drawable.msg_bg_4),
		};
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
		
		MessageCenterViewHolder holder;
		
		if (view == null) {
			holder = new MessageCenterViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_message_center, null);
			
			holder.background = (RoundedImageView) view.findViewById(R.id.riv_bg);
			holder.iconImage = (ImageView) view.findViewById(R.id.iv_icon);
			holder.typeText = (TextView) view.findViewById(R.id.tv_msg_type);
			holder.contentText = (TextView) view.findViewById(R.id.tv_msg_content);
			holder.timeText = (TextView) view.findViewById(R.id.tv_msg_time);
			holder.hintLayout = (AutoRelativeLayout) view.findViewById(R.id.arl_hint);
			
			view.setTag(holder);
		} else {
			holder = (MessageCenterViewHolder) view.getTag();
		}
		
		// Each drawable array holds four entries, so a fifth item at position 4 throws
		// ArrayIndexOutOfBoundsException here.
		holder.background.setBackground(backgroundDrawables[i]);
		
		holder.iconImage.setImageDrawable(iconDrawables[i]);
		holder.typeText.setText(items.get(i).getMsgType());
		holder.contentText.setText(items.get(i).getMsgContent());
		holder.timeText.setText(items.get(i).getMsgTime());
		// State "0" hides the hint and any other value shows it. Both branches set visibility, so
		// a recycled row does not keep the previous entry's hint. equals is called on the state,
		// so it must be non-null.
		if (items.get(i).getState().equals("0")) {
			holder.hintLayout.setVisibility(View.GONE);
		} else {
			holder.hintLayout.setVisibility(View.VISIBLE);
		}
		
		return view;
	}
	
	class MessageCenterViewHolder {
		
		/**
		 * Rounded image view whose background is replaced for each position.
		 */
		public RoundedImageView background;
		/** 图标 */
		public ImageView iconImage;
		/** 消息类型 */
		public TextView typeText;
		/** 消息内容 */
		public TextView contentText;
		/** 消息时间 */
		public TextView timeText;
		/** 消息提示 */
		public AutoRelativeLayout hintLayout;
		
	}
	
}
