// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, a hosted service not rebuilt
// here): only the members this app calls.
package com.qiyukf.unicorn.api;

/**
 * Loads the pictures the service screen shows (the app gives one to Unicorn.init).
 */
public interface UnicornImageLoader {

    /**
     * Loads uri scaled to width x height pixels and tells listener on the main thread.
     */
    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
