/*
 * Robolectric tests of the first page of the home screen. Each test opens it through HomeTestBase
 * helpers. They check that each module row gets the expected view holder class and text, and that
 * taps start the expected activity with the expected goods id and source tag. They also cover the
 * coupon counter, which polls only while its row is attached, and paging, pull-to-refresh and
 * network failures, through the list, footer and error views. Answers come from StandIn server
 * routes. A test that needs another answer replaces or fails a route, then puts it back with
 * restore.
 */
package com.syneria.shoppingguide.index.home;

import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.page.index.aindex.IndexActivity;
import com.syneria.shoppingguide.page.mrbj.HalfFareNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickPageTest extends HomeTestBase {

    /**
     * Expected holder names in adapter order; the first test wraps each one as HomeModule<name>VH.
     * Index i is the adapter position, so Banner is at 0 and Goods is at 10, the first goods row
     * after the ten module rows.
     */
    private static final String[] HOLDERS = {"Banner", "Guidance", "NewsFlash", "SuperBrand", "SuperCoupon", "Cabinet4",
            "Cabinet3", "Poster", "WebView", "RecommendTitleNew", "Goods"};

    /**
     * The ten module rows come first in the order of HOLDERS, then the goods. A few texts from the
     * served data are spot-checked in their rows.
     */
    @Test
    public void pickPageShowsEachModuleInItsHolderThenTheGoods() {
        openHome();
        RecyclerView list = list(0);
        assertEquals(10 + 20 + 1, list.getAdapter().getItemCount());// 模块、首页商品、footer
        for (int i = 0; i < HOLDERS.length; i++) {
            // The return value is unused here. The call comes first because
            // findViewHolderForAdapterPosition returns null for a position that has no bound
            // holder.
            item(list, i);
            assertEquals("HomeModule" + HOLDERS[i] + "VH", list.findViewHolderForAdapterPosition(i).getClass().getSimpleName());
        }
        // Child 1 of the guidance grid carries the half-price title. The tap test clicks this same
        // child and expects HalfFareNewActivity.
        assertEquals("每日半价", text(((ViewGroup) item(list, 1).findViewById(R.id.gird_home_modules_guidance)).getChildAt(1), R.id.home_grid_title));
        View flash = ((ViewGroup) item(list, 2).findViewById(R.id.vfp_home_modules_news_flash)).getChildAt(0);
        assertEquals("蓝牙耳机真无线降噪 券后119元", ((TextView) ((ViewGroup) flash).getChildAt(1)).getText().toString());
        assertEquals("数码先锋旗舰店", text(item(list, 3), R.id.a85));
        assertEquals("今日已领券", text(item(list, 4), R.id.a8c));
        // The web module's content is checked through the shadow's last loadDataWithBaseURL call,
        // so the page is expected to be loaded as data rather than from a URL.
        assertTrue(shadowOf((WebView) item(list, 8).findViewById(R.id.a_l)).getLastLoadDataWithBaseURL().data.contains("精选活动"));
        assertEquals("为你推荐", text(item(list, 9), R.id.a3l));
        View goods = item(list, 10);
        // Position 10 is the first goods row after the ten modules. The served price 16.9 and
        // coupon value 23 are shown as plain numbers.
        assertEquals("香辣牛肉干200g", text(goods, R.id.item_recycler_goods_name));// 销量最高
        assertEquals("16.9", text(goods, R.id.tv_recycler_goods_price_1));
        assertEquals("23", text(goods, R.id.tv_recycler_goods_coupon_value));
    }

    /**
     * Taps on the goods-opening modules must each carry their own goods id and source tag. The
     * guidance entry and the poster picture both route to HalfFareNewActivity instead.
     */
    @Test
    public void tapsOnModulesAndGoodsOpenGoodsDetailOrRoute() {
        IndexActivity activity = openHome();
        RecyclerView list = list(0);
        // The banner's first page is reached through the first child of the first child of
        // R.id.fe.
        View banner = ((ViewGroup) ((ViewGroup) item(list, 0).findViewById(R.id.fe)).getChildAt(0)).getChildAt(0);
        assertDetail(activity, banner, "1001", "home_banner");
        assertDetail(activity, ((ViewGroup) item(list, 2).findViewById(R.id.vfp_home_modules_news_flash)).getChildAt(0), "1026", "home_newsflash");
        assertDetail(activity, ((RecyclerView) item(list, 3).findViewById(R.id.wv)).getChildAt(0), "1026", "home_big_brand");
        assertDetail(activity, ((RecyclerView) item(list, 4).findViewById(R.id.ww)).getChildAt(1), "1023", "home_get_coupon");
        // Rows 5 and 6 are the Cabinet4 and Cabinet3 holders. Both report home_cabinet, so only
        // the ids 1019 and 1017 tell them apart.
        assertDetail(activity, ((ViewGroup) item(list, 5)).getChildAt(2), "1019", "home_cabinet");
        assertDetail(activity, ((ViewGroup) item(list, 6)).getChildAt(2), "1017", "home_cabinet");
        assertDetail(activity, item(list, 10), "1012", "home_pick");

        ((ViewGroup) item(list, 1).findViewById(R.id.gird_home_modules_guidance)).getChildAt(1).performClick();
        assertEquals(HalfFareNewActivity.class.getName(), next(activity).getComponent().getClassName());
        View poster = item(list, 7);
        ((ViewGroup) ((ViewGroup) poster.findViewById(R.id.fg)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(HalfFareNewActivity.class.getName(), next(activity).getComponent().getClassName());
        poster.findViewById(R.id.ff).performClick();// 关闭海报
        // GONE rather than INVISIBLE means the closed part no longer takes space in the row.
        assertEquals(View.GONE, poster.findViewById(R.id.x7).getVisibility());
    }

    /**
     * Clicks tapped, then reads the IntentGoodsDetailBean that the next started intent carries as
     * a Serializable under the key intentBean. It relies on the click starting exactly the
     * activity that next(activity) returns, so the calls in the test depend on each click's own
     * start.
     */
    private static void assertDetail(IndexActivity activity, View tapped, String id, String from) {
        tapped.performClick();
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) next(activity).getSerializableExtra("intentBean");
        assertEquals(id, bean.getId());
        assertEquals(from, bean.getIntentFromStr());
    }

    /**
     * The counter starts from a value above 10000. Each poll adds the amount shown in R.id.a87 to
     * it.
     */
    @Test
    public void superCouponCounterAddsTheCouponsClaimedSinceTheLastPoll() {
        openHome();
        View coupon = item(list(0), 4);
        // A non-empty R.id.a87 means the first poll has been answered.
        idleUntil(() -> !text(coupon, R.id.a87).isEmpty());
        long before = Long.parseLong(text(coupon, R.id.a86));
        assertTrue(before > 10000);// 从 module_info.subtitle 起计
        idleUntil(() -> Long.parseLong(text(coupon, R.id.a86)) > before);// 下一次轮询（7 秒）
        // substring(1) drops the leading sign of the "+N" text before parsing. If the count read
        // 12000 and R.id.a87 read +35, the count after the next poll must be 12035.
        assertEquals(before + Long.parseLong(text(coupon, R.id.a87).substring(1)), Long.parseLong(text(coupon, R.id.a86)));
    }

    /**
     * The modules/modules route is wrapped so that only the home page's answer loses the guidance
     * background colour and the poster pictures. Every other page_name passes through unchanged.
     */
    @Test
    public void modulesWithoutBackgroundColorOrPosterPicturesStillShow() {
        ApiServer.Route modules = StandIn.server().routes.get("modules/modules");
        replaceRoute("modules/modules", p -> {
            // deepCopy keeps the edits on this copy only, whatever object the original route hands
            // back.
            JsonObject answer = modules.answer(p).deepCopy();
            if ("home".equals(p.get("page_name"))) {
                JsonArray home = answer.getAsJsonObject("data").getAsJsonArray("home");
                home.get(1).getAsJsonObject().getAsJsonObject("module_info").add("bg_color", JsonNull.INSTANCE);// 导航：无背景图、背景色
                home.get(7).getAsJsonObject().add("module_data", new JsonArray());// 海报：无图
            }
            return answer;
        });
        openHome();
        RecyclerView list = list(0);
        assertEquals("每日半价", text(((ViewGroup) item(list, 1).findViewById(R.id.gird_home_modules_guidance)).getChildAt(1), R.id.home_grid_title));
        // With empty module_data the poster row is still bound, but its picture container has no
        // children. The row after it, at position 9, still shows its title.
        assertEquals(0, ((ViewGroup) ((ViewGroup) item(list, 7).findViewById(R.id.fg)).getChildAt(0)).getChildCount());
        assertEquals("为你推荐", text(item(list, 9), R.id.a3l));
    }

    /**
     * Scrolling the coupon row off screen must pause the "+N" popup and the counter. Bringing the
     * row back must start polling again.
     */
    @Test
    public void superCouponPollingStopsWhileItsModuleIsScrolledAwayAndResumesBack() {
        openHome();
        RecyclerView list = list(0);
        View coupon = item(list, 4);
        View added = coupon.findViewById(R.id.xq);
        // Both conditions together mean one poll has been shown and has finished animating, so
        // later checks start from a settled state.
        idleUntil(() -> !text(coupon, R.id.a87).isEmpty() && added.getVisibility() == View.GONE);// 已轮询，“+N”已收起
        String shownAdded = text(coupon, R.id.a87);
        long shown = Long.parseLong(text(coupon, R.id.a86));
        // Moving to position 30 detaches the coupon row, which the next assertion confirms.
        item(list, 30);
        assertFalse(coupon.isAttachedToWindow());
        idle(8000);// 过了下一次 7 秒轮询
        assertEquals(View.GONE, added.getVisibility());
        // The "+N" text is unchanged, so no poll result was applied while the row was away.
        assertEquals(shownAdded, text(coupon, R.id.a87));
        // The row is fetched again because the holder view after reattaching may differ from
        // coupon.
        View back = item(list, 4);
        // The counter climbing above its last shown value proves that polling resumed.
        idleUntil(() -> Long.parseLong(text(back, R.id.a86)) > shown);
    }

    /**
     * While every update answer asks for a retry, detaching the row must cancel the pending retry
     * rather than just delay it.
     */
    @Test
    public void superCouponRetryIsDroppedWhileItsModuleIsScrolledAway() {
        replaceRoute("modules/update-coupon-num", p -> {
            JsonObject busy = new JsonObject();
            busy.addProperty("status", 1);// 12 秒后重试
            return busy;
        });
        openHome();
        RecyclerView list = list(0);
        View coupon = item(list, 4);
        // One second gives the first poll time to receive the busy answer before the row is
        // scrolled away.
        idle(1000);
        item(list, 30);
        // The route is restored before the retry is due. A retry that still ran would now succeed
        // and fill R.id.a87.
        restore("modules/update-coupon-num");
        // Thirteen seconds passes the 12-second retry delay named in the busy answer.
        ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS);
        idle(1500);
        // An empty R.id.a87 shows that no retry result arrived while the row was detached.
        assertEquals("", text(coupon, R.id.a87));
        View back = item(list, 4);
        // Coming back on screen starts polling again, so a count appears.
        idleUntil(() -> !text(back, R.id.a87).isEmpty());
    }

    /**
     * Scrolling to the end adds a second page of goods; an empty third page switches the footer to
     * its no-more text. Back-to-top and pull-to-refresh then reload only the first page.
     */
    @Test
    public void scrollingToTheEndLoadsMoreUntilNoMoreAndPullRefreshesFromTheFirstPage() {
        IndexActivity activity = openHome();
        RecyclerView list = list(0);
        scrollToEnd(list);
        // The second page adds ten goods: 10 modules + 30 goods + 1 footer = 41 items.
        assertEquals(10 + 30 + 1, list.getAdapter().getItemCount());
        scrollToEnd(list);// 第 3 页为空
        // Position 40 is the last of the 41 items, the footer.
        assertEquals("没有更多了", text(item(list, 40), R.id.footer_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.x1).getVisibility());// 位置 / 总数
        // R.id.x1 shows 30, the number of goods loaded, not the adapter count of 41.
        assertEquals("30", text(activity.findViewById(R.id.x1), R.id.a2q));

        activity.findViewById(R.id.oa).performClick();// 回到顶部
        idle(100);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        pull(page(0).getView().findViewById(R.id.a00));
        // After the refresh the count is back to 31 (10 modules, 20 goods, 1 footer), so the
        // loaded pages were dropped rather than kept.
        StandIn.await(() -> list.getAdapter().getItemCount() == 31);
    }

    /**
     * A failing pick-goods route is used three ways: for a failed refresh, for the retry button,
     * and for a failed load-more that the footer retries.
     */
    @Test
    public void withoutNetworkTheErrorViewOffersSettingsAndRetryAndTheFooterRetriesMore() {
        IndexActivity activity = openHome();
        View root = page(0).getView();
        RecyclerView list = list(0);
        // The route fails before the pull, so the refresh itself fails and the error view R.id.qe
        // appears.
        failRoute("home/pick-goods");
        pull(root.findViewById(R.id.a00));
        StandIn.await(() -> root.findViewById(R.id.qe).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.a4g).performClick();
        // R.id.a4g in the error view starts the system settings screen.
        assertEquals(Settings.ACTION_SETTINGS, next(activity).getAction());

        restore("home/pick-goods");
        // R.id.b0 retries with the route restored. The error view then hides and the first page's
        // 31 items return.
        root.findViewById(R.id.b0).performClick();
        StandIn.await(() -> root.findViewById(R.id.qe).getVisibility() == View.GONE);
        assertEquals(31, list.getAdapter().getItemCount());

        failRoute("home/pick-goods");
        scrollToEnd(list);
        // With 31 items the footer sits at position 30. After the failed load it offers a tap to
        // load more.
        View footer = item(list, 30);
        assertEquals("点击加载更多", text(footer, R.id.footer_text));
        restore("home/pick-goods");
        footer.performClick();
        // The footer tap reloads the second page: 31 + 10 = 41 items.
        StandIn.await(() -> list.getAdapter().getItemCount() == 41);
    }
}
