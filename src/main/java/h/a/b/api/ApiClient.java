/*
 * Builds a fresh Retrofit on each call and reads the host at that moment, so a host set on
 * AppConfig applies to APIs created afterwards. Retrofit requires that base url to end in a slash.
 */
package h.a.b.api;

import app.vod.core.util.AppConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Creates an API interface on AppConfig's API host.
     */
    public static <T> T create(Class<T> api) {
        return new Retrofit.Builder().baseUrl(AppConfig.getInstance().getApiHost())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(api);
    }
}
