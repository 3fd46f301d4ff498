package com.dalsanix.eatandmeetmerchant.customview.TopBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * The title bar of every screen: left button, title, right text button, right icon button and
 * the unread dot. A click on the left button goes to onLeftClick, on the title to onCenterClick and
 * on either right button to onRightClick of the listener set with setOnClickListener.
 */
public class TopBar extends RelativeLayout {

    /**
     * Null until setOnClickListener is called.
     */
    OnTopBarClickListener topBarClickListener;

    private final IconTextView btn_left;
    private final TextView tv_title;
    private final TextView btn_right;
    private final IconTextView btn_right_itv;
    private final RelativeLayout arl_hint_icon;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_top_bar, this, true);
        // The default colour applies only when the layout tag gave no background, so a background
        // set in XML wins.
        if (getBackground() == null) {
            setBackgroundResource(R.color.topbar_background);
        }
        btn_left = (IconTextView) findViewById(R.id.btn_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_right = (TextView) findViewById(R.id.btn_right);
        btn_right_itv = (IconTextView) findViewById(R.id.btn_right_itv);
        arl_hint_icon = (RelativeLayout) findViewById(R.id.arl_hint_icon);

        btn_left.setOnClickListener(new LeftClickListener(this));
        tv_title.setOnClickListener(new CenterClickListener(this));
        // Both right buttons report through onRightClick.
        btn_right.setOnClickListener(new RightClickListener(this));
        btn_right_itv.setOnClickListener(new RightClickListener(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The centred title keeps clear of the buttons: it may take only what the wider side leaves.
        int side = Math.max(shownWidth(btn_left), shownWidth(btn_right) + shownWidth(btn_right_itv));
        // With width 1080, left button 120 and right buttons 0 + 150, side is 150 and room is 1080
        // - 300 = 780. Buttons wider than half the bar give 0.
        int room = Math.max(getMeasuredWidth() - 2 * side, 0);
        // The second measure runs only when the limit changes, not on every pass.
        if (tv_title.getMaxWidth() != room) {
            tv_title.setMaxWidth(room);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private static int shownWidth(View view) {
        // GONE views take no space, while INVISIBLE ones still count.
        return view.getVisibility() == GONE ? 0 : view.getMeasuredWidth();
    }

    /**
     * This overload takes an OnTopBarClickListener. View.setOnClickListener on the bar itself is a
     * separate method.
     */
    public void setOnClickListener(OnTopBarClickListener listener) {
        topBarClickListener = listener;
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public IconTextView getLeftButton() {
        return btn_left;
    }

    public TextView getRightButton() {
        return btn_right;
    }

    public IconTextView getBtn_right_itv() {
        return btn_right_itv;
    }

    public RelativeLayout getArl_hint_icon() {
        return arl_hint_icon;
    }
}
