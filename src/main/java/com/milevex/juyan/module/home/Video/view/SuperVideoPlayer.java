/*
 * Stacks a VideoView and a MediaController in one FrameLayout and ties them together: the bar's
 * play tap toggles the VideoView, while back, close and full-screen taps go on to the host's
 * optional callback. The host sets a url with setPlayUrl, then calls loadVideo to start it, and
 * forwards its lifecycle to onPause, onResume and onDestroy. Those share the position field, which
 * holds the playback point saved at pause so resume can seek back to it. On completion the bar
 * returns to its play label and the host is told.
 */
package com.milevex.juyan.module.home.Video.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.milevex.juyan.module.home.Video.model.VodRspData;

/**
 * 视频播放器: the platform VideoView with a {@link MediaController} bar along its bottom. The host
 * hears close, full-screen, finish and back through {@link VideoPlayCallbackImpl}.
 */
public class SuperVideoPlayer extends FrameLayout {
    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();

        void onLoadVideoInfo(VodRspData vodRspData);

        void onBack();
    }

    /**
     * Added before the controller, so the bar is drawn above the video.
     */
    private final VideoView videoView;
    private final MediaController controller;
    /**
     * Optional; every use checks it for null, so the player also works without a host listener.
     */
    private VideoPlayCallbackImpl callback;
    private String playUrl;
    /**
     * Playback point in milliseconds saved by onPause; 0 means there is nothing to restore.
     */
    private int position;

    public SuperVideoPlayer(Context context) {
        this(context, null);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        controller = new MediaController(context);
        // Matches the width and keeps its own height, docked at the bottom edge over the video.
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        controller.setMediaControl(new MediaController.MediaControlImpl() {
            @Override
            public void onPlayTurn() {
                // Toggles on the VideoView's real state rather than on the bar's label, so the two
                // cannot drift apart through this path.
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
                // Read again after the call, so the label shows the state the VideoView reports
                // now.
                controller.setPlayState(videoView.isPlaying());
            }

            @Override
            public void onPageTurn() {
                if (callback != null) {
                    callback.onSwitchPageType();
                }
            }

            @Override
            public void onClose() {
                if (callback != null) {
                    callback.onCloseVideo();
                }
            }

            @Override
            public void onBack() {
                if (callback != null) {
                    callback.onBack();
                }
            }
        });
        // At the end of a video the bar goes back to the play label, then the host hears of it,
        // for example to close or move on.
        videoView.setOnCompletionListener(mp -> {
            controller.setPlayState(false);
            if (callback != null) {
                callback.onPlayFinish();
            }
        });
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
        this.callback = callback;
    }

    /** Shows the video's title in the control bar. */
    public void updateUI(String title) {
        controller.setTitle(title);
    }

    public void setPlayUrl(String url) {
        playUrl = url;
    }

    /** Starts playing the url set last. */
    public void loadVideo() {
        // With no url set nothing starts, no label changes and the host is not told.
        if (playUrl == null) {
            return;
        }
        // Starting a new video clears any point saved from the last one, so a later onResume does
        // not seek into the new video.
        position = 0;
        videoView.setVideoURI(Uri.parse(playUrl));
        videoView.start();
        controller.setPlayState(true);
        if (callback != null) {
            // The host receives a VodRspData with only its url filled in.
            VodRspData data = new VodRspData();
            data.url = playUrl;
            callback.onLoadVideoInfo(data);
        }
    }

    public void setPageType(MediaController.PageType pageType) {
        controller.setPageType(pageType);
    }

    public void onResume() {
        // Resumes only when a point was saved, that is when onPause found the video playing; a
        // video the user had paused stays paused. Example: a pause at 42000 ms saves 42000, this
        // seeks there and starts again.
        if (playUrl != null && position > 0) {
            videoView.seekTo(position);
            videoView.start();
            controller.setPlayState(true);
            // Cleared so that a second onResume without a pause in between does not seek back
            // again.
            position = 0;
        }
    }

    public void onPause() {
        // Saves the point and pauses only when playing; otherwise position keeps its value.
        if (videoView.isPlaying()) {
            position = videoView.getCurrentPosition();
            videoView.pause();
            controller.setPlayState(false);
        }
    }

    public void onDestroy() {
        // Stops playback and clears the saved point, so a later onResume does nothing until
        // loadVideo runs again.
        videoView.stopPlayback();
        position = 0;
        controller.setPlayState(false);
    }
}
