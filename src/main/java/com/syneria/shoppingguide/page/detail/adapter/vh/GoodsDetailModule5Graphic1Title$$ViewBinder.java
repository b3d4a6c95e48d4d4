/*
 * Binds the title holder's single LinearLayout from the source view by id on bind, and clears the
 * reference on unbind so a released holder keeps no view.
 */
package com.syneria.shoppingguide.page.detail.adapter.vh;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class GoodsDetailModule5Graphic1Title$$ViewBinder<T extends GoodsDetailModule5Graphic1Title> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.item_graphic_title = finder.castView((View) finder.findRequiredView(source, R.id.is, "field 'item_graphic_title'"), R.id.is, "field 'item_graphic_title'");
    }

    @Override
    public void unbind(T target) {
        target.item_graphic_title = null;
    }
}
