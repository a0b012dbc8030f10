/*
 * Wraps a Data payload with integer code and result fields.
 */
package com.milevex.juyan.module.technician.model

data class ShopPhotoBean(
    val code: Int,
    val data: Data,
    val result: Int
)
