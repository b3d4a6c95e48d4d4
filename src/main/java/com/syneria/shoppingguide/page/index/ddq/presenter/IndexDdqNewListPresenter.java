/*
 * Passes the view straight to the inherited constructor and overrides nothing, so its behaviour
 * comes from the parent presenter.
 */
package com.syneria.shoppingguide.page.index.ddq.presenter;

import com.syneria.shoppingguide.page.index.ddq.IndexDdqListView;

/**
 * 首页咚咚抢 tab 的一场：同 DdqListPresenter
 */
public class IndexDdqNewListPresenter extends DdqListPresenter {

    public IndexDdqNewListPresenter(IndexDdqListView view) {
        super(view);
    }
}
