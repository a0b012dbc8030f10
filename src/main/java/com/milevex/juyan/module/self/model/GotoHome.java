/*
 * Event: go back to the home tab (posted after logout or account cancel; MainActivity switches).
 */
package com.milevex.juyan.module.self.model;

public class GotoHome {

    private boolean gotoHome;

    public GotoHome(boolean gotoHome) {
        this.gotoHome = gotoHome;
    }

    public boolean isGotoHome() {
        return gotoHome;
    }
}
