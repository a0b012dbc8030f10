/*
 * Carries a reference to a list of strings fixed at construction; there is no setter, so only the
 * list's own contents can change.
 */
package com.milevex.juyan.module.technician.model;

import java.util.List;

/**
 * 更新图片的事件
 */
public class UpdateSelectImgEvent {

    private List<String> fileList;

    public UpdateSelectImgEvent(List<String> fileList) {
        this.fileList = fileList;
    }

    public List<String> getFileList() {
        return fileList;
    }
}
