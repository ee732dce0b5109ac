/*
 * Crop view made of two stacked children: an ImageView drawn through mMatrix, and a MaskView that
 * darkens everything outside mClipRect. onSizeChanged places the box from ChooseImgConfig, and
 * resetMatrix scales the bitmap to cover it. Either may come first, since setmBitmap and
 * onSizeChanged each reset once the other input exists. Drags pan the image and pinches zoom it,
 * each followed by fixBounds so no gap opens inside the box. clip() renders the ImageView and cuts
 * out the box's pixels.
 */
package zendevo.zallevan.com.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 裁图：图片可拖动、双指缩放，上面盖一层带透明框（矩形或圆形，见 ChooseImgConfig）的遮罩，
 * clip() 取出框内的图片。图片始终铺满裁剪框。
 */
public class ClipImageLayout extends RelativeLayout {

    /**
     * 最大放大到铺满裁剪框所需比例的 4 倍
     */
    private static final float MAX_ZOOM = 4f;

    private ChooseImgConfig mConfig;
    private ImageView mImageView;
    private Bitmap mBitmap;
    private final Matrix mMatrix = new Matrix();
    /**
     * 裁剪框在本 View 里的位置
     */
    private final RectF mClipRect = new RectF();
    /**
     * The scale at which the bitmap just covers the box. Pinching stays between this value and
     * MAX_ZOOM times it.
     */
    private float mMinScale = 1f;

    private ScaleGestureDetector mScaleDetector;
    private float mLastX;
    private float mLastY;
    /**
     * Finger count of the last handled event. It is reset to 0 on lift so the next touch
     * re-anchors.
     */
    private int mLastPointerCount;

