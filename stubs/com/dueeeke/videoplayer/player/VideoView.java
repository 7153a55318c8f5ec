/*
 * Stand-in for the third-party video player's VideoView, which can't be had here: a layout that hands
 * playback on to Android's own android.widget.VideoView and reports its states; the controller lies on top.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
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
    private MediaPlayer player;
    public float speed = 1f;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(video = new android.widget.VideoView(context));
        video.setOnCompletionListener(mp -> notifyState(STATE_PLAYBACK_COMPLETED));
        video.setOnErrorListener((mp, what, extra) -> {
            notifyState(STATE_ERROR);
            return true;
        });
        video.setOnPreparedListener(mp -> {
            player = mp;
            setVideoSpeed(speed);
            notifyState(STATE_PLAYING);
        });
    }

    /**
     * Only onPlayStateChanged is called, and only with the three states above, so
     * onPlayerStateChanged never fires in this stub. The player's own VideoView reports screen
     * mode changes through onPlayerStateChanged and also reports play states such as preparing and
     * paused.
     */
    private void notifyState(int state) {
        if (listener != null) listener.onPlayStateChanged(state);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void start() {
        player = null;
        video.setVideoPath(url);
        video.start();
    }

    public void seekTo(long millis) {
        video.seekTo((int) millis);
    }

    public void release() {
        video.stopPlayback();
    }

    /**
     * Kept, and handed on to the prepared stream's MediaPlayer.
     */
    public void setVideoSpeed(float speed) {
        this.speed = speed;
        if (player != null) player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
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
