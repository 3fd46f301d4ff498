/*
 * Attaches a small rounded label to the right of an IconTextView's text and draws the trainNo
 * string inside it. bindTo decides whether the label is shown, and the inner Badge drawable sizes
 * itself from its text metrics when it is created. That size matters because TextView only places
 * a compound drawable using bounds that are already set.
 */
package com.dalsanix.eatandmeetmerchant.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.dalsanix.eatandmeetmerchant.R;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * The trained mark on a top-bar button: a small badge after the button's text holding the name
 * of the business representative who gave the training.
 */
public class TrainingBadge {

    private final Context context;
    private final String trainNo;

    public TrainingBadge(Context context, String trainNo) {
        this.context = context;
        this.trainNo = trainNo;
    }

    /**
     * Puts the badge at the right of the button's text; without a name the button has no badge.
     */
    public void bindTo(IconTextView button) {
        // An empty or null trainNo passes null, which also removes a badge bound earlier.
        Drawable badge = TextUtils.isEmpty(trainNo) ? null : new Badge();
        // setCompoundDrawables uses the drawable's current bounds, which is why Badge sets them in
        // its constructor.
        button.setCompoundDrawables(null, null, badge, null);
        button.setCompoundDrawablePadding(AppUtils.dp2px(context, 4));
    }

    private class Badge extends Drawable {
        private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int padding = AppUtils.dp2px(context, 4);

        Badge() {
            background.setColor(context.getResources().getColor(R.color.c12));
            text.setColor(context.getResources().getColor(R.color.white));
            text.setTextSize(AppUtils.sp2px(context, 10));
            // The height is one line of text plus one padding, so half a padding sits above and
            // half below; the width is the text plus one padding on each side.
            int height = (int) (text.descent() - text.ascent()) + padding;
            setBounds(0, 0, (int) text.measureText(trainNo) + 2 * padding, height);
        }

        @Override
        public void draw(Canvas canvas) {
            RectF area = new RectF(getBounds());
            // A radius of half the height makes both ends full semicircles.
            float radius = area.height() / 2;
            canvas.drawRoundRect(area, radius, radius, background);
            // The text is centred vertically because ascent is negative: with ascent -20 and
            // descent 5, the baseline sits 7.5px below centerY.
            float baseline = area.centerY() - (text.descent() + text.ascent()) / 2;
            canvas.drawText(trainNo, area.left + padding, baseline, text);
        }

        @Override
        public void setAlpha(int alpha) {
            background.setAlpha(alpha);
            text.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            background.setColorFilter(colorFilter);
            text.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the rounded corners leave transparent pixels.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
