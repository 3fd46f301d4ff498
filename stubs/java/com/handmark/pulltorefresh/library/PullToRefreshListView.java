// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), not served by Maven Central: only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A pull-to-refresh ListView. The list has exactly one header row, holding the refresh label, so the positions its
 * item click listener gets count that row first.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private OnLastItemVisibleListener onLastItemVisibleListener;
    private boolean lastItemVisible;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean visible = !isEmpty() && firstVisibleItem + visibleItemCount >= totalItemCount;
                // Fires as soon as the last row comes into view; the library waits until scrolling
                // stops.
                if (visible && !lastItemVisible && onLastItemVisibleListener != null) {
                    onLastItemVisibleListener.onLastItemVisible();
                }
                lastItemVisible = visible;
            }
        });
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // The XML id belongs to this wrapper.
        listView.setId(android.R.id.list);
        // The header row wraps the label, so that it takes no height while the label is hidden.
        FrameLayout headerRow = new FrameLayout(context);
        headerRow.addView(header);
        // The only indicator is at the top, so with BOTH a pull up shows none, unlike the
        // library's footer.
        listView.addHeaderView(headerRow, null, false);
        return listView;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        onLastItemVisibleListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** Shows emptyView in place of the list while the adapter has no items. */
    public void setEmptyView(View emptyView) {
        if (emptyView.getParent() != null) {
            ((android.view.ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        addView(emptyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        getRefreshableView().setEmptyView(emptyView);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        View first = listView.getChildAt(0);
        return isEmpty() || listView.getFirstVisiblePosition() == 0 && first != null
                && first.getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        View last = listView.getChildAt(listView.getChildCount() - 1);
        return isEmpty() || listView.getLastVisiblePosition() == listView.getCount() - 1 && last != null
                && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }

    private boolean isEmpty() {
        ListAdapter adapter = getRefreshableView().getAdapter();
        return adapter == null || adapter.isEmpty();
    }
}
