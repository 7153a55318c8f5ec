/*
 * Builds a confirm dialog step by step and sends its button presses to an
 * OnHitDialogClickListener. The setters all act on one builder, so they must come before show, and
 * dismiss does nothing until show has run. After setInputView, the OK button reports the two typed
 * times instead of a plain OK.
 */
package cn.jaldera.vod.ui.widget

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import android.widget.LinearLayout

import vod.app.core.store.SettingsManager

/**
 * 提示框：标题、内容，可带片头/片尾时间输入
 */
class HitDialog(private val context: Context) {
    private val builder = AlertDialog.Builder(context)
    private var listener = OnHitDialogClickListener()
    private var start: EditText? = null
    private var end: EditText? = null
    private var dialog: AlertDialog? = null

    fun setTitle(title: String): HitDialog = apply { builder.setTitle(title) }

    fun setMessage(message: String): HitDialog = apply { builder.setMessage(message) }

    /**
     * Start and end time fields, filled with the times saved for this video.
     */
    fun setInputView(videoId: Int): HitDialog = apply {
        start = EditText(context).apply { hint = "片头 00:00:00"; setText(SettingsManager.getInstance().getSkipStart(videoId)) }
        end = EditText(context).apply { hint = "片尾 00:00:00"; setText(SettingsManager.getInstance().getSkipEnd(videoId)) }
        builder.setView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(start)
            addView(end)
        })
    }

    fun setOnHitDialogClickListener(listener: OnHitDialogClickListener): HitDialog = apply { this.listener = listener }

    fun show() {
        // The null handlers still create the buttons, but getButton can reach them only once the
        // dialog is shown. That is why the replacement handlers must be set after show.
        val shown = builder.setPositiveButton("确定", null).setNegativeButton("取消", null).show()
        dialog = shown
        // The buttons call the listener and leave dismissing to it.
        shown.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            // Only setInputView sets start, and it sets end at the same time, so end!! holds
            // whenever start is non-null.
            if (start == null) listener.onOkClick(this)
            else listener.onTz(this, start!!.text.toString(), end!!.text.toString())
        }
        shown.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener { listener.onCancelClick(this) }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    open class OnHitDialogClickListener {
        open fun onOkClick(dialog: HitDialog) {
            dialog.dismiss()
        }

        open fun onCancelClick(dialog: HitDialog) {
            dialog.dismiss()
        }

        /**
         * Does nothing by default, so a dialog with input fields stays open unless an override
         * dismisses it.
         */
        open fun onTz(dialog: HitDialog, tou: String, wei: String) {}
    }
}
