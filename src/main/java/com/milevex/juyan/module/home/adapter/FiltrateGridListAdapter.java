/*
 * Shows filter options as fixed-width cells for a three-column grid, marking each option as
 * selected or not from its show flag. Cell width is computed from the screen width on every bind.
 * A click is forwarded to the registered listener, after which the whole list is rebound so
 * changed flags become visible.
 */
package com.milevex.juyan.module.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevex.juyan.R;
import com.milevex.juyan.module.home.bean.ServiceFiltrateBean;

import java.util.List;

/**
 * 项目筛选Adapter
 */

public class FiltrateGridListAdapter extends RecyclerView.Adapter<FiltrateGridListAdapter.GridViewHolder> {

    /**
     * Number of columns assumed by the width formula in onBindViewHolder.
     */
    public static final int SPAN_COUNT = 3;
    private List<ServiceFiltrateBean.AuthBean> mData;
    private Context mContext;
    private ItemClickListener itemClicked;

    public FiltrateGridListAdapter(Context mContext, List<ServiceFiltrateBean.AuthBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }


    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.service_filtrate_item, parent, false);
        return new GridViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final GridViewHolder holder, final int position) {
        int adapterPosition = holder.getAdapterPosition();
        ServiceFiltrateBean.AuthBean item = mData.get(adapterPosition);

        // A null entry returns before any view is touched.
        if (item == null) {
            return;
        }

        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int itemMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_10);
        int containerMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_16);
        int containerPadding = mContext.getResources().getDimensionPixelSize(R.dimen.dp_36);

        // Screen width less container margin, padding and the two gaps between three cells, split
        // three ways. With 1080, 48, 30 and 108 pixels this is (1080 - 48 - 60 - 108) / 3 = 288,
        // and integer division drops any remainder.
        int itemWidth = (screenWidth - containerMargin - itemMargin * (SPAN_COUNT - 1) - containerPadding) / SPAN_COUNT;
        ViewGroup.LayoutParams params = holder.container.getLayoutParams();
        params.width = itemWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.container.setLayoutParams(params);

        holder.name.setText(item.getTitle());

        // A shown item gets the filtrate_select background with red text; others get
        // filtrate_unselect with black text, so every bind resets both states on a reused holder.
        if (item.getShow()) {
            holder.name.setBackground(ResourcesCompat.getDrawable(mContext.getResources(),
                    R.drawable.filtrate_select, null));
            holder.name.setTextColor( Color.RED);
        } else {
            holder.name.setBackground(ResourcesCompat.getDrawable(mContext.getResources(),
                    R.drawable.filtrate_unselect, null));
            holder.name.setTextColor( Color.BLACK);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens without a listener. With one, "1" and the position are passed to
                // it, then notifyDataSetChanged rebinds every cell so any flags it changed are
                // redrawn.
                if (itemClicked != null) {
                    itemClicked.itemClick("1", position);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    public void setItemClicked(ItemClickListener itemClicked) {
        this.itemClicked = itemClicked;
    }

    static class GridViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView name;

        GridViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.filtrate_grid_item_layout);
            name = itemView.findViewById(R.id.filtrate_text);
        }
    }
}
