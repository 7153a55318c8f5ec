/*
 * Plays one video's episodes and owns the player state that the controller actions use. onCreate
 * reads the VodBean and wires PlayController to the VideoView. It then starts either a pre-roll
 * through PlayUrlTask or the first episode, and loads the banner, info-flow and interstitial ads.
 * playFromIndex and urlIndex pick the source and the episode. Every start goes through
 * openPlayUrl, which records playUrl and holds back while the VIP hint shows.
 */
package cn.jaldera.vod.ui.play

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import billing.Billing
import cn.jaldera.av.play.PlayController
import cn.jaldera.vod.R
import cn.jaldera.vod.ad.AdWebView
import cn.jaldera.vod.bean.PlayFromBean
import cn.jaldera.vod.bean.PlayScoreBean
import cn.jaldera.vod.bean.VodBean
import cn.jaldera.vod.utils.LoginUtils

import com.dueeeke.videoplayer.player.VideoView
import com.youxiao.ssp.ad.core.AdClient

import h.a.b.o.devices.DeviceListAdapter

import i.h.a.a.d_2

import vod.app.core.store.SettingsManager

/**
 * 播放页：以 intent 的 "vod"（VodBean）播放第一个播放源的第一集
 */
class NewPlayActivity : Activity() {
    private lateinit var videoView: VideoView
    private lateinit var controller: PlayController
    private lateinit var playData: VodBean
    private var pipHelper: PipHelper? = null
    private var playFromIndex = 0
    private var urlIndex = 0
    /**
     * The last url handed to openPlayUrl. It is set even when the VIP hint stops playback, and
     * projection and the floating window both use it.
     */
    private var playUrl: String? = null
    private var playScore: PlayScoreBean? = null
    /**
     * onDestroy releases the player only when this is set. finish() alone, as the floating-window
     * actions call it, leaves the VideoView running.
     */
    private var finishing = false
    /**
     * At most one deferred action; a later runAfterAd call during the ad replaces it.
     */
    private var afterAd: (() -> Unit)? = null
    /**
     * Created once on first use, so finishAdPlayback removes the same instance that getAdComponent
     * hands out.
     */
    private val adComponent by lazy { TextView(this).apply { text = "广告"; setTextColor(Color.WHITE) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play)
        // The caller must put a VodBean under "vod"; without it the cast throws.
        playData = intent.getSerializableExtra("vod") as VodBean
        videoView = findViewById(R.id.video_view)
        controller = PlayController(this, PlayerControllerClickListener(this))
        videoView.setVideoController(controller)
        pipHelper = PipHelper(applicationContext)
        // Seeds the tag that setSpeedIndex keeps as the next speed index; 3 is SPEEDS[3], "1.25X".
        findViewById<View>(R.id.tv_av_speed).tag = 3
        findViewById<TextView>(R.id.tvPlaySource).text = getPlayFrom().getPlayerInfo().getSourceName()
        // The hint shows for a VIP-only video when the stored flag says the user is not VIP.
        // openPlayUrl then only records the url.
        controller.showHint(playData.vip && !LoginUtils.isVip())
        // The first source must have at least one url, or onCreate throws.
        playUrl = getUrlList()!![0].getUrl()
        val ads = SettingsManager.getInstance().getStartBean("")?.getAds()
        // isAdEnabled returning true means playVideo and its urls were present in the stored
        // config. PlayUrlTask gets those ad urls, index 0 and the episode url.
        if (isAdEnabled(this)) PlayUrlTask(this, ads!!.playVideo.urls.toTypedArray(), 0, playUrl!!).run()
        else openPlayUrl(this, playUrl!!)

        val banner = findViewById<FrameLayout>(R.id.fl_banner)
        val client = AdClient(this)
        // The ad ids come from the same config and are null when the config or the slot is
        // missing.
        client.loadBannerAd(ads?.banner?.id, banner, AdBannerLoadListener(banner, findViewById<AdWebView>(R.id.web_ad)))
        client.loadInfoFlowAd(ads?.infoFlow?.id, InfoFlowAdLoadListener(findViewById(R.id.fl_info_flow)))
        val interstitialClient = AdClient(this)
        interstitialClient.loadInterstitialAd(ads?.interstitial?.id, AdReleaseListener(interstitialClient))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (finishing) videoView.release()
    }

