/*
 * Grid adapter that turns module data items into icon-and-title cells. It reuses recycled cells
 * and forwards taps to an optional listener along with the cell's position. The list is held by
 * reference, so the count and content follow the caller's list.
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
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.syneria.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * 首页导航模块：图标 + 标题
 */
public class GuidanceAdapter extends BaseAdapter {
    private Context context;
    private List<HomePageModulesDataBean> data;
    /**
     * Optional; while it is null, tapping a cell does nothing.
     */
    private GuidanceItemClickListener listener;

    public interface GuidanceItemClickListener {
        void onItemClick(View view, int position);
    }

    public GuidanceAdapter(Context context, List<HomePageModulesDataBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(GuidanceItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Typed counterpart of getItem, so callers get the bean without a cast.
     */
    public HomePageModulesDataBean getDataItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot rather than a particular item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when one is offered; inflating with attachToRoot false leaves
        // attaching to the grid.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.home_grid_item, parent, false);
        HomePageModulesDataBean item = data.get(position);
        // Only the first image is shown, so each item must carry at least one image.
        ImageLoader.load(context, item.getImg_arr().get(0).getUrl(), (ImageView) view.findViewById(R.id.home_grid_icon));
        ((TextView) view.findViewById(R.id.home_grid_title)).setText(item.getTitle().getText());
        // A fresh listener is set on every call so that a recycled cell reports its current
        // position, not the one it was first built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        return view;
    }
}
