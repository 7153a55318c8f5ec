/*
 * Keeps settings across restarts through SPUtils under fixed keys: the start config as Gson JSON
 * in "start_bean", the play score in "play_score", and skip times per video in keys ending with
 * the video id. The one eager instance holds no state of its own, so every call goes straight to
 * the store.
 */
package vod.app.core.store;

import cn.jaldera.vod.bean.PlayScoreBean;
import cn.jaldera.vod.bean.StartBean;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * Settings kept across restarts in SharedPreferences.
 */
public class SettingsManager {
    private static final SettingsManager instance = new SettingsManager();

    public static SettingsManager getInstance() {
        return instance;
    }

    /**
     * defaultJson is parsed when no start config is stored; "" gives null.
     */
    public StartBean getStartBean(String defaultJson) {
        return GsonUtils.fromJson(SPUtils.getInstance().getString("start_bean", defaultJson), StartBean.class);
    }

    public void setStartBean(StartBean startBean) {
        SPUtils.getInstance().put("start_bean", GsonUtils.toJson(startBean));
    }

    public void setPlayScore(PlayScoreBean score) {
        // A null score is written as the empty string instead of being removed, so a later read of
        // "play_score" gives "".
        SPUtils.getInstance().put("play_score", score == null ? "" : GsonUtils.toJson(score));
    }

    public void saveSkipStart(String time, int videoId) {
        // The time is stored as typed and unparsed; video 1's start goes under "skip_start_1" and
        // overwrites any earlier one.
        SPUtils.getInstance().put("skip_start_" + videoId, time);
    }

    public void saveSkipEnd(String time, int videoId) {
        SPUtils.getInstance().put("skip_end_" + videoId, time);
    }

    public String getSkipStart(int videoId) {
        // With nothing saved for that video, SPUtils gives the empty string.
        return SPUtils.getInstance().getString("skip_start_" + videoId);
    }

    public String getSkipEnd(int videoId) {
        return SPUtils.getInstance().getString("skip_end_" + videoId);
    }
}
