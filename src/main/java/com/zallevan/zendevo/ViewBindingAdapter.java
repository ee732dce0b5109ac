/*
 * Data-binding adapters that let layouts set color filters, load web pages and load images through
 * attributes. setImageUrl loads images through Picasso. When circle is true, it skips the memory
 * cache and applies CircleTransform, which crops the bitmap to its centered square and paints it
 * as a circle.
 */
package com.zallevan.zendevo;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.tencent.smtt.sdk.WebView;

public class ViewBindingAdapter {

    @BindingAdapter(value = {"colorFilter"})
    public static void setColorFilter(ImageView imgUrl, String colorString) {
        if (!TextUtils.isEmpty(colorString)) {
            // parseColor throws IllegalArgumentException for text it cannot parse, such as a color
            // string without its leading '#'.
            imgUrl.setColorFilter(Color.parseColor(colorString));
        } else {
            imgUrl.setColorFilter(null);
        }
    }

    @BindingAdapter(value = {"colorResFilter"})
    public static void setColorResFilter(ImageView imgUrl, int colorRes) {
        // -1 clears the filter; any other value is passed as a color int, so it must already be a
        // resolved color rather than a resource id.
        if (colorRes != -1) {
            imgUrl.setColorFilter(colorRes);
        } else {
            imgUrl.setColorFilter(null);
        }
    }

    @BindingAdapter(value = {"url"})
    public static void setUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    @BindingAdapter(value = {"url", "circle"}, requireAll = false)
    public static void setImageUrl(ImageView imageView, String imgUrl, boolean circle) {

        // With requireAll = false, an unset circle defaults to false. An empty or null URL leaves
        // the view's current image in place.
        if (!TextUtils.isEmpty(imgUrl)) {
            if (circle) {
                Picasso.with(imageView.getContext())
                        .load(imgUrl)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .transform(new CircleTransform(imageView.getContext()))
                        .into(imageView);
            } else {
                Picasso.with(imageView.getContext())
                        .load(imgUrl)
                        .into(imageView);
            }
        }
    }

    public static class CircleTransform implements Transformation {
        private Context mContext;
        private int radius;

        public CircleTransform(Context context) {
            mContext = context;
            radius = ToolUtils.dp2px(10);
        }

        @Override
        public Bitmap transform(Bitmap source) {
            //取最短边做边长
            int size = Math.min(source.getWidth(), source.getHeight());

            // These offsets center the square: a 300x200 bitmap gives size 200, x 50 and y 0.
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            //裁剪出中间正方形
            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);

            // createBitmap can return the source itself when the crop covers the whole bitmap, so
            // the source is recycled only when a new bitmap was made.
            if (squaredBitmap != source) {
                source.recycle();
            }

            //创建帮组的bitmap元素
            Bitmap result = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

            Canvas canvas = new Canvas(result);

            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            //圆形半径
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            squaredBitmap.recycle();
            return result;
        }

        @Override
        public String key() {
            // Picasso uses this key to tell transformed results apart; every CircleTransform
            // returns the same key.
            return "circle";
        }
    }
}
