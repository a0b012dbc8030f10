/*
 * Binds the order screen's coupon choices from a list that the host owns and may swap with
 * setList. Each row is rebuilt from its bean on every bind, so ticking a coupon or opening its
 * rules means the host changes the bean's check or show flag and refreshes the list. The rules
 * link only reports the row position through OnShowUseRule.
 */
package com.milevex.juyan.module.technician.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.milevex.juyan.R;
import com.milevex.juyan.module.self.model.CouponListBean;
import com.milevex.juyan.utils.TimeUtil;

import java.util.List;

/**
 * 下单选择优惠券: each coupon's amount, name, condition and expiry, ticked when chosen; "使用规则"
 * asks the host to open or close that coupon's rules (shown when its show flag is set).
 */
public class CouponListAdapter extends BaseAdapter {
    private List<CouponListBean.DatasBean> list;
    private final LayoutInflater inflater;
    private OnShowUseRule onShowUseRule;

    public interface OnShowUseRule {
        void onShowUseRule(int position);
    }

    public CouponListAdapter(List<CouponListBean.DatasBean> list, LayoutInflater inflater) {
        this.list = list;
        this.inflater = inflater;
    }

    /**
     * Swaps the reference only; the host must call notifyDataSetChanged for the rows to change.
     */
    public void setList(List<CouponListBean.DatasBean> list) {
        this.list = list;
    }

    public void setOnShowUseRule(OnShowUseRule onShowUseRule) {
        this.onShowUseRule = onShowUseRule;
    }

    @Override
    public int getCount() {
        // A null list shows no rows rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_coupon_choose, parent, false);
        }
        CouponListBean.DatasBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.money_num)).setText(bean.getPrice_min());
        ((TextView) view.findViewById(R.id.coupon_name)).setText(bean.getName());
        ((TextView) view.findViewById(R.id.coupon_hint)).setText(bean.getCondition());
        ((TextView) view.findViewById(R.id.coupon_time)).setText("有效期至" + TimeUtil.getYMDByMill(bean.getEnd_time()));
        TextView rule = view.findViewById(R.id.use_rule);
        rule.setText(bean.getDesc());
        // Visibility is set both ways because rows are recycled; setting only VISIBLE would leave
        // rules open on reused rows.
        rule.setVisibility(bean.isShow() ? View.VISIBLE : View.GONE);
        ((CheckBox) view.findViewById(R.id.coupon_check)).setChecked(bean.isCheck());
        // A fresh listener on each bind captures this row's position, so a recycled view never
        // reports its old row.
        view.findViewById(R.id.coupon_rule).setOnClickListener(v -> {
            if (onShowUseRule != null) {
                onShowUseRule.onShowUseRule(position);
            }
        });
        return view;
    }
}