    fun getSpeedText(): String = findViewById<TextView>(R.id.tv_av_speed).text.toString()

    fun getDialogContext(): Context = this

    fun getPlayFrom(): PlayFromBean = playData.playFrom[playFromIndex]

    fun getUrlList(): List<PlayFromBean.UrlBean>? = getPlayFrom().urls

    fun getPlayFromIndex(): Int = playFromIndex

    /**
     * Plays the chosen source at the same episode where it has one, else its first.
     */
    fun switchPlayFrom(playFrom: PlayFromBean) {
        // indexOf compares by identity because PlayFromBean does not override equals. The argument
        // must therefore be an element of playData.playFrom, which is what showPlaySourceDialog
        // passes.
        playFromIndex = playData.playFrom.indexOf(playFrom)
        // Example: on index 4, switching to a source with three urls restarts at index 0.
        if (urlIndex >= playFrom.urls.size) urlIndex = 0
        findViewById<TextView>(R.id.tvPlaySource).text = playFrom.getPlayerInfo().getSourceName()
        play()
    }

    private fun play() {
        openPlayUrl(this, getUrlList()!![urlIndex].getUrl())
    }

    fun showScoreDialog() {
        AlertDialog.Builder(this).setTitle("评分").setItems(arrayOf("1", "2", "3", "4", "5")) { _, i ->
            val score = PlayScoreBean(playData.getVideoId(), i + 1)
            // The score is kept on the activity and also handed to SettingsManager. i is 0-based,
            // so item "3" gives score 3.
            setPlayScore(this, score)
            SettingsManager.getInstance().setPlayScore(score)
        }.show()
    }

    fun runAfterAd(action: () -> Unit) {
        // While the pre-roll plays, the action waits for finishAdPlayback; otherwise it runs at
        // once.
        if (controller.isPlayingAd) afterAd = action else action()
    }

    fun getPipVideo(): VideoView = videoView

    fun getAdComponent(): View = adComponent

    companion object {
        /**
         * The labels double as speed values: dropping the trailing X gives the float passed to the
         * player.
         */
        private val SPEEDS = arrayOf("0.5X", "0.75X", "1.0X", "1.25X", "1.5X", "2.0X")

        fun getVideoView(activity: NewPlayActivity) = activity.videoView

        fun getPlayController(activity: NewPlayActivity) = activity.controller

        fun getPlayData(activity: NewPlayActivity) = activity.playData

        fun getPipHelper(activity: NewPlayActivity) = activity.pipHelper

        fun getPipPlayData(activity: NewPlayActivity) = activity.playUrl

        fun getUrlIndex(activity: NewPlayActivity) = activity.urlIndex

        fun getPlayFromList(activity: NewPlayActivity): List<PlayFromBean> = activity.playData.playFrom

        fun isPipSupported(activity: NewPlayActivity) = activity.playUrl != null

        fun setPlayScore(activity: NewPlayActivity, score: PlayScoreBean?) {
            activity.playScore = score
        }

        fun setFinishing(activity: NewPlayActivity, finishing: Boolean) {
            activity.finishing = finishing
        }

        /**
         * A pre-roll video ad plays first when the stored start config turns it on and gives its url.
         */
        fun isAdEnabled(activity: NewPlayActivity): Boolean {
            val ad = SettingsManager.getInstance().getStartBean("")?.getAds()?.playVideo ?: return false
            return ad.status == 1 && !ad.urls.isNullOrEmpty()
        }

        /**
         * isPlayingAd is cleared before the deferred action runs. A runAfterAd call made inside
         * that action then runs at once instead of being stored and wiped by the reset below.
         */
        fun finishAdPlayback(activity: NewPlayActivity) {
            activity.controller.isPlayingAd = false
            activity.controller.removeView(activity.adComponent)
            activity.controller.setAllView(true)
            activity.afterAd?.invoke()
            activity.afterAd = null
        }

        /**
         * Plays the url unless the VIP hint holds playback back.
         */
        fun openPlayUrl(activity: NewPlayActivity, url: String) {
            activity.playUrl = url
            // The controller receives playback state changes, which show or hide its end and error
            // views.
            activity.videoView.setOnStateChangeListener(activity.controller)
            // While the hint shows, the url is kept but nothing starts. payForVideo clears the
            // hint and calls play().
            if (activity.controller.isShowHint) return
            activity.videoView.setUrl(url)
            activity.videoView.start()
        }

        fun showPlaySourceDialog(activity: NewPlayActivity) {
            val list = getPlayFromList(activity)
            AlertDialog.Builder(activity).setTitle("播放源")
                .setItems(list.map { it.getPlayerInfo().getSourceName() }.toTypedArray()) { _, i ->
                    activity.switchPlayFrom(list[i])
                }.show()
        }

        /**
         * A visible list is hidden. Otherwise the list is rebuilt from the current source's
         * episode names and shown, and choosing a row sets urlIndex and plays that episode.
         */
        fun toggleSelected(activity: NewPlayActivity) {
            val list = activity.findViewById<ListView>(R.id.lv_episodes)
            if (list.visibility == View.VISIBLE) {
                list.visibility = View.GONE
                return
            }
            list.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, activity.getUrlList()!!.map { it.name })
            list.setOnItemClickListener { _, _, i, _ ->
                activity.urlIndex = i
                list.visibility = View.GONE
                activity.play()
            }
            list.visibility = View.VISIBLE
        }

