package com.milevex.juyan.module.home.bean;

/**
 * Wraps one int index, fixed at construction and read back through getIndex.
 */
public class MainSelect {
    private int index;

    public int getIndex() {
        return index;
    }

    public MainSelect(int index) {
        this.index = index;
    }
}
