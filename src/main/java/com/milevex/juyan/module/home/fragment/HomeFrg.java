/*
 * Drives the home tab: it asks for location permission, takes a location fix from the Baidu
 * LocationClient, saves longitude, latitude and city in PreferenceHelper, and then loads the home
 * payload for that city through HomeDataTool. A successful payload refills the banner, the ad grid
 * and the hot technician and shop lists. Each list is a field held by its adapter, so it is
 * cleared and refilled in place and the adapter notified rather than replaced. The saved "city"
 * preference is the shared key: onResume, city selection and update events all reload from it. A
 * separate system-message request sets the red badge on ll_bbl.
 */
package com.milevex.juyan.module.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;
import cn.bingoogolapple.badgeview.BGABadgeViewHelper;
import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.milevex.juyan.R;
import com.milevex.juyan.app.App;
import com.milevex.juyan.base.BaseFragment;
import com.milevex.juyan.module.home.act.SelectCityAct;
import com.milevex.juyan.module.home.act.RZSQAct;
import com.milevex.juyan.module.home.act.SearchAct;
import com.milevex.juyan.module.home.act.WebViewAct;
import com.milevex.juyan.module.home.adapter.HomeADAdapter;
import com.milevex.juyan.module.home.adapter.HomeCategoryAdapter;
import com.milevex.juyan.module.home.adapter.HomeHotShopAdapter;
import com.milevex.juyan.module.home.adapter.HomeHotTechnicianAdapter;
import com.milevex.juyan.module.home.bean.HomeCategoryBean;
import com.milevex.juyan.module.home.bean.MsgEvent;
import com.milevex.juyan.module.home.bean.NewHomeData;
import com.milevex.juyan.module.home.bean.SelectCityData;
import com.milevex.juyan.module.home.bean.StytemMsgReulst;
import com.milevex.juyan.module.home.factory.HomeDataTool;
import com.milevex.juyan.module.self.act.CommonWebViewAct;
import com.milevex.juyan.module.self.act.OpenVipAty;
import com.milevex.juyan.module.self.act.LoginNewActivity;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.GotoIndexTab;
import com.milevex.juyan.module.self.model.IsVIPResult;
import com.milevex.juyan.module.self.model.UpdateHomeDataEvent;
import com.milevex.juyan.module.shop.act.ShopDetailAct;
import com.milevex.juyan.module.technician.act.TechnicianActDetail;
import com.milevex.juyan.module.technician.act.TechnicianDetailsAty;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.AccountUtil;
import com.milevex.juyan.utils.GlideRoundTransformUtils;
import com.milevex.juyan.utils.LocationHelper;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.RefreshUtils;
import com.milevex.juyan.utils.StringUtils;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.views.MarqueeView;
import com.milevex.juyan.views.ReviewsGridView;
import com.milevex.juyan.views.ReviewsListView;
import com.sdu.didi.openapi.DIOpenSDK;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also the delegate of mRefreshLayout, so pull-to-refresh lands in
 * onBGARefreshLayoutBeginRefreshing. The public onEventMainThread methods are found by greenrobot
 * EventBus through their name and parameter type, and run on the main thread.
 */
