/*
 * Exercises two adapters and a page indicator directly, without a host activity. Rows and pages
 * are created by calling getView and instantiateItem by hand on a bare FrameLayout. Taps are then
 * checked through the listeners the test registers. Coupon beans come from JSON through Gson, so
 * the test never needs their constructors.
 */
package com.milevex.juyan.module.technician.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.milevex.juyan.R;
import com.milevex.juyan.module.self.model.CouponListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The order page's coupon sheet and the photo gallery: rows bound from a list, taps reach the host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdaptersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Gson's fromJson(String) reads leniently, which is why single-quoted values and unquoted keys
     * are accepted. name and price are spliced in as raw text.
     */
    private static CouponListBean.DatasBean coupon(String name, String price, boolean check) {
        return new Gson().fromJson("{name:'" + name + "',price_min:'" + price + "',condition:'满100可用',"
                + "end_time:'1767139200',desc:'仅限上门服务',check:" + check + "}", CouponListBean.DatasBean.class);
    }

    @Test
    public void couponRowsShowTheirCouponAndTheRuleTapReachesTheHost() {
        List<CouponListBean.DatasBean> list = Arrays.asList(coupon("新人券", "20", false), coupon("会员券", "50", true));
        // The adapter starts with an empty list and only gets the two coupons through setList, so
        // a count of 2 shows that setList replaces the list.
        CouponListAdapter adapter = new CouponListAdapter(new ArrayList<>(), LayoutInflater.from(app));
        adapter.setList(list);
        List<Integer> asked = new ArrayList<>();
        adapter.setOnShowUseRule(asked::add);
        assertEquals(2, adapter.getCount());

        FrameLayout parent = new FrameLayout(app);
        // Position 1 is the member coupon, the one built with check set to true.
        View row = adapter.getView(1, null, parent);
        assertEquals("会员券", ((TextView) row.findViewById(R.id.coupon_name)).getText().toString());
        assertEquals("50", ((TextView) row.findViewById(R.id.money_num)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.coupon_time)).getText().toString().startsWith("有效期至"));
        assertTrue(((CheckBox) row.findViewById(R.id.coupon_check)).isChecked());
        assertEquals(View.GONE, row.findViewById(R.id.use_rule).getVisibility());

        // The rule tap must report the position the row was bound at, here 1.
        row.findViewById(R.id.coupon_rule).performClick();
        assertEquals(Arrays.asList(1), asked);
        // Flipping show on the bean and binding again into the same row must reveal use_rule, so
        // the flag is read on every bind.
        list.get(1).setShow(true);
        assertEquals(View.VISIBLE, adapter.getView(1, row, parent).findViewById(R.id.use_rule).getVisibility());
    }

    @Test
    public void galleryHasAPagePerPhotoAndATapClosesIt() {
        PhotoViewPageAdapter adapter = new PhotoViewPageAdapter(app, Arrays.asList("a.png", "b.png", "c.png"));
        int[] taps = {0};
        adapter.setItemOnClick(() -> taps[0]++);
        FrameLayout pager = new FrameLayout(app);
        // The object returned for page 2 is the page view itself, which is why
        // isViewFromObject(page, page) holds and why it can be clicked directly.
        View page = (View) adapter.instantiateItem(pager, 2);
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.isViewFromObject(page, page));
        page.performClick();
        assertEquals(1, taps[0]);

        android.widget.LinearLayout dots = new android.widget.LinearLayout(app);
        // The indicator gets one child per page, three here, and selecting page 2 must neither add
        // nor remove children.
        PageIndicator indicator = new PageIndicator(app, dots, 3);
        indicator.onPageSelected(2);
        assertEquals(3, dots.getChildCount());
    }
}
