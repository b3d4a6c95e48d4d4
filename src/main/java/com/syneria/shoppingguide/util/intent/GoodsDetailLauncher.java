/*
 * Opens the goods detail screen from the given activity, wrapping the detail bean in a Bundle so
 * the started screen can read it back.
 */
package com.syneria.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syneria.shoppingguide.cache.prefs.AppPrefs;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.page.detail.GoodsDetailNewActivity;

/**
 * 商品详情启动器
 */

public class GoodsDetailLauncher {


    public static void openGoodsDetail(Activity activity, IntentGoodsDetailBean intentData) {
        Intent go;
        if (AppPrefs.getGoodsDetailStyle() == 0) {
            go = new Intent(activity, GoodsDetailNewActivity.class);
        } else {
            go = new Intent(activity, GoodsDetailNewActivity.class);
        }
        Bundle bundle = new Bundle();
        // The bean travels as a Serializable under the key "intentBean", so the receiving screen
        // must read that exact key.
        bundle.putSerializable("intentBean", intentData);
        go.putExtras(bundle);
        activity.startActivity(go);
    }


}
