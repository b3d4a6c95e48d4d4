/*
 * Robolectric tests driven through shared static helpers. openNineTab builds IndexActivity, clicks
 * the second bottom-indicator item, takes the IndexNineNewFragment from the fragment manager and
 * waits for its pager adapter. currentList then reaches the list inside the pager's current page.
 * route sends an IntentDataBean through GlobalIntentRouter from a bare activity and builds
 * whichever activity it starts. loadedList waits for a list screen to finish loading. Scrolling,
 * dragging, offline switching and text gathering are reused from DdqTest, and each asserted count
 * is written as module rows + goods + footer.
 */
package com.syneria.shoppingguide.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.page.detail.GoodsDetailNewActivity;
import com.syneria.shoppingguide.page.index.aindex.IndexActivity;
import com.syneria.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.syneria.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.syneria.shoppingguide.page.index.nine.NineGatherSnapGoodsListActivity;
import com.syneria.shoppingguide.page.list.APIGoodsListActivity;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.syneria.shoppingguide.index.ddq.DdqTest.drag;
import static com.syneria.shoppingguide.index.ddq.DdqTest.layout;
import static com.syneria.shoppingguide.index.ddq.DdqTest.offline;
import static com.syneria.shoppingguide.index.ddq.DdqTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 9块9 tab、推送进 9块9、合集榜单（导航进入）、接口商品列表（跳转类型 99） */
@RunWith(RobolectricTestRunner.class)
public class NineTest {

