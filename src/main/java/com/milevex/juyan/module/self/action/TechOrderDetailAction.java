/*
 * Asks the user, through RxPermissions, for the phone-call runtime permission on behalf of a given
 * activity. The request runs only once the returned observable is subscribed, and the static
 * method subscribes at once with an observer whose four callbacks do nothing.
 */
package com.milevex.juyan.module.self.action;

import android.Manifest;
import android.app.Activity;

import com.milevex.juyan.module.self.act.TechOrderDetailAct;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TechOrderDetailAction {
    private static TechOrderDetailAct intance;

    /**
     * Private, so the class is only reached through its static method.
     */
    private TechOrderDetailAction() {

    }

    public static void getrxPermissions(Activity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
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
