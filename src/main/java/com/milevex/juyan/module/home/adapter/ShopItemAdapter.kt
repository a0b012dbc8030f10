/*
 * Binds ShopItemBean.SersBean items to list rows. convert sets the texts, loads the head image
 * with Glide, then applies the corner mark from shop_label and the state view from the string
 * jd_status. The isShop overrides come last, so they win over the earlier bindings.
 */
package com.milevex.juyan.module.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.milevex.juyan.R
import com.milevex.juyan.module.home.bean.ShopItemBean

class ShopItemAdapter(layoutId: Int, dataList: List<ShopItemBean.SersBean>) : BaseQuickAdapter<ShopItemBean.SersBean, BaseViewHolder>(layoutId, dataList) {
    /**
     * Read on every convert call, so a change only shows on rows bound after it, such as after the
     * list is refreshed.
     */
    var isShop: Boolean = false
    override fun convert(helper: BaseViewHolder?, item: ShopItemBean.SersBean?) {
        var cornerMark = helper!!.getView<TextView>(R.id.orner_mark)//店铺标签
        var serviceState = helper!!.getView<TextView>(R.id.service_state)//商家状态
        // With orders = 12 the order text becomes 已接12单. helper!! and item!! throw if either is
        // passed as null.
        helper!!.setText(R.id.service_name, item!!.name)
                .setText(R.id.star_num, item!!.cen)
                .setText(R.id.order_num, "已接" + item!!.orders + "单")
                .setText(R.id.service_name_item, item!!.good_name)
                .setText(R.id.distance, "  " + item!!.distance)
                .setText(R.id.service_price_, "￥" + item!!.price)


        var serviceIcon = helper!!.getView<ImageView>(R.id.service_icon)
        Glide.with(mContext)
                .load(item!!.head)
                .placeholder(R.mipmap.default_user_shop_icon)
                .crossFade()
                .error(R.mipmap.default_user_shop_icon)
                .into(serviceIcon)


        //商家标签：0-新店，1-优质，2-精选
        when (item!!.shop_label) {
            "0" -> {
                // Here "0" shows the first label rather than hiding the mark. No value hides it,
                // and values outside "0" to "2" leave it as the earlier row set it.
                cornerMark.visibility = View.VISIBLE
                cornerMark.text = "   新店"
                cornerMark.setBackgroundResource(R.mipmap.new_shop_corner_mark_icon)
            }
            "1" -> {
                cornerMark.visibility = View.VISIBLE
                cornerMark.text = "   优质"
                cornerMark.setBackgroundResource(R.mipmap.new_shop_corner_mark_icon2)
            }
            "2" -> {
                cornerMark.visibility = View.VISIBLE
                cornerMark.text = "   精选"
                cornerMark.setBackgroundResource(R.mipmap.new_shop_corner_mark_icon3)
            }
        }
        //接单状态：0-显示状态标记，1-隐藏
        when (item!!.jd_status) {
            "0" -> serviceState.visibility = View.VISIBLE
            "1" -> serviceState.visibility = View.GONE
        }

        // Runs after the text bindings above. The address replaces good_name in service_name_item,
        // and the price and order views are removed with GONE.
        if (isShop) {
            helper!!.setText(R.id.service_name_item, item!!.address)
            helper!!.getView<TextView>(R.id.service_price_).visibility = View.GONE
            helper!!.getView<TextView>(R.id.order_num).visibility = View.GONE
        }
    }
}
