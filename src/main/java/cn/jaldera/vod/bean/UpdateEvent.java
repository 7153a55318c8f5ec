/*
 * Carries a single scroll flag and nothing else.
 */
package cn.jaldera.vod.bean;

public class UpdateEvent {
    public boolean isScroll;
}
