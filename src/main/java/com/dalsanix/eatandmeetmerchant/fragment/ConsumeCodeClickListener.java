package com.dalsanix.eatandmeetmerchant.fragment;

import android.text.TextUtils;
import android.view.View;

import com.andreabaccega.widget.FormEditText;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;

/**
 * Validates the consume code typed into editText and sends it for verification.
 */
class ConsumeCodeClickListener implements View.OnClickListener {
    final FormEditText editText;
    final HomeFragment fragment;

    ConsumeCodeClickListener(HomeFragment fragment, FormEditText editText) {
        super();
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // The trimmed text is stored on the fragment before the empty check, so an empty or blank
        // entry still overwrites consumeCode.
        fragment.consumeCode = editText.getText().toString().trim();
        if (TextUtils.isEmpty(fragment.consumeCode)) {
            ToastUtils.show(fragment.getActivity(), "请输入消费码");
            return;
        }
        // The loading dialog is shown here; the verification callback is expected to dismiss it.
        fragment.loadingDialog.show();
        fragment.validateCode();
    }
}
