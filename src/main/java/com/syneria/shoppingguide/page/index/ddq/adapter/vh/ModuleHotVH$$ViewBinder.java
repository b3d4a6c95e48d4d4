/*
 * Links the four @Bind fields of a ModuleHotVH to their views in the row by id: the section title
 * container, title image, title text and the inner RecyclerView. unbind clears the same four
 * again.
 */
package com.syneria.shoppingguide.page.index.ddq.adapter.vh;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class ModuleHotVH$$ViewBinder<T extends ModuleHotVH> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.linear_recycler_module_title_base = finder.castView(finder.findRequiredView(source, R.id.rx,
                "field 'linear_recycler_module_title_base'"), R.id.rx, "field 'linear_recycler_module_title_base'");
        target.img_recycler_module_title = finder.castView(finder.findRequiredView(source, R.id.hk, "field 'img_recycler_module_title'"),
                R.id.hk, "field 'img_recycler_module_title'");
        target.tv_recycler_module_title = finder.castView(
                finder.findRequiredView(source, R.id.a6n, "field 'tv_recycler_module_title'"),
                R.id.a6n, "field 'tv_recycler_module_title'");
        target.mRecyclerViewHot = finder.castView(finder.findRequiredView(source, R.id.jw, "field 'mRecyclerViewHot'"),
                R.id.jw, "field 'mRecyclerViewHot'");
    }

    /**
     * Nulls the four fields bind set, so ModuleHotVH.setData would throw on mRecyclerViewHot after
     * this.
     */
    @Override
    public void unbind(T target) {
        target.linear_recycler_module_title_base = null;
        target.img_recycler_module_title = null;
        target.tv_recycler_module_title = null;
        target.mRecyclerViewHot = null;
    }
}
