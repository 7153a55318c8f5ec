/*
 * Retrofit declaration of a parameterless GET that returns the topic list as a PageResult of
 * SpecialtTopicBean.
 */
package h.a.b.api;

import cn.jaldera.vod.bean.PageResult;
import cn.jaldera.vod.bean.SpecialtTopicBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface TopicListApi {
    @GET("/api2.php/v1.topic/topicList")
    Observable<PageResult<SpecialtTopicBean>> getTopics();
}
