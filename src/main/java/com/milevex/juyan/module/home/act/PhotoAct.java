/*
 * Shows one post passed in through the intent as "hotBean": the author's avatar cut to a circle,
 * name, text, view count, like count and up to three images in a swiping banner. initViews first
 * builds the share popup through getCoupons, then fills the views from the bean and wires the
 * clicks. A tap on the avatar opens the author's detail page, a tap on the like area toggles the
 * like on the server when logged in, and a tap on the share icon shows the popup. The num field
 * holds the displayed like count, which each like reply moves by one. Both popup buttons send the
 * same web page to WeChat through shareWeb, either to a chat or to Moments.
 */
package com.milevex.juyan.module.home.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.app.App;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.home.bean.ZanBean;
import com.milevex.juyan.module.technician.act.NewTechnicianDetailsAty;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.module.technician.model.HomeHotBean;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.AccountUtil;
import com.milevex.juyan.utils.GlideRoundTransformUtils;
import com.milevex.juyan.utils.Tips;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class PhotoAct extends BaseActivity {
    /**
     * WeChat API handle, created along with the activity; getCoupons registers it under the same
     * app id before the share popup can be opened.
     */
    private IWXAPI api = WXAPIFactory.createWXAPI(App.getContext(), "YOUR_WX_APP_ID", false);
    /**
     * Post shown on this screen; the avatar click, the like request and the banner all read their
     * values from it.
     */
    private HomeHotBean.DataBean bean;
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.head)
    SimpleDraweeView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.banner_content)
    BGABanner mContentBanner;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.cityname)
    TextView cityname;


    @BindView(R.id.zan)
    LinearLayout zan;

    @BindView(R.id.zan_img)
    ImageView zan_img;

    @BindView(R.id.zannum)
    TextView zannum;
    @BindView(R.id.share)
    ImageView share;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.photo;
    }

    @Override
    protected void initViews() {
        setStatusBarShow(false);

        finish.setOnClickListener(view -> finish());

        // Builds the share popup once, up front, so showPopup only has to display it; popWindow
        // stays null until this runs.
        getCoupons();

        // Every later step in this method reads from this bean, so it must arrive under the key
        // "hotBean".
        bean = getIntent().getParcelableExtra("hotBean");

        // Loads the avatar as a bitmap with a placeholder; the custom target below turns it round.
        Glide.with(this).load(bean.getHead()).
                asBitmap().
                centerCrop()
                .placeholder(R.mipmap.certen_icon)
                .into(new BitmapImageViewTarget(head) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The superclass sets the plain bitmap first, then a circular drawable of
                        // the same bitmap replaces it.
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getBaseContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        head.setImageDrawable(circularBitmapDrawable);
                    }
                });
        name.setText(bean.getNickname());
        content.setText(bean.getContent());
        cityname.setText(bean.getBrowsing_volume());
        zannum.setText(bean.getZan());
        // The counter starts from the bean's count string, e.g. "12" gives 12; a string that is
        // not a plain integer makes parseInt throw NumberFormatException and stops initViews here.
        this.num = Integer.parseInt(bean.getZan());

        // aixing marks a liked post and aixing2 an unliked one; the like callback uses the same
        // pair.
        if (bean.is_Zan()) {
            zan_img.setBackgroundResource(R.mipmap.aixing);
        } else {
            zan_img.setBackgroundResource(R.mipmap.aixing2);
        }
        // Opens the author's detail page, passing the sid, city and shop address id from the bean.
        head.setOnClickListener(view -> {
            Intent intent = new Intent(this, NewTechnicianDetailsAty.class);
            intent.putExtra("sid", PhotoAct.this.bean.getSid());
            intent.putExtra("city", PhotoAct.this.bean.getCity());
            intent.putExtra("shopAddressId", PhotoAct.this.bean.getShopaddressid());
            startActivity(intent);
        });

        zan.setOnClickListener(view -> {
            // Only a logged-in user sends the like request; anyone else gets a short tip and
            // nothing changes.
            if (AccountUtil.getInstance().isLogin()) {
                TechnicianDataTool.getInstance().Zan(this, bean.getId(), new VolleyCallBack<ZanBean>() {
                    @Override
                    public void loadSucceed(ZanBean ZanBean) {
                        // The reply gives the new state: liked adds one and unliked takes one
                        // away, so 12 becomes 13 after a like and 12 again after an unlike. The
                        // count is kept locally and not reread from the server.
                        if (ZanBean.is_Zan()) {
                            zan_img.setBackgroundResource(R.mipmap.aixing);
                            num = num + 1;
                        } else {
                            zan_img.setBackgroundResource(R.mipmap.aixing2);
                            num = num - 1;
                        }
                        zannum.setText(String.valueOf(num));
                        showCentreToast(ZanBean.getMsg());
                    }

                    @Override
                    public void loadFailed(VolleyError error) {

                    }
                });
            } else {
                Tips.instance.tipShort("请先登录");
            }
        });

        // Each of the three image paths that is not empty is appended to the host. Empty ones are
        // skipped, so the banner holds zero to three images in the order imglist, imglist1,
        // imglist2.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(bean.getImglist())) {
            list.add("http://www.shop-host.example" + bean.getImglist());
        }
        if (!TextUtils.isEmpty(bean.getImglist1())) {
            list.add("http://www.shop-host.example" + bean.getImglist1());
        }
        if (!TextUtils.isEmpty(bean.getImglist2())) {
            list.add("http://www.shop-host.example" + bean.getImglist2());
        }

        mContentBanner.setData(list, null);
        // Each page loads its URL centre-cropped, then rounded with radius 6, and shows the
        // default banner image both while loading and on error.
        mContentBanner.setAdapter((BGABanner.Adapter<ImageView, String>) ( banner,  view,  url,  position)
                -> Glide.with(this)
                .load(url)
                .transform(new CenterCrop(this),
                        new GlideRoundTransformUtils(this, 6))
                .placeholder(R.mipmap.banner_default_icon)
                .crossFade()
                .error(R.mipmap.banner_default_icon).into(view)
        );


        share.setOnClickListener(view -> {
            showPopup();
        });
    }


    /**
     * Share popup, built once in getCoupons and shown again on each showPopup.
     */
    private PopupWindow popWindow;

    /**
     * Registers the WeChat app id and builds the full-screen share popup, with its two buttons
     * wired by initLayout.
     */
    public void getCoupons() {
        api.registerApp("YOUR_WX_APP_ID");
        View viewStart = View.inflate(this, R.layout.share, null);
        //设置View中控件的属性
        initLayout(viewStart);
        // The popup is as wide and as tall as the display, so its translucent background covers
        // the whole screen.
        int widths = getResources().getDisplayMetrics().widthPixels;
        int heights = getResources().getDisplayMetrics().heightPixels;
        // 创建PopupWindow对象
        popWindow = new PopupWindow(viewStart, widths, heights);

        // 设置PopupWindow进出动画
        popWindow.setAnimationStyle(R.style.anim_bottom);

        //设置PopupWindow可以得到焦点
        popWindow.setFocusable(true);
        //设置PopupWindow外部不可触摸
        popWindow.setOutsideTouchable(false);

        // 半透明背景
        ColorDrawable cd = new ColorDrawable(0x30000000);
        // 0x30000000 is black with alpha 0x30 out of 0xFF, so the screen behind is only lightly
        // dimmed.
        popWindow.setBackgroundDrawable(cd);
    }

    public void showPopup() {
        // Centres the popup over the activity's decor view; it depends on getCoupons having built
        // popWindow.
        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * Both buttons share the same URL, title, text and launcher-icon thumbnail and differ only in
     * the flag, 1 or 2, passed to shareWeb.
     */
    public void initLayout(View viewStart) {
        // 对微信好友的点击事件  分享网址
        LinearLayout linear1 = viewStart.findViewById(R.id.weixin);
        // 对朋友圈的点击事件
        LinearLayout linear2 = viewStart.findViewById(R.id.pyq);

        linear1.setOnClickListener(view -> {
            String sharedUrl = "http://www.shop-host.example/ms_user.html";// 网址
            String sharedTitle = "悦享上门";// 分享标题
            String sharedText = "邀请好友下载";// 分享文字
            shareWeb(1, sharedUrl, sharedTitle, sharedText,
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        });

        linear2.setOnClickListener(view -> {
            String sharedUrl = "http://www.shop-host.example/ms_user.html";// 网址
            String sharedTitle = "悦享上门";// 分享标题
            String sharedText = "邀请好友下载";// 分享文字
            shareWeb(2, sharedUrl, sharedTitle, sharedText,
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        });
    }

    public void shareWeb(int flag, String url, String title, String content,
                         Bitmap bmp) {
        // Without WeChat installed the user gets a toast and nothing is sent.
        if (!api.isWXAppInstalled()) {
            showCentreToast("您还没有安装微信");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        msg.setThumbImage(bmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is a fixed tag, so every share from this screen carries the same one.
        req.transaction = "webpage";
        req.message = msg;
        // Flag 1 goes to a chat session; any other value, including 2, goes to Moments.
        if (flag == 1) {
            // 发送好友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            // 发送朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }

    /**
     * Like count currently displayed: set from the bean in initViews and moved by one in the like
     * callback.
     */
    int num;

}
