/*
 * Builds the home screen: a banner carousel, a category grid, a row of service tabs and a paged
 * service list with load-more, plus entry points to VIP, the coupon hall, search and city
 * selection. Each onResume calls getData, which reads the stored "city" preference and, when
 * ConfigServerInterface.isOrder is set, requests the banner/menu data and the first page of
 * services. The first list response after getData rebuilds the tabs through addTitleMenuData. Tab
 * selection, load-more and getData share pageNum, dataList, state, sort and selectSecondPosition.
 * Those fields decide which page and filter the next getServiceData call requests.
 */
package com.milevex.juyan.module.home.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.bingoogolapple.bgabanner.BGABanner

import com.android.volley.VolleyError
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.milevex.juyan.R
import com.milevex.juyan.app.App
import com.milevex.juyan.base.BaseFragment2
import com.milevex.juyan.config.ConfigServerInterface
import com.milevex.juyan.module.home.act.SelectCityAct
import com.milevex.juyan.module.home.act.NewSearchAct
import com.milevex.juyan.module.home.action.ChangeNavSelectService
import com.milevex.juyan.module.home.action.CheckServicePosition
import com.milevex.juyan.module.home.action.HomeAction
import com.milevex.juyan.module.home.adapter.HomeMenuGridAdapter
import com.milevex.juyan.module.home.adapter.ServiceItemAdapter
import com.milevex.juyan.module.home.bean.BannerData
import com.milevex.juyan.module.self.act.CollarRollHall
import com.milevex.juyan.module.self.act.CollarRollHallActivity
import com.milevex.juyan.module.self.act.CommonWebViewAct
import com.milevex.juyan.module.self.act.LoginNewActivity
import com.milevex.juyan.module.self.act.OpenVipAty
import com.milevex.juyan.module.self.factory.SelfDataTool
import com.milevex.juyan.module.shop.act.ShopDetailAct
import com.milevex.juyan.module.technician.act.TechnicianActDetail
import com.milevex.juyan.module.technician.act.TechnicianDetailsAty
import com.milevex.juyan.module.technician.factory.TechnicianDataTool
import com.milevex.juyan.module.technician.fragment.HomeServiceListFragment
import com.milevex.juyan.module.technician.model.NewServiceBean
import com.milevex.juyan.net.VolleyCallBack
import com.milevex.juyan.utils.AccountUtil
import com.milevex.juyan.utils.AndroidUtils
import com.milevex.juyan.utils.GlideRoundTransformUtils
import com.milevex.juyan.utils.PreferenceHelper
import com.milevex.juyan.utils.StringUtils
import com.milevex.juyan.views.AndroidNougatPopWindows
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Acts as the SmartRefreshLayout load-more listener itself; pull-to-refresh is turned off, so
 * load-more is the only gesture it reacts to.
 */
class HomeFragment : BaseFragment2(), OnLoadMoreListener {
  /**
   * Must be assigned by the host before a category in the centre grid is tapped, because
   * initCenterMenu dereferences it with !!.
   */
  var changeNavSelectService: ChangeNavSelectService? = null
  /**
   * Set only through initCheckServicePosition; reading it before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var checkServicePosition: CheckServicePosition
  override fun getLayoutId(): Int {
    return R.layout.home_fragment_model
  }

  private var homeServiceListFragment: HomeServiceListFragment? = null
  private var selectTab = 0
  /**
   * Reused across banner loads; initBanner clears it before refilling, so old paths never stay in
   * the carousel.
   */
  private val imgList = ArrayList<String>()
  /**
   * When true, the next list response is appended to dataList instead of replacing it; onLoadMore
   * sets it and getData resets it.
   */
  var isLoadMore: Boolean = false

  fun initCheckServicePosition(checkServicePosition: CheckServicePosition) {
    this.checkServicePosition = checkServicePosition
  }