public class HomeFrg extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.ll_select_city)
    LinearLayout ll_select_city;
    @BindView(R.id.tv_home_city)
    TextView tv_home_city;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tipView)
    MarqueeView tipView;
    @BindView(R.id.rl_goto_shop)
    RelativeLayout rl_goto_shop;
    @BindView(R.id.rl_goto_home)
    RelativeLayout rl_goto_home;
    @BindView(R.id.gridview_category)
    ReviewsGridView gridview_category;
    @BindView(R.id.gridview_ad)
    ReviewsGridView gridview_ad;
    @BindView(R.id.lv_mech)
    ReviewsListView lv_mech;
    @BindView(R.id.lv_shop)
    ReviewsListView lv_shop;
    @BindView(R.id.iv_msg)
    BGABadgeImageView iv_msg;

    /**
     * Backing list given to HomeCategoryAdapter; it is changed in place so the adapter keeps
     * seeing it.
     */
    private List<HomeCategoryBean> homeCategoryBeanList = new ArrayList<>();
    private HomeCategoryAdapter categoryAdapter;
    private HomeADAdapter homeADAdapter;
    private LocationClient mLocationClient;//百度地图
    private boolean isDataInitiate;
    /**
     * Banner image paths, rebuilt from the banner beans on every successful load and handed to
     * mContentBanner.
     */
    private List<String> imgList = new ArrayList<>();
    private LocationHelper helper;
    /**
     * City from the latest location fix, or the last saved city when the fix has none; starts
     * empty.
     */
    private String locationCityname = "";
    /**
     * Starts at 0 and is checked together with msg_num in getMsg to decide whether the badge
     * shows.
     */
    private int im_num = 0;
    /**
     * Sum of system and order message counts from the last successful systemMsg response.
     */
    private int msg_num = 0;
    @BindView(R.id.ll_bbl)
    BGABadgeLinearLayout ll_bbl;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.tv_type)
    TextView tv_type;


    @BindView(R.id.mFrgHomeBanner)
    BGABanner mContentBanner;

    //热门技师数据
    private HomeHotTechnicianAdapter homeHotTechnicianAdapter;
    /**
     * Indexed by row position in the lv_mech click handler, so it must stay in the same order as
     * the adapter's rows.
     */
    private List<NewHomeData.MechBean> mechBeanList = new ArrayList<>();

    //热门门店数据
    private HomeHotShopAdapter homeHotShopAdapter;
    /**
     * Search types offered by the picker; filled in initViews, and the picker reports an index
     * into it.
     */
    private List<String> cardTypeList = new ArrayList<>();
    private List<NewHomeData.ShopBean> shopBeanlist = new ArrayList<>();
    /**
     * Value from the last successful home payload, sent as the "insurance" extra when the
     * insurance cell is tapped.
     */
    private String insurance = "";
    private List<NewHomeData.DemandBean> demandBeen = new ArrayList<>();

    @BindView(R.id.mRefreshLayout)
    BGARefreshLayout mRefreshLayout;
    /**
     * Set to true by the first successful home payload and never reset here.
     */
    private boolean isSuccess=false;

    public static HomeFrg getInstance() {
        HomeFrg hf = new HomeFrg();
        return hf;
    }

    /**
     * Uses the library's normal refresh header; loading more is turned down by
     * onBGARefreshLayoutBeginLoadingMore returning false.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected void initViews() {
        // The LocationClient must exist before getrxPermissions, because the permission callback
        // calls mLocationClient.start().
        initLocationClient();
        getrxPermissions();
        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        // Order matters: the picker reports positions into this list, and the search click
        // compares the label with "上门".
        cardTypeList.add("上门");
        cardTypeList.add("到店");
        setCategoryData();
        // Fetches message counts once at startup; MsgEvent triggers later refreshes.
        getMsg();
        initRefreshLayout();
        /**
         * 选择服务
         */
        ll_type.setOnClickListener((v) -> {
            showPickerView();
        });
        iv_msg.setOnClickListener((v) -> {
            // Logged-in users are checked for VIP on the server, and OpenVipAty opens only when
            // that reports success; a failed request does nothing. Guests are sent to login
            // instead.
            if (AccountUtil.getInstance().isLogin()) {
                SelfDataTool.getInstance().isVIP(true, mContext, new VolleyCallBack<IsVIPResult>() {
                    @Override
                    public void loadSucceed(IsVIPResult o) {
                        if(o.isSucc()){
                            mContext.startActivity(new Intent(mContext, OpenVipAty.class));
                        }
                    }

                    @Override
                    public void loadFailed(VolleyError error) {

                    }


                });
            } else {
                Intent goLogin = new Intent(mContext, LoginNewActivity.class);
                mContext.startActivity(goLogin);
            }

        });
    }


    private void initLocationClient() {
        // Built on the application context rather than the activity.
        mLocationClient = new LocationClient(App.getContext());
        LocationClientOption option = initLocationClientOption();
        mLocationClient.setLocOption(option);
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        // Starts at once; if permission is granted later, onNext calls start() again on this same
        // client, and the listener stops it after its fix.
        mLocationClient.start();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh restarts the existing LocationClient and its listener. The refresh
        // spinner is ended by getHomeData's callbacks, which run after the fix arrives.
        mLocationClient.start();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout there is nothing more to load.
        return false;
    }

    /**
     * Turns a fix into a home reload: coordinates and city go to preferences, getHomeData runs
     * with the city, then the client is stopped. Because of that stop, the 1000 ms scan span set
     * in initLocationClientOption gives one reload per start().
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            // Stored as strings by concatenation; the DiDi cell reads them back as fromlat and
            // fromlng.
            PreferenceHelper.putString("longitude", "" + longitude);
            PreferenceHelper.putString("latitude", "" + latitude);
            // Example: a fix with no city after an earlier fix saved "Beijing" shows and reloads
            // "Beijing"; with nothing saved yet it is "" and getHomeData is called with an empty
            // city.
            locationCityname = StringUtils.isEmptyOrNull(location.getCity()) ?
                    PreferenceHelper.getString("city", "") : location.getCity();//如果定位失败，取上次保存的城市
            tv_home_city.setText(locationCityname);
            PreferenceHelper.putString("city", locationCityname);
            getHomeData(locationCityname);
            //只需要定位一次，所有停止定位
            mLocationClient.stop();
        }
    }

    ;


    /**
     * 设置定位参数
     *
     * @return
     */
    private LocationClientOption initLocationClientOption() {
        // High-accuracy mode with GPS on, bd09ll coordinates, a 1000 ms scan span, and address and
        // POI data requested; the address request is what fills location.getCity().
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true); //打开gps
        option.setCoorType("bd09ll");  //设置坐标类型  百度经纬度坐标系
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        return option;
    }

    @Override
    public void onStop() {
        // Stops location whenever the fragment stops; onResume does not restart the client but
        // reloads from the saved city.
        mLocationClient.stop();
        super.onStop();
    }

    private void getrxPermissions() {
        // With several permissions, RxPermissions.request emits one combined Boolean that is true
        // only when all are granted.
        RxPermissions rxPermission = new RxPermissions(getActivity());
        rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean o) {
                        // Granted starts (or restarts) location; denied shows a tip, and loads
                        // then rely on the saved city.
                        if (o) {
                            mLocationClient.start();
                        } else {
                            Tips.instance.tipShort(R.string.permission_request_denied);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Besides the category cells, this registers the click handlers for the grids, both lists, the
     * city selector and the search box; it runs once, from initViews.
     */
    private void setCategoryData() {
        ArrayList<HomeCategoryBean> list = new ArrayList<>();
        list.add(new HomeCategoryBean(R.mipmap.icon_menu1, "上门服务"));
        list.add(new HomeCategoryBean(R.mipmap.icon_menu2, "到店服务"));
        list.add(new HomeCategoryBean(R.mipmap.icon_menu3, "入驻申请"));
        list.add(new HomeCategoryBean(R.mipmap.icon_menu4, "滴滴打车"));
        list.add(new HomeCategoryBean(R.mipmap.icon_menu5, "保险服务"));
        // false means replace: the backing list is cleared before adding.
        initCategoryListData(list, false);
        gridview_category.setOnItemClickListener((parent, view, position, id) -> {
            // Positions follow the order of the five beans added above, so reordering those beans
            // means changing these cases.
            switch (position) {
                case 0://上门服务
                    // The first two cells post GotoIndexTab events instead of starting an
                    // activity.
                    EventBus.getDefault().post(new GotoIndexTab(1));
                    break;
                case 1://到店服务
                    EventBus.getDefault().post(new GotoIndexTab(2));
                    break;
                case 2://入驻申请
                    mContext.startActivity(new Intent(mContext, RZSQAct.class));
                    break;
                case 3://滴滴打车
                    // Registers with the DiDi SDK on each tap, then opens its page with the saved
                    // coordinates as fromlat and fromlng; before any fix these are empty strings.
                    DIOpenSDK.registerApp(getActivity(), "YOUR_DIDI_APP_ID", "YOUR_DIDI_APP_SECRET");
                    HashMap<String, String> param = new HashMap();
                    param.put("fromlat", PreferenceHelper.getString("latitude", ""));
                    param.put("fromlng", PreferenceHelper.getString("longitude", ""));
                    DIOpenSDK.showDDPage(getActivity(), param);
                    break;
                case 4://保险服务

                    // insurance starts as "" and is replaced by the payload value, so this branch
                    // runs unless the payload gave null.
                    if(insurance!=null){
                        Intent insure=new Intent(mContext,WebViewAct.class);
                        insure.putExtra("insurance",insurance);
                        insure.putExtra("type","1");
                        mContext.startActivity(insure);
                    }
                    break;
            }
        });

        /**
         * 技师
         */
        lv_mech.setOnItemClickListener((parent, view, position, id) -> {
            // The click position indexes mechBeanList directly, which works because the adapter
            // was built on this same list.
            NewHomeData.MechBean mechBean = mechBeanList.get(position);
            Intent intent = new Intent(getActivity(), TechnicianDetailsAty.class);
            intent.putExtra("sid", mechBean.getSid());
            intent.putExtra(TechnicianActDetail.PROVINCE, mechBean.getProvince());
            intent.putExtra("city", mechBean.getCity());
            intent.putExtra(TechnicianActDetail.AREA, mechBean.getArea());
            intent.putExtra(TechnicianActDetail.ADDRESS, mechBean.getAddress());
            getActivity().startActivity(intent);
        });
        /**
         * 门店
         */
        lv_shop.setOnItemClickListener((parent, view, position, id) -> {
            // Same position-to-list mapping, using shopBeanlist and the ShopDetailAct extra keys.
            NewHomeData.ShopBean shopBean = shopBeanlist.get(position);
            Intent intent = new Intent(getActivity(), ShopDetailAct.class);
            intent.putExtra(ShopDetailAct.SID, shopBean.getSid());
            intent.putExtra(ShopDetailAct.PROVINCE, shopBean.getProvince());
            intent.putExtra(ShopDetailAct.CITY, shopBean.getCity());
            intent.putExtra(ShopDetailAct.AREA, shopBean.getArea());
            intent.putExtra(ShopDetailAct.ADDRESS, shopBean.getAddress());
            getActivity().startActivity(intent);
        });

        //选择城市
        ll_select_city.setOnClickListener((v) -> {
            // No result is read here; city changes are handled by the SelectCityData event
            // handler.
            startActivity(new Intent(getActivity(), SelectCityAct.class));
        });


        //搜索
        tv_search.setOnClickListener((v) -> {
            Intent intent = new Intent(getActivity(), SearchAct.class);
            // The type is read from the label text, so only "上门" adds the FLAG extra; "到店" or the
            // layout's default label start a plain search.
            if ("上门".equals(tv_type.getText().toString().trim())) {
                intent.putExtra(SearchAct.FLAG, "flag");
            }
            getActivity().startActivity(intent);
        });

        //点击广告
        gridview_ad.setOnItemClickListener((parent, view, position, id) -> {

        });
    }

    /**
     * 主页数据
     */
    private void getHomeData(String city) {
        // Called from the location fix, onResume, city selection and update events, so requests
        // can follow one another; each successful answer replaces all four sections.
        HomeDataTool.getInstance().getHomeData(true, getActivity(), "0", "", city, new VolleyCallBack<NewHomeData>() {
            @Override
            public void loadSucceed(NewHomeData result) {
                if (result.isSucc()) {
                    isSuccess=true;
                    insurance = result.getInsurance();
                    setHeaderData(result.getBanner());
                    intoAD(result.getDemand(), false);
                    initHotTechData(result.getMech(), false);
                    initHotShopData(result.getShop(), false);
                }
                // The spinner is ended on a response, and on a network error too (with a tip); an
                // unsuccessful response leaves the old lists showing.
                RefreshUtils.endLoading(mRefreshLayout);
            }

            @Override
            public void loadFailed(VolleyError error) {
                RefreshUtils.endLoading(mRefreshLayout);
                Tips.instance.tipShort("网络异常，请稍后重试");
            }
        });
    }


    /**
     * 设置主页分类简介Gridview数据
     *
     * @param noticeList
     * @param false_
     */
    private void initCategoryListData(List<HomeCategoryBean> noticeList, boolean false_) {
        // false_ false clears before adding (replace); true appends to what is shown. Every call
        // in this class passes false.
        if (!false_) {
            homeCategoryBeanList.clear();
        }
        homeCategoryBeanList.addAll(noticeList);
        // The adapter is created once on the shared list and later only notified, so the list
        // object must never be reassigned.
        if (categoryAdapter == null) {
            categoryAdapter = new HomeCategoryAdapter(getActivity(), homeCategoryBeanList);
            gridview_category.setAdapter(categoryAdapter);
        } else {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置Header数据
     *
     * @param listHeader
     */
    private void setHeaderData(List<NewHomeData.BannerBean> listHeader) {
        // Cleared and rebuilt so the banner shows only the latest paths.
        imgList.clear();
        for (int i = 0; i < listHeader.size(); i++) {
            imgList.add(listHeader.get(i).getPath());
        }
        // null is passed for the tips, so pages show images without captions.
        mContentBanner.setData(imgList, null);
        //设置内容数据
        mContentBanner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> Glide
                .with(getActivity())
                .load(model)
                .transform(new CenterCrop(getContext()), new GlideRoundTransformUtils(getContext()))
                .placeholder(R.mipmap.local_image)
                .crossFade()
                .error(R.mipmap.local_image)
                .into(itemView));
        //设置内容点击事件
        mContentBanner.setDelegate((BGABanner.Delegate<ImageView, String>) (bannerContent, itemView, model, position) -> {
            // listHeader is captured from this call, so clicks map to the beans of the latest
            // load, position by position with imgList.
            NewHomeData.BannerBean bannerBean = listHeader.get(position);
            // "1" opens a technician, "2" a shop, "3" a web page with href; any other value is
            // ignored.
            switch (bannerBean.getStype()) {
                case "1"://技师
                    Intent intent = new Intent(getActivity(), TechnicianActDetail.class);
                    intent.putExtra(TechnicianActDetail.SID, bannerBean.getSid());
                    getActivity().startActivity(intent);
                    break;
                case "2"://门店
                    Intent intent2 = new Intent(getActivity(), ShopDetailAct.class);
                    intent2.putExtra(ShopDetailAct.SID, bannerBean.getSid());
                    getActivity().startActivity(intent2);
                    break;
                case "3"://H5
                    Intent intent3 = new Intent(getActivity(), CommonWebViewAct.class);
                    intent3.putExtra(CommonWebViewAct.Url, bannerBean.getHref());
                    getActivity().startActivity(intent3);
                    break;
            }
        });
    }

    /**
     * 广告
     *
     * @param noticeList
     * @param false_
     */
    private void intoAD(List<NewHomeData.DemandBean> noticeList, boolean false_) {
        // Same replace-or-append rule and single-adapter pattern as initCategoryListData, for the
        // ad grid.
        if (!false_) {
            demandBeen.clear();
        }
        demandBeen.addAll(noticeList);
        if (homeADAdapter == null) {
            homeADAdapter = new HomeADAdapter(getActivity(), demandBeen);
            gridview_ad.setAdapter(homeADAdapter);
        } else {
            homeADAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 热门技师
     *
     * @param noticeList
     * @param false_
     */
    private void initHotTechData(List<NewHomeData.MechBean> noticeList, boolean false_) {
        // Replaces the technician rows; the lv_mech click handler indexes this same list.
        if (!false_) {
            mechBeanList.clear();
        }
        mechBeanList.addAll(noticeList);
        if (homeHotTechnicianAdapter == null) {
            homeHotTechnicianAdapter = new HomeHotTechnicianAdapter(getActivity(), mechBeanList);
            lv_mech.setAdapter(homeHotTechnicianAdapter);
        } else {
            homeHotTechnicianAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 热门门店
     *
     * @param noticeList
     * @param false_
     */
    private void initHotShopData(List<NewHomeData.ShopBean> noticeList, boolean false_) {
        // Replaces the shop rows that back lv_shop and its click handler.
        if (!false_) {
            shopBeanlist.clear();
        }
        shopBeanlist.addAll(noticeList);
        if (homeHotShopAdapter == null) {
            homeHotShopAdapter = new HomeHotShopAdapter(getActivity(), shopBeanlist);
            lv_shop.setAdapter(homeHotShopAdapter);
        } else {
            homeHotShopAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Reloads only when a city is present and getIsNeed() is 0; the name is also saved as "city",
     * so onResume uses it until a location fix overwrites it.
     */
    public  void onEventMainThread(SelectCityData selectCityData){
        if(selectCityData.getCityBean()!=null&&selectCityData.getIsNeed()==0){
            tv_home_city.setText(selectCityData.getCityBean().getName());
            PreferenceHelper.putString("city", selectCityData.getCityBean().getName());
            getHomeData(selectCityData.getCityBean().getName());
        }
    };

    /**
     * A true flag reloads with the saved city; false is ignored.
     */
    public  void onEventMainThread(UpdateHomeDataEvent event){
        if(event.isFalg()){
            getHomeData(PreferenceHelper.getString("city", ""));
        }
    };
    @Override
    public void onResume() {
        super.onResume();
            // Runs on every resume, the first included, when the saved city may still be empty
            // before any fix; the fix then reloads with its own city.
            getHomeData(PreferenceHelper.getString("city", ""));
    }
    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_home;
    }


    private void showPickerView() {
        // Only the first-level index is used; it maps into cardTypeList and only changes the
        // label, which the search click reads later.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String type = cardTypeList.get(options1);
            tv_type.setText(type);
        })
                .setTitleText("请选择搜索类型")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        // Single-level picker over cardTypeList.
        pvOptions.setPicker(cardTypeList);
        pvOptions.show();
    }


    /**
     * Any MsgEvent refetches the counts and redraws the badge.
     */
    public void onEventMainThread(MsgEvent event) {
        getMsg();
    }


    private void getMsg() {
        // The false flag is passed through to SelfDataTool; a failed request leaves the badge as
        // it is.
        SelfDataTool.getInstance().systemMsg(false, mContext, new VolleyCallBack<StytemMsgReulst>() {
            @Override
            public void loadSucceed(StytemMsgReulst result) {
                if (result.isSucc()) {
                    // Both counts arrive as strings and are parsed; for example systemCount "2"
                    // and orderCount "0" give msg_num 2 and a badge. A non-numeric count throws
                    // NumberFormatException inside this callback.
                    msg_num = Integer.valueOf(result.getSystemCount()) + Integer.valueOf(result.getOrderCount());
                    if (msg_num > 0 || im_num > 0) {
                        // Shows a plain red dot, not draggable, at the top right with zero
                        // margins; the helper settings are reapplied on every positive response.
                        ll_bbl.showCirclePointBadge();
                        ll_bbl.getBadgeViewHelper().setBadgeBgColorInt(Color.RED);
                        ll_bbl.getBadgeViewHelper().setDragable(false);
                        ll_bbl.getBadgeViewHelper().setBadgeHorizontalMarginDp(0);
                        ll_bbl.getBadgeViewHelper().setBadgeVerticalMarginDp(0);
                        ll_bbl.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);

                    } else {
                        // Hidden only when both msg_num and im_num are zero.
                        ll_bbl.hiddenBadge();

                    }

                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

}
