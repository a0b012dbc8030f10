/*
 * Shop detail screen. It takes the shop id and address parts from the launching intent, or from
 * saved state on recreation (the address, when neither holds one, from the shop info), and asks
 * for CALL_PHONE permission. It fetches shop info to fill the
 * header and builds a three-page pager of services, comments and image-text, all given one shared
 * argument bundle. The tab rows switch pages and move the highlight. The address row offers Baidu
 * Map routes, and the phone icon works only after the info has loaded. onSaveInstanceState writes
 * back the same keys that onCreate reads.
 */
package com.milevex.juyan.module.shop.act;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.aries.ui.widget.alert.UIAlertView;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baoyz.actionsheet.ActionSheet;
import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.self.act.OpenVipAty;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.IsVIPResult;
import com.milevex.juyan.module.shop.fra.ShopImgTextFra;
import com.milevex.juyan.module.shop.fra.ShopServiceFra;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.module.technician.fragment.TechnicianCommentFra;
import com.milevex.juyan.module.technician.fragment.TechnicianServiceFra;
import com.milevex.juyan.module.technician.model.ShopInfoResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.StringUtils;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.views.NoScrollViewPager;
import com.milevex.juyan.views.RatingBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailAct extends BaseActivity {
    /**
     * These keys name both the intent extras and the saved-state entries.
     */
    public static String SID = "sid";
    public static String PROVINCE = "province";
    public static String CITY = "city";
    public static String AREA = "area";
    public static String ADDRESS = "address";

    @BindView(R.id.iv_header)
    SimpleDraweeView iv_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_im)
    ImageView iv_im;
    @BindView(R.id.iv_phone)
    ImageView iv_phone;
    @BindView(R.id.tv_order_count)
    TextView tv_order_count;
    @BindView(R.id.tv_service_count)
    TextView tv_service_count;
    @BindView(R.id.rl_serve)
    RelativeLayout rl_serve;
    @BindView(R.id.rl_evaluate)
    RelativeLayout rl_evaluate;
    @BindView(R.id.rl_introduce)
    RelativeLayout rl_introduce;
    @BindView(R.id.tv_serve)
    TextView tv_serve;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.iv_serve)
    View iv_serve;
    @BindView(R.id.iv_evaluate)
    View iv_evaluate;
    @BindView(R.id.iv_introduce)
    View iv_introduce;
    @BindView(R.id.tv_yysj)
    TextView tv_yysj;

    @BindView(R.id.vp_mo_container)
    NoScrollViewPager vp_mo_container;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;

    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.tv_address)
    TextView tv_address;

    private String province = "";
    private String city = "";
    private String area = "";
    private String address = "";
    String sid = "";
    String nick = "";
    /**
     * lng and lat are filled only when the shop info load succeeds.
     */
    private String lng = "";
    private String lat = "";
    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_shop_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A fresh launch reads the intent. A recreated activity reads the bundle written by
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            sid = intent.getStringExtra(SID);
            province = intent.getStringExtra(PROVINCE);
            city = intent.getStringExtra(CITY);
            area = intent.getStringExtra(AREA);
            address = intent.getStringExtra(ADDRESS);
        } else {
            // The address parts are restored only when the intent has no "type" extra; otherwise
            // they keep their "" defaults. sid is always restored.
            if (StringUtils.isEmpty(getIntent().getStringExtra("type"))) {
                province = savedInstanceState.getString(PROVINCE);
                city = savedInstanceState.getString(CITY);
                area = savedInstanceState.getString(AREA);
                address = savedInstanceState.getString(ADDRESS);
            }
            sid = savedInstanceState.getString(SID);
        }
        // The address shown comes from the extras or saved state; without one, getData shows the
        // shop's own from the server response and builds the pages then.
        tv_address.setText("地址 : "+address);

        getrxPermissions();
         // getData and initFragment both read sid and the address fields, so they must run after
         // the restore above.
         getData();
        if (!StringUtils.isEmpty(address)) {
            initFragment();
        }
    }

    private void getrxPermissions() {
        // The request only brings up the system prompt; the observer takes no action on grant or
        // denial.
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
        rxPermissions
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(SID, sid);
        outState.putString(PROVINCE, province);
        outState.putString(CITY, city);
        outState.putString(AREA, area);
        outState.putString(ADDRESS, address);
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("商户详情");
        showTitleLeftBtn();
        // Pages 0, 1 and 2 must match the order in which initFragment adds the service, comment
        // and intro fragments.
        rl_serve.setOnClickListener(view -> {
            changeColor(tv_serve, iv_serve);
            vp_mo_container.setCurrentItem(0);
        });

        rl_evaluate.setOnClickListener(view -> {
            changeColor(tv_evaluate, iv_evaluate);
            vp_mo_container.setCurrentItem(1);
        });
        rl_introduce.setOnClickListener(view -> {
            changeColor(tv_introduce, iv_introduce);
            vp_mo_container.setCurrentItem(2);
        });

        rl_address.setOnClickListener(view -> {
            ActionSheet.createBuilder(this, getSupportFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("步行导航", "公交路线", "驾车导航")
                    .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                @Override
                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                }

                @Override
                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                    // Sheet button 0 is walking, 1 is transit and 2 is driving navigation. Each
                    // first checks that the Baidu Map package is installed and shows a toast if it
                    // isn't.
                    switch (index) {
                        case 0:
                            if (isAvilible(ShopDetailAct.this, "com.baidu.BaiduMap")) {//传入指定应用包名
                                Intent intent = new Intent();
                                // The destination is the shop address, encoded for use as a query
                                // parameter.
                                intent.setData(Uri.parse("baidumap://map/direction?" + "destination=" + Uri.encode(address) + "&coord_type=bd09ll&mode=walking&src=andr.baidu.openAPIdemo"));
                                startActivity(intent);
                            } else Tips.instance.tipShort("请先安装百度地图");

                            break;
                        case 1:
                            if (isAvilible(ShopDetailAct.this, "com.baidu.BaiduMap")) {//传入指定应用包名
                                Intent intent = new Intent();
                                intent.setData(Uri.parse("baidumap://map/direction?" + "destination=" + Uri.encode(address) + "&coord_type=bd09ll&mode=transit&sy=3&index=0&target=1&src=andr.baidu.openAPIdemo"));
                                startActivity(intent);
                            } else Tips.instance.tipShort("请先安装百度地图");
                            break;
                        case 2:
                            if (isAvilible(ShopDetailAct.this, "com.baidu.BaiduMap")) {//传入指定应用包名
                                Intent intent = new Intent();
                                intent.setData(Uri.parse("baidumap://map/navi?query=" + Uri.encode(address) + "&src=andr.baidu.openAPIdemo"));
                                startActivity(intent);
                            } else Tips.instance.tipShort("请先安装百度地图");
                            break;
                        default:
                            break;
                    }
                }
            }).show();
        });

        iv_im.setOnClickListener(view -> {
            // Asks for VIP status and opens OpenVipAty when the reply is "succ"; failures do
            // nothing.
            SelfDataTool.getInstance().isVIP(true, ShopDetailAct.this, new VolleyCallBack<IsVIPResult>() {
                @Override
                public void loadSucceed(IsVIPResult result) {
                    if (result.isSucc()) {
                        startActivity(new Intent(ShopDetailAct.this, OpenVipAty.class));
                    }
                }

                @Override
                public void loadFailed(VolleyError error) {

                }
            });

        });
    }

    /**
     * 检查手机上是否安装了指定的软件
     * @param context
     * @param packageName：应用包名
     * @return
     */
    final boolean isAvilible(Context context, String packageName){
        // Collects the package name of every installed package, then tests membership, so the cost
        // grows with the number of installed apps.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);//判断pName中是否含有指定包名
    }

    private void getData() {
        // Loads shop info for this sid with the fixed argument "1".
        TechnicianDataTool.getInstance().getShopInfo(true, this, sid, "1", new VolleyCallBack<ShopInfoResult>() {
            @Override
            public void loadSucceed(ShopInfoResult result) {
                if (result.isSucc()) {
                    tv_yysj.setText("营业时间:"+result.getBusiness_hours());
                    iv_header.setImageURI(result.getCover_img());
                    tv_name.setText(result.getName());
                    nick = result.getName();
                    // The phone icon gets its listener only here, so tapping it before a
                    // successful load does nothing.
                    iv_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UIAlertView dialog = new UIAlertView(ShopDetailAct.this);
                            dialog.setMessage(result.getPhone(), Gravity.CENTER);
                            dialog.setMinHeight(200);
                            // Both buttons share one listener; the button id passed as which
                            // decides whether a call is placed.
                            dialog.setNegativeButton("取消", callListener(result.getPhone()));
                            dialog.setPositiveButton("拨打", callListener(result.getPhone()));
                            dialog.show();
                        }
                    });
                    tv_order_count.setText(result.getOcount() + "单");
                    tv_service_count.setText(result.getCen() + "分");
                    // cen is shown as text and also parsed for the star rating, so it must be a
                    // numeric string or parseFloat throws.
                    ratingbar.setStar(Float.parseFloat(result.getCen()));
                    lng = result.getLng();
                    lat = result.getLat();
                    if (StringUtils.isEmpty(address)) {
                        province = result.getProvince();
                        city = result.getCity();
                        area = result.getArea();
                        address = result.getAddress();
                        tv_address.setText("地址 : " + address);
                        initFragment();
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    private void initFragment() {
        // All three fragments get the same bundle, keyed with TechnicianServiceFra's constants,
        // holding sid and the address parts.
        List<Fragment> frags = new ArrayList<>();
        ShopServiceFra fra = new ShopServiceFra();
        Bundle bundle = new Bundle();
        bundle.putString(TechnicianServiceFra.SID, sid);
        bundle.putString(TechnicianServiceFra.PROVINCE, province);
        bundle.putString(TechnicianServiceFra.CITY, city);
        bundle.putString(TechnicianServiceFra.AREA, area);
        bundle.putString(TechnicianServiceFra.ADDRESS, address);
        fra.setArguments(bundle);


        TechnicianCommentFra fra2 = new TechnicianCommentFra();
        fra2.setArguments(bundle);


        ShopImgTextFra fra3 = new ShopImgTextFra();
        fra3.setArguments(bundle);

        frags.add(fra);
        frags.add(fra2);
        frags.add(fra3);

        // The adapter hands back the fragments built above by position, so the page count is
        // always three.
        vp_mo_container.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return frags.get(i);
            }

            @Override
            public int getCount() {
                return frags.size();
            }
        });

        vp_mo_container.setCurrentItem(0);
    }

    /**
     * Resets all three tabs to grey with hidden indicators, then highlights the chosen one. For
     * example, tapping rl_evaluate leaves only tv_evaluate pink and iv_evaluate visible.
     */
    private void changeColor(TextView textView, View view) {
        tv_serve.setTextColor(Color.parseColor("#909090"));
        iv_serve.setVisibility(View.INVISIBLE);
        tv_evaluate.setTextColor(Color.parseColor("#909090"));
        iv_evaluate.setVisibility(View.INVISIBLE);
        tv_introduce.setTextColor(Color.parseColor("#909090"));
        iv_introduce.setVisibility(View.INVISIBLE);

        textView.setTextColor(Color.parseColor("#FF2662"));
        view.setVisibility(View.VISIBLE);
    }

    @NonNull
    private DialogInterface.OnClickListener callListener(String phone) {
        return (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    StringUtils.call(this, phone);
                    break;
            }
        };
    }

    @Override
    protected void onDestroy() {
        // The Baidu route helper is released before the activity tears down.
        BaiduMapRoutePlan.finish(this);
        super.onDestroy();
    }
}
