/*
 * Dispatches taps and gestures from the player controller to NewPlayActivity: long press and
 * single tap change playback speed, and onClick routes each control view id to dialogs, source
 * switching, payment, projection, picture-in-picture or closing the screen. Several branches use
 * HitDialog listeners that hold this object to reach the activity. Projection and
 * picture-in-picture read start-up settings from SettingsManager to decide whether login and VIP
 * are required first.
 */
package cn.jaldera.vod.ui.play

import android.util.Log
import android.view.View
import android.widget.Toast

import cn.jaldera.av.play.ControllerClickListener
import cn.jaldera.vod.R
import cn.jaldera.vod.ui.feedback.FeedbackActivity
import cn.jaldera.vod.ui.widget.HitDialog
import cn.jaldera.vod.utils.LoginUtils

import vod.app.core.store.SettingsManager

class PlayerControllerClickListener(val activity: NewPlayActivity) : ControllerClickListener {
    override fun onLongPress() {
        // Long press forces 3x speed, and the next single tap restores the speed shown in the
        // speed label.
        NewPlayActivity.getVideoView(activity).setVideoSpeed(3f)
    }

    override fun onSingleTapUp() {
        // Maps the speed label text to a rate, so "1.25X" gives 1.25f; any other text falls
        // through to the 1.0f default below.
        when (activity.getSpeedText()) {
            "0.5X" -> {
                NewPlayActivity.getVideoView(activity).setVideoSpeed(0.5f)
                return
            }

            "1.0X" -> {
                NewPlayActivity.getVideoView(activity).setVideoSpeed(1.0f)
                return
            }

            "1.5X" -> {
                NewPlayActivity.getVideoView(activity).setVideoSpeed(1.5f)
                return
            }

            "2.0X" -> {
                NewPlayActivity.getVideoView(activity).setVideoSpeed(2.0f)
                return
            }

            "0.75X" -> {
                NewPlayActivity.getVideoView(activity).setVideoSpeed(0.75f)
                return
            }

            "1.25X" -> {
                NewPlayActivity.getVideoView(activity).setVideoSpeed(1.25f)
                return
            }
        }
        NewPlayActivity.getVideoView(activity).setVideoSpeed(1.0f)
    }

