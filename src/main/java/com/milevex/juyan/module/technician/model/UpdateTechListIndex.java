/*
 * Carries one int index fixed at construction; there is no setter.
 */
package com.milevex.juyan.module.technician.model;

public class UpdateTechListIndex {

    private int index;

    public int getIndex() {
        return index;
    }

    public UpdateTechListIndex(int index) {
        this.index = index;
    }
}
