/*
 * Binds a user's coupon rows through BaseQuickAdapter. Text fields come straight from each item, a
 * status tag and label follow the usage code, and the usage-rule text can be shown or hidden per
 * item.
 */
package com.milevex.juyan.module.self.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milevex.juyan.R;
import com.milevex.juyan.module.self.model.CouponListBean;
import com.milevex.juyan.utils.DataUtils;

import java.util.List;

public class CouponAdapter2 extends BaseQuickAdapter<CouponListBean.DatasBean, BaseViewHolder> {


    public CouponAdapter2(int layoutResId, @Nullable List<CouponListBean.DatasBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListBean.DatasBean item) {
        helper.setText(R.id.coupon_name, item.getName())
                .setText(R.id.money_num, item.getPrice_min())
                .setText(R.id.coupon_hint, item.getCondition())
                .setText(R.id.coupon_time, "有效期至" + DataUtils.formatDate(Long.valueOf(item.getEnd_time())))
                .setText(R.id.use_rule, item.getDesc());
        ImageView tagImageView = helper.getView(R.id.imageView);
        //优惠券状态: 0未使用, 1已使用, 其他为已过期
        if (item.getIs_use().equals("0")) {
            // Code "0" pairs coupon_used_item_bg with 未使用; "1" and every other code share
            // coupon_unused_item_bg and differ only in the label.
            tagImageView.setImageResource(R.mipmap.coupon_used_item_bg);
            helper.setText(R.id.coupon_used, "未使用");
        } else if (item.getIs_use().equals("1")) {
            tagImageView.setImageResource(R.mipmap.coupon_unused_item_bg);
            helper.setText(R.id.coupon_used, "已使用");
        } else {
            tagImageView.setImageResource(R.mipmap.coupon_unused_item_bg);
            helper.setText(R.id.coupon_used, "已过期");
        }
        // Visibility follows the item's show flag, so flipping that flag and refreshing the row
        // expands or collapses the rule text.
        helper.getView(R.id.use_rule).setVisibility(item.isShow() ? View.VISIBLE : View.GONE);
        // Registers the rule view with BaseQuickAdapter's child-click callback, which tells the
        // caller which row's rule was tapped.
        helper.addOnClickListener(R.id.coupon_rule);
    }
}
