/*
 * Shows the user's saved addresses, each with name, phone, full address and a default marker, and
 * wires a delete and an edit button on each row. Delete asks the server through SelfDataTool and,
 * only on a successful reply, drops the row locally, writes a preference flag and tells the
 * attached AddressAction. Edit tells the same AddressAction, then opens AddAddressAct with the
 * row's address.
 */
package com.milevex.juyan.module.self.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.home.action.AddressAction;
import com.milevex.juyan.module.self.act.AddAddressAct;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.AddressBean;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.PreferenceHelper;

import java.util.List;

public class MyAddressAdapter extends CustomAdapter<AddressBean> {
    private Context context;
    /**
     * Set from outside through setAddressAction; while it is unset, each call on it throws and the
     * surrounding catch only prints the stack trace.
     */
    AddressAction addressAction;

    public void setAddressAction(AddressAction addressAction) {
        this.addressAction = addressAction;
    }

    public MyAddressAdapter(Context context, List<AddressBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Captured because inside the anonymous callback below, this names the callback rather
        // than the adapter.
        MyAddressAdapter adapter = this;
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_address, null);
            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_phone = convertView.findViewById(R.id.tv_phone);
            holder.tv_address = convertView.findViewById(R.id.tv_address);
            holder.tv_modify = convertView.findViewById(R.id.tv_modify);
            holder.tv_del = convertView.findViewById(R.id.tv_del);
            holder.default_iv = convertView.findViewById(R.id.default_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AddressBean addressBean = list.get(position);


        // Only the value 1 marks the default address; any other value hides the marker.
        if (addressBean.getIs_default() == 1) {
            holder.default_iv.setVisibility(View.VISIBLE);
        } else {
            holder.default_iv.setVisibility(View.GONE);
        }

        holder.tv_name.setText(addressBean.getUname());
        holder.tv_phone.setText(addressBean.getContact_way());
        // Region text and street text are joined with no separator between them.
        holder.tv_address.setText(addressBean.getDi_zhi() + addressBean.getWhere());
        holder.tv_del.setOnClickListener(view -> {
            // The address's numeric id is sent as its decimal string.
            SelfDataTool.getInstance().delAddress(true, context,
                    String.valueOf(addressBean.getW_id()), new VolleyCallBack<BaseResponse>() {
                        @Override
                        public void loadSucceed(BaseResponse object) {
                            // isSucc judges the response body, so a reply that arrives but reports
                            // failure also leaves the list unchanged.
                            if (object.isSucc()) {
                                // Removes the bound address itself, wherever it sits in the list
                                // when the reply arrives.
                                list.remove(addressBean);
                                // Written only after the server confirms the delete; this adapter
                                // never reads it back.
                                PreferenceHelper.putString("DELADDRESS", "2");
                                adapter.notifyDataSetChanged();
                                try {
                                    addressAction.changeAddressAction();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void loadFailed(VolleyError error) {

                        }
                    });
        });
        holder.tv_modify.setOnClickListener(view -> {
            // The action is notified before the edit screen opens, and an exception there does not
            // stop the screen from opening.
            try {
                addressAction.changeAddressAction();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(context, AddAddressAct.class);
            intent.putExtra(AddAddressAct.TITLE, "修改地址");
            intent.putExtra("province", addressBean);
            context.startActivity(intent);
        });

        return convertView;
    }

    /**
     * Clears the selected flag on every address, then sets it on the given one, so at most one
     * stays selected; an out-of-range position throws after all flags are already cleared.
     */
    public void changeSelected(int position) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
        }
        list.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView tv_name;
        TextView tv_phone;
        TextView tv_address;
        TextView tv_modify;
        TextView tv_del;
        TextView default_iv;
    }

}
