/*
 * Shows a list of strings as setting rows with one label per row. Inflated rows are reused through
 * a holder stored in each view's tag.
 */
package com.dalsanix.eatandmeetmerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;

import java.util.List;

public class SettingAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;

    /**
     * The list is held by reference, so getCount, getItem and getView always read its current
     * contents.
     */
    public SettingAdapter(Context context, List<String> items) {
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
        // Ids are just positions, so an id follows the index and not the string when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingViewHolder holder;

        // Child lookup happens only when a row is first inflated. A recycled row gets its holder
        // back from the tag, and only the label text is set again.
        if (null == convertView) {
            holder = new SettingViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_setting, null);
            holder.labelView = (TextView) convertView.findViewById(R.id.tv_set_label);
            convertView.setTag(holder);
        } else {
            holder = (SettingViewHolder) convertView.getTag();
        }

        holder.labelView.setText(items.get(position));

        return convertView;
    }

    class SettingViewHolder {
        public TextView labelView;
    }

}
