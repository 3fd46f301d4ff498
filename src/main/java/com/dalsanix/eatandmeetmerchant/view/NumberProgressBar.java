/*
 * Draws a horizontal progress bar split around its percentage label: a reached segment, the text,
 * then an unreached segment, all centred vertically. setProgress clamps the value and asks for a
 * redraw. onMeasure makes the height fit the taller of the bar and the text.
 */
package com.dalsanix.eatandmeetmerchant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalsanix.eatandmeetmerchant.R;

/**
 * 带百分比数字的进度条：已完成的一段、百分比文字、未完成的一段。<br/>
 */
public class NumberProgressBar extends View {

	private static final int MAX = 100;

	private final Paint reachedPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint      = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float barHeight;
	private final float textOffset;
	private int         progress;

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		barHeight = 3 * density;
		textOffset = 4 * density;
		reachedPaint.setColor(getResources().getColor(R.color.c1));
		unreachedPaint.setColor(getResources().getColor(R.color.c5));
		textPaint.setColor(getResources().getColor(R.color.c1));
		textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	/**
	 * Progress in percent, kept within 0..100.
	 */
	public void setProgress(int progress) {
		// Clamps the value, so -5 becomes 0 and 150 becomes 100, and the reached part never runs
		// past barWidth.
		this.progress = Math.max(0, Math.min(MAX, progress));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is the taller of the 3dp bar and the text line, plus vertical padding,
		// rounded by adding 0.5 before truncating.
		int wanted = (int) (Math.max(barHeight, textPaint.descent() - textPaint.ascent())
				+ getPaddingTop() + getPaddingBottom() + 0.5f);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(wanted, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String text = progress + "%";
		float textWidth = textPaint.measureText(text);
		float left = getPaddingLeft();
		float right = getWidth() - getPaddingRight();
		float centerY = getHeight() / 2f;
		// This is the width left for both segments once the label and a gap on each side are taken
		// out. For example, 300 px of content, 30 px of text and 8 px gaps leave 300 - 30 - 16 =
		// 254.
		float barWidth = right - left - textWidth - 2 * textOffset;

		float reachedEnd = left + barWidth * progress / MAX;
		if (reachedEnd > left) {
			canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
		}
		float textStart = reachedEnd + textOffset;
		// Shifting the baseline by minus half of descent plus ascent centres the glyphs on
		// centerY.
		canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		float unreachedStart = textStart + textWidth + textOffset;
		if (unreachedStart < right) {
			canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
		}
	}

}
