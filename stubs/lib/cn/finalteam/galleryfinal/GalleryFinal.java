// Stand-in for GalleryFinal's GalleryFinal (cn.finalteam.galleryfinal, not served by any registry): only the members this app calls.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Opens the platform's camera (ACTION_IMAGE_CAPTURE, its thumbnail saved to a file) or image picker
 * (ACTION_GET_CONTENT, each picked image copied to a file) from the activity given to init's
 * CoreConfig, through a headless fragment, and reports the files' paths to the callback.
 */
public final class GalleryFinal {
    private static final String TAG = "GalleryFinal";
    private static CoreConfig config;

    private GalleryFinal() {
    }

    public static void init(CoreConfig coreConfig) {
        config = coreConfig;
    }

    /**
     * functionConfig is ignored in this stub, while GalleryFinal applies it to the shot, for
     * example with cropping or editing.
     */
    public static void openCamera(int requestCode, FunctionConfig functionConfig, OnHanlderResultCallback callback) {
        start(requestCode, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), callback);
    }

    /**
     * GalleryFinal opens its own picker and caps the selection at maxSize. This stub hands off to
     * the platform picker, and maxSize only switches multiple selection on or off, so more images
     * than maxSize can come back.
     */
    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSize > 1);
        start(requestCode, intent, callback);
    }

    private static void start(int requestCode, Intent intent, OnHanlderResultCallback callback) {
        if (config == null || !(config.context instanceof FragmentActivity)) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "GalleryFinal未初始化");
            }
            return;
        }
        FragmentManager fm = ((FragmentActivity) config.context).getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.requestCode = requestCode;
        fragment.callback = callback;
        fragment.startActivityForResult(intent, ResultFragment.CODE);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    /** Headless fragment that receives the picker's answer. */
    public static class ResultFragment extends Fragment {
        static final int CODE = 43;
        int requestCode;
        OnHanlderResultCallback callback;

        @Override
        public void onActivityResult(int code, int resultCode, Intent data) {
            if (code != CODE || callback == null) {
                return;
            }
            OnHanlderResultCallback cb = callback;
            callback = null;
            if (resultCode != Activity.RESULT_OK || data == null) {
                cb.onHanlderFailure(requestCode, "取消");
                return;
            }
            try {
                List<PhotoInfo> photos = new ArrayList<>();
                Context context = getContext();
                Object thumb = data.getExtras() != null ? data.getExtras().get("data") : null;
                if (thumb instanceof Bitmap) {
                    File file = newFile(context);
                    try (OutputStream out = new FileOutputStream(file)) {
                        ((Bitmap) thumb).compress(Bitmap.CompressFormat.JPEG, 95, out);
                    }
                    photos.add(new PhotoInfo(file.getAbsolutePath()));
                }
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        photos.add(new PhotoInfo(copy(context, clip.getItemAt(i).getUri())));
                    }
                } else if (data.getData() != null && photos.isEmpty()) {
                    photos.add(new PhotoInfo(copy(context, data.getData())));
                }
                if (photos.isEmpty()) {
                    cb.onHanlderFailure(requestCode, "没有图片");
                } else {
                    cb.onHanlderSuccess(requestCode, photos);
                }
            } catch (IOException e) {
                cb.onHanlderFailure(requestCode, e.getMessage());
            }
        }

        private static File newFile(Context context) throws IOException {
            File dir = new File(context.getCacheDir(), "galleryfinal");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
        }

        private static String copy(Context context, Uri uri) throws IOException {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            File file = newFile(context);
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("cannot read " + uri);
                }
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            return file.getAbsolutePath();
        }
    }
}
