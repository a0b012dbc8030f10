package com.milevex.juyan.module.home.action;

/**
 * 首页服务切换Fragment抽象配置
 */
public interface ChangeNavSelect {

    /**
     * 切换到指定的fragment id
     * @param position id
     */
    void changeSelectPosition(int position);

}
