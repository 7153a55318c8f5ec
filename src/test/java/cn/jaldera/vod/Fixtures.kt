/*
 * Shared helpers for the Robolectric tests. vod reads an entry straight from VodServer's data
 * file, and player opens NewPlayActivity on it. The rest click views and reach the player's inner
 * android.widget.VideoView shadow, the latest AlertDialog, its fields and its positive button.
 */
package cn.jaldera.vod

import android.app.AlertDialog
import android.content.Intent
import android.view.*
import android.widget.*

import cn.jaldera.vod.bean.StartBean
import cn.jaldera.vod.bean.VodBean
import cn.jaldera.vod.ui.play.NewPlayActivity

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonParser

import java.io.File

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

import vod.app.core.store.SettingsManager
import vodserver.VodServer

/** A vod of the server's data file; vod 1 has two sources, the first with two episodes. */
fun vod(index: Int): VodBean = com.google.gson.Gson().fromJson(
    JsonParser().parse(File(VodServer.DATA).readText()).asJsonObject["vod"].asJsonArray[index], VodBean::class.java
)

/** Starts the player on vod 1 (or the one given) with the start config given as JSON, with nobody logged in. */
fun player(start: String? = null, vod: VodBean = vod(0)): NewPlayActivity {
    // Cleared first so no login, score, skip time or start config from an earlier test leaks in.
    SPUtils.getInstance().clear()
    // Stored through SettingsManager so the player finds the config as if saved on an earlier run.
    if (start != null) SettingsManager.getInstance().setStartBean(GsonUtils.fromJson(start, StartBean::class.java))
    val intent = Intent(RuntimeEnvironment.getApplication(), NewPlayActivity::class.java).putExtra("vod", vod)
    return Robolectric.buildActivity(NewPlayActivity::class.java, intent).setup().get()
}

fun NewPlayActivity.click(id: Int) = findViewById<View>(id).performClick()

/**
 * Child 0 of the player's VideoView is the Android VideoView it plays through.
 */
fun NewPlayActivity.video() = shadowOf(NewPlayActivity.getVideoView(this).getChildAt(0) as VideoView)

fun dialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()

/**
 * Assumes the dialog's view holds its EditTexts as direct children in order.
 */
fun dialogField(i: Int) = (shadowOf(dialog()).view as android.view.ViewGroup).getChildAt(i) as EditText

fun ok() = dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
