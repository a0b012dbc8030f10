/*
 * Shows a list of image address strings as square picture cells. Each getView reuses or inflates
 * an item_pic row, loads the string at position i into its SimpleDraweeView, and sizes the row to
 * a third of the screen width less 20 dp.
 */
package com.milevex.juyan.module.technician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.utils.DimensUtil;

import java.util.List;

public class TechnicianPicAdapter extends CustomAdapter<String> {
    private Context context;

    public TechnicianPicAdapter(Context context, List<String> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_pic, null);
            vh = new ViewHolder();
            vh.image_view = (SimpleDraweeView) view.findViewById(R.id.image_view);
            view.setTag(vh);

        } else {
            vh = (ViewHolder) view.getTag();
        }
        vh.image_view.setImageURI(list.get(i));
        // The size is recomputed on every call, including calls for recycled rows.
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int twidth = wm.getDefaultDisplay().getWidth();
        // Integer division truncates. For example, on a 1080-pixel-wide screen where dip2px
        // returns 60, each cell is (1080 - 60) / 3 = 340 px.
        twidth = (twidth - DimensUtil.dip2px(context, 20)) / 3;
        // Because the row was inflated with a null parent, it has no layout params of its own, so
        // square AbsListView params are set here.
        view.setLayoutParams(new AbsListView.LayoutParams(twidth, twidth));
        return view;
    }

    private class ViewHolder {
        SimpleDraweeView image_view;
    }
}
