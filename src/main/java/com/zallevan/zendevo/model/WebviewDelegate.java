package com.zallevan.zendevo.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.zallevan.zendevo.acitity.ActEnterInfoActivity;
import com.zallevan.zendevo.acitity.CategoryProductActvity;
import com.zallevan.zendevo.acitity.CollectActivity;
import com.zallevan.zendevo.acitity.DiscountActivity;
import com.zallevan.zendevo.acitity.GroupBuyDetailActivity;
import com.zallevan.zendevo.acitity.LoginActivityV2;
import com.zallevan.zendevo.acitity.LogisticsInfoActivity;
import com.zallevan.zendevo.acitity.MainActivity;
import com.zallevan.zendevo.acitity.MessageCenterActivity;
import com.zallevan.zendevo.acitity.MyAddressActivity;
import com.zallevan.zendevo.acitity.NormalGoodsDetailActivity;
import com.zallevan.zendevo.acitity.SearchProductActivity;
import com.zallevan.zendevo.acitity.VipCardListActivity;
import com.zallevan.zendevo.acitity.WebViewActivity;
import com.zallevan.zendevo.model.interfaces.WebViewCallBack;
import com.zallevan.zendevo.util.QiyuUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points only, with no instance state; results reach the caller through started
 * activities or the WebViewCallBack passed in.
 */
public class WebviewDelegate {

