/*
 * Negative-button handler for the mobile-network dialog built by NetworkClickListener; its onClick
 * is empty, so pressing it starts no download.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

class CancelClickListener
        implements android.view.View.OnClickListener
{
    final NetworkClickListener parent;

    CancelClickListener(NetworkClickListener parent)
    {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(View v)
    {
    }
}
