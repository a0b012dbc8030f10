/*
 * Lists coupons as rows with name, minimum price and expiry, and switches each row's action button
 * between a claim look and a use look based on the coupon's status text. A tap on that button goes
 * to a listener the caller supplies, with the row position and the status, so the caller decides
 * whether to claim or use. Row views are recycled through a holder kept in each row's tag.
 */
package com.milevex.juyan.module.self.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.self.model.NewUserCouponBean;
import com.milevex.juyan.utils.DataUtils;

import java.util.List;

public class CollarRollGrilListAdapter extends CustomAdapter<NewUserCouponBean.CouponBean> {
private Context context;


    /**
     * Holds the holder of the row bound last; every getView call overwrites it, so it only means
     * something inside that call.
     */
    ViewHolder viewHolder = null;

    private OnItemClick onItemClick;

    public CollarRollGrilListAdapter(List<NewUserCouponBean.CouponBean> list, Context context) {
        super(list);
        this.context = context;
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collar_rollhall, null);
            viewHolder.name =  convertView.findViewById(R.id.name);
            viewHolder.moneyNum =  convertView.findViewById(R.id.money_num);
            viewHolder.lingqu =  convertView.findViewById(R.id.use_action);
            viewHolder.endTime =  convertView.findViewById(R.id.end_time);
            viewHolder.lingqu_tv =  convertView.findViewById(R.id.lingqu_tv);
            viewHolder.lingqu_2tv =  convertView.findViewById(R.id.lingqu_2tv);
            viewHolder.yilingqu =  convertView.findViewById(R.id.imageView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        NewUserCouponBean.CouponBean couponBean = list.get(position);
        viewHolder.name.setText(couponBean.getName());
        // End time is a numeric string that is parsed to a long before formatting; empty or
        // non-numeric text throws NumberFormatException and the row fails to render.
        viewHolder.endTime.setText("有效期" + DataUtils.formatDate(Long.valueOf(couponBean.getEnd_time())));
        viewHolder.moneyNum.setText(couponBean.getPrice_min());

        // A status of exactly "已领取" (claimed) gives the use look: used background, "去使用" text,
        // claimed badge and second label shown, first label hidden. Any other status gives the
        // "立即领取" claim look. Both branches set all three visibilities, so a recycled row carries
        // nothing over. A null status throws here.
        if (couponBean.getStatus().equals("已领取")) {
            viewHolder.lingqu.setBackgroundResource(R.drawable.used_tag_bg);
            viewHolder.lingqu_tv.setTextColor(Color.parseColor("#FF6F4E"));
            viewHolder.lingqu_tv.setText("去使用");
            viewHolder.yilingqu.setVisibility(View.VISIBLE);
            viewHolder.lingqu_2tv.setVisibility(View.VISIBLE);
            viewHolder.lingqu_tv.setVisibility(View.GONE);
        } else {
            viewHolder.lingqu.setBackgroundResource(R.drawable.new_btn_bg);
            viewHolder.lingqu_tv.setText("立即领取");
            viewHolder.lingqu_tv.setTextColor(Color.WHITE);
            viewHolder.lingqu_tv.setVisibility(View.VISIBLE);
            viewHolder.lingqu_2tv.setVisibility(View.GONE);
            viewHolder.yilingqu.setVisibility(View.GONE);
        }
        // The listener field is read at tap time, so setOnItemClick must be called before any tap,
        // or the tap throws NullPointerException.
        viewHolder.lingqu.setOnClickListener(view -> onItemClick.lingqu(position, couponBean.getStatus()));
        return convertView;
    }


    /**
     * Callback for the action button; status is the coupon's raw status string, as compared above.
     */
    public interface OnItemClick {
        void lingqu(int position, String status);
    }

    class ViewHolder {
        TextView name;
        TextView moneyNum;
        LinearLayout lingqu;
        TextView endTime;
        TextView lingqu_tv;
        ImageView yilingqu;
        TextView lingqu_2tv;
    }
}
