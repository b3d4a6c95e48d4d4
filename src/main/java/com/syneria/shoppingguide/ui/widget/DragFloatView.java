/*
 * A RelativeLayout that the user can drag anywhere inside the screen bounds and that, when
 * released after a drag, glides to the left or right screen edge. The screen size is cached once
 * at construction. onTouchEvent then shares downX/downY and isDragging across the DOWN, MOVE and
 * UP events of a gesture: DOWN records the finger, MOVE shifts the view step by step, and UP picks
 * the edge to snap to. A gesture that never moves is passed to the superclass, so ordinary press
 * and click handling still works.
 */
package com.syneria.shoppingguide.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.common.LogUtil;

/*
* 自定义一个RelaytiveLayout的子类控件 DragFloatView: 拖拽悬浮窗 */
public class DragFloatView extends RelativeLayout {
    private Context context;
    /*
       手指按下的横坐标
    * */
    private int downX;
    /*
    * 手指按下的纵坐标 */
    private int downY;
    /*
    * 控件最顶部的Y坐标*/
    private int minY = 0;
    /*
    * 屏幕宽度 */
    private int screenWidth;
    /*
    * 屏幕宽度一半 */
    private int screenHalfWidth;
    /*
    * 屏幕高度 */
    private int screenHeight;
    /*
    * 是否正在拖拽 */
    private boolean isDragging = false;

    public DragFloatView(Context context) {
        super(context);
        this.context = context;
        initScreenSize();
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initScreenSize();
    }

    public DragFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initScreenSize();
    }

    /**
     * Reads the screen width and height from DensityUtil once and stores half the width as well.
     * onTouchEvent uses these values as the drag bounds and as the left/right snap threshold. For
     * example, with a width of 1080 the half is 540, so a release at raw X 540 or more snaps
     * right.
     */
    private void initScreenSize() {
        int[] screenWidthHeight = DensityUtil.getScreenWidthHeight();
        LogUtil.debug("DragFloatView_init--screenWidthHeight-->" + screenWidthHeight[0] + "x" + screenWidthHeight[1]);
        screenWidth = screenWidthHeight[0];
        /* 屏幕宽度一半 */
        screenHalfWidth = screenWidth / 2;
        screenHeight = screenWidthHeight[1];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps RelativeLayout's own measurement unchanged; the remaining lines only log the spec
        // sizes and the raw measure specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
        LogUtil.debug("DragFloatView_onMeasure--widthSpecSize-->" + widthSpecSize);
        LogUtil.debug("DragFloatView_onMeasure--widthMeasureSpec-->" + widthMeasureSpec);
        LogUtil.debug("DragFloatView_onMeasure--heightSpecSize-->" + heightSpecSize);
        LogUtil.debug("DragFloatView_onMeasure--heightMeasureSpec-->" + heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 触摸动作ID
        final int action = event.getAction();
        // 触摸点横坐标（相对于屏幕）
        int curX = (int) event.getRawX();
        // 触摸屏幕纵坐标
        int curY = (int) event.getRawY();
        // 处理触摸动作
        switch (action & MotionEvent.ACTION_MASK) {
            // A new gesture starts as a possible click. Blocking parent interception stops a
            // scrolling ancestor from taking the following MOVE events once the finger starts
            // dragging.
            case MotionEvent.ACTION_DOWN: {
                // 触摸的时候更新正在拖拽的标识
                isDragging = false;
                // 禁止父类中的拦截方法
                getParent().requestDisallowInterceptTouchEvent(true);
                // 按下的时候记录当前坐标
                downX = curX;
                downY = curY;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // 移动的时候计算位移差距及，x和y移动的距离
                int deltaX = curX - downX;
                int deltaY = curY - downY;
                int pathDistance = (int) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                LogUtil.debug("DragFloatView_onTouchEvent--distance-->" + pathDistance);
                // A move with no displacement leaves isDragging false, so a still tap is still
                // treated as a click.
                if (pathDistance == 0) { // 距离等于0，不应该移动，拖拽状态保持不变
                    break;
                }
                // 移动的时候更新正在拖拽的标识
                isDragging = true;
                float viewX = getX() + deltaX;
                float viewY = getY() + deltaY;
                // left 向右 拖拽过长
                if (viewX < 0) {// 不超出左侧
                    viewX = 0;
                } else if (viewX > screenWidth - getWidth()) {// 不超出右侧
                    viewX = screenWidth - this.getWidth();
                }

                // top 向上 拖拽过长
                if (viewY < minY) {
                    viewY = minY;
                } else if (viewY + getHeight() > screenHeight) {
                    viewY = screenHeight - getHeight();
                }

                this.setX(viewX);
                this.setY(viewY);

                // 移动过程中，更新最后记录的手指位置
                downX = curX;
                downY = curY;
                break;
            }
            case MotionEvent.ACTION_UP: {  // 抬起的时候，判断触摸的位置，确定悬浮的位置（左 or 右）
                // Snapping happens only after a real drag, and the side is chosen by the finger's
                // raw X rather than the view's centre.
                if (isDragging) {
                    // 放开触摸的时候取消按压状态
                    this.setPressed(false);

                    LogUtil.debug("DragFloatView_onTouchEvent--screenWidthHalf-->" + screenHalfWidth);
                    if (curX >= screenHalfWidth) {//移动到右侧
                        // xBy moves the view by the gap to the right edge. For example, with getX
                        // 700, width 200 and screen 1080, it moves by 180 and ends at 880. Both
                        // branches use a 500 ms decelerating animation.
                        this.animate().setInterpolator(new DecelerateInterpolator()).setDuration(500)
                                .xBy(screenWidth - this.getWidth() - this.getX()).start();
                    } else {//移动到左侧
                        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", this.getX(), 0);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(500);
                        animator.start();
                    }
                }
                break;
            }
        }
        // 触摸事件进行处理，如果返回true表示已被当前控件被消费掉
        if (isDragging) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

}
