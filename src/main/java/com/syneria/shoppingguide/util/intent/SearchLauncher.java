/*
 * Starts the search screen, always passing a search-hint bean and the caller's source tag as
 * extras; a missing or nameless hint is replaced by a default bean.
 */
package com.syneria.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syneria.shoppingguide.model.db.Goods_Search_Hot_New;
import com.syneria.shoppingguide.page.search1.GoodsSearchNewActivity;

/**
 * 搜索页面启动器
 */

public class SearchLauncher {


    public static void openSearch(Activity activity, String fromType, Goods_Search_Hot_New goods_search_hot) {
        Intent go = new Intent(activity, GoodsSearchNewActivity.class);
        Bundle bundle = new Bundle();
        if (goods_search_hot != null && goods_search_hot.getName() != null && !goods_search_hot.getName().equals("")) {
            bundle.putSerializable("intent_search_data_from", goods_search_hot);
        } else {
            // The default bean uses one fixed label for both name and description, with type 0 and
            // assign 1.
            Goods_Search_Hot_New defaultData = new Goods_Search_Hot_New();
            defaultData.setDescribe("搜索");
            defaultData.setName("搜索");
            defaultData.setType(0);
            defaultData.setAssign(1);
            bundle.putSerializable("intent_search_data_from", defaultData);
        }

        // CLEAR_TOP makes an existing search screen in the task come forward, closing the
        // activities above it, rather than stacking a second copy.
        go.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        go.putExtra("INTENT_FROM_TYPE", fromType);
        go.putExtras(bundle);
        activity.startActivity(go);
    }


}
