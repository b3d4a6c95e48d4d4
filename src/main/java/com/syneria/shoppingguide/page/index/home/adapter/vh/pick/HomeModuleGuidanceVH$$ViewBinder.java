/*
 * Connects HomeModuleGuidanceVH's two view fields, the base LinearLayout and the NoScrollGridView,
 * to their views by required id lookup and cast, and clears both on unbind. A layout that lacks
 * either id fails in bind, with the field named in the error.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class HomeModuleGuidanceVH$$ViewBinder<T extends HomeModuleGuidanceVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.linear_home_modules_guidance_base = finder.castView(finder.findRequiredView(source, R.id.linear_home_modules_guidance_base,
                "field \'linear_home_modules_guidance_base\'"), R.id.linear_home_modules_guidance_base, "field \'linear_home_modules_guidance_base\'");
        target.gird_home_modules_guidance = finder.castView(finder.findRequiredView(source, R.id.gird_home_modules_guidance,
                "field \'gird_home_modules_guidance\'"), R.id.gird_home_modules_guidance, "field \'gird_home_modules_guidance\'");
    }

    @Override
    public void unbind(T target) {
        target.linear_home_modules_guidance_base = null;
        target.gird_home_modules_guidance = null;
    }
}
