/*
 * A push message as NotifyManagerUtils reads it: stype picks the screen to open (3 order detail,
 * 1/2/5/7 the technician order, 4 the balance...), id the order and status its state.
 */
package com.milevex.juyan.module.self.model;

public class NotificationResutl {

    private int stype;
    private String id;
    private String status;

    public int getStype() {
        return stype;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
