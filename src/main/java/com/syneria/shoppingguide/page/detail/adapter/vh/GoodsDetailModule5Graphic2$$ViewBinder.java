/*
 * Binds the ImageView of a detail picture row by id on bind and sets it back to null on unbind; a
 * missing id or a wrong view type fails at bind time.
 */
package com.syneria.shoppingguide.page.detail.adapter.vh;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class GoodsDetailModule5Graphic2$$ViewBinder<T extends GoodsDetailModule5Graphic2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.item_graphic_pic = finder.castView((View) finder.findRequiredView(source, R.id.ir, "field 'item_graphic_pic'"), R.id.ir, "field 'item_graphic_pic'");
    }

    @Override
    public void unbind(T target) {
        target.item_graphic_pic = null;
    }
}
