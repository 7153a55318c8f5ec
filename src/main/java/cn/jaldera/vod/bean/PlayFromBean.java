/*
 * Every class here is Serializable because VodBean, which holds these, travels as an Intent extra,
 * and Java serialization fails on any field type that is not serializable.
 */
package cn.jaldera.vod.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One play source: its player info and its episodes' urls.
 */
public class PlayFromBean implements Serializable {
    public PlayerInfo playerInfo;
    public List<UrlBean> urls;

    public PlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    public static class PlayerInfo implements Serializable {
        public String sourceName;

        public String getSourceName() {
            return sourceName;
        }
    }

    public static class UrlBean implements Serializable {
        /**
         * Episode label shown in NewPlayActivity's episode list.
         */
        public String name;
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
