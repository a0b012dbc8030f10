package com.milevex.juyan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.milevex.juyan.utils.PreferenceHelper;

import org.robolectric.Robolectric;

/** The "me" tab of main, where most of the user's own screens start. */
public final class MeTab {
    private MeTab() {
    }

    public static MainActivity open() {
        PreferenceHelper.putBoolean("isShowF", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.changeSelectPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps a row of the tab and returns the screen it starts. */
    public static Intent tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take taps again (its re-enable is posted)
        return shadowOf(main).getNextStartedActivity();
    }
}
