/*
 * Builds the coupon screen as a TabLayout with three custom-view tabs bound to a ViewPager of
 * three fragments. addTabData inflates one tab view per label and styles the first tab as selected
 * by hand. It then adds a listener that restyles tabs whenever the selection changes. Two library
 * listeners keep the tabs and the pager in step in both directions: picking a tab sets the pager's
 * current item, and swiping the pager selects the matching tab. The style listener is registered
 * before the pager listener, so restyling runs first on each tap.
 */
package com.milevex.juyan.module.self.act

import android.graphics.Color
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.support.v4.view.ViewPager
import com.milevex.juyan.R
import com.milevex.juyan.base.BaseActivity
import com.milevex.juyan.module.self.fragment.AllCouponFrg
import com.milevex.juyan.module.self.fragment.UnuseCouponFrg
import com.milevex.juyan.module.self.fragment.UseCouponFrg
import com.milevex.juyan.module.self.fragment.ViewAdapter

class CouponAty: BaseActivity() {
    override fun getChildInflateLayout(): Int {
        return R.layout.activity_coupon_aty
    }

    override fun initViews() {
        setTitleMiddleText("我的优惠券")
        showTitleLeftBtn()

        addTabData()
    }

    /**
     * Label order sets tab order, and tab position i selects pager item i, so this list and
     * fragments must keep the same length and order.
     */
    val tab_data = arrayListOf("未使用","已使用","已过期")

    /**
     * Is created when the activity is constructed and handed to ViewAdapter once, in addTabData.
     */
    var fragments: List<Fragment> = listOf(AllCouponFrg(), UseCouponFrg(), UnuseCouponFrg())
    private fun addTabData() {

        for (item in tab_data) {

            // Each tab gets its own inflated view, so its service_menu_item title and check_tag
            // marker can be restyled separately.
            var view = LayoutInflater.from(this).inflate(R.layout.service_menu_item_adapter_model, null)
            view.findViewById<TextView>(R.id.service_menu_item).text = item

            findViewById<TabLayout>(R.id.coupon_tab).addTab(
                findViewById<TabLayout>(R.id.coupon_tab).newTab().setCustomView(view)
            )
        }

        // No style listener exists yet, so the first tab's bold title and visible check_tag are
        // set by hand below rather than through onTabSelected.
        findViewById<TabLayout>(R.id.coupon_tab).getTabAt(0)!!.select()

        findViewById<TabLayout>(R.id.coupon_tab).getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.service_menu_item).paint.isFakeBoldText =
            true

        (findViewById<TabLayout>(R.id.coupon_tab).getTabAt(0)!!.customView!!.findViewById<View>(R.id.check_tag)).visibility =
            View.VISIBLE

        findViewById<TabLayout>(R.id.coupon_tab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {

                // Tabs without a custom view are skipped, though every tab added here has one.
                if (tab!!.customView != null) {
                    val title = tab.customView!!.findViewById<TextView>(R.id.service_menu_item)
                    val tagView = tab.customView!!.findViewById<View>(R.id.check_tag)

                    // Sets the unselected style: 13sp, #333333, regular weight and the marker
                    // hidden. onTabSelected reverses each of these.
                    title.textSize = 13.0f
                    tagView.visibility = View.INVISIBLE
                    title.setTextColor(Color.parseColor("#333333"))
                    title.paint.isFakeBoldText = false
                }

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {

                if (tab!!.customView != null) {
                    val title = tab.customView!!.findViewById<TextView>(R.id.service_menu_item)

                    val tagView = tab.customView!!.findViewById<View>(R.id.check_tag)

                    // Sets the selected style: 15sp, black, bold and the marker shown. The first
                    // tab at start gets only the bold title and the marker, not this size or
                    // colour.
                    title.textSize = 15.0f
                    title.setTextColor(Color.BLACK)
                    tagView.visibility = View.VISIBLE
                    title.paint.isFakeBoldText = true
                }

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })


        // Is set after the tabs exist, so the pager listeners below can map tab positions to pages
        // from the start.
        findViewById<ViewPager>(R.id.content_coupon).adapter = ViewAdapter(
            supportFragmentManager, fragments

        );

        // Is added after the style listener, so on a tap the tab is restyled before the pager
        // moves to that tab's position.
        findViewById<TabLayout>(R.id.coupon_tab).addOnTabSelectedListener(
            TabLayout.ViewPagerOnTabSelectedListener(
                findViewById<ViewPager>(R.id.content_coupon)
            )
        );

        // Swipes call back into the TabLayout to select the matching tab, which also fires the
        // style listener.
        findViewById<ViewPager>(R.id.content_coupon).addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                findViewById<TabLayout>(R.id.coupon_tab)
            )
        );
    }
}
