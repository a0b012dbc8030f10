package com.milevex.juyan.module.self.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MeTab;
import com.milevex.juyan.R;
import com.milevex.juyan.module.self.model.SelectAddressBean;
import com.milevex.juyan.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/** Job 43: service addresses, listed from the me tab, added, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyAddressActTest {

    @Test
    public void addEditAndDeleteAnAddress() {
        BackendServer server = Backend.start();
        String uid = String.valueOf(Backend.signIn(server, "13800000001").get("uid"));
        ActivityController<MyAddressAct> controller = Robolectric.buildActivity(MyAddressAct.class,
                MeTab.tap(MeTab.open(), R.id.rl_address)).setup();
        MyAddressAct list = controller.get();
        Backend.idleUntil(() -> list.findViewById(R.id.empty_address_list_layout).getVisibility() == View.VISIBLE);

        list.findViewById(R.id.add_address_ll).performClick();
        AddAddressAct add = Robolectric.buildActivity(AddAddressAct.class, shadowOf(list).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.ll_select_address).performClick();
        assertEquals(AddressSelectedInMapActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().post(new SelectAddressBean("江苏省", "南京市", "玄武区", "中山路1号", "新街口大厦", "118.78", "32.04"));
        assertEquals("江苏省南京市玄武区新街口大厦", ((TextView) add.findViewById(R.id.address_tv)).getText().toString());
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) add.findViewById(R.id.et_address_detail)).setText("3栋201");
        add.findViewById(R.id.submit_btn).performClick();
        Backend.idleUntil(add::isFinishing);
        List<Map<String, Object>> saved = server.addresses(uid);
        assertEquals(1, saved.size());
        assertEquals("江苏省南京市玄武区", saved.get(0).get("di_zhi"));
        assertEquals("3栋201", saved.get(0).get("location"));

        controller.pause().stop().restart().start().resume();
        ListView rows = list.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        row.findViewById(R.id.tv_modify).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        AddAddressAct modify = Robolectric.buildActivity(AddAddressAct.class, edit).setup().get();
        assertEquals("3栋201", ((EditText) modify.findViewById(R.id.et_address_detail)).getText().toString());
        ((EditText) modify.findViewById(R.id.et_name)).setText("李四");
        modify.findViewById(R.id.submit_btn).performClick();
        Backend.idleUntil(modify::isFinishing);
        assertEquals(1, server.addresses(uid).size());
        assertEquals("李四", server.addresses(uid).get(0).get("uname"));

        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_del).performClick();
        Backend.idleUntil(() -> list.findViewById(R.id.empty_address_list_layout).getVisibility() == View.VISIBLE);
        assertTrue(server.addresses(uid).isEmpty());
    }

    @Test
    public void savingWithoutAPickedAreaIsRefused() {
        BackendServer server = Backend.start();
        Backend.signIn(server, "13800000001");
        AddAddressAct add = Robolectric.buildActivity(AddAddressAct.class).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000001");
        add.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择服务地址", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("ADDMYADDRESS").isEmpty());
    }
}
