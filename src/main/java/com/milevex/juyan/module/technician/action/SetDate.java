package com.milevex.juyan.module.technician.action;

/**
 * Hook through which the service-list broadcast asks the current list page to reload with the
 * filters state, pid and sort.
 */
public interface SetDate {

    void setDate(String state, String pid, String sort, int type);
}
