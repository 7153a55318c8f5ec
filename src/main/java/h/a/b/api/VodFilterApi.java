/*
 * Retrofit declaration of the filtered video list on the v1.vod path that other interfaces here
 * also call; type, page and limit are ints and are always sent, while class, lang, area, year, by,
 * apikey and keytime are strings that Retrofit omits from the URL when null.
 */
package h.a.b.api;

import cn.jaldera.vod.bean.PageResult;
import cn.jaldera.vod.bean.VodBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VodFilterApi {
    @GET("/api2.php/v1.vod")
    Observable<PageResult<VodBean>> getFilteredVods(
            @Query("type") int typeId,
            @Query("class") String theClass,
            @Query("lang") String lang,
            @Query("area") String area,
            @Query("year") String year,
            @Query("by") String by,
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("apikey") String apiKey,
            @Query("keytime") String keyTime
    );
}
