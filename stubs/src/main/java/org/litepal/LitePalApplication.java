// Stand-in for LitePal's LitePalApplication (org.litepal), which the registry does not serve: keeps the application
// context that the LitePal stand-in's DataSupport opens its SQLite database with.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    /**
     * Gives null before onCreate runs, where LitePal's own getContext throws instead.
     */
    public static Context getContext() {
        return sContext;
    }
}
