/*
 * Fills the technician-category cells from NewHomeData.MechCateBean items, setting only each
 * cell's title. The cell layout has an icon view that is never set here, so it keeps whatever the
 * layout gives it. Row views are reused when given.
 */
package com.milevex.juyan.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.home.bean.NewHomeData;

import java.util.List;

/**
 * 技师分类: the title of each technician category, a page of the category pager.
 */
public class HomeMechCateAdapter extends CustomAdapter<NewHomeData.MechCateBean> {
    private Context context;

    public HomeMechCateAdapter(Context context, List<NewHomeData.MechCateBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated once per cell and reused after that.
            view = LayoutInflater.from(context).inflate(R.layout.item_icon_text, viewGroup, false);
        }
        // Only the title changes between items, so reuse cannot leave a wrong picture behind.
        NewHomeData.MechCateBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.item_title)).setText(bean.getTitle());
        return view;
    }
}
