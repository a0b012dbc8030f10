/*
 * Fills one shared item_list_row per payout account: title from getBank(), subtitle from the
 * holder name, extra line from account_bank, with rows reused by the list.
 */
package com.milevex.juyan.module.self.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.self.model.AccountBean;

import java.util.List;

/**
 * 收款账户: bank (or account type), holder and account number of each account.
 */
public class MyAccountAdapter extends CustomAdapter<AccountBean> {
    private Context context;

    public MyAccountAdapter(Context context, List<AccountBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflation happens only without a recycled row; all three fields are set on every call,
        // so a reused row keeps no old text.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_row, viewGroup, false);
        }
        // list is the field CustomAdapter keeps from super(list), and position must lie within it.
        AccountBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.item_title)).setText(bean.getBank());
        ((TextView) view.findViewById(R.id.item_subtitle)).setText(bean.getAccounts_uname());
        ((TextView) view.findViewById(R.id.item_extra)).setText(bean.getAccount_bank());
        return view;
    }
}
