/*
 * Shows one health column entry. It reads the id that the list screen put in its intent, fetches
 * that entry from the server and fills the title and content text views.
 */
package com.milevex.juyan.module.home.act;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.home.bean.TListDetailResult;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.net.VolleyCallBack;

public class HealthColumnDetailAct extends BaseActivity {

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_health_column_detail;
    }

    /**
     * Intent extra key that HealthColumnAct uses when it puts the entry id.
     */
    public static String ID="id";
    @BindView(R.id.iv_path)
    ImageView iv_path;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    private String id="";

    @Override
    protected void initViews() {
        setTitleMiddleText("健康专栏");
        showTitleLeftBtn();

        // getStringExtra returns null when the extra is absent, and that value is then passed to
        // the request unchanged.
        id=getIntent().getStringExtra(ID);
        getTListDetail();

    }

    private void getTListDetail(){
        SelfDataTool.getInstance().getTListDetail(true, this, id, new VolleyCallBack<TListDetailResult>() {
            @Override
            public void loadSucceed(TListDetailResult result) {
                // The views change only when the server marks the result successful; on failure
                // and on a network error, the screen keeps what it showed before.
                if(result.isSucc()){
                    tv_title.setText(result.getTitle());
                    tv_content.setText(result.getContent());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }
}
