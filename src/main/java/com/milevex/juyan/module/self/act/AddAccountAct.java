/*
 * Form for creating or editing a receiving account, submitted through
 * SelfDataTool.addOrModifyAccount. When started with a serialized AccountBean under MODELDATA, it
 * fills in the fields and switches the title to the edit text. The id read from ACCOUNTID is sent
 * with the request, and its emptiness picks which success tip is shown. The card type comes from
 * an options picker over cardTypeList; choosing the first entry hides the bank-branch row and sets
 * isAliPay, which also drops the branch requirement at submit. A successful response shows a tip
 * and finishes the screen.
 */
package com.milevex.juyan.module.self.act;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.AccountBean;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.utils.TypeConverUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增或修改收款账户页面
 */
public class AddAccountAct extends BaseActivity {
    /**
     * Intent extra key for the id of the account being edited. When the extra is missing,
     * getStringExtra leaves accountId null.
     */
    public static String ACCOUNTID = "accountId";
    /**
     * Intent extra key for a Serializable AccountBean that fills in the form.
     */
    public static String MODELDATA = "modeldata";
    @BindView(R.id.rl_choose_card_type)
    RelativeLayout rl_choose_card_type;

    @BindView(R.id.ll_bank_address)
    LinearLayout ll_bank_address;

    @BindView(R.id.tv_bank)
    TextView tv_bank;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_bank_address)
    EditText et_bank_address;
    @BindView(R.id.checkBox_default)
    CheckBox checkBox_default;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_add_account;
    }

    /**
     * Options shown by the picker. The list is filled in initViews before the picker can be
     * opened, and it is indexed by the picker's first-column position.
     */
    private List<String> cardTypeList = new ArrayList<>();

    String accountId ="";
    /**
     * True while the first card type is selected. It keeps the branch row hidden and makes submit
     * skip the branch check.
     */
    private boolean isAliPay = false;

    @Override
    protected void initViews() {
        initCardTypelist();
        setTitleMiddleText("新增账户");
        showTitleLeftBtn();
        accountId = getIntent().getStringExtra(ACCOUNTID);
        AccountBean accountBean = (AccountBean) getIntent().getSerializableExtra(MODELDATA);
        if(accountBean != null){
            setTitleMiddleText("修改账户");

            tv_bank.setText(accountBean.getAccount_bank());
            et_account.setText(accountBean.getMake_accounts());
            et_name.setText(accountBean.getAccounts_uname());
            // An Stype of "1" checks the default box, matching the "1"/"2" value sent on submit.
            if(accountBean.getStype().equals("1")){
                checkBox_default.setChecked(true);
            }
            et_bank_address.setText(accountBean.getBank());

            // Sets the branch row's visibility and isAliPay from the saved card type in the same
            // way the picker callback does.
            if(accountBean.getAccount_bank().equals("支付宝")){
                ll_bank_address.setVisibility(View.GONE);
                isAliPay = true;
            }else {
                isAliPay = false;
                ll_bank_address.setVisibility(View.VISIBLE);
            }
        }

        rl_choose_card_type.setOnClickListener
                (v -> ShowPickerView());
        public_title_right.setOnClickListener(v -> startActivity(new Intent(AddAccountAct.this, WithdrawAct.class)));

        tv_ok.setOnClickListener(view -> {
            // Checks run in form order and stop at the first empty trimmed field with a single
            // tip. The branch field is required only when isAliPay is false.
            if(TextUtils.isEmpty(tv_bank.getText().toString().trim())){
                Tips.instance.tipShort("请选择银行");
                return;
            }
            if(TextUtils.isEmpty(et_name.getText().toString().trim())){
                Tips.instance.tipShort("请输入姓名");
                return;
            }
            if(TextUtils.isEmpty(et_account.getText().toString().trim())){
                Tips.instance.tipShort("请输入账号");
                return;
            }
            if(TextUtils.isEmpty(et_bank_address.getText().toString().trim())&&!isAliPay){
                Tips.instance.tipShort("请输入开户行");
                return;
            }
            // All text values are sent trimmed, and the default checkbox maps to "1" when checked
            // and "2" otherwise.
            SelfDataTool.getInstance().addOrModifyAccount(true,this, TypeConverUtils.convertToString(accountId,""),tv_bank.getText().toString().trim()
                    ,et_account.getText().toString().trim(),et_name.getText().toString().trim()
                    ,checkBox_default.isChecked()?"1":"2",et_bank_address.getText().toString().trim(),new VolleyCallBack<BaseResponse>() {
                @Override
                public void loadSucceed(BaseResponse result) {
                    if(result.isSucc()){
                        // A null or empty accountId means the screen was opened without an id, so
                        // the add tip is shown; otherwise the edit tip is shown.
                        if(TextUtils.isEmpty(accountId)){
                            Tips.instance.tipShort("添加成功");
                        }else{
                            Tips.instance.tipShort("修改成功");
                        }
                        AddAccountAct.this.finish();
                    }else{
                        // When the server reports failure, its error text is shown and the form
                        // stays open for correction.
                        Tips.instance.tipShort(result.getError());
                    }
                }

                @Override
                public void loadFailed(VolleyError volleyError) {

                }
            });
        });
    }


    private void initCardTypelist() {
        // The first entry is the one the visibility checks compare against, so the order of this
        // list matters.
        cardTypeList.add("支付宝");
        cardTypeList.add("中国银行");
        cardTypeList.add("中国工商银行");
        cardTypeList.add("中国农业银行");
        cardTypeList.add("中国建设银行");
    }

    private void ShowPickerView() {// 弹出条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View view) {
                // options1 is the selected row; the other two columns are unused because only one
                // list is given to setPicker.
                tv_bank.setText(cardTypeList.get(options1));
                if(cardTypeList.get(options1).equals("支付宝")){
                    ll_bank_address.setVisibility(View.GONE);
                    isAliPay = true;
                }else {
                    isAliPay = false;
                    ll_bank_address.setVisibility(View.VISIBLE);
                }
            }
        }).setTitleText("请选择账户种类").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).
                setContentTextSize(20).setOutSideCancelable(false).
                build();
        // A single-level picker: only the first column is filled.
        pvOptions.setPicker(cardTypeList);
        pvOptions.show();
    }

}
