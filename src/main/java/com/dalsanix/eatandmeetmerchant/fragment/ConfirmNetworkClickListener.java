package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

/**
 * Positive button of the mobile-network dialog; starts the download from the enclosing listener's
 * downloadUrl.
 */
class ConfirmNetworkClickListener
        implements android.view.View.OnClickListener
{
    final NetworkClickListener parent;

    ConfirmNetworkClickListener(NetworkClickListener parent)
    {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(View v)
    {
        parent.fragment.showApkDownload(parent.downloadUrl);
    }
}
