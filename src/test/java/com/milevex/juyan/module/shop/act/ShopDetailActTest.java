/*
 * Follows one path through the shop pages on the stub backend. The path goes from a home banner
 * item to the shop detail, then through the shop's phone dialog and its tabs. One of the shop's
 * services is then opened and booked in the shop. Each step is reached through the intent the
 * previous screen started, and the test waits on loaded text before asserting. The final order is
 * read back from server.orders and its PLACEORDER call.
 */
package com.milevex.juyan.module.shop.act;

import static com.milevex.juyan.ScreenText.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MainActivity;
import com.milevex.juyan.R;
import com.milevex.juyan.module.technician.act.ServiceDetailAct;
import com.milevex.juyan.stubserver.BackendServer;
import com.milevex.juyan.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActTest {

    /** Jobs 21 and 22: the shop, opened from the home banner (its id only), with its address, tabs and number, then one of its services booked in the shop. */
    @Test
    public void shopDetailShowsItsTabsAndBooksAServiceInTheShop() {
        BackendServer server = Backend.start();
        Map<String, Object> user = Backend.signIn(server, "13800000001");
        PreferenceHelper.putString("phone", "13800000001");
        PreferenceHelper.putString("username", "用户0001");
        // These preference flags are read by MainActivity and are set before it is built; under
        // them the home banner is expected to reach three items.
        PreferenceHelper.putBoolean("isShowF", false);
        PreferenceHelper.putBoolean("isShowI", true);
        PreferenceHelper.putBoolean("isShowH", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BGABanner banner = main.findViewById(R.id.banner);
        Backend.idleUntil(() -> banner.getItemCount() == 3);
        // The banner is moved to item 1 before that item's view is clicked.
        banner.setCurrentItem(1);
        banner.getItemView(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailAct.class.getName(), open.getComponent().getClassName());
        ShopDetailAct shop = Robolectric.buildActivity(ShopDetailAct.class, open).setup().get();
        Backend.idleUntil(() -> "悦康养生馆".equals(text(shop, R.id.tv_name)));
        assertEquals("营业时间:10:00-24:00", text(shop, R.id.tv_yysj));
        assertEquals("312单", text(shop, R.id.tv_order_count));
        assertEquals("地址 : 夫子庙街9号", text(shop, R.id.tv_address));

        // The phone icon asks for confirmation first; the positive button is pressed and the
        // looper idled before the started intents are read.
        shop.findViewById(R.id.iv_phone).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each call removes one queued intent, so the loop skips the intents queued before the
        // dial intent.
        Intent dial = shadowOf(shop).getNextStartedActivity();
        while (!Intent.ACTION_DIAL.equals(dial.getAction())) dial = shadowOf(shop).getNextStartedActivity(); // after the permission request
        assertEquals("tel:02585550201", dial.getDataString());

        shop.findViewById(R.id.rl_evaluate).performClick();
        // The reviews tab's list gets an adapter once loaded; this shop has no reviews.
        RecyclerView comments = shop.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> comments.getAdapter() != null);
        assertEquals(0, comments.getAdapter().getItemCount());
        shop.findViewById(R.id.rl_introduce).performClick();
        Backend.idleUntil(() -> shop.findViewById(R.id.tv_content) != null && "环境安静，足疗修脚一站式。".equals(text(shop, R.id.tv_content)));
        // The introduce tab is page 2 of the shop's pager.
        assertEquals(2, ((ViewPager) shop.findViewById(R.id.vp_mo_container)).getCurrentItem());

        shop.findViewById(R.id.rl_serve).performClick();
        ViewPager pager = shop.findViewById(R.id.vp_mo_container);
        // Reads the service list from the fragment that the pager adapter returns for page 0.
        ListView services = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.lv_content);
        Backend.idleUntil(() -> services.getAdapter() != null && services.getAdapter().getCount() == 1);
        // The introduce tab is shown again so that page 2's list loads, which is expected to hold
        // two photos.
        shop.findViewById(R.id.rl_introduce).performClick();
        ListView photos = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.lv_content);
        Backend.idleUntil(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 2);
        // A null view and id are enough to reach the list's item-click listener for position 0.
        services.performItemClick(null, 0, 0);
        Intent serviceIntent = shadowOf(shop).getNextStartedActivity();
        assertEquals("1006", serviceIntent.getStringExtra(ServiceDetailAct.ID));
        ServiceDetailAct service = Robolectric.buildActivity(ServiceDetailAct.class, serviceIntent).setup().get();
        Backend.idleUntil(() -> "精修足 40分钟".equals(text(service, R.id.tv_shop_name)));
        // This screen shows the price with two decimals, while the booking screen shows "¥88".
        assertEquals("¥88.00", text(service, R.id.tv_prince));
        service.findViewById(R.id.tv_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent bookIntent = shadowOf(service).getNextStartedActivity();
        assertEquals(ShopPlaceOrderAct.class.getName(), bookIntent.getComponent().getClassName());

        ShopPlaceOrderAct book = Robolectric.buildActivity(ShopPlaceOrderAct.class, bookIntent).setup().get();
        Backend.idleUntil(() -> "悦康养生馆".equals(text(book, R.id.tv_shop_name)));
        assertEquals("¥88", text(book, R.id.tv_cost));
        assertEquals("江苏省南京市秦淮区", text(book, R.id.tv_address));
        // One tap on the add button raises the count from 1 to 2, which the order records as
        // total_count "2".
        book.findViewById(R.id.iv_add_good).performClick();
        book.findViewById(R.id.tv_submit).performClick();
        Backend.idleUntil(book::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = server.orders().get(0);
        assertEquals("2", order.get("total_count"));
        assertEquals("1006", order.get("good_id"));
        assertEquals(user.get("uid"), order.get("uid"));
        assertEquals("13800000001", order.get("phone"));
        // The four address parts joined must equal the shop's province, city and district followed
        // by its street.
        assertEquals("江苏省南京市秦淮区夫子庙街9号", "" + order.get("province") + order.get("city") + order.get("area") + order.get("address"));
        // The in-shop booking sends an empty go_time.
        assertTrue(server.calls("PLACEORDER").get(0).get("go_time").isEmpty());
    }
}
