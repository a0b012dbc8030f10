/*
 * Wraps a single list of HomeHotBean items; the list stays null until setList is called.
 */
package com.milevex.juyan.module.technician.model;

import java.util.List;

public class HotListBean {


    private List<HomeHotBean> list;

    public List<HomeHotBean> getList() {
        return list;
    }

    public void setList(List<HomeHotBean> list) {
        this.list = list;
    }
}
