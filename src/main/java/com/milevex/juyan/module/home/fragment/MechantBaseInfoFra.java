/*
 * Lets a user fill in and submit a merchant profile: name, phone, ID number, a province/city/area
 * address, four photos (cover, both ID card sides, business license) and a set of service tags.
 * initViews builds the address tree for the picker, wires the click handlers and calls getData,
 * which pre-fills the form from the saved profile, keeps saved photo values in file1..file4 and
 * restores the checked service ids in idList. onStart and onStop run location updates that keep
 * jingDu and weiDu current. Newly chosen photos arrive through the onEventMainThread handlers, and
 * updateShopInfo validates everything, prefers new photos over saved ones, and posts a single
 * multipart form.
 */
package com.milevex.juyan.module.home.fragment;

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
import com.milevex.juyan.module.home.bean.CoverSelectImgEvent;
import com.milevex.juyan.module.home.bean.IdCard2SelectImgEvent;
import com.milevex.juyan.module.home.bean.IdCardSelectImgEvent;
import com.milevex.juyan.module.home.bean.LicenseSelectImgEvent;
import com.milevex.juyan.module.self.model.AddressModel;
import com.milevex.juyan.module.self.model.AddressPickerBean;
import com.milevex.juyan.module.self.model.UpLoadHeaderResult;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.module.technician.model.ServiceReqult;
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MechantBaseInfoFra extends BaseFragment {
    @ViewInject(R.id.tv_submit)
    private TextView tv_submit;
    @ViewInject(R.id.iv_cover)
    private ImageView iv_cover;
    @ViewInject(R.id.iv_id_card)
    private ImageView iv_id_card;
    @ViewInject(R.id.iv_id_card_2)
    private ImageView iv_id_card_2;
    @ViewInject(R.id.iv_license)
    private ImageView iv_license;
    @ViewInject(R.id.et_name)
    private EditText et_name;
    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    @ViewInject(R.id.et_idcard)
    private EditText et_idcard;
    @ViewInject(R.id.et_address)
    private EditText et_address;
    @ViewInject(R.id.radioButton_men)
    private RadioButton radioButton_men;
    @ViewInject(R.id.radioButton_women)
    private RadioButton radioButton_women;
    @ViewInject(R.id.rl_select_address)
    private RelativeLayout rl_select_address;
    @ViewInject(R.id.tagFlowLayout_service)
    private TagFlowLayout tagFlowLayout_service;
    @ViewInject(R.id.tv_province)
    private TextView tv_province;
    @ViewInject(R.id.tv_city)
    private TextView tv_city;
    @ViewInject(R.id.tv_arrea)
    private TextView tv_arrea;
    /**
     * Created fresh on each submit and dismissed from either network callback once the request
     * ends.
     */
    private KProgressHUD mLoadingDialog;
    /**
     * One client is reused for every submit request made by this fragment.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Service titles, kept in the same order as the server's service list, so an adapter position
     * also indexes result.getIdss().
     */
    private List<String> serviceList = new ArrayList<>();
    /**
     * Distinct request codes passed to the image picker, one per photo slot, so each pick can be
     * told apart.
     */
    public static final int COVER_REQUEST_CODE_CHOOSE = 60;
    public static final int IDCARD1_REQUEST_CODE_CHOOSE = 61;
    public static final int IDCARD2_REQUEST_CODE_CHOOSE = 62;
    public static final int LICENSE_REQUEST_CODE_CHOOSE = 63;
    //location
    private String jingDu = "";
    /**
     * jingDu holds the longitude and weiDu the latitude, both as strings; they stay empty until
     * the first usable fix and are sent as they are.
     */
    private String weiDu = "";
    /**
     * Obtained from the App object in onStart; onStop relies on that having happened.
     */
    private LocationService locationService;
    //----------解析城市数据----------
    private ArrayList<AddressPickerBean> options1Items = new ArrayList<>();//省  最外层
    /**
     * The three lists run in parallel: options2Items.get(i) holds the city names of
     * options1Items.get(i), and options3Items.get(i).get(c) holds the area names of city c in that
     * province.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//市  中间层
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//区  最内层
    /**
     * Ids of the chosen region, set by the picker or restored by getData; if neither runs they are
     * sent as empty strings.
     */
    private String pId = "";
    private String cId = "";
    private String areaId = "";
    /**
     * Local paths of newly picked photos; only the first entry is used, and an empty list means
     * nothing new was picked for that slot.
     */
    private List<String> coverList = new ArrayList<>();
    private List<String> idCard1List = new ArrayList<>();
    private List<String> idCard2List = new ArrayList<>();
    private List<String> lienceList = new ArrayList<>();
    /**
     * Wildcard image type attached to every uploaded photo part.
     */
    private static final MediaType MEDIA_TYPE_IMG = MediaType.parse("image/*");
    /**
     * selfServiceIdList holds the ids split from the server's comma string; idList holds the ids
     * currently checked, which are what get submitted.
     */
    private List<String> selfServiceIdList = new ArrayList<>();
    private List<String> idList = new ArrayList<>();
    /**
     * Id of the saved cover; it is sent in place of a file when no new cover was picked but the
     * server had a cover path.
     */
    private String coverId = "";
    /**
     * file1..file4 hold the saved cover path, reverse, positive and license values from the
     * server; each has at most one entry and stays empty when the server gave none.
     */
    private List<String> file1 = new ArrayList<>();
    private List<String> file2 = new ArrayList<>();
    private List<String> file3 = new ArrayList<>();
    private List<String> file4 = new ArrayList<>();

    @Override
    protected int getChildInflateLayout() {
        return R.layout.fra_merchant_base_info;
    }

    /**
     * Order matters: the address lists must be built before the picker can open, and getData runs
     * last, once the views it fills are ready.
     */
    @Override
    protected void initViews() {
        // Hides the inherited toolbar and its divider line, since this screen draws its own header
        // area.
        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        //获取地址数据
        initAddressData();
        rl_select_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPickerView();
            }
        });
        //始终隐藏软键盘
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // All four photo views follow the same flow: ask for storage permission, open a
        // single-image picker that can also take a photo, and tag the result with the slot's
        // request code; a refusal only shows a toast.
        iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions rxPermissions = new RxPermissions(getActivity()); // where this is an Activity instance
