/*
 * Callback contract with one method for reacting to an address change.
 */
package com.milevex.juyan.module.home.action;

/**
 * 修改地址接口
 */

public interface AddressAction {
    void changeAddressAction();
}
