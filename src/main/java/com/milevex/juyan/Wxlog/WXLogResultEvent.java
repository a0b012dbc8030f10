/*
 * Event carrying a success flag and optional login data, posted by LinkPhoneAct once binding
 * succeeds.
 */
package com.milevex.juyan.Wxlog;

public class WXLogResultEvent {

    public boolean isSuc;
    public WxLogBean wxLogBean;

    public WXLogResultEvent(boolean isSuc, WxLogBean wxLogBean) {
        this.isSuc = isSuc;
        this.wxLogBean = wxLogBean;

    }

    /**
     * Leaves wxLogBean null.
     */
    public WXLogResultEvent(boolean isSuc) {
        this.isSuc = isSuc;
    }
}
