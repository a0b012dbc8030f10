/*
 * A Glide BitmapTransformation that rounds the corners of the whole bitmap by delegating to
 * GlideRoundTransformUtils.roundCrop with a radius fixed at construction.
 */
package com.milevex.juyan.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角变换（不裁剪，只圆角），radius 单位 dp。
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float radius;

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // Uses the system display density, not the context's, so 8 dp at density 3 gives a 24 px
        // radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return GlideRoundTransformUtils.roundCrop(pool, toTransform, radius);
    }

    @Override
    public String getId() {
        // Putting the rounded pixel radius in the id makes Glide cache results of different radii
        // separately.
        return getClass().getName() + Math.round(radius);
    }
}
