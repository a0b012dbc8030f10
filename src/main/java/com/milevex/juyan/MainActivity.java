/*
 * Runs the four-tab main screen: a NavMenuLayout tab bar kept in step with a NoScrollViewPager
 * whose pages come from HomeAction. onCreate sets up the status bar and locks portrait, then
 * getData looks up the views, refreshes the location database file, registers for EventBus, builds
 * the tabs, checks for an app update and resets the daily verification counter. Tab changes arrive
 * from taps, EventBus events, fragment callbacks and the login result, and each path calls
 * setSelected and setCurrentItem together so the bar and the pager agree. The static isOrder flag
 * and the static CheckServicePosition receiver are state shared with other code.
 */
package com.milevex.juyan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.android.volley.VolleyError;
import com.milevex.juyan.appupdate.UpdateResult;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.appoint.fragment.AppointmentFra;
import com.milevex.juyan.module.appoint.model.GotoAppointList;
import com.milevex.juyan.module.home.action.ChangeNavSelect;
import com.milevex.juyan.module.home.action.ChangeNavSelectService;
import com.milevex.juyan.module.home.action.CheckServicePosition;
import com.milevex.juyan.module.home.action.HomeAction;
import com.milevex.juyan.module.home.bean.ChangeNameModel;
import com.milevex.juyan.module.home.bean.MainSelect;
import com.milevex.juyan.module.home.factory.HomeDataTool;
import com.milevex.juyan.module.self.act.LoginNewActivity;
import com.milevex.juyan.module.self.model.GotoHome;
import com.milevex.juyan.module.self.model.GotoIndexTab;
import com.milevex.juyan.module.self.model.UpdateHomeDataEvent;
import com.milevex.juyan.module.technician.model.NewServiceBean;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.AccountUtil;
import com.milevex.juyan.utils.ExitUtils;
import com.milevex.juyan.utils.FileUtils;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.utils.statusbar.StatusBarUtil;
import com.milevex.juyan.views.NoScrollViewPager;
import com.lengxiaocai.tabbar.NavMenuLayout;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        AppointmentFra.ChangeStatus, ChangeNavSelect, ChangeNavSelectService {
    /**
     * Set only by downLoadAndInstall, so it stays null until an update result with isSucc arrives.
     */
    private DownloadBuilder builder;
    private NavMenuLayout mNavMenuLayout;
    private NoScrollViewPager mViewPager;
    /**
     * Filled by init from HomeAction.initFragmentPages; MyAdapter reads it for getItem and
     * getCount, so it must be assigned before the adapter is attached.
     */
    private ArrayList<Fragment> listFragment;

    /**
     * Index-aligned with iconResSelected and tabTextList: position n of the bar uses entry n of
     * all three arrays.
     */
    private int[] iconRes = new int[]{
            R.mipmap.menu_nav_icon,
            R.mipmap.service_nav_icon,
            R.mipmap.order_nav_icon,
            R.mipmap.me_nav_icon,
    };
    private int[] iconResSelected = new int[]{
            R.mipmap.check_menu_nav_icon,
            R.mipmap.checj_service_nav_icon,
            R.mipmap.check_order_nav_icon,
            R.mipmap.check_me_nav_icon,
    };
    /**
     * Static receiver set from outside through setCheckServicePosition;
     * changeSelectPositionService forwards to it, so it must be set before that call is made with
     * a servicePosition other than -1.
     */
    private static CheckServicePosition checkServicePosi;
    private String[] tabTextList = {"首页", "服务", "订单", "我的"};

    public static void setCheckServicePosition(CheckServicePosition checkServicePosition) {
        checkServicePosi = checkServicePosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // If dark status-bar text cannot be applied (the call returns false), the bar colour falls
        // back to 0, which is fully transparent.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0);
        }
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getData();
    }

    /**
     * Views are looked up first because init and the tab jump below both use them; init must run
     * before setCurrentItem(2), since the pager has no adapter until init attaches one.
     */
    public void getData() {
        mNavMenuLayout = findViewById(R.id.nav_layout);
        mViewPager = findViewById(R.id.viewpager);
        


        initFile(this);
        EventBus.getDefault().register(this);
        init();
        checkUpdate();

        initValidation();

        // isOrder is a shared static flag: when other code clears it, the screen opens on the
        // order tab (index 2) and sets the flag back to true so the jump happens once.
        if (!ConfigServerInterface.isOrder) {
            ConfigServerInterface.isOrder = true;
            mNavMenuLayout.setSelected(2);
            mViewPager.setCurrentItem(2);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the isOrder jump for an existing instance that receives a new intent; the views
        // already exist from onCreate.
        setIntent(intent);

        if (!ConfigServerInterface.isOrder) {
            ConfigServerInterface.isOrder = true;
            mNavMenuLayout.setSelected(2);
            mViewPager.setCurrentItem(2);
        }
    }

    /**
     * 日期变化时重置验证次数
     */
    private void initValidation() {
        // The date is stored as year-month-dayOfMonth: day holds Calendar.MONTH + 1 and mouth
        // holds DAY_OF_MONTH, so month 3, day 7 of year Y becomes "Y-3-7".
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int day = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int mouth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        String time = PreferenceHelper.getString(ConfigServerInterface.PhotoVALIDATION, "");

        // No stored date yet: save today and start the counter at 1.
        if (time.equals("")) {
            PreferenceHelper.putString(ConfigServerInterface.PhotoVALIDATION, year + "-" + day + "-" + mouth);
            PreferenceHelper.putInt(ConfigServerInterface.NUMVALIDATION, 1);
        } else {
            String tag[] = time.split("-");

            // Expects three dash-separated integers as written above; any other stored text makes
            // parseInt throw.
            int tagYear = Integer.parseInt(tag[0]);
            int tagDay = Integer.parseInt(tag[1]);
            int tagMouth = Integer.parseInt(tag[2]);

            boolean isYear = year > tagYear;

            boolean isDay = day > tagDay;

            boolean isMouth = mouth > tagMouth;

            // Each part is compared on its own and any larger part resets: stored Y-3-7 with today
            // Y-3-8 resets (8 > 7), and stored Y-3-31 with today Y-4-1 also resets (4 > 3). The
            // counter is read and raised by LinkPhoneAct.isStartImage.
            if (isYear || isDay || isMouth) {
                PreferenceHelper.putString(ConfigServerInterface.PhotoVALIDATION, year + "-" + day + "-" + mouth);
                PreferenceHelper.putInt(ConfigServerInterface.NUMVALIDATION, 1);
            }
        }
    }


    public static final String LOCATION_DB_NAME = "china_city2.db";

    /**
     * On every call a non-empty location.db in the app's files dir is deleted, then the asset
     * named by LOCATION_DB_NAME is handed to FileUtils.copyAssetFile.
     */
    public static void initFile(Context ctx) {
        File file = new File(ctx.getFilesDir(), "location.db");
        if (file.exists() && file.length() > 0) {
            file.delete();
        }
        FileUtils.copyAssetFile(LOCATION_DB_NAME, ctx);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 is the login screen opened from onPageSelected when the order page is
        // reached while logged out; whatever the result code, the screen returns to the home tab.
        switch (requestCode) {
            case 200:
                mNavMenuLayout.setSelected(0);
                mViewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only finishes when ExitUtils.isExit returns true for this press; super.onKeyDown is not
        // called for any key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ExitUtils.getInstance().isExit(this)) {
                finish();
            }
            return false;
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register call in getData; after this the onEventMainThread handlers no
        // longer receive events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 消息事件,接受首页跳转
     */
    public void onEventMainThread(MainSelect mainSelect) {
        // EventBus delivers onEventMainThread handlers on the main thread, so the views are
        // changed directly; the index is used for both bar and pager without a range check.
        mNavMenuLayout.setSelected(mainSelect.getIndex());
        mViewPager.setCurrentItem(mainSelect.getIndex());
    }

    /**
     * 消息事件，回到订单
     */
    public void onEventMainThread(GotoAppointList gotoAppointList) {
        // Moves to the order tab only when the event's flag is set; a false flag is ignored.
        if (gotoAppointList.isFlag()) {
            mNavMenuLayout.setSelected(2);
            mViewPager.setCurrentItem(2);
        }
    }


    /**
     * 消息事件，回到首页
     */
    public void onEventMainThread(GotoHome gotoHome) {
        if (gotoHome.isGotoHome()) {
            mNavMenuLayout.setSelected(0);
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * 消息事件，切换到指定标签页
     */
    public void onEventMainThread(GotoIndexTab gotoIndexTab) {
        // Unlike GotoHome, this event is applied with no flag check.
        mNavMenuLayout.setSelected(gotoIndexTab.getIndex());
        mViewPager.setCurrentItem(gotoIndexTab.getIndex());
    }


    @Override
    public void onClick(View v) {
        // On success with isSucc the returned data plus a trailing slash is saved as the "url"
        // preference; init then rebuilds the tab bar and the pager adapter on any success
        // callback, while a failed request changes nothing.
        HomeDataTool.getInstance().ChangeName(true, this, new VolleyCallBack<ChangeNameModel>() {
            @Override
            public void loadSucceed(ChangeNameModel result) {
                if (result.isSucc()) {
                    PreferenceHelper.putString("url", result.getData() + "/");

                }
                init();

            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    public void init() {
        // Each run of init, including the rebuild from onClick, puts the bar back on tab 0.
        mNavMenuLayout.setIconRes(iconRes)
                .setIconResSelected(iconResSelected)
                .setTextRes(tabTextList)
                .setTextColor(Color.parseColor("#333333"))
                .setTextColorSelected(Color.parseColor("#FE2763"))
                .setSelected(0);

        mNavMenuLayout.setOnItemSelectedListener(position -> {
            // A logged-out user picking position 3 or 4 is sent to login, and the bar and pager
            // snap back to tab 0 instead of moving.
            if (!AccountUtil.getInstance().isLogin() && (position == 3 || position == 4)) {
                Tips.instance.tipShort("请先登录");
                startActivity(new Intent(this, LoginNewActivity.class));
                mNavMenuLayout.setSelected(0);
                mViewPager.setCurrentItem(0);
                return;
            }
            mNavMenuLayout.setSelected(position);
            mViewPager.setCurrentItem(position);
            mViewPager.setCurrentItem(position);
        });
        // Re-tapping the home tab (0) posts UpdateHomeDataEvent(true); re-taps on other tabs do
        // nothing.
        mNavMenuLayout.setOnItemReSelectedListener((position) -> {
            switch (position) {
                case 0:
                    EventBus.getDefault().post(new UpdateHomeDataEvent(true));
                    break;
            }

        });

        // listFragment is filled before setAdapter because MyAdapter reads it; this activity is
        // passed three times to HomeAction.initFragmentPages.
        listFragment = HomeAction.initFragmentPages(this, this, this);
        mViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Landing on page 2 while logged out opens login for request code 200 and leaves
                // the bar unchanged; onActivityResult then sends the pager back to tab 0.
                if (position == 2 && !AccountUtil.getInstance().isLogin()) {
                    startActivityForResult(new Intent(MainActivity.this, LoginNewActivity.class), 200);
                }else{
                    mNavMenuLayout.setSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void checkChange() {
        mNavMenuLayout.setSelected(0);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void changeSelectPositionService(int selectPosition, int servicePosition, List<NewServiceBean.TpsBean> beans) {
        // Always switches to the service tab (1); a servicePosition of -1 stops here, so the
        // static receiver is only called for a real position.
        mNavMenuLayout.setSelected(1);
        mViewPager.setCurrentItem(1);
        if (servicePosition == -1) {

            return;
        }
        checkServicePosi.checkServicePosition(servicePosition, beans);
    }

    private void checkUpdate() {
        // Only a result with isSucc starts the download; an exception thrown while starting it is
        // swallowed, and a failed request does nothing.
        HomeDataTool.getInstance().checkUpdate(false, this, new VolleyCallBack<UpdateResult>() {
            @Override
            public void loadSucceed(UpdateResult result) {

                try {
                    if (result.isSucc()) {
                        downLoadAndInstall(result.getUrl());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    /**
     * 更新
     *
     * @param url
     */
    private void downLoadAndInstall(String url) {
        // Runs in download-only mode with the dialog from crateUIData; if the user cancels, or the
        // force-update listener fires, this activity finishes.
        builder = AllenVersionChecker.getInstance().downloadOnly(crateUIData().
                setDownloadUrl(url));
        builder.setForceRedownload(false);//是否强制重新下载安装包
        builder.setForceUpdateListener(() -> {
            MainActivity.this.finish();

        });
        builder.setOnCancelListener(() -> {
            MainActivity.this.finish();

        });
        builder.executeMission(MainActivity.this);
    }

    /**
     * 更新对话框参数
     *
     * @return
     */
    private UIData crateUIData() {
        UIData uiData = UIData.create();
        uiData.setTitle("版本更新");
        uiData.setContent("发现新版本,请更新");
        return uiData;
    }

    @Override
    public void changeSelectPosition(int position) {
        mNavMenuLayout.setSelected(position);
        mViewPager.setCurrentItem(position);
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Serves pages straight from listFragment by position, so the page count equals the list size.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return listFragment.get(position);
        }

        @Override
        public int getCount() {
            return listFragment.size();
        }
    }

}
