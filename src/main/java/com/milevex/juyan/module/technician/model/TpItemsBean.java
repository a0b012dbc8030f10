/*
 * Plain holder of four values: an int id, an image URL string, an int type and a link string. The
 * ints start at 0 and the strings at null until a setter fills them; nothing here checks type
 * against link.
 */
package com.milevex.juyan.module.technician.model;

public class TpItemsBean {

    private int tp_id;
    private String tp_imgurl;
    private int tp_type;
    private String tp_link;

    public int getTp_id() {
        return tp_id;
    }

    public void setTp_id(int tp_id) {
        this.tp_id = tp_id;
    }

    public String getTp_imgurl() {
        return tp_imgurl;
    }

    public void setTp_imgurl(String tp_imgurl) {
        this.tp_imgurl = tp_imgurl;
    }

    public int getTp_type() {
        return tp_type;
    }

    public void setTp_type(int tp_type) {
        this.tp_type = tp_type;
    }

    public String getTp_link() {
        return tp_link;
    }

    public void setTp_link(String tp_link) {
        this.tp_link = tp_link;
    }
}
