/*
 * Fills the rows of a city list from CityBean items, reusing the row view when one is given. A row
 * shows the city name and, only when its first-letter value differs from the row above, that
 * letter as a heading. Headings therefore appear once per group only if the list comes already
 * sorted by that letter.
 */
package com.milevex.juyan.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.home.bean.CityBean;

import java.util.List;

/**
 * 城市列表: cities in pinyin order, with the first-letter heading above the first city of each
 * letter.
 */
public class CityAdapter extends CustomAdapter<CityBean> {
    private Context context;

    public CityAdapter(Context context, List<CityBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Rows are inflated once and reused afterwards; every branch below sets both views, so a
        // reused row keeps nothing from its last city.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_city, viewGroup, false);
        }
        CityBean bean = list.get(position);
        TextView letter = view.findViewById(R.id.tv_letter);
        String firstpy = bean.getFirstpy();
        // Example: first letters A, B, B give headings on rows 0 and 1 but not on row 2. A null
        // letter never starts a group.
        boolean first = position == 0 || firstpy == null || !firstpy.equals(list.get(position - 1).getFirstpy());
        // The heading shows only for the first row of a group that has a letter; a null letter
        // hides it.
        letter.setVisibility(first && firstpy != null ? View.VISIBLE : View.GONE);
        letter.setText(firstpy);
        ((TextView) view.findViewById(R.id.tv_city)).setText(bean.getCity());
        return view;
    }
}
