/*
 * Backs a grid of product source choices and also owns the cell builder that PropertyFilterAdapter
 * reuses. getView reads an item's name, checks whether src_value is 1, and passes both to
 * itemView. itemView reuses or creates a centred TextView, pads it, and colours it by selection,
 * so one builder keeps both filter grids consistent.
 */
package com.syneria.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.model.db.Filter_Goods_Source;
import com.syneria.shoppingguide.util.common.DensityUtil;

import java.util.List;

/**
 * 筛选面板“商品来源”网格：src_value == 1 为选中
 */
public class SourceFilterAdapter extends BaseAdapter {

    private Context context;
    private List<Filter_Goods_Source> list;

    public SourceFilterAdapter(Context context, List<Filter_Goods_Source> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the passed list reference instead of copying it, then asks the grid to redraw.
     */
    public void refreshData(List<Filter_Goods_Source> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across refreshData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Filter_Goods_Source item = list.get(position);
        // Any src_value other than 1, such as 0 or 2, is drawn as unselected.
        return itemView(context, convertView, item.getSrc_name(), item.getSrc_value() == 1);
    }

    /**
     * 网格项：名称，选中时高亮
     */
    static View itemView(Context context, View convertView, String name, boolean selected) {
        // convertView comes back from a getView in these adapters, and each returns a TextView
        // from this method, so the cast holds.
        TextView view = convertView != null ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        // Sets 8dp top and bottom padding, converted to pixels, with no horizontal padding.
        view.setPadding(0, DensityUtil.dp2px(8.0), 0, DensityUtil.dp2px(8.0));
        view.setText(name);
        // The colour is chosen on every call, cc when selected and cb otherwise, so a recycled
        // cell never keeps the previous item's highlight.
        view.setTextColor(ContextCompat.getColor(context, selected ? R.color.cc : R.color.cb));
        return view;
    }
}
