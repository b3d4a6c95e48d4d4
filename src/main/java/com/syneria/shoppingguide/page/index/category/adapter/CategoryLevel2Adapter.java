/*
 * Right-hand second-level category list, where each item's item_type is used directly as the view
 * type. Type 1 binds a title and an image, and type 2 binds a banner sized from the screen width.
 * Every other type binds a title. findPositionByCid locates the first row of a first-level
 * category.
 */
package com.syneria.shoppingguide.page.index.category.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.syneria.shoppingguide.page.index.category2.base.ExRvAdapterBase;
import com.syneria.shoppingguide.page.index.category2.base.ExRvItemViewHolderBase;
import com.syneria.shoppingguide.page.index.category2.dimen.DensityUtil;
import com.syneria.shoppingguide.page.index.category2.dimen.ScreenConstants;
import com.syneria.shoppingguide.util.picload.ImageLoader;

/**
 * 分类二级列表，条目类型即 item_type：1 子分类图标，2 banner，其余（0、4）分组标题
 */
public class CategoryLevel2Adapter extends ExRvAdapterBase {

    /**
     * 该一级分类的第一个条目位置，没有则 -1
     */
    public int findPositionByCid(int cid) {
        // A linear scan where the first match wins: if cid 7 sits at rows 3 and 4, it returns 3.
        for (int i = 0; i < getItemCount(); i++) {
            if (((CategoryLevel2) getItem(i)).getC_id() == cid) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // The raw item_type becomes the view type, so any value other than 1 or 2 falls through to
        // the title layout.
        return ((CategoryLevel2) getItem(position)).getItem_type();
    }

    @Override
    public ExRvItemViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 get their own layouts; every other type, including 0 and 4, uses the title
        // layout.
        int layoutRes = viewType == 1 ? R.layout.ep : viewType == 2 ? R.layout.en : R.layout.eq;
        return new ExRvItemViewHolderBase(parent, layoutRes) {
            @Override
            protected void setupView(View viewRoot) {
                viewRoot.setOnClickListener(this);
            }
        };
    }

    @Override
    public void onBindViewHolder(ExRvItemViewHolderBase holder, int position) {
        CategoryLevel2 item = (CategoryLevel2) getItem(position);
        View view = holder.itemView;
        // Branches on the item's type, the same value that chose the layout, so the looked-up ids
        // exist in that layout.
        if (item.getItem_type() == 1) {
            ((TextView) view.findViewById(R.id.a1b)).setText(item.getTitle());
            ImageLoader.loadImage(view.getContext(), item.getPic(), (ImageView) view.findViewById(R.id.e_));
        } else if (item.getItem_type() == 2) {
            ImageView banner = (ImageView) view.findViewById(R.id.go);
            // The banner is three quarters of the screen width minus 20dp wide, and the width
            // divided by 3.5 high. On a 1080px screen where 20dp is 40px, that gives 770 wide and
            // 220 high.
            banner.getLayoutParams().width = (int) (ScreenConstants.screenWidth * 0.75f) - DensityUtil.dpToPx(20);
            banner.getLayoutParams().height = (int) (banner.getLayoutParams().width / 3.5);
            ImageLoader.loadImage(view.getContext(), item.getPic(), banner);
        } else {
            ((TextView) view.findViewById(R.id.a8f)).setText(item.getTitle());
        }
    }
}
