/*
 * Carries a list of strings given at construction and returns that same list object through its
 * only getter.
 */
package com.milevex.juyan.module.technician.model;

import java.util.List;

public class TcSettingSelectImgEvent {

    private List<String> fileList;

    public TcSettingSelectImgEvent(List<String> fileList) {
        this.fileList = fileList;
    }

    public List<String> getFileList() {
        return fileList;
    }
}
