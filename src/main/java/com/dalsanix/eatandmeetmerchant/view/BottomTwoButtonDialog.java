/*
 * Builds a bottom dialog with a title, an extendable content area and two buttons through a fluent
 * chain. create() must run first because it makes the Dialog and looks up every view the setters
 * use; any setter called before it fails on a null field. Each button's handler is wrapped so that
 * the dialog is dismissed after the caller's listener runs.
 */
package com.dalsanix.eatandmeetmerchant.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 底部显示有文字有两个按钮的dialog
 * 先create，然后setTitle，setNegativeListener，setPositiveListener，然后show
 */

public class BottomTwoButtonDialog {
    private AutoLinearLayout contentContainer; // 内容容器
    private View contentView;
    private TextView titleText;
    /**
     * Package-visible so the button wrappers can dismiss it.
     */
    Dialog dialog;
    private Button negativeButton; // 负按钮
    private Button positiveButton; // 正按钮
    private BottomDialogListener listener;

    public BottomTwoButtonDialog create(Context context) {
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        //获取布局
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_with2btn_at_bottom, null);
        //定义Dialog布局和参数
        dialog.setContentView(contentView);
        // Outside touches and the back key are both ignored, which leaves the button wrappers to
        // dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // 获取自定义Dialog布局中的控件
        titleText = (TextView) contentView.findViewById(R.id.txt_title);
        negativeButton = (Button) contentView.findViewById(R.id.btn_neg);
        positiveButton = (Button) contentView.findViewById(R.id.btn_pos);
        contentContainer = (AutoLinearLayout) contentView.findViewById(R.id.all_content_container);

        return this;

    }

    public BottomTwoButtonDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public BottomTwoButtonDialog setNegativeListener(View.OnClickListener listener) {
        // A null listener is allowed; the wrapper then only dismisses the dialog.
        negativeButton.setOnClickListener(new NegativeClickListener(this, listener));
        return this;
    }

    public BottomTwoButtonDialog setPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(new PositiveClickListener(this, listener));
        return this;
    }

    /**
     * 设置callback
     */
    public void setOnDialogWith2btnAtBottomListener(BottomDialogListener listener) {
        this.listener = listener;
    }

    public BottomTwoButtonDialog addContent(View view) {
        // Views are appended after any already in the container, so repeated calls stack content
        // in order.
        contentContainer.addView(view);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * dialog展示接口 可根据需要进行修改
     */
    public interface BottomDialogListener {

    }

}
