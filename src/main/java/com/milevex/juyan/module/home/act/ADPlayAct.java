/*
 * Shows one advertisement, fetched by the id from the intent or from saved state, and lets the
 * user play its video and open the advertiser's detail page. onCreate resolves adId and calls
 * getAD. Its success callback fills the shared fields (yun_url, type, shopId and the location
 * strings) and the header views; the play and go-shop buttons do nothing until those fields are
 * set. Fullscreen is driven by the requested orientation: the player callbacks and the back key
 * switch between portrait with the toolbar (SHRINK) and landscape without it (EXPAND), and
 * onConfigurationChanged resizes the player to match. onResume, onPause and onDestroy are
 * forwarded to the player.
 */
package com.milevex.juyan.module.home.act;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.home.Video.model.VodRspData;
import com.milevex.juyan.module.home.Video.util.DensityUtil;
import com.milevex.juyan.module.home.Video.view.MediaController;
import com.milevex.juyan.module.home.Video.view.SuperVideoPlayer;
import com.milevex.juyan.module.home.bean.ADInfoReulst;
import com.milevex.juyan.module.home.factory.HomeDataTool;
import com.milevex.juyan.module.self.act.LoginAct;
import com.milevex.juyan.module.shop.act.ShopDetailAct;
import com.milevex.juyan.module.technician.act.TechnicianActDetail;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.ImageLoaderUtil;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.views.CircleImageView;
import com.milevex.juyan.views.annotation.ViewInject;

/**
 * 广告播放
 */
public class ADPlayAct extends BaseActivity {

