/*
 * Pairs a position with a list of NewServiceBean.TpsBean items.
 */
package com.milevex.juyan.module.home.bean

import com.milevex.juyan.module.technician.model.NewServiceBean

data class ServiceJumpBean(var position: Int, var data: List<NewServiceBean.TpsBean>)
