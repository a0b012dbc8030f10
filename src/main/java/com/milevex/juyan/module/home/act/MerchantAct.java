/*
 * Hosts a two-page pager that puts a base-info fragment and a settings fragment behind a line
 * indicator. The settings fragment gets the string argument "isshop" set to "true". Image picks
 * launched from those pages come back through this activity's onActivityResult. For each
 * recognised request code with RESULT_OK, the Matisse path list is copied into a list kept for
 * that code, and an EventBus event of the matching type is posted with that list.
 */
package com.milevex.juyan.module.home.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.home.bean.CoverSelectImgEvent;
import com.milevex.juyan.module.home.bean.IdCard2SelectImgEvent;
import com.milevex.juyan.module.home.bean.IdCardSelectImgEvent;
import com.milevex.juyan.module.home.bean.LicenseSelectImgEvent;
import com.milevex.juyan.module.home.fragment.MechantBaseInfoFra;
import com.milevex.juyan.module.technician.fragment.TechnicianSettingFra;
import com.milevex.juyan.module.technician.model.TcSettingSelectImgEvent;
import com.milevex.juyan.views.ViewPagerLineIndicator;
import com.milevex.juyan.views.annotation.ViewInject;
import com.zhihu.matisse.Matisse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MerchantAct extends BaseActivity{
	
	@ViewInject(R.id.vp_mo_container)private ViewPager vp_mo_container;
	@ViewInject(R.id.indicator_view)private ViewPagerLineIndicator indicator_view;
	/**
	 * Page titles are looked up by pager position, so their order has to match the order fragments
	 * are added in initFragment: 0 is base info, 1 is settings.
	 */
	private static final String[]mStateNames={"基本信息","商家设置"};
	private MechantBaseInfoFra mechantBaseInfoFra;
	private TechnicianSettingFra technicianSettingFra;
	/**
	 * There is one reusable list per picker request code. Each list is cleared before it is
	 * refilled, so after a result it holds only the paths from the latest pick for that code.
	 */
	private List<String>coverList=new ArrayList<>();
	private List<String>idCard1List=new ArrayList<>();
	private List<String>idCard2List=new ArrayList<>();
	private List<String>licenseList=new ArrayList<>();
	private List<String>tcSettingImgList=new ArrayList<>();
	@Override
	protected void initViews() {
		setSwipeBackEnable(true);
		setTitleMiddleText("商家设置");
		showTitleLeftBtn();
		initFragment();
	}

	@Override
	protected int getChildInflateLayout() {
		return R.layout.act_merchant;
	}
	
	private void initFragment(){
		// The adapter closes over this list, so getCount is its size (2) and getItem returns the
		// same two instances for the life of the adapter.
		List<Fragment>frags=new ArrayList<>();
		mechantBaseInfoFra=new MechantBaseInfoFra();
		technicianSettingFra=TechnicianSettingFra.getInstance();
		// The arguments are attached before the adapter hands the fragment to the FragmentManager.
		// Setting them after the fragment is added could fail once its state is saved.
		Bundle bd=new Bundle();
		bd.putString("isshop","true");
		technicianSettingFra.setArguments(bd);
		frags.add(mechantBaseInfoFra);
		frags.add(technicianSettingFra);
		vp_mo_container.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			
			@Override
			public int getCount() {
				return frags.size();
			}
			
			@Override
			public Fragment getItem(int position) {
				return frags.get(position);
			}
			
			/** 标题 **/
			public CharSequence getPageTitle(int position) {
				// This indexes the fixed titles array, so adding a fragment without adding a title
				// would throw ArrayIndexOutOfBoundsException here.
				return mStateNames[position];
			};
		});
		// The indicator is bound only after the adapter is set, so it can read the page count and
		// titles.
		indicator_view.setViewPager(vp_mo_container);
		vp_mo_container.setCurrentItem(0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// These are independent checks. A cancelled pick (not RESULT_OK) or an unrecognised code
		// posts nothing and leaves every list unchanged.
		if(requestCode == MechantBaseInfoFra.COVER_REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
			coverList.clear();
			coverList.addAll(Matisse.obtainPathResult(data));
            EventBus.getDefault().post(new CoverSelectImgEvent(coverList));
        }
		if(requestCode == MechantBaseInfoFra.IDCARD1_REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
			idCard1List.clear();
			idCard1List.addAll(Matisse.obtainPathResult(data));
            EventBus.getDefault().post(new IdCardSelectImgEvent(idCard1List));
        }
		if(requestCode == MechantBaseInfoFra.IDCARD2_REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
			idCard2List.clear();
			idCard2List.addAll(Matisse.obtainPathResult(data));
            EventBus.getDefault().post(new IdCard2SelectImgEvent(idCard2List));
        }
		if(requestCode == MechantBaseInfoFra.LICENSE_REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
			licenseList.clear();
			licenseList.addAll(Matisse.obtainPathResult(data));
            EventBus.getDefault().post(new LicenseSelectImgEvent(licenseList));
        }
		// The settings fragment's picker code is handled here too. The other codes come from the
		// base info pages.
		if(requestCode == TechnicianSettingFra.REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
			tcSettingImgList.clear();
			tcSettingImgList.addAll(Matisse.obtainPathResult(data));
            EventBus.getDefault().post(new TcSettingSelectImgEvent(tcSettingImgList));
        }
	}
}
