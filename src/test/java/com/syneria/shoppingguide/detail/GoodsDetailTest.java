/*
 * Robolectric tests that open the goods detail screen the way a list tap does, against the server
 * from StandIn. They check the goods text, the bottom bar, the similar and hot-selling lists, the
 * title tabs and go-top scrolling, buying through the web view, login-gated collecting, share and
 * the more menu, goods that have not started or have ended, and retry after failures. open lets
 * GoodsDetailLauncher start the detail from a plain Activity, builds the detail from the captured
 * intent and waits until loading is gone. layout then fixes the list to a 1080×1920 pixel box, so
 * visible positions can be repeated.
 */
package com.syneria.shoppingguide.detail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.google.gson.JsonObject;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.biz.GoodsStoreImpl;
import com.syneria.shoppingguide.cache.prefs.AppPrefs;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.page.detail.GoodsDetailNewActivity;
import com.syneria.shoppingguide.page.detail.GoodsShareActivity;
import com.syneria.shoppingguide.page.detail.bean.GoodsShareBean;
import com.syneria.shoppingguide.page.index.category2.dimen.DensityUtil;
import com.syneria.shoppingguide.page.personal.login.UserLoginActivity;
import com.syneria.shoppingguide.page.search1.GoodsSearchNewActivity;
import com.syneria.shoppingguide.page.web.WebViewActivity;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods detail opened as a list tap opens it: load, pictures, recommendations, tabs, buy, collect, share, more, states.
 * On a phone screen (xxhdpi): the go-top button needs a scroll the detail reckons in first-item heights.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GoodsDetailTest {

    @BeforeClass
    public static void startServer() {
        // Started before any detail is built, so the app's requests go to this server.
        StandIn.server();
    }

    /** the app keeps the first density it sees in a static (category2.dimen.DensityUtil): the later test classes run at the default mdpi */
    @AfterClass
    public static void restoreDensity() throws Exception {
        // Resets the field by reflection; setFloat(null, …) works because the field is static.
        Field density = DensityUtil.class.getDeclaredField("density");
        density.setAccessible(true);
        density.setFloat(null, 1f);
    }

    /** a list's goods tap: GoodsDetailLauncher with the bean the list adapters build; the detail started from its intent */
    static GoodsDetailNewActivity open(String id) {
        return open(id, "");
    }

    static GoodsDetailNewActivity open(String id, String origin) {
        // A bare Activity plays the list that launches the detail, so the launcher's intent can be
        // captured from it.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(id);
        bean.setFromType(20011);
        // origin defaults to ""; a non-empty origin hides the collect button, as the collect test
        // shows.
        bean.setOrigin(origin);
        GoodsDetailLauncher.openGoodsDetail(list, bean);
        // The detail is built from the launcher's own intent, so its extras are the ones a real
        // launch passes.
        GoodsDetailNewActivity detail = Robolectric.buildActivity(GoodsDetailNewActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Loading is asynchronous; waiting for the loading layout to go covers both a loaded page
        // and the retry state.
        StandIn.await(() -> detail.getLoadingLayout().getVisibility() == View.GONE);
        // Gives the list a real size, so its children are laid out before the tests inspect them.
        layout(detail.getRecyclerView());
        return detail;
    }

    static void layout(View view) {
        // 1080×1920 px is the 360×640 dp screen of the @Config at xxhdpi, 3 px per dp.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Depth-first walk: a TextView adds its text, a ViewGroup adds its children's texts in
        // order, and any other view adds nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static int firstVisible(GoodsDetailNewActivity detail) {
        // Lays the list out again first, so a scroll or tab jump shows up before the position is
        // read.
        layout(detail.getRecyclerView());
        return ((LinearLayoutManager) detail.getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
    }

    private static int collectIcon(GoodsDetailNewActivity detail) {
        // Identifies the collect icon by the drawable resource its background was created from.
        return shadowOf(detail.getCollectIcon().getBackground()).getCreatedFromResId();
    }

    @Test
    public void detailShowsTheGoodsItsPicturesAndRecommendationsAndSavesTheFootprint() {
        GoodsDetailNewActivity detail = open("1001");

        List<String> shown = texts(detail.getRecyclerView());
        // The shown list is the failure message, so a failure prints every text that was found.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("雪纺碎花连衣裙夏季新款", "淘宝价169", "领券立减5元", "雅衣阁旗舰店")));
        assertEquals(View.VISIBLE, detail.getBottomBar().getVisibility());
        assertEquals(View.VISIBLE, detail.getCollectButton().getVisibility());
        // 164 is the coupon price: 169 less the 5 off shown above.
        assertEquals("164", detail.getCouponBuyPriceText().getText().toString());
        assertEquals("领券购买", detail.getCouponBuyButtonText().getText().toString());
        // 详情图片一张：详情 tab 出现；同类 4 件，热销 6 件
        assertEquals(View.VISIBLE, detail.getTabDetail().getVisibility());
        assertEquals(10, detail.getRecyclerView().getAdapter().getItemCount());
        RecyclerView similar = (RecyclerView) detail.findViewById(R.id.wo);
        assertEquals(4, similar.getAdapter().getItemCount());
        // Tapping the first similar goods opens another detail, for goods 1002.
        similar.getChildAt(0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", ((IntentGoodsDetailBean) next.getSerializableExtra("intentBean")).getId());
        detail.getRecyclerView().scrollBy(0, 10000);
        assertEquals(6, ((RecyclerView) detail.findViewById(R.id.wn)).getAdapter().getItemCount());
        // Opening the detail stored a footprint under the item's own goods_id 560100037, not under
        // the list id 1001.
        assertEquals("雪纺碎花连衣裙夏季新款", new GoodsStoreImpl().findFootGoods("goods_id=560100037", "browsing_time", 0, 10).get(0).getTitle());
    }

    @Test
    public void titleTabsScrollToTheirSectionsAndGoTopReturnsToTheTop() {
        GoodsDetailNewActivity detail = open("1001");
        RecyclerView list = detail.getRecyclerView();

        // A 700 px scroll is enough for the title bar to reach full alpha.
        list.scrollBy(0, 700);
        assertEquals(1f, detail.getTitleBar().getAlpha(), 0f);
        assertEquals(View.VISIBLE, detail.getTitleDivider().getVisibility());
        detail.getTabDetail().performClick();
        assertEquals(5, firstVisible(detail));
        assertEquals(View.VISIBLE, detail.getTabDetailIndicator().getVisibility());
        detail.getTabRecommend().performClick();
        // 热销标题（第 7 项）上屏；其下内容不足一屏时列表停在底部
        firstVisible(detail);
        assertEquals(7, list.getChildAdapterPosition(list.getChildAt(1)));
        detail.getTabGoods().performClick();
        assertEquals(0, firstVisible(detail));
        assertEquals(View.GONE, detail.getGoTopButton().getVisibility());

        // Go-top only appears after a long scroll; the threshold is counted in first-item heights,
        // so 10000 px is far past it.
        list.scrollBy(0, 10000);
        assertEquals(View.VISIBLE, detail.getGoTopButton().getVisibility());
        detail.getGoTopButton().performClick();
        assertEquals(0, firstVisible(detail));
    }

    @Test
    public void buyRecordsTheSavingAndOpensTheCouponUrlInTheWebView() {
        AppPrefs.setUserId("detail-buyer");
        GoodsDetailNewActivity detail = open("1001");

        detail.getCouponBuyButton().performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://item.taobao.com/item.htm?id=560100037", web.getStringExtra("intent_webview_address"));
        assertEquals(30000, web.getIntExtra("intent_type", 0));
        // The saving is recorded asynchronously, so wait until AppPrefs shows the 5 off coupon as
        // 5.00.
        StandIn.await(() -> AppPrefs.getSavingMoney().equals("5.00"));
        // 直接购买按钮不显示（S7，照原样），它的点击同样去购买
        assertEquals(View.GONE, detail.getDirectBuyButton().getVisibility());
        // Although hidden, this button must open the same coupon address as the main buy button.
        detail.getDirectBuyButton().performClick();
        assertEquals(web.getStringExtra("intent_webview_address"),
                shadowOf(detail).getNextStartedActivity().getStringExtra("intent_webview_address"));
    }

    @Test
    public void collectNeedsLoginThenCollectsOnceAndUncollects() {
        // 带渠道打开的商品没有收藏按钮
        assertEquals(View.GONE, open("1003", "tb").getCollectButton().getVisibility());
        // Before a user id is set, the collect tap opens the login screen.
        GoodsDetailNewActivity detail = open("1003");
        detail.getCollectButton().performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        AppPrefs.setUserId("detail-collector");
        // Both screens for the same goods load before either one collects, so both start with the
        // uncollected icon mh.
        GoodsDetailNewActivity first = open("1003");
        GoodsDetailNewActivity second = open("1003");
        assertEquals(R.drawable.mh, collectIcon(first));
        first.getCollectButton().performClick();
        StandIn.await(() -> collectIcon(first) == R.drawable.mi);
        // 另一屏仍显示未收藏：再收藏时服务器答 1272 已收藏
        assertEquals(R.drawable.mh, collectIcon(second));
        second.getCollectButton().performClick();
        StandIn.await(() -> collectIcon(second) == R.drawable.mi);
        // A fresh open reads the collected state back from the server.
        assertEquals(R.drawable.mi, collectIcon(open("1003")));

        // A tap on the collected icon uncollects, and a new open confirms it.
        second.getCollectButton().performClick();
        StandIn.await(() -> collectIcon(second) == R.drawable.mh);
        assertEquals(R.drawable.mh, collectIcon(open("1003")));
    }

    @Test
    public void shareButtonOpensTheSharePageAndMoreShowsItsMenu() {
        GoodsDetailNewActivity detail = open("1001");

        detail.findViewById(R.id.detail_share).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("1001", ((GoodsShareBean) share.getSerializableExtra("intentGoodsShareBean")).getId());

        detail.findViewById(R.id.detail_more).performClick();
        // The more menu is a PopupWindow, found as the application shadow's latest popup.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        assertEquals(Arrays.asList("首页", "搜索"), texts(more.getContentView()));
        ((ViewGroup) more.getContentView()).getChildAt(1).performClick();
        // Its second entry, 搜索, opens the search page.
        assertEquals(GoodsSearchNewActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notStartedGoodsShowsTheCountdownAndEndedGoodsHidesBuyAndCollect() {
        GoodsDetailNewActivity advance = open("2001");
        assertEquals(View.VISIBLE, advance.getStartTipLayout().getVisibility());
        // The countdown reads hours then minutes, e.g. 3小时20分钟; its value depends on the current
        // time, so only the shape is checked.
        assertTrue(advance.getStartTipText().getText().toString().matches("\\d+小时\\d+分钟"));
        advance.getCouponBuyButton().performClick();
        // Buying before the start opens nothing.
        assertNull(shadowOf(advance).getNextStartedActivity());

        GoodsDetailNewActivity ended = open("3010");
        assertEquals(View.VISIBLE, ended.getStartTipLayout().getVisibility());
        assertEquals(View.GONE, ended.getBottomBar().getVisibility());
        assertEquals(View.GONE, ended.getCollectButton().getVisibility());
    }

    @Test
    public void unknownGoodsAndNoNetworkShowRetryAndRetryLoads() {
        GoodsDetailNewActivity unknown = open("9999");
        // An id the server does not know leaves the retry layout showing.
        assertEquals(View.VISIBLE, unknown.getRetryLayout().getVisibility());

        String server = System.getProperty("guide.server");
        // Nothing listens on port 1 of localhost, so this open fails as if there were no network;
        // the finally restores the address for later tests.
        System.setProperty("guide.server", "http://127.0.0.1:1/");
        GoodsDetailNewActivity detail;
        try {
            detail = open("1001");
        } finally {
            System.setProperty("guide.server", server);
        }
        assertEquals(View.VISIBLE, detail.getRetryLayout().getVisibility());
        // Retry runs against the restored server, so the bottom bar appears and the retry layout
        // hides.
        detail.getRetryButton().performClick();
        StandIn.await(() -> detail.getBottomBar().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.getRetryLayout().getVisibility());
    }

    @Test
    public void loadingTheDetailOpensNoOtherAppEvenWithTaobaoInstalled() {
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // Installs another app's package to check that the detail does not hand off to it while
        // loading.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
        GoodsDetailNewActivity detail = open("1001");

        assertEquals(View.VISIBLE, detail.getBottomBar().getVisibility());
        // No activity at all was started during loading.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void recommendationsAnsweredWithAnErrorStatusHideTheLoadingAndShowRetry() {
        // Keeps the normal route, so the wrapper can reuse its answer and the finally can put it
        // back.
        ApiServer.Route recommend = StandIn.server().routes.get("details/recommend-list");
        StandIn.server().routes.put("details/recommend-list", p -> {
            JsonObject answer = recommend.answer(p);
            // Same body but with status 1, which the detail handles as an error.
            answer.addProperty("status", 1);
            return answer;
        });
        GoodsDetailNewActivity detail;
        try {
            detail = open("1001");
        } finally {
            StandIn.server().routes.put("details/recommend-list", recommend);
        }
        assertEquals(View.GONE, detail.getLoadingLayout().getVisibility());
        assertEquals(View.VISIBLE, detail.getRetryLayout().getVisibility());
    }
}
