/*
 * Gives the web-page presenter access to the host Activity and the page's widgets: loading and
 * error panels, reload button, refresh container, progress bar, title text and image, and the web
 * view, without tying it to PinWebActivity.
 */
package com.syneria.shoppingguide.page.pin;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface PinWebView {

    LinearLayout getLoadingLayout();

    Activity getActivity();

    SwipeToLoadLayout getSwipeLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    TextView getTitleText();

    ImageView getTitleImage();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();

}
