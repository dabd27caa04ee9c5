/*
 * Lazily creates one ApiService for URL_API on first request and returns that cached instance
 * afterward.
 */
package com.lorlelin.cryc.app.tm.repository;

import com.lorlelin.cryc.app.retrofit2.IdeaApi;

public class ApiServer {

    private static ApiService sApiService;

    public static ApiService getApiService(){
        if (sApiService == null)
            sApiService = IdeaApi.getApiService(ApiService.class,ApiService.URL_API);
        return sApiService;
    }
}
