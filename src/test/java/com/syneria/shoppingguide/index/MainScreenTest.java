/*
 * Robolectric tests for app start and the main screen: the launcher's first run and later start
 * pages, the bottom tabs of IndexActivity restyled from the server's modules/modules config, the
 * popup and the timed popup, the visit report, the back key, push and re-entry routing, version
 * checks with forced, silent and offered updates, and running with no server. The helpers build
 * the screen and wait until tab 0 reads 首页, which shows the server's tab config has been applied.
 * Other helpers read tabs and pages and swap or wrap server routes through answer and spy. Tests
 * that change a route or the guide.server property put the old value back in finally, because
 * later tests reuse the same server object.
 */
package com.syneria.shoppingguide.index;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.google.gson.JsonObject;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.cache.prefs.AppPrefs;
import com.syneria.shoppingguide.config.state.TodayDataState;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.model.db.Start_Page;
import com.syneria.shoppingguide.page.detail.GoodsDetailNewActivity;
import com.syneria.shoppingguide.page.index.aindex.IndexActivity;
import com.syneria.shoppingguide.page.index.home.IndexHomeFragment;
import com.syneria.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.syneria.shoppingguide.page.web.WebViewAdActivity;
import com.syneria.shoppingguide.ui.activity.LauncherActivity;
import com.syneria.shoppingguide.ui.widget.NoScrollViewPager;
import com.syneria.shoppingguide.ui.widget.dialog.UpdateDialog;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;
import com.syneria.shoppingguide.util.update.ApkDownloadInfo;
import com.syneria.shoppingguide.util.update.DownloadApkService;
import com.syneria.shoppingguide.util.update.UpdateConfig;
import com.syneria.shoppingguide.util.update.UpdateFileUtil;

