/*
 * Registers for the pull-to-refresh list reaching its last visible item, holding the consumed
 * fragment; the callback itself takes no action.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ConsumedFragmentLoadStartListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final ConsumedFragment fragment;

    ConsumedFragmentLoadStartListener(ConsumedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
    }
}
