/*
 * Wraps one list of strings set in the constructor and exposes it unchanged through a single
 * getter.
 */
package com.milevex.juyan.module.technician.model;

import java.util.List;

public class UpdateTecSelectImgEvent {

    private List<String> fileList;

    public UpdateTecSelectImgEvent(List<String> fileList) {
        this.fileList = fileList;
    }

    public List<String> getFileList() {
        return fileList;
    }
}
