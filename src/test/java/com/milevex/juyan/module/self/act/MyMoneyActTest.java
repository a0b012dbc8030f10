/*
 * Covers the wallet: the balance screen, a withdrawal through the account picker, and adding a
 * bank-card account. The withdrawal test seeds a default receiving account through the server API,
 * then walks balance, withdraw screen, account list and back, with each screen built from the
 * intent the previous one started. The account test fills the add-account form, choosing the bank
 * from a number-picker dialog, and checks what reaches the server.
 */
package com.milevex.juyan.module.self.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.R;
import com.milevex.juyan.ScreenText;
import com.milevex.juyan.ServerCalls;
import com.milevex.juyan.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Job 61: the balance, and a withdrawal to a receiving account that lowers it. */
@RunWith(RobolectricTestRunner.class)
public class MyMoneyActTest {

    @Test
    public void withdrawalWithinTheBalanceLowersIt() throws Exception {
        BackendServer server = Backend.start();
        Map<String, Object> user = Backend.signIn(server, "13800000001");
        // An empty account_id makes this a new account, and is_default 1 marks it as the default
        // one, so the account list below holds exactly this one row.
        ServerCalls.post(server, "ADDORMODIFYACCOUNT", "uid", String.valueOf(user.get("uid")), "account_id", "", "account_bank", "招商银行",
                "make_accounts", "6225880000000000", "accounts_uname", "张三", "is_default", "1");
        MyMoneyAct money = Robolectric.buildActivity(MyMoneyAct.class).setup().get();
        TextView total = money.findViewById(R.id.tv_total);
        Backend.idleUntil(() -> total.getText().length() > 0);
        // The signed-in stub user starts with a balance of 500.00, shown with two decimals after
        // the label.
        assertEquals("当前余额 :500.00", total.getText().toString());

        money.findViewById(R.id.public_title_right).performClick();
        WithdrawAct withdraw = Robolectric.buildActivity(WithdrawAct.class, shadowOf(money).getNextStartedActivity()).setup().get();
        withdraw.findViewById(R.id.tv_account).performClick();
        AccountManagerAct accounts = Robolectric.buildActivity(AccountManagerAct.class, shadowOf(withdraw).getNextStartedActivity()).setup().get();
        ListView list = accounts.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Picking the row hands the account back to the still-open withdraw screen, which the test
        // goes on using.
        list.performItemClick(null, 0, 0);
        ((EditText) withdraw.findViewById(R.id.et_banlance)).setText("200");
        withdraw.findViewById(R.id.tv_ok).performClick();
        Backend.idleUntil(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored balance drops from 500 to 300 after withdrawing 200; the tolerance covers the
        // double the stub keeps.
        assertEquals(300.0, (Double) server.user("13800000001").get("balance"), 0.001);
        // A fresh balance screen is built so the new balance is read from the server rather than
        // from the first screen.
        MyMoneyAct again = Robolectric.buildActivity(MyMoneyAct.class).setup().get();
        Backend.idleUntil(() -> "当前余额 :300.00".equals(((TextView) again.findViewById(R.id.tv_total)).getText().toString()));
    }

    @Test
    public void aBankCardAccountIsSavedWithItsBranch() {
        BackendServer server = Backend.start();
        Backend.signIn(server, "13800000001");
        AccountManagerAct accounts = Robolectric.buildActivity(AccountManagerAct.class).setup().get();
        accounts.findViewById(R.id.public_title_right).performClick();
        AddAccountAct add = Robolectric.buildActivity(AddAccountAct.class, shadowOf(accounts).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.rl_choose_card_type).performClick();
        // The bank chooser is a dialog, so its views are searched from the dialog window's decor
        // view.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) ScreenText.find(picker, v -> v instanceof NumberPicker)).setValue(1);
        ScreenText.find(picker, v -> v instanceof Button && "确定".contentEquals(((Button) v).getText())).performClick();
        assertEquals("中国银行", ((TextView) add.findViewById(R.id.tv_bank)).getText().toString());
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_account)).setText("6216610000000000");
        ((EditText) add.findViewById(R.id.et_bank_address)).setText("南京新街口支行");
        add.findViewById(R.id.tv_ok).performClick();
        Backend.idleUntil(add::isFinishing);
        // The branch typed into the bank-address field is sent as the request's bank parameter.
        assertEquals("南京新街口支行", server.calls("ADDORMODIFYACCOUNT").get(0).get("bank"));
    }
}
