/*
 * Flipper that shows news-flash rows one at a time, sliding each new row in from below and the old
 * one out upward. init stores the host activity and an optional interval; setData rebuilds one row
 * per item from its label, text and sub-labels; and each row click goes to the current listener,
 * whose default tracks the click and routes the item's jump. init should run before any click,
 * because clicks pass the stored activity.
 */
package com.syneria.shoppingguide.ui.widget.newsflash.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.syneria.shoppingguide.util.track.TrackUtil;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;

import java.util.List;

/*
* 首页快报: 逐条向上翻动显示快报条目, 点击按条目的 jump 跳转 */
public class HomeModuleNewsFlashView extends ViewFlipper {
    private Activity activity;
    private int modulePosition;
    private NewsFlashItemClickListener itemClickListener;

    public HomeModuleNewsFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Offsets are fractions of the view's own height on the Y axis only; both animations last 500
     * ms.
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /*
    * intervalMs: 翻动间隔(毫秒) */
    public void init(Activity activity, int intervalMs) {
        this.activity = activity;
        // A zero or negative interval keeps the flipper's existing interval.
        if (intervalMs > 0) {
            setFlipInterval(intervalMs);
        }
    }

    /*
    * position: 模块在首页中的位置, 用于统计 */
    public void setData(List<NewsFlashItem> items, int position) {
        modulePosition = position;
        // Stopping and clearing before the rebuild means repeated calls never pile up rows; an
        // empty list leaves the view blank and still.
        stopFlipping();
        removeAllViews();
        for (final NewsFlashItem item : items) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            if (item.getMainLabel() != null) {
                row.addView(createText(item.getMainLabel(), 11));
            }
            if (item.getMainText() != null) {
                // With weight 1 and width 0 the main text takes all space the labels leave, and it
                // is ellipsized when too long.
                row.addView(createText(item.getMainText(), 13), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            if (item.getSubLabels() != null) {
                for (NewsFlashItem.NewsFlashSubLabel subLabel : item.getSubLabels()) {
                    row.addView(createText(subLabel, 11));
                }
            }
            // The listener and position are read at click time, so a listener set after setData
            // still works.
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(activity, modulePosition, item);
                    }
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Flipping only starts with two or more rows; a single row stays put.
        if (items.size() > 1) {
            startFlipping();
        }
    }

    private TextView createText(NewsFlashItem.NewsFlashText style, float textSizeSp) {
        TextView textView = new TextView(getContext());
        // 4 dp of horizontal padding, e.g. 12 px at density 3.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(textSizeSp);
        textView.setText(style.getText());
        int colorStart = parseColor(style.getColorStart(), Color.BLACK);
        textView.setTextColor(colorStart);
        if (style.getText() != null) {
            // The shader spans the measured text width and overrides the plain text color; a
            // missing end color makes the gradient a single color.
            textView.getPaint().setShader(new LinearGradient(0, 0, textView.getPaint().measureText(style.getText()), 0,
                    colorStart, parseColor(style.getColorEnd(), colorStart), Shader.TileMode.CLAMP));
        }
        // The background goes left to right from bgStart to bgEnd; a missing start is transparent
        // and a missing end repeats the start.
        int bgStart = parseColor(style.getBgStart(), Color.TRANSPARENT);
        textView.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{bgStart, parseColor(style.getBgEnd(), bgStart)}));
        return textView;
    }

    /**
     * Any string that Color.parseColor rejects gives the default, e.g. "#FF0000" parses and
     * "#FF00" falls back.
     */
    private static int parseColor(String color, int defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {// 空或格式不对
            return defaultColor;
        }
    }

    public void setOnItemClickListener(NewsFlashItemClickListener listener) {
        itemClickListener = listener;
    }

    /*
    * 快报点击: 默认统计并按条目的 jump 跳转 */
    public static class NewsFlashItemClickListener {
        /**
         * With no jump a click does nothing at all, including tracking.
         */
        public void onItemClick(Activity activity, int modulePosition, NewsFlashItem item) {
            if (item.getJump() != null) {
                // The position is reported one-based, e.g. index 0 is sent as "1", and the jump
                // type is sent as a string.
                TrackUtil.onModuleItemClick(activity.getApplicationContext(), (modulePosition + 1) + "",
                        item.getModuleName(), item.getJumpType() + "", item.getJumpValue());
                GlobalIntentRouter.routeJump(item.getJump(), "home_newsflash", activity);
            }
        }
    }
}
