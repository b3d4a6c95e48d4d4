/*
 * Holder for an image-grid module. Its item view is a ViewGroup whose children are ImageViews, and
 * bind fills them in order from the module's data items. Each image opens its item's jump target
 * through GlobalIntentRouter, tagged home_cabinet. The number filled is the smaller of the child
 * count and the data size; extra children are left untouched and extra data is ignored.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.syneria.shoppingguide.page.index.home.presenter.PickEventDispatcher;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;
import com.syneria.shoppingguide.util.intent.global.bean.JumpBean;
import com.syneria.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * 多图推荐位（布局 g3 为 4 图）：每张图是模块数据的一项，点击按其跳转
 */
public class HomeModuleCabinet4VH extends RecyclerView.ViewHolder {
    /**
     * Kept for image loading and for routing taps.
     */
    private Activity activity;

    public HomeModuleCabinet4VH(View itemView, Activity activity, PickEventDispatcher dispatcher) {
        super(itemView);
        this.activity = activity;
    }

    /**
     * Only the false case does anything, clearing any animation on the item view; passing true
     * changes nothing.
     */
    public void setAnimating(boolean animating) {
        if (!animating) {
            itemView.clearAnimation();
        }
    }

    public void bind(HomePageModulesListBean module, int position) {
        List<HomePageModulesDataBean> data = module.getModule_data();
        // Every child is cast to ImageView, so the layout must hold only ImageViews as direct
        // children.
        ViewGroup images = (ViewGroup) itemView;
        // With 4 children and 3 data items, i runs from 0 to 2 and the fourth image is not bound.
        for (int i = 0; i < images.getChildCount() && i < data.size(); i++) {
            ImageView image = (ImageView) images.getChildAt(i);
            ImageLoader.load(activity, data.get(i).getImg_arr().get(0).getUrl(), image);
            // Captured per iteration so that each listener routes its own item's jump; a null jump
            // makes the tap do nothing.
            final JumpBean jump = data.get(i).getJump();
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jump != null) {
                        GlobalIntentRouter.routeJump(jump, "home_cabinet", activity);
                    }
                }
            });
        }
    }
}
