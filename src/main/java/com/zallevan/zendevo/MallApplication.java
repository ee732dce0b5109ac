/*
 * Application class that sets up process-wide services at startup and holds shared location and
 * city state. attachBaseContext runs first: it stores the instance in singleton and records the
 * current process name, so AppDelegate learns whether this is the main process. onCreate then sets
 * up utilities and the local user record, and starts background work for event bus setup, guest
 * login and fetching a default address. It also initializes the customer-service SDK, Stetho, the
 * location service, the Baidu map SDK and the QbSdk X5 environment. mLocation and mSelectedCity
 * are static observable fields that other code can read and watch.
 */
package com.zallevan.zendevo;

import android.app.ActivityManager;
import android.content.Context;
import android.databinding.ObservableField;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import zendevo.zallevan.com.data.LocalUserDataModel;
import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.PicassoImageLoader;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.stetho.Stetho;
import com.jude.utils.JActivityManager;
import com.jude.utils.JFileManager;
import com.jude.utils.JUtils;
import com.qiyukf.unicorn.api.SavePowerConfig;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.tencent.smtt.sdk.QbSdk;
import com.zallevan.zendevo.acitity.CityListActivity;
import com.zallevan.zendevo.acitity.MainActivity;
import com.zallevan.zendevo.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MallApplication extends MultiDexApplication {

    public static ObservableField<BDLocation> mLocation = new ObservableField<>();
    public LocationService locationService;
    public static boolean needSelectAddress = true;
    public static boolean isSelected = false;
    public static ObservableField<CityListActivity.City> mSelectedCity = new ObservableField<>();
    public static final String FILENAME = "userInfo.json";

    /**
     * This is assigned in attachBaseContext, which runs before onCreate, so once the process has
     * started getApp returns the framework-created instance.
     */
    private static MallApplication singleton;

    public static MallApplication getApp() {
        if (singleton == null) {
            synchronized (MallApplication.class) {
                singleton = new MallApplication();
            }

        }
        return singleton;
    }

    /**
     * The process name found by getCurProcessName; it is empty when the running-process list has
     * no entry for this pid.
     */
    static String sProcessName;
    private String sPackageName;

    @Override
    public void onCreate() {
        super.onCreate();
        initUtils();
        initOnThread();

        // Customer-service SDK setup; options() makes tapping its status-bar notifications open
        // MainActivity.
        Unicorn.init(this, "YOUR_QIYU_APP_KEY", options(), new PicassoImageLoader());
        //chrome:inspect调试
        Stetho.initializeWithDefaults(getApplicationContext());
        locationService = new LocationService(getApplicationContext());

        // The initial selection is a placeholder city with id "-1".
        mSelectedCity.set(new CityListActivity.City("-1","未定位"));

        //初始化百度sdk
        SDKInitializer.initialize(this);
        // Map coordinates use BD09LL, the SDK's longitude/latitude coordinate type.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        inintQBSdk();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Setting it here makes getApp return this instance for all code that runs during the rest
        // of startup, including onCreate.
        singleton = this;
        initGlobalInfo(base);
    }

    private void initGlobalInfo(Context base) {
        sProcessName = getCurProcessName(base);
        sPackageName = getPackageName();

        // The flag is true only in the process whose name equals the package name, which is the
        // main process; any other process of the app gets false.
        AppDelegate.initContext(base, sPackageName.equals(sProcessName));
    }

    private String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null; in that case the name stays empty, and
        // AppDelegate is told this is not the main process because "" never equals the package
        // name.
        if (activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                    .getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return "";
    }

    /**
     * 初始化本地用户数据
     */
    private void initLocalUserData() {
        // The default record for a signed-out user has uid 0, login set to false and the literal
        // string "null" in each text field.
        final LocalUserDataModel localUserDataModel = new LocalUserDataModel();
        localUserDataModel.setSignName("null");
        localUserDataModel.setUserImg("null");
        localUserDataModel.setUserName("null");
        localUserDataModel.setUid(0);
        localUserDataModel.setLogin(false);
        ToolUtils.saveLocalUser(this, localUserDataModel);
    }

    private void initOnThread() {
        // A one-thread pool runs this task off the main thread, doing event bus setup, then guest
        // login, then the address request, in that order.
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                initEventBusIndex();
                //实现静默注册
                ToolUtils.guestLogin(null);

                /**
                 * 获取坐标信息，用户未点击时的定位地址
                 * */
                final ZendevoPreferences zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());
                // The request is enqueued, so its callback runs later. Only a response with errno
                // "0" and non-empty data replaces the stored default address.
                HttpRequest.getRetrofit(new OkHttpClient.Builder())
                        .getMapData()
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    if (response != null && response.body() != null) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                                            LogUtil.e("zdxad", "------jsonObject:" + jsonObject);
                                            // A missing key, a non-zero errno or empty data leaves
                                            // the saved address unchanged, and so do JSON and read
                                            // errors, which the empty catches swallow.
                                            if (jsonObject.has("errno")
                                                    && jsonObject.getString("errno").equals("0")
                                                    && jsonObject.has("data")
                                                    && !TextUtils.isEmpty(jsonObject.getString("data"))) {
                                                String locdata = jsonObject.getString("data");
                                                zendevoPreferences.setDefaultAddress(locdata);
                                            }
                                        } catch (JSONException e) {
                                        } catch (IOException e) {
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Log.v("zdxregister", "  getMapData   onFailure ");
                            }
                        });
            }
        });
    }

    /**
     * 客服SDK配置：点击消息提醒时打开MainActivity
     */
    private YSFOptions options() {
        YSFOptions options = new YSFOptions();
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();

        //指定点击消息提醒的弹出Activity
        config.notificationEntrance = MainActivity.class;
        options.statusBarNotificationConfig = config;
        options.savePowerConfig = new SavePowerConfig();
        return options;
    }

    private void initEventBusIndex() {
        try {
            // installDefaultEventBus throws if a default bus already exists; that exception is
            // logged here rather than passed on.
            EventBus.builder()
                    .installDefaultEventBus();
        } catch (Exception e) {
            Log.e("initEventBusIndex", e.toString());
        }
    }

    private void initUtils() {
        JUtils.initialize(this);
        // Registers the Dir values with JFileManager; Dir has a single entry, Object.
        JFileManager.getInstance().init(this, Dir.values());
        // The default signed-out user is written only when no local user is stored yet, so a
        // stored login is kept across launches.
        if (ToolUtils.readLocalUser(this) == null)
            initLocalUserData();
        // Creates a single zendevo folder under external storage if it is absent.
        String storagePath = Environment.getExternalStorageDirectory() + "/zendevo/";
        File file = new File(storagePath);
        if (!file.exists()) {
            file.mkdir();
        }
        registerActivityLifecycleCallbacks(JActivityManager.getActivityLifecycleCallbacks());
    }

    private void inintQBSdk() {
        QbSdk.PreInitCallback preCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                LogUtil.e("QbSdk", "QbSdk--------ok?" + String.valueOf(b));
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // The callback only logs whether the X5 view initialization succeeded; the core-finished
        // callback does nothing.
        QbSdk.initX5Environment(getApplicationContext(), preCallback);
    }

    /**
     * A single-value enum passed to JFileManager as its list of directories.
     */
    public enum Dir {
        Object
    }
}
