// Replacement for com.github.chrisbanes:PhotoView (not served by any registry): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;

/**
 * 看大图用的 ImageView：整张图等比缩放后居中显示在视图内。
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
