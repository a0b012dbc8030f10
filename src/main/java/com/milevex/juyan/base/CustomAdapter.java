/*
 * Holds the item list for a ListView adapter and answers count, item and id from it; subclasses
 * supply only getView.
 */
package com.milevex.juyan.base;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 适配器基类：持有数据列表，子类只写 getView。
 */
public abstract class CustomAdapter<T> extends BaseAdapter {

    protected List<T> list;

    public CustomAdapter(List<T> list) {
        this.list = list;
    }

    /**
     * Keeps the given list itself and tells the view to redraw.
     */
    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows nothing instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // Throws on a null list or a position outside the list.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
