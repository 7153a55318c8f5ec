/*
 * Retrofit declaration of a single parameterless GET that returns the live list as a PageResult.
 */
package h.a.b.api;

import cn.jaldera.vod.bean.LiveBean;
import cn.jaldera.vod.bean.PageResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface LiveApi {
    @GET("/api2.php/v1.zhibo")
    Observable<PageResult<LiveBean>> getLives();
}
