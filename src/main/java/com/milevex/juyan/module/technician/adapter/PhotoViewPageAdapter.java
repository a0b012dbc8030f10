/*
 * Pages through image paths, one full-screen ImageView per page, which Glide fills from the path.
 * instantiateItem adds the view to the container and returns that same view as the page key, which
 * isViewFromObject and destroyItem rely on.
 */
package com.milevex.juyan.module.technician.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.milevex.juyan.R;

import java.util.List;

/**
 * 大图浏览: one full-screen image per path; a tap on an image is reported through {@link ItemOnClick}.
 */
public class PhotoViewPageAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> pathList;
    private ItemOnClick itemOnClick;

    public interface ItemOnClick {
        void itemClick();
    }

    public PhotoViewPageAdapter(Context context, List<String> pathList) {
        this.context = context;
        this.pathList = pathList;
    }

    public void setItemOnClick(ItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    @Override
    public int getCount() {
        return pathList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(pathList.get(position)).placeholder(R.mipmap.local_image).into(imageView);
        // The callback carries no position, so the host learns only that some image was tapped.
        imageView.setOnClickListener(v -> {
            if (itemOnClick != null) {
                itemOnClick.itemClick();
            }
        });
        // The page must be added here, because the pager only tracks the returned object and does
        // not attach it itself.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view pairs with the add above, so pages that go out of range leave the
        // container.
        container.removeView((View) object);
    }
}
