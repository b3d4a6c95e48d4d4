/*
 * Runs the app from its launcher screen into the main screen, against the server that
 * StandIn.server() starts once for the class. The launcher's enter view is awaited and tapped. The
 * intent it starts must name IndexActivity and carry from_type 3. That same intent then builds
 * IndexActivity, whose tab list is measured and laid out by hand so its children exist. Tapping
 * the third child must move the pager to page 2 and make an IndexCategoryPro2Fg fragment
 * user-visible.
 */
package com.syneria.shoppingguide.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.page.index.aindex.IndexActivity;
import com.syneria.shoppingguide.page.index.category2.IndexCategoryPro2Fg;
import com.syneria.shoppingguide.ui.widget.NoScrollViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Test
    public void launcherOpensTheMainScreenWithFiveTabsAndATabTapSwitchesThePage() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Visibility 0 is View.VISIBLE, so the tap only happens once the enter view shows.
        StandIn.await(() -> launcher.findViewById(R.id.launcher_enter).getVisibility() == 0);
        launcher.findViewById(R.id.launcher_enter).performClick();

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("from_type", 0));

        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, next).setup().get();
        RecyclerView tabs = (RecyclerView) index.findViewById(R.id.wq);
        NoScrollViewPager pages = (NoScrollViewPager) index.findViewById(R.id.ie);
        // The raw ints act as MeasureSpecs with mode UNSPECIFIED, since their top bits are zero.
        // Without this measure and layout the RecyclerView has no child views, and getChildAt
        // below would return null.
        tabs.measure(1080, 200);
        tabs.layout(0, 0, 1080, 200);
        assertEquals(5, tabs.getAdapter().getItemCount());
        assertEquals(0, pages.getCurrentItem());

        // Child 2 is the third tab, and the pager index checked next is expected to equal the tab
        // index.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pages.getCurrentItem());
        assertTrue(index.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof IndexCategoryPro2Fg && f.getUserVisibleHint()));
    }
}
