/*
 * Wraps a shared IHttpService with methods for sign-in, ordering and payment requests. Each public
 * method first checks for an active network; if there is none, it shows a toast and returns
 * without sending anything. Otherwise it passes the current uid and token from ToolUtils to the
 * service and enqueues the call. Every call uses a callback from getCallBack, which parses the
 * body as JSON and hands it to the caller's ResponseSuccessCallback only when errno is 0; other
 * outcomes become toasts. getInstance creates httpService together with the instance, so it must
 * run before any request method.
 */
package com.zallevan.zendevo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.util.Log;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;
import zendevo.zallevan.com.netlib.interfaces.IHttpService;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitManager {
    private String TAG = "HTTP";
    private static volatile RetrofitManager instance;
    /**
     * This is static and assigned once inside getInstance, so every instance call shares it.
     */
    private static IHttpService httpService;

    /**
     * Double-checked locking on the volatile instance means only the first caller creates the
     * service and the instance.
     */
    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    httpService = HttpRequest.getRetrofit();
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * 签到页面的数据和扫码签到
     */
    public void getMemberActGosign(Context context, String gpkey, ResponseSuccessCallback responseSuccessCallback) {
        if (!checkNetworkConnect(context)) {
            return;
        }

        httpService.getMemberActGosign(ToolUtils.getUid(), ToolUtils.getToken(), gpkey)
                .enqueue(getCallBack(responseSuccessCallback));
    }

    /**
     * 请求下单
     */
    public void getMemberActMkorder(Context context, String addressId, String price, String packageprice, String[] goodsIds, String[] goodsCounts, ResponseSuccessCallback responseSuccessCallback) {
        if (!checkNetworkConnect(context)) {
            return;
        }
        httpService.getMemberActMkorder(ToolUtils.getUid(), ToolUtils.getToken(), addressId, price, packageprice, goodsIds, goodsCounts)
                .enqueue(getCallBack(responseSuccessCallback));
    }

    public void payApiCall(Context context, String orderId, ResponseSuccessCallback responseSuccessCallback) {
        if (!checkNetworkConnect(context)) {
            return;
        }
        httpService.payApiCall(orderId, "1", "", ToolUtils.getToken(), ToolUtils.getUid(), "4")
                .enqueue(getCallBack(responseSuccessCallback));
    }

    public void memberActPrepareInfo(Context context, String gpkey, ResponseSuccessCallback responseSuccessCallback) {
        if (!checkNetworkConnect(context)) {
            return;
        }

        httpService.memberActPrepareInfo(ToolUtils.getUid(), ToolUtils.getToken(), gpkey)
                .enqueue(getCallBack(responseSuccessCallback));
    }

    public void getSignOrderList(Context context, ResponseSuccessCallback responseSuccessCallback) {
        if (!checkNetworkConnect(context)) {
            return;
        }

        httpService.getSignOrderList(ToolUtils.getUid(), ToolUtils.getToken(), "1")
                .enqueue(getCallBack(responseSuccessCallback));
    }

    @NonNull
    private Boolean checkNetworkConnect(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true whenever getActiveNetworkInfo gives any object, and false with a toast when
        // it returns null.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            return true;
        } else {
            ToolUtils.toast("网络未连接");
            return false;
        }
    }

    private Callback<ResponseBody> getCallBack(final ResponseSuccessCallback responseSuccessCallback) {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit gives a null body for unsuccessful responses, so those show the
                    // HTTP status message instead.
                    if (response.body() == null) {
                        ToolUtils.toast(response.message());
                        return;
                    }
                    // string() consumes the body, so it is read only once; the same text is logged
                    // and then parsed.
                    String json = response.body().string();
                    Log.e(TAG, call.request().url().toString() + "  onResponse: " + json);

                    JSONObject memberCoursesData = new JSONObject(json);
                    // optInt returns 0 when errno is absent, so such a response also counts as
                    // success. For example, {"errno":0} or {} reaches handleJson, while
                    // {"errno":5,"errdesc":"x"} shows the toast x.
                    if (memberCoursesData.optInt("errno") == 0) {
                        responseSuccessCallback.handleJson(memberCoursesData);
                    } else {
                        ToolUtils.toast(memberCoursesData.optString("errdesc"));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    ToolUtils.toast(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                ToolUtils.toast(t.getMessage());
            }
        };
    }

    /**
     * Receives the whole parsed response object, errno included, not just its data field.
     */
    public interface ResponseSuccessCallback {
        void handleJson(JSONObject data);

    }
}
