package com.zallevan.zendevo.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.model.CheckLoginUtils;
import com.zallevan.zendevo.model.UpdateMessageCount;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 推送消息接收。百度推送在这里是普通广播（没有推送服务器），每条广播即一条新消息：
 * 通知订阅者有新消息（ReceiveMessage），并向服务器取未读条数发给各页的消息角标（UpdateMessageCount）。
 */
public class ZendevoPushReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new ReceiveMessage());
        // 未登录时没有消息列表，不计数
        if (!CheckLoginUtils.hasLogin()) {
            return;
        }
        HttpRequest.getRetrofit().getNotReadCount(ToolUtils.getToken(), ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response == null || response.body() == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if ("0".equals(json.optString("errno")) && !TextUtils.isEmpty(json.optString("data"))) {
                        UpdateMessageCount updateMessageCount = new UpdateMessageCount();
                        updateMessageCount.count = Integer.parseInt(json.optString("data"));
                        EventBus.getDefault().post(updateMessageCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 有新消息或消息已读时发出，订阅者据此重新取未读条数
     */
    public static class ReceiveMessage {
    }
}
