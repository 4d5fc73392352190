/*
 * Binds EditplanBean records to rows: each inflates item_editplan, gets an EditplanHolder with the
 * shared RvListener and context, and receives the bean at its position. The list is held by
 * reference, so updates need a notify call to appear.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.EditplanBean;
import com.solravan.gamerepurchase.rv.holder.EditplanHolder;

import java.util.List;

/**
 * 存钱计划的存入记录，同一天的记录只在第一条上显示日期
 */
public class EditplanAdapter extends RecyclerView.Adapter<EditplanHolder> {
    private Context mContext;
    private List<EditplanBean> mList;
    private RvListener mListener;

    public EditplanAdapter(Context context, List<EditplanBean> list, RvListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public EditplanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_editplan, parent, false);
        // There is a single view type, so viewType is 0 and the holder's mType is 0 for each row.
        return new EditplanHolder(view, viewType, mListener, mContext);
    }

    @Override
    public void onBindViewHolder(EditplanHolder holder, int position) {
        // The holder gets the position too, so it can compare a row with its neighbours if it
        // needs them.
        holder.bindHolder(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return mList == null ? 0 : mList.size();
    }
}
