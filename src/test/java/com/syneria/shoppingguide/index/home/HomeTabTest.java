/*
 * Robolectric tests of the home tab of IndexActivity: the search bar's hot word, the
 * browse-history button, the category tabs and their pages, the category panel, the floating ad,
 * push routing to a tab or to the pick page, and release of the shared view pager. Tests open the
 * screen through HomeTestBase, which waits until IndexHomeFragment.viewPager reports the expected
 * page count: 7 when categories come from the server, 1 when that route fails. Pages and lists are
 * reached through that static field, so the tests inspect whichever IndexActivity set it last.
 * Started activities are checked by taking intents off the activity's queue with next.
 */
package com.syneria.shoppingguide.index.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.config.state.TodayDataState;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.model.db.Goods_Search_Hot_New;
import com.syneria.shoppingguide.model.db.Today_Classify;
import com.syneria.shoppingguide.page.detail.GoodsDetailNewActivity;
import com.syneria.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.syneria.shoppingguide.page.index.aindex.IndexActivity;
import com.syneria.shoppingguide.page.index.home.HomeCategoryFragment;
import com.syneria.shoppingguide.page.index.home.HomePickFragment;
import com.syneria.shoppingguide.page.index.home.IndexHomeFragment;
import com.syneria.shoppingguide.page.search1.GoodsSearchNewActivity;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;
import com.syneria.shoppingguide.util.intent.global.IntentRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends HomeTestBase {

    @Test
    public void searchBarShowsTheAssignedHotWordAndOpensSearchWithIt() {
        IndexActivity activity = openHome();
        // The hot word shown in the bar is read from the window's decor view.
        assertEquals("零食", text(activity.getWindow().getDecorView(), R.id.a7a));
        // After the home tab opens, 18 hot-word rows are in the local table.
        assertEquals(18, DataSupport.count(Goods_Search_Hot_New.class));// 其余热搜词存入本地

        activity.findViewById(R.id.u3).performClick();
        Intent search = next(activity);
        assertEquals(GoodsSearchNewActivity.class.getName(), search.getComponent().getClassName());
        // The search intent carries the whole hot-word record under intent_search_data_from, not
        // just its text.
        assertEquals("零食", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void browseHistoryButtonOpensBrowsedGoods() {
        IndexActivity activity = openHome();
        activity.findViewById(R.id.u0).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void categoryTabsBuildThePickPageAndOnePagePerCategoryAndTheLabelReturnsToPick() {
        IndexActivity activity = openHome();
        // Seven category rows are saved locally, matching the seven pages.
        assertEquals(7, DataSupport.count(Today_Classify.class));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.cm)).getChildAt(0);
        assertEquals("上新", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("美食", ((TextView) tabs.getChildAt(3)).getText().toString());
        // Page 0 is the pick page and page 3 is a category page.
        assertTrue(page(0) instanceof HomePickFragment);
        assertTrue(page(3) instanceof HomeCategoryFragment);

        TextView label = (TextView) activity.findViewById(R.id.a8e);
        // Selecting a category tab gives the label one colour; tapping the other control returns
        // to page 0 and gives it the other colour.
        tabs.getChildAt(3).performClick();
        assertEquals(3, IndexHomeFragment.viewPager.getCurrentItem());
        assertEquals(0xFFFF2E54, label.getCurrentTextColor());
        activity.findViewById(R.id.tv).performClick();
        assertEquals(0, IndexHomeFragment.viewPager.getCurrentItem());
        assertEquals(0xFF333333, label.getCurrentTextColor());
    }

    @Test
    public void withoutCategoriesFromTheServerOnlyThePickPageShows() {
        // With the category route failing, open waits for a single page, so only the pick page is
        // built, titled 上新.
        failRoute("home/agg-class");
        open(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtra("from_type", 3), 1);
        assertEquals("上新", IndexHomeFragment.viewPager.getAdapter().getPageTitle(0));
        assertTrue(page(0) instanceof HomePickFragment);
    }

    @Test
    public void categoryPanelOpensOverTheTabsSelectsAPageAndBackClosesIt() {
        IndexActivity activity = openHome();
        View panel = activity.findViewById(R.id.n0);
        GridView grid = (GridView) activity.findViewById(R.id.f7);
        // The button opens the panel, and 100 ms of app time runs its animation.
        activity.findViewById(R.id.ub).performClick();
        idle(100);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.d5).getVisibility());// 浮层广告让位
        // The grid has one cell per page, 7 in all, and the cell of the current page, 0, is drawn
        // in the same highlight colour the label uses.
        assertEquals(7, grid.getChildCount());
        assertEquals(0xFFFF2E54, ((TextView) grid.getChildAt(0)).getCurrentTextColor());// 当前页高亮

        // Picking cell 4 switches the pager to page 4; after 1000 ms for the closing animation,
        // the panel is hidden and the ad shows again.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        idle(1000);
        assertEquals(4, IndexHomeFragment.viewPager.getCurrentItem());
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.d5).getVisibility());

        activity.findViewById(R.id.ub).performClick();
        // While the panel is open, back returns true and only closes the panel, so the activity
        // keeps running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle(1000);
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void floatAdShowsTheTopCouponGoodsAndATapOpensIt() {
        IndexActivity activity = openHome();
        View ad = activity.findViewById(R.id.d5);
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.performClick();
        Intent detail = next(activity);
        assertEquals(GoodsDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        // The tap opens the detail of goods 1026 through the intentBean extra.
        assertEquals("1026", ((IntentGoodsDetailBean) detail.getSerializableExtra("intentBean")).getId());
        assertEquals(View.GONE, ad.getVisibility());// close_after 不为 3：点过即收起
    }

    @Test
    public void floatAdClosesAndShowsOnlyOnceADay() {
        IndexActivity activity = openHome();
        // The ad's close control hides it at once.
        activity.findViewById(R.id.ob).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.d5).getVisibility());

        IndexActivity again = openHome();// close_after 1：一天一次
        idle(500);
        // On a second IndexActivity in the same test, the ad stays hidden even after 500 ms of app
        // time.
        assertEquals(View.GONE, again.findViewById(R.id.d5).getVisibility());
    }

    @Test
    public void pushSelectsTheCategoryTabItNamesOrPutsItsGoodsFirstOnThePickPage() {
        IntentDataBean push = new IntentDataBean();
        // A type 6 push names a category by cid in its url; cid 3 is 美食.
        push.setType(6);
        push.setUrl("3");
        // pushed returns the intent the push would start, and open waits for all 7 pages before
        // the selected page's title is checked.
        ActivityController<IndexActivity> index = open(pushed(push), 7);// 首次运行：分类标签随后才到
        assertEquals("美食", IndexHomeFragment.viewPager.getAdapter().getPageTitle(IndexHomeFragment.viewPager.getCurrentItem()));

        push.setUrl("5");
        // For a push while the screen is open, GlobalIntentRouter starts an intent from the
        // activity, and newIntent delivers that intent to the running activity.
        GlobalIntentRouter.route(push, index.get());
        index.newIntent(next(index.get()));
        idle(500);
        // After 500 ms, the tab for cid 5, 居家, is selected.
        assertEquals("居家", IndexHomeFragment.viewPager.getAdapter().getPageTitle(IndexHomeFragment.viewPager.getCurrentItem()));

        push.setType(13);// 精选页：指定商品置顶
        push.setUrl("1020");
        GlobalIntentRouter.route(push, index.get());
        index.newIntent(next(index.get()));
        // Type 13 switches to the pick page at index 0.
        assertEquals(0, IndexHomeFragment.viewPager.getCurrentItem());
        // Once the pick list reloads, the pushed goods 1020 appears at position 10.
        StandIn.await(() -> text(item(list(0), 10), R.id.item_recycler_goods_name).equals("卸妆水温和不刺激"));

        TodayDataState.setState(0);// 再次冷启动：先按本地库建页并选中，服务器标签到后重建
        push.setType(6);
        push.setUrl("3");
        open(pushed(push), 7);
        // After a second cold start from the same push, waiting for page 3's goods and then
        // checking shows the cid 3 selection survives the rebuild.
        StandIn.await(() -> loaded(3, 8));
        assertEquals(3, IndexHomeFragment.viewPager.getCurrentItem());
    }

    @Test
    public void closingTheMainScreenReleasesTheHomeTabsSharedViewsUnlessANewerOneHoldsThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtra("from_type", 3);
        // Both IndexActivity instances build the home tab, and viewPager ends up holding the
        // second one's pager.
        ActivityController<IndexActivity> first = open(intent, 7);
        ActivityController<IndexActivity> second = open(intent, 7);
        ViewPager pager = IndexHomeFragment.viewPager;
        first.pause().stop().destroy();
        // Destroying the first activity leaves the field untouched, because the second still holds
        // it.
        assertSame(pager, IndexHomeFragment.viewPager);
        second.pause().stop().destroy();
        // Destroying the second activity, which holds the field, clears it to null.
        assertNull(IndexHomeFragment.viewPager);
    }

    /** the intent a notification of this push starts */
    private static Intent pushed(IntentDataBean push) {
        // The call gets the application as its context, so the started intent is read from the
        // application's queue rather than from an activity's.
        IntentRouter.openIndexFromPush(RuntimeEnvironment.getApplication(), false, null, push);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
