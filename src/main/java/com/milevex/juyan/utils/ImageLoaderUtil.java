/*
 * Keeps one shared instance that forwards image requests to Glide, using each ImageView's own
 * context for the request.
 */
package com.milevex.juyan.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载（Glide）。
 */
public class ImageLoaderUtil {

    private static final ImageLoaderUtil imageLoader = new ImageLoaderUtil();

    public static ImageLoaderUtil getImageLoader() {
        return imageLoader;
    }

    /** 网络图片，加载中和失败时显示 defaultRes */
    public void getImage(String url, ImageView imageView, int defaultRes) {
        // The same resource serves as the placeholder while loading and as the image shown when
        // loading fails.
        Glide.with(imageView.getContext()).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /** 本地或网络图片（file:// 开头为本地文件） */
    public void displayImage(String uri, ImageView imageView) {
        Glide.with(imageView.getContext()).load(uri).into(imageView);
    }
}
