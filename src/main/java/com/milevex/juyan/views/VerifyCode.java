/*
 * Shows a four-character code drawn at random from CHARS, as coloured glyphs over four random
 * lines on a grey ground. getCode returns the code now shown, which changes only in refresh; the
 * lines and colours are drawn anew on every onDraw.
 */
package com.milevex.juyan.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 图形验证码: draws a random four-character code over a few noise lines; refresh() draws a new one.
 */
public class VerifyCode extends View {
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String code;

    public VerifyCode(Context context) {
        this(context, null);
    }

    public VerifyCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Picking a code here sets code before the first onDraw, which reads code.length().
        refresh();
    }

    /** Picks a new code and redraws. */
    public void refresh() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = sb.toString();
        invalidate();
    }

    /** The code now shown. */
    public String getCode() {
        return code;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#EEEEEE"));
        int w = getWidth(), h = getHeight();
        paint.setStrokeWidth(2);
        for (int i = 0; i < 4; i++) {
            paint.setColor(Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            // The bounds are w + 1 and h + 1 because nextInt needs a positive bound, so a view
            // still 0 wide or high draws its lines at 0 instead of throwing.
            canvas.drawLine(random.nextInt(w + 1), random.nextInt(h + 1), random.nextInt(w + 1), random.nextInt(h + 1), paint);
        }
        paint.setTextSize(h * 0.6f);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            // Each glyph gets a quarter of the width, starting a sixteenth in: at w = 160 they
            // start at x 10, 50, 90 and 130, on a baseline at 70% of the height.
            canvas.drawText(String.valueOf(code.charAt(i)), w / 4f * i + w / 16f, h * 0.7f, paint);
        }
    }
}
