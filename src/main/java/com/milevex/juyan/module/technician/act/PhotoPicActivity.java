/*
 * Shows a full-screen swipeable gallery of image paths passed in the starting Intent, on a black
 * background, opened at a chosen position. initViews reads the "picPathList" and "index" extras,
 * hooks a PageIndicator to the dot row so the dots follow page changes, and gives the paths to
 * PhotoViewPageAdapter. Tapping an image (reported through itemClick) or the back button closes
 * the screen.
 */
package com.milevex.juyan.module.technician.act;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.technician.adapter.PageIndicator;
import com.milevex.juyan.module.technician.adapter.PhotoViewPageAdapter;

import java.util.ArrayList;

public class PhotoPicActivity extends BaseActivity implements PhotoViewPageAdapter.ItemOnClick {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.dot_horizontal)
    LinearLayout dot_horizontal;
    @BindView(R.id.back_cancel)
    ImageButton backCancel;
    private PhotoViewPageAdapter adapter;
    /**
     * initViews replaces this with the Intent's list, so the empty default is only seen before
     * that runs.
     */
    private ArrayList<String> picPathList = new ArrayList<>();
    private int index;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.activity_photo_pic;
    }

    @Override
    protected void initViews() {
        setStatusBarShow(false);
        mToolbar.setBackgroundColor(Color.BLACK);
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(Color.BLACK);
        }
        // Without a "picPathList" extra there is nothing to show, so the screen closes at once; a
        // missing "index" falls back to the first page.
        picPathList = getIntent().getStringArrayListExtra("picPathList");
        index = getIntent().getIntExtra("index", 0);
        if (picPathList == null) {
            finish();
            return;
        }
        // The indicator is given the page count so it draws one dot per image.
        viewpager.addOnPageChangeListener(new PageIndicator(context, dot_horizontal, picPathList.size()));
        adapter = new PhotoViewPageAdapter(context, picPathList);
        adapter.setItemOnClick(this);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(index);

        backCancel.setOnClickListener(v -> finish());
    }

    @Override
    public void itemClick() {
        finish();
    }
}
