/*
 * Connects the recommend-title holder's four view fields to its layout. bind finds each required
 * view by id in the source view and casts it to the field's type, and it fails with the quoted
 * field name if a view is absent. unbind sets the same four fields back to null.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class HomeModuleRecommendTitleNewVH$$ViewBinder<T extends HomeModuleRecommendTitleNewVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup uses only its own id, so the order of these four lines does not change the
        // result.
        target.linear_home_modules_recommend_title_base = finder.castView(finder.findRequiredView(source, R.id.pd, "field 'linear_home_modules_recommend_title_base'"), R.id.pd, "field 'linear_home_modules_recommend_title_base'");
        target.tv_home_modules_recommend_title = finder.castView(finder.findRequiredView(source, R.id.a3l, "field 'tv_home_modules_recommend_title'"), R.id.a3l, "field 'tv_home_modules_recommend_title'");
        target.tv_modules_home_recommend_title_total_hold = finder.castView(finder.findRequiredView(source, R.id.a4e, "field 'tv_modules_home_recommend_title_total_hold'"), R.id.a4e, "field 'tv_modules_home_recommend_title_total_hold'");
        target.tv_modules_home_recommend_title_total = finder.castView(finder.findRequiredView(source, R.id.a4d, "field 'tv_modules_home_recommend_title_total'"), R.id.a4d, "field 'tv_modules_home_recommend_title_total'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all four fields drops the holder's references to the layout's views.
        target.linear_home_modules_recommend_title_base = null;
        target.tv_home_modules_recommend_title = null;
        target.tv_modules_home_recommend_title_total_hold = null;
        target.tv_modules_home_recommend_title_total = null;
    }
}
