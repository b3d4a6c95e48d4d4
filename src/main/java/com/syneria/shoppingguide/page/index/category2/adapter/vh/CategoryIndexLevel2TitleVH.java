/*
 * Section header row. It shows an optional leading image and a title from the item's image and
 * name, plus an optional "more" image and text from its label fields. A null item hides the whole
 * container but keeps its space.
 */
package com.syneria.shoppingguide.page.index.category2.adapter.vh;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.GuideApplication;
import com.syneria.shoppingguide.page.index.category2.base.ExRvItemViewHolderBase;
import com.syneria.shoppingguide.page.index.category2.bean.CategoryLevel2;
import com.syneria.shoppingguide.util.picload.ImageLoader;

/**
 * 分类界面 二级界面
 */
public class CategoryIndexLevel2TitleVH extends ExRvItemViewHolderBase {

    @Bind(R.id.nn)
    LinearLayout linear_category_pro_level2_title_base;
    @Bind(R.id.i7)
    ImageView imgTitleImg;
    @Bind(R.id.a8f)
    TextView mTvTitle;
    @Bind(R.id.h4)
    ImageView imgMoreImg;
    @Bind(R.id.a4f)
    TextView mTvMore;

    public CategoryIndexLevel2TitleVH(ViewGroup parent) {
        super(parent, R.layout.eq);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setupView(View viewRoot) {
        viewRoot.setOnClickListener(this);
    }

    /**
     * Every branch sets visibility explicitly because holders are reused, and a view hidden for
     * one item must be shown again for the next.
     */
    public void bindData(CategoryLevel2 data) {
        if (data == null) {
            linear_category_pro_level2_title_base.setVisibility(View.INVISIBLE);
        } else {
            linear_category_pro_level2_title_base.setVisibility(View.VISIBLE);

            String imgImgUrl = data.getImage();
            if (TextUtils.isEmpty(imgImgUrl)) {
                // A missing image uses GONE, so it takes no space. A missing text, below, uses
                // INVISIBLE, so its space is kept and the other views stay where they are.
                imgTitleImg.setVisibility(View.GONE);
            } else {
                imgTitleImg.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(GuideApplication.getContext(), imgImgUrl, imgTitleImg);
            }

            String titleStr = data.getName();
            if (TextUtils.isEmpty(titleStr)) {
                mTvTitle.setVisibility(View.INVISIBLE);
            } else {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(titleStr);
            }

            String moreImgUrl = data.getLabel_img();
            if (TextUtils.isEmpty(moreImgUrl)) {
                imgMoreImg.setVisibility(View.GONE);
            } else {
                imgMoreImg.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(GuideApplication.getContext(), moreImgUrl, imgMoreImg);
            }


            // The "more" image and text are handled separately, so either one can appear without
            // the other.
            String moreStr = data.getLabel_name();
            if (TextUtils.isEmpty(moreStr)) {
                mTvMore.setVisibility(View.INVISIBLE);
            } else {
                mTvMore.setVisibility(View.VISIBLE);
                mTvMore.setText(moreStr);
            }

        }
    }

}
