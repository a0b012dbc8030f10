package com.milevex.juyan.module.home.bean;

/**
 * One bookable slot: go_time in unix seconds; selected is local.
 */
public class TimeSelectorBean {

    private long go_time;
    private boolean selected;

    public long getGo_time() {
        return go_time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
