/*
 * Reacts to adapter changes on a HorizontalListView. A change sets the list's dataChanged flag
 * under the list's lock, and an invalidation resets the list. Both then redraw the list and
 * request a new layout.
 */
package com.dalsanix.eatandmeetmerchant.view;

import android.database.DataSetObserver;

class HorizontalListObserver extends DataSetObserver {
    final HorizontalListView list;

    HorizontalListObserver(HorizontalListView list) {
        this.list = list;
    }

    @Override
    public void onChanged() {
        synchronized (list) {
            list.dataChanged = true;
        }
        list.invalidate();
        list.requestLayout();
    }

    @Override
    public void onInvalidated() {
        list.reset();
        list.invalidate();
        list.requestLayout();
    }

}
