// Replacement for org.sufficientlysecure:html-textview (not served by any registry): only the members this app calls.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;

/**
 * 从网络加载 HTML 里的图片：先返回一个空的占位 Drawable，在后台线程下载，下载好后填进占位并让
 * TextView 重新排版。相对地址按 baseUrl 解析；matchParentWidth 为 true 时图片按 TextView 的宽度等比放大缩小。
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;
    private final URI baseUri;
    private final boolean matchParentWidth;

    public HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
        this.container = textView;
        this.baseUri = baseUrl == null ? null : URI.create(baseUrl);
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        // Each image gets its own new Thread here, where the library downloads through an
        // AsyncTask.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    URL url = baseUri == null ? new URL(source) : baseUri.resolve(source).toURL();
                    InputStream in = url.openStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    return;
                }
                final Bitmap result = bitmap;
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        showImage(urlDrawable, result);
                    }
                });
            }
        }).start();
        return urlDrawable;
    }

    private void showImage(UrlDrawable urlDrawable, Bitmap bitmap) {
        Drawable drawable = new BitmapDrawable(container.getResources(), bitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int viewWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        if (matchParentWidth && viewWidth > 0) {
            height = height * viewWidth / width;
            width = viewWidth;
        }
        drawable.setBounds(0, 0, width, height);
        urlDrawable.setBounds(0, 0, width, height);
        urlDrawable.drawable = drawable;
        // 重新设置文字，让 TextView 按图片的新尺寸重新排版
        container.setText(container.getText());
    }

    /**
     * 下载期间是空的占位，下载好后画下载到的图。
     */
    private static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
