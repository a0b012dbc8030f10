/*
 * Binds one service row: names, rating, sales count, distance and price as text, the head image
 * through Glide, up to three category labels, a corner badge chosen by the shop label code and a
 * service-state text chosen by the success flag. isShop is read at the end of every bind, and when
 * it is true it blanks the service_name_item text set earlier. It therefore has to be set before
 * rows are bound.
 */
package com.milevex.juyan.module.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.milevex.juyan.R
import com.milevex.juyan.module.technician.model.NewServiceBean

/**
 *
 * 用途 服务列表项的适配器
 */
class ServiceItemAdapter(layoutId: Int, dataList: List<NewServiceBean.SersBean>) :
        BaseQuickAdapter<NewServiceBean.SersBean, BaseViewHolder>(layoutId, dataList) {
    var isShop: Boolean = false
    override fun convert(helper: BaseViewHolder?, item: NewServiceBean.SersBean?) {

        var orner_mark = helper!!.getView<TextView>(R.id.orner_mark)
        var service_state = helper.getView<TextView>(R.id.service_state)
        // Text formats: for example, orders 12 gives "已售12单" and price 30 gives "￥30", and
        // distance gets two leading spaces.
        helper.setText(R.id.service_name, item!!.name)
                .setText(R.id.star_num, item.cen)
                .setText(R.id.order_num, "已售" + item.orders + "单")
                .setText(R.id.service_name_item, item.good_name)
                .setText(R.id.distance, "  " + item.distance)
                .setText(R.id.service_price_, "￥" + item.price)
        val serviceIcon = helper.getView<ImageView>(R.id.service_icon)
        Glide.with(mContext).load(item.head).placeholder(R.mipmap.default_user_shop_icon).crossFade().error(R.mipmap.default_user_shop_icon).into(serviceIcon)
        // The distance tag is shown only when far equals 1; any other value hides it.
        helper.setVisible(R.id.distance_tag, item.far == 1)
        var menu1 = helper.getView<TextView>(R.id.sec_menu)
        var menu2 = helper.getView<TextView>(R.id.sec_menu2)
        var menu3 = helper.getView<TextView>(R.id.sec_menu3)
        // Labels fill from left to right, and unused slots become INVISIBLE rather than GONE so
        // the filled labels keep their place; for example, two categories fill sec_menu and
        // sec_menu2 and leave sec_menu3 blank in place.
        if (null != item.getCategory()) {
            if (item.getCategory().size == 3) {
                menu1.setText(item.getCategory()[0])
                menu2.setText(item.getCategory()[1])
                menu3.setText(item.getCategory()[2])
                menu1.setVisibility(View.VISIBLE)
                menu2.setVisibility(View.VISIBLE)
                menu3.setVisibility(View.VISIBLE)
            } else if (item.getCategory().size == 2) {
                menu1.setText(item.getCategory()[0])
                menu2.setText(item.getCategory()[1])
                menu1.setVisibility(View.VISIBLE)
                menu2.setVisibility(View.VISIBLE)
                menu3.setVisibility(View.INVISIBLE)
            } else if (item.getCategory().size == 1) {
                menu1.setText(item.getCategory()[0])
                menu1.setVisibility(View.VISIBLE)
                menu2.setVisibility(View.INVISIBLE)
                menu3.setVisibility(View.INVISIBLE)
            } else if (item.getCategory().size == 0) {
                menu1.setVisibility(View.INVISIBLE)
                menu2.setVisibility(View.INVISIBLE)
                menu3.setVisibility(View.INVISIBLE)
            }
        }
        // The label is a string code, and codes 1 to 3 each set text and background together
        // because every badge kind shares one TextView.
        when (item.getShop_label()) {
            "0" ->
                //隐藏气泡标记
                orner_mark.setVisibility(View.GONE)

            "1" -> {
                orner_mark.setVisibility(View.VISIBLE) //显示新店气泡标记

                orner_mark.setText("   新店")
                orner_mark.setBackgroundResource(R.mipmap.new_shop_corner_mark_icon)
            }
            "2" -> {
                orner_mark.setVisibility(View.VISIBLE)//显示优质气泡标记
                orner_mark.setText("   优质")
                orner_mark.setBackgroundResource(R.mipmap.new_shop_corner_mark_icon2)
            }
            "3" -> {
                orner_mark.setVisibility(View.VISIBLE)//显示精选气泡标记
                orner_mark.setText("   精选")
                orner_mark.setBackgroundResource(R.mipmap.new_shop_corner_mark_icon3)
            }
        }

        when (item.getIs_success_service()) {
            0 ->
                // 显示服务中文本
                service_state.setVisibility(View.VISIBLE)

            1 ->
                // 隐藏服务中标记
                service_state.setVisibility(View.GONE)
        }

        // Must stay after the chained setText above, or good_name would overwrite the blank.
        if (isShop) {
            helper.setText(R.id.service_name_item, "")
        }
    }
}
