/*
 * Keeps a state flag and a clamped progress; each setter refreshes the accessibility description
 * and invalidates, and onDraw works out everything else from the current size. In percent mode the
 * text is measured and drawn first against the right padding edge, and the bar is fitted into the
 * width left over. Track and fill are rounded rectangles of the same height.
 */
package com.solravan.gamerepurchase.view.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A flat horizontal progress bar drawn by hand. In STATE_PERCENT (102) the percentage is written
 * to the right of the bar ("85%"); in STATE_PLAIN (101) only the bar is drawn. The percentage text
 * is also the view's content description.
 */
public class CustomProgressBar extends View {
    public static final int STATE_PLAIN = 101;
    public static final int STATE_PERCENT = 102;

    private int state = STATE_PLAIN;
    private float progress = 0f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.parseColor("#F5D5DA"));
        barPaint.setColor(Color.parseColor("#C8102E"));
        textPaint.setColor(Color.parseColor("#C8102E"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        updateDescription();
    }

    public void setState(int state) {
        this.state = state;
        updateDescription();
        invalidate();
    }

    /** @param progress a percentage, 0..100 (clamped) */
    public void setProgress(float progress) {
        // NaN would pass through Math.max and Math.min unchanged, so it is turned into 0 first.
        if (Float.isNaN(progress)) {
            progress = 0f;
        }
        // E.g. 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0f, Math.min(100f, progress));
        updateDescription();
        invalidate();
    }

    private String percentText() {
        // Math.round rounds halves up: 84.5 shows as 85% and 84.4 as 84%.
        return Math.round(progress) + "%";
    }

    private void updateDescription() {
        setContentDescription(state == STATE_PERCENT ? percentText() : null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the taller of an 8 dp bar and one line of text, plus vertical padding.
        int wantedHeight = (int) (Math.max(dp(8), textPaint.getFontSpacing()) + getPaddingTop() + getPaddingBottom());
        int wantedWidth = (int) dp(120) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float centerY = (top + bottom) / 2f;

        String text = percentText();
        if (state == STATE_PERCENT) {
            float textWidth = textPaint.measureText(text);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Centres the text vertically: ascent is negative, so with ascent -30 and descent 8
            // the baseline is centerY + 11.
            canvas.drawText(text, right - textWidth, centerY - (fm.ascent + fm.descent) / 2f, textPaint);
            // The bar stops 4 dp short of the text.
            right = right - textWidth - dp(4);
        }
        // If no width is left, for example because the text took it all, nothing but the text is
        // drawn.
        if (right <= left) {
            return;
        }
        // The bar is at most 8 dp high, and less when the content area is shorter; a radius of
        // half the height makes both ends round.
        float barHeight = Math.min(dp(8), bottom - top);
        float radius = barHeight / 2f;
        rect.set(left, centerY - barHeight / 2f, right, centerY + barHeight / 2f);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // E.g. a 200 px bar at progress 85 fills 170 px; at 0 nothing is filled and only the track
        // shows.
        float filled = (right - left) * progress / 100f;
        if (filled > 0) {
            rect.set(left, centerY - barHeight / 2f, left + filled, centerY + barHeight / 2f);
            canvas.drawRoundRect(rect, radius, radius, barPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
