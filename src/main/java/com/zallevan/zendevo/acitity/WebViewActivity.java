/*
 * Hosts one web page in a WebView and serves as the WebViewCallBack bridge through which page
 * calls, routed by WebviewDelegate, reach native features: title and share setup, WeChat and
 * Alipay payment, login and comment screens, a small JSON key-value store kept in preferences, and
 * other activities. Replies go back to the page by loading "javascript:name(json)" URLs. Most
 * callback names are looked up in callBackKeyMap, which the page must fill through
 * onAddCallBackMap before the native action finishes. Alipay results arrive through mHandler,
 * while a pay errno found in preferences is picked up in onResume, and both end in setJSPayResult.
 * That method may redirect pintuan and zhongchou pages and set pintuanReturn so that back closes
 * the screen. finish clears the callback map and the pay preferences, then posts
 * UpdateActOrderNum.
 */
package com.zallevan.zendevo.acitity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.data.wechat.WeChatPayModel;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.alipay.sdk.app.PayTask;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zallevan.zendevo.MallApplication;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.CheckLoginUtils;
import com.zallevan.zendevo.model.PayResult;
import com.zallevan.zendevo.model.ShareInfoModel;
import com.zallevan.zendevo.model.UpdateActOrderNum;
import com.zallevan.zendevo.model.WebviewDelegate;
import com.zallevan.zendevo.model.interfaces.WebViewCallBack;
import com.zallevan.zendevo.wxapi.WXPayDelegate;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebViewActivity extends BaseActivity implements WebViewCallBack {

    /**
     * Intent extra keys. onCreate reads the same literal strings "url" and "headerTitle", so these
     * constants and those literals must stay equal.
     */
    public static final String URL = "url";
    public static final String TITLE = "headerTitle";

    private WebView webview;
    private TextView tv_title;
    private ImageView iv_back;
    private ImageView iv_share;
    private ShareInfoModel shareInfoModel = null;
    private Context context;
    /**
     * Maps native action keys ("key_userinfo", "key_evaluation", "key_pay_result") to the
     * JavaScript function names the page registered. It stays null until the first
     * onAddCallBackMap call, so every reader checks for null first. finish clears it.
     */
    private Map<String, String> callBackKeyMap;
    /**
     * The first onResume comes straight after onCreate, so this flag makes that resume skip the
     * onShow() call. Every later resume notifies the page.
     */
    private boolean isFirstShow = true;// 支付结束 ，刷新页面使用
    private ZendevoPreferences zendevoPreferences;
    /**
     * Once true, both the back arrow and the back key close the activity instead of stepping back
     * through web history.
     */
    private boolean pintuanReturn = false;//拼团和众筹详情页，支付完成后返回需要刷新
    private Dialog shareDialog;
    /**
     * The URL from the launching intent. setJSPayResult matches it against the pintuan and
     * zhongchou substrings. It stays null when no "url" extra was given.
     */
    private String firstUrl;

    /**
     * Request codes the page passes through onStartIntent. onActivityResult matches them to choose
     * which registered callback receives the result.
     */
    public static final int RE_LOGIN = 111;
    public static final int RE_EVALUATION = 112;
    /**
     * The what-code of the message the Alipay worker thread sends to mHandler.
     */
    public static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.v("zdxpay", "   payresult  ->  " + payResult.toString());
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        setJSPayResult("0");
                        ToolUtils.toast("支付成功");
                    } else {
                        setJSPayResult("1");
                        ToolUtils.toast("支付失败");
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        context = this;
        pintuanReturn = false;
        webview = findViewById(R.id.wv_webview);
        tv_title = findViewById(R.id.tv_title);
        iv_share = findViewById(R.id.iv_share);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon only does something once onSetShareInfo has filled shareInfoModel.
                // Before that a tap does nothing, even if showShareBtn has made the icon visible.
                if (shareInfoModel != null)
                share(shareInfoModel);
            }
        });
        zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());
        tv_title.setText("");
        iv_back = findViewById(R.id.iv_back);
        // Same logic as onKeyDown: after a pay result has redirected the page, web history is
        // skipped and the screen closes.
        iv_back.setOnClickListener(v -> {
            if (pintuanReturn) {
                finish();
                return;
            }
            if (webview.canGoBack()) {
                webview.goBack();
            } else finish();
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview.getSettings().setMixedContentMode(0);// 允许混合内容
        }
        //  5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(0);
        }
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setAllowContentAccess(true);
        webview.getSettings().setAllowFileAccessFromFileURLs(true);
        webview.getSettings().setAppCacheEnabled(true);
        // Keeps the engine's default user agent and appends " zendevo ssy", so the server sees
        // both strings.
        String userAgentString = webview.getSettings().getUserAgentString();
        //在后面英文
        userAgentString += " zendevo ssy";
        webview.getSettings().setUserAgentString(userAgentString);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setCacheMode(2);// 不使用缓存
        webview.setWebViewClient(new WebViewClient());
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                Log.v("zdxweb", "    onPageStarted->    " + s);
                // Share icon visibility is recomputed at every page start from the URL's share
                // parameter. It can hide an icon that an earlier onSetShareInfo made visible.
                showShareBtn(s);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                Log.v("zdxweb", "    onPageFinished    1111111111  ->    " + url);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
                Log.v("zdxweb", "    shouldOverrideKeyEvent->    " + keyEvent.getAction());
                return super.shouldOverrideKeyEvent(webView, keyEvent);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {

                Log.v("zdxweb", "    should222->    " + s);
                // Links that WebviewDelegate recognises are handed to startWebJump, with this
                // activity as the callback, and are not loaded here. Any other URL gets the
                // default handling.
                if (WebviewDelegate.checkH5Url(s)) {
                    WebviewDelegate.startWebJump(context, s, WebViewActivity.this);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, s);
            }

            // Request-based overload with the same check as the string overload. For URLs that are
            // not recognised, and on API levels below Lollipop, it returns false and the WebView
            // loads the request itself.
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    String url = webResourceRequest.getUrl().toString();
                    Log.v("zdxweb", " 1111  " + url + "      ");
                    if (WebviewDelegate.checkH5Url(url)) {
                        WebviewDelegate.startWebJump(context, url, WebViewActivity.this);
                        return true;
                    }
                    return false;
                }
                return false;
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.v("zdxweb", "  " + error.toString());
                // Any certificate error cancels the load. The user sees nothing beyond the log
                // line.
                handler.cancel();
            }
        });
        Intent intent = getIntent();
        // Without a "url" extra nothing is loaded and firstUrl stays null.
        if (intent.hasExtra("url")) {
            firstUrl = intent.getStringExtra("url");
            webview.loadUrl(intent.getStringExtra("url"));
        }
        // The header title shows only when the extra is present. onChangeWebviewTitle can show it
        // later.
        if (intent.hasExtra("headerTitle")) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(intent.getStringExtra("headerTitle"));
        } else {
            tv_title.setVisibility(View.GONE);
        }
        // 清理支付订单
        zendevoPreferences.setWebOrder("");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.v("zdxweb", "   onNewIntent ->");
    }


    @Override
    protected void onResume() {
        super.onResume();

        // 支付结果
        if (zendevoPreferences != null && !TextUtils.isEmpty(zendevoPreferences.getWebPayErrno())) {
            Log.v("zdxweb", "    onResume   " + zendevoPreferences.getWebPayErrno());
            setJSPayResult(zendevoPreferences.getWebPayErrno());
        }
        zendevoPreferences.setWebPayErrno("");

        if (isFirstShow) {
            isFirstShow = false;
        } else {
            if (webview != null) {
                // On every resume after the first, calls the page's global onShow() and resumes
                // the WebView. This gives the page a hook when the user returns from login,
                // comment or pay screens.
                webview.loadUrl("javascript:onShow()");
                webview.onResume();
            }
        }
    }

    /**
     * Scans the query parameters from left to right. The first parameter whose text, with spaces
     * removed, ends in "share=1" shows the icon, and the first ending in "share=0" stops the scan.
     * Example: "?a=2&share=1" shows the icon, while "?share=0&share=1" hides it because the scan
     * stops at the first entry. A malformed URL or an empty query also hides it.
     */
    private void showShareBtn(String s) {
        boolean showShareBtn = false;
        try {
            URL urlObject = new URL(s);
            //获取URL中的查询字符串
            String query = urlObject.getQuery();
            Log.e("wgq", "query: " + query);
            if (query != null && !query.equals("")) {
                String[] split = query.split("&");
                for (int i = 0, j = split.length; i < j; i++) {
                    if (split[i] != null && split[i].replaceAll(" ", "").endsWith("share=1")) {
                        showShareBtn = true;
                        break;
                    } else if (split[i] != null && split[i].replaceAll(" ", "").endsWith("share=0")) {
                        break;
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (showShareBtn) {
            iv_share.setVisibility(View.VISIBLE);
        } else {
            iv_share.setVisibility(View.GONE);
        }
    }

    /**
     * Needs the WeChat app, a non-null model, a dialog that is not already showing, and four
     * non-empty fields, and quietly or with a toast does nothing otherwise. One Dialog is reused
     * across calls, but its content view is inflated fresh each time.
     */
    private void share(ShareInfoModel shareInfoModel) {

        if (!WXPayDelegate.isWXAppInstalled(context)) {
            ToolUtils.toast("您还没有安装微信哟~");
            return;
        }
        if (shareInfoModel == null) {
            return;
        }
        if (null == shareDialog) {
            shareDialog = new Dialog(this, R.style.common_dialog);
        }
        if (shareDialog.isShowing()) {
            return;
        }
        if (TextUtils.isEmpty(shareInfoModel.img) || TextUtils.isEmpty(shareInfoModel.desc) || TextUtils.isEmpty(shareInfoModel.title) || TextUtils.isEmpty(shareInfoModel.link)) {
            ToolUtils.toast("获取分享信息失败");
            return;
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.sharedialoglayout, null);
        shareDialog.setContentView(contentView);
        shareDialog.show();
        // One listener serves both share targets and the cancel button. Cancel matches no case and
        // falls through to the dismiss. Each share runs on its own new thread, off the main
        // thread.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.view_share_weixin:
                        // 微信消息
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                WXPayDelegate.weShare(context, shareInfoModel.img, shareInfoModel.desc, shareInfoModel.title, shareInfoModel.link, 1);
                            }
                        }).start();
                        break;
                    case R.id.view_share_pengyou:
                        // 微信朋友圈
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                WXPayDelegate.weShare(context, shareInfoModel.img, shareInfoModel.desc, shareInfoModel.title, shareInfoModel.link, 0);
                            }
                        }).start();
                        break;
                }
                shareDialog.dismiss();
            }
        };
        ViewGroup weixinFriendView = contentView.findViewById(R.id.view_share_weixin);
        ViewGroup pengyouView = contentView.findViewById(R.id.view_share_pengyou);
        Button share_cancel_btn = contentView.findViewById(R.id.share_cancel_btn);
        weixinFriendView.setOnClickListener(listener);
        pengyouView.setOnClickListener(listener);
        share_cancel_btn.setOnClickListener(listener);
        // Stretches the dialog window to full width and pins it to the bottom with zero padding.
        // This runs after show(), which is when the window attributes are applied.
        Window window = shareDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    /**
     * 支付宝支付
     *
     * @param order_number
     */
    private void goAliPay(String order_number, String channelId) {
        HttpRequest.getRetrofit().alipayForApp(order_number, ToolUtils.getUid(), ToolUtils.getToken(), channelId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null == response || null == response.body()) {
                    return;
                }
                try {
                    // The response body is read exactly once here, because string() consumes it.
                    final JSONObject json = new JSONObject(response.body().string().toString());

                    Log.v("zdxpay", " 阿里支付相关信息  " + json.toString());
                    if (json.optString("errno").equals("0")) {
                        if (!TextUtils.isEmpty(json.optString("data"))) {
                            final String orderInfo = json.optString("data");
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(WebViewActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    } else {
                        setJSPayResult("1");
                        ToolUtils.toast("支付失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setJSPayResult("1");
                    ToolUtils.toast("支付失败");
                } catch (IOException e) {
                    e.printStackTrace();
                    setJSPayResult("1");
                    ToolUtils.toast("支付失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setJSPayResult("1");
                ToolUtils.toast("支付失败");
            }
        });

    }

    /**
     * Requests WeChat payment parameters with the fixed arguments "1" and "". It launches
     * weChatPay only when data yields both wechatOrder and wechatJS. This method never calls
     * setJSPayResult itself: a server error only toasts errdesc, and a network failure is only
     * logged.
     */
    private void goWXpay(final String orderId, String channelId) {
        Call<ResponseBody> payApiCall = HttpRequest.getRetrofit().payApiCall(orderId, "1", "", ToolUtils.getToken(), ToolUtils.getUid(), channelId);
        payApiCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null == response || null == response.body()) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body().string().toString());
                    Log.v("zdxpay", "  pay  " + json.toString());
                    if (json.optString("errno").equals("0")) {
                        if (json.has("data")) {
                            JSONObject obj = json.optJSONObject("data");
                            WeChatPayModel payModel = new WeChatPayModel(obj);
                            if (payModel != null && payModel.wechatOrder != null && payModel.wechatJS != null) {
                                new WXPayDelegate().weChatPay(context, payModel);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(json.optString("errdesc"))) {
                            ToolUtils.toast(json.optString("errdesc"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToolUtils.toast("支付失败");
                } catch (IOException e) {
                    e.printStackTrace();
                    ToolUtils.toast("支付失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.v("zdxpay", "  pay  " + t.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RE_LOGIN) {
            /*
             * 登录回调
             */

            if (null != callBackKeyMap && callBackKeyMap.containsKey("key_userinfo")) {
                String backKey = callBackKeyMap.get("key_userinfo");
                if (CheckLoginUtils.hasLogin()) {
                    UserInfo userInfo = ToolUtils.getUserInfo(new ZendevoPreferences(AppDelegate.getAppContext()));
                    if (null != userInfo) {
                        try {
                            JSONObject tempObj = new JSONObject();
                            tempObj.put("uid", !TextUtils.isEmpty(userInfo.uid) ? userInfo.uid : "");
                            tempObj.put("token", (!TextUtils.isEmpty(userInfo.token) ? userInfo.token : ""));
                            tempObj.put("network", ToolUtils.getNetState(context));
                            tempObj.put("phone", !ToolUtils.isEmpty(userInfo.telphone) ? userInfo.telphone : "");
                            JSONObject parentObj = new JSONObject();
                            // USER holds tempObj.toString(), so the page receives JSON text nested
                            // as a string, for example {"USER":"{\"uid\":\"12\",...}"}, not a
                            // nested object.
                            parentObj.put("USER", tempObj.toString());
                            Log.v("zdxweb", "   回调  -> javascript:init");
                            webview.loadUrl("javascript:" + backKey + "(" + parentObj.toString() + ")");
                        } catch (JSONException e) {
                            e.toString();
                        }
                    }
                } else {
                    webview.loadUrl("javascript:" + backKey + "()");
                }
                Log.v("zdxweb", "   回调  " + backKey.toString());
            }
        } else if (requestCode == RE_EVALUATION) {
            // 评论回调
            if (null != callBackKeyMap && null != data) {
                String errno = data.getStringExtra("errno");
                if (callBackKeyMap.containsKey("key_evaluation")) {
                    String backKey = callBackKeyMap.get("key_evaluation");
                    Log.v("zdxweb", "   回调  " + backKey.toString());
                    try {
                        JSONObject tempObj = new JSONObject();
                        tempObj.put("errno", errno);
                        webview.loadUrl("javascript:" + backKey + "(" + tempObj.toString() + ")");
                    } catch (JSONException e) {
                    }
                }
            }
        }
    }

    @Override
    public void onChangeWebviewTitle(String title) {
        if (tv_title != null) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
    }

    @Override
    public void onCloseWebview() {
        finish();
    }

    @Override
    public void onLoadNewWebView(String url) {
        // Opens a new WebViewActivity for the URL instead of navigating this one, so back returns
        // to the current page.
        WebviewDelegate.startWebViewActivty(context, url, null);
    }

    @Override
    public void onSetShareInfo(String str_picurl, String str_title, String str_content, String str_actionurl) {
        shareInfoModel = new ShareInfoModel();
        shareInfoModel.img = str_picurl;
        shareInfoModel.title = str_title;
        shareInfoModel.desc = str_content;
        shareInfoModel.link = str_actionurl;
        iv_share.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPickUpShareInfo(String img, String title, String desc, String link) {

        ShareInfoModel infoModel = new ShareInfoModel();
        infoModel.img = img;
        infoModel.title = title;
        infoModel.desc = desc;
        infoModel.link = link;
        share(infoModel);
    }

    @Override
    public void onPickUpPay(String goodId, String flag, String channelId) {
        if (!TextUtils.isEmpty(flag) && !TextUtils.isEmpty(goodId)) {
            if ("1".equals(flag)) {// wechat pay
                zendevoPreferences.setWebOrder(goodId);
                goWXpay(goodId, channelId);
            } else if ("2".equals(flag)) {// ali pay
                goAliPay(goodId, channelId);
            } else {
                // pay false
                setJSPayResult("1");
            }
        }
    }

    @Override
    public void onAddCallBackMap(String key, String backTag) {

        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(backTag)) {
            if (null == callBackKeyMap) {
                callBackKeyMap = new HashMap<>();
            }
            callBackKeyMap.put(key, backTag);
        }
    }

    @Override
    public void onStartIntent(Intent intent, int requestCode) {
        if (null != intent) {
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onSetUserInfo(String uid, String token, String network, String phone,
                              String callback) {
        if (webview != null) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("uid", uid);
                obj.put("token", token);
                obj.put("network", network);
                obj.put("phone", phone);
                Log.v("zdxweb", "  URL------->  javascript:" + callback);
                webview.loadUrl("javascript:" + callback + "(" + obj.toString() + ")");
            } catch (JSONException e) {
                e.toString();
            }

        }
    }

    @Override
    public void onLoadend() {
        if (CheckLoginUtils.hasLogin()) {
            UserInfo userInfo = ToolUtils.getUserInfo(new ZendevoPreferences(AppDelegate.getAppContext()));
            if (null != userInfo) {
                try {
                    JSONObject tempObj = new JSONObject();
                    tempObj.put("uid", !TextUtils.isEmpty(userInfo.uid) ? userInfo.uid : "0");
                    tempObj.put("token", (ToolUtils.getToken()));
                    tempObj.put("network", ToolUtils.getNetState(context));
                    tempObj.put("phone", !ToolUtils.isEmpty(userInfo.telphone) ? userInfo.telphone : "");
                    Log.v("zdxweb", "   onLoadend  -> " + "javascript:init");
                    webview.loadUrl("javascript:init(" + tempObj.toString() + ")");
                } catch (JSONException e) {
                    e.toString();
                }
            }
        } else {
            try {
                JSONObject tempObj = new JSONObject();
                tempObj.put("uid", "0");
                tempObj.put("token", (ToolUtils.getToken()));
                tempObj.put("network", ToolUtils.getNetState(context));
                tempObj.put("phone", "");
                Log.v("zdxweb", "   onLoadend  -> " + "javascript:init");
                webview.loadUrl("javascript:init(" + tempObj.toString() + ")");
            } catch (JSONException e) {
                e.toString();
            }
        }
    }

    @Override
    public void onGetStorage(String key, String backKey) {
        /*
         *存储获取
         */
        try {
            if (null != zendevoPreferences && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(backKey)) {
                JSONObject allObj = null;
                String appStorage = zendevoPreferences.getAppH5Key();
                if (TextUtils.isEmpty(appStorage)) {
                    allObj = new JSONObject();
                } else {
                    allObj = new JSONObject(appStorage);
                }
                if (allObj != null) {
                    String value = allObj.optString(key);
                    JSONObject obj = new JSONObject();
                    obj.put("errno", allObj.has(key) ? "0" : "1");// 不存在返回 1
                    obj.put("data", value);
                    Log.v("zdxweb", "    getStorage--- " + key + "    " + value + "    " + obj.toString());
                    webview.loadUrl("javascript:" + backKey + "(" + obj.toString() + ")");
                }
            } else if (!TextUtils.isEmpty(backKey)) {
                JSONObject obj = new JSONObject();
                obj.put("errno", "1");// 取数失败
                Log.v("zdxweb", "    getStorage---     " + obj.toString());
                webview.loadUrl("javascript:" + backKey + "(" + obj.toString() + ")");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSetStorage(String key, String vlaue, String backKey) {
        /*
         * 存储
         */
        boolean setTag = false;
        try {
            if (null != zendevoPreferences && !TextUtils.isEmpty(key)) {
                Log.v("zdxweb", "    ggggggggggg---     " + zendevoPreferences.getAppH5Key());
                JSONObject allObj = null;
                String appStorage = zendevoPreferences.getAppH5Key();
                if (TextUtils.isEmpty(appStorage)) {
                    allObj = new JSONObject();
                } else {
                    allObj = new JSONObject(appStorage);
                }
                Log.v("zdxweb", "    jjjjjjjjjjjjjjjj---     " + allObj.toString());
                allObj.put(key, vlaue);
                zendevoPreferences.setAppH5Key(allObj.toString());
                setTag = true;
            }
            if (!TextUtils.isEmpty(backKey)) {
                JSONObject obj = new JSONObject();
                obj.put("errno", setTag ? "0" : "1");// 成功标准 0
                Log.v("zdxweb", "    getStorage---     " + obj.toString());
                webview.loadUrl("javascript:" + backKey + "(" + obj.toString() + ")");
            }
        } catch (Exception e) {
            Log.v("zdxweb", "    eeeeeee---     " + e.toString());
        }
    }

    @Override
    public void onRemoveStorage(String key, String backKey) {
        /*
         * 清理
         */
        boolean removeTag = false;
        try {
            if (null != zendevoPreferences && !TextUtils.isEmpty(key)) {
                JSONObject allObj = null;
                String appStorage = zendevoPreferences.getAppH5Key();
                if (TextUtils.isEmpty(appStorage)) {
                    allObj = new JSONObject();
                } else {
                    allObj = new JSONObject(appStorage);
                }
                if (TextUtils.isEmpty(key) || !allObj.has(key)) {
                    allObj.remove(key);
                } else {
                    allObj.remove(key);
                }
                Log.v("zdxweb", "    清理  ---     " + key + "   " + allObj.toString());
                zendevoPreferences.setAppH5Key(allObj.toString());
                removeTag = true;
            }
            if (TextUtils.isEmpty(key) && null != zendevoPreferences) {
                zendevoPreferences.setAppH5Key("");
                removeTag = true;
            }
            if (!TextUtils.isEmpty(backKey)) {
                JSONObject obj = new JSONObject();
                obj.put("errno", removeTag ? "0" : "1");// 成功标准
                Log.v("zdxweb", "    getStorage---     " + obj.toString());
                webview.loadUrl("javascript:" + backKey + "(" + obj.toString() + ")");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onGoFamily() {
        MyFamilyActivity.start(this);
    }

    @Override
    public void onComment(String targetId, int commentTarget) {
        CommentListActivity.start(this, targetId, commentTarget);
    }

    @Override
    public void onMillDishesCollect(String id) {
        // Toasts only when the result is true. Errors are only printed, and the page is not told
        // either way.
        NetWorkManager.getInstance().collect_dishes(id)
                .subscribe(isSuccess -> {
                    if (isSuccess) {
                        ToolUtils.toast("收藏成功");
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void onMillDishesAdd(String id) {
        UploadProductActivity.start(this, id);
    }

    /**
     * 支付结果
     *
     * @param errno「0————成功  1———失败」
     */
    private void setJSPayResult(String errno) {
        if (null != callBackKeyMap && callBackKeyMap.containsKey("key_pay_result")) {
            String backKey = callBackKeyMap.get("key_pay_result");
            Log.v("zdxweb", "   回调  " + backKey.toString());
            try {
                JSONObject tempObj = new JSONObject();
                tempObj.put("errno", errno);
                webview.loadUrl("javascript:" + backKey + "(" + tempObj.toString() + ")");
                if (firstUrl.contains("pintuan_order_list") || firstUrl.contains("pintuan") || firstUrl.contains("pintuan_good_detail")) {
                    // 拼团外层刷新
                    pintuanReturn = true;
                    if (errno.equals("0")) {
                        // 跳转拼团已支付列表
                        String loadurl = "http://shop.example/wx.php/Active/pintuan_order_list?city_id=" + MallApplication.mSelectedCity.get().id + "&classify=2";
                        webview.loadUrl(loadurl);
                    } else if (errno.equals("1")) {
                        String loadurl = "http://shop.example/wx.php/Active/pintuan_order_list?city_id=" + MallApplication.mSelectedCity.get().id + "&classify=1";
                        webview.loadUrl(loadurl);
                    }
                }
                if (firstUrl.contains("zhongchou") || firstUrl.contains("zhongchou_good_detail") || firstUrl.contains("zhongchou_order_list")) {
                    // 众筹详情页也刷新
                    pintuanReturn = true;
                    String loadurl = "http://shop.example/wx.php/Active/zhongchou_order_list?city_id=" + MallApplication.mSelectedCity.get().id;
                    webview.loadUrl(loadurl);
                }

            } catch (JSONException e) {

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pintuanReturn) {
                finish();
                return true;
            }
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        if (null != callBackKeyMap) {
            callBackKeyMap.clear();
        }
        if (null != zendevoPreferences) {
            zendevoPreferences.setWebOrder("");
            zendevoPreferences.setWebPayErrno("");
        }
        EventBus.getDefault().post(new UpdateActOrderNum());
        super.finish();
    }

}
