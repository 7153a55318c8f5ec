/*
 * Puts a loaded SSP ad's view into a container, or hides the container when loading fails.
 */
package cn.jaldera.vod.ui.play

import android.view.View
import android.widget.FrameLayout

import com.youxiao.ssp.ad.bean.SSPAd
import com.youxiao.ssp.ad.listener.AdLoadAdapter

class InfoFlowAdLoadListener(private val layout: FrameLayout) : AdLoadAdapter() {
    override fun onAdLoad(ad: SSPAd) {
        super.onAdLoad(ad)
        layout.visibility = View.VISIBLE
        // Clearing first keeps a single ad view when the listener fires again.
        layout.removeAllViews()
        layout.addView(ad.getView())
    }

    override fun onError(code: Int, msg: String) {
        layout.visibility = View.GONE
    }
}
