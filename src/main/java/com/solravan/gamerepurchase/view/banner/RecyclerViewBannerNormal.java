/*
 * Gives the base banner its page adapter. Each page is a full-size ImageView made in code and
 * bound by loading the URL at its position with Glide. A tap on a page goes to the base class's
 * onBannerItemClick with the page's current adapter position.
 */
package com.solravan.gamerepurchase.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The banner with plain image pages: each URL is loaded with Glide into a full-size ImageView.
 */
public class RecyclerViewBannerNormal extends RecyclerViewBannerBase {

    public RecyclerViewBannerNormal(Context context) {
        super(context);
    }

    public RecyclerViewBannerNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewBannerNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(final List<String> urls) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                // Pages fill the RecyclerView, so one page is one snap width.
                imageView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The grey background shows until Glide has drawn the image.
                imageView.setBackgroundColor(Color.parseColor("#EEEEEE"));
                // ViewHolder is abstract, hence the empty anonymous subclass.
                final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(imageView) {
                };
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, not at creation, because a holder is
                        // reused for other positions.
                        onBannerItemClick(holder.getAdapterPosition());
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ImageView imageView = (ImageView) holder.itemView;
                // One-based: position 0 is described as banner 1.
                imageView.setContentDescription("banner " + (position + 1));
                // Glide clears any earlier request on a reused ImageView before this one loads.
                Glide.with(imageView.getContext()).load(urls.get(position)).into(imageView);
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        };
    }
}
