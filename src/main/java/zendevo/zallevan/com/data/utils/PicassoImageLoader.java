/*
 * Serves the customer-service SDK's image requests through Picasso and reports the bitmap, or a
 * failure, to the given listener. Each request's Target is held in a set until one of its
 * callbacks removes it.
 */
package zendevo.zallevan.com.data.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

/**
 * 客服 SDK 用的图片加载，交给 Picasso
 */
public class PicassoImageLoader implements UnicornImageLoader {

    /**
     * Picasso 只弱引用 Target，加载中的 Target 保存在这里
     */
    private final Set<Target> mTargets = new HashSet<>();

    @Override
    public void loadImage(final String uri, int width, int height, final ImageLoaderListener listener) {
        RequestCreator request = Picasso.with(AppDelegate.getAppContext()).load(uri);
        if (width > 0 && height > 0) {
            // centerInside keeps the aspect ratio within width by height; if either size is 0 or
            // less, the image loads at full size.
            request.resize(width, height).centerInside();
        }
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                mTargets.remove(this);
                if (listener != null) {
                    listener.onLoadComplete(bitmap);
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                mTargets.remove(this);
                if (listener != null) {
                    listener.onLoadFailed(new Exception("load failed: " + uri));
                }
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Added before into() because Picasso can call onBitmapLoaded at once from its memory
        // cache, and that removal has to find the target already in the set.
        mTargets.add(target);
        request.into(target);
    }
}
