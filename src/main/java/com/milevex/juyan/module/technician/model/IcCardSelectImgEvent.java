/*
 * Carries a list of strings handed over at construction; the getter returns that same list object,
 * not a copy.
 */
package com.milevex.juyan.module.technician.model;

import java.util.List;

public class IcCardSelectImgEvent {

    private List<String> fileList;

    public IcCardSelectImgEvent(List<String> fileList) {
        this.fileList = fileList;
    }

    public List<String> getFileList() {
        return fileList;
    }
}
