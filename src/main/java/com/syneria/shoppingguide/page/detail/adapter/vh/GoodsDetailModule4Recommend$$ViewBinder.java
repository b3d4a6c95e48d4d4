/*
 * ButterKnife binder for the recommend holder: bind looks up the base layout and the recycler in
 * the source by id and stores them on the target, and unbind sets both back to null so the holder
 * keeps no views.
 */
package com.syneria.shoppingguide.page.detail.adapter.vh;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public class GoodsDetailModule4Recommend$$ViewBinder<T extends GoodsDetailModule4Recommend> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field text when the id is absent, and castView
        // fails when the view found is not the field's type.
        target.linear_goods_detail_recommend_base = finder.castView((View) finder.findRequiredView(source, R.id.oq, "field 'linear_goods_detail_recommend_base'"), R.id.oq, "field 'linear_goods_detail_recommend_base'");
        target.recommendRecycler = finder.castView((View) finder.findRequiredView(source, R.id.wo, "field 'recommendRecycler'"), R.id.wo, "field 'recommendRecycler'");
    }

    @Override
    public void unbind(T target) {
        target.linear_goods_detail_recommend_base = null;
        target.recommendRecycler = null;
    }
}