//必须申请的权限
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                // The value is true only when the permission was granted.
                                if (aBoolean) {
                                    Matisse.from(getActivity())
                                            .choose(MimeType.ofImage(), false)
                                            .countable(true)
                                            .capture(true)
                                            .captureStrategy(
                                                    new CaptureStrategy(true, "com.milevex.juyan.fileprovider"))
                                            .maxSelectable(1)
                                            .gridExpectedSize(
                                                    getResources().getDimensionPixelSize(R.dimen.imgPicker))
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new GlideEngine())
                                            .forResult(COVER_REQUEST_CODE_CHOOSE);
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
        // Same flow as the cover image, but the result carries the first ID card request code.
        iv_id_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions rxPermissions = new RxPermissions(getActivity()); // where this is an Activity instance
//必须申请的权限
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
                                            .captureStrategy(
                                                    new CaptureStrategy(true, "com.milevex.juyan.fileprovider"))
                                            .maxSelectable(1)
                                            .gridExpectedSize(
                                                    getResources().getDimensionPixelSize(R.dimen.imgPicker))
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new GlideEngine())
                                            .forResult(IDCARD1_REQUEST_CODE_CHOOSE);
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
        // Same flow, tagged with the license request code.
        iv_license.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions rxPermissions = new RxPermissions(getActivity()); // where this is an Activity instance
