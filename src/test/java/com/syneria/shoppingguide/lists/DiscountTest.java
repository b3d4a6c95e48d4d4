/*
 * Robolectric tests of the deep-discount screen, opened through Screens.route and Screens.open.
 * Its tabs come from the server, each lists its goods and a footer, and a pull refreshes the shown
 * tab. Opened offline, the screen offers a retry and then opens on the category named in the
 * route.
 */
package com.syneria.shoppingguide.lists;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.page.detail.GoodsDetailNewActivity;
import com.syneria.shoppingguide.page.discount.DiscountActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.syneria.shoppingguide.lists.Screens.await;
import static com.syneria.shoppingguide.lists.Screens.shown;
import static com.syneria.shoppingguide.lists.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscountTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Test
    public void discountTabsComeFromTheServerEachWithItsGoodsBiggestDiscountFirst() {
        DiscountActivity page = Screens.open(Screens.route("DeepDiscount", null));
        ViewGroup tabs = Screens.tabs(page);
        // The first tab's four titles come in this fixed order, followed by the footer's no-more
        // text.
        assertEquals(Arrays.asList("法式复古方领连衣裙", "冰丝针织开衫薄款", "高腰A字半身裙中长款", "雪纺碎花连衣裙夏季新款", "没有更多了"),
                texts(shown(page), R.id.jx, R.id.footer_text));
        // Six tabs in all, the second being the men's category.
        assertEquals(6, tabs.getChildCount());
        assertEquals("男装", ((TextView) tabs.getChildAt(1)).getText());

        tabs.getChildAt(1).performClick();
        RecyclerView list = shown(page);
        assertEquals(Arrays.asList("运动速干短裤男", "纯棉圆领短袖T恤男", "没有更多了"), texts(list, R.id.jx, R.id.footer_text));
        Screens.drag((View) list.getParent(), 100, 900); // 下拉刷新：刷新头露出，取回这一页后收起
        assertTrue(list.getTranslationY() > 0);
        await(page, () -> list.getTranslationY() == 0);

        list.getChildAt(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), next.getComponent().getClassName());
        // The first row of the men's tab opens the detail page for goods 1010.
        assertEquals("1010", Screens.detailId(next));
    }

    @Test
    public void offlineTabsOfferARetryAndTheAskedCategoryOpensFirst() {
        // Screens.retry is given the error view R.id.qe, and the error view is expected to be
        // hidden once the tab's goods are shown.
        DiscountActivity page = Screens.offline(() -> Screens.open(Screens.route("DeepDiscount", "3")));
        View error = Screens.retry(page, page.findViewById(R.id.qe));
        assertEquals(Arrays.asList("香辣牛肉干200g", "手撕面包整箱", "西湖龙井明前新茶", "没有更多了"),
                texts(shown(page), R.id.jx, R.id.footer_text));
        assertEquals(View.GONE, error.getVisibility());
        // Category "3" opens pager item 2, so the route value is not the pager index itself.
        assertEquals(2, ((ViewPager) page.findViewById(R.id.a_e)).getCurrentItem());
    }
}
