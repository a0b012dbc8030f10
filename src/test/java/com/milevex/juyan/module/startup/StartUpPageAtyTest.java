/*
 * Checks where the start screen leads. On a first start it shows the agreement dialog; agreeing
 * stores isShowD, fetches the city list once and opens the guide, whose start button stores
 * isFirstStart and opens MainActivity. With both values already stored, it goes straight to
 * MainActivity, and it still does so when the city request fails. collectTexts gathers the bottom
 * bar's labels in child order.
 */
package com.milevex.juyan.module.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MainActivity;
import com.milevex.juyan.R;
import com.milevex.juyan.module.home.act.GuideActivity;
import com.milevex.juyan.stubserver.BackendServer;
import com.milevex.juyan.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartUpPageAtyTest {

    @Test
    public void agreeingOnFirstStartLeadsToTheGuideThenMain() {
        BackendServer server = Backend.start();
        StartUpPageAty start = Robolectric.buildActivity(StartUpPageAty.class).setup().get();
        // With no stored flags, setup leaves the agreement dialog showing.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());

        agreement.findViewById(R.id.agree_agreement_btn).performClick();
        // peek leaves the intent queued, so the get below returns the same one.
        Backend.idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        // One city request has been made before the screen moves on.
        assertEquals(1, server.calls("getcityfrom").size());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // Agreeing stores isShowD as true.
        assertTrue(PreferenceHelper.getBoolean("isShowD", false));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.guide_pager);
        // The pager is moved to page 2 before the start button is tapped.
        pager.setCurrentItem(2);
        guide.findViewById(R.id.guide_start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The guide's start button stores "1" under isFirstStart.
        assertEquals("1", PreferenceHelper.getString("isFirstStart", ""));
    }

    /** Every brand's flag is 0 in the data, so the home page is whole: hot posts and the city row. */
    @Test
    public void laterStartsGoStraightToMainWithItsFourTabs() {
        Backend.start();
        // Storing both values skips the agreement dialog and the guide.
        PreferenceHelper.putBoolean("isShowD", true);
        PreferenceHelper.putString("isFirstStart", "1");
        StartUpPageAty start = Robolectric.buildActivity(StartUpPageAty.class).setup().get();
        Backend.idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewGroup tabs = main.findViewById(R.id.nav_layout);
        List<String> texts = new ArrayList<>();
        collectTexts(tabs, texts);
        assertEquals(Arrays.asList("首页", "服务", "订单", "我的"), texts);
        // The default given is 1, so reading 0 shows that the app wrote 0.
        assertEquals(0, PreferenceHelper.getInt("phonecode", 1));
        RecyclerView hot = main.findViewById(R.id.hot_rcy);
        // Two hot-post rows must be bound before the list's visibility is checked.
        Backend.idleUntil(() -> hot.getChildCount() == 2);
        assertEquals(View.VISIBLE, hot.getVisibility());
        assertTrue(main.findViewById(R.id.ll_select_city).hasOnClickListeners());
    }

    @Test
    public void aFailedCityRequestStillMovesOn() {
        BackendServer server = Backend.start();
        // The base URL is pointed at a path the stub does not serve, so the city request fails.
        PreferenceHelper.putString("url", server.baseUrl() + "unreachable/");
        PreferenceHelper.putBoolean("isShowD", true);
        PreferenceHelper.putString("isFirstStart", "1");
        StartUpPageAty start = Robolectric.buildActivity(StartUpPageAty.class).setup().get();
        Backend.idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Walks depth first: each TextView adds its text and each ViewGroup is searched in child
     * order, while any other view is skipped. The list therefore follows the bar's left-to-right
     * order.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