    override fun onClick(v: View) {
        // Every handled id returns right after its action, and unknown ids reach the empty else
        // branch and do nothing.
        when (v.id) {
            R.id.imgTz, R.id.imgTzH -> {
                // The video id is handed to the dialog, and TimeSkipDialogListener validates and
                // saves the entered start and end times.
                HitDialog(activity.getDialogContext()).setTitle("跳过片头/尾")
                    .setInputView(NewPlayActivity.getPlayData(activity).getVideoId())
                    .setOnHitDialogClickListener(TimeSkipDialogListener(this)).show()
                return
            }

            R.id.tvPlaySource -> {
                NewPlayActivity.showPlaySourceDialog(activity)
                return
            }

            R.id.btn_pop_danmaku -> {
                // The button's tag must hold the danmaku text as a String, or the cast throws.
                NewPlayActivity.sendDanmaku(activity, v.tag as String)
                return
            }

            R.id.tvPayButton, R.id.tvEndPayButton -> {
                // The pay buttons in the player and on the end screen share one handler, as do the
                // two update buttons.
                NewPlayActivity.payForVideo(activity)
                return
            }

            R.id.tvUpdateButton, R.id.tvEndUpdateButton -> {
                NewPlayActivity.updateVersion(activity)
                return
            }

            R.id.btError -> {
                // This builds the same report text as FeedbackDialogListener, and getUrlList()
                // must be non-null or the !! throws.
                FeedbackActivity.start(
                    activity, "视频《" + NewPlayActivity.getPlayData(activity).getTitle() +
                        "》播放失败\n播放源：${activity.getPlayFrom().getPlayerInfo()
                        .getSourceName()}\n视频序列：${activity.getUrlList()!!.get(NewPlayActivity.getUrlIndex(activity))
                        .getUrl()}"
                )
                return
            }

            R.id.btReplay -> {
                // Tries the next play source in the list: with 3 sources and index 2, 3 > 2, so no
                // source is left and a feedback dialog is offered; index 1 switches to source 2.
                if (activity.getPlayFromIndex() + 1 > NewPlayActivity.getPlayFromList(activity).size - 1) {
                    HitDialog(activity).setTitle("提示").setMessage("没有其他播放源了~\n是否联系客服反馈?")
                        .setOnHitDialogClickListener(FeedbackDialogListener(this)).show()
                    return
                }
                activity.switchPlayFrom(
                    NewPlayActivity.getPlayFromList(activity)
                        .get(activity.getPlayFromIndex() + 1)
                )
                return
            }

            R.id.iv_av_next -> {
                NewPlayActivity.playNext(activity)
                return
            }

            R.id.iv_av_miracast -> {
                // Projection is free only when the server reports status 0; otherwise login and VIP are required.
                var status: Int? = null
                val startBean = SettingsManager.getInstance().getStartBean("")
                if (startBean != null && startBean.getAds() != null && startBean.getAds()
                        .getProjection() != null
                ) {
                    status = startBean.getAds().getProjection().getStatus()
                }
                // A missing start bean, ads block or projection entry leaves status null, which
                // also counts as not 0, so projection stays gated unless the server sends exactly
                // 0.
                if (status != 0) {
                    // A user who is not logged in gets a login prompt whose OK opens
                    // LoginActivity, and nothing more happens here.
                    if (!LoginUtils.isLogin(activity.getDialogContext())) {
                        HitDialog(activity.getDialogContext()).setTitle("提示")
                            .setMessage("需登录后开通VIP才可投屏，确定登录。")
                            .setOnHitDialogClickListener(LoginDialogListener()).show()
                        return
                    } else if (!LoginUtils.checkVip(activity, "投屏需要开通vip,是否去开通")) {
                        return
                    }
                }
                NewPlayActivity.startProjection(activity)
                return
            }

            R.id.iv_av_score -> {
                activity.showScoreDialog()
                return
            }

            R.id.tv_av_selected -> {
                NewPlayActivity.toggleSelected(activity)
                return
            }

            R.id.tv_av_speed -> {
                // The speed view's tag must be an Int index, or the cast throws.
                NewPlayActivity.setSpeedIndex(activity, v.tag as Int)
                return
            }

            R.id.tv_av_hd -> {
                NewPlayActivity.toggleHd(activity)
                return
            }

            com.daghfjahfa.demo.R.id.iv_av_back, R.id.iv_av_back1, R.id.iv_av_back2 -> {
                Log.i("bds", "back===========")
                // finish() hands the caller the result set before it, and only schedules teardown,
                // so the score reset and finishing flag below still take effect.
                activity.setResult(3)
                activity.finish()
                SettingsManager.getInstance().setPlayScore(null)
                NewPlayActivity.setPlayScore(activity, null)
                NewPlayActivity.setFinishing(activity, true)
                return
            }

            R.id.iv_av_pip -> {
                // Status 1 makes picture-in-picture a VIP feature; otherwise it is free.
                var vipRequired = false
                val startBean = SettingsManager.getInstance().getStartBean("")
                // VIP is required only when status is 1 and picture-in-picture is supported;
                // status 1 on an unsupported device falls to the final branch and shows the toast.
                if (startBean != null && startBean.getAds() != null && startBean.getAds()
                        .getPictureinpicture() != null && startBean.getAds()
                        .getPictureinpicture().getStatus() == 1 && NewPlayActivity.isPipSupported(
                        activity
                    )
                ) {
                    vipRequired = true
                }
                if (vipRequired) {
                    if (!LoginUtils.isLogin(activity.getDialogContext())) {
                        HitDialog(activity.getDialogContext()).setTitle("提示")
                            .setMessage("需登录后开通VIP才可使用画中画，确定登录。")
                            .setOnHitDialogClickListener(LoginDialogListener()).show()
                        return
                    } else if (LoginUtils.checkVip(activity, "画中画需要开通vip,是否去开通")) {
                        // Both the VIP and the free path enter through runAfterAd, each with its
                        // own action object holding this listener.
                        activity.runAfterAd(PipEnterVipAction(this))
                        return
                    } else {
                        return
                    }
                } else if (NewPlayActivity.isPipSupported(activity)) {
                    activity.runAfterAd(PipEnterFreeAction(this))
                    return
                } else {
                    Toast.makeText(activity.getDialogContext(), "等待播放地址获取完成在尝试。", Toast.LENGTH_SHORT).show()
                    return
                }
            }

            else -> {}
        }
    }
}
