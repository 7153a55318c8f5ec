/*
 * Robolectric tests of the launcher catalogue and the API clients against a VodServer answering
 * from the shared data file. Before each test, AppConfig's API and image hosts point at that
 * server, and each test's server is stopped afterwards. Cards are read through
 * StartApp.loadedCards. The APIs are built by ApiClient.create and awaited with blockingFirst, and
 * BadgeHelper's ranking is checked directly.
 */
package cn.jaldera.vod

import android.view.*
import android.widget.*

import app.vod.core.util.AppConfig
import app.vod.core.util.BadgeHelper
import cn.jaldera.vod.bean.VodBean
import cn.jaldera.vod.ui.main.MainActivity

import h.a.b.api.ApiClient
import h.a.b.api.StartupApi
import h.a.b.api.TypeApi
import h.a.b.api.VodFilterApi
import h.a.b.api.VodQueryApi

import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import vodserver.VodServer

@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    /**
     * Port 0 lets the system pick a free port, which url() then reports; JUnit makes a new
     * instance per test, so each test gets a fresh server.
     */
    private val server = VodServer(0, VodServer.DATA)

    @Before
    fun setUp() {
        AppConfig.getInstance().apiHost = server.url()
        AppConfig.getInstance().imageHost = server.url().trimEnd('/')
    }

    @After
    fun tearDown() = server.stop()

    private fun cards() = StartApp.loadedCards(Robolectric.buildActivity(MainActivity::class.java).setup().get())

    private fun text(card: View, id: Int) = card.findViewById<TextView>(id)

    @Test
    fun launcherListsVodsAndTapOpensPlayer() {
        val cards = cards()
        // Cards come in the order of the server's vod list.
        assertEquals(listOf("星河", "笑林", "疾速", "春日"), (0 until cards.childCount).map {
            text(cards.getChildAt(it), R.id.item_tv_card_child_title).text
        })
        // Tapping the third card starts the player with that vod as the "vod" extra.
        cards.getChildAt(2).performClick()
        val started = shadowOf(cards.context as MainActivity).nextStartedActivity
        assertEquals("疾速", (started.getSerializableExtra("vod") as VodBean).getTitle())
    }

    @Test
    fun cardHidesEmptyBlurbAndBadge() {
        val cards = cards()
        assertEquals(View.VISIBLE, text(cards.getChildAt(0), R.id.item_tv_card_child_vod_blurb).visibility)
        assertEquals("TOP1", text(cards.getChildAt(0), R.id.item_tv_card_child_tip).text)
        assertEquals(View.GONE, text(cards.getChildAt(1), R.id.item_tv_card_child_vod_blurb).visibility)
        // An empty badge hides the tip as INVISIBLE, keeping its space, while an empty blurb is
        // GONE.
        assertEquals(View.INVISIBLE, text(cards.getChildAt(3), R.id.item_tv_card_child_tip).visibility)
    }

    @Test
    fun apiAnswersWhatTheServerFilteredAndPaged() {
        val filter = ApiClient.create(VodFilterApi::class.java)
        // total counts every filter match while the list holds one page: with two action vods and
        // one per page, page 2 is only the second.
        val page2 = filter.getFilteredVods(1, "动作", null, null, null, null, 2, 1, "k", "t").blockingFirst().getData()
        assertEquals(2, page2.total)
        assertEquals(listOf("疾速"), page2.getList().map { it.getTitle() })
        val query = ApiClient.create(VodQueryApi::class.java)
        assertEquals(listOf("星河", "疾速"), query.getVodsByActor(1, "李四", 1, 10, null, null).blockingFirst()
            .getData().getList().map { it.getTitle() })
        assertEquals("疾速", query.getVodDetail(3, 5, null, null).blockingFirst().getData().getTitle())
        assertEquals(2, query.getComments(1, "1", 1, 10).blockingFirst().getData().total)
        // An unknown type id comes back with null data rather than an error.
        assertEquals(null, ApiClient.create(TypeApi::class.java).getType(9).blockingFirst().getData())
        assertEquals(1, ApiClient.create(StartupApi::class.java).getStartup().blockingFirst().getData()
            .getAds().getProjection().getStatus())
    }

    @Test
    fun badgeRanksTheFirstThreeOfACategory() {
        // The first argument counts from 0, so 2 is third place; 3 is past the top three and gets
        // no badge.
        assertEquals(kotlin.Pair("TOP3", R.drawable.badge_top), BadgeHelper.getBadge(2, 1))
        assertEquals("", BadgeHelper.getBadge(3, 1).first)
        assertEquals("", BadgeHelper.getBadge(0, 0).first)
    }
}
