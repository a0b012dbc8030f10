package com.milevex.juyan.module.home.action;

/**
 * 加载数据接口
 */

public interface LoadNewData {

    /**
     * 加载一次fra的数据
     */
    void loadNewData();
}
