/*
 * Checks the FAQ list opened from the me tab. The first answer starts open and the others closed.
 * Opening one closes the previous one, tapping an open answer closes it, and the footer's phone
 * link starts a dial intent. Each row is fetched through the row helper, which scrolls to it, runs
 * the looper, measures and lays the list out in a fixed 480 by 4000 area, so that the position has
 * a view holder.
 */
package com.milevex.juyan.module.self.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MeTab;
import com.milevex.juyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 46: the FAQ, opened from the me tab: one answer open at a time, and the service line dialled. */
@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {

    @Test
    public void answersOpenOneAtATimeAndTheHotlineIsDialled() {
        Backend.start();
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, MeTab.tap(MeTab.open(), R.id.rl_faq)).setup().get();
        RecyclerView list = faq.findViewById(R.id.faq_recycler);
        assertTrue(list.getChildCount() > 1); // each row as high as its content
        assertEquals("Q1:    优惠券怎么领取？", ((TextView) row(list, 0).findViewById(R.id.faq_title)).getText().toString());
        // Only the first answer starts expanded.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.faq_content).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.faq_content).getVisibility());

        // Opening row 1 collapses row 0, so at most one answer is open at a time.
        row(list, 1).findViewById(R.id.faq_layout).performClick();
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.faq_content).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.faq_content).getVisibility());
        // A second tap on the open row closes it, leaving none open.
        row(list, 1).findViewById(R.id.faq_layout).performClick();
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.faq_content).getVisibility());

        row(list, 9).findViewById(R.id.faq_phone).performClick();
        Intent dial = shadowOf(faq).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialler and needs no call permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    /** The row at an adapter position (9 is the footer), scrolled into view and laid out. */
    private static View row(RecyclerView list, int position) {
        // Scrolling alone does not create the holder; the looper run and the explicit measure and
        // layout that follow bind the row at this position.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
