/*
 * Callback given the clicked item view and its list position.
 */
package com.syneria.shoppingguide.page.index.category.base;

import android.view.View;

/**
 * 分类列表条目点击
 */
public interface OnCategoryItemClickListener {
    void onItemClick(View view, int position);
}
