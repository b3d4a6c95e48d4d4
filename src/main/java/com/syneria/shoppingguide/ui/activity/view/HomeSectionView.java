/*
 * Declares access to an activity, an icon image and four section layouts for a home section
 * screen.
 */
package com.syneria.shoppingguide.ui.activity.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public interface HomeSectionView {

    LinearLayout getFirstSection();

    LinearLayout getSecondSection();

    LinearLayout getThirdSection();

    LinearLayout getFourthSection();

    Activity getActivity();

    ImageView getIconImage();

}
