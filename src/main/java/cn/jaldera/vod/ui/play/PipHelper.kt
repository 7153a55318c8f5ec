/*
 * Keeps what the floating window needs after the play screen is gone. On show it moves the
 * VideoView into a window of its own, 480 by 270 pixels, which needs the overlay permission. show
 * uses only pipVideo and does nothing when none is set.
 */
package cn.jaldera.vod.ui.play

import android.content.Context
import android.graphics.PixelFormat
import android.view.ViewGroup
import android.view.WindowManager

import cn.jaldera.vod.bean.VodBean

import com.dueeeke.videoplayer.player.VideoView

/**
 * 画中画：把正在播放的视频放进悬浮窗，activity 结束后仍在
 */
class PipHelper(private val context: Context) {
    private var playData: VodBean? = null
    private var pipPlayData: String? = null
    private var pipVideo: VideoView? = null

    fun setPlayData(playData: VodBean) {
        this.playData = playData
    }

    fun setPipPlayData(pipPlayData: String?) {
        this.pipPlayData = pipPlayData
    }

    fun setPipVideo(pipVideo: VideoView) {
        this.pipVideo = pipVideo
    }

    fun show() {
        val video = pipVideo ?: return
        (video.parent as ViewGroup?)?.removeView(video)
        context.getSystemService(WindowManager::class.java).addView(
            video, WindowManager.LayoutParams(
                480, 270, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
            )
        )
    }
}
