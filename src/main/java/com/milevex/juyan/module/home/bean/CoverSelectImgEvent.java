/*
 * Holds a list of strings given at construction; the getter returns that same list reference, with
 * no copy made.
 */
package com.milevex.juyan.module.home.bean;

import java.util.List;

public class CoverSelectImgEvent {
    private List<String> fileList;

    public CoverSelectImgEvent(List<String> fileList) {
        this.fileList = fileList;
    }

    public List<String> getFileList() {
        return fileList;
    }
}
