/*
 * Holds a list of strings given at construction; the getter returns that same list reference, with
 * no copy made.
 */
package com.milevex.juyan.module.home.bean;

import java.util.List;

public class IdCard2SelectImgEvent {
    private List<String> fileList;

    public IdCard2SelectImgEvent(List<String> fileList) {
        this.fileList = fileList;
    }

    public List<String> getFileList() {
        return fileList;
    }
}
