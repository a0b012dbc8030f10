/*
 * Event: switch MainActivity to the tab at index.
 */
package com.milevex.juyan.module.self.model;

public class GotoIndexTab {

    private int index;

    public GotoIndexTab(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
