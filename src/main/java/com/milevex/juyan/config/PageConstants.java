/*
 * Page index constants: COMMODITY is 0 and STORE is 1.
 */
package com.milevex.juyan.config;

public interface PageConstants {

    public static final int COMMODITY=0;

    public static  final int STORE=COMMODITY+1;
}
