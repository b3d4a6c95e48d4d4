/*
 * Grid adapter that shows subcategories as icon-and-name cells. It uses the same home_grid_item
 * layout as the guidance grid and reuses recycled cells. It sets no click handling of its own;
 * getSubClass returns an entry without a cast.
 */
package com.syneria.shoppingguide.page.index.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.index.category.bean.ResponseCategoryPro.DataBean.SubClassBean;
import com.syneria.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * 分类页头部的子分类：图标 + 名称
 */
public class SubCategoryGridAdapter extends BaseAdapter {
    private Context context;
    private List<SubClassBean> subClasses;

    public SubCategoryGridAdapter(Context context, List<SubClassBean> subClasses) {
        this.context = context;
        this.subClasses = subClasses;
    }

    public SubClassBean getSubClass(int position) {
        return subClasses.get(position);
    }

    @Override
    public int getCount() {
        return subClasses.size();
    }

    @Override
    public Object getItem(int position) {
        return subClasses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as-is; only its icon and title are rewritten below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.home_grid_item, parent, false);
        SubClassBean subClass = subClasses.get(position);
        ImageLoader.load(context, subClass.getIcon(), (ImageView) view.findViewById(R.id.home_grid_icon));
        ((TextView) view.findViewById(R.id.home_grid_title)).setText(subClass.getName());
        return view;
    }
}
