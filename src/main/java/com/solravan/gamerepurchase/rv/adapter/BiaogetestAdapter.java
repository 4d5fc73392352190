/*
 * Feeds a list of PaipanBean to a RecyclerView: each row inflates item_biaogetest, gets a
 * BiaogetestHolder carrying the shared RvListener and context, and binds the bean at its position.
 * The list is kept by reference, so changes to it appear once the adapter is notified.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.PaipanBean;
import com.solravan.gamerepurchase.rv.holder.BiaogetestHolder;

import java.util.List;

public class BiaogetestAdapter extends RecyclerView.Adapter<BiaogetestHolder> {
    private Context mContext;
    private List<PaipanBean> mList;
    private RvListener mListener;

    public BiaogetestAdapter(Context context, List<PaipanBean> list, RvListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public BiaogetestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_biaogetest, parent, false);
        // getItemViewType isn't overridden, so viewType is always 0 when passed on as the holder's
        // type.
        return new BiaogetestHolder(view, viewType, mListener, mContext);
    }

    @Override
    public void onBindViewHolder(BiaogetestHolder holder, int position) {
        holder.bindHolder(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never touches it.
        return mList == null ? 0 : mList.size();
    }
}
