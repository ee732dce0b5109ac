// Stand-in for the Qiyu customer-service SDK (com.qiyukf, a hosted service not rebuilt here):
// only the members this app calls, under the names the app's a.java uses.
package com.qiyukf.unicorn.d;

/**
 * A session's quick-reply options: whether typing asks for quick replies, and the least time in
 * seconds between two asks.
 */
public class f {

    private final boolean enabled;
    private final float interval;

    public f(boolean enabled, float interval) {
        this.enabled = enabled;
        this.interval = interval;
    }

    public boolean a() {
        return enabled;
    }

    public float b() {
        return interval;
    }
}
