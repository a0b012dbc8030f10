/*
 * Hosts a TechnicianCommentFra for one shop: the incoming sid extra is copied into the fragment's
 * arguments under the same key, and then the fragment replaces the container.
 */
package com.milevex.juyan.module.technician.act;

import android.os.Bundle;

import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.technician.fragment.TechnicianCommentFra;
import com.milevex.juyan.module.technician.fragment.TechnicianServiceFra;

/**
 * All reviews of one technician: hosts the shop page's review list for the sid it is given.
 */
public class TechnicianCommentAct extends BaseActivity {

    @Override
    protected void initViews() {
        setTitleMiddleText("用户评价");
        Bundle bundle = new Bundle();
        // A missing extra passes null on, so the fragment gets no sid.
        bundle.putString(TechnicianServiceFra.SID, getIntent().getStringExtra(TechnicianServiceFra.SID));
        TechnicianCommentFra fra = new TechnicianCommentFra();
        fra.setArguments(bundle);
        // commit() runs the transaction later on the main thread, so the fragment is not yet
        // attached when initViews returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.comment_container, fra).commit();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_technician_comment;
    }
}
