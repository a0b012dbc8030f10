/*
 * Shows a screen whose Android image, when tapped, downloads an APK from a fixed URL through
 * AllenVersionChecker, with dialog text set by crateUIData. On opening, the screen asks for
 * storage read and write permissions through RxPermissions.
 */
package com.milevex.juyan.module.home.act;

import android.Manifest;
import android.widget.ImageView;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RZSQAct extends BaseActivity {

    @BindView(R.id.iv_android)
    ImageView iv_android;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_rzsq;
    }


    @Override
    protected void initViews() {
        // Empty title with a back button.
        setTitleMiddleText("");
        showTitleLeftBtn();
        getrxPermissions();

        iv_android.setOnClickListener(v -> {
            // downloadOnly goes straight to the download without a version check;
            // setForceRedownload(true) fetches the file again instead of reusing an earlier
            // download.
            DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(crateUIData("https://app-files.example/android/shop/shop.apk"));
            builder.setForceRedownload(true);
            builder.executeMission(RZSQAct.this);
        });
    }

    /**
     * Dialog content: a title, the download URL and a message.
     */
    private UIData crateUIData(String downloadUrl) {
        UIData uiData = UIData.create();
        uiData.setTitle("提示");
        uiData.setDownloadUrl(downloadUrl);
        uiData.setContent("下载商家端");

        return uiData;
    }

    /**
     * Asks for both storage permissions in one request, and RxPermissions reports a single
     * combined Boolean to onNext. None of the callbacks act on the result, so the screen behaves
     * the same whether or not the permissions are granted.
     */
    private void getrxPermissions() {
        new RxPermissions(RZSQAct.this)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Boolean granted) {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
    }
}
