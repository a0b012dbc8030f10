/*
 * Wraps one boolean that is set only in the constructor and read through isState.
 */
package com.milevex.juyan.module.self.model;

public class UpdateOrderState {
    private boolean state;

    public boolean isState() {
        return state;
    }

    public UpdateOrderState(boolean state){
        this.state = state;
    }
}
