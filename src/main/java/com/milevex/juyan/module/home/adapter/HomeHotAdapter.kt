package com.milevex.juyan.module.home.adapter

import android.graphics.Bitmap
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.milevex.juyan.R
import com.milevex.juyan.module.technician.model.HomeHotBean
import com.milevex.juyan.utils.StringUtils

/**
 *
 * 用途 首页热门推荐的适配器
 */
class HomeHotAdapter(layoutId: Int, dataList: List<HomeHotBean.DataBean>) :
        BaseQuickAdapter<HomeHotBean.DataBean, BaseViewHolder>(layoutId, dataList) {

    override fun convert(helper: BaseViewHolder, item: HomeHotBean.DataBean) {
        helper.setText(R.id.service_name, item.nickname)
                .setText(R.id.zan, item.zan)

        val headImage = helper.getView<ImageView>(R.id.head)
        // A BitmapImageViewTarget is used so the loaded bitmap can be swapped for a circular
        // drawable before it is shown; the placeholder stays square until the load finishes.
        Glide.with(mContext).load(item.head).asBitmap().centerCrop().placeholder(R.mipmap.certen_icon).into(object : BitmapImageViewTarget(headImage) {
            override fun setResource(resource: Bitmap) {
                super.setResource(resource)
                val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.resources, resource)
                circularBitmapDrawable.isCircular = true
                headImage.setImageDrawable(circularBitmapDrawable)
            }
        })
        // Only the first image of the list is shown, prefixed with the server host, so imglist
        // must hold paths relative to that host. When imglist is empty, img_bg is reset to the
        // default icon so a recycled row does not keep the previous item's image.
        if (!StringUtils.isEmptyOrNull(item.imglist)){
            val imgList = StringUtils.stringToList(item.imglist)
            Glide.with(mContext).load("http://www.shop-server.example" + imgList[0]).placeholder(R.mipmap.default_user_shop_icon).crossFade().error(R.mipmap.default_user_shop_icon).into(helper.getView<ImageView>(R.id.img_bg))
        } else {
            val imgBg = helper.getView<ImageView>(R.id.img_bg)
            Glide.clear(imgBg)
            imgBg.setImageResource(R.mipmap.default_user_shop_icon)
        }
        val zan = helper.getView<ImageView>(R.id.img)
        // The like icon is set as the background rather than the image source, so it sits behind
        // any src the layout defines.
        if (item.is_Zan){
            zan.setBackgroundResource(R.mipmap.aixing)
        }else{
            zan.setBackgroundResource(R.mipmap.aixing1)
        }
    }
}
