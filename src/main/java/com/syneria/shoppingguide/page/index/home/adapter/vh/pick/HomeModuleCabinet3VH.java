/*
 * Holder that reuses HomeModuleCabinet4VH unchanged; it binds as many images as its layout has
 * children, so a three-image layout fills three.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.view.View;

import com.syneria.shoppingguide.page.index.home.presenter.PickEventDispatcher;

/**
 * 多图推荐位（布局 g2 为 3 图）
 */
public class HomeModuleCabinet3VH extends HomeModuleCabinet4VH {

    public HomeModuleCabinet3VH(View itemView, Activity activity, PickEventDispatcher dispatcher) {
        super(itemView, activity, dispatcher);
    }
}
