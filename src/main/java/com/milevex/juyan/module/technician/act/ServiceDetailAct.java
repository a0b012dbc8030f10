/*
 * Shows one service's details (banner photos, title, HTML description, price, unit and sales
 * count) and lets the user book it or open the VIP page. onCreate reads the service id and booking
 * options, then getData fetches the detail through TechnicianDataTool. The success callback fills
 * the views and stores fid, sid and content. goToMakeAnAppointment later puts these into the order
 * Intent. The pay button is enabled unless isSuccessService is "0".
 */
package com.milevex.juyan.module.technician.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.home.act.ServicePlactOrderAct;
import com.milevex.juyan.module.self.act.LoginNewActivity;
import com.milevex.juyan.module.self.act.OpenVipAty;
import com.milevex.juyan.module.shop.act.ShopPlaceOrderAct;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.module.technician.model.ServiceDetailResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.AccountUtil;
import com.milevex.juyan.utils.Tips;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailAct extends BaseActivity {
    /**
     * These are the keys for Intent extras and saved state; onCreate reads only ID back from the
     * bundle.
     */
    public static String ID = "id";
    public static String PROVINCE = "province";
    public static String CITY = "city";
    public static String AREA = "area";
    public static String ADDRESS = "address";
    public static String FLAG = "flag";

    /**
     * Example: a tap at time T is accepted, a tap at T+3000 ms is ignored, and a tap at T+4001 ms
     * is accepted, because the check is strictly greater.
     */
    public static final long TIME_INTERVAL = 4 * 1000L;//点击间隔 4秒内只有一次条转

    @BindView(R.id.tv_prince)
    TextView tv_prince;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.tv_volume)
    TextView tv_volume;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.webview_content)
    WebView webview_content;
    @BindView(R.id.webview_content2)
    WebView webview_content2;
    @BindView(R.id.mContentBanner)
    BGABanner mContentBanner;

    /**
     * It is compared with "0" in onCreate and again after loading; any other value leaves the pay
     * button enabled.
     */
    private String is_success_service = "1";//默认都是1

    private String id = "";
    private String province = "";
    private String city = "";
    private String area = "";
    private String address = "";
    private String flag = "";
    /**
     * Starting at zero means the first tap always passes the interval check, since the current
     * time is far above 4000 ms.
     */
    private long mLastClickTime = 0;
    private List<String> imgList = new ArrayList<String>();
    private String fid = "";
    private String sid = "";
    private String serviceId = "";//添加的服务id
    private String shop_address_id = "";//针对某家店的id

    /**
     * Holds the attention text from the detail response after the replacement below, and is sent
     * to ServicePlactOrderAct as "content".
     */
    String content = "";

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_service_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // On first launch everything comes from the Intent. After recreation only id comes from
        // the saved bundle; the other three are still read from the Intent, which the activity
        // keeps across recreation.
        if (savedInstanceState == null) {
            id = intent.getStringExtra(ID);
            is_success_service = intent.getStringExtra("isSuccessService");
            serviceId = intent.getStringExtra("serviceId");
            shop_address_id = intent.getStringExtra("shop_address_id");
        } else {
            id = savedInstanceState.getString(ID);
            is_success_service = intent.getStringExtra("isSuccessService");
            serviceId = intent.getStringExtra("serviceId");
            shop_address_id = intent.getStringExtra("shop_address_id");
        }
        flag = intent.getStringExtra(FLAG);
        province = intent.getStringExtra(PROVINCE);
        city = intent.getStringExtra(CITY);
        area = intent.getStringExtra(AREA);
        address = intent.getStringExtra(ADDRESS);
        // getData is asynchronous, so the button state below takes effect right away and is set
        // again in the success callback.
        getData();
        if ("0".equals(is_success_service)) {
            tv_pay.setBackgroundResource(R.drawable.un_to_pay);
            tv_pay.setEnabled(false);
        } else {
            tv_pay.setBackgroundResource(R.drawable.red_btn_radios);
            tv_pay.setEnabled(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ID, id);
        outState.putString(serviceId, serviceId);
        outState.putString(PROVINCE, province);
        outState.putString(CITY, city);
        outState.putString(AREA, area);
        outState.putString(ADDRESS, address);
        outState.putString(FLAG, flag);
        outState.putString("isSuccessService", is_success_service);
    }

    @Override
    protected void initViews() {
        showTitleLeftBtn();
        setTitleMiddleText("服务详情");
    }

    @OnClick({R.id.tv_two})
    public void goToOpenVip(View view) {
        Intent intent = new Intent();
        // Logged-in users go to OpenVipAty and everyone else to the login screen.
        if (AccountUtil.getInstance().isLogin()) {
            intent.setClass(this, OpenVipAty.class);
        } else {
            intent.setClass(this, LoginNewActivity.class);
        }
        startActivity(intent);
    }

    @OnClick({R.id.tv_pay})
    public void goToMakeAnAppointment(View view) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClickTime > TIME_INTERVAL) {
            // 超过点击间隔后再将lastClickTime重置为当前点击时间
            mLastClickTime = currentTime;
            if (AccountUtil.getInstance().isLogin()) {
                // The master branch sends location, shop address id, service id and content; the
                // shop branch sends only fid, sid and location.
                if (flag != null) {//针对大师的预约
                    Intent intent = new Intent(this, ServicePlactOrderAct.class);
                    intent.putExtra(ServicePlactOrderAct.FID, fid);
                    intent.putExtra(ServicePlactOrderAct.SID, sid);
                    intent.putExtra(ServicePlactOrderAct.PROVINCE, province);
                    intent.putExtra(ServicePlactOrderAct.CITY, city);
                    intent.putExtra(ServicePlactOrderAct.AREA, area);
                    intent.putExtra(ServicePlactOrderAct.ADDRESS, address);
                    intent.putExtra("shopAddressId", shop_address_id);
                    intent.putExtra("serviceId", serviceId);
                    intent.putExtra("content", content);
                    startActivity(intent);
                } else {//针对店铺
                    Intent intent1 = new Intent(this, ShopPlaceOrderAct.class);
                    intent1.putExtra(ShopPlaceOrderAct.FID, fid);
                    intent1.putExtra(ShopPlaceOrderAct.SID, sid);
                    intent1.putExtra(ShopPlaceOrderAct.PROVINCE, province);
                    intent1.putExtra(ShopPlaceOrderAct.CITY, city);
                    intent1.putExtra(ShopPlaceOrderAct.AREA, area);
                    intent1.putExtra(ShopPlaceOrderAct.ADDRESS, address);
                    startActivity(intent1);
                }
            } else {
                // A tap while logged out shows a short tip and opens login; it still counts toward
                // the interval.
                Tips.instance.tipShort("请先登录");
                Intent intent2 = new Intent(this, LoginNewActivity.class);
                startActivity(intent2);
            }
        }
    }


    private void getData() {
        // Views are filled only on a successful result. A failed request shows a tip and disables
        // the pay button; a result that is not a success leaves them at their layout defaults.
        TechnicianDataTool.getInstance().getServiceDetail(true, this, id, new VolleyCallBack<ServiceDetailResult>() {
            @Override
            public void loadSucceed(ServiceDetailResult result) {
                if (result.isSucc()) {
                    List<ServiceDetailResult.PhotosBean> photos = result.getPhotos();
                    setHeaderData(photos);
                    tv_shop_name.setText(result.getTitle());
                    // The HTML details are loaded from a string as UTF-8, with no base URL and no
                    // history URL.
                    webview_content.loadDataWithBaseURL(null, result.getDetails(), "text/html", "utf-8", null);

                    // Every "2.5" substring in the attention text becomes "1" before it is kept in
                    // content; this screen never displays the text.
                    String s = result.getAttention().replace("2.5", "1");
                    content = s;

                    if ("0".equals(is_success_service)) {
                        tv_pay.setBackgroundResource(R.drawable.un_to_pay);
                        tv_pay.setEnabled(false);
                    } else {
                        tv_pay.setBackgroundResource(R.drawable.red_btn_radios);
                        tv_pay.setEnabled(true);
                    }

                    // The price string is parsed to a double and shown with two decimals: "88"
                    // becomes "¥88.00" here and "88.00元/次" below. A price that is not a number
                    // throws NumberFormatException.
                    tv_prince.setText("¥" + String.format("%.2f", Double.valueOf(result.getPrice())));
                    price_tv.setText(String.format("%.2f", Double.valueOf(result.getPrice())) + "元/次");
                    time_tv.setText(result.getUnit());
                    tv_volume.setText("已售：" + result.getVolume() + "单");
                    // The service id and seller id from the response are kept as strings for the
                    // booking Intents.
                    fid = String.valueOf(result.getId());
                    sid = String.valueOf(result.getSid());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                Tips.instance.tipShort("加载失败，请稍后重试");
                tv_pay.setBackgroundResource(R.drawable.un_to_pay);
                tv_pay.setEnabled(false);
            }
        });
    }


    /**
     * imgList is rebuilt from the photo paths so repeated loads don't pile up, then given to the
     * banner with no tips. The adapter loads each path with Glide and shows the default shop icon
     * if a load fails.
     */
    private void setHeaderData(List<ServiceDetailResult.PhotosBean> list) {
        imgList.clear();
        for (int i = 0; i < list.size(); i++) {
            imgList.add(list.get(i).getPath());
        }

        mContentBanner.setData(imgList, null);
        mContentBanner.setAdapter(((BGABanner.Adapter<ImageView, String>) (banner, feedImageView, model, position) -> {
            //加载图片信息
            Glide.with(this)
                    .load(model)
                    .error(R.mipmap.default_user_shop_icon)
                    .into(feedImageView);
        }));
    }
}
