package com.milevex.juyan.module.home.action;

import com.milevex.juyan.module.technician.model.NewServiceBean;

import java.util.List;

/**
 * 首页选择项目
 */
public interface CheckServicePosition {

    /**
     * 选择指定的项目
     * @param position projectId
     */
    void checkServicePosition(int position, List<NewServiceBean.TpsBean> tpsBeans);

}
