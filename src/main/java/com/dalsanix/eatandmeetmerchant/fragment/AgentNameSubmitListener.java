/*
 * Click handler for the agent-name dialog's submit button. It reads the name from the form field
 * and rejects a blank entry with a toast; otherwise it shows the fragment's loading dialog, calls
 * submitTraining with the name and closes trainDialog.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.text.TextUtils;
import android.view.View;

import com.andreabaccega.widget.FormEditText;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;

class AgentNameSubmitListener implements View.OnClickListener {
    final FormEditText editText;
    final HomeFragment fragment;

    AgentNameSubmitListener(HomeFragment fragment, FormEditText editText) {
        super();
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // The trimmed text is saved to enteredAgentName before the empty check.
        fragment.enteredAgentName = editText.getText().toString().trim();
        // A blank or whitespace-only entry returns before the dismiss, so trainDialog stays open
        // for retyping and nothing is submitted.
        if (TextUtils.isEmpty(fragment.enteredAgentName)) {
            ToastUtils.show(fragment.getActivity(), "请输入商务代表姓名");
            return;
        }
        fragment.loadingDialog.show();
        fragment.submitTraining(fragment.enteredAgentName);
        fragment.trainDialog.dismiss();
    }
}
