/*
 * Releases the AdClient once its ad is dismissed, so the client is freed only after the user
 * closes the ad, while load errors are ignored.
 */
package cn.jaldera.vod.ui.play

import com.youxiao.ssp.ad.bean.SSPAd
import com.youxiao.ssp.ad.core.AdClient
import com.youxiao.ssp.ad.listener.AdLoadAdapter

class AdReleaseListener(private val client: AdClient) : AdLoadAdapter() {
    override fun onError(code: Int, msg: String?) {
    }

    override fun onAdDismiss(ad: SSPAd?) {
        client.release()
    }

    override fun onAdShow(sspAd: SSPAd) {
        super.onAdShow(sspAd)
    }
}
