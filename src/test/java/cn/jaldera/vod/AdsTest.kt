/*
 * Robolectric tests of the player screen's ad slots: the banner fills or hides its slot, the
 * info-flow layout keeps only the latest ad, and an interstitial's client is released only when
 * its dialog closes. Ads come from the AdClient stub, which shows a TextView naming the slot id,
 * or calls onError for an empty id.
 */
package cn.jaldera.vod

import android.os.Looper
import android.view.*
import android.widget.*

import cn.jaldera.vod.ui.play.AdReleaseListener
import cn.jaldera.vod.ui.play.InfoFlowAdLoadListener

import com.youxiao.ssp.ad.core.AdClient

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val ads = """{"ads":{"banner":{"id":"b"},"infoFlow":{"id":"f"},"interstitial":{"id":"i"}}}"""

    @Test
    fun bannerTakesTheSlotOrHidesIt() {
        var a = player(ads)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.fl_banner).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.web_ad).visibility)
        a = player()
        assertEquals(View.GONE, a.findViewById<View>(R.id.fl_banner).visibility)
    }

    @Test
    fun infoFlowHoldsOnlyTheNewestAd() {
        val a = player(ads)
        val layout = a.findViewById<FrameLayout>(R.id.fl_info_flow)
        assertEquals(1, layout.childCount)
        // Loading through a new listener on the same layout must replace the first ad, not add a
        // second child.
        AdClient(a).loadInfoFlowAd("f2", InfoFlowAdLoadListener(layout))
        assertEquals(1, layout.childCount)
        assertEquals("广告 f2", (layout.getChildAt(0) as TextView).text)
    }

    @Test
    fun interstitialReleasesItsClientOnDismissOnly() {
        val a = player(ads)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val client = AdClient(a)
        // The empty id goes to onError, which must leave the client unreleased.
        client.loadInterstitialAd("", AdReleaseListener(client))
        assertFalse(client.released)
        client.loadInterstitialAd("i", AdReleaseListener(client))
        ShadowDialog.getLatestDialog().dismiss()
        // Dialog posts its dismiss callback to the main looper, so the looper is idled before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(client.released)
    }
}
