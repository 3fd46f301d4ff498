package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.dalsanix.eatandmeetmerchant.view.AlertDialogBuilder;

/**
 * Chooses how to start the download of downloadUrl from the current network type, asking for
 * confirmation before using a mobile connection.
 */
class NetworkClickListener implements View.OnClickListener {
    final String downloadUrl;
    final HomeFragment fragment;

    NetworkClickListener(HomeFragment fragment, String downloadUrl) {
        super();
        this.fragment = fragment;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(View v) {
        // -1: no connection, 1: wifi, 2/3: mobile network
        switch (AppUtils.getNetworkType(fragment.getActivity())) {
            case -1: 
                ToastUtils.show(fragment.getActivity(), "当前无网络连接");
                break;
            case 1: 
                fragment.showApkDownload(downloadUrl);
                break;
            case 2: 
            case 3: 
                (new AlertDialogBuilder(fragment.getActivity())).builder().setMsg("当前网络状态为移动网络，请确认").setTitle("提示").setPositiveButton("土豪请继续", new ConfirmNetworkClickListener(this)).setNegativeButton("取消", new CancelClickListener(this)).show();
                break;
        }
    }
}
