/*
 * Binder for the hot-sale holder: bind fetches the base layout and then the grid recycler by id
 * and assigns them to the target, and unbind sets both to null.
 */
package com.syneria.shoppingguide.page.detail.adapter.vh;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public class GoodsDetailModule6HotSale2$$ViewBinder<T extends GoodsDetailModule6HotSale2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails at bind time if its id is missing or the view has a different type.
        target.linear_hot_sale_base = finder.castView((View) finder.findRequiredView(source, R.id.pi, "field 'linear_hot_sale_base'"), R.id.pi, "field 'linear_hot_sale_base'");
        target.hotRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.wn, "field 'hotRecyclerView'"), R.id.wn, "field 'hotRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.linear_hot_sale_base = null;
        target.hotRecyclerView = null;
    }
}
