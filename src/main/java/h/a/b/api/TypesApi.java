/*
 * Retrofit declarations for two separate reads: the full type list, and one page of the user's
 * view log.
 */
package h.a.b.api;

import cn.jaldera.vod.bean.BaseResult;
import cn.jaldera.vod.bean.Page;
import cn.jaldera.vod.bean.PageResult;
import cn.jaldera.vod.bean.PlayLogBean;
import cn.jaldera.vod.bean.TypeBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TypesApi {
    @GET("/api2.php/v1.vod/types")
    Observable<PageResult<TypeBean>> getTypes();

    /**
     * The log page comes back as BaseResult<Page<...>> rather than PageResult; page and limit are
     * strings, so null leaves either out of the query.
     */
    @GET("/api2.php/v1.user/viewLog")
    Observable<BaseResult<Page<PlayLogBean>>> getViewLog(
            @Query("page") String page,
            @Query("limit") String limit
    );
}
