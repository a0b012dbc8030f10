/*
 * Binds each TestCouponBean to a sort-option row, showing its title and colouring the title by
 * isShow.
 */
package com.milevex.juyan.module.home.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.milevex.juyan.R
import com.milevex.juyan.module.shop.model.TestCouponBean

class ServiceSortPopModelAdapter(layoutId: Int, dataList: List<TestCouponBean>) : BaseQuickAdapter<TestCouponBean, BaseViewHolder>(layoutId, dataList) {
    override fun convert(helper: BaseViewHolder?, item: TestCouponBean?) {
        helper!!.setText(R.id.service_sort_title, item!!.title)
        if (item!!.isShow) {
            // Both branches set a colour, so a recycled row that was highlighted turns gray again
            // when isShow is false.
            helper!!.setTextColor(R.id.service_sort_title, Color.parseColor("#FF437A"))
        } else {
            helper!!.setTextColor(R.id.service_sort_title, Color.GRAY)
        }
    }
}
