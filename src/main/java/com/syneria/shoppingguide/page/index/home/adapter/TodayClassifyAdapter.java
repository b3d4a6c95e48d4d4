/*
 * Builds a list of category titles as plain centred TextViews created in code, colouring the entry
 * at currentIndex differently from the rest. The highlighted index is fixed at construction
 * because there is no setter, so moving the highlight needs a new adapter.
 */
package com.syneria.shoppingguide.page.index.home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syneria.shoppingguide.model.db.Today_Classify;
import com.syneria.shoppingguide.util.common.DensityUtil;

import java.util.List;

/**
 * 首页悬浮分类面板：各分类标题，当前页高亮
 */
public class TodayClassifyAdapter extends BaseAdapter {
    private Context context;
    private List<Today_Classify> classifies;
    /**
     * Index of the highlighted entry; a value outside 0..size-1 highlights nothing.
     */
    private int currentIndex;

    public TodayClassifyAdapter(Context context, List<Today_Classify> classifies, int currentIndex) {
        this.context = context;
        this.classifies = classifies;
        this.currentIndex = currentIndex;
    }

    @Override
    public int getCount() {
        return classifies.size();
    }

    @Override
    public Object getItem(int position) {
        return classifies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever returns TextViews, so any recycled view it
        // is given is one.
        TextView view = convertView != null ? (TextView) convertView : new TextView(context);
        // Gravity, padding and colour are set again on every call, so a recycled view carries no
        // leftover state.
        view.setGravity(Gravity.CENTER);
        // 8dp of top and bottom padding, converted to pixels for the screen density.
        view.setPadding(0, DensityUtil.dp2px(8.0), 0, DensityUtil.dp2px(8.0));
        view.setText(classifies.get(position).getTitle());
        // Both colours are opaque ARGB values; the current entry gets the first and every other
        // entry the second.
        view.setTextColor(position == currentIndex ? 0xFFFF2E54 : 0xFF333333);
        return view;
    }
}
