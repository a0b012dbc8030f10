/*
 * Binds the service-label cells of the filter grid, reusing FiltrateGridListAdapter's holder, cell
 * layout and SPAN_COUNT. Each bind sizes the cell so SPAN_COUNT cells and their gaps fill the
 * screen width, then draws the label as selected or not from the item's show flag. A tap only
 * reports type "2" and the position to the listener and redraws the grid; changing the flag is
 * left to the listener.
 */
package com.milevex.juyan.module.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milevex.juyan.R;
import com.milevex.juyan.module.home.bean.ServiceFiltrateBean;

import java.util.List;

/**
 * 服务筛选Adapter: the service-label grid of the filter popup, the twin of
 * {@link FiltrateGridListAdapter} (same cell layout and sizing); a tap reports type "2".
 */
public class FiltrateGridListAdapter2 extends RecyclerView.Adapter<FiltrateGridListAdapter.GridViewHolder> {
    private List<ServiceFiltrateBean.FuwuBean> mData;
    private Context mContext;
    private ItemClickListener itemClicked;

    public FiltrateGridListAdapter2(Context mContext, List<ServiceFiltrateBean.FuwuBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public FiltrateGridListAdapter.GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FiltrateGridListAdapter.GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.service_filtrate_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FiltrateGridListAdapter.GridViewHolder holder, int position) {
        // The holder's current adapter position is used to pick the item; a null item leaves the
        // cell as it was.
        ServiceFiltrateBean.FuwuBean item = mData.get(holder.getAdapterPosition());
        if (item == null) {
            return;
        }
        // The width is worked out from the screen, not from the RecyclerView, so it only fits when
        // the grid sits in a container with those margins and padding.
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int itemMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_10);
        int containerMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_16);
        int containerPadding = mContext.getResources().getDimensionPixelSize(R.dimen.dp_36);
        int span = FiltrateGridListAdapter.SPAN_COUNT;
        ViewGroup.LayoutParams params = holder.container.getLayoutParams();
        // Example: widthPixels 1080, the three dimensions at 30, 48 and 108 px and a span of 3
        // give (1080 - 48 - 60 - 108) / 3 = 288 px per cell; integer division drops any rest.
        params.width = (screenWidth - containerMargin - itemMargin * (span - 1) - containerPadding) / span;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.container.setLayoutParams(params);
        holder.name.setText(item.getTitle());
        // The show flag picks both the background and the text colour, so a selected label is
        // drawn red on the selected background.
        holder.name.setBackground(ResourcesCompat.getDrawable(mContext.getResources(),
                item.getShow() ? R.drawable.filtrate_select : R.drawable.filtrate_unselect, null));
        holder.name.setTextColor(item.getShow() ? Color.RED : Color.BLACK);
        holder.container.setOnClickListener(v -> {
            if (itemClicked != null) {
                // The listener is expected to flip the show flags; the full redraw that follows
                // picks up the change.
                itemClicked.itemClick("2", position);
                // Without a listener a tap does nothing, not even a redraw.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows no cells rather than failing.
        return mData == null ? 0 : mData.size();
    }

    public void setItemClicked(ItemClickListener itemClicked) {
        this.itemClicked = itemClicked;
    }
}
