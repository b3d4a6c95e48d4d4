/*
 * A single tab of the vertical tab bar: a centred row holding a title and, when an icon is
 * supplied, an image before or after it. setChecked switches the title colour and the background.
 * For icons it also loads the selected or normal image URL. The tab shows no state until
 * setChecked is first called. TabIcon and TabTitle are option holders filled through their
 * builders.
 */
package com.syneria.shoppingguide.page.index.category2.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneria.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabItem;
import com.syneria.shoppingguide.util.picload.ImageLoader;

/**
 * 竖向 tab：标题（选中/未选中颜色）与可选的网络图标
 */
public class TabItem extends VerticalTabItem {

    private final TabIcon icon;
    private final TabTitle title;
    private final ImageView iconView;
    private final TextView titleView;
    private boolean checked;

    public TabItem(Context context, TabIcon icon, TabTitle title) {
        super(context);
        this.icon = icon;
        this.title = title;
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setText(title.content);
        content.addView(titleView);
        // The image view is created even without an icon, but it is added to the row only when an
        // icon exists.
        iconView = new ImageView(context);
        if (icon != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(icon.width, icon.height);
            boolean left = icon.gravity == Gravity.LEFT;
            // The margin sits between icon and title. A left icon gets a right margin and any
            // other gravity gets a left margin; margin 8 with LEFT gives (0, 0, 8, 0).
            params.setMargins(left ? 0 : icon.margin, 0, left ? icon.margin : 0, 0);
            // Index 0 puts the icon before the title and index 1 after it; the title is already
            // the only child, so index 1 is valid.
            content.addView(iconView, left ? 0 : 1, params);
        }
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        titleView.setTextColor(checked ? title.colorSelected : title.colorNormal);
        setBackgroundColor(checked ? 0xFFFFFFFF : 0xFFF5F5F5);
        if (icon != null) {
            ImageLoader.loadImage(getContext(), checked ? icon.selectedUrl : icon.normalUrl, iconView);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public static class TabIcon {
        private String selectedUrl, normalUrl;
        /**
         * Defaults are LEFT gravity with zero margin and size, so an icon built without
         * setIconSize gets a 0×0 view.
         */
        private int gravity = Gravity.LEFT, margin, width, height;

        public static class TabIconBuilder {
            /**
             * build returns this same instance, so later setter calls on the builder change an
             * icon that was already built.
             */
            private final TabIcon icon = new TabIcon();

            public TabIconBuilder setIcon(String selectedUrl, String normalUrl) {
                icon.selectedUrl = selectedUrl;
                icon.normalUrl = normalUrl;
                return this;
            }

            public TabIconBuilder setIconGravity(int gravity) {
                icon.gravity = gravity;
                return this;
            }

            public TabIconBuilder setIconMargin(int margin) {
                icon.margin = margin;
                return this;
            }

            public TabIconBuilder setIconSize(int width, int height) {
                icon.width = width;
                icon.height = height;
                return this;
            }

            public TabIcon build() {
                return icon;
            }
        }
    }

    public static class TabTitle {
        private String content;
        private int colorSelected, colorNormal;

        public static class TabTitleBuilder {
            private final TabTitle title = new TabTitle();

            /**
             * The context is accepted but not kept.
             */
            public TabTitleBuilder(Context context) {
            }

            public TabTitleBuilder setContent(String content) {
                title.content = content;
                return this;
            }

            public TabTitleBuilder setTextColor(int colorSelected, int colorNormal) {
                title.colorSelected = colorSelected;
                title.colorNormal = colorNormal;
                return this;
            }

            public TabTitle build() {
                return title;
            }
        }
    }
}
