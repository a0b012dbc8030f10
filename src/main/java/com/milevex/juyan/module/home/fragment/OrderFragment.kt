/*
 * Inflates the order_fragment_model layout with no view setup, and keeps an optional ChangeStatus
 * listener that callers set through setChangeStatus; nothing in this class calls it.
 */
package com.milevex.juyan.module.home.fragment

import com.milevex.juyan.R
import com.milevex.juyan.base.BaseFragment

class OrderFragment : BaseFragment() {

    override fun initViews() {




    }

    override fun getChildInflateLayout(): Int {
        return R.layout.order_fragment_model

    }

    private var changeStatus: ChangeStatus?=null

    fun setChangeStatus(changeStatus: ChangeStatus?) {
        this.changeStatus = changeStatus
    }

    interface ChangeStatus{
        fun checkChange();
    }

}
