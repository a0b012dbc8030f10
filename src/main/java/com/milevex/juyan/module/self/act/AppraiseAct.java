/*
 * Lets a user rate and review an order. The screen is filled first from intent extras, then from a
 * draft in preferences if that draft was saved for the same order. Rating-bar changes are mirrored
 * into the stars field. submitAction checks stars together with the trimmed text before sending
 * them with the order number through ApponintmentDataTool. The back button opens a dialog: one
 * button saves the text, stars and order number as a draft before closing, and the other closes
 * without saving. A successful submit clears the saved text and stars.
 */
package com.milevex.juyan.module.self.act;

import android.app.AlertDialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.module.appoint.factory.ApponintmentDataTool;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.StringUtils;
import com.milevex.juyan.views.RatingBar;

public class AppraiseAct extends BaseActivity {
    /**
     * Intent extra key under which callers pass the order number that is read into order_sn.
     */
    public static String ID = "id";
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.user_icon_pass)
    SimpleDraweeView user_icon_pass;
    @BindView(R.id.user_nike_name)
    TextView user_nike_name;
    @BindView(R.id.rating_bar)
    RatingBar rating_bar;
    @BindView(R.id.content)
    EditText content;
    private String shopIcon;
    private String shopName;
    private String starNum;
    private String contentStr;
    private String order_sn = "";

    /**
     * The current rating. A value of 0 means nothing is rated yet and blocks submit. It is kept in
     * step with the bar by the listener set in initViews and by setData.
     */
    float stars = (float) 0.0;

    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.appraise_model;
    }

    @Override
    protected void initViews() {
        // Back does not finish directly. It opens the dialog first so the user can choose to keep
        // a draft.
        findViewById(R.id.back).setOnClickListener(v -> showUnAppraiseDialog());
        shopIcon = getIntent().getStringExtra("shopIcon");//icon图
        shopName = getIntent().getStringExtra("shopName");//店铺名称
        starNum = getIntent().getStringExtra("shopStar");
        contentStr = getIntent().getStringExtra("content");
        // If the extra is absent this becomes null, and setData's equals check then never matches
        // a saved draft.
        order_sn = getIntent().getStringExtra(ID);
        if (!StringUtils.isEmptyOrNull(starNum)) {
            // Float.valueOf throws NumberFormatException for non-numeric text: "4.5" gives 4.5f,
            // but "abc" throws.
            stars = Float.valueOf(starNum);
            rating_bar.setStar(stars);
        }
        if (!StringUtils.isEmptyOrNull(contentStr)) {
            content.setText(contentStr);
        }
        user_icon_pass.setImageURI(shopIcon);
        user_nike_name.setText(shopName);
        findViewById(R.id.present_action).setOnClickListener(v -> submitAction());
        // The lambda parameter shadows the field, which is why the assignment is written as
        // AppraiseAct.this.stars.
        rating_bar.setOnRatingChangeListener(stars -> {
            AppraiseAct.this.stars = stars;
        });

        // 进来的时候获取缓存
        setData();
    }


    /**
     * 进来之后获取缓存
     */
    private void setData() {
        // The cache is read after the intent values are applied, so a non-empty cached draft
        // saved for this order overwrites the passed-in text and star display.
        if (!PreferenceHelper.getString("appriaseOrder", "").equals(order_sn))
            return;
        // Both keys default to an empty string, which stands for no saved value.
        String contentCache = PreferenceHelper.getString("appriaseContent", "");
        String starsCache = PreferenceHelper.getString("appriaseStars", "");
        if (!StringUtils.isEmpty(contentCache))
            content.setText(contentCache);
        if (!StringUtils.isEmpty(starsCache)) {
            // Drafts are stored as String.valueOf(float), so 4.0f is saved as "4.0" and parses
            // back to 4.0f.
            float floatValue = Float.valueOf(starsCache);
            // The bar and the stars field are both updated, so submit sends the rating shown.
            stars = floatValue;
            rating_bar.setStar(floatValue);
        }
    }

    /**
     * 提交评价
     */
    private void submitAction() {
        String contentText = content.getText().toString().trim();
        // The limit applies to the trimmed text. An input of 12 chars with 3 leading spaces counts
        // as 9 and is rejected.
        if (contentText.length() < 10) {
            showCentreToast("评价至少输入10个字");
            return;
        }
        if (contentText.length() == 0) {
            showCentreToast("请填写您的评价");
            return;
        }
        // stars stays 0 until the bar reports a rating, or until a passed-in or cached value is
        // loaded.
        if (stars == 0) {
            showCentreToast("请给商家打分");
            return;
        }
        String uid = PreferenceHelper.getString("uid", "");
        // The rating is sent as text; for example, 3.5f becomes "3.5".
        ApponintmentDataTool.getInstance().evaulte(true, this, order_sn, contentText, String.valueOf(stars), new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result.isSucc()) {
                    showCentreToast("感谢您的评价");
                    // Only the text and stars are cleared and the order key is left in place;
                    // setData applies nothing for empty values.
                    PreferenceHelper.putString("appriaseContent", "");
                    PreferenceHelper.putString("appriaseStars", "");
                    finish();
                } else {
                    // When the server reports an error, the screen stays open and the input is
                    // kept.
                    showCentreToast(result.getError());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });


    }

    /**
     * 退出评价时的提示对话框
     */
    public void showUnAppraiseDialog() {
        // The dialog is built from a custom layout that is set with zero spacing around it.
        AlertDialog finishDialog = new AlertDialog.Builder(AppraiseAct.this).create();
        LayoutInflater inflater = finishDialog.getLayoutInflater();
        View dialog_out = inflater.inflate(R.layout.comment_hint_dialog, null);
        finishDialog.setView(dialog_out, 0, 0, 0, 0);
        finishDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogbg);

        finishDialog.show();
        Display m = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = finishDialog.getWindow().getAttributes();
        // The width is set after show() to 80% of the display; a display 1080 px wide gives 864.
        p.width = (int) (m.getWidth() * 0.8);
        finishDialog.getWindow().setAttributes(p);
        // Leaves without saving, so any earlier draft in preferences stays unchanged.
        dialog_out.findViewById(R.id.but_up).setOnClickListener(v -> {
            finishDialog.dismiss();
            AppraiseAct.this.finish();
        });

        dialog_out.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            // Storing the order number lets setData restore this draft only when the same order is
            // opened again. A draft saved for another order is overwritten.
            PreferenceHelper.putString("appriaseOrder", order_sn);
            PreferenceHelper.putString("appriaseContent", content.getText().toString().trim());
            PreferenceHelper.putString("appriaseStars", String.valueOf(stars));
            finishDialog.dismiss();
            AppraiseAct.this.finish();
        });
    }
}
