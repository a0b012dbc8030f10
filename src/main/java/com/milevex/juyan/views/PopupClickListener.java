package com.milevex.juyan.views;

/**
 * 接口
 */
public interface PopupClickListener {
    /**
     * Callback with no arguments for a popup click.
     */
    public abstract void onClick();
}
