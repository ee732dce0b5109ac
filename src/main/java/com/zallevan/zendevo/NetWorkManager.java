/*
 * Wraps the app's Retrofit endpoints in RxJava 1 Observables behind a lazily created singleton,
 * with one public method per server action. Each method gets a Call from
 * HttpRequest.getRetrofit(), often passing the token and uid from ToolUtils, and enqueues it when
 * the Observable is subscribed. The callback reads the body as text, parses it with org.json and
 * treats an errno of 0 as success. On success it turns the data field into model objects, by hand
 * or with Gson, and passes them to subscriber.onNext. A non-zero errno is reported by a toast of
 * errdesc, an onError, a false value or a mix of these, which differs from method to method.
 * Several content loaders also write the raw response text into one shared ZendevoPreferences slot
 * through setCookHouseIndex.
 */
package com.zallevan.zendevo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallevan.zendevo.acitity.CityListActivity;
import com.zallevan.zendevo.fragment.MenuChildCategoryFragment;
import com.zallevan.zendevo.model.ActGoodsModel;
import com.zallevan.zendevo.model.AddressModel;
import com.zallevan.zendevo.model.ArticleListModel;
import com.zallevan.zendevo.model.ArticleModel;
import com.zallevan.zendevo.model.BrandsModel;
import com.zallevan.zendevo.model.CanteenHouse;
import com.zallevan.zendevo.model.CardConsume;
import com.zallevan.zendevo.model.CardSurplus;
import com.zallevan.zendevo.model.CartModel;
import com.zallevan.zendevo.model.CommentInfo;
import com.zallevan.zendevo.model.CookHouse;
import com.zallevan.zendevo.model.CookHouseComment;
import com.zallevan.zendevo.model.DishesHouse;
import com.zallevan.zendevo.model.GiftCard;
import com.zallevan.zendevo.model.GoodModel;
import com.zallevan.zendevo.model.GoodsDetailModel;
import com.zallevan.zendevo.model.MemberAct;
import com.zallevan.zendevo.model.MemberCaseModel;
import com.zallevan.zendevo.model.Menu;
import com.zallevan.zendevo.model.MenuDetail;
import com.zallevan.zendevo.model.MenuProductDish;
import com.zallevan.zendevo.model.OrderDetailViewModel;
import com.zallevan.zendevo.model.OrderModel;
import com.zallevan.zendevo.model.ShopModel;
import com.zallevan.zendevo.model.SplashAndAd;
import com.zallevan.zendevo.model.StorysModel;
import com.zallevan.zendevo.model.TabListBannerListModel;
import com.zallevan.zendevo.model.VideoDetailModel;
import com.zallevan.zendevo.model.VideoModel;
import com.zallevan.zendevo.model.VipCard;
import com.zallevan.zendevo.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

/**
 * Holds no per-request state; the only field is the log tag. Every method reads the token, uid,
 * selected city, delivery type and pick-up day from ToolUtils and MallApplication when it builds
 * its Call. Results therefore depend on the login and city state at that moment, not at
 * construction. getInstance hands out one shared instance.
 */
public class NetWorkManager {

    /**
     * Initialization-on-demand holder. The JVM loads SingletonHolder, and so creates INSTANCE,
     * only when getInstance first touches it. Class initialization runs exactly once, even when
     * the first calls come from several threads at the same time.
     */
    private static class SingletonHolder {
        private static final NetWorkManager INSTANCE = new NetWorkManager();
    }

    /**
     * Returns the same object on every call and needs no locking, because the holder's static
     * initializer does the one-time construction.
     */
    public static NetWorkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Log tag read only by the generic callback that getCallBack builds; the other methods log
     * under literal tags such as Dev, devcart or devorder.
     */
    private String TAG = "HTTP";

    //菜谱评论
    public static final int Cook_House_Comment_Menu = 1;
    //商品评论
    public static final int Cook_House_Comment_Product = 2;
    //视频评论
    public static final int Cook_House_Comment_Video = 3;
    //点评评论
    public static final int Cook_House_Article = 4;


    /**
     * Builds a Retrofit callback that parses the body and forwards the whole parsed JSON object to
     * listener when the request succeeds. Otherwise it shows a toast and does not call the
     * listener. It is the only place that uses ResponseSuccessCallback; the public methods below
     * each build their own anonymous callback instead.
     */
    private Callback<ResponseBody> getCallBack(@NonNull Context context, @NonNull ResponseSuccessCallback listener) {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // string() consumes the body stream, so the body is read once here and the
                    // same text is reused for logging and for parsing.
                    String responseText = response.body().string();
                    // Logs the full request URL, query included, next to the raw response text at
                    // error level, so every response routed through this callback shows up in
                    // logcat.
                    Log.e(TAG, call.request().url().toString() + "  onResponse: " + responseText);
                    JSONObject jsonObject = new JSONObject(responseText);
                    // errno is read with optInt here, while the Observable methods compare
                    // optString with "0". For {"errno":0} both give success. With no errno field,
                    // optInt returns 0, so this callback counts the response as a success, whereas
                    // the string comparison sees "" and takes the error path. For
                    // {"errno":3,"errdesc":"x"} this branch toasts x.
                    if (jsonObject.optInt("errno") == 0) {
                        listener.handleJson(jsonObject);
                    } else {
                        ToolUtils.toast(jsonObject.optString("errdesc"));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    // A failed read and malformed JSON both reach the user as a toast of the
                    // exception message, and the listener is not called.
                    ToolUtils.toast(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Transport-level failures, such as a timeout or a refused connection, show the
                // throwable's own message as the toast.
                ToolUtils.toast(t.getMessage());
            }
        };
    }

