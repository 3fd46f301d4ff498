/*
 * Wraps a requestLayout() call on a HorizontalListView as a Runnable so it can be posted or
 * scheduled.
 */
package com.dalsanix.eatandmeetmerchant.view;

class LayoutRequester implements Runnable {
    final HorizontalListView list;

    LayoutRequester(HorizontalListView list) {
        this.list = list;
    }

    public void run() {
        list.requestLayout();
    }
}
