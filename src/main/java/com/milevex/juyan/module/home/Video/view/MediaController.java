/*
 * Builds the one-row control bar drawn over the video, with back, title, play or pause,
 * full-screen and close entries, all plain TextViews made by one helper. Each tap is handed to the
 * single MediaControlImpl listener set through setMediaControl, and the listener's owner pushes
 * state back through setTitle, setPlayState and setPageType, which only change the shown text.
 * SuperVideoPlayer sets the listener in its own constructor, so the bar is wired before it can be
 * tapped.
 */
package com.milevex.juyan.module.home.Video.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 播放控制条: back, title, play/pause, full-screen switch and close, in one row over the video.
 */
public class MediaController extends LinearLayout {
    /** EXPAND: full screen (landscape); SHRINK: in the page. */
    public enum PageType {
        EXPAND, SHRINK
    }

    /**
     * Receiver of the four taps; the lambdas below call it with no null check, so it has to be set
     * before the bar is shown.
     */
    interface MediaControlImpl {
        void onPlayTurn();

        void onPageTurn();

        void onClose();

        void onBack();
    }

    /**
     * Kept as fields because their text changes after construction; the back and close entries
     * keep fixed text and are not stored.
     */
    private final TextView title;
    private final TextView play;
    private final TextView expand;
    private MediaControlImpl control;

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are added left to right in the order the button calls run, so moving a call
        // moves its entry in the row.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Semi-transparent black, so the video stays visible behind the bar.
        setBackgroundColor(Color.parseColor("#80000000"));
        button("返回").setOnClickListener(v -> control.onBack());
        title = button("");
        // Zero width with weight 1 lets the title take all space the other entries leave, pushing
        // play, full screen and close to the right edge.
        title.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        play = button("播放");
        play.setOnClickListener(v -> control.onPlayTurn());
        expand = button("全屏");
        expand.setOnClickListener(v -> control.onPageTurn());
        button("关闭").setOnClickListener(v -> control.onClose());
    }

    /**
     * Creates a padded white label, adds it to this row at its natural size and returns it, so the
     * caller can attach a listener or keep it.
     */
    private TextView button(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        // Padding is 10 dp turned into pixels: at density 3 it is 30 px on each side.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    void setMediaControl(MediaControlImpl control) {
        this.control = control;
    }

    void setTitle(String text) {
        title.setText(text);
    }

    void setPlayState(boolean playing) {
        // The label names the action a tap will take: while playing it offers pause, otherwise
        // play.
        play.setText(playing ? "暂停" : "播放");
    }

    void setPageType(PageType pageType) {
        // In EXPAND the entry offers to leave full screen; in SHRINK it offers to enter it.
        expand.setText(pageType == PageType.EXPAND ? "退出全屏" : "全屏");
    }
}
