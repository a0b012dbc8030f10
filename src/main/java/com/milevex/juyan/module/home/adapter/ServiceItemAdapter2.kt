/*
 * Binds each NewServiceBean.SersBean to one row of a BaseQuickAdapter list. convert fills the
 * name, rating, sales, good name, distance and price texts, then loads the head image with Glide.
 * It then sets the distance tag, up to three category tags, the corner mark and the state view
 * from the item's fields. Nothing is kept between calls: all row state lives in the views of the
 * recycled holder passed in.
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
 * Takes the row layout and the list to show. The list is handed to BaseQuickAdapter, which calls
 * convert with each row's holder and its item.
 */
class ServiceItemAdapter2(layoutId: Int, dataList: List<NewServiceBean.SersBean>) : BaseQuickAdapter<NewServiceBean.SersBean, BaseViewHolder>(layoutId, dataList) {
    override fun convert(helper: BaseViewHolder?, item: NewServiceBean.SersBean?) {
        var cornerMark = helper!!.getView<TextView>(R.id.orner_mark)//店铺标签
        var serviceState = helper!!.getView<TextView>(R.id.service_state)//商家状态
        // With orders = 12 the order text becomes 已售12单. distance gets two leading spaces and
        // price a ￥ prefix. helper!! and item!! throw if either is ever passed as null.
        helper!!.setText(R.id.service_name, item!!.name)
                .setText(R.id.star_num, item!!.cen)
                .setText(R.id.order_num, "已售" + item!!.orders + "单")
                .setText(R.id.service_name_item, item!!.good_name)
                .setText(R.id.distance, "  " + item!!.distance)
                .setText(R.id.service_price_, "￥" + item!!.price)


        var serviceIcon = helper!!.getView<ImageView>(R.id.service_icon)
        // Shows default_user_shop_icon while head loads and again if the load fails, so a recycled
        // row shows the default icon rather than the earlier picture during loading.
        Glide.with(mContext)
                .load(item!!.head)
                .placeholder(R.mipmap.default_user_shop_icon)
                .crossFade()
                .error(R.mipmap.default_user_shop_icon)
                .into(serviceIcon)

        // Only far == 1 shows the distance tag; every other value hides it.
        helper!!.setVisible(R.id.distance_tag, item!!.far == 1)

        var secMenu = helper!!.getView<TextView>(R.id.sec_menu)
        var secMenu2 = helper!!.getView<TextView>(R.id.sec_menu2)
        var secMenu3 = helper!!.getView<TextView>(R.id.sec_menu3)
        // Every branch sets all three tag views, because recycled rows keep the previous item's
        // text and visibility. A null list leaves the three tags as the last bound row had them;
        // more than three categories show the first three.
        if (item!!.category != null) {
            when (item!!.category.size) {
                0 -> {
                    secMenu.visibility = View.INVISIBLE
                    secMenu2.visibility = View.INVISIBLE
                    secMenu3.visibility = View.INVISIBLE
                }

                1 -> {
                    secMenu.text = item!!.category[0]
                    secMenu.visibility = View.VISIBLE
                    secMenu2.visibility = View.INVISIBLE
                    secMenu3.visibility = View.INVISIBLE
                }

                2 -> {
                    secMenu.text = item!!.category[0]
                    secMenu2.text = item!!.category[1]
                    secMenu.visibility = View.VISIBLE
                    secMenu2.visibility = View.VISIBLE
                    secMenu3.visibility = View.INVISIBLE
                }

                else -> {
                    secMenu.text = item!!.category[0]
                    secMenu2.text = item!!.category[1]
                    secMenu3.text = item!!.category[2]

                    secMenu.visibility = View.VISIBLE
                    secMenu2.visibility = View.VISIBLE
                    secMenu3.visibility = View.VISIBLE
                }
            }
        }

        //商家标签：0-不显示，1-新店，2-优质，3-精选
        when (item!!.shop_label) {
            "0" -> cornerMark.visibility = View.GONE
            "1" -> {
                // shop_label is compared as a string. "0" removes the mark with GONE, and values
                // other than "0" to "3" change nothing on the corner mark.
                cornerMark.visibility = View.VISIBLE
                cornerMark.text = "   新店"
                cornerMark.setBackgroundResource(R.mipmap.new_shop_corner_mark_icon)
            }
            "2" -> {
                cornerMark.visibility = View.VISIBLE
                cornerMark.text = "   优质"
                cornerMark.setBackgroundResource(R.mipmap.new_shop_corner_mark_icon2)
            }
            "3" -> {
                cornerMark.visibility = View.VISIBLE
                cornerMark.text = "   精选"
                cornerMark.setBackgroundResource(R.mipmap.new_shop_corner_mark_icon3)
            }
        }
        // is_success_service is an Int. 0 shows the state view, 1 removes it with GONE, and any
        // other value leaves it as the earlier row set it.
        when (item!!.is_success_service) {
            0 -> serviceState.visibility = View.VISIBLE
            1 -> serviceState.visibility = View.GONE
        }
    }
}
