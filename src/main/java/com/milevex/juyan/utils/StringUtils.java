/*
 * Gathers string checks and small helpers: emptiness tests, a dialer intent, app version lookups,
 * counts and runs of ASCII letters and digits, and comma splitting.
 */
package com.milevex.juyan.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** 空、空白或字符串 "null" */
    public static boolean isEmptyOrNull(String s) {
        // Trims before each check, so "  NULL " counts as empty while " a " does not.
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** 拨号（打开拨号盘，不直接呼出） */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a context that is not an Activity, such as the application, start the
        // dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int getLocalVersion(Context context) {
        // Delegates to AccountUtil, the same source that DeviceUtil.getVersionCode uses.
        return AccountUtil.getInstance().getVersionCode(context);
    }

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 数字和字母的个数（用来拦截备注、地址中的联系方式） */
    public static int getNumAndChatSize(String s) {
        int n = 0;
        // Only ASCII letters and digits count, so full-width digits and Chinese characters are
        // skipped: "ab12" followed by one Chinese character gives 4. A null string is counted as
        // the four letters of "null".
        for (char c : String.valueOf(s).toCharArray()) {
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                n++;
            }
        }
        return n;
    }

    /** 是否有连续 6 位以上的数字或字母 */
    public static boolean getNumAndChatContinuous(String s) {
        // find searches anywhere in the text: "tel abc123" matches because "abc123" is six in a
        // row, while "12 34 56" does not.
        Matcher m = Pattern.compile("[0-9a-zA-Z]{6,}").matcher(String.valueOf(s));
        return m.find();
    }

    /** 逗号分隔的字符串转列表 */
    public static List<String> stringToList(String s) {
        List<String> list = new ArrayList<>();
        if (s != null) {
            // Pieces are trimmed and blank ones dropped, so " a,,b " gives [a, b]; a null input
            // gives an empty list.
            for (String item : s.split(",")) {
                if (item.trim().length() > 0) {
                    list.add(item.trim());
                }
            }
        }
        return list;
    }
}
