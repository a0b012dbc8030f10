/*
 * Shows a shop's qualification photos. The shop id from the intent builds a GET request, and its
 * result fills up to two thumbnails and the business name and then reveals the photo layout. The
 * fetched URLs are also kept in list, so tapping a thumbnail opens a full-screen viewer at that
 * index. The viewer receives whatever list holds at tap time, so list stays empty until the
 * request succeeds.
 */
package com.milevex.juyan.module.technician.act

import android.content.Intent
import android.support.v4.util.ArrayMap
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.milevex.juyan.R
import com.milevex.juyan.base.BaseActivity
import com.milevex.juyan.config.ConfigServerInterface
import com.milevex.juyan.module.technician.model.ShopPhotoBean
import com.milevex.juyan.net.VolleyCallBack
import com.milevex.juyan.net.VolleyUtil
import com.milevex.juyan.views.RoundedImagView

import java.util.ArrayList

/**
 * 门店资质图片
 */

class CheckShopPhoto : BaseActivity() {
    override fun getChildInflateLayout(): Int = R.layout.activity_check_shop_photo

    var sid = ""
    var list = ArrayList<String>()
    override fun initViews() {
        setTitleMiddleText("资质详情")
        showTitleLeftBtn()
        sid = intent.getStringExtra("sid")
        getData()

        findViewById<RoundedImagView>(R.id.photo).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                showBigPic(0)
            }

        })
        findViewById<RoundedImagView>(R.id.photo2).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The second thumbnail opens the viewer only when a second URL exists.
                if (list.size > 1) showBigPic(1)
            }

        })
    }

    fun getData() {
        // The parameter map is empty; the shop id is appended to the endpoint URL instead.
        val paramMap: MutableMap<*, *> = ArrayMap<String, String>()
        VolleyUtil.getInstance().get(true, this, ConfigServerInterface.getIntances().ShopPhoto + sid, paramMap, ShopPhotoBean::class.java, object : VolleyCallBack<ShopPhotoBean> {
            override fun loadSucceed(result: ShopPhotoBean?) {
                // Nothing is drawn unless at least one photo came back; when one did, the first
                // photo fills the left thumbnail.
                if (result?.data?.photo!!.isNotEmpty()){
                    Glide.with(this@CheckShopPhoto).load(result?.data?.photo!![0]).placeholder(R.mipmap.def_shop_icon).into(findViewById<RoundedImagView>(R.id.photo))
                    // a shop may have only one photo
                    if (result?.data?.photo!!.size > 1) {
                        Glide.with(this@CheckShopPhoto).load(result?.data?.photo!![1]).placeholder(R.mipmap.def_shop_icon).into(findViewById<RoundedImagView>(R.id.photo2))
                    }
                    findViewById<TextView>(R.id.shop_business_name).text = result?.data?.business_name
                    // Each successful load appends to list, so the viewer's indexes follow the
                    // thumbnail order.
                    list.addAll(result?.data?.photo!!)
                    findViewById<LinearLayout>(R.id.shop_photo_layout).visibility = View.VISIBLE
                }
            }

            override fun loadFailed(error: VolleyError) {

            }

        })
    }

    private fun showBigPic(index: Int) {
        // The viewer gets the start index and the full URL list; for example, tapping photo2
        // passes index 1.
        startActivity(Intent(this,PhotoPicActivity::class.java)
                .putExtra("index",index)
                .putStringArrayListExtra("picPathList",list))
    }
}
