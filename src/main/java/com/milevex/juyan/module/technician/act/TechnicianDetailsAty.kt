/*
 * Shows the detail page for one shop. On start it reads the shop id, address id and city from the
 * launching intent, requests the shop info through SelfDataTool, and fills the header, badges,
 * photo strip, service list and first comments from the single TechInfo response. That response
 * also sets iconPath, the photo path list and shopPhone, which the click handlers registered in
 * initViews read later, so those handlers see empty values until it arrives. Opening the full
 * gallery checks login, then asks TechnicianDataTool for the VIP level and either prompts for
 * membership or opens the picture screen.
 */
package com.milevex.juyan.module.technician.act

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.milevex.juyan.R
import com.milevex.juyan.base.BaseActivity
import com.milevex.juyan.module.self.act.LoginNewActivity
import com.milevex.juyan.module.self.act.OpenVipAty
import com.milevex.juyan.module.self.factory.SelfDataTool
import com.milevex.juyan.module.shop.act.ServiceDetailActivity
import com.milevex.juyan.module.technician.adapter.TechAdapter
import com.milevex.juyan.module.technician.adapter.TechnicianDetailServiceAdapter
import com.milevex.juyan.module.technician.factory.TechnicianDataTool
import com.milevex.juyan.module.technician.fragment.TechnicianServiceFra
import com.milevex.juyan.module.technician.model.TechInfo
import com.milevex.juyan.module.technician.model.VipLevelResult
import com.milevex.juyan.net.VolleyCallBack
import com.milevex.juyan.utils.AccountUtil
import com.milevex.juyan.utils.GlideRoundTransform
import com.milevex.juyan.utils.PreferenceHelper
import com.milevex.juyan.views.FoldTextView
import com.milevex.juyan.views.RatingBar
import com.milevex.juyan.views.ReviewsListView
import com.milevex.juyan.views.RoundedImagViewOnColor
import com.milevex.juyan.views.other.AlertDialog

import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Fields start empty and are filled first from the intent in initViews, then from the shop info
 * response in getInfo.
 */
class TechnicianDetailsAty : BaseActivity() {
    /**
     * Built once in initViews and reused by getVipLevel each time a non-member asks for the full
     * gallery.
     */
    internal var myDialog: AlertDialog? = null
    /**
     * Photo paths are appended in the info success callback and handed to PhotoPicActivity, so it
     * stays empty until the response arrives.
     */
    private var list = ArrayList<String>()
    /**
     * Passed on to the photo, comment, gallery and service screens; set only from the intent.
     */
    var sid = ""
    /**
     * Sent with the shop info request; comes from the intent or, if reading the extras throws,
     * from the saved "city" preference.
     */
    private var city = ""
    /**
     * Header image path from the response; checkIcon forwards it only when it is non-empty.
     */
    private var iconPath = ""
    var shopAddressId = ""//店铺地址id
    /**
     * Empty until the response sets it, and the dial button ignores taps while it is empty.
     */
    private var shopPhone = ""

    override fun getChildInflateLayout(): Int {

        return R.layout.model_technician_details
    }

    override fun isUseDefaultTitleLayout(): Boolean {
        return false
    }

