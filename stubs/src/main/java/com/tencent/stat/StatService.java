// Stand-in for Tencent MTA's StatService (com.tencent.stat), which the registry does not serve: an analytics service
// is not rebuilt here, so page tracking is accepted and nothing is sent.
package com.tencent.stat;

import android.app.Application;

public class StatService {

    public static void registerActivityLifecycleCallbacks(Application application) {
    }
}
