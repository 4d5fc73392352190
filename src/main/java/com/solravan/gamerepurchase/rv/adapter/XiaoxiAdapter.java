/*
 * Presents XiaoxiBean items in a RecyclerView. There is one XiaoxiHolder per row, inflated from
 * item_xiaoxi, which receives the shared RvListener and context when it is created; bindHolder
 * receives each bean with its position.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.XiaoxiBean;
import com.solravan.gamerepurchase.rv.holder.XiaoxiHolder;

import java.util.List;

public class XiaoxiAdapter extends RecyclerView.Adapter<XiaoxiHolder> {
    private Context mContext;
    private List<XiaoxiBean> mList;
    private RvListener mListener;

    public XiaoxiAdapter(Context context, List<XiaoxiBean> list, RvListener listener) {
        this.mContext = context;
        this.mList = list;
        // The listener goes to each holder; the adapter has no click handling of its own.
        this.mListener = listener;
    }

    @Override
    public XiaoxiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_xiaoxi, parent, false);
        return new XiaoxiHolder(view, viewType, mListener, mContext);
    }

    @Override
    public void onBindViewHolder(XiaoxiHolder holder, int position) {
        holder.bindHolder(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Null yields 0, so no bind runs on a null list.
        return mList == null ? 0 : mList.size();
    }
}
