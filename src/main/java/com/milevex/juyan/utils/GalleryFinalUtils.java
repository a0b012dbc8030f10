/*
 * Configures the GalleryFinal image picker for the whole app. init builds a Glide-backed image
 * loader and combines it into one CoreConfig with the function settings from initFunctionConfig
 * and the theme from initTheme. It then registers that config through GalleryFinal.init, and later
 * picker calls use it.
 */
package com.milevex.juyan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.milevex.juyan.R;

/**
 * 类描述：图片加载类
 */
public class GalleryFinalUtils {

    public ThemeConfig initTheme() {
        // The title bar and both floating-button states share one red, #FF5454, with white title
        // text.
        ThemeConfig theme = new ThemeConfig.Builder()
                .setIconBack(R.mipmap.ic_public_title_back_pre)
                .setTitleBarBgColor(Color.parseColor("#FF5454"))
                .setTitleBarTextColor(Color.WHITE)
                .setFabNornalColor(Color.parseColor("#FF5454"))
                .setFabPressedColor(Color.parseColor("#FF5454"))
                .build();
        return theme;
    }

    public FunctionConfig initFunctionConfig() {
        // Limits selection to one image and allows taking a photo with the camera.
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(1)
                .setEnableCamera(true)
                .build();
        return functionConfig;
    }

    public void init(Context context) {
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void displayImage(Activity activity, String path,
                                     GFImageView imageView,
                                     Drawable defaultDrawable,
                                     int width,
                                     int height) {

                //Glide 加载图片简单用法
                Glide.with(activity)
                        .load("file://" + path)
                        .placeholder(defaultDrawable)
                        .error(defaultDrawable)
                        .override(width, height)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(imageView);

            }
            // Left empty; displayImage keeps no cache of its own for this method to clear.
            @Override
            public void clearMemoryCache() {

            }
        };

        //配置功能
        FunctionConfig functionConfig = initFunctionConfig();

        //配置主题
        ThemeConfig theme = initTheme();

        //配置imageloader
        CoreConfig coreConfig = new CoreConfig.Builder(context, imageLoader, theme)
                .setFunctionConfig(functionConfig)
                .build();
        GalleryFinal.init(coreConfig);
    }
}
