/*
 * Shows the picked image paths as one image cell each, then an add cell while room remains.
 * getCount, getItem and getView all rely on the add cell sitting at index pathList.size(). The
 * list is read live, so adding a path and refreshing moves the add cell one place on.
 */
package com.milevex.juyan.module.technician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.milevex.juyan.R;

import java.util.List;

/**
 * 图片选择: the chosen pictures, then one "add" cell at the end (position == count of paths)
 * while fewer than maxSize are chosen.
 */
public class CommentImgAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> pathList;
    private final int maxSize;

    public CommentImgAdapter(Context context, List<String> pathList, int maxSize) {
        this.context = context;
        this.pathList = pathList;
        this.maxSize = maxSize;
    }

    @Override
    public int getCount() {
        // With maxSize 3, two paths give 3 cells, the last being the add cell, and three paths
        // give 3 cells with no add cell.
        return pathList.size() < maxSize ? pathList.size() + 1 : pathList.size();
    }

    @Override
    public Object getItem(int position) {
        return position < pathList.size() ? pathList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_icon_text, viewGroup, false);
        }
        ImageView icon = view.findViewById(R.id.item_icon);
        if (position < pathList.size()) {
            Glide.with(context).load(pathList.get(position)).placeholder(R.mipmap.local_image).into(icon);
        } else {
            // Setting the icon in both branches stops a recycled image row from leaking its
            // picture into the add cell.
            icon.setImageResource(R.drawable.icon_add_img);
        }
        return view;
    }
}
