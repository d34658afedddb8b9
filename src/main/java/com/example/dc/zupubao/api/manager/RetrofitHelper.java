/*
 * Builds and caches one Retrofit client for RetrofitService and adds the logged-in user's token to
 * every outgoing request. getInstance creates the client lazily. clearRetrofitHelper drops it, so
 * the next call builds a fresh one that rereads the server URL.
 */
package com.example.dc.zupubao.api.manager;

import com.example.dc.zupubao.api.Constants;
import com.example.dc.zupubao.api.RetrofitService;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.util.Tool;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求单例：每个请求的 header "token" 为已登录用户的 token。登录、退出后 clearRetrofitHelper() 重建。
 */
public class RetrofitHelper {
    private static RetrofitHelper instance;
    private final RetrofitService mRetrofitService;

    private RetrofitHelper() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // The user is read on every request, so a new token reaches later requests
                    // even without a rebuild.
                    UserTokenInfoEntity user = Tool.getUser(BaseApplication.getContext());
                    // With no saved user or token, the request goes out without the header instead
                    // of failing.
                    if (user != null && user.getToken() != null) {
                        builder.header("token", user.getToken());
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        // Retrofit rejects a base URL that does not end in "/", so the configured address must
        // keep its trailing slash.
        mRetrofitService = new Retrofit.Builder()
                .baseUrl(Constants.getServerUrl())
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
    }

    public static synchronized RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    public static synchronized void clearRetrofitHelper() {
        // Callers still holding the old helper keep using its service.
        instance = null;
    }

    public RetrofitService getRetrofitService() {
        return mRetrofitService;
    }
}
