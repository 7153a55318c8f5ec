/*
 * Two Retrofit declarations on the shared v1.vod path that list videos by level, one of them also
 * narrowed by type; both pass apikey and keytime through unchanged.
 */
package h.a.b.api;

import cn.jaldera.vod.bean.PageResult;
import cn.jaldera.vod.bean.VodBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VodListApi {
    @GET("/api2.php/v1.vod")
    Observable<PageResult<VodBean>> listVodsByTypeAndLevel(
            @Query("type") int typeId,
            @Query("level") int level,
            @Query("apikey") String apiKey,
            @Query("keytime") String keyTime
    );

    /**
     * Same path as the method above but with no type parameter, so the request carries no type
     * filter at all.
     */
    @GET("/api2.php/v1.vod")
    Observable<PageResult<VodBean>> listVodsByLevel(
            @Query("level") int level,
            @Query("apikey") String apiKey,
            @Query("keytime") String keyTime
    );
}
