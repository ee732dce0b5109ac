/*
 * Sends requests to the WeChat open SDK: a payment built from server-supplied fields, a webpage
 * share to a chat or to Moments, and an install check. Each method creates its own IWXAPI. Payment
 * registers with the appid from the server response, while sharing and the install check use the
 * fixed APP_ID. Nothing here waits for a reply; results arrive later through the SDK's callback
 * activity.
 */
package com.zallevan.zendevo.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import zendevo.zallevan.com.data.wechat.WeChatPayModel;

import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

/**
 * 应用和微信开放 SDK 之间的桥：微信支付、分享网页给好友或朋友圈、是否装了微信。
 * 支付结果由 com.zendevo.ssy.wxapi.WXPayEntryActivity 接收。
 */
public class WXPayDelegate {

    /**
     * 分享和检查安装用的 AppID，与 WXPayEntryActivity 里的一致。支付用服务器下发的 appid。
     */
    private static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * 分享缩略图的边长（像素），压缩后要在微信的 32KB 限制以内。
     */
    private static final int THUMB_SIZE = 150;

    /**
     * 用服务器签好名的 wechatJS 参数调起微信支付。model.wechatJS must be non-null. Without WeChat
     * installed the SDK sends nothing and no result comes back.
     */
    public void weChatPay(Context context, WeChatPayModel model) {
        WeChatPayModel.WechatJS js = model.wechatJS;
        // The payment is registered and sent under the appid from the server response, not under
        // APP_ID.
        IWXAPI api = WXAPIFactory.createWXAPI(context, js.appid);
        api.registerApp(js.appid);

        PayReq req = new PayReq();
        req.appId = js.appid;
        req.partnerId = js.partnerid;
        req.prepayId = js.prepayid;
        req.packageValue = js.packageValue;
        req.nonceStr = js.noncestr;
        req.timeStamp = js.timestamp;
        // Every field, the sign included, is passed on unchanged because the server computed the
        // sign over these values.
        req.sign = js.sign;
        api.sendReq(req);
    }

    public static boolean isWXAppInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, APP_ID).isWXAppInstalled();
    }

    /**
     * 把网页 link 分享到微信。flag 1 发给好友，0 发到朋友圈。
     * 缩略图从 imgUrl 同步下载，所以不能在主线程调用；下载失败就不带缩略图分享。
     */
    public static void weShare(Context context, String imgUrl, String desc, String title, String link, int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = link;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        try {
            // Picasso's get() blocks until the download finishes; resize plus centerCrop gives a
            // 150x150 square whatever the source ratio.
            Bitmap thumb = Picasso.with(context).load(imgUrl).resize(THUMB_SIZE, THUMB_SIZE).centerCrop().get();
            msg.setThumbImage(thumb);
        } catch (IOException e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix makes the transaction string differ between calls made in different
        // milliseconds.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any flag other than 1, not only 0, sends the page to Moments.
        req.scene = flag == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        api.registerApp(APP_ID);
        api.sendReq(req);
    }
}
