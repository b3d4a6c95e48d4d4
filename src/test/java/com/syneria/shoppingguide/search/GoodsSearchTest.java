/*
 * Runs the goods search screen end to end under Robolectric. It covers entry from the home and
 * category pages, the clipboard dialog and IntentRouter, then typing, association words, sorting,
 * paging, grid switching, coupon filtering, recommendations on no result, hot word and history
 * tags, and offline retry. Helpers measure and lay views out at fixed sizes before reading
 * children, because RecyclerView and ListView rows exist only after a layout pass. Touch input is
 * fed as synthetic MotionEvents. Adapter counts include a trailing footer item.
 */
package com.syneria.shoppingguide.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.suke.widget.SwitchButton;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.biz.HotWordRepository;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.model.db.Goods_Search_Hot_New;
import com.syneria.shoppingguide.page.detail.GoodsDetailNewActivity;
import com.syneria.shoppingguide.page.index.aindex.IndexActivity;
import com.syneria.shoppingguide.page.index.category2.IndexCategoryPro2Fg;
import com.syneria.shoppingguide.page.index.home.IndexHomeFragment;
import com.syneria.shoppingguide.page.search1.GoodsSearchNewActivity;
import com.syneria.shoppingguide.page.search1.adapter.vh.SearchNewGoodsListGridVH;
import com.syneria.shoppingguide.page.search1.adapter.vh.SearchNewGoodsListLinearVH;
import com.syneria.shoppingguide.page.web.WebViewActivity;
import com.syneria.shoppingguide.page.web.WebViewAdActivity;
import com.syneria.shoppingguide.util.common.ClipboardUtil;
import com.syneria.shoppingguide.util.intent.global.IntentRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsSearchTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Test
    public void homeSearchBarAndCategoryEntryOpenSearchWithTheHintWord() {
        // from_type 3 is passed so IndexActivity opens with the home fragment that the test looks
        // up next.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("from_type", 3)).setup().get();
        View home = fragment(index, IndexHomeFragment.class).getView();
        TextView hint = (TextView) home.findViewById(R.id.a7a);
        // The hint word is loaded asynchronously. The search screen's input hint must later match
        // it.
        StandIn.await(() -> hint.getText().length() > 0);
        home.findViewById(R.id.u3).performClick();
        // getNextStartedActivity removes the intent from the queue, so the later read gets only
        // the intent from the category entry.
        Intent open = shadowOf(index).getNextStartedActivity();
        assertEquals("intent_search_from_normal_start", open.getStringExtra("INTENT_FROM_TYPE"));
        GoodsSearchNewActivity s = Robolectric.buildActivity(GoodsSearchNewActivity.class, open).setup().get();
        String word = hint.getText().toString();
        assertEquals(word, input(s).getHint().toString());
        // 首页存下的热词立即显示（提示词 assign 1 不在其中）
        assertFalse(tags(s, R.id.search_hot_tags).isEmpty());
        assertFalse(tags(s, R.id.search_hot_tags).contains(word));
        // 输入框为空时搜索提示词
        s.findViewById(R.id.search_tip).performClick();
        // results waits until an adapter is set, search_bottom is visible and q9 is gone, then
        // lays the list out.
        RecyclerView list = results(s);
        assertEquals(word, text(s, R.id.search_keyword));
        assertTrue(title(list, 0).contains(word));

        RecyclerView tabs = (RecyclerView) index.findViewById(R.id.wq);
        // The tab strip is laid out first so that its children exist and can be clicked.
        layout(tabs);
        tabs.getChildAt(2).performClick();
        fragment(index, IndexCategoryPro2Fg.class).getView().findViewById(R.id.u3).performClick();
        open = shadowOf(index).getNextStartedActivity();
        assertEquals(GoodsSearchNewActivity.class.getName(), open.getComponent().getClassName());
        // The category entry passes the same hint word as a serialized Goods_Search_Hot_New extra.
        assertEquals(word, ((Goods_Search_Hot_New) open.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void clipboardKeywordDialogSearchesAtOnce() {
        // The clipboard is set before the screen opens so the screen finds the text when it
        // starts.
        ClipboardUtil.setText("纯棉");
        Activity host = routerSearch();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("纯棉", ((TextView) dialog.findViewById(R.id.common_dialog_text)).getText().toString());
        // After qw is clicked, the clipboard is expected to read back empty.
        dialog.findViewById(R.id.qw).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals("intent_search_from_search_pro_dialog", open.getStringExtra("INTENT_FROM_TYPE"));
        assertEquals("", ClipboardUtil.getText());

        GoodsSearchNewActivity s = Robolectric.buildActivity(GoodsSearchNewActivity.class, open).setup().get();
        // Subtracting the footer leaves three goods for this keyword.
        assertEquals(3, results(s).getAdapter().getItemCount() - 1);
        assertEquals("纯棉", text(s, R.id.search_keyword));
        // The search is recorded as the newest history entry.
        assertEquals("纯棉", new HotWordRepository().findSearchHistory("search_time DESC").get(0).getKeyword());
    }

    @Test
    public void routerOpensSearchAndAssociateWordsFillOrSearch() throws InterruptedException {
        GoodsSearchNewActivity s = routerSearch();
        // 输入框每次变化都查联想词：等空框那次的回答落定，像用户一样再输入
        standin.ApiServer.Route words0 = StandIn.server().routes.get("list/associate-words");
        // The wrapper counts every association request. It is removed as soon as the first one is
        // answered, so later requests hit the real route directly.
        java.util.concurrent.atomic.AtomicInteger answered = new java.util.concurrent.atomic.AtomicInteger();
        StandIn.server().routes.put("list/associate-words", p -> {
            answered.incrementAndGet();
            return words0.answer(p);
        });
        // 空关键词不搜索：仍是编辑态
        s.findViewById(R.id.search_tip).performClick();
        StandIn.await(() -> answered.get() > 0);
        StandIn.server().routes.put("list/associate-words", words0);
        // No condition can signal that nothing changed, so a fixed pause gives the empty-box
        // answer time to be applied before the edit-state views are read.
        Thread.sleep(300);
        assertEquals(View.VISIBLE, s.findViewById(R.id.search_top).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.search_bottom).getVisibility());

        // Typing triggers a new association lookup. Once its word list shows, the hot-word panel
        // is expected to be hidden.
        input(s).setText("装");
        ListView words = (ListView) s.findViewById(R.id.search_words_list);
        StandIn.await(() -> s.findViewById(R.id.search_words).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, s.findViewById(R.id.search_panel).getVisibility());
        layout(words);
        // At 800 px high, the ListView is expected to lay out a row for every word.
        assertEquals(words.getAdapter().getCount(), words.getChildCount());
        String first = ((TextView) words.getChildAt(0).findViewById(R.id.ja)).getText().toString();
        String second = ((TextView) words.getChildAt(1).findViewById(R.id.ja)).getText().toString();
        assertTrue(first.contains("装") && second.contains("装"));
        // 右侧填入输入框
        words.getChildAt(0).findViewById(R.id.t7).performClick();
        assertEquals(first, input(s).getText().toString());
        assertEquals(View.VISIBLE, s.findViewById(R.id.search_top).getVisibility());
        // 点词搜索
        StandIn.await(() -> words.getAdapter().getCount() == 1);
        layout(words);
        words.getChildAt(0).findViewById(R.id.t8).performClick();
        RecyclerView list = results(s);
        assertEquals(first, text(s, R.id.search_keyword));
        assertEquals(first, title(list, 0));
        assertEquals(first, new HotWordRepository().findSearchHistory("search_time DESC").get(0).getKeyword());
    }

    @Test
    public void searchShowsResultsSortsLoadsMoreAndSwitchesGrid() {
        GoodsSearchNewActivity s = search(routerSearch(), "装");
        RecyclerView list = results(s);
        // Ten goods on the first page plus the footer.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, s.findViewById(R.id.search_top).getVisibility());
        assertEquals(View.VISIBLE, s.findViewById(R.id.vo).getVisibility());
        assertEquals(0, ((ViewGroup) s.findViewById(R.id.search_filter_frame)).getChildCount());
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof SearchNewGoodsListLinearVH);
        // 销量排序：服务端按全部结果重排（第二页的毛巾进到第一页）
        s.findViewById(R.id.qp).performClick();
        StandIn.await(() -> title(list, 2).equals("纯棉毛巾4条装"));
        assertEquals("直筒休闲裤男宽松", title(list, 0));
        // 滑到底按同一排序加载下一页，直到没有更多
        scrollToEnd(list);
        // After the second page, 15 items: the fourteen goods plus the footer.
        StandIn.await(() -> list.getAdapter().getItemCount() == 15);
        // title scrolls to position 13 and lays out first, so that position has a view holder to
        // read.
        assertEquals("丝绒哑光口红套装", title(list, 13));
        scrollToEnd(list);
        StandIn.await(() -> footer(list).equals("没有更多了"));
        assertEquals("14", text(s, R.id.a2q));
        // 返回顶部
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        // The first visible position must be past 0 here, so the later reset to 0 is a real
        // change.
        assertTrue(manager.findFirstVisibleItemPosition() > 0);
        s.findViewById(R.id.oa).performClick();
        // The scroll requested by oa takes effect only after a layout pass.
        layout(list);
        assertEquals(0, manager.findFirstVisibleItemPosition());
        // 列表 / 两列切换
        s.findViewById(R.id.search_menu).performClick();
        layout(list);
        // Each search_menu click swaps the row holder type, and a layout pass is needed before the
        // new holders exist.
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof SearchNewGoodsListGridVH);
        s.findViewById(R.id.search_menu).performClick();
        layout(list);
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof SearchNewGoodsListLinearVH);
    }

    @Test
    public void goodsTapOpensDetailOrTheNoCouponLink() {
        GoodsSearchNewActivity s = search(routerSearch(), "纯棉");
        RecyclerView list = results(s);
        // 1002 无券，1009 有券（综合顺序）
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(s).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1009", ((IntentGoodsDetailBean) detail.getSerializableExtra("intentBean")).getId());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The no-coupon tap starts the web page only after an asynchronous step.
        // peekNextStartedActivity waits without removing the intent, which is then taken by the
        // next line.
        StandIn.await(() -> shadowOf(s).peekNextStartedActivity() != null);
        Intent web = shadowOf(s).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://item.taobao.com/item.htm?id=560100074", web.getStringExtra("intent_webview_address"));
    }

    @Test
    public void wholeResultSortsLocallyAndCouponSwitchHidesNoCouponGoods() {
        GoodsSearchNewActivity s = search(routerSearch(), "纯棉");
        RecyclerView list = results(s);
        SwitchButton coupon = (SwitchButton) s.findViewById(R.id.a04);
        assertEquals(View.VISIBLE, coupon.getVisibility());
        s.findViewById(R.id.qp).performClick();
        // Each sort click is asserted at once, with no wait, because this whole result arrives in
        // one batch and is reordered locally.
        assertEquals(Arrays.asList("纯棉宽松短袖T恤女", "纯棉毛巾4条装", "纯棉圆领短袖T恤男"), titles(list));
        s.findViewById(R.id.qo).performClick();
        assertEquals(Arrays.asList("纯棉宽松短袖T恤女", "纯棉圆领短袖T恤男", "纯棉毛巾4条装"), titles(list));
        // tap lays the switch out at 400 x 60 and presses 20 px from its left edge, then idles the
        // main looper so the change is applied. The no-coupon item then drops out.
        tap(coupon, 20);
        assertEquals(Arrays.asList("纯棉圆领短袖T恤男", "纯棉毛巾4条装"), titles(list));
        // A second click on qo reverses the filtered order, from the T-shirt and then the towels
        // to the towels and then the T-shirt.
        s.findViewById(R.id.qo).performClick();
        assertEquals(Arrays.asList("纯棉毛巾4条装", "纯棉圆领短袖T恤男"), titles(list));
        // 整批返回，没有下一页
        scrollToEnd(list);
        assertEquals("没有更多了", footer(list));
    }

    @Test
    public void noResultShowsEightRecommendedGoods() {
        GoodsSearchNewActivity s = routerSearch();
        // 软键盘搜索键（无 KeyEvent）
        input(s).setText("xyz");
        input(s).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView recommend = (RecyclerView) s.findViewById(R.id.search_recommend);
        // The recommendation adapter is set only after the search answers, so the test waits for
        // it before counting eight items.
        StandIn.await(() -> recommend.getAdapter() != null);
        assertEquals(View.VISIBLE, s.findViewById(R.id.search_content).getVisibility());
        assertEquals(8, recommend.getAdapter().getItemCount());
        layout(recommend);
        recommend.getChildAt(0).performClick();
        assertEquals(GoodsDetailNewActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hotWordHistoryTapsBackAndClear() throws Exception {
        HotWordRepository history = new HotWordRepository();
        // The 2 ms pause gives each keyword its own search time, since history is read ordered by
        // search_time DESC. The screen shows only the eight newest, so 词1 is left out.
        for (int i = 1; i <= 9; i++) {
            history.saveSearchKeyword("词" + i);
            Thread.sleep(2);
        }
        GoodsSearchNewActivity s = routerSearch();
        assertEquals(Arrays.asList("词9", "词8", "词7", "词6", "词5", "词4", "词3", "词2"), tags(s, R.id.search_history_tags));
        // 历史词搜索并置顶
        tag(s, R.id.search_history_tags, "词5").performClick();
        assertEquals("词5", text(s, R.id.search_keyword));
        // 回到编辑态（无联想词时显示热词与历史）；活动词（act 2）打开网页
        s.findViewById(R.id.search_tab).performClick();
        // Searching again from history moves 词5 to the front.
        assertEquals("词5", tags(s, R.id.search_history_tags).get(0));
        // The hot tags come from the server, so the test waits until the activity word is among
        // them.
        StandIn.await(() -> tags(s, R.id.search_hot_tags).contains("精选活动"));
        assertEquals(View.VISIBLE, s.findViewById(R.id.search_panel).getVisibility());
        tag(s, R.id.search_hot_tags, "精选活动").performClick();
        Intent web = shadowOf(s).getNextStartedActivity();
        assertEquals(WebViewAdActivity.class.getName(), web.getComponent().getClassName());
        // The expected address is the StandIn server's own url followed by page/event.
        assertEquals(StandIn.server().url() + "page/event", web.getStringExtra("intent_webview_address"));
        // 热词（act 1）搜索但不记历史
        String hot = tags(s, R.id.search_hot_tags).get(0);
        tag(s, R.id.search_hot_tags, hot).performClick();
        assertEquals(hot, text(s, R.id.search_keyword));
        // The newest history entry is still 词5, so the hot-word search was not recorded.
        assertEquals("词5", history.findSearchHistory("search_time DESC").get(0).getKeyword());
        // 回到编辑态：热词有联想词盖住面板；输入框的清除键清空后面板回来
        s.findViewById(R.id.search_tab).performClick();
        StandIn.await(() -> s.findViewById(R.id.search_panel).getVisibility() == View.GONE);
        // x = 395 on a 400 px wide box is 5 px from the right edge, where the clear key sits.
        tap(input(s), 395);
        assertEquals("", input(s).getText().toString());
        StandIn.await(() -> s.findViewById(R.id.search_panel).getVisibility() == View.VISIBLE);
        // 清空历史
        s.findViewById(R.id.search_clear).performClick();
        assertEquals(View.GONE, s.findViewById(R.id.search_history).getVisibility());
        // Clearing hides the history section and leaves no stored rows.
        assertEquals(0, history.countSearchHistory());
        s.findViewById(R.id.q6).performClick();
        // q6 is expected to finish the activity.
        assertTrue(s.isFinishing());
    }

    @Test
    public void withoutServerLocalHotWordsStayAndRetryReloads() {
        // The local hot word is saved before the screen opens, so it is the only tag shown while
        // the server cannot be reached.
        Goods_Search_Hot_New local = new Goods_Search_Hot_New();
        local.setName("本地词");
        local.setAct(1);
        new HotWordRepository().saveHotKeywords(Collections.singletonList(local));
        // This is the same switch Screens.offline makes. The address is restored before b0 is
        // tapped so the retry reaches the server, and the finally block restores it again if an
        // assertion fails first.
        String server = System.getProperty("guide.server");
        System.setProperty("guide.server", "http://127.0.0.1:9/");
        try {
            GoodsSearchNewActivity s = routerSearch();
            input(s).setText("纯棉");
            s.findViewById(R.id.search_tip).performClick();
            StandIn.await(() -> s.findViewById(R.id.qe).getVisibility() == View.VISIBLE);
            assertEquals(Collections.singletonList("本地词"), tags(s, R.id.search_hot_tags));
            System.setProperty("guide.server", server);
            s.findViewById(R.id.b0).performClick();
            // Three goods plus the footer, the same count the clipboard search gives for this
            // keyword.
            assertEquals(4, results(s).getAdapter().getItemCount());
        } finally {
            System.setProperty("guide.server", server);
        }
    }

    // ---- helpers ----

    private static GoodsSearchNewActivity routerSearch() {
        // A plain activity is the starting context, and its shadow records the intent that
        // IntentRouter starts for the SearchPage url.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl("SearchPage");
        IntentRouter.navigateByUrl(from, true, null, bean);
        return Robolectric.buildActivity(GoodsSearchNewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static GoodsSearchNewActivity search(GoodsSearchNewActivity s, String word) {
        input(s).setText(word);
        s.findViewById(R.id.search_tip).performClick();
        return s;
    }

    private static EditText input(Activity s) {
        return (EditText) s.findViewById(R.id.search_input);
    }

    private static String text(Activity s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    /** waits for the result list and lays it out */
    private static RecyclerView results(Activity s) {
        // The wait needs all three conditions, then one layout pass gives the first rows their
        // view holders.
        RecyclerView list = (RecyclerView) s.findViewById(R.id.search_goods);
        StandIn.await(() -> list.getAdapter() != null && s.findViewById(R.id.search_bottom).getVisibility() == View.VISIBLE
                && s.findViewById(R.id.q9).getVisibility() == View.GONE);
        layout(list);
        return list;
    }

    /** lays the view out as the next frame would (list updates applied, change animations ended) */
    private static void layout(View v) {
        // requestLayout marks the view dirty so the following measure and layout really run at
        // 1080 x 800. endAnimations then settles change animations, so only current holders
        // remain.
        v.requestLayout();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 800);
        if (v instanceof RecyclerView) {
            ((RecyclerView) v).getItemAnimator().endAnimations();
        }
    }

    private static String title(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position without an attached holder,
        // so the list is scrolled there and laid out first.
        list.scrollToPosition(position);
        layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_recycler_goods_name)).getText().toString();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // The footer is excluded by stopping one short of the item count.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            titles.add(title(list, i));
        }
        return titles;
    }

    private static String footer(RecyclerView list) {
        layout(list);
        // The footer is the adapter's last position, and the list is laid out first so that holder
        // exists.
        return ((TextView) list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.footer_text)).getText().toString();
    }

    /** shows the last item, then a slow drag that ends in the idle state */
    private static void scrollToEnd(RecyclerView list) {
        // The drag covers 100 px over 10 seconds, about 10 px per second, so it is slow enough not
        // to fling. The scroll state then returns to idle and the next page loads.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10000, MotionEvent.ACTION_MOVE, 500, 900, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20000, MotionEvent.ACTION_UP, 500, 900, 0));
    }

    /** a finger tap at x on the view laid out 400 x 60 */
    private static void tap(View v, int x) {
        // Laying the view out at 400 x 60 puts x inside its bounds, and y 30 is its vertical
        // middle.
        v.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 400, 60);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 30, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 30, 0));
        // Idling the main looper for one second runs work the tap posted, including delayed click
        // handling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static List<String> tags(Activity s, int id) {
        ViewGroup flow = (ViewGroup) s.findViewById(id);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Hot tags keep their text in a41, history tags in a40.
            View tv = flow.getChildAt(i).findViewById(id == R.id.search_hot_tags ? R.id.a41 : R.id.a40);
            tags.add(((TextView) tv).getText().toString());
        }
        return tags;
    }

    private static View tag(Activity s, int id, String name) {
        // If name is absent, indexOf gives -1 and getChildAt(-1) returns null.
        return ((ViewGroup) s.findViewById(id)).getChildAt(tags(s, id).indexOf(name));
    }

    private static Fragment fragment(IndexActivity index, Class<?> type) {
        // The first fragment of the requested type wins. When there is none, an AssertionError
        // carrying the type's simple name fails the test.
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName());
    }
}
