/*
 * Puts a web video into fullscreen by wrapping it in a black container that swallows touches and
 * laying that container over the activity window's decor view, then removes it when asked. A
 * chrome client calls showCustomView and hideCustomView. Between those two calls, the view,
 * container and callback fields hold the single active fullscreen session. host and context are
 * not assigned in this class, so whoever creates the controller must set both before
 * showCustomView runs.
 */
package com.syneria.shoppingguide.page.web.presenter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.syneria.shoppingguide.page.web.WebPageAltView;

/**
 * 视频全屏控制器
 * <p>
 * - 用于处理全屏切换逻辑
 */
public class FullscreenController {
    WebPageAltView host;

    Context context;

    /**
     * The parameters are static, so one instance serves every controller; both the video and its
     * container fill their parent.
     */
    protected static final FrameLayout.LayoutParams fullscreenParams =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private View customView;
    private FrameLayout container;
    private WebChromeClient.CustomViewCallback callback;

    final void hideCustomView() {
        // Does nothing when no video is fullscreen, so an extra hide call is ignored.
        if (customView != null) {
            ((FrameLayout) host.getActivity().getWindow().getDecorView()).removeView(container);
            container = null;
            customView = null;
            // The stored callback is told last, only after the container has been detached and the
            // fields cleared.
            callback.onCustomViewHidden();
        }
    }

    final void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // While one session is active, a second request is refused at once by telling that
        // request's own callback that its view is hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
        } else {

            host.getActivity().getWindow().getDecorView();

            FrameLayout decor = (FrameLayout) host.getActivity().getWindow().getDecorView();

            container = new FullscreenContainer(context);

            container.addView(view, fullscreenParams);

            decor.addView(container, fullscreenParams);

            customView = view;

            this.callback = callback;
        }
    }

    /**
     * A new one is made for each fullscreen session and dropped again on hide.
     */
    static class FullscreenContainer extends FrameLayout {

        public FullscreenContainer(Context context) {
            super(context);

            this.setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // @feature 全屏之后禁止屏幕事件(避免穿透问题)
            return true;
        }

    }

}
