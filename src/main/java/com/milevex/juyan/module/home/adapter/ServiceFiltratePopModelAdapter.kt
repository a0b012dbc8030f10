/*
 * Builds a two-row filter list in which each row holds its own grid: row 0 shows the auth entries
 * and row 1 the fuwu entries. The outer adapter keeps both lists and the shared click listener.
 * Every bind creates a fresh child grid adapter from the current list and passes it the listener.
 * addDatat swaps the lists and rebinds both rows, while notifyData only refreshes the child
 * adapters already attached, and setItemClicked must receive a non-null listener before any row is
 * bound.
 */
package com.milevex.juyan.module.home.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.milevex.juyan.R
import com.milevex.juyan.module.home.adapter.decoration.GridItemDecoration
import com.milevex.juyan.module.home.bean.ServiceFiltrateBean

class ServiceFiltratePopModelAdapter(context: Context?, authData: List<ServiceFiltrateBean.AuthBean>?, fuwuData: List<ServiceFiltrateBean.FuwuBean>?) : RecyclerView.Adapter<ServiceFiltratePopModelAdapter.BaseViewHolder>() {
    /**
     * notifyDataSetChanged makes both rows bind again, and each bind builds a new child adapter
     * from the replaced list.
     */
    fun addDatat(auth: List<ServiceFiltrateBean.AuthBean>?, fuwu: List<ServiceFiltrateBean.FuwuBean>?) {
        this.authData = auth
        this.fuwuData = fuwu
        notifyDataSetChanged()
    }

    /**
     * View-type ids returned for positions 0 and 1; onCreateViewHolder picks the layout and holder
     * class by them.
     */
    private val MERCHANT = 1001
    private val SERVICE = 1002
     var context: Context? = null
    var mAdapter1: FiltrateGridListAdapter? = null
    var mAdapter2: FiltrateGridListAdapter2? = null

    private var itemClicked: ItemClickListener? = null

    private var authData: List<ServiceFiltrateBean.AuthBean>? = null
    private var fuwuData: List<ServiceFiltrateBean.FuwuBean>? = null

    init {
        this.context = context
        this.authData = authData
        this.fuwuData = fuwuData
    }

    /**
     * Type depends on position alone: with getItemCount fixed at 2, row 0 is always the merchant
     * grid and row 1 the service grid.
     */
    override fun getItemViewType(position: Int): Int {
        when (position) {
            0 -> return MERCHANT
            1 -> return SERVICE
        }
        return super.getItemViewType(position)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceFiltratePopModelAdapter.BaseViewHolder {
        var view: View? = null

        when (viewType) {
            MERCHANT -> {
                view = LayoutInflater.from(context).inflate(R.layout.filtrate_merchant, parent, false)

                return MerchantViewHolder(view)
            }

            SERVICE -> {
                view = LayoutInflater.from(context).inflate(R.layout.filtrate_service, parent, false)
                return ServiceViewHolder(view)
            }
            else -> {
                return BaseViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: ServiceFiltratePopModelAdapter.BaseViewHolder, position: Int) {


        when {
            holder is MerchantViewHolder -> {
                var child_position = holder.adapterPosition
                mAdapter1 = FiltrateGridListAdapter(context, authData)
                // The listener is force-unwrapped, so binding before setItemClicked has been given
                // a non-null listener throws.
                mAdapter1!!.setItemClicked(itemClicked!!)
                holder.recyvlerView1?.adapter = mAdapter1
            }
            holder is ServiceViewHolder -> {
                var child_position = holder.adapterPosition
                mAdapter2 = FiltrateGridListAdapter2(context, fuwuData)
                mAdapter2!!.setItemClicked(itemClicked!!)
                holder.recyvlerView2?.adapter = mAdapter2
            }
        }
    }


    fun setItemClicked(listener: ItemClickListener?) {
        this.itemClicked = listener
    }

    /**
     * Refreshes the attached child grids in place without rebuilding them, so it only reflects
     * changes to the lists those adapters already use.
     */
    fun notifyData() {
        mAdapter1?.notifyDataSetChanged()
        mAdapter2?.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return 2
    }

    open class BaseViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    class MerchantViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var recyvlerView1: RecyclerView? = null

        /**
         * Grid setup runs once per holder, not once per bind, so the item decoration is added only
         * once; adding it in onBindViewHolder would stack spacing on every rebind.
         */
        init {
            recyvlerView1 = itemView.findViewById(R.id.recyclerView1)
            recyvlerView1!!.setHasFixedSize(true)
            // Three columns, vertical orientation, not reversed; the span count must match the
            // count passed to GridItemDecoration.
            recyvlerView1!!.layoutManager = GridLayoutManager(itemView.context, FiltrateGridListAdapter.SPAN_COUNT, GridLayoutManager.VERTICAL, false)
            val space = itemView.context.resources.getDimensionPixelSize(R.dimen.dp_16)
            recyvlerView1!!.addItemDecoration(GridItemDecoration(FiltrateGridListAdapter.SPAN_COUNT, space))
        }
    }


    class ServiceViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var recyvlerView2: RecyclerView? = null

        init {
            recyvlerView2 = itemView.findViewById(R.id.recyclerView2)
            recyvlerView2!!.setHasFixedSize(true)

            // Uses the merchant adapter's span count, so both grids share the same column count
            // and spacing.
            recyvlerView2!!.layoutManager = GridLayoutManager(itemView.context, FiltrateGridListAdapter.SPAN_COUNT, GridLayoutManager.VERTICAL, false)
            val space = itemView.context.resources.getDimensionPixelSize(R.dimen.dp_16)
            recyvlerView2!!.addItemDecoration(GridItemDecoration(FiltrateGridListAdapter.SPAN_COUNT, space))
        }
    }


}
