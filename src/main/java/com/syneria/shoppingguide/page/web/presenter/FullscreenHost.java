package com.syneria.shoppingguide.page.web.presenter;

public interface FullscreenHost {
    void getActivity();

    void getTitleView();

    void getProgressBar();
}
