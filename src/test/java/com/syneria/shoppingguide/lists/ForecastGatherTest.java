/*
 * Drives the forecast and gather goods list screens under Robolectric, with the StandIn server
 * started once per class. Pages are opened through the app's own routers, and the goods
 * RecyclerView is awaited until its adapter reports an exact row count. Clicks, slow drags and
 * offline runs are then checked against the rows, footers and started intents. Row counts include
 * the footer row: three goods plus a footer make 4, and thirty goods plus a footer make 31.
 */
package com.syneria.shoppingguide.lists;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.page.index.aindex.IndexActivity;
import com.syneria.shoppingguide.ui.activity.ForecastGoodsListActivity;
import com.syneria.shoppingguide.ui.activity.GatherGoodsListActivity;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.syneria.shoppingguide.lists.Screens.await;
import static com.syneria.shoppingguide.lists.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForecastGatherTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /**
     * Screens.await re-lays the whole screen on each poll until the adapter exists and reports
     * exactly rows items. A page that has loaded too few or too many rows therefore never
     * satisfies the wait.
     */
    private static RecyclerView list(Activity page, int rows) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.a03);
        await(page, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** 合集：GlobalIntentRouter 类型 7，url 为合集 id（0 = 全部商品） */
    private static GatherGoodsListActivity gather() {
        // The page is started with GlobalIntentRouter from a throwaway activity, so the test gets
        // the exact intent the router builds. Screens.open then launches that intent's target
        // class.
        IntentDataBean bean = new IntentDataBean();
        bean.setType(7);
        bean.setUrl("0");
        bean.setTitle("全部好货");
        // The bare Activity only serves as the starting context; its shadow records the intent the
        // router starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalIntentRouter.route(bean, from);
        return Screens.open(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void forecastListsUpcomingGoodsInTheOrderChosenAndATapOpensDetail() {
        ForecastGoodsListActivity page = Screens.open(Screens.route("AdvanceList", null));
        // Expects four rows: three goods plus the footer, which is read through footer_text in the
        // next assertion.
        RecyclerView list = list(page, 4);
        assertEquals(Arrays.asList("秋冬新款羊毛大衣", "每日坚果礼盒30袋", "降噪蓝牙耳机", "没有更多了"),
                texts(list, R.id.item_recycler_goods_name, R.id.footer_text));
        page.findViewById(R.id.qo).performClick(); // 价格从低到高
        // Passing only the name id leaves the footer out of texts. The reordered list is polled
        // for, not asserted at once, because it appears only after later layout passes.
        await(page, () -> texts(list, R.id.item_recycler_goods_name).equals(Arrays.asList("每日坚果礼盒30袋", "降噪蓝牙耳机", "秋冬新款羊毛大衣")));
        // Once reordered, the third row on screen is expected to open detail id 2001.
        list.getChildAt(2).performClick();
        assertEquals("2001", Screens.detailId(shadowOf(page).getNextStartedActivity()));
    }

    @Test
    public void forecastWithNothingUpcomingShowsTheEmptyPageWithRecommendedGoods() {
        // For the duration of the block, list/advance answers with whatever list/gather gives for
        // id 99. withRoute restores the real route in a finally block even if an assertion fails.
        Screens.withRoute("list/advance", real -> p -> {
            p.put("id", "99"); // 没有商品的合集
            return StandIn.server().routes.get("list/gather").answer(p);
        }, () -> {
            ForecastGoodsListActivity page = Screens.open(Screens.route("AdvanceList", null));
            RecyclerView recommend = (RecyclerView) page.findViewById(R.id.wl);
            // The recommendation list, not the goods list, is awaited at 20 items.
            await(page, () -> recommend.getAdapter() != null && recommend.getAdapter().getItemCount() == 20);
            assertEquals(View.VISIBLE, page.findViewById(R.id.x0).getVisibility());
            assertEquals("暂无预告商品", Screens.text(page, R.id.a2g));
            page.findViewById(R.id.ax).performClick();
            assertEquals(IndexActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        });
    }

    @Test
    public void gatherPagesOnAsTheUserScrollsCountsTheGoodsAndRefreshesFromTheTop() {
        GatherGoodsListActivity page = gather();
        assertEquals("全部好货", Screens.text(page, R.id.a37));
        // First page: twenty goods plus the footer.
        RecyclerView list = list(page, 21);
        // Two slow drags move the list toward its end so the next page is requested. The wait for
        // 31 rows covers ten more goods.
        Screens.drag(list, 1800, 100);
        Screens.drag(list, 1800, 100);
        list(page, 31);
        // A third drag finds no further page, and the footer changes to its end text.
        Screens.drag(list, 1800, 100);
        await(page, () -> texts(list, R.id.footer_text).equals(Arrays.asList("没有更多了")));
        assertEquals(View.VISIBLE, page.findViewById(R.id.x1).getVisibility());
        assertEquals("30", Screens.text(page, R.id.a2q));
        page.findViewById(R.id.oa).performClick();
        // Clicking oa is expected to bring the first visible position back to 0.
        await(page, () -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);

        // The drag goes to the list's parent, from y 100 down to 900. The count drops back to 21
        // because the first page replaces all loaded pages.
        Screens.drag((View) list.getParent(), 100, 900); // 下拉刷新
        list(page, 21);
        list.getChildAt(0).performClick();
        assertEquals("1001", Screens.detailId(shadowOf(page).getNextStartedActivity()));
    }

    @Test
    public void gatherRetriesAFailedFirstPageAndAFailedNextPageFromItsFooter() {
        // The first page request fails while offline. Screens.retry then waits for qe to show and
        // taps b0 after the server address has been restored, so the retried load succeeds.
        GatherGoodsListActivity page = Screens.offline(ForecastGatherTest::gather);
        View error = Screens.retry(page, page.findViewById(R.id.qe));
        RecyclerView list = list(page, 21);
        assertEquals(View.GONE, error.getVisibility());

        // Only the second-page request runs offline, so its failure shows in the footer. The last
        // child is that footer row, and clicking it outside the offline block loads the page,
        // giving 31 rows.
        Screens.offline(() -> {
            Screens.drag(list, 1800, 100);
            Screens.drag(list, 1800, 100);
            await(page, () -> texts(list, R.id.footer_text).equals(Arrays.asList("加载失败")));
            return null;
        });
        list.getChildAt(list.getChildCount() - 1).performClick();
        list(page, 31);
    }
}
