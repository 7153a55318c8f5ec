/*
 * A video's id together with the rating chosen in the score dialog, from 1 to 5.
 */
package cn.jaldera.vod.bean;

public class PlayScoreBean {
    public int vod_id;
    public int score;

    public PlayScoreBean(int vod_id, int score) {
        this.vod_id = vod_id;
        this.score = score;
    }
}
