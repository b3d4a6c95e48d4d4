/*
 * One-call contract for the settings page's presenter.
 */
package com.syneria.shoppingguide.page.personal.setting.presenter;

public interface SettingPresenter {

    void init();

}
