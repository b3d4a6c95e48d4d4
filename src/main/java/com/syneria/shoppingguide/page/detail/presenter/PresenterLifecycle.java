package com.syneria.shoppingguide.page.detail.presenter;

public interface PresenterLifecycle {
    public void onCreateView();

    public void onResume();

    public void onPause();

    public void onDestroy();

    public void onStart();

    public void onStop();
}
