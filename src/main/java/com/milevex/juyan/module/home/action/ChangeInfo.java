package com.milevex.juyan.module.home.action;

/**
 * 个人接口
 */
public interface ChangeInfo {

    //进入个人资料接口
    void changeInfo();
}
