/*
 * Builds and runs the home screen. initData sets up the hot row, the service grid, the floating
 * button and the notification and location prompts, choosing branches from stored preferences.
 * onResume calls GetData, which starts the banner, hot-list, service and VIP requests when
 * ConfigServerInterface.isOrder is set. Network callbacks refill the shared lists imgList,
 * hotList, dataList and tabs. The adapters built in initServiceListData display hotList and
 * dataList. Location runs in a fixed order: the consent dialog in popDialog, then
 * getrxPermissions, then LocationPermissionObserver, which stores the location and calls GetData
 * again.
 */
package com.milevex.juyan.module.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseFragment2;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.home.act.SelectCityAct;
import com.milevex.juyan.module.home.act.NewSearchAct;
import com.milevex.juyan.module.home.act.PhotoAct;
import com.milevex.juyan.module.home.action.ChangeNavSelectService;
import com.milevex.juyan.module.home.action.HomeAction;
import com.milevex.juyan.module.home.adapter.HomeHotAdapter;
import com.milevex.juyan.module.home.adapter.HomeMenuGridAdapter;
import com.milevex.juyan.module.home.adapter.HomeServiceAdapter;
import com.milevex.juyan.module.home.bean.BannerData;
import com.milevex.juyan.module.self.act.CollarRollHallActivity;
import com.milevex.juyan.module.self.act.CommonWebViewAct;
import com.milevex.juyan.module.self.act.LoginNewActivity;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.IsVIPResult;
import com.milevex.juyan.module.shop.act.ShopDetailAct;
import com.milevex.juyan.module.technician.act.NewTechnicianDetailsAty;
import com.milevex.juyan.module.technician.act.TechnicianActDetail;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.module.technician.model.HomeHotBean;
import com.milevex.juyan.module.technician.model.NewServiceBean;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.AccountUtil;
import com.milevex.juyan.utils.AndroidUtils;
import com.milevex.juyan.utils.GlideRoundTransformUtils;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.views.AndroidNougatPopWindows;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class HomeNewFragment extends BaseFragment2 {


    @BindView(R.id.load_more_list)
    RecyclerView load_more_list;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ll_select_city)
    LinearLayout ll_select_city;
    @BindView(R.id.tv_home_city)
    TextView tv_home_city;
    /**
     * The same literal id is used for the banner in HomeFrg_ViewBinding, so both must match.
     */
    @BindView(2131689627)
    BGABanner mContentBanner;


    /**
     * Replaced by a new HomeAction on every getHomeBannerData call. It is used only inside that
     * call's callback to show, check or dismiss its dialog.
     */
    private HomeAction action;
    @BindView(R.id.center_menu)
    GridView center_menu;
    /**
     * Built when the fragment object is created, using the value act has at that moment.
     * openCitySelect reuses it, and getHomeBannerData checks isShowing so its dialog does not open
     * over this one.
     */
    private AndroidNougatPopWindows pop = new AndroidNougatPopWindows(act);
    private List<String> imgList = new ArrayList<>();
    private HomeServiceAdapter adapter;
    /**
     * Replaced wholesale by each service response. The center menu click handler reads it at click
     * time, so categories are matched against the latest tabs.
     */
    private List<NewServiceBean.TpsBean> tabs = new ArrayList<>();
    /**
     * Sent as the page argument of the service request.
     */
    private int pageNum = 1;
    private List<NewServiceBean.SersBean> dataList = new ArrayList<>();
    private List<HomeHotBean.DataBean> hotList = new ArrayList<>();
    /**
     * While false, each service response clears dataList before appending, so results replace
     * rather than accumulate. initData resets it.
     */
    private boolean isLoadMore = false;
    @BindView(R.id.floatbutton)
    FloatingActionButton floatbutton;
    @BindView(R.id.hot_rcy)
    RecyclerView hot_rcy;
    @BindView(R.id.rm)
    LinearLayout rm;
    private HomeHotAdapter hot;

    @Override
    protected int getLayoutId() {
        return R.layout.home_new;
    }


    /**
     * The center menu click handler calls this for every category except the dial entry. The host
     * must set it before the menu is used.
     */
    protected ChangeNavSelectService changeNavSelectService;

    public void setChangeNavSelectService(ChangeNavSelectService changeNavSelectService) {
        this.changeNavSelectService = changeNavSelectService;
    }


    @Override
    protected void initData() {
        isLoadMore = false;
        // A phonecode of 1, which is also the default when unset, hides the hot title and row and
        // leaves the city selector without a click listener. Any other value enables all three.
        // The same test later decides whether the location flow runs.
        if (PreferenceHelper.getInt("phonecode", 1) == 1) {
            rm.setVisibility(View.GONE);
            hot_rcy.setVisibility(View.GONE);
        } else {
            ll_select_city.setOnClickListener(view -> selectCity());
            rm.setVisibility(View.VISIBLE);
            hot_rcy.setVisibility(View.VISIBLE);
        }


        // Creates the adapters over hotList and dataList that the request callbacks later notify.
        initServiceListData();

        tv_search.setOnClickListener(view -> openSearchAty());
        //悬浮按钮

        Glide.with(act).load(R.drawable.new_red_)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(floatbutton);

        // Login state is checked at click time, so the button opens the target screen or the login
        // screen depending on the current session.
        floatbutton.setOnClickListener(view -> {
            if (AccountUtil.getInstance().isLogin()) {
                startActivity(new Intent(act, CollarRollHallActivity.class));
            } else {
                startActivity(new Intent(act, LoginNewActivity.class));
            }
        });

        // isShowF defaults to true, so this prompt appears on every initData until either button
        // is tapped. Both buttons set it to false, and because the dialog is not cancelable, back
        // cannot close it without a choice.
        if (PreferenceHelper.getBoolean("isShowF", true)) {
            AlertDialog builder = new AlertDialog.Builder(act).setTitle("温馨提示")
                    .setMessage("为了您有更好的体验请打开消息通知，如已打开请忽略本次提醒。")
                    .setCancelable(false)
                    .setPositiveButton("是", (dialog1, which) -> {
                        PreferenceHelper.putBoolean("isShowF", false);
                        AndroidUtils.INSTANCE.goToSet(act);
                    }).setNegativeButton("否", (dialog12, which) -> PreferenceHelper.putBoolean("isShowF", false)).create();
            // The button colours are set in the show listener because AlertDialog.getButton
            // returns the buttons only once the dialog has been created.
            builder.setOnShowListener(dialogInterface -> {
                Button positive = builder.getButton(DialogInterface.BUTTON_POSITIVE);
                Button negative = builder.getButton(DialogInterface.BUTTON_NEGATIVE);
                positive.setTextColor(Color.BLACK);
                negative.setTextColor(Color.BLACK);
            });
            builder.show();
        }


        if (PreferenceHelper.getInt("phonecode", 1) != 1) {

            // isShowI becomes true only when the consent dialog is accepted. After that the
            // fragment goes straight to the permission request; until then the consent dialog is
            // shown first.
            if (PreferenceHelper.getBoolean("isShowI", false)) {
                getrxPermissions();
            } else {
                popDialog();
            }

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads all home data on every resume and refreshes the city label from preferences, so
        // a city stored while the fragment was away is shown on return.
        GetData();
        tv_home_city.setText(PreferenceHelper.getString("city", "南京市"));
    }


    public void GetData() {

        // Nothing loads while isOrder is false. The VIP check also needs a non-empty stored uid.
        if (ConfigServerInterface.isOrder) {
            getHomeBannerData();
            getHotList();
            getServiceData();
            if (!TextUtils.isEmpty(PreferenceHelper.getString("uid", ""))) {
                isVip();
            }


        }
    }

    public void getHomeBannerData() {
        action = new HomeAction();
        // A fixed default city is sent when none has been stored.
        String city = PreferenceHelper.getString("city", "南京市");
        SelfDataTool.getInstance().getNewHome2020(act, city, new VolleyCallBack<BannerData>() {
            @Override
            public void loadSucceed(BannerData result) {

                int phonecode = PreferenceHelper.getInt("phonecode", 1);

                // The open-city check runs only for a phonecode other than 1. A get_open_city
                // value of "0" calls openCitySelect, which stores a fixed city and shows the
                // switch-city popup.
                if (phonecode != 1)
                {
                    String get_open_city = result.getGet_open_city();
                    if (get_open_city.equals("0")) {
                        openCitySelect();
                    }
                }

                initBanner(result.getBanner());
                // Appends a local entry with id "-1" to the server's category list. initCenterMenu
                // treats that id as the dial entry instead of a tab switch.
                result.getMech_cate().add(new BannerData.MechCateBean("-1", "入驻申请"));
                initCenterMenu(result.getMech_cate());

                // The click marker is read before isNew is overwritten with the server's value.
                String newRecevice = PreferenceHelper.getString("isNew_click", "");
                PreferenceHelper.putString("isNew", result.getIs_new());

                //当app第一次启动且未登录时弹出
                if (!AccountUtil.getInstance().isLogin() && PreferenceHelper.getBoolean("isShow", true)) {
                    // Clearing isShow makes this branch run only once. The floating button is
                    // hidden, and the dialog opens only if neither the action's dialog nor the
                    // city popup is already showing.
                    PreferenceHelper.putBoolean("isShow", false);
                    floatbutton.hide();
                    if (!action.dialogIsShow() && !pop.isShowing()) {
                        action.showPullDownRedDialog(act, floatbutton);
                    }
                } else {
                    // is_new is parsed as an int. For example, is_new "0" with isNew_click "click"
                    // animates the button in and shows it, while any non-zero value hides it and
                    // dismisses the action's dialog.
                    if (Integer.parseInt(result.getIs_new()) == 0) {

                        if (newRecevice.equals("click")) {
                            Animation popIn = AnimationUtils.loadAnimation(act, R.anim.show_float);
                            floatbutton.startAnimation(popIn);
                            floatbutton.show();
                        } else {
                            if (!action.dialogIsShow()) {
                                if (!pop.isShowing()) {

                                }
                            }
                        }
                    } else {
                        floatbutton.hide();
                        action.dismissDialog();

                    }
                }
            }
            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    public void initBanner(List<BannerData.BannerBean> list) {
        // Cleared first so repeated loads replace the images instead of appending to them.
        imgList.clear();
        for (BannerData.BannerBean banner : list) {
            imgList.add(banner.getPath());
        }
        // setData runs only for a non-empty list, so an empty response leaves the previous pages
        // in place.
        if (imgList.size() > 0) {
            mContentBanner.setData(imgList, null);
        }

        // Each page loads its URL with a center crop followed by GlideRoundTransformUtils with 6.
        // The same default icon serves as both placeholder and error image.
        mContentBanner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> Glide.with(act)
                .load(model)
                .transform(new CenterCrop(act), new GlideRoundTransformUtils(act, 6))
                .placeholder(com.milevex.juyan.R.mipmap.banner_default_icon)
                .crossFade()
                .error(com.milevex.juyan.R.mipmap.banner_default_icon)
                .into(itemView));

        // The delegate captures the list from this call, and the bounds check skips any position
        // outside it. stype "1" opens technician details, "2" opens a shop, "3" opens href in a
        // web view, and any other value does nothing.
        mContentBanner.setDelegate((BGABanner.Delegate<ImageView, String>) (banner, itemView, model, position) -> {
            Intent intent;
            if (position < 0 || position >= list.size()) {
                return;
            }
            BannerData.BannerBean banner1 = list.get(position);
            switch (banner1.getStype()) {
                case "1":
                    intent = new Intent(act, NewTechnicianDetailsAty.class);
                    intent.putExtra(TechnicianActDetail.SID, banner1.getSid());
                    act.startActivity(intent);
                    break;
                case "2":
                    intent = new Intent(act, ShopDetailAct.class);
                    intent.putExtra(ShopDetailAct.SID, banner1.getSid());
                    act.startActivity(intent);
                    break;

                case "3":

                    intent = new Intent(act, CommonWebViewAct.class);
                    intent.putExtra(CommonWebViewAct.Url, banner1.getHref());
                    act.startActivity(intent);
                    break;

            }
        });
    }

    public void initCenterMenu(List<BannerData.MechCateBean> list) {

        // A new adapter is built on each call over the list, including the appended "-1" entry.
        HomeMenuGridAdapter adapter = new HomeMenuGridAdapter(list, mContext);
        center_menu.setAdapter(adapter);
        center_menu.setOnItemClickListener((parent, itemView, position, id) -> {
            // An id of "-1" marks the appended entry, which opens the dialer instead of switching
            // tabs.
            if (!list.get(position).getId().equals("-1")) {
                // tabIndex stays -1 when the category has no matching tab; that -1 is passed on to the
                // nav switch as is.
                int tabIndex = -1;
                // The first tab whose id equals the category id wins. For example, a category id
                // "5" matching tabs[2] gives a tabIndex of 2.
                for (int i = 0; i < tabs.size(); i++) {
                    if (list.get(position).getId().equals(tabs.get(i).getId())) {
                        tabIndex = i;
                        break;
                    }
                }

                // isExce is set before switching the nav to position 1 with the found tab index
                // and the current tabs.
                ConfigServerInterface.isExce = true;
                changeNavSelectService.changeSelectPositionService(1, tabIndex, tabs);
            } else {
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call, so no call permission is used.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri uri = Uri.parse("tel:" + "4000000000");
                intent.setData(uri);
                startActivity(intent);
            }
        });


    }

    public void getServiceData() {

        // Every argument except pageNum is a fixed value.
        TechnicianDataTool.getInstance().getNewServiceList(act, "3", "",
                "0", "99", "1", String.valueOf(pageNum), "",
                "0", "", "", new VolleyCallBack<NewServiceBean>() {
                    @Override
                    public void loadSucceed(NewServiceBean obj) {
                        if (!isLoadMore) {
                            dataList.clear();
                        }
                        // The tab list is taken from the same response and replaces the previous
                        // tabs.
                        tabs = obj.getTps();
                        dataList.addAll(obj.getSers());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void loadFailed(VolleyError error) {

                    }
                });


    }


    /**
     * 获取热门
     */
    public void getHotList() {

        TechnicianDataTool.getInstance().getHot(act, new VolleyCallBack<HomeHotBean>() {
            @Override
            public void loadSucceed(HomeHotBean obj) {
                // Clear then add, so each response replaces the hot list.
                hotList.clear();
                hotList.addAll(obj.getData());
                hot.notifyDataSetChanged();

            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }


    public void initServiceListData() {

        // The hot row scrolls horizontally over hotList.
        hot = new HomeHotAdapter(R.layout.home_hot, hotList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hot_rcy.setLayoutManager(linearLayoutManager);
        hot_rcy.setAdapter(hot);
        // The position indexes hotList directly, and the clicked bean is passed to PhotoAct as the
        // "hotBean" extra.
        hot.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(act, PhotoAct.class);
            intent.putExtra("hotBean", hotList.get(position));
            act.startActivity(intent);
        });

        adapter = new HomeServiceAdapter(R.layout.home_item, dataList);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The adapter shows this view while dataList is empty.
        View empty = inflater.inflate(R.layout.emptyservice, null);
        adapter.setEmptyView(empty);
        // Lays the services out in two columns, with vertical scrolling turned off in the grid
        // itself.
        GridLayoutManager layoutManager = new GridLayoutManager(act, 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        load_more_list.setLayoutManager(layoutManager);
        load_more_list.setAdapter(adapter);
        // The clicked item's sid, address fields and shop address id are copied into the detail
        // screen's extras.
        adapter.setOnItemClickListener((adapter, view, position) -> {

            Intent intent = new Intent(act, NewTechnicianDetailsAty.class);
            intent.putExtra("sid", dataList.get(position).getSid());
            intent.putExtra(TechnicianActDetail.PROVINCE, dataList.get(position).getProvince());
            intent.putExtra("city", dataList.get(position).getCity());
            intent.putExtra(TechnicianActDetail.AREA, dataList.get(position).getArea());
            intent.putExtra(TechnicianActDetail.ADDRESS, dataList.get(position).getAddress());
            intent.putExtra("shopAddressId", dataList.get(position).getShop_address_id());
            act.startActivity(intent);
        });
    }


    @Override
    protected void loadData() {

    }

    public void selectCity() {
        startActivity(new Intent(act, SelectCityAct.class));
    }

    public void openCitySelect() {
        // The label and stored city are set to a fixed city before the popup appears. The next
        // loads use that city even if the user cancels.
        tv_home_city.setText("北京市");
        PreferenceHelper.putString("city", "北京市");
        View view = LayoutInflater.from(act).inflate(R.layout.switchover_city, null);
        pop.setContentView(view);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(null);
        // Touches outside do not dismiss the popup, so the two buttons are the way out of it.
        pop.setFocusable(true);
        pop.setOutsideTouchable(false);
        TextView switchover_city = (TextView) view.findViewById(R.id.switchover_city);
        switchover_city.setOnClickListener(view1 -> {
            pop.dismiss();
            selectCity();
        });

        TextView switchover_cancel = (TextView) view.findViewById(R.id.switchover_cancel);
        switchover_cancel.setOnClickListener(view12 -> {
            if (pop != null && pop.isShowing()) {
                pop.dismiss();
            }
        });
        // Centered over the activity's decor view and shifted 100 pixels upward.
        pop.showAtLocation(act.getWindow().getDecorView(), Gravity.CENTER, 0, -100);
    }


    private void openSearchAty() {
        startActivity(new Intent(act, NewSearchAct.class));
    }


    public void isVip() {
        SelfDataTool.getInstance().isVIP(true, mContext, new VolleyCallBack<IsVIPResult>() {
            @Override
            public void loadSucceed(IsVIPResult result) {
                // Only a successful response updates the stored VIP flag. A failure leaves the
                // previous value.
                PreferenceHelper.putBoolean("vip", result.is_VIP());
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });

    }


    @SuppressLint("CheckResult")
    public void getrxPermissions() {

        // isShowH makes the permission request run only once across launches. Later calls skip it
        // and only reload data.
        if (!PreferenceHelper.getBoolean("isShowH", false)) {
            PreferenceHelper.putBoolean("isShowH", true);
            RxPermissions rxPermission = new RxPermissions(act);
            rxPermission
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)

                    .subscribe(new LocationPermissionObserver(this));
        } else {
            GetData();
        }
    }


    private void popDialog() {

        Dialog dialog = new Dialog(act, R.style.CircularLocatonDialogStyle);
        //填充对话框的布局
        View inflate = act.getLayoutInflater().inflate(R.layout.agreement_alert_layout3, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        // Touches outside the dialog do not close it, so one of its two buttons must be used.
        dialog.setCanceledOnTouchOutside(false);


        // The width is set after show, at 0.7 of the display width. For example, a 1080-pixel-wide
        // display gives 756 pixels.
        dialog.show();
        //获得窗体的属性

        Display d = act.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.7);
        dialog.getWindow().setAttributes(p);     //设置生效

        // Accepting stores isShowI as true, so later initData calls skip this dialog, and then
        // requests the permission.
        inflate.findViewById(R.id.agree_success).setOnClickListener(view -> {
            dialog.dismiss();
            PreferenceHelper.putBoolean("isShowI", true);
            getrxPermissions();
        });

        // Declining closes the dialog, stores fixed coordinates and a fixed city, then loads data.
        // isShowI stays false, so the dialog will be shown again at the next initData.
        inflate.findViewById(R.id.agree_cancel).setOnClickListener(view -> {
            dialog.dismiss();
            PreferenceHelper.putString("longitude", "119.572768");
            PreferenceHelper.putString("latitude", "32.449341");
            PreferenceHelper.putString("city", "扬州市");
            Toast.makeText(act, R.string.permission_request_denied,
                    Toast.LENGTH_LONG).show();
            GetData();
        });
    }
}
