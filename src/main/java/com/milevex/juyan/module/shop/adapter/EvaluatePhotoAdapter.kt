/*
 * Shows review photos by loading each item's image string into the row's photo view with Glide.
 */
package com.milevex.juyan.module.shop.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.milevex.juyan.R

class EvaluatePhotoAdapter(layoutId:Int, list: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutId,list) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        // Glide loads asynchronously and cancels the view's earlier request when the row is
        // reused.
        Glide.with(mContext).load(item).into(helper!!.getView<ImageView>(R.id.photo));
    }
}
