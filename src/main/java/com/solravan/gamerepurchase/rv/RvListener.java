package com.solravan.gamerepurchase.rv;

/**
 * 列表点击回调：id 为被点击的 View 的 id，position 为条目位置
 */
public interface RvListener {
    void onItemClick(int id, int position);
}
