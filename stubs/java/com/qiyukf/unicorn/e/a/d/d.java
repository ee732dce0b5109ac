// Stand-in for the Qiyu customer-service SDK (com.qiyukf, a hosted service not rebuilt here):
// only the members this app calls, under the names the app's a.java uses.
package com.qiyukf.unicorn.e.a.d;

import java.util.List;

/**
 * The service's answer to a quick-reply query: the matching replies.
 */
public class d {

    private final List<a> replies;

    public d(List<a> replies) {
        this.replies = replies;
    }

    public List<a> getReplies() {
        return replies;
    }

    /**
     * One quick reply.
     */
    public static class a {

        private final String text;

        public a(String text) {
            this.text = text;
        }

        /**
         * The reply's text.
         */
        public String a() {
            return text;
        }
    }
}
