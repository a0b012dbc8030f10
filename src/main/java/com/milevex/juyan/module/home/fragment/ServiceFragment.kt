/*
 * Shows the service list screen: a first-level tab row and an optional second-level tab row, both
 * built from a server response, over a ViewPager of TechnicianServiceListFragment pages, plus sort
 * and filter drop-down popups. Each user choice is written into the shared ConfigServerInterface
 * singleton (sort, auth, label, pid, state) and then announced as an ordered broadcast with action
 * "this.pub.meushuang.serverList", which the receiver registered in initViews listens for. The
 * menu request runs from onResume only while the static ConfigServerInterface.isExce flag is
 * false; onDestroy and a failed request clear that flag again. MainActivity can also jump to a
 * first-level tab through the CheckServicePosition callback set in initViews.
 */
package com.milevex.juyan.module.home.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.android.volley.VolleyError
import com.milevex.juyan.MainActivity
import com.milevex.juyan.R
import com.milevex.juyan.base.BaseFragment
import com.milevex.juyan.config.ConfigServerInterface
import com.milevex.juyan.module.home.act.SelectCityAct
import com.milevex.juyan.module.home.act.NewSearchAct
import com.milevex.juyan.module.home.action.CheckServicePosition
import com.milevex.juyan.module.home.adapter.ItemClickListener
import com.milevex.juyan.module.home.adapter.ServiceFiltratePopModelAdapter
import com.milevex.juyan.module.home.adapter.ServiceSortPopModelAdapter
import com.milevex.juyan.module.home.adapter.decoration.FiltrateDecoration
import com.milevex.juyan.module.home.bean.ServiceFiltrateBean
import com.milevex.juyan.module.shop.model.TestCouponBean
import com.milevex.juyan.module.technician.factory.TechnicianDataTool
import com.milevex.juyan.module.technician.fragment.TechnicianServiceListFragment
import com.milevex.juyan.module.technician.model.NewServiceBean
import com.milevex.juyan.net.VolleyCallBack
import com.milevex.juyan.utils.PreferenceHelper
import com.milevex.juyan.views.AndroidFiltratePopWindows
import com.milevex.juyan.views.AndroidNougatPopWindows
import com.socks.library.KLog

/**
 * Implements ItemClickListener so the filter popup's adapter can report option taps back through
 * itemClick.
 */
class ServiceFragment  : BaseFragment(), ItemClickListener {

    /**
     * 当前选中的一级标题位置
     */
    private var selectTab = 0

    /**
     * 服务列表fragment
     */
    private var technicianServiceListFragment: TechnicianServiceListFragment? = null

    /**
     * Second-level entries of the currently selected first-level tab; the second-level
     * onTabSelected indexes it by tab position.
     */
    private var subclasses: List<NewServiceBean.TpsBean.SubClass>? = null

    /**
     * Replaced on every addTitleMenuData call with an adapter sized to the new first-level list.
     */
    var fragmentStatePagerAdapter: FragmentStatePagerAdapter? = null

    var allData: List<ServiceFiltrateBean>? = null

    /**
     * One popup instance is reused for the whole fragment; showServiceSortPop replaces its content
     * view on every toggle.
     */
    var sortPop: AndroidNougatPopWindows = AndroidNougatPopWindows(activity)

    /**
     * Flipped on every press of the sort button; showServiceFiltratePop reads it to close the sort
     * popup before opening its own.
     */
    var sortPopIsShow: Boolean = false

    var filtratePopIsShow: Boolean = false


    /**
     * Exactly one entry has the flag true, marking the current choice; list positions 0 to 3 map
     * to the sort codes "", "4", "3" and "5" in showServiceSortPop.
     */
    private var sortDataList: List<TestCouponBean> = listOf(TestCouponBean(true, "综合排序"),

            TestCouponBean(false, "销量最高"), TestCouponBean(false, "离我最近"), TestCouponBean(false, "好评优先")

    )

    /**
     * Sort code used for the list request; empty means the first, default option.
     */
    private var sort: String = ""

