/*
 * Shows the picture-and-text page for a shop. On view setup it takes sid from the arguments and
 * requests the first page of image-text data through TechnicianDataTool. A successful reply fills
 * the photo ListView through initListData and puts the introduction into tv_content. The list and
 * adapter persist across calls, so a load-more call appends to what is already shown.
 */
package com.milevex.juyan.module.shop.fra;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseFragment;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.shop.adapter.ImgTextAdapter;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.module.technician.fragment.TechnicianServiceFra;
import com.milevex.juyan.module.technician.model.ImgTextResult;
import com.milevex.juyan.net.VolleyCallBack;

import java.util.ArrayList;
import java.util.List;

public class ShopImgTextFra extends BaseFragment {

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.lv_content)
    ListView lv_content;
    /**
     * Accumulates photos across pages and is the list handed to the adapter.
     */
    private List<ImgTextResult.PhotosBean> photosBeanList = new ArrayList<>();
    private ImgTextAdapter imgTextAdapter;
    private String sid = "";

    @Override
    protected void initViews() {
        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        // The arguments must be set and carry the sid under TechnicianServiceFra.SID; getInstance
        // does not add them.
        sid = getArguments().getString(TechnicianServiceFra.SID);
        getInfo(1, false);
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.fra_technician_imgtext;
    }

    public static Fragment getInstance(int page) {
        ShopImgTextFra fragment = new ShopImgTextFra();
        return fragment;
    }

    private void getInfo(final int page, final boolean isloadMore) {
        // Numbers go out as strings. page and isloadMore are final because the anonymous callback
        // reads them after the request returns.
        TechnicianDataTool.getInstance().gettImgTextInfo(true, getActivity(), sid, "3", String.valueOf(ConfigServerInterface.getIntances().PAGECOUNT), String.valueOf(page), new VolleyCallBack<ImgTextResult>() {
            @Override
            public void loadSucceed(ImgTextResult result) {
                // Only a reply whose isSucc is true touches the list and text. A false reply, like
                // loadFailed, leaves the screen as it was.
                if (result.isSucc()) {
                    initListData(result.getPhotos(), isloadMore);
                    tv_content.setText(result.getIntroduce());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
            }

        });
    }

    private void initListData(List<ImgTextResult.PhotosBean> photosBeans, boolean isloadMore) {
        // A first load replaces the items, while load-more appends them; a null photos list adds
        // nothing.
        if (!isloadMore) {
            photosBeanList.clear();
        }
        if (photosBeans != null) {
            photosBeanList.addAll(photosBeans);
        }
        if (null == imgTextAdapter || lv_content.getAdapter() == null) { // also when the pager rebuilt the view
            imgTextAdapter = new ImgTextAdapter(getActivity(), photosBeanList);
            lv_content.setAdapter(imgTextAdapter);
        } else {
            imgTextAdapter.notifyDataSetChanged();
        }
    }
}
