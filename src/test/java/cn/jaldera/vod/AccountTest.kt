/*
 * Robolectric tests of the player's account and paid features: sign-in, VIP prompts, paying, the
 * update link, casting and picture-in-picture. Each test opens a fresh NewPlayActivity through
 * player(), which wipes stored settings so nobody is logged in. It then drives the activity by
 * clicks and reads toasts, dialogs and started intents. Casting devices come from d_2.setDevices.
 */
package cn.jaldera.vod

import android.content.Intent
import android.os.Looper
import android.view.*
import android.widget.*

import androidx.recyclerview.widget.RecyclerView

import cn.jaldera.vod.ui.login.LoginActivity
import cn.jaldera.vod.ui.play.NewPlayActivity
import cn.jaldera.vod.utils.LoginUtils

import h.a.b.o.devices.DeviceListAdapter

import i.h.a.a.d_2
import i.h.a.a.h.a

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Test
    fun loginRefusesEmptyFieldsThenSignsIn() {
        val a = player()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Only the phone is filled, so the click is refused with a toast and nobody is logged in.
        login.phone.setText("13800000000")
        login.login.performClick()
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast())
        assertFalse(LoginUtils.isLogin(a))
        // With both fields non-empty the sign-in goes through: the activity finishes and
        // LoginUtils reports a login.
        login.password.setText("secret")
        login.login.performClick()
        assertTrue(login.isFinishing)
        assertTrue(LoginUtils.isLogin(a))
    }

    @Test
    fun vipIsRefusedAndPurchaseAnswersUnpaid() {
        val a = player()
        // A user who is not VIP gets false at once, and the given message is shown as a dialog.
        assertFalse(LoginUtils.checkVip(a, "投屏需要开通vip,是否去开通"))
        assertEquals("投屏需要开通vip,是否去开通", shadowOf(dialog()).message)
        // Confirming the dialog tries a purchase, which here answers unpaid.
        ok()
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun payForVipVideoAnswersUnpaidAndHintStays() {
        // The second vod of the data file shows the pay hint; paying fails and the hint stays.
        val a = player(null, vod(1))
        a.click(R.id.tvPayButton)
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast())
        assertTrue(NewPlayActivity.getPlayController(a).isShowHint)
    }

    @Test
    fun updateOpensTheStoredUrl() {
        // The stored start config carries the link that the end screen's update button opens with
        // ACTION_VIEW.
        val a = player("""{"updateUrl":"https://example.com/app.apk"}""")
        a.click(R.id.tvEndUpdateButton)
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/app.apk", intent.dataString)
    }

    @Test
    fun projectionListsDevicesAndHandsTheCheckedOneTheUrl() {
        val tv = a("tv", "客厅电视", "1080P")
        val box = a("box", "盒子", "4K")
        // Devices present before the dialog opens must be listed as soon as it is shown.
        d_2.setDevices(tv, box)
        // Projection status 0 allows casting without login, while status 1 asks for login, as
        // projectionAsksForLoginWhenNotFree shows.
        val activity = player("""{"ads":{"projection":{"status":0}}}""")
        activity.click(R.id.iv_av_miracast)
        val list = shadowOf(dialog()).view as RecyclerView
        val adapter = list.adapter as DeviceListAdapter
        val pad = a("pad", "平板", "720P")
        // Discovery may call back off the main thread; the list changes only on the main thread.
        Thread { d_2.setDevices(tv, pad) }.apply { start(); join() }
        // The change made on the other thread is queued for the main looper, so the list still
        // shows the old devices.
        assertEquals(listOf(tv, box), adapter.items)
        // Running the queued work drops box and adds pad.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(tv, pad), adapter.items)
        // A change made on the main thread shows at once, without idling.
        d_2.setDevices(tv)
        assertEquals(1, adapter.itemCount)
        // Measuring and laying out makes the RecyclerView create the row views whose check box is
        // clicked.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).findViewById<CheckBox>(R.id.device_selector).performClick()
        // Checking a device hands it the first episode's URL and confirms with a toast.
        assertEquals("https://example.com/1/1.mp4", tv.getUrl())
        assertEquals("已投屏到客厅电视", ShadowToast.getTextOfLatestToast())
        // A device whose id is already listed ends up as the first item with its new description.
        adapter.a(a("tv", "客厅电视", "4K"))
        assertEquals("4K", adapter.items[0].getDescription())
    }

    @Test
    fun projectionAsksForLoginWhenNotFree() {
        val a = player("""{"ads":{"projection":{"status":1}}}""")
        a.click(R.id.iv_av_miracast)
        assertEquals("需登录后开通VIP才可投屏，确定登录。", shadowOf(dialog()).message)
        ok()
        // The login screen is started through the application, not the player, so it is read from
        // the application's shadow.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun freePipFinishesIntoAFloatingWindow() {
        val a = player()
        // The view is taken before the click because the activity finishes; the same view must
        // then sit in a window added through WindowManager.
        val video = NewPlayActivity.getVideoView(a)
        a.click(R.id.iv_av_pip)
        assertTrue(a.isFinishing)
        val wm = RuntimeEnvironment.getApplication().getSystemService(WindowManager::class.java)
        assertTrue((shadowOf(wm) as ShadowWindowManagerImpl).views.contains(video))
    }
}
