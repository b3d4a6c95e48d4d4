/*
 * Lets the settings presenter reach the host Activity, its launch Intent and the settings-page
 * widgets without depending on the Activity class itself.
 */
package com.syneria.shoppingguide.page.personal.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface SettingView {

    Activity getActivity();

    Intent getPageIntent();

    LinearLayout getEditPassLayout();

    LinearLayout getClearCacheLayout();

    TextView getCacheSizeText();

    LinearLayout getNotificationLayout();

    TextView getLogoutText();

}
