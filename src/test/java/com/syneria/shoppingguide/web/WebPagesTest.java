/*
 * Robolectric tests that open the app's web page screens and check how they react to page events.
 * Each test starts a screen the way the app does: through GlobalIntentRouter, IntentRouter or
 * TaobaoLauncher, or through an explicit Intent. Because the shadow WebView never loads anything,
 * the test then calls the screen's own WebViewClient and WebChromeClient callbacks by hand. It
 * checks views, reload and goBack counts, and the next started activity. Pages come from the HTTP
 * server reached through StandIn.server(), and html() fetches the same page so that titles, bridge
 * calls and links are read from what the WebView was pointed at. Tests change shared state:
 * App_Config rows, the guide.server property and server routes. They put it back in finally
 * blocks.
 */
package com.syneria.shoppingguide.web;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.cache.prefs.AppPrefs;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.biz.ConfigStoreImpl;
import com.syneria.shoppingguide.model.db.App_Config;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.page.detail.GoodsDetailNewActivity;
import com.syneria.shoppingguide.page.pin.PinWebActivity;
import com.syneria.shoppingguide.page.share.ShareActivity;
import com.syneria.shoppingguide.page.web.WebViewActivity;
import com.syneria.shoppingguide.page.web.WebViewAdActivity;
import com.syneria.shoppingguide.page.web.WebViewAllActivity;
import com.syneria.shoppingguide.page.web.WebViewNativeActivity;
import com.syneria.shoppingguide.util.common.ClipboardUtil;
import com.syneria.shoppingguide.util.intent.TaobaoLauncher;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;
import com.syneria.shoppingguide.util.intent.global.IntentRouter;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Robolectric runner supplies the Android framework classes and the shadows that every helper
 * below reads through shadowOf.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @BeforeClass
    public static void startServer() {
        // Called once before any test, so that the server behind url() and html() is reached
        // before the first screen is opened.
        StandIn.server();
    }

    static String url(String path) {
        // Plain concatenation, so callers pass a path with no leading slash, such as "page/jhs",
        // and the base from url() must end with the separator.
        return StandIn.server().url() + path;
    }

    /** the page the stand-in serves at this address */
    static String html(String url) {
        // Fetches the page over a real connection, apart from the WebView, and decodes it as UTF-8
        // so that non-ASCII titles compare equal. Any failure becomes an AssertionError, so the
        // test fails at the fetch and not at a later, less clear assertion.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** what the engine does when it shows a page: start, progress, the served page's title, finish */
    static void show(WebView web, String url) {
        ShadowWebView s = shadowOf(web);
        // The history entry is pushed first, so that each show() adds one step that back() can
        // later walk through with goBack.
        s.pushEntryToHistory(url);
        s.getWebViewClient().onPageStarted(web, url, null);
        String page = html(url);
        // Some screens may set no chrome client; they then only get the start callback. Progress
        // is fixed at 60, which tests assert directly.
        if (s.getWebChromeClient() != null) {
            s.getWebChromeClient().onProgressChanged(web, 60);
            // The title is cut between the tags; the offset 7 is the length of "<title>". For
            // "<title>Help</title>" at index 0, the cut runs from 7 to 11, giving "Help".
            s.getWebChromeClient().onReceivedTitle(web, page.substring(page.indexOf("<title>") + 7, page.indexOf("</title>")));
        }
    }

    static void finish(WebView web) {
        // The URL passed is the shadow's last loaded URL, not the entry pushed by show(), so it is
        // the address the activity itself asked to load.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
    }

    static Intent next(Activity from) {
        // Each call consumes one started intent and returns null when none is left. Tests use that
        // null to prove that nothing was started.
        return shadowOf(from).getNextStartedActivity();
    }

    static Activity from() {
        // A bare activity driven to the resumed state acts as the calling screen, so the intents
        // that routers start from it can be read back from its shadow.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // Builds the activity class named in the intent's component and passes the intent
            // along, so its extras reach onCreate. setup() runs create, start and resume. An
            // intent with no component throws NullPointerException at getComponent().
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static boolean back(Activity page) {
        // A full down/up pair is sent, because key handling may act on either half. The result is
        // false when the screen handles Back itself, for example by going back in the WebView.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return page.isFinishing();
    }

    static String text(Activity page, int id) {
        // Throws ClassCastException when the id does not name a TextView.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void taobaoLinkWithoutTaobaoOpensTheWebPage() {
        // Nothing installs Taobao here, so openTaobaoByUrl is expected to start WebViewActivity
        // with the link itself.
        Activity from = from();
        String jhs = url("page/jhs");
        TaobaoLauncher.openTaobaoByUrl(from, jhs, 30000);
        WebViewActivity page = open(next(from));
        WebView web = (WebView) page.findViewById(R.id.a03);
        ProgressBar progress = (ProgressBar) page.findViewById(R.id.wb);
        assertEquals(jhs, shadowOf(web).getLastLoadedUrl());

        show(web, jhs);
        // While loading, the progress bar shows the pushed value. The label takes the served
        // page's title, and the bar hides once onPageFinished runs.
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(60, progress.getProgress());
        assertEquals("聚划算", text(page, R.id.a95));
        finish(web);
        assertEquals(View.GONE, progress.getVisibility());

        String event = url("page/event");
        // The client answers true and yet loads the address into the same WebView itself, which is
        // why the last loaded URL changes.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, event));
        assertEquals(event, shadowOf(web).getLastLoadedUrl());
        show(web, event);
        assertEquals("活动", text(page, R.id.a95));
        // Two history entries exist (jhs, then event). The first Back does one goBack and keeps
        // the screen open, and the second Back finishes it.
        assertFalse(back(page));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(back(page));
    }

    @Test
    public void theCartPageShowsTheRefreshIconOfItsType() {
        Activity from = from();
        TaobaoLauncher.openTaobaoByUrl(from, url("page/jhs"), 30001);
        ImageView icon = (ImageView) open(next(from)).findViewById(R.id.gk);
        // Icon loading is asynchronous, so the test polls until a drawable is set instead of
        // checking at once.
        StandIn.await(() -> icon.getDrawable() != null);// Glide decodes the icon as a bitmap
    }

    /** a request of the page at this address: the page itself or one of its images */
    static WebResourceRequest request(String url, boolean mainFrame) {
        // WebResourceRequest is an interface, so an anonymous instance is enough. With mainFrame
        // false, the error counts as a sub-resource failure, such as an image.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void aFailingImageLeavesTheLoadedPageShownAndAFailingPageOffersReload() {
        // Two callers are used so that each one's next() holds exactly the intent its own route
        // started.
        Activity from = from(), adFrom = from();
        IntentDataBean ad = new IntentDataBean();
        ad.setType(5);
        ad.setUrl(url("page/event"));
        GlobalIntentRouter.route(ad, adFrom);
        TaobaoLauncher.openTaobaoByUrl(from, url("page/jhs"), 30000);
        // The same checks run on the ad page and on the launcher's page, since both use the same
        // view ids for the WebView and the error view.
        for (Activity p : Arrays.<Activity>asList(open(next(adFrom)), open(next(from)))) {
            WebView web = (WebView) p.findViewById(R.id.a03);
            WebViewClient client = shadowOf(web).getWebViewClient();
            View error = p.findViewById(R.id.qe);
            show(web, shadowOf(web).getLastLoadedUrl());
            finish(web);
            // The request-based overload with a non-main-frame request must leave the error view
            // hidden.
            client.onReceivedError(web, request(url("page/missing.png"), false), null);
            assertEquals(View.GONE, error.getVisibility());
            // The older overload, given the page's own URL, is the one expected to show the error
            // view.
            client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", shadowOf(web).getLastLoadedUrl());
            assertEquals(View.VISIBLE, error.getVisibility());
        }
    }

    /** the user centre's 在线客服: IntentRouter "CustomerService" with the stored App_Config */
    static Intent customerService(String server) {
        // LitePal updateAll writes app_server into every App_Config row. Saving a fresh row first
        // makes sure at least one row exists to update. With null, the stored configuration is
        // left as it is.
        if (server != null) {
            new ConfigStoreImpl().saveAppConfig(new App_Config());
            ContentValues values = new ContentValues();
            values.put("app_server", server);
            DataSupport.updateAll(App_Config.class, values);
        }
        Activity from = from();
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl("CustomerService");
        // Returns the next intent started by the router, or null when it started nothing.
        IntentRouter.navigateByUrl(from, true, null, bean);
        return next(from);
    }

    @Test
    public void customerServicePageErrorRetryReloadRowCloseClickBarAndOtherSchemes() {
        // With no server configured, the router shows a toast and starts no screen.
        assertNull(customerService(null));
        assertEquals("客服暂未开通", ShadowToast.getTextOfLatestToast());
        WebViewActivity page;
        try {
            page = open(customerService(url("page/help")));
        } finally {
            // The reset runs even if opening fails, and the check after it proves that later tests
            // see a configuration with no server. The opened page already holds its intent, so the
            // reset does not change it.
            new ConfigStoreImpl().saveAppConfig(new App_Config());
            assertNull(customerService(null));
        }
        WebView web = (WebView) page.findViewById(R.id.a03);
        View error = page.findViewById(R.id.qe);
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertEquals(url("page/help"), shadowOf(web).getLastLoadedUrl());
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", url("page/help"));
        assertEquals(View.VISIBLE, error.getVisibility());
        // One click after the error causes exactly one reload. The later show() hides the error
        // view again.
        page.findViewById(R.id.b0).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        show(web, url("page/help"));
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("帮助中心", text(page, R.id.a95));
        page.findViewById(R.id.uz).performClick();
        // A second click elsewhere reloads again, bringing the count to 2.
        assertEquals(2, shadowOf(web).getReloadInvocations());

        // 已装淘宝时淘宝页面显示点击条，点击在淘宝中打开
        View bar = page.findViewById(R.id.v0);
        // The package needs an applicationInfo as well as a name, so that lookups through the
        // shadow package manager find it as installed.
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        taobao.applicationInfo = new ApplicationInfo();
        taobao.applicationInfo.packageName = taobao.packageName;
        shadowOf(page.getPackageManager()).installPackage(taobao);
        // Only onPageStarted is called, so the bar reacts to the start of a Taobao item URL and
        // hides again when a non-Taobao page starts.
        client.onPageStarted(web, "https://item.taobao.com/item.htm?id=1", null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.performClick();
        assertEquals("com.taobao.taobao", next(page).getPackage());
        client.onPageStarted(web, url("page/help"), null);
        assertEquals(View.GONE, bar.getVisibility());

        // Both return true, so the WebView does not load them. tel: becomes a dial intent, and the
        // taobao scheme becomes a view intent.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4001234567"));
        assertEquals(Intent.ACTION_DIAL, next(page).getAction());
        assertTrue(client.shouldOverrideUrlLoading(web, "taobao://item.taobao.com/item.htm?id=1"));
        assertEquals(Intent.ACTION_VIEW, next(page).getAction());
        page.findViewById(R.id.uw).performClick();
        assertTrue(page.isFinishing());
    }

    /** the ad page (route type 5) on the stand-in's bridge page, opened from the given screen */
    private WebViewAdActivity openEventAd(Activity from) {
        // Route type 5 is expected to open WebViewAdActivity on the event page; the cast in open()
        // fails otherwise.
        IntentDataBean ad = new IntentDataBean();
        ad.setType(5);
        ad.setUrl(url("page/event"));
        GlobalIntentRouter.route(ad, from);
        return open(next(from));
    }

    @Test
    public void adPageRunsThePageBridgeCallsInTheApp() throws Exception {
        Activity from = from();
        WebViewAdActivity page = openEventAd(from);
        WebView web = (WebView) page.findViewById(R.id.a03);
        assertEquals(url("page/event"), shadowOf(web).getLastLoadedUrl());
        show(web, url("page/event"));
        assertEquals("活动", text(page, R.id.a95));

        // 页面按钮的 bridge("方法", {参数}) 经 prompt 交给 WebChromeClient
        Matcher call = Pattern.compile("bridge\\(\"(\\w+)\", (\\{.*?\\})\\)'").matcher(html(url("page/event")));
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        List<String> done = new ArrayList<>();
        while (call.find()) {
            JSONObject params = new JSONObject(call.group(2));
            assertTrue(chrome.onJsPrompt(web, url("page/event"), "JSBridge://bridge/" + call.group(1) + "?" + call.group(2),
                    "", new JsPromptResult(r -> { })));
            // next() is called for every method, which also clears any intent a call started. For
            // copyText, the clipboard and the toast are checked instead.
            Intent started = next(page);
            switch (call.group(1)) {
                case "openGoodsDetail":
                    assertEquals(GoodsDetailNewActivity.class.getName(), started.getComponent().getClassName());
                    assertEquals(params.getString("id"), ((IntentGoodsDetailBean) started.getSerializableExtra("intentBean")).getId());
                    break;
                case "copyText":
                    assertEquals(params.getString("text"), ClipboardUtil.getText());
                    assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
                    break;
                case "route":
                    assertEquals(PinWebActivity.class.getName(), started.getComponent().getClassName());
                    break;
            }
            done.add(call.group(1));
        }
        // The page must hold exactly these three calls, in this order.
        assertEquals(Arrays.asList("openGoodsDetail", "copyText", "route"), done);
        // A message not in bridge form returns false, which leaves the prompt to the default
        // handling.
        assertFalse(chrome.onJsPrompt(web, url("page/event"), "name?", "", new JsPromptResult(r -> { })));
    }

    @Test
    public void pageOfAnotherSiteOpenedFromTheAdPageCannotCallTheBridge() {
        Activity from = from();
        WebViewAdActivity page = openEventAd(from);
        WebView web = (WebView) page.findViewById(R.id.a03);
        show(web, url("page/event"));
        String other = "https://item.taobao.com/item.htm?id=1";
        // The other site becomes the current history entry, as if a link from the ad page had been
        // followed.
        shadowOf(web).pushEntryToHistory(other);
        String route = "JSBridge://bridge/route?{\"jump_type\":4,\"jump_value\":\"JhsGroup\"}";
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // The prompt is still consumed, returning true, but no screen starts while the call comes
        // from the other site.
        assertTrue(chrome.onJsPrompt(web, other, route, "", new JsPromptResult(r -> { })));
        assertNull(next(page));
        // The same message, sent with the server's own page address, routes to PinWebActivity.
        assertTrue(chrome.onJsPrompt(web, url("page/jhs"), route, "", new JsPromptResult(r -> { })));
        assertEquals(PinWebActivity.class.getName(), next(page).getComponent().getClassName());
    }

    @Test
    public void taobaoGiftClaimedAgainOffersToShareItsLink() {
        // A user id is set before routing, because the type 14 route is run with a logged-in user
        // here.
        AppPrefs.setUserId("tlj-user");
        Activity from = from();
        IntentDataBean tlj = new IntentDataBean();
        tlj.setType(14);
        tlj.setTitle("淘礼金");
        tlj.setUrl("https://uland.taobao.com/tlj?id=7");
        GlobalIntentRouter.route(tlj, from);
        // The first route of this link completes asynchronously. peek waits without consuming, so
        // next() still gets the intent.
        StandIn.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(tlj.getUrl(), next(from).getStringExtra("intent_webview_address"));
        // Routing the same link a second time shows a dialog instead of a page. A click in that
        // dialog starts ShareActivity with the link as its parameter.
        GlobalIntentRouter.route(tlj, from);
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.z9).performClick();
        Intent share = next(from);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(tlj.getUrl(), share.getStringExtra("intent_param"));
    }

    @Test
    public void generalWebPageShowsLoadingErrorRetryAndWalksItsHistory() {
        Activity from = from();
        IntentDataBean help = new IntentDataBean();
        help.setType(11);
        help.setUrl(url("page/help"));
        GlobalIntentRouter.route(help, from);
        WebViewAllActivity page = open(next(from));
        // This screen uses a different WebView id from the other web screens.
        WebView web = (WebView) page.findViewById(R.id.a_k);
        View loading = page.findViewById(R.id.q9), error = page.findViewById(R.id.qe);
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertEquals(url("page/help"), shadowOf(web).getLastLoadedUrl());
        // The loading view shows from creation until onPageFinished.
        assertEquals(View.VISIBLE, loading.getVisibility());
        show(web, url("page/help"));
        finish(web);
        assertEquals(View.GONE, loading.getVisibility());

        // The error hides the loading view. The click after it shows loading again and does one
        // reload, and the next show() hides the error.
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", url("page/help"));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        page.findViewById(R.id.b0).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(1, shadowOf(web).getReloadInvocations());
        show(web, url("page/help"));
        assertEquals(View.GONE, error.getVisibility());
        page.findViewById(R.id.a4g).performClick();
        // Another view opens the system settings screen.
        assertEquals(Settings.ACTION_SETTINGS, next(page).getAction());

        // A link on the same server returns false, so the WebView loads it itself and no load is
        // recorded. show() then pushes it to history.
        assertFalse(client.shouldOverrideUrlLoading(web, url("page/about")));
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4001234567"));
        assertEquals("tel:4001234567", next(page).getDataString());
        show(web, url("page/about"));
        // History now holds help twice, then about. So Back does one goBack and keeps the screen
        // open.
        assertFalse(back(page));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        page.findViewById(R.id.q6).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void nativeWebPageTitleRefreshAndFullscreenVideo() {
        // 代码中没有打开它的地方：按它读取的 extra 打开
        Intent go = new Intent(RuntimeEnvironment.getApplication(), WebViewNativeActivity.class)
                .putExtra("intent_webview_address", url("page/event")).putExtra("intent_title", "客服服务");
        WebViewNativeActivity page = open(go);
        WebView web = (WebView) page.findViewById(R.id.a03);
        ProgressBar progress = (ProgressBar) page.findViewById(R.id.wb);
        assertEquals("客服服务", text(page, R.id.a95));
        assertEquals(url("page/event"), shadowOf(web).getLastLoadedUrl());
        show(web, url("page/event"));
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(60, progress.getProgress());
        assertEquals("客服服务", text(page, R.id.a95));
        finish(web);
        assertEquals(View.GONE, progress.getVisibility());

        page.findViewById(R.id.uy).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // Client callbacks run up to page finished, so that a refresh is not treated as still
        // loading when the pull starts.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        pull(page);
        // While the refresh is pending, the WebView is shifted down by the tested amount. Idling
        // the main looper completes it, with progress at 100 and the offset back to 0.
        assertEquals(48f, web.getTranslationY(), 0);
        ShadowLooper.idleMainLooper();
        assertEquals(100, progress.getProgress());
        assertEquals(0f, web.getTranslationY(), 0);

        // 视频全屏：加到窗口最上层，退出时移除并通知网页
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        int views = decor.getChildCount();
        View video = new View(page);
        boolean[] hidden = new boolean[2];
        // The custom view is wrapped in one container, which is added to the decor view. That
        // gives one more decor child, and the decor as the video's grandparent.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(views + 1, decor.getChildCount());
        assertEquals(decor, video.getParent().getParent());
        // A second show while one is already shown is refused at once through its own callback.
        // The first one stays up.
        chrome.onShowCustomView(new View(page), () -> hidden[1] = true);
        assertTrue(hidden[1]);
        assertFalse(hidden[0]);
        // Hiding calls the first callback and removes the container, so the decor's child count
        // returns to its value before.
        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        assertEquals(views, decor.getChildCount());
    }

    /** a finger pulls the page down from the top of its content */
    static void pull(Activity page) {
        // The decor gets a fixed 1080x1920 measure and layout, so that touch coordinates land on
        // laid-out views.
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        long t = SystemClock.uptimeMillis();
        // Down at y=100, then five moves 100 px apart and 100 ms apart, ending at y=600. Up comes
        // at 700 ms, which makes a 500 px downward drag at x=500.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 500, 100 + i * 100, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 500, 600, 0));
    }

    @Test
    public void groupBuyPageLoadsTheServerPinPageAndSendsGoodsLinksToTaobao() {
        Activity from = from();
        IntentDataBean jhs = new IntentDataBean();
        jhs.setUrl("JhsGroup");
        // "JhsGroup" is expected to open PinWebActivity. The page address is fetched from the
        // server, so the test waits until it is loaded.
        IntentRouter.navigateByUrl(from, true, null, jhs);
        PinWebActivity page = open(next(from));
        WebView web = (WebView) page.findViewById(R.id.a03);
        StandIn.await(() -> url("page/jhs").equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(View.GONE, page.findViewById(R.id.q9).getVisibility());
        // While waiting, the test checks which views the successful load leaves visible or hidden,
        // including the picture title view.
        assertEquals(View.VISIBLE, page.findViewById(R.id.hf).getVisibility());
        show(web, url("page/jhs"));
        finish(web);
        assertEquals(View.GONE, page.findViewById(R.id.wb).getVisibility());

        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(html(url("page/jhs")));
        WebViewClient client = shadowOf(web).getWebViewClient();
        link.find();
        // The first link of the served page is handed to WebViewActivity through the address
        // extra, and not loaded here.
        assertTrue(client.shouldOverrideUrlLoading(web, link.group(1)));
        Intent taobao = next(page);
        assertEquals(WebViewActivity.class.getName(), taobao.getComponent().getClassName());
        assertEquals(link.group(1), taobao.getStringExtra("intent_webview_address"));
        // After a false return, nothing is started and the last loaded URL stays the same.
        assertFalse(client.shouldOverrideUrlLoading(web, url("page/event")));// 其他链接在本页打开
        assertNull(next(page));
        assertEquals(url("page/jhs"), shadowOf(web).getLastLoadedUrl());

        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        pull(page);
        // The pull moves the WebView down and the main looper brings it back, as on the native
        // page.
        assertEquals(48f, web.getTranslationY(), 0);
        ShadowLooper.idleMainLooper();
        assertEquals(0f, web.getTranslationY(), 0);
        page.findViewById(R.id.rc).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void groupBuyPageOfflineOrRefusedShowsRetryAndATextTitleWithoutPicture() {
        IntentDataBean jhs = new IntentDataBean();
        jhs.setUrl("JhsGroup");
        Activity from = from();
        IntentRouter.navigateByUrl(from, true, null, jhs);
        Intent go = next(from);
        // The property must already be set, because System.setProperty throws NullPointerException
        // for a null value in the finally block.
        String server = System.getProperty("guide.server");
        // The intent is captured first, and the screen is then opened against an address the test
        // expects no answer from. Its startup request fails, and the error view shows.
        System.setProperty("guide.server", "http://127.0.0.1:9/");
        PinWebActivity page;
        try {
            page = open(go);
            StandIn.await(() -> page.findViewById(R.id.qe).getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("guide.server", server);
        }
        WebView web = (WebView) page.findViewById(R.id.a03);
        // The error view covers the WebView, so the drag leaves it in place and no URL is loaded.
        pull(page);// 错误页挡住网页：下拉无效
        assertEquals(0f, web.getTranslationY(), 0);
        assertNull(shadowOf(web).getLastLoadedUrl());
        ApiServer.Route real = StandIn.server().routes.get("home/index-init");
        try {
            // The real answer with status set to 1 is expected to leave the error view shown once
            // loading ends.
            StandIn.server().routes.put("home/index-init", p -> { JsonObject a = real.answer(p); a.addProperty("status", 1); return a; });
            page.findViewById(R.id.b0).performClick();
            StandIn.await(() -> page.findViewById(R.id.q9).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, page.findViewById(R.id.qe).getVisibility());
            StandIn.server().routes.put("home/index-init", p -> {
                JsonObject a = real.answer(p);
                // An empty pic is expected to make the next retry load the page, with a text title
                // and the picture view invisible.
                a.getAsJsonObject("data").getAsJsonObject("jhs_group").addProperty("pic", "");
                return a;
            });
            page.findViewById(R.id.b0).performClick();
            StandIn.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        } finally {
            // The real route is put back even when a wait fails, so that later tests get the
            // original answers.
            StandIn.server().routes.put("home/index-init", real);
        }
        assertEquals(View.GONE, page.findViewById(R.id.qe).getVisibility());
        assertEquals("聚划算", text(page, R.id.a58));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.hf).getVisibility());
    }
}
