/*
 * Carries one ShopCateBean supplied at construction; the setter can swap it later, and the getter
 * returns the same reference.
 */
package com.milevex.juyan.module.technician.model;

import com.milevex.juyan.module.home.bean.NewHomeData;

public class ShopServiceBeanEvent {
    private NewHomeData.ShopCateBean shopCateBean;

    public NewHomeData.ShopCateBean getShopCateBean() {
        return shopCateBean;
    }

    public void setShopCateBean(NewHomeData.ShopCateBean shopCateBean) {
        this.shopCateBean = shopCateBean;
    }

    public ShopServiceBeanEvent(NewHomeData.ShopCateBean shopCateBean) {
        this.shopCateBean = shopCateBean;
    }
}
