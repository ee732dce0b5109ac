/*
 * Lists the actions a web view host must carry out for the page. These cover starting intents for
 * results, changing the title, closing or opening web views, setting user info, and storing,
 * removing and reading keyed data with callback ids. They also cover share info, payment, dish
 * actions and comments. Implementers receive every argument as a plain string except the integer
 * endpoint and request code.
 */
package com.zallevan.zendevo.model.interfaces;

import android.content.Intent;

public interface WebViewCallBack {
    public void onComment(String OrderId, int endPoint);
    void onStartIntent(Intent intent, int requestCode);
    void onChangeWebviewTitle(String title);
    void onCloseWebview();
    void onSetUserInfo(String id,String nickname,String avatar,String phone,String sex);
    void onSetStorage(String key,String data,String expire);
    void onRemoveStorage(String key,String data);
    void onGetStorage(String key,String callbackId);
    void onAddCallBackMap(String key,String callbackId);
    void onLoadNewWebView(String url);
    void onLoadend();
    void onPickUpShareInfo(String title,String desc,String link,String image);
    void onSetShareInfo(String title,String desc,String link,String image);
    void onPickUpPay(String orderId,String payTypeid,String goodsTotalPrice);
    void onMillDishesCollect(String dishesId);
    void onMillDishesAdd(String dishesId);
    void onGoFamily();
}
