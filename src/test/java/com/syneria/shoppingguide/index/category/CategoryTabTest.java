/*
 * Drives the main screen's category tab under Robolectric against the server from
 * StandIn.server(). It checks the level-1 tabs, the level-2 page each tab shows, the search entry,
 * the back key, the load-error controls and over-scroll page turning. Tests reach the tab through
 * openCategoryTab or loadedCategoryTab, which build IndexActivity, wait for the home tab's hot
 * words, tap the third bottom tab and store the fragment in the tab field. visibility and
 * shownPage read that field, so they only work after one of those calls. The static helpers
 * layout, dp, textViews and texts are also imported by EarlierCategoryPagesTest.
 */
package com.syneria.shoppingguide.index.category;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.model.db.Goods_Search_Hot_New;
import com.syneria.shoppingguide.page.index.aindex.IndexActivity;
import com.syneria.shoppingguide.page.index.category2.CategoryLevel2Fragment;
import com.syneria.shoppingguide.page.index.category2.IndexCategoryPro2Fg;
import com.syneria.shoppingguide.page.index.category2.dimen.DensityUtil;
import com.syneria.shoppingguide.page.index.category2.dimen.ScreenSize;
import com.syneria.shoppingguide.page.index.category2.widget.verticaltablayout.TabItem;
import com.syneria.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.syneria.shoppingguide.page.search1.GoodsSearchNewActivity;
import com.syneria.shoppingguide.ui.activity.GatherGoodsListActivity;
import com.syneria.shoppingguide.ui.widget.NoScrollViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category tab (IndexActivity page 2): level-1 tabs, level-2 pages, search entry, back key, error controls. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {

    /**
     * Set by the latest openCategoryTab call; tests read the intents it started through
     * shadowOf(index).
     */
    private IndexActivity index;
    /**
     * Found by scanning the activity's support fragments after the tab tap; it is null until
     * openCategoryTab runs, so visibility and shownPage cannot be used before then.
     */
    private IndexCategoryPro2Fg tab;

    /**
     * Runs once before any test, so the server exists before the first activity sends requests.
     */
    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /** starts the main screen as the launcher does, waits for the home tab's hot words, taps the category tab */
    private View openCategoryTab() {
        // setup() takes the activity through create, start and resume, so the home tab begins
        // loading at once.
        index = Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("from_type", 3)).setup().get();
        // The tab strip is tapped only after the static hot-word list has filled, because the
        // search-bar test compares against that list.
        StandIn.await(() -> !IndexHomePresenter.hotSearchWords.isEmpty());
        RecyclerView tabs = (RecyclerView) index.findViewById(R.id.wq);
        // A RecyclerView has no child views until it is measured and laid out, so without this
        // getChildAt(2) would return null.
        layout(tabs);
        // Index 2 is the third bottom tab, counting from zero.
        tabs.getChildAt(2).performClick();
        // The loop does not stop at the first match, so if several IndexCategoryPro2Fg instances
        // exist, the last one in the list is kept.
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexCategoryPro2Fg) {
                tab = (IndexCategoryPro2Fg) f;
            }
        }
        return tab.getView();
    }

    private View loadedCategoryTab() {
        View root = openCategoryTab();
        // The error test shows nj stays INVISIBLE when loading fails, so this waits for a
        // successful load, then lays out the whole tab so the level-1 tabs get child views.
        StandIn.await(() -> visibility(R.id.nj) == View.VISIBLE);
        layout(root);
        return root;
    }

    /** lays the view out at the width the app measured and 400dp high (its size helpers keep the first values they saw) */
    static void layout(View view) {
        // The height goes through DensityUtil.dpToPx, so 400dp becomes a pixel count at the
        // density the app uses, not a fixed number.
        int width = ScreenSize.getScreenWidth(), height = dp(400);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    static int dp(float dp) {
        return DensityUtil.dpToPx(dp);
    }

    /**
     * Walks depth-first, with children in index order, so the result follows the layout's child
     * order. A view that is neither a TextView nor a ViewGroup adds nothing.
     */
    static List<TextView> textViews(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(textViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** the texts the view shows, in screen order */
    static List<String> texts(View view) {
        // Each TextView adds one entry, so an empty one adds "". EarlierCategoryPagesTest depends
        // on this for the empty second cell of its grid.
        List<String> texts = new ArrayList<>();
        for (TextView text : textViews(view)) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    private TabItem level1Tab(View root, int position) {
        // The a09 view's first child is the group that holds the tabs in order, so position 3
        // gives the fourth TabItem.
        return (TabItem) ((ViewGroup) ((ViewGroup) root.findViewById(R.id.a09)).getChildAt(0)).getChildAt(position);
    }

    /** the level-2 page the pager shows */
    private RecyclerView shownPage() {
        // The CategoryLevel2Fragment with the user-visible hint set is the page the pager has made
        // current. It is laid out before it is returned, so its rows exist as children.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof CategoryLevel2Fragment && f.getUserVisibleHint()) {
                RecyclerView page = (RecyclerView) f.getView();
                layout(page);
                return page;
            }
        }
        // Reached when no level-2 fragment is marked visible, for example before any page has
        // loaded.
        throw new AssertionError("no page shown");
    }

    @Test
    public void categoryTabShowsLevel1TabsAndTappingATabShowsItsLevel2Page() {
        View root = loadedCategoryTab();
        // The error test shows q9 becomes VISIBLE while a retry runs, so GONE here means no load
        // is pending.
        assertEquals(View.GONE, visibility(R.id.q9));
        assertEquals(Arrays.asList("女装", "男装", "美食", "美妆", "居家", "数码"), texts(root.findViewById(R.id.a09)));
        RecyclerView page = shownPage();
        assertEquals(6, page.getChildCount());// 标题、banner、3 个子分类、空行
        // Six rows give five texts, so the rows do not map one to one onto TextViews.
        assertEquals(Arrays.asList("女装", "更多", "连衣裙", "T恤", "半身裙"), texts(page));

        // The layout is repeated after the click so the newly selected tab and page are measured
        // before they are read.
        level1Tab(root, 3).performClick();
        layout(root);
        assertTrue(level1Tab(root, 3).isChecked());
        assertFalse(level1Tab(root, 0).isChecked());
        // The checked tab's label uses 0xFFFF5046 and unchecked labels use 0xFF444444.
        // EarlierCategoryPagesTest checks the same pair in its left list.
        assertEquals(0xFFFF5046, textViews(level1Tab(root, 3)).get(0).getCurrentTextColor());
        assertEquals(0xFF444444, textViews(level1Tab(root, 0)).get(0).getCurrentTextColor());
        assertEquals(Arrays.asList("美妆", "更多", "面膜", "口红", "洗面奶"), texts(shownPage()));
    }

    @Test
    public void tappingALevel2CellOpensThatCategorysGoodsList() {
        loadedCategoryTab();
        shownPage().getChildAt(3).performClick();// 子分类 “T恤”

        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(GatherGoodsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("intent_tag"));// 女装的 cid
        assertEquals("T恤", next.getStringExtra("intent_title"));
        assertEquals(7, next.getIntExtra("intent_type", 0));
    }

    @Test
    public void searchBarShowsTheAssignedHotWordAndOpensSearchWithIt() {
        View root = loadedCategoryTab();
        String word = null;
        // The loop keeps the last word with assign 1. If there is none, word stays null and the
        // assertion against the bar's text fails.
        for (Goods_Search_Hot_New hot : IndexHomePresenter.hotSearchWords) {
            if (hot.getAssign() == 1) {
                word = hot.getName();
            }
        }
        assertEquals(word, ((TextView) root.findViewById(R.id.a7a)).getText().toString());

        // The click goes to the whole u3 view, not only to the a7a text that shows the word.
        root.findViewById(R.id.u3).performClick();
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(GoodsSearchNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(word, ((Goods_Search_Hot_New) next.getSerializableExtra("intent_search_data_from")).getName());
        assertEquals("intent_search_from_normal_start", next.getStringExtra("INTENT_FROM_TYPE"));
    }

    @Test
    public void backKeyOnTheCategoryTabReturnsToTheHomeTab() {
        loadedCategoryTab();
        NoScrollViewPager pages = (NoScrollViewPager) index.findViewById(R.id.ie);
        // Item 2 of the outer pager is the category tab that was just tapped.
        assertEquals(2, pages.getCurrentItem());

        // Only ACTION_DOWN is sent, so the switch to the home tab must already happen on key down.
        index.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, pages.getCurrentItem());
        // On the category tab, back switches to page 0 instead of closing the activity.
        assertFalse(index.isFinishing());
    }

    @Test
    public void failedLoadShowsTheErrorViewWhoseControlsOpenNetworkSettingsAndRetry() {
        // Removing the route makes the category request fail so the error view appears. The
        // finally block puts the same Route object back.
        ApiServer server = StandIn.server();
        ApiServer.Route route = server.routes.remove("home/agg-class-new");
        try {
            openCategoryTab();
            StandIn.await(() -> visibility(R.id.qe) == View.VISIBLE);// 错误状态
            assertEquals(View.GONE, visibility(R.id.q9));
            // On error, nj becomes INVISIBLE rather than GONE.
            assertEquals(View.INVISIBLE, visibility(R.id.nj));
            // a4g opens the system settings screen, which the shadow records as a started intent
            // with ACTION_SETTINGS.
            tab.getView().findViewById(R.id.a4g).performClick();
            assertEquals(Settings.ACTION_SETTINGS, shadowOf(index).getNextStartedActivity().getAction());

            // Pointing guide.server at port 1 on loopback makes the retry fail at the connection,
            // not just at the missing route.
            System.setProperty("guide.server", "http://127.0.0.1:1/");// 无网络
            tab.getView().findViewById(R.id.b0).performClick();
            // q9 shows as soon as retry is clicked, before the request's result, and is then
            // hidden when the request fails.
            assertEquals(View.VISIBLE, visibility(R.id.q9));
            StandIn.await(() -> visibility(R.id.q9) == View.GONE);
            assertEquals(View.VISIBLE, visibility(R.id.qe));
        } finally {
            // Restores both the server address and the route even if an assertion failed, because
            // later tests use them.
            System.setProperty("guide.server", server.url());
            server.routes.put("home/agg-class-new", route);
        }
        // With the address and route back, the same retry control now loads, hiding the error view
        // and filling all six level-1 tabs.
        tab.getView().findViewById(R.id.b0).performClick();
        StandIn.await(() -> visibility(R.id.nj) == View.VISIBLE);
        assertEquals(View.GONE, visibility(R.id.qe));
        assertEquals(6, texts(tab.getView().findViewById(R.id.a09)).size());
    }

    private int visibility(int id) {
        // Reads through the tab field, so openCategoryTab must have run first.
        return tab.getView().findViewById(id).getVisibility();
    }

    @Test
    public void pullingOnPastTheEndOfALevel2PageTurnsToTheNextOrPreviousCategory() {
        View root = loadedCategoryTab();
        // From dp(300) to dp(200) is a 100dp upward pull past the end of the list, which moves
        // selection from tab 0 to tab 1.
        swipe(shownPage(), dp(300), dp(200));// 列表已到底，继续上拉
        layout(root);
        assertTrue(level1Tab(root, 1).isChecked());
        assertEquals(Arrays.asList("男装", "更多", "衬衫", "夹克", "休闲裤"), texts(shownPage()));

        // 300 minus 260 is a 40dp pull, so the selection stays on tab 1.
        swipe(shownPage(), dp(300), dp(260));// 不足 50dp：不翻页
        layout(root);
        assertTrue(level1Tab(root, 1).isChecked());
        // From dp(200) to dp(300) is a 100dp downward pull at the top of the list, which moves
        // selection back to tab 0.
        swipe(shownPage(), dp(200), dp(300));// 已在顶部，继续下拉
        layout(root);
        assertTrue(level1Tab(root, 0).isChecked());
    }

    private static void swipe(View view, float fromY, float toY) {
        // All three events share the down time t. The move comes at t+50ms halfway along and the
        // up at t+100ms at toY; for example, swipe(v, dp(300), dp(200)) passes through dp(250).
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
