/*
 * Runs the launcher against a VodServer on a free loopback port and prints one line per loaded
 * card; the companion's loadedCards is shared with CatalogueTest to wait for the grid.
 */
package cn.jaldera.vod

import android.os.Looper
import android.view.*
import android.widget.*

import androidx.recyclerview.widget.RecyclerView

import app.vod.core.util.AppConfig
import cn.jaldera.vod.ui.main.MainActivity

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import vodserver.VodServer

/**
 * Starts the app: the VOD server replacement on loopback, then the launcher against it; prints what the screen lists.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = VodServer(0, VodServer.DATA)
        AppConfig.getInstance().apiHost = server.url()
        AppConfig.getInstance().imageHost = server.url().trimEnd('/')
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val cards = loadedCards(activity)
        for (i in 0 until cards.childCount) {
            val card = cards.getChildAt(i)
            // Each card prints as tip, title, blurb and up title joined by " | ".
            println(listOf(R.id.item_tv_card_child_tip, R.id.item_tv_card_child_title, R.id.item_tv_card_child_vod_blurb,
                R.id.item_tv_card_child_up_title).joinToString(" | ") { card.findViewById<TextView>(it).text })
        }
        server.stop()
    }

    companion object {
        /**
         * Waits for the launcher's page of vods and returns the grid of cards.
         */
        fun loadedCards(activity: MainActivity): RecyclerView {
            // Polls at most 101 times. Each pass sleeps 50 ms so an answer arriving on another
            // thread has time, then idles the main looper to run posted work. That is about 5 s in
            // all, after which it goes on even if the list is still empty.
            for (i in 0..100) {
                if (activity.adapter.itemCount > 0) break
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // The content root's first child is an outer RecyclerView; measuring and laying it out
            // on a 1080 by 1920 frame creates its rows, the first of which is the card grid.
            val list = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            return list.getChildAt(0) as RecyclerView
        }
    }
}
