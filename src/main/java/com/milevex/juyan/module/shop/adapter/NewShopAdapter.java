/*
 * Fills ListView rows with shop entries. For a new row, getView inflates item_goto_shop once and
 * caches its child views in a ViewHolder stored as the row's tag. It then copies one SersBean's
 * rating, image, name, service name, address, order count, score and distance into those views.
 * Items are read by position from the list inherited from CustomAdapter.
 */
package com.milevex.juyan.module.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.shop.model.GoToShopResult;
import com.milevex.juyan.views.RatingBar;

import java.util.List;

public class NewShopAdapter extends CustomAdapter<GoToShopResult.SersBean> {

	private Context context;

	public NewShopAdapter(Context context, List<GoToShopResult.SersBean> sersBeanList) {
		super(sersBeanList);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no row to recycle, so the child views are looked up
		// once here. Later calls reuse the holder from the tag and skip findViewById.
		ViewHolder holder;
		if (convertView == null) {
			// Passing null as the parent drops the item root's layout_ attributes, because there
			// is no parent to build layout params from.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_goto_shop, null);
			holder = new ViewHolder();
			holder.ratingbar = (RatingBar) convertView.findViewById(R.id.ratingbar);
			holder.iv_header = (SimpleDraweeView) convertView.findViewById(R.id.iv_header);
			holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
			holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
			holder.tv_order_count = (TextView) convertView.findViewById(R.id.tv_order_count);
			holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
			holder.tv_service_name = (TextView) convertView.findViewById(R.id.tv_service_name);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GoToShopResult.SersBean sersBean = list.get(position);

		// Cen feeds both the star bar and the score text below, which gets a 分 suffix.
		holder.ratingbar.setStar(sersBean.getCen());
		// The order count is hidden on every bind, so a recycled row never shows it, even though
		// its text is still set below.
		holder.tv_order_count.setVisibility(View.GONE);
		holder.iv_header.setImageURI(sersBean.getHead());
		holder.tv_shop_name.setText(sersBean.getName());
		// Appending an empty string turns the service name into a String, so a null name shows as
		// the text null.
		holder.tv_service_name.setText(sersBean.getGood_name() + "");

		holder.tv_address.setText(sersBean.getAddress());
		holder.tv_order_count.setText(sersBean.getOrders() + "\u5355");
		holder.tv_count.setText(sersBean.getCen() + "分");

		holder.tv_distance.setText(sersBean.getDistance());

		return convertView;
	}

	private class ViewHolder {

		RatingBar ratingbar;
		SimpleDraweeView iv_header;
		TextView tv_shop_name, tv_distance, tv_count, tv_service_name, tv_address, tv_order_count;
	}
}
