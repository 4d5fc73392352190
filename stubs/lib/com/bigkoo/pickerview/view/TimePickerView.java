// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), written for this app.
// A bottom dialog with six WheelViews (year, month, day, hour, min, second; hidden per setType) limited to the
// range. With the app's own layout the wheels are the WheelViews with the ids year, month, day, hour, min, second.
// In lunar mode the year/month/day wheels list lunar years, months (leap months too) and days (cn.6tail:lunar),
// and returnData() converts the pick back to the solar Date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";

    private final OnTimeSelectListener listener;
    private final View root;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[6];
    private final int[][] values = new int[6][];
    private final int[] start;
    private final int[] end;
    private boolean lunar;
    private boolean updating;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, int layoutRes, CustomListener customListener, boolean[] type,
                          int dividerColor) {
        this.listener = listener;
        start = startDate != null ? ymd(startDate) : new int[]{1900, 1, 1};
        int[] last = endDate != null ? ymd(endDate) : new int[]{2100, 12, 31};
        end = key(last) < key(start) ? start.clone() : last;
        Calendar selected = date != null ? date : Calendar.getInstance();
        int[] s = ymd(selected);
        if (key(s) < key(start)) {
            s = start.clone();
        } else if (key(s) > key(end)) {
            s = end.clone();
        }

        FrameLayout container = new FrameLayout(context);
        if (layoutRes != 0) {
            root = LayoutInflater.from(context).inflate(layoutRes, container, false);
            for (int i = 0; i < 6; i++) {
                int id = context.getResources().getIdentifier(WHEEL_IDS[i], "id", context.getPackageName());
                View v = id == 0 ? null : root.findViewById(id);
                wheels[i] = v instanceof WheelView ? (WheelView) v : new WheelView(context);
            }
        } else {
            root = defaultLayout(context);
        }
        container.addView(root);
        for (int i = 0; i < 6; i++) {
            wheels[i].setDividerColor(dividerColor);
            wheels[i].setVisibility(type != null && i < type.length && type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (!updating) {
                        int[] c = current();
                        fill(c[0], c[1], c[2], c[3], c[4], c[5]);
                    }
                }
            });
        }
        fill(s[0], s[1], s[2], selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE),
                selected.get(Calendar.SECOND));
        if (customListener != null) {
            customListener.customLayout(root);
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(container);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Hands the picked moment (converted to solar in lunar mode) to the OnTimeSelectListener. */
    public void returnData() {
        int[] s = currentSolar();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(s[0], s[1] - 1, s[2], s[3], s[4], s[5]);
        if (listener != null) {
            listener.onTimeSelect(c.getTime(), root);
        }
    }

    /** Switches the year/month/day wheels between solar and lunar, keeping the picked day. */
    public void setLunarCalendar(boolean lunar) {
        int[] s = currentSolar();
        this.lunar = lunar;
        if (lunar) {
            Lunar l = Solar.fromYmd(s[0], s[1], s[2]).getLunar();
            fill(l.getYear(), l.getMonth(), l.getDay(), s[3], s[4], s[5]);
        } else {
            fill(s[0], s[1], s[2], s[3], s[4], s[5]);
        }
    }

    public boolean isLunarCalendar() {
        return lunar;
    }

    /**
     * This built-in layout has only a 确定 button. The library's default time picker layout also has
     * a 取消 button.
     */
    private View defaultLayout(final Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setTextSize(16);
        submit.setGravity(Gravity.END);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        layout.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            wheels[i] = new WheelView(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        layout.addView(row);
        return layout;
    }

    // y, m, d are lunar (leap months negative) in lunar mode, solar otherwise.
    private void fill(int y, int m, int d, int hour, int min, int sec) {
        updating = true;
        try {
            setWheel(0, years(), y);
            int year = values[0][wheels[0].getCurrentItem()];
            setWheel(1, months(year), m);
            int month = values[1][wheels[1].getCurrentItem()];
            setWheel(2, days(year, month), d);
            setWheel(3, range(0, 23), hour);
            setWheel(4, range(0, 59), min);
            setWheel(5, range(0, 59), sec);
        } finally {
            updating = false;
        }
    }

    private void setWheel(int i, int[] vals, int want) {
        values[i] = vals;
        List<String> labels = new ArrayList<String>();
        int best = 0;
        int bestScore = Integer.MAX_VALUE;
        for (int k = 0; k < vals.length; k++) {
            labels.add(label(i, vals[k]));
            int score = Math.abs(Math.abs(vals[k]) - Math.abs(want)) * 2 + (vals[k] == want ? 0 : 1);
            if (score < bestScore) {
                bestScore = score;
                best = k;
            }
        }
        wheels[i].setItems(labels);
        wheels[i].setCurrentItem(best);
    }

    private int[] current() {
        int[] c = new int[6];
        for (int i = 0; i < 6; i++) {
            int k = Math.max(0, Math.min(wheels[i].getCurrentItem(), values[i].length - 1));
            c[i] = values[i][k];
        }
        return c;
    }

    private int[] currentSolar() {
        int[] c = current();
        if (lunar) {
            Solar s = Lunar.fromYmd(c[0], c[1], c[2]).getSolar();
            c[0] = s.getYear();
            c[1] = s.getMonth();
            c[2] = s.getDay();
        }
        return c;
    }

    private int[] years() {
        return lunar ? range(lunarOf(start)[0], lunarOf(end)[0]) : range(start[0], end[0]);
    }

    private int[] months(int y) {
        if (!lunar) {
            return range(y == start[0] ? start[1] : 1, y == end[0] ? end[1] : 12);
        }
        int[] ls = lunarOf(start);
        int[] le = lunarOf(end);
        List<LunarMonth> all = LunarYear.fromYear(y).getMonthsInYear();
        int from = 0;
        int to = all.size() - 1;
        for (int k = 0; k < all.size(); k++) {
            if (y == ls[0] && all.get(k).getMonth() == ls[1]) {
                from = k;
            }
            if (y == le[0] && all.get(k).getMonth() == le[1]) {
                to = k;
            }
        }
        int[] out = new int[Math.max(0, to - from + 1)];
        for (int k = from; k <= to; k++) {
            out[k - from] = all.get(k).getMonth();
        }
        return out;
    }

    private int[] days(int y, int m) {
        if (!lunar) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(y, m - 1, 1);
            int count = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            return range(y == start[0] && m == start[1] ? start[2] : 1, y == end[0] && m == end[1] ? end[2] : count);
        }
        int[] ls = lunarOf(start);
        int[] le = lunarOf(end);
        LunarMonth month = LunarYear.fromYear(y).getMonth(m);
        int count = month == null ? 30 : month.getDayCount();
        return range(y == ls[0] && m == ls[1] ? ls[2] : 1, y == le[0] && m == le[1] ? le[2] : count);
    }

    private String label(int wheel, int v) {
        if (lunar && wheel == 0) {
            int g = ((v - 4) % 10 + 10) % 10;
            int z = ((v - 4) % 12 + 12) % 12;
            return v + "" + GAN.charAt(g) + ZHI.charAt(z) + "年";
        }
        if (lunar && wheel == 1) {
            return (v < 0 ? "闰" : "") + LUNAR_MONTHS[Math.abs(v) - 1] + "月";
        }
        if (lunar && wheel == 2) {
            if (v % 10 == 0) {
                return v == 10 ? "初十" : v == 20 ? "二十" : "三十";
            }
            return (v < 10 ? "初" : v < 20 ? "十" : "廿") + DIGITS[v % 10];
        }
        return v + UNITS[wheel];
    }

    private static int[] lunarOf(int[] solar) {
        Lunar l = Solar.fromYmd(solar[0], solar[1], solar[2]).getLunar();
        return new int[]{l.getYear(), l.getMonth(), l.getDay()};
    }

    private static int[] range(int from, int to) {
        int[] out = new int[Math.max(0, to - from + 1)];
        for (int i = 0; i < out.length; i++) {
            out[i] = from + i;
        }
        return out;
    }

    private static int[] ymd(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    private static int key(int[] ymd) {
        return ymd[0] * 10000 + ymd[1] * 100 + ymd[2];
    }
}
