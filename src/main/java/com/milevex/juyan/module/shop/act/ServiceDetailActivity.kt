/*
 * Shows one bookable service: photos, price, coupons, an HTML detail section, an HTML
 * purchase-notice section and user reviews, with a sticky tab bar that jumps between those
 * sections. initViews reads the intent extras, wires listeners and tabs, measures header sizes,
 * then starts the detail and review requests; the detail response is kept in pageData and fans out
 * to the banner, price and coupon rows and both web views. Scrolling fades the toolbar and status
 * bar in and moves the tab highlight, while tab taps scroll to sections. Coupons load into a
 * bottom dialog, where unclaimed ones can be claimed and the list is then reloaded.
 */
package com.milevex.juyan.module.shop.act

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.support.design.widget.TabLayout
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import cn.bingoogolapple.bgabanner.BGABanner

import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.milevex.juyan.R
import com.milevex.juyan.base.BaseActivity
import com.milevex.juyan.base.BaseResponse2
import com.milevex.juyan.module.home.act.AgreeWebActivity
import com.milevex.juyan.module.home.act.ServicePlactOrderAct
import com.milevex.juyan.module.self.act.LoginNewActivity
import com.milevex.juyan.module.self.act.OpenVipAty
import com.milevex.juyan.module.self.factory.SelfDataTool
import com.milevex.juyan.module.self.model.NewUserCouponBean
import com.milevex.juyan.module.technician.adapter.ServiceDetailCouponAdapter
import com.milevex.juyan.module.technician.adapter.TechAdapter2
import com.milevex.juyan.module.technician.factory.TechnicianDataTool
import com.milevex.juyan.module.technician.model.ServiceEvaluateBean
import com.milevex.juyan.module.technician.model.ServiceGoodsBean
import com.milevex.juyan.net.VolleyCallBack
import com.milevex.juyan.utils.AccountUtil
import com.milevex.juyan.utils.DimensUtil.dip2px
import com.milevex.juyan.utils.DimensUtil.getHeight
import com.milevex.juyan.utils.PreferenceHelper
import com.milevex.juyan.utils.TextUtil
import com.milevex.juyan.utils.Tips
import com.milevex.juyan.utils.statusbar.StatusBarUtil

/**
 * Acts as its own scroll listener, so onScrollChange receives every NestedScrollView movement,
 * whether the user drags or a tab tap sets scrollY.
 */
