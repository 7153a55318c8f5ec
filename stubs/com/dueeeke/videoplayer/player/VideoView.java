/*
 * Stand-in for the third-party video player's VideoView, which can't be had here: a layout that hands
 * playback on to Android's own android.widget.VideoView and reports its states; the controller lies on top.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.PlaybackParams;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    private final android.widget.VideoView video;
    private OnStateChangeListener listener;
    private View controller;
    private String url;
    public float speed = 1f;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(video = new android.widget.VideoView(context));
        video.setOnCompletionListener(mp -> notifyState(STATE_PLAYBACK_COMPLETED));
        video.setOnErrorListener((mp, what, extra) -> {
            notifyState(STATE_ERROR);
            return true;
        });
        video.setOnPreparedListener(mp -> mp.setPlaybackParams(new PlaybackParams().setSpeed(speed)));
    }

    private void notifyState(int state) {
        if (listener != null) listener.onPlayStateChanged(state);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void start() {
        video.setVideoPath(url);
        video.start();
        notifyState(STATE_PLAYING);
    }

    public void seekTo(long millis) {
        video.seekTo((int) millis);
    }

    public void release() {
        video.stopPlayback();
    }

    /**
     * Kept for the next prepared stream; Android's VideoView has no speed of its own.
     */
    public void setVideoSpeed(float speed) {
        this.speed = speed;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public void setVideoController(View controller) {
        if (this.controller == controller) return;
        removeView(this.controller);
        addView(this.controller = controller);
    }
}
