/*
 * Groups the state, pid and sort strings as one value.
 */
package com.milevex.juyan.module.home.bean

data class ServiceLoadData(
        var state: String,
        var pid: String,
        var sort: String
)
