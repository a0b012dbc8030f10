/*
 * Holds a business name and its photo strings, nested inside ShopPhotoBean.
 */
package com.milevex.juyan.module.technician.model

data class Data(
    val business_name: String,
    val photo: List<String>
)