    /**
     * Set by the MainActivity callback in initViews and passed as the request's pid and as the
     * broadcast extra.
     */
    private var pid: String = ""
    /**
     * "2" once MainActivity has chosen a tab; sent together with pid.
     */
    private var state: String = ""

    /**
     * Filter popup, reused in the same way as sortPop.
     */
    var filtratePop: AndroidFiltratePopWindows = AndroidFiltratePopWindows(activity)

    /**
     * Held so onDestroy can unregister exactly the receiver that initViews registered.
     */
    private var serverListReceiver: BroadcastReceiver? = null

    override fun isUseDefaultTitleLayout(): Boolean {
        return false
    }

    override fun getChildInflateLayout(): Int {
        return R.layout.service_fragment_model
    }

    /**
     * Refreshes the city label whenever the page becomes visible; the null check is needed because
     * the visibility hint can arrive before the view exists.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && view?.findViewById<TextView>(R.id.tv_tec_city) != null) {
            view?.findViewById<TextView>(R.id.tv_tec_city)?.text = PreferenceHelper.getString("city", "")
        }
    }

    /**
     * The flag is set to true before the request starts, so a second resume while the first
     * request is still in flight does not start another one.
     */
    override fun onResume() {
        super.onResume()
        view!!.findViewById<TextView>(R.id.tv_tec_city).text = PreferenceHelper.getString("city", "")
        if (!ConfigServerInterface.isExce) {
            ConfigServerInterface.isExce = true
            getServiceData(state, pid, sort)
        }
    }

    /**
     * The city row gets a click listener only when the stored "phonecode" differs from 1; with
     * nothing stored the default is 1, so the row stays inactive. Filter options are fetched once
     * per view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<LinearLayout>(R.id.service_sort).setOnClickListener {

            showServiceSortPop()
        }
        view.findViewById<LinearLayout>(R.id.service_filtrate).setOnClickListener {
            showServiceFiltratePop()
        }
        if (PreferenceHelper.getInt("phonecode", 1) != 1) {
            view.findViewById<LinearLayout>(R.id.ll_city).setOnClickListener { selectCity() }
        }
        view.findViewById<ImageView>(R.id.service_search).setOnClickListener {

            startActivity(Intent(activity, NewSearchAct::class.java))
        }

        getServiceFiltrateData()
    }

    /**
     * Clearing the shared flag lets the next instance of this screen request the menu again on its
     * first resume.
     */
    override fun onDestroy() {
        serverListReceiver?.let { activity?.unregisterReceiver(it) }
        serverListReceiver = null
        ConfigServerInterface.isExce = false
        super.onDestroy()
    }

    /**
     * The receiver gets priority 100, so it comes early in the order of any ordered broadcast of
     * this action. The MainActivity callback acts only after the menu request has started, which
     * is when isExce is true.
     */
    override fun initViews() {
        val intentFilter = IntentFilter("this.pub.meushuang.serverList")
        intentFilter.priority = 100
        val receiver = TechnicianServiceListFragment.MyBroadCast()
        serverListReceiver = receiver
        activity!!.registerReceiver(receiver, intentFilter)

        MainActivity.setCheckServicePosition(object : CheckServicePosition {
            override fun checkServicePosition(position: Int, tps: MutableList<NewServiceBean.TpsBean>?) {
                if (ConfigServerInterface.isExce) {
                    selectTab = position
                    addTitleMenuData(tps!!)
                    // Selecting the tab runs the first-level onTabSelected listener, which
                    // switches the pager page and rebuilds the second-level row.
                    view!!.findViewById<TabLayout>(R.id.tabs).getTabAt(position)!!.select()
                    pid = tps[position].id
                    state = "2"
                }
            }
        })
    }

    /**
     * Request code 999 is the one onActivityResult checks.
     */
    private fun selectCity() {
        val intent = Intent(activity, SelectCityAct::class.java)
        startActivityForResult(intent, 999)
    }

