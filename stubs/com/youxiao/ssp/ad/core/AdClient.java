/*
 * Stand-in for the ad service's client, which can't be had here: each ad is a placeholder that says it is one.
 * A missing or empty slot id answers onError.
 */
package com.youxiao.ssp.ad.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.listener.AdLoadAdapter;

public class AdClient {
    private final Activity activity;
    public boolean released;

    public AdClient(Activity activity) {
        this.activity = activity;
    }

    private SSPAd load(String slotId, AdLoadAdapter listener) {
        if (released || slotId == null || slotId.isEmpty()) {
            listener.onError(-1, "no ad for slot " + slotId);
            return null;
        }
        TextView view = new TextView(activity);
        view.setText("广告 " + slotId);
        SSPAd ad = new SSPAd(view);
        listener.onAdLoad(ad);
        return ad;
    }

    public void loadBannerAd(String slotId, ViewGroup container, AdLoadAdapter listener) {
        SSPAd ad = load(slotId, listener);
        if (ad != null) {
            container.addView(ad.getView());
            listener.onAdShow(ad);
        }
    }

    public void loadInfoFlowAd(String slotId, AdLoadAdapter listener) {
        load(slotId, listener);
    }

    /**
     * Shown in a dialog; closing it dismisses the ad.
     */
    public void loadInterstitialAd(String slotId, AdLoadAdapter listener) {
        SSPAd ad = load(slotId, listener);
        if (ad == null) return;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(ad.getView());
        dialog.setOnDismissListener(d -> listener.onAdDismiss(ad));
        dialog.show();
        listener.onAdShow(ad);
    }

    public void release() {
        released = true;
    }
}
