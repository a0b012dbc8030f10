/*
 * Holds the two string values src and cover_id next to whatever fields BaseResponse2 contributes;
 * the single constructor sets both, and setters can replace them later.
 */
package com.milevex.juyan.module.technician.model;

import com.milevex.juyan.base.BaseResponse2;

public class FileUpLoadBean extends BaseResponse2 {

    private String src;
    private String cover_id;

    public FileUpLoadBean(String src, String cover_id) {
        this.src = src;
        this.cover_id = cover_id;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getCover_id() {
        return cover_id;
    }

    public void setCover_id(String cover_id) {
        this.cover_id = cover_id;
    }

}