    /**
     * Returns true whenever the system reports any active network, without checking whether the
     * network actually reaches the server. When no network is active, it toasts a not-connected
     * notice and returns false. The result is a boxed Boolean, but both paths return a literal, so
     * it is never null.
     */
    @NonNull
    private Boolean checkNetworkConnect(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null) {
            return true;
        } else {
            ToolUtils.toast("网络未连接");
            return false;
        }
    }


    public void test() {

    }


    //修改用户年龄
    public Observable<Boolean> changeUserAge(String age) {
        // Sends the new age together with the token and uid when subscribed; this is the one
        // method written with a lambda instead of an anonymous OnSubscribe. The Observable emits
        // true on errno "0" and nothing on any other outcome. A server error toasts errdesc or a
        // generic failure text, a read or parse error toasts that text, and a transport failure
        // toasts the network-error message. None of these reach onError.
        return Observable.create(subscriber -> {
            HttpRequest.getRetrofit().changeUserYear(ToolUtils.getToken(), ToolUtils.getUid(), age)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // Retrofit gives a null body for non-2xx responses. That case falls
                            // through this check and ends the callback with no toast and no
                            // emission.
                            if (response != null && response.body() != null) {
                                try {
                                    // string() already returns a String, so the extra toString()
                                    // returns that same text unchanged.
                                    JSONObject data = new JSONObject(response.body().string().toString());
                                    // optString turns a numeric 0 into "0", so {"errno":0} and
                                    // {"errno":"0"} both pass. A missing errno becomes the empty
                                    // string and takes the failure branch.
                                    if (data.optString("errno").equals("0")) {
                                        subscriber.onNext(true);
                                    } else {
                                        // optString returns "" for a missing errdesc, and
                                        // TextUtils.isEmpty catches that, so the generic failure
                                        // text is shown instead of an empty toast.
                                        if (!TextUtils.isEmpty(data.optString("errdesc"))) {
                                            ToolUtils.toast(data.optString("errdesc"));
                                        } else {
                                            ToolUtils.toast("修改失败");
                                        }
                                    }
                                } catch (JSONException | IOException e) {
                                    ToolUtils.toast("修改失败");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            ToolUtils.toastNetError();
                        }
                    });
        });
    }

    /**
     * 获取启动页及广告
     */
    public Observable<SplashAndAd> getSplashAndAd() {
        // Fetches the splash and advertising configuration, updates the cached copy in
        // ZendevoPreferences and emits the parsed SplashAndAd. When errno is "0" but data is
        // absent, the subscriber gets an onError without a message. A non-zero errno gives an
        // onError carrying errdesc or the default text, with no toast. A transport failure only
        // toasts.
        return Observable.create(new Observable.OnSubscribe<SplashAndAd>() {
            @Override
            public void call(Subscriber<? super SplashAndAd> subscriber) {
                HttpRequest.getRetrofit().getAd().enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                String responseBody = response.body().string().toString();
                                JSONObject jsonObject = new JSONObject(responseBody);
                                // Default message used when the server rejects the request without
                                // a usable errdesc. It is replaced only when errdesc is present
                                // and non-empty.
                                String errorMessage = "获取数据失败";
                                if ("0".equals(jsonObject.optString("errno"))) {
                                    // optJSONObject returns null both when data is missing and
                                    // when data holds something other than an object, so both
                                    // cases lead to the message-less onError below.
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    if (data != null) {
                                        // A new Gson with default settings maps the fields of the
                                        // data object onto SplashAndAd by name; unknown JSON
                                        // fields are ignored.
                                        Gson gson = new GsonBuilder().create();
                                        SplashAndAd splashAndAd = gson.fromJson(data.toString(), SplashAndAd.class);
                                        // Built from the application context, so the cache write
                                        // does not depend on the screen that subscribed.
                                        ZendevoPreferences zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());
                                        // When the parsed config reports itself as deleted, the
                                        // cache is set to an empty string. Otherwise the raw data
                                        // JSON text is stored, not a re-serialized SplashAndAd, so
                                        // the cache keeps fields that the model class does not
                                        // declare.
                                        if (splashAndAd.isDelete()) {
                                            zendevoPreferences.setTableAndAd("");
                                        } else {
                                            zendevoPreferences.setTableAndAd(data.toString());
                                        }
                                        // The value is emitted only after the cache has been
                                        // updated in the same callback.
                                        subscriber.onNext(splashAndAd);
                                    } else {
                                        subscriber.onError(new Throwable());
                                    }
                                } else {
                                    // The has check comes first, so getString is only called on a
                                    // key that exists. For example, {"errno":5} keeps the default
                                    // message, {"errno":5,"errdesc":""} also keeps it, and
                                    // {"errno":5,"errdesc":"x"} uses x.
                                    if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                        errorMessage = jsonObject.getString("errdesc");
                                    }
                                    subscriber.onError(new Throwable(errorMessage));
                                }

                            } catch (IOException | JSONException e) {
                            } finally {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A transport failure only shows the shared network-error toast; the
                        // subscriber gets neither onNext nor onError.
                        ToolUtils.toastNetError();
                    }
                });
            }
        });
    }

    /**
     * 首页获取当前可选的门店列表
     */
    public Observable<List<ShopModel>> getShopList(double mapX, double mapY) {
        // Lists the shops that can be chosen from the home screen. The request sends the selected
        // city's id, mapX and mapY as doubles, and the pick-up day from ToolUtils. The city is
        // read from MallApplication.mSelectedCity inside call(), that is, at subscription time, so
        // a city must already be selected when subscribing.
        return Observable.create(new Observable.OnSubscribe<List<ShopModel>>() {
            @Override
            public void call(Subscriber<? super List<ShopModel>> subscriber) {
                HttpRequest.getRetrofit().getShopList(MallApplication.mSelectedCity.get().id, mapX, mapY, ToolUtils.getPickDay())
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        String errorMessage = "获取数据失败";
                                        // "0".equals puts the literal first, so the comparison
                                        // holds even though optString never returns null; any
                                        // other errno, including a missing one read as "", goes to
                                        // the error branch.
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            // data must be a JSON array. A missing field, or an
                                            // object in its place, makes optJSONArray return null
                                            // and leads to the message-less onError. An empty
                                            // array emits an empty list.
                                            JSONArray data = jsonObject.optJSONArray("data");
                                            if (data != null) {
                                                List<ShopModel> shopModels = new ArrayList<>();
                                                for (int i = 0; i < data.length(); i++) {
                                                    // Each element is turned back into text and parsed
                                                    // on its own into ShopModel. Order is kept, so list
                                                    // index i matches array index i.
                                                    Gson gson = new GsonBuilder().create();
                                                    ShopModel shopModel = gson.fromJson(data.get(i).toString(), ShopModel.class);
                                                    shopModels.add(shopModel);
                                                }
                                                subscriber.onNext(shopModels);
                                            } else {
                                                subscriber.onError(new Throwable());
                                            }
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            // On a server error the message is both toasted here
                                            // and passed to onError, so the subscriber receives
                                            // the same text the user has already seen.
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    // A null body, which comes from a non-2xx HTTP status, only
                                    // shows the default toast; no event reaches the subscriber.
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * 获取在线购物的门店列表
     */
    public Observable<List<ShopModel>> getOnlineShopList(String storyId) {
        // Returns the shops for online shopping. The request is keyed by storyId and sends uid
        // then token, instead of the city, coordinates and pick-up day that getShopList uses.
        // Parsing into ShopModel, empty-array handling and error reporting are the same as in
        // getShopList.
        return Observable.create(new Observable.OnSubscribe<List<ShopModel>>() {
            @Override
            public void call(Subscriber<? super List<ShopModel>> subscriber) {
                HttpRequest.getRetrofit().getOnlineShopList(ToolUtils.getUid(), ToolUtils.getToken(), storyId)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            JSONArray data = jsonObject.optJSONArray("data");
                                            if (data != null) {
                                                List<ShopModel> shopModels = new ArrayList<>();
                                                for (int i = 0; i < data.length(); i++) {
                                                    Gson gson = new GsonBuilder().create();
                                                    ShopModel shopModel = gson.fromJson(data.get(i).toString(), ShopModel.class);
                                                    shopModels.add(shopModel);
                                                }
                                                subscriber.onNext(shopModels);
                                            } else {
                                                subscriber.onError(new Throwable());
                                            }
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * 获取用户收货地址
     */
    public Observable<List<AddressModel>> getAddressList(String shopId) {
        // The request is chosen and built as soon as this method runs, before anyone subscribes,
        // so the token and uid used are those current at call time. An empty or null shopId asks
        // for the user's whole address list. Otherwise the shop id and current pick-up day are
        // sent as well, through a second getAddressList overload.
        Call<ResponseBody> addressCall;
        if (TextUtils.isEmpty(shopId)) {
            addressCall = HttpRequest.getRetrofit().getAddressList(ToolUtils.getUid(), ToolUtils.getToken());
        } else {
            addressCall = HttpRequest.getRetrofit().getAddressList(ToolUtils.getUid(), ToolUtils.getToken(), shopId, ToolUtils.getPickDay());
        }

        // The Observable only enqueues the Call that was built above; it does not create a new
        // request per subscription.
        return Observable.create(new Observable.OnSubscribe<List<AddressModel>>() {
            @Override
            public void call(Subscriber<? super List<AddressModel>> subscriber) {
                addressCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                String responseBody = response.body().string().toString();
                                JSONObject jsonObject = new JSONObject(responseBody);
                                String errorMessage = "获取数据失败";
                                if ("0".equals(jsonObject.optString("errno"))) {
                                    // Unlike the shop lists, a missing or non-array data still
                                    // emits, as an empty list, so a response without data produces
                                    // an empty address list rather than an error.
                                    JSONArray data = jsonObject.optJSONArray("data");
                                    List<AddressModel> addressModels = new ArrayList<>();
                                    if (data != null) {
                                        for (int i = 0; i < data.length(); i++) {
                                            // AddressModel builds itself from the raw JSONObject.
                                            // The cast requires every array element to be a JSON
                                            // object; for example, a bare string element cannot be
                                            // cast.
                                            AddressModel addressModel = new AddressModel((JSONObject) data.get(i));
                                            addressModels.add(addressModel);
                                        }
                                    }
                                    // Emitted for both the populated and the empty case; this
                                    // method has no onError for a missing data field.
                                    subscriber.onNext(addressModels);
                                } else {
                                    if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                        errorMessage = jsonObject.getString("errdesc");
                                    }
                                    ToolUtils.toast(errorMessage);
                                    subscriber.onError(new Throwable(errorMessage));
                                }

                            } catch (IOException | JSONException e) {
                            } finally {
                            }
                        } else {
                            // A null body only toasts the default failure text.
                            ToolUtils.toast("获取数据失败");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        ToolUtils.toastNetError();
                    }
                });

            }
        });
    }


    /**
     * 查询城市数据
     */
    public Observable<List<CityListActivity.City>> getCityList(String pid, String v) {
        // Looks up cities under parent id pid; v is forwarded unchanged. The city id goes through
        // uid and token first, in that order, and each array entry is parsed with Gson into
        // CityListActivity.City.
        return Observable.create(new Observable.OnSubscribe<List<CityListActivity.City>>() {
            @Override
            public void call(Subscriber<? super List<CityListActivity.City>> subscriber) {
                HttpRequest.getRetrofit().getCityList(ToolUtils.getUid(), ToolUtils.getToken(), pid, v)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        String errorMessage = "获取数据失败";
                                        // Logs the whole parsed response under the Dev tag before
                                        // errno is checked, so both successful and rejected
                                        // lookups show in logcat.
                                        LogUtil.e("Dev", "-------getCityList  jsonObject:" + jsonObject);
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            JSONArray data = jsonObject.optJSONArray("data");
                                            if (data != null) {
                                                List<CityListActivity.City> cityList = new ArrayList<>();
                                                for (int i = 0; i < data.length(); i++) {
                                                    Gson gson = new GsonBuilder().create();
                                                    // getJSONObject throws JSONException when an element
                                                    // is not an object. In that case the loop stops, and
                                                    // the partial list is not emitted.
                                                    CityListActivity.City city = gson.fromJson(data.getJSONObject(i).toString(), CityListActivity.City.class);
                                                    cityList.add(city);
                                                }
                                                subscriber.onNext(cityList);
                                            } else {
                                                subscriber.onError(new Throwable());
                                            }
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }
                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * 获取充值卡剩余金额
     */
    public Observable<List<CardSurplus>> getCartRemainList(String cardId) {
        // Fetches the remaining balances of one stored-value card. The Retrofit call takes token,
        // cardId, uid in that order. Each element of the data array becomes a CardSurplus through
        // Gson. An empty array emits an empty list, and a missing array gives a message-less
        // onError.
        return Observable.create(new Observable.OnSubscribe<List<CardSurplus>>() {
            @Override
            public void call(Subscriber<? super List<CardSurplus>> subscriber) {
                HttpRequest.getRetrofit().getCardRemain(ToolUtils.getToken(), cardId, ToolUtils.getUid())
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        String errorMessage = "获取数据失败";
                                        // Logs the parsed response under Dev before any checks are
                                        // made.
                                        LogUtil.e("Dev", "------getCartRemainList:" + jsonObject);
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            JSONArray data = jsonObject.optJSONArray("data");
                                            if (data != null) {
                                                List<CardSurplus> cardSurpluses = new ArrayList<>();
                                                for (int i = 0; i < data.length(); i++) {
                                                    Gson gson = new GsonBuilder().create();
                                                    CardSurplus cardSurplus = gson.fromJson(data.getJSONObject(i).toString(), CardSurplus.class);
                                                    cardSurpluses.add(cardSurplus);
                                                }
                                                subscriber.onNext(cardSurpluses);
                                            } else {
                                                // Reached when errno is "0" but data is not an
                                                // array. The Throwable carries no message, so a
                                                // subscriber printing getMessage() sees null.
                                                subscriber.onError(new Throwable());
                                            }
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }
                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * 获取充值卡消费记录
     */
    public Observable<List<CardConsume>> getCartRecordList(String cardId, int page) {
        // Requests one page of consumption records for cardId. page is sent as an int, and the two
        // literal strings after it are sent unchanged on every request. The token comes first and
        // the uid third, matching getCartRemainList.
        return Observable.create(new Observable.OnSubscribe<List<CardConsume>>() {
            @Override
            public void call(Subscriber<? super List<CardConsume>> subscriber) {
                HttpRequest.getRetrofit().getCardConsume(ToolUtils.getToken(), cardId, ToolUtils.getUid(), page, "ssyv5", "android")
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        LogUtil.e("Dev", "------getCartRecordList:" + jsonObject);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            // The records are read from data.data, one level below
                                            // the usual data field, so the outer data has to be an
                                            // object. An inner field that is absent or not an
                                            // array takes the message-less onError branch.
                                            JSONArray data = jsonObject.optJSONObject("data").optJSONArray("data");
                                            if (data != null) {
                                                List<CardConsume> cardSurpluses = new ArrayList<>();
                                                for (int i = 0; i < data.length(); i++) {
                                                    Gson gson = new GsonBuilder().create();
                                                    // Each record is parsed with Gson into CardConsume.
                                                    // The list keeps the server's order, so page n's
                                                    // items can be appended after page n-1's.
                                                    CardConsume cardConsume = gson.fromJson(data.getJSONObject(i).toString(), CardConsume.class);
                                                    cardSurpluses.add(cardConsume);
                                                }
                                                subscriber.onNext(cardSurpluses);
                                            } else {
                                                subscriber.onError(new Throwable());
                                            }
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }
                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }


    /**
     * 查询门店商品
     */
    public Observable<List<GoodModel>> getShopGoodList(String storyId, String cId, String sort, String keyword) {
        // Fetches the goods of one shop. storyId, cId, sort and keyword are forwarded unchanged,
        // together with the current delivery type from ToolUtils. The Retrofit argument order
        // differs from this method's: the delivery type sits between sort and the credentials, and
        // keyword comes last.
        return Observable.create(new Observable.OnSubscribe<List<GoodModel>>() {
            @Override
            public void call(Subscriber<? super List<GoodModel>> subscriber) {
                HttpRequest.getRetrofit().getShopGoodList(storyId, cId, sort, ToolUtils.getDiveryType(), ToolUtils.getToken(), ToolUtils.getUid(), keyword)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            JSONArray data = jsonObject.optJSONArray("data");
                                            if (data != null) {
                                                List<GoodModel> goodModels = new ArrayList<>();
                                                for (int i = 0; i < data.length(); i++) {
                                                    // Items go through GoodModel.parseShop instead of
                                                    // Gson, so the JSON-to-model mapping for shop goods
                                                    // lives in GoodModel.
                                                    GoodModel model = GoodModel.parseShop(data.getJSONObject(i));
                                                    goodModels.add(model);
                                                }
                                                // An empty array emits an empty list; only a missing
                                                // or non-array data becomes an onError.
                                                subscriber.onNext(goodModels);
                                            } else {
                                                subscriber.onError(new Throwable());
                                            }
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }
                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * 查询在线购物的商品
     */
    public Observable<List<GoodModel>> getOnlineGoodList(String cId) {
        // Loads the online catalogue for category cId with uid then token. Items are parsed with
        // the same GoodModel.parseShop as the shop goods, so both lists produce the same model
        // shape. Empty and error handling match getShopGoodList.
        return Observable.create(new Observable.OnSubscribe<List<GoodModel>>() {
            @Override
            public void call(Subscriber<? super List<GoodModel>> subscriber) {
                HttpRequest.getRetrofit().getOnlineGoodList(cId, ToolUtils.getUid(), ToolUtils.getToken())
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            JSONArray data = jsonObject.optJSONArray("data");
                                            if (data != null) {
                                                List<GoodModel> goodModels = new ArrayList<>();
                                                for (int i = 0; i < data.length(); i++) {
                                                    GoodModel model = GoodModel.parseShop(data.getJSONObject(i));
                                                    goodModels.add(model);
                                                }
                                                subscriber.onNext(goodModels);
                                            } else {
                                                subscriber.onError(new Throwable());
                                            }
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }
                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * 获取二级目录 (类别)
     */
    public Observable<List<MenuChildCategoryFragment.MenuSecond>> getMenuSecondCat(String cId) {
        // Loads the second-level categories under cId. No credentials are sent. Each element goes
        // to the MenuSecond constructor as a JSONObject. getJSONObject throws on a non-object
        // element, and then nothing is emitted.
        return Observable.create(new Observable.OnSubscribe<List<MenuChildCategoryFragment.MenuSecond>>() {
            @Override
            public void call(Subscriber<? super List<MenuChildCategoryFragment.MenuSecond>> subscriber) {
                HttpRequest.getRetrofit().getMenuClassifySecond(cId)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            JSONArray data = jsonObject.optJSONArray("data");
                                            if (data != null) {
                                                List<MenuChildCategoryFragment.MenuSecond> menuSeconds = new ArrayList<>();
                                                for (int i = 0; i < data.length(); i++) {
                                                    // MenuSecond is a nested type of
                                                    // MenuChildCategoryFragment, so this manager depends
                                                    // on that fragment class for its model.
                                                    MenuChildCategoryFragment.MenuSecond second = new MenuChildCategoryFragment.MenuSecond(data.getJSONObject(i));
                                                    menuSeconds.add(second);
                                                }
                                                subscriber.onNext(menuSeconds);
                                            } else {
                                                subscriber.onError(new Throwable());
                                            }
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * Adds one unit of goodsId to the cart; the quantity is the fixed string "1". Success needs
     * errno "0" and a non-empty data field. For example, {"errno":0,"data":"12"} emits true after
     * a success toast, while {"errno":0} or {"errno":0,"data":""} toasts errdesc or the failure
     * text instead. Failures never reach onError, so a subscriber only ever sees true.
     */
    public Observable<Boolean> addCart(String goodsId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                HttpRequest.getRetrofit().getAddCart(goodsId, "1", ToolUtils.getToken(), ToolUtils.getUid())
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        JSONObject data = new JSONObject(response.body().string().toString());
                                        // Logs every parsed response verbatim under the devcart
                                        // tag, whatever the outcome.
                                        Log.v("devcart", "   加入菜篮子成功   " + data.toString());
                                        // optString("data") turns an object or array into its JSON
                                        // text, so any non-empty data value counts as success, not
                                        // just a string.
                                        if (data.optString("errno").equals("0") && !TextUtils.isEmpty(data.optString("data"))) {
                                            ToolUtils.toast("加入菜篮子成功");
                                            subscriber.onNext(true);
                                        } else {
                                            if (!TextUtils.isEmpty(data.optString("errdesc"))) {
                                                ToolUtils.toast(data.optString("errdesc"));
                                            } else {
                                                ToolUtils.toast("加入菜篮子失败");
                                            }
                                        }
                                    } catch (JSONException | IOException e) {
                                        ToolUtils.toast("加入菜篮子失败");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * Redeems a card. With isGiftCard true, only the card number goes to exchangeCard, with uid
     * before token. Otherwise the number and password go to exchangeVipCard, with token before
     * uid, and giftCardPass is not sent in the gift-card case. The Call is built when this method
     * runs, not when the Observable is subscribed.
     */
    public Observable<Boolean> exchangeCard(String giftCardNum, String giftCardPass, boolean isGiftCard) {
        Call<ResponseBody> exchangeCall;
        if (isGiftCard) {
            exchangeCall = HttpRequest.getRetrofit().exchangeCard(ToolUtils.getUid(), ToolUtils.getToken(), giftCardNum);
        } else {
            exchangeCall = HttpRequest.getRetrofit().exchangeVipCard(ToolUtils.getToken(), ToolUtils.getUid(), giftCardNum, giftCardPass);
        }

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Each outcome that produces a body emits exactly one value: true on errno "0",
                // and false on a server error or an unreadable or malformed body, each after a
                // toast. A transport failure also emits false. Only a null body emits nothing.
                exchangeCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                JSONObject data = new JSONObject(response.body().string().toString());
                                if (data.optString("errno").equals("0")) {
                                    ToolUtils.toast("兑换成功");
                                    subscriber.onNext(true);
                                } else {
                                    if (!TextUtils.isEmpty(data.optString("errdesc"))) {
                                        ToolUtils.toast(data.optString("errdesc"));
                                    } else {
                                        ToolUtils.toast("兑换失败");
                                    }
                                    // Emitting false here lets a subscriber handle a rejected code
                                    // as a normal value, for example to reset an input field,
                                    // without needing an onError handler.
                                    subscriber.onNext(false);
                                }
                            } catch (JSONException | IOException e) {
                                ToolUtils.toast("兑换失败");
                                subscriber.onNext(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        ToolUtils.toastNetError();
                        // The network-error toast comes first, then false is emitted, so the
                        // subscriber sees the same false as for a rejected code.
                        subscriber.onNext(false);
                    }
                });
            }
        });
    }


    /**
     * 简单商品加入到菜篮子
     */
    public Observable<Boolean> addBasket(String shopId, String goodsId, String specId) {
        // Adds one unit of goodsId with spec specId to the basket of shopId and sends the current
        // delivery type. Success requires errno "0" and a data field holding a JSON array. The
        // array's contents are ignored, and only true is emitted. errno "0" with non-array data
        // gives a message-less onError.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Argument order for the Retrofit call is shop, goods, delivery type, spec,
                // quantity "1", token, uid.
                HttpRequest.getRetrofit().addBasket(shopId, goodsId, ToolUtils.getDiveryType(), specId, "1", ToolUtils.getToken(), ToolUtils.getUid())
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            JSONArray data = jsonObject.optJSONArray("data");
                                            if (data != null) {
                                                subscriber.onNext(true);
                                            } else {
                                                subscriber.onError(new Throwable());
                                            }
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * 清空配送的购物篮
     */
    public Observable<Boolean> clearBasket() {
        // Shorthand for clearBasket(true), which clears the delivery basket.
        return clearBasket(true);
    }

    /**
     * 清空在线购物篮或者配送的购物篮
     *
     * @param isBasket 为 true 时清空配送的购物篮，否则清空在线购物篮
     */
    public Observable<Boolean> clearBasket(boolean isBasket) {
        // Both Calls are only constructed here, not sent. The online-basket Call is created on
        // every invocation but is enqueued only when isBasket is false.
        Call<ResponseBody> onLineCall = HttpRequest.getRetrofit().clearOnlineBasket(ToolUtils.getToken(), ToolUtils.getUid());
        // The chosen Call is fixed at method time, so subscribing later still uses the credentials
        // read here.
        Call<ResponseBody> clearCall = isBasket ? HttpRequest.getRetrofit().clearBasket(ToolUtils.getToken(), ToolUtils.getUid()) : onLineCall;
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                clearCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                String responseBody = response.body().string().toString();
                                JSONObject jsonObject = new JSONObject(responseBody);
                                String errorMessage = "获取数据失败";
                                if ("0".equals(jsonObject.optString("errno"))) {
                                    // The server confirms the clear with data equal to 1, and
                                    // optInt also accepts the string "1". Any other value,
                                    // including a missing data field read as 0, becomes an onError
                                    // with the fixed clear-failed text, and that text is not
                                    // toasted.
                                    if (jsonObject.optInt("data") == 1) {
                                        subscriber.onNext(true);
                                    } else {
                                        subscriber.onError(new Throwable("清空菜篮子失败"));
                                    }
                                } else {
                                    if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                        errorMessage = jsonObject.getString("errdesc");
                                    }
                                    ToolUtils.toast(errorMessage);
                                    subscriber.onError(new Throwable(errorMessage));
                                }

                            } catch (IOException | JSONException e) {
                            } finally {
                            }
                        } else {
                            ToolUtils.toast("获取数据失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToolUtils.toastNetError();
                    }
                });
            }
        });
    }


    /**
     * Sends the recipient name, phone, sex, address and order time for the store order. The
     * arguments are forwarded unchanged and in this order, followed by token and uid. Any errno
     * "0" response emits true, whatever data contains.
     */
    public Observable<Boolean> setBasketOrderInfo(String userName, String phone, String sex, String address, String orderTime) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                HttpRequest.getRetrofit().setStoreOrderInfo(userName, phone, sex, address, orderTime, ToolUtils.getToken(), ToolUtils.getUid())
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        String errorMessage = "获取数据失败";
                                        // No data check is made here: {"errno":0} alone is treated
                                        // as success.
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            subscriber.onNext(true);
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * Sets only the address on the online order. It shares its name with the three-argument
     * setOnlineOrderInfo below; Java picks between the two by the number of arguments, and each
     * calls the matching Retrofit overload.
     */
    public Observable<Boolean> setOnlineOrderInfo(String address) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                HttpRequest.getRetrofit().setOnlineOrderInfo(address, ToolUtils.getToken(), ToolUtils.getUid())
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            subscriber.onNext(true);
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * Asks whether the basket can take new items; the answer is encoded as an empty data object.
     * For example, {"errno":0,"data":{}} emits true and {"errno":0,"data":{"x":1}} emits false. A
     * missing or non-object data also emits false, because optJSONObject returns null.
     */
    public Observable<Boolean> checkCanAddBaseket() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                HttpRequest.getRetrofit().checkCanAddBaseket(ToolUtils.getToken(), ToolUtils.getUid())
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            // optJSONObject is called twice on the same key. The
                                            // null check on the first call guards length() on the
                                            // second, since both calls return the same stored
                                            // object.
                                            if (jsonObject.optJSONObject("data") != null && jsonObject.optJSONObject("data").length() == 0) {
                                                subscriber.onNext(true);
                                            } else {
                                                subscriber.onNext(false);
                                            }
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            // Server errors go to onError without a toast; this is
                                            // the only basket call that leaves showing the message
                                            // to the subscriber.
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * Assigns an address and shopId to the online order. It emits true on errno "0"; otherwise it
     * toasts errdesc or the default text and raises onError with the same text.
     */
    public Observable<Boolean> setOnlineOrderShop(String address, String shopId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                HttpRequest.getRetrofit().setOnlineOrderShop(address, shopId, ToolUtils.getToken(), ToolUtils.getUid())
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            subscriber.onNext(true);
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * Sends the shop id, receiver name and phone number for the online order, with token and uid
     * appended. The response handling is identical to the single-argument setOnlineOrderInfo.
     */
    public Observable<Boolean> setOnlineOrderInfo(String shopId, String userName, String phoneNumber) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                HttpRequest.getRetrofit().setOnlineOrderInfo(shopId, userName, phoneNumber, ToolUtils.getToken(), ToolUtils.getUid())
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            subscriber.onNext(true);
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * 获取当前购物篮和配送方式
     */
    public Observable<List<CartModel>> getBasketInfo(String shopId, String orderType) {
        // Loads the basket of shopId for the given orderType. The token and uid come first in the
        // Retrofit call. Each element of data becomes a CartModel through its JSONObject
        // constructor. An empty array emits an empty list, and a missing array gives a
        // message-less onError.
        return Observable.create(new Observable.OnSubscribe<List<CartModel>>() {
            @Override
            public void call(Subscriber<? super List<CartModel>> subscriber) {
                HttpRequest.getRetrofit().getBasketInfo(ToolUtils.getToken(), ToolUtils.getUid(), shopId, orderType)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            JSONArray data = jsonObject.optJSONArray("data");
                                            if (data != null) {
                                                List<CartModel> cartModels = new ArrayList<>();
                                                for (int i = 0; i < data.length(); i++) {
                                                    // getJSONObject throws on a non-object entry, so one
                                                    // malformed entry stops the whole list from being
                                                    // emitted.
                                                    CartModel cartModel = new CartModel(data.getJSONObject(i));
                                                    cartModels.add(cartModel);
                                                }
                                                subscriber.onNext(cartModels);
                                            } else {
                                                subscriber.onError(new Throwable());
                                            }
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * 订单切换配送方式
     */
    public Observable<Boolean> switchOrderType(String shopId, String type) {
        // Switches the delivery type of the current order. Its result mapping differs from the
        // sibling setters: data 1 emits true, while errno "0" with any other data gives an onError
        // with the fixed switch-failed text. A non-zero errno emits false and toasts errdesc or
        // the default text, without onError.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The Retrofit method is spelled swithOrderType; this method forwards shopId and
                // type after token and uid.
                HttpRequest.getRetrofit().swithOrderType(ToolUtils.getToken(), ToolUtils.getUid(), shopId, type)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            if (jsonObject.optInt("data") == 1) {
                                                subscriber.onNext(true);
                                            } else {
                                                subscriber.onError(new Throwable("切换配送方式失败"));
                                            }
                                        } else {
                                            // On a server rejection the failure arrives as a
                                            // value, not an error, and false is emitted before the
                                            // toast is shown.
                                            subscriber.onNext(false);
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * 获取VIP会员卡
     */
    public Observable<ArrayList<VipCard>> getVipCardList(String shopId) {
        // Built eagerly, like getAddressList. With no shopId, the list endpoint gets token then
        // uid. With a shopId, the three-argument overload gets uid, token and the shop id, and its
        // response wraps the cards in data.member_card_list instead of returning data as an array.
        Call<ResponseBody> responseBodyCall;
        if (TextUtils.isEmpty(shopId)) {
            responseBodyCall = HttpRequest.getRetrofit().getCardList(ToolUtils.getToken(), ToolUtils.getUid());
        } else {
            responseBodyCall = HttpRequest.getRetrofit().getCardList(ToolUtils.getUid(), ToolUtils.getToken(), shopId);
        }

        return Observable.create(new Observable.OnSubscribe<ArrayList<VipCard>>() {
            @Override
            public void call(Subscriber<? super ArrayList<VipCard>> subscriber) {
                responseBodyCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                String responseBody = response.body().string().toString();
                                JSONObject jsonObject = new JSONObject(responseBody);
                                String errorMessage = "获取数据失败";
                                // Created before errno is checked so that the success path can
                                // emit it even when no cards are found.
                                ArrayList<VipCard> vipCardList = new ArrayList<>();
                                if ("0".equals(jsonObject.optString("errno"))) {
                                    JSONArray data = null;
                                    // The same shopId test picks the JSON path that matches the
                                    // request chosen above, so the two branches have to change
                                    // together.
                                    if (TextUtils.isEmpty(shopId)) {
                                        data = jsonObject.optJSONArray("data");
                                    } else {
                                        // has only checks that the key exists. A data value that
                                        // is present but not an object makes optJSONObject return
                                        // null at this point.
                                        if (jsonObject.has("data")) {
                                            data = jsonObject.optJSONObject("data").optJSONArray("member_card_list");
                                        }
                                    }
                                    // When no array is found, the list stays empty and is still
                                    // emitted, so having no cards is not treated as an error.
                                    if (data != null) {
                                        for (int i = 0; i < data.length(); i++) {
                                            // A new default Gson parses each card into VipCard.
                                            // The result list is an ArrayList, matching the
                                            // declared Observable type.
                                            VipCard vipCard = new GsonBuilder().create().fromJson(data.getJSONObject(i).toString(), VipCard.class);
                                            vipCardList.add(vipCard);
                                        }
                                    }
                                    subscriber.onNext(vipCardList);
                                } else {

                                    if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                        errorMessage = jsonObject.getString("errdesc");
                                    }
                                    ToolUtils.toast(errorMessage);
                                    subscriber.onError(new Throwable(errorMessage));
                                }

                            } catch (IOException | JSONException e) {
                            } finally {
                            }
                        } else {
                            ToolUtils.toast("获取数据失败");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        ToolUtils.toastNetError();
                    }
                });
            }
        });
    }

    /**
     * 获取礼品卡卡券
     */
    public Observable<ArrayList<GiftCard>> getGiftCardList(String shopId) {
        // The Call is built inside the subscription, so the token and uid are read when
        // subscribed, unlike in getVipCardList. It always uses the shop-scoped card endpoint and
        // reads the gift cards from data.giftCardLists. A missing list yields an empty ArrayList,
        // not an error.
        return Observable.create(new Observable.OnSubscribe<ArrayList<GiftCard>>() {
            @Override
            public void call(Subscriber<? super ArrayList<GiftCard>> subscriber) {
                Call<ResponseBody> responseBodyCall = HttpRequest.getRetrofit().getCardList(ToolUtils.getUid(), ToolUtils.getToken(), shopId);
                responseBodyCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                String responseBody = response.body().string().toString();
                                JSONObject jsonObject = new JSONObject(responseBody);
                                String errorMessage = "获取数据失败";
                                ArrayList<GiftCard> giftCardList = new ArrayList<>();
                                if ("0".equals(jsonObject.optString("errno"))) {
                                    // The outer data must be an object here. There is no branch
                                    // for the unscoped array form that getVipCardList handles when
                                    // shopId is empty.
                                    JSONArray data = jsonObject.optJSONObject("data").optJSONArray("giftCardLists");
                                    if (data != null) {
                                        for (int i = 0; i < data.length(); i++) {
                                            // Each element is parsed with Gson into GiftCard, in
                                            // server order.
                                            GiftCard giftCard = new GsonBuilder().create().fromJson(data.getJSONObject(i).toString(), GiftCard.class);
                                            giftCardList.add(giftCard);
                                        }
                                    }
                                    subscriber.onNext(giftCardList);
                                } else {
                                    if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                        errorMessage = jsonObject.getString("errdesc");
                                    }
                                    ToolUtils.toast(errorMessage);
                                    subscriber.onError(new Throwable(errorMessage));
                                }

                            } catch (IOException | JSONException e) {
                            } finally {
                            }
                        } else {
                            ToolUtils.toast("获取数据失败");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        ToolUtils.toastNetError();
                    }
                });
            }
        });
    }

    /**
     * 确认订单设置VIP会员卡
     */
    public Observable<Boolean> setOrderVipCard(String orderId, ArrayList<String> cardIds) {
        // Attaches the selected VIP cards to order orderId; cardIds goes to the Retrofit call as a
        // list after uid, token and the order id. Success requires data equal to 1. data 0 or
        // absent becomes an onError with the retry text, not toasted, while a non-zero errno is
        // both toasted and raised.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                HttpRequest.getRetrofit().setVipCard(ToolUtils.getUid(), ToolUtils.getToken(), orderId, cardIds)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            // optInt gives 0 for a missing data field, so
                                            // {"errno":0} without data is treated as a failed
                                            // update rather than a success.
                                            if (jsonObject.optInt("data") == 1) {
                                                subscriber.onNext(true);
                                            } else {
                                                subscriber.onError(new Throwable("修改失败，请重试"));
                                            }
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * 确认订单设置礼品卡
     */
    public Observable<Boolean> setOrdeGiftCard(String orderId, String cardNum) {
        // Gift-card counterpart of setOrderVipCard; it takes a single card number. It follows the
        // same data-equals-1 rule and uses the same error texts.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                HttpRequest.getRetrofit().setGiftCard(ToolUtils.getUid(), ToolUtils.getToken(), orderId, cardNum)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            if (jsonObject.optInt("data") == 1) {
                                                subscriber.onNext(true);
                                            } else {
                                                subscriber.onError(new Throwable("修改失败，请重试"));
                                            }
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * 删除VIP会员卡
     */
    public Observable<Boolean> deleteCard(String cardId) {
        // Deletes a VIP card by id with uid, token and cardId. As in setOrderVipCard, data 1 emits
        // true and any other data value raises onError with the retry text.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                HttpRequest.getRetrofit().deleteCard(ToolUtils.getUid(), ToolUtils.getToken(), cardId)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            if (jsonObject.optInt("data") == 1) {
                                                subscriber.onNext(true);
                                            } else {
                                                subscriber.onError(new Throwable("修改失败，请重试"));
                                            }
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * 会员活动
     */
    public Observable<MemberAct> getMemberAct() {
        // Fetches member activities without credentials. The whole parsed response, envelope
        // included, goes to the MemberAct constructor instead of only its data field.
        return Observable.create(new Observable.OnSubscribe<MemberAct>() {
            @Override
            public void call(Subscriber<? super MemberAct> subscriber) {
                HttpRequest.getRetrofit().getMemberAct()
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        // Logs the parsed response under Dev before errno is
                                        // checked.
                                        LogUtil.e("Dev", "----getMemberAct--jsonObject:" + jsonObject);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            MemberAct memberAct = new MemberAct(jsonObject);
                                            subscriber.onNext(memberAct);
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });

    }

    /**
     * 品牌馆-菜肴
     */
    public Observable<DishesHouse> getDishesCategory(ZendevoPreferences zendevoPreferences) {
        // Fetches the dishes category page. On success it stores the raw response text through
        // setCookHouseIndex, then builds DishesHouse from the full response object.
        // getSelectBanne, getArticleBanner, getArticleList with preferences, getDishesLis and
        // getCookHouse call the same setter. Whichever of these succeeds last decides the cached
        // text.
        return Observable.create(new Observable.OnSubscribe<DishesHouse>() {
            @Override
            public void call(Subscriber<? super DishesHouse> subscriber) {
                HttpRequest.getRetrofit().getDishesCategory()
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        LogUtil.e("Dev", "----getDishesLis--jsonObject:" + jsonObject);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            // The raw text is cached before the model is built, so
                                            // the cache is already updated if the DishesHouse
                                            // constructor then throws.
                                            zendevoPreferences.setCookHouseIndex(responseBody);
                                            DishesHouse canteenHouse = new DishesHouse(jsonObject);
                                            subscriber.onNext(canteenHouse);
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });

    }

    /**
     * 品牌馆-banner列表获取
     */
    public Observable<TabListBannerListModel> getMemberBanner() {
        // Loads banners for the fixed platform string "android" and builds TabListBannerListModel
        // from the full response. Among the banner loaders, this is the only one that does not
        // write the shared cache slot.
        return Observable.create(new Observable.OnSubscribe<TabListBannerListModel>() {
            @Override
            public void call(Subscriber<? super TabListBannerListModel> subscriber) {
                HttpRequest.getRetrofit().getMemberBanner("android")
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        LogUtil.e("Dev", "----getMemberBanner--jsonObject:" + jsonObject);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            // The model receives the whole envelope, as with
                                            // MemberAct, so it sees errno and errdesc together
                                            // with data.
                                            TabListBannerListModel tabListBannerListModel = new TabListBannerListModel(jsonObject);
                                            subscriber.onNext(tabListBannerListModel);
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * 品牌馆-banner选择获取
     */
    public Observable<TabListBannerListModel> getSelectBanne(ZendevoPreferences zendevoPreferences, String id) {
        // Works like getMemberBanner but passes the banner id first. On success it also overwrites
        // the shared setCookHouseIndex cache with the raw response text.
        return Observable.create(new Observable.OnSubscribe<TabListBannerListModel>() {
            @Override
            public void call(Subscriber<? super TabListBannerListModel> subscriber) {
                HttpRequest.getRetrofit().getSelectBanne(id, "android")
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        LogUtil.e("Dev", "----getSelectBanne--jsonObject:" + jsonObject);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            // This write replaces any text stored by the dish,
                                            // canteen or cook-house loaders, because they all call
                                            // the same setter.
                                            zendevoPreferences.setCookHouseIndex(responseBody);
                                            TabListBannerListModel tabListBannerListModel = new TabListBannerListModel(jsonObject);
                                            subscriber.onNext(tabListBannerListModel);
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * 文章banner获取
     */
    public Observable<TabListBannerListModel> getArticleBanner(ZendevoPreferences zendevoPreferences, String articleId) {
        // Loads the banners for articleId, with "android" as the platform argument. Caching, model
        // building and error handling match getSelectBanne.
        return Observable.create(new Observable.OnSubscribe<TabListBannerListModel>() {
            @Override
            public void call(Subscriber<? super TabListBannerListModel> subscriber) {
                HttpRequest.getRetrofit().getArticleBanner(articleId, "android")
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        LogUtil.e("Dev", "----getArticleBanner--jsonObject:" + jsonObject);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            zendevoPreferences.setCookHouseIndex(responseBody);
                                            TabListBannerListModel tabListBannerListModel = new TabListBannerListModel(jsonObject);
                                            subscriber.onNext(tabListBannerListModel);
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * Loads the story list by passing the fixed argument "1" to getStoryList. The items live at
     * data.data_list and are mapped with Gson to StorysModel. On a server error it only toasts
     * errdesc, when present, and never calls onError. Transport failures produce no event at all.
     */
    public Observable<List<StorysModel>> getStoryList() {
        return Observable.create(new Observable.OnSubscribe<List<StorysModel>>() {
            @Override
            public void call(Subscriber<? super List<StorysModel>> subscriber) {
                HttpRequest.getRetrofit().getStoryList("1").enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A null response or body returns early, without a toast and without any
                        // signal to the subscriber.
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            String body = response.body().string().toString();

                            JSONObject jsonObject = new JSONObject(body);
                            Log.e("Dev", "-----getStoryList  3:" + jsonObject);

                            // Requires errno to be present and, read with getString, equal to "0".
                            // getString renders a numeric 0 as "0", so both forms pass.
                            if (jsonObject.has("errno") && jsonObject.getString("errno").equals("0")) {
                                List<StorysModel> storysModels = new ArrayList<>();
                                JSONArray data_list = jsonObject.optJSONObject("data").optJSONArray("data_list");
                                for (int i = 0; i < data_list.length(); i++) {
                                    // optJSONObject returns null for a non-object entry; each
                                    // entry is turned back into text and parsed on its own.
                                    JSONObject optJSONObject = data_list.optJSONObject(i);
                                    Gson gson = new GsonBuilder().create();
                                    StorysModel storysModel = gson.fromJson(optJSONObject.toString(), StorysModel.class);
                                    storysModels.add(storysModel);
                                }
                                subscriber.onNext(storysModels);
                            } else if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                ToolUtils.toast(jsonObject.getString("errdesc"));
                            }

                        } catch (IOException e) {
                        } catch (JSONException e1) {

                        } finally {
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
            }
        });
    }

    /**
     * Same shape as getStoryList, but the list comes from getArticlesList with the fixed argument
     * "3" and is mapped to MemberCaseModel. getArticleList with preferences calls the same
     * getArticlesList with a caller-supplied id.
     */
    public Observable<List<MemberCaseModel>> getMemberCaseList() {
        return Observable.create(new Observable.OnSubscribe<List<MemberCaseModel>>() {
            @Override
            public void call(Subscriber<? super List<MemberCaseModel>> subscriber) {

                HttpRequest.getRetrofit().getArticlesList("3").enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            String body = response.body().string().toString();

                            JSONObject jsonObject = new JSONObject(body);
                            Log.e("Dev", "-----getArticleList  3:" + jsonObject);

                            if (jsonObject.has("errno") && jsonObject.getString("errno").equals("0")) {
                                List<MemberCaseModel> storysModels = new ArrayList<>();
                                // Reads data.data_list, the same nesting as the story list.
                                JSONArray data_list = jsonObject.optJSONObject("data").optJSONArray("data_list");
                                for (int i = 0; i < data_list.length(); i++) {
                                    JSONObject optJSONObject = data_list.optJSONObject(i);
                                    Gson gson = new GsonBuilder().create();
                                    MemberCaseModel storysModel = gson.fromJson(optJSONObject.toString(), MemberCaseModel.class);
                                    storysModels.add(storysModel);
                                }
                                subscriber.onNext(storysModels);
                            } else if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                ToolUtils.toast(jsonObject.getString("errdesc"));
                            }

                        } catch (IOException e) {
                        } catch (JSONException e1) {

                        } finally {
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
            }
        });
    }

    /**
     * Loads the article list for articleId through getArticlesList, caches the raw response
     * through setCookHouseIndex and builds ArticleListModel from the data object. It is overloaded
     * with getArticleList(String) below, which calls a different Retrofit method and emits a plain
     * list of ArticleModel.
     */
    public Observable<ArticleListModel> getArticleList(ZendevoPreferences zendevoPreferences, String articleId) {
        return Observable.create(new Observable.OnSubscribe<ArticleListModel>() {
            @Override
            public void call(Subscriber<? super ArticleListModel> subscriber) {
                HttpRequest.getRetrofit().getArticlesList(articleId)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        LogUtil.e("Dev", "----getArticleList--jsonObject:" + jsonObject);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            zendevoPreferences.setCookHouseIndex(responseBody);
                                            // Only the data object goes to ArticleListModel,
                                            // unlike the banner models, which receive the whole
                                            // envelope. optJSONObject gives null when data is
                                            // absent.
                                            JSONObject data = jsonObject.optJSONObject("data");
                                            ArticleListModel articleListModel = new ArticleListModel(data);
                                            subscriber.onNext(articleListModel);
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }


    /**
     * 获取限时购商品
     */
    public Observable<ActGoodsModel> getLimitGoods(String activityId) {
        // Fetches the goods of a time-limited activity by activityId, with uid and token first. It
        // builds ActGoodsModel from the data object, which is null when data is absent because
        // optJSONObject is used. Server errors only toast, no onError is raised, and transport
        // failures are ignored.
        return Observable.create(new Observable.OnSubscribe<ActGoodsModel>() {
            @Override
            public void call(Subscriber<? super ActGoodsModel> subscriber) {
                HttpRequest.getRetrofit().getLimitGoods(ToolUtils.getUid(), ToolUtils.getToken(), activityId).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            String body = response.body().string().toString();
                            JSONObject jsonObject = new JSONObject(body);
                            Log.e("Dev", "-----getLimitGoods:" + jsonObject);
                            if (jsonObject.has("errno") && jsonObject.getString("errno").equals("0")) {
                                // The model is built from data only; the errno and errdesc
                                // envelope is not passed on.
                                ActGoodsModel actGoodsModel = new ActGoodsModel(jsonObject.optJSONObject("data"));
                                subscriber.onNext(actGoodsModel);
                            } else if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                ToolUtils.toast(jsonObject.getString("errdesc"));
                            }

                        } catch (IOException e) {
                        } catch (JSONException e1) {

                        } finally {
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
            }
        });
    }

    /**
     * 品牌馆--品牌
     */
    public Observable<List<BrandsModel.Brand>> getBrandHotList() {
        // Loads brands from data.data_list and maps them with Gson to BrandsModel.Brand. It takes
        // no arguments and follows the same success and silence rules as getStoryList.
        return Observable.create(new Observable.OnSubscribe<List<BrandsModel.Brand>>() {
            @Override
            public void call(Subscriber<? super List<BrandsModel.Brand>> subscriber) {

                HttpRequest.getRetrofit().getBrandHotList().enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            String body = response.body().string().toString();

                            JSONObject jsonObject = new JSONObject(body);

                            Log.e("Dev", "-----getAccountList:" + jsonObject);


                            if (jsonObject.has("errno") && jsonObject.getString("errno").equals("0")) {
                                List<BrandsModel.Brand> brands = new ArrayList<>();
                                JSONArray data_list = jsonObject.optJSONObject("data").optJSONArray("data_list");
                                for (int i = 0; i < data_list.length(); i++) {
                                    JSONObject optJSONObject = data_list.optJSONObject(i);
                                    Gson gson = new GsonBuilder().create();
                                    // Brand is a nested type of BrandsModel; each entry is parsed
                                    // on its own with a new Gson.
                                    BrandsModel.Brand brand = gson.fromJson(optJSONObject.toString(), BrandsModel.Brand.class);
                                    brands.add(brand);
                                }

                                subscriber.onNext(brands);
                            } else if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                ToolUtils.toast(jsonObject.getString("errdesc"));
                            }

                        } catch (IOException e) {
                        } catch (JSONException e1) {

                        } finally {
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
            }
        });
    }

    /**
     * 获取食堂数据并缓存
     */
    public Observable<CanteenHouse> getDishesLis(ZendevoPreferences zendevoPreferences) {
        // Loads the canteen page and caches the raw response through the shared setCookHouseIndex
        // slot. It then builds CanteenHouse from the data object, unlike getDishesCategory, which
        // passes the whole response.
        return Observable.create(new Observable.OnSubscribe<CanteenHouse>() {
            @Override
            public void call(Subscriber<? super CanteenHouse> subscriber) {
                HttpRequest.getRetrofit().getDishesLis()
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        LogUtil.e("Dev", "----getDishesLis--jsonObject:" + jsonObject);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            // This cache write happens before data is looked up,
                                            // so even a success response without data replaces the
                                            // cached text.
                                            zendevoPreferences.setCookHouseIndex(responseBody);
                                            JSONObject data = jsonObject.optJSONObject("data");
                                            CanteenHouse canteenHouse = new CanteenHouse(data);
                                            subscriber.onNext(canteenHouse);
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });

    }

    /**
     * Same pattern as getDishesLis for the cook-house list endpoint; it produces CookHouse from
     * data. Because the cache setter is shared, calling this after getDishesLis replaces the
     * canteen text in the cache.
     */
    public Observable<CookHouse> getCookHouse(ZendevoPreferences zendevoPreferences) {
        return Observable.create(new Observable.OnSubscribe<CookHouse>() {
            @Override
            public void call(Subscriber<? super CookHouse> subscriber) {
                HttpRequest.getRetrofit().getCookHouseList()
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            zendevoPreferences.setCookHouseIndex(responseBody);
                                            JSONObject data = jsonObject.optJSONObject("data");
                                            CookHouse cookHouse = new CookHouse(data);
                                            subscriber.onNext(cookHouse);
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });

    }

    /**
     * Fetches goods detail with token, uid and the selected city id, read at subscription time,
     * and builds GoodsDetailModel from data with true as the second argument. Errors go to onError
     * without a toast. A read or parse failure passes its exception message, and a transport
     * failure passes the original throwable.
     */
    public Observable<GoodsDetailModel> getSeckillGoodDetail(String goodsId) {
        return Observable.create(new Observable.OnSubscribe<GoodsDetailModel>() {
            @Override
            public void call(Subscriber<? super GoodsDetailModel> subscriber) {

                HttpRequest.getRetrofit().getShopGoodsInfo(goodsId, ToolUtils.getToken(), ToolUtils.getUid(), MallApplication.mSelectedCity.get().id)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        JSONObject data = new JSONObject(response.body().string().toString());
                                        Log.v("devdeeeeee", "  detail ->  " + data.toString());
                                        // A non-"0" errno raises onError only when both errno and
                                        // errdesc are non-empty. A rejection without errdesc, or a
                                        // response with no errno, emits nothing.
                                        if (data.optString("errno").equals("0")) {
                                            GoodsDetailModel pg = new GoodsDetailModel(data.optJSONObject("data"), true);
                                            subscriber.onNext(pg);
                                        } else {
                                            if (!TextUtils.isEmpty(data.optString("errno")) && !TextUtils.isEmpty(data.optString("errdesc"))) {
                                                subscriber.onError(new Throwable(data.optString("errdesc")));
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // The exception is wrapped in a new Throwable carrying
                                        // only its message, so the subscriber loses the original
                                        // exception type and stack.
                                        subscriber.onError(new Throwable(e.getMessage()));
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        subscriber.onError(new Throwable(e.getMessage()));
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call call, Throwable t) {
                                subscriber.onError(t);
                            }
                        });
            }
        });
    }

    /**
     * isSeckill chooses between two Observables. With true, it repeats getSeckillGoodDetail
     * exactly, city id included. With false, it calls the getShopGoodsInfo overload without a
     * city. Both branches pass true as the second GoodsDetailModel argument, so that flag does not
     * follow isSeckill.
     */
    public Observable<GoodsDetailModel> getGoodDetail(boolean isSeckill, String goodsId) {
        if (isSeckill) {
            return Observable.create(new Observable.OnSubscribe<GoodsDetailModel>() {
                @Override
                public void call(Subscriber<? super GoodsDetailModel> subscriber) {

                    HttpRequest.getRetrofit().getShopGoodsInfo(goodsId, ToolUtils.getToken(), ToolUtils.getUid(), MallApplication.mSelectedCity.get().id)
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (response != null && response.body() != null) {
                                        try {
                                            JSONObject data = new JSONObject(response.body().string().toString());
                                            Log.v("devdeeeeee", "  detail ->  " + data.toString());
                                            if (data.optString("errno").equals("0")) {
                                                GoodsDetailModel pg = new GoodsDetailModel(data.optJSONObject("data"), true);
                                                subscriber.onNext(pg);
                                            } else {
                                                if (!TextUtils.isEmpty(data.optString("errno")) && !TextUtils.isEmpty(data.optString("errdesc"))) {
                                                    subscriber.onError(new Throwable(data.optString("errdesc")));
                                                }
                                            }
                                        } catch (JSONException e) {
                                            subscriber.onError(new Throwable(e.getMessage()));
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            subscriber.onError(new Throwable(e.getMessage()));
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call call, Throwable t) {
                                    subscriber.onError(t);
                                }
                            });
                }
            });
        } else {
            return Observable.create(new Observable.OnSubscribe<GoodsDetailModel>() {
                @Override
                public void call(Subscriber<? super GoodsDetailModel> subscriber) {

                    // The non-seckill overload sends only goodsId, token and uid, so mSelectedCity
                    // is not read on this path.
                    HttpRequest.getRetrofit().getShopGoodsInfo(goodsId, ToolUtils.getToken(), ToolUtils.getUid())
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (response != null && response.body() != null) {
                                        try {
                                            JSONObject data = new JSONObject(response.body().string().toString());
                                            Log.v("devdeeeeee", "  detail ->  " + data.toString());
                                            if (data.optString("errno").equals("0")) {
                                                GoodsDetailModel pg = new GoodsDetailModel(data.optJSONObject("data"), true);
                                                subscriber.onNext(pg);
                                            } else {
                                                if (!TextUtils.isEmpty(data.optString("errno")) && !TextUtils.isEmpty(data.optString("errdesc"))) {
                                                    subscriber.onError(new Throwable(data.optString("errdesc")));
                                                }
                                            }
                                        } catch (JSONException e) {
                                            subscriber.onError(new Throwable(e.getMessage()));
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            subscriber.onError(new Throwable(e.getMessage()));
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call call, Throwable t) {
                                    subscriber.onError(t);
                                }
                            });
                }
            });
        }

    }

    /**
     * The Call is created immediately with the current token and uid. On success, Gson fills
     * OrderDetailViewModel from data. The pinfo array is then parsed by hand into
     * OrderModel.OrderGoods entries, which are appended to the list returned by getGoods() in
     * array order.
     */
    public Observable<OrderDetailViewModel> getOrderDetail(String orderNo) {
        Call<ResponseBody> call = HttpRequest.getRetrofit().getOrderDetail(ToolUtils.getToken(), ToolUtils.getUid(), orderNo);

        return Observable.create(new Observable.OnSubscribe<OrderDetailViewModel>() {
            @Override
            public void call(Subscriber<? super OrderDetailViewModel> subscriber) {
                // Inside onResponse, the parameter named call shadows the outer local of the same
                // name, so references there use the callback's parameter.
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                JSONObject data = new JSONObject(response.body().string().toString());

                                // Logs the full parsed response under the devorder tag before
                                // errno is checked.
                                Log.v("devorder", "   --------prepare order " + data.toString());
                                if (data.optString("errno").equals("0")) {
                                    Gson gson = new GsonBuilder().create();
                                    OrderDetailViewModel pg = gson.fromJson(data.optJSONObject("data").toString(),
                                            OrderDetailViewModel.class);
                                    // pinfo entries go through the OrderGoods constructor rather
                                    // than Gson. They are added after Gson has run, so they follow
                                    // whatever getGoods() already holds.
                                    JSONArray jsonArray = data.optJSONObject("data").optJSONArray("pinfo");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        OrderModel.OrderGoods orderGoods = new OrderModel.OrderGoods(jsonObject);
                                        pg.getGoods().add(orderGoods);
                                    }

                                    subscriber.onNext(pg);
                                } else {
                                    // A server error passes errdesc as the message without a
                                    // toast. When errdesc is absent, the message is the empty
                                    // string.
                                    subscriber.onError(new Throwable(data.optString("errdesc")));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        subscriber.onError(t);
                    }

                });
            }
        });
    }

    /**
     * Requests page page of videos with a fixed page size of "20" and maps data.data_list through
     * Gson to VideoModel. A missing data or data_list emits nothing, a non-zero errno raises
     * onError with errdesc, and a transport failure passes the throwable on.
     */
    public Observable<List<VideoModel>> getVideoList(String page) {
        return Observable.create(new Observable.OnSubscribe<List<VideoModel>>() {
            @Override
            public void call(Subscriber<? super List<VideoModel>> subscriber) {
                HttpRequest.getRetrofit().getVideoList(page, "20").enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            if (jsonObject.optString("errno").equals("0")) {
                                // Checks data for null before looking up data_list, so a success
                                // response without data ends without an event.
                                if (jsonObject.optJSONObject("data") != null) {
                                    JSONArray videoList = jsonObject.optJSONObject("data").optJSONArray("data_list");
                                    if (videoList != null) {
                                        List<VideoModel> videoModels = new ArrayList<>();
                                        for (int i = 0; i < videoList.length(); i++) {
                                            Gson gson = new GsonBuilder().create();
                                            VideoModel videoModel = gson.fromJson(videoList.get(i).toString(), VideoModel.class);
                                            videoModels.add(videoModel);
                                        }
                                        subscriber.onNext(videoModels);
                                    }
                                }
                            } else {
                                subscriber.onError(new Throwable(jsonObject.optString("errdesc")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        subscriber.onError(t);
                    }
                });
            }
        });
    }

    /**
     * Fetches one video by id and maps the data object with Gson to VideoDetailModel. A missing
     * data emits nothing; errors follow the same rules as getVideoList.
     */
    public Observable<VideoDetailModel> getVideoDetail(String videoId) {
        return Observable.create(new Observable.OnSubscribe<VideoDetailModel>() {
            @Override
            public void call(Subscriber<? super VideoDetailModel> subscriber) {
                HttpRequest.getRetrofit().getVideoDetail(videoId).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            if (jsonObject.optString("errno").equals("0")) {
                                JSONObject videoDetail = jsonObject.optJSONObject("data");
                                if (videoDetail != null) {
                                    Gson gson = new GsonBuilder().create();
                                    VideoDetailModel videoDetailModel = gson.fromJson(videoDetail.toString(), VideoDetailModel.class);
                                    subscriber.onNext(videoDetailModel);
                                }
                            } else {
                                subscriber.onError(new Throwable(jsonObject.optString("errdesc")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        subscriber.onError(t);
                    }
                });
            }
        });
    }

    /**
     * Requests page page of menus under catId with page size "20" and maps data.data_list with
     * Gson to Menu. data must be present as an object because it is read without a null check. A
     * missing data_list emits nothing.
     */
    public Observable<List<Menu>> getMenuList(String catId, String page) {
        return Observable.create(new Observable.OnSubscribe<List<Menu>>() {
            @Override
            public void call(Subscriber<? super List<Menu>> subscriber) {
                HttpRequest.getRetrofit().getMenuList(catId, page, "20").enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            if (jsonObject.optString("errno").equals("0")) {
                                JSONArray menuList = jsonObject.optJSONObject("data").optJSONArray("data_list");
                                if (menuList != null) {
                                    List<Menu> menus = new ArrayList<>();
                                    for (int i = 0; i < menuList.length(); i++) {
                                        Gson gson = new GsonBuilder().create();
                                        Menu menu = gson.fromJson(menuList.get(i).toString(), Menu.class);
                                        menus.add(menu);
                                    }
                                    subscriber.onNext(menus);
                                }
                            } else {
                                subscriber.onError(new Throwable(jsonObject.optString("errdesc")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        subscriber.onError(t);
                    }
                });
            }
        });
    }

    /**
     * Fetches one menu by id and maps the data object straight to MenuDetail with Gson. data must
     * be present, since it is serialized without a null check.
     */
    public Observable<MenuDetail> getMenuDetail(String menuId) {
        return Observable.create(new Observable.OnSubscribe<MenuDetail>() {
            @Override
            public void call(Subscriber<? super MenuDetail> subscriber) {
                HttpRequest.getRetrofit().getMenuDetail(menuId).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            if (jsonObject.optString("errno").equals("0")) {
                                Gson gson = new GsonBuilder().create();
                                MenuDetail menuDetail = gson.fromJson(jsonObject.optJSONObject("data").toString(), MenuDetail.class);
                                subscriber.onNext(menuDetail);
                            } else {
                                subscriber.onError(new Throwable(jsonObject.optString("errdesc")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        subscriber.onError(t);
                    }
                });
            }
        });
    }

    /**
     * Requests the articles of catId with the literal "20" as the second argument and no page
     * argument, so every call returns the same first slice. Items come from data.data_list through
     * Gson as ArticleModel.
     */
    public Observable<List<ArticleModel>> getArticleList(String catId) {
        return Observable.create(new Observable.OnSubscribe<List<ArticleModel>>() {
            @Override
            public void call(Subscriber<? super List<ArticleModel>> subscriber) {
                HttpRequest.getRetrofit().getArticleList(catId, "20").enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            if (jsonObject.optString("errno").equals("0")) {
                                JSONArray articleList = jsonObject.optJSONObject("data").optJSONArray("data_list");
                                if (articleList != null) {
                                    List<ArticleModel> articleModels = new ArrayList<>();
                                    for (int i = 0; i < articleList.length(); i++) {
                                        Gson gson = new GsonBuilder().create();
                                        ArticleModel articleModel = gson.fromJson(articleList.get(i).toString(), ArticleModel.class);
                                        articleModels.add(articleModel);
                                    }
                                    subscriber.onNext(articleModels);
                                }
                            } else {
                                subscriber.onError(new Throwable(jsonObject.optString("errdesc")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        subscriber.onError(t);
                    }
                });
            }
        });
    }

    /**
     * Fetches one article by id and maps data with Gson to ArticleModel, the same class used for
     * list entries, so detail and list items share one model.
     */
    public Observable<ArticleModel> getArticleDetail(String articleId) {
        return Observable.create(new Observable.OnSubscribe<ArticleModel>() {
            @Override
            public void call(Subscriber<? super ArticleModel> subscriber) {
                HttpRequest.getRetrofit().getArticleDetail(articleId).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            if (jsonObject.optString("errno").equals("0")) {
                                JSONObject articleDetail = jsonObject.optJSONObject("data");
                                Gson gson = new GsonBuilder().create();
                                ArticleModel articleModel = gson.fromJson(articleDetail.toString(), ArticleModel.class);
                                subscriber.onNext(articleModel);
                            } else {
                                subscriber.onError(new Throwable(jsonObject.optString("errdesc")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        subscriber.onError(t);
                    }
                });
            }
        });
    }

    /**
     * Requests page page of products under catId. The Retrofit argument order is page, size "20",
     * uid, catId, which differs from this method's (catId, page). Items from data.data_list become
     * MenuProductDish through Gson.
     */
    public Observable<List<MenuProductDish>> getProductList(String catId, String page) {
        return Observable.create(new Observable.OnSubscribe<List<MenuProductDish>>() {
            @Override
            public void call(Subscriber<? super List<MenuProductDish>> subscriber) {
                HttpRequest.getRetrofit().getProductList(page, "20", ToolUtils.getUid(), catId).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            if (jsonObject.optString("errno").equals("0")) {
                                JSONArray productList = jsonObject.optJSONObject("data").optJSONArray("data_list");
                                if (productList != null) {
                                    List<MenuProductDish> productModels = new ArrayList<>();
                                    for (int i = 0; i < productList.length(); i++) {
                                        Gson gson = new GsonBuilder().create();
                                        MenuProductDish productModel = gson.fromJson(productList.get(i).toString(), MenuProductDish.class);
                                        productModels.add(productModel);
                                    }
                                    subscriber.onNext(productModels);
                                }
                            } else {
                                subscriber.onError(new Throwable(jsonObject.optString("errdesc")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        subscriber.onError(t);
                    }
                });
            }
        });
    }

    /**
     * Fetches one product by id together with the uid and maps data to MenuProductDish, the same
     * class as the list entries.
     */
    public Observable<MenuProductDish> getProductDetail(String productId) {
        return Observable.create(new Observable.OnSubscribe<MenuProductDish>() {
            @Override
            public void call(Subscriber<? super MenuProductDish> subscriber) {
                HttpRequest.getRetrofit().getProductDetail(productId, ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            if (jsonObject.optString("errno").equals("0")) {
                                Gson gson = new GsonBuilder().create();
                                MenuProductDish productDetail = gson.fromJson(jsonObject.optJSONObject("data").toString(), MenuProductDish.class);
                                subscriber.onNext(productDetail);
                            } else {
                                subscriber.onError(new Throwable(jsonObject.optString("errdesc")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        subscriber.onError(t);
                    }
                });
            }
        });
    }

    /**
     * Posts a top-level comment on article contentId. The two "0" strings fill the quote and reply
     * positions that addCommentToComment fills with real ids for Cook_House_Article. Success needs
     * errno "0" and a non-empty data field. Failures only toast and never reach onError.
     */
    public Observable<Boolean> addCommentToArticle(String contentId, String commentStr) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                HttpRequest.getRetrofit().addCommentToArticle(contentId, ToolUtils.getUid(), commentStr, "0", "0").enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            // Logs the content id, the comment text and the uid under Dev before
                            // the result is checked.
                            LogUtil.e("Dev", "------id:" + contentId + "--content:" + commentStr + "--UID:" + ToolUtils.getUid());
                            LogUtil.e("Dev", "------addCommentToArticle:" + jsonObject);
                            if (jsonObject.optString("errno").equals("0") && !TextUtils.isEmpty(jsonObject.optString("data"))) {
                                ToolUtils.toast("评论成功");
                                subscriber.onNext(true);
                            } else {
                                if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                                    ToolUtils.toast(jsonObject.optString("errdesc"));
                                } else {
                                    ToolUtils.toast("评论失败");
                                }
                            }
                        } catch (JSONException | IOException e) {
                            ToolUtils.toast("评论失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToolUtils.toastNetError();
                    }
                });
            }
        });
    }

    /**
     * Posts a top-level comment on a menu. Like addCommentToArticle, success needs a non-empty
     * data field in addition to errno "0"; other outcomes only toast.
     */
    public Observable<Boolean> addCommentToMenu(String contentId, String commentStr) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                HttpRequest.getRetrofit().addCommentToMenu(contentId, ToolUtils.getUid(), commentStr).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            if (jsonObject.optString("errno").equals("0") && !TextUtils.isEmpty(jsonObject.optString("data"))) {
                                ToolUtils.toast("评论成功");
                                subscriber.onNext(true);
                            } else {
                                if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                                    ToolUtils.toast(jsonObject.optString("errdesc"));
                                } else {
                                    ToolUtils.toast("评论失败");
                                }
                            }
                        } catch (JSONException | IOException e) {
                            ToolUtils.toast("评论失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToolUtils.toastNetError();
                    }
                });
            }
        });
    }

    /**
     * 评论评论
     */
    public Observable<Boolean> addCommentToComment(int commentType, String contentId, String commentStr, String quoteId, String replyId) {
        // The initial value is the menu-comment call. It is also the fallback when commentType
        // matches none of the four constants, and for Cook_House_Comment_Menu the switch rebuilds
        // the same call. For example, commentType 2 replies through the product endpoint, while 7
        // replies through the menu endpoint.
        Call<ResponseBody> call = HttpRequest.getRetrofit().addCommentToMenuComment(contentId, ToolUtils.getUid(), commentStr, quoteId, replyId);
        switch (commentType) {
            case Cook_House_Comment_Menu:
                call = HttpRequest.getRetrofit().addCommentToMenuComment(contentId, ToolUtils.getUid(), commentStr, quoteId, replyId);
                break;
            case Cook_House_Comment_Product:
                call = HttpRequest.getRetrofit().addCommentToProductComment(contentId, ToolUtils.getUid(), commentStr, quoteId, replyId);
                break;
            case Cook_House_Comment_Video:
                call = HttpRequest.getRetrofit().addCommentToVideoComment(contentId, ToolUtils.getUid(), commentStr, quoteId, replyId);
                break;
            case Cook_House_Article:
                // The article branch reuses addCommentToArticle, the endpoint of top-level article
                // comments, passing the real quoteId and replyId.
                call = HttpRequest.getRetrofit().addCommentToArticle(contentId, ToolUtils.getUid(), commentStr, quoteId, replyId);

                break;
        }
        // The switch reassigns call, so call is not effectively final; copying it into finalCall
        // lets the anonymous class below capture it.
        Call<ResponseBody> finalCall = call;
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                finalCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            // Unlike the top-level article and menu comments, only errno "0" is
                            // required here; data is not checked.
                            if (jsonObject.optString("errno").equals("0")) {
                                ToolUtils.toast("评论成功");
                                subscriber.onNext(true);
                            } else {
                                if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                                    ToolUtils.toast(jsonObject.optString("errdesc"));
                                } else {
                                    ToolUtils.toast("评论失败");
                                }
                            }
                        } catch (JSONException | IOException e) {
                            ToolUtils.toast("评论失败");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        ToolUtils.toastNetError();
                    }
                });
            }
        });
    }

    /**
     * Posts a top-level comment on a product. Success needs only errno "0", with no check on data.
     * Failures only toast.
     */
    public Observable<Boolean> addCommentToProduct(String contentId, String commentStr) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                HttpRequest.getRetrofit().addCommentToProduct(contentId, ToolUtils.getUid(), commentStr).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            if (jsonObject.optString("errno").equals("0")) {
                                ToolUtils.toast("评论成功");
                                subscriber.onNext(true);
                            } else {
                                if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                                    ToolUtils.toast(jsonObject.optString("errdesc"));
                                } else {
                                    ToolUtils.toast("评论失败");
                                }
                            }
                        } catch (JSONException | IOException e) {
                            ToolUtils.toast("评论失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToolUtils.toastNetError();
                    }
                });
            }
        });
    }

    /**
     * Posts a top-level comment on a video, with the same success rule as addCommentToProduct.
     */
    public Observable<Boolean> addCommentToVideo(String contentId, String commentStr) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                HttpRequest.getRetrofit().addCommentToVideo(contentId, ToolUtils.getUid(), commentStr).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            if (jsonObject.optString("errno").equals("0")) {
                                ToolUtils.toast("评论成功");
                                subscriber.onNext(true);
                            } else {
                                if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                                    ToolUtils.toast(jsonObject.optString("errdesc"));
                                } else {
                                    ToolUtils.toast("评论失败");
                                }
                            }
                        } catch (JSONException | IOException e) {
                            ToolUtils.toast("评论失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToolUtils.toastNetError();
                    }
                });
            }
        });
    }

    /**
     * whichKind uses the literals 1, 2 and 3, the same numbers as Cook_House_Comment_Menu,
     * _Product and _Video. Any other value, Cook_House_Article (4) included, likes through the
     * menu-comment endpoint built first.
     */
    public Observable<Boolean> likeComment(String commentId, int whichKind) {
        Call<ResponseBody> call = HttpRequest.getRetrofit().likeMenuComment(commentId, ToolUtils.getUid());
        switch (whichKind) {
            case 1:
                call = HttpRequest.getRetrofit().likeMenuComment(commentId, ToolUtils.getUid());
                break;
            case 2:
                call = HttpRequest.getRetrofit().likeProductComment(commentId, ToolUtils.getUid());
                break;
            case 3:
                call = HttpRequest.getRetrofit().likeVideoComment(commentId, ToolUtils.getUid());
                break;
        }
        // Copied into a final local so that the anonymous class can capture it, since the switch
        // may have reassigned call.
        Call<ResponseBody> finalCall = call;
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                finalCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            // Emits true with a success toast. A rejection toasts errdesc or the
                            // like-failed text and emits nothing; read errors and transport
                            // failures produce neither a toast nor an event.
                            if (jsonObject.optString("errno").equals("0")) {
                                ToolUtils.toast("点赞成功");
                                subscriber.onNext(true);
                            } else {
                                if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                                    ToolUtils.toast(jsonObject.optString("errdesc"));
                                } else {
                                    ToolUtils.toast("点赞失败");
                                }
                            }
                        } catch (JSONException | IOException e) {

                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {

                    }
                });
            }
        });
    }

    /**
     * Adds the menu to the favourites with menuId and uid. It emits true with a success toast on
     * errno "0" and toasts errdesc or a generic text otherwise. Read errors and transport failures
     * produce no event.
     */
    public Observable<Boolean> collectMenu(String menuId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                HttpRequest.getRetrofit().collectMenu(menuId, ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            if (jsonObject.optString("errno").equals("0")) {
                                ToolUtils.toast("收藏成功");
                                subscriber.onNext(true);
                            } else {
                                if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                                    ToolUtils.toast(jsonObject.optString("errdesc"));
                                } else {
                                    ToolUtils.toast("收藏失败");
                                }
                            }
                        } catch (JSONException | IOException e) {

                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {

                    }
                });
            }
        });
    }

    /**
     * Adds a video to the favourites; the id passed as menuId goes to the collectVideo endpoint
     * with the uid. The result handling is identical to collectMenu.
     */
    public Observable<Boolean> collectVideo(String menuId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                HttpRequest.getRetrofit().collectVideo(menuId, ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            if (jsonObject.optString("errno").equals("0")) {
                                ToolUtils.toast("收藏成功");
                                subscriber.onNext(true);
                            } else {
                                if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                                    ToolUtils.toast(jsonObject.optString("errdesc"));
                                } else {
                                    ToolUtils.toast("收藏失败");
                                }
                            }
                        } catch (JSONException | IOException e) {

                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {

                    }
                });
            }
        });
    }

    /**
     * Likes a product; the id passed as menuId goes to likeProduct with the uid. It emits true
     * with the like-success toast and otherwise toasts errdesc or the like-failed text.
     */
    public Observable<Boolean> likeProduct(String menuId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                HttpRequest.getRetrofit().likeProduct(menuId, ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            if (jsonObject.optString("errno").equals("0")) {
                                ToolUtils.toast("点赞成功");
                                subscriber.onNext(true);
                            } else {
                                if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                                    ToolUtils.toast(jsonObject.optString("errdesc"));
                                } else {
                                    ToolUtils.toast("点赞失败");
                                }
                            }
                        } catch (JSONException | IOException e) {

                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {

                    }
                });
            }
        });
    }

    /**
     * Uploads a product entry as a multipart form. The text fields are uid, dishes_id set to
     * menuId, the platform string and content, followed by one part per image path. Success needs
     * errno "0" and non-empty data. Rejections only toast.
     */
    public Observable<Boolean> addProduct(String menuId, String description, String... filePaths) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The builder is created inside call(), so every subscription builds a fresh form
                // with the uid current at that moment.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("uid", ToolUtils.getUid())
                        .addFormDataPart("dishes_id", menuId)
                        .addFormDataPart("from", "android")
                        .addFormDataPart("content", description);

                for (String filePath : filePaths) {
                    // Null entries are skipped, so for example ("a.jpg", null, "b.jpg") uploads
                    // two images. With no paths at all, only the text fields are sent.
                    if (filePath != null) {
                        File file = new File(filePath);
                        // The file is not read here. OkHttp streams it from disk when the request
                        // body is written, so a path to a missing file fails only when the request
                        // is sent.
                        RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // Each image is repeated under the same field name images[], with the
                        // file's own name as the filename, in the order the paths were given.
                        builder.addFormDataPart("images[]", file.getName(), imgBody);
                    }
                }

