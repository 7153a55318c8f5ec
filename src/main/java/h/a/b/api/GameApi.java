/*
 * Retrofit declaration for one paged game list; limit, page and size are strings, so passing null
 * drops that parameter from the URL.
 */
package h.a.b.api;

import cn.jaldera.vod.bean.GameBean;
import cn.jaldera.vod.bean.PageResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GameApi {
    @GET("/api2.php/v1.youxi/index")
    Observable<PageResult<GameBean>> getGames(
            @Query("limit") String limit,
            @Query("page") String page,
            @Query("size") String size
    );
}
