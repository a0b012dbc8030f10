package com.milevex.juyan.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milevex.juyan.R;

/**
 * Dialog asking for a refusal reason; the reason is delivered through setOnClicklistener.
 */
public class RefuseDialog extends Dialog {
    private Context context;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.but_up)
    Button but_up;
    @BindView(R.id.error_tag)
    TextView error_tag;

    public RefuseDialog(@NonNull Context context) {
        super(context, R.style.LocatonDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();

    }

    /**
     * Views are bound from the inflated layout before setContentView, so the fields are usable
     * once onCreate has run.
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_refuse, null);
        ButterKnife.bind(this, view);
        but_up.setOnClickListener(new OnClickListener());
        setContentView(view);
        initLayoutParams();

    }

    /**
     * Only valid after onCreate; before show() error_tag is still null.
     */
    public void setError_tagIsHint(boolean isHint) {
        error_tag.setVisibility(isHint ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化dialog的位置
     */
    private void initLayoutParams() {
        WindowManager.LayoutParams mParams = getWindow().getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.alpha = 1.0f;
        getWindow().setAttributes(mParams);
    }

    /**
     * Receives the trimmed text of et_content, which may be empty.
     */
    public interface OnClickListenerInterface {
        void getReason(String s);
    }

    private class OnClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            // A listener must be set before the button is pressed, otherwise this throws
            // NullPointerException.
            onClickListenerInterface.getReason(et_content.getText().toString().trim());
        }
    }

    private RefuseDialog.OnClickListenerInterface onClickListenerInterface;

    /**
     * 设置监听事件
     *
     * @param l 提交拒绝理由时的回调
     */
    public void setOnClicklistener(RefuseDialog.OnClickListenerInterface l) {
        this.onClickListenerInterface = l;

    }
}