  override fun onViewCreated(
    view: View, savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    isLoadMore = false
    initServiceListData()
    findViewById<LinearLayout>(R.id.go2OpenVip).setOnClickListener { go2OpenVipFun() }
    // The city row is clickable only when the stored "phonecode" is not 1, and 1 is also the
    // default when nothing is stored.
    if (PreferenceHelper.getInt(
        "phonecode", 1
      ) != 1
    ) {
      findViewById<LinearLayout>(R.id.ll_select_city).setOnClickListener { selectCity() }
    }

    // The notification prompt appears at most once: both buttons set "isShowF", and the dialog
    // cannot be cancelled, so the user must pick one of them.
    if (!PreferenceHelper.getBoolean("isShowF", false)) {
      val isRemind = AndroidUtils.areNotificationsEnabled(act)
      if (!isRemind) {
        AlertDialog.Builder(context).setTitle("温馨提示")
          .setMessage("您的手机没有打开通知权限，可能造成新消息无法通知到您，是否去打开").setCancelable(false)
          .setPositiveButton("是") { dialog, which ->
            PreferenceHelper.putBoolean(
              "isShowF", true
            )
            AndroidUtils.goToSet(act)
          }.setNegativeButton("否") { dialog, which ->
            PreferenceHelper.putBoolean(
              "isShowF", true
            )
          }.show()
      }
    }
    findViewById<LinearLayout>(R.id.go2CollHall).setOnClickListener { openCollHall() }
    findViewById<TextView>(R.id.tv_search).setOnClickListener { openSearchAty() }
    val animation = AnimationUtils.loadAnimation(
      context, R.anim.home_btn_anim
    )
    findViewById<ImageView>(R.id.open_vip).startAnimation(animation)
    findViewById<ImageView>(R.id.open_volume).startAnimation(animation)
    // Plays the animated GIF inside the floating button; SOURCE caching keeps the original file on
    // disk for reuse.
    Glide.with(context).load(R.drawable.new_red_).asGif()
      .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(findViewById<FloatingActionButton>(R.id.floatbutton))
    // Tapping the floating button opens the coupon hall for a logged-in account and the login
    // screen otherwise, checked at each tap.
    findViewById<FloatingActionButton>(R.id.floatbutton).setOnClickListener {
      val instance = AccountUtil.getInstance()
      if (instance.isLogin) {
        startActivity(Intent(activity, CollarRollHallActivity::class.java))
      } else {
        startActivity(Intent(activity, LoginNewActivity::class.java))
      }
    }
  }

  /**
   * Filter id sent as pid to getServiceData: empty for the first tab, otherwise the id of the
   * selected tab.
   */
  var selectSecondPosition: String = ""
  private fun initServiceListData() {
    val manager = LinearLayoutManager(mContext)
    manager.orientation = LinearLayoutManager.VERTICAL
    findViewById<RecyclerView>(R.id.load_more_list).layoutManager = manager
    // Load-more is enabled but refresh is not, so onLoadMore is the only path that requests
    // further pages.
    findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(true)
    findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnLoadMoreListener(this)
    findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(false)
    adapter.setEmptyView(
      LayoutInflater.from(mContext).inflate(
        R.layout.emptyservice, null
      )
    )
    // Reads from dataList by the clicked position, so dataList must stay in step with what the
    // adapter shows; every mutation below is followed by notifyDataSetChanged.
    adapter.setOnItemClickListener { adapter, view, position ->
      val intent = Intent(
        activity, TechnicianDetailsAty::class.java
      )
      intent.putExtra("sid", dataList[position].sid)
      intent.putExtra(TechnicianActDetail.PROVINCE, dataList[position].province)
      intent.putExtra("city", dataList[position].city)
      intent.putExtra(TechnicianActDetail.AREA, dataList[position].area)
      intent.putExtra(TechnicianActDetail.ADDRESS, dataList[position].address)
      intent.putExtra("shopAddressId", dataList[position].shop_address_id)
      activity!!.startActivity(intent)
    }
    findViewById<RecyclerView>(R.id.load_more_list).adapter = adapter
  }


  private fun openSearchAty() {
    startActivity(Intent(activity, NewSearchAct::class.java))
  }


  private fun openCollHall() {
    startActivity(Intent(context, CollarRollHall::class.java))
  }

  private fun selectCity() {
    startActivity(Intent(activity, SelectCityAct::class.java))
  }

  /**
   * Drives the pull-down dialog shown in getHomeBannerData; the code never reassigns it, yet it is
   * dereferenced with !!.
   */
  var action: HomeAction? = HomeAction()
  override fun onResume() {
    super.onResume()
    // Data is reloaded on every resume, so a city chosen in SelectCityAct appears on return.
    getData()
  }

