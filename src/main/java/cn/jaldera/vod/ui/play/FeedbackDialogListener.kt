/*
 * When the user confirms the "no more sources" dialog, opens FeedbackActivity with a prefilled
 * report naming the video title, the current source name and the URL at the current index.
 */
package cn.jaldera.vod.ui.play

import cn.jaldera.vod.ui.feedback.FeedbackActivity
import cn.jaldera.vod.ui.widget.HitDialog

class FeedbackDialogListener(private val owner: PlayerControllerClickListener) :
    HitDialog.OnHitDialogClickListener() {
    override fun onOkClick(dialog: HitDialog) {
        super.onOkClick(dialog)
        // getUrlList() must be non-null here, or the !! throws.
        FeedbackActivity.start(
            owner.activity, "视频《" + NewPlayActivity.getPlayData(owner.activity).getTitle() +
                "》播放失败\n播放源：${owner.activity.getPlayFrom().getPlayerInfo()
            .getSourceName()}\n视频序列：${owner.activity.getUrlList()!!.get(
                NewPlayActivity.getUrlIndex(
                    owner.activity
                )
            ).getUrl()}"
        )
    }
}
