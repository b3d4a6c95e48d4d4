/*
 * Hosts IndexCategoryProFragment and IndexCategoryPro1Fg each in a bare FragmentActivity and
 * checks them against the shared server. It covers the level-1 list staying in step with the grid,
 * pull-to-refresh, the error view and retry, the hint word, tabs and pager moving together, and
 * two vertical pages not sharing their pager state. Route overrides and the static hot-word list
 * are swapped inside try and put back in finally, so other tests see the server and list
 * unchanged. The layout, dp, texts and textViews helpers come from CategoryTabTest.
 */
package com.syneria.shoppingguide.index.category;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.model.db.Goods_Search_Hot_New;
import com.syneria.shoppingguide.page.index.category.IndexCategoryProFragment;
import com.syneria.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.syneria.shoppingguide.page.index.category2.widget.verticaltablayout.TabItem;
import com.syneria.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.syneria.shoppingguide.page.search1.GoodsSearchNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import standin.ApiServer;

import static com.syneria.shoppingguide.index.category.CategoryTabTest.dp;
import static com.syneria.shoppingguide.index.category.CategoryTabTest.layout;
import static com.syneria.shoppingguide.index.category.CategoryTabTest.texts;
import static com.syneria.shoppingguide.index.category.CategoryTabTest.textViews;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two earlier category pages, which nothing in the app opens, hosted by a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class EarlierCategoryPagesTest {

    /**
     * Runs once before any test, so the server exists before the first page sends requests.
     */
    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    private static FragmentActivity host(Fragment page) {
        // setup() builds and resumes a plain activity. commitNow then adds the page to the content
        // container at once, so page.getView() is non-null as soon as host returns.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return activity;
    }

    /**
     * Sends a down at fromY, then four moves a quarter of the distance apart at 100ms steps, then
     * an up at 500ms; for example, drag(v, dp(20), dp(200)) passes dp(65), dp(110), dp(155) and
     * dp(200).
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    private static void settle(View root) {
        // Runs main-looper tasks due within the next two seconds so scrolls and animations finish,
        // then lays out again so the new positions show up as child views.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        layout(root);
    }

    @Test
    public void superCategoryKeepsTheLevel1ListInStepWithTheGridAndRefreshes() {
        ApiServer server = StandIn.server();
        // Keeps the original route to wrap and to restore. The wrapper only counts requests and
        // returns the original answer.
        ApiServer.Route route = server.routes.get("home/agg-class");
        AtomicInteger requests = new AtomicInteger();
        server.routes.put("home/agg-class", p -> {
            requests.incrementAndGet();
            return route.answer(p);
        });
        try {
            IndexCategoryProFragment page = new IndexCategoryProFragment();
            FragmentActivity activity = host(page);
            View root = page.getView();
            RecyclerView level1 = (RecyclerView) root.findViewById(R.id.du);
            RecyclerView level2 = (RecyclerView) root.findViewById(R.id.a03);
            // Six groups of five items each make 6 × 5 = 30 adapter items.
            StandIn.await(() -> level2.getAdapter().getItemCount() == 30);// 6 组：标题、banner、3 个子分类
            layout(root);
            assertEquals(Arrays.asList("女装", "男装", "美食", "美妆", "居家", "数码"), texts(level1));
            // The second cell gives an empty string, which shows it holds a TextView with no text.
            assertEquals(Arrays.asList("女装", "", "连衣裙", "T恤", "半身裙"), texts(level2).subList(0, 5));

            level1.getChildAt(1).performClick();// 左侧“男装”：右侧滚到该组标题
            settle(root);
            assertEquals("男装", texts(level2).get(0));
            // The checked row's text uses 0xFFFF5046 and the others use 0xFF444444.
            assertEquals(0xFFFF5046, textViews(level1).get(1).getCurrentTextColor());
            assertEquals(0xFF444444, textViews(level1).get(0).getCurrentTextColor());

            // -100000 is far past any content height, so the grid always ends at its top.
            level2.scrollBy(0, -100000);// 滚回顶部：左侧选中跟随
            settle(root);
            assertEquals(0xFFFF5046, textViews(level1).get(0).getCurrentTextColor());

            drag(root.findViewById(R.id.a00), dp(20), dp(200));// 下拉刷新
            // Refresh is done when the wrapper has seen a second request (the first came from the
            // initial load) and the grid's translation is back to 0 after the header retracts.
            StandIn.await(() -> requests.get() == 2 && level2.getTranslationY() == 0);

            level2.getChildAt(0).performClick();// 分组标题不跳转
            assertNull(shadowOf(activity).getNextStartedActivity());
            // Child 2 is the first sub-category cell, and it opens the search screen.
            level2.getChildAt(2).performClick();
            assertEquals(GoodsSearchNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Puts the unwrapped route back even if an assertion failed.
            server.routes.put("home/agg-class", route);
        }
    }

    @Test
    public void verticalPagerPageShowsHintTabsAndPagesInStepAndRetriesAfterAnError() {
        ApiServer server = StandIn.server();
        // With the route removed the first load fails. It is put back before retry is tapped.
        ApiServer.Route route = server.routes.remove("home/agg-class");
        // Saves the static hot-word list and replaces it with a single word whose assign is 1, so
        // the search bar's text is known in advance; finally restores the saved list.
        List<Goods_Search_Hot_New> words = IndexHomePresenter.hotSearchWords;
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setName("连衣裙");
        word.setAssign(1);
        IndexHomePresenter.hotSearchWords = Collections.singletonList(word);
        try {
            IndexCategoryPro1Fg page = new IndexCategoryPro1Fg();
            page.setUserVisibleHint(true);// 如 ViewPager 显示其当前页
            FragmentActivity activity = host(page);
            View root = page.getView();
            StandIn.await(() -> root.findViewById(R.id.qe).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, root.findViewById(R.id.q9).getVisibility());
            root.findViewById(R.id.a4g).performClick();
            assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

            // Restoring the route before the retry means the second request succeeds.
            server.routes.put("home/agg-class", route);
            root.findViewById(R.id.b0).performClick();
            StandIn.await(() -> root.findViewById(R.id.nj).getVisibility() == View.VISIBLE);
            layout(root);
            assertEquals("连衣裙", ((TextView) root.findViewById(R.id.a7a)).getText().toString());
            // As in CategoryTabTest, the tabs sit in the first child of a09.
            ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.a09)).getChildAt(0);
            assertEquals(Arrays.asList("女装", "男装", "美食", "美妆", "居家", "数码"), texts(tabs));
            ViewPager pager = (ViewPager) root.findViewById(R.id.a9m);
            assertEquals(6, pager.getAdapter().getCount());

            // Dragging from 90% to 5% of the pager's height is an upward stroke of 85% of it,
            // which turns to item 1 and checks tab 1.
            drag(pager, pager.getHeight() * 0.9f, pager.getHeight() * 0.05f);// 上滑翻到下一类
            assertEquals(1, pager.getCurrentItem());
            assertTrue(((TabItem) tabs.getChildAt(1)).isChecked());
            // A tab click moves the pager too, so the two stay in step in both directions.
            tabs.getChildAt(4).performClick();
            assertEquals(4, pager.getCurrentItem());

            root.findViewById(R.id.u3).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GoodsSearchNewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("连衣裙", ((Goods_Search_Hot_New) next.getSerializableExtra("intent_search_data_from")).getName());
        } finally {
            // Runs even if the test failed before the retry step, so the route is always back
            // afterwards.
            server.routes.put("home/agg-class", route);
            IndexHomePresenter.hotSearchWords = words;
        }
    }

    private static IndexCategoryPro1Fg loadedVerticalPage() {
        IndexCategoryPro1Fg page = new IndexCategoryPro1Fg();
        // Marked visible before hosting, as in the previous test, so the page loads before the
        // wait below.
        page.setUserVisibleHint(true);
        host(page);
        StandIn.await(() -> page.getView().findViewById(R.id.nj).getVisibility() == View.VISIBLE);
        layout(page.getView());
        return page;
    }

    @Test
    public void verticalPagerPageOpenedBeforeAnotherOneStillTurnsItsOwnPages() {
        // Each call hosts its page in its own activity. Clicking a tab in the first page must move
        // only that page's pager, which is why the second stays at item 0.
        View root = loadedVerticalPage().getView();
        View other = loadedVerticalPage().getView();// 如旋转后重建的页
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.a09)).getChildAt(0);
        tabs.getChildAt(4).performClick();
        assertEquals(4, ((ViewPager) root.findViewById(R.id.a9m)).getCurrentItem());
        assertEquals(0, ((ViewPager) other.findViewById(R.id.a9m)).getCurrentItem());
    }
}
