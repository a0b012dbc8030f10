package com.milevex.juyan.views.indexbar;

import com.milevex.juyan.module.home.bean.CityBean;

import java.util.Comparator;

/**
 * Orders cities by the first letter of their pinyin; entries under "#" (no letter) go last.
 */
public class PinyinComparator implements Comparator<CityBean> {
    @Override
    public int compare(CityBean o1, CityBean o2) {
        String a = o1.getFirstpy() == null ? "#" : o1.getFirstpy();
        String b = o2.getFirstpy() == null ? "#" : o2.getFirstpy();
        if (a.equals(b)) {
            return 0;
        }
        if (a.equals("#")) {
            return 1;
        }
        if (b.equals("#")) {
            return -1;
        }
        return a.compareTo(b);
    }
}
