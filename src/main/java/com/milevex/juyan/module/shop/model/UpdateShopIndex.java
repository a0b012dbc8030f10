/*
 * Immutable holder for a single int index that is set at construction and only read afterwards.
 */
package com.milevex.juyan.module.shop.model;

public class UpdateShopIndex {
    private int index;

    public int getIndex() {
        return index;
    }

    public UpdateShopIndex(int index) {
        this.index = index;
    }
}
