/*
 * Binds each coupon row: the title picks one of two backgrounds and the isShow flag shows or hides
 * the rule text, while taps on the rule button go to the adapter's child-click listener.
 */
package com.milevex.juyan.module.self.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.milevex.juyan.R
import com.milevex.juyan.module.shop.model.TestCouponBean

class CouponAdapter(layoutId: Int, data: MutableList<TestCouponBean>) : BaseQuickAdapter<TestCouponBean, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder?, item: TestCouponBean?) {
        val item_coupon = helper!!.getView<LinearLayout>(R.id.item_coupon)
        // Only a title equal to "1" gets the unused background; every other title gets the used
        // one.
        if (item!!.title.equals("1")) {
            item_coupon.setBackgroundResource(R.mipmap.coupon_unused_item_bg)
        } else {
            item_coupon.setBackgroundResource(R.mipmap.coupon_used_item_bg)
        }
        val use_rule = helper.getView<TextView>(R.id.use_rule)
        use_rule.visibility = if (item.isShow) View.VISIBLE else View.GONE
        helper.addOnClickListener(R.id.coupon_rule)
    }
}
