/*
 * Binds coupon items into list rows. Each row shows the coupon's amount, minimum-spend hint, date
 * and name, and swaps its background images according to the status string. The row layout is
 * registered as a child click target, so the hosting screen receives taps through the adapter's
 * child-click callback rather than the plain item click.
 */
package com.milevex.juyan.module.technician.adapter

import android.support.constraint.ConstraintLayout
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.milevex.juyan.R
import com.milevex.juyan.module.self.model.NewUserCouponBean

class ServiceDetailCouponAdapter(id: Int,data: List<NewUserCouponBean.CouponBean>) : BaseQuickAdapter<NewUserCouponBean.CouponBean, BaseViewHolder>(id, data) {

    override fun convert(helper: BaseViewHolder?, item: NewUserCouponBean.CouponBean?) {
        // The non-null assertions throw if the adapter ever passes a null holder or item.
        helper!!
        item!!
        helper.setText(R.id.coupon_money,item.price_min)
                .setText(R.id.coupon_hint,"满${item.fee}可用")
                .setText(R.id.coupon_time,item.cdate)
                .setText(R.id.coupon_text,item.name)
        // Only these two exact status strings change the images; any other status leaves both
        // backgrounds as the view already had them.
        when (item.status) {
            "未领取" -> {
                helper.getView<ConstraintLayout>(R.id.choose_coupon_layout).setBackgroundResource(
                        R.mipmap.coupon_item_unchoose)
                helper.getView<View>(R.id.coupon_divider).setBackgroundResource(
                        R.mipmap.coupon_divider)
            }
            "已领取" -> {
                helper.getView<ConstraintLayout>(R.id.choose_coupon_layout).setBackgroundResource(
                        R.mipmap.coupon_item_choose)
                helper.getView<View>(R.id.coupon_divider).setBackgroundResource(
                        R.drawable.coupon_divider_true)
            }
        }
        // Registers the layout id so taps on it go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.choose_coupon_layout)
        
    }
}
