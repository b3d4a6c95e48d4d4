/*
 * Drives the bottom tabs of IndexActivity against the StandIn server. The favorites tab and the
 * personal tab each start as a guest and open the login screen. A new phone is then registered
 * through the login screen's link, and the tab must show that user's data after the activity is
 * paused and resumed. Shared helpers open IndexActivity with from_type 3 and wait for the home
 * config. Others tap a tab by child index, lay views out at 1080 wide so RecyclerView children
 * exist, read texts, pop and check the next started intent, register, and fake a pull-down with
 * touch events.
 */
package com.syneria.shoppingguide.user;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.cache.prefs.AppPrefs;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.page.detail.GoodsDetailNewActivity;
import com.syneria.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.syneria.shoppingguide.page.index.aindex.IndexActivity;
import com.syneria.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.syneria.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.syneria.shoppingguide.page.personal.login.UserLoginActivity;
import com.syneria.shoppingguide.page.personal.register.UserRegisterActivity;
import com.syneria.shoppingguide.page.personal.setting.UserSettingActivity;
import com.syneria.shoppingguide.page.share.ShareActivity;
import com.syneria.shoppingguide.page.web.WebViewActivity;
import com.syneria.shoppingguide.page.web.WebViewAllActivity;
import com.syneria.shoppingguide.ui.activity.PersonalFbActivity;
import com.syneria.shoppingguide.util.update.DownloadApkService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The favorites tab (3) and the personal tab (4) of IndexActivity, for a guest and for the user who registers. */
@RunWith(RobolectricTestRunner.class)
public class UserTabsTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /**
     * Returns the controller rather than the activity so a test can pause and resume it after
     * logging in.
     */
    static ActivityController<IndexActivity> openIndex() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtra("from_type", 3);
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        StandIn.await(() -> !AppPrefs.getConfigVersion().isEmpty());// 首页配置已到，tab 已建好
        return controller;
    }

    /** taps tab n of the bottom bar; the page of that tab */
    static View tab(IndexActivity index, int n, Class<?> page) {
        // The tab bar is laid out on every call because a RecyclerView has no child views before
        // layout, and n is a child index.
        layout(index.findViewById(R.id.wq));
        ((RecyclerView) index.findViewById(R.id.wq)).getChildAt(n).performClick();
        // The condition is already true, so whatever this call achieves comes from the waiting
        // itself, not from the check, before the fragment list is read.
        StandIn.await(() -> true);
        // Takes the first attached fragment of the given class; get() throws
        // NoSuchElementException if none is attached.
        return index.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get().getView();
    }

    static void layout(View view) {
        // Uses a portrait size of 1080 by 1920.
        layout(view, 1920);
    }

    static void layout(View view, int height) {
        // EXACTLY specs force the view to exactly this size whatever its layout params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /**
     * A null from findViewById, for an id not under root, ends in a NullPointerException on
     * getText. A view that is not a TextView gives a ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next started intent from the activity's shadow, so each call uses up one start. If
     * nothing was started, next is null and getComponent throws.
     */
    static Intent started(Activity activity, Class<?> target) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
        return next;
    }

    /** the user's own path: registers on the register screen the login screen links to */
    static void register(Intent loginIntent, String phone, String pass) {
        // Built from the intent the index screen started, so the login screen gets whatever extras
        // that intent carried.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, loginIntent).setup().get();
        login.findViewById(R.id.user_link).performClick();
        UserRegisterActivity reg = Robolectric.buildActivity(UserRegisterActivity.class, started(login, UserRegisterActivity.class)).setup().get();
        UserPagesTest.submit(reg, phone, pass);
        // A stored user id marks that the registration answer arrived, and only then is the toast
        // read.
        StandIn.await(() -> !AppPrefs.getUserId().isEmpty());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Both screens must be finishing, so a successful registration also closes the login
        // screen that linked to it.
        assertTrue(login.isFinishing() && reg.isFinishing());
    }

    /**
     * Lays the view out so the touches land on a sized view. A DOWN at y 50, eighteen MOVEs every
     * 20 px from 60 to 400 ((400 - 60) / 20 + 1 = 18), and an UP at 400 make a 350 px downward
     * drag at x 100.
     */
    static void pull(View swipe) {
        layout(swipe);
        // Every event carries the same down time and event time.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 400; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    static void collect(String id) {
        // AppPrefs.getUserId() is read when this is called, so it only targets an account once
        // register has run.
        StandIn.server().routes.get("center/add-collection").answer(Map.of("uid", AppPrefs.getUserId(), "id", id));
    }

    @Test
    public void favoritesTabPromptsAGuestAndManagesTheCollectionOfTheUserWhoRegisters() {
        ActivityController<IndexActivity> controller = openIndex();
        IndexActivity index = controller.get();
        // 3 is the favorites tab's child index in the bar.
        View fav = tab(index, 3, IndexCollectFragment.class);
        assertEquals(View.VISIBLE, fav.findViewById(R.id.qh).getVisibility());
        assertEquals(View.GONE, fav.findViewById(R.id.nq).getVisibility());
        // Opening the tab as a guest already started the login screen. This call uses up that
        // start, so the next check sees the one the tap causes.
        started(index, UserLoginActivity.class);// 未登录：打开登录页
        fav.findViewById(R.id.b4).performClick();
        register(started(index, UserLoginActivity.class), "13800000001", "pw1");
        // The test relies on this pause and resume to bring the tab to the logged-in state awaited
        // next.
        controller.pause().resume();
        StandIn.await(() -> fav.findViewById(R.id.nq).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fav.findViewById(R.id.qh).getVisibility());

        // 在详情页收藏（详情页用的路由）：两件在售，一件已不在商品库；下拉刷新
        collect("1001");
        collect("1002");
        // Three added ids give the item count of 3 awaited after the pull, and 9999 ends up as the
        // third row.
        collect("9999");
        RecyclerView list = (RecyclerView) fav.findViewById(R.id.a03);
        pull(fav.findViewById(R.id.a00));
        StandIn.await(() -> list.getAdapter().getItemCount() == 3);
        System.setProperty("guide.server", "http://127.0.0.1:1/");// 无网络
        try {
            pull(fav.findViewById(R.id.a00));
            // The failed reload shows as qe turning visible. The url is restored in the finally
            // block so the click below reaches the server again.
            StandIn.await(() -> fav.findViewById(R.id.qe).getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("guide.server", StandIn.server().url());
        }
        fav.findViewById(R.id.b0).performClick();
        // With the server reachable again, clicking b0 makes qe hide.
        StandIn.await(() -> fav.findViewById(R.id.qe).getVisibility() == View.GONE);
        // Laid out again so the rows exist for getChildAt.
        layout(list);
        // Row 0 is not the first id added: the click below shows it holds 1002, so the list order
        // differs from the order of adding.
        assertEquals("纯棉宽松短袖T恤女 券后 ¥39.9", text(list.getChildAt(0), R.id.user_item_title) + " " + text(list.getChildAt(0), R.id.user_item_price));
        assertEquals("雪纺碎花连衣裙夏季新款", text(list.getChildAt(1), R.id.user_item_title));
        assertEquals("已失效", text(list.getChildAt(2), R.id.user_item_price));
        assertEquals("3 1", text(fav, R.id.a1p) + " " + text(fav, R.id.a1t));
        assertEquals(View.VISIBLE, fav.findViewById(R.id.pl).getVisibility());
        // Outside manage mode a row click starts the detail screen with an IntentGoodsDetailBean
        // under intentBean.
        list.getChildAt(0).performClick();
        IntentGoodsDetailBean goods = (IntentGoodsDetailBean) started(index, GoodsDetailNewActivity.class).getSerializableExtra("intentBean");
        assertEquals("1002", goods.getId());

        // 管理：先删失效商品，再全选删除
        fav.findViewById(R.id.nq).performClick();
        assertEquals("完成", text(fav, R.id.a1v));
        assertEquals(View.VISIBLE, fav.findViewById(R.id.np).getVisibility());
        // With nothing chosen, the delete click only raises the prompt toast.
        fav.findViewById(R.id.np).performClick();
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        // After bi, row 2 (the one showing the expired text) is checked and row 0 is not.
        fav.findViewById(R.id.bi).performClick();
        layout(list);
        assertTrue(((CheckBox) list.getChildAt(2).findViewById(R.id.user_item_check)).isChecked());
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.user_item_check)).isChecked());
        fav.findViewById(R.id.np).performClick();
        // Deleting the one checked row leaves the two rows still on sale.
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, fav.findViewById(R.id.pl).getVisibility());
        layout(list);
        list.getChildAt(0).performClick();// 管理模式下点商品是选中
        // Null here proves the row click in manage mode started no screen.
        assertNull(shadowOf(index).getNextStartedActivity());
        fav.findViewById(R.id.bh).performClick();
        list.getChildAt(0).performClick();// 全选刷新列表后、重新布局前点一行：不作数
        fav.findViewById(R.id.np).performClick();
        StandIn.await(() -> list.getAdapter().getItemCount() == 0);
        // Reads the server's collection list for this user directly. Both arrays must be empty,
        // which shows the deletes reached the server and not just the adapter.
        assertEquals("{\"valid\":[],\"invalid\":[]}", StandIn.server().routes.get("center/collect-list")
                .answer(Map.of("uid", AppPrefs.getUserId())).get("data").toString());
    }

    @Test
    public void personalTabShowsTheUserAndEachRowOpensWhatItNames() {
        ActivityController<IndexActivity> controller = openIndex();
        IndexActivity index = controller.get();
        // 4 is the personal tab's child index in the bar.
        View me = tab(index, 4, IndexPersonalFragment.class);
        assertEquals("登录/注册", text(me, R.id.a4y));
        assertEquals(View.GONE, me.findViewById(R.id.r4).getVisibility());
        started(index, UserLoginActivity.class);// 未登录：打开登录页
        me.findViewById(R.id.a4y).performClick();
        register(started(index, UserLoginActivity.class), "13800000002", "pw1");
        controller.pause().resume();
        StandIn.await(() -> me.findViewById(R.id.a4y).getVisibility() == View.GONE);
        assertEquals("13800000002", text(me, R.id.a50));
        // No coupon value was given for this account, so the saving shows as zero with two
        // decimals.
        assertEquals("已省 ¥0.00", text(me, R.id.a4z));

        // 标题栏随滚动渐显
        layout(me, 400);
        // Laid out only 400 high so the content can scroll. At a scroll of 300 the background
        // alpha is full (255), and at 0 it is 0.
        me.findViewById(R.id.yh).scrollTo(0, 300);
        assertEquals(255, me.findViewById(R.id.r8).getBackground().getAlpha());
        me.findViewById(R.id.yh).scrollTo(0, 0);
        assertEquals(0, me.findViewById(R.id.r8).getBackground().getAlpha());

        // Each pair is a row id and the activity its click must start. Their web address extras
        // are gathered in this order.
        Object[][] rows = {{R.id.u8, WebViewActivity.class}, {R.id.u7, WebViewActivity.class}, {R.id.r1, BrowseGoodsActivity.class},
                {R.id.r7, PersonalFbActivity.class}, {R.id.qx, WebViewAllActivity.class}, {R.id.r2, WebViewAllActivity.class},
                {R.id.r6, ShareActivity.class}, {R.id.r9, UserSettingActivity.class}};
        StandIn.await(() -> text(me, R.id.a52).startsWith("发现新版本 "));// 更新已答：邀请好友分享其下载地址
        // Asks the update route directly for its apk_download value, which the share screen's
        // outgoing text must equal.
        String apk = StandIn.server().routes.get("app/update").answer(Map.of()).getAsJsonObject("data").get("apk_download").getAsString();
        StringBuilder opened = new StringBuilder();
        for (Object[] row : rows) {
            // The cast unboxes the Integer stored in the Object array.
            me.findViewById((int) row[0]).performClick();
            Intent next = started(index, (Class<?>) row[1]);
            // getStringExtra gives null when a screen was started without this extra, and append
            // then adds the text null.
            opened.append(next.getStringExtra("intent_webview_address")).append(' ');
            if (row[1] == ShareActivity.class) {
                // The share screen is only created, not resumed. The intent it starts wraps
                // another intent under EXTRA_INTENT, whose EXTRA_TEXT must be the download
                // address.
                Intent sheet = shadowOf(Robolectric.buildActivity(ShareActivity.class, next).create().get()).getNextStartedActivity();
                assertEquals(apk, sheet.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
            }
        }
        String server = StandIn.server().url();
        // Eight entries in row order: two fixed web pages, null for the browse and feedback rows,
        // two pages under the StandIn server's url for the WebViewAllActivity rows, and null for
        // share and settings.
        assertEquals("https://h5.m.taobao.com/mlapp/olist.html https://h5.m.taobao.com/mlapp/cart.html null null "
                + server + "page/about " + server + "page/help null null ", opened.toString());
        // After clicking r0 the pager sits at index 3, the same index as the favorites tab.
        me.findViewById(R.id.r0).performClick();
        assertEquals(3, ((android.support.v4.view.ViewPager) index.findViewById(R.id.ie)).getCurrentItem());

        // 版本：有新版本时提示，点更新行开始下载
        me.findViewById(R.id.ra).performClick();
        // A newer version was already answered, so this click leads to the download text and to
        // DownloadApkService as the next started service.
        StandIn.await(() -> me.findViewById(R.id.o3).getVisibility() == View.VISIBLE);
        assertEquals("正在下载新版本", text(me, R.id.a4w));
        assertEquals(DownloadApkService.class.getName(), shadowOf(index).getNextStartedService().getComponent().getClassName());
    }
}
