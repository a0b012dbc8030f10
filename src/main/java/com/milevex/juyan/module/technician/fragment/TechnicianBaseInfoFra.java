/*
 * Loads a technician's saved profile, lets the user edit it, and posts it back as a multipart
 * form. getData fills the text fields, the sex radio buttons, the region labels, three images and
 * a service tag list, and records what the server already holds for each image slot. A tap on an
 * image checks storage permission and opens a picker; the onEventMainThread handlers compress a
 * chosen image and store its local path in that slot's list. A province/city/area picker built
 * from LocationDao sets the region ids, and the location listener active between onStart and
 * onStop keeps longitude and latitude current. updateTechInfo validates the fields in a fixed
 * order and sends each image as a file if a new one was picked, or as the server's existing value
 * if not.
 */
package com.milevex.juyan.module.technician.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bigkoo.pickerview.OptionsPickerView;
import com.milevex.juyan.R;
import com.milevex.juyan.app.App;
import com.milevex.juyan.base.BaseFragment;
import com.milevex.juyan.module.self.model.AddressModel;
import com.milevex.juyan.module.self.model.AddressPickerBean;
import com.milevex.juyan.module.self.model.UpLoadHeaderResult;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.module.technician.model.IcCardSelectImgEvent;
import com.milevex.juyan.module.technician.model.ServiceReqult;
import com.milevex.juyan.module.technician.model.UpdateSelectImgEvent;
import com.milevex.juyan.module.technician.model.UpdateTecSelectImgEvent;
import com.milevex.juyan.net.GsonMapper;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.service.LocationService;
import com.milevex.juyan.utils.ImageLoaderUtil;
import com.milevex.juyan.utils.LocationDao;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.utils.TypeConverUtils;
import com.milevex.juyan.views.annotation.ViewInject;
import com.milevex.juyan.views.flowlayout.FlowLayout;
import com.milevex.juyan.views.flowlayout.TagAdapter;
import com.milevex.juyan.views.flowlayout.TagFlowLayout;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TechnicianBaseInfoFra extends BaseFragment {

    /**
     * Request codes passed to the image picker: one for the cover, one for iv_card_1 (sent as
     * "reverse") and one for iv_card_2 (sent as "positive"). Keep the three values distinct so
     * each picked image can be matched to its slot.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;
    public static final int REQUEST_CODE_CHOOSE_HAND = 24;
    public static final int ICCARD_REQUEST_CODE = 25;
    @ViewInject(R.id.iv_cover)
    private ImageView iv_cover;
    @ViewInject(R.id.iv_card_1)
    private ImageView iv_card_1;
    @ViewInject(R.id.iv_card_2)
    private ImageView iv_card_2;
    @ViewInject(R.id.et_name)
    private EditText et_name;
    @ViewInject(R.id.et_age)
    private EditText et_age;
    @ViewInject(R.id.tv_province)
    private TextView tv_province;
    @ViewInject(R.id.tv_city)
    private TextView tv_city;
    @ViewInject(R.id.tv_arrea)
    private TextView tv_arrea;
    @ViewInject(R.id.et_address_detail)
    private EditText et_address_detail;
    @ViewInject(R.id.et_idcard)
    private EditText et_idcard;
    @ViewInject(R.id.tv_submit)
    private TextView tv_submit;
    @ViewInject(R.id.tagFlowLayout_service)
    private TagFlowLayout tagFlowLayout_service;
    @ViewInject(R.id.rl_select_address)
    private RelativeLayout rl_select_address;
    @ViewInject(R.id.radioButton_men)
    private RadioButton radioButton_men;
    @ViewInject(R.id.radioButton_women)
    private RadioButton radioButton_women;
    /**
     * A single client held by the fragment and used only for the submit request.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Absolute paths of newly picked, compressed images for the cover, iv_card_1 and iv_card_2. A
     * non-empty list means that slot is uploaded as a new file on submit.
     */
    private List<String> fileListStr = new ArrayList<>();
    private List<String> fileHandList = new ArrayList<>();
    private List<String> icCardList = new ArrayList<>();
    /**
     * Server-side values for the same three slots, filled by getData only when the server returns
     * a non-empty path. updateTechInfo falls back to these when no new image was picked, and shows
     * a tip if both lists are empty.
     */
    private List<String> file1 = new ArrayList<>();
    private List<String> file2 = new ArrayList<>();
    private List<String> file3 = new ArrayList<>();
    /**
     * Service titles in the same order as result.getIdss(), so a tag's adapter position is also
     * its index into the service beans.
     */
    private List<String> serviceList = new ArrayList<>();
    /**
     * Ids of the currently checked services. It is filled while tags render and on each checkbox
     * click, and sent comma-joined as "ids".
     */
    private List<String> idList = new ArrayList<>();
    /**
     * Content type given to every uploaded image part.
     */
    private static final MediaType MEDIA_TYPE_IMG = MediaType.parse("image/*");
    /**
     * Longitude and latitude as strings. They stay empty until the location listener gets a usable
     * fix, and a submit before that sends empty "lng" and "lat" values.
     */
    private String jingDu = "";
    private String weiDu = "";
    private KProgressHUD mLoadingDialog;
    /**
     * Parallel picker data: options2Items.get(p) holds the city names of province p, and
     * options3Items.get(p).get(c) holds the area names of city c in province p.
     */
    private ArrayList<AddressPickerBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Ids of the chosen province, city and area, set by getData or by the picker. They are sent as
     * they stand, so they are empty if neither has set them.
     */
    private String pId = "";
    private String cId = "";
    private String areaId = "";
    /**
     * Id of the cover the server already has. It is sent as the "cover" value when no new cover
     * file was picked.
     */
    private String coverId = "";
    /**
     * Service ids the technician already has, split from the server's comma-separated string and
     * used to pre-mark tags as selected.
     */
    private List<String> selfServiceIdList = new ArrayList<>();

    @Override
    protected int getChildInflateLayout() {
        return R.layout.fra_technician_base_info;
    }

    @Override
    protected void initViews() {
        // Hides the base fragment's toolbar and divider, which this embedded form does not use.
        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        // The address lists must be built before the picker can open, because ShowPickerView reads
        // them directly.
        initAddressData();
        rl_select_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPickerView();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTechInfo();
            }
        });
        iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage permission is requested on each tap. Only when it is granted does the
                // picker open, allowing a single image from the gallery or the camera, and the
                // request code tells which slot the result is for.
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    Matisse.from(getActivity())
                                            .choose(MimeType.ofImage(), false)
                                            .countable(true)
                                            .capture(true)
                                            .captureStrategy(new CaptureStrategy(true, "com.milevex.juyan.fileprovider"))
                                            .maxSelectable(1)
                                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.imgPicker))
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new GlideEngine())
                                            .forResult(REQUEST_CODE_CHOOSE);
                                } else {
                                    // When permission is denied, the picker is not opened and the
                                    // image slot is left as it was.
                                    Toast.makeText(getActivity(), R.string.permission_request_denied, Toast.LENGTH_LONG).show();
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
        iv_card_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the cover tap, but the result code marks the image for iv_card_1,
                // which is submitted as "reverse".
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    Matisse.from(getActivity())
                                            .choose(MimeType.ofImage(), false)
                                            .countable(true)
                                            .capture(true)
                                            .captureStrategy(new CaptureStrategy(true, "com.milevex.juyan.fileprovider"))
                                            .maxSelectable(1)
                                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.imgPicker))
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new GlideEngine())
                                            .forResult(REQUEST_CODE_CHOOSE_HAND);
                                } else {
                                    Toast.makeText(getActivity(), R.string.permission_request_denied, Toast.LENGTH_LONG).show();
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
        iv_card_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow again, with the code for iv_card_2, which is submitted as "positive".
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    Matisse.from(getActivity())
                                            .choose(MimeType.ofImage(), false)
                                            .countable(true)
                                            .capture(true)
                                            .captureStrategy(new CaptureStrategy(true, "com.milevex.juyan.fileprovider"))
                                            .maxSelectable(1)
                                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.imgPicker))
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new GlideEngine())
                                            .forResult(ICCARD_REQUEST_CODE);
                                } else {
                                    Toast.makeText(getActivity(), R.string.permission_request_denied, Toast.LENGTH_LONG).show();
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
        // Loads the saved profile after the listeners are set up, so the fields are filled in
        // asynchronously.
        getData();
        // Keeps the soft keyboard hidden when the screen opens, even though the form starts with
        // text fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Returns a new instance with no arguments; all data is fetched in initViews.
     */
    public static Fragment getInstance() {
        return new TechnicianBaseInfoFra();
    }

    private void getData() {
        // Asks TechnicianDataTool for the current profile. A failed load is ignored, so the form
        // stays empty and submit asks for the missing fields.
        TechnicianDataTool.getInstance().getState(true, getActivity(), "1", "0", new VolleyCallBack<ServiceReqult>() {
            @Override
            public void loadSucceed(final ServiceReqult result) {
                // All fields are filled only when the server reports success.
                if (result.isSucc()) {
                    coverId = result.getHead().getId();
                    serviceList.clear();
                    // Titles are copied in idss order so the adapter's positions line up with the
                    // beans.
                    for (int i = 0; i < result.getIdss().size(); i++) {
                        serviceList.add(result.getIdss().get(i).getTitle());
                    }
                    selfServiceIdList.clear();
                    // Splits the saved ids and marks each matching service bean as selected. For
                    // example "3,7" becomes ["3","7"], and the beans whose ids are "3" and "7" get
                    // selected = true.
                    String[] id_array = result.getIds().split(",");
                    selfServiceIdList.addAll(Arrays.asList(id_array));
                    for (int i = 0; i < result.getIdss().size(); i++) {
                        ServiceReqult.IdssBean leiTaiIdssBean = result.getIdss().get(i);
                        for (int j = 0; j < selfServiceIdList.size(); j++) {
                            if (leiTaiIdssBean.getId().equals(selfServiceIdList.get(j))) {
                                leiTaiIdssBean.setSelected(true);
                            }
                        }
                    }
                    // Each tag is a CheckBox inflated from service_tag. Its checked state comes
                    // from the bean's selected flag, so a re-render keeps the user's choices.
                    tagFlowLayout_service.setAdapter(new TagAdapter<String>(serviceList) {
                        @Override
                        public View getView(FlowLayout parent, final int position, String s) {
                            final CheckBox check_service = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.service_tag, tagFlowLayout_service, false);
                            check_service.setText(s);
                            if (result.getIdss().get(position).isSelected()) {
                                check_service.setChecked(true);
                                // The contains check stops repeated renders of a pre-selected tag
                                // from adding its id to idList again.
                                if (!idList.contains(result.getIdss().get(position).getId())) {
                                    idList.add(result.getIdss().get(position).getId());
                                }
                            } else {
                                check_service.setChecked(false);
                            }
                            // A click updates both the bean flag and idList, so the list that is
                            // submitted and the checked state of re-rendered tags stay in step.
                            check_service.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final ServiceReqult.IdssBean idssBean = result.getIdss().get(position);
                                    if (check_service.isChecked()) {
                                        result.getIdss().get(position).setSelected(true);
                                        idList.add(idssBean.getId());
                                    } else {
                                        result.getIdss().get(position).setSelected(false);
                                        idList.remove(idssBean.getId());
                                    }
                                }
                            });
                            return check_service;
                        }
                    });
                    et_address_detail.setText(result.getAddress());
                    // Each slot is cleared before it is refilled, and a path is stored only if it
                    // is non-empty. An empty server path therefore means a new image is needed
                    // before submit.
                    file1.clear();
                    if (!TextUtils.isEmpty(result.getHead().getPath())) {
                        file1.add(result.getHead().getPath());
                    }
                    // Shows the server image, or the placeholder while it loads or when the path
                    // is empty.
                    ImageLoaderUtil.getImageLoader().getImage(result.getHead().getPath(), iv_cover, R.mipmap.mrt);
                    file2.clear();
                    if (!TextUtils.isEmpty(result.getReverse())) {
                        file2.add(result.getReverse());
                    }
                    ImageLoaderUtil.getImageLoader().getImage(result.getReverse(), iv_card_1, R.mipmap.mrt);
                    file3.clear();
                    if (!TextUtils.isEmpty(result.getPositive())) {
                        file3.add(result.getPositive());
                    }
                    ImageLoaderUtil.getImageLoader().getImage(result.getPositive(), iv_card_2, R.mipmap.mrt);
                    // Sex "2" checks the women button; any other value checks the men button.
                    if (result.getSex().equals("2")) {
                        radioButton_women.setChecked(true);
                    } else {
                        radioButton_men.setChecked(true);
                    }
                    // The region is restored only when a province is present. It is looked up
                    // through LocationDao so that the labels and pId/cId/areaId come from the same
                    // source the picker uses.
                    if (!TextUtils.isEmpty(result.getProvince())) {
                        AddressModel mAddressModel = LocationDao.getAddressModleByProvinceIdAndCityIdAndAreaId(String.valueOf(result.getProvince()), String.valueOf(result.getCity()), String.valueOf(result.getArea()));
                        tv_province.setText(mAddressModel.getProvince());
                        tv_city.setText(mAddressModel.getCityName());
                        tv_arrea.setText(mAddressModel.getAreaName());

                        pId = mAddressModel.getProvinceId();
                        cId = mAddressModel.getCityId();
                        areaId = mAddressModel.getAreaId();

                    }
                    et_idcard.setText(result.getF_id());
                    et_age.setText(result.getAge());
                    et_name.setText(result.getName());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
            }
        });
    }

    /**
     * 更新个人信息
     */
    private void updateTechInfo() {
        // Sex defaults to "1". It becomes "2" only when the women button is checked.
        String sx = "1";
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("op", "2");
        builder.addFormDataPart("uid", PreferenceHelper.getString("uid", ""));
        if (radioButton_men.isChecked()) {
            sx = "1";
        }
        if (radioButton_women.isChecked()) {
            sx = "2";
        }
        builder.addFormDataPart("sex", sx);
        // Fields are checked in this order: name, age, cover, reverse, positive, address, ID
        // number, services. The first one that is missing shows a tip and nothing is sent; the
        // builder already holds earlier parts, but it is dropped.
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            Tips.instance.tipShort("请输入姓名");
        } else if (TextUtils.isEmpty(et_age.getText().toString().trim())) {
            Tips.instance.tipShort("请输入年龄");
        } else {
            builder.addFormDataPart("age", et_age.getText().toString().trim());
            builder.addFormDataPart("name", et_name.getText().toString().trim());
            // Cover rule: a newly picked file takes priority. Otherwise, if the server had a cover
            // path, its coverId is sent instead. If neither exists, a tip is shown and the method
            // returns.
            if (fileListStr.size() > 0) {
                File file = new File(fileListStr.get(0));
                builder.addFormDataPart("cover", file.getName(), RequestBody.create(MEDIA_TYPE_IMG, file));
            } else if (file1.size() > 0) {
                builder.addFormDataPart("cover", coverId);
            } else {
                Tips.instance.tipShort("请选择封面照片");
                return;
            }
            // The reverse image works the same way, except that the fallback sends the stored
            // server path string instead of an id.
            if (fileHandList.size() > 0) {
                File fileHand = new File(fileHandList.get(0));
                builder.addFormDataPart("reverse", fileHand.getName(), RequestBody.create(MEDIA_TYPE_IMG, fileHand));
            } else if (file2.size() > 0) {
                builder.addFormDataPart("reverse", file2.get(0));
            } else {
                Tips.instance.tipShort("请选择身份证照片");
                return;
            }
            // The positive image follows the reverse image's rule, using icCardList and file3.
            if (icCardList.size() > 0) {
                File icCardFile = new File(icCardList.get(0));
                builder.addFormDataPart("positive", icCardFile.getName(), RequestBody.create(MEDIA_TYPE_IMG, icCardFile));
            } else if (file3.size() > 0) {
                builder.addFormDataPart("positive", file3.get(0));
            } else {
                Tips.instance.tipShort("请选择身份证照片");
                return;
            }
            // Region ids are added without validation, so an empty id reaches the server as an
            // empty field.
            builder.addFormDataPart("province", pId);
            builder.addFormDataPart("city", cId);
            builder.addFormDataPart("area", areaId);
            if (TextUtils.isEmpty(et_address_detail.getText().toString().trim())) {
                Tips.instance.tipShort("请输入地址");
            } else {
                builder.addFormDataPart("address", et_address_detail.getText().toString().trim());
                if (TextUtils.isEmpty(et_idcard.getText().toString().trim())) {
                    Tips.instance.tipShort("请输入身份证号");
                } else {
                    builder.addFormDataPart("f_id", et_idcard.getText().toString().trim());
                    if (idList == null || idList.size() == 0) {
                        Tips.instance.tipShort("请选择服务项目");
                    } else {
                        // Joins the ids with commas and drops the trailing comma. For example
                        // ["3","7"] builds "3,7," and is sent as "3,7". The empty check above
                        // keeps substring from getting a negative end index.
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < idList.size(); i++) {
                            stringBuilder.append(idList.get(i)).append(",");
                        }
                        builder.addFormDataPart("ids", stringBuilder.substring(0, stringBuilder.length() - 1));
                        builder.addFormDataPart("lng", jingDu);
                        builder.addFormDataPart("lat", weiDu);
                        builder.addFormDataPart("s_type", "0");
                        RequestBody requestBody = builder.build();
                        //提交服务器
                        mLoadingDialog = KProgressHUD.create(getActivity());
                        mLoadingDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setLabel("正在加载")
                                .setCancellable(true)
                                .setSize(120, 120);
                        mLoadingDialog.show();
                        Request request = new Request.Builder().url("https://www.app-server.example/index.php?s=/Home/NewUser/addshop.html")
                                .post(requestBody).build();
                        // The call runs asynchronously and its callbacks arrive off the main
                        // thread. That is why the dialog and tips are handled through
                        // runOnUiThread, and why a detached fragment (null activity) returns
                        // early.
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                final Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadingDialog.dismiss();
                                        Tips.instance.tipShort("提交失败");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, final Response response) throws IOException {
                                // The body is read on this background thread. If reading fails,
                                // the failure tip is shown.
                                String body = null;
                                try {
                                    body = response.body().string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // A final copy is needed so the UI runnable can read the body.
                                final String responseBody = body;
                                final Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadingDialog.dismiss();
                                        if (responseBody == null) {
                                            Tips.instance.tipShort("提交失败");
                                            return;
                                        }
                                        // The body is parsed as UpLoadHeaderResult. On success
                                        // "usertype" is saved as "1" in preferences and a success
                                        // tip is shown; otherwise the server's error text is
                                        // shown.
                                        UpLoadHeaderResult commonResult = GsonMapper.getInstance().fromJson(responseBody, UpLoadHeaderResult.class);
                                        if (commonResult.isSucc()) {
                                            PreferenceHelper.putString("usertype", TypeConverUtils.convertToString("1", ""));
                                            Tips.instance.tipShort("提交成功");
                                        } else {
                                            Tips.instance.tipShort(commonResult.getError());
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 初始化省市数据
     */
    private void initAddressData() {

        // Builds the three parallel lists the picker needs, all in the same province order as
        // options1Items.
        ArrayList<AddressPickerBean> dataOpetion = LocationDao.getAddressList();

        options1Items = dataOpetion;
        // For each province, collects its city names and, for each city, a list of area names.
        for (int i = 0; i < dataOpetion.size(); i++) {
            //该省下的所有市
            ArrayList<String> CityList = new ArrayList<>();
            //该省下的所有区域
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            for (int c = 0; c < dataOpetion.get(i).getCityList().size(); c++) {
                String CityName = dataOpetion.get(i).getCityList().get(c).getName();
                CityList.add(CityName);
                ArrayList<String> City_AreaList = new ArrayList<>();
                //没有区时补一个空项
                if (dataOpetion.get(i).getCityList().get(c).getArea() == null || dataOpetion.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < dataOpetion.get(i).getCityList().get(c).getArea().size(); d++) {
                        String AreaName = dataOpetion.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);
                    }
                }
                Province_AreaList.add(City_AreaList);
            }

            // Lists are appended in province order, keeping index p the same across all three
            // structures.
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    //地址选择器
    private void ShowPickerView() {// 弹出选择器
        // The selected indices are turned back into a province id plus city and area names, which
        // LocationDao resolves into a full model. For example options (0, 1, 0) means the second
        // city of the first province and that city's first area.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String provinceId = options1Items.get(options1).getProvinceId();
                // Names are read from the parallel lists because only the province level holds
                // ids.
                String cityNmae = options2Items.get(options1).get(options2);
                String areaName = options3Items.get(options1).get(options2).get(options3);
                AddressModel addRessModel = LocationDao.getAddressModleByProvinceIdAndCityNameAndAreaName(provinceId, cityNmae, areaName);
                tv_province.setText(addRessModel.getProvince());
                tv_city.setText(addRessModel.getCityName());
                tv_arrea.setText(addRessModel.getAreaName());

                // Stores the resolved ids that updateTechInfo sends as province, city and area.
                pId = addRessModel.getProvinceId();
                cId = addRessModel.getCityId();
                areaId = addRessModel.getAreaId();

            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .build();


        // All three lists are passed together so that choosing a province or city filters the
        // columns below it.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Taken from the App instance in onStart and released in onStop.
     */
    private LocationService locationService;

    /**
     * Ignores null locations and server-error results. Any other fix overwrites jingDu and weiDu,
     * so the latest usable fix is what gets submitted.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {

                jingDu = String.valueOf(location.getLongitude());
                weiDu = String.valueOf(location.getLatitude());
            }
        }
    };

    @Override
    public void onStop() {
        // Unregisters the listener and stops the service before calling super, so no more fixes
        // arrive after the fragment stops.
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // -----------location config ------------
        locationService = ((App) getActivity().getApplication()).locationService;
        //获取locationservice实例
        locationService.registerListener(mListener);
        //注册监听
        int type = getActivity().getIntent().getIntExtra("from", 0);
        // The activity's "from" extra picks the options: 0 (also the default) uses the default
        // client option and 1 uses getOption. Any other value keeps whatever options the service
        // already has.
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        // Starts location updates, which keep refreshing the coordinates until onStop.
        locationService.start();// 定位SDK
    }


    /**
     * Handles a picked cover image. Only the first path is used; it is compressed with Luban (max
     * size 1024, custom gear), and on success the preview is shown and fileListStr is replaced
     * with the output paths. An empty list or a compression error leaves the previous selection in
     * place.
     */
    public void onEventMainThread(UpdateSelectImgEvent event) {
        if (event.getFileList().size() > 0) {
            Luban.compress(getActivity(), new File(event.getFileList().get(0)))
                    .setMaxSize(1024)
                    .putGear(Luban.CUSTOM_GEAR)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            ImageLoaderUtil.getImageLoader().displayImage("file://" + String.valueOf(fileList.get(0)), iv_cover);
                            fileListStr.clear();
                            for (int i = 0; i < fileList.size(); i++) {
                                fileListStr.add(fileList.get(i).getAbsolutePath());
                            }
                            ImageLoaderUtil.getImageLoader().displayImage("file://" + fileListStr.get(0), iv_cover);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    /**
     * Same compress-and-store flow for the image shown in iv_card_1. Its paths go to fileHandList
     * and are submitted as "reverse".
     */
    public void onEventMainThread(UpdateTecSelectImgEvent event) {
        if (event.getFileList().size() > 0) {
            Luban.compress(getActivity(), new File(event.getFileList().get(0)))
                    .setMaxSize(1024)
                    .putGear(Luban.CUSTOM_GEAR)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            ImageLoaderUtil.getImageLoader().displayImage("file://" + String.valueOf(fileList.get(0)), iv_card_1);
                            fileHandList.clear();
                            for (int i = 0; i < fileList.size(); i++) {
                                fileHandList.add(fileList.get(i).getAbsolutePath());
                            }
                            ImageLoaderUtil.getImageLoader().displayImage("file://" + fileHandList.get(0), iv_card_1);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    /**
     * Same flow for the image shown in iv_card_2. Its paths go to icCardList and are submitted as
     * "positive".
     */
    public void onEventMainThread(IcCardSelectImgEvent event) {
        if (event.getFileList().size() > 0) {
            Luban.compress(getActivity(), new File(event.getFileList().get(0)))
                    .setMaxSize(1024)
                    .putGear(Luban.CUSTOM_GEAR)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            ImageLoaderUtil.getImageLoader().displayImage("file://" + String.valueOf(fileList.get(0)), iv_card_2);
                            icCardList.clear();
                            for (int i = 0; i < fileList.size(); i++) {
                                icCardList.add(fileList.get(i).getAbsolutePath());
                            }
                            ImageLoaderUtil.getImageLoader().displayImage("file://" + icCardList.get(0), iv_card_2);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }
}