    /**
     * Opens the technician or shop detail page, chosen by type once the ad has loaded.
     */
    @ViewInject(R.id.but_go_shop)
    private Button but_go_shop;
    // Toolbar
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    // 播放器
    @ViewInject(R.id.layout_player)
    private FrameLayout layout_player;
    /**
     * Kept hidden until the play button is tapped; its visibility is swapped back and forth with
     * play_btn.
     */
    @ViewInject(R.id.video_player_item_1)
    private SuperVideoPlayer video_player_item_1;
    @ViewInject(R.id.play_btn)
    private ImageView play_btn;
    @ViewInject(R.id.iv_video_bg)
    private ImageView iv_video_bg;
    // 控件
    @ViewInject(R.id.iv_header)
    private CircleImageView iv_header;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_ll)
    private TextView tv_ll;
    @ViewInject(R.id.iv_right)
    private ImageView iv_right;
    // Data
    private String adId = "";
    /**
     * Set true by onPlayFinish and reset on each play tap; onBack reads it to decide whether to
     * bring back the play button after leaving landscape.
     */
    private boolean is_play_end = false;
    /**
     * Stays empty until getAD succeeds, so the play button ignores taps made before the ad has
     * loaded.
     */
    private String yun_url = "";
    /**
     * "0" opens TechnicianActDetail, any other non-empty value opens ShopDetailAct, and an empty
     * value disables the go-shop button.
     */
    private String type = "";
    private String shopId = "";
    /**
     * The location strings are copied from the ad result and passed unchanged as extras to
     * whichever detail page opens.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    private String address = "";

    @Override
    protected boolean isUseDefaultTitleLayout() {
        // Returning false skips the default title layout; the toolbar from act_video_play is set
        // as the support action bar instead.
        return false;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_video_play;
    }

    @Override
    protected void initViews() {
        // Clearing the toolbar title before setSupportActionBar means the action bar shows no
        // default title next to the middle text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setSwipeBackEnable(true);
        setTitleMiddleText("服务广告");
        showTitleLeftBtn();

        // This callback handles close, fullscreen toggle, play-finish and back events coming from
        // the player.
        video_player_item_1.setVideoPlayCallback(mVideoPlayCallback);
        play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback requires a stored uid. With an empty uid the tap opens LoginAct and no
                // video starts.
                if (!PreferenceHelper.getString("uid", "").equals("")) {
                    if (!yun_url.equals("")) {
                        is_play_end = false;
                        video_player_item_1.setVisibility(View.VISIBLE);
                        play_btn.setVisibility(View.GONE);
                        // Falls back to a generic title while the ad name is still empty, for
                        // example when the ad failed to load.
                        if (tv_name.getText().toString().equals("")) {
                            video_player_item_1.updateUI("点播视频");
                        } else {
                            video_player_item_1.updateUI(tv_name.getText().toString());
                        }
                        playVideoWithUrl(yun_url);
                    }
                } else {
                    startActivity(new Intent(ADPlayAct.this, LoginAct.class));
                }
            }
        });
        but_go_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches pass the same five extras; only the target activity and its key
                // constants differ.
                if (!type.equals("")) {
                    if (type.equals("0")) {
                        Intent intent = new Intent(ADPlayAct.this, TechnicianActDetail.class);
                        intent.putExtra(TechnicianActDetail.SID, shopId);
                        intent.putExtra(TechnicianActDetail.PROVINCE, province);
                        intent.putExtra(TechnicianActDetail.CITY, city);
                        intent.putExtra(TechnicianActDetail.AREA, area);
                        intent.putExtra(TechnicianActDetail.ADDRESS, address);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ADPlayAct.this, ShopDetailAct.class);
                        intent.putExtra(ShopDetailAct.SID, shopId);
                        intent.putExtra(ShopDetailAct.PROVINCE, province);
                        intent.putExtra(ShopDetailAct.CITY, city);
                        intent.putExtra(ShopDetailAct.AREA, area);
                        intent.putExtra(ShopDetailAct.ADDRESS, address);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 防止锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();
        // On first launch adId comes from the intent. After recreation the value saved in
        // onSaveInstanceState is used, and getAD runs again in both cases to refetch the details.
        if (savedInstanceState == null) {
            adId = intent.getStringExtra("adId");
        } else {
            adId = savedInstanceState.getString("adId");
        }

        getAD();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only adId is kept across recreation; every other field is rebuilt by getAD.
        outState.putString("adId", adId);
    }

    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            // Closing destroys the player, shows the play button in its place and leaves landscape
            // if the page is in landscape.
            video_player_item_1.onDestroy();
            play_btn.setVisibility(View.VISIBLE);
            video_player_item_1.setVisibility(View.GONE);
            resetPageToPortrait();
        }

        @Override
        public void onSwitchPageType() {
            // Works as a toggle. In landscape it returns to portrait with the toolbar and SHRINK;
            // otherwise it goes to landscape, hides the toolbar and switches to EXPAND.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                toolbar.setVisibility(View.VISIBLE);
                video_player_item_1.setPageType(MediaController.PageType.SHRINK);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                toolbar.setVisibility(View.GONE);
                video_player_item_1.setPageType(MediaController.PageType.EXPAND);
            }
        }

        @Override
        public void onPlayFinish() {
            // Records the end of playback for onBack. Only in landscape does it also return to
            // portrait and swap the player for the background image; in portrait the player stays
            // visible.
            is_play_end = true;
            play_btn.setVisibility(View.VISIBLE);
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                toolbar.setVisibility(View.VISIBLE);
                video_player_item_1.setPageType(MediaController.PageType.SHRINK);

                video_player_item_1.setVisibility(View.GONE);
                iv_video_bg.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadVideoInfo(VodRspData vodRspData) {
        }

        @Override
        public void onBack() {
            // In landscape, back only leaves fullscreen, and it also hides the player if playback
            // has already finished. In portrait it closes the activity.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                toolbar.setVisibility(View.VISIBLE);
                video_player_item_1.setPageType(MediaController.PageType.SHRINK);
                if (is_play_end) {
                    play_btn.setVisibility(View.VISIBLE);
                    video_player_item_1.setVisibility(View.GONE);
                    iv_video_bg.setVisibility(View.VISIBLE);
                }
            } else {
                finish();
            }
        }
    };

    //获取AD信息
    private void getAD() {
        // Loads the details for adId. The success branch is the only place the button-gating
        // fields are filled.
        HomeDataTool.getInstance().demandDetails(true, this, adId, new VolleyCallBack<ADInfoReulst>() {
            @Override
            public void loadSucceed(ADInfoReulst result) {
                // An unsuccessful result leaves every field empty, so both buttons stay inert.
                if (result.isSucc()) {
                    yun_url = result.getLink();
                    shopId = result.getShop_id();
                    province = result.getProvince();
                    city = result.getCity();
                    area = result.getArea();
                    address = result.getAddress();
                    ImageLoaderUtil.getImageLoader().displayImage(result.getPath(), iv_header);
                    tv_name.setText(result.getName());
                    // A total_click of 12 is shown as "12浏览".
                    tv_ll.setText(result.getTotal_click() + "浏览");
                    type = result.getS_type();
                    // The icon follows the same rule as the go-shop button: "0" shows img_sm and
                    // opens technician detail, anything else shows img_dd and opens shop detail.
                    if (result.getS_type().equals("0")) {
                        iv_right.setBackgroundResource(R.mipmap.img_sm);
                    } else {
                        iv_right.setBackgroundResource(R.mipmap.img_dd);
                    }
                }
            }

            // Failures are ignored; the page keeps its empty fields and inert buttons.
            @Override
            public void loadFailed(VolleyError result) {

            }
        });
    }

    // 加载视频
    private void playVideoWithUrl(String url) {
        if (video_player_item_1 != null) {
            // The URL is set first so the loadVideo call below plays the new address.
            video_player_item_1.setPlayUrl(url);
            // The caller is the play button's click handler, which already runs on the UI thread,
            // so runOnUiThread runs loadVideo at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    video_player_item_1.loadVideo();
                }
            });
        }
    }

    // 屏幕旋转时切换全屏并调整播放器尺寸
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (video_player_item_1 != null) {
            // Reads the current resource configuration instead of newConfig. In landscape it sets
            // the fullscreen flag and sizes the player to the full screen in pixels.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().invalidate();
                video_player_item_1.getLayoutParams().height = DensityUtil.getHeightInPx(this);
                video_player_item_1.getLayoutParams().width = DensityUtil.getWidthInPx(this);
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // In portrait it clears the fullscreen and no-limits flags. The player keeps the
                // full screen width, and its height becomes 200 dip converted by
                // DensityUtil.dip2px.
                WindowManager.LayoutParams attr = getWindow().getAttributes();
                attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attr);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                video_player_item_1.getLayoutParams().height = DensityUtil.dip2px(this, 200.0f);
                video_player_item_1.getLayoutParams().width = DensityUtil.getWidthInPx(this);
            }
        }
    }

    private void resetPageToPortrait() {
        // Has an effect only when landscape was requested; it then returns to portrait, shows the
        // toolbar and shrinks the player.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            toolbar.setVisibility(View.VISIBLE);
            video_player_item_1.setPageType(MediaController.PageType.SHRINK);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the player resume its own playback state when the activity returns to the
        // foreground.
        if (video_player_item_1 != null) {
            video_player_item_1.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (video_player_item_1 != null) {
            // Lets the player pause along with the activity.
            video_player_item_1.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (video_player_item_1 != null) {
            // Releases the player when the activity is destroyed.
            video_player_item_1.onDestroy();
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow finishes the activity; the item is still passed to super
            // afterwards.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Matches onBack: in landscape, back only returns to portrait with the toolbar, and in
            // portrait it finishes the activity.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                toolbar.setVisibility(View.VISIBLE);
                video_player_item_1.setPageType(MediaController.PageType.SHRINK);
            } else {
                finish();
            }
            // super.onKeyDown is skipped for the back key, so its default handling does not run
            // after the branch above.
            return false;
        } else { // 如果不是back键正常响应
            // Every other key gets the normal activity handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
