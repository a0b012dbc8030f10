/*
 * Formats prices for display: one method shrinks the part from the decimal point on, and the other
 * always prints two decimals.
 */
package com.milevex.juyan.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import java.text.DecimalFormat;

public class TextUtil {
    public static SpannableString changTextSize(String text) {
        SpannableString spannableString = new SpannableString(text);
        // From the first '.' to the end is drawn at 60% size, e.g. in "12.50" only ".50" is
        // smaller. Text without a dot is returned unstyled.
        if (text.contains(".")) {
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
            spannableString.setSpan(sizeSpan, text.indexOf("."), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return spannableString;
    }
    public static String priceFormat(double price) {
        // Always two decimal places, e.g. 3 gives "3.00" and 12.5 gives "12.50".
        DecimalFormat df=new DecimalFormat("0.00");
        return df.format(price);
    }
}
