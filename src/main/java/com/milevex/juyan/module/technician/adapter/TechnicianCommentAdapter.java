/*
 * Binds TechnicianinfoResult.CommBean reviews to rows of a recycler list. The library calls
 * convert for each shown item, with a holder for a row of the layout passed to the constructor.
 * convert then fills that row's text, stars and avatar.
 */
package com.milevex.juyan.module.technician.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milevex.juyan.R;
import com.milevex.juyan.module.technician.model.TechnicianinfoResult;
import com.milevex.juyan.views.RatingBar;

import java.util.List;

/**
 * 技师评价列表: the user's photo, name, stars, date and words of each review, page by page.
 */
public class TechnicianCommentAdapter extends BaseQuickAdapter<TechnicianinfoResult.CommBean, BaseViewHolder> {
    /**
     * The layout must hold item_title, item_time and item_content as text views, item_rating as
     * the app's RatingBar and item_icon as an ImageView, because convert casts them.
     */
    public TechnicianCommentAdapter(int layoutResId, @Nullable List<TechnicianinfoResult.CommBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TechnicianinfoResult.CommBean item) {
        helper.setText(R.id.item_title, item.getNickname())
                .setText(R.id.item_time, item.getCreate_time())
                .setText(R.id.item_content, item.getContent());
        ((RatingBar) helper.getView(R.id.item_rating)).setStar(item.getStar());
        // mContext is the context kept by the library's adapter, so Glide loads follow its
        // lifecycle.
        Glide.with(mContext).load(item.getHead()).placeholder(R.mipmap.local_image)
                .into((ImageView) helper.getView(R.id.item_icon));
    }
}