  /**
   * Sets isFirst even when isOrder is false, so the next successful list response always rebuilds
   * the tabs. The reload always asks for state "0", pid "" and sort "1", whatever tab was
   * selected. If selectTab is 2, addTitleMenuData later selects tab 2 again, and its listener
   * fetches that tab's data.
   */
  private fun getData() {
    findViewById<TextView>(R.id.tv_home_city).text = PreferenceHelper.getString("city", "")
    if (ConfigServerInterface.isOrder) {
      getHomeBannerData()
      pageNum = 1
      isLoadMore = false
      dataList.clear()
      adapter.notifyDataSetChanged()
      getServiceData("0", "", "1")
    }
    isFirst = true
  }

  /**
   * Overwrites the stored and shown city with a fixed value before the popup appears, so
   * dismissing it with cancel keeps that value.
   */
  fun openCitySelect() {
    findViewById<TextView>(R.id.tv_home_city).text = "北京市"
    PreferenceHelper.putString("city", "北京市")
    // The popup fills the screen and is focusable with outside touches disabled, so only its two
    // buttons close it.
    val contentView = LayoutInflater.from(activity).inflate(R.layout.switchover_city, null)
    pop.contentView = contentView
    pop.width = ViewGroup.LayoutParams.MATCH_PARENT
    pop.height = ViewGroup.LayoutParams.MATCH_PARENT
    pop.setBackgroundDrawable(null)
    pop.isFocusable = true
    pop.isOutsideTouchable = false
    contentView.findViewById<TextView>(R.id.switchover_city).setOnClickListener {
      pop.dismiss()
      selectCity()
    }
    contentView.findViewById<TextView>(R.id.switchover_cancel).setOnClickListener {
      if (pop != null && pop.isShowing) {
        pop.dismiss()
      }
    }
    // Shown 100 px above the window centre; the switch button dismisses it and opens
    // SelectCityAct.
    pop.showAtLocation(activity!!.window.decorView, Gravity.CENTER, 0, -100)
  }

  var client: LocationClient? = null
  /**
   * Reached only from getrxPermissions after permission is granted. The client is created with a
   * 1000 ms scan interval, but the listener stops it after the first fix, so one fix is stored per
   * start.
   */
  private fun initLocation() {
    client = LocationClient(App.getContext())
    client!!.setLocOption(initLocationClientOption())
    client!!.registerLocationListener(object : BDAbstractLocationListener() {
      override fun onReceiveLocation(location: BDLocation?) {
        if (location == null) {
          throw NullPointerException()
        }
        PreferenceHelper.putString("longitude", location.longitude.toString() + "")
        PreferenceHelper.putString("latitude", location.latitude.toString() + "")
        PreferenceHelper.putString("city", location.city)
        // isAutoLocation is cleared after the first update, so later fixes still write the
        // preferences but no longer change the city label.
        if (findViewById<TextView>(R.id.tv_home_city) != null && isAutoLocation) {
          findViewById<TextView>(R.id.tv_home_city).text = if (StringUtils.isEmptyOrNull(
              location.city
            )
          ) PreferenceHelper.getString(
            "city", ""
          ) else location.city
          isAutoLocation = false
        }
        client!!.stop()
      }
    })
    client!!.start()
  }

  /**
   * True until the first location fix has updated the city label.
   */
  var isAutoLocation: Boolean = true
  private fun initLocationClientOption(): LocationClientOption {
    val option = LocationClientOption()
    //设置定位模式，高精度
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
    //使用gps
    option.setOpenGps(true)
    //设置返回经纬度坐标类型
    //bd09ll：百度经纬度坐标
    option.setCoorType("bd09ll")
    //定位间隔，单位：ms
    option.setScanSpan(1000)
    //设置需要地址信息
    option.setIsNeedAddress(true)
    option.setIsNeedLocationPoiList(true)
    return option
  }


  /**
   * Chooses the target by login state at click time: OpenVipAty when logged in, LoginNewActivity
   * otherwise.
   */
  private fun go2OpenVipFun() {
    val instance = AccountUtil.getInstance()
    if (instance.isLogin) {
      context!!.startActivity(Intent(context, OpenVipAty::class.java))
    } else {
      context!!.startActivity(Intent(context, LoginNewActivity::class.java))
    }


  }


