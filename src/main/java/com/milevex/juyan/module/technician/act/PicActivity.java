/*
 * Shows a technician's photos in a grid and opens the full-screen gallery at the tapped photo.
 * initViews reads "sid" and "shop_address_id" from the Intent, sets up the grid adapter, then
 * getImageData requests the images through TechnicianDataTool. On success the paths replace both
 * picPathList and the adapter's list. The click handler reads the field at tap time, so it passes
 * the loaded paths to PhotoPicActivity.
 */
package com.milevex.juyan.module.technician.act;

import android.content.Intent;
import android.widget.GridView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.technician.adapter.TechnicianPicAdapter;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.module.technician.model.TechnicianImageResult;
import com.milevex.juyan.net.VolleyCallBack;

import java.util.ArrayList;
import java.util.List;

public class PicActivity extends BaseActivity {

    @BindView(R.id.grid_view)
    GridView grid_view;

    private TechnicianPicAdapter adapter;
    private String sid;
    private String shopAddressId;
    private ArrayList<String> picPathList;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.activity_pic;
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("图片展示");
        showTitleLeftBtn();
        sid = getIntent().getStringExtra(TechnicianActDetail.SID);
        shopAddressId = getIntent().getStringExtra("shop_address_id");
        // picPathList is still unloaded here; the adapter gets its real data later through
        // setList.
        adapter = new TechnicianPicAdapter(context, picPathList);
        grid_view.setAdapter(adapter);
        // The grid position matches the index in picPathList because both come from the same list,
        // so the gallery opens on the tapped photo.
        grid_view.setOnItemClickListener((parent, view, position, id) -> {
            startActivity(new Intent(context, PhotoPicActivity.class)
                    .putExtra("picPathList", picPathList)
                    .putExtra("index", position));
        });
        getImageData();
    }

    private void getImageData() {
        // The fixed "3", 3 and 1 arguments are sent as given; a failed request is ignored and
        // leaves the grid unchanged.
        TechnicianDataTool.getInstance().getTechnicianImageinfo(true,
                context, sid, "3",
                String.valueOf(3),
                String.valueOf(1),
                shopAddressId,
                new VolleyCallBack<TechnicianImageResult>() {
                    @Override
                    public void loadSucceed(TechnicianImageResult result) {
                        if (result.isSucc()) {
                            List<TechnicianImageResult.Photos> photos = result.getPhotos();
                            // A new list is built on each success, so a repeated load does not
                            // append to earlier results.
                            picPathList = new ArrayList<>();
                            for (TechnicianImageResult.Photos p : photos) {
                                picPathList.add(p.getPath());
                            }
                            adapter.setList(picPathList);
                        }
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                    }
                });
    }
}
