/*
 * Binds the home service grid with BaseQuickAdapter: for each NewServiceBean.SersBean it fills the
 * text fields, decides which tags show and loads the photo with Glide. Layout id and data come
 * from the caller, and the base adapter calls convert for each visible card.
 */
package com.milevex.juyan.module.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milevex.juyan.R;
import com.milevex.juyan.module.technician.model.NewServiceBean;

import java.util.List;

/**
 * 首页服务列表: a grid card per technician service, like the service list rows: photo, name,
 * rating, order count, service, distance, price, up to three category tags, the "far" tag and
 * the resting label.
 */
public class HomeServiceAdapter extends BaseQuickAdapter<NewServiceBean.SersBean, BaseViewHolder> {
    public HomeServiceAdapter(int layoutResId, @Nullable List<NewServiceBean.SersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewServiceBean.SersBean item) {
        // Through setGone, a true flag shows the view and false removes it: the distance tag shows
        // only when far is 1, and the resting label only when is_success_service is not 1.
        helper.setText(R.id.service_name, item.getName())
                .setText(R.id.star_num, item.getCen())
                .setText(R.id.order_num, item.getOrders())
                .setText(R.id.service_name_item, item.getGood_name())
                .setText(R.id.distance, item.getDistance())
                .setText(R.id.service_price_, item.getPrice())
                .setGone(R.id.distance_tag, item.getFar() == 1)
                .setGone(R.id.service_state, item.getIs_success_service() != 1);
        // Fixed three tag slots; categories past the third are never shown.
        int[] tags = {R.id.sec_menu, R.id.sec_menu2, R.id.sec_menu3};
        List<String> category = item.getCategory();
        for (int i = 0; i < tags.length; i++) {
            // Example: two categories show slots 1 and 2 and hide slot 3; a null list hides all
            // three.
            boolean shown = category != null && i < category.size();
            // A hidden slot keeps old text from an earlier card, which does no harm because it is
            // not shown.
            helper.setGone(tags[i], shown);
            if (shown) {
                helper.setText(tags[i], category.get(i));
            }
        }
        // The default shop icon is used both while loading and when loading fails, so a card never
        // keeps a recycled photo.
        Glide.with(mContext).load(item.getHead()).placeholder(R.mipmap.default_user_shop_icon)
                .error(R.mipmap.default_user_shop_icon).into((ImageView) helper.getView(R.id.service_icon));
    }
}