class ServiceDetailActivity : BaseActivity(), NestedScrollView.OnScrollChangeListener {
    private val service_banner by lazy { findViewById<BGABanner>(R.id.service_banner) }
    private val service_tab by lazy { findViewById<TabLayout>(R.id.service_tab) }
    private val nestedScroll by lazy { findViewById<NestedScrollView>(R.id.nestedScroll) }
    private val detail_webView by lazy { findViewById<android.webkit.WebView>(R.id.detail_webView) }
    private val notice_webView by lazy { findViewById<android.webkit.WebView>(R.id.notice_webView) }
    private val user_evaluate by lazy { findViewById<android.widget.ListView>(R.id.user_evaluate) }
    private val arrival_time by lazy { findViewById<TextView>(R.id.arrival_time) }
    private val coupon_price1 by lazy { findViewById<TextView>(R.id.coupon_price1) }
    private val coupon_price2 by lazy { findViewById<TextView>(R.id.coupon_price2) }
    private val coupon_price3 by lazy { findViewById<TextView>(R.id.coupon_price3) }
    private val detail_old_price by lazy { findViewById<TextView>(R.id.detail_old_price) }
    private val detail_sell_num by lazy { findViewById<TextView>(R.id.detail_sell_num) }
    private val detail_shop_name by lazy { findViewById<TextView>(R.id.detail_shop_name) }
    private val detail_shop_price by lazy { findViewById<TextView>(R.id.detail_shop_price) }
    private val detail_time by lazy { findViewById<TextView>(R.id.detail_time) }
    private val evaluate_num by lazy { findViewById<TextView>(R.id.evaluate_num) }
    private val no_coupon by lazy { findViewById<TextView>(R.id.no_coupon) }
    private val red_package_price by lazy { findViewById<TextView>(R.id.red_package_price) }
    private val tv_prince by lazy { findViewById<TextView>(R.id.tv_prince) }
    private val detail_layout by lazy { findViewById<View>(R.id.detail_layout) }
    private val notice_layout by lazy { findViewById<View>(R.id.notice_layout) }
    private val evaluate_layout by lazy { findViewById<View>(R.id.evaluate_layout) }
    private val detail_expand_layout by lazy { findViewById<View>(R.id.detail_expand_layout) }
    private val notice_expand_layout by lazy { findViewById<View>(R.id.notice_expand_layout) }
    private val service_head by lazy { findViewById<View>(R.id.service_head) }
    private val service_tool by lazy { findViewById<View>(R.id.service_tool) }
    private val banner_tool by lazy { findViewById<View>(R.id.banner_tool) }
    private val cancel_agreement by lazy { findViewById<View>(R.id.cancel_agreement) }
    private val choose_coupon_action by lazy { findViewById<View>(R.id.choose_coupon_action) }
    private val open_vip by lazy { findViewById<View>(R.id.open_vip) }
    private val service_back by lazy { findViewById<View>(R.id.service_back) }
    private val service_layout by lazy { findViewById<View>(R.id.service_layout) }
    private val tv_pay by lazy { findViewById<View>(R.id.tv_pay) }
    /**
     * Compared with "0" in initBasicData; that value disables the pay button.
     */
    var isSuccessService = "";
    /**
     * Service key sent to the review request and passed on to the review list screen.
     */
    var sid="";
    /**
     * Key used to fetch the service detail that fills pageData.
     */
    var serviceId="";
    /**
     * The order matters: initTabLayout must fill layoutList before scrolling can map positions to
     * tabs, and initBasicData must set headHeight and defaultHeight before any scroll or tab jump
     * uses them.
     */
    override fun initViews() {
        isSuccessService = intent.getStringExtra("isSuccessService")
        sid = intent.getStringExtra("id")
        serviceId = intent.getStringExtra("serviceId")
        shopAddressId = intent.getStringExtra("shop_address_id")
        // Both flags start true so the global-layout listeners clamp each web view to its
        // collapsed height until the user expands it.
        detailIsExpandAll = true
        noticeIsExpandAll = true
        initListener()
        initTabLayout()
        initBasicData()
        getServiceData()
        //评价
        getEvaluateData()
        // The review section is shown only when the stored "phonecode" value is not 1; a missing
        // key defaults to 1, which hides it.
        if (PreferenceHelper.getInt("phonecode",1)!=1){
            evaluate_layout.visibility = View.VISIBLE
        }else{
            evaluate_layout.visibility = View.GONE
        }

    }

    private fun getEvaluateData() {
        // Filters reviews by sid and shopAddressId; a failed request leaves the review section
        // empty without a message.
        TechnicianDataTool.getInstance().getServiceEvaluate(true,this,sid,"2",shopAddressId,object :
            VolleyCallBack<ServiceEvaluateBean> {
            override fun loadSucceed(result: ServiceEvaluateBean?) {
                // Reviews are bound only when the response carries a data block, so a reply with
                // no data leaves the count and list untouched.
                if (result!!.data!=null) {
                    setEvaluateData(result)
                }
            }

            override fun loadFailed(error: VolleyError?) {
            }


        })
    }

