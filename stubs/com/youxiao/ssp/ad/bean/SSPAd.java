/*
 * Stand-in for the ad service's loaded ad: its view is a plain placeholder.
 */
package com.youxiao.ssp.ad.bean;

import android.view.View;

public class SSPAd {
    private final View view;

    public SSPAd(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
