package com.milevex.juyan.module.home.adapter;

/**
 * A tap on a filter cell: type "1" for the merchant grid, "2" for the service grid, and the
 * cell's position in it.
 */
public interface ItemClickListener {
    void itemClick(String type, Integer pos);
}