        fun playNext(activity: NewPlayActivity) {
            // Example: with three urls and urlIndex 2, 3 < 3 fails, so the last-episode toast
            // shows instead.
            if (activity.urlIndex + 1 < activity.getUrlList()!!.size) {
                activity.urlIndex++
                activity.play()
            } else {
                Toast.makeText(activity, "已经是最后一集了", Toast.LENGTH_SHORT).show()
            }
        }

        fun sendDanmaku(activity: NewPlayActivity, text: String) {
            // Empty text adds nothing and leaves the input as it is.
            if (text.isEmpty()) return
            val layer = activity.findViewById<FrameLayout>(R.id.fl_danmaku)
            val danmaku = TextView(activity).apply { this.text = text; setTextColor(Color.WHITE) }
            layer.addView(danmaku)
            // Each line stays on the danmaku layer for 5000 ms and is then removed.
            layer.postDelayed({ layer.removeView(danmaku) }, 5000)
            activity.findViewById<EditText>(R.id.et_danmaku).text.clear()
        }

        /**
         * Sets the speed label and the player's speed; the label's tag holds the next index, so clicks cycle.
         */
        fun setSpeedIndex(activity: NewPlayActivity, index: Int) {
            val label = activity.findViewById<TextView>(R.id.tv_av_speed)
            label.text = SPEEDS[index]
            // Example: index 5 shows "2.0X", stores (5 + 1) % 6 = 0 in the tag and sets speed 2.0.
            // An index outside 0 to 5 throws.
            label.tag = (index + 1) % SPEEDS.size
            activity.videoView.setVideoSpeed(SPEEDS[index].dropLast(1).toFloat())
        }

        fun toggleHd(activity: NewPlayActivity) {
            val label = activity.findViewById<TextView>(R.id.tv_av_hd)
            label.text = if (label.text == "高清") "标清" else "高清"
        }

        fun payForVideo(activity: NewPlayActivity) {
            // The product id is "vod_" plus the video id, such as vod_42. On success the hint goes
            // away and the current episode starts.
            if (Billing.purchase("vod_" + activity.playData.getVideoId())) {
                activity.controller.showHint(false)
                activity.play()
            } else {
                Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show()
            }
        }

        fun updateVersion(activity: NewPlayActivity) {
            val url = SettingsManager.getInstance().getStartBean("")?.updateUrl ?: return
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        /**
         * Lists the devices that discovery reports; checking one hands it the current url.
         */
        fun startProjection(activity: NewPlayActivity) {
            // lateinit lets the callback refer to the adapter it is passed to, so the callback can
            // mark the chosen device.
            lateinit var adapter: DeviceListAdapter
            adapter = DeviceListAdapter(activity) { device, checked ->
                if (checked) {
                    // Sends whatever url is current at the moment the box is checked; unchecking
                    // does nothing.
                    device.play(activity.playUrl)
                    adapter.setSelectedItem(device)
                    Toast.makeText(activity, "已投屏到" + device.getName(), Toast.LENGTH_SHORT).show()
                }
            }
            val list = RecyclerView(activity)
            list.layoutManager = LinearLayoutManager(activity)
            list.adapter = adapter
            d_2.search(adapter)
            AlertDialog.Builder(activity).setTitle("投屏").setView(list).show()
        }
    }
}
