/*
 * Shows a service's reviews: on start it reads the sid and shop address id from the launching
 * intent and requests the evaluations once. On success it fills in the review count and the review
 * list.
 */
package com.milevex.juyan.module.shop.act

import android.widget.TextView

import com.android.volley.VolleyError
import com.milevex.juyan.R
import com.milevex.juyan.base.BaseActivity
import com.milevex.juyan.module.technician.adapter.TechAdapter2
import com.milevex.juyan.module.technician.factory.TechnicianDataTool
import com.milevex.juyan.module.technician.model.ServiceEvaluateBean
import com.milevex.juyan.net.VolleyCallBack
import com.milevex.juyan.views.ReviewsListView

class ServiceEvaluateActivity : BaseActivity() {

    var sid = ""
    private var shopAddressId = ""
    var selectPos = -1
    override fun getChildInflateLayout(): Int = R.layout.activity_service_evaluate

    override fun initViews() {
        setTitleMiddleText("服务评价")
        showTitleLeftBtn()
        // Both extras must be set before getData runs, because the request is built from them.
        sid = intent.getStringExtra("sid")
        shopAddressId =intent.getStringExtra("shop_address_id")
        getData()
    }


    private fun getData() {
        TechnicianDataTool.getInstance().getServiceEvaluate(true, this, sid, "20", shopAddressId, object : VolleyCallBack<ServiceEvaluateBean> {
            override fun loadSucceed(result: ServiceEvaluateBean?) {
                // A null result leaves the count and the list unchanged.
                if (result != null){
                    setEvaluateData(result)
                }
            }

            override fun loadFailed(error: VolleyError?) {

            }

        })

    }

    /**
     * The count is shown in brackets, so 12 comments gives "(12)", and each call hands the comment
     * list to a new adapter.
     */
    private fun setEvaluateData(result: ServiceEvaluateBean) {
        val evaluate_num = findViewById<TextView>(R.id.evaluate_num)
        evaluate_num.setText("(" + result.data.comm_count + ")")

        val adapter = TechAdapter2(this, result.data.comm)
        val lvReviews = findViewById<ReviewsListView>(R.id.goods_evaluate)
        lvReviews.setAdapter(adapter)
    }





}
