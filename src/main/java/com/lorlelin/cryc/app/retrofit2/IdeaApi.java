/*
 * Builds a new Retrofit instance for the given base URL on each call, then creates the service
 * proxy from it.
 */
package com.lorlelin.cryc.app.retrofit2;

/**
 * 获取API服务对象
 */
public class IdeaApi {

    /**
     * 获取服务
     */
    public static <T> T getApiService(Class<T> service, String baseUrl) {
        return RetrofitUtils.getRetrofitBuilder(baseUrl).build().create(service);
    }
}
