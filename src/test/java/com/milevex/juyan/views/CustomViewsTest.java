/*
 * Tests custom views directly. Each view is built on the application context and given a size with
 * layout(), so touch coordinates fall inside it. Synthetic MotionEvents are then fed to
 * onTouchEvent and the listener results are checked. The dialog and popup tests need a live
 * window, so they create an empty activity first.
 */
package com.milevex.juyan.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

import com.milevex.juyan.R;

import com.milevex.juyan.views.indexbar.IndexBar;
import com.milevex.juyan.views.other.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the city picker, the rating screen, the register screen and the detail pages rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an event with zero times and no meta state. Only the action and the coordinates
     * matter to these views.
     */
    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void indexBarReportsTheLetterUnderTheFingerOncePerChange() {
        IndexBar bar = new IndexBar(context);
        bar.setIndexsList(Arrays.asList("A", "B", "C", "D"));
        // Four letters over 400 px gives 100 px per letter: y=250 is C and 399 is D.
        bar.layout(0, 0, 30, 400);
        List<String> seen = new ArrayList<>();
        bar.setIndexChangeListener(seen::add);

        bar.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 250));
        bar.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 290));
        bar.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 399));
        bar.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 900));
        bar.onTouchEvent(touch(MotionEvent.ACTION_UP, 10, 900));
        bar.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, -5));

        // Only changes are reported. 290 is still C and 900 stays D below the bottom, so neither
        // adds an entry, while -5 above the top gives A.
        assertEquals(Arrays.asList("C", "D", "A"), seen);
    }

    @Test
    public void ratingBarTakesTheStarUnderTheTouchOnlyWhenListened() {
        RatingBar rating = new RatingBar(context);
        // Five stars over 500 px gives 100 px per star: x=150 is star 2, 320 is star 4, 5 is star
        // 1, and 9999 is capped at 5.
        rating.layout(0, 0, 500, 50);
        rating.setStar(2);
        rating.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 480, 10));
        assertEquals(2f, rating.starAt(150), 0);

        float[] reported = {0};
        // Touches are reported only once a listener is set, and both DOWN and UP report a value.
        rating.setOnRatingChangeListener(stars -> reported[0] = stars);
        rating.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 320, 10));
        assertEquals(4f, reported[0], 0);
        rating.onTouchEvent(touch(MotionEvent.ACTION_UP, 5, 10));
        assertEquals(1f, reported[0], 0);
        assertEquals(5f, rating.starAt(9999), 0);
    }

    @Test
    public void verifyCodeShowsFourCharactersAndRefreshDrawsANewCode() {
        VerifyCode code = new VerifyCode(context);
        String first = code.getCode();
        assertTrue(first, first.matches("[2-9A-HJ-NP-Z]{4}"));
        code.refresh();
        assertEquals(4, code.getCode().length());
        assertNotEquals(first, code.getCode());
    }

    @Test
    public void alertDialogShowsWhatIsSetAndAButtonRunsItsListenerThenCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] taps = {0};
        AlertDialog dialog = new AlertDialog(activity).builder();
        dialog.setGone().setTitle("开通会员").setMsg("您还不是特权会员").setPositiveButton("立即开通", v -> taps[0]++)
                .setNegativeButton("取消", null).show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("开通会员", ((TextView) shown.findViewById(R.id.txt_title)).getText().toString());
        // The positive button must run its listener once and then close the dialog.
        shown.findViewById(R.id.btn_pos).performClick();
        assertEquals(1, taps[0]);
        assertFalse(shown.isShowing());
    }

    @Test
    public void popupBuiltBeforeItsHostIsAttachedShowsOnceItHasContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The popup is built without content, so it is not showing. It only shows after it gets a
        // content view, a size and an anchor from a live activity's window.
        AndroidNougatPopWindows pop = new AndroidNougatPopWindows(null);
        assertFalse(pop.isShowing());
        pop.setContentView(new TextView(activity));
        pop.setWidth(200);
        pop.setHeight(200);
        pop.showAtLocation(activity.getWindow().getDecorView(), android.view.Gravity.CENTER, 0, -100);
        assertTrue(pop.isShowing());
        pop.dismiss();
    }
}
