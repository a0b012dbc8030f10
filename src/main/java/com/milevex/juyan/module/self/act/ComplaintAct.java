/*
 * Shows a complaint form for an order, pre-filled from the launching Intent, and submits the
 * chosen type, the typed reason and up to three uploaded photos to the server. initViews reads the
 * Intent extras, writes them into the views, then wires the photo strip. Photos are picked through
 * a bottom dialog that opens the camera or the gallery, then are Base64-encoded and uploaded one
 * at a time, and each upload result is appended to imageList. imageList is shared by the adapter,
 * the upload callback and submission, and it may end with a marker entry whose src is "end" that
 * stands for the add tile rather than a photo. The camera permission is requested in onCreate, and
 * its outcome is kept in isPremission for the camera option.
 */
package com.milevex.juyan.module.self.act;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.module.self.adapter.HorizontalListViewAdapter;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.technician.act.PhotoPicActivity;
import com.milevex.juyan.module.technician.model.FileUpLoadBean;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.Base64Utils;
import com.milevex.juyan.utils.GalleryFinalUtils;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.StringUtils;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.views.HorizontalListView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉页面
 */
public class ComplaintAct extends BaseActivity {

    public static String ID = "id";
    @BindView(R.id.add_image)
    ImageView add_image;//添加图片按钮
    @BindView(R.id.linkman)
    EditText linkman;//联系人
    @BindView(R.id.link_phone)
    EditText link_phone;//联系电话
    @BindView(R.id.complaints_reasons)
    EditText complaints_reasons;//投诉原因
    @BindView(R.id.picture_list)
    HorizontalListView picture_list;//图片展示列表
    private HorizontalListViewAdapter adapter;//图片展示列表适配器
    /**
     * Set by the complaint type dialog along with text_choose; submission reads the type back from
     * text_choose's text, not from this field.
     */
    public String complaintType = "";
    @BindView(R.id.text_choopse)
    TextView text_choose;//请选择

    @BindView(R.id.shop_pro_sn)
    TextView shop_pro_sn;//店铺号
    @BindView(R.id.shop_name)
    TextView shop_name;//店铺名称
    private String shopName;//店铺名称
    private String shopProSn;//店铺号

    /**
     * Rebuilt on each tap of a photo from the src of every real entry, skipping the "end" marker,
     * and passed to PhotoPicActivity.
     */
    private ArrayList<String> images;//图片地址
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Photos uploaded so far, in the order they were added; while fewer than three are held, the
     * upload callback appends a trailing entry with src "end" that the strip shows as the add
     * tile.
     */
    private ArrayList<FileUpLoadBean> imageList = new ArrayList<>();
    /**
     * Written asynchronously by the permission result from onCreate; until that arrives it stays
     * false and the camera option will not open.
     */
    private boolean isPremission = false;//是否获取权限

    private String complaintImages[];//图片ID的集合
    private String content;//投诉内容
    private String type;//投诉类型
    private String userPhone;//用户电话
    private String userName;//用户姓名
    private String orderId;//订单id
    private String Shop_uid; // 店铺id
    private String uid; // 用户id
    /**
     * Buffer for the comma-joined cover ids; it is reset at the start of each submission so ids
     * from earlier taps don't pile up.
     */
    String complaint_img = "";
    /**
     * 返回
     *
     * @param view
     */
    @OnClick(R.id.back)
    public void goBack(View view) {
        finish();
    }

    /**
     * Order matters: the extras must be read before setViewData copies them into views, and the
     * adapter is built last over the still-empty imageList.
     */
    @Override
    protected void initViews() {
        getLocalData();
        setViewData();
        initImageAdapterAndAdapterAction();
    }

    private void initImageAdapterAndAdapterAction() {
        adapter = new HorizontalListViewAdapter(imageList, getLayoutInflater());
        picture_list.setAdapter(adapter);
        // Before removing, a trailing "end" marker is ensured so that deleting from a full list of
        // three brings the add tile back. Example: [a,b,c], delete 1 → [a,b,c,end] → [a,c,end];
        // appending at the end leaves position pointing at the same photo.
        adapter.setDelDistener(position -> {
            if (!imageList.get(imageList.size() - 1).getSrc().equals("end")) {
                imageList.add(new FileUpLoadBean("end", ""));
            }
            imageList.remove(position);
            adapter.setImageList(imageList);
        });

        // Tapping the trailing "end" entry opens the add-photo dialog; tapping a real photo opens
        // the viewer over the real photos only. Because the marker is always last, position still
        // indexes the same photo in images.
        adapter.setShowImageView(position -> {

            if (position == imageList.size() - 1
                    && imageList.get(position).getSrc().equals("end")) {
                showAddImageView();
            } else {
                images = new ArrayList<>();
                for (FileUpLoadBean fileUpLoadBean : imageList) {
                    if (!fileUpLoadBean.getSrc().equals("end")) {
                        images.add(fileUpLoadBean.getSrc());
                    }
                }
                startActivity(new Intent(context, PhotoPicActivity.class)
                        .putExtra("picPathList", images)
                        .putExtra("index", position));
            }
        });
    }

