/*
 * Retrofit declaration that fetches one type by its integer id, which is always sent because an
 * int cannot be null.
 */
package h.a.b.api;

import cn.jaldera.vod.bean.BaseResult;
import cn.jaldera.vod.bean.TypeBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TypeApi {
    @GET("/api2.php/v1.vod/type")
    Observable<BaseResult<TypeBean>> getType(@Query("type_id") int typeId);
}
