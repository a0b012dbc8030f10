package com.milevex.juyan.module.home.action;

import com.milevex.juyan.module.technician.model.NewServiceBean;

import java.util.List;

/**
 * 首页服务切换Fragment抽象配置
 */
public interface ChangeNavSelectService {

    /**
     * 切换到指定的fragment id
     * @param position id
     */
    void changeSelectPositionService(int position, int isNotAll, List<NewServiceBean.TpsBean> tpsBeans);

}
