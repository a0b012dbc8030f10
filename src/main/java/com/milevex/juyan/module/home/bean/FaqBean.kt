/*
 * Holds a title, a content text and an isExpand flag defaulting to false.
 */
package com.milevex.juyan.module.home.bean

data class FaqBean(var title: String, var content: String, var isExpand: Boolean = false)
