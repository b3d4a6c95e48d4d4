/*
 * Robolectric tests of the home screen's category page for cid 3, the fourth tab: its header, sort
 * row, goods rows, load-more footer, error view and row binding. Most tests call openFood, which
 * taps that tab on a screen from openHome and waits until page 3's list holds 2 + 5 + 1 = 8 items.
 * Those items are a header at position 0, a sort row at 1, goods at 2 to 6 and a footer at 7, and
 * every position used below relies on that layout. Server answers come from routes that
 * HomeTestBase can fail, replace or restore.
 */
package com.syneria.shoppingguide.index.home;

import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dataoke.shoppingguide.app360859.R;
import com.google.gson.Gson;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.adapter.holder.NormGoodsListLinearVH;
import com.syneria.shoppingguide.adapter.holder.NormGoodsListLinearVH1;
import com.syneria.shoppingguide.biz.GoodsDaoImpl;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.model.NormGoodsBean;
import com.syneria.shoppingguide.page.index.aindex.IndexActivity;
import com.syneria.shoppingguide.page.search1.GoodsSearchNewActivity;
import com.syneria.shoppingguide.ui.widget.GoodsListOrderByView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CategoryPageTest extends HomeTestBase {

    /** 美食 (cid 3), the 4th tab, as the user opens it: its goods and footer */
    private static RecyclerView openFood(IndexActivity activity) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.cm)).getChildAt(0)).getChildAt(3).performClick();
        // loaded passes once the adapter holds at least 8 items, not exactly 8.
        StandIn.await(() -> loaded(3, 2 + 5 + 1));
        return list(3);
    }

    @Test
    public void categoryPageShowsBannerSubCategoriesAndGoodsAndTapsRoute() {
        IndexActivity activity = openHome();
        RecyclerView list = openFood(activity);
        View header = item(list, 0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.ft).getVisibility());
        GridView subs = (GridView) header.findViewById(R.id.f1);
        assertEquals("坚果", text(subs.getChildAt(1), R.id.home_grid_title));
        assertEquals("每日坚果混合装30包", text(item(list, 2), R.id.item_recycler_goods_name));

        item(list, 2).performClick();
        // next removes the intent it returns, so the later next call reads the intent started by
        // the sub-category tap, not this detail one.
        IntentGoodsDetailBean detail = (IntentGoodsDetailBean) next(activity).getSerializableExtra("intentBean");
        assertEquals("1011", detail.getId());
        // The origin string carries the page's cid, 3.
        assertEquals("home_cat_3", detail.getIntentFromStr());
        // Clicks grid position 1 with id 1, which is the 坚果 cell checked above.
        subs.performItemClick(subs.getChildAt(1), 1, 1);
        assertEquals(GoodsSearchNewActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void sortChangeReloadsAndIsKeptForTheCategoryOnTheNextVisit() {
        IndexActivity activity = openHome();
        RecyclerView list = openFood(activity);
        item(list, 1).findViewById(R.id.qo).performClick();// 价格
        // Position 2 first showed 每日坚果混合装30包, so a new name there shows the list reloaded in price
        // order.
        StandIn.await(() -> text(item(list, 2), R.id.item_recycler_goods_name).equals("香辣牛肉干200g"));
        // The chosen order is also saved in the local goods-order table under goods_list 'cid_3';
        // the check reads the first record by id.
        assertEquals("price", new GoodsDaoImpl().findGoodsListOrderBy("goods_list='cid_3'", "id").get(0).getListOrderBy());
        // Scrolling to position 6 moves the sort row at position 1 out of view, and 100 ms of app
        // time lets the floating copy of the sort bar appear.
        list.scrollToPosition(6);
        idle(100);
        GoodsListOrderByView sticky = (GoodsListOrderByView) page(3).getView().findViewById(R.id.vs);
        assertEquals(View.VISIBLE, sticky.getVisibility());// 排序栏滑出后悬浮
        assertEquals("price", sticky.getOrderTag());

        // A second IndexActivity in the same test reads the saved order, so its list opens already
        // sorted by price and its sort row carries the price tag.
        RecyclerView again = openFood(openHome());
        assertEquals("香辣牛肉干200g", text(item(again, 2), R.id.item_recycler_goods_name));
        assertEquals("price", ((GoodsListOrderByView) item(again, 1).findViewById(R.id.jt)).getOrderTag());
    }

    @Test
    public void scrollingToTheEndAsksForMoreAndShowsNoMore() {
        RecyclerView list = openFood(openHome());
        // Before any load-more, the footer text is empty.
        assertEquals("", text(item(list, 7), R.id.footer_text));
        // scrollToEnd jumps to the last item, then makes a 50-pixel smooth scroll and runs 600 ms
        // of app time, which triggers the request for the next page.
        scrollToEnd(list);
        StandIn.await(() -> text(item(list, 7), R.id.footer_text).equals("没有更多了"));
        // The count stays at 8, so the load-more answer added no goods.
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutNetworkPullShowsTheErrorViewWithSettingsAndRetryReloads() {
        IndexActivity activity = openHome();
        RecyclerView list = openFood(activity);
        View root = page(3).getView();
        // The category-goods route throws until restore is called, so the pull-to-refresh request
        // fails as it would without a network.
        failRoute("home/category-goods");
        // pull sends a down event at y 50, moves in steps of 20 up to y 400, then an up event on
        // the refresh layout.
        pull(root.findViewById(R.id.a00));
        StandIn.await(() -> root.findViewById(R.id.qe).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.a4g).performClick();
        // The button in the error view starts the system settings screen.
        assertEquals(Settings.ACTION_SETTINGS, next(activity).getAction());

        // Restoring the route before the retry tap lets the reload succeed.
        restore("home/category-goods");
        root.findViewById(R.id.b0).performClick();
        // The check runs right after the tap, before the looper runs, so the loading view must
        // already be shown at that point.
        assertEquals(View.VISIBLE, root.findViewById(R.id.q9).getVisibility());// 加载中
        StandIn.await(() -> root.findViewById(R.id.q9).getVisibility() == View.GONE);
        assertEquals(View.GONE, root.findViewById(R.id.qe).getVisibility());
        // A successful retry brings back all 8 items.
        assertEquals(8, list.getAdapter().getItemCount());
    }

    /**
     * The title and coupon are spliced into the JSON text unescaped, so they must not contain
     * quotes or backslashes; every other field is fixed.
     */
    static NormGoodsBean goods(String title, String coupon) {
        return new Gson().fromJson("{\"title\":\"" + title + "\",\"image\":\"http://127.0.0.1/pic/1012.jpg\",\"price\":\"16.9\","
                + "\"original_price\":\"39.9\",\"sell_num\":\"28210\",\"coupon_value\":\"" + coupon + "\"}", NormGoodsBean.class);
    }

    @Test
    public void aRowWithACouponReusedForGoodsWithoutACouponValueHidesTheCoupon() {
        RecyclerView list = openFood(openHome());
        int withCoupon = 2;
        // Searches from position 2 for the first goods row that shows a coupon; the loop assumes
        // the first page has such a row.
        while (item(list, withCoupon).findViewById(R.id.linear_recycler_goods_coupon_base).getVisibility() != View.VISIBLE) {
            withCoupon++;
        }
        // Rebinding that same holder with an empty coupon_value mimics a recycled row, so the
        // coupon block must hide and the sale block show instead of keeping the old state.
        View row = item(list, withCoupon);
        ((NormGoodsListLinearVH1) list.getChildViewHolder(row)).bindGoods(goods("香辣牛肉干200g", ""));
        assertEquals(View.GONE, row.findViewById(R.id.linear_recycler_goods_coupon_base).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.linear_search_new_sale_base1).getVisibility());
    }

    @Test
    public void theLinearGoodsRowIsCreatedAndShowsItsGoods() {
        IndexActivity activity = openHome();
        View view = View.inflate(activity, R.layout.ed, null);
        // An empty anonymous subclass is bound directly to a freshly inflated layout, outside any
        // list.
        new NormGoodsListLinearVH(view, activity) {
        }.bindGoods(goods("【两件装】香辣牛肉干", "23"));
        assertEquals("【两件装】香辣牛肉干", text(view, R.id.item_recycler_goods_name));
        // The coupon_value string is shown as given.
        assertEquals("23", text(view, R.id.tv_recycler_goods_coupon_value));
    }
}
