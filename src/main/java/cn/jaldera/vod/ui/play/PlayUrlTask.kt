/*
 * Runnable that loads urls[index] into the activity's video view and, when ads are enabled, puts
 * the player controller into pre-roll ad mode and starts playback. PlayStateListener holds this
 * task and later opens its url field once the ad ends or fails.
 */
package cn.jaldera.vod.ui.play

import com.dueeeke.videoplayer.player.VideoViewManager

class PlayUrlTask(
    val activity: NewPlayActivity,
    val urls: Array<String>,
    val index: Int,
    val url: String
) : Runnable {
    override fun run() {
        NewPlayActivity.getVideoView(activity).setUrl(urls[index])
        if (NewPlayActivity.isAdEnabled(activity)) {
            // The listener is set before start() so that the ad's end or error reaches it.
            NewPlayActivity.getVideoView(activity).setOnStateChangeListener(PlayStateListener(this))
            NewPlayActivity.getPlayController(activity).startPlayVideoAdv()
            NewPlayActivity.getPlayController(activity).setAllView(false)
            NewPlayActivity.getPlayController(activity)
                .addControlComponent(activity.getAdComponent())
            NewPlayActivity.getVideoView(activity)
                .setVideoController(NewPlayActivity.getPlayController(activity))
            VideoViewManager.instance().setPlayOnMobileNetwork(true)
            if (!NewPlayActivity.getPlayController(activity).isShowHint) {
                NewPlayActivity.getVideoView(activity).start()
                NewPlayActivity.getPlayController(activity).startPlay()
            }
        }
    }
}
