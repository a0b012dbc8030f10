/*
 * Binds evaluation rows by setting the shop reply text to fixed text whatever the item is; the
 * isShow value is only stored as a property for callers to read.
 */
package com.milevex.juyan.module.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.milevex.juyan.R
import com.milevex.juyan.module.technician.model.ServiceEvaluateBean

class UserEvaluateAdapter(layoutId:Int,data: List<ServiceEvaluateBean>,isShow:Boolean)
    : BaseQuickAdapter<ServiceEvaluateBean, BaseViewHolder>(layoutId,data) {

    var isShow = false
    init {
        this.isShow = isShow
    }

    override fun convert(helper: BaseViewHolder?, item: ServiceEvaluateBean?) {
        helper!!.setText(R.id.shop_reply_text,"我是内容我是内容")
    }
}
