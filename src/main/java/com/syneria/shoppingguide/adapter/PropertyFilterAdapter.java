/*
 * Backs a grid of product property choices with one cell per Filter_Goods_Property. Each cell is
 * drawn through SourceFilterAdapter.itemView so that both filter grids look alike. A cell is
 * highlighted only when pro_value equals 1, and refreshData swaps in a new list and redraws.
 */
package com.syneria.shoppingguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syneria.shoppingguide.model.db.Filter_Goods_Property;

import java.util.List;

/**
 * 筛选面板“商品属性”网格：pro_value == 1 为选中
 */
public class PropertyFilterAdapter extends BaseAdapter {

    private Context context;
    private List<Filter_Goods_Property> list;

    public PropertyFilterAdapter(Context context, List<Filter_Goods_Property> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the passed list reference instead of copying it, so later changes to that list appear
     * on the next redraw.
     */
    public void refreshData(List<Filter_Goods_Property> list) {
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
        Filter_Goods_Property item = list.get(position);
        // Any pro_value other than 1, such as 0 or 2, is drawn as unselected.
        return SourceFilterAdapter.itemView(context, convertView, item.getPro_name(), item.getPro_value() == 1);
    }
}
