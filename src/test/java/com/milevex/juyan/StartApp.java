/*
 * Launches the startup activity against the stub backend on a fixed 360 by 640 dp xhdpi screen
 * with native graphics, so that views are really drawn. After two seconds of looper time it draws
 * the decor view into a bitmap and prints each visible non-empty text. A dialog that is still
 * showing is printed and painted over the centre of the same bitmap before the bitmap is saved.
 */
package com.milevex.juyan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milevex.juyan.module.startup.StartUpPageAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its host would: the backend replacement runs on this machine and the app is
 * pointed at it, App is created (TestApp), the launcher activity is launched and left to settle.
 * Prints the texts on screen and writes target/start.png. Run: see README ("Start the app").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        StartUpPageAty launcher = Robolectric.buildActivity(StartUpPageAty.class).setup().get();
        // Runs every task posted to the main looper with a delay of up to two simulated seconds,
        // so delayed work from the launch screen happens before the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View screen = launcher.getWindow().getDecorView();
        // Sized from the laid-out decor view; if it fills the configured screen at xhdpi's factor
        // of 2, that is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        print(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            print(top);
            // Centres the dialog: a 600 px wide dialog on a 720 px screen is shifted (720 - 600) /
            // 2 = 60 px to the right, and likewise vertically.
            canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
    }

    /**
     * Depth-first in child order; a hidden view cuts off its whole subtree, and a TextView with
     * empty text prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
