/*
 * Builds and shows a focusable dropdown below the anchor with two text entries, one routing to the
 * home page and one opening search; each click dismisses the popup before acting.
 */
package com.syneria.shoppingguide.ui.widget.popmore;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.util.intent.SearchLauncher;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;

/*
* 商品详情页"更多"弹窗: 回首页 / 搜索 */
public class MorePopup {

    public static void show(final Activity activity, IntentGoodsDetailBean intentBean, View anchor) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // 0xEE alpha is about 93% opaque dark gray.
        content.setBackgroundColor(0xEE333333);
        // The focusable flag together with the transparent background set below lets an outside
        // touch or back press close the popup.
        final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 12 dp base; items get twice that horizontally, e.g. 24 px by 12 px at density 1.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        String[] titles = {"首页", "搜索"};
        for (int i = 0; i < titles.length; i++) {
            // A final copy gives each listener its own index.
            final int index = i;
            TextView item = new TextView(activity);
            item.setText(titles[i]);
            item.setTextColor(Color.WHITE);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    // Entry 0 routes an IntentDataBean of type 4 aimed at "HomePage"; any other
                    // entry opens search.
                    if (index == 0) {
                        IntentDataBean home = new IntentDataBean();
                        home.setType(4);
                        home.setUrl("HomePage");
                        GlobalIntentRouter.route(home, activity);
                    } else {
                        SearchLauncher.openSearch(activity, "intent_search_from_normal_start", null);
                    }
                }
            });
            content.addView(item);
        }
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.showAsDropDown(anchor);
    }
}
