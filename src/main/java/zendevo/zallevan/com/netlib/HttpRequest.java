/*
 * Builds Retrofit implementations of IHttpService on top of OkHttp, with 15-second connect and
 * read timeouts. The no-argument getRetrofit creates one shared client lazily under the class lock
 * and wraps a new Retrofit around it on each call. The builder overload makes a new client every
 * time. Every Retrofit uses MAIN_THREAD as its callback executor, so enqueue callbacks run on the
 * UI thread.
 */
package zendevo.zallevan.com.netlib;

import zendevo.zallevan.com.netlib.interfaces.IHttpService;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 网络请求入口：在 OkHttp 上生成 IHttpService，接口都返回 Call<ResponseBody>。
 * 服务器地址取自系统属性 shop.api（如 "http://127.0.0.1:8080/"），每次生成服务时读取。
 */
public class HttpRequest {

    private static final String BASE_URL_PROPERTY = "shop.api";

    private static OkHttpClient sClient;

    /**
     * 回调都在主线程执行（Retrofit 只在 Dalvik 上自己这样做）
     */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            // A fresh main-looper Handler is made per command. Posting queues the callback behind
            // the current main-thread work.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    /**
     * 共用一个 OkHttpClient
     */
    public static synchronized IHttpService getRetrofit() {
        if (sClient == null) {
            sClient = build(new OkHttpClient.Builder());
        }
        return create(sClient);
    }

    /**
     * 用调用方给的 builder 生成一个新的 OkHttpClient
     */
    public static IHttpService getRetrofit(OkHttpClient.Builder builder) {
        return create(build(builder));
    }

    private static OkHttpClient build(OkHttpClient.Builder builder) {
        // These timeouts override any that the caller set on the builder.
        return builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    private static IHttpService create(OkHttpClient client) {
        // No converter factory is added, so service methods are limited to Retrofit's built-in
        // body types such as ResponseBody.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY))
                .client(client)
                .callbackExecutor(MAIN_THREAD)
                .build();
        return retrofit.create(IHttpService.class);
    }
}
