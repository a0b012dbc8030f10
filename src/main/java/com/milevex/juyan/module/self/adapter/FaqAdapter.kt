/*
 * Renders FAQ rows: each item's isExpand flag sets the arrow icon and whether the answer shows,
 * and taps on a row reach the adapter's child-click listener.
 */
package com.milevex.juyan.module.self.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.milevex.juyan.R
import com.milevex.juyan.module.home.bean.FaqBean

class FaqAdapter(layoutId: Int, dataList: MutableList<FaqBean>) :
        BaseQuickAdapter<FaqBean, BaseViewHolder>(layoutId, dataList) {


    override fun convert(helper: BaseViewHolder?, item: FaqBean?) {
        helper!!.addOnClickListener(R.id.faq_layout)
        helper.setText(R.id.faq_title, item!!.title)
        helper.setText(R.id.faq_content, item.content)
        // Both branches set the icon and the visibility, because a recycled holder keeps the
        // previous row's state.
        if (item.isExpand) {
            helper.setImageResource(R.id.faq_img, R.mipmap.faq_right_unicon)
            helper.setVisible(R.id.faq_content, true)
        } else {
            helper.setImageResource(R.id.faq_img, R.mipmap.faq_right_icon)
            helper.setGone(R.id.faq_content, false)
        }
    }
}
