/*
 * Handles the login-prompt dialog: confirming opens LoginActivity, and cancelling only runs the
 * default HitDialog handling.
 */
package cn.jaldera.vod.ui.play

import cn.jaldera.vod.ui.login.LoginActivity
import cn.jaldera.vod.ui.widget.HitDialog

import com.blankj.utilcode.util.ActivityUtils

class LoginDialogListener : HitDialog.OnHitDialogClickListener() {
    override fun onOkClick(dialog: HitDialog) {
        super.onOkClick(dialog)
        ActivityUtils.startActivity(LoginActivity::class.java)
    }

    override fun onCancelClick(dialog: HitDialog) {
        super.onCancelClick(dialog)
    }
}
