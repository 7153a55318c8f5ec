/*
 * Handles the skip-intro/outro dialog: both entered times must match two-digit groups like
 * 00:01:30, then they are saved under the video id and playback seeks to the start time.
 */
package cn.jaldera.vod.ui.play

import android.widget.Toast

import cn.jaldera.vod.ui.widget.HitDialog

import media.player.core.util.time.TimeParser

import vod.app.core.store.SettingsManager

class TimeSkipDialogListener(private val owner: PlayerControllerClickListener) :
    HitDialog.OnHitDialogClickListener() {
    override fun onCancelClick(dialog: HitDialog) {
        super.onCancelClick(dialog)
    }

    override fun onTz(dialog: HitDialog, tou: String, wei: String) {
        super.onTz(dialog, tou, wei)
        // Regex.matches needs the whole string to fit, so "00:01:30" passes but "1:30" or
        // "00:01:30 " fails.
        val regex = Regex("\\d\\d:\\d\\d:\\d\\d")
        if (regex.matches(tou)) {
            // The start is saved before the end is checked, so an invalid end keeps the new start
            // but leaves the dialog open with a toast.
            SettingsManager.getInstance().saveSkipStart(tou, NewPlayActivity.getPlayData(owner.activity).getVideoId())
            if (regex.matches(wei)) {
                SettingsManager.getInstance()
                    .saveSkipEnd(wei, NewPlayActivity.getPlayData(owner.activity).getVideoId())
                dialog.dismiss()
                NewPlayActivity.getVideoView(owner.activity).seekTo(TimeParser.toMillis(tou))
            } else {
                Toast.makeText(owner.activity, "请输入正确时间格式：00:00:00", Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(owner.activity, "请输入正确时间格式：00:00:00", Toast.LENGTH_LONG).show()
        }
    }
}