//必须申请的权限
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
                                            .captureStrategy(
                                                    new CaptureStrategy(true, "com.milevex.juyan.fileprovider"))
                                            .maxSelectable(1)
                                            .gridExpectedSize(
                                                    getResources().getDimensionPixelSize(R.dimen.imgPicker))
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new GlideEngine())
                                            .forResult(LICENSE_REQUEST_CODE_CHOOSE);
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
        // Same flow, tagged with the second ID card request code.
        iv_id_card_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions rxPermissions = new RxPermissions(getActivity()); // where this is an Activity instance
//必须申请的权限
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
                                            .captureStrategy(
                                                    new CaptureStrategy(true, "com.milevex.juyan.fileprovider"))
                                            .maxSelectable(1)
                                            .gridExpectedSize(
                                                    getResources().getDimensionPixelSize(R.dimen.imgPicker))
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new GlideEngine())
                                            .forResult(IDCARD2_REQUEST_CODE_CHOOSE);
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
        // All validation happens inside updateShopInfo, so the button has no checks of its own.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateShopInfo();
            }
        });
        // Loads the saved profile so the form opens pre-filled.
        getData();
    }

    /**
     * The page argument is ignored; every call returns a new, empty fragment.
     */
    public static Fragment getInstance(int page) {
        return new MechantBaseInfoFra();
    }

    /**
     * Keeps only the most recent usable fix; null results and server-error fixes are ignored, so
     * the previous coordinates stay in place.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                jingDu = String.valueOf(location.getLongitude());
                weiDu = String.valueOf(location.getLatitude());
            }
        }
    };

    /**
     * 解析地址数据
     */
    private void initAddressData() {
        // Turns the nested province, city and area beans into the three parallel lists the picker
        // needs. For example, a province with cities A and B, where B has no areas, gives
        // options2Items entry ["A","B"] and options3Items entry [[areas of A], [""]].
        ArrayList<AddressPickerBean> provinces = LocationDao.getAddressList();
        //--------数据源-----------
        options1Items = provinces;
        //---------数据处理----------
        for (int i = 0; i < provinces.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < provinces.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = provinces.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                // A city with no areas still gets one empty entry, so the third column always has
                // an item and get(options3) in the picker stays in range.
                if (provinces.get(i).getCityList().get(c).getArea() == null
                        || provinces.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < provinces.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = provinces.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Removes the listener before stopping, which pairs with the registration in onStart so that
     * repeated start/stop cycles do not stack listeners.
     */
    @Override
    public void onStop() {
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        locationService = ((App) getActivity().getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
        // The "from" extra selects the location options: 0, which is also the value when the extra
        // is missing, uses the defaults, 1 uses getOption(), and any other value leaves the
        // current options unchanged.
        int type = getActivity().getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();
    }

    /**
     * Checks and appends fields in a fixed order, and the first failure shows a tip and returns
     * before any dialog or request is made. Each photo slot is sent as a file part when a new
     * image was picked, otherwise as a plain text value from the saved profile, otherwise the
     * submit stops. Address fields are not checked and may go out empty.
     */
    private void updateShopInfo() {
        //创建multipart请求对象，用来存放全部的数据（键值对数据，File文件）
        MultipartBody.Builder mB = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Fixed operation code plus the stored user id, which is empty when no uid was saved.
        mB.addFormDataPart("op", "2");
        mB.addFormDataPart("uid", PreferenceHelper.getString("uid", ""));


        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            Tips.instance.tipShort("请输入商户名称");
            return;
        } else {
            mB.addFormDataPart("name", et_name.getText().toString().trim());
        }

        if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            Tips.instance.tipShort("请输入电话号码");
            return;
        } else {
            mB.addFormDataPart("phone", et_phone.getText().toString().trim());
        }
        mB.addFormDataPart("province", pId);
        mB.addFormDataPart("city", cId);
        mB.addFormDataPart("area", areaId);
        mB.addFormDataPart("address", et_address.getText().toString().trim());
        // For the cover, a saved path in file1 is what allows the fallback, but the value sent is
        // coverId rather than that path.
        if (coverList.size() > 0) {
            File cover = new File(coverList.get(0));
            mB.addFormDataPart("cover", cover.getName(), RequestBody.create(MEDIA_TYPE_IMG, cover));
        } else {
            if (file1.size() > 0) {
                mB.addFormDataPart("cover", coverId);
            } else {
                Tips.instance.tipShort("请选择封面照片");
                return;
            }

        }
        if (idCard1List.size() > 0) {
            File idCard1 = new File(idCard1List.get(0));
            mB.addFormDataPart("reverse", idCard1.getName(), RequestBody.create(MEDIA_TYPE_IMG, idCard1));
        } else {
            // Sends the saved server value as text, so an unchanged photo is not uploaded again.
            if (file2.size() > 0) {
                mB.addFormDataPart("reverse", file2.get(0));
            } else {
                Tips.instance.tipShort("请选择身份证照片");
                return;
            }

        }
        if (idCard2List.size() > 0) {
            File idCard = new File(idCard2List.get(0));
            mB.addFormDataPart("positive", idCard.getName(), RequestBody.create(MEDIA_TYPE_IMG, idCard));
        } else {
            if (file3.size() > 0) {
                mB.addFormDataPart("positive", file3.get(0));
            } else {
                Tips.instance.tipShort("请选择身份证照片");
                return;
            }
        }
        if (lienceList.size() > 0) {
            File lience = new File(lienceList.get(0));
            mB.addFormDataPart("business", lience.getName(), RequestBody.create(MEDIA_TYPE_IMG, lience));
        } else {
            if (file4.size() > 0) {
                mB.addFormDataPart("business", file4.get(0));
            } else {
                Tips.instance.tipShort("请选择营业执照照片");
                return;
            }
        }
        if (TextUtils.isEmpty(et_idcard.getText().toString().trim())) {
            Tips.instance.tipShort("请输入身份证号码");
            return;
        } else {
            mB.addFormDataPart("f_id", et_idcard.getText().toString().trim());
        }
        // The ids are joined with commas and the trailing comma is trimmed, e.g. ["3","7"] builds
        // "3,7," and becomes "3,7"; the list is known to be non-empty here, so the substring end
        // is never negative.
        if (idList == null || idList.size() == 0) {
            Tips.instance.tipShort("请选择服务项目");
            return;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < idList.size(); i++) {
                stringBuilder.append(idList.get(i)).append(",");
            }
            mB.addFormDataPart("ids", stringBuilder.substring(0, stringBuilder.length() - 1));
        }
        // The coordinates may still be empty strings if no location fix has arrived yet.
        mB.addFormDataPart("lng", jingDu);
        mB.addFormDataPart("lat", weiDu);
        mB.addFormDataPart("s_type", "1");
        RequestBody body = mB.build();
        //创建请求对应
        Request request = new Request.Builder()
                .url("https://www.shop-server.example/index.php?s=/Home/NewUser/addshop.html")
                .post(body)
                .build();
        // A spinner is shown only after validation passes; the user can cancel it.
        mLoadingDialog = KProgressHUD.create(getActivity());
        mLoadingDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在加载")
                .setCancellable(true)
                .setSize(120, 120);
        mLoadingDialog.show();
        // The call runs off the main thread, so both callbacks switch to the UI thread before
        // touching views; if the fragment is no longer attached (getActivity() is null), the
        // result is dropped.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Activity activity = getActivity();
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
                // A failure to read the body leaves it null, and the UI thread then reports it the
                // same way as a network failure.
                String body = null;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String string = body;
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mLoadingDialog.dismiss();
                        if (string == null) {
                            Tips.instance.tipShort("提交失败");
                            return;
                        }
                        // On success, the stored user type is changed to the value TypeConverUtils
                        // makes from "2"; otherwise the server's error text is shown.
                        UpLoadHeaderResult upLoadHeaderResult = GsonMapper.getInstance().fromJson(string, UpLoadHeaderResult.class);
                        if (upLoadHeaderResult.isSucc()) {
                            PreferenceHelper.putString("usertype", TypeConverUtils.convertToString("2", ""));
                            Tips.instance.tipShort("提交成功");
                        } else {
                            Tips.instance.tipShort(upLoadHeaderResult.getError());
                        }

                    }
                });
            }
        });

    }

    public void onEventMainThread(CoverSelectImgEvent event) {
        if (event.getFileList().size() > 0) {
            coverList.clear();
            coverList.addAll(event.getFileList());
            ImageLoaderUtil.getImageLoader().displayImage("file://" + coverList.get(0), iv_cover);
        }
    }

    /**
     * Fills idCard1List, which updateShopInfo sends as the "reverse" part.
     */
    public void onEventMainThread(IdCardSelectImgEvent event) {
        if (event.getFileList().size() > 0) {
            idCard1List.clear();
            idCard1List.addAll(event.getFileList());
            ImageLoaderUtil.getImageLoader().displayImage("file://" + idCard1List.get(0), iv_id_card);
        }
    }

    /**
     * Fills idCard2List, which updateShopInfo sends as the "positive" part.
     */
    public void onEventMainThread(IdCard2SelectImgEvent event) {
        if (event.getFileList().size() > 0) {
            idCard2List.clear();
            idCard2List.addAll(event.getFileList());
            ImageLoaderUtil.getImageLoader().displayImage("file://" + idCard2List.get(0), iv_id_card_2);
        }
    }

    /**
     * Fills lienceList, which updateShopInfo sends as the "business" part.
     */
    public void onEventMainThread(LicenseSelectImgEvent event) {
        if (event.getFileList().size() > 0) {
            lienceList.clear();
            lienceList.addAll(event.getFileList());
            ImageLoaderUtil.getImageLoader().displayImage("file://" + lienceList.get(0), iv_license);
        }
    }

    /**
     * Fetches the saved profile and, on success, fills the form and the saved-value lists that
     * updateShopInfo falls back on; a failed load changes nothing and leaves the form empty.
     */
    private void getData() {
        TechnicianDataTool.getInstance().getState(true, getActivity(), "1", "1", new VolleyCallBack<ServiceReqult>() {

            @Override
            public void loadSucceed(final ServiceReqult result) {
                if (result.isSucc()) {
                    // coverId is always taken from the result, but file1 gets the cover path only
                    // when it is non-empty, and only a non-empty file1 lets a submit go ahead
                    // without a new cover.
                    coverId = result.getHead().getId();
                    file1.clear();
                    if (!TextUtils.isEmpty(result.getHead().getPath())) {
                        file1.add(result.getHead().getPath());
                    }
                    file2.clear();
                    if (!TextUtils.isEmpty(result.getReverse())) {
                        file2.add(result.getReverse());
                    }
                    file3.clear();
                    if (!TextUtils.isEmpty(result.getPositive())) {
                        file3.add(result.getPositive());
                    }
                    file4.clear();
                    if (!TextUtils.isEmpty(result.getBus_img())) {
                        file4.add(result.getBus_img());
                    }

                    // The titles are taken in server order so that adapter positions line up with
                    // result.getIdss().
                    serviceList.clear();
                    for (int i = 0; i < result.getIdss().size(); i++) {
                        serviceList.add(result.getIdss().get(i).getTitle());
                    }
                    selfServiceIdList.clear();
                    idList.clear();
                    // An empty ids string splits into a single empty element.
                    String[] ids = result.getIds().split(",");
                    selfServiceIdList.addAll(Arrays.asList(ids));
                    // Marks each service bean whose id appears among the saved ids, so the adapter
                    // can show it as checked.
                    for (int i = 0; i < result.getIdss().size(); i++) {
                        ServiceReqult.IdssBean idssBean = result.getIdss().get(i);
                        for (int j = 0; j < selfServiceIdList.size(); j++) {
                            if (idssBean.getId().equals(selfServiceIdList.get(j))) {
                                idssBean.setSelected(true);
                            }
                        }
                    }
                    // idList is filled as tag views are built: each selected service adds its id
                    // when its view is created, and the contains check keeps a rebuilt view from
                    // adding it twice.
                    tagFlowLayout_service.setAdapter(new TagAdapter<String>(serviceList) {
                        @Override
                        public View getView(FlowLayout parent, final int position, String s) {
                            final CheckBox check_service = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.service_tag,
                                    tagFlowLayout_service, false);
                            check_service.setText(s);
                            if (result.getIdss().get(position).isSelected()) {
                                check_service.setChecked(true);
                                if (!idList.contains(result.getIdss().get(position).getId())) {
                                    idList.add(result.getIdss().get(position).getId());
                                }
                            } else {
                                check_service.setChecked(false);
                            }
                            // The CheckBox flips its own checked state before this click callback
                            // runs, so isChecked() already gives the new state, and the bean flag
                            // and idList follow it.
                            check_service.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ServiceReqult.IdssBean idssBean = result.getIdss().get(position);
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
                    et_address.setText(result.getAddress());
                    et_phone.setText(result.getPhone());
                    et_name.setText(result.getName());
                    // Shows each saved image, or the placeholder when the value is empty or fails
                    // to load.
                    ImageLoaderUtil.getImageLoader().getImage(result.getHead().getPath(), iv_cover, R.mipmap.mrt);
                    ImageLoaderUtil.getImageLoader().getImage(result.getReverse(), iv_id_card, R.mipmap.mrt);
                    ImageLoaderUtil.getImageLoader().getImage(result.getPositive(), iv_id_card_2, R.mipmap.mrt);
                    ImageLoaderUtil.getImageLoader().getImage(result.getBus_img(), iv_license, R.mipmap.mrt);
                    et_idcard.setText(result.getF_id());
                    // The region is restored only when the profile has a province; the saved ids
                    // are used to look up display names, and the ids the lookup returns are kept
                    // for the next submit.
                    if (!TextUtils.isEmpty(result.getProvince())) {
                        AddressModel addressModle = LocationDao.
                                getAddressModleByProvinceIdAndCityIdAndAreaId(String.valueOf(result.getProvince()),
                                        String.valueOf(result.getCity()),
                                        String.valueOf(result.getArea()));
                        tv_province.setText(addressModle.getProvince());
                        tv_city.setText(addressModle.getCityName());
                        tv_arrea.setText(addressModle.getAreaName());
                        pId = addressModle.getProvinceId();
                        cId = addressModle.getCityId();
                        areaId = addressModle.getAreaId();
                    }


                }
            }

            @Override
            public void loadFailed(VolleyError error) {
            }
        });
    }

    /**
     * 选择地址信息
     */
    private void ShowPickerView() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //--------返回的分别是三个级别的选中位置--------
                String provinceId = options1Items.get(options1).getProvinceId();
                // The three picker indexes walk down the parallel lists; the region is then looked
                // up by province id plus city and area names, so a city without areas passes its
                // empty placeholder as the area name.
                String cityNmae = options2Items.get(options1).get(options2);
                String areaName = options3Items.get(options1).get(options2).get(options3);
                AddressModel addRessModel = LocationDao.getAddressModleByProvinceIdAndCityNameAndAreaName(provinceId, cityNmae, areaName);
                tv_province.setText(addRessModel.getProvince());
                tv_city.setText(addRessModel.getCityName());
                tv_arrea.setText(addRessModel.getAreaName());
                pId = addRessModel.getProvinceId();
                cId = addRessModel.getCityId();
                areaId = addRessModel.getAreaId();
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        // Links the three levels, so the city and area columns follow the currently chosen
        // province and city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();

    }

}
