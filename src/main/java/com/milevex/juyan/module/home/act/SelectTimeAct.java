/*
 * Shows a two-page pager for choosing a time today or tomorrow, with one fragment per page. Both
 * fragments receive the "uid" extra from the launching intent as their "uid" argument. A line
 * indicator follows the pager, and the starting page depends on TimeUtils.isShowTomorrow for the
 * current date.
 */
package com.milevex.juyan.module.home.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.home.fragment.ToadySelectTimeFrg;
import com.milevex.juyan.module.home.fragment.TomorrowSelectTimeFrg;
import com.milevex.juyan.utils.TimeUtils;
import com.milevex.juyan.views.ViewPagerLineIndicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description: 选择时间
 */

public class SelectTimeAct extends BaseActivity {
    /**
     * Intent extra key for the value forwarded to both fragments.
     */
    public static String UID = "uid";
    private String uid = "";

    @BindView(R.id.indicator_view)
    ViewPagerLineIndicator indicator_view;
    @BindView(R.id.vp_mo_container)
    ViewPager vp_mo_container;

    private ToadySelectTimeFrg toadySelectTimeFrg;
    private TomorrowSelectTimeFrg tomorrowSelectTimeFrg;
    /**
     * Page titles indexed by pager position, so their order must match the order in which
     * fragments are added to frags.
     */
    private static final String[] mStateNames = {"今天","明天"};

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_select_time;
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("选择时间");
        showTitleLeftBtn();

        uid = getIntent().getStringExtra(UID);

        initFragment();
    }

    private void initFragment() {
        final List<Fragment> frags = new ArrayList<>();
        toadySelectTimeFrg = new ToadySelectTimeFrg();
        tomorrowSelectTimeFrg = new TomorrowSelectTimeFrg();

        // One Bundle is given to both fragments; its only entry is "uid", which is null when the
        // intent had no such extra.
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);

        toadySelectTimeFrg.setArguments(bundle);
        tomorrowSelectTimeFrg.setArguments(bundle);

        frags.add(toadySelectTimeFrg);
        frags.add(tomorrowSelectTimeFrg);

        // Pages are returned by position from the prebuilt list, so getCount is always 2 here.
        vp_mo_container.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return frags.get(position);
            }

            @Override
            public int getCount() {
                return frags.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mStateNames[position];
            }
        });
        // Hooked up after the adapter is set, so the pager already has its two pages.
        indicator_view.setViewPager(vp_mo_container);
        // If isShowTomorrow is true for the current time, the pager opens on tomorrow (index 1);
        // otherwise it opens on today (index 0).
        if(new TimeUtils().isShowTomorrow(new Date())){
            vp_mo_container.setCurrentItem(1);
        }else{
            vp_mo_container.setCurrentItem(0);
        }
    }
}
