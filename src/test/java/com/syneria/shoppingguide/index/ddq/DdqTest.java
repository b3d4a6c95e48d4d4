/*
 * Covers the Ddq screens: the bottom tab that the modules/modules config turns into Ddq, its round
 * strip and pager, each round's goods list, DdqActivity opened through IntentRouter, and the error
 * and retry paths. openDdqTab replaces the config route with one that rewrites the fourth bottom
 * entry's jump_value, and the @After hook puts the saved route back after each test. offline
 * simulates losing and regaining the network through the ConnectivityManager shadow. roundList
 * waits for a round's list to finish loading before it lays the list out. The layout here always
 * uses a fixed 1080×1920 size.
 */
package com.syneria.shoppingguide.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app360859.R;
import com.google.gson.JsonObject;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.page.ddq.DdqActivity;
import com.syneria.shoppingguide.page.ddq.DdqListFragment;
import com.syneria.shoppingguide.page.detail.GoodsDetailNewActivity;
import com.syneria.shoppingguide.page.index.aindex.IndexActivity;
import com.syneria.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.syneria.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.syneria.shoppingguide.util.intent.global.IntentRouter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 咚咚抢：首页 tab（服务器 tab 配置给出 "Ddq"）、场次列表、DdqActivity、出错与重试 */
@RunWith(RobolectricTestRunner.class)
public class DdqTest {

    /**
     * The original modules/modules route, saved once so each override can delegate to it and then
     * be undone.
     */
    private static ApiServer.Route config;

    @BeforeClass
    public static void startServer() {
        config = StandIn.server().routes.get("modules/modules");
    }

    @After
    public void restoreConfig() {
        // Runs after every test, even a failed one, so a rewritten config never reaches the next
        // test.
        StandIn.server().routes.put("modules/modules", config);
    }

