/*
 * Exercises the half-price rounds page: a ViewPager of rounds with a tab strip, where each tab
 * holds a goods list inside a SwipeToLoadLayout. Tests check which round is preselected from the
 * current hour and what each kind of item tap starts. They also check that repeated refreshes
 * leave the RecyclerView's scroll-listener count unchanged. Finally, a swapped route makes the
 * first and second pages fail, to check retries, the floating counter and back-to-top.
 */
package com.syneria.shoppingguide.lists;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app360859.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.syneria.shoppingguide.page.web.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.syneria.shoppingguide.lists.Screens.await;
import static com.syneria.shoppingguide.lists.Screens.shown;
import static com.syneria.shoppingguide.lists.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HalfPriceTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Test
    public void roundsShowWithTheRunningOneChosenAndEachItemOpensWhereItsTypeSays() {
        HalfFareNewActivity page = Screens.open(Screens.route("HalfPrice", null));
        shown(page);
        // The expected round comes from the local hour: 20 or later gives 2, 15 to 19 gives 1,
        // anything else gives 0. For example, at 16:30 the pager should sit on item 1. The test
        // reads the clock itself, so both readings must fall in the same hour.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        assertEquals(hour >= 20 ? 2 : hour >= 15 ? 1 : 0, ((ViewPager) page.findViewById(R.id.a_e)).getCurrentItem());
        ViewGroup tabs = Screens.tabs(page);
        // The second tab is expected to be labelled 15:00.
        assertEquals("15:00", ((TextView) tabs.getChildAt(1)).getText());

        tabs.getChildAt(1).performClick();
        RecyclerView list = shown(page);
        // The first child is an image, so the goods rows start at child 1.
        assertTrue(list.getChildAt(0) instanceof ImageView); // 横幅
        assertEquals(Arrays.asList("香辣牛肉干200g", "手撕面包整箱", "氨基酸洗面奶男女", "无线鼠标静音办公"), texts(list, R.id.jx));
        list.getChildAt(1).performClick(); // 有券：详情
        assertEquals("1012", Screens.detailId(shadowOf(page).getNextStartedActivity()));
        list.getChildAt(2).performClick(); // 无券：取淘宝链接
        // A one-element array lets the lambda keep the intent it polls for, since a captured local
        // must be effectively final. Robolectric's getNextStartedActivity removes the intent from
        // its queue, so it has to be stored when found.
        Intent[] next = new Intent[1];
        await(page, () -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("https://item.taobao.com/item.htm?id=560100555", next[0].getStringExtra("intent_webview_address"));

        Screens.drag(list, 1500, 300); // 滑到底取下一页
        await(page, () -> texts(list, R.id.footer_text).equals(Arrays.asList("没有更多了")));
    }

    @Test
    public void refreshingARoundKeepsOneScrollWatcher() throws Exception {
        HalfFareNewActivity page = Screens.open(Screens.route("HalfPrice", null));
        RecyclerView list = shown(page);
        // Reflection reads the RecyclerView's private mScrollListeners list to count its
        // registered scroll listeners before any refresh.
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        int watchers = ((List<?>) listeners.get(list)).size();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list.getParent();
        // There are two refresh cycles. If each refresh registered another listener, the final
        // count would be two higher.
        for (int i = 0; i < 2; i++) {
            swipe.setRefreshing(true); // 下拉刷新
            // A positive translation right after setRefreshing(true) shows the list pushed down by
            // the header. Waiting for 0 waits for the refresh to end.
            assertTrue(list.getTranslationY() > 0);
            await(page, () -> list.getTranslationY() == 0);
        }
        assertEquals(watchers, ((List<?>) listeners.get(list)).size());
    }

    @Test
    public void offlineRoundsRetryAndALongRoundCountsItsGoodsAndGoesBackToTop() {
        // 一场 20 件（各场的半价商品各两遍），第二页出错
        Screens.withRoute("ddq/half-price", real -> p -> {
            // Every request gets only status 500 except page 1. For page 1, the round parameter is
            // removed, the real route answers, its list is doubled with a deep copy, and total is
            // reset to the new size. The second page therefore always fails.
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 500);
            if ("1".equals(p.get("page"))) {
                p.remove("round");
                answer = real.answer(p);
                JsonArray list = answer.getAsJsonObject("data").getAsJsonArray("list");
                // deepCopy appends new JsonElements, so each doubled entry is a separate object
                // rather than a second reference to the same one.
                list.addAll(list.deepCopy());
                answer.addProperty("total", list.size());
            }
            return answer;
        }, () -> {
            // Opened offline, so the first load fails and the error layout shows. retry taps b0
            // once the server address is back.
            HalfFareNewActivity page = Screens.offline(() -> Screens.open(Screens.route("HalfPrice", null)));
            View error = Screens.retry(page, page.findViewById(R.id.qe));
            RecyclerView list = shown(page);
            assertEquals(View.GONE, error.getVisibility());

            // One drag reaches the end of the first page, and the second-page request gets status
            // 500.
            Screens.drag(list, 1500, 100);
            await(page, () -> texts(list, R.id.footer_text).equals(Arrays.asList("加载失败")));
            LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
            assertEquals(View.VISIBLE, page.findViewById(R.id.x1).getVisibility());
            // The current-position counter is expected to equal the last visible adapter position
            // minus 2. For example, if position 12 is the last visible, a2p shows "10".
            assertEquals("" + (manager.findLastVisibleItemPosition() - 2), Screens.text(page, R.id.a2p));
            // a2q shows the total set by the swapped route.
            assertEquals("20", Screens.text(page, R.id.a2q));
            page.findViewById(R.id.oa).performClick();
            await(page, () -> manager.findFirstVisibleItemPosition() == 0);
        });
    }
}
