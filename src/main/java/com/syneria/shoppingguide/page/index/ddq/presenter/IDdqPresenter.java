/*
 * Presenter contract whose single operation is initialisation.
 */
package com.syneria.shoppingguide.page.index.ddq.presenter;

public interface IDdqPresenter {
    void init();
}
