/*
 * Holds one shared pair of hosts for the whole process. The fallback reads through Utils.getApp(),
 * so Utils.init must already have run, as App.onCreate does. ApiClient reads the API host again on
 * every create call.
 */
package app.vod.core.util;

import cn.jaldera.vod.R;

import com.blankj.utilcode.util.Utils;

/**
 * The API and image hosts; each defaults to its string resource until it is set.
 */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();
    public String apiHost;
    public String imageHost;

    public static AppConfig getInstance() {
        return instance;
    }

    public String getApiHost() {
        return apiHost != null ? apiHost : Utils.getApp().getString(R.string.api_host);
    }

    public String getImageHost() {
        return imageHost != null ? imageHost : Utils.getApp().getString(R.string.image_host);
    }
}
