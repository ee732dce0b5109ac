// Stand-in for the Qiyu customer-service SDK (com.qiyukf, a hosted service not rebuilt here):
// only the members this app calls, under the names the app's a.java uses.
package com.qiyukf.unicorn;

import com.qiyukf.unicorn.d.f;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's sessions. The stand-in's service turns quick replies on for every session, asked at
 * most once a second.
 */
public class d_2 {

    private static final d_2 instance = new d_2();

    private final Map<String, Long> numbers = new HashMap<>();
    private final f quickReplyOptions = new f(true, 1f);

    public static d_2 g() {
        return instance;
    }

    /**
     * The session's number, given on first use.
     */
    public synchronized long c(String sessionId) {
        Long number = numbers.get(sessionId);
        if (number == null) {
            number = (long) (numbers.size() + 1);
            numbers.put(sessionId, number);
        }
        return number;
    }

    /**
     * The session's quick-reply options.
     */
    public f j(String sessionId) {
        return quickReplyOptions;
    }
}
