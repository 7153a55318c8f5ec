/*
 * One video as passed to the play screen under the "vod" extra, which is why it is Serializable.
 * getVideoId returns vod_id and getCategoryId returns type.
 */
package cn.jaldera.vod.bean;

import java.io.Serializable;
import java.util.List;

public class VodBean implements Serializable {
    public int vod_id;
    public int type;
    public String title;
    public String blurb;
    public String upTitle;
    public String coverUrl;
    /* 需开通VIP才可观看 */
    public boolean vip;
    /**
     * Play sources, indexed by NewPlayActivity's playFromIndex. The first source must exist when
     * the play screen opens.
     */
    public List<PlayFromBean> playFrom;

    public int getVideoId() {
        return vod_id;
    }

    public int getCategoryId() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getBlurb() {
        return blurb;
    }

    public String getUpTitle() {
        return upTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
