/*
 * Retrofit declaration of the startup request, a parameterless GET whose body is wrapped in
 * BaseResult.
 */
package h.a.b.api;

import cn.jaldera.vod.bean.BaseResult;
import cn.jaldera.vod.bean.StartBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface StartupApi {
    @GET("/api2.php/v1.main/startup")
    Observable<BaseResult<StartBean>> getStartup();
}
