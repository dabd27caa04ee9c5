/*
 * Builds a Retrofit.Builder for a base URL. Its OkHttp client uses the same timeout, in seconds,
 * for connect, read and write. An interceptor adds the stored login token to every request. The
 * builder registers the RxJava2 call adapter and the app's Gson converter factory, with
 * MyTypeFactoryAdapter registered on its Gson. A new client is created on each call, and the
 * builder is returned unbuilt so the caller can add more before build().
 */
package com.lorlelin.cryc.app.retrofit2;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.lorlelin.cryc.app.adapter.MyTypeFactoryAdapter;
import com.lorlelin.cryc.app.util.PreferencesUtil;
import com.lorlelin.cryc.app.util.Util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit 构建工具
 */
public class RetrofitUtils {

    public static Retrofit.Builder getRetrofitBuilder(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(Constant.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(Constant.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(Constant.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // 登录后保存的 token 随每个请求发送
                        String token = (String) PreferencesUtil.get(Util.getContext(), "token", "");
                        // The token is read from preferences on each request, not once, so a token
                        // saved after login applies to later calls on the same client.
                        Request request = chain.request();
                        // With an empty token the request goes out unchanged, without an
                        // Authorization header.
                        if (!TextUtils.isEmpty(token)) {
                            // header() replaces any Authorization value the request already had.
                            request = request.newBuilder().header("Authorization", token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        // The converter is the app's own GsonConverterFactory in this package, so every response
        // is parsed as BaseEntity<T>.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder().registerTypeAdapterFactory(new MyTypeFactoryAdapter()).create()));
    }
}
