/*
 * Lays the inflated controls over the player and forwards input to one ControllerClickListener.
 * Every Button in the layout sends its clicks there, and the gesture detector passes on long
 * presses and tap-ups. VideoView state changes show or hide the end and error views. isShowHint
 * and isPlayingAd are flags read elsewhere: NewPlayActivity does not start playback while the hint
 * shows, and it holds actions back while an ad plays.
 */
package cn.jaldera.av.play

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout

import cn.jaldera.vod.R

import com.dueeeke.videoplayer.player.VideoView

/**
 * 播放控制层：按钮交给 ControllerClickListener，长按和单击抬起也交给它
 */
class PlayController(context: Context, private val listener: ControllerClickListener) : FrameLayout(context),
    VideoView.OnStateChangeListener {
    val controls: View = LayoutInflater.from(context).inflate(R.layout.av_controller, this, false)
    var isShowHint = false
    var isPlayingAd = false
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event makes onTouchEvent return true for it, so this view keeps
        // receiving the rest of the gesture.
        override fun onDown(e: MotionEvent) = true

        override fun onLongPress(e: MotionEvent) = listener.onLongPress()

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            listener.onSingleTapUp()
            return true
        }
    })

    init {
        addView(controls)
        // Runs before the send button's own handler below, which replaces whatever listener this
        // recursive pass gave that button.
        setClicks(controls)
        // The send button carries the typed text in its tag.
        findViewById<View>(R.id.btn_pop_danmaku).setOnClickListener {
            it.tag = findViewById<EditText>(R.id.et_danmaku).text.toString()
            listener.onClick(it)
        }
    }

    private fun setClicks(view: View) {
        // Walks the whole view tree depth first. Only Button views are wired; other clickable
        // views are left alone.
        if (view is ViewGroup) for (i in 0 until view.childCount) setClicks(view.getChildAt(i))
        else if (view is Button) view.setOnClickListener(listener)
    }

    override fun onTouchEvent(event: MotionEvent) = detector.onTouchEvent(event)

    fun showHint(show: Boolean) {
        isShowHint = show
        findViewById<View>(R.id.hint).visibility = if (show) View.VISIBLE else View.GONE
    }

    fun startPlayVideoAdv() {
        isPlayingAd = true
    }

    fun setAllView(show: Boolean) {
        controls.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun addControlComponent(component: View) {
        addView(component)
    }

    fun startPlay() {
        findViewById<View>(R.id.end).visibility = View.GONE
        findViewById<View>(R.id.error).visibility = View.GONE
    }

    /**
     * Leaves only the picture for the floating window.
     */
    fun prepareForPip() {
        setAllView(false)
    }

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            VideoView.STATE_PLAYING -> startPlay()
            VideoView.STATE_PLAYBACK_COMPLETED -> findViewById<View>(R.id.end).visibility = View.VISIBLE
            VideoView.STATE_ERROR -> findViewById<View>(R.id.error).visibility = View.VISIBLE
        }
    }
}
