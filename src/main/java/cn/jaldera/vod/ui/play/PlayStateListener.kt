/*
 * Each terminal state runs the same two calls in the same order: finishAdPlayback winds down the
 * ad before openPlayUrl loads task.url, and player-level state changes are ignored.
 */
package cn.jaldera.vod.ui.play

import android.util.Log

import com.dueeeke.videoplayer.player.VideoView

// Once the pre-roll ad finishes or fails, the actual video is opened.
class PlayStateListener(private val task: PlayUrlTask) : VideoView.OnStateChangeListener {
    override fun onPlayerStateChanged(playerState: Int) {}
    override fun onPlayStateChanged(playState: Int) {
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            // Only the completed case logs, and errors switch over silently.
            Log.e("播放广告", "结束了")
            NewPlayActivity.finishAdPlayback(task.activity)
            NewPlayActivity.openPlayUrl(task.activity, task.url)
        } else if (playState == VideoView.STATE_ERROR) {
            NewPlayActivity.finishAdPlayback(task.activity)
            NewPlayActivity.openPlayUrl(task.activity, task.url)
        }
    }
}
