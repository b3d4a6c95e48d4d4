/*
 * Binds the web-view module holder's container and web view by resource id, and unbind nulls both
 * fields. The ButterKnife.bind call in that holder's constructor runs bind.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

/**
 * Fragment-首页
 * RecyclerView-首页模板适配器
 * <p>
 * web-view
 */

public class HomeModuleWebViewVH$$ViewBinder<T extends HomeModuleWebViewVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.linear_home_modules_web_view_base = finder.castView(finder.findRequiredView(source, R.id.pg, "field \'linear_home_modules_web_view_base\'"), R.id.pg, "field \'linear_home_modules_web_view_base\'");
        // The lookup fails with the quoted field name if the id is missing or the view cannot be
        // cast to the field's web view type.
        target.web_home_modules_web_view = finder.castView(finder.findRequiredView(source, R.id.a_l, "field \'web_home_modules_web_view\'"), R.id.a_l, "field \'web_home_modules_web_view\'");
    }

    @Override
    public void unbind(T target) {
        target.linear_home_modules_web_view_base = null;
        target.web_home_modules_web_view = null;
    }
}
