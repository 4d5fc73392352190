/*
 * Shows CesuanjiluBean records in a RecyclerView through HehunjiluHolder rows inflated from
 * item_hehunjilu. The adapter only forwards data: it hands each bean and its position to
 * bindHolder, and it passes the shared RvListener and context into every holder it creates.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.CesuanjiluBean;
import com.solravan.gamerepurchase.rv.holder.HehunjiluHolder;

import java.util.List;

public class HehunjiluAdapter extends RecyclerView.Adapter<HehunjiluHolder> {
    private Context mContext;
    private List<CesuanjiluBean> mList;
    private RvListener mListener;

    public HehunjiluAdapter(Context context, List<CesuanjiluBean> list, RvListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public HehunjiluHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so that the layout's own layout params are read.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hehunjilu, parent, false);
        return new HehunjiluHolder(view, viewType, mListener, mContext);
    }

    @Override
    public void onBindViewHolder(HehunjiluHolder holder, int position) {
        holder.bindHolder(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
