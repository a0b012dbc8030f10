/*
 * Mutable coupon row state: isShow reveals the rule text, and title picks the background.
 */
package com.milevex.juyan.module.shop.model

data class TestCouponBean(var isShow : Boolean,var title : String)
