/*
 * Reuses DdqPresenter's round loading and indicator logic and changes only the page built per
 * round, an IndexDdqNewListFragment made from the round and its index, without the source argument
 * the parent passes.
 */
package com.syneria.shoppingguide.page.index.ddq.presenter;

import com.syneria.shoppingguide.model.RushBuyRoundBean;
import com.syneria.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.syneria.shoppingguide.page.index.ddq.IndexDdqView;
import com.syneria.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * 首页咚咚抢 tab：同 DdqPresenter，每场一页 IndexDdqNewListFragment
 */
public class IndexDdqNewPresenter extends DdqPresenter {

    public IndexDdqNewPresenter(IndexDdqView view) {
        super(view);
    }

    @Override
    protected BaseFragment newPage(RushBuyRoundBean round, int index) {
        return IndexDdqNewListFragment.newInstance(round, index);
    }
}
