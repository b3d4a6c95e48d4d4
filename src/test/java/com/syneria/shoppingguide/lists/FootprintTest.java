/*
 * Robolectric tests of the browsing history and its find-similar list. History rows are made two
 * ways: by opening the goods detail page, which saves what it shows, or by calling GoodsStoreImpl
 * directly. ServerTimeUtil is set before each save, since the list groups rows under a date header
 * per day. Each row's title and price tag are read, and a gone goods reads as no longer valid.
 */
package com.syneria.shoppingguide.lists;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app360859.R;
import com.google.gson.Gson;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.biz.GoodsStoreImpl;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.model.db.Foot_Goods_Local;
import com.syneria.shoppingguide.page.detail.GoodsDetailNewActivity;
import com.syneria.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.syneria.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.syneria.shoppingguide.page.footprint.SameGoodsListActivity;
import com.syneria.shoppingguide.page.index.aindex.IndexActivity;
import com.syneria.shoppingguide.util.ServerTimeUtil;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static com.syneria.shoppingguide.lists.Screens.await;
import static com.syneria.shoppingguide.lists.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FootprintTest {

    /**
     * One day in seconds, the unit ServerTimeUtil.setServerTime is given here.
     */
    private static final long DAY = 86400;

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /** the goods detail page, opened as the app opens it, saves the goods it shows */
    private static void browse(String goodsId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goodsId);
        GoodsDetailLauncher.openGoodsDetail(from, bean);
        // The count is taken before the detail activity is built, so the wait ends only once this
        // visit has saved a new row.
        int before = DataSupport.count(Foot_Goods_Local.class);
        GoodsDetailNewActivity detail = Screens.open(shadowOf(from).getNextStartedActivity());
        await(detail, () -> DataSupport.count(Foot_Goods_Local.class) > before);
    }

    /** saved as the detail presenter saves a goods it shows; 9001 is a goods the server no longer has */
    private static void save(String id, String goodsId, String title) {
        // Gson accepts unquoted keys and single-quoted values here, so the JSON is built by string
        // joining. A quote inside title would break it.
        new GoodsStoreImpl().saveFootGoodsByDetail(new Gson().fromJson("{id:'" + id + "',goods_id:'" + goodsId
                + "',title:'" + title + "',price:'9.9',quan_price:'5'}", GoodsDetailNewBean.class));
    }

    private static String day(long seconds) {
        // seconds * 1000 gives milliseconds for Date. The day is formatted in the default time
        // zone, so headers match only when the list uses the same zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    private static RecyclerView rows(Activity page) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.a03);
        // Waiting for a first child means the list has loaded and been laid out.
        await(page, () -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void homeButtonOpensTheGoodsDetailSavedByDayNewestFirstAndATapOpensDetail() {
        long now = System.currentTimeMillis() / 1000;
        ServerTimeUtil.setServerTime(now - 2 * DAY);
        save("9001", "560999", "已下架的保温杯");
        ServerTimeUtil.setServerTime(now - DAY);
        browse("2001"); // 预告商品
        browse("1023");

        // from_type 3 is the extra that makes IndexActivity show the R.id.u0 button, which opens
        // the history.
        Intent start = new Intent().putExtra("from_type", 3);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, start).setup().get();
        await(index, () -> index.findViewById(R.id.u0) != null);
        index.findViewById(R.id.u0).performClick();
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(BrowseGoodsActivity.class.getName(), next.getComponent().getClassName());

        BrowseGoodsActivity page = Screens.open(next);
        RecyclerView list = rows(page);
        assertEquals("浏览足迹", Screens.text(page, R.id.a2r));
        // Rows run newest day first. Each date header is followed by that day's title and price
        // tag; gone goods read as no longer valid.
        assertEquals(Arrays.asList(day(now), "全棉四件套床上用品", "券后", day(now - DAY), "秋冬新款羊毛大衣", "券后",
                day(now - 2 * DAY), "已下架的保温杯", "已失效"), texts(list, R.id.jx, R.id.jo));

        // Child 0 is today's date header, so child 1 is the first goods row, goods 1023.
        list.getChildAt(1).performClick();
        assertEquals("1023", Screens.detailId(shadowOf(page).getNextStartedActivity()));
    }

    @Test
    public void theClearRowEmptiesTheHistoryAndTheEmptyPageOffersGoodsAndTheWayHome() {
        save("9001", "560999", "已下架的保温杯");
        // Built offline, the history page starts in its error view; Screens.retry brings the saved
        // row back.
        BrowseGoodsActivity page = Screens.offline(() -> Screens.open(Screens.route("BrowsingPage", null)));
        View error = Screens.retry(page, page.findViewById(R.id.qe));
        RecyclerView list = rows(page);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(Arrays.asList(day(ServerTimeUtil.getCurrentTime()), "已下架的保温杯", "已失效"), texts(list, R.id.jx, R.id.jo));

        page.findViewById(R.id.oh).performClick();
        // The clear row deletes every saved row and detaches the adapter, rather than leaving an
        // empty list.
        assertEquals(0, DataSupport.count(Foot_Goods_Local.class));
        assertNull(list.getAdapter());
        assertEquals(View.GONE, page.findViewById(R.id.oh).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.x0).getVisibility());
        RecyclerView recommend = (RecyclerView) page.findViewById(R.id.wl);
        // The empty page shows 20 recommended goods, and R.id.aw leads back to IndexActivity.
        await(page, () -> recommend.getAdapter() != null && recommend.getAdapter().getItemCount() == 20);
        page.findViewById(R.id.aw).performClick();
        assertEquals(IndexActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void findSimilarListsTheSameCategoryBySalesAndAGoneGoodsShowsTheRetryPage() {
        // 9001 is saved a day back and 1023 now, so the rows are: today's header, 1023,
        // yesterday's header, 9001.
        ServerTimeUtil.setServerTime(System.currentTimeMillis() / 1000 - DAY);
        save("9001", "560999", "已下架的保温杯");
        ServerTimeUtil.setServerTime(System.currentTimeMillis() / 1000);
        save("1023", "560100851", "全棉四件套床上用品");
        BrowseGoodsActivity history = Screens.open(Screens.route("BrowsingPage", null));
        RecyclerView rows = rows(history);
        rows.getChildAt(1).findViewById(R.id.lists_similar).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        // The similar list is asked for by goods id, passed as intent_goods_id.
        assertEquals("1023", next.getStringExtra("intent_goods_id"));

        SameGoodsListActivity similar = Screens.open(next);
        RecyclerView list = rows(similar);
        assertEquals("更多相似商品", Screens.text(similar, R.id.a37));
        // The similar goods come in this fixed order, ending with the footer's no-more text.
        assertEquals(Arrays.asList("纯棉毛巾4条装", "真空压缩袋收纳", "厨房置物架免打孔", "桌面收纳盒多层抽屉", "没有更多了"),
                texts(list, R.id.jx, R.id.footer_text));
        list.getChildAt(0).performClick();
        assertEquals("1022", Screens.detailId(shadowOf(similar).getNextStartedActivity()));

        // Child 3 is the gone goods 9001, whose similar list ends in the error view.
        rows.getChildAt(3).findViewById(R.id.lists_similar).performClick();
        SameGoodsListActivity gone = Screens.open(shadowOf(history).getNextStartedActivity());
        await(gone, () -> gone.findViewById(R.id.qe).getVisibility() == View.VISIBLE);
    }
}