    /**
     * Whatever the result code, returning from the city picker selects the first first-level tab.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999) {
            view!!.findViewById<TabLayout>(R.id.tabs).getTabAt(0)?.select()
        }
    }

    /**
     * Toggles the sort popup: an open filter popup is closed first, the list content is rebuilt
     * from sortDataList, and the popup is then shown or hidden depending on the flipped flag.
     */
    private fun showServiceSortPop() {
        if (filtratePopIsShow) {
            view!!.findViewById<ImageView>(R.id.drop_down_image_icon2).rotation = 0f
            filtratePop.dismiss()

        }
        sortPopIsShow = !sortPopIsShow
        val menuView = LayoutInflater.from(context).inflate(R.layout.service_sort_pop_model, null)
        val menuGridView = menuView.findViewById<RecyclerView>(R.id.service_sort_list)
        sortPop.width = ViewGroup.LayoutParams.MATCH_PARENT
        sortPop.height = ViewGroup.LayoutParams.MATCH_PARENT  //设置菜单的高度
        sortPop.contentView = menuView
        sortPop.setBackgroundDrawable(null)
        menuGridView.layoutManager = LinearLayoutManager(activity)
        val adapter = ServiceSortPopModelAdapter(R.layout.service_sort_item, sortDataList)
        menuGridView.adapter = adapter

        sortPop.isOutsideTouchable = true
        if (sortPopIsShow) {
            // Anchored below the filter button with full width and height, so the popup covers the
            // list area.
            sortPop.showAsDropDown(view!!.findViewById<LinearLayout>(R.id.service_filtrate))
            view!!.findViewById<ImageView>(R.id.drop_down_image_icon).rotation = 180f
            // The item listener is attached only when opening; a tap marks the chosen entry, maps
            // it to a sort code, closes the popup, updates the label and broadcasts.
            adapter.setOnItemClickListener { adapter, _, position ->
                for (i in 0 until sortDataList.size) {
                    // Clears every other flag so only the tapped entry stays marked; for example,
                    // tapping position 2 leaves only "离我最近" true.
                    sortDataList[i].isShow = i == position
                }
                checkTag = true
                adapter.notifyDataSetChanged()


                when (position) {
                    0 -> {
                        sort = ""
                    }

                    1 -> {
                        sort = "4"
                    }
                    2 -> {
                        sort = "3"
                    }
                    3 -> {
                        sort = "5"
                    }
                }

                if (sortPop.isShowing) {
                    sortPop.dismiss()
                }
                view!!.findViewById<ImageView>(R.id.drop_down_image_icon).rotation = 0f
                view!!.findViewById<TextView>(R.id.service_sort_text).text = sortDataList[position].title
                // The choice is stored in the shared config before the broadcast, so a receiver
                // that reads the config sees the new sort.
                ConfigServerInterface.getIntances().sort = sort

                val intent = Intent("this.pub.meushuang.serverList")
                intent.putExtra("pid", pid)
                intent.putExtra("state", state)
                intent.putExtra("sort", sort)
                KLog.e("this","this is")
                // Sent as an ordered broadcast with no receiver permission, so receivers run one
                // at a time in priority order.
                activity!!.sendOrderedBroadcast(intent,null)
            }
        } else {
            if (sortPop.isShowing) {
                sortPop.dismiss()
            }
            view!!.findViewById<ImageView>(R.id.drop_down_image_icon).rotation = 0f

        }

    }

