/*
 * Hides the controls, hands PipHelper the video, its url and the VideoView, and shows the window
 * before finishing the activity. setPipVideo must come before show, which needs a video. finish()
 * alone leaves finishing false, so onDestroy keeps the player alive in the window.
 */
package cn.jaldera.vod.ui.play

import android.util.Log

class PipEnterFreeAction(private val owner: PlayerControllerClickListener) : () -> Unit {
    /**
     * Each helper call is skipped if getPipHelper returns null, yet the activity still finishes.
     */
    override fun invoke() {
        Log.e("画中画", "开启")
        NewPlayActivity.getPlayController(owner.activity).prepareForPip()
        NewPlayActivity.getPipHelper(owner.activity)?.setPlayData(NewPlayActivity.getPlayData(owner.activity))
        NewPlayActivity.getPipHelper(owner.activity)
            ?.setPipPlayData(NewPlayActivity.getPipPlayData(owner.activity))
        NewPlayActivity.getPipHelper(owner.activity)?.setPipVideo(owner.activity.getPipVideo())
        NewPlayActivity.getPipHelper(owner.activity)?.show()
        owner.activity.finish()
    }
}