import org.junit.BeforeClass;
import org.litepal.crud.DataSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen (issue 5): launcher, IndexActivity's tabs and server config, popups, visit report, back key, push. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void startServer() {
        // Starts the server once for the class, before any screen is built.
        StandIn.server();
    }

    /** IndexActivity opened with the intent, once the server tab config is on */
    static IndexActivity open(Intent intent) {
        // Discards the controller; tests that must pause, resume or deliver new intents call start
        // instead.
        return start(intent).get();
    }

    /**
     * Each poll of the wait calls tabs(), which lays the bar out again, so the first tab's title
     * can appear as soon as the config has been applied.
     */
    static ActivityController<IndexActivity> start(Intent intent) {
        ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        StandIn.await(() -> "首页".equals(title(tabs(index.get()), 0)));
        return index;
    }

    /**
     * Measures and lays out the tab bar at 1080 × 150 on every call, since nothing else lays it
     * out in these tests and an unlaid RecyclerView has no child views. Callers call it again
     * after a click so the children show the new styles.
     */
    static RecyclerView tabs(IndexActivity index) {
        RecyclerView tabs = (RecyclerView) index.findViewById(R.id.wq);
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 1080, 150);
        return tabs;
    }

    static String title(RecyclerView tabs, int tab) {
        View item = tabs.getChildAt(tab);
        // Returns null when the tab has no child view yet, so the wait in start can poll safely
        // before the tabs exist.
        return item == null ? null : ((TextView) item.findViewById(R.id.home_tab_title)).getText().toString();
    }

    static IntentDataBean bean(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        return bean;
    }

    /**
     * The title's text color shows which tab is selected: 0xffff4400 for the selected tab and
     * 0xff666666 for the others, under the server config.
     */
    static int color(RecyclerView tabs, int tab) {
        return ((TextView) tabs.getChildAt(tab).findViewById(R.id.home_tab_title)).getCurrentTextColor();
    }

    static int page(IndexActivity index) {
        return ((NoScrollViewPager) index.findViewById(R.id.ie)).getCurrentItem();
    }

    /**
     * Checks the destination first, so a wrong screen fails here rather than as a missing extra.
     */
    static String goodsId(Intent started) {
        assertEquals(GoodsDetailNewActivity.class.getName(), started.getComponent().getClassName());
        return ((IntentGoodsDetailBean) started.getSerializableExtra("intentBean")).getId();
    }

    /** swaps a stand-in route; returns the one it replaced */
    static ApiServer.Route answer(String route, ApiServer.Route with) {
        // Replacing a route changes it for every later request, so each swap needs a matching
        // restore.
        return StandIn.server().routes.put(route, with);
    }

    /** keeps the route's requests in the list; returns the route (put it back with answer) */
    static ApiServer.Route spy(String route, List<Map<String, String>> requests) {
        // The original is fetched before wrapping so the wrapper can delegate to it; the caller
        // restores it with answer.
        ApiServer.Route own = StandIn.server().routes.get(route);
        answer(route, p -> {
            // The parameters are recorded before delegating, so a request counts even if the
            // original answer throws.
            requests.add(p);
            return own.answer(p);
        });
        return own;
    }

    /** first run: the guide, then "立即体验"; the start pages are kept for later runs */
    static void firstRun() {
        // The guide's enter button only appears after loading, hence the wait before clicking it.
        LauncherActivity first = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        StandIn.await(() -> first.findViewById(R.id.launcher_enter).getVisibility() == View.VISIBLE);
        first.findViewById(R.id.launcher_enter).performClick();
        assertEquals(3, shadowOf(first).getNextStartedActivity().getIntExtra("from_type", 0));
        // Waits until two Start_Page rows are stored; later launcher runs rely on them to show a
        // start page.
        StandIn.await(() -> DataSupport.count(Start_Page.class) == 2);
    }

    @Test
    public void launcherShowsTheStartPageOnLaterRunsAndItsTapOpensThatGoodsFromTheMainScreen() {
        firstRun();
        LauncherActivity later = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(View.VISIBLE, later.findViewById(R.id.launcher_image).getVisibility());
        assertEquals(View.VISIBLE, later.findViewById(R.id.launcher_skip).getVisibility());
        // On a later run the start page image and the skip control both show. A tap on the image
        // passes from_type 1, to_type 1 and to_url 1030 on to the main screen.
        later.findViewById(R.id.launcher_image).performClick();
        Intent next = shadowOf(later).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("from_type", 0));
        assertEquals(1, next.getIntExtra("to_type", 0));
        assertEquals("1030", next.getStringExtra("to_url"));// 最新上架的商品

        // The main screen itself opens the goods the launcher passed as to_url.
        IndexActivity index = open(next);
        assertEquals("1030", goodsId(shadowOf(index).getNextStartedActivity()));
    }

    @Test
    public void launcherWaitsOnTheStartPageThenOpensTabZeroAndHandsOnAPush() {
        firstRun();
        IntentDataBean push = bean(4, "Nine");
        // The push bean rides in the launcher's intent and must reach the main screen.
        LauncherActivity later = Robolectric.buildActivity(LauncherActivity.class,
                new Intent().putExtra("intentBean", push)).setup().get();
        // With a start page shown, the launcher moves on at some point between 2.9 and 3.1 s of
        // looper time: nothing has started after 2900 ms, and the intent exists 200 ms later.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(later).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(later).getNextStartedActivity();
        assertEquals(3, next.getIntExtra("from_type", 0));

        // Push type 4 with Nine selects page 1 and is also handed to the router, which starts an
        // activity carrying the same bean.
        IndexActivity index = open(next);
        assertEquals(1, page(index));// 推送指定的 9块9 页
        Intent routed = shadowOf(index).getNextStartedActivity();
        assertEquals("Nine", ((IntentDataBean) routed.getSerializableExtra("intentBean")).getUrl());
    }

    @Test
    public void launchDestinationWebPageAndTabZero() {
        // to_type 2 opens the address in WebViewAdActivity, with intent_type 30000.
        IndexActivity web = open(new Intent().putExtra("from_type", 1).putExtra("to_type", 2).putExtra("to_url", "http://h5.example/a"));
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(WebViewAdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://h5.example/a", next.getStringExtra("intent_webview_address"));
        assertEquals(30000, next.getIntExtra("intent_type", 0));

        // An empty to_url starts nothing.
        IndexActivity blank = open(new Intent().putExtra("from_type", 1).putExtra("to_type", 2).putExtra("to_url", ""));
        assertNull(shadowOf(blank).getNextStartedActivity());
    }

    @Test
    public void serverTabConfigRestylesTheBottomBarAndATabTapSwitchesThePage() throws Exception {
        IndexActivity index = open(new Intent());
        RecyclerView tabs = tabs(index);
        // Five tabs come from the server config: tab 0 starts in the selected color, tab 4 in the
        // unselected one, and the bar gets the config's background 0xfff8f8f8.
        assertEquals(5, tabs.getChildCount());
        assertEquals("我的", title(tabs, 4));
        assertEquals(0xffff4400, color(tabs, 0));
        assertEquals(0xff666666, color(tabs, 4));
        assertEquals(0xfff8f8f8, ((ColorDrawable) index.findViewById(R.id.es).getBackground()).getColor());

        // Tapping tab 4 moves the pager to page 4; after a new layout its title shows the selected
        // color.
        tabs.getChildAt(4).performClick();
        assertEquals(4, page(index));
        assertEquals(0xffff4400, color(tabs(index), 4));

        // 精选页下拉刷新：配置版本未变，不重建，停在当前页
        List<Map<String, String>> asked = new CopyOnWriteArrayList<>();
        // Wraps the config route to see when the global config is asked for again.
        ApiServer.Route own = spy("modules/modules", asked);
        try {
            // refreshData asks again for page_name global. The sleep between two idles gives the
            // answer time to arrive and be applied, and the pager must still be on page 4
            // afterwards.
            index.refreshData();
            StandIn.await(() -> asked.stream().anyMatch(p -> "global".equals(p.get("page_name"))));
            ShadowLooper.idleMainLooper();
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
            assertEquals(4, page(index));
        } finally {
            answer("modules/modules", own);
        }
    }

    @Test
    public void aTabThatIsNotAPageRoutesThroughTheGlobalRouter() {
        // Putting null returns the current route. The next statement replaces null with the
        // wrapper, and own is kept for the restore in finally.
        ApiServer.Route own = answer("modules/modules", null);
        answer("modules/modules", p -> {
            // deepCopy keeps the edits out of the object the original route returned.
            JsonObject a = own.answer(p).deepCopy();
            if (!"global".equals(p.get("page_name"))) {
                return a;
            }
            // Turns the fourth tab (index 3) into a jump: jump_type 1 with value 1026, so tapping
            // it opens goods instead of selecting a page.
            JsonObject tab = a.getAsJsonObject("data").getAsJsonObject("global").getAsJsonObject("bottom_guidance")
                    .getAsJsonArray("module_data").get(3).getAsJsonObject();
            tab.addProperty("jump_type", 1);
            tab.addProperty("jump_value", "1026");
            return a;
        });
        try {
            IndexActivity index = open(new Intent());
            RecyclerView tabs = tabs(index);
            assertEquals(5, tabs.getChildCount());
            tabs.getChildAt(3).performClick();
            // The jump tab leaves the pager on page 0 and starts the goods detail.
            assertEquals(0, page(index));
            Intent next = shadowOf(index).getNextStartedActivity();
            assertEquals(GoodsDetailNewActivity.class.getName(), next.getComponent().getClassName());
            tabs.getChildAt(4).performClick();
            // With one tab no longer a page, the pages shift: tap index 4 maps to page 3.
            assertEquals(3, page(index));// 页面已按配置重建：第 5 个 tab 是第 4 页
        } finally {
            answer("modules/modules", own);
        }
    }

    @Test
    public void popupAdShowsOncePerDayAndItsTapOpensTheGoods() {
        // The popup shows alongside R.id.pj. Its tap hides it and opens goods 1026.
        IndexActivity index = open(new Intent());
        View ad = index.findViewById(R.id.x9);
        StandIn.await(() -> ad.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, index.findViewById(R.id.pj).getVisibility());
        ad.performClick();
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals("1026", goodsId(shadowOf(index).getNextStartedActivity()));// 券额最高的商品

        IndexActivity again = open(new Intent());// 一天一次：不再显示
        // Waiting for the timed popup first means requests made at the same time have had their
        // answers, so the assertion below is not read too early.
        StandIn.await(() -> again.findViewById(R.id.xv).getVisibility() == View.VISIBLE);// 同时请求的定时弹框已显示
        assertEquals(View.GONE, again.findViewById(R.id.x9).getVisibility());
    }

    @Test
    public void backKeyOnTabZeroClosesTheHomePanelThenAsksThenExitsAndOtherTabsGoBackToTabZero() throws Exception {
        // For each of tabs 1 to 4, back is consumed (onKeyDown returns true) and the pager returns
        // to page 0.
        IndexActivity index = open(new Intent());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        for (int tab = 1; tab < 5; tab++) {
            tabs(index).getChildAt(tab).performClick();
            assertEquals(tab, page(index));
            assertTrue(index.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals(0, page(index));
        }
        View panel = index.findViewById(R.id.n0);
        index.findViewById(R.id.ub).performClick();// 首页展开分类面板
        assertEquals(View.VISIBLE, panel.getVisibility());
        // With the panel open, the first back closes it.
        assertTrue(index.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // One second of idling lets the panel finish closing; no toast is shown for this back.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, panel.getVisibility());
        assertNull(ShadowToast.getLatestToast());

        // The next back only shows the exit hint.
        assertTrue(index.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次就退出", ShadowToast.getTextOfLatestToast());
        // After 2.1 s of real time the next back shows the hint again (2 toasts in all) instead of
        // exiting; a back right after it finishes the activity.
        Thread.sleep(2100);
        assertTrue(index.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(index.isFinishing());
        assertTrue(index.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(index.isFinishing());
    }

    @Test
    public void visitIsReportedWithDeviceAndVersion() {
        // Counts the visit reports sent while the screen opens.
        List<Map<String, String>> visits = new CopyOnWriteArrayList<>();
        ApiServer.Route own = spy("center/user-visit", visits);
        try {
            open(new Intent());
            // Opening the screen sends exactly one report, with version "1" and a non-empty imei.
            StandIn.await(() -> visits.size() == 1);
            assertEquals("1", visits.get(0).get("version"));
            assertFalse(visits.get(0).get("imei").isEmpty());
        } finally {
            answer("center/user-visit", own);
        }
    }

    @Test
    public void popupAdOfIntervalRuleWithCloseButtonAndJump() {
        // Wraps recommend/pop to set close_after 4 and pop_interval 0, and to give every ad a jump
        // of type 4 to Nine.
        ApiServer.Route own = answer("recommend/pop", null);
        answer("recommend/pop", p -> {
            JsonObject a = own.answer(p).deepCopy();
            JsonObject data = a.getAsJsonObject("data");
            // The same jump object is added to every ad in the list.
            data.getAsJsonObject("info").addProperty("close_after", 4);
            data.getAsJsonObject("info").addProperty("pop_interval", 0);
            JsonObject jump = new JsonObject();
            jump.addProperty("jump_type", 4);
            jump.addProperty("jump_value", "Nine");
            data.getAsJsonArray("list").forEach(ad -> ad.getAsJsonObject().add("jump", jump));
            return a;
        });
        try {
            IndexActivity index = open(new Intent());
            View ad = index.findViewById(R.id.x9);
            StandIn.await(() -> ad.getVisibility() == View.VISIBLE);
            // Clicking R.id.pj hides the popup without starting anything.
            index.findViewById(R.id.pj).performClick();
            assertEquals(View.GONE, ad.getVisibility());

            IndexActivity again = open(new Intent());// 间隔已到：再次显示
            View adAgain = again.findViewById(R.id.x9);
            StandIn.await(() -> adAgain.getVisibility() == View.VISIBLE);
            // With pop_interval 0 the popup shows again on the next open. Its tap routes type 4
            // back to IndexActivity with the bean, just as the push test does.
            adAgain.performClick();
            Intent next = shadowOf(again).getNextStartedActivity();
            assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("Nine", ((IntentDataBean) next.getSerializableExtra("intentBean")).getUrl());
        } finally {
            answer("recommend/pop", own);
        }
    }

    @Test
    public void timedPopupShowsTheCurrentEntryAndReloadsAtTheNextStart() {
        IndexActivity index = open(new Intent());
        View pop = index.findViewById(R.id.xv);
        StandIn.await(() -> pop.getVisibility() == View.VISIBLE);
        // Clicking R.id.ud hides the timed popup.
        index.findViewById(R.id.ud).performClick();
        assertEquals(View.GONE, pop.getVisibility());

        ShadowSystemClock.advanceBy(Duration.ofHours(1));// 下一条的开始时间到：重新请求
        StandIn.await(() -> pop.getVisibility() == View.VISIBLE);
        pop.performClick();
        assertEquals(View.GONE, pop.getVisibility());
        // The entry for the next time slot opens goods 1030.
        assertEquals("1030", goodsId(shadowOf(index).getNextStartedActivity()));
    }

    /** the current page of a tab's own pager */
    static int innerPage(IndexActivity index, Class<?> tab) {
        // Takes the first attached fragment of the given class and reads its pager; get() throws
        // if none is attached, which fails the test.
        return ((ViewPager) index.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance)
                .findFirst().get().getView().findViewById(R.id.a_e)).getCurrentItem();
    }

    @Test
    public void pushAndReentrySelectTheTabAndHandTheIntentToItsPage() {
        TodayDataState.setState(0);// 新进程：首页分类尚未取过
        // A push start with type 12 and value 3 selects page 1 and, once that page's categories
        // load, moves its inner pager to 3.
        ActivityController<IndexActivity> controller = start(new Intent().putExtra("INTENT_FROM_TYPE", "intent_tag_push_start").putExtra("intentBean", bean(12, "3")));
        IndexActivity index = controller.get();
        StandIn.await(() -> innerPage(index, IndexNineNewFragment.class) == 3);// 冷启动：9块9 页的第 3 个分类
        assertEquals(1, page(index));

        // Router output is delivered back through newIntent, as a re-entry into the running
        // screen: type 4 with CategoryPage selects page 2.
        GlobalIntentRouter.route(bean(4, "CategoryPage"), index);
        controller.newIntent(shadowOf(index).getNextStartedActivity());
        assertEquals(2, page(index));

        // Type 6 with 3 returns to page 0, and the home tab's inner pager moves to 3.
        GlobalIntentRouter.route(bean(6, "3"), index);
        controller.newIntent(shadowOf(index).getNextStartedActivity());
        assertEquals(0, page(index));
        StandIn.await(() -> innerPage(index, IndexHomeFragment.class) == 3);// 首页：cid 3 的分类页
    }

    /**
     * Changes the installed package's versionCode in place. Tests call it before open, so the
     * version check at start reads the new value.
     */
    static void versionCode(int code) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = code;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** runs the download the app started; the package is then on disk */
    static void download(Intent service) {
        // create() only builds the service, so onStartCommand is called by hand to start the
        // download.
        DownloadApkService downloader = Robolectric.buildService(DownloadApkService.class, service).create().get();
        // The wait ends when the service stops itself, which marks the download as finished.
        downloader.onStartCommand(service, 0, 1);
        StandIn.await(() -> shadowOf(downloader).isStoppedBySelf());
    }

    /**
     * Checks that the intent views the package file at UpdateFileUtil.getApkPath() with the APK
     * MIME type.
     */
    static void assertInstall(Intent install) {
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(UpdateFileUtil.getApkPath(), install.getData().getPath());
    }

    @Test
    public void anAppBelowTheMinimumVersionGetsAForcedUpdateThatDownloadsAndInstalls() {
        // At version 0 the check brings up a forced update.
        versionCode(0);
        IndexActivity index = open(new Intent());
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，立即更新", text(dialog, R.id.a93));
        assertEquals("1.1.0\n1. 新增启动图\n2. 修复已知问题", text(dialog, R.id.a92));
        // R.id.ul is gone in this dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.ul).getVisibility());
        // A full back press, down and then up, must leave the dialog showing.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());// 强制更新：返回键无效

        dialog.findViewById(R.id.um).performClick();// 非 Wi-Fi 也下载
        Intent service = shadowOf(index).getNextStartedService();
        // A download the user asked for is not silent: it shows the download toast and then starts
        // the install.
        assertFalse(((ApkDownloadInfo) service.getSerializableExtra("download_task_bean")).isSilent());
        download(service);
        assertEquals("正在下载新版本", ShadowToast.getTextOfLatestToast());
        assertInstall(shadowOf(index).getNextStartedActivity());
    }

    @Test
    public void anUpdateDialogBuiltNotCancelableStaysOnTheBackKey() {
        // Built directly rather than by a version check, so setCancelable(false) alone must keep
        // it showing on back.
        UpdateDialog dialog = new UpdateDialog.UpdateDialogBuilder(open(new Intent())).setCancelable(false)
                .setMessage(new SpannableString("1.1.0")).create();
        dialog.show();
        dialog.onBackPressed();// 返回键
        assertTrue(dialog.isShowing());
    }

    @Test
    public void upToDateNothingElseASilentWifiDownloadThenAnInstallOfferOncePerCycle() {
        // At version 2 the check ends with result code 60005 and no download starts.
        versionCode(2);
        IndexActivity current = open(new Intent());
        StandIn.await(() -> UpdateConfig.resultCode == 60005);
        assertNull(shadowOf(current).getNextStartedService());

        // At version 1 on an active Wi-Fi network the same result code comes with a download
        // marked silent.
        versionCode(1);
        shadowOf((ConnectivityManager) current.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        IndexActivity older = open(new Intent());
        StandIn.await(() -> UpdateConfig.resultCode == 60005);
        Intent service = shadowOf(older).getNextStartedService();
        assertTrue(((ApkDownloadInfo) service.getSerializableExtra("download_task_bean")).isSilent());
        download(service);
        // The silent download finishes with no install prompt and no dialog.
        assertNull(shadowOf(older).getNextStartedActivity());// 静默下载：不提示安装
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // The next open finds the downloaded package and offers to install it. R.id.ul is visible
        // here, and clicking R.id.um starts the install.
        IndexActivity next = open(new Intent());
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新版本已下载，立即安装", text(dialog, R.id.a93));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ul).getVisibility());
        dialog.findViewById(R.id.um).performClick();
        assertInstall(shadowOf(next).getNextStartedActivity());

        open(new Intent());// 同一版本，周期（一天）未到：不再提示
        StandIn.await(() -> UpdateConfig.resultCode == 60005);
        // Still only one dialog shown in all: the offer from the previous open.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void withoutTheServerTheLocalTabsWorkAndNothingPopsUp() {
        // Set before the screen is built, so every request fails from the start.
        System.setProperty("guide.server", "http://127.0.0.1:1/");
        try {
            IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
            // Result code 60004 follows the failed check; the extra second of idling lets the
            // other failing requests settle.
            StandIn.await(() -> UpdateConfig.resultCode == 60004);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            RecyclerView tabs = tabs(index);
            assertEquals(5, tabs.getChildCount());
            assertEquals(View.GONE, tabs.getChildAt(0).findViewById(R.id.home_tab_title).getVisibility());// 本地 tab 只有图标
            tabs.getChildAt(2).performClick();
            assertEquals(2, page(index));
            assertEquals(View.GONE, index.findViewById(R.id.x9).getVisibility());
            assertEquals(View.GONE, index.findViewById(R.id.xv).getVisibility());
            assertTrue(ShadowDialog.getShownDialogs().isEmpty());
            // With no config ever loaded, no config version is stored.
            assertEquals("", AppPrefs.getConfigVersion());
        } finally {
            // Restores the server's own url rather than an earlier property value.
            System.setProperty("guide.server", StandIn.server().url());
        }
    }
}