    /**
     * Toggles the filter popup in the same way as the sort popup. The adapter is rebuilt from the
     * current option lists on every opening, and since the checked state lives in each bean's show
     * flag, choices made earlier are still shown.
     */
    private fun showServiceFiltratePop() {
        if (sortPopIsShow) {
            sortPop.dismiss()
            view!!.findViewById<ImageView>(R.id.drop_down_image_icon).rotation = 0f
        }


        filtratePopIsShow = !filtratePopIsShow
        filtratePop.width = ViewGroup.LayoutParams.MATCH_PARENT
        filtratePop.height = ViewGroup.LayoutParams.MATCH_PARENT  //设置菜单的高度
        val menuView = LayoutInflater.from(context).inflate(R.layout.service_filtrate_pop_model, null)
        filtratePop.contentView = menuView
        val sureBtn = menuView.findViewById<TextView>(R.id.service_filtrate_over)
        val reSetBtn = menuView.findViewById<TextView>(R.id.service_filtrate_reset)
        // Confirm applies the checked options and then closes the popup.
        sureBtn.setOnClickListener {

            filtrateSuccess()

            filtratePop.dismiss()
            view!!.findViewById<ImageView>(R.id.drop_down_image_icon2).rotation = 0f
        }
        // Reset only clears the checks on screen; the shared config changes only when the user
        // confirms.
        reSetBtn.setOnClickListener { filtrateReSet() }


        val menuGridView = menuView.findViewById<RecyclerView>(R.id.service_filtrate_list)

        menuGridView.layoutManager = LinearLayoutManager(activity)
        menuGridView.addItemDecoration(FiltrateDecoration(activity as Context))
        filtrateAdapter = ServiceFiltratePopModelAdapter(context, filtrateAuthData, filtrateFuwuData)
        // Option taps come back to this fragment through itemClick.
        filtrateAdapter!!.setItemClicked(this)
        menuGridView.adapter = filtrateAdapter!!

        filtratePop.isOutsideTouchable = true
        filtratePop.setBackgroundDrawable(null)

        if (filtratePopIsShow) {
            filtratePop.showAsDropDown(view!!.findViewById<LinearLayout>(R.id.service_filtrate))
            view!!.findViewById<ImageView>(R.id.drop_down_image_icon2).rotation = 180f

        } else {

            if (filtratePop.isShowing) {
                filtratePop.dismiss()
            }
            view!!.findViewById<ImageView>(R.id.drop_down_image_icon2).rotation = 0f

        }


    }

    /**
     * Joins the ids of the checked options into comma-separated strings; for example, checked auth
     * ids "1" and "3" give "1,3". When nothing is checked the string is empty, which clears that
     * filter in the shared config.
     */
    private fun filtrateSuccess() {
        val authBuilder = StringBuilder()
        val filterBuilder = StringBuilder()
        if (filtrateAuthData != null && filtrateAuthData!!.isNotEmpty()) {
            for (i in 0 until filtrateAuthData!!.size) {

                if (filtrateAuthData!![i].show) {
                    authBuilder.append(filtrateAuthData!![i].id)
                    authBuilder.append(",")
                }
            }
        }
        // Drops the trailing comma that the loop leaves after the last id.
        if (authBuilder.isNotEmpty()) {
            authBuilder.deleteCharAt(authBuilder.length - 1)
        }


        if (filtrateFuwuData != null && filtrateFuwuData!!.isNotEmpty()) {
            for (i in 0 until filtrateFuwuData!!.size) {

                if (filtrateFuwuData!![i].show) {
                    filterBuilder.append(filtrateFuwuData!![i].id)
                    filterBuilder.append(",")
                }
            }
        }
        if (filterBuilder.isNotEmpty()) {
            filterBuilder.deleteCharAt(filterBuilder.length - 1)

        }

        ConfigServerInterface.getIntances().auth = authBuilder.toString()
        ConfigServerInterface.getIntances().label = filterBuilder.toString()

        val intent = Intent("this.pub.meushuang.serverList")
        intent.putExtra("pid", pid)
        intent.putExtra("state", state)
        intent.putExtra("sort", sort)
        activity!!.sendOrderedBroadcast(intent,null)
    }

    /**
     * Unchecks every option in both lists and redraws; nothing is stored or broadcast here.
     */
    private fun filtrateReSet() {
        if (filtrateAuthData != null && filtrateAuthData!!.isNotEmpty()) {
            for (i in 0 until filtrateAuthData!!.size) {
                filtrateAuthData!![i].show = false
            }
        }
        if (filtrateFuwuData != null && filtrateFuwuData!!.isNotEmpty()) {
            for (i in 0 until filtrateFuwuData!!.size) {
                if (filtrateFuwuData!![i].show) {
                    filtrateFuwuData!![i].show = false
                }
            }
        }
        filtrateAdapter!!.notifyDataSetChanged()
    }


