/*
 * Shows a two-page form in a ViewPager and passes gallery picks back to those pages. The base-info
 * and setting fragments are built once, served by a FragmentPagerAdapter and labelled through the
 * tab indicator. Image picks made with Matisse come back to this activity's onActivityResult. It
 * sorts them by request code into one of four path lists and posts each list on the default
 * EventBus as its own event type, so only subscribers of that type react.
 */
package com.milevex.juyan.module.technician.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.technician.fragment.TechnicianBaseInfoFra;
import com.milevex.juyan.module.technician.fragment.TechnicianSettingFra;
import com.milevex.juyan.module.technician.model.IcCardSelectImgEvent;
import com.milevex.juyan.module.technician.model.TcSettingSelectImgEvent;
import com.milevex.juyan.module.technician.model.UpdateSelectImgEvent;
import com.milevex.juyan.module.technician.model.UpdateTecSelectImgEvent;
import com.milevex.juyan.views.ViewPagerLineIndicator;
import com.milevex.juyan.views.annotation.ViewInject;
import com.zhihu.matisse.Matisse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BecomeTechnicianAct extends BaseActivity {
    @ViewInject(R.id.indicator_view)
    private ViewPagerLineIndicator indicator_view;
    @ViewInject(R.id.vp_mo_container)
    private ViewPager vp_mo_container;
    private TechnicianBaseInfoFra technicianBaseInfoFra;
    /**
     * Tab titles indexed by pager position; its length must match the two fragments added in
     * initFragment, or getPageTitle would read past the end.
     */
    private static final String[] mStateNames = {"基本信息", "设置"};
    /**
     * Each of these four lists holds the paths of the latest pick for one request code; it is
     * cleared before it is refilled, so paths never pile up across picks.
     */
    private List<String> fileList = new ArrayList<>();
    private List<String> fileHandList = new ArrayList<>();
    private List<String> icCardList = new ArrayList<>();
    private List<String> tcSettingImgList = new ArrayList<>();

    private TechnicianSettingFra technicianSettingFra;

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("技师入驻");
        showTitleLeftBtn();
        // The pager and indicator are wired here, after the title bar is set up, so both pages
        // exist as soon as the layout is shown.
        initFragment();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_technicianact_join;
    }

    private void initFragment() {
        final List<Fragment> frags = new ArrayList<>();
        technicianBaseInfoFra = new TechnicianBaseInfoFra();
        technicianSettingFra = TechnicianSettingFra.getInstance();
        Bundle bundle = new Bundle();
        // The setting fragment gets a string flag set to "false" for this screen; it is attached
        // before the fragment is handed to the adapter.
        bundle.putString("isshop", "false");
        technicianSettingFra.setArguments(bundle);
        frags.add(technicianBaseInfoFra);
        frags.add(technicianSettingFra);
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
        // The indicator is bound only after the adapter is set, so it can read the page count and
        // the titles.
        indicator_view.setViewPager(vp_mo_container);
        vp_mo_container.setCurrentItem(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base call runs first, so BaseActivity and the support library still see every result
        // before it is sorted here.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (resultCode not RESULT_OK) leaves every list untouched and posts no
        // event; each request code is checked in its own if rather than an else-chain.
        if (requestCode == TechnicianBaseInfoFra.REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            fileList.clear();
            fileList.addAll(Matisse.obtainPathResult(data));
            EventBus.getDefault().post(new UpdateSelectImgEvent(fileList));

        }
        if (requestCode == TechnicianBaseInfoFra.REQUEST_CODE_CHOOSE_HAND && resultCode == RESULT_OK) {
            fileHandList.clear();
            fileHandList.addAll(Matisse.obtainPathResult(data));
            EventBus.getDefault().post(new UpdateTecSelectImgEvent(fileHandList));

        }
        if (requestCode == TechnicianBaseInfoFra.ICCARD_REQUEST_CODE && resultCode == RESULT_OK) {
            icCardList.clear();
            icCardList.addAll(Matisse.obtainPathResult(data));
            EventBus.getDefault().post(new IcCardSelectImgEvent(icCardList));

        }
        if (requestCode == TechnicianSettingFra.REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            tcSettingImgList.clear();
            tcSettingImgList.addAll(Matisse.obtainPathResult(data));
            EventBus.getDefault().post(new TcSettingSelectImgEvent(tcSettingImgList));

        }

    }
}
