/*
 * Spacer row. It inflates its layout and binds vEmpty, but it registers no click listener and its
 * bind ignores the data, so it looks the same for every item it shows.
 */
package com.syneria.shoppingguide.page.index.category2.adapter.vh;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.index.category2.base.ExRvItemViewHolderBase;
import com.syneria.shoppingguide.page.index.category2.bean.CategoryLevel2;

public class CategoryIndexLevel2EmptyVH extends ExRvItemViewHolderBase {

    @Bind(R.id.a9j)
    View vEmpty;

    public CategoryIndexLevel2EmptyVH(ViewGroup parent) {
        super(parent, R.layout.eo);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setupView(View viewRoot) {

    }

    public void bindData(CategoryLevel2 data) {

    }

}
