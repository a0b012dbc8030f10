// Stand-in for CheckVersionLib's DownloadBuilder (com.allenliu.versionchecklib, not served by any registry): only the members this app calls.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.OnCancelListener;

/**
 * executeMission shows the update dialog; 立即更新 hands the address to the platform
 * DownloadManager (the file lands in the app's Download folder), 取消 reports to the force-update
 * listener when there is one, else to the cancel listener.
 */
public class DownloadBuilder {
    /**
     * The download goes to the platform DownloadManager, and the code stops once the request is
     * queued. Nothing here opens the installer when the APK arrives. The real library runs its own
     * download and then prompts the user to install.
     */
    private final UIData uiData;
    private boolean forceRedownload;
    private ForceUpdateListener forceUpdateListener;
    private OnCancelListener onCancelListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        forceUpdateListener = listener;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public void executeMission(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(uiData.title)
                .setMessage(uiData.content)
                .setCancelable(forceUpdateListener == null)
                .setOnCancelListener(d -> cancelled())
                .setNegativeButton("取消", (d, which) -> cancelled())
                .setPositiveButton("立即更新", (d, which) -> download(context))
                .show();
    }

    private void cancelled() {
        if (forceUpdateListener != null) {
            forceUpdateListener.onShouldForceUpdate();
        } else if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    private void download(Context context) {
        try {
            Uri uri = Uri.parse(uiData.downloadUrl);
            String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "update.apk";
            DownloadManager.Request request = new DownloadManager.Request(uri)
                    .setTitle(uiData.title)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                            forceRedownload ? System.currentTimeMillis() + "_" + name : name);
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            dm.enqueue(request);
            Toast.makeText(context, "正在下载", Toast.LENGTH_SHORT).show();
        } catch (RuntimeException e) {
            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
