/*
 * Fallback holder for unknown view types. It wraps a blank View made in code, with no layout
 * inflated. The constructor is private, so newInstance is the only way to create one.
 */
package com.syneria.shoppingguide.page.index.category2.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syneria.shoppingguide.page.index.category2.base.ExRvItemViewHolderBase;

public class ExRvItemViewHolderEmpty extends ExRvItemViewHolderBase {

    private ExRvItemViewHolderEmpty(ViewGroup parent, int resId) {
        super(createEmptyView(parent, resId));
    }

    private static View createEmptyView(ViewGroup parent, int resId) {
        View emptyView = new View(parent.getContext());
        // RecyclerView.LayoutParams with wrap_content for both sides is given so the blank view
        // can be added to the list as a row.
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return emptyView;
    }

    public static ExRvItemViewHolderEmpty newInstance(ViewGroup parent) {
        return new ExRvItemViewHolderEmpty(parent, 1);
    }

    @Override
    protected void setupView(View viewRoot) {
    }

}
