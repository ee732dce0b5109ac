/*
 * Extends ProgressBar to draw a caption over the bar in white 9sp text, a quarter of the way
 * across and centred vertically. The Paint is created in onFinishInflate, so the caption appears
 * only on bars inflated from a layout. setText stores the caption and invalidates, so onDraw
 * repaints it after the bar itself.
 */
package com.zallevan.zendevo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ProgressBar;

public class SeckillProgress extends ProgressBar {

    private Context context;
    private Paint mPaint;
    private String text;
    private int mMaxProgress = 10;
    private int mProgress = 3;


    public SeckillProgress(Context context) {
        super(context);
        this.context = context;
    }

    public SeckillProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SeckillProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);  //设置字体颜色
        mPaint.setTextSize(sp2px(context, 9));   //设置字体大小
    }




    /**
     * Converts sp to pixels with the font-scaled density, rounding to nearest by adding 0.5 before
     * truncating; 9sp at a scale of 2.75 gives 24.75 + 0.5 and so 25.
     */
    public static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }


    public void setText(String text) {
        // Null or empty input is stored as an empty string, so text is never null after this call.
        this.text = TextUtils.isEmpty(text) ? "" : text;
        invalidate();
    }



    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The bar is drawn first so the caption lands on top of it.
        super.onDraw(canvas);
        Rect rect = new Rect();
        if (mPaint != null && text != null) {
            mPaint.getTextBounds(text, 0, text.length(), rect);  //获取字体所占的区域
            // Text bounds are measured from the baseline, so centerY is negative for text above
            // it; subtracting it lowers the baseline just enough to centre the glyphs on half the
            // height.
            int y = (getHeight() / 2) - rect.centerY();     //(progressBar高度 / 2) - text高度 / 2
            int x = getWidth() / 4;
            canvas.drawText(text, x, y, mPaint); //绘制
        } else {
            Log.i("seckill", "mPaint or text is null");
        }
    }



    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }

    @Override
    public synchronized void setMax(int max) {
        super.setMax(max);
    }


}
