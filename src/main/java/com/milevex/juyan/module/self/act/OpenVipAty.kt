/*
 * Shows a membership purchase screen. It loads the user's service-centre data, fills in original
 * and discounted prices for the month, quarter and year plans, and lets the user pick a plan and
 * tick an agreement before going to Vip2PayAty. The chosen plan lives in chooseTag, fee and
 * lastTime: the three choose methods set these, and openVip sends them as extras. getInfo is
 * started from initViews and its callback later stores resultInfo, then re-applies a quarter or
 * year choice made before the data arrived. onActivityResult closes this screen when the payment
 * screen answers with FINISH_CODE.
 */
package com.milevex.juyan.module.self.act

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.android.volley.VolleyError
import com.facebook.drawee.view.SimpleDraweeView
import com.milevex.juyan.R
import com.milevex.juyan.base.BaseActivity
import com.milevex.juyan.config.ConfigServerInterface
import com.milevex.juyan.module.self.factory.SelfDataTool
import com.milevex.juyan.module.self.model.ServiceCentreResult
import com.milevex.juyan.module.technician.act.PayAgreementAty
import com.milevex.juyan.net.VolleyCallBack
import com.milevex.juyan.utils.DimensUtil
import com.milevex.juyan.utils.PreferenceHelper
import com.milevex.juyan.utils.StringUtils

import java.text.DecimalFormat

class OpenVipAty : BaseActivity() {
    /**
     * 判断开通的时长 0月 1季 2年
     */
    private var chooseTag = 0;
    /**
     * The last successful service-centre result. It is null until getInfo's callback succeeds, and
     * the choose methods read their plan time from it.
     */
    var resultInfo: ServiceCentreResult?=null
    /**
     * The selected plan's price as text. The choose methods copy it from the cost view (for
     * example "30.00"). getInfo first sets it from monthDiscountFee.toString(), which gives a
     * Float string such as "30.0".
     */
    var fee = "";
    /**
     * Stays empty until getInfo or a choose method sets it. openVip does nothing while it is
     * empty.
     */
    var lastTime = "";
    /**
     * Only changeAgree changes this flag, and it copies the flag onto the checkbox. checkAgreement
     * reads the checkbox, not this field.
     */
    private var isCheckAgreement = false

    /**
     * Fills the name and avatar from stored preferences, so they show before the network reply
     * replaces them. It wires the plan rows, agreement text and pay button. chooseTag starts at 0,
     * but no choose method runs here.
     */
    override fun initViews() {
        val title = findViewById<TextView>(R.id.public_title_center)
        title.text = "开通会员"
        findViewById<ImageView>(R.id.go_back).setOnClickListener {
            this@OpenVipAty.finish()
        }
        findViewById<LinearLayout>(R.id.choose_month).setOnClickListener {
            chooseMonth()
        }
        findViewById<LinearLayout>(R.id.choose_quarter).setOnClickListener { chooseQuarter() }
        findViewById<LinearLayout>(R.id.choose_year).setOnClickListener { chooseYear() }
        // The request's callback updates views, fee, lastTime and resultInfo when the reply comes
        // back.
        getInfo()
        findViewById<TextView>(R.id.check_agree)
            .setOnClickListener { changeAgree() }
        findViewById<TextView>(R.id.pay_action).setOnClickListener { openVip() }
        // Sets the global isyuyue flag each time this screen initialises.
        ConfigServerInterface.isyuyue = true;
        val userName = findViewById<TextView>(R.id.user_nike)
        userName.text = PreferenceHelper.getString("username", "")
        findViewById<SimpleDraweeView>(R.id.cir_header).setImageURI(PreferenceHelper.getString("head", ""))
    }


    /**
     * Flips the flag and writes it to the checkbox, so tapping the agreement text acts like
     * tapping the box.
     */
    private fun changeAgree() {
        isCheckAgreement = !isCheckAgreement
        val check_cb = findViewById<CheckBox>(R.id.check_agreement)
        check_cb.isChecked=isCheckAgreement
    }

    var agreementContent = ""
    /**
     * Opens PayAgreementAty with type 8. agreementContent is still empty until getInfo succeeds,
     * so an early tap passes an empty string.
     */
    fun openAgreement(view: View) {
        val intent = Intent(this, PayAgreementAty::class.java)
        intent.putExtra("type", 8)
        intent.putExtra("webContent", agreementContent)
        startActivity(intent)
    }

