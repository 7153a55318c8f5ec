package cn.jaldera.vod.bean;

/**
 * A page of items in data.
 */
public class PageResult<T> extends BaseResult<Page<T>> {
}
