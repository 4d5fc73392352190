/*
 * Gives every item, whatever its position, the same right and bottom gap through getItemOffsets.
 * onDraw then fills both gaps of each visible child with one fill paint, and no item gets a left
 * or top gap.
 */
package com.solravan.gamerepurchase.view.fenge;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表间隔：每个条目右边留 leftRight 像素、下边留 topBottom 像素，并用 color 填充间隔
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int leftRight;
    private int topBottom;
    private Paint mPaint;

    public SpacesItemDecoration(int leftRight, int topBottom, int color) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // E.g. leftRight 10 and topBottom 20 add 10 px to the right of each item and 20 px below
        // it.
        outRect.set(0, 0, leftRight, topBottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            //右边的间隔
            if (leftRight > 0) {
                // The right strip runs down past the child's bottom by topBottom, so it also
                // covers the corner square.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + leftRight,
                        child.getBottom() + topBottom, mPaint);
            }
            //下边的间隔
            if (topBottom > 0) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + leftRight,
                        child.getBottom() + topBottom, mPaint);
            }
        }
    }
}
