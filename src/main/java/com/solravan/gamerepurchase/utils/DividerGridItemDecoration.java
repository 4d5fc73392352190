/*
 * Reserves space for grid lines between RecyclerView items and paints them. getItemOffsets leaves
 * a gap to the right of and below each cell, except at the last column and the last row. onDraw
 * paints the divider drawable into the strips beside every visible child. Both use the same
 * thickness, taken from the drawable's intrinsic size or from the density-based fallback.
 */
package com.solravan.gamerepurchase.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 网格分割线：每个格子右边和下边各画一条系统分割线（最后一列不画右边，最后一行不画下边）
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;
    private int mSize;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        // At least 1px: density 0.75 rounds to 1, and density 3 gives 3.
        mSize = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        if (mDivider == null) {
            // A ColorDrawable reports no intrinsic size (-1), so it is drawn at mSize thickness.
            mDivider = new ColorDrawable(0xFFE5E5E5);
        }
    }

    private int getDividerWidth() {
        int w = mDivider.getIntrinsicWidth();
        return w > 0 ? w : mSize;
    }

    private int getDividerHeight() {
        int h = mDivider.getIntrinsicHeight();
        return h > 0 ? h : mSize;
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        // Any other layout manager is treated as one column, so every item counts as last column
        // and only the final item gets no bottom gap.
        return 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //下边
            int left = child.getLeft() - params.leftMargin;
            // Extended by the divider width, so the bottom line also covers the corner where it
            // meets the right line.
            int right = child.getRight() + params.rightMargin + getDividerWidth();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + getDividerHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
            //右边
            top = child.getTop() - params.topMargin;
            bottom = child.getBottom() + params.bottomMargin;
            left = child.getRight() + params.rightMargin;
            right = left + getDividerWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The column is taken from position alone, which holds when every item spans one column.
        boolean lastColumn = (position + 1) % spanCount == 0;
        // For example, spanCount 3 and 7 items: rows = 9 / 3 = 3. Position 5 is in the last column
        // (6 % 3 == 0) but in row 1; position 6 is in row 2, the last row.
        int rows = (itemCount + spanCount - 1) / spanCount;
        boolean lastRow = position / spanCount == rows - 1;
        outRect.set(0, 0, lastColumn ? 0 : getDividerWidth(), lastRow ? 0 : getDividerHeight());
    }
}