    /**
     * Alternates on repeated taps of the selected second-level tab: the first repeat tap unchecks
     * it, the next checks it again. A fresh selection resets it to true.
     */
    private var isReSelect = true
    /**
     * Id of the last selected second-level tab, restored when a repeat tap checks it again.
     */
    private var secondSelectPid = ""

    /**
     * Id of the current first-level tab, used as the pid while a second-level tab is unchecked.
     */
    private var selectTabPid: String = ""

    /**
     * Rebuilds the second-level tab row. Tabs are removed before the empty check, so an empty list
     * leaves the row blank. Listeners are cleared before adding so that repeated calls do not
     * stack them, and tabs are added unselected, so no request is sent until the user taps one.
     */
    private fun addTitleMenuSecondData(cdMenuEntities: List<NewServiceBean.TpsBean.SubClass>) {

        view?.findViewById<TabLayout>(R.id.service_sec_title) ?: return
        view!!.findViewById<TabLayout>(R.id.service_sec_title).removeAllTabs()


        if (cdMenuEntities.isEmpty()) {
            return
        }
        view!!.findViewById<TabLayout>(R.id.service_sec_title).clearOnTabSelectedListeners()
        view!!.findViewById<TabLayout>(R.id.service_sec_title).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Example: select subclass A, then tap it again, and it looks unchecked with the pid
            // reset to the first-level id; tap once more and it is checked with A's id again.
            // Either way a broadcast follows.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab!!.customView != null) {
                    val tabView = tab.customView
                    val mTextView = tabView!!.findViewById<TextView>(R.id.service_sec_item)
                    if (isReSelect) {
                        mTextView.setTextColor(Color.BLACK)
                        mTextView.setBackgroundResource(R.drawable.service_sec_item_uncheck_bg)
                        ConfigServerInterface.getIntances().pid = selectTabPid
                        isReSelect = false

                    } else {
                        mTextView.setTextColor(Color.parseColor("#FE2763"))
                        mTextView.setBackgroundResource(R.drawable.service_sec_check_bg)

                        ConfigServerInterface.getIntances().pid = secondSelectPid
                        isReSelect = true
                    }
                }

