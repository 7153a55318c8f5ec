/*
 * Response envelope: a status code, a message and a typed data payload.
 */
package cn.jaldera.vod.bean;

public class BaseResult<T> {
    public int code;
    public String msg;
    public T data;

    public T getData() {
        return data;
    }
}
