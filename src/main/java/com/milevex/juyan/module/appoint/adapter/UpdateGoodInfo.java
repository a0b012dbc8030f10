/*
 * Holds a single boolean flag: the constructor sets it, and the getter and setter let it be read
 * and changed later.
 */
package com.milevex.juyan.module.appoint.adapter;

public class UpdateGoodInfo {

    private boolean updateGoodInfo=false;

    public boolean isUpdateGoodInfo() {
        return updateGoodInfo;
    }

    public void setUpdateGoodInfo(boolean updateGoodInfo) {
        this.updateGoodInfo = updateGoodInfo;
    }

    public UpdateGoodInfo(boolean updateGoodInfo) {
        this.updateGoodInfo = updateGoodInfo;
    }
}
