/*
 * Covers the sales-ranking page: a tabbed page of categories where each tab lists ranked goods. It
 * is opened through IntentRouter, with a sub column choosing the starting tab. Tests check the tab
 * count, the deadline header, the TOPn labels and the detail intent's fields. They also check that
 * an error status or no network, either on the category request or on one tab's ranking, shows an
 * error layout whose retry reloads. One test keeps two pages open at once to confirm each has its
 * own floating count.
 */
package com.syneria.shoppingguide.lists;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app360859.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.page.rank.SnapUpNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import static com.syneria.shoppingguide.lists.Screens.shown;
import static com.syneria.shoppingguide.lists.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RankTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Test
    public void rankingOpensOnTheAskedCategoryAndRanksItsGoodsBySalesUntilTheDeadline() {
        // Sub column "2" is expected to preselect pager item 1, as asserted just below.
        SnapUpNewActivity page = Screens.open(Screens.route("SnapUpList", "2"));
        RecyclerView list = shown(page);
        assertEquals(6, Screens.tabs(page).getChildCount());
        assertEquals(1, ((ViewPager) page.findViewById(R.id.a_e)).getCurrentItem());
        // The expected deadline is midnight at the start of tomorrow in local time. For example, a
        // run on the 14th expects the 15th with 00:00:00.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, 1);
        // The header row is itself a TextView, so its text comes first. Each goods row then adds
        // its title (jx) and its rank label (jo) in turn, and the footer adds its end text last.
        assertEquals(Arrays.asList("榜单截止 " + new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()) + " 00:00:00",
                "直筒休闲裤男宽松", "TOP1", "纯棉圆领短袖T恤男", "TOP2", "运动速干短裤男", "TOP3", "春秋款立领夹克外套", "TOP4",
                "男士长袖商务衬衫免烫", "TOP5", "没有更多了"), texts(list, R.id.jx, R.id.jo, R.id.footer_text));

        // Child 1 is the first goods row, after the header. The expected source string starts with
        // the "home" origin that Screens.route sets and ends with the sub column 2.
        list.getChildAt(1).performClick();
        IntentGoodsDetailBean detail = (IntentGoodsDetailBean) shadowOf(page).getNextStartedActivity()
                .getSerializableExtra("intentBean");
        assertEquals("1008", detail.getId());
        assertEquals("home/top100_男装_2", detail.getIntentFromStr());
    }

    @Test
    public void anErrorAnswerForTheCategoriesOffersARetry() {
        // The array lets the page created inside the lambda be used after withRoute returns. The
        // retry runs after the real route is restored, so the reload gets a normal answer.
        SnapUpNewActivity[] page = new SnapUpNewActivity[1];
        Screens.withRoute("home/classify", real -> p -> {
            JsonObject answer = real.answer(p);
            // The answer is the real one with only its status changed to 1.
            answer.addProperty("status", 1);
            return answer;
        }, () -> {
            page[0] = Screens.open(Screens.route("SnapUpList", null));
            Screens.await(page[0], () -> page[0].findViewById(R.id.qe).getVisibility() == View.VISIBLE);
        });
        View error = Screens.retry(page[0], page[0].findViewById(R.id.qe));
        shown(page[0]);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void twoRankingPagesEachCountTheirOwnList() {
        // 二十件的榜单：滑动时显示浮动计数
        Screens.withRoute("home/rushing-ranking", real -> p -> {
            // The ranking list is doubled twice, so its five goods become 10 and then 20.
            JsonObject answer = real.answer(p);
            JsonArray list = answer.getAsJsonObject("data").getAsJsonArray("data");
            list.addAll(list.deepCopy());
            list.addAll(list.deepCopy());
            return answer;
        }, () -> {
            // Both pages are opened on the same category, and the second is opened only after the
            // first shows rows.
            SnapUpNewActivity first = Screens.open(Screens.route("SnapUpList", "2"));
            RecyclerView list = shown(first);
            SnapUpNewActivity second = Screens.open(Screens.route("SnapUpList", "2"));
            shown(second);
            // The second page's counter text is recorded before the first page is dragged.
            String secondShows = Screens.text(second, R.id.a2p);
            LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
            int before = manager.findLastVisibleItemPosition();
            Screens.drag(list, 1500, 100);
            // The first page's counter must track its own last visible position, capped at 20. For
            // example, position 8 shows "8", while position 21 (past the twenty goods) still shows
            // "20".
            Screens.await(first, () -> manager.findLastVisibleItemPosition() > before && Screens.text(first, R.id.a2p)
                    .equals("" + Math.min(manager.findLastVisibleItemPosition(), 20)));
            assertEquals(View.VISIBLE, first.findViewById(R.id.x1).getVisibility());
            // The unchanged text shows that scrolling one page does not touch another page's
            // counter.
            assertEquals(secondShows, Screens.text(second, R.id.a2p));
        });
    }

    @Test
    public void offlineTabsAndAnOfflineRankingEachOfferARetry() {
        SnapUpNewActivity page = Screens.offline(() -> Screens.open(Screens.route("SnapUpList", null)));
        View error = Screens.retry(page, page.findViewById(R.id.qe));
        shown(page);
        assertEquals(View.GONE, error.getVisibility());

        // Only the tab click runs offline, so just the third tab's ranking request fails.
        // getItem(2).getView() reaches that fragment's layout, to find the error view inside it.
        Screens.offline(() -> Screens.tabs(page).getChildAt(2).performClick());
        ViewPager pager = (ViewPager) page.findViewById(R.id.a_e);
        View third = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        Screens.retry(page, third.findViewById(R.id.qe));
        // Element 0 is the header's text, so element 1 is the first rank label.
        assertEquals("TOP1", texts(shown(page), R.id.jo).get(1));
        assertEquals(View.GONE, third.findViewById(R.id.qe).getVisibility());
    }
}