    private void setViewData() {
        link_phone.setText(userPhone);
        linkman.setText(userName);
        shop_name.setText(shopName);
        shop_pro_sn.setText(shopProSn);
        // Type and reason are restored only when both extras are non-empty, so a half-filled
        // earlier complaint leaves the type prompt in place.
        if (StringUtils.isNotEmpty(content) && StringUtils.isNotEmpty(type)) {
            text_choose.setText(type);
            complaints_reasons.setText(content);
        }
    }

    /**
     * Every value except uid comes from Intent extras and is null when the extra is absent; uid
     * comes from stored preferences and defaults to an empty string.
     */
    private void getLocalData() {
        content = getIntent().getStringExtra("complaintContent");
        type = getIntent().getStringExtra("complaintType");
        userPhone = getIntent().getStringExtra("userPhone");
        userName = getIntent().getStringExtra("userName");
        shopName = getIntent().getStringExtra("shopName");
        shopProSn = getIntent().getStringExtra("shop_pro_sn");
        orderId = getIntent().getStringExtra("orderId");
        Shop_uid = getIntent().getStringExtra("Shop_uid");
        uid = PreferenceHelper.getString("uid","");
    }


    /**
     * 提交投诉申请
     *
     * @param view
     */
    @OnClick(R.id.submit_action)
    public void pullComplaint(View view) {
        // The label keeps the prompt "请选择" until a type is picked in the dialog, so that text
        // doubles as the not-selected check.
        String complaintType = text_choose.getText().toString().trim();
        if (complaintType.equals("请选择")) {
            showCentreToast("请选择投诉类型");
            return;
        }
        String reason = complaints_reasons.getText().toString().trim();
        if (StringUtils.isEmpty(reason)) {
            showCentreToast("请输入投诉原因");
            return;
        }
        // Joins the cover ids of real photos with commas, skipping the "end" marker; e.g. ids 12
        // and 15 give "12,15" once the trailing comma is cut, and no photos give an empty string.
        String imageIds = "";
        if (imageList.size() > 0) {
            complaint_img = "";
            for (FileUpLoadBean fileUpLoadBean : imageList) {
                if (!fileUpLoadBean.getSrc().equals("end")) {
                    complaint_img  += fileUpLoadBean.getCover_id() + ",";
                }
            }
            // Guards the substring: when the list holds only the marker, complaint_img stays
            // empty.
            if (complaint_img.length() > 0) {
                imageIds = complaint_img.substring(0,complaint_img.length() - 1);
            }
        }
        SelfDataTool.getInstance().sendComplaintsNew(true, this, orderId,uid,Shop_uid,complaintType,reason,imageIds, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result.isSucc()) {
                    showCentreToast("感谢您投诉反馈，我们将在1-3个工作日内尽快处理。");
                    // Posts the plain string "result" on the default EventBus so subscribers
                    // elsewhere can react, then closes the form.
                    EventBus.getDefault().post("result");
                    finish();
                } else showCentreToast(result.getError());
            }

