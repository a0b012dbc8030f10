/*
 * Binds service provider rows from NewServiceBean.SersBean into a list view, reusing row views
 * through a Holder stored in the view tag. Each row gets text fields from the bean, an avatar
 * loaded with Glide, a status label, up to four certification badges matched by label text, and up
 * to three category labels. Because rows are recycled, every badge and category label is reset
 * before the current bean sets it.
 */
package com.milevex.juyan.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.technician.model.NewServiceBean;

import java.util.List;

public class service_Adapter extends CustomAdapter<NewServiceBean.SersBean> {
    private Context context;

    /**
     * The context inflates each new row and scopes the Glide image requests.
     */
    public service_Adapter( List<NewServiceBean.SersBean> newlist,Context context) {
        super(newlist);
        this.context=context;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // Only a fresh row is inflated and searched for its sixteen child views; a reused row
        // takes its Holder back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.service_item_model2, null);
            holder = new Holder();

            holder.orner_mark = view.findViewById(R.id.orner_mark);
            holder.service_state =view.findViewById(R.id.service_state);
            holder.phoneImageView =view.findViewById(R.id.icon_auth_one);
            holder.busImageView =view.findViewById(R.id.icon_auth_two);
            holder.service_icon =view.findViewById(R.id.service_icon);
            holder.readNameImageView =view.findViewById(R.id.icon_auth_three);
            holder.aptitudeImageView =view.findViewById(R.id.icon_auth_four);
            holder.service_name =view.findViewById(R.id.service_name);
            holder.star_num =view.findViewById(R.id.star_num);
            holder.order_num =view.findViewById(R.id.order_num);
            holder.service_name_item =view.findViewById(R.id.service_name_item);
            holder.distance =view.findViewById(R.id.distance);
            holder.service_price_ =view.findViewById(R.id.service_price_);
            holder.sec_menu =view.findViewById(R.id.sec_menu);
            holder.sec_menu2 =view.findViewById(R.id.sec_menu2);
            holder.sec_menu3 =view.findViewById(R.id.sec_menu3);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        //服务项目---被考察项。
        //服务次数-已被接单次数
        NewServiceBean.SersBean sersBean = list.get(position);
        // Appending "" converts each value to a String, so a numeric getter reaches
        // setText(CharSequence) instead of being read as a resource id, and a null value shows as
        // the text null.
        holder.star_num.setText(sersBean.getCen()+"");//评分
        holder.service_name.setText(sersBean.getName()+"");//服务名
        holder.order_num.setText(sersBean.getOrders()+"");//单量
        holder.service_name_item.setText(sersBean.getGood_name()+"");//被考项目
        holder.distance.setText(sersBean.getDistance()+"");//距离
        holder.service_price_.setText(sersBean.getPrice()+"");//服务价格
        holder.service_name_item.setText(sersBean.getGood_name()+"");//服务（被考项目）
        // Shows the default shop icon while loading and when loading fails, and fades in the
        // loaded image.
        Glide.with(context).load(sersBean.getHead()).placeholder(R.mipmap.default_user_shop_icon).crossFade().error(R.mipmap.default_user_shop_icon).into(holder.service_icon);
        // The status label is hidden when is_success_service is 1 and shown for any other value.
        holder.service_state.setVisibility(sersBean.getIs_success_service()==1?View.GONE:View.VISIBLE);//是否在线显示
        //开始认证
        List<String> auth_list = sersBean.getShop_auth();//认证list
        // All four badges start hidden so that a recycled row keeps no badges from an earlier
        // bean; the loop then shows only those whose label appears in the list.
        holder.phoneImageView.setVisibility(View.GONE);
        holder.busImageView.setVisibility(View.GONE);
        holder.readNameImageView.setVisibility(View.GONE);
        holder.aptitudeImageView.setVisibility(View.GONE);
        // Labels other than the four known strings are ignored, and a repeated label just sets the
        // same badge visible again.
        for (String auther : auth_list) {
            if (auther.equals("手机认证")) {
                holder.phoneImageView.setVisibility(View.VISIBLE);
            } else if (auther.equals("工商认证")) {
                holder.busImageView.setVisibility(View.VISIBLE);
            } else if (auther.equals("实名认证")) {
                holder.readNameImageView.setVisibility(View.VISIBLE);
            } else if (auther.equals("资质认证")) {
                holder.aptitudeImageView.setVisibility(View.VISIBLE);
            }
        }
        //分类个数
        List<String> category_list= sersBean.getCategory();
        // At most three category labels exist. For sizes 0 to 2 the unused labels are hidden; a
        // size above 3 shows the first three categories.
        int cate_size = category_list.size();
        // All three labels start visible because a recycled row may have hidden some; the switch
        // then hides the unused ones.
        holder.sec_menu.setVisibility(View.VISIBLE);
        holder.sec_menu2.setVisibility(View.VISIBLE);
        holder.sec_menu3.setVisibility(View.VISIBLE);
        switch (cate_size){
            case 0:
                holder.sec_menu.setVisibility(View.GONE);
                holder.sec_menu2.setVisibility(View.GONE);
                holder.sec_menu3.setVisibility(View.GONE);
                break;
            case 1:
                holder.sec_menu.setText(category_list.get(0));
                holder.sec_menu2.setVisibility(View.GONE);
                holder.sec_menu3.setVisibility(View.GONE);
                break;
            case 2:
                holder.sec_menu.setText(category_list.get(0));
                holder.sec_menu2.setText(category_list.get(1));
                holder.sec_menu3.setVisibility(View.GONE);
                break;
            default:
                // Indexes 0 to 2 are in range here because the default case means the size is at
                // least 3.
                holder.sec_menu.setText(category_list.get(0));
                holder.sec_menu2.setText(category_list.get(1));
                holder.sec_menu3.setText(category_list.get(2));
                break;

        }

        return view;
    }

  /**
   * Holds one row's child views; it is created once per inflated row and kept in that row's tag.
   */
  class Holder {
        TextView orner_mark;      //是否被考察中 1 表示被考，0表示空闲
        TextView service_state;   //店铺有无营业
        ImageView phoneImageView; //手机认证
        ImageView busImageView;  //工商认证
        ImageView service_icon;//头像
        ImageView readNameImageView;//实名认证
        ImageView aptitudeImageView;//资质认证
        TextView service_name;//服务名称
        TextView star_num;//星星 cent评分
        TextView order_num;//订单数
        TextView service_name_item;//被考项目
        TextView distance;//距离
        TextView service_price_;//服务价格
        TextView sec_menu;//分类标签一
        TextView sec_menu2;
        TextView sec_menu3;
    }
}
