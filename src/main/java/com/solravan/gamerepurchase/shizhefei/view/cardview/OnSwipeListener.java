/*
 * Callbacks for card swipes: progress while dragging, a finished swipe with its data and
 * direction, and clearing.
 */
package com.solravan.gamerepurchase.shizhefei.view.cardview;

import android.support.v7.widget.RecyclerView;

public interface OnSwipeListener<T> {
    void onSwiping(RecyclerView.ViewHolder viewHolder, float timeline, int direction);

    void onSwiped(RecyclerView.ViewHolder viewHolder, T data, int direction);

    void onSwipedClear();
}
