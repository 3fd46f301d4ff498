/*
 * Builds a two-button alert in steps. init (or builder) inflates the layout and creates the
 * Dialog, and it must come before every setter and before show, since they use the views it finds.
 * Each button set through setPositiveButton or setNegativeButton runs the caller's listener and
 * then dismisses the dialog.
 */
package com.dalsanix.eatandmeetmerchant.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;

/**
 * 提示对话框：标题、内容和两个按钮，按钮执行回调后关闭对话框
 * 先init（或builder），再设置内容和按钮，然后show
 */
public class AlertDialogBuilder {
    private final Context context;
    private Dialog dialog;
    private TextView titleText;
    private TextView messageText;
    private Button negativeButton;
    private Button positiveButton;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        titleText = (TextView) view.findViewById(R.id.txt_title);
        messageText = (TextView) view.findViewById(R.id.txt_msg);
        negativeButton = (Button) view.findViewById(R.id.btn_neg);
        positiveButton = (Button) view.findViewById(R.id.btn_pos);
        // Uses the same dialog style as ActionSheetDialog.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialogBuilder builder() {
        return init();
    }

    public AlertDialogBuilder setTitle(String title) {
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        messageText.setText(message);
        return this;
    }

    public AlertDialogBuilder setMsg(String message) {
        return setMessage(message);
    }

    /**
     * Takes a colour value (ARGB), not a resource id.
     */
    public AlertDialogBuilder setMessageColor(int color) {
        messageText.setTextColor(color);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(positiveButton, text, listener);
    }

    public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(negativeButton, text, listener);
    }

    /**
     * Shared by both buttons; a button that is never set keeps the text from the layout and gets
     * no handler here.
     */
    private AlertDialogBuilder setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so if it throws, the dialog stays open.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