  /**
   * Only non-empty path lists are handed to the banner, so an empty response leaves the previous
   * images. The adapter and delegate are still reset each time.
   */
  private fun initBanner(bannerList: List<BannerData.BannerBean>) {
    imgList.clear()
    for (item in bannerList) {
      imgList.add(item.path)
    }
    if (!imgList.isEmpty()) {
      val banner = findViewById<BGABanner>(R.id.mContentBanner)
      banner?.setData(imgList, null)
    }
    findViewById<BGABanner>(R.id.mContentBanner).setAdapter(BGABanner.Adapter<ImageView, String> { banner, view, s, i ->
      Glide.with(activity).load(s).transform(
        CenterCrop(context), GlideRoundTransformUtils(
          context, 6
        )
      ).placeholder(R.mipmap.banner_default_icon).crossFade().error(R.mipmap.banner_default_icon)
        .into(view)
    })
    // stype "1" opens technician detail, "2" shop detail and "3" a web page from href; any other
    // value or an out-of-range position does nothing.
    findViewById<BGABanner>(R.id.mContentBanner).setDelegate { banner, view, model, position ->
      if (position !in bannerList.indices) return@setDelegate
      val bannerBean = bannerList[position]
      when (bannerBean.stype) {
        "1" -> { //跳转技师详情
          val intent = Intent(activity, TechnicianActDetail::class.java)
          intent.putExtra(TechnicianActDetail.SID, bannerBean.sid)
          activity!!.startActivity(intent)
        }
        "2" -> { //跳转到店铺详情
          val intent = Intent(activity, ShopDetailAct::class.java)
          intent.putExtra(ShopDetailAct.SID, bannerBean.sid)
          activity!!.startActivity(intent)
        }
        "3" -> { //跳转到活动详情
          val intents = Intent(activity, CommonWebViewAct::class.java)
          intents.putExtra(CommonWebViewAct.Url, bannerBean.href)
          activity!!.startActivity(intents)
        }
      }
    }
  }

  /**
   * Maps a tapped category to a tab index by matching ids in tabs; positions stays -1 when no tab
   * has that id. Example: with tab ids [a, b, c] and a tapped item with id c, 2 is passed on
   * together with tabDatas.
   */
  private fun initCenterMenu(menuData: List<BannerData.MechCateBean>) {
    val adapter = HomeMenuGridAdapter(menuData, mContext)
    findViewById<GridView>(R.id.center_menu).adapter = adapter
    findViewById<GridView>(R.id.center_menu).onItemClickListener =
      AdapterView.OnItemClickListener { parent, view, position, id -> //点击事件，切换tab
        var positions = -1
        for (i in tabs.indices) {
          if (menuData[position].id == tabs[i].id) {
            positions = i
            break
          }
        }
        ConfigServerInterface.isExce = true
        changeNavSelectService!!.changeSelectPositionService(1, positions, tabDatas)
      }
  }

  override fun initData() {
  }

  override fun onDestroy() {
    super.onDestroy()
    client?.stop()
  }

