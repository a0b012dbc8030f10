/*
 * Form for creating or editing a service address. initViews fills the fields from an AddressBean
 * extra when one is passed. onEventMainThread overwrites the area fields when a SelectAddressBean
 * arrives. submit checks name, phone and area, then sends everything in one addAddress call. The
 * strings province, city, area, address, lon and lat are the state these three paths share. wId
 * stays empty for a new address and carries the existing id when editing; delete uses the same id.
 */
package com.milevex.juyan.module.self.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.AddressBean;
import com.milevex.juyan.module.self.model.SelectAddressBean;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.Tips;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Adds a service address, or edits the one handed over under "province": the area comes from the
 * map picker, the rest is typed in.
 */
public class AddAddressAct extends BaseActivity {
    /**
     * Intent extra key for the text shown in the middle of the title bar.
     */
    public static final String TITLE = "title";

    @BindView(R.id.ll_select_address) LinearLayout ll_select_address;
    @BindView(R.id.et_name) EditText et_name;
    @BindView(R.id.et_phone) EditText et_phone;
    @BindView(R.id.address_tv) TextView address_tv;
    @BindView(R.id.et_address_detail) EditText et_address_detail;
    @BindView(R.id.checkBox_default) CheckBox checkBox_default;
    @BindView(R.id.submit_btn) TextView submit_btn;
    @BindView(R.id.delete_address_action) TextView deleteAddressAction;

    /**
     * An empty string means a new address. When editing it is set from the passed bean, and it is
     * sent unchanged to both addAddress and delAddress.
     */
    private String wId = "";
    /**
     * These start as empty strings, not null. That lets submit's emptiness check on address work,
     * and the request gets empty strings for any area part that was never picked.
     */
    private String province = "", city = "", area = "", address = "", lon = "", lat = "";

    @Override
    protected void initViews() {
        setTitleMiddleText(getIntent().getStringExtra(TITLE));
        showTitleLeftBtn();
        AddressBean bean = (AddressBean) getIntent().getSerializableExtra("province");
        // Delete only applies to an existing address, so the action is hidden when no bean was
        // passed.
        deleteAddressAction.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        if (bean != null) {
            wId = String.valueOf(bean.getW_id());
            province = bean.getProvince();
            city = bean.getCity();
            area = bean.getArea();
            address = bean.getWhere();
            lon = bean.getLon();
            lat = bean.getLat();
            et_name.setText(bean.getUname());
            et_phone.setText(bean.getContact_way());
            // The shown text joins getDi_zhi() and getWhere() with no separator; the detail field
            // gets getLocation() separately.
            address_tv.setText(bean.getDi_zhi() + bean.getWhere());
            et_address_detail.setText(bean.getLocation());
            // An is_default of 1 ticks the box; any other value leaves it unticked.
            checkBox_default.setChecked(bean.getIs_default() == 1);
        }
        // startActivity is used, not startActivityForResult, so the chosen place is expected back
        // through onEventMainThread.
        ll_select_address.setOnClickListener(v -> startActivity(new Intent(this, AddressSelectedInMapActivity.class)));
        submit_btn.setOnClickListener(v -> submit());
    }

    public void onEventMainThread(SelectAddressBean bean) {
        province = bean.getProvince();
        city = bean.getCity();
        area = bean.getArea();
        // The picked place name becomes address, which is the only value submit checks to decide
        // that an area was chosen.
        address = bean.getName();
        lon = bean.getLng();
        lat = bean.getLat();
        // For example, province A, city B, area C and name D display as ABCD with no separators.
        address_tv.setText(province + city + area + address);
    }

    private void submit() {
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Tips.instance.tipShort("请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Tips.instance.tipShort("请输入联系电话");
            return;
        }
        // Only address stands for the area here. An address loaded for editing therefore passes
        // this check as long as its getWhere() was not empty.
        if (TextUtils.isEmpty(address)) {
            Tips.instance.tipShort("请选择服务地址");
            return;
        }
        // The detail text is read from the field at submit time, while the area and coordinates
        // come from the stored state. The default flag is sent as "1" or "0".
        SelfDataTool.getInstance().addAddress(true, this, et_address_detail.getText().toString().trim(), province, city, area, address,
                lon, lat, name, phone, checkBox_default.isChecked() ? "1" : "0", wId, new VolleyCallBack<BaseResponse>() {
                    @Override
                    public void loadSucceed(BaseResponse result) {
                        // RESULT_OK is set only on success, so a caller that started this screen
                        // for a result can tell a saved address from a back press.
                        if (result.isSucc()) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Tips.instance.tipShort(result.getError());
                        }
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                        Tips.instance.tipShort("网络异常，请稍后重试");
                    }
                });
    }

    @OnClick(R.id.delete_address_action)
    public void deleteAddressAction(View view) {
        // The button is hidden when no bean was passed, so wId here is the loaded id. On a server
        // error the message is shown and the screen stays open.
        SelfDataTool.getInstance().delAddress(true, this, wId, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result.isSucc()) {
                    // Unlike submit, delete finishes without calling setResult, so the caller gets
                    // no RESULT_OK for a deletion.
                    finish();
                } else {
                    Tips.instance.tipShort(result.getError());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                Tips.instance.tipShort("网络异常，请稍后重试");
            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_add_address;
    }
}
