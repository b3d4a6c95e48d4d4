/*
 * Turns a list of CategoryLevel2 items into rows of four kinds: banner, title, icon and spacer.
 * getItemViewType reads each item's type code (1 to 4) and returns it unchanged as the view type,
 * or 5 for anything else. onCreateViewHolder turns that code into the matching holder.
 * onBindViewHolder picks the bind call by holder class and casts the item at that position.
 * getItem comes from ExRvAdapterBase.
 */
package com.syneria.shoppingguide.page.index.category2.adapter;

import android.view.ViewGroup;

import com.syneria.shoppingguide.page.index.category2.adapter.vh.CategoryIndexLevel2BannerVH;
import com.syneria.shoppingguide.page.index.category2.adapter.vh.CategoryIndexLevel2EmptyVH;
import com.syneria.shoppingguide.page.index.category2.adapter.vh.CategoryIndexLevel2IconVH;
import com.syneria.shoppingguide.page.index.category2.adapter.vh.CategoryIndexLevel2TitleVH;
import com.syneria.shoppingguide.page.index.category2.adapter.vh.ExRvItemViewHolderEmpty;
import com.syneria.shoppingguide.page.index.category2.base.ExRvAdapterBase;
import com.syneria.shoppingguide.page.index.category2.base.ExRvItemViewHolderBase;
import com.syneria.shoppingguide.page.index.category2.bean.CategoryLevel2;
import com.syneria.shoppingguide.page.index.category2.dimen.DensityUtil;
import com.syneria.shoppingguide.page.index.category2.dimen.ScreenConstants;

/**
 * 分类界面 二级界面
 */
public class CategoryLevel2Adapter extends ExRvAdapterBase {

    /**
     * The codes here must match the values returned by getItemViewType. Any other code, in
     * practice 5, gets a blank holder.
     */
    @Override
    public ExRvItemViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 3:
                return new CategoryIndexLevel2IconVH(parent);
            case 2:
                return new CategoryIndexLevel2TitleVH(parent);
            case 1:
                // The banner width is three quarters of the screen minus 20 dp. For example, a
                // 1080 px screen at density 3 gives 810 − 60 = 750 px.
                int imageWidth = (int) (ScreenConstants.screenWidth * 0.75f) - DensityUtil.dpToPx(20);
                return new CategoryIndexLevel2BannerVH(parent, imageWidth);
            case 4:
                return new CategoryIndexLevel2EmptyVH(parent);
            default:
                return ExRvItemViewHolderEmpty.newInstance(parent);
        }
    }

    /**
     * RecyclerView reuses a holder only for items with the same view type, and types 1 to 4 are
     * returned only for CategoryLevel2 items, so each cast matches. The blank fallback holder
     * matches no branch and is never bound.
     */
    @Override
    public void onBindViewHolder(ExRvItemViewHolderBase holder, int position) {
        if (holder instanceof CategoryIndexLevel2TitleVH) {
            ((CategoryIndexLevel2TitleVH) holder).bindData((CategoryLevel2) getItem(position));
        } else if (holder instanceof CategoryIndexLevel2IconVH) {
            ((CategoryIndexLevel2IconVH) holder).bindData((CategoryLevel2) getItem(position));
        } else if (holder instanceof CategoryIndexLevel2BannerVH) {
            ((CategoryIndexLevel2BannerVH) holder).bindData((CategoryLevel2) getItem(position));
        } else if (holder instanceof CategoryIndexLevel2EmptyVH) {
            ((CategoryIndexLevel2EmptyVH) holder).bindData((CategoryLevel2) getItem(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = getItem(position);

        if (obj instanceof CategoryLevel2) {
            CategoryLevel2 item = ((CategoryLevel2) obj);

            if (item.getType() == 3) {
                return 3;
            } else if (item.getType() == 1) {
                return 1;
            } else if (item.getType() == 2) {
                return 2;
            } else if (item.getType() == 4) {
                return 4;
            }
        }
        // This covers null items, items of other classes and type codes outside 1 to 4.
        return 5;
    }

}
