/*
 * Stand-in for the ad service's load listener: every callback does nothing until overridden.
 */
package com.youxiao.ssp.ad.listener;

import com.youxiao.ssp.ad.bean.SSPAd;

public abstract class AdLoadAdapter {
    public void onAdLoad(SSPAd ad) {
    }

    public void onError(int code, String msg) {
    }

    public void onAdShow(SSPAd ad) {
    }

    public void onAdDismiss(SSPAd ad) {
    }
}
