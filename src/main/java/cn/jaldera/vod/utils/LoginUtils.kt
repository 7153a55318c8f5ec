/*
 * Answers login and VIP questions from the "user" and "vip" keys that LoginActivity writes to
 * SPUtils.
 */
package cn.jaldera.vod.utils

import android.app.Activity
import android.content.Context
import android.widget.Toast

import billing.Billing
import cn.jaldera.vod.ui.widget.HitDialog

import com.blankj.utilcode.util.SPUtils

object LoginUtils {
    fun isLogin(context: Context): Boolean = SPUtils.getInstance().getString("user").isNotEmpty()

    fun isVip(): Boolean = SPUtils.getInstance().getBoolean("vip")

    /**
     * True only for a VIP user; otherwise the message is shown, and its OK starts the VIP purchase.
     */
    fun checkVip(activity: Activity, message: String): Boolean {
        if (isVip()) return true
        HitDialog(activity).setTitle("提示").setMessage(message)
            .setOnHitDialogClickListener(object : HitDialog.OnHitDialogClickListener() {
                override fun onOkClick(dialog: HitDialog) {
                    // The dialog closes before the purchase starts, whatever the purchase's
                    // outcome.
                    super.onOkClick(dialog)
                    if (Billing.purchase("vip")) {
                        SPUtils.getInstance().put("vip", true)
                    } else {
                        Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show()
                    }
                }
            }).show()
        // Returns while the dialog is still open. A purchase made from the dialog sets the vip
        // key, but this call has already returned false.
        return false
    }
}