    /**
     * Both web views are torn down with the screen, and any open coupon dialog is dismissed so its
     * window does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        detail_webView.loadData(null,"","")
        detail_webView.destroy()
        detail_webView.clearCache(true)
        notice_webView.clearCache(true)
        notice_webView.destroy()
        dialog?.dismiss()
    }

    override fun onStop() {

        super.onStop()
    }
    private fun getServiceData() {
        // Sends the stored "uid" preference (empty when absent) with serviceId; a failure is
        // ignored and the page stays blank.
        TechnicianDataTool.getInstance().getServiceGoodsDetail(true,this,PreferenceHelper.getString("uid",""),serviceId,object :
            VolleyCallBack<ServiceGoodsBean> {
            override fun loadSucceed(result: ServiceGoodsBean?) {
                // A non-null result becomes pageData first, because every setter below reads
                // pageData rather than the callback argument.
                if (result!=null) {
                    pageData = result
                    setBannerData()
                    setServiceData()
                    setDetailedData()
                    setNoticeData()
                    // Bottom-bar price label, prefixed with the yuan sign.
                    tv_prince.text = "¥ ${pageData?.price}"
                }
            }

            override fun loadFailed(error: VolleyError?) {
            }


        })
    }

    private fun setNoticeData() {
        // Opens the agreement text from agreement_bx in a separate web screen titled with the
        // purchase-notice heading.
        cancel_agreement.setOnClickListener {
               startActivity(Intent(this,AgreeWebActivity::class.java).putExtra("title","购买须知")
                   .putExtra("content",pageData?.agreement_bx))
        }

        // An empty base URL and null history URL load the HTML string directly; the layout
        // listener below sizes the container once the content is laid out.
        notice_webView.loadDataWithBaseURL("",pageData?.xuzhi,"text/html", "utf-8",null);
        var lp  = notice_layout.layoutParams

        // Runs on every layout pass while noticeIsExpandAll is true. measure(0, 0) is
        // unconstrained, so measuredHeight is the full content height; content under 200dp is
        // shown whole with no expand button, taller content is clipped to 200dp with the button
        // shown. Layout params are only reassigned when the height differs, because each
        // reassignment requests another layout and would re-run this listener.
        notice_webView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                if (noticeIsExpandAll) {
                    notice_webView.measure(0, 0);
                    //获取webview的高度
                    if(notice_webView.measuredHeight< dip2px(this@ServiceDetailActivity,200f)) {
                        notice_expand_layout.visibility = View.GONE
                        lp.height = notice_webView.measuredHeight
                        if (notice_layout.height != lp.height) notice_layout.layoutParams = lp
                    }else{
                        lp.height = dip2px(this@ServiceDetailActivity,200f)
                        if (notice_layout.height != lp.height) notice_layout.layoutParams = lp
                        notice_expand_layout.visibility = View.VISIBLE
                    }

                }

            }

        })
        // Expanding clears the flag first so the layout listener stops clamping, then sets the
        // container to the full measured height and hides the button.
        notice_expand_layout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                noticeIsExpandAll = false
                notice_webView.measure(0, 0)
                //获取webview的高度

                val layoutParams = notice_layout.layoutParams
                layoutParams.height = notice_webView.measuredHeight
                notice_layout.layoutParams = layoutParams
                notice_expand_layout.visibility = View.GONE
            }

        })
    }

    private fun setDetailedData() {
        // Captured once and reused by the listener and the expand click, so both edit the same
        // params object.
        var lp  = detail_layout.layoutParams
        detail_webView.loadDataWithBaseURL("",pageData?.details,"text/html", "utf-8",null);
        // Same collapse rule as the notice section: content shorter than 200dp is shown whole,
        // anything taller is clipped to 200dp until expanded. Example: content measuring 900px on
        // a device where 200dp is 600px gets a 600px container and a visible expand button.
        detail_webView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                if (detailIsExpandAll) {
                    detail_webView.measure(0, 0);
                    //获取webview的高度
                    if(detail_webView.measuredHeight< dip2px(this@ServiceDetailActivity,200f)) {
                        detail_expand_layout.visibility = View.GONE
                        lp.height = detail_webView.measuredHeight
                        if (detail_layout.height != lp.height) detail_layout.layoutParams = lp
                    }else{
                        lp.height = dip2px(this@ServiceDetailActivity,200f)
                        if (detail_layout.height != lp.height) detail_layout.layoutParams = lp
                        detail_expand_layout.visibility = View.VISIBLE
                    }

                }

            }

        })
        // Clearing detailIsExpandAll stops the listener from clipping the section again on later
        // layouts.
        detail_expand_layout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                detailIsExpandAll = false
                detail_webView.measure(0, 0);
                //获取webview的高度
                lp.height = detail_webView.measuredHeight
                detail_layout.layoutParams = lp
                detail_expand_layout.visibility = View.GONE
            }

        })
    }

    /**
     * Shows the review count in brackets and binds the review list; tapping the section opens the
     * full review screen with the same sid and shop address.
     */
    private fun setEvaluateData(result: ServiceEvaluateBean?) {
        evaluate_num.text ="(${result?.data?.comm_count})"
        var techAdapter2 = TechAdapter2(this,result!!.data.comm)
        user_evaluate.adapter  = techAdapter2
        evaluate_layout.setOnClickListener {
            startActivity(Intent(this,ServiceEvaluateActivity::class.java).putExtra("sid",sid).putExtra("shop_address_id",shopAddressId))
        }
    }

