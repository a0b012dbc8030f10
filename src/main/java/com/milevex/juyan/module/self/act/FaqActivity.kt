/*
 * Shows a fixed list of question-and-answer entries as an expandable RecyclerView list, with a
 * footer whose two buttons open the phone dialer. Expansion state is kept in each FaqBean's
 * isExpand flag. The item click handler reads and updates the pos and isReClick fields to decide
 * whether to open the tapped entry or close it. It then refreshes the adapter so the rows match
 * the flags.
 */
package com.milevex.juyan.module.self.act

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View

import com.milevex.juyan.R
import com.milevex.juyan.base.BaseActivity
import com.milevex.juyan.module.home.bean.FaqBean
import com.milevex.juyan.module.self.adapter.FaqAdapter
import com.milevex.juyan.module.technician.factory.TechnicianDataTool
import com.milevex.juyan.net.VolleyCallBack
import com.android.volley.VolleyError

/**
 * 常见问题
 */
class FaqActivity: BaseActivity() {

    /**
     * Index of the entry tapped last. It starts at 0 because the first entry is the one built
     * already expanded.
     */
    private var pos: Int = 0
    /**
     * True while the entry at pos is open from the last tap, so the next tap on it closes it.
     * False after such a close, so the following tap on it opens it again.
     */
    private var isReClick: Boolean = true //判断是否是再次点击

    /**
     * Only the first entry starts with isExpand true. Together with pos = 0 and isReClick = true,
     * the first tap on it closes it.
     */
    var listdata: MutableList<FaqBean> = arrayListOf(
            FaqBean("Q1:    优惠券怎么领取？",
                    "1.用户注册并登陆后，点击首页右下角红包悬浮框，一键领取即可。\n" +
                            "\n" +
                            "2.开通会员后赠送优惠券，赠送数量以APP内“开通会员界”展示内容为准。\n" +
                            "\n" +
                            "3.首页领券大厅中，不定时发放优惠券。",true),
            FaqBean("Q2:    优惠券在哪查看？怎么使用？",
                    "1.优惠券查看入口：APP右下角“我的”→“我的优惠券”。\n" +
                            "\n" +
                            "2.优惠券使用:选择需要的服务，点击“立即预约”后，在预约下单界面中部“优惠券”中勾选可使用的优惠券。", false),
            FaqBean("Q3:    爽豆是什么？怎么用？怎么获取?",
                    "1.爽豆是积分的一种表达形式，每100个爽豆可抵扣现金1元，每笔订单可使用爽豆的上限是500个，可抵扣5元。\n" +
                            "\n" +
                            "2.爽豆使用：选择需要的服务，点击“立即预约”后，在预约下单界面中部“爽豆”中勾选可使用的优惠券。\n" +
                            "\n" +
                            "3.开通会员后可开启“爽豆”功能使用权限，开启会员立即获赠1000个爽豆，并且每消费1元可获得1个爽豆。", false),
            FaqBean("Q4:    会员的特权有哪些？",
                    "1.开启爽豆功能使用权限，下单返豆，爽豆抵现。\n" +
                            "\n" +
                            "2.更多预约次数：非会员用户，每40分钟内可预约2次；会员用户，每40分钟内可预约4次；单日预约次数无上限。\n" +
                            "\n" +
                            "3.技师介绍图片特权，非会员用户，可查看2张图片；会员用户，可查看全部图片。\n" +
                            "\n" +
                            "4.开通会员后，每月赠送超值优惠券。", false),
            FaqBean("Q5:    提交了预约，但是技师不来，该怎么办？",
                    "如果出现技师爽约或严重迟到的情况，您可以选择向平台客服投诉，客服核实后会协助您进行退款操作。", false),
            FaqBean("Q6:    技师私下乱收费怎么办？?",
                    "如果出现技师引导您脱离平台交易、提供特殊服务、私下乱收费；您可以直接拒绝，并向客服进行投诉，申请退款。我们将严肃处罚该商户。", false),
            FaqBean("Q7:    因为用户的原因，导致取消预约，能退款吗？",
                    "如用户原因导致的取消预约，申请退款。根据临近预约时间的界限，来扣除18%-50%不等的订单金额作为商家误工费，详情请查看《美爽上门退款协议》。\n" , false),
            FaqBean("Q8:    如何签约，成为技师？",
                    "下载“美爽商家端”完成注册，提交商户/技师认证信息，待客服审核后，即可发布服务项目，成为美爽签约技师。", false),
            FaqBean("Q9:    其他问题?",
                    "如您在使用APP的过程中，遇到上述外的问题，可以联系在线客户或拨打客服热线：400 123 4567,详细咨询。", false)
    )

    override fun getChildInflateLayout(): Int {
        return R.layout.activity_faq
    }

    override fun initViews() {
        setTitleMiddleText("常见问题")
        showTitleLeftBtn()

        //问题
        val problemRecycler = findViewById<RecyclerView>(R.id.faq_recycler)
        problemRecycler.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        // The adapter is given listdata itself, so changing isExpand on these beans and calling
        // notifyDataSetChanged is how the rows change.
        var faqAdapter = FaqAdapter(R.layout.faq_paert_item,listdata)


        // Inflated with a null parent, so it only appears in the list through addFooterView below.
        var footView = LayoutInflater.from(this).inflate(R.layout.faq_footview,null)
        footView.findViewById<View>(R.id.faq_service).setOnClickListener {
            //美爽客户/美爽商家客服
            contactCustomerService()
        }
        footView.findViewById<View>(R.id.faq_phone).setOnClickListener {
            //拔打电话
            callDial(this,"4001234567")
        }
        faqAdapter.addFooterView(footView)
        problemRecycler.adapter = faqAdapter


        // Example: the first tap on entry 0 takes the else branch and closes it. A second tap on 0
        // sees isReClick false and reopens it. A tap on entry 3 then sees pos != 3, opens 3 and
        // closes 0.
        faqAdapter.setOnItemChildClickListener { adapter, view, position ->
            //列表点击事件
            if (pos != position || !isReClick) {
                // Every flag is rewritten, so at most one entry is open after this branch.
                for (i in 0 until listdata.size){
                    listdata[i].isExpand = i == position
                }
                isReClick = true
            } else {
                listdata[pos].isExpand = false
                isReClick = false
            }
            pos = position
            faqAdapter.notifyDataSetChanged()
        }
    }
    /**
     * 美爽客户/美爽商家客服
     */
    private fun contactCustomerService(){
        // ACTION_DIAL only fills the dialer with the number, and the user still has to press call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"))
        startActivity(intent)
    }

    // 判断是否开启打电话权限,
    fun callPhone(context: Context, phoneNumber:String){
        // Without the CALL_PHONE permission it returns quietly, without asking for the permission
        // or placing a call.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // ACTION_CALL starts the call at once, unlike the ACTION_DIAL used elsewhere here.
        var intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber"))
        context.startActivity(intent)
    }

    fun callDial(context: Context, phoneNumber:String){
        // Same action as contactCustomerService, but the context and number come from the caller.
        var intentD = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        context.startActivity(intentD)
    }

    fun getProblem(){
        TechnicianDataTool.getInstance().getProblem(context,"0",object :
            VolleyCallBack<String>{
            override fun loadFailed(error: VolleyError?) {
            }

            override fun loadSucceed(result: String?) {
            }

        })
    }
}