    /** 服务器的底部 tab 配置把第 4 个 tab 设为咚咚抢；打开首页（offline：之后断网）并点这个 tab */
    static IndexDdqNewFragment openDdqTab(boolean offline) {
        StandIn.server().routes.put("modules/modules", p -> {
            JsonObject answer = config.answer(p).deepCopy();// 不改动 stand-in 的站点数据
            // Only the request whose page_name is global is changed; every other page gets the
            // original answer.
            if ("global".equals(p.get("page_name"))) {
                // Index 3 is the fourth bottom entry, the same one tapped below through
                // getChildAt(3).
                answer.getAsJsonObject("data").getAsJsonObject("global").getAsJsonObject("bottom_guidance")
                        .getAsJsonArray("module_data").get(3).getAsJsonObject().addProperty("jump_value", "Ddq");
            }
            return answer;
        });
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("from_type", 3)).setup().get();
        RecyclerView bottom = index.getIndicatorView();
        // The Ddq fragment appears only after the rewritten config is applied. The network is cut
        // only after this wait, so the config itself still loads.
        StandIn.await(() -> fragment(index.getSupportFragmentManager().getFragments(), IndexDdqNewFragment.class, 0) != null);
        offline(offline);
        // The bottom bar needs a layout before it has child views to click.
        layout(bottom);
        bottom.getChildAt(3).performClick();
        return fragment(index.getSupportFragmentManager().getFragments(), IndexDdqNewFragment.class, 0);
    }

    static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type, int pageIndex) {
        for (Fragment f : fragments) {
            // Matches on type, and on page_index only when that argument is present, returning the
            // first match in list order; a fragment without page_index matches any pageIndex.
            // Fragments of the matching type are expected to carry arguments.
            if (type.isInstance(f) && (f.getArguments().get("page_index") == null || f.getArguments().getInt("page_index") == pageIndex)) {
                return type.cast(f);
            }
        }
        return null;
    }

    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private static NetworkInfo network;

    /** 断网（ApiClient 只读缓存，请求失败）或恢复网络 */
    public static void offline(boolean off) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the first call records the active network, so a later offline(false) restores that
        // same NetworkInfo after offline(true) set it to null.
        network = network == null ? cm.getActiveNetworkInfo() : network;
        shadowOf(cm).setActiveNetworkInfo(off ? null : network);
    }

    /** 某场的商品列表：等加载完，布局后返回 */
    static RecyclerView roundList(View page) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.a03);
        // A round counts as loaded once its adapter is set and q9 is gone.
        StandIn.await(() -> list.getAdapter() != null && page.findViewById(R.id.q9).getVisibility() == View.GONE);
        layout(page);
        return list;
    }

    public static List<String> texts(View v, int id) {
        List<String> texts = new ArrayList<>();
        // Collects the view's own text first, then its children's texts depth-first. Any view
        // carrying the id must be a TextView, or the cast fails.
        if (v.getId() == id) {
            texts.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) v).getChildAt(i), id));
        }
        return texts;
    }

    /** 手指从 fromY 拖到 toY */
    public static void drag(View v, float fromY, float toY) {
        // All events use down time 0 and x 500. The four moves come at 10ms steps, each a quarter
        // of the distance; for example, drag(v, 100, 500) passes 200, 300, 400 and 500.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, 500, fromY + (toY - fromY) * i / 4, 0));
        }
        // 停住再松手：不甩动
        v.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 500, toY, 0));
        // The last move holds toY from 40ms to 1000ms, and the up follows 10ms later at the same
        // point, so the release carries almost no speed.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 1010, MotionEvent.ACTION_UP, 500, toY, 0));
    }

    @Test
    public void ddqTabShowsTheRoundsWithTheRoundOnSaleSelectedAndIndicatorAndPagerInStep() {
        View root = openDdqTab(false).getView();
        ViewPager pager = (ViewPager) root.findViewById(R.id.a_e);
        // q9 being gone shows the rounds request has finished, not just that the adapter exists.
        StandIn.await(() -> pager.getAdapter() != null && root.findViewById(R.id.q9).getVisibility() == View.GONE);
        layout(root);
        RecyclerView rounds = (RecyclerView) root.findViewById(R.id.wq);
        assertEquals(View.VISIBLE, root.findViewById(R.id.xr).getVisibility());
        // The strip and the pager both show seven rounds.
        assertEquals(7, rounds.getChildCount());
        assertEquals(7, pager.getAdapter().getCount());
        // onSale keeps the last label ending in 抢购中. If there is none, it stays -1 and the pager
        // assertion fails.
        int onSale = -1;
        for (int i = 0; i < 7; i++) {
            onSale = ((TextView) rounds.getChildAt(i)).getText().toString().endsWith("抢购中") ? i : onSale;
        }
        assertEquals("00:00\n即将开始", ((TextView) rounds.getChildAt(6)).getText().toString());
        assertEquals(onSale, pager.getCurrentItem());
        // The selected round's label is Color.WHITE and unselected labels are 0xFF333333.
        assertEquals(Color.WHITE, ((TextView) rounds.getChildAt(onSale)).getCurrentTextColor());

        // Clicking the strip moves the pager; setting the pager below moves the strip's selection,
        // so the sync runs both ways.
        rounds.getChildAt(6).performClick();
        layout(root);
        assertEquals(6, pager.getCurrentItem());
        assertEquals(Color.WHITE, ((TextView) rounds.getChildAt(6)).getCurrentTextColor());
        assertEquals(0xFF333333, ((TextView) rounds.getChildAt(onSale)).getCurrentTextColor());

        pager.setCurrentItem(0);
        layout(root);
        assertEquals(Color.WHITE, ((TextView) rounds.getChildAt(0)).getCurrentTextColor());
        assertEquals(0xFF333333, ((TextView) rounds.getChildAt(6)).getCurrentTextColor());
    }

    @Test
    public void roundPageShowsHotModuleAndGoodsWithStatusByRoundRefreshesAndOpensDetail() {
        IndexDdqNewFragment ddq = openDdqTab(false);
        ViewPager pager = (ViewPager) ddq.getView().findViewById(R.id.a_e);
        StandIn.await(() -> pager.getAdapter() != null);
        List<Fragment> pages = ddq.getChildFragmentManager().getFragments();
        View first = fragment(pages, IndexDdqNewListFragment.class, 0).getView();
        View tomorrow = fragment(pages, IndexDdqNewListFragment.class, 6).getView();
        // Round 0 is selected before waiting so its list loads, while round 6 stays unselected.
        pager.setCurrentItem(0);
        RecyclerView list = roundList(first);
        // 只加载看得见的场次
        assertNull(((RecyclerView) tomorrow.findViewById(R.id.a03)).getAdapter());

        // 第 0 场：热销榜（本场销量前三）、空白行、商品行（已开始：马上抢，头名为本场爆款）
        assertEquals(3, ((RecyclerView) list.getChildAt(0).findViewById(R.id.jw)).getChildCount());
        assertEquals(R.id.er, list.getChildAt(1).getId());
        // Row 2 is the first goods row; round 0 has started, so its button text is 马上抢.
        assertEquals("马上抢", texts(list.getChildAt(2), R.id.a5v).get(0));
        assertTrue(texts(list, R.id.a70).contains("本场爆款"));
        // s0 is VISIBLE for a started round, and the not-yet-started round 6 shows it INVISIBLE.
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.s0).getVisibility());

        // 下拉刷新：头部出现，数据回来后收起，列表仍在
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) first.findViewById(R.id.a00);
        // A 400px downward drag on the refresh layout starts a pull-to-refresh.
        drag(swipe, 100, 500);
        // Checked right after the drag, before the refresh request returns, while the header is
        // still pushing the list down.
        assertTrue(list.getTranslationY() > 0);
        StandIn.await(() -> list.getTranslationY() == 0);
        layout(first);
        assertEquals("马上抢", texts(list.getChildAt(2), R.id.a5v).get(0));

        // 点商品进详情
        list.getChildAt(2).performClick();
        Intent next = shadowOf(ddq.getActivity()).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), next.getComponent().getClassName());
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) next.getSerializableExtra("intentBean");
        // The detail bean must carry a non-empty goods id and a source string that names the Ddq
        // round.
        assertTrue(bean.getId().length() > 0);
        assertTrue(bean.getIntentFromStr().startsWith("index/ddq_"));

        // 明天 0 点场：选中后才加载，未开始
        pager.setCurrentItem(6);
        // roundList waits for round 6's first load, which starts only now that it is selected.
        RecyclerView later = roundList(tomorrow);
        assertEquals("即将开始", texts(later.getChildAt(2), R.id.a5v).get(0));
        assertEquals(View.INVISIBLE, later.getChildAt(2).findViewById(R.id.s0).getVisibility());
    }

    @Test
    public void pullingDownARoundWhileTheHeaderIsCollapsedExpandsTheHeader() {
        IndexDdqNewFragment ddq = openDdqTab(false);
        View root = ddq.getView();
        StandIn.await(() -> ((ViewPager) root.findViewById(R.id.a_e)).getAdapter() != null);
        View page = fragment(ddq.getChildFragmentManager().getFragments(), IndexDdqNewListFragment.class,
                ((ViewPager) root.findViewById(R.id.a_e)).getCurrentItem()).getView();
        roundList(page);
        AppBarLayout header = (AppBarLayout) root.findViewById(R.id.a9);
        // Collapsing without animation lets appBarVerticalOffset, a static updated by the
        // fragment, go negative after one layout.
        header.setExpanded(false, false);
        layout(root);
        assertTrue(IndexDdqNewFragment.appBarVerticalOffset < 0);

        drag(page.findViewById(R.id.a00), 100, 500);
        // The layout runs inside the wait so the app bar's offset is recalculated on every check.
        StandIn.await(() -> {
            layout(root);
            return IndexDdqNewFragment.appBarVerticalOffset == 0;
        });
    }

    @Test
    public void ddqListOpenedByTheRouterShowsTheRoundsAndBackClosesIt() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl("DdqList");
        // The router records a started intent on the plain activity's shadow, and that intent is
        // then used to build DdqActivity.
        IntentRouter.navigateByUrl(from, true, null, bean);
        ActivityController<DdqActivity> controller = Robolectric.buildActivity(DdqActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        DdqActivity ddq = controller.get();
        ViewPager pager = (ViewPager) ddq.findViewById(R.id.a_e);
        StandIn.await(() -> pager.getAdapter() != null);
        layout(ddq.getWindow().getDecorView());
        assertEquals(7, ((RecyclerView) ddq.findViewById(R.id.wq)).getChildCount());
        View page = fragment(ddq.getSupportFragmentManager().getFragments(), DdqListFragment.class, pager.getCurrentItem()).getView();
        RecyclerView list = roundList(page);
        assertEquals("马上抢", texts(list.getChildAt(2), R.id.a5v).get(0));

        // q6 is the close control, and it finishes the activity.
        ddq.findViewById(R.id.q6).performClick();
        assertTrue(ddq.isFinishing());
        // Driving pause, stop and destroy runs the teardown before the static coordinator layout
        // is checked.
        controller.pause().stop().destroy();
        assertNull(DdqActivity.getCoordinatorLayout()); // 关闭后不再留着页面的视图
    }

    @Test
    public void offlineDdqTabAndRoundShowErrorWithSettingsLinkAndReloadRecovers() {
        // Goes offline right after the config loads, so the rounds request fails and the error
        // view appears.
        IndexDdqNewFragment ddq = openDdqTab(true);
        View root = ddq.getView();
        StandIn.await(() -> root.findViewById(R.id.qe).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.q9).getVisibility());
        root.findViewById(R.id.a4g).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(ddq.getActivity()).getNextStartedActivity().getAction());

        // The network is restored before retry, so the reload succeeds and the pager gets its
        // adapter.
        offline(false);
        root.findViewById(R.id.b0).performClick();
        ViewPager pager = (ViewPager) root.findViewById(R.id.a_e);
        StandIn.await(() -> pager.getAdapter() != null);
        assertEquals(View.GONE, root.findViewById(R.id.qe).getVisibility());
        roundList(fragment(ddq.getChildFragmentManager().getFragments(), IndexDdqNewListFragment.class, pager.getCurrentItem()).getView());

        // 网络断开后打开另一场：该场显示出错，设置网络、重新加载
        offline(true);
        // Round 6 was never selected, so selecting it now starts its first load while offline and
        // shows that round's own error view.
        pager.setCurrentItem(6);
        View page = fragment(ddq.getChildFragmentManager().getFragments(), IndexDdqNewListFragment.class, 6).getView();
        StandIn.await(() -> page.findViewById(R.id.qe).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.a4g).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(ddq.getActivity()).getNextStartedActivity().getAction());
        offline(false);
        page.findViewById(R.id.b0).performClick();
        // roundList waits for the reloaded list, which shows the not-yet-started button text.
        assertEquals("即将开始", texts(roundList(page).getChildAt(2), R.id.a5v).get(0));
        assertEquals(View.GONE, page.findViewById(R.id.qe).getVisibility());
    }
}
