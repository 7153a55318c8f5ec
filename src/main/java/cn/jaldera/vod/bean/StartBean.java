/*
 * Holds ad slots and an update url. NewPlayActivity reads playVideo to decide on a pre-roll, the
 * banner, infoFlow and interstitial ids for its ad loads, and updateUrl for the update link.
 */
package cn.jaldera.vod.bean;

import java.util.List;

public class StartBean {
    public Ads ads;
    public String updateUrl;

    public Ads getAds() {
        return ads;
    }

    public static class Ads {
        public Ad projection;
        public Ad pictureinpicture;
        /* 片头视频广告 */
        public Ad playVideo;
        public Ad banner;
        public Ad infoFlow;
        public Ad interstitial;

        public Ad getProjection() {
            return projection;
        }

        public Ad getPictureinpicture() {
            return pictureinpicture;
        }
    }

    /**
     * status 0 is free or off; id is the ad slot; urls are the video ad's.
     */
    public static class Ad {
        public int status;
        public String id;
        public List<String> urls;

        /**
         * Boxes the primitive status, so the result is never null.
         */
        public Integer getStatus() {
            return status;
        }
    }
}
