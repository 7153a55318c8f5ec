/*
 * Two Retrofit declarations on the shared v1.vod path that page videos by request_type, with or
 * without a type filter. Here limit comes before page in the parameter list, so callers passing
 * them positionally must follow that order.
 */
package h.a.b.api;

import cn.jaldera.vod.bean.PageResult;
import cn.jaldera.vod.bean.VodBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VodRequestApi {
    @GET("/api2.php/v1.vod")
    Observable<PageResult<VodBean>> getVodsByRequestType(
            @Query("type") int typeId,
            @Query("request_type") String requestType,
            @Query("limit") int limit,
            @Query("page") int page,
            @Query("apikey") String apiKey,
            @Query("keytime") String keyTime
    );

    /**
     * No type parameter at all; a null requestType also drops request_type from the URL.
     */
    @GET("/api2.php/v1.vod")
    Observable<PageResult<VodBean>> getVodsByRequest(
            @Query("request_type") String requestType,
            @Query("limit") int limit,
            @Query("page") int page,
            @Query("apikey") String apiKey,
            @Query("keytime") String keyTime
    );
}
