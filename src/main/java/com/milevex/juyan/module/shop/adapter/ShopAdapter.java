/*
 * Builds ListView rows for services from ServiceResult. For new rows, getView inflates item_shop
 * and keeps the child views in a ViewHolder on the row's tag. It then binds name, comment count,
 * sales, score, distance, image and a booking status badge from the SersBean at that position.
 */
package com.milevex.juyan.module.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.technician.model.ServiceResult;

import java.util.List;

public class ShopAdapter extends CustomAdapter<ServiceResult.SersBean> {

	private Context context;
	
	public ShopAdapter(Context context, List<ServiceResult.SersBean> sersBeanList) {
		super(sersBeanList);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Recycled rows bring their holder in the tag, so each value below has to be set on every
		// call, or a previous item's value would stay visible.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shop, null);
			holder = new ViewHolder();
			holder.iv_service = (SimpleDraweeView) convertView.findViewById(R.id.iv_service);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_comment_count = (TextView) convertView.findViewById(R.id.tv_comment_count);
			holder.tv_orders = (TextView) convertView.findViewById(R.id.tv_orders);
			holder.tv_cen = (TextView) convertView.findViewById(R.id.tv_cen);
			holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.ll_distance = (LinearLayout) convertView.findViewById(R.id.ll_distance);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ServiceResult.SersBean service = list.get(position);
		holder.tv_name.setText(service.getName());
		holder.tv_comment_count.setText("评论 : " + service.getCount() + "条");
		holder.tv_orders.setText("已售："+service.getOrders());
		holder.tv_cen.setText(service.getCen());
		// getDistance must not be null, since isEmpty is called on it. An empty string hides the
		// whole distance block, and the else branch shows it again for a row recycled from a
		// hidden one.
		if(service.getDistance().isEmpty()){
			holder.ll_distance.setVisibility(View.GONE);
		}else{
			holder.ll_distance.setVisibility(View.VISIBLE);
		}
		// The text is set even while the block is hidden, so an empty distance still produces the
		// label with nothing after the colon.
		holder.tv_distance.setText("距离："+service.getDistance());

		holder.iv_service.setImageURI(service.getHead());
		// Only a Jd_status of exactly 1 picks the first label on an opaque teal background; the
		// colour strings are #AARRGGBB. Any other value, such as 0 or 2, gets the second label on
		// grey.
		if(service.getJd_status()==1){
			holder.tv_status.setBackgroundColor(Color.parseColor("#ff36d0bc"));
			holder.tv_status.setText("可预约");
		}else{
			holder.tv_status.setBackgroundColor(Color.parseColor("#ffc1c1c1"));
			holder.tv_status.setText("不可预约");
		}
		return convertView;
	}

	private class ViewHolder {
		LinearLayout ll_distance;
		SimpleDraweeView iv_service;
		TextView tv_name,tv_status,tv_comment_count, tv_orders,tv_cen,tv_distance;
	}
}