    public ClipImageLayout(Context context, AttributeSet attrs, ChooseImgConfig config) {
        super(context, attrs);
        mConfig = config;
        setBackgroundColor(Color.BLACK);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the image, so the mask draws on top of it.
        addView(new MaskView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float factor = detector.getScaleFactor();
                // Clamps the new scale, then turns it back into a factor. For example, with min
                // 0.5, current 1.8 and a pinch of 1.5, 2.7 is capped at 2.0, so the applied factor
                // is 2.0 / 1.8 ≈ 1.11.
                float target = Math.max(mMinScale, Math.min(scale * factor, mMinScale * MAX_ZOOM));
                factor = target / scale;
                // Scaling about the focus keeps the point between the fingers fixed on screen.
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixBounds();
                return true;
            }
        });
    }

    /**
     * 设置要裁的图片，缩放到刚好铺满裁剪框并居中
     */
    public void setmBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mImageView.setImageBitmap(bitmap);
        // Before layout the width is 0 and mClipRect is empty, so onSizeChanged does the reset
        // later.
        if (getWidth() > 0) {
            resetMatrix();
        }
    }

    /**
     * 裁剪框内的图片
     */
    public Bitmap clip() {
        // Renders only the ImageView, so neither the mask nor the border appears. A round box
        // still yields the square around the circle.
        Bitmap full = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mImageView.draw(new Canvas(full));
        Bitmap clipped = Bitmap.createBitmap(full, Math.round(mClipRect.left), Math.round(mClipRect.top),
                Math.round(mClipRect.width()), Math.round(mClipRect.height()));
        // createBitmap can return its source when the crop covers all of it. Recycling in that
        // case would destroy the result.
        if (clipped != full) {
            full.recycle();
        }
        return clipped;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float density = getResources().getDisplayMetrics().density;
        float clipW;
        float clipH;
        if (mConfig.cutShapeMode == ChooseImgConfig.CUT_SHAPE_ROUND) {
            // Example: diameter 100 at density 3 gives a 300 px square. A diameter of 0 falls back
            // to 80% of the width.
            clipW = clipH = mConfig.diameter > 0 ? mConfig.diameter * density : w * 0.8f;
        } else if (mConfig.cutRectWidth > 0 && mConfig.cutRectHeight > 0) {
            clipW = mConfig.cutRectWidth * density;
            clipH = mConfig.cutRectHeight * density;
        } else {
            clipW = clipH = w * 0.8f;
        }
        // Keeps the box inside the view on each axis.
        clipW = Math.min(clipW, w);
        clipH = Math.min(clipH, h);
        // Centred in the view: with w 1080 and clipW 864, it spans 108 to 972.
        mClipRect.set((w - clipW) / 2, (h - clipH) / 2, (w + clipW) / 2, (h + clipH) / 2);
        if (mBitmap != null) {
            resetMatrix();
        }
    }

    private void resetMatrix() {
        float bw = mBitmap.getWidth();
        float bh = mBitmap.getHeight();
        // The larger ratio makes the image cover the box. A 2000×1000 bitmap in an 800×800 box has
        // ratios 0.4 and 0.8. It takes 0.8, so the image is 1600×800.
        mMinScale = Math.max(mClipRect.width() / bw, mClipRect.height() / bh);
        mMatrix.reset();
        mMatrix.postScale(mMinScale, mMinScale);
        // Translating after scaling centres the scaled image on the box.
        mMatrix.postTranslate(mClipRect.centerX() - bw * mMinScale / 2, mClipRect.centerY() - bh * mMinScale / 2);
        mImageView.setImageMatrix(mMatrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // Only uniform scaling and translation are ever applied, so MSCALE_X is the zoom on both
        // axes.
        return values[Matrix.MSCALE_X];
    }

    /**
     * 移回去，让图片不留出裁剪框
     */
    private void fixBounds() {
        // Maps the bitmap's bounds through the matrix to get where it lies in this view.
        RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // The scale never drops below mMinScale, so the image is at least as large as the box. At
        // most one side per axis can fall inside it, which is why else-if is enough.
        if (rect.left > mClipRect.left) {
            dx = mClipRect.left - rect.left;
        } else if (rect.right < mClipRect.right) {
            dx = mClipRect.right - rect.right;
        }
        if (rect.top > mClipRect.top) {
            dy = mClipRect.top - rect.top;
        } else if (rect.bottom < mClipRect.bottom) {
            dy = mClipRect.bottom - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        mImageView.setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            // Touches are consumed even without a bitmap, but nothing moves.
            return true;
        }
        // The detector sees every event first, so isInProgress below matches this gesture.
        mScaleDetector.onTouchEvent(event);
        // 单指拖动用各手指的中心点，手指数变化时重新记起点
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // Re-anchoring when a finger is added or lifted stops the centroid's jump from counting as
        // a drag.
        if (count != mLastPointerCount) {
            mLastX = x;
            mLastY = y;
            mLastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Panning pauses during a pinch, but the anchor still updates, so the drag resumes
                // without a jump.
                if (!mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                    fixBounds();
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Forces the next touch's count to differ, so it re-anchors at the new finger.
                mLastPointerCount = 0;
                break;
        }
        return true;
    }

    /**
     * 半透明遮罩，裁剪框处透明并描白边
     */
    private class MaskView extends View {

        private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        MaskView(Context context) {
            super(context);
            // An alpha of 0x99 makes the black about 60% opaque.
            mMaskPaint.setColor(0x99000000);
            mBorderPaint.setColor(Color.WHITE);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            // One dp converted to pixels.
            mBorderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            boolean round = mConfig.cutShapeMode == ChooseImgConfig.CUT_SHAPE_ROUND;
            mPath.reset();
            // With EVEN_ODD, the area covered by both the full rectangle and the clip shape
            // becomes a hole. Only the outside of the box is darkened.
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (round) {
                mPath.addCircle(mClipRect.centerX(), mClipRect.centerY(), mClipRect.width() / 2, Path.Direction.CW);
            } else {
                mPath.addRect(mClipRect, Path.Direction.CW);
            }
            canvas.drawPath(mPath, mMaskPaint);
            if (round) {
                canvas.drawCircle(mClipRect.centerX(), mClipRect.centerY(), mClipRect.width() / 2, mBorderPaint);
            } else {
                canvas.drawRect(mClipRect, mBorderPaint);
            }
        }
    }
}
