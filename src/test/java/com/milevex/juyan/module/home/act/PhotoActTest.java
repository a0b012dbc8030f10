/*
 * Opens PhotoAct from the first hot-post row on MainActivity's home and tests it with and without
 * a signed-in user. A signed-in like raises the count from 12 to 13 and a second tap brings it
 * back. Sharing to WeChat gives the not-installed tip, and a like while signed out asks for login
 * without any server call. openFirstHotPost writes preferences, builds main and waits for two hot
 * rows. Each test must start the server before calling it.
 */
package com.milevex.juyan.module.home.act;

import static com.milevex.juyan.ScreenText.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MainActivity;
import com.milevex.juyan.R;
import com.milevex.juyan.stubserver.BackendServer;
import com.milevex.juyan.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoActTest {
    /**
     * Set by each test before openFirstHotPost, so that the later assertions can read the recorded
     * calls.
     */
    private BackendServer server;

    /** Home of a brand that shows hot posts; taps the first one. */
    private PhotoAct openFirstHotPost() {
        PreferenceHelper.putInt("phonecode", 2);
        PreferenceHelper.putBoolean("isShowF", false);
        PreferenceHelper.putBoolean("isShowI", true);
        PreferenceHelper.putBoolean("isShowH", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView hot = main.findViewById(R.id.hot_rcy);
        // Waits for both hot rows to be bound before tapping the first.
        Backend.idleUntil(() -> hot.getChildCount() == 2);
        hot.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PhotoAct.class, next).setup().get();
    }

    @After
    public void settle() {
        Backend.settle();
    }

    @Test
    public void hotPostIsShownLikedUnlikedAndShareNeedsWeChat() {
        server = Backend.start();
        Backend.signIn(server, "13800000001");
        PhotoAct post = openFirstHotPost();
        assertEquals("王丽", text(post, R.id.name));
        assertEquals("今天为客户做了全身推拿，反馈很好。", text(post, R.id.content));
        // The like count starts at 12, which the like and unlike steps below count from.
        assertEquals("12", text(post, R.id.zannum));

        post.findViewById(R.id.zan).performClick();
        Backend.idleUntil(() -> text(post, R.id.zannum).equals("13"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The like request names the first post's id, 1.
        assertEquals("1", server.calls("dongtaizan").get(0).get("dt_id"));
        post.findViewById(R.id.zan).performClick();
        Backend.idleUntil(() -> text(post, R.id.zannum).equals("12"));
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());

        post.findViewById(R.id.share).performClick();
        // The share popup is found through the application's shadow, which records the latest
        // popup shown.
        PopupWindow share = shadowOf(post.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.weixin).performClick();
        // Robolectric's package manager has no WeChat installed, so the share only shows the
        // not-installed tip.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutLikeAsksForLogin() {
        server = Backend.start();
        PhotoAct post = openFirstHotPost();
        post.findViewById(R.id.zan).performClick();
        // No signIn here: the tip appears at once, the count stays 12 and no like request reaches
        // the server.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("12", text(post, R.id.zannum));
        assertTrue(server.calls("dongtaizan").isEmpty());
    }
}
