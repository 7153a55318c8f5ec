/*
 * Has no fields or methods, so an instance carries no data.
 */
package cn.jaldera.vod.bean;

public class NewRecommendBean2 {
}
