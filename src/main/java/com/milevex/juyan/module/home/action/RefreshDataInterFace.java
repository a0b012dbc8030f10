package com.milevex.juyan.module.home.action;

/**
 * 选择项目
 */

public interface RefreshDataInterFace {


    /**
     * 选择项目重新初始化数据
     *
     * @param url 网络请求地址-分类
     * @param key 服务的key
     * @param id  服务的id
     */
    void changeTag(String url, String key, String id);
}
