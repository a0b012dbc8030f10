/*
 * Carries either a MechCateBean or an AddressBean, depending on which constructor built it. The
 * other field stays null, so a receiver can tell which kind arrived by null-checking the getters.
 * Setters let a holder fill in or replace both afterwards.
 */
package com.milevex.juyan.module.technician.model;

import com.milevex.juyan.module.home.bean.NewHomeData;
import com.milevex.juyan.module.self.model.AddressBean;

public class ServiceBeanEvent {

    private NewHomeData.MechCateBean mechCateBean;
    private AddressBean addressBean;

    public ServiceBeanEvent(NewHomeData.MechCateBean mechCateBean) {
        this.mechCateBean = mechCateBean;
    }

    public NewHomeData.MechCateBean getMechCateBean() {
        return mechCateBean;
    }

    public void setMechCateBean(NewHomeData.MechCateBean mechCateBean) {
        this.mechCateBean = mechCateBean;
    }

    public ServiceBeanEvent(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }
}
