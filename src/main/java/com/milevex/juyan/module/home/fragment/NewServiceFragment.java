/*
 * Shows the service_fragment_model layout through BaseFragment and adds no view setup, loading or
 * listeners of its own.
 */
package com.milevex.juyan.module.home.fragment;

import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseFragment;

public class NewServiceFragment extends BaseFragment {


    @Override
    protected int getChildInflateLayout() {
        return R.layout.service_fragment_model;
    }

    @Override
    protected void initViews() {

    }
}