    /**
     * StandIn.server() runs once before any test of the class, so all tests share one server.
     */
    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /** 首页（可带推送 intent）点 9块9 tab，等 tab 页加载好 */
    static IndexNineNewFragment openNineTab(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the indicator list is laid out.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        RecyclerView bottom = index.getIndicatorView();
        // The indicator list is laid out first because a RecyclerView that has not been laid out
        // has no children for getChildAt(1) to return.
        layout(bottom);
        bottom.getChildAt(1).performClick();
        IndexNineNewFragment nine = null;
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            // The last IndexNineNewFragment in the manager wins. If none is found, nine stays null
            // and the next line throws a NullPointerException.
            nine = f instanceof IndexNineNewFragment ? (IndexNineNewFragment) f : nine;
        }
        View root = nine.getView();
        // An adapter on the inner pager marks the moment the tab data has arrived.
        StandIn.await(() -> ((ViewPager) root.findViewById(R.id.a_e)).getAdapter() != null);
        layout(root);
        return nine;
    }

    /** 当前 tab 的列表，加载好并布局 */
    static RecyclerView currentList(IndexNineNewFragment nine) {
        View root = nine.getView();
        ViewPager pager = (ViewPager) root.findViewById(R.id.a_e);
        // instantiateItem is called only to get the fragment at the current position; its view
        // holds the list.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.a03);
        // The list's adapter is set only after its page has loaded, so waiting on it avoids
        // reading an empty list.
        StandIn.await(() -> list.getAdapter() != null);
        layout(root);
        return list;
    }

    static List<String> tabTitles(View tabLayout) {
        // Titles are read from the tab layout's first child, and each child of it is expected to
        // be a TextView. Any other child type throws a ClassCastException.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tabLayout).getChildAt(0);
        String[] titles = new String[tabs.getChildCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((TextView) tabs.getChildAt(i)).getText().toString();
        }
        return Arrays.asList(titles);
    }

    /** 滑到列表底部并停住（触发加载下一页） */
    static void scrollToEnd(RecyclerView list, View root) {
        // Jumping to the last position, laying out, dragging and laying out again keeps the
        // children in step with each move before anything reads them.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(root);
        drag(list, 1000, 700);
        layout(root);
    }

    /** 滑到底后底部加载状态的提示 */
    static String footer(RecyclerView list, View root) {
        // Only the footer's text is returned. get(0) throws if no footer is among the laid-out
        // children.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(root);
        return texts(list, R.id.footer_text).get(0);
    }

    static IntentGoodsDetailBean detailOpened(Activity activity) {
        // Fails unless the next started activity is the goods detail page, and returns the
        // IntentGoodsDetailBean stored under intentBean for callers to check.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), next.getComponent().getClassName());
        return (IntentGoodsDetailBean) next.getSerializableExtra("intentBean");
    }

    /** 通过路由打开（从任一页面）并建好目标页 */
    static <T extends Activity> T route(int type, String url, String title, Class<T> target) {
        // A bare Activity serves as the sender, so the route does not depend on any app screen
        // being open.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        bean.setTitle(title);
        GlobalIntentRouter.route(bean, from);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
        // The target is built from the very intent the router produced, so extras such as url and
        // title reach it unchanged.
        return Robolectric.buildActivity(target, next).setup().get();
    }

    static RecyclerView loadedList(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.a03);
        // Loading is done once the adapter is set and R.id.q9 is gone; the decor view is then laid
        // out so rows can be read.
        StandIn.await(() -> list.getAdapter() != null && activity.findViewById(R.id.q9).getVisibility() == View.GONE);
        layout(activity.getWindow().getDecorView());
        return list;
    }

    /**
     * The navigation strip and the pager tabs differ. The strip ends with the ranking entry, while
     * the tabs start with the featured tab before the six categories.
     */
    @Test
    public void nineTabShowsNavigationTabsModulesAndGoodsLoadsMorePagesAndOpensDetail() {
        IndexNineNewFragment nine = openNineTab(new Intent());
        View root = nine.getView();
        List<String> nav = texts(root.findViewById(R.id.wt), R.id.tabs_nav_title);
        assertEquals(Arrays.asList("女装", "男装", "美食", "美妆", "居家", "数码", "抢购榜"), nav);
        assertEquals(Arrays.asList("精选", "女装", "男装", "美食", "美妆", "居家", "数码"), tabTitles(root.findViewById(R.id.cm)));

        RecyclerView list = currentList(nine);
        // Children 0 to 4 are module rows: the flash-sale header with its hot list, two headed
        // sections, the R.id.er row and the featured-goods header. Child 5 is the first goods row.
        assertEquals("限时抢购", texts(list.getChildAt(0), R.id.a6n).get(0));
        RecyclerView hot = (RecyclerView) list.getChildAt(0).findViewById(R.id.ke);
        assertEquals(5, hot.getChildCount());
        hot.getChildAt(0).performClick();
        // A goods in the flash-sale module reports the tab name, module title and position 0 in
        // its source tag.
        assertEquals("nine_精选_限时抢购_0", detailOpened(nine.getActivity()).getIntentFromStr());
        assertEquals("为你推荐", texts(list.getChildAt(1), R.id.a6n).get(0));
        assertEquals("今日上新", texts(list.getChildAt(2), R.id.a6n).get(0));
        assertEquals(R.id.er, list.getChildAt(3).getId());
        assertEquals("精选好货", texts(list.getChildAt(4), R.id.a6n).get(0));
        assertTrue(Arrays.asList("天猫价", "淘宝价").contains(texts(list.getChildAt(5), R.id.a5t).get(0)));
        // 5 module rows + 10 goods + 1 footer = 16 items on the first page.
        assertEquals(5 + 10 + 1, list.getAdapter().getItemCount());

        // 滑到底加载下一页，直到 30 件全部显示
        scrollToEnd(list, root);
        StandIn.await(() -> list.getAdapter().getItemCount() == 5 + 20 + 1);
        scrollToEnd(list, root);
        // Each page adds ten goods until 30 are loaded, after which the footer reads no more.
        StandIn.await(() -> list.getAdapter().getItemCount() == 5 + 30 + 1);
        layout(root);
        assertEquals("没有更多了", footer(list, root));

        list.scrollToPosition(5);
        layout(root);
        // After scrolling to position 5, child 0 is a plain goods row. Its source tag carries only
        // the tab name, without a module part.
        list.getChildAt(0).performClick();
        assertEquals("nine_精选", detailOpened(nine.getActivity()).getIntentFromStr());

        // 点 tab “女装”：该 tab 只有女装的 5 件
        ((ViewGroup) ((ViewGroup) root.findViewById(R.id.cm)).getChildAt(0)).getChildAt(1).performClick();
        // Clicking the second tab moves the pager to index 1.
        assertEquals(1, ((ViewPager) root.findViewById(R.id.a_e)).getCurrentItem());
        // The category tab keeps the 5 module rows but has only its 5 goods: 5 + 5 + 1 = 11.
        assertEquals(5 + 5 + 1, currentList(nine).getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshReloadsTheNineTabOnlyWhileTheHeaderIsExpanded() {
        IndexNineNewFragment nine = openNineTab(new Intent());
        View root = nine.getView();
        RecyclerView before = currentList(nine);
        View swipe = root.findViewById(R.id.a00);
        View content = root.findViewById(R.id.bv);

        // 头部收起时下拉只把头部拉出来一些，不刷新
        ((AppBarLayout) root.findViewById(R.id.a9)).setExpanded(false, false);
        layout(root);
        drag(swipe, 100, 220);
        // A translation of 0 means the refresh header never showed.
        assertEquals(0, content.getTranslationY(), 0);
        // appBarOffset is a static field, so this value is shared by every IndexNineNewFragment
        // instance.
        assertTrue(IndexNineNewFragment.appBarOffset < 0);

        ((AppBarLayout) root.findViewById(R.id.a9)).setExpanded(true, false);
        layout(root);
        drag(swipe, 100, 600);
        // A positive translation shows the refresh header is out. Its return to 0 marks the end of
        // the refresh.
        assertTrue(content.getTranslationY() > 0);
        StandIn.await(() -> content.getTranslationY() == 0);
        RecyclerView after = currentList(nine);
        // The refresh replaces the page's list, so a different RecyclerView instance is expected.
        assertNotSame(before, after);
        assertEquals(5 + 10 + 1, after.getAdapter().getItemCount());
    }

    /**
     * Because appBarOffset is static and shared, this checks that opening a second nine tab does
     * not stop the first one from refreshing.
     */
    @Test
    public void aNineTabOpenedBeforeAnotherOneStillRefreshesItself() {
        IndexNineNewFragment first = openNineTab(new Intent());
        RecyclerView before = currentList(first);
        IndexNineNewFragment second = openNineTab(new Intent());
        currentList(second);
        View root = first.getView();
        View content = root.findViewById(R.id.bv);

        ((AppBarLayout) root.findViewById(R.id.a9)).setExpanded(true, false);
        layout(root);
        drag(root.findViewById(R.id.a00), 100, 600);
        assertTrue(content.getTranslationY() > 0);
        StandIn.await(() -> content.getTranslationY() == 0);
        assertNotSame(before, currentList(first));
    }

    /**
     * A push of type 12 routes to IndexActivity. Its url picks the tab inside the nine page.
     */
    @Test
    public void pushOfTypeTwelveOpensTheNineTabAtTheTabItNames() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentDataBean push = new IntentDataBean();
        push.setType(12);
        push.setUrl("3");
        GlobalIntentRouter.route(push, from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), intent.getComponent().getClassName());

        IndexNineNewFragment nine = openNineTab(intent);
        // The outer pager R.id.ie shows page 1, the nine tab, and the inner pager R.id.a_e opens
        // at index 3, the url value.
        assertEquals(1, ((ViewPager) nine.getActivity().findViewById(R.id.ie)).getCurrentItem());
        assertEquals(3, ((ViewPager) nine.getView().findViewById(R.id.a_e)).getCurrentItem());
        assertEquals(5 + 5 + 1, currentList(nine).getAdapter().getItemCount());
    }

    @Test
    public void navigationOpensTheCategoryRankingWhichRefreshesOpensDetailAndGoesBack() {
        IndexNineNewFragment nine = openNineTab(new Intent());
        ((RecyclerView) nine.getView().findViewById(R.id.wt)).getChildAt(0).performClick();
        Intent intent = shadowOf(nine.getActivity()).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), intent.getComponent().getClassName());
        BaseActivity gather = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        assertEquals("女装", ((TextView) gather.findViewById(R.id.a37)).getText().toString());

        // 按销量排名：第一名有皇冠，天猫/淘宝价
        RecyclerView list = loadedList(gather);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), texts(list, R.id.a6v));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.hm).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.hm).getVisibility());
        assertEquals(Arrays.asList("纯棉宽松短袖T恤女", "高腰A字半身裙中长款"), texts(list, R.id.jx).subList(0, 2));
        assertEquals(Arrays.asList("天猫价", "淘宝价"), texts(list, R.id.a5t).subList(0, 2));
        // All five ranked goods fit on one page, so the footer already reads no more.
        assertEquals("没有更多了", footer(list, gather.getWindow().getDecorView()));

        drag(gather.findViewById(R.id.a00), 100, 600);
        assertTrue(list.getTranslationY() > 0);
        StandIn.await(() -> list.getTranslationY() == 0);
        layout(gather.getWindow().getDecorView());
        // After the refresh the list again lays out 5 goods rows and the footer.
        assertEquals(5 + 1, list.getChildCount());

        list.getChildAt(0).performClick();
        assertEquals("1002", detailOpened(gather).getId());
        gather.findViewById(R.id.q6).performClick();
        // R.id.q6 finishes the ranking activity.
        assertTrue(gather.isFinishing());
    }

    @Test
    public void snapRankingPagesThroughCouponGoodsAndRecoversFromNetworkErrors() {
        IndexNineNewFragment nine = openNineTab(new Intent());
        RecyclerView nav = (RecyclerView) nine.getView().findViewById(R.id.wt);
        // The last navigation entry opens the snap ranking rather than a category list.
        nav.getChildAt(nav.getChildCount() - 1).performClick();
        Intent intent = shadowOf(nine.getActivity()).getNextStartedActivity();
        assertEquals(NineGatherSnapGoodsListActivity.class.getName(), intent.getComponent().getClassName());

        // Going offline before the activity is built makes its first load fail and show the error
        // view.
        offline(true);
        BaseActivity snap = Robolectric.buildActivity(NineGatherSnapGoodsListActivity.class, intent).setup().get();
        assertEquals("抢购榜", ((TextView) snap.findViewById(R.id.a37)).getText().toString());
        StandIn.await(() -> snap.findViewById(R.id.qe).getVisibility() == View.VISIBLE);
        snap.findViewById(R.id.a4g).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(snap).getNextStartedActivity().getAction());

        offline(false);
        snap.findViewById(R.id.b0).performClick();
        RecyclerView list = loadedList(snap);
        assertEquals(View.GONE, snap.findViewById(R.id.qe).getVisibility());
        // The first page holds 10 goods plus the footer.
        assertEquals(10 + 1, list.getAdapter().getItemCount());

        // 加载下一页失败：底部提示，再滑到底重试
        View root = snap.getWindow().getDecorView();
        offline(true);
        scrollToEnd(list, root);
        // The layout runs inside the wait so that each check reads a freshly laid-out footer.
        StandIn.await(() -> {
            layout(root);
            return "加载失败".equals(footer(list, root));
        });
        offline(false);
        scrollToEnd(list, root);
        // Once back online, the retry loads the remaining 4 goods: 14 + 1 footer.
        StandIn.await(() -> list.getAdapter().getItemCount() == 14 + 1);
        layout(root);
        assertEquals("没有更多了", footer(list, root));
        // The last rank shown is 14, so ranks keep counting across pages.
        assertEquals("14", texts(list, R.id.a6v).get(texts(list, R.id.a6v).size() - 1));
    }

    @Test
    public void apiGoodsListOfJumpTypeNinetyNineShowsItsModulesAndGoods() {
        BaseActivity api = route(99, "1", "女装清单", APIGoodsListActivity.class);
        assertEquals("女装清单", ((TextView) api.findViewById(R.id.a37)).getText().toString());
        RecyclerView list = loadedList(api);
        assertEquals("女装", texts(list.getChildAt(0), R.id.a6n).get(0));
        assertEquals("热销榜", texts(list.getChildAt(1), R.id.a6n).get(0));
        RecyclerView hot = (RecyclerView) list.getChildAt(1).findViewById(R.id.ke);
        assertEquals(5, hot.getChildCount());
        assertEquals(R.id.er, list.getChildAt(2).getId());
        // 3 module rows + 5 goods; the expected count has no footer item.
        assertEquals(3 + 5, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("券后", "券后"), texts(list, R.id.jo).subList(0, 2));

        hot.getChildAt(0).performClick();
        assertEquals("1002", detailOpened(api).getId());
        list.getChildAt(3).performClick();
        // Only the id's prefix is checked for the first goods row.
        assertTrue(detailOpened(api).getId().startsWith("100"));

        drag(api.findViewById(R.id.a00), 100, 600);
        StandIn.await(() -> list.getTranslationY() == 0);
        api.findViewById(R.id.q6).performClick();
        assertTrue(api.isFinishing());
    }

    @Test
    public void apiGoodsListErrorsShowReloadAndSettings() {
        BaseActivity unknown = route(99, "99", "", APIGoodsListActivity.class);
        StandIn.await(() -> unknown.findViewById(R.id.qe).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, unknown.findViewById(R.id.q9).getVisibility());

        offline(true);
        BaseActivity api = route(99, "2", "", APIGoodsListActivity.class);
        StandIn.await(() -> api.findViewById(R.id.qe).getVisibility() == View.VISIBLE);
        api.findViewById(R.id.a4g).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(api).getNextStartedActivity().getAction());
        offline(false);
        api.findViewById(R.id.b0).performClick();
        assertEquals("男装", texts(loadedList(api).getChildAt(0), R.id.a6n).get(0));
        assertEquals(View.GONE, api.findViewById(R.id.qe).getVisibility());
    }
}
