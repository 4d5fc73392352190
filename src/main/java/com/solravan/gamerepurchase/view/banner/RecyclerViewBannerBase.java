/*
 * Builds both children in code: a horizontal RecyclerView with a PagerSnapHelper, and a row of
 * dots laid over its bottom. initBannerImageView copies the URLs, asks the subclass for an adapter
 * over that copy, rebuilds one dot per URL and restarts the timer. currentIndex is kept in step
 * from two sides: the auto-play runnable sets it as it scrolls, and the scroll listener sets it
 * from the snapped page once a user swipe settles. A touch seen in dispatchTouchEvent pauses the
 * timer, and attach and detach start and stop it.
 */
package com.solravan.gamerepurchase.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a horizontal RecyclerView that snaps page by page, with a row of dots at the bottom
 * that marks the current page. Subclasses supply the adapter that draws the pages. When auto
 * play is on (the default) it moves to the next page every few seconds and starts again at the
 * first page after the last; a finger on the banner pauses it.
 */
public abstract class RecyclerViewBannerBase extends FrameLayout {

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    protected static final long AUTO_PLAY_INTERVAL = 4000;

    protected final RecyclerView mRecyclerView;
    protected final LinearLayout mIndicatorContainer;
    /**
     * The adapter is given this same list object, so it reads whatever the list holds now.
     */
    protected final List<String> mUrls = new ArrayList<>();

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnBannerItemClickListener onBannerItemClickListener;
    private int currentIndex = 0;
    /**
     * True by default, so a banner plays without any call to setAutoPlaying.
     */
    private boolean autoPlaying = true;
    /**
     * True between a down and the matching up or cancel, as set by dispatchTouchEvent.
     */
    private boolean touching = false;

    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // With one page, or while a finger is down, no page change happens on this run.
            if (mUrls.size() > 1 && !touching) {
                // Wraps after the last page: with 3 pages and currentIndex 2, next is (2 + 1) % 3
                // = 0.
                int next = (currentIndex + 1) % mUrls.size();
                if (next == 0) {
                    // The wrap jumps straight back instead of smooth-scrolling across every page.
                    mRecyclerView.scrollToPosition(0);
                } else {
                    mRecyclerView.smoothScrollToPosition(next);
                }
                // The dots change at once; when the smooth scroll settles, the scroll listener
                // sets the same index again.
                setCurrentIndex(next);
            }
            // Reposting from inside run keeps a single chain going, and the chain ends when auto
            // play is off or there are fewer than two pages.
            if (autoPlaying && mUrls.size() > 1) {
                handler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public RecyclerViewBannerBase(Context context) {
        this(context, null);
    }

    public RecyclerViewBannerBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewBannerBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The snap helper makes a swipe stop on exactly one page and later finds that page for the
        // dots.
        snapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The dots are updated only once scrolling stops, not on every frame of a swipe.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView != null) {
                        int position = layoutManager.getPosition(snapView);
                        if (position != RecyclerView.NO_POSITION) {
                            setCurrentIndex(position);
                        }
                    }
                }
            }
        });
        // The RecyclerView is added first so the dot row added after it draws on top.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(mIndicatorContainer, indicatorParams);
    }

    /** Builds the adapter that shows one page per URL; a page tap must call onBannerItemClick. */
    protected abstract RecyclerView.Adapter<?> createAdapter(List<String> urls);

    /**
     * Shows the images of the given URLs, one per page, starting at the first. A tap on a page
     * calls listener.onItemClick with that page's position in the list.
     */
    public void initBannerImageView(List<String> urls, OnBannerItemClickListener listener) {
        // Copying into mUrls keeps later changes to the caller's list out of the banner; null
        // gives an empty banner with no dots and no timer.
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls);
        }
        onBannerItemClickListener = listener;
        currentIndex = 0;
        mRecyclerView.setAdapter(createAdapter(mUrls));
        mRecyclerView.scrollToPosition(0);
        buildIndicators();
        restartAutoPlay();
    }

    /** Turns moving on to the next page every few seconds on or off. */
    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
        restartAutoPlay();
    }

    /** Called by the pages of the subclass's adapter when tapped. */
    protected void onBannerItemClick(int position) {
        // The range check drops taps whose position is not in the list, such as NO_POSITION (-1),
        // which getAdapterPosition can return while the list is changing.
        if (onBannerItemClickListener != null && position >= 0 && position < mUrls.size()) {
            onBannerItemClickListener.onItemClick(position);
        }
    }

    private void restartAutoPlay() {
        // Removing first means at most one post of the runnable is ever pending, however often
        // this runs.
        handler.removeCallbacks(autoPlayRunnable);
        if (autoPlaying && mUrls.size() > 1) {
            handler.postDelayed(autoPlayRunnable, AUTO_PLAY_INTERVAL);
        }
    }

    private void setCurrentIndex(int index) {
        currentIndex = index;
        // Every dot gets a new background; with no dots built the loop does nothing, but the index
        // is still stored.
        for (int i = 0; i < mIndicatorContainer.getChildCount(); i++) {
            mIndicatorContainer.getChildAt(i).setBackground(dot(i == index));
        }
    }

    private void buildIndicators() {
        mIndicatorContainer.removeAllViews();
        // With zero or one page the dot row is taken out of layout and no dots are built.
        if (mUrls.size() <= 1) {
            mIndicatorContainer.setVisibility(View.GONE);
            return;
        }
        mIndicatorContainer.setVisibility(View.VISIBLE);
        // Each dot is 6 dp with 3 dp on both sides, so dot centres sit 12 dp apart.
        int size = dp(6);
        for (int i = 0; i < mUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mIndicatorContainer.addView(dot, params);
        }
        setCurrentIndex(currentIndex);
    }

    private GradientDrawable dot(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // The selected dot is opaque white and the rest are white at 0x80 alpha, about half.
        drawable.setColor(selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
        return drawable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // dispatchTouchEvent sees the touch before the RecyclerView consumes it, so a swipe
            // still pauses the timer.
            case MotionEvent.ACTION_DOWN:
                touching = true;
                handler.removeCallbacks(autoPlayRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Lifting the finger restarts the wait, so the next move comes a full interval
                // later.
                restartAutoPlay();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The handler runs on the main looper, so pending posts are dropped before the view leaves
        // the window.
        handler.removeCallbacks(autoPlayRunnable);
        super.onDetachedFromWindow();
    }

    protected int dp(float value) {
        // Adding 0.5 rounds to the nearest pixel: 6 dp at density 2.625 is 15.75, which becomes
        // 16, not 15.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()) + 0.5f);
    }
}
