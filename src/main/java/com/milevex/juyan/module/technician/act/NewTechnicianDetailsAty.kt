/*
 * Shows a shop or technician profile page. initViews reads sid, shopAddressId and city from the
 * intent, wires the click handlers and calls getInfo. getInfo requests the shop data through
 * SelfDataTool. On success, the callback fills in the services, comments, header fields, banner,
 * certification badges and the phone or VIP button. iconPath, shopPhone and list are written by
 * that callback and read later by click handlers, so taps made before the response arrives see
 * their empty starting values.
 */
package com.milevex.juyan.module.technician.act

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.TextView

import cn.bingoogolapple.bgabanner.BGABanner

import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.facebook.drawee.view.SimpleDraweeView
import com.milevex.juyan.R
import com.milevex.juyan.base.BaseActivity
import com.milevex.juyan.module.self.act.LoginNewActivity
import com.milevex.juyan.module.self.act.OpenVipAty
import com.milevex.juyan.module.self.factory.SelfDataTool
import com.milevex.juyan.module.shop.act.ServiceDetailActivity
import com.milevex.juyan.module.technician.adapter.TechAdapter
import com.milevex.juyan.module.technician.adapter.TechnicianDetailAdapter
import com.milevex.juyan.module.technician.fragment.TechnicianServiceFra
import com.milevex.juyan.module.technician.model.TechInfo
import com.milevex.juyan.net.VolleyCallBack
import com.milevex.juyan.utils.AccountUtil
import com.milevex.juyan.utils.GlideRoundTransformUtils
import com.milevex.juyan.utils.PreferenceHelper
import com.milevex.juyan.views.RatingBar
import com.milevex.juyan.views.ReviewsListView
import com.milevex.juyan.views.other.AlertDialog

import java.util.ArrayList

class NewTechnicianDetailsAty : BaseActivity() {

    private var myDialog: AlertDialog? = null
    /**
     * Banner image URLs, appended in setTechnicianData. The banner click delegate indexes into
     * this list, so banner position i is list[i].
     */
    private var list: ArrayList<String> = ArrayList()
    /**
     * Shop id taken from the intent. It is sent to getShopInfo and forwarded to the photo and
     * comment screens.
     */
    private var sid = ""
    private var city = ""
    /**
     * Header image path from the response. checkIcon passes it to ShowAty only once it is
     * non-empty.
     */
    private var iconPath = ""
    private var shopAddressId = ""
    /**
     * Stays empty until a successful response arrives, and the dial handler checks its length, so
     * a tap before then does nothing.
     */
    private var shopPhone = ""

    override fun getChildInflateLayout(): Int {
        return R.layout.technician_details
    }

    override fun initViews() {
        showTitleLeftBtn()
        titleMiddleText = "手艺人主页"
        myDialog = AlertDialog(this).builder()

        // Reading a missing extra into a non-null String throws here. The catch then sets only
        // city, from the stored preference, and any field read earlier in the block keeps its new
        // value.
        try {
            sid = intent.getStringExtra("sid")
            shopAddressId = intent.getStringExtra("shopAddressId")
            city = intent.getStringExtra("city")

        } catch (e: Exception) {
            city = PreferenceHelper.getString("city", "")
        }

        getInfo()

        // The "phonecode" preference defaults to 1 when absent, which hides both the evaluation
        // entry and the list. Any other stored value shows them.
        if (PreferenceHelper.getInt("phonecode", 1) == 1) {
            findViewById<LinearLayout>(R.id.goto_evaluation).visibility = View.GONE
            findViewById<ReviewsListView>(R.id.evaluation_list).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.goto_evaluation).visibility = View.VISIBLE
            findViewById<ReviewsListView>(R.id.evaluation_list).visibility = View.VISIBLE
        }

