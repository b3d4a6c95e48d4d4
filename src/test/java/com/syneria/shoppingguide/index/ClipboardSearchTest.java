/*
 * Robolectric tests for the clipboard lookup: when a screen resumes after the clipboard changed
 * while it was paused, the text goes to the server's list/unpack-kouling route, and a CommonDialog
 * offers either the matched goods or a keyword search. copyElsewhereAndReturn acts out leaving the
 * app, copying and coming back, and returns the newest dialog. closeWhileLookingUp holds the
 * lookup answer on a latch until the screen is destroyed. The other cases cover goods without a
 * coupon, cancel, the launcher being in front, and text copied while the app itself is in front.
 */
package com.syneria.shoppingguide.index;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.cache.local.ClipboardCache;
import com.syneria.shoppingguide.model.db.Goods_Search_Hot_New;
import com.syneria.shoppingguide.page.detail.GoodsDetailNewActivity;
import com.syneria.shoppingguide.page.index.aindex.IndexActivity;
import com.syneria.shoppingguide.page.personal.setting.UserSettingActivity;
import com.syneria.shoppingguide.page.search1.GoodsSearchNewActivity;
import com.syneria.shoppingguide.page.web.WebViewActivity;
import com.syneria.shoppingguide.ui.activity.LauncherActivity;
import com.syneria.shoppingguide.ui.widget.dialog.CommonDialog;
import com.syneria.shoppingguide.util.common.ClipboardUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clipboard search (issue 5, job 11): text copied in another app is looked up when a screen of the app comes back. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardSearchTest {

    @BeforeClass
    public static void startServer() {
        // Starts the server once for the class, before any screen is opened.
        StandIn.server();
    }

    /** the user copies text in another app, then returns to the screen; the dialog that shows */
    static Dialog copyElsewhereAndReturn(ActivityController<?> screen, String text) {
        // Pausing first matters: text set while a screen is in front counts as copied inside the
        // app and triggers no lookup, as the launcher test shows.
        screen.pause();
        ClipboardUtil.setText(text);
        // Keeps the newest dialog from before the resume, so the wait below can tell a new dialog
        // from one left over by an earlier step.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.resume();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog && dialog.isShowing());
        return dialog;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void copiedGoodsShowTheGoodsDialogOnTheMainScreenAndAnotherScreenOpensTheKeywordSearch() {
        ActivityController<IndexActivity> index = MainScreenTest.start(new Intent());
        Dialog goods = copyElsewhereAndReturn(index, "【雪纺碎花连衣裙夏季新款】复制这段话打开手机淘宝");
        assertEquals("发现商品，是否查看？", text(goods, R.id.common_dialog_title));
        assertTrue(text(goods, R.id.common_dialog_text).startsWith("雪纺碎花连衣裙夏季新款\n"));
        // Clicking R.id.qw here starts the detail for goods 1001 and empties both the clipboard
        // and the saved text.
        goods.findViewById(R.id.qw).performClick();
        Intent detail = shadowOf(index.get()).getNextStartedActivity();
        assertEquals("1001", MainScreenTest.goodsId(detail));
        assertEquals("", ClipboardUtil.getText());// 剪贴板与缓存都已清空
        assertEquals("", ClipboardCache.getSavedText());

        // 另一个页面（BaseActivity）：没匹配到商品的文字 → 关键词弹框 → 搜索
        index.pause();
        // The detail screen is built from the intent the goods dialog started, so a second screen
        // type runs the same lookup.
        ActivityController<GoodsDetailNewActivity> screen = Robolectric.buildActivity(GoodsDetailNewActivity.class, detail).setup();
        Dialog keyword = copyElsewhereAndReturn(screen, "夏天的裙子");
        assertEquals("是否搜索以下内容？", text(keyword, R.id.common_dialog_title));
        assertEquals("夏天的裙子", text(keyword, R.id.common_dialog_text));
        keyword.findViewById(R.id.qw).performClick();
        Intent search = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(GoodsSearchNewActivity.class.getName(), search.getComponent().getClassName());
        // The search intent is marked as coming from the lookup dialog and carries the copied text
        // as the name of a Goods_Search_Hot_New.
        assertEquals("intent_search_from_search_pro_dialog", search.getStringExtra("INTENT_FROM_TYPE"));
        assertEquals("夏天的裙子", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void goodsWithoutCouponOpenTheirTaobaoPageAndCancelClearsTheClipboard() {
        ActivityController<IndexActivity> index = MainScreenTest.start(new Intent());
        Dialog goods = copyElsewhereAndReturn(index, "Type-C数据线3条装");
        goods.findViewById(R.id.qw).performClick();// 无券：取淘宝链接
        // Goods with no coupon need a further request for a link before anything starts, so the
        // test waits for the started activity instead of reading it at once.
        StandIn.await(() -> shadowOf(index.get()).peekNextStartedActivity() != null);
        Intent web = shadowOf(index.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web view gets the item page address for the matched goods.
        assertTrue(web.getStringExtra("intent_webview_address").startsWith("https://item.taobao.com/item.htm?id="));

        Dialog again = copyElsewhereAndReturn(index, "Type-C数据线3条装 再看看");
        // Clicking R.id.qu closes the dialog and empties the clipboard.
        again.findViewById(R.id.qu).performClick();
        assertTrue(!again.isShowing() && ClipboardUtil.getText().isEmpty());
    }

    @Test
    public void noLookupWhileTheLauncherIsInFrontNorForTextCopiedInsideTheApp() {
        // The launcher resumes after a clipboard change, yet no text is saved, so no lookup ran
        // while it was in front.
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        launcher.pause();
        ClipboardUtil.setText("【雪纺碎花连衣裙夏季新款】");
        launcher.resume();
        assertEquals("", ClipboardCache.getSavedText());
        launcher.pause();

        ActivityController<IndexActivity> index = MainScreenTest.start(new Intent());// 首页回到前台时才查
        // The main screen's first resume finds the text copied while the launcher was up and shows
        // a dialog; it is the first of the two dialogs counted below.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null);
        // This text is set while the main screen is in front, so the pause and resume right after
        // must not show a dialog.
        ClipboardUtil.setText("本应用内复制的文字");
        index.pause().resume();
        copyElsewhereAndReturn(index, "夏天的裙子");
        // Two dialogs in all: the one for the text copied during the launcher and the one for
        // 夏天的裙子. The in-app text added none.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    /** the user copies text elsewhere, comes back and closes the screen before the lookup answers */
    static void closeWhileLookingUp(ActivityController<?> screen) throws InterruptedException {
        // Keeps the original route, so the wrapper can delegate to it and finally can put it back
        // even when the assertion fails.
        ApiServer.Route own = StandIn.server().routes.get("list/unpack-kouling");
        CountDownLatch closed = new CountDownLatch(1);
        // The wrapper blocks the server's answer until the latch opens, for at most five seconds,
        // and then answers as the original route would.
        StandIn.server().routes.put("list/unpack-kouling", p -> {
            try {
                closed.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, then still answers.
                Thread.currentThread().interrupt();
            }
            return own.answer(p);
        });
        try {
            screen.pause();
            ClipboardUtil.setText("夏天的裙子");
            // The resume starts the lookup; the screen is then paused, stopped and destroyed
            // before the latch opens, so the answer can only arrive after destruction.
            screen.resume().pause().stop().destroy();
            closed.countDown();
            // About 1.5 s of real time (75 × 20 ms), idling the main looper each round, gives the
            // released answer time to arrive and any posted callback time to run.
            for (int i = 0; i < 75; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            // No CommonDialog may have been shown for a screen that was already destroyed.
            assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CommonDialog));
        } finally {
            StandIn.server().routes.put("list/unpack-kouling", own);
        }
    }

    @Test
    public void theMainScreenClosedBeforeTheLookupAnswersShowsNoDialog() throws Exception {
        closeWhileLookingUp(MainScreenTest.start(new Intent()));
    }

    @Test
    public void anotherScreenClosedBeforeTheLookupAnswersShowsNoDialog() throws Exception {
        closeWhileLookingUp(Robolectric.buildActivity(UserSettingActivity.class).setup());
    }

    @Test
    public void aLookupDialogWithoutACancelActionClosesOnCancel() {
        Activity screen = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // The dialog is built with only a keyword and no cancel action; clicking R.id.qu must
        // still close it.
        CommonDialog dialog = new CommonDialog.Builder(screen).setKeyword("夏天的裙子").create();
        dialog.show();
        dialog.findViewById(R.id.qu).performClick();
        assertFalse(dialog.isShowing());
    }
}
