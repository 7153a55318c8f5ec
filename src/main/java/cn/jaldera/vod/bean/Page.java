/*
 * One page of results: the total count and this page's items.
 */
package cn.jaldera.vod.bean;

import java.util.List;

public class Page<T> {
    public int total;
    public List<T> list;

    public List<T> getList() {
        return list;
    }
}
