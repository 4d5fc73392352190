// Stand-in for the WheelView of Android-PickerView (com.contrarywind.view), written for this app.
// A vertical wheel of text labels: the selected item sits between two divider lines with two neighbours
// above and below; drag or fling to scroll, tap a neighbour to step to it, or call setCurrentItem(int).
// Labels wider than the wheel are drawn smaller to fit.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final List<String> items = new ArrayList<String>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final float itemHeight;
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker tracker;
    private OnItemSelectedListener listener;
    private int current;
    private float position;   // scroll offset in px; item i is centred when position == i * itemHeight
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean flinging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        itemHeight = textSize * 2.4f;
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        setClickable(true);
    }

    /** Replaces the labels; keeps the selected index where it still fits (no listener call). */
    public void setItems(List<String> labels) {
        // The library's WheelView has no setItems or getItems; it takes its items through
        // setAdapter(WheelAdapter).
        items.clear();
        if (labels != null) {
            items.addAll(labels);
        }
        scroller.forceFinished(true);
        flinging = false;
        current = Math.max(0, Math.min(current, items.size() - 1));
        position = current * itemHeight;
        invalidate();
    }

    public List<String> getItems() {
        return new ArrayList<String>(items);
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getCurrentItem() {
        return current;
    }

    /** Selects an index (clamped); the listener hears about it when the selection changes. */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        flinging = false;
        // Going through select() means a changed index reaches the listener. The library's
        // setCurrentItem only moves the wheel and calls no listener, which is why TimePickerView
        // guards its own listener with the updating flag here.
        select(index);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    private void select(int index) {
        int i = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        boolean changed = i != current;
        current = i;
        position = i * itemHeight;
        invalidate();
        if (changed && listener != null) {
            listener.onItemSelected(i);
        }
    }

    private float maxPosition() {
        return Math.max(0, items.size() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = (int) (getResources().getDisplayMetrics().density * 60);
        setMeasuredDimension(resolveSize(minWidth, widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float cx = getWidth() / 2f;
        int centre = Math.round(position / itemHeight);
        float room = getWidth() - getResources().getDisplayMetrics().density * 4;
        int first = (int) Math.floor(position / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        for (int i = Math.max(0, first); i < items.size() && i <= first + VISIBLE_ITEMS + 2; i++) {
            float y = cy + i * itemHeight - position;
            float distance = Math.abs(y - cy) / itemHeight;
            textPaint.setColor(i == centre ? 0xFF2A2A2A : Color.argb((int) Math.max(40, 200 - distance * 60), 0x99, 0x99, 0x99));
            // a label wider than the column is drawn smaller so that it fits
            textPaint.setTextSize(textSize);
            float width = textPaint.measureText(items.get(i));
            if (width > room && room > 0) {
                textPaint.setTextSize(textSize * room / width);
            }
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float textShift = -(fm.ascent + fm.descent) / 2f;
            canvas.drawText(items.get(i), cx, y + textShift, textPaint);
        }
        canvas.drawLine(0, cy - itemHeight / 2, getWidth(), cy - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, cy + itemHeight / 2, getWidth(), cy + itemHeight / 2, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                flinging = false;
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    position = Math.max(0, Math.min(maxPosition(), position - (event.getY() - lastY)));
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                    select(current + Math.round((event.getY() - getHeight() / 2f) / itemHeight));
                } else {
                    tracker.computeCurrentVelocity(1000, maxFling);
                    int velocity = (int) tracker.getYVelocity();
                    if (Math.abs(velocity) > minFling) {
                        scroller.fling(0, (int) position, 0, -velocity, 0, 0, 0, (int) maxPosition());
                        flinging = true;
                        postInvalidateOnAnimation();
                    } else {
                        select(Math.round(position / itemHeight));
                    }
                }
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                select(Math.round(position / itemHeight));
                recycleTracker();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void computeScroll() {
        if (!flinging) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            position = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else {
            flinging = false;
            select(Math.round(position / itemHeight));
        }
    }

    private void recycleTracker() {
        if (tracker != null) {
            tracker.recycle();
            tracker = null;
        }
    }
}
