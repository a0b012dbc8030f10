/*
 * Opens screens that the running app never reaches and checks them against the stub backend: the
 * old home fragment, the old order detail activity and the old search panes. Each test starts the
 * backend with Backend.start, writes the preferences the screen reads (such as city and url), then
 * builds an activity from a hand-made intent or adds fragments to a bare activity through host.
 * Backend.idleUntil then runs the looper until a reply has been bound, and only after that are the
 * views and the server's recorded calls compared.
 */
package com.milevex.juyan;

import static com.milevex.juyan.ScreenText.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.milevex.juyan.module.home.bean.SearchMsgModel;
import com.milevex.juyan.module.home.fragment.HomeFrg;
import com.milevex.juyan.module.home.fragment.SearchServiceFragment;
import com.milevex.juyan.module.home.fragment.SearchShopFragment;
import com.milevex.juyan.module.self.act.ShopOrderDetailAct;
import com.milevex.juyan.module.technician.act.TechnicianActDetail;
import com.milevex.juyan.stubserver.BackendServer;
import com.milevex.juyan.utils.PreferenceHelper;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Screens of the tree's other versions that nothing in the running app opens, opened by their intent or fragment. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

    /** Job 55: the old home tab loads for the located city; its technician banner opens the technician page (no content of its own). */
    @Test
    public void oldHomeShowsBannersTechniciansAndShops() {
        BackendServer server = Backend.start();
        PreferenceHelper.putString("city", "南京市");
        // Granted before the fragment is hosted, so that any location permission check made while
        // it is created already passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Backend.locatedAt(32.06, 118.79);
        AppCompatActivity host = host(new HomeFrg());
        ListView mech = host.findViewById(R.id.lv_mech), shops = host.findViewById(R.id.lv_shop);
        // Waits on the shop list only; the technician list and the recorded NEWHOME call are read
        // afterwards, on the assumption that the same load has filled them by then.
        Backend.idleUntil(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 1);
        // The city sent to the server is the one stored in preferences above.
        assertEquals("南京市", server.calls("NEWHOME").get(0).get("city"));
        assertEquals(2, mech.getAdapter().getCount());
        BGABanner banner = host.findViewById(R.id.banner);
        assertEquals(3, banner.getItemCount());

        banner.getItemView(0).performClick();
        // getNextStartedActivity only returns the intent the click started; the detail activity is
        // built from it by hand below.
        Intent tech = shadowOf(host).getNextStartedActivity();
        assertEquals("101", tech.getStringExtra(TechnicianActDetail.SID));
        Robolectric.buildActivity(TechnicianActDetail.class, tech).setup(); // opens, with no content of its own
    }

    /** Job 55: a pull to refresh that can't reach the server ends, with a tip. */
    @Test
    public void oldHomeEndsAFailedRefresh() {
        BackendServer server = Backend.start();
        PreferenceHelper.putString("city", "南京市");
        // Points the screen's requests at a path under the stub server, so the refresh request
        // fails and its failure branch runs.
        PreferenceHelper.putString("url", server.baseUrl() + "unreachable/");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Backend.locatedAt(32.06, 118.79);
        BGARefreshLayout refresh = host(new HomeFrg()).findViewById(R.id.rl_modulename_refresh);
        // Lets the first load finish before the toasts are cleared, so a tip from that load can't
        // satisfy the wait for the refresh's tip.
        Backend.settle();
        ShadowToast.reset();
        refresh.beginRefreshing();
        Backend.idleUntil(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The refresh counts as ended only if the layout is back to IDLE after the failure tip.
        assertEquals(BGARefreshLayout.RefreshStatus.IDLE, refresh.getCurrentRefreshStatus());
    }

    /** Job 64: the old order detail shows the order it is opened with and offers payment while it is unpaid. */
    @Test
    public void oldOrderDetailShowsTheOrder() {
        BackendServer server = Backend.start();
        String uid = String.valueOf(Backend.signIn(server, "13800000001").get("uid"));
        String id = Backend.placeOrder(server, uid, "1001");
        // The screen gets the order id, the user id and a status string from its extras, and the
        // test expects this status to show the 付款 button.
        Intent open = new Intent().putExtra(ShopOrderDetailAct.ID, id).putExtra(ShopOrderDetailAct.UID, uid).putExtra(ShopOrderDetailAct.STATUS, "2");
        ShopOrderDetailAct detail = Robolectric.buildActivity(ShopOrderDetailAct.class, open).setup().get();
        // The button text changing is the sign that the detail reply has been bound, so the other
        // fields are read only after it.
        Backend.idleUntil(() -> "付款".equals(text(detail, R.id.tv_modify)));
        // The expected number is read back from the server's record for id rather than built from
        // id itself.
        assertEquals("订单号 : " + server.order(id).get("order_sn"), text(detail, R.id.tv_order_no));
        assertEquals("王丽", text(detail, R.id.tv_shop_name));
        assertEquals("预订人 : 张三", text(detail, R.id.tv_name));
        assertEquals("全身推拿 60分钟", text(detail, R.id.tv_service_name));
    }

    /** Job 57: the old search panes: a service search fills the service pane, a shop search the shop pane. */
    @Test
    public void searchPanesListWhatMatches() {
        Backend.start();
        SearchServiceFragment services = new SearchServiceFragment();
        SearchShopFragment shops = new SearchShopFragment();
        // Both panes share one activity, so each posted event reaches both of them, and each pane
        // fills only for its own kind.
        host(services, shops);
        RecyclerView serviceList = services.getView().findViewById(R.id.load_more_list), shopList = shops.getView().findViewById(R.id.load_more_list);
        // A false flag is followed by a wait on the service pane and a true flag by a wait on the
        // shop pane.
        EventBus.getDefault().post(new SearchMsgModel("推拿", false));
        Backend.idleUntil(() -> serviceList.getAdapter() != null);
        EventBus.getDefault().post(new SearchMsgModel("悦康", true));
        Backend.idleUntil(() -> shopList.getAdapter() != null);
        assertEquals(1, serviceList.getAdapter().getItemCount());
        assertEquals(1, shopList.getAdapter().getItemCount());
    }

    /**
     * Builds a plain AppCompatActivity and adds every fragment to its content view in one
     * transaction. commitNow runs that transaction before returning, so getView and findViewById
     * work right away.
     */
    private static AppCompatActivity host(Fragment... fragments) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentTransaction add = host.getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            add.add(android.R.id.content, f);
        }
        add.commitNow();
        return host;
    }
}
