/*
 * Icon row showing a category's picture and name. The constructor inflates the layout and binds
 * the two views, and the whole row is its own click listener. Each bind writes both views on every
 * call, so a reused holder never keeps the previous item's name.
 */
package com.syneria.shoppingguide.page.index.category2.adapter.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.GuideApplication;
import com.syneria.shoppingguide.page.index.category2.base.ExRvItemViewHolderBase;
import com.syneria.shoppingguide.page.index.category2.bean.CategoryLevel2;
import com.syneria.shoppingguide.util.picload.ImageLoader;

/**
 * 分类界面 二级界面 IconVH
 */
public class CategoryIndexLevel2IconVH extends ExRvItemViewHolderBase {

    @Bind(R.id.e_)
    ImageView mFivCover;
    @Bind(R.id.a1b)
    TextView mTvName;

    public CategoryIndexLevel2IconVH(ViewGroup parent) {
        super(parent, R.layout.ep);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setupView(View viewRoot) {
        viewRoot.setOnClickListener(this);
    }

    public void bindData(CategoryLevel2 data) {
        // For null data the name is set to empty, and the loader is still called, with a null URL.
        if (data == null) {
            mTvName.setText("");
            ImageLoader.loadImage(GuideApplication.getContext(), null, mFivCover);
        } else {
            mTvName.setText(data.getName());
            ImageLoader.loadImage(GuideApplication.getContext(), data.getImage(), mFivCover);
        }
    }

}
