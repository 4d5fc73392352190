package com.solravan.gamerepurchase.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A one-line text view that shows one entry of a list at a time and moves on to the next entry
 * every few seconds, starting again at the first after the last one.
 */
public class AutoScrollTextView extends TextView {
    private static final long INTERVAL = 3000;

    private final ArrayList<String> textList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index = 0;
    private boolean autoScroll = false;

    private final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 1) {
                index = (index + 1) % textList.size();
                showCurrent(true);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Replaces the lines to show and shows the first one. */
    public void setTextList(ArrayList<String> list) {
        textList.clear();
        if (list != null) {
            textList.addAll(list);
        }
        index = 0;
        showCurrent(false);
        if (autoScroll) {
            schedule();
        }
    }

    /** Moves to the next line every few seconds until stopAutoScroll() is called. */
    public void startAutoScroll() {
        autoScroll = true;
        schedule();
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(nextRunnable);
    }

    private void schedule() {
        handler.removeCallbacks(nextRunnable);
        if (textList.size() > 1) {
            handler.postDelayed(nextRunnable, INTERVAL);
        }
    }

    private void showCurrent(boolean animate) {
        if (textList.isEmpty()) {
            setText("");
            return;
        }
        setText(textList.get(index));
        if (animate) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            startAnimation(fadeIn);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            schedule();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextRunnable);
        super.onDetachedFromWindow();
    }
}