    /**
     * getInfo is started before the listeners below are attached, so each handler reads the fields
     * as they stand when tapped, not when attached.
     */
    override fun initViews() {
        myDialog = AlertDialog(this).builder()
        try {
            // Assigning a missing (null) extra to these non-null String fields throws, so the
            // catch runs; fields assigned before the failing one keep their intent values and the
            // rest stay as they were.
            sid = intent.getStringExtra("sid")
            shopAddressId = intent.getStringExtra("shopAddressId")
            city = intent.getStringExtra("city")
        } catch (e: Exception) {
            // Only city gets a fallback; sid and shopAddressId keep their defaults when their
            // extras are missing.
            city = PreferenceHelper.getString("city", "")
        }

        getInfo()
        // With no saved value the default 1 applies and the comment entry and list are hidden; any
        // other stored value shows them.
        if (PreferenceHelper.getInt("phonecode", 1) != 1) {
            findViewById<LinearLayout>(R.id.goto_evaluation).visibility =
                View.VISIBLE
            findViewById<ReviewsListView>(R.id.evaluation_list).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.goto_evaluation).visibility = View.GONE
            findViewById<ReviewsListView>(R.id.evaluation_list).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.go_back).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.goto_evaluation).setOnClickListener { gotoEvaluation() }

        // The third tile opens the full gallery only after the login and VIP checks in
        // isShowBigPic; setTechnicianData may later replace this with a no-op listener.
        findViewById<RelativeLayout>(R.id.third_icon).setOnClickListener { isShowBigPic() }
        // image1 opens the viewer at index 0 and image2 at index 1 of the photo list.
        findViewById<SimpleDraweeView>(R.id.image2).setOnClickListener { ShowBigPic(1) }
        findViewById<SimpleDraweeView>(R.id.image1).setOnClickListener { ShowBigPic(0) }
        findViewById<SimpleDraweeView>(R.id.cir_header).setOnClickListener { checkIcon() }
        findViewById<ImageView>(R.id.open_vip).setOnClickListener{ openVip() }
        findViewById<LinearLayout>(R.id.check_photo).setOnClickListener {
            startActivity(Intent(this@TechnicianDetailsAty, CheckShopPhoto::class.java)
                    .putExtra("sid", sid))
        }
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        findViewById<ImageView>(R.id.shop_phone).setOnClickListener {
            if (shopPhone.isNotEmpty()) {
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$shopPhone")))
            }
        }
        // This label opens the same photo screen with the same sid as the check_photo row.
        findViewById<TextView>(R.id.dpxx).setOnClickListener {
            startActivity(Intent(this@TechnicianDetailsAty, CheckShopPhoto::class.java)
                    .putExtra("sid", sid))
        }
    }

    /**
     * Sends logged-in users to the membership screen and everyone else to login.
     */
    private fun openVip() {
        val accountUtil = AccountUtil.getInstance()
        if (accountUtil.isLogin()) {
            startActivity(Intent(this@TechnicianDetailsAty,
                    OpenVipAty::class.java))
        } else {
            startActivity(Intent(this@TechnicianDetailsAty,
                    LoginNewActivity::class.java))
        }
    }

    /**
     * Passes the whole path list together with the start index, so the viewer can page through
     * every photo, not just the two tiles.
     */
    private fun ShowBigPic(index: Int) {
        startActivity(
            Intent(
                this@TechnicianDetailsAty,
                PhotoPicActivity::class.java
            ).putExtra("index", index)
                .putStringArrayListExtra("picPathList", list)
        )
    }

    /**
     * Without an icon path the ShowAty screen opens with no "Icon" extra.
     */
    fun checkIcon() {
        val intent = Intent(
            this@TechnicianDetailsAty,
            ShowAty::class.java
        )
        if ("" != iconPath) {
            intent.putExtra("Icon", iconPath)
        }
        startActivity(intent)
    }

    /**
     * Logged-out users go straight to login; the VIP level is requested only for logged-in users.
     */
    private fun isShowBigPic() {
        val accountUtil = AccountUtil.getInstance()
        if (accountUtil.isLogin()) {
            getVipLevel()
        } else {
            val intent = Intent(context, LoginNewActivity::class.java)
            startActivity(intent)
        }

    }

    /**
     * Asks for the VIP level of the saved uid; the result decides between the membership prompt
     * and the gallery.
     */
    private fun getVipLevel() {
        TechnicianDataTool.getInstance().getVipLevel(
            true,context,
            PreferenceHelper.getString("uid", ""),object : VolleyCallBack<VipLevelResult>{
                override fun loadSucceed(result: VipLevelResult?) {
                    result!!
                    // A level of 0 is treated as non-member and shows the dialog; any other value
                    // opens the gallery.
                    if (result.data == 0){
                        myDialog!!.setGone().setTitle("开通会员")
                                .setMsg("您还不是特权会员,开通会员后可查看所有图片以及享受更多特权服务！")
                                .setPositiveButton("立即开通" ) {
                                    // Login is checked again when the button is pressed, so a
                                    // session lost while the dialog was open leads to the login
                                    // screen.
                                    var accountUtil = AccountUtil.getInstance()
                                    if (accountUtil.isLogin()) {
                                        startActivity(Intent(this@TechnicianDetailsAty,
                                                OpenVipAty::class.java))
                                    } else {
                                        var intent = Intent(this@TechnicianDetailsAty,
                                                LoginNewActivity::class.java)
                                        startActivity(intent)
                                    }
                                }
                                .setNegativeButton("取消", null).show()


                    }else{
                        // The gallery gets sid under TechnicianActDetail.SID plus the shop address
                        // id.
                        startActivity(
                                Intent(context, PicActivity::class.java)
                                        .putExtra(TechnicianActDetail.SID, sid)
                                        .putExtra("shop_address_id", shopAddressId)
                        )
                    }
                }

                // Failures are ignored here: no message is shown and no screen opens.
                override fun loadFailed(error: VolleyError) {
                }
            }
        )
    }

    /**
     * Sends sid under TechnicianServiceFra.SID and the address id under "shop_address_id".
     */
    private fun gotoEvaluation() {
        startActivity(Intent(context, TechnicianCommentAct::class.java)
                .putExtra(TechnicianServiceFra.SID, sid)
                .putExtra("shop_address_id", shopAddressId))
    }

    /**
     * 去预约
     *
     * @param sid
     * @param isSuccessService
     */
    private fun goToAppointment(sid: String, isSuccessService: String, serviceId: String) {
        // The sid parameter is sent under the key "id", along with the chosen service id and this
        // screen's shopAddressId.
        startActivity(Intent(this@TechnicianDetailsAty, ServiceDetailActivity::class.java)
                .putExtra("id", sid)
                .putExtra("isSuccessService", isSuccessService)
                .putExtra("serviceId", serviceId)
                .putExtra("shop_address_id", shopAddressId))
    }

    /**
     * Requests the shop info using the saved latitude, longitude and uid; the success callback
     * fills the whole page from one TechInfo.
     */
    private fun getInfo() {
        SelfDataTool.getInstance().getShopInfo(
                this@TechnicianDetailsAty, city,
                PreferenceHelper.getString("latitude", ""),
                PreferenceHelper.getString("longitude", ""),
                sid,
                PreferenceHelper.getString("uid", ""),
                "0",shopAddressId,
                object : VolleyCallBack<TechInfo>{

                    override fun loadSucceed(result: TechInfo?) {

                        result!!

                        // Services and comments are filled before the header so each block's
                        // visibility is decided before the photo strip is drawn.
                        setServices(result)
                        setEvaluation(result)


                        // Stored for checkIcon, which reads it at tap time.
                        iconPath = result.data.base.head
                        setTechnicianData(result)
                        // Every photo path is appended, not just the three shown in the strip, so
                        // the viewer can show them all.
                        if (!result.data.other.photos.isEmpty()) {
                            for (photoBean in result.data.other.photos) {
                                list.add(photoBean.path)
                            }
                        }
                        try {
                            // A non-empty introduction shows the folding text view; an empty one
                            // hides it, and the text is set either way below.
                            if (result.data.base.introduce.length > 0) {
                                findViewById<FoldTextView>(R.id.tech_info).visibility =
                                        View.VISIBLE
                            } else {
                                findViewById<FoldTextView>(R.id.tech_info).visibility =
                                        View.GONE
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        findViewById<FoldTextView>(R.id.tech_info).text = result.data.base.introduce
                        // Each badge is matched by searching the collection's string form for its
                        // label, so the order of entries does not matter; badges are only switched
                        // on here, never hidden.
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
                        // An empty phone shows the open_vip button in place of the dial button; a
                        // non-empty one shows only the dial button.
                        shopPhone = result.data.base.phone
                        if (shopPhone.isEmpty()) {
                            findViewById<ImageView>(R.id.open_vip).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.shop_phone).visibility = View.GONE
                        } else {
                            findViewById<ImageView>(R.id.open_vip).visibility = View.GONE
                            findViewById<ImageView>(R.id.shop_phone).visibility = View.VISIBLE
                        }
                    }

                    override fun loadFailed(error: VolleyError?) {
                        // Shows the error's localized message as a short toast.
                        Toast.makeText(this@TechnicianDetailsAty,error!!.localizedMessage,Toast.LENGTH_SHORT).show()
                    }
                }
        )


    }

    /**
     * Fills the header, rating, distance, gender icon, service status and photo strip from the
     * response's base and other sections.
     */
    @SuppressLint("SetTextI18n")
    internal fun setTechnicianData(result: TechInfo) {
        Glide.with(context).load(result.data.base.head).placeholder(R.mipmap.default_user_shop_icon).crossFade()
                .error(R.mipmap.default_user_shop_icon).into(findViewById<SimpleDraweeView>(R.id.cir_header))
        findViewById<TextView>(R.id.name_shop).text = result.data.base.name
        findViewById<TextView>(R.id.service_time).text = "已接" + result.data.base.ocount + "单"
        // cen is parsed as a float; an empty or non-numeric value shows zero stars.
        findViewById<RatingBar>(R.id.ratingbar).setStar(result.data.base.cen?.toFloatOrNull() ?: 0f)
        findViewById<TextView>(R.id.tv_cen).text = result.data.base.cen

        findViewById<TextView>(R.id.tech_distance).text = "  " + result.data.base.dist
        // Only "2" selects the female icon; any other value, including empty, shows the male icon.
        if ("2" == result.data.base.sex) {
            findViewById<ImageView>(R.id.sex).setImageResource(R.mipmap.tech_woman)
        } else {
            findViewById<ImageView>(R.id.sex).setImageResource(R.mipmap.tech_man)
        }

        // 0 marks the shop as resting (grey text, service_out background); any other value shows
        // it as available in red.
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

        // The strip shows at most three tiles: the first two photos directly and the third blurred
        // behind third_icon.
        when (result.data.other.photos.size) {
            // With no photos the whole strip is hidden and every tile's listener is replaced by a
            // no-op.
            0 -> {
                findViewById<LinearLayout>(R.id.pic_item).visibility = View.GONE
                findViewById<SimpleDraweeView>(R.id.image1).visibility = View.VISIBLE
                findViewById<SimpleDraweeView>(R.id.image1).setOnClickListener {}
                findViewById<SimpleDraweeView>(R.id.image2).visibility = View.VISIBLE
                findViewById<SimpleDraweeView>(R.id.image2).setOnClickListener {}
                findViewById<RelativeLayout>(R.id.third_icon).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.third_icon).setOnClickListener {}
            }
            // With one photo only image1 keeps its viewer listener; image2 is disabled and the
            // third tile is hidden but still takes space.
            1 -> {
                findViewById<SimpleDraweeView>(R.id.image1).setImageURI(Uri.parse(result.data.other.photos[0].path))
                findViewById<SimpleDraweeView>(R.id.image2).visibility = View.VISIBLE
                findViewById<SimpleDraweeView>(R.id.image2).setOnClickListener {}
                findViewById<RelativeLayout>(R.id.third_icon).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.third_icon).setOnClickListener {}
                findViewById<LinearLayout>(R.id.pic_item).visibility = View.VISIBLE
            }
            // With two photos both tiles keep their viewer listeners from initViews; only the
            // third tile is hidden and disabled.
            2 -> {
                findViewById<SimpleDraweeView>(R.id.image1).setImageURI(Uri.parse(result.data.other.photos[0].path))
                findViewById<SimpleDraweeView>(R.id.image2).setImageURI(Uri.parse(result.data.other.photos[1].path))
                findViewById<RelativeLayout>(R.id.third_icon).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.pic_item).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.third_icon).setOnClickListener {}
            }
            else -> {
                // With three or more photos the third is blurred and rounded, and its tile keeps
                // the listener that goes through the login and VIP checks.
                findViewById<LinearLayout>(R.id.pic_item).visibility = View.VISIBLE
                findViewById<SimpleDraweeView>(R.id.image1).setImageURI(Uri.parse(result.data.other.photos[0].path))
                findViewById<SimpleDraweeView>(R.id.image2).setImageURI(Uri.parse(result.data.other.photos[1].path))
                Glide.with(context).load(result.data.other.photos[2].path)
                        .error(R.mipmap.default_user_shop_icon).placeholder(R.mipmap.default_user_shop_icon).bitmapTransform(
                                BlurTransformation(context, 90),
                                GlideRoundTransform(this, 10)
                        )
                        .into(findViewById<RoundedImagViewOnColor>(R.id.image3))
                findViewById<RelativeLayout>(R.id.third_icon).visibility = View.VISIBLE
            }
        }
    }

    /**
     * 商家提供的各种服务
     *
     * @param result
     */
    internal fun setServices(result: TechInfo) {
        // An empty service list hides the whole section; otherwise each row is backed by the same
        // shop list the adapter shows.
        if (result.data.base.shop.isEmpty()) {
            findViewById<LinearLayout>(R.id.service_item).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.service_item).visibility = View.VISIBLE
            val technicianDetailServiceAdapter = TechnicianDetailServiceAdapter(this@TechnicianDetailsAty, result.data.base.shop)
            findViewById<ReviewsListView>(R.id.service_list).adapter = technicianDetailServiceAdapter
            // Row position i picks shop[i].id; the base sid and the status converted to a string
            // go with it.
            findViewById<ReviewsListView>(R.id.service_list).setOnItemClickListener { _, _, i, _ ->
                goToAppointment(
                        result.data.base.sid,
                        result.data.base.is_success_service.toString(),
                        result.data.base.shop[i].id
                )
            }
        }

    }

    /**
     * 技师评论
     *
     * @param result
     */
    @SuppressLint("SetTextI18n")
    internal fun setEvaluation(result: TechInfo) {
        try {
            // An empty comment list hides the section; the header shows the server's total comment
            // count, not the number of rows shown.
            if (result.data.comment.comm.isNotEmpty()) {
                findViewById<LinearLayout>(R.id.comm_item).visibility = View.VISIBLE
                findViewById<TextView>(R.id.comm_count).text = "用户评价（" + result.data.comment.comm_count + "）"

                var techAdapter: com.milevex.juyan.module.technician.adapter.TechAdapter? = null
                // Fewer than three comments are all shown; three or more show only the first two,
                // e.g. 5 comments show rows 0 and 1.
                if (result.data.comment.comm.size < 3) {
                    techAdapter = TechAdapter(this@TechnicianDetailsAty, result.data.comment.comm)
                } else {
                    techAdapter = TechAdapter(
                            this@TechnicianDetailsAty,
                            result.data.comment.comm.subList(0, 2)
                    )
                }
                findViewById<ReviewsListView>(R.id.evaluation_list).adapter = techAdapter
            } else {
                findViewById<LinearLayout>(R.id.comm_item).visibility = View.GONE

            }
        } catch (e: Exception) {
            // Any exception while filling comments is logged and the section is hidden.
            Log.e(TAG, "评论账号为空")
            findViewById<LinearLayout>(R.id.comm_item).visibility = View.GONE
        }

    }
}
