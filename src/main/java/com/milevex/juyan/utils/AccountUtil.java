/*
 * Keeps the signed-in user's identity in preferences through PreferenceHelper keys. Both update
 * methods write name, uid, head image and type under the same four keys, each from a different
 * result type. isLogin reads uid together with BaichuanID, and clearUserInfo removes those keys
 * along with several related ones. The lazily created singleton holds no state of its own, so
 * every method acts only on stored preferences.
 */
package com.milevex.juyan.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.milevex.juyan.module.self.model.RegisterResult;
import com.milevex.juyan.module.self.model.UserResult;

public class AccountUtil {

    private static AccountUtil accountUtil;

    private AccountUtil() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static AccountUtil getInstance() {
        if (accountUtil == null) {
            synchronized (AccountUtil.class) {
                if (accountUtil == null) {
                    accountUtil = new AccountUtil();
                }
            }
        }
        return accountUtil;
    }

    public void updateUserInfonew(UserResult result) {
        PreferenceHelper.putString("username", TypeConverUtils.convertToString(result.getData().getNickname(), ""));
        PreferenceHelper.putString("uid", TypeConverUtils.convertToString(result.getData().getUid(), ""));
        PreferenceHelper.putString("head", TypeConverUtils.convertToString(result.getData().getHead_img(), ""));
        PreferenceHelper.putString("usertype", TypeConverUtils.convertToString(result.getData().getType(), ""));
    }

    /**
     * 检查登录状态
     */
    public boolean isLogin() {
        String currentUserId = PreferenceHelper.getString("uid", "");
        String baichuanid = PreferenceHelper.getString("BaichuanID", "");
        // Both uid and BaichuanID must be non-empty. Writing only uid, through updateAccountUserId
        // or either update method, does not make this true, because none of these methods writes
        // BaichuanID.
        return !TextUtils.isEmpty(currentUserId) && !TextUtils.isEmpty(baichuanid);
    }

    public void updateAccountUserId(String result) {
        PreferenceHelper.putString("uid", result);
    }

    public void updateAccountUserName(String result) {
        PreferenceHelper.putString("username", result);
    }

    public void updateUserInfo(RegisterResult result) {
        PreferenceHelper.putString("username", TypeConverUtils.convertToString(result.getNick(), ""));
        PreferenceHelper.putString("uid", TypeConverUtils.convertToString(result.getUid(), ""));
        PreferenceHelper.putString("head", TypeConverUtils.convertToString(result.getHead(), ""));
        PreferenceHelper.putString("usertype", TypeConverUtils.convertToString(result.getType(), ""));
    }

    /**
     * 清除帐号信息
     */
    public void clearUserInfo() {
        PreferenceHelper.remove("username");
        PreferenceHelper.remove("usertype");
        PreferenceHelper.remove("uid");
        PreferenceHelper.remove("head");
        PreferenceHelper.remove("phone");
        PreferenceHelper.remove("province");
        PreferenceHelper.remove("pwd");
        PreferenceHelper.remove("isNew");
        PreferenceHelper.remove("BaichuanID");
        // The isShowD flag that GsonRequest reads is not among these keys, so it survives this
        // call.
        PreferenceHelper.remove("isShow");

    }

    public int getVersionCode(Context ctx) {
        int versionCode = 0;
        PackageManager packageManager = ctx.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            // On NameNotFoundException the stack trace is printed and the initial 0 is returned.
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
