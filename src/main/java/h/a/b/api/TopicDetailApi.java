/*
 * Retrofit declaration that fetches one topic's detail by sending the given id as the topic_id
 * query parameter and returning a BaseResult.
 */
package h.a.b.api;

import cn.jaldera.vod.bean.BaseResult;
import cn.jaldera.vod.bean.TopicDetailBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TopicDetailApi {
    @GET("/api2.php/v1.topic/topicDetail")
    Observable<BaseResult<TopicDetailBean>> getTopicDetail(@Query("topic_id") String topicId);
}
