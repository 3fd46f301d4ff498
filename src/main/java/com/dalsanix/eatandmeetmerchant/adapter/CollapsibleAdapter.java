/*
 * Keeps a full source list and a shown list that holds either the first maxVisibleCount source
 * items or all of them, and subclasses render rows from the shown list through getView. setItems
 * loads new data in the collapsed state and makes the toggle text visible only when the source has
 * more items than the limit. A click on the toggle layout calls toggleExpanded, which rebuilds the
 * shown list the other way. After every change the adapter notifies its observers and then sets
 * the ListView height to the summed height of its rows and dividers.
 */
package com.dalsanix.eatandmeetmerchant.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可收缩适配器
 */
public abstract class CollapsibleAdapter<E> extends BaseAdapter {
	
	/**
	 * Number of rows shown while collapsed; with 2, a source of 5 items shows items 0 and 1 until
	 * expanded.
	 */
	private int maxVisibleCount = 2;
	protected Context context;
	protected LayoutInflater inflater;
	protected ListView listView;
	/** 展示的数据 **/
	protected List<E> items = new ArrayList<E>();
	/** 原始的数据 **/
	protected List<E> sourceItems = null;
	
	protected TextView toggleText;
	/**
	 * Clicks anywhere in this layout toggle the list, because the constructor attaches the click
	 * listener here rather than to the text.
	 */
	private AutoRelativeLayout toggleLayout;
	protected boolean collapsed = true; // true: 当前为折叠状态，点击后展开;  false: 当前为展开状态，点击后收缩
	
	/**
	 * Writes to toggleText, so it needs the constructor to have run. A null source leaves the
	 * shown list empty and the toggle visibility as it was.
	 */
	public void setItems(List<E> sourceItems) {
		this.sourceItems = sourceItems;
		this.items.clear();
		this.collapsed = true;
		this.toggleText.setText("展开");
		if (sourceItems != null) {
			// A source equal to the limit counts as fitting: 2 items with a limit of 2 hide the
			// toggle and show both.
			if (sourceItems.size() <= maxVisibleCount) { // 数目未超出最大可见数
				this.toggleText.setVisibility(View.GONE); // 隐藏控制按钮；
				this.items.addAll(sourceItems);
			} else { // 超出最大可见数，截取
				this.toggleText.setVisibility(View.VISIBLE); // 显示控制按钮；
				for (int i = 0; i < maxVisibleCount; i++) { // 默认折叠，仅展示前maxVisibleCount项
					this.items.add(sourceItems.get(i));
				}
			}
		}
		// Observers are notified before measuring. The measurement reads rows through whatever
		// adapter the ListView currently holds.
		this.notifyDataSetChanged();
		adjustListViewHeight(listView);
	}
	
	@SuppressLint("InflateParams") 
	public CollapsibleAdapter(Context context, ListView listView, TextView toggleText, AutoRelativeLayout toggleLayout) {
		super();
		this.context = context;
		this.listView = listView;
		inflater = LayoutInflater.from(this.context);
		this.toggleText = toggleText;
		this.toggleLayout = toggleLayout;
		this.toggleLayout.setOnClickListener(new CollapseClickListener(this));
	}
	/**
	 * 获取列表项的总数
	 */
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}
	/**
	 * 获取指定位置的项
	 */
	@Override
	public E getItem(int position) {
		return items != null ? items.get(position) : null;
	}
	/**
	 * 获取指定位置项的标识符
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * 扩展或折叠
	 */
	final void toggleExpanded() {
		// A toggle reached while the text is hidden makes it visible, so after one click on a
		// short list the text stays shown.
		if (toggleText.getVisibility() == View.GONE) {
			toggleText.setVisibility(View.VISIBLE);
		}
		items.clear();
		// Expanding copies the whole source, so sourceItems must already have been set by
		// setItems.
		if (collapsed) { // 扩展
			collapsed = false;
			items.addAll(sourceItems);
			toggleText.setText("收起");
		} else { // 折叠
			collapsed = true;
			// The size bound lets collapsing work when the source has fewer items than the limit:
			// 1 item with a limit of 2 copies only index 0.
			for (int i = 0; i < maxVisibleCount && i < sourceItems.size(); i++) {
				items.add(sourceItems.get(i));
			}
			toggleText.setText("展开");
		}
		this.notifyDataSetChanged();
		adjustListViewHeight(listView);
	}
	/**
	 * 根据数据，重新计算ListView高度
	 */
	protected void adjustListViewHeight(ListView listView) {
		if (listView != null) {
			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter != null) {
				int totalHeight = 0;
				// Each row is built anew with no recycled view and measured with spec 0, the
				// unspecified mode, so each row reports its natural height.
				for (int i = 0; i < listAdapter.getCount(); i++) {
					View listItem = listAdapter.getView(i, null, listView);
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight(); // 累加所有子项高度
				}
				ViewGroup.LayoutParams params = listView.getLayoutParams();
				// Dividers sit only between rows, hence count minus one: 3 rows of 40 px with a 2
				// px divider give 120 + 2 × 2 = 124.
				params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)); // 设置ListView的高度
				listView.setLayoutParams(params);
			}
		}
	}
}
