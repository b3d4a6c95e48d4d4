/*
 * Exposes, through getters only, the widgets a share-screen controller drives: the host activity,
 * the loading and error-reload layouts, the share card's image, title, price and code views, a
 * scrollable text editor, and the text and picture share areas.
 */
package com.syneria.shoppingguide.page.detail;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneria.shoppingguide.ui.widget.ScrollEditText;

/**
 * 商品分享页 View 层（GoodsSharePresenter 调用）
 */
public interface GoodsShareView {
    Activity getActivity();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageView();

    LinearLayout getSharePicContentLayout();

    ConstraintLayout getShareCodePicBaseLayout();

    ImageView getGoodsPicView();

    TextView getGoodsTitleView();

    TextView getPriceTagView();

    TextView getPriceView();

    TextView getOriginalPriceView();

    ImageView getTbDetailUrlCodeImage();

    TextView getCouponValueView();

    TextView getOverdueView();

    ScrollEditText getShareTextEditor();

    /**
     * The three picture choice slots share one shape, a ConstraintLayout, an ImageView and a
     * CheckBox each, numbered 1 to 3; a new slot would need all three getters.
     */
    ConstraintLayout getPicSelect1Layout();

    ImageView getShareCodePic1();

    CheckBox getPicSelect1Checkbox();

    ConstraintLayout getPicSelect2Layout();

    ImageView getShareCodePic2();

    CheckBox getPicSelect2Checkbox();

    ConstraintLayout getPicSelect3Layout();

    ImageView getShareCodePic3();

    CheckBox getPicSelect3Checkbox();

    LinearLayout getGoodsShareTextLayout();

    LinearLayout getGoodsSharePicLayout();
}
