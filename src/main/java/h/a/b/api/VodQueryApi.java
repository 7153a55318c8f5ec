/*
 * Retrofit declarations behind a single video's screens: lists by class or by actor on the shared
 * v1.vod path, one video's detail, and its comments. Each returns an Observable wrapping either a
 * PageResult list or a BaseResult single object.
 */
package h.a.b.api;

import cn.jaldera.vod.bean.BaseResult;
import cn.jaldera.vod.bean.CommentBean;
import cn.jaldera.vod.bean.PageResult;
import cn.jaldera.vod.bean.VodBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VodQueryApi {
    /**
     * Class is a string filter, so a null value omits it and leaves type, page, limit and the key
     * values.
     */
    @GET("/api2.php/v1.vod")
    Observable<PageResult<VodBean>> getVodsByClass(
            @Query("type") int typeId,
            @Query("class") String theClass,
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("apikey") String apiKey,
            @Query("keytime") String keyTime
    );

    /**
     * rel_limit is sent with the video id; the single video comes back inside BaseResult, not as a
     * page.
     */
    @GET("/api2.php/v1.vod/detail")
    Observable<BaseResult<VodBean>> getVodDetail(
            @Query("vod_id") int vodId,
            @Query("rel_limit") int relLimit,
            @Query("apikey") String apiKey,
            @Query("keytime") String keyTime
    );

    /**
     * Comments are addressed by rid and mid as given; this is the only call in this interface sent
     * without apikey and keytime.
     */
    @GET("/api2.php/v1.comment")
    Observable<PageResult<CommentBean>> getComments(
            @Query("rid") int rid,
            @Query("mid") String mid,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Same path as the class query, with actor in place of class.
     */
    @GET("/api2.php/v1.vod")
    Observable<PageResult<VodBean>> getVodsByActor(
            @Query("type") int typeId,
            @Query("actor") String actor,
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("apikey") String apiKey,
            @Query("keytime") String keyTime
    );
}