// 获取构建好的包体内容。
                List<MultipartBody.Part> parts = builder.build().parts();
                // builder.build().parts() returns the parts in insertion order, uid, dishes_id,
                // from, content and then the images, and the Retrofit method takes them as a list.
                HttpRequest.getRetrofit().addProduct(parts).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            if (jsonObject.optString("errno").equals("0") && !TextUtils.isEmpty(jsonObject.optString("data"))) {
                                subscriber.onNext(true);
                            } else {
                                if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                                    ToolUtils.toast(jsonObject.optString("errdesc"));
                                } else {
                                    ToolUtils.toast("添加失败");
                                }
                            }
                        } catch (JSONException | IOException e) {

                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            }
        });
    }

    /**
     * Fetches one comment through getSpecificArticleComment with commentId and maps data with Gson
     * to CommentInfo. A missing data emits nothing, a non-zero errno raises onError with errdesc,
     * and a transport failure passes the throwable on. Only commentId is sent to the server.
     */
    public Observable<CommentInfo> getReplyCommentList(String commentId, int page) {
        return Observable.create(new Observable.OnSubscribe<CommentInfo>() {
            @Override
            public void call(Subscriber<? super CommentInfo> subscriber) {
                HttpRequest.getRetrofit().getSpecificArticleComment(commentId).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            // Logs the parsed response under the method's own name as tag.
                            Log.e("getReplyCommentList", "onResponse: " + jsonObject.toString());
                            if (jsonObject.optString("errno").equals("0")) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    Gson gson = new GsonBuilder().create();
                                    CommentInfo commentInfo = gson.fromJson(data.toString(), CommentInfo.class);
                                    subscriber.onNext(commentInfo);
                                }
                            } else {
                                subscriber.onError(new Throwable(jsonObject.optString("errdesc")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        subscriber.onError(t);
                    }
                });
            }
        });
    }

    /**
     * whichKind 1 to 3 and Cook_House_Article choose the menu, product, video or article comment
     * list. Any other value falls back to the menu list that is built first. Every variant sends
     * the id and the uid.
     */
    public Observable<List<CookHouseComment>> getCommentList(String id, int whichKind) {
        Call<ResponseBody> call = HttpRequest.getRetrofit().getMenuCommentList(id, ToolUtils.getUid());
        switch (whichKind) {
            case 1:
                call = HttpRequest.getRetrofit().getMenuCommentList(id, ToolUtils.getUid());
                break;
            case 2:
                call = HttpRequest.getRetrofit().getProduceCommentList(id, ToolUtils.getUid());
                break;
            case 3:
                call = HttpRequest.getRetrofit().getVideoCommentList(id, ToolUtils.getUid());
                break;
            case Cook_House_Article:
                call = HttpRequest.getRetrofit().getArticleComment(id, ToolUtils.getUid());
                break;
        }
        // Final copy of the chosen Call so that the anonymous class can capture it; the switch
        // above reassigns call.
        Call<ResponseBody> finalCall = call;
        return Observable.create(new Observable.OnSubscribe<List<CookHouseComment>>() {
            @Override
            public void call(Subscriber<? super List<CookHouseComment>> subscriber) {
                finalCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            LogUtil.e("Dev", "------getCommentList:" + jsonObject);
                            if (jsonObject.optString("errno").equals("0")) {
                                List<CookHouseComment> cookHouseDetailComments = new ArrayList<>();
                                // data must be an object, since it is read without a null check.
                                // When data_list itself is missing, an empty list is still
                                // emitted.
                                JSONArray cookHouseDetailCommentArray = jsonObject.optJSONObject("data").optJSONArray("data_list");
                                if (cookHouseDetailCommentArray != null) {
                                    for (int i = 0; i < cookHouseDetailCommentArray.length(); i++) {
                                        Gson gson = new GsonBuilder().create();
                                        // Every entry, whatever its source, is parsed into the
                                        // same CookHouseComment class, so menu, product, video and
                                        // article comments share one model.
                                        CookHouseComment cookHouseDetailComment = gson.fromJson(cookHouseDetailCommentArray.get(i).toString(), CookHouseComment.class);
                                        cookHouseDetailComments.add(cookHouseDetailComment);
                                    }
                                }
                                subscriber.onNext(cookHouseDetailComments);
                            } else {
                                subscriber.onError(new Throwable(jsonObject.optString("errdesc")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        subscriber.onError(t);
                    }
                });
            }
        });
    }

    /**
     * Uploads exactly one image, read from path images, together with uid, token, id, type and the
     * platform string. Unlike addProduct, the token is included and the file field is named
     * images, without brackets. images must be non-null, because it goes straight into new File.
     */
    public Observable<Boolean> postFamilyImage(String id, String type, String images) {
        // Logs the id, type and image path under Dev as soon as the method is called, before any
        // subscription.
        LogUtil.e("Dev", "------postFamilyImage id:" + id + "----type:" + type + "----images:" + images);
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("uid", ToolUtils.getUid())
                        .addFormDataPart("token", ToolUtils.getToken())
                        .addFormDataPart("id", id)
                        .addFormDataPart("from", "android")
                        .addFormDataPart("type", type);


                File file = new File(images);
                RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The filename sent is the last path segment of images. For example, a path ending
                // in /p/x.jpg sends x.jpg.
                builder.addFormDataPart("images", file.getName(), imgBody);

// 获取构建好的包体内容。
                List<MultipartBody.Part> parts = builder.build().parts();
                HttpRequest.getRetrofit().postFamilyImage(parts).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            LogUtil.e("Dev", "------postFamilyImage:" + jsonObject);
                            // Success needs errno "0" and a non-empty data field, as in
                            // addProduct. A rejection toasts errdesc or the add-failed text.
                            if (jsonObject.optString("errno").equals("0") && !TextUtils.isEmpty(jsonObject.optString("data"))) {
                                subscriber.onNext(true);
                            } else {
                                if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                                    ToolUtils.toast(jsonObject.optString("errdesc"));
                                } else {
                                    ToolUtils.toast("添加失败");
                                }
                            }
                        } catch (JSONException | IOException e) {

                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            }
        });

    }

    /**
     * Collects a dish by id, sending token and uid first. It emits true on errno "0". Otherwise it
     * toasts errdesc or the default text and raises onError with the same message.
     */
    public Observable<Boolean> collect_dishes(String id) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                HttpRequest.getRetrofit().collect_dishes(ToolUtils.getToken(), ToolUtils.getUid(), id)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String responseBody = response.body().string().toString();
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        LogUtil.e("Dev", "------collect_dishes:" + jsonObject);
                                        String errorMessage = "获取数据失败";
                                        if ("0".equals(jsonObject.optString("errno"))) {
                                            subscriber.onNext(true);
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                errorMessage = jsonObject.getString("errdesc");
                                            }
                                            ToolUtils.toast(errorMessage);
                                            subscriber.onError(new Throwable(errorMessage));
                                        }

                                    } catch (IOException | JSONException e) {
                                    } finally {
                                    }
                                } else {
                                    ToolUtils.toast("获取数据失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toastNetError();
                            }
                        });
            }
        });
    }

    /**
     * 处理HTTP请求成功后的结果
     */
    public interface ResponseSuccessCallback {
        /**
         * Receives the whole parsed response, envelope included, and is called only from the
         * callback built by getCallBack, after errno reads as 0.
         */
        void handleJson(JSONObject jsonObject);
    }


}
