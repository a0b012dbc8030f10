/*
 * Shows and edits a technician's order-taking settings: a start and end time, a yes/no order
 * status, an introduction text and up to three photos in a grid. When the views are set up,
 * getInfo fetches the saved settings, fills the fields and rebuilds the photo grid from urlList.
 * Images the user picks arrive through onEventMainThread and are appended to that same list.
 * Submit strips the colons from both times and posts everything as one multipart form with OkHttp,
 * mixing uploaded local files with already-stored paths, then shows the server's verdict on the UI
 * thread.
 */
package com.milevex.juyan.module.technician.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.bigkoo.pickerview.TimePickerView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseFragment;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.technician.adapter.CommentImgAdapter;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.module.technician.model.ServiceInfoResult;
import com.milevex.juyan.module.technician.model.TcSettingSelectImgEvent;
import com.milevex.juyan.net.GsonMapper;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.Md5Util;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.TimeUtil;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.utils.TypeConverUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TechnicianSettingFra extends BaseFragment {

    /**
     * Content type for every uploaded photo part; the wildcard subtype lets JPEG, PNG and GIF
     * files share it.
     */
    private static final MediaType MEDIA_TYPE_IMG = MediaType.parse("image/*");

    /**
     * Upper limit on photos. It is passed to the adapter, and the picker subtracts the current
     * count from it to get how many more may be chosen.
     */
    int MAXSIZE = 3;

    @BindView(R.id.girdView_content)
    GridView girdView_content;
    @BindView(R.id.tv_submit)
    TextView tv_submit;


    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.ll_end_time)
    LinearLayout ll_end_time;
    @BindView(R.id.ll_start_time)
    LinearLayout ll_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.et_detail)
    EditText et_detail;
    @BindView(R.id.radioButton_no)
    RadioButton radioButton_no;
    @BindView(R.id.radioButton_yes)
    RadioButton radioButton_yes;

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    private TimePickerView timePickerView;
    public static final int REQUEST_CODE_CHOOSE = 50;
    private CommentImgAdapter commentImgAdapter;
    private List<String> urlList = new ArrayList<String>();

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Stays empty; it only backs the grid before the server reply arrives.
     */
    private List<String> firstPathList = new ArrayList<>();
    KProgressHUD mLoadingDialog;

    private String isShop = "";

    public static TechnicianSettingFra getInstance() {
        TechnicianSettingFra fraMessage = new TechnicianSettingFra();
        return fraMessage;
    }

    @Override
    protected int getChildInflateLayout() {

        return R.layout.fra_technician_setting;
    }

    @Override
    protected void initViews() {
        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        // Gives the grid an adapter and click handler straight away, before getInfo returns.
        initListData(firstPathList);
        // The caller must supply an arguments Bundle, because getInstance sets none and a null
        // here would throw.
        isShop = getArguments().getString("isshop");
        if (isShop != null && isShop.equals("false")) {
            tv_desc.setText("图文风采");
        } else {
            tv_desc.setText("图文风采");
        }
        ll_start_time.setOnClickListener(view -> initTimePicker(true));
        ll_end_time.setOnClickListener(view -> initTimePicker(false));
        // The same stored uid is sent later as the sid field on submit.
        getInfo(PreferenceHelper.getString("uid", ""));
        // Colons are stripped so "09:30" is sent as "0930". A checked "no" button sends status "2"
        // and a checked "yes" button sends "1"; if neither is checked, nothing is submitted.
        tv_submit.setOnClickListener(view -> {
            //提交修改
            if (radioButton_no.isChecked()) {
                updateStatus(tv_start_time.getText().toString().replaceAll(":", ""), tv_end_time.getText().toString().replaceAll(":", ""), "2", et_detail.getText().toString().trim());
            }
            if (radioButton_yes.isChecked()) {
                updateStatus(tv_start_time.getText().toString().replaceAll(":", ""), tv_end_time.getText().toString().replaceAll(":", ""), "1", et_detail.getText().toString().trim());
            }
        });

    }

    /**
     * Validates both times, builds the multipart form from urlList and the fields, shows a
     * spinner, then posts the form asynchronously.
     */
    private void updateStatus(String start, String end, String status, String detail) {
        // An empty value means no time was picked and none was loaded, since replaceToTime returns
        // "" for any length other than 3 or 4.
        if (TextUtils.isEmpty(start)) {
            Tips.instance.tipShort("请选择开始接单时间");
            return;
        }
        if (TextUtils.isEmpty(end)) {
            Tips.instance.tipShort("请选择接单结束时间");
            return;
        }
        MultipartBody.Builder albumCoverBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Entries made only of digits are skipped entirely; every other entry becomes one
        // "photos[]" part.
        for (String path : urlList) {
            if (path.startsWith("file://") && !TextUtils.isDigitsOnly(path)) {
                File file = new File(path.substring(7));
                albumCoverBuilder.addFormDataPart("photos[]", file.getName(), RequestBody.create(MEDIA_TYPE_IMG, file));
            } else if (!TextUtils.isDigitsOnly(path)) {
                // Paths already stored on the server are sent back as text values under the same
                // "photos[]" name as the new uploads.
                albumCoverBuilder.addFormDataPart("photos[]", path);
            }
        }

        albumCoverBuilder.addFormDataPart("sid", PreferenceHelper.getString("uid", ""));
        albumCoverBuilder.addFormDataPart("tp", "1");
        albumCoverBuilder.addFormDataPart("stat_time", start);
        albumCoverBuilder.addFormDataPart("end_time", end);
        albumCoverBuilder.addFormDataPart("jd_status", status);
        albumCoverBuilder.addFormDataPart("introduce", detail);
        // MD5 of "jy" followed by what TimeUtil derives from the current Unix time in seconds, so
        // the key is recomputed on every submit.
        albumCoverBuilder.addFormDataPart("key", Md5Util.encode("jy" + TimeUtil.getTimeForSendMsg(String.valueOf((System.currentTimeMillis() / 1000)))));
        RequestBody requestBody = albumCoverBuilder.build();

        // A new cancellable spinner is created on each submit and replaces the field's previous
        // value.
        mLoadingDialog = KProgressHUD.create(getActivity());
        mLoadingDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("正在加载").setCancellable(true).setSize(120, 120);
        mLoadingDialog.show();

        Request request = new Request.Builder().url(ConfigServerInterface.getIntances().TECHNICIANSETTING).post(requestBody).build();
        // OkHttp runs these callbacks on a background thread, which is why every UI change below
        // goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Activity activity = getActivity();
                // If the fragment is no longer attached, the callback returns without touching any
                // views.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                        Tips.instance.tipShort("修改失败");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String bodyText = null;
                try {
                    // The body is read off the main thread. If reading fails, it stays null and is
                    // reported below as a failure.
                    bodyText = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String responseBody = bodyText;
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    mLoadingDialog.dismiss();
                    if (responseBody == null) {
                        Tips.instance.tipShort("修改失败");
                        return;
                    }
                    // isSucc on the parsed JSON decides between the success tip and the server's
                    // own error text.
                    BaseResponse baseResponse = GsonMapper.getInstance().fromJson(responseBody, BaseResponse.class);
                    if (baseResponse.isSucc()) {
                        Tips.instance.tipShort("修改成功");
                    } else {
                        Tips.instance.tipShort(baseResponse.getError());
                    }
                });
            }
        });
    }

    /**
     * Loads the saved settings through TechnicianDataTool. A failed load is ignored, so the fields
     * keep whatever they showed before.
     */
    private void getInfo(String uid) {

        TechnicianDataTool.getInstance().setTechnicianSetting(true, getActivity(), uid, "2", new VolleyCallBack<ServiceInfoResult>() {
            @Override
            public void loadSucceed(ServiceInfoResult serviceInfoResult) {
                if (serviceInfoResult.isSucc()) {
                    et_detail.setText(TypeConverUtils.convertToString(serviceInfoResult.getIntroduce(), ""));
                    // Server times come without a colon, so "1830" is shown as "18:30".
                    tv_end_time.setText(replaceToTime(serviceInfoResult.getEnd_time()));
                    tv_start_time.setText(replaceToTime(serviceInfoResult.getStat_time()));
                    // The list is cleared first so that loading again does not duplicate photos.
                    urlList.clear();
                    if (serviceInfoResult.getPhotos() != null && serviceInfoResult.getPhotos().size() > 0) {
                        for (int j = 0; j < serviceInfoResult.getPhotos().size(); j++) {
                            urlList.add(serviceInfoResult.getPhotos().get(j).getPath());
                        }
                        // The grid is rebuilt only when photos exist. Otherwise it keeps the
                        // adapter over the empty firstPathList.
                        initListData(urlList);
                    }


                    // Only "1" selects yes; null or any other value selects no.
                    if (serviceInfoResult.getJd_status() != null && serviceInfoResult.getJd_status().equals("1")) {
                        radioButton_yes.setChecked(true);
                    } else {
                        radioButton_no.setChecked(true);
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    /**
     * Creates a new adapter over the given list on each call and replaces the click listener,
     * which captures that same list for its size checks.
     */
    private void initListData(List<String> pathList) {

        commentImgAdapter = new CommentImgAdapter(getActivity(), pathList, MAXSIZE);
        girdView_content.setAdapter(commentImgAdapter);
        commentImgAdapter.notifyDataSetChanged();

        girdView_content.setOnItemClickListener((adapterView, view1, i, l) -> {
            // Only the position just past the last path starts picking; with one photo, that is
            // position 1.
            if (i == pathList.size()) {
                //权限请求
                new RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean grant) {
                                // The picker allows MAXSIZE minus the current count, so 3 - 1 = 2
                                // more with one photo. Because it starts from the host activity,
                                // the result goes to that activity under REQUEST_CODE_CHOOSE.
                                if (grant) {
                                    Matisse.from(getActivity())
                                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                                            .countable(true)
                                            .capture(true)
                                            .captureStrategy(new CaptureStrategy(true, "com.milevex.juyan.fileprovider"))
                                            .maxSelectable(MAXSIZE - pathList.size())
                                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new GlideEngine())
                                            .forResult(REQUEST_CODE_CHOOSE);
                                } else {
                                    // Reached when the storage permission is refused; no picker
                                    // opens.
                                    showToast(R.string.permission_request_denied);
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
        });
    }

    public void onEventMainThread(TcSettingSelectImgEvent tcSettingSelectImgEvent) {
        if (tcSettingSelectImgEvent.getFileList() != null && tcSettingSelectImgEvent.getFileList().size() > 0) {
            for (int i = 0; i < tcSettingSelectImgEvent.getFileList().size(); i++) {
                urlList.add("file://" + tcSettingSelectImgEvent.getFileList().get(i));
            }
            initListData(urlList);
        }

    }

    /**
     * 时间控件
     */

    private void initTimePicker(boolean isStart) {
        // Builds a new picker on each tap. The type array shows only the hour and minute columns,
        // and the range starts on January 1 of the current year.
        Calendar selectedDate = Calendar.getInstance();
        //系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), 0, 1);
        //设置最大时间，当前年份+10
        Calendar endDate = Calendar.getInstance();
        endDate.set(startDate.get(Calendar.YEAR) + 10, 12, 31);
        //时间选择器


        timePickerView = new TimePickerView.Builder(getActivity(), (date, v) -> {//选中事件回调
            // The pattern gives two-digit 24-hour text, so 9:05 becomes "09:05", which submit
            // later sends as "0905".
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            if (isStart) {
                tv_start_time.setText(sdf.format(date));
            } else {
                tv_end_time.setText(sdf.format(date));
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "时", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .setTitleText("请选择时间")
                .build();

        timePickerView.show();
    }

    /**
     * Turns "0930" into "09:30" and "930" into "9:30". Empty text or any other length gives "".
     */
    private String replaceToTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            if (time.length() == 4) {
                return time.substring(0, 2) + ":" + time.substring(2);
            } else if (time.length() == 3) {
                return time.substring(0, 1) + ":" + time.substring(1);
            }
        }
        return "";
    }

    /**
     * Shows a short toast for a string resource, using the host activity as context.
     */
    public void showToast(int stringId) {
        Toast.makeText(getActivity(), stringId, Toast.LENGTH_SHORT).show();
    }
}
