/*
 * Routes a tapped notification to a screen and shows a pay-hint dialog over other apps. Logged-out
 * users are sent to the login screen; for logged-in users the destination is picked by the
 * notification's stype. For most types MainActivity is first brought to the front with CLEAR_TOP,
 * so the target screen opens on top of it. showPayHintDialog either broadcasts an order-update
 * intent when the order detail screen is already in front, or builds a system-overlay dialog. The
 * single instance keeps the last dialog, so it can be dismissed before a new one appears or before
 * navigating.
 */
package com.milevex.juyan.utils;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.milevex.juyan.MainActivity;
import com.milevex.juyan.R;
import com.milevex.juyan.app.App;
import com.milevex.juyan.module.self.act.LoginNewActivity;
import com.milevex.juyan.module.self.act.MyMoneyAct;
import com.milevex.juyan.module.self.act.TechOrderDetailAct;
import com.milevex.juyan.module.self.act.TechnicineOrderDetailAct;
import com.milevex.juyan.module.self.model.NotificationResutl;

import java.util.List;

public class NotifyManagerUtils {
    private static NotifyManagerUtils instance;
    /**
     * Most recent pay-hint dialog; gotoOrderDetail and showPayHintDialog dismiss it while it is
     * still showing.
     */
    private AlertDialog alertDialog;
    public static NotifyManagerUtils getInstance() {
        if(instance==null){
            synchronized (NotifyManagerUtils.class){
                if (instance==null){
                    instance=new NotifyManagerUtils();
                }
            }
        }
        return instance;
    }
    public void showNotification(final NotificationResutl result){
        if (AccountUtil.getInstance().isLogin()) {
            // stype 3 and 6 open the order detail; 1, 2, 5 and 7 open TechnicineOrderDetailAct for
            // result.getId(); 4 opens MyMoneyAct. Any other stype does nothing.
            if (result.getStype() == 3) {//跳转到订单详情
                Intent mainIntent = new Intent(App.getContext(), MainActivity.class);
                // All starts use the application context, so FLAG_ACTIVITY_NEW_TASK is required.
                // CLEAR_TOP removes any activities above an existing MainActivity.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getInstance().getApplicationContext().startActivity(mainIntent);
                // Started right after MainActivity, so the detail screen lands on top of it.
                gotoOrderDetail(result);
            } else if (result.getStype() == 1) {
                Intent mainIntent = new Intent(App.getContext(), MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getInstance().getApplicationContext().startActivity(mainIntent);
                gotoShopDetail(result.getId());
            } else if (result.getStype() == 2) {
                Intent mainIntent = new Intent(App.getContext(), MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getInstance().getApplicationContext().startActivity(mainIntent);
                gotoShopDetail(result.getId());
            } else if (result.getStype() == 4) {
                Intent i = new Intent(App.getContext(), MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getInstance().getApplicationContext().startActivity(i);
                Intent intent = new Intent(App.getContext(), MyMoneyAct.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getContext().startActivity(intent);
            } else if (result.getStype() == 5) {
                Intent mainIntent = new Intent(App.getContext(), MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getInstance().getApplicationContext().startActivity(mainIntent);
                gotoShopDetail(result.getId());
            } else if (result.getStype()==6){
                Intent mainIntent = new Intent(App.getContext(), MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getInstance().getApplicationContext().startActivity(mainIntent);
                gotoOrderDetail(result);
            }else if (result.getStype()==7){
                // Unlike the other types, MainActivity is not brought forward first.
                gotoShopDetail(result.getId());
            }
        } else {
            // Whatever the stype, a logged-out user only gets the login screen, and the
            // notification's target is not opened.
            Intent intent = new Intent(App.getContext(), LoginNewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContext().startActivity(intent);
        }
    }
    /**
     * The notification id is used for both the ID and ORDERNO extras, and the status is sent as
     * text, e.g. status 2 becomes "2".
     */
    private void gotoOrderDetail(NotificationResutl result) {
        // Closes the overlay dialog so it does not stay above the detail screen.
        if (alertDialog!=null&&alertDialog.isShowing()){
            alertDialog.dismiss();
        }
        Intent intent = new Intent(App.getContext(), TechOrderDetailAct.class);
        intent.putExtra(TechOrderDetailAct.ID, String.valueOf(result.getId()));
        intent.putExtra(TechOrderDetailAct.ORDERNO, String.valueOf(result.getId()));
        intent.putExtra(TechOrderDetailAct.STATUS, String.valueOf(result.getStatus()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
    }

    private void gotoShopDetail(String id) {
        Intent intent=new Intent(App.getContext(), TechnicineOrderDetailAct.class);
        intent.putExtra(TechnicineOrderDetailAct.ID,id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
    }

    public void showPayHintDialog(final NotificationResutl m) {
        // When the order detail screen is already in front, no dialog is shown; a broadcast with
        // this action is sent instead and the method returns.
        if (isTopActivity()){
            Intent intent=new Intent("com.meishuang.user.order.update");
           App.getContext().sendBroadcast(intent);
            return;
        }
        if (alertDialog!=null&&alertDialog.isShowing()){
            alertDialog.dismiss();
        }
        // Built from the application context, so it has no activity window. The window type is set
        // to a system overlay instead: TYPE_SYSTEM_ALERT before Android 8.0 and
        // TYPE_APPLICATION_OVERLAY from 8.0 on, which needs the draw-over-apps permission.
        alertDialog =new AlertDialog.Builder(App.getContext()).create();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            alertDialog.getWindow().setType((WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));
        } else {
            alertDialog.getWindow().setType((WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY));
        }
        View view = alertDialog.getLayoutInflater().inflate(R.layout.dialog_app,null);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogbg);
        alertDialog.setView(view, 0, 0, 0, 0);

        if(!alertDialog.isShowing()&&isTopActivity()==false)
            alertDialog.show();
        // Size is applied after show(): 300 by 160 dp, converted to pixels by DimensUtil.dip2px.
        WindowManager.LayoutParams params=alertDialog.getWindow().getAttributes();
        params.width= DimensUtil.dip2px(App.getContext(),300);
        params.height=DimensUtil.dip2px(App.getContext(),160);
        alertDialog.getWindow().setAttributes(params);
        // btn_cancel brings MainActivity forward and then opens the order detail for m;
        // gotoOrderDetail also dismisses the dialog.
        view.findViewById(R.id.btn_cancel).setOnClickListener(view1 -> {
            Intent mainIntent = new Intent(App.getContext(), MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().getApplicationContext().startActivity(mainIntent);
            gotoOrderDetail(m);
        });

        // but_up only closes the dialog.
        view.findViewById(R.id.but_up).setOnClickListener(view1 -> alertDialog.dismiss());
    }
    /**
     * Compares the class name of the top activity in the most recent task with
     * TechOrderDetailAct's name using contains, so any class name containing it also counts.
     * get(0) needs the list to hold at least one task.
     */
    private boolean isTopActivity(){
        ActivityManager am = (ActivityManager)App.getContext().getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);

        return runningTaskInfos.get(0).topActivity.getClassName().contains(TechOrderDetailAct.class.getName());

    }
}
