/*
 * Static helpers used across the app, mostly reaching the context through
 * AppDelegate.getAppContext() rather than taking one. Shopping state is kept in a preferences file
 * of its own through prefs(): the shop, address, pick-up day and time, delivery mode and guide
 * flag. Login data is read through ZendevoPreferences. getToken prefers the logged-in user's token
 * and falls back to the guest token that guestLogin stores. Formatters turn server strings (prices
 * in fen, unix seconds, status codes) into display text. The check methods toast the reason before
 * they return false.
 */
package zendevo.zallevan.com.data.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Transformation;
import com.zallevan.zendevo.MallApplication;

import zendevo.zallevan.com.data.LocalUserDataModel;
import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.netlib.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 常用工具：提示、网络状态、登录用户与 token、选店信息、价格和时间格式、输入校验
 */
public class ToolUtils {

    private static final String TAG = "ToolUtils";

    /**
     * 选店、配送方式等购物状态保存在这个文件
     */
    private static final String PREF_NAME = "zendevo_tool";
    /**
     * Keys in the PREF_NAME file. Each getter and saver pair below uses exactly one of them.
     */
    private static final String KEY_SHOP_ID = "shop_id";
    private static final String KEY_SHOP_NAME = "shop_name";
    private static final String KEY_ADDRESS_ID = "address_id";
    private static final String KEY_PICK_DAY = "pick_day";
    private static final String KEY_PICK_TIME = "pick_time";
    private static final String KEY_IS_SELF = "is_self";
    private static final String KEY_INTRODUCE_SHOWN = "introduce_shown";

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Looked up on every call. Android caches SharedPreferences per file name, so every caller
     * sees the same in-memory values.
     */
    private static SharedPreferences prefs() {
        return AppDelegate.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /*****************************提示********************************/

    /**
     * 短提示；不在主线程时转到主线程显示
     */
    public static void toast(final String msg) {
        // A toast needs a Looper thread. Comparing with the main looper decides whether to show it
        // now or to post it there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppDelegate.getAppContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // A new Handler is made on each call. The toast appears once the main thread finishes
            // its current work.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppDelegate.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void toastNetError() {
        toast("网络连接失败，请检查网络");
    }

    /*****************************网络********************************/

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppDelegate.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network this returns null, and the check below treats that as disconnected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 网页用的网络类型："wifi"、"mobile" 或 "none"
     */
    public static String getNetState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, Ethernet included, reports as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /*****************************用户********************************/

    /**
     * 已登录用户，未登录或保存的数据读不出时为 null
     */
    public static UserInfo getUserInfo() {
        return getUserInfo(new ZendevoPreferences(AppDelegate.getAppContext()));
    }

    /**
     * An empty string and text that is not a JSON object both give null, so a logged-out state and
     * an unreadable entry look the same to callers.
     */
    public static UserInfo getUserInfo(ZendevoPreferences preferences) {
        String info = preferences.getUserInfo();
        if (TextUtils.isEmpty(info)) {
            return null;
        }
        try {
            return new UserInfo(new JSONObject(info));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A stored user without a token counts as logged out, so getUid and getToken only use users
     * that carry a token.
     */
    private static UserInfo getLoginUser() {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.token)) {
            return userInfo;
        }
        return null;
    }

    /**
     * 登录用户的 uid，未登录为 ""
     */
    public static String getUid() {
        UserInfo userInfo = getLoginUser();
        return userInfo != null ? userInfo.uid : "";
    }

    /**
     * 登录用户的 token，未登录时为游客登录得到的 token
     */
    public static String getToken() {
        UserInfo userInfo = getLoginUser();
        if (userInfo != null) {
            return userInfo.token;
        }
        // Guest token from ZendevoPreferences. It stays "" until guestLogin has succeeded once.
        return new ZendevoPreferences(AppDelegate.getAppContext()).getToken();
    }

    /**
     * 游客登录（User/guest_login），成功后保存 data.token，再在主线程回调 callback（可为 null）。
     * 失败时不回调。
     */
    public static void guestLogin(final OnGuestLoginCallback callback) {
        // HttpRequest gives Retrofit a main-thread callback executor, so both onResponse and
        // onLogin run on the UI thread.
        HttpRequest.getRetrofit().guestLogin("android").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves the body null for non-2xx statuses. This path ends without
                // calling back.
                if (response.body() == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    JSONObject data = json.optJSONObject("data");
                    // errno is compared as text. optString also turns a numeric 0 into "0". Any
                    // other errno, or a missing data object, is ignored.
                    if ("0".equals(json.optString("errno")) && data != null) {
                        // The token is saved before the callback, so onLogin can already read it
                        // through getToken when no user is logged in.
                        new ZendevoPreferences(AppDelegate.getAppContext()).setToken(data.optString("token"));
                        if (callback != null) {
                            callback.onLogin();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Failures are only logged and the callback is never invoked.
                Log.e(TAG, "guest login failed: " + t);
            }
        });
    }

    /**
     * 本地用户数据写到 files/userInfo.json
     */
    public static void saveLocalUser(Context context, LocalUserDataModel model) {
        // FileOutputStream truncates the file, so each save replaces the whole content.
        File file = new File(context.getFilesDir(), MallApplication.FILENAME);
        try {
            // The inner finally closes the writer even if toJson or write throws. The IOException
            // is printed and the save is lost.
            Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            try {
                writer.write(new Gson().toJson(model));
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读 files/userInfo.json，没有或读不出时为 null
     */
    public static LocalUserDataModel readLocalUser(Context context) {
        File file = new File(context.getFilesDir(), MallApplication.FILENAME);
        if (!file.exists()) {
            return null;
        }
        try {
            Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            try {
                // Malformed JSON falls into the JsonSyntaxException catch. An empty file makes
                // Gson return null.
                return new Gson().fromJson(reader, LocalUserDataModel.class);
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            return null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /*****************************选店与配送********************************/

    public static String getShopId() {
        // Every getter here defaults to "" (or false) when nothing has been saved.
        return prefs().getString(KEY_SHOP_ID, "");
    }

    public static void saveShopId(String shopId) {
        // apply writes to disk in the background, and the new value is visible to the getter at
        // once.
        prefs().edit().putString(KEY_SHOP_ID, shopId).apply();
    }

    public static String getShopName() {
        return prefs().getString(KEY_SHOP_NAME, "");
    }

    public static void saveShopName(String shopName) {
        prefs().edit().putString(KEY_SHOP_NAME, shopName).apply();
    }

    /**
     * 配送地址 id，门店自提为 ""
     */
    public static String getAddressId() {
        return prefs().getString(KEY_ADDRESS_ID, "");
    }

    public static void saveAddressId(String addressId) {
        prefs().edit().putString(KEY_ADDRESS_ID, addressId).apply();
    }

    /**
     * 提货（配送）日期，formatMDWithWeek 的日期部分，如 "05-06"
     */
    public static String getPickDay() {
        return prefs().getString(KEY_PICK_DAY, "");
    }

    public static void savePickDay(String pickDay) {
        prefs().edit().putString(KEY_PICK_DAY, pickDay).apply();
    }

    /**
     * 提货（配送）时段，如 "上午"
     */
    public static String getPickTime() {
        return prefs().getString(KEY_PICK_TIME, "");
    }

    public static void savePickTime(String pickTime) {
        prefs().edit().putString(KEY_PICK_TIME, pickTime).apply();
    }

    /**
     * true 门店自提，false 送货上门
     */
    public static boolean isSelf() {
        return prefs().getBoolean(KEY_IS_SELF, false);
    }

    public static void saveIsSelf(boolean isSelf) {
        prefs().edit().putBoolean(KEY_IS_SELF, isSelf).apply();
    }

    /**
     * 配送方式："1" 送货上门，"2" 门店自提
     */
    public static String getDiveryType() {
        // Derived from isSelf rather than stored, so with nothing saved this returns "1".
        return isSelf() ? "2" : "1";
    }

    /**
     * 引导页是否看过
     */
    public static boolean isIntroduceShown() {
        return prefs().getBoolean(KEY_INTRODUCE_SHOWN, false);
    }

    /**
     * 引导页已看过
     */
    public static void stopIntroduce() {
        // Only ever sets true. Nothing in this class resets the flag.
        prefs().edit().putBoolean(KEY_INTRODUCE_SHOWN, true).apply();
    }

    /*****************************格式********************************/

    /**
     * 价格以分为单位，转成两位小数的元："1999" 为 "19.99"，空为 "0.00"，不是数字时原样返回
     */
    public static String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0.00";
        }
        try {
            // Divides as a double: "1999" becomes 19.99 and "5" becomes "0.05". Locale.US keeps
            // the decimal separator a dot.
            return String.format(Locale.US, "%.2f", Double.parseDouble(price) / 100);
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * 带 "¥" 的价格："1999" 为 "¥19.99"
     */
    public static String formatPriceWithStartAndEnd(String price) {
        return "¥" + formatPrice(price);
    }

    /**
     * 储值会员卡的金额，格式同 formatPriceWithStartAndEnd
     */
    public static String _formatPriceWithStartAndEnd(String price) {
        return formatPriceWithStartAndEnd(price);
    }

    /**
     * 月-日加星期，如 "05-06(周一)"
     */
    public static String formatMDWithWeek(long millis) {
        // Calendar.getInstance uses the device's default time zone, so the same millis can give a
        // different day elsewhere.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(calendar.getTime())
                + "(" + WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1] + ")";
    }

    /**
     * unix 秒转 "yyyy-MM-dd HH:mm"，不是数字时原样返回
     */
    public static String convertTime(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * unix 秒转 "yyyy-MM-dd"，不是数字时原样返回
     */
    public static String convertTime2(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd");
    }

    private static String formatSeconds(String seconds, String pattern) {
        try {
            // Seconds times 1000 give milliseconds; "60" becomes 60000. Long.parseLong also throws
            // NumberFormatException on null, so null comes back as null.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /**
     * 拼团状态："0" 拼团中，"1" 拼团成功，"2" 拼团失败
     */
    public static String getGroupBuyStatusStr(String status) {
        // Any other value, null included, gives "".
        if ("0".equals(status)) {
            return "拼团中";
        } else if ("1".equals(status)) {
            return "拼团成功";
        } else if ("2".equals(status)) {
            return "拼团失败";
        }
        return "";
    }

    /**
     * JSON 对象的每个键值转成字符串，null 得到空表
     */
    public static Map<String, String> toHashMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            // A null object is skipped and an empty map is returned, never null.
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        }
        return map;
    }

    /**
     * null、"" 或 "null"
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /*****************************尺寸********************************/

    public static int dp2px(float dp) {
        float density = AppDelegate.getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest integer. For
        // example, 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dip(float px) {
        float density = AppDelegate.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static int getScreenWidth() {
        return AppDelegate.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppDelegate.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Picasso 圆角，radius 单位 dp
     */
    public static Transformation getCornerTransform(final int radius) {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // The radius is in dp and converted on each transform, at the current density.
                float r = dp2px(radius);
                Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                // The shader paints source pixels inside the rounded rectangle. The ARGB_8888
                // output stays transparent outside the corners.
                canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), r, r, paint);
                // Picasso's Transformation contract requires recycling the source when a different
                // bitmap is returned.
                source.recycle();
                return output;
            }

            @Override
            public String key() {
                // Picasso puts this key into its cache key, so each radius is cached separately.
                return "corner" + radius;
            }
        };
    }

    /*****************************输入校验（不通过时提示）********************************/

    /**
     * 11 位、1 开头的手机号
     */
    public static boolean checkPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return false;
        }
        // matches needs the whole string to fit: a 1 and then ten digits, eleven in all. Spaces or
        // a country prefix fail.
        if (!phone.matches("1\\d{10}")) {
            toast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 6 到 16 位
     */
    public static boolean checkPassWord(String password) {
        if (TextUtils.isEmpty(password)) {
            toast("请输入密码");
            return false;
        }
        // Only the char count is checked, not which characters are used.
        if (password.length() < 6 || password.length() > 16) {
            toast("密码为6-16位");
            return false;
        }
        return true;
    }

    /**
     * 4 到 6 位数字
     */
    public static boolean checkVerificationCode(String code) {
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return false;
        }
        // The whole string must be 4 to 6 digits. "1234" passes, while "12a4" and "1234567" fail.
        if (!code.matches("\\d{4,6}")) {
            toast("请输入正确的验证码");
            return false;
        }
        return true;
    }
}
