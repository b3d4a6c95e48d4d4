/*
 * Robolectric tests that write and read the app's LitePal tables through the biz-layer stores:
 * search history, ads, the home classification list and browsing footprints. Each test builds
 * plain model objects with the small helpers at the bottom, saves them through one store, then
 * checks order, counts, updates and deletes through the same store.
 */
package com.syneria.shoppingguide.biz;

import android.content.ContentValues;

import com.syneria.shoppingguide.biz.api.AdDao;
import com.syneria.shoppingguide.biz.api.ClassifyRepository;
import com.syneria.shoppingguide.biz.api.HotWordStore;
import com.syneria.shoppingguide.dao.FootGoodsDaoImpl;
import com.syneria.shoppingguide.model.db.Ad_Popularize_Data;
import com.syneria.shoppingguide.model.db.Foot_Goods_Local;
import com.syneria.shoppingguide.model.db.Goods_Search_History;
import com.syneria.shoppingguide.model.db.Today_Classify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** LitePal 表经 biz 层读写（SQLite 在 Robolectric 的 GuideApplication 里） */
@RunWith(RobolectricTestRunner.class)
public class LocalTablesTest {

    /** 搜索历史：新词插入，旧词只更新 search_time，按 search_time 倒序取出 */
    @Test
    public void searchHistorySavedFoundAndUpdated() throws Exception {
        HotWordStore history = new HotWordRepository();
        history.saveSearchKeyword("连衣裙");
        // The sleeps give each keyword a later search_time, so the descending order is
        // deterministic.
        Thread.sleep(5);
        history.saveSearchKeyword("it's");
        // Newest first, because it's was saved last; the apostrophe must come back unchanged.
        assertEquals(Arrays.asList("it's", "连衣裙"), keywords(history));
        Thread.sleep(5);
        history.saveSearchKeyword("连衣裙");
        // Saving 连衣裙 again moves it to the front without adding a row, so the list still has two
        // entries.
        assertEquals(Arrays.asList("连衣裙", "it's"), keywords(history));
    }

    /** 广告：按类型取出（show_time 按数值升序），按 ad_id 更新，按类型删除 */
    @Test
    public void adsFoundUpdatedAndDeletedByType() {
        AdDao ads = new AdDaoImpl();
        ads.saveAdPopularize(Arrays.asList(ad(1, 90001, 10), ad(2, 90001, 9), ad(3, 90002, 0)));
        // Of the two type-90001 ads, show_time 9 (ad 2) sorts before 10 (ad 1); ad 3 has another
        // type and is left out.
        assertEquals(Arrays.asList(2L, 1L), adIds(ads.findByAdType(90001, "show_time")));
        ContentValues values = new ContentValues();
        values.put("show_time", 11);
        // Raising ad 2 to 11 puts it after ad 1's 10, which flips the order.
        ads.updateAdPopularize(values, "ad_id=2");
        assertEquals(Arrays.asList(1L, 2L), adIds(ads.findByAdType(90001, "show_time")));
        // The delete reports two rows and leaves the type-90002 ad in place.
        assertEquals(2, ads.deleteByAdType(90001));
        assertEquals(0, ads.findByAdType(90001, "show_time").size());
        assertEquals(1, ads.findByAdType(90002, "show_time").size());
    }

    /** 首页分类：再次保存时整体替换旧列表，按 id 顺序取出 */
    @Test
    public void classifyListReplacedOnSave() {
        ClassifyRepository repository = new ClassifyRepositoryImpl();
        repository.saveTodayClassify(Arrays.asList(classify(-1, "上新"), classify(7, "女装")));
        // This second save replaces the first list, so only 美食 and 数码 remain.
        repository.saveTodayClassify(Arrays.asList(classify(3, "美食"), classify(9, "数码")));
        // "id=id" holds for every row, so all rows come back, ordered by id.
        List<Today_Classify> list = repository.findTodayClassify("id=id", "id");
        assertEquals(2, repository.countTodayClassify());
        assertEquals("美食", list.get(0).getTitle());
        assertEquals(9, list.get(1).getCid());
    }

    /** 足迹分页：offset 跳过的行数，len 每页行数 */
    @Test
    public void footprintsPagedByOffsetAndLength() {
        FootGoodsDaoImpl dao = new FootGoodsDaoImpl();
        List<Foot_Goods_Local> list = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Foot_Goods_Local goods = new Foot_Goods_Local();
            goods.setGoods_id("10" + i);
            goods.setBrowsing_time("2024-05-0" + i + " 10:00:00");
            list.add(goods);
        }
        dao.saveFootGoods(list);
        // Of three rows, offset 0 with length 2 gives two, and offset 2 with length 2 gives the
        // one that remains.
        assertEquals(2, dao.findFootGoods("", "browsing_time DESC", 0, 2).size());
        assertEquals(1, dao.findFootGoods("", "browsing_time DESC", 2, 2).size());
        // Counts by a where clause: one row has goods_id 102.
        assertEquals(1, dao.countFootGoodsByWhere("goods_id=102"));
    }

    private static List<String> keywords(HotWordStore history) {
        List<String> words = new ArrayList<>();
        for (Goods_Search_History h : history.findSearchHistory("search_time DESC")) {
            words.add(h.getKeyword());
        }
        return words;
    }

    /**
     * Builds an unsaved ad with only the id, type and show_time that the queries above use.
     */
    private static Ad_Popularize_Data ad(long adId, int adType, int showTime) {
        Ad_Popularize_Data ad = new Ad_Popularize_Data();
        ad.setAd_id(adId);
        ad.setAd_type(adType);
        ad.setShow_time(showTime);
        return ad;
    }

    private static List<Long> adIds(List<Ad_Popularize_Data> ads) {
        List<Long> ids = new ArrayList<>();
        for (Ad_Popularize_Data ad : ads) {
            ids.add(ad.getAd_id());
        }
        return ids;
    }

    private static Today_Classify classify(int cid, String title) {
        Today_Classify classify = new Today_Classify();
        classify.setCid(cid);
        classify.setTitle(title);
        return classify;
    }
}