    /**
     * Shows the shared info dialog layout with whatever title, text and icon it defines. The three
     * methods below reuse this layout and set those views themselves.
     */
    fun douAction(view: View) {
        val dialog = Dialog(this, R.style.CircularLocatonDialogStyle)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.open_vip_dialog_model, null)
        dialog.setContentView(dialogView)
        dialog.show()
        // The button only closes the dialog. The isShowing check means a second tap does nothing.
        val open_again = dialogView.findViewById<Button>(R.id.dismiss_dialog)
        open_again.setOnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        // After show(), the window is set to 270 by 140 dp, converted to pixels.
        val dialogWindow = dialog.window
        val lp = dialogWindow.attributes
        lp.width = DimensUtil.dip2px(this, 270f)
        lp.height = DimensUtil.dip2px(this, 140f)
        dialogWindow.attributes = lp
    }

    /**
     * Same dialog with the bean-deduction text. At the stated rate of 100 beans per yuan, 500
     * beans offset 5 yuan.
     */
    fun payNowAction(view: View) {
        val dialog = Dialog(this, R.style.CircularLocatonDialogStyle)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.open_vip_dialog_model, null)
        dialog.setContentView(dialogView)
        dialog.show()
        val open_again = dialogView.findViewById<Button>(R.id.dismiss_dialog)
        val dialogTitle = dialogView.findViewById<TextView>(R.id.dialog_title)
        val dialogContent = dialogView.findViewById<TextView>(R.id.dialog_content)
        val dialogIcon = dialogView.findViewById<ImageView>(R.id.dialog_icon)
        dialogTitle.text = "支付抵现"
        dialogContent.text = "开通会员后，可以使用爽豆抵扣相对应的现金，100爽豆抵扣1元。"
        dialogIcon.setImageResource(R.mipmap.pay_dialog_icon)
        open_again.setOnClickListener {
            if (dialog.isShowing) dialog.dismiss()
        }
        val dialogWindow = dialog.window
        val lp = dialogWindow.attributes
        lp.width = DimensUtil.dip2px(this, 270f)
        lp.height = DimensUtil.dip2px(this, 140f)
        dialogWindow.attributes = lp
    }

    /**
     * Same dialog with the coupon text: four 5-yuan and four 10-yuan coupons a month, 60 yuan in
     * all.
     */
    fun couponDialogAction(view: View) {
        val dialog = Dialog(this, R.style.CircularLocatonDialogStyle)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.open_vip_dialog_model, null)
        dialog.setContentView(dialogView)
        dialog.show()
        val dialogTitle = dialogView.findViewById<TextView>(R.id.dialog_title)
        val dialogContent = dialogView.findViewById<TextView>(R.id.dialog_content)
        val dialogIcon = dialogView.findViewById<ImageView>(R.id.dialog_icon)
        dialogTitle.text = "每月优惠券"
        dialogContent.text = "开通会员后，每月将会赠送4张5元优惠券和4张10元优惠券。"
        dialogIcon.setImageResource(R.mipmap.coupon_dialog_icon)
        val open_again = dialogView.findViewById<Button>(R.id.dismiss_dialog)
        open_again.setOnClickListener {
            if (dialog.isShowing) dialog.dismiss()
        }
        val dialogWindow = dialog.window
        val lp = dialogWindow.attributes
        lp.width = DimensUtil.dip2px(this, 270f)
        lp.height = DimensUtil.dip2px(this, 140f)
        dialogWindow.attributes = lp
    }

    /**
     * Same dialog, reusing the payment icon. The text says members can view every technician
     * photo, while other users see two.
     */
    fun morePicRuleAction(view: View) {
        val dialog = Dialog(this, R.style.CircularLocatonDialogStyle)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.open_vip_dialog_model, null)
        dialog.setContentView(dialogView)
        dialog.show()
        val open_again = dialogView.findViewById<Button>(R.id.dismiss_dialog)
        open_again.setOnClickListener {
            if (dialog.isShowing) dialog.dismiss()
        }
        val dialogTitle = dialogView.findViewById<TextView>(R.id.dialog_title)
        val dialogContent = dialogView.findViewById<TextView>(R.id.dialog_content)
        val dialogIcon = dialogView.findViewById<ImageView>(R.id.dialog_icon)
        dialogTitle.text = "更多照片特权"
        dialogContent.text = "开通会员后，将可以查看全部技师照片，普通用户仅可查看两张。"
        dialogIcon.setImageResource(R.mipmap.pay_dialog_icon)
        val dialogWindow = dialog.window
        val lp = dialogWindow.attributes
        lp.width = DimensUtil.dip2px(this, 270f)
        lp.height = DimensUtil.dip2px(this, 140f)
        dialogWindow.attributes = lp
    }

    /**
     * Needs a ticked checkbox first, then a non-empty lastTime. If lastTime is empty it returns
     * silently with no message. The screen is started for a result so onActivityResult can close
     * this one.
     */
    private fun openVip() {
        if (!checkAgreement()) {
            return
        }
        if (!StringUtils.isEmpty(lastTime)) {
            startActivityForResult(Intent(this, Vip2PayAty::class.java).putExtra("fee", fee)
                    .putExtra("last_time", lastTime)
                    .putExtra("choose_tag", chooseTag), REQUEST_ACTIVITY_CODE)
        }
    }

    /**
     * Reads the CheckBox state itself, so a direct tap on the box counts as well as changeAgree's
     * toggles. It shows a toast when the box is unticked.
     */
    private fun checkAgreement(): Boolean {
        val check_Agreement = findViewById<CheckBox>(R.id.check_agreement)
        if (!check_Agreement.isChecked) {
            Toast.makeText(this, "请先勾选协议", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * Highlights the year row. Its labels and price turn #522D08 and the row gets the chosen
     * background, while the other rows go back to grey or dark text and the unchosen background.
     * The year's original price view is year_dis.
     */
    private fun chooseYear() {
        findViewById<TextView>(R.id.auto_month)
                .setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.auto_quarter)
                .setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.auto_year)
                .setTextColor(Color.parseColor("#522D08"))
        findViewById<TextView>(R.id.month_original_cost)
                .setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.quarter_original_cost)
                .setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.year_dis)
                .setTextColor(Color.parseColor("#522D08"))
        findViewById<TextView>(R.id.month_current_cost)
                .setTextColor(Color.parseColor("#444444"))
        findViewById<TextView>(R.id.year_current_cost)
                .setTextColor(Color.parseColor("#522D08"))
        findViewById<TextView>(R.id.quarter_current_cost)
                .setTextColor(Color.parseColor("#444444"))
        findViewById<TextView>(R.id.quarter_current_money)
                .setTextColor(Color.parseColor("#444444"))
        findViewById<TextView>(R.id.year_current_money)
                .setTextColor(Color.parseColor("#522D08"))
        findViewById<TextView>(R.id.month_current_money)
                .setTextColor(Color.parseColor("#444444"))
        findViewById<LinearLayout>(R.id.choose_month)
                .setBackgroundResource(R.drawable.unchoose_open_vip_type)
        findViewById<LinearLayout>(R.id.choose_quarter)
                .setBackgroundResource(R.drawable.unchoose_open_vip_type)
        findViewById<LinearLayout>(R.id.choose_year)
                .setBackgroundResource(R.drawable.choose_open_vip_type)
        // Takes the price as displayed. Before getInfo has filled the view, this is whatever text
        // the layout holds.
        fee = findViewById<TextView>(R.id.year_current_cost).text.toString()
        // Reads the year plan's time from the stored service result. If that result has not
        // arrived yet, lastTime becomes an empty string.
        lastTime=resultInfo?.year_last_time?.toString() ?: ""
        // 2 marks the year plan. getInfo reads it to re-apply this choice after loading, and
        // openVip forwards it.
        chooseTag = 2
    }

    /**
     * Mirrors chooseYear for the quarter row, using quarter_last_time and tag 1.
     */
    private fun chooseQuarter() {
        findViewById<TextView>(R.id.auto_month)
                .setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.auto_year)
                .setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.auto_quarter)
                .setTextColor(Color.parseColor("#522D08"))
        findViewById<TextView>(R.id.month_original_cost)
                .setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.year_dis)
                .setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.quarter_original_cost)
                .setTextColor(Color.parseColor("#522D08"))
        findViewById<TextView>(R.id.month_current_cost)
                .setTextColor(Color.parseColor("#444444"))
        findViewById<TextView>(R.id.quarter_current_cost)
                .setTextColor(Color.parseColor("#522D08"))
        findViewById<TextView>(R.id.year_current_cost)
                .setTextColor(Color.parseColor("#444444"))
        findViewById<TextView>(R.id.year_current_money)
                .setTextColor(Color.parseColor("#444444"))
        findViewById<TextView>(R.id.quarter_current_money)
                .setTextColor(Color.parseColor("#522D08"))
        findViewById<TextView>(R.id.month_current_money)
                .setTextColor(Color.parseColor("#444444"))
        findViewById<LinearLayout>(R.id.choose_month)
                .setBackgroundResource(R.drawable.unchoose_open_vip_type)
        findViewById<LinearLayout>(R.id.choose_quarter)
                .setBackgroundResource(R.drawable.choose_open_vip_type)
        findViewById<LinearLayout>(R.id.choose_year)
                .setBackgroundResource(R.drawable.unchoose_open_vip_type)
        fee = findViewById<TextView>(R.id.quarter_current_cost).text.toString()
        // Falls back to an empty string while resultInfo is null, which keeps openVip inactive.
        lastTime=resultInfo?.quarter_last_time?.toString() ?: ""
        chooseTag = 1
    }

    /**
     * Mirrors chooseYear for the month row with tag 0. 0 is also the starting value, and getInfo
     * does not call this method after loading.
     */
    private fun chooseMonth() {
        findViewById<TextView>(R.id.auto_quarter)
                .setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.auto_year)
                .setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.auto_month)
                .setTextColor(Color.parseColor("#522D08"))
        findViewById<TextView>(R.id.year_dis)
                .setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.quarter_original_cost)
                .setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.month_original_cost)
                .setTextColor(Color.parseColor("#522D08"))
        findViewById<TextView>(R.id.quarter_current_cost)
                .setTextColor(Color.parseColor("#444444"))
        findViewById<TextView>(R.id.month_current_cost)
                .setTextColor(Color.parseColor("#522D08"))
        findViewById<TextView>(R.id.year_current_cost)
                .setTextColor(Color.parseColor("#444444"))
        findViewById<TextView>(R.id.year_current_money)
                .setTextColor(Color.parseColor("#444444"))
        findViewById<TextView>(R.id.month_current_money)
                .setTextColor(Color.parseColor("#522D08"))
        findViewById<TextView>(R.id.quarter_current_money)
                .setTextColor(Color.parseColor("#444444"))
        findViewById<LinearLayout>(R.id.choose_month)
                .setBackgroundResource(R.drawable.choose_open_vip_type)
        findViewById<LinearLayout>(R.id.choose_quarter)
                .setBackgroundResource(R.drawable.unchoose_open_vip_type)
        findViewById<LinearLayout>(R.id.choose_year)
                .setBackgroundResource(R.drawable.unchoose_open_vip_type)
        fee = findViewById<TextView>(R.id.month_current_cost).text.toString()
        // Uses month_last_time, unlike the general last_time that getInfo stores while the month
        // plan is the default.
        lastTime=resultInfo?.month_last_time?.toString() ?: ""
        chooseTag = 0
    }

    /**
     * Asks SelfDataTool for service-centre data. On success it fills the profile, prices and VIP
     * status, stores the result and re-applies a quarter or year choice. On failure nothing
     * changes: prices stay unfilled and lastTime stays empty.
     */
    private fun getInfo() {
        SelfDataTool.getInstance().serviceCentre(true, this, object :
                VolleyCallBack<ServiceCentreResult?> {
            override fun loadSucceed(result: ServiceCentreResult?) {
                // result!! throws if the callback gets null. When isSucc is false the screen is
                // left unchanged.
                if (result!!.isSucc) {
                    agreementContent = result.agreement.content
                    findViewById<TextView>(R.id.user_nike).text = result.nickname
                    // Only the first entry of nextVipTime is shown. With an empty list the label
                    // keeps its layout visibility.
                    if (result.nextVipTime.size > 0) {
                        findViewById<TextView>(R.id.next_time).text = "下次领取时间" + result.nextVipTime[0]
                        findViewById<TextView>(R.id.next_time).visibility = View.VISIBLE
                    }
                    findViewById<SimpleDraweeView>(R.id.cir_header).setImageURI(result.head)
                    findViewById<TextView>(R.id.month_original_cost).text = "原价" + price(
                            result.monthFee)
                    // ORs the strike-through flag into the existing paint flags, so other flags
                    // stay set.
                    findViewById<TextView>(R.id.month_original_cost).paintFlags =
                            findViewById<TextView>(R.id.month_original_cost).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    findViewById<TextView>(R.id.month_current_cost).text = price(
                            result.monthDiscountFee)
                    findViewById<TextView>(R.id.quarter_original_cost).text = "原价" + price(
                            result.quarterFee)
                    findViewById<TextView>(R.id.quarter_current_cost).text = price(
                            result.quarterDiscountFee)
                    findViewById<TextView>(R.id.quarter_original_cost).paintFlags =
                            findViewById<TextView>(R.id.quarter_original_cost).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    // Defaults the fee to the month plan to match chooseTag 0, but as a raw Float
                    // string: 30f gives "30.0", not the two-decimal "30.00" that chooseMonth would
                    // read from the view.
                    fee = result.monthDiscountFee.toString()
                    findViewById<TextView>(R.id.year_dis).text = "原价" + price(result.yearFee)
                    findViewById<TextView>(R.id.year_current_cost).text = price(
                            result.yearDiscountFee)
                    findViewById<TextView>(R.id.year_dis).paintFlags =
                            findViewById<TextView>(R.id.year_dis).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    // Stored only after all price texts are written, so a choose method called
                    // after this point reads both the filled views and the plan times.
                    resultInfo=result
                    // 根据会员到期时间显示会员状态
                    when (result.vipEndTime) {
                        "-1" -> {
                            // "-1" is shown as never having been a member and "0" as expired. Any
                            // other value is printed as the end date, and the button offers
                            // renewal.
                            findViewById<TextView>(R.id.vip_type).text = "开通会员，尊享N大特权"
                            findViewById<TextView>(R.id.pay_action).text = "立即开通"
                        }
                        "0" -> {
                            findViewById<TextView>(R.id.vip_type).text = "您的VIP会员已过期"
                            findViewById<TextView>(R.id.pay_action).text = "立即开通"
                        }
                        else -> {
                            findViewById<TextView>(R.id.vip_type).text = "您的会员将于" + result.vipEndTime + " 到期"
                            findViewById<TextView>(R.id.pay_action).text = "立即续费"
                        }
                    }
                    // Takes the general last_time first. If the user picked quarter or year while
                    // loading, the next line overwrites it with that plan's time. For month it
                    // keeps last_time until the month row is tapped.
                    lastTime = result.last_time.toString()
                    if (chooseTag == 1) chooseQuarter() else if (chooseTag == 2) chooseYear()
                }
            }

            // Errors are ignored: no message and no retry, and the pay button stays inactive
            // because lastTime is empty.
            override fun loadFailed(error: VolleyError?) {

            }
        })
    }

    /**
     * 价格计算
     *
     * @param price 价格
     *
     * @return 保留两位小数点的价格
     */
    private fun price(price: Float): String {
        // Two fixed decimals and at least one integer digit: 29.9f gives "29.90" and 0.5f gives
        // "0.50". Rounding uses DecimalFormat's default HALF_EVEN on the float widened to double.
        val df = DecimalFormat("##0.00")
        return df.format(price.toDouble())
    }

    /**
     * Request code that openVip passes when starting Vip2PayAty. onActivityResult only acts on
     * replies that carry it.
     */
    val REQUEST_ACTIVITY_CODE = 2
    /**
     * Only this result code, together with REQUEST_ACTIVITY_CODE, closes the screen.
     */
    private val FINISH_CODE = 37
    /**
     * 支付页面返回结束码时关闭该页面
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        intent
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request or result code, including a cancelled payment, leaves this screen open
        // for another try.
        if (requestCode == REQUEST_ACTIVITY_CODE && resultCode == FINISH_CODE) {
            this@OpenVipAty.finish()
        }
    }

    /**
     * The screen sets its own title and back button in initViews through public_title_center and
     * go_back, and isUseDefaultTitleLayout returns false.
     */
    override fun getChildInflateLayout(): Int = R.layout.activity_open_vip_aty
    override fun isUseDefaultTitleLayout(): Boolean = false
}
