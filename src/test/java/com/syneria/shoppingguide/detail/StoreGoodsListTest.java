/*
 * Robolectric tests for a store's goods list: opening it from the store module on the goods
 * detail, loading further pages as the list is scrolled to its end, the footer and the position
 * counter, the back-to-top control, tapping goods, and pull-to-refresh after a failed first load.
 * The item counts depend on the server's data for store tag s101. The list's adapter holds the
 * goods plus one footer item, so 11 items mean 10 goods on the first page and 14 mean 13 goods in
 * all.
 */
package com.syneria.shoppingguide.detail;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.page.detail.GoodsDetailNewActivity;
import com.syneria.shoppingguide.page.detail.StoreGoodsListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The store's goods list opened from the detail's store module: pages, footer, counter, back to top, refresh, goods tap. */
@RunWith(RobolectricTestRunner.class)
public class StoreGoodsListTest {

    @BeforeClass
    public static void startServer() {
        // Starts the server once for the class, before any list is opened.
        StandIn.server();
    }

    /** the user flings to the end of the list and it settles */
    private static void scrollToEnd(RecyclerView list) {
        // Smooth scrolling runs on the main looper, so idling three seconds of looper time lets
        // the scroll settle and any end-of-list load start. The new page can still arrive later,
        // which is why callers wait on the item count afterwards.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static String text(StoreGoodsListActivity store, int id) {
        return ((TextView) store.findViewById(id)).getText().toString();
    }

    @Test
    public void storeModuleOpensTheShopsGoodsWhichLoadMorePageByPage() {
        // The store module is the shop name view's parent, so the click goes to that parent; it
        // starts StoreGoodsListActivity.
        GoodsDetailNewActivity detail = GoodsDetailTest.open("1001");
        ((View) detail.findViewById(R.id.detail_shop_name).getParent()).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        StoreGoodsListActivity store = Robolectric.buildActivity(StoreGoodsListActivity.class, next).setup().get();
        RecyclerView list = store.getRecyclerView();
        // The adapter is only set once the first page has loaded, so its presence marks the end of
        // the first load.
        StandIn.await(() -> list.getAdapter() != null);

        assertEquals("雅衣阁旗舰店", text(store, R.id.a37));
        assertEquals(11, list.getAdapter().getItemCount());
        // Idling lets the RecyclerView attach its child views before the first row's title is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("高腰A字半身裙中长款", ((TextView) list.getChildAt(0).findViewById(R.id.detail_goods_title)).getText().toString());

        scrollToEnd(list);
        // Reaching the end loads the next page: 11 items grow to 14 (13 goods plus the footer).
        StandIn.await(() -> list.getAdapter().getItemCount() == 14);
        // 到底后再无商品：不再增加，底部不再显示加载中
        scrollToEnd(list);
        // The footer is the last item, at position 13, which is why the counter below reads 13 and
        // 13. The second scroll to the end must not add any more items.
        StandIn.await(() -> list.findViewHolderForAdapterPosition(13) != null);
        View footer = list.findViewHolderForAdapterPosition(13).itemView;
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals(View.GONE, footer.findViewById(R.id.footer_progress).getVisibility());

        // 位置计数：13/13；停下时显示回到顶部
        assertEquals(View.VISIBLE, store.getFloatBtnLayout().getVisibility());
        // Both counter views read 13 once the list is scrolled to its last goods.
        assertEquals("13", text(store, R.id.a2p));
        assertEquals("13", text(store, R.id.a2q));
        assertEquals(View.VISIBLE, store.getToTopLayout().getVisibility());
        // Back to top scrolls to position 0; idling finishes the scroll, and the first attached
        // child must then be item 0.
        store.getToTopLayout().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildAdapterPosition(list.getChildAt(0)));

        // The top row is goods 1003. Its tap starts the detail, with the id carried in the
        // intentBean extra.
        list.getChildAt(0).performClick();
        IntentGoodsDetailBean goods = (IntentGoodsDetailBean) shadowOf(store).getNextStartedActivity().getSerializableExtra("intentBean");
        assertEquals("1003", goods.getId());
    }

    @Test
    public void pullToRefreshReloadsTheFirstPageAndAFailedLoadShowsRetry() {
        // Opens the list directly with the title and store tag extras, so only this list's load
        // runs against the unreachable address.
        Intent intent = new Intent().putExtra("intent_title", "雅衣阁旗舰店").putExtra("intent_tag", "s101");
        String server = System.getProperty("guide.server");
        System.setProperty("guide.server", "http://127.0.0.1:1/");
        StoreGoodsListActivity store;
        try {
            store = Robolectric.buildActivity(StoreGoodsListActivity.class, intent).setup().get();
            StandIn.await(() -> store.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("guide.server", server);
        }
        RecyclerView list = store.getRecyclerView();
        store.getErrorReloadButton().performClick();
        // Retry, now with the working address, sets the adapter and hides the error layer.
        StandIn.await(() -> list.getAdapter() != null && store.getErrorReloadLayout().getVisibility() == View.GONE);

        scrollToEnd(list);
        StandIn.await(() -> list.getAdapter().getItemCount() == 14);
        // A refresh reloads only the first page, so the count drops from the two pages' 14 back to
        // 11.
        store.getSwipeToLoadLayout().setRefreshing(true);
        StandIn.await(() -> list.getAdapter().getItemCount() == 11);
    }
}
