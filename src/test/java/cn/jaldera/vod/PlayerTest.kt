/*
 * Robolectric tests of the player screen's controls: speed and touch gestures, skip times,
 * episodes and sources, feedback, danmaku, scoring, the HD toggle, the pre-roll ad and the VIP
 * hint. Each test opens a fresh player through player() and reads results from labels, toasts,
 * dialogs, stored settings and the inner VideoView's shadow.
 */
package cn.jaldera.vod

import android.os.Looper
import android.os.SystemClock
import android.view.*
import android.widget.*

import cn.jaldera.vod.ui.feedback.FeedbackActivity
import cn.jaldera.vod.ui.play.NewPlayActivity

import com.blankj.utilcode.util.SPUtils

import java.time.Duration

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

import vod.app.core.store.SettingsManager

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private fun NewPlayActivity.label(id: Int) = findViewById<TextView>(id).text.toString()

    private fun NewPlayActivity.speed() = NewPlayActivity.getVideoView(this).speed

    /**
     * Sends the controller a single-point event at (5, 5) stamped with the current uptime, so the
     * main looper's clock measures how long a press is held.
     */
    private fun NewPlayActivity.touch(action: Int) = NewPlayActivity.getPlayController(this)
        .onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5f, 5f, 0))

    @Test
    fun speedCyclesAndGesturesFollowIt() {
        val a = player()
        a.click(R.id.tv_av_speed)
        // Two clicks from the starting speed land on 1.5X, and the label and the video view's
        // speed agree.
        a.click(R.id.tv_av_speed)
        assertEquals("1.5X", a.label(R.id.tv_av_speed))
        assertEquals(1.5f, a.speed())
        a.touch(MotionEvent.ACTION_DOWN)
        // Holding down for one second of looper time raises the speed to 3 while held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(3f, a.speed())
        // Releasing restores 1.5, and a quick tap leaves it unchanged.
        a.touch(MotionEvent.ACTION_UP)
        a.touch(MotionEvent.ACTION_DOWN)
        a.touch(MotionEvent.ACTION_UP)
        assertEquals(1.5f, a.speed())
        // With the label forced to "3X" without a click, a quick tap gives speed 1 rather than
        // 1.5.
        a.findViewById<TextView>(R.id.tv_av_speed).text = "3X"
        a.touch(MotionEvent.ACTION_DOWN)
        a.touch(MotionEvent.ACTION_UP)
        assertEquals(1f, a.speed())
    }

    @Test
    fun skipTimesAreCheckedSavedAndSought() {
        val a = player()
        a.click(R.id.imgTz)
        // "1:30" lacks the hours field, so the dialog refuses it with a format toast.
        dialogField(0).setText("1:30")
        ok()
        assertEquals("请输入正确时间格式：00:00:00", ShadowToast.getTextOfLatestToast())
        dialogField(0).setText("00:01:30")
        // A valid start with an invalid end saves the start for video 1 but keeps the dialog open.
        dialogField(1).setText("20:00")
        ok()
        assertEquals("00:01:30", SettingsManager.getInstance().getSkipStart(1))
        assertTrue(dialog().isShowing)
        dialogField(1).setText("00:20:00")
        // Once both are valid, the end is saved and the video seeks to the start: 00:01:30 is
        // 90000 ms.
        ok()
        assertEquals("00:20:00", SettingsManager.getInstance().getSkipEnd(1))
        assertEquals(90000, (NewPlayActivity.getVideoView(a).getChildAt(0) as android.widget.VideoView).currentPosition)
        // Reopening the dialog from the other button fills in the saved start.
        a.click(R.id.imgTzH)
        assertEquals("00:01:30", dialogField(0).text.toString())
    }

    @Test
    fun episodesAndSourcesSwitchWhatPlays() {
        val a = player()
        a.click(R.id.tv_av_selected)
        val list = a.findViewById<ListView>(R.id.lv_episodes)
        // The first source of the default vod has two episodes.
        assertEquals(2, list.adapter.count)
        list.performItemClick(null, 1, 0)
        assertEquals("https://example.com/1/2.mp4", a.video().videoPath)
        // On the last episode, next only shows a toast.
        a.click(R.id.iv_av_next)
        assertEquals("已经是最后一集了", ShadowToast.getTextOfLatestToast())
        // Replay after the last episode of source one moves to source two and its first episode.
        a.click(R.id.btReplay)
        assertEquals("线路二", a.label(R.id.tvPlaySource))
        assertEquals("https://example.com/1/b1.mp4", a.video().videoPath)
        // On the last source, replay keeps the index and asks in a dialog; confirming starts an
        // activity whose text names the failed URL.
        a.click(R.id.btReplay)
        assertEquals(1, a.getPlayFromIndex())
        ok()
        assertTrue(shadowOf(a).nextStartedActivity.getStringExtra("text")!!.contains("b1.mp4"))
        a.click(R.id.tvPlaySource)
        // Picking source one again starts from its first episode, not the one played before.
        shadowOf(dialog()).clickOnItem(0)
        assertEquals("https://example.com/1/1.mp4", a.video().videoPath)
    }

    @Test
    fun feedbackOpensWithTheFailedVideo() {
        val a = player()
        a.click(R.id.btError)
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        val text = (feedback.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) as EditText).text.toString()
        // The feedback text joins the vod title, the source name and the URL on separate lines.
        assertEquals("视频《星河》播放失败\n播放源：线路一\n视频序列：https://example.com/1/1.mp4", text)
    }

    @Test
    fun danmakuShowsTypedTextOnly() {
        val a = player()
        val layer = a.findViewById<FrameLayout>(R.id.fl_danmaku)
        a.click(R.id.btn_pop_danmaku)
        // An empty input adds nothing to the danmaku layer.
        assertEquals(0, layer.childCount)
        a.findViewById<EditText>(R.id.et_danmaku).setText("好看")
        a.click(R.id.btn_pop_danmaku)
        assertEquals("好看", (layer.getChildAt(0) as TextView).text)
    }

    @Test
    fun scoreIsKeptUntilBack() {
        val a = player()
        a.click(R.id.iv_av_score)
        // Item 3 is score 4, stored with the vod id as JSON.
        shadowOf(dialog()).clickOnItem(3)
        assertEquals("{\"vod_id\":1,\"score\":4}", SPUtils.getInstance().getString("play_score"))
        // Back wipes the stored score to the empty string, finishes the activity and returns
        // result code 3.
        a.click(R.id.iv_av_back2)
        assertEquals("", SPUtils.getInstance().getString("play_score"))
        assertTrue(a.isFinishing)
        assertEquals(3, shadowOf(a).resultCode)
    }

    @Test
    fun hdFlips() {
        val a = player()
        a.click(R.id.tv_av_hd)
        assertEquals("标清", a.label(R.id.tv_av_hd))
        a.click(R.id.tv_av_hd)
        assertEquals("高清", a.label(R.id.tv_av_hd))
    }

    @Test
    fun videoOpensAfterTheAdEndsOrFails() {
        val ad = """{"ads":{"playVideo":{"status":1,"urls":["ad.mp4"]}}}"""
        // Pass 0 ends the ad normally and pass 1 fails it; either way the vod's first episode
        // follows, and the controller drops from two children to one.
        for (end in 0..1) {
            val a = player(ad)
            assertEquals("ad.mp4", a.video().videoPath)
            assertEquals(2, NewPlayActivity.getPlayController(a).childCount)
            if (end == 0) a.video().onCompletionListener.onCompletion(null)
            else a.video().onErrorListener.onError(null, 1, 0)
            assertEquals("https://example.com/1/1.mp4", a.video().videoPath)
            assertEquals(1, NewPlayActivity.getPlayController(a).childCount)
        }
    }

    @Test
    fun vipHintHoldsPlaybackBack() {
        val a = player("""{"ads":{"playVideo":{"status":1,"urls":["ad.mp4"]}}}""", vod(1))
        // With the VIP hint up, neither the ad nor the video is set playing.
        assertEquals(null, a.video().videoPath)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.hint).visibility)
    }
}
