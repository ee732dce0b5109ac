// Stand-in for the Qiyu customer-service SDK (com.qiyukf, a hosted service not rebuilt here):
// only the members this app calls, under the names the app's a.java uses.
package com.qiyukf.unicorn.e.a.e;

/**
 * A quick-reply query: the session's number and the text typed so far.
 */
public class d {

    private long sessionNumber;
    private String query;

    public void a(long sessionNumber) {
        this.sessionNumber = sessionNumber;
    }

    public void a(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
