// Stand-in for NCalendar's Miui10Calendar (com.necer.calendar), written for this app.
// A vertical layout: a month grid (weekday header 日..六, then one TextView per day with the day number as its
// text and the LocalDate as its tag) above the content child given in the XML layout. Tapping a day selects it;
// a horizontal fling over the grid moves to the same day of the previous/next month. Every selection
// (setInitializeDate, tap, fling, jumpDate, toToday) calls onCalendarDateChanged; isClick is true only for taps.
// Days outside 1901-01-01..2099-12-31 are disabled: tapping one calls onClickDisableDate.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.entity.NDate;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnClickDisableDateListener;

import org.joda.time.LocalDate;

/**
 * Builds the weekday header and a fixed 6×7 grid of day cells once. Every selection goes through
 * select, which drops dates outside MIN..MAX, stores the date and re-renders. Rendering fills the
 * cells from the weekday offset of the month's first day and hides the unused rows. Both touch
 * handlers feed the gesture detector only for touches that start over the grid.
 */
public class Miui10Calendar extends LinearLayout {
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final LocalDate MIN = new LocalDate(1901, 1, 1);
    private static final LocalDate MAX = new LocalDate(2099, 12, 31);

    private final LinearLayout monthView;
    private final TextView[] cells = new TextView[42];
    private final LinearLayout[] rows = new LinearLayout[6];
    private final GestureDetector gestures;
    private OnCalendarChangedListener changedListener;
    private OnClickDisableDateListener disableListener;
    private LocalDate selected = LocalDate.now();
    private boolean tracking;
    private boolean flung;

    public Miui10Calendar(Context context) {
        this(context, null);
    }

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        monthView = new LinearLayout(context);
        monthView.setOrientation(VERTICAL);
        monthView.setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(context);
        for (String w : WEEKDAYS) {
            header.addView(cell(context, w, 0xFF999999), new LayoutParams(0, (int) (32 * density), 1f));
        }
        monthView.addView(header);
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof LocalDate) {
                    select((LocalDate) v.getTag(), true);
                }
            }
        };
        for (int r = 0; r < 6; r++) {
            rows[r] = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView tv = cell(context, "", 0xFF333333);
                tv.setOnClickListener(click);
                cells[r * 7 + c] = tv;
                rows[r].addView(tv, new LayoutParams(0, (int) (44 * density), 1f));
            }
            monthView.addView(rows[r]);
        }
        addView(monthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // A quick horizontal fling jumps straight to the same day one month over, with
                // none of the sliding month pages that NCalendar's pager shows.
                if (Math.abs(vx) > Math.abs(vy) * 1.5f && e1 != null && Math.abs(e2.getX() - e1.getX()) > 50) {
                    flung = true;
                    LocalDate target = selected.plusMonths(vx < 0 ? 1 : -1);
                    if (!target.isBefore(MIN) && !target.isAfter(MAX)) {
                        select(target, false);
                    }
                    return true;
                }
                return false;
            }
        });
        render();
    }

    private static TextView cell(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(15);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.changedListener = listener;
    }

    public void setOnClickDisableDateListener(OnClickDisableDateListener listener) {
        this.disableListener = listener;
    }

    /** Date as year-month-day, e.g. "2019-03-05" or "2019-3-5". */
    public void setInitializeDate(String date) {
        select(parse(date), false);
    }

    public void jumpDate(String date) {
        select(parse(date), false);
    }

    public void toToday() {
        select(LocalDate.now(), false);
    }

    private static LocalDate parse(String date) {
        String[] p = date.trim().split("-");
        return new LocalDate(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
    }

    private void select(LocalDate date, boolean isClick) {
        if (date.isBefore(MIN) || date.isAfter(MAX)) {
            if (isClick && disableListener != null) {
                disableListener.onClickDisableDate(new NDate(date));
            }
            return;
        }
        selected = date;
        render();
        if (changedListener != null) {
            changedListener.onCalendarDateChanged(new NDate(date), isClick);
        }
    }

    private void render() {
        LocalDate first = selected.withDayOfMonth(1);
        int offset = first.getDayOfWeek() % 7;
        int length = first.dayOfMonth().getMaximumValue();
        LocalDate today = LocalDate.now();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < cells.length; i++) {
            TextView tv = cells[i];
            int day = i - offset + 1;
            if (day < 1 || day > length) {
                tv.setText("");
                tv.setTag(null);
                tv.setClickable(false);
                tv.setBackground(null);
                tv.setSelected(false);
                continue;
            }
            LocalDate date = first.withDayOfMonth(day);
            tv.setText(String.valueOf(day));
            tv.setTag(date);
            tv.setClickable(true);
            boolean isSelected = date.equals(selected);
            tv.setSelected(isSelected);
            if (isSelected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(0xFFE53935);
                circle.setSize((int) (36 * density), (int) (36 * density));
                tv.setBackground(circle);
                tv.setTextColor(Color.WHITE);
            } else {
                tv.setBackground(null);
                tv.setTextColor(date.equals(today) ? 0xFFE53935 : 0xFF333333);
            }
        }
        int usedRows = (offset + length + 6) / 7;
        for (int r = 0; r < rows.length; r++) {
            rows[r].setVisibility(r < usedRows ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            flung = false;
            tracking = ev.getY() <= monthView.getBottom();
        }
        if (tracking) {
            gestures.onTouchEvent(ev);
        }
        return flung;
    }

    /**
     * Touches below the grid are left to the content child. Unlike NCalendar, dragging never folds
     * the month into a week row, so onCalendarStateChanged is never called.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            tracking = ev.getY() <= monthView.getBottom();
        }
        if (tracking) {
            gestures.onTouchEvent(ev);
        }
        return tracking;
    }
}
