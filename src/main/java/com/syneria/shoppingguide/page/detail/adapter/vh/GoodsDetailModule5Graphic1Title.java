/*
 * Title row for the picture-and-text section, shown only when there are pictures below it;
 * setPicList decides its visibility from the picture list alone.
 */
package com.syneria.shoppingguide.page.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.detail.bean.DetailPicBean;

import java.util.List;

/**
 * Function: 图文详情标题
 */
public class GoodsDetailModule5Graphic1Title extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context context;

    @Bind(R.id.is)
    LinearLayout item_graphic_title;

    public GoodsDetailModule5Graphic1Title(View rootView, Activity activity) {
        super(rootView);
        // ButterKnife.bind has to run before setPicList is called, since item_graphic_title is
        // null until then.
        ButterKnife.bind(this, rootView);
        this.activity = activity;
        this.context = activity.getApplicationContext();
    }

    public void setPicList(List<DetailPicBean> picList) {
        // A null list and an empty list both collapse the title with GONE, so it takes no space.
        // Any list with at least one entry, for example size 1, makes it VISIBLE.
        if (picList != null) {
            if (picList.size() > 0) {
                item_graphic_title.setVisibility(View.VISIBLE);
            } else {
                item_graphic_title.setVisibility(View.GONE);
            }
        } else {
            item_graphic_title.setVisibility(View.GONE);
        }
    }
}
