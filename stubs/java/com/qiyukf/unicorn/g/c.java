// Stand-in for the Qiyu customer-service SDK (com.qiyukf, a hosted service not rebuilt here):
// only the members this app calls, under the names the app's a.java uses.
package com.qiyukf.unicorn.g;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends a session's messages. The stand-in has no server: its local service answers a quick-reply
 * query with the replies of a fixed list that contain the query, on the main thread, to the
 * receiver set for the session.
 */
public class c {

    private static final String[] QUICK_REPLIES = {
            "怎么退货",
            "退货地址是哪里",
            "退款多久到账",
            "怎么修改收货地址",
            "订单什么时候发货",
            "发货后多久能收到",
            "怎么使用优惠券",
            "优惠券可以叠加使用吗",
            "怎么开发票",
            "会员卡怎么绑定",
    };

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Map<String, Receiver> receivers = new HashMap<>();

    public interface Receiver {
        void onReceive(com.qiyukf.unicorn.e.a.d.d answer);
    }

    /**
     * Sets who hears the session's answers; null removes it.
     */
    public static void setReceiver(String sessionId, Receiver receiver) {
        if (receiver == null) {
            receivers.remove(sessionId);
        } else {
            receivers.put(sessionId, receiver);
        }
    }

    /**
     * Sends a quick-reply query. The flag is not read by the stand-in.
     */
    public static void a(com.qiyukf.unicorn.e.a.e.d message, final String sessionId, boolean z) {
        List<com.qiyukf.unicorn.e.a.d.d.a> replies = new ArrayList<>();
        for (String reply : QUICK_REPLIES) {
            if (reply.contains(message.getQuery())) {
                replies.add(new com.qiyukf.unicorn.e.a.d.d.a(reply));
            }
        }
        final com.qiyukf.unicorn.e.a.d.d answer = new com.qiyukf.unicorn.e.a.d.d(replies);
        handler.post(new Runnable() {
            @Override
            public void run() {
                Receiver receiver = receivers.get(sessionId);
                if (receiver != null) {
                    receiver.onReceive(answer);
                }
            }
        });
    }
}
