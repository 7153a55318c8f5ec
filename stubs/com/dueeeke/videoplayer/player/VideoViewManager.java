/*
 * Stand-in for the third-party video player's VideoViewManager: keeps whether playing on a mobile network is allowed.
 */
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static final VideoViewManager instance = new VideoViewManager();
    public boolean playOnMobileNetwork;

    public static VideoViewManager instance() {
        return instance;
    }

    public void setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
        this.playOnMobileNetwork = playOnMobileNetwork;
    }
}
