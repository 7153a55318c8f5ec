/*
 * Switches a banner container and an AdWebView when an SSP ad load finishes: success shows the
 * container and hides the web view, and failure hides only the container.
 */
package cn.jaldera.vod.ui.play

import android.view.View
import android.widget.FrameLayout

import cn.jaldera.vod.ad.AdWebView

import com.youxiao.ssp.ad.bean.SSPAd
import com.youxiao.ssp.ad.listener.AdLoadAdapter

class AdBannerLoadListener(
    private val layout: FrameLayout,
    private val webView: AdWebView
) : AdLoadAdapter() {
    override fun onAdLoad(ad: SSPAd) {
        super.onAdLoad(ad)
        layout.visibility = View.VISIBLE
        webView.visibility = View.GONE
    }

    override fun onError(code: Int, msg: String) {
        layout.visibility = View.GONE
    }
}