            @Override
            public void loadFailed(VolleyError error) {
            }
        });
    }

    /**
     * 打开本地图片的回调
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback02 = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Only the first picked photo is used, which matches the single-select limit set on
            // both pickers.
            if (resultList.size() > 0) {
                String photoPath = resultList.get(0).getPhotoPath();
                // The file at photoPath is turned into a Base64 string; an empty or null result
                // means it could not be read as an image.
                String imageStr = Base64Utils.bitmapToString(photoPath);
                Log.e(TAG, String.valueOf(imageStr));
                if (StringUtils.isEmptyOrNull(imageStr)) {
                    showCentreToast("请选择正确的图片");
                    return;
                }

                // Sent as a data URI with a PNG prefix; the returned FileUpLoadBean carries the
                // src and cover id later used for display and submission.
                SelfDataTool.getInstance().uploadImage(true, ComplaintAct.this, "data:image/png;base64," + imageStr,
                        new VolleyCallBack<FileUpLoadBean>() {
                            @Override
                            public void loadSucceed(FileUpLoadBean result) {
                            if(result.isSucc()){
                                    if (imageList == null) {
                                        imageList = new ArrayList<>();
                                    }
                                    picture_list.setVisibility(View.VISIBLE);
                                    // Drops the trailing marker before appending, so the new photo
                                    // lands after the existing ones and the marker can be re-added
                                    // at the end.
                                    if (imageList.size() > 0 && imageList.get(imageList.size() - 1)
                                            .getSrc()
                                            .equals("end")) {
                                        imageList.remove(imageList.size() - 1);
                                    }
                                    imageList.add(result);

                                    // Cap of three: with one or two photos the marker returns and
                                    // the add button shows; at three the list holds only photos
                                    // and the add button hides. E.g. [a,end] plus b → [a,b,end];
                                    // [a,b,end] plus c → [a,b,c].
                                    if (imageList.size() < 3) {
                                        imageList.add(new FileUpLoadBean("end", "0"));
                                        add_image.setVisibility(View.VISIBLE);
                                    } else {
                                        add_image.setVisibility(View.GONE);
                                    }
                                    adapter.setImageList(imageList);
                                }
                            }

                            @Override
                            public void loadFailed(VolleyError error) {
                            }
                        });
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * 申请相机权限
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request is asynchronous; the subscription only records whether the camera permission
        // was granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    isPremission = granted;
                });
    }


    /**
     * 添加图片
     *
     * @param view
     */
    @OnClick(R.id.add_image)
    public void showAddImageView(View view) {
        showAddImageView();
    }

    /**
     * Shared by the add button and the strip's add tile.
     */
    public void showAddImageView() {
        View diolog_view = getLayoutInflater().inflate(R.layout.add_image_menu_dialog, null);
        // Bottom-anchored dialog stretched to the screen width, offering the camera, gallery and
        // cancel options.
        final Dialog galleryBottomDialog = new Dialog(this, R.style.custom_dialog2_);
        galleryBottomDialog.setContentView(diolog_view);
        Window window = galleryBottomDialog.getWindow();
        //设置在底部显示
        window.setGravity(Gravity.BOTTOM);
        //设置全屏
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        //添加照片初始化
        GalleryFinalUtils galleryFinalUtils = new GalleryFinalUtils();
        // GalleryFinal is set up on every opening, before either picker can be called.
        galleryFinalUtils.init(this);
        // One photo per pick, with the camera and preview enabled and editing and cropping turned
        // off.
        cn.finalteam.galleryfinal.FunctionConfig functionConfig = new cn.finalteam.galleryfinal.FunctionConfig.Builder()
                .setMutiSelectMaxSize(1)
                .setEnableCamera(true)
                .setEnablePreview(true)
                .setEnableEdit(false)
                .setEnableCrop(false)
                .build();
        galleryBottomDialog.show();
        diolog_view.findViewById(R.id.cancel_tv).setOnClickListener(v -> galleryBottomDialog.dismiss());
        //照相
        diolog_view.findViewById(R.id.to_photo).setOnClickListener(v -> {
            galleryBottomDialog.dismiss();
            // Checks the stored permission result, so the camera opens only after a grant.
            if (isPremission) {
                GalleryFinal.openCamera(REQUEST_CODE_CAMERA, functionConfig, mOnHanlderResultCallback02);
            } else {
                Tips.instance.tipShort("未授权权限，部分功能不能使用！");
            }
        });
        //打开图库
        diolog_view.findViewById(R.id.to_feature).setOnClickListener(v -> {
            galleryBottomDialog.dismiss();
            // Gallery pick limited to one photo; both pickers report to the same callback, which
            // does not look at the request code.
            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, 1, mOnHanlderResultCallback02);
        });
    }

    /**
     * 选择投诉类型
     *
     * @param view
     */
    @OnClick(R.id.complaint_type_)
    public void showComplaintDialog(View view) {
        // Each of the four options copies its own trimmed label into complaintType and
        // text_choose, darkens the label and closes the dialog. After that the label no longer
        // equals the prompt that pullComplaint rejects.
        View diolog_view = getLayoutInflater().inflate(R.layout.complaint_type_dialoh, null);

        final Dialog galleryBottomDialog = new Dialog(this, R.style.custom_dialog2_);
        galleryBottomDialog.setContentView(diolog_view);
        Window window = galleryBottomDialog.getWindow();

        //设置在底部显示
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.drawable.dialog_pay_bg);
        //设置全屏
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        galleryBottomDialog.show();

        TextView service_time_out = (TextView) diolog_view.findViewById(R.id.service_time_out);
        TextView late_ed = (TextView) diolog_view.findViewById(R.id.late_ed);
        TextView bad_attitude = (TextView) diolog_view.findViewById(R.id.bad_attitude);
        TextView other_question = (TextView) diolog_view.findViewById(R.id.other_question);

        service_time_out.setOnClickListener(v -> {
            complaintType = service_time_out.getText().toString().trim();
            text_choose.setTextColor(Color.parseColor("#333333"));
            galleryBottomDialog.dismiss();
            text_choose.setText(complaintType);

        });
        late_ed.setOnClickListener(v -> {
            complaintType = late_ed.getText().toString().trim();
            text_choose.setTextColor(Color.parseColor("#333333"));
            text_choose.setText(complaintType);
            galleryBottomDialog.dismiss();
        });
        bad_attitude.setOnClickListener(v -> {
            complaintType = bad_attitude.getText().toString().trim();
            text_choose.setTextColor(Color.parseColor("#333333"));
            text_choose.setText(complaintType);
            galleryBottomDialog.dismiss();
        });
        other_question.setOnClickListener(v -> {
            complaintType = other_question.getText().toString().trim();
            text_choose.setTextColor(Color.parseColor("#333333"));
            text_choose.setText(complaintType);
            galleryBottomDialog.dismiss();
        });
    }



    /**
     * Layout inflated as this screen's content.
     */
    @Override
    protected int getChildInflateLayout() {
        return R.layout.complaint_model;
    }

    /**
     * The base class's default title bar is not used; this layout brings its own back button.
     */
    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }
}