        findViewById<LinearLayout>(R.id.goto_evaluation).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                gotoEvaluation()
            }
        })

        findViewById<SimpleDraweeView>(R.id.cir_header).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                checkIcon()


            }

        })
        findViewById<ImageView>(R.id.open_vip).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openVip()
            }

        })
        findViewById<ImageView>(R.id.shop_phone).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (shopPhone.length > 0) {
                    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$shopPhone")))
                }
            }

        })
        findViewById<TextView>(R.id.dpxx).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@NewTechnicianDetailsAty, CheckShopPhoto::class.java).putExtra("sid", sid))
            }

        })
    }

    /**
     * 获取店铺信息
     */
    private fun getInfo() {

        // Latitude, longitude and uid come from preferences, with an empty string when unset. The
        // literal "0" is passed through unchanged, and results arrive through the VolleyCallBack
        // below.
        SelfDataTool.getInstance().getShopInfo(this, city, PreferenceHelper.getString("latitude", ""), PreferenceHelper.getString("longitude", ""), sid, PreferenceHelper.getString("uid", ""), "0", shopAddressId, object : VolleyCallBack<TechInfo> {
            override fun loadSucceed(result: TechInfo) {
                setServices(result)
                setEvaluation(result)
                // Set before the header image is loaded, so the avatar click handler can pass the
                // same path to ShowAty.
                iconPath = result.data.base.head
                setTechnicianData(result)

                // Each label is searched in shop_auth.toString(), so a match is a substring test
                // on the list's joined text. A badge is only ever switched to VISIBLE here. An
                // empty list leaves every badge at its layout default.
                if (result.data.base.shop_auth.size != 0) {
                    if (result.data.base.shop_auth.toString().lastIndexOf("手机认证") != -1) {
                        findViewById<TextView>(R.id.unit).visibility = View.VISIBLE
                    }
                    if (result.data.base.shop_auth.toString().lastIndexOf("工商认证") != -1) {
                        findViewById<TextView>(R.id.shop).visibility = View.VISIBLE
                    }
                    if (result.data.base.shop_auth.toString().lastIndexOf("实名认证") != -1) {
                        findViewById<TextView>(R.id.real_name).visibility = View.VISIBLE
                    }
                    if (result.data.base.shop_auth.toString().lastIndexOf("理疗师证") != -1) {
                        findViewById<TextView>(R.id.main).visibility = View.VISIBLE
                    }
                    if (result.data.base.shop_auth.toString().lastIndexOf("按摩师证") != -1) {
                        findViewById<TextView>(R.id.knead).visibility = View.VISIBLE
                    }
                }
                shopPhone = result.data.base.phone
                // An empty phone shows the VIP button instead of the dial button. For example,
                // phone "" gives open_vip VISIBLE and shop_phone GONE, while any non-empty phone
                // gives the reverse.
                if (shopPhone.length == 0) {
                    findViewById<ImageView>(R.id.open_vip).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.shop_phone).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.open_vip).visibility = View.GONE
                    findViewById<ImageView>(R.id.shop_phone).visibility = View.VISIBLE
                }

            }

            // Failures are ignored, so the page keeps its layout defaults and the fields keep
            // their empty values.
            override fun loadFailed(error: VolleyError) {
            }

        })

    }

    /**
     * 设置服务项目
     */
    internal fun setServices(result: TechInfo) {
        // With no services, the whole service section is hidden and no adapter or click listener
        // is set.
        if (result.data.base.shop.isEmpty()) {
            findViewById<LinearLayout>(R.id.service_item).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.service_item).visibility = View.VISIBLE
            val technicianDetailAdapter = TechnicianDetailAdapter(this@NewTechnicianDetailsAty, result.data.base.shop)
            findViewById<ReviewsListView>(R.id.service_list).setAdapter(technicianDetailAdapter)
            // The row position i indexes the same shop list that the adapter was built from, so
            // tapping row i opens service shop[i].id.
            findViewById<ReviewsListView>(R.id.service_list).setOnItemClickListener { _, _, i, _ ->
                goToAppointment(result.data.base.sid, result.data.base.is_success_service.toString(), result.data.base.shop[i].id
                )
            }
        }
    }

    /**
     * 跳转预约
     */
    private fun goToAppointment(sid: String, isSuccessService: String, serviceId: String) {
        // The shop id goes out under "id" and the service under "serviceId". shopAddressId is
        // forwarded from this screen's own field, not from the response.
        startActivity(Intent(this@NewTechnicianDetailsAty, ServiceDetailActivity::class.java).putExtra("id", sid).putExtra("isSuccessService", isSuccessService).putExtra("serviceId", serviceId).putExtra("shop_address_id", shopAddressId))
    }


    /**
     * 设置评论
     */
    @SuppressLint("SetTextI18n")
    internal fun setEvaluation(result: TechInfo) {
        // Any exception while reading or showing comments is logged and hides the comment section,
        // rather than stopping the rest of the success callback.
        try {
            val i = result.data.comment.comm
            if (!i.isEmpty()) {
                findViewById<LinearLayout>(R.id.comm_item).visibility = View.VISIBLE
                findViewById<TextView>(R.id.comm_count).text = "用户评价（" + result.data.comment.comm_count + "）"
                // Fewer than three comments are all shown. Otherwise only the first two are shown,
                // so 2 comments show 2, and 3 or 5 comments also show 2.
                val technicianDetailAdapter = if (result.data.comment.comm.size < 3) {
                    TechAdapter(this@NewTechnicianDetailsAty, result.data.comment.comm)
                } else {
                    TechAdapter(this@NewTechnicianDetailsAty, result.data.comment.comm.subList(0, 2))
                }
                findViewById<ReviewsListView>(R.id.evaluation_list).setAdapter(technicianDetailAdapter)
            } else {
                findViewById<LinearLayout>(R.id.comm_item).visibility = View.GONE
            }
        } catch (e: Exception) {
            Log.e(TAG, "评论账号为空")
            findViewById<LinearLayout>(R.id.comm_item).visibility = View.GONE
        }
    }

    /**
     * 设置数据
     */
    @SuppressLint("SetTextI18n")
    internal fun setTechnicianData(result: TechInfo) {
        // The avatar uses the shop icon both as a placeholder while loading and as a fallback when
        // the load fails.
        Glide.with(context).load(result.data.base.head).placeholder(R.mipmap.default_user_shop_icon).crossFade().error(R.mipmap.default_user_shop_icon).into(findViewById<SimpleDraweeView>(R.id.cir_header))
        findViewById<TextView>(R.id.name_shop).text = result.data.base.name
        findViewById<TextView>(R.id.service_time).text = "已接" + result.data.base.ocount + "单"
        // cen is parsed as a float; an empty or non-numeric value shows zero stars.
        findViewById<RatingBar>(R.id.ratingbar).setStar(result.data.base.cen?.toFloatOrNull() ?: 0f)
        findViewById<TextView>(R.id.tv_cen).text = result.data.base.cen
        findViewById<TextView>(R.id.tech_distance).text = "  " + result.data.base.dist
        // Only sex "2" picks the woman icon. Any other value, including empty, picks the man icon.
        if (result.data.base.sex == "2") {
            findViewById<ImageView>(R.id.sex).setImageResource(R.mipmap.tech_woman)
        } else {
            findViewById<ImageView>(R.id.sex).setImageResource(R.mipmap.tech_man)
        }
        // is_success_service 0 shows the resting state in grey. Any other number shows the
        // available state in red. Both branches make the badge visible.
        if (result.data.base.is_success_service == 0) {
            findViewById<LinearLayout>(R.id.is_service).setBackgroundResource(R.mipmap.service_out)
            findViewById<LinearLayout>(R.id.is_service).visibility = View.VISIBLE
            findViewById<TextView>(R.id.service_text).text = "休息中"
            findViewById<TextView>(R.id.service_text).setTextColor(Color.parseColor("#808080"))
        } else {
            findViewById<LinearLayout>(R.id.is_service).setBackgroundResource(R.mipmap.service_in)
            findViewById<LinearLayout>(R.id.is_service).visibility = View.VISIBLE
            findViewById<TextView>(R.id.service_text).text = "可服务"
            findViewById<TextView>(R.id.service_text).setTextColor(Color.parseColor("#FF3333"))
        }
        // VIP users get every photo. Other users get the first photo plus a fixed promotional
        // image. For example, 4 photos for a non-VIP user give a list of 2 entries.
        if (result.data.other.photos.isNotEmpty()) {
            if (PreferenceHelper.getBoolean("vip", false)) {
                result.data.other.photos.forEach {
                    list.add(it.path)
                }
            } else {
                list.add(result.data.other.photos[0].path)
                list.add("http://www.banner-host.example/uploads/ggg.jpg")
            }

        }
        // The banner is given the whole list, with no tip texts, and the adapter below loads each
        // URL as it is bound.
        findViewById<BGABanner>(R.id.mContentBanner).setData(list, null)
        findViewById<BGABanner>(R.id.mContentBanner).setAdapter(object : BGABanner.Adapter<ImageView?, String?> {
            override fun fillBannerItem(banner: BGABanner?, view: ImageView?, s: String?, i: Int) {
                // Each image is center-cropped first and then given rounded corners of radius 6
                // through GlideRoundTransformUtils. The banner default icon covers both loading
                // and errors.
                Glide.with(context).load(s).transform(CenterCrop(context), GlideRoundTransformUtils(context, 6)).placeholder(R.mipmap.banner_default_icon).crossFade().error(R.mipmap.banner_default_icon).into(view)
            }
        })
        // Only the promotional URL reacts to a click, and it opens the VIP flow. Clicks on real
        // photos do nothing.
        findViewById<BGABanner>(R.id.mContentBanner).setDelegate { _, _, _, i ->
            if (list[i] == "http://www.banner-host.example/uploads/ggg.jpg") {
                openVip()
            }

        }

    }

    /**
     * 跳转评论
     */
    private fun gotoEvaluation() {
        // The shop id is passed under the key TechnicianServiceFra.SID, and the address id under
        // "shop_address_id".
        startActivity(Intent(context, TechnicianCommentAct::class.java).putExtra(TechnicianServiceFra.SID, sid).putExtra("shop_address_id", shopAddressId))
    }

    /**
     * 查看个人头像
     */
    fun checkIcon() {
        val intent = Intent(this@NewTechnicianDetailsAty, ShowAty::class.java)
        // Before the response arrives, iconPath is empty, so ShowAty starts without an "Icon"
        // extra.
        if ("" != iconPath) intent.putExtra("Icon", iconPath)
        startActivity(intent)
    }

    private fun openVip() {
        // Logged-in users go to the VIP page. Everyone else is sent to the login screen first.
        // This is used by the VIP button and by the promotional banner.
        if (AccountUtil.getInstance().isLogin()) {
            startActivity(Intent(this@NewTechnicianDetailsAty, OpenVipAty::class.java))
        } else {
            startActivity(Intent(this@NewTechnicianDetailsAty, LoginNewActivity::class.java))
        }

    }

}