  /**
   * Called only when isFirst is true, so a list response rebuilds the tabs only after getData. The
   * early return covers a view without the TabLayout.
   */
  private fun addTitleMenuData(tabList: List<NewServiceBean.TpsBean>) {
    if (findViewById<TabLayout>(R.id.service_menu) == null) {
      return
    }
    findViewById<TabLayout>(R.id.service_menu).clearOnTabSelectedListeners()
    val tabListener = object :
      TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab?) { //改变tab样式
        if (tab!!.customView != null) {
          val selectOne = tab.customView!!.findViewById<TextView>(R.id.service_menu_item)
          val checkImg = tab.customView!!.findViewById<View>(R.id.check_tag)
          selectOne.textSize = 15f
          selectOne.setTextColor(Color.BLACK)
          checkImg.visibility = View.VISIBLE
          selectOne.paint.isFakeBoldText = true
        }
        // Clearing isFirst makes later list responses leave the tabs alone. The first tab requests
        // state "0" with sort "1"; any other tab requests state "2", no sort and its own id as
        // pid.
        isFirst = false
        selectTab = tab.position
        state = if (selectTab == 0) "0" else "2"
        sort = if (selectTab == 0) "1" else ""
        selectSecondPosition = if (selectTab == 0) "" else tabList[selectTab].id
        pageNum = 1
        // The list is cleared here rather than through isLoadMore, so a tab change after load-more
        // appends page 1 to an empty list, which has the same result as replacing it.
        dataList.clear()
        adapter.getData().clear()
        adapter.notifyDataSetChanged()
        getServiceData(state, selectSecondPosition, sort)
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab!!.customView != null) {
          val unselectOne = tab.customView!!.findViewById<TextView>(R.id.service_menu_item)
          val checkImg = tab.customView!!.findViewById<View>(R.id.check_tag)
          unselectOne.textSize = 13f
          checkImg.visibility = View.INVISIBLE
          unselectOne.setTextColor(Color.parseColor("#333333"))
          unselectOne.paint.isFakeBoldText = false
        }
      }

      override fun onTabReselected(tab: TabLayout.Tab?) {}
    }
    // All tabs are removed and rebuilt before the listener is attached, so TabLayout selecting
    // the first new tab does not run the listener above.
    findViewById<TabLayout>(R.id.service_menu).removeAllTabs()

    tabs = tabList
    for (bean in tabList) {
      val view = LayoutInflater.from(mContext)
        .inflate(R.layout.service_menu_item_adapter_model, null)
      val title = view.findViewById<TextView>(R.id.service_menu_item)
      if (bean.title == "全部") {
        title.text = "推荐"
      } else {
        title.text = bean.title
      }
      findViewById<TabLayout>(R.id.service_menu).addTab(
        findViewById<TabLayout>(R.id.service_menu).newTab().setCustomView(view)
      )
    }
    findViewById<TabLayout>(R.id.service_menu).addOnTabSelectedListener(tabListener)
    if (tabList.isEmpty()) {
      return
    }
    // Keeps the previous selection only if it still exists. Example: selectTab 4 with 3 new tabs
    // fails the 1 until 3 range, so state and sort fall back to the first tab's values. selectTab
    // 0 also resets, which matches what getData already requested.
    if (selectTab !in 1 until tabList.size) {
      selectTab = 0
      state = "0"
      sort = "1"
      selectSecondPosition = ""
      isFirst = false
    }
    // The first added tab is already selected, so for index 0 this call counts as a reselect and
    // the no-op onTabReselected runs. For a higher index it fires onTabSelected, which clears the
    // list and fetches that tab's page 1.
    findViewById<TabLayout>(R.id.service_menu).getTabAt(selectTab)!!.select()
    // The styling is repeated here because the listener does not run for tab 0, which would
    // otherwise keep the unselected look.
    val selectedTabView = findViewById<TabLayout>(R.id.service_menu).getTabAt(selectTab)!!.customView
    val selectedTitle = selectedTabView!!.findViewById<TextView>(R.id.service_menu_item)
    selectedTitle.paint.isFakeBoldText = true
    selectedTitle.textSize = 15f
    selectedTitle.setTextColor(Color.BLACK)
    val checkImg = findViewById<TabLayout>(R.id.service_menu).getTabAt(
      selectTab
    )!!.customView!!.findViewById<View>(R.id.check_tag)
    checkImg.visibility = View.VISIBLE
  }

  private var tabs: List<NewServiceBean.TpsBean> = ArrayList()
  var pageNum = 1
  var dataList: MutableList<NewServiceBean.SersBean> = ArrayList()
  var tabDatas: List<NewServiceBean.TpsBean> = ArrayList()
  var adapter: ServiceItemAdapter = ServiceItemAdapter(R.layout.service_item_model, dataList)
  /**
   * Shared with getHomeBannerData, which does not open the pull-down dialog while this city popup
   * is showing.
   */
  private var pop = AndroidNougatPopWindows(activity)
  private var state = "0"
  private var sort = ""

  /**
   * The city is read from preferences on each call, so a city chosen in SelectCityAct is used on
   * the next resume.
   */
  private fun getHomeBannerData() {
    val city = PreferenceHelper.getString("city", "")
    Log.d("TAG", city)
    SelfDataTool.getInstance()
      .getNewHome2020(context, city, object : VolleyCallBack<BannerData?> {
        override fun loadSucceed(result: BannerData?) {
          // The popup opens only for a non-default "phonecode" and when the server reports
          // get_open_city "0".
          if (PreferenceHelper.getInt("phonecode", 1) != 1 && result?.get_open_city == "0") {
            openCitySelect()
          }
          initBanner(result!!.banner)
          initCenterMenu(result.mech_cate)
          val anim = PreferenceHelper.getString("isNew_click", "")
          PreferenceHelper.putString("isNew", result.is_new)
          val instance = AccountUtil.getInstance()
          // A logged-out user sees the pull-down dialog with the button hidden only once, because
          // "isShow" is cleared here. Otherwise is_new 0 shows the button with an animation if
          // "isNew_click" holds "click", and shows the dialog if not. Any other is_new hides the
          // button and dismisses the dialog.
          if (!instance.isLogin && PreferenceHelper.getBoolean("isShow", true)) {
            PreferenceHelper.putBoolean("isShow", false)
            findViewById<FloatingActionButton>(R.id.floatbutton).hide()
            if (!action!!.dialogIsShow() && !pop.isShowing) {
              action!!.showPullDownRedDialog(
                activity, findViewById<FloatingActionButton>(R.id.floatbutton)
              )
            }
          } else {
            val isNew = result.is_new
            if (isNew.toInt() == 0) {
              if (anim == "click") {
                val animation = AnimationUtils.loadAnimation(
                  context, R.anim.show_float
                )
                findViewById<FloatingActionButton>(R.id.floatbutton).startAnimation(animation)
                findViewById<FloatingActionButton>(R.id.floatbutton).show()
              } else {
                if (!action!!.dialogIsShow() && !pop.isShowing) {
                  action!!.showPullDownRedDialog(
                    activity, findViewById<FloatingActionButton>(R.id.floatbutton)
                  )
                }
              }
            } else { //隐藏显示
              findViewById<FloatingActionButton>(R.id.floatbutton).hide()
              action!!.dismissDialog()
            }
          }
        }

        override fun loadFailed(error: VolleyError?) {}
      })
  }

  /**
   * Requests pages of 20. Example: after pages 1 to 3 dataList holds 60, so a call with pageNum 4
   * skips the request. It only finishes the load-more spinner, so it never keeps spinning.
   */
  open fun getServiceData(state: String, pid: String, sort: String) {
    //最多加载3页、60条数据
    if (pageNum <= 3 && dataList.size < 60) {
      TechnicianDataTool.getInstance().getNewServiceList(
        context, "3", pid, state, "20", sort, pageNum.toString(), "", "0", "", "",
        object : VolleyCallBack<NewServiceBean?> {
          override fun loadSucceed(result: NewServiceBean?) {
            // Tabs are rebuilt before the items are added, so a reselection inside
            // addTitleMenuData can start a second request for the selected tab.
            if (isFirst) {
              addTitleMenuData(result!!.tps)
            }
            if (!isLoadMore) {
              dataList.clear()
            }
            dataList.addAll(result!!.sers)
            adapter.notifyDataSetChanged()
            // Kept so initCenterMenu can pass the current tab list on when a category is tapped.
            tabDatas = result.tps
            findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore()
          }

          // Failures only stop the spinner; dataList, pageNum and isLoadMore keep their values.
          override fun loadFailed(error: VolleyError?) {
            findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore()
          }
        })
      return
    }
    findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore()
  }

  /**
   * RxPermissions emits a single combined result for request, true only when every listed
   * permission is granted, and location starts only then.
   */
  private fun getrxPermissions() {
    RxPermissions(activity!!).request(
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.WRITE_EXTERNAL_STORAGE
    ).subscribe(object : Observer<Boolean> {
      override fun onSubscribe(d: Disposable) {}
      override fun onNext(aBoolean: Boolean) {
        if (aBoolean) {
          initLocation()
        }
      }

      override fun onError(e: Throwable) {}
      override fun onComplete() {}
    })
  }

  /**
   * Fewer than 20 items means page 1 was not full, so no further page is asked for. Example: 15
   * items stop here, while 40 items move pageNum from 2 to 3 and append that page.
   */
  override fun onLoadMore(refreshLayout: RefreshLayout) {
    if (dataList.size < 20) {
      findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore()
    } else {
      isLoadMore = true
      pageNum++
      getServiceData(state, selectSecondPosition, sort)
    }
  }

  /**
   * 是否第一次加載
   */
  private var isFirst: Boolean = true

  /**
   * Left empty; loading is driven by onResume through getData instead.
   */
  override fun loadData() {}
}
