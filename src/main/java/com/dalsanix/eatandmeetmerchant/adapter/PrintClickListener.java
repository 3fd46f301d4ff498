/*
 * Handles a print-button click by showing a fixed test toast through the context of the adapter it
 * was given.
 */
package com.dalsanix.eatandmeetmerchant.adapter;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.util.ToastUtils;

// 打印按钮的点击事件
class PrintClickListener implements View.OnClickListener {

    final PaidOrderAdapter adapter;

    PrintClickListener(PaidOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showToast(adapter.context, "打印测试");
    }
}
