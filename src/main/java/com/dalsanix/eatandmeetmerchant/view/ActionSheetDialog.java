/*
 * Builds a bottom-anchored menu in steps. builder() inflates the layout and creates the Dialog,
 * and it must run before setTitle, setCancelable, setCanceledOnTouchOutside or show, since those
 * use the fields it sets. addSheetItem only records items. show() then turns each recorded item
 * into a row, in the order the items were added, and displays the dialog. Tapping a row closes the
 * sheet and then calls that item's listener with the row's position. The cancel row only closes
 * the sheet.
 */
package com.dalsanix.eatandmeetmerchant.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的操作菜单：标题、若干选项和取消按钮，点击选项后关闭菜单再回调
 * 先builder，再setTitle、addSheetItem，然后show
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private TextView titleText;
    private LinearLayout itemContainer;
    /**
     * Items wait here until show builds their rows, so any item added after show gets no row.
     */
    private final List<SheetItem> sheetItems = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        titleText = (TextView) view.findViewById(R.id.txt_title);
        itemContainer = (LinearLayout) view.findViewById(R.id.ll_sheet_items);
        // Cancel dismisses without calling any item listener.
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Bottom gravity together with a full-width, wrap-height layout makes the sheet span the
        // bottom edge of the screen.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetStyle style, OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(name, style, listener));
        return this;
    }

    public void show() {
        for (int i = 0; i < sheetItems.size(); i++) {
            // Copied into final locals so each row's click handler keeps its own position and
            // item; the first item added reports 0.
            final int which = i;
            final SheetItem item = sheetItems.get(i);
            TextView itemText = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.item_action_sheet, itemContainer, false);
            itemText.setText(item.name);
            // The style holds a colour resource id, which is resolved to a colour here.
            itemText.setTextColor(context.getResources().getColor(item.style.colorRes));
            itemText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is already closing when the listener runs.
                    dialog.dismiss();
                    item.listener.onClick(which);
                }
            });
            itemContainer.addView(itemText);
        }
        dialog.show();
    }

    /**
     * Called with the position (from 0, in the order added) of the tapped item.
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * The text colour of an item.
     */
    public enum SheetStyle {
        /**
         * The only style there is; its text colour is the resource c10.
         */
        Red(R.color.c10);

        final int colorRes;

        SheetStyle(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    private static class SheetItem {
        final String name;
        final SheetStyle style;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetStyle style, OnSheetItemClickListener listener) {
            this.name = name;
            this.style = style;
            this.listener = listener;
        }
    }
}
