/*
 * Adapter for the home bottom tabs. Each bind reads the item's selection flag to pick a local or
 * remote icon and a title color, and hides an empty title or subtitle. Color strings that cannot
 * be parsed leave the view's current color. When selection is not synced from the ViewPager, a tap
 * marks only the tapped item as selected and redraws before notifying the click listener.
 * Selection state lives in the IndexTabItem objects, not in the adapter.
 */
package com.syneria.shoppingguide.page.index.aindex.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.index.aindex.bean.IndexTabItem;
import com.syneria.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * 首页底部 tab：图标（本地或网络，按选中状态）、标题、角标
 */
public class RecIndexIndicatorAdapter extends RecyclerView.Adapter<RecIndexIndicatorAdapter.TabHolder> {
    private Activity activity;
    private List<IndexTabItem> tabs;
    /**
     * When this is false, a tap updates the selection here before the listener runs.
     */
    private boolean viewPagerSync;// true: 选中状态由 ViewPager 翻页更新
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public RecIndexIndicatorAdapter(Activity activity, List<IndexTabItem> tabs) {
        this.activity = activity;
        this.tabs = tabs;
    }

    public void setViewPagerSync(boolean viewPagerSync) {
        this.viewPagerSync = viewPagerSync;
    }

    /**
     * Replaces the list reference; selection is read from the items, so the new list's own flags
     * decide what is highlighted.
     */
    public void setData(List<IndexTabItem> tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(activity).inflate(R.layout.home_tab_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final TabHolder holder, int position) {
        IndexTabItem tab = tabs.get(position);
        boolean selected = tab.isSelected();
        // A local icon uses the resource id pair; otherwise the URL pair is loaded, in both cases
        // the selected variant when selected is true.
        if (tab.isLocalIcon()) {
            holder.icon.setImageResource(selected ? tab.getSelectedIconRes() : tab.getIconRes());
        } else {
            ImageLoader.load(activity, selected ? tab.getSelectedIconUrl() : tab.getIconUrl(), holder.icon);
        }
        holder.title.setText(tab.getTitle());
        // A null or empty title hides its view, so the tab shows only the icon.
        holder.title.setVisibility(TextUtils.isEmpty(tab.getTitle()) ? View.GONE : View.VISIBLE);
        setColor(holder.title, selected ? tab.getSelectedColor() : tab.getColor(), false);
        holder.subtitle.setText(tab.getSubtitle());
        holder.subtitle.setVisibility(TextUtils.isEmpty(tab.getSubtitle()) ? View.GONE : View.VISIBLE);
        setColor(holder.subtitle, tab.getSubtitleColor(), false);
        // The same string-to-color helper sets both the subtitle's text color and its background;
        // a missing value leaves the current color.
        setColor(holder.subtitle, tab.getSubtitleBg(), true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, because the position captured at bind time
                // can be stale after changes.
                int position = holder.getAdapterPosition();
                if (!viewPagerSync) {
                    // Exactly the tapped item ends up selected: tapping position 2 of 4 sets only
                    // index 2. If the holder has no position (-1), every item is cleared.
                    for (int i = 0; i < tabs.size(); i++) {
                        tabs.get(i).setSelected(i == position);
                    }
                    notifyDataSetChanged();
                }
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * A null or unparsable string makes Color.parseColor throw; catching Throwable covers both
     * cases, so the view keeps its color.
     */
    private static void setColor(TextView view, String color, boolean background) {
        try {
            if (background) {
                view.setBackgroundColor(Color.parseColor(color));
            } else {
                view.setTextColor(Color.parseColor(color));
            }
        } catch (Throwable e) {
            // 未配置颜色：沿用默认
        }
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    /**
     * Looks up the three views once per holder, so each bind reuses them.
     */
    static class TabHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title, subtitle;

        TabHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.home_tab_icon);
            title = (TextView) itemView.findViewById(R.id.home_tab_title);
            subtitle = (TextView) itemView.findViewById(R.id.home_tab_subtitle);
        }
    }
}
