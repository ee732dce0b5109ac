/*
 * Makes a view draggable by giving it a touch listener that moves it with the finger and keeps it
 * inside the screen bounds. drag(view) delegates to drag(view, time) with zero. Each listener
 * records where the press started and where the last move was. Move events shift the view by the
 * raw-coordinate change through layout. The up event pins the position as RelativeLayout margins
 * and sets the return value that says whether the gesture is consumed.
 */
package com.zallevan.zendevo;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import zendevo.zallevan.com.data.utils.ToolUtils;

public class DragViewUtils {

    public static void drag(View view) {
        drag(view, 0);
    }

    public static void drag(View view, long time) {
        view.setOnTouchListener(new TouchListener(time));
    }

    private static class TouchListener implements View.OnTouchListener {
        //最后移动的位置
        private int lastMoveX;
        private int lastMoveY;
        //开始按下的位置
        private int startDownX;
        private int startDownY;
        /**
         * This is the value onTouch returns. It is true only after an up event whose raw position
         * differs from the down position, so a moved gesture is consumed and the view's click
         * handling does not run for it.
         */
        private boolean isIntercept = false;

        private TouchListener(long time) {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 开始按下的位置
                    lastMoveX = startDownX = (int) event.getRawX();
                    lastMoveY = startDownY = (int) event.getRawY();
                    isIntercept = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 计算偏移量
                    int offsetX = (int) event.getRawX() - lastMoveX;
                    int offsetY = (int) event.getRawY() - lastMoveY;

                    // The new bounds are the current bounds shifted by the change since the last
                    // event; for example, left 100 with a 15-pixel move to the right gives left
                    // 115.
                    int left = v.getLeft() + offsetX;
                    int top = v.getTop() + offsetY;
                    int right = v.getRight() + offsetX;
                    int bottom = v.getBottom() + offsetY;

                    //设置不能出界
                    if (left < 0) {
                        left = 0;
                        right = left + v.getWidth();
                    }

                    // When the right edge passes the screen width, it is pinned there and left is
                    // recomputed from the width; for example, a 1080 screen and a 200-wide view
                    // give left 880.
                    if (right > ToolUtils.getScreenWidth()) {
                        right = ToolUtils.getScreenWidth();
                        left = right - v.getWidth();
                    }

                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }

                    if (bottom > ToolUtils.getScreenHeight()) {
                        bottom = ToolUtils.getScreenHeight();
                        top = bottom - v.getHeight();
                    }

                    // layout() moves the view without changing its layout params, so the up
                    // handler stores the final position as margins to keep it through later layout
                    // passes.
                    v.layout(left, top, right, bottom);

                    // Updating the last position makes each move step relative to the previous
                    // event rather than to the press point.
                    lastMoveX = (int) event.getRawX();
                    lastMoveY = (int) event.getRawY();

                    break;
                case MotionEvent.ACTION_UP:
                    //如果手指离开屏幕时，X.Y的位置，跟手指按下时X，Y位置相同，说明按钮没有发生移动
                    int endUpX = (int) event.getRawX();
                    int endUpY = (int) event.getRawY();
                    int dx = Math.abs(endUpX - startDownX);
                    int dy = Math.abs(endUpY - startDownY);

                    // Any nonzero distance on either axis counts as a drag, even one pixel.
                    if (dx == 0 && dy == 0) {
                        isIntercept = false;
                    } else {
                        isIntercept = true;
                    }
                    // 松手时用边距固定当前位置
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    param.leftMargin = v.getLeft();
                    param.topMargin = v.getTop();
                    param.setMargins(v.getLeft(), v.getTop(), 0, 0);
                    v.setLayoutParams(param);
                    break;
            }
            // isIntercept is cleared on ACTION_DOWN and set on ACTION_UP, so down and move events
            // return false.
            return isIntercept;
        }
    }
}
