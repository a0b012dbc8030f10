/*
 * Shows the about-us page with the version code from DeviceUtil, a back button, a yyzz row that
 * opens ZhiZhaoAct, and contact fields filled in by a request made from initViews. The request
 * goes through SelfDataTool with this activity as its context. Its success callback writes the
 * telephone, complaint email, business email and service hours into the layout's TextViews.
 * Tapping the phone field opens the dialer with whatever text the field holds at that moment.
 */
package com.milevex.juyan.module.self.act

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.volley.VolleyError
import com.milevex.juyan.R
import com.milevex.juyan.base.BaseActivity
import com.milevex.juyan.module.self.factory.SelfDataTool
import com.milevex.juyan.module.self.model.AboutUsBean
import com.milevex.juyan.net.VolleyCallBack
import com.milevex.juyan.utils.DeviceUtil

class AboutUs : BaseActivity() {

    override fun initViews() {
        val versionCode = findViewById<TextView>(R.id.version_code)
        versionCode.text = DeviceUtil.getVersionCode().toString()
        findViewById<ImageView>(R.id.back_action2).setOnClickListener({
            finish()
        })
        findViewById<TextView>(R.id.call_phone_num).setOnClickListener({
            // Reads the number at tap time, so after a successful load it dials the
            // server-supplied tel rather than the layout's initial text.
            callDial(this,findViewById<TextView>(R.id.call_phone_num).text.toString().trim());
        })
        // Runs after the listeners are set, and the fields keep their layout text until the
        // response arrives.
        getData()
        findViewById<LinearLayout>(R.id.yyzz).setOnClickListener({
            showAty(context, ZhiZhaoAct::class.java)
        })
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, and the user still places the
     * call.
     */
    fun callDial(context: Context, phoneNumber : String) {
        context.startActivity(
            Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:$phoneNumber")
            )
        )
    }

    fun getData() {
        SelfDataTool.getInstance().getAboutUs(this, object : VolleyCallBack<AboutUsBean> {
            override fun loadSucceed(result: AboutUsBean?) {
                // isSucc false means the request returned but the server reported failure, and
                // only that case shows a toast.
                if (result!!.isSucc) {
                    findViewById<TextView>(R.id.call_phone_num).text = result.data.tel
                    findViewById<TextView>(R.id.complaint_email).text = result.data.complain
                    findViewById<TextView>(R.id.business_email).text = result.data.business
                    findViewById<TextView>(R.id.work_time_tv).text = "服务时间："+result.data.work_date
                } else {
                    showCentreToast("数据加载失败，请重试")
                }
            }

            override fun loadFailed(error: VolleyError?) {

            }

        })

    }

    override fun getChildInflateLayout(): Int {
        return R.layout.activity_about_us

    }

    /**
     * Returns false so the default title layout is not used, and back navigation comes from
     * back_action2 instead.
     */
    override fun isUseDefaultTitleLayout(): Boolean {
        return false
    }

}
