// Stand-in for the Qiyu customer-service SDK (com.qiyukf, a hosted service not rebuilt here):
// only the members this app calls, under the names the app's a.java uses.
package com.qiyukf.nim.uikit.common.a;

/**
 * Makes the row holders of a d adapter from the holder class it is given.
 */
public class c {

    private final Class<? extends ViewHolder> holderClass;

    public c(Class<? extends ViewHolder> holderClass) {
        this.holderClass = holderClass;
    }

    public ViewHolder newHolder() {
        try {
            return holderClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
