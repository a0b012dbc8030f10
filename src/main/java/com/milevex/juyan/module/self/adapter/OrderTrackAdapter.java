/*
 * Shows an order's tracking timeline, with each row showing a title, time, content text and up to
 * three thumbnails from an OrderTracking.DataBean. getView reuses row views through a Holder tag.
 * It then calls setAction to style the row by position, highlighting the last entry and greying
 * earlier ones, and setData to fill in text and images. Tapping a thumbnail calls openBigImage,
 * which copies that entry's image list into a shared field and starts PhotoPicActivity at the
 * tapped index. setList replaces the whole backing list and refreshes the view.
 */
package com.milevex.juyan.module.self.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.self.model.OrderTracking;
import com.milevex.juyan.module.technician.act.PhotoPicActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderTrackAdapter extends BaseAdapter {

    List<OrderTracking.DataBean> list;
    LayoutInflater inflater;
    /**
     * Buffer reused by every openBigImage call; it is cleared each time so only the tapped entry's
     * images are sent.
     */
    private ArrayList<String> imageList = new ArrayList<>();

    public OrderTrackAdapter(List<OrderTracking.DataBean> list, LayoutInflater inflater) {
        this.list = list;
        this.inflater = inflater;


    }

    public void setList(List<OrderTracking.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public OrderTracking.DataBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the id, so ids change whenever the list is replaced.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.order_track_item, null);
            holder = new Holder();
            initView(holder, view);
            view.setTag(holder);

        } else {
          holder  = (Holder) view.getTag();
        }
        // Both styling and data are rebound on every call because a recycled row keeps the
        // colours, icons and images of whatever position it showed before.
        setAction(holder,i,list);
        setData(holder,list.get(i));
        return view;
    }



    @SuppressLint("SetTextI18n")
    private void setData(Holder holder, OrderTracking.DataBean item) {

        holder.titleText.setText(item.getTitle());
        // With a subtitle, the content becomes two labelled lines, e.g. subtitle "A" and content
        // "B" give "投诉类型：A\n投诉内容：B"; without one the raw content is shown.
        if (item.getSubtitle() == null || TextUtils.isEmpty(item.getSubtitle())) {
            holder.order_track_content.setText(item.getContent());
        }else {
            holder.order_track_content.setText("投诉类型：" + item.getSubtitle()+"\n投诉内容：" +item.getContent());
        }

        holder.time.setText(item.getCdate());

        // With no covers the whole image area is hidden and the method returns early, so none of
        // the switch below runs.
        if (item.getJson_cover() == null || item.getJson_cover().size() <= 0) {
            holder.image3.setVisibility(View.GONE);
            holder.image2.setVisibility(View.GONE);
            holder.image1.setVisibility(View.GONE);
            holder.image_layout.setVisibility(View.GONE);
            return;
        }
        holder.image_layout.setVisibility(View.VISIBLE);
        // All three thumbnails are reset to hidden first so a recycled row that showed three
        // images shows only as many as this entry has.
        holder.image3.setVisibility(View.GONE);
        holder.image2.setVisibility(View.GONE);
        holder.image1.setVisibility(View.GONE);

        // The cases fall through with no break: size 3 shows image3, then image2, then reaches
        // case 1 for image1, while size 2 starts at image2. Each click listener passes its own
        // index so the viewer opens on the tapped image.
        switch (item.getJson_cover().size()) {
            case 3:
                holder.image3.setImageURI(item.getJson_cover().get(2));
                holder.image3.setVisibility(View.VISIBLE);
                holder.image3.setOnClickListener(v -> {
                    openBigImage(item.getJson_cover(), 2);
                });
            case 2:
                holder.image2.setImageURI(item.getJson_cover().get(1));
                holder.image2.setVisibility(View.VISIBLE);
                holder.image2.setOnClickListener(v -> openBigImage(item.getJson_cover(), 1));
            case 1:
                // A first entry equal to the bare base URL means there is no real image, so image1
                // stays hidden, and so does the container when that entry is the only one.
                if (item.getJson_cover().get(0).equals(ConfigServerInterface.getIntances().BASE_COM_URL)) {
                    if (item.getJson_cover().size() == 1) {
                        holder.image_layout.setVisibility(View.GONE);
                    }
                    break;
                }
                holder.image1.setImageURI(item.getJson_cover().get(0));
                holder.image1.setVisibility(View.VISIBLE);
                holder.image1.setOnClickListener(v -> openBigImage(item.getJson_cover(), 0));
                break;
        }

    }

    /**
     * The full cover list is sent, and curIndex picks which image the viewer opens on.
     */
    private void openBigImage(List<String> cover, int curIndex) {
        imageList.clear();
        imageList.addAll(cover);
        inflater.getContext().startActivity(new Intent(inflater.getContext(), PhotoPicActivity.class)
                .putExtra("picPathList", imageList).putExtra("index", curIndex));
    }

    /**
     * Only the last position gets the selected node icon, darker text and a hidden bottom
     * connector, so the timeline line stops at the final step. INVISIBLE keeps the connector's
     * space so rows stay aligned.
     */
    private void setAction(Holder holder, int i, List<OrderTracking.DataBean> list) {
        if (list.size() > 1) {
            if (i == list.size() - 1) {
                holder.bottomIcon.setVisibility(View.INVISIBLE);
                holder.centerIcon.setImageResource(R.mipmap.choose_order_strack);
                holder.time.setTextColor(Color.parseColor("#666666"));
                holder.titleText.setTextColor(Color.parseColor("#333333"));
                holder.order_track_content.setTextColor(Color.parseColor("#333333"));
            } else {
                holder.centerIcon.setImageResource(R.mipmap.unchoose_order_strack);
                holder.bottomIcon.setVisibility(View.VISIBLE);
                holder.time.setTextColor(Color.parseColor("#999999"));
                holder.titleText.setTextColor(Color.parseColor("#999999"));
                holder.order_track_content.setTextColor(Color.parseColor("#999999"));
            }

        } else if (list.size() == 1) {
            holder.bottomIcon.setVisibility(View.INVISIBLE);
            holder.centerIcon.setImageResource(R.mipmap.choose_order_strack);
            holder.time.setTextColor(Color.parseColor("#666666"));
            holder.titleText.setTextColor(Color.parseColor("#333333"));
            holder.order_track_content.setTextColor(Color.parseColor("#333333"));
        }


    }


    /**
     * Looks up each row view once, when the row is first inflated; reused rows take these
     * references from the tag instead.
     */
    private void initView(Holder holder, View mview) {
        holder.bottomIcon = mview.findViewById(R.id.bottom_icon);
        holder.time = (TextView) mview.findViewById(R.id.order_track_time);
        holder.image1 = (SimpleDraweeView) mview.findViewById(R.id.image_1);
        holder.image2 = (SimpleDraweeView) mview.findViewById(R.id.image_2);
        holder.image3 = (SimpleDraweeView) mview.findViewById(R.id.image_3);
        holder.image_layout = (LinearLayout) mview.findViewById(R.id.image_layout);
        holder.centerIcon = (ImageView) mview.findViewById(R.id.center_icon);
        holder.titleText = (TextView) mview.findViewById(R.id.order_track_title);
        holder.order_track_content = (TextView) mview.findViewById(R.id.order_track_content);
    }


    /**
     * Per-row cache of the timeline views, stored as the row's tag.
     */
    private class Holder {

        View bottomIcon;
        ImageView centerIcon;
        TextView titleText;
        TextView time;
        TextView order_track_content;
        SimpleDraweeView image1;
        SimpleDraweeView image2;
        SimpleDraweeView image3;
        LinearLayout image_layout;

    }
}
