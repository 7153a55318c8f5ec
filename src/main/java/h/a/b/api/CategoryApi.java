/*
 * Retrofit declarations for two reads, the category list with an optional need_vod flag and a
 * ranking feed, each returned as an RxJava Observable.
 */
package h.a.b.api;

import cn.jaldera.vod.bean.CardBean;
import cn.jaldera.vod.bean.NewRecommendBean2;
import cn.jaldera.vod.bean.PageResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CategoryApi {
    @GET("/api2.php/v1.main/category")
    Observable<PageResult<CardBean>> getCategories(
            @Query("need_vod") boolean need_vod
    );

    @GET("/api2.php/v1.vod/vodPhbAll")
    Observable<NewRecommendBean2> getRankedVods();
}
