/*
 * Drives the technician detail screens under Robolectric against the local stub backend. Each test
 * starts the server, signs a number in and opens a detail activity with the shared shop intent. It
 * then waits until the technician's name is filled before asserting anything. The first test
 * leaves the user without vip_end and the second writes one, and the screens are checked for what
 * they offer in each case. Follow-on screens are opened by passing each intent the previous click
 * queued back into open, so every step depends on that queued intent.
 */
package com.milevex.juyan.module.technician.act;

import static com.milevex.juyan.ScreenText.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.R;
import com.milevex.juyan.module.shop.act.ServiceDetailActivity;
import com.milevex.juyan.stubserver.BackendServer;
import com.milevex.juyan.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TechnicianDetailsAtyTest {

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so its
     * views exist by the time it is returned and can be queried at once.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Every screen under test gets the same shop id, address id and city. Only the class name
     * changes, so this one builder serves both detail activities and needs no Context.
     */
    private static Intent detail(Class<?> type) {
        return new Intent().setClassName("com.milevex.juyan", type.getName())
                .putExtra("sid", "101").putExtra("shopAddressId", "1011").putExtra("city", "南京市");
    }

    /**
     * Gives the newest dialog's message only while that dialog is still showing, and an empty
     * string otherwise. idleUntil can therefore poll it with contains() before any dialog exists,
     * without a null check.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView msg = d == null || !d.isShowing() ? null : d.findViewById(R.id.txt_msg);
        return msg == null ? "" : msg.getText().toString();
    }

    /** Jobs 16-18: info, badges, services, reviews; photo gate for non-members; qualification photos, avatar, all reviews. */
    @Test
    public void detailShowsTheTechnicianAndGatesTheThirdPhotoOnVip() {
        // The server is started and the user signed in before open, because setup() creates the
        // activity straight away.
        BackendServer server = Backend.start();
        Backend.signIn(server, "13800000001");
        // phonecode is written as 2 here, and the last assertion of this test expects the
        // TECHNICIANINFO request to carry tp=2, tying that preference to that parameter.
        PreferenceHelper.putInt("phonecode", 2);
        TechnicianDetailsAty aty = open(TechnicianDetailsAty.class, detail(TechnicianDetailsAty.class));
        // The details arrive asynchronously, so the test idles until the name field is filled
        // before it reads any other field.
        Backend.idleUntil(() -> "王丽".equals(text(aty, R.id.name_shop)));
        assertEquals("已接128单", text(aty, R.id.service_time));
        assertEquals("可服务", text(aty, R.id.service_text));
        assertEquals(View.VISIBLE, aty.findViewById(R.id.real_name).getVisibility());
        assertEquals(View.VISIBLE, aty.findViewById(R.id.unit).getVisibility());
        assertEquals(View.VISIBLE, aty.findViewById(R.id.main).getVisibility());
        assertEquals(View.GONE, aty.findViewById(R.id.knead).getVisibility());
        // The heading's count and the review list's row count must agree, both at two.
        assertEquals("用户评价（2）", text(aty, R.id.comm_count));
        assertEquals(2, ((ListView) aty.findViewById(R.id.evaluation_list)).getAdapter().getCount());
        // no member: no phone number, the open-VIP button instead
        assertEquals(View.GONE, aty.findViewById(R.id.shop_phone).getVisibility());
        assertEquals(View.VISIBLE, aty.findViewById(R.id.open_vip).getVisibility());

        ListView services = aty.findViewById(R.id.service_list);
        assertEquals(2, services.getAdapter().getCount());
        // Position 1 is the second service row, and the intent it starts must carry that row's
        // serviceId.
        services.performItemClick(null, 1, 1);
        Intent service = shadowOf(aty).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("1002", service.getStringExtra("serviceId"));

        // For this non-member the third photo must raise the VIP dialog and launch nothing. The
        // service intent was already taken off the queue above, so null here means no new start.
        aty.findViewById(R.id.third_icon).performClick();
        Backend.idleUntil(() -> dialogText().contains("开通会员后可查看所有图片"));
        assertEquals(null, shadowOf(aty).getNextStartedActivity());

        // The avatar intent carries an image URL built from the stub server's base URL. Opening
        // ShowAty with that intent checks the screen can be created from it.
        aty.findViewById(R.id.cir_header).performClick();
        Intent show = shadowOf(aty).getNextStartedActivity();
        assertEquals(server.baseUrl() + "img/tech101.png", show.getStringExtra("Icon"));
        open(ShowAty.class, show);

        // Each later screen is built from the intent its host queued, so the photo list and then
        // the gallery are reached without real navigation.
        aty.findViewById(R.id.check_photo).performClick();
        CheckShopPhoto photos = open(CheckShopPhoto.class, shadowOf(aty).getNextStartedActivity());
        Backend.idleUntil(() -> "王丽".equals(text(photos, R.id.shop_business_name)));
        // Tapping photo2 must open a pager of three pages that is positioned on page 1.
        photos.findViewById(R.id.photo2).performClick();
        PhotoPicActivity gallery = open(PhotoPicActivity.class, shadowOf(photos).getNextStartedActivity());
        assertEquals(3, ((ViewPager) gallery.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.viewpager)).getCurrentItem());

        aty.findViewById(R.id.goto_evaluation).performClick();
        TechnicianCommentAct comments = open(TechnicianCommentAct.class, shadowOf(aty).getNextStartedActivity());
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        // The comments load asynchronously, and the adapter can still be null while the request is
        // pending, hence the null check inside the wait.
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("2", server.calls("TECHNICIANINFO").get(0).get("tp"));
    }

    /** Job 16/17 for a member: the number is shown and dialled, the third photo opens every photo. */
    @Test
    public void memberSeesThePhoneAndAllPhotos() {
        BackendServer server = Backend.start();
        // signIn returns the stub's record for this user. Writing vip_end into it before the
        // screen opens is what makes the later responses treat the user as a member.
        Map<String, Object> user = Backend.signIn(server, "13800000001");
        user.put("vip_end", "2099-12-31");
        TechnicianDetailsAty aty = open(TechnicianDetailsAty.class, detail(TechnicianDetailsAty.class));
        Backend.idleUntil(() -> "王丽".equals(text(aty, R.id.name_shop)));
        assertEquals(View.VISIBLE, aty.findViewById(R.id.shop_phone).getVisibility());
        aty.findViewById(R.id.shop_phone).performClick();
        Intent dial = shadowOf(aty).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialler, so the test can check the number without placing
        // a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000101", dial.getDataString());

        aty.findViewById(R.id.third_icon).performClick();
        // Here the third photo starts an activity only after some background work, so the test
        // waits until an intent is queued. peek leaves that intent on the queue for the get below.
        Backend.idleUntil(() -> shadowOf(aty).peekNextStartedActivity() != null);
        PicActivity pics = open(PicActivity.class, shadowOf(aty).getNextStartedActivity());
        GridView grid = pics.findViewById(R.id.grid_view);
        Backend.idleUntil(() -> grid.getAdapter().getCount() == 3);
        // Position 2 is the third cell, so the big-image intent must carry index 2 together with
        // all three paths.
        grid.performItemClick(null, 2, 2);
        Intent big = shadowOf(pics).getNextStartedActivity();
        assertEquals(2, big.getIntExtra("index", -1));
        assertEquals(3, big.getStringArrayListExtra("picPathList").size());
    }

    /** The newer detail screen (home grid): non-members get the first photo and the VIP teaser page. */
    @Test
    public void newDetailShowsTheTeaserPageToNonMembers() {
        BackendServer server = Backend.start();
        Backend.signIn(server, "13800000001");
        // The newer screen reads the same extras, so the shared detail() intent serves it too.
        NewTechnicianDetailsAty aty = open(NewTechnicianDetailsAty.class, detail(NewTechnicianDetailsAty.class));
        Backend.idleUntil(() -> "王丽".equals(text(aty, R.id.name_shop)));
        assertEquals(View.VISIBLE, aty.findViewById(R.id.open_vip).getVisibility());
        aty.findViewById(R.id.open_vip).performClick();
        assertEquals("com.milevex.juyan.module.self.act.OpenVipAty",
                shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
        assertTrue(((ListView) aty.findViewById(R.id.service_list)).getAdapter().getCount() == 2);
    }
}