    public static boolean checkH5Url(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("ssy://")) {
            return true;
        }
        return false;
    }

    public static void startWebJump(Context mContext, String url, WebViewCallBack back) {
        if (mContext != null && !TextUtils.isEmpty(url) && url.startsWith("ssy://")) {
            // This check matches the substring anywhere in the url, so it runs before path parsing
            // and returns early with the card list opened.
            if (url.contains("memberCardList")) {
                VipCardListActivity.start(mContext, false);
                return;
            }
            // Unlike the card-list check, this launch does not end the method; the url is still
            // parsed below and may trigger a command as well.
            if (url.contains("notificationCenter")) {

                Intent  intent = new Intent(mContext, com.zallevan.zendevo.acitity.MessageCenterActivity.class);
                mContext.startActivity(intent);
            }
            String[] str = url.split("//");
            if (str.length > 1) {
                // paramArray[0] becomes the command path and paramArray[1] the query string; a
                // second "?" would start a third piece that no branch reads.
                String[] paramArray = str[1].split("\\?");
                for (int iii = 0; iii < paramArray.length; iii++) {
                    Log.v("zdxweb", "     iii=> " + iii + "    " + paramArray[iii]);
                }
                String[] str1 = paramArray[0].split("/");
                if (str1.length == 3 && TextUtils.equals("good", str1[0])) {
                    String good_id = str1[2];
                    Intent intent = new Intent(mContext, NormalGoodsDetailActivity.class);
                    intent.putExtra("goods", good_id);
                    mContext.startActivity(intent);
                    return;
                }

                if (str1.length == 1 && TextUtils.equals("index", str1[0])) {

                    if (mContext instanceof Activity)
                        ((Activity) mContext).finish();
                    return;
                }

                Log.v("zdxweb", " switch  paramArray[0] " + paramArray[0]);
                if (TextUtils.isEmpty(paramArray[0])) {
                    return;
                }
                // Pads a command that has no query with an empty query, so every
                // paramArray[1].split("&") below is safe. "".split("&") yields one empty piece,
                // which splits on "=" into a one-element array, fails each length > 1 check and
                // leaves every value at its "" default.
                if (paramArray.length <= 1) {
                    paramArray = new String[]{paramArray[0], ""};
                }

                // Each case scans pairs split on "&" and then "="; a later duplicate key
                // overwrites an earlier one, keys a case does not list are ignored, and a value
                // containing "=" keeps only the text before that "=".
                switch (paramArray[0]) {
                    // Reads object_id, order_id and an optional callback name from the query.
                    case "v1/add/evaluation":
                        //去评价
                        String objectId = "";
                        String orderId = "";
                        String evaluationCallback = "";
                        String[] evaluationParams = paramArray[1].split("&");
                        if (evaluationParams.length > 0) {
                            for (int iii = 0; iii < evaluationParams.length; iii++) {
                                Log.v("zdxweb", "     jjj=> " + iii + "    " + evaluationParams[iii]);
                                String[] evaluationArr = evaluationParams[iii].split("=");
                                if (evaluationArr.length > 1) {
                                    switch (evaluationArr[0]) {
                                        case "object_id":
                                            objectId = evaluationArr[1];
                                            break;
                                        case "order_id":
                                            orderId = evaluationArr[1];
                                            break;
                                        case "callback":
                                            evaluationCallback = evaluationArr[1];
                                            break;
                                    }
                                }
                            }
                        }
                        // Both ids are required. The callback name is stored under
                        // "key_evaluation" before the screen starts, and the launch goes through
                        // back with request code 112, with "from_web" set, instead of starting
                        // directly from the context.
                        if (!TextUtils.isEmpty(objectId) && !TextUtils.isEmpty(orderId)) {
                            if (!TextUtils.isEmpty(evaluationCallback)) {
                                back.onAddCallBackMap("key_evaluation", evaluationCallback);
                            }
                            Intent evaluationIntent = new Intent(mContext, LogisticsInfoActivity.class);
                            evaluationIntent.putExtra("order_id", orderId);
                            evaluationIntent.putExtra("object_id", objectId);
                            evaluationIntent.putExtra("from_web", true);
                            back.onStartIntent(evaluationIntent, 112);
                        }
                        break;

                    case "v1/good/detail":
                        //商品详情
                        String goodsId = "";
                        String[] goodsParams = paramArray[1].split("&");
                        if (goodsParams.length > 0) {
                            for (int iii = 0; iii < goodsParams.length; iii++) {
                                Log.v("zdxweb", "     jjj=> " + iii + "    " + goodsParams[iii]);
                                String[] idArray = goodsParams[iii].split("=");
                                if (idArray.length > 1) {
                                    switch (idArray[0]) {
                                        case "id":
                                            goodsId = idArray[1];
                                            break;
                                    }
                                }
                            }
                        }
                        // With no id in the query nothing is launched and the command is silently
                        // dropped.
                        if (!TextUtils.isEmpty(goodsId)) {
                            Intent goodsIntent = new Intent(mContext, NormalGoodsDetailActivity.class);
                            goodsIntent.putExtra("goods", goodsId);
                            mContext.startActivity(goodsIntent);
                        }
                        break;

                    // Takes no parameters, so any query is ignored; nothing happens when back is
                    // null.
                    case "v1/add/family":
                        if (back != null)
                            back.onGoFamily();
                        break;

                    // Reads only id; GroupBuyDetailActivity receives it under the same "goods"
                    // extra key that the product screen uses.
                    case "v1/pintuan/detail":
                        //拼团详情
                        String pintuanId = "";
                        String[] pintuanParams = paramArray[1].split("&");
                        if (pintuanParams.length > 0) {
                            for (int iii = 0; iii < pintuanParams.length; iii++) {
                                Log.v("zdxweb", "     jjj=> " + iii + "    " + pintuanParams[iii]);
                                String[] idArray = pintuanParams[iii].split("=");
                                if (idArray.length > 1) {
                                    switch (idArray[0]) {
                                        case "id":
                                            pintuanId = idArray[1];
                                            break;
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(pintuanId)) {
                            Intent groupIntent = new Intent(mContext, GroupBuyDetailActivity.class);
                            groupIntent.putExtra("goods", pintuanId);
                            mContext.startActivity(groupIntent);
                        }
                        break;

                    // Same pair parsing written as a for-each loop; only act_id is read, and
                    // ActEnterInfoActivity starts only when it is non-empty.
                    case "v1/member/join":
                        //活动报名
                        String actId = "";
                        String[] joinParams = paramArray[1].split("&");
                        if (joinParams.length > 0) {
                            for (String joinParam : joinParams) {
                                String[] actArr = joinParam.split("=");
                                if (actArr.length > 1) {
                                    switch (actArr[0]) {
                                        case "act_id":
                                            actId = actArr[1];
                                            break;
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(actId)) {
                            Intent joinIntent = new Intent(mContext, ActEnterInfoActivity.class);
                            joinIntent.putExtra("act_id", actId);
                            mContext.startActivity(joinIntent);
                        }
                        break;

                    // Unlike the launches above, onComment is called even when no id was found,
                    // passing "" together with type 1.
                    case "v1/Menu/comment":
                        //评价
                        String id = "";
                        String[] commentParam = paramArray[1].split("&");
                        if (commentParam.length > 0) {
                            for (int iii = 0; iii < commentParam.length; iii++) {
                                Log.v("zdxweb", "     jjj=> " + iii + " id " + commentParam[iii]);
                                String[] idArray = commentParam[iii].split("=");
                                if (idArray.length > 1) {
                                    switch (idArray[0]) {
                                        case "id":
                                            id = idArray[1];
                                            break;
                                    }
                                }
                            }
                        }
                        if (back != null)
                            back.onComment(id, 1);
                        break;

                    // Reads article_id and passes it with type 4 instead of the type 1 used for
                    // the command above; an empty id is passed through as well.
                    case "v1/add/comment":
                        //评价
                        String articleId = "";
                        String[] articleParam = paramArray[1].split("&");
                        if (articleParam.length > 0) {
                            for (int iii = 0; iii < articleParam.length; iii++) {
                                Log.v("zdxweb", "     jjj=> " + iii + " id " + articleParam[iii]);
                                String[] idArray = articleParam[iii].split("=");
                                if (idArray.length > 1) {
                                    switch (idArray[0]) {
                                        case "article_id":
                                            articleId = idArray[1];
                                            break;
                                    }
                                }
                            }
                        }
                        Log.v("zdxweb", "     article_id====> " + articleId);
                        if (back != null)
                            back.onComment(articleId, 4);
                        break;

                    // Reads id and calls onMillDishesCollect whether or not an id was present.
                    case "v1/Menu/collect":
                        //收藏
                        String collectId = "";
                        String[] collectParam = paramArray[1].split("&");
                        if (collectParam.length > 0) {
                            for (int iii = 0; iii < collectParam.length; iii++) {
                                Log.v("zdxweb", "     jjj=> " + iii + " id " + collectParam[iii]);
                                String[] idArray = collectParam[iii].split("=");
                                if (idArray.length > 1) {
                                    switch (idArray[0]) {
                                        case "id":
                                            collectId = idArray[1];
                                            break;
                                    }
                                }
                            }
                        }
                        if (back != null)
                            back.onMillDishesCollect(collectId);
                        break;

                    // Same pattern as the collect command, ending in onMillDishesAdd with the id
                    // or "".
                    case "v1/Menu/uploadWork":
                        String uploadId = "";
                        String[] uploadParam = paramArray[1].split("&");
                        if (uploadParam.length > 0) {
                            for (int iii = 0; iii < uploadParam.length; iii++) {
                                Log.v("zdxweb", "     jjj=> " + iii + " id " + uploadParam[iii]);
                                String[] idArray = uploadParam[iii].split("=");
                                if (idArray.length > 1) {
                                    switch (idArray[0]) {
                                        case "id":
                                            uploadId = idArray[1];
                                            break;
                                    }
                                }
                            }
                        }
                        if (back != null)
                            back.onMillDishesAdd(uploadId);
                        break;

                    // Collects four share fields; the callback fires only when all four are
                    // present.
                    case "v1/call/share":
                        String share_title = "";
                        String share_img = "";
                        String share_desc = "";
                        String share_link = "";
                        String[] shareParam = paramArray[1].split("&");
                        if (shareParam.length > 0) {
                            for (int iii = 0; iii < shareParam.length; iii++) {
                                String[] shareArr = shareParam[iii].split("=");
                                // Logs the key of every pair, including pairs that have no "=" and
                                // are skipped just below.
                                Log.e("", "H5_CALL_SHARE: "+shareArr[0] );
                                if (shareArr.length > 1) {
                                    switch (shareArr[0]) {
                                        // headerTitle and title both fill share_title, so
                                        // whichever of the two appears later in the query wins.
                                        case "headerTitle":
                                            share_title = shareArr[1];
                                            break;
                                        case "title":
                                            share_title = shareArr[1];
                                            break;
                                        case "img":
                                            share_img = shareArr[1];
                                            break;
                                        case "desc":
                                            share_desc = shareArr[1];
                                            break;
                                        case "link":
                                            share_link = shareArr[1];
                                            break;
                                    }
                                }
                            }
                        }
                        // All four values must be non-empty. Each is then percent-decoded as UTF-8
                        // before onPickUpShareInfo receives it, for example "a%20b" becomes "a b".
                        if (!TextUtils.isEmpty(share_title) && !TextUtils.isEmpty(share_desc)
                                && !TextUtils.isEmpty(share_img) && !TextUtils.isEmpty(share_link)) {
                            //webview 分享
                            if (back != null)
                                try {
                                    back.onPickUpShareInfo(URLDecoder.decode
                                                    (share_img, "UTF-8"),
                                            URLDecoder.decode(share_title, "UTF-8"),
                                            URLDecoder.decode(share_desc, "UTF-8"),
                                            URLDecoder.decode(share_link, "UTF-8"));
                                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                    // A malformed escape such as "%zz" makes decode throw
                                    // IllegalArgumentException; the trace is printed and no share
                                    // info is sent.
                                    e.printStackTrace();
                                }
                        }
                        break;
                    // Reads pay_type, order_id, type and callback.
                    case "v1/call/pay":
                        String pay_type = "";
                        String pay_order_id = "";
                        String type = "";
                        String callBack = "";
                        String[] payParam = paramArray[1].split("&");
                        if (payParam.length > 0) {
                            for (int iii = 0; iii < payParam.length; iii++) {
                                Log.v("zdxweb", "     jjj=> " + iii + "    " + payParam[iii]);
                                String[] payArr = payParam[iii].split("=");
                                if (payArr.length > 1) {
                                    switch (payArr[0]) {
                                        case "pay_type":
                                            pay_type = payArr[1];
                                            break;
                                        case "order_id":
                                            pay_order_id = payArr[1];
                                            break;
                                        case "type":
                                            type = payArr[1];
                                            break;
                                        case "callback":
                                            callBack = payArr[1];
                                            break;
                                    }
                                }
                            }
                        }
                        Log.v("zdxweb", "  pay_type " + pay_type +
                                "   pay_order_id-> " + pay_order_id +
                                "        type-> " + type + "     callBack -> " + callBack);
                        // pay_type and order_id are required, while type may be empty. When
                        // present, the callback name is stored under "key_pay_result" before
                        // onPickUpPay runs.
                        if (back != null && !TextUtils.isEmpty(pay_type) &&
                                !TextUtils.isEmpty(pay_order_id)) {
                            if (!TextUtils.isEmpty(callBack)) {
                                back.onAddCallBackMap("key_pay_result", callBack);
                            }
                            back.onPickUpPay(pay_order_id, pay_type, type);
                        }
                        break;
                    //关闭webiew
                    case "v1/close/webview":
                        // Only the command path matters here; any query is ignored, and nothing
                        // happens when back is null.
                        if (back != null)
                            back.onCloseWebview();
                        break;
                    case "v1/call/loadend":
                        //webview加载页面结束后的回调
                        if (back != null)
                            back.onLoadend();
                        break;


                    // Reads the optional callback name that accompanies the user data.
                    case "v1/get/userinfo":
                        //获取用户信息
                        String callback = "";
                        String[] userinfoParam = paramArray[1].split("&");
                        if (userinfoParam.length > 0) {
                            for (int iii = 0; iii < userinfoParam.length; iii++) {
                                Log.v("zdxweb", "     jjj=> " + iii + "    " + userinfoParam[iii]);
                                String[] nameArr = userinfoParam[iii].split("=");
                                if (nameArr.length > 1) {
                                    switch (nameArr[0]) {
                                        case "callback":
                                            callback = nameArr[1];
                                            break;
                                    }
                                }
                            }
                        }
                        if (back != null) {
                            // When logged in, the stored profile supplies uid, token and
                            // telephone, with the current network state added; if no profile is
                            // stored nothing is sent. When not logged in, the callback name is
                            // stored under "key_userinfo" and LoginActivityV2 is started through
                            // back with request code 111.
                            if (CheckLoginUtils.hasLogin()) {
                                // The profile is read through ZendevoPreferences on the
                                // application context, not on mContext.
                                UserInfo infoBean = ToolUtils.getUserInfo(new ZendevoPreferences(AppDelegate.getAppContext()));
                                if (infoBean != null)
                                    back.onSetUserInfo(infoBean.uid, infoBean.token,
                                            ToolUtils.getNetState(mContext), infoBean.telphone, callback);
                            } else {
                                Intent intent = new Intent(mContext, LoginActivityV2.class);
                                if (!TextUtils.isEmpty(callback)) {
                                    back.onAddCallBackMap("key_userinfo", callback);
                                }
                                back.onStartIntent(intent, 111);

                            }
                        }
                        break;
                    // Opens customer service through QiyuUtil with no extra data; the query is
                    // ignored.
                    case "v1/call/tel"://客服
                        QiyuUtil.startService(mContext, null);
                        break;
                    // Reads the page address from the url key of the query.
                    case "v1/goto/webview":
                        //打开新的webview
                        String webViewUrl = "";
                        String[] webViewParam = paramArray[1].split("&");
                        if (webViewParam.length > 0) {
                            for (int iii = 0; iii < webViewParam.length; iii++) {
                                Log.v("zdxweb", "     jjj=> " + iii + "    " + webViewParam[iii]);
                                String[] webViewArray = webViewParam[iii].split("=");
                                if (webViewArray.length > 1) {
                                    switch (webViewArray[0]) {
                                        case "url":
                                            webViewUrl = webViewArray[1];
                                            break;
                                    }
                                }
                            }
                        }
                        // The log line decodes first, so a malformed escape throws there and
                        // onLoadNewWebView is never reached. The address has to be
                        // percent-encoded: a raw "//" would already have been cut off by the first
                        // split, while an encoded "%2F%2F" decodes back to "//".
                        try {
                            Log.v("zdxweb", "  nnnnnnn->   " + URLDecoder.decode(webViewUrl, "UTF-8"));
                            if (!TextUtils.isEmpty(webViewUrl) && back != null) {
                                back.onLoadNewWebView(URLDecoder.decode(webViewUrl, "UTF-8"));
                            }
                        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        }
                        break;

                    // Reads the new title from the title key.
                    case "v1/change/title":
                        Log.v("zdxweb", "  title   jparamArray[1] " + paramArray[1]);
                        String webtitle = "";
                        String[] jparams = paramArray[1].split("&");
                        if (jparams.length > 0) {
                            for (int iii = 0; iii < jparams.length; iii++) {
                                Log.v("zdxweb", "  title   jjj=> " + iii + "    " + jparams[iii]);
                                String[] pppArray = jparams[iii].split("=");
                                if (pppArray.length > 1) {
                                    switch (pppArray[0]) {
                                        case "title":
                                            webtitle = pppArray[1];
                                            break;
                                    }
                                }
                            }
                        }
                        //webview修改标题
                        try {
                            // Same decode-then-check order as the page command above: an absent
                            // title stays "", decodes to "" and no call is made.
                            Log.v("zdxweb", "  nnnnnnn->  webtitle " + webtitle);
                            Log.v("zdxweb", "  nnnnnnn->   " + URLDecoder.decode(webtitle, "UTF-8"));
                            if (!TextUtils.isEmpty(webtitle) && back != null) {
                                back.onChangeWebviewTitle(URLDecoder.decode(webtitle, "UTF-8"));
                            }
                        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        }
                        break;
                    // Collects img, title, desc and link for share data that is stored instead of
                    // shared immediately.
                    case "v1/set/share":
                        //得到分享的数据
                        String img = "";
                        String title = "";
                        String desc = "";
                        String link = "";
                        String[] shareParams = paramArray[1].split("&");
                        if (shareParams.length > 0) {
                            for (int iii = 0; iii < shareParams.length; iii++) {
                                Log.v("zdxweb", "     jjj=> " + iii + "    " + shareParams[iii]);
                                String[] imgArr = shareParams[iii].split("=");
                                if (imgArr.length > 1) {
                                    switch (imgArr[0]) {
                                        case "img":
                                            img = imgArr[1];
                                            break;
                                        case "title":
                                            title = imgArr[1];
                                            break;
                                        case "desc":
                                            desc = imgArr[1];
                                            break;
                                        case "link":
                                            link = imgArr[1];
                                            break;
                                    }
                                }
                            }
                        }
                        // All four values are required. They are decoded with the one-argument
                        // URLDecoder.decode, which uses the platform default charset, and handed
                        // to onSetShareInfo. A malformed escape is swallowed and nothing is sent.
                        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)
                                && !TextUtils.isEmpty(img) && !TextUtils.isEmpty(link)) {
                            //webview 分享
                            if (back != null)
                                try {
                                    back.onSetShareInfo(URLDecoder.decode
                                                    (img), URLDecoder.decode(title),
                                            URLDecoder.decode(desc), URLDecoder.decode(link));
                                } catch (IllegalArgumentException e) {
                                }
                        }
                        break;
                    case "v1/open/cart":
                        //打开购物车
                        WebviewDelegate.startWebViewActivty(mContext, "ssy://cart", null);

                        break;

                    // Key and data are both required; the callback name is optional and is passed
                    // on as "" when absent.
                    case "v1/set/storage":
                        //h5设置值
                        String storageKey = "";
                        String storageData = "";
                        String storageCallBack = "";
                        String[] storageParams = paramArray[1].split("&");
                        if (storageParams.length > 0) {
                            for (int iii = 0; iii < storageParams.length; iii++) {
                                Log.v("zdxweb", "     jjj=> " + iii + "    " + storageParams[iii]);
                                String[] storageData2 = storageParams[iii].split("=");
                                if (storageData2.length > 1) {
                                    switch (storageData2[0]) {
                                        case "key":
                                            storageKey = storageData2[1];
                                            break;
                                        case "data":
                                            storageData = storageData2[1];
                                            break;
                                        case "callback":
                                            storageCallBack = storageData2[1];
                                            break;
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(storageKey) && !TextUtils.isEmpty(storageData) && back != null) {
                            back.onSetStorage(storageKey, storageData, storageCallBack);
                        }
                        break;
                    // Key and callback are both required before onGetStorage is called.
                    case "v1/get/storage":
                        //h5取值
                        String getKey = "";
                        String getCallback = "";
                        String[] getParams = paramArray[1].split("&");
                        if (getParams.length > 0) {
                            for (int iii = 0; iii < getParams.length; iii++) {
                                Log.v("zdxweb", "     jjj=> " + iii + "    " + getParams[iii]);
                                String[] tempArr = getParams[iii].split("=");
                                if (tempArr.length > 1) {
                                    switch (tempArr[0]) {
                                        case "key":
                                            getKey = tempArr[1];
                                            break;
                                        case "callback":
                                            getCallback = tempArr[1];
                                            break;
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(getKey) && !TextUtils.isEmpty(getCallback) && back != null) {
                            back.onGetStorage(getKey, getCallback);
                        }
                        break;
                    // Key and callback are both required before onRemoveStorage is called.
                    case "v1/remove/storage":
                        //h5移除
                        String removeKey = "";
                        String removeCallback = "";
                        String[] removeParams = paramArray[1].split("&");
                        if (removeParams.length > 0) {
                            for (int iii = 0; iii < removeParams.length; iii++) {
                                Log.v("zdxweb", "     jjj=> " + iii + "    " + removeParams[iii]);
                                String[] tempArr = removeParams[iii].split("=");
                                if (tempArr.length > 1) {
                                    switch (tempArr[0]) {
                                        case "key":
                                            removeKey = tempArr[1];
                                            break;
                                        case "callback":
                                            removeCallback = tempArr[1];
                                            break;
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(removeKey) && !TextUtils.isEmpty(removeCallback) && back != null) {
                            back.onRemoveStorage(removeKey, removeCallback);
                        }
                        break;
                    // Only a callback is required; the command reuses onRemoveStorage, passing ""
                    // as the key.
                    case "v1/clear/storage":
                        //h5清除所有
                        String clearCallback = "";
                        String[] clearParams = paramArray[1].split("&");
                        if (clearParams.length > 0) {
                            for (int iii = 0; iii < clearParams.length; iii++) {
                                Log.v("zdxweb", "     jjj=> " + iii + "    " + clearParams[iii]);
                                String[] callbackArr = clearParams[iii].split("=");
                                if (callbackArr.length > 1) {
                                    switch (callbackArr[0]) {
                                        case "callback":
                                            clearCallback = callbackArr[1];
                                            break;
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(clearCallback) && back != null) {
                            back.onRemoveStorage("", clearCallback);
                        }
                        break;
                    // The order confirmation command and any command not listed end here without
                    // any action.
                    case "v1/order/confirm":
                    default:
                        break;
                }
            }
        }
    }

    public static void startWebViewActivty(Context mContext, String url, Intent intent) {
        Log.e("wgq", "startWebViewActivty: ");
        if (mContext != null && intent != null) {
            mContext.startActivity(intent);
            return;
        }
        Log.e("wgq", "1: ");
        if (mContext != null && !TextUtils.isEmpty(url) && url.startsWith("ssy://")) {
            try {
                Log.v("zdxmmm", "   qian-> " + url);
                url = URLDecoder.decode(url, "UTF-8");
                Log.v("zdxmmm", "   hou-> " + url);
            } catch (UnsupportedEncodingException e) {
            } catch (IllegalArgumentException e) {
            }
            if (url.contains("memberCardList")) {
                VipCardListActivity.start(mContext, false);
                return;
            }
            // The message center needs a logged-in user; otherwise CheckLoginUtils.login is asked,
            // which requires mContext to be an Activity because of the cast. Parsing still
            // continues after either outcome.
            if (url.contains("notificationCenter")) {
                if (CheckLoginUtils.hasLogin()) {
                    Intent messageIntent = new Intent(mContext, MessageCenterActivity.class);
                    mContext.startActivity(messageIntent);
                } else {
                    CheckLoginUtils.login((Activity)mContext);
                }
            }
            String str[] = url.split("//");
            Log.e("wgq", "str: " + str);
            if (str.length > 1) {
                String[] paramArray = str[1].split("/");
                Log.e("wgq", "paramArray length: " + paramArray.length);
                // A single segment selects a top-level screen, most of them shown as tabs of
                // MainActivity.
                if (paramArray.length == 1) {
                    switch (paramArray[0]) {
                        case "index":
                            //home主页
                            Intent homeIntent = new Intent(mContext, MainActivity.class);
                            // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity
                            // in the task. Activities above it are finished, and the intent is
                            // delivered to that instance through onNewIntent instead of a new one
                            // being created. The boolean extra names the tab to show.
                            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            homeIntent.putExtra("selectTabMain", true);
                            mContext.startActivity(homeIntent);
                            break;
                        // The coupon list needs a logged-in user; otherwise the login flow starts
                        // instead.
                        case "coupon":
                            //优惠券
                            if (!CheckLoginUtils.hasLogin()) {
                                CheckLoginUtils.login((Activity)mContext);
                            } else {
                                Intent discountIntent = new Intent(mContext, DiscountActivity.class);
                                mContext.startActivity(discountIntent);
                            }

                            break;
                        // Same reuse flags as the home link, choosing the tab with "selectTabMe".
                        case "mine":
                            //我的
                            Intent myIntent = new Intent(mContext, MainActivity.class);
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            myIntent.putExtra("selectTabMe", true);
                            mContext.startActivity(myIntent);
                            break;
                        case "category":
                            //分类
                            Intent categoryIntent = new Intent(mContext, MainActivity.class);
                            categoryIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            categoryIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            categoryIntent.putExtra("selectTabCategory", true);
                            mContext.startActivity(categoryIntent);


                            break;
                        // The cart link selects its MainActivity tab through the "selectTabLive"
                        // extra key.
                        case "cart":
                            //购物车
                            Intent shopIntent = new Intent(mContext, MainActivity.class);
                            shopIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            shopIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            shopIntent.putExtra("selectTabLive", true);
                            mContext.startActivity(shopIntent);
                            break;
                        case "order":
                            //订单
                            Intent orderIntent = new Intent(mContext, MainActivity.class);
                            orderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            orderIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            orderIntent.putExtra("selectTabOrder", true);
                            mContext.startActivity(orderIntent);
                            break;
                        // Opens search with no keyword; the three-segment form below supplies one.
                        case "search":
                            //搜索
                            Intent searchPageIntent = new Intent(mContext, SearchProductActivity.class);
                            mContext.startActivity(searchPageIntent);
                            break;
                        // Behaves the same as register: a logged-in user lands on the
                        // "selectTabMe" tab of MainActivity, and anyone else is sent to login.
                        case "login":
                            //登录
                            if (CheckLoginUtils.hasLogin()) {
                                Intent myIntent2 = new Intent(mContext, MainActivity.class);
                                myIntent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                myIntent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                myIntent2.putExtra("selectTabMe", true);
                                mContext.startActivity(myIntent2);
                            } else {
                                CheckLoginUtils.login((Activity) mContext);
                            }

                            break;
                        case "register":
                            //注册
                            if (CheckLoginUtils.hasLogin()) {
                                Intent myIntent2 = new Intent(mContext, MainActivity.class);
                                myIntent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                myIntent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                myIntent2.putExtra("selectTabMe", true);
                                mContext.startActivity(myIntent2);
                            } else {
                                CheckLoginUtils.login((Activity) mContext);
                            }
                            break;

                        // Both the collection and the address screens need a logged-in user;
                        // otherwise the login flow starts.
                        case "localcollect":
                            //收藏
                            if (CheckLoginUtils.hasLogin()) {
                                Intent collectIntent = new Intent(mContext, CollectActivity.class);
                                mContext.startActivity(collectIntent);
                            } else {
                                CheckLoginUtils.login((Activity) mContext);
                            }
                            break;
                        case "localaddress":
                            //地址
                            if (CheckLoginUtils.hasLogin()) {
                                Intent collectIntent = new Intent(mContext, MyAddressActivity.class);
                                mContext.startActivity(collectIntent);
                            } else {
                                CheckLoginUtils.login((Activity) mContext);
                            }
                            break;
                        // Acts only when the Unicorn customer-service SDK reports that it is
                        // available; otherwise the link does nothing.
                        case "localservice":
                            //客服
                            if (Unicorn.isServiceAvailable()) {

                                YSFUserInfo userInfo = new YSFUserInfo();
                                userInfo.userId = ToolUtils.getUid();

                                // Builds a JSON array of key/value entries. Nickname and avatar
                                // fall back to "" when no profile is stored or the field is empty,
                                // and the entries flagged "hidden" carry no value.
                                JSONArray array = new JSONArray();
                                UserInfo infoBean = ToolUtils.getUserInfo(new ZendevoPreferences(AppDelegate.getAppContext()));
                                try {
                                    // 该示例将向应用展示姓名
                                    JSONObject entry_user = new JSONObject();
                                    entry_user.put("key", "real_name");
                                    entry_user.put("value", (infoBean == null || TextUtils.isEmpty(infoBean.nickname) ?
                                            "" : infoBean.nickname));
                                    array.put(entry_user);

                                    JSONObject entry_mobile = new JSONObject();
                                    entry_mobile.put("key", "mobile_phone");
                                    entry_mobile.put("hidden", true);
                                    array.put(entry_mobile);

                                    // 该示例将传入头像。
                                    JSONObject entry_avatar = new JSONObject();
                                    entry_avatar.put("key", "avatar");
                                    entry_avatar.put("value", (infoBean == null || TextUtils.isEmpty(infoBean
                                            .avatar) ? "" : infoBean.avatar));
                                    array.put(entry_avatar);

                                    JSONObject entry_avatar2 = new JSONObject();
                                    entry_avatar2.put("key", "mobile_phone");
                                    entry_avatar2.put("hidden", true);
                                    array.put(entry_avatar2);
                                } catch (JSONException e) {
                                }

                                // If any put throws, the array keeps the entries added before the
                                // failure and is still attached.
                                userInfo.data = array.toString();


                                // The user info is set before openServiceActivity, so the service
                                // screen opens with this data already registered.
                                Unicorn.setUserInfo(userInfo);

                                Unicorn.openServiceActivity(mContext, "客服", new ConsultSource("", "我页面", "示例商城"));
                            }
                            break;
                        case "localaboutus":
                            // Builds a WebViewActivity intent with a fixed page and header title,
                            // then re-enters this method with an empty url so the intent-first
                            // branch starts it.
                            Intent aboutIntent = new Intent(mContext, WebViewActivity.class);
                            aboutIntent.putExtra("url", "http://mpv5.shop.example/wx.php/About");
                            aboutIntent.putExtra("headerTitle", "关于我们");
                            WebviewDelegate.startWebViewActivty(mContext, "", aboutIntent);
                            break;

                        default:
                            break;
                    }
                } else if (paramArray.length == 2) {
                    switch (paramArray[0]) {
                        case "login":
                            //登录 ssy://login/login
                            CheckLoginUtils.login((Activity) mContext);
                            break;
                    }
                } else if (paramArray.length == 3) {
                    // Three segments: the first picks the screen and the third is the id or
                    // keyword, while the second is not read.
                    switch (paramArray[0]) {
                        // "category" and "good_list" share this branch. The third segment is put
                        // in a Bundle as a Serializable under "category", and the class is set
                        // after the extras.
                        case "category"://分类界面
                        case "good_list"://分类列表主页
                            String category = paramArray[2];
                            Intent categoryIntent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("category", category);
                            categoryIntent.putExtras(bundle);
                            categoryIntent.setClass(mContext, CategoryProductActvity.class);
                            mContext.startActivity(categoryIntent);

                            break;
                        // Same target and "goods" extra as the path-form product link in
                        // startWebJump.
                        case "good":
                            //商品详情
                            String goods_id = paramArray[2];
                            Intent goodsIntent = new Intent(mContext, NormalGoodsDetailActivity.class);
                            goodsIntent.putExtra("goods", goods_id);
                            mContext.startActivity(goodsIntent);
                            break;
                        case "pintuan":
                            //拼团详情
                            String pintuan_id = paramArray[2];
                            Intent group_intent = new Intent(mContext, GroupBuyDetailActivity.class);
                            group_intent.putExtra("goods", pintuan_id);
                            mContext.startActivity(group_intent);
                            break;

                        // The keyword comes from the third segment and goes in the "key_word"
                        // extra. Because the whole url was decoded above, an encoded keyword
                        // arrives readable, for example "a%20b" becomes "a b".
                        case "search"://搜索
                            //商品搜索
                            String keyWord = paramArray[2];
                            Intent searchIntent = new Intent(mContext, SearchProductActivity.class);
                            searchIntent.putExtra("key_word", keyWord);
                            mContext.startActivity(searchIntent);
                            break;
                        default:
                            break;

                    }
                }
            }


        } else if (mContext != null && !TextUtils.isEmpty(url)) {
            Log.e("wgq", "2222");
            Intent intent1 = new Intent(mContext, WebViewActivity.class);
            intent1.putExtra("url", url);
            mContext.startActivity(intent1);

        }

    }
}
