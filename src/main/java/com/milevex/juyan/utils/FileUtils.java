/*
 * File helpers: copying an asset into the app's files directory on a background thread, encoding a
 * bitmap as PNG bytes, and building a time-stamped string from a type prefix.
 */
package com.milevex.juyan.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {

    /**
     * 复制assets文件
     */
    public static void copyAssetFile(final String fileName, final Context context){
        File file = new File(context.getFilesDir(), fileName);
        // The copy runs only when the target is missing or empty. Because it runs on a new thread,
        // the file may not be complete when this method returns.
        if (!file.exists() || file.length() <= 0) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        InputStream is = context.getAssets().open(fileName);
                        File fileFolder = new File(context.getFilesDir(), fileName);
                        FileOutputStream fos = new FileOutputStream(fileFolder);
                        byte[] rawData = new byte[1024];
                        int readResult;
                        while ((readResult = is.read(rawData)) != -1) {
                            fos.write(rawData, 0, readResult);
                        }
                        fos.close();
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed copy deletes the partial file, so the next call finds it
                        // missing and tries again.
                        new File(context.getFilesDir(), fileName).delete();
                    }
                }

            }.start();
        }
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String buildTransaction(final String type) {
        // A null type yields only the current millisecond count; otherwise the count is appended
        // to the type. Two calls in the same millisecond with the same type return equal strings.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