                val intent = Intent("this.pub.meushuang.serverList")
                intent.putExtra("pid", pid)
                intent.putExtra("state", state)
                intent.putExtra("sort", sort)
                KLog.e("this","this is")
                activity!!.sendOrderedBroadcast(intent,null)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab!!.customView != null) {
                    val tabView = tab.customView
                    val mTextView = tabView!!.findViewById<TextView>(R.id.service_sec_item)
                    mTextView.setTextColor(Color.BLACK)
                    mTextView.setBackgroundResource(R.drawable.service_sec_item_uncheck_bg)
                }
            }

            // Styles the tab as checked, then records its id as both the shared pid and the
            // remembered second-level id, with state "2".
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab!!.customView != null) {
                    val tabView = tab.customView
                    val mTextView = tabView!!.findViewById<TextView>(R.id.service_sec_item)
                    mTextView.setTextColor(Color.parseColor("#FE2763"))
                    mTextView.setBackgroundResource(R.drawable.service_sec_check_bg)
                }
                KLog.e("this", "当前大小为：${subclasses!!.size}")
                if (subclasses == null && subclasses!!.size == 0) {
                    return
                }
                isReSelect = true
                // Indexes subclasses by tab position. This matches because addTitleMenuData builds
                // the row and then sets subclasses from the same list, and building selects no
                // tab.
                secondSelectPid = subclasses!![tab.position].id
                ConfigServerInterface.getIntances().state = "2"
                ConfigServerInterface.getIntances().pid = subclasses!![tab.position].id
                val intent = Intent("this.pub.meushuang.serverList")
                intent.putExtra("pid", pid)
                intent.putExtra("state", state)
                intent.putExtra("sort", sort)
                KLog.e("this","this is")
                activity!!.sendOrderedBroadcast(intent,null)
            }
        })

        for (subclass in cdMenuEntities) {
            val mItemView = LayoutInflater.from(mContext).inflate(R.layout.service_sec_title_item_model, null)
            val mTextView = mItemView.findViewById<TextView>(R.id.service_sec_item)

            mTextView.text = subclass.title

            view!!.findViewById<TabLayout>(R.id.service_sec_title).addTab(view!!.findViewById<TabLayout>(R.id.service_sec_title).newTab().setCustomView(mItemView), false)
        }

    }

    /**
     * Builds the first-level tabs and the pager from the response list. The selection listener is
     * attached first, then the two-way TabLayout/ViewPager sync, then the tabs are added; adding
     * the tab at selectTab fires onTabSelected for it.
     */
    private fun addTitleMenuData(cdMenuEntities: List<NewServiceBean.TpsBean>) {
        //视图未加载，不刷新
        view?.findViewById<TabLayout>(R.id.tabs) ?: return

        // Clearing also removes any ViewPagerOnTabSelectedListener left by an earlier call, which
        // is added again below.
        view!!.findViewById<TabLayout>(R.id.tabs).clearOnTabSelectedListeners()
        view!!.findViewById<TabLayout>(R.id.tabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab!!.customView != null) {
                    val tabView = tab.customView
                    val mTextView = tabView!!.findViewById<TextView>(R.id.service_menu_item)
                    val viewById = tab.customView!!.findViewById<View>(R.id.check_tag)
                    mTextView.textSize = 13f
                    viewById.visibility = View.INVISIBLE
                    mTextView.setTextColor(Color.parseColor("#333333"))
                    val tp: TextPaint = mTextView.paint
                    tp.isFakeBoldText = false

                }
            }

            // Styles the tab as selected, moves the pager to it, rebuilds the second-level row
            // from its subclasses and sets the shared state: "0" for the first tab and "2" for the
            // others.
            override fun onTabSelected(tab: TabLayout.Tab?) {

                if (tab!!.customView != null) {
                    val tabView = tab.customView
                    val mTextView = tabView!!.findViewById<TextView>(R.id.service_menu_item)
                    val viewById = tab.customView!!.findViewById<View>(R.id.check_tag)
                    mTextView.textSize = 15f
                    mTextView.setTextColor(Color.BLACK)
                    viewById.visibility = View.VISIBLE
                    val tp: TextPaint = mTextView.paint
                    tp.isFakeBoldText = true
                }
                // The first tab never shows the second-level row.
                if (tab.position == 0) {
                    view!!.findViewById<TabLayout>(R.id.service_sec_title).visibility = View.GONE

                } else {
                    view!!.findViewById<TabLayout>(R.id.service_sec_title).visibility = View.VISIBLE
                }
                selectTab = tab.position
                view!!.findViewById<ViewPager>(R.id.list_content).currentItem = selectTab

                addTitleMenuSecondData(cdMenuEntities[selectTab].subclass)
                subclasses = cdMenuEntities[selectTab].subclass
                ConfigServerInterface.getIntances().state = if (selectTab == 0) "0" else "2"

                // Only entries that carry an id update the shared pid and trigger a list
                // broadcast.
                if (cdMenuEntities[tab.position].id != null) {



                    selectTabPid = cdMenuEntities[tab.position].id
                    ConfigServerInterface.getIntances().pid = selectTabPid
                    val intent = Intent("this.pub.meushuang.serverList")
                    intent.putExtra("pid", pid)
                    intent.putExtra("state", state)
                    intent.putExtra("sort", sort)
                    activity!!.sendOrderedBroadcast(intent,null)

                }



            }
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // Cleared first so that repeated menu builds leave only one tab-sync listener on the
        // pager.
        view!!.findViewById<ViewPager>(R.id.list_content).clearOnPageChangeListeners()
        view!!.findViewById<ViewPager>(R.id.list_content).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(view!!.findViewById<TabLayout>(R.id.tabs)))


        view!!.findViewById<TabLayout>(R.id.tabs).addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(view!!.findViewById<ViewPager>(R.id.list_content)))

        // Each page is a new TechnicianServiceListFragment created with no arguments.
        fragmentStatePagerAdapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {


                return TechnicianServiceListFragment()
            }

            override fun getCount(): Int {
                // One page per first-level entry; every entry also gets a tab, so tab and page
                // positions match.
                return cdMenuEntities.size
            }
        }


        view!!.findViewById<ViewPager>(R.id.list_content).adapter = fragmentStatePagerAdapter
        // Old tabs are removed only after the new listeners and adapter are in place, so the tab
        // added as selected below runs the new listener.
        view!!.findViewById<TabLayout>(R.id.tabs).removeAllTabs()

        val mSize = cdMenuEntities.size
        //将item的加入到TabLayout中
        for (i in 0 until mSize) {
            val mItemView = LayoutInflater.from(mContext).inflate(R.layout.service_menu_item_adapter_model, null)
            val mTextView = mItemView.findViewById<TextView>(R.id.service_menu_item)

            //获取当前的title实体
            val cdMenuEntity = cdMenuEntities[i]
            if (cdMenuEntity.title != null) {
                mTextView.text = cdMenuEntity.title
            }
            // Only the tab whose index equals selectTab is added as selected; for example, with
            // selectTab 2 the third tab starts selected and the pager opens on page 2.
            view!!.findViewById<TabLayout>(R.id.tabs).addTab(view!!.findViewById<TabLayout>(R.id.tabs).newTab().setCustomView(mItemView), selectTab == i)
        }

    }

    /**
     * Requests the service list whose tps field feeds the first-level menu, passing the current
     * auth and label filters from the shared config. The pid parameter hides the field of the same
     * name.
     */
    private fun getServiceData(status: String, pid: String, sort: String) {
        TechnicianDataTool.getInstance().getNewServiceList(context, "3", pid, status, "20", sort, "1", "",
                "0", ConfigServerInterface.getIntances().auth, ConfigServerInterface.getIntances().label, object : VolleyCallBack<NewServiceBean?> {
            override fun loadSucceed(dataBean: NewServiceBean?) {

                // Only the first-level tabs are built from the response; on failure the shared
                // flag is cleared so a later resume requests the menu again.
                addTitleMenuData(dataBean!!.tps)

            }

            override fun loadFailed(error: VolleyError?) {
                ConfigServerInterface.isExce = false
            }
        })
    }

    private var checkTag = false
    /**
     * 筛选类
     */
    var filtrateAuthData: List<ServiceFiltrateBean.AuthBean>? = null
    /**
     * Both option lists come from getServiceFiltrateData; itemClick flips their show flags, and
     * filtrateSuccess and filtrateReSet read or clear them.
     */
    var filtrateFuwuData: List<ServiceFiltrateBean.FuwuBean>? = null


    /**
     * Type "1" flips an auth option and type "2" a service option at the given position; for
     * example, ("1", 2) flips the third auth option. Any other type only redraws.
     */
    override fun itemClick(type: String?, position: Int?) {
        when {
            type == "1" -> {
                filtrateAuthData!![position!!].show = !filtrateAuthData!![position].show
            }
            type == "2" -> {
                filtrateFuwuData!![position!!].show = !filtrateFuwuData!![position].show
            }
        }
        filtrateAdapter?.notifyDataSetChanged()
        filtrateAdapter?.notifyData()
    }

    /**
     * 条件筛选列表
     */
    var adapter: ServiceFiltratePopModelAdapter? = null
    /**
     * Set each time the filter popup opens; itemClick and filtrateReSet redraw through it.
     */
    var filtrateAdapter: ServiceFiltratePopModelAdapter? = null

    /**
     * Loads the filter option lists. Failures are ignored, so the lists keep their earlier values,
     * which are null before the first success.
     */
    private fun getServiceFiltrateData() {

        TechnicianDataTool.getInstance().getServiceFiltrate(context, object : VolleyCallBack<ServiceFiltrateBean?> {
            override fun loadSucceed(result: ServiceFiltrateBean?) {
                filtrateAuthData = result?.auth
                filtrateFuwuData = result?.fuwu
                adapter?.addDatat(filtrateAuthData, filtrateFuwuData)
            }

            override fun loadFailed(error: VolleyError?) {

            }
        })


    }


}
