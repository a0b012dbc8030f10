/*
 * Event: when falg is true, the home page reloads with the saved city.
 */
package com.milevex.juyan.module.self.model;

public class UpdateHomeDataEvent {

    private boolean falg;

    public UpdateHomeDataEvent(boolean falg) {
        this.falg = falg;
    }

    public boolean isFalg() {
        return falg;
    }
}
