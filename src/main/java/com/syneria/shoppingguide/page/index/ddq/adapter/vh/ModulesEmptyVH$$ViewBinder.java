/*
 * Fills the single frame_empty_base field of a ModulesEmptyVH from the row view by id, and sets it
 * back to null on unbind.
 */
package com.syneria.shoppingguide.page.index.ddq.adapter.vh;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class ModulesEmptyVH$$ViewBinder<T extends ModulesEmptyVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.frame_empty_base = finder.castView(finder.findRequiredView(source, R.id.er, "field 'frame_empty_base'"),
                R.id.er, "field 'frame_empty_base'");
    }

    @Override
    public void unbind(T target) {
        target.frame_empty_base = null;
    }
}
