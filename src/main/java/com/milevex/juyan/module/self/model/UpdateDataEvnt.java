/*
 * Event: when falg is true, the technician's order list reloads from page 1 (posted after an order is accepted).
 */
package com.milevex.juyan.module.self.model;

public class UpdateDataEvnt {

    private boolean falg;

    public UpdateDataEvnt(boolean falg) {
        this.falg = falg;
    }

    public boolean isFalg() {
        return falg;
    }
}
