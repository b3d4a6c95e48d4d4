/*
 * Lists what a presenter needs from its screen: the host Activity and each widget it fills in.
 * Every widget is returned directly, so the presenter updates the views itself.
 */
package com.syneria.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface IndexPersonalView {
    /**
     * May return null: IndexPersonalFragment returns its hostActivity field here and checks that
     * field for null before using it.
     */
    Activity getHostActivity();

    ImageView getImgPersonalUserLogo();

    TextView getTvPersonalLoginRegister();

    TextView getTvPersonalUserName();

    LinearLayout getLinearPersonalSaveMoneyBase();

    TextView getTvPersonalSaveMoneyValue();

    LinearLayout getLinearPersonalShare();

    LinearLayout getLinearPersonalUpdateOld();

    TextView getTvPersonalVersionNameRemindOld();

    TextView getTvPersonalVersionNameOld();

    TextView getTvPersonalVersionNameNotificationOld();

    LinearLayout getLinearPersonalUpdatePro();

    LinearLayout getLinearVersionNamePro();

    TextView getTvPersonalVersionNameRemindPro();

    TextView getTvPersonalVersionNamePro();

    TextView getTvPersonalVersionNameNotificationPro();

    LinearLayout getLinearDownloadStatusPro();

    TextView getTvPersonalAppUpdateDownloadStatus();
}