    /**
     * Created with each new coupon dialog and refreshed when a reload arrives while that dialog is
     * open.
     */
    var couponAdapter : ServiceDetailCouponAdapter? = null
    /**
     * Kept so a coupon reload can tell whether a dialog is already showing, and so onDestroy can
     * dismiss it.
     */
    var dialog :Dialog?=null
    /**
     * Time of the last pay click that was acted on; it starts at 0, so the first click always
     * passes.
     */
    private var mLastClickTime: Long = 0
    /**
     * Minimum gap in milliseconds between two pay clicks that are acted on.
     */
    val TIME_INTERVAL = 4000L // 两次有效点击之间的最短间隔（毫秒）

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        // Logged-in users go to the VIP opening screen, others go to login.
        open_vip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent = Intent()




                if (AccountUtil.getInstance().isLogin()){
                    intent.setClass(this@ServiceDetailActivity, OpenVipAty::class.java)


                }else{
                    intent.setClass(this@ServiceDetailActivity, LoginNewActivity::class.java)

                }
                startActivity(intent)

            }

        })
        // Clicks within 4000ms of the last accepted click are dropped without updating
        // mLastClickTime. Example: clicks at 0s, 3s and 5s act only at 0s and 5s.
        tv_pay.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            val elapsedTime = currentClickTime - mLastClickTime

            // 距离上次处理的点击超过 TIME_INTERVAL 毫秒,
            // 才处理点击事件
            if (elapsedTime > TIME_INTERVAL)
            {
                mLastClickTime = currentClickTime
                if (AccountUtil.getInstance().isLogin()) {
                    // Nothing happens until the detail request has filled pageData, though the
                    // click still counts toward the 4000ms gap.
                    val data = pageData ?: return@setOnClickListener
                    var intent = Intent(this, ServicePlactOrderAct::class.java)
                    // The order screen gets the service's id and sid under the shop order screen's
                    // keys, plus the shop address.
                    intent.putExtra(ShopPlaceOrderAct.FID,data.id.toString())
                    intent.putExtra(ShopPlaceOrderAct.SID,data.sid.toString())
                    intent.putExtra("shopAddressId", shopAddressId)
                    startActivity(intent)
                } else {
                    Tips.instance.tipShort("请先登录")
                    var intent = Intent(this, LoginNewActivity::class.java)
                    startActivity(intent)
                }
            }
        }
        service_back.setOnClickListener {
            onBackPressed()
        }
        nestedScroll.setOnScrollChangeListener(this)
        // isScroll turns true only on a touch-down in the scroll view, so only user-started
        // scrolling lets onScrollChange move the tab highlight.
        nestedScroll.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event!!.action == MotionEvent.ACTION_DOWN){
                    isScroll = true
                    return true
                }
               return false
            }

        })
    }
    private fun initBasicData() {
        // Places the header just below the status bar.
        service_head.y = StatusBarUtil.getStatusBarHeight(this).toFloat()
        // Scroll distance, in pixels, over which the toolbar fades from transparent to fully
        // opaque.
        headHeight = dip2px(this,370f)
        // Header height plus status bar height; section tops are offset by this so a section
        // scrolled to sits just under the header instead of behind it.
        defaultHeight =  getHeight(service_head)+StatusBarUtil.getStatusBarHeight(this)
        // A value of "0" shows the unavailable background and disables ordering; any other value
        // enables it.
        if (isSuccessService.equals("0")){
            tv_pay.setBackgroundResource(R.drawable.un_to_pay)
            tv_pay.isEnabled = false
        }else{
            tv_pay.setBackgroundResource(R.drawable.red_btn_radios)
            tv_pay.isEnabled = true
        }
    }
    private fun getCouponEvn(){
        // Replaces couponList with the fresh result. With no dialog, or one that was closed, a new
        // dialog is built; if one is still open its adapter is only refreshed, so reloads after a
        // claim do not stack dialogs. A null result shows a "no coupons available" tip instead.
        SelfDataTool.getInstance().getCouponEvn(this,object : VolleyCallBack<NewUserCouponBean>{
            override fun loadSucceed(result: NewUserCouponBean?) {
                if (result!=null) {
                    couponList.clear()
                    couponList.addAll(result.datas)
                    if (dialog == null || dialog!!.isShowing == false) {
                        showChooseCouponDialog()
                    } else {
                        couponAdapter?.notifyDataSetChanged()

                    }
                }else{
                    Tips.instance.showCenterShort("暂无可用优惠券")
                }
            }

            override fun loadFailed(error: VolleyError) {
            }

        })
    }

    /**
     * After a successful claim the whole coupon list is fetched again so the claimed item's status
     * updates in the open dialog.
     */
    private fun receiveCoupon(cid: String) {
        SelfDataTool.getInstance().receiveCoupon(this,cid, object :VolleyCallBack<BaseResponse2>{
            override fun loadSucceed(result: BaseResponse2?) {
                if (result!!.isSucc){
                    getCouponEvn()
                }

            }

            override fun loadFailed(error: VolleyError) {
            }

        })
    }

    /**
     * Builds a bottom sheet–style dialog: screen-wide, content-high, pinned to the bottom, not
     * closed by outside taps, closed only by its close icon.
     */
    private fun showChooseCouponDialog() {
        //实例化Dialog并显示
        dialog =  Dialog(this)
        var view = layoutInflater.inflate(R.layout.choose_coupon_dialog,null)
        dialog?.run {
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawableResource(R.color.transparent)
            setContentView(view)
        }

        // The display size supplies the screen width used for the dialog.
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        val layoutParams = dialog?.window?.attributes
        layoutParams?.width = size.x
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = layoutParams
        dialog?.window?.setGravity(android.view.Gravity.BOTTOM)
        dialog?.show()
        view.findViewById<ImageView>(R.id.coupon_close).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (dialog!=null&&dialog!!.isShowing){
                    dialog!!.dismiss()
                }
            }

        })
        var couponRecycler  = view.findViewById<RecyclerView>(R.id.coupon_recycler)
        couponRecycler.layoutManager = LinearLayoutManager(this)
        couponAdapter = ServiceDetailCouponAdapter(R.layout.coupon_choose_item,couponList)
        couponRecycler.adapter = couponAdapter
        // Only items whose status is "未领取" (unclaimed) start a claim with that coupon's id; taps
        // on other items do nothing.
        couponAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                i: Int
            ) {
                if (couponList.get(i).status=="未领取"){
                    receiveCoupon(couponList.get(i).id)
                }
            }
        })
    }
    /**
     * Set to false by tab taps so the scroll they cause does not move the highlight back while
     * passing over other sections.
     */
    private var isScroll = false
    /**
     * Fade progress is scrollY divided by headHeight. Example: headHeight 1110px and scrollY 555
     * give alpha 0.5, so the banner toolbar stays visible; from just past 0.5 it is hidden.
     */
    override fun onScrollChange(
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        var alpha = scrollY*1f/headHeight
        service_tool.alpha = alpha
        StatusBarUtil.setStatusBarColor(this,changeAlpha(alpha))
        banner_tool.visibility = if (alpha>0.5) View.GONE else View.VISIBLE
        //计算现在滚动到的哪个了
        if (isScroll){

            // Walks sections from last to first and picks the first whose top minus defaultHeight
            // lies above scrollY. Example: tops 0, 800, 1500, 2300 with defaultHeight 150 and
            // scrollY 1400 skip 2150 and stop at 1350, selecting tab 2.
            for (i in layoutList.size-1 downTo 0){
               if (scrollY>layoutList.get(i).top-defaultHeight){
                   setScrollPos(i)
                   break
               }
            }

        }

    }
    /**
     * Section views in tab order (service, detail, notice, reviews), so a list index equals a tab
     * position.
     */
    var layoutList = ArrayList<View>()
    /**
     * Skips redrawing when the computed section is already highlighted.
     */
    private fun setScrollPos(newPos: Int) {
        if (lastPos!=newPos) {
            setTabSelect(newPos)
        }
    }

    var headHeight = 0
    var defaultHeight = 0
    private fun initTabLayout() {
        // Select and reselect behave alike: highlight the tab, turn off scroll-driven tab
        // tracking, and scroll to the matching section top minus defaultHeight so it lands under
        // the header.
        service_tab.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
                setTabSelect(tab!!.position)
                isScroll = false
                when(tab.position){
                    0->{
                        nestedScroll.scrollY = 0
                    }
                    1->{
                        nestedScroll.scrollY = detail_layout.top-defaultHeight

                    }
                    2->{
                        nestedScroll.scrollY = notice_layout.top-defaultHeight

                    }
                    3->{
                        nestedScroll.scrollY = evaluate_layout.top-defaultHeight

                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabSelect(tab!!.position)
                isScroll = false
                when(tab.position){
                    0->{
                        nestedScroll.scrollY = 0
                    }
                    1->{
                        nestedScroll.scrollY = detail_layout.top-defaultHeight

                    }
                    2->{
                        nestedScroll.scrollY = notice_layout.top-defaultHeight

                    }
                    3->{
                        nestedScroll.scrollY = evaluate_layout.top-defaultHeight

                    }
                }
            }

        })
        // The listener is attached before the tabs are added, so adding the first tab as selected
        // runs onTabSelected for position 0 and scrolls to the top.
        setTabData("服务",true)
        setTabData("详情",false)
        setTabData("须知",false)
        setTabData("评价",false)
        // Must follow the tab order above, since onScrollChange treats list indices as tab
        // positions.
        layoutList.add(service_layout)
        layoutList.add(detail_layout)
        layoutList.add(notice_layout)
        layoutList.add(evaluate_layout)


    }

    /**
     * Each tab uses a custom view; setTabSelect later finds its text and indicator through that
     * view.
     */
    private fun setTabData(title: String,current:Boolean) {
        val view = LayoutInflater.from(this).inflate(R.layout.service_tab_item,null)
        view.findViewById<TextView>(R.id.tab_item_text).setText(title)
        service_tab.addTab(service_tab.newTab().setCustomView(view),current)
    }

    private var shopAddressId = ""
    private var lastPos = 0
    /**
     * Only the tab at pos gets a visible indicator and black text; every other tab is dimmed and
     * its indicator hidden but still laid out. lastPos records the choice for setScrollPos.
     */
    private fun setTabSelect( pos: Int) {
        for (i in 0 until  service_tab.tabCount){
            if (i == pos){
                val text = service_tab.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tab_item_text)
                val indicator =  service_tab.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tab_item_indicator)
                indicator.visibility = View.VISIBLE
                text.setTextColor(Color.BLACK)
            }else{
                val text = service_tab.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tab_item_text)
                val indicator =  service_tab.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tab_item_indicator)
                indicator.visibility = View.INVISIBLE
                text.setTextColor(Color.parseColor("#FF4D4D4D"))
            }
        }
        lastPos = pos
    }

    /*
    服务数据设置
     */
    var pageData : ServiceGoodsBean? = null
    /**
     * Holds the coupons shown in the dialog, cleared and refilled on every coupon reload.
     */
    private var couponList = mutableListOf<NewUserCouponBean.CouponBean>()

    private fun setServiceData() {
        detail_shop_name.text = pageData?.title
        detail_shop_price.text =pageData?.price.toString()
        detail_old_price.text ="¥${pageData?.dis_price}"
        detail_time.text = pageData?.unit
        detail_sell_num.text = pageData?.volume.toString()
        arrival_time.text = "现在下单，最近可约 ${pageData?.go_time} "
        // When is_coupon is 0 the coupon row is disabled with a no-discount label; otherwise the
        // row works only if there is at least one coupon name.
        if (pageData!!.is_coupon==0) {
            no_coupon.text = "暂无优惠"
            choose_coupon_action.isEnabled = false
        }else{
            if (pageData!!.coupon_name.size>0){
                choose_coupon_action.isEnabled = true

                no_coupon.text =  ""
                // Up to three coupon names are shown, each needing the one before it. Example: two
                // names fill coupon_price1 and coupon_price2 and leave coupon_price3 as it was.
                coupon_price1.text  = "${pageData!!.coupon_name.get(0)}元券"
                coupon_price1.visibility = View.VISIBLE
                if (pageData!!.coupon_name.size>1){
                    coupon_price2.text  = "${pageData!!.coupon_name.get(1)}元券"
                    coupon_price2.visibility = View.VISIBLE
                    if (pageData!!.coupon_name.size>2){
                        coupon_price3.text  = "${pageData!!.coupon_name.get(2)}元券"
                        coupon_price3.visibility = View.VISIBLE
                    }
                }
            }

        }

        red_package_price.text =pageData?.coupon

        // Replaces the plain price text set above with TextUtil's formatted version.
        detail_shop_price.text = TextUtil.changTextSize(pageData?.price.toString())
        // Adds the strike-through flag while keeping the paint's other flags.
        detail_old_price.paint.flags = detail_old_price.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // Logged-in users load coupons into the dialog; others are sent to login.
        choose_coupon_action.setOnClickListener {
            if (AccountUtil.getInstance().isLogin()){
                getCouponEvn()

            }else{
                startActivity(Intent(this@ServiceDetailActivity,LoginNewActivity::class.java))
            }
        }

    }

    private fun setBannerData() {
        // Each banner item is an ImageView loaded by Glide from its model, with a placeholder
        // while loading and a fallback image on error.
        service_banner.setAdapter(object :BGABanner.Adapter<View,Any>{
            override fun fillBannerItem(
                banner: BGABanner?,
                itemView: View?,
                model: Any?,
                position: Int
            ) {
                var glide  = Glide.with(this@ServiceDetailActivity).load(model).placeholder(R.mipmap.banner_default_icon).error(
                    R.mipmap.banner).fitCenter().dontAnimate()
                glide.into(itemView as ImageView)

            }

        })
        // Collects photo paths in order; an empty photo list gives an empty banner.
        var picUrls = mutableListOf<String>()
        for (i in 0 until pageData!!.photos.size){
            var shop = pageData!!.photos.get(i)
            var picUrl = shop.getPath()
            picUrls.add(picUrl)
        }
        service_banner.setData(picUrls, null)
    }

    override fun getChildInflateLayout(): Int {
        return R.layout.activity_service_detail
    }

    override fun isUseDefaultTitleLayout(): Boolean {
        return false
    }
    /**
     * Maps fade progress to a status bar color in 0.1-wide bands, from the top band above 1 down
     * to 0. Example: alpha 0.75 falls into the band above 0.7. The band above 0 and the final
     * branch return the same color.
     */
    private fun changeAlpha(alpha :Float):Int{
        return if (alpha>1f){
            Color.parseColor("#FFFFFFFF")
        }else if (alpha>0.9){
            Color.parseColor("#E6FFFFFF")
        }else if (alpha>0.8){
            Color.parseColor("#CCFFFFFF")
        }else if (alpha>0.7){
            Color.parseColor("#B3FFFFFF")
        }else if (alpha>0.6){
            Color.parseColor("#99FFFFFF")
        }else if (alpha>0.5){
            Color.parseColor("#80FFFFFF")
        }else if (alpha>0.4){
            Color.parseColor("#66FFFFFF")
        }else if (alpha>0.3){
            Color.parseColor("#4DFFFFFF")
        }else if (alpha>0.2){
            Color.parseColor("#33FFFFFF")
        }else if (alpha>0.1){
            Color.parseColor("#1AFFFFFF")
        }else if (alpha>0){
            Color.parseColor("#00FFFFFF")
        }else{
            Color.parseColor("#00FFFFFF")
        }
    }
    private var noticeIsExpandAll = true
    private var detailIsExpandAll = true



    private fun modificationLayoutHeight() {
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        if (getHeight(evaluate_layout)<size.y){
            var layoutParams = evaluate_layout.layoutParams
            layoutParams.height = size.y
            evaluate_layout.layoutParams = layoutParams
        }
        nestedScroll.scrollY = evaluate_layout.top-defaultHeight
        service_tab.performClick()

    }
}
