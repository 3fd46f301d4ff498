/*
 * List adapter that shows one image for each URL in the given array, loading each one with Glide
 * into an item_image row and centre-cropping it. Rows are reused through a holder stored as the
 * view's tag, so each row's image view is looked up only once, when the row is inflated.
 */
package com.dalsanix.eatandmeetmerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalsanix.eatandmeetmerchant.R;

/**
 * 图片适配器：每个地址一张图片，用Glide加载
 */
public class ImageAdapter extends BaseAdapter {

    private Context context;

    private String[] urls;

    public ImageAdapter(Context context, String[] urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // The array is kept as given, not copied: an empty one shows no rows, and a change to its
        // contents appears after notifyDataSetChanged.
        return urls.length;
    }

    @Override
    public Object getItem(int i) {
        return urls[i];
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the item id, so an id stays tied to its image only while the
        // array is unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ImageViewHolder holder;

        if (view == null) {
            holder = new ImageViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_image, viewGroup, false);
            holder.image = (ImageView) view.findViewById(R.id.iv_image);
            view.setTag(holder);
        } else {
            holder = (ImageViewHolder) view.getTag();
        }

        // This load runs on every bind, reused rows included, so Glide replaces what a recycled
        // view showed with the image for this position.
        Glide.with(context)
                .load(urls[i])
                .centerCrop()
                .into(holder.image);

        return view;
    }

    class ImageViewHolder {

        public ImageView image;

    }

}
